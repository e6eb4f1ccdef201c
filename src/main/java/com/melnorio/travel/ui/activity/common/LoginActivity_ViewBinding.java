/*
 * Wires LoginActivity's layout to its fields and click handlers. The constructor finds each view
 * under source, stores it with its type in the activity, and attaches debounced listeners that
 * call the matching activity method. unbind reverses all of this, once. Clickable views are also
 * kept in private holders here, so unbind can still detach their listeners after it has cleared
 * the activity's fields.
 */
package com.melnorio.travel.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View tvCodeView;

  private View btnLoginView;

  private View ivLoginCloseView;

  private View btnGestureLoginView;

  private View btnLoginQqView;

  private View btnLoginWxchatView;

  private View btnLoginSinaView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent under source or the view is of another type, so a mismatched layout fails
    // here rather than on first use.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A view that is both a field and a click target is found once and cast separately for the
    // field, and the same View is kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getVerifyCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debounced listener skips a tap that arrives before the previous one is re-enabled on the
    // main thread, so a quick double tap calls getVerifyCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onClickedClose'");
    target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
    ivLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gesture_login, "field 'btnGestureLogin' and method 'gestureAction'");
    target.btnGestureLogin = Utils.castView(view, R.id.btn_gesture_login, "field 'btnGestureLogin'", Button.class);
    btnGestureLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureAction();
      }
    });
    // btn_login_qq, btn_login_wxchat and btn_login_sina get no activity field; all three call
    // thirdAction with the clicked view p0, so one handler learns which button fired.
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'thirdAction'");
    btnLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wxchat, "method 'thirdAction'");
    btnLoginWxchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_sina, "method 'thirdAction'");
    btnLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdAction(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the released flag, so a second unbind throws here instead of touching
    // holders that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views.
    target.etUserName = null;
    target.rlPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.rlCode = null;
    target.btnLogin = null;
    target.tvTips = null;
    target.ivLoginClose = null;
    target.btnGestureLogin = null;

    // Each listener captures target, so removing it breaks the path from the view back to the
    // activity before the holder is nulled.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginCloseView.setOnClickListener(null);
    ivLoginCloseView = null;
    btnGestureLoginView.setOnClickListener(null);
    btnGestureLoginView = null;
    btnLoginQqView.setOnClickListener(null);
    btnLoginQqView = null;
    btnLoginWxchatView.setOnClickListener(null);
    btnLoginWxchatView = null;
    btnLoginSinaView.setOnClickListener(null);
    btnLoginSinaView = null;

    this.target = null;
  }
}
