/*
 * Connects WithdrawToZfbActivity to its layout. The constructor assigns six view fields by id and
 * attaches debouncing click listeners to ll_back, btn_submit and tv_modify; each calls
 * onViewClicked, which branches on the view's id. Those three views have no fields on the
 * activity, so they are held here for unbind to detach their listeners and clear the target's
 * fields.
 */
package com.melnorio.library.ui.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class WithdrawToZfbActivity_ViewBinding<T extends WithdrawToZfbActivity> implements Unbinder {
  protected T target;

  private View viewLlBack;

  private View viewBtnSubmit;

  private View viewTvModify;

  @UiThread
  public WithdrawToZfbActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMoneyEnable = Utils.findRequiredViewAsType(source, R.id.tv_money_enable, "field 'tvMoneyEnable'", TextView.class);
    target.tvLowestMoney = Utils.findRequiredViewAsType(source, R.id.tv_lowest_money, "field 'tvLowestMoney'", TextView.class);
    // The description string names only the method because these views are used just as click
    // sources. It appears in the exception when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    viewTvModify = view;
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
    // Repeating unbind throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvAccount = null;
    target.tvName = null;
    target.etMoney = null;
    target.tvMoneyEnable = null;
    target.tvLowestMoney = null;

    // The listeners capture target, so detaching them drops that hold before the view fields here
    // are nulled.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;

    this.target = null;
  }
}
