/*
 * Wires UserInfoActivity's annotated view fields to the views with matching ids under a source
 * view, and clears them again. The constructor keeps the activity and looks up all thirteen
 * fields; unbind sets those same fields to null and drops the activity. Because of that, unbind
 * works once per binding, and a second call fails.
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
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Held so unbind can reach the fields; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.activityUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_user_info, "field 'activityUserInfo'", LinearLayout.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    target.tvUserWechat = Utils.findRequiredViewAsType(source, R.id.tv_user_wechat, "field 'tvUserWechat'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass silently with nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.rlHeader = null;
    target.tvUserName = null;
    target.activityUserInfo = null;
    target.tvUserPhone = null;
    target.tvUserNickName = null;
    target.tvUserVip = null;
    target.tvUserWechat = null;
    target.tvUserEmail = null;
    target.loadingLayout = null;

    // Dropping the reference lets the activity be freed and arms the guard above.
    this.target = null;
  }
}
