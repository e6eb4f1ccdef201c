/*
 * Connects OrderWaitedFragment's annotated fields and click methods to its inflated layout. The
 * constructor finds each required view by id, stores it in the fragment's field and puts debounced
 * click listeners on the product and retry views. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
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

public class OrderWaitedFragment_ViewBinding<T extends OrderWaitedFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View toProductView;

  private View loadingFailedView;

  @UiThread
  public OrderWaitedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names the field if the id is missing or the view has the wrong
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_to_product, "field 'ivToProduct' and method 'toProductList'");
    target.ivToProduct = Utils.castView(view, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    toProductView = view;
    // The debouncing listener drops rapid repeat clicks before calling toProductList.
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.trl = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;

    // Removing the listeners stops clicks from calling into a fragment whose bindings are gone.
    toProductView.setOnClickListener(null);
    toProductView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;

    this.target = null;
  }
}
