/*
 * Connects a RegionAddressWheel to its inflated layout. It fills the target's province, city and
 * district wheel fields and routes the confirm and close views to the target's confirm and cancel
 * methods through debouncing click listeners. unbind clears the same fields and listeners and may
 * run only once.
 */
package com.melnorio.library.widget.wheel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

public class RegionAddressWheel_ViewBinding<T extends RegionAddressWheel> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the confirm listener.
   */
  private View view2131493378;

  /**
   * Kept so that unbind can detach the close listener.
   */
  private View view2131493377;

  @UiThread
  public RegionAddressWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails at bind time rather than on
    // first use.
    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.province_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.city_wheel, "field 'cityWheel'", MyWheelView.class);
    target.regionWheel = Utils.findRequiredViewAsType(source, R.id.region_wheel, "field 'regionWheel'", MyWheelView.class);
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
    // Throws on a second call, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceWheel = null;
    target.cityWheel = null;
    target.regionWheel = null;

    view2131493378.setOnClickListener(null);
    view2131493378 = null;
    view2131493377.setOnClickListener(null);
    view2131493377 = null;

    this.target = null;
  }
}
