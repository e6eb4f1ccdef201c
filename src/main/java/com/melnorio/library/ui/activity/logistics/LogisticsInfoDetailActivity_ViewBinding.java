/*
 * Connects a LogisticsInfoDetailActivity to its inflated view tree. The constructor looks up each
 * annotated field's view by id, checks its type and stores it on the target, then wires the back
 * area and the failure panel to the activity's onViewClicked. unbind reverses this by clearing
 * every field and detaching both click listeners, and it can run only once per instance.
 */
package com.melnorio.library.ui.activity.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class LogisticsInfoDetailActivity_ViewBinding<T extends LogisticsInfoDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a null value marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can still reach the back area and remove its listener after the field on
   * target has been nulled.
   */
  private View llBackView;

  /**
   * Kept for the same reason as llBackView, for the retry panel.
   */
  private View rlLoadingFailedView;

  @UiThread
  public LogisticsInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views. Each is looked up untyped first, so one reference can be
    // cast into the field, stored here and given a listener.
    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so layout mistakes show up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Forwards taps on the back area to onViewClicked, and ButterKnife's debouncing collapses taps
    // that arrive back to back into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.tv_logistics_order, "field 'tvLogisticsOrder'", TextView.class);
    target.llLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.ll_logistics_info, "field 'llLogisticsInfo'", LinearLayout.class);
    target.rvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_logistics_info, "field 'rvLogisticsInfo'", RecyclerView.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // Same forwarding for the failure panel, whose tap triggers the retry in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsOrder = null;
    target.llLogisticsInfo = null;
    target.rvLogisticsInfo = null;
    target.tvNoInfo = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;

    // Removing the listeners stops the views from keeping references back to the activity through
    // the anonymous classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    this.target = null;
  }
}
