/*
 * Looks up nine views in the given root view and stores each one in the matching field of the
 * target TravelCustomActivity, then clears those fields again in unbind. The constructor must run
 * on the UI thread after the layout is in place. Each lookup is required and fails with an
 * exception naming the field when its id is absent or the view has another type. unbind may be
 * called only once: it nulls every field and drops the target, so a second call throws
 * IllegalStateException.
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

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.NoScrollViewPager;

public class TravelCustomActivity_ViewBinding<T extends TravelCustomActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public TravelCustomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  /**
   * Subclasses that override this must call super so these fields are also released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.magicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
