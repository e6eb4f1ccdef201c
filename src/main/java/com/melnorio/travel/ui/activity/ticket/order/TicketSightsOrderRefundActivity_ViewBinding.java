/*
 * Binds the refund screen's views into the activity's fields and routes clicks on the notice text
 * and the refund button to setTvNotice and setBtnRefund. The listeners it uses ignore quick repeat
 * taps. unbind clears those fields and both listeners, and calling it again throws.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class TicketSightsOrderRefundActivity_ViewBinding<T extends TicketSightsOrderRefundActivity> implements Unbinder {
  protected T target;

  private View tvNoticeView;

  private View btnRefundView;

  @UiThread
  public TicketSightsOrderRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
    target.rgCause = Utils.findRequiredViewAsType(source, R.id.rg_cause, "field 'rgCause'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'setTvNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvNotice();
      }
    });
    // The debounced listener means a quick double tap reaches setBtnRefund only once.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'setBtnRefund'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.etCause = null;
    target.rgCause = null;
    target.tvNotice = null;
    target.btnRefund = null;

    // Detaching both listeners drops the target reference they captured, so the activity is no
    // longer reachable through these views.
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;

    this.target = null;
  }
}
