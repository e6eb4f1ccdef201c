/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor finds
 * each view by id and stores it in the activity, and it adds debounced click listeners to the
 * retry panel, the withdraw button and the back button, all of them calling onViewClicked. unbind
 * clears those fields and listeners, and it may run only once.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class DistributionCommissionListActivity_ViewBinding<T extends DistributionCommissionListActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views are kept so unbind can remove their listeners.
   */
  private View rlLoadingFailedView;

  private View ivWithdrawView;

  private View ivBackView;

  @UiThread
  public DistributionCommissionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvFreezing = Utils.findRequiredViewAsType(source, R.id.tv_freezing, "field 'tvFreezing'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.llCommissionList = Utils.findRequiredViewAsType(source, R.id.ll_commission_list, "field 'llCommissionList'", ListView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // rl_loading_failed is both a bound field and a click target, so it is looked up once, cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated taps that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdraw, "method 'onViewClicked'");
    ivWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTotalCommission = null;
    target.tvFreezing = null;
    target.tvCanWithdraw = null;
    target.llCommissionList = null;
    target.trl = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;

    // Listeners are removed so the views no longer call back into the activity.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivWithdrawView.setOnClickListener(null);
    ivWithdrawView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
