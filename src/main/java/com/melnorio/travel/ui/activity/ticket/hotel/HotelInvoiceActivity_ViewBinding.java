/*
 * Binds the hotel invoice screen's views to fields of a HotelInvoiceActivity and sends clicks on
 * nine views to its one onViewClicked handler, following Butterknife's Unbinder contract. The
 * constructor looks up each view by id under the given source view and assigns it to the target.
 * unbind later undoes this: it nulls those fields, removes every listener the constructor set, and
 * drops the target. The constructor must run first, and unbind may run only once, because the
 * cleared target field is what marks the binding as finished.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * describe:酒店发票信息
 */
public class HotelInvoiceActivity_ViewBinding<T extends HotelInvoiceActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the right title view. viewTarget6 through
   * viewTarget13 hold the other eight clickable views in the same way.
   */
  private View viewTarget5;

  private View viewTarget6;

  private View viewTarget7;

  private View viewTarget8;

  private View viewTarget9;

  private View viewTarget10;

  private View viewTarget11;

  private View viewTarget12;

  private View viewTarget13;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException if the id is absent from
   * source or the view has the wrong class, and the message names the field or method. A throw
   * partway through leaves the earlier fields already assigned on the target.
   */
  @UiThread
  public HotelInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbInvoiceNeed = Utils.findRequiredViewAsType(source, R.id.cb_invoice_need, "field 'cbInvoiceNeed'", CheckBox.class);
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llInvoiceContent = Utils.findRequiredViewAsType(source, R.id.ll_invoice_content, "field 'llInvoiceContent'", LinearLayout.class);
    // This view is both a field and a click source. It is looked up once, cast for the field, and
    // also kept in viewTarget5 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    viewTarget5 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // Every listener in this class calls the same onViewClicked, which must tell the views apart
    // by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so a view of any class with this id is accepted.
    target.popupGround = view;
    viewTarget6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivInvoiceContentHotel = Utils.findRequiredViewAsType(source, R.id.iv_invoice_content_hotel, "field 'ivInvoiceContentHotel'", ImageView.class);
    target.ivInvoiceContentRoom = Utils.findRequiredViewAsType(source, R.id.iv_invoice_content_room, "field 'ivInvoiceContentRoom'", ImageView.class);
    target.ivInvoiceContentTravel = Utils.findRequiredViewAsType(source, R.id.iv_invoice_content_travel, "field 'ivInvoiceContentTravel'", ImageView.class);
    target.llInvoiceContentList = Utils.findRequiredViewAsType(source, R.id.ll_invoice_content_list, "field 'llInvoiceContentList'", LinearLayout.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    target.rlCreditCode = Utils.findRequiredViewAsType(source, R.id.rl_credit_code, "field 'rlCreditCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_person_invoice, "field 'ivPersonInvoice' and method 'onViewClicked'");
    target.ivPersonInvoice = Utils.castView(view, R.id.iv_person_invoice, "field 'ivPersonInvoice'", ImageView.class);
    viewTarget7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_invoice, "field 'ivCompanyInvoice' and method 'onViewClicked'");
    target.ivCompanyInvoice = Utils.castView(view, R.id.iv_company_invoice, "field 'ivCompanyInvoice'", ImageView.class);
    viewTarget8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view, the three content rows and the invoice content row below have no field on the
    // target. Their only reference is the viewTarget field that unbind uses to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewTarget9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_content_hotel, "method 'onViewClicked'");
    viewTarget10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_content_room, "method 'onViewClicked'");
    viewTarget11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_content_travel, "method 'onViewClicked'");
    viewTarget12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_content, "method 'onViewClicked'");
    viewTarget13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again after a completed unbind. Any override must call
   * this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer holds its views, and any code on the target
    // that reads these fields gets null.
    target.tvTitle = null;
    target.cbInvoiceNeed = null;
    target.tvInvoiceHead = null;
    target.tvContent = null;
    target.etContact = null;
    target.etPhone = null;
    target.etEmail = null;
    target.llInvoiceContent = null;
    target.tvRightTitle = null;
    target.popupGround = null;
    target.ivInvoiceContentHotel = null;
    target.ivInvoiceContentRoom = null;
    target.ivInvoiceContentTravel = null;
    target.llInvoiceContentList = null;
    target.etPersonName = null;
    target.etCompanyName = null;
    target.etCreditCode = null;
    target.rlCreditCode = null;
    target.ivPersonInvoice = null;
    target.ivCompanyInvoice = null;

    // Each anonymous listener captures the target, so removing it from the view also breaks the
    // link from the view back to the activity.
    viewTarget5.setOnClickListener(null);
    viewTarget5= null;

    viewTarget6.setOnClickListener(null);
    viewTarget6= null;

    viewTarget7.setOnClickListener(null);
    viewTarget7= null;

    viewTarget8.setOnClickListener(null);
    viewTarget8= null;

    viewTarget9.setOnClickListener(null);
    viewTarget9= null;

    viewTarget10.setOnClickListener(null);
    viewTarget10= null;

    viewTarget11.setOnClickListener(null);
    viewTarget11= null;

    viewTarget12.setOnClickListener(null);
    viewTarget12= null;

    viewTarget13.setOnClickListener(null);
    viewTarget13= null;

    // Cleared last because it is the value the null check at the top tests.
    this.target = null;
  }
}
