/*
 * Looks up each annotated view of the fragment by id, stores it in the matching field and wires
 * its two click handlers, then undoes all of it on unbind. The constructor casts each required
 * view to its field type, and for the two clickable views keeps a reference so unbind can clear
 * their listeners. unbind nulls every bound field and listener and clears target, so a second call
 * throws.
 */
package com.melnorio.travel.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class OrderTravelingFragment_ViewBinding<T extends OrderTravelingFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that bindings are still
   * live.
   */
  protected T target;

  private View toProductView;

  private View loadingFailedView;

  @UiThread
  public OrderTravelingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The description string names both the field and the click method so a missing view produces
    // a clear error.
    view = Utils.findRequiredView(source, R.id.iv_to_product, "field 'ivToProduct' and method 'toProductList'");
    target.ivToProduct = Utils.castView(view, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    toProductView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to toProductList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toProductList();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reloadData'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since every field below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv = null;
    target.trl = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    toProductView.setOnClickListener(null);
    toProductView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;

    this.target = null;
  }
}
