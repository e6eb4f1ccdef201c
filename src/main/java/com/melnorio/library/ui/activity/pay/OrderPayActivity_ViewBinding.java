/*
 * Binds the views of the order payment screen onto an OrderPayActivity. The constructor looks up
 * each required view in source by id and stores it in the matching target field. For seven
 * clickable views it also keeps a private reference and installs a debouncing listener that
 * forwards the click to target.onViewClicked(View). unbind() reverses all of this and can succeed
 * only once. The constructor runs on the UI thread and expects a layout that contains every one of
 * these ids.
 */
package com.melnorio.library.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

/**
 * Generic over T so the same binding accepts any subclass of OrderPayActivity and writes into its
 * inherited view fields.
 */
public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and cleared by unbind(), which treats
   * null as its already-unbound marker.
   */
  protected T target;

  /**
   * Each viewXxx field keeps the raw View that received a click listener, so unbind() can still
   * detach that listener after the target's own field has been nulled.
   */
  private View viewCbZfb;

  private View viewRlZfb;

  private View viewCbWx;

  private View viewRlWx;

  private View viewBtnPay;

  private View viewLlBack;

  private View viewLlMore;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it to the given class. A
    // missing id or a wrong widget type throws, and the quoted description names the field in the
    // message, so a layout lacking any of these ids fails here instead of later with a null.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.llTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_timer_layout, "field 'llTimerLayout'", LinearLayout.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.llPayTotal = Utils.findRequiredViewAsType(source, R.id.ll_pay_total, "field 'llPayTotal'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvZfbDesc = Utils.findRequiredViewAsType(source, R.id.tv_zfb_desc, "field 'tvZfbDesc'", TextView.class);
    // Clickable views are fetched as a plain View first so the same reference can be saved for
    // unbind(); the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'onViewClicked'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    viewCbZfb = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Every clickable view here passes its own View to the single onViewClicked, so the
    // activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    viewRlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxDesc = Utils.findRequiredViewAsType(source, R.id.tv_wx_desc, "field 'tvWxDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    viewCbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // viewGround stays a plain View, so no cast is done and any widget type under that id is
    // accepted.
    target.viewGround = Utils.findRequiredView(source, R.id.view_ground, "field 'viewGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.activityOrderPay = Utils.findRequiredViewAsType(source, R.id.activity_order_pay, "field 'activityOrderPay'", RelativeLayout.class);
  }

  /**
   * Copies target into a local first so the null check and the field nulling both work on one
   * reference; the field itself is cleared only at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view tree be released while the activity object lives
    // on; any later use of these fields in the activity sees null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTimer = null;
    target.llTimerLayout = null;
    target.tvPayText = null;
    target.tvPayMoney = null;
    target.tvPayTotal = null;
    target.llPayTotal = null;
    target.tvOrderSn = null;
    target.tvTips = null;
    target.tvZfbDesc = null;
    target.cbZfb = null;
    target.rlZfb = null;
    target.tvWxDesc = null;
    target.cbWx = null;
    target.rlWx = null;
    target.btnPay = null;
    target.llContent = null;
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

    // Listeners are removed through the saved references because target.cbZfb and the others were
    // nulled just above. The anonymous listeners capture target, so leaving them attached would
    // keep the activity reachable from the views.
    viewCbZfb.setOnClickListener(null);
    viewCbZfb = null;
    viewRlZfb.setOnClickListener(null);
    viewRlZfb = null;
    viewCbWx.setOnClickListener(null);
    viewCbWx = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;

    // Clearing target last is what makes a second unbind() fail at the null check.
    this.target = null;
  }
}
