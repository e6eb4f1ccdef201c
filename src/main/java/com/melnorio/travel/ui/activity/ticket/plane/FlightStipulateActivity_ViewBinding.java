/*
 * Binds FlightStipulateActivity's three text views and three row containers. It then routes clicks
 * on the service phone link and the close icon to onViewClicked, passing the clicked view so the
 * handler can switch on its id. unbind clears the six view fields on the activity, detaches both
 * listeners and drops the target, so it may run only once.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class FlightStipulateActivity_ViewBinding<T extends FlightStipulateActivity> implements Unbinder {
  protected T target;

  private View viewTvServicePhone;

  private View viewIvClose;

  @UiThread
  public FlightStipulateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must keep these ids with these widget types.
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.rlRefundTicket = Utils.findRequiredViewAsType(source, R.id.rl_refund_ticket, "field 'rlRefundTicket'", RelativeLayout.class);
    target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
    target.rlChangeTicket = Utils.findRequiredViewAsType(source, R.id.rl_change_ticket, "field 'rlChangeTicket'", RelativeLayout.class);
    target.tvModifyTicket = Utils.findRequiredViewAsType(source, R.id.tv_modify_ticket, "field 'tvModifyTicket'", TextView.class);
    target.rlModifyTicket = Utils.findRequiredViewAsType(source, R.id.rl_modify_ticket, "field 'rlModifyTicket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onViewClicked'");
    viewTvServicePhone = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap dials or closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRefundTicket = null;
    target.rlRefundTicket = null;
    target.tvChangeTicket = null;
    target.rlChangeTicket = null;
    target.tvModifyTicket = null;
    target.rlModifyTicket = null;

    viewTvServicePhone.setOnClickListener(null);
    viewTvServicePhone = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
