/*
 * Connects OrderAllFragment's annotated fields and click methods to the views inside a given root
 * view, and undoes that in unbind. The constructor finds each required view by id, casts it and
 * assigns the matching fragment field. It attaches debounced click listeners to the failed-load
 * layout and the product image, which call reloadData and toProductList. unbind clears the fields
 * and those listeners, and may run only once.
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

public class OrderAllFragment_ViewBinding<T extends OrderAllFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the fragment's own field has been cleared.
   */
  private View rlLoadingFailedView;

  private View ivToProductView;

  @UiThread
  public OrderAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Looked up once and used for both the field and the click listener; the description names
    // both for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reloadData'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reloadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_product, "field 'ivToProduct' and method 'toProductList'");
    target.ivToProduct = Utils.castView(view, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    ivToProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toProductList();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.ivToProduct = null;
    target.rv = null;
    target.trl = null;

    // Removing the listeners stops these views from calling back into the fragment.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivToProductView.setOnClickListener(null);
    ivToProductView = null;

    this.target = null;
  }
}
