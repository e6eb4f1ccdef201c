/*
 * Binds every view field BankCardActivity declares, looking each up by id in the source view. It
 * wires four clickable views, the hint icon, the tick label, the submit button and the delete
 * button, to clickHint, clickTick, submit and delete through debouncing listeners. All lookups run
 * in the constructor, so a missing or mistyped view makes binding fail before the activity uses
 * any field. unbind reverses this: it nulls all eighteen fields, removes the four listeners, and
 * throws if called again.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; a second unbind sees null and throws instead of touching views
   * that were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can detach the listener from the same
   * view after the activity's field has been nulled.
   */
  private View viewIvHint;

  private View viewTvTick;

  private View viewBtnSubmit;

  private View viewBtnDelete;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is fetched untyped once and then cast, so the same instance feeds both the field
    // and the listener; the description names both uses for the error a failed lookup raises.
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'clickHint'");
    target.ivHint = Utils.castView(view, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    viewIvHint = view;
    // The listener captures target, the final constructor parameter, and forwards each accepted
    // click to the activity method until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHint();
      }
    });
    // Fields without click handlers are looked up and cast in a single step, since nothing else
    // needs the untyped view.
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'clickTick'");
    target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
    viewTvTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.llSetbank = Utils.findRequiredViewAsType(source, R.id.ll_setbank, "field 'llSetbank'", LinearLayout.class);
    target.ivBankimg = Utils.findRequiredViewAsType(source, R.id.iv_bankimg, "field 'ivBankimg'", ImageView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.tvXycard = Utils.findRequiredViewAsType(source, R.id.tv_xycard, "field 'tvXycard'", TextView.class);
    target.tvCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'tvCardno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    target.llGetbank = Utils.findRequiredViewAsType(source, R.id.ll_getbank, "field 'llGetbank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.tvName = null;
    target.ivHint = null;
    target.etCardNo = null;
    target.ivTick = null;
    target.tvTick = null;
    target.btnSubmit = null;
    target.llSetbank = null;
    target.ivBankimg = null;
    target.tvBankname = null;
    target.tvXycard = null;
    target.tvCardno = null;
    target.btnDelete = null;
    target.llGetbank = null;

    // Removing each listener drops the views' references to the activity, which the listeners hold
    // through the captured target.
    viewIvHint.setOnClickListener(null);
    viewIvHint = null;
    viewTvTick.setOnClickListener(null);
    viewTvTick = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;

    // Cleared last, after every field and listener, so the guard above catches any later unbind.
    this.target = null;
  }
}
