/*
 * Connects a RegionAddressWheel to its inflated layout. The constructor assigns the province, city
 * and region wheels into the target, then wires the confirm and close buttons to confirm() and
 * cancel() through debouncing click listeners. unbind nulls the three wheel fields, detaches both
 * button listeners and clears the target, so it may run only once.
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

public class RegionAddressWheel_ViewBinding<T extends RegionAddressWheel> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as released.
   */
  protected T target;

  /**
   * Confirm button, held so unbind can remove its listener.
   */
  private View view2131233406;

  /**
   * Close button, held for the same reason.
   */
  private View view2131233405;

  @UiThread
  public RegionAddressWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.province_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.city_wheel, "field 'cityWheel'", MyWheelView.class);
    target.regionWheel = Utils.findRequiredViewAsType(source, R.id.region_wheel, "field 'regionWheel'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    view2131233406 = view;
    // The debouncing listener drops a repeat click in the same frame, so a double tap cannot send
    // the address twice.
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
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceWheel = null;
    target.cityWheel = null;
    target.regionWheel = null;

    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    // Releasing the target lets the popup object be collected even if this binding is still held.
    this.target = null;
  }
}
