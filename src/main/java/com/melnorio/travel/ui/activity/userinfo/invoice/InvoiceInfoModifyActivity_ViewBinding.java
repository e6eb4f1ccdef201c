/*
 * Connects InvoiceInfoModifyActivity to its layout. The constructor looks up each view by id in
 * source, stores it in the matching target field, and attaches a click listener to six views that
 * forwards every click to target.onViewClicked, where the view id picks the action. Each clickable
 * view is also kept in its own field so that unbind can detach its listener. unbind clears the
 * target's view fields and all listeners, and may be called only once per binding.
 */
package com.melnorio.travel.ui.activity.userinfo.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class InvoiceInfoModifyActivity_ViewBinding<T extends InvoiceInfoModifyActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the tv_right_title view so that unbind can remove its listener; the view fields below do
   * the same for their own views.
   */
  private View view2131233153;

  private View view2131231520;

  private View view2131232103;

  private View view2131232862;

  private View view2131231942;

  private View view2131232854;

  @UiThread
  public InvoiceInfoModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is missing from the layout or the view has another
    // type; the quoted text names the field or method for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right_title is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131233153 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceHeadType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head_type, "field 'tvInvoiceHeadType'", TextView.class);
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'tvInvoiceHead'", TextView.class);
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.etInvoiceCompanyNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_company_num, "field 'etInvoiceCompanyNum'", EditText.class);
    target.rlCompanyNum = Utils.findRequiredViewAsType(source, R.id.rl_company_num, "field 'rlCompanyNum'", RelativeLayout.class);
    target.llInvoiceTypeList = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type_list, "field 'llInvoiceTypeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    view2131231942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back and the three head-type views are click targets with no field, so only the listener
    // fields keep them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_head_type, "method 'onViewClicked'");
    view2131232103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_person, "method 'onViewClicked'");
    view2131232862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_company, "method 'onViewClicked'");
    view2131232854 = view;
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
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.tvInvoiceHeadType = null;
    target.tvInvoiceHead = null;
    target.etInvoiceHead = null;
    target.etInvoiceCompanyNum = null;
    target.rlCompanyNum = null;
    target.llInvoiceTypeList = null;
    target.popupGround = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity.
    view2131233153.setOnClickListener(null);
    view2131233153 = null;
    view2131231942.setOnClickListener(null);
    view2131231942 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131232103.setOnClickListener(null);
    view2131232103 = null;
    view2131232862.setOnClickListener(null);
    view2131232862 = null;
    view2131232854.setOnClickListener(null);
    view2131232854 = null;
  }
}
