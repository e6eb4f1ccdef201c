/*
 * Connects ProductListActivity's view fields and click handlers to the views of a source view
 * tree, and later disconnects them. ButterKnife.bind in the activity creates it. The constructor
 * looks up each required id, casts the view to the field's type and stores it in the target, then
 * sends clicks on the retry overlay and the back button to onViewClicked. It keeps those two views
 * so that unbind can remove their listeners. unbind clears every field and listener, and calling
 * it a second time throws, because target is set to null.
 */
package com.melnorio.travel.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * The type parameter lets the same binding fill in a subclass of the activity.
 */
public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  private View viewLoadingFailed;

  private View viewBack;

  @UiThread
  public ProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProductlistContent = Utils.findRequiredViewAsType(source, R.id.rv_productlist_content, "field 'rvProductlistContent'", RecyclerView.class);
    target.trlProductlistRefresh = Utils.findRequiredViewAsType(source, R.id.trl_productlist_refresh, "field 'trlProductlistRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.loadingLayout = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.rvProductlistContent = null;
    target.trlProductlistRefresh = null;

    // Removing the listeners stops these views from calling the activity after unbinding.
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
