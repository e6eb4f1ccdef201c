/*
 * Wires VPayActivity's layout to its fields and click handlers through ButterKnife's Utils. The
 * constructor finds each view by id in source, casts it to the declared widget type and stores it
 * on the activity. Views that take clicks are also kept in private fields and given
 * DebouncingOnClickListener instances that call back into the activity. unbind reverses this: it
 * nulls every activity field it set, then detaches the listeners and drops the kept views. The
 * constructor runs on the UI thread, and source must already hold every listed id.
 */
package com.melnorio.travel.ui.activity.rent.order;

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

public class VPayActivity_ViewBinding<T extends VPayActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Each of the nine View fields below keeps one clickable view so unbind can detach its listener;
   * the matching activity field cannot serve for this, because unbind nulls those first.
   */
  private View cbZfbView;

  private View rlZfbView;

  private View cbWxView;

  private View rlWxView;

  private View cbAuthView;

  private View rlAuthView;

  private View tvTickView;

  private View btnPayView;

  private View rlLoadingFailedView;

  @UiThread
  public VPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable lookup, so the one found instance is cast, stored for unbind and
    // given its listener.
    View view;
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
    // cb_zfb and rl_zfb both call chooseZfb, so tapping the checkbox or its row has the same
    // effect; the wx and auth pairs below follow this pattern with chooseWx and chooseAuth.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'chooseZfb'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    cbZfbView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread re-enables
    // clicks, and that gate is shared by every debounced view, so two quick taps on different rows
    // run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'chooseZfb'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvWxDesc = Utils.findRequiredViewAsType(source, R.id.tv_wx_desc, "field 'tvWxDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'chooseWx'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    cbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'chooseWx'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWx();
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_auth, "field 'cbAuth' and method 'chooseAuth'");
    target.cbAuth = Utils.castView(view, R.id.cb_auth, "field 'cbAuth'", CheckBox.class);
    cbAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'chooseAuth'");
    target.rlAuth = Utils.castView(view, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAuth();
      }
    });
    // ivTick gets no listener, so only taps on tv_tick reach clickTick.
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'clickTick'");
    target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
    tvTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTick();
      }
    });
    // btn_pay is the only view that triggers doPay; the shared debounce keeps a fast double tap
    // from calling it twice.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'doPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
    // viewGround is taken as a plain View, so no cast or type check is made for it.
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
    // The failure layout itself is clickable and calls onFailed, while loadingLayout above gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailed();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before super.unbind(), so the fields below can be cleared
    // whatever the base unbind does to this.target.
    VPayActivity target = this.target;
    super.unbind();

    // Every widget field set in the constructor is cleared, the clickable ones included; activity
    // code reading them after unbind sees null.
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

    // Each listener is an anonymous class that captured target, so removing it stops clicks
    // reaching the activity after unbind and releases that reference; each kept view is then
    // nulled too.
    cbZfbView.setOnClickListener(null);
    cbZfbView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    cbAuthView.setOnClickListener(null);
    cbAuthView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    tvTickView.setOnClickListener(null);
    tvTickView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
  }
}
