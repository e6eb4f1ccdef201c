/*
 * Connects BindingToZfbActivity to its layout. The constructor assigns seven view fields by id. It
 * attaches debouncing click listeners to tv_code, btn_binding and ll_back, and each calls
 * onViewClicked, which branches on the view id. The clicked views are kept in private fields so
 * that unbind can detach their listeners while clearing the target's fields.
 */
package com.melnorio.library.ui.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class BindingToZfbActivity_ViewBinding<T extends BindingToZfbActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener. ll_back has no matching field on the activity, so
   * this is its sole reference.
   */
  private View viewLlBack;

  private View viewTvCode;

  private View viewBtnBinding;

  @UiThread
  public BindingToZfbActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_code is both a field and a click source. It is looked up once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    viewBtnBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because ll_back is used just as a click source. It
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    // A second unbind call throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.etName = null;
    target.etAccount = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnBinding = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtnBinding.setOnClickListener(null);
    viewBtnBinding = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    this.target = null;
  }
}
