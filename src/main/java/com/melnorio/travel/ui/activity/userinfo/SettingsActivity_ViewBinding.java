/*
 * Connects SettingsActivity to its layout. The constructor looks up each id in source, stores the
 * typed view in the matching field of the target, and gives seven clickable views a listener that
 * forwards to onViewClicked. Those seven views are also kept here, because unbind must clear their
 * listeners after it has nulled the target's fields. The constructor runs once per bind and unbind
 * once after it; a second unbind throws.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * T lets a subclass of SettingsActivity reuse these bindings; target stays set from construction
 * until unbind.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View viewSettingsAboutus;

  private View viewSettingsExit;

  private View viewNewCount;

  private View viewNewGesture;

  private View viewNewVersion;

  private View viewSettingsClean;

  private View viewBack;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or of
    // another type, so the layout and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSettingGestureStatus = Utils.findRequiredViewAsType(source, R.id.tv_gesture_status, "field 'tvSettingGestureStatus'", TextView.class);
    target.tvSettingsDetection = Utils.findRequiredViewAsType(source, R.id.tv_settings_detection, "field 'tvSettingsDetection'", TextView.class);
    target.tvSettingsClean = Utils.findRequiredViewAsType(source, R.id.tv_settings_clean, "field 'tvSettingsClean'", TextView.class);
    // Views that are both fields and click targets are found once, cast, stored for unbind, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_settings_aboutus, "field 'tvSettingsAboutus' and method 'onViewClicked'");
    target.tvSettingsAboutus = Utils.castView(view, R.id.tv_settings_aboutus, "field 'tvSettingsAboutus'", TextView.class);
    viewSettingsAboutus = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one screen or
    // dialog; every listener passes the view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_exit, "field 'tvSettingsExit' and method 'onViewClicked'");
    target.tvSettingsExit = Utils.castView(view, R.id.tv_settings_exit, "field 'tvSettingsExit'", TextView.class);
    viewSettingsExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settings_clean, "field 'llSettingsClean' and method 'onViewClicked'");
    target.llSettingsClean = Utils.castView(view, R.id.ll_settings_clean, "field 'llSettingsClean'", LinearLayout.class);
    viewSettingsClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activitySettings = Utils.findRequiredViewAsType(source, R.id.activity_settings, "field 'activitySettings'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_new_version, "field 'llNewVersion' and method 'onViewClicked'");
    target.llNewVersion = Utils.castView(view, R.id.ll_new_version, "field 'llNewVersion'", LinearLayout.class);
    viewNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_new_gesture and ll_new_count have no field in the activity, so only their view is kept
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_new_gesture, "method 'onViewClicked'");
    viewNewGesture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_count, "method 'onViewClicked'");
    viewNewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree.
    target.tvTitle = null;
    target.tvSettingGestureStatus = null;
    target.tvSettingsDetection = null;
    target.tvSettingsClean = null;
    target.tvSettingsAboutus = null;
    target.tvSettingsExit = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.tvVersionCode = null;
    target.llSettingsClean = null;
    target.activitySettings = null;
    target.llNewVersion = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // back into the activity.
    viewSettingsAboutus.setOnClickListener(null);
    viewSettingsAboutus = null;
    viewSettingsExit.setOnClickListener(null);
    viewSettingsExit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettingsClean.setOnClickListener(null);
    viewSettingsClean = null;
    viewNewVersion.setOnClickListener(null);
    viewNewVersion = null;
    viewNewGesture.setOnClickListener(null);
    viewNewGesture = null;
    viewNewCount.setOnClickListener(null);
    viewNewCount = null;

    // Cleared last, so any later unbind throws.
    this.target = null;
  }
}
