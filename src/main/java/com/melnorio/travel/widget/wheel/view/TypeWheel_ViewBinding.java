/*
 * Binds a TypeWheel to its inflated layout. It fills wheelOne and tvTitle, and attaches debounced
 * click listeners that call confirm and cancel for the confirm and close views. unbind clears
 * these fields and listeners, and a second call throws.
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

public class TypeWheel_ViewBinding<T extends TypeWheel> implements Unbinder {
  protected T target;

  private View view2131233406;

  private View view2131233405;

  @UiThread
  public TypeWheel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the layout lacks the id or the view is of another type.
    target.wheelOne = Utils.findRequiredViewAsType(source, R.id.wheel_one, "field 'wheelOne'", MyWheelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel_confirm, "method 'confirm'");
    // Kept so unbind can remove the click listener.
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
    // target is set to null at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelOne = null;
    target.tvTitle = null;

    // Detaching the listeners releases the references their anonymous classes hold to target.
    view2131233406.setOnClickListener(null);
    view2131233406 = null;
    view2131233405.setOnClickListener(null);
    view2131233405 = null;

    this.target = null;
  }
}
