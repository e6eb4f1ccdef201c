/*
 * Connects a DateWheel to its inflated layout. The constructor looks up the two wheels and the
 * content text by id, stores them in the target's fields, and routes the confirm and close views
 * to confirm and cancel. unbind reverses all of this, once.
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

public class DateWheel_ViewBinding<T extends DateWheel> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view so unbind can detach its listener; the next field does the same for the
   * close view.
   */
  private View view2131233406;

  private View view2131233405;

  @UiThread
  public DateWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or of another type,
    // so the layout must contain all five ids.
    target.dateWheel = Utils.findRequiredViewAsType(source, R.id.date_wheel, "field 'dateWheel'", MyWheelView.class);
    target.timeWheel = Utils.findRequiredViewAsType(source, R.id.time_wheel, "field 'timeWheel'", MyWheelView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_wheel_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
    // Debounced, so a fast double tap yields a single confirm call.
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
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateWheel = null;
    target.timeWheel = null;
    target.tvContent = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
