/*
 * Binds the payment result screen's views onto an OrderPayResultActivity and wires three of them
 * to its handlers through debouncing listeners: btn_order to toOrderDetail(), btn_home to toHome()
 * and ll_more to onViewClicked(). The constructor resolves every field from source and fails on a
 * missing id or a wrong type. unbind() nulls those fields, removes the three listeners through
 * saved references and clears target, and it can succeed only once.
 */
package com.melnorio.library.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class OrderPayResultActivity_ViewBinding<T extends OrderPayResultActivity> implements Unbinder {
  protected T target;

  /**
   * Saved click views, kept so unbind() can detach their listeners after the target's fields are
   * nulled.
   */
  private View viewBtnOrder;

  private View viewBtnHome;

  private View viewLlMore;

  @UiThread
  public OrderPayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // These handlers take no View argument, so each listener calls its own method rather than one
    // shared dispatcher keyed by id.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'toOrderDetail'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'toHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHome();
      }
    });
    // popupGround and the other non-clickable views are only looked up and assigned; no listener
    // is attached to them.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // llBack gets no listener from this binding; the activity attaches its own in setupViews.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.activityPayResult = Utils.findRequiredViewAsType(source, R.id.activity_pay_result, "field 'activityPayResult'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayStatus = null;
    target.tvOrderSn = null;
    target.tvDescription = null;
    target.btnOrder = null;
    target.btnHome = null;
    target.popupGround = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.llUserInfo = null;
    target.activityPayResult = null;
    target.tvTips = null;
    target.ivMore = null;

    // Each listener holds the final target captured in the constructor, so removing them stops the
    // views from referencing the activity after unbinding.
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;

    this.target = null;
  }
}
