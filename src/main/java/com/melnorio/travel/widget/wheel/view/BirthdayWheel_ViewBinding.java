/*
 * Connects a BirthdayWheel to its inflated layout. The constructor looks up the three wheel views
 * by id, stores them in the target's fields, and wires the confirm and close views to call confirm
 * and cancel through debouncing click listeners. unbind reverses this: it clears the target's
 * wheel fields, removes both click listeners and drops the references. A second call to unbind
 * throws IllegalStateException.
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

public class BirthdayWheel_ViewBinding<T extends BirthdayWheel> implements Unbinder {
  protected T target;

  /**
   * Confirm view, kept so that unbind can remove its click listener.
   */
  private View view2131233406;

  /**
   * Close view, kept for the same reason.
   */
  private View view2131233405;

  @UiThread
  public BirthdayWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups fail when a view is missing or is of another type, so the layout must contain
    // all three wheels as MyWheelView.
    target.yearWheel = Utils.findRequiredViewAsType(source, R.id.year_wheel, "field 'yearWheel'", MyWheelView.class);
    target.monthWheel = Utils.findRequiredViewAsType(source, R.id.month_wheel, "field 'monthWheel'", MyWheelView.class);
    target.dayWheel = Utils.findRequiredViewAsType(source, R.id.day_wheel, "field 'dayWheel'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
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
    // A cleared target marks an earlier unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yearWheel = null;
    target.monthWheel = null;
    target.dayWheel = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
