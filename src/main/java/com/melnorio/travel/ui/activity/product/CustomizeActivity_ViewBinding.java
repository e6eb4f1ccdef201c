/*
 * Binds CustomizeActivity's five EditText fields and wires the submit view to onViewClicked
 * through a debouncing listener. unbind nulls the fields, detaches the listener and clears the
 * target, and a second call throws.
 */
package com.melnorio.travel.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CustomizeActivity_ViewBinding<T extends CustomizeActivity> implements Unbinder {
  protected T target;

  /**
   * The submit view has no field in the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View submitView;

  @UiThread
  public CustomizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etCustomizeName = Utils.findRequiredViewAsType(source, R.id.et_customize_name, "field 'etCustomizeName'", EditText.class);
    target.etCustomizePhone = Utils.findRequiredViewAsType(source, R.id.et_customize_phone, "field 'etCustomizePhone'", EditText.class);
    target.etCustomizeArea = Utils.findRequiredViewAsType(source, R.id.et_customize_area, "field 'etCustomizeArea'", EditText.class);
    target.etCustomizeDays = Utils.findRequiredViewAsType(source, R.id.et_customize_days, "field 'etCustomizeDays'", EditText.class);
    target.etCustomizeRemark = Utils.findRequiredViewAsType(source, R.id.et_customize_remark, "field 'etCustomizeRemark'", EditText.class);
    // The description names only the method, because this view is bound for its click alone. A
    // missing id fails with that message.
    view = Utils.findRequiredView(source, R.id.tv_customize_submit, "method 'onViewClicked'");
    submitView = view;
    // Debouncing drops a second tap posted before the first is handled. canSubmit guards the
    // longer window while the request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException rather than acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCustomizeName = null;
    target.etCustomizePhone = null;
    target.etCustomizeArea = null;
    target.etCustomizeDays = null;
    target.etCustomizeRemark = null;

    // Removes the anonymous listener, which holds target, so the view no longer references the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
