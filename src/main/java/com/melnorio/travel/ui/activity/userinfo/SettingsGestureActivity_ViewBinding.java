/*
 * Fills the activity's eleven bound view fields from a root view and clears them on unbind; a
 * binding can be unbound once.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class SettingsGestureActivity_ViewBinding<T extends SettingsGestureActivity> implements Unbinder {
  /**
   * Activity being filled; null after unbind, which is how a second unbind is caught.
   */
  protected T target;

  @UiThread
  public SettingsGestureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.cbFingerprint = Utils.findRequiredViewAsType(source, R.id.cb_fingerprint, "field 'cbFingerprint'", CheckBox.class);
    target.ivFingerprintLeft = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint_left, "field 'ivFingerprintLeft'", ImageView.class);
    target.ivFingerprintRight = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint_right, "field 'ivFingerprintRight'", ImageView.class);
    target.llGestureSet = Utils.findRequiredViewAsType(source, R.id.ll_gesture_set, "field 'llGestureSet'", LinearLayout.class);
    target.gestureHint = Utils.findRequiredViewAsType(source, R.id.gesture_hint, "field 'gestureHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these views until bound again.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.cbFingerprint = null;
    target.ivFingerprintLeft = null;
    target.ivFingerprintRight = null;
    target.llGestureSet = null;
    target.gestureHint = null;

    this.target = null;
  }
}
