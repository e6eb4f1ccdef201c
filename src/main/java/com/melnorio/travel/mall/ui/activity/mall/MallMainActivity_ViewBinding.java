/*
 * Connects MallMainActivity's annotated view fields to views in an inflated layout, and routes
 * clicks on the loading-failed layout to loadingFailed. The constructor looks up each id in source
 * and writes the view straight into the target's fields. unbind reverses this and may be called
 * only once.
 */
package com.melnorio.travel.mall.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class MallMainActivity_ViewBinding<T extends MallMainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target field has been cleared.
   */
  private View rlLoadingFailedView;

  @UiThread
  public MallMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'loadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadingFailed();
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_divider, "field 'bottomDivider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.llStatus = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.bottomDivider = null;

    // Removing the listener drops its reference to the target.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    this.target = null;
  }
}
