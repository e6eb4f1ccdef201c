/*
 * Attaches ThirdLoginPhone's eight @BindView fields and three @OnClick methods to its layout when
 * ButterKnife.bind runs in onCreate. The constructor finds each view under source and stores it in
 * the activity. It also hooks debounced clicks on tv_code, btn_login and iv_login_close to
 * getVerifyCode, toLogin and onClickedClose, and unbind undoes all of this once.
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

public class ThirdLoginPhone_ViewBinding<T extends ThirdLoginPhone> implements Unbinder {
  protected T target;

  /**
   * Raw holders for the three clickable views, needed by unbind after the activity's fields are
   * nulled.
   */
  private View tvCodeView;

  private View btnLoginView;

  private View ivLoginCloseView;

  @UiThread
  public ThirdLoginPhone_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field, so
    // activity_third_login_phone must contain all eight views.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getVerifyCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debounced listener ignores a second tap that arrives before the first is re-enabled on
    // the main thread, so a quick double tap sends only one code request.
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.rlPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.rlCode = null;
    target.btnLogin = null;
    target.tvTips = null;
    target.ivLoginClose = null;

    // Each listener holds target, so detaching it frees the activity from the view tree.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginCloseView.setOnClickListener(null);
    ivLoginCloseView = null;

    this.target = null;
  }
}
