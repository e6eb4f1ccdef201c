/*
 * Finds each view the fragment needs in the inflated layout by id, stores it in the fragment's
 * fields, and wires two click handlers to fragment methods. A missing or wrongly typed view makes
 * the lookup fail during binding, with the field named in the message. unbind nulls the same
 * fields and removes the listeners, and it may run only once.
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

public class OrderHandleFragment_ViewBinding<T extends OrderHandleFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; it is null once the binding is cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivToProductView;

  private View rlLoadingFailedView;

  @UiThread
  public OrderHandleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    View view;
    // Fetched first as a plain View so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_to_product, "field 'ivToProduct' and method 'toProductList'");
    target.ivToProduct = Utils.castView(view, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    ivToProductView = view;
    // The debouncing listener filters rapid repeated clicks before calling toProductList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProductList();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reloadData'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // Each accepted tap on the failure view retries the load through reloadData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's null checks depend on these fields being nulled here.
    target.rv = null;
    target.trl = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    ivToProductView.setOnClickListener(null);
    ivToProductView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Marks the binding as cleared, so any later call hits the check above.
    this.target = null;
  }
}
