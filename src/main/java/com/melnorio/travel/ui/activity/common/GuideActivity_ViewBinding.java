/*
 * Binds GuideActivity's six view fields from a source view. Each field is looked up through
 * Utils.findRequiredViewAsType with its id, expected type and a field description used in error
 * text. unbind nulls the fields and then the target, so a second unbind throws
 * IllegalStateException.
 */
package com.melnorio.travel.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup names the field, so a missing or wrongly typed view can be traced back
    // to it.
    target.vpGuideViewpager = Utils.findRequiredViewAsType(source, R.id.vp_guide_viewpager, "field 'vpGuideViewpager'", ViewPager.class);
    target.ivGuideHit1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hit1, "field 'ivGuideHit1'", ImageView.class);
    target.ivGuideHit2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hit2, "field 'ivGuideHit2'", ImageView.class);
    target.ivGuideHit3 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hit3, "field 'ivGuideHit3'", ImageView.class);
    target.ivGuideHit4 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hit4, "field 'ivGuideHit4'", ImageView.class);
    target.activityGuide2 = Utils.findRequiredViewAsType(source, R.id.activity_guide2, "field 'activityGuide2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpGuideViewpager = null;
    target.ivGuideHit1 = null;
    target.ivGuideHit2 = null;
    target.ivGuideHit3 = null;
    target.ivGuideHit4 = null;
    target.activityGuide2 = null;

    // Releasing the reference lets the activity be collected and marks the binding as cleared.
    this.target = null;
  }
}
