/*
 * Connects a SexWheel to its inflated layout. It stores the wheel view in target.wheelOne and
 * attaches debounced click listeners that call confirm and cancel for the confirm and close views.
 * unbind undoes all of this and may be called only once.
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

public class SexWheel_ViewBinding<T extends SexWheel> implements Unbinder {
  protected T target;

  private View view2131233406;

  private View view2131233405;

  @UiThread
  public SexWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails if the layout lacks this id or the view is not a
    // MyWheelView.
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    // The clicked views are kept so unbind can detach their listeners later.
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
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;

    // Removing the listeners drops the references their anonymous classes hold to target.
    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
