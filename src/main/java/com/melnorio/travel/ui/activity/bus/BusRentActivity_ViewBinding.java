/*
 * Connects BusRentActivity's annotated fields and its onFailed handler to views under a given
 * layout root, and undoes that on unbind. The constructor looks up each required view by id,
 * failing with the field name in the message when a view is missing or has the wrong type. It
 * keeps the failure panel so that panel's click listener can be removed later. unbind may run
 * once; a second call throws because target is cleared at its end.
 */
package com.melnorio.travel.ui.activity.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.travel.R;

public class BusRentActivity_ViewBinding<T extends BusRentActivity> implements Unbinder {
  protected T target;

  private View viewLoadingFailed;

  @UiThread
  public BusRentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // This view is fetched untyped first because it serves both a field and a click method, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    // DebouncingOnClickListener drops clicks that arrive in a quick burst, so a double tap starts
    // only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;

    // Clearing the listener drops the view's reference to the anonymous listener that holds
    // target.
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;

    this.target = null;
  }
}
