/*
 * Connects a ProfessionWheel to its inflated layout. The constructor assigns the wheel into the
 * target and wires the confirm and close buttons to confirm() and cancel() through debouncing
 * click listeners. unbind clears the field, detaches both listeners and may be called once.
 */
package com.melnorio.travel.widget.wheel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

public class ProfessionWheel_ViewBinding<T extends ProfessionWheel> implements Unbinder {
  protected T target;

  /**
   * Confirm button, kept so unbind can detach it.
   */
  private View view2131233406;

  /**
   * Close button, kept for the same reason.
   */
  private View view2131233405;

  @UiThread
  public ProfessionWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
    // The debouncing listener drops a repeat click in the same frame, so one tap runs confirm
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wheel_close, "method 'cancel'");
    view2131233405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
