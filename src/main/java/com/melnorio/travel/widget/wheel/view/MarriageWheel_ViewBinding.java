/*
 * Connects a MarriageWheel to its layout. The constructor fills the target's wheelOne by id and
 * routes the confirm and close views to confirm and cancel, and unbind removes those links exactly
 * once.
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

public class MarriageWheel_ViewBinding<T extends MarriageWheel> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so unbind can remove its listener; the following field holds the close
   * view.
   */
  private View view2131233406;

  private View view2131233405;

  @UiThread
  public MarriageWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when wheel_one is absent or not a MyWheelView.
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
    // Debounced, so quick repeated taps produce one confirm call.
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
    // A second unbind throws, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
