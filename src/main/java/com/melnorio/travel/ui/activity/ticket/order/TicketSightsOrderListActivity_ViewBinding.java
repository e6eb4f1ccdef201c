/*
 * Looks up each view the order-list screen needs from the source view and stores it in the
 * matching field of the target activity. It also sends clicks on the loading-failed layout and the
 * no-data image to the activity's setRlLoadingFailed and setIvNoneData methods. The constructor
 * does all the binding at once. unbind later reverses it by nulling those fields and detaching
 * both click listeners, and it may run only once for each binding.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * Holds the bound activity plus the two clickable views, so unbind can still reach those views to
 * detach their listeners after it has cleared the activity's own fields.
 */
public class TicketSightsOrderListActivity_ViewBinding<T extends TicketSightsOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivNoneData because unbind nulls that field before it removes this
   * view's listener.
   */
  private View ivNoneDataView;

  private View rlLoadingFailedView;

  @UiThread
  public TicketSightsOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from
    // source, or, for the typed form, when the view is not of the given class. A layout mismatch
    // therefore shows up here rather than later as a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Clickable views are found once as a plain View and then cast for the field. The same
    // reference is kept so the listener and unbind act on one view.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'setRlLoadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
    // double tap calls setRlLoadingFailed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlLoadingFailed();
      }
    });
    // These four are bound as plain View, so any view type in the layout is accepted under these
    // ids.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewObligation = Utils.findRequiredView(source, R.id.view_obligation, "field 'viewObligation'");
    target.viewPaid = Utils.findRequiredView(source, R.id.view_paid, "field 'viewPaid'");
    target.viewCanceled = Utils.findRequiredView(source, R.id.view_canceled, "field 'viewCanceled'");
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbObligation = Utils.findRequiredViewAsType(source, R.id.rb_obligation, "field 'rbObligation'", RadioButton.class);
    target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
    target.rbCanceled = Utils.findRequiredViewAsType(source, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_none_data, "field 'ivNoneData' and method 'setIvNoneData'");
    target.ivNoneData = Utils.castView(view, R.id.iv_none_data, "field 'ivNoneData'", ImageView.class);
    ivNoneDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvNoneData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Any unbind after the first throws here, because the last step of a successful unbind sets
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.viewAll = null;
    target.viewObligation = null;
    target.viewPaid = null;
    target.viewCanceled = null;
    target.rvOrderList = null;
    target.refresh = null;
    target.rgType = null;
    target.rbAll = null;
    target.rbObligation = null;
    target.rbPaid = null;
    target.rbCanceled = null;
    target.ivNoneData = null;

    // The anonymous listeners captured target. Removing them stops the views from keeping the
    // activity reachable.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivNoneDataView.setOnClickListener(null);
    ivNoneDataView = null;

    this.target = null;
  }
}
