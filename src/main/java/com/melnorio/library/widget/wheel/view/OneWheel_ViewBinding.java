/*
 * Connects a OneWheel to its inflated layout. It looks up the wheel and title views into the
 * target's fields and wires the confirm and close views to the target's confirm and cancel methods
 * through debouncing click listeners. unbind reverses these steps and may run only once.
 */
package com.melnorio.library.widget.wheel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

public class OneWheel_ViewBinding<T extends OneWheel> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so that unbind can detach its listener.
   */
  private View view2131493378;

  /**
   * Holds the close view for the same reason.
   */
  private View view2131493377;

  @UiThread
  public OneWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups are required: a missing id or a wrong view type fails here at bind time rather
    // than later.
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131493378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wheel_close, "method 'cancel'");
    view2131493377 = view;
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
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;
    target.tvTitle = null;

    view2131493378.setOnClickListener(null);
    view2131493378 = null;
    view2131493377.setOnClickListener(null);
    view2131493377 = null;

    this.target = null;
  }
}
