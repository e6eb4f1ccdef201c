/*
 * Binds AuthorizationActivity's annotated view fields to views found in source, and connects three
 * click targets to the activity's onBack, onTick and onGoAuth methods. The constructor fills each
 * field by resource id and fails at once, with an error naming the field, if a view is absent or
 * of the wrong class. It keeps the three clickable views in private fields. unbind nulls the bound
 * fields, detaches the three listeners and drops the target, and a second call throws.
 */
package com.melnorio.travel.ui.activity.rent.book;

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

public class AuthorizationActivity_ViewBinding<T extends AuthorizationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.llBack because unbind nulls the target fields before detaching
   * listeners.
   */
  private View viewLlBack;

  private View viewTvTick;

  private View viewTvGoauth;

  /**
   * Each click target is fetched as a plain View, cast into its field, remembered, and given a
   * debouncing listener, so a quick double tap calls the handler once. Unlike a handler that
   * receives the tapped view, each listener here calls a distinct no-argument method on the
   * target, so the activity needs no id check.
   */
  @UiThread
  public AuthorizationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.llTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_timer_layout, "field 'llTimerLayout'", LinearLayout.class);
    target.tvAuthorizationFee = Utils.findRequiredViewAsType(source, R.id.tv_authorizationFee, "field 'tvAuthorizationFee'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'onTick'");
    target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
    viewTvTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goauth, "field 'tvGoauth' and method 'onGoAuth'");
    target.tvGoauth = Utils.castView(view, R.id.tv_goauth, "field 'tvGoauth'", TextView.class);
    viewTvGoauth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoAuth();
      }
    });
    target.activityAuthorization = Utils.findRequiredViewAsType(source, R.id.activity_authorization, "field 'activityAuthorization'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTimer = null;
    target.llTimerLayout = null;
    target.tvAuthorizationFee = null;
    target.ivCheck = null;
    target.ivTick = null;
    target.tvTick = null;
    target.tvGoauth = null;
    target.activityAuthorization = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvTick.setOnClickListener(null);
    viewTvTick = null;
    viewTvGoauth.setOnClickListener(null);
    viewTvGoauth = null;

    // Marks the binder as spent for the check at the top of unbind.
    this.target = null;
  }
}
