/*
 * Binds PayActivity's layout views to its fields, routes taps on six of them to its methods, and
 * undoes both in unbind(). The constructor looks up each view in source by id and fails at once if
 * a view is missing or has the wrong type. The clickable views are also kept in this class's own
 * fields, because unbind() needs them to detach the listeners after the target's fields are
 * cleared. The constructor must run before unbind(), and unbind() must run only once.
 */
package com.melnorio.travel.ui.activity.order;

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
   * Each of these six fields holds a view given a click listener in the constructor. unbind()
   * reads them to remove that listener and then nulls them.
   */
  private View cbZfbView;

  private View rlZfbView;

  private View cbWxView;

  private View rlWxView;

  private View btnPayView;

  private View llMoreView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // if the id is absent from source or the view has another type. A layout missing any of these
    // ids therefore fails here, not later through a null field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvZfbDesc = Utils.findRequiredViewAsType(source, R.id.tv_zfb_desc, "field 'tvZfbDesc'", TextView.class);
    // A view that also takes a click is fetched untyped first, so one reference can be cast into
    // the field, stored for unbind() and given a listener. The message names both the field and
    // the method for the error thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'chooseZfb'");
    target.cbZfb = Utils.castView(view, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    cbZfbView = view;
    // DebouncingOnClickListener drops clicks until its re-enable, posted to the main thread after
    // a click, has run. A fast double tap therefore calls chooseZfb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    // The row and the checkbox both call chooseZfb. A tap on the CheckBox toggles its checked
    // state before the listener runs, while a tap on the row leaves it unchanged, so chooseZfb
    // sees a different state depending on which one was tapped.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'chooseZfb'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    rlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    target.tvWxDesc = Utils.findRequiredViewAsType(source, R.id.tv_wx_desc, "field 'tvWxDesc'", TextView.class);
    // cbWx and rlWx are paired the same way as above, and both call chooseWx.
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
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'doPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll'", LinearLayout.class);
    target.activityOrderPay = Utils.findRequiredViewAsType(source, R.id.activity_order_pay, "field 'activityOrderPay'", RelativeLayout.class);
    target.llTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_timer_layout, "field 'llTimerLayout'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // viewGround is bound as a plain View, so no type check applies to it.
    target.viewGround = Utils.findRequiredView(source, R.id.view_ground, "field 'viewGround'");
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below does not depend
    // on what the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to the view tree. Code in the
    // target that uses these fields after unbind() gets a NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llTimer = null;
    target.tvPayText = null;
    target.tvPayMoney = null;
    target.tvPayTotal = null;
    target.tvOrderSn = null;
    target.tvZfbDesc = null;
    target.cbZfb = null;
    target.rlZfb = null;
    target.tvWxDesc = null;
    target.cbWx = null;
    target.rlWx = null;
    target.btnPay = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ll = null;
    target.activityOrderPay = null;
    target.llTimerLayout = null;
    target.tvTips = null;
    target.viewGround = null;
    target.ivMoreDian = null;
    target.llContent = null;

    // Each listener is removed before its view reference is dropped, so a later click cannot call
    // into the unbound target. These fields are null after the first run, so unbind() must not be
    // called twice.
    cbZfbView.setOnClickListener(null);
    cbZfbView = null;
    rlZfbView.setOnClickListener(null);
    rlZfbView = null;
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
