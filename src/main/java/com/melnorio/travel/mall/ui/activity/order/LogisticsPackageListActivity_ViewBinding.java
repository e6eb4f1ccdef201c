/*
 * Connects LogisticsPackageListActivity's view fields to the inflated layout and routes clicks
 * back to the activity. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on the target. The back bar and the failure panel also get a
 * debouncing click listener that calls target.onViewClicked. unbind clears every field and both
 * listeners and may run once per binding, because it throws if the target is already gone.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class LogisticsPackageListActivity_ViewBinding<T extends LogisticsPackageListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the back bar's click listener.
   */
  private View viewLlBack;

  /**
   * Kept only so that unbind can remove the failure panel's click listener.
   */
  private View viewRlLoadingFailed;

  @UiThread
  public LogisticsPackageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from source
    // or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, because this one view feeds llBack and
    // triggers onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap on back or retry acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_logistics_info, "field 'rvLogisticsInfo'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivShoppingTrolley = null;
    target.llShoppingTrolley = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.rvLogisticsInfo = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.svContent = null;
    target.scrollView = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;

    // Cleared last, after all fields and listeners, so any later unbind call hits the check above.
    this.target = null;
  }
}
