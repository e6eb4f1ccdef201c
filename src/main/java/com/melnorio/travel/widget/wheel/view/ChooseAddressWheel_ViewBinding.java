/*
 * Connects a ChooseAddressWheel to its inflated layout. The constructor looks up the province and
 * city wheels by id, stores them in the target's fields, and wires the confirm and close views to
 * confirm and cancel through debouncing click listeners. unbind clears those fields, removes both
 * listeners and drops the references. A second unbind throws IllegalStateException.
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

public class ChooseAddressWheel_ViewBinding<T extends ChooseAddressWheel> implements Unbinder {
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
  public ChooseAddressWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups fail when a view is missing or is of another type, so the layout must hold
    // both wheels as MyWheelView.
    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.province_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.city_wheel, "field 'cityWheel'", MyWheelView.class);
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

    target.provinceWheel = null;
    target.cityWheel = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
