/*
 * Binds the coupon screen's views from a layout root into a CouponActivity and routes the back and
 * loading-failed views to its onViewClicked handler. The constructor fills the target's fields and
 * keeps its own reference to each clickable view. unbind nulls the fields, removes both listeners
 * and clears the target, after which another unbind throws.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View loadingFailedView;

  /**
   * ll_back has no field on the target, so this is the only handle unbind has for detaching its
   * listener.
   */
  private View backView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityCoupon = Utils.findRequiredViewAsType(source, R.id.activity_coupon, "field 'activityCoupon'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llNoCoupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'llNoCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // Debounced so quick repeat taps on the failure view start only one reload; the view itself is
    // forwarded so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCouponRecycler = Utils.findRequiredViewAsType(source, R.id.rv_coupon_recycler, "field 'rvCouponRecycler'", RecyclerView.class);
    target.trlCouponRefresh = Utils.findRequiredViewAsType(source, R.id.trl_coupon_refresh, "field 'trlCouponRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.activityCoupon = null;
    target.loadingLayout = null;
    target.llNoCoupon = null;
    target.rlLoadingFailed = null;
    target.rvCouponRecycler = null;
    target.trlCouponRefresh = null;

    // Listeners are removed through the stored views because the target fields were nulled just
    // above; leaving them would keep the activity reachable.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
