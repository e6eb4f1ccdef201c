/*
 * Looks up the date screen's title bar, loading views and calendar in the view passed in, stores
 * them in the DateActivity's fields, and clears them again in unbind(); it attaches no click
 * listeners.
 */
package com.melnorio.travel.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;

/**
 * ButterKnife类，请勿修改
 */
public class DateActivity_ViewBinding<T extends DateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is of another class, so a
    // layout change that drops any of these ids fails as soon as the binding is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.cvDate = Utils.findRequiredViewAsType(source, R.id.cv_date, "field 'cvDate'", CommonCalendarView.class);
    target.activityDate = Utils.findRequiredViewAsType(source, R.id.activity_date, "field 'activityDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so calling it twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.cvDate = null;
    target.activityDate = null;

    // Cleared after the fields so that the guard above catches any later call.
    this.target = null;
  }
}
