/*
 * Connects a OneWheel to its inflated layout. The constructor looks up the wheel and title by id
 * and assigns them into the target, then attaches click listeners to the confirm and close buttons
 * that call confirm() and cancel(). unbind reverses each step and may be called once.
 */
package com.melnorio.travel.widget.wheel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

public class OneWheel_ViewBinding<T extends OneWheel> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Confirm button, kept so unbind can remove its listener.
   */
  private View view2131233406;

  /**
   * Close button, kept for the same reason.
   */
  private View view2131233405;

  @UiThread
  public OneWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
    // The debouncing listener ignores a repeat click arriving before the previous one finishes its
    // frame, so confirm does not fire twice for one tap.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;
    target.tvTitle = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
