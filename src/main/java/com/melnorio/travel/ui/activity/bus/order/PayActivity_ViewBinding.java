/*
 * Binds the payment screen's views to fields of a PayActivity and routes their clicks to its
 * handler methods. The constructor looks up each view by id in the given source view, casts it to
 * the field's type and stores it on the target. For nine of the views it also attaches a click
 * listener and keeps the view in a private field of this class. unbind() later clears the target's
 * fields and then detaches those listeners, so the constructor must run once before unbind() and
 * unbind() once after it.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Each of these nine private view fields exists only so unbind() can reach the same view again
   * to remove its click listener; the target's own field for that view is nulled separately.
   */
  private View viewCbZfb;

  private View viewRlZfb;

  private View viewCbWx;

  private View viewRlWx;

  private View viewCbAuth;

  private View viewRlAuth;

  private View viewTvTick;

  private View viewBtnPay;

  private View viewRlLoadingFailed;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its own fields on the target are bound before this screen's
    // fields.
    super(target, source);

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class; the quoted string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.llTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_timer_layout, "field 'llTimerLayout'", LinearLayout.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvZfbText = Utils.findRequiredViewAsType(source, R.id.tv_zfb_text, "field 'tvZfbText'", TextView.class);
    target.tvZfbDesc = Utils.findRequiredViewAsType(source, R.id.tv_zfb_desc, "field 'tvZfbDesc'", TextView.class);
    // Views that need both a field and a listener are found and cast in two steps, because the
    // uncast View is also kept in viewCbZfb and given the listener.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'chooseZfb'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    viewCbZfb = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so rapid taps reach chooseZfb once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseZfb();
      }
    });
    // The row and the checkbox inside it both call chooseZfb, so tapping either one gives the same
    // result.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'chooseZfb'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    viewRlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseZfb();
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvWxDesc = Utils.findRequiredViewAsType(source, R.id.tv_wx_desc, "field 'tvWxDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'chooseWx'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    viewCbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseWx();
      }
    });
    // As with the first option, both the row and its checkbox route to chooseWx.
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'chooseWx'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseWx();
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_auth, "field 'cbAuth' and method 'chooseAuth'");
    target.cbAuth = Utils.castView(view, R.id.cb_auth, "field 'cbAuth'", CheckBox.class);
    viewCbAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAuth();
      }
    });
    // The auth row and its checkbox both route to chooseAuth.
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'chooseAuth'");
    target.rlAuth = Utils.castView(view, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    viewRlAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAuth();
      }
    });
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'clickTick'");
    target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
    viewTvTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTick();
      }
    });
    // The pay button calls doPay through the same debouncing listener, which makes a double tap
    // less likely to start two payments in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'doPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPay();
      }
    });
    // viewGround is bound as a plain View, so it needs no cast.
    target.viewGround = Utils.findRequiredView(source, R.id.view_ground, "field 'viewGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.activityOrderPay = Utils.findRequiredViewAsType(source, R.id.activity_order_pay, "field 'activityOrderPay'", RelativeLayout.class);
    // Tapping the loading-failed layout calls onFailed on the target.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFailed();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields are still cleared
    // through this local after the base class has done its own unbinding.
    T target = this.target;
    super.unbind();
    // Each bound field is set to null so the activity no longer holds its views; code in the
    // activity that touches these fields after unbind() will see null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTimer = null;
    target.llTimerLayout = null;
    target.tvPayText = null;
    target.tvPayMoney = null;
    target.tvZfbText = null;
    target.tvZfbDesc = null;
    target.cbZfb = null;
    target.rlZfb = null;
    target.tvWx = null;
    target.tvWxDesc = null;
    target.cbWx = null;
    target.rlWx = null;
    target.tvAuth = null;
    target.cbAuth = null;
    target.rlAuth = null;
    target.ivTick = null;
    target.tvTick = null;
    target.btnPay = null;
    target.viewGround = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.llUserInfo = null;
    target.activityOrderPay = null;
    target.rlLoadingFailed = null;

    // Removing the listeners drops the anonymous listeners' references to the target; because each
    // field is nulled right after, a second unbind() would fail here on a null view.
    viewCbZfb.setOnClickListener(null);
    viewCbZfb = null;
    viewRlZfb.setOnClickListener(null);
    viewRlZfb = null;
    viewCbWx.setOnClickListener(null);
    viewCbWx = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewCbAuth.setOnClickListener(null);
    viewCbAuth = null;
    viewRlAuth.setOnClickListener(null);
    viewRlAuth = null;
    viewTvTick.setOnClickListener(null);
    viewTvTick = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
  }
}
