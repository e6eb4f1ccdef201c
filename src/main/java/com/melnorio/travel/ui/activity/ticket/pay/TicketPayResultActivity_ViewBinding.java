/*
 * Connects a TicketPayResultActivity to its inflated layout. Each required view is found by id,
 * cast and stored in the activity's field. The order button, home button and more row get
 * debounced listeners that call toOrderDetail, toHome and onViewClicked, none of which receives
 * the clicked view. Those three views are also kept here so that unbind can later null every field
 * it set and remove the listeners.
 */
package com.melnorio.travel.ui.activity.ticket.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class TicketPayResultActivity_ViewBinding<T extends TicketPayResultActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Saved only so unbind can detach their listeners.
   */
  private View btnOrderView;
  private View btnHomeView;
  private View llMoreView;

  /**
   * Runs on the main thread against the inflated root. A missing id or a wrong view class throws
   * with the field named, so no bound field is left silently null.
   */
  @UiThread
  public TicketPayResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The lookup names the handler too, so a missing btn_order is reported as needed for
    // toOrderDetail.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'toOrderDetail'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'toHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHome();
      }
    });
    // popup_ground is stored as a plain View with no cast, since the activity only sets its
    // visibility.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // ll_back is bound without a listener here; the activity attaches its own in initView.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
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
  }

  @Override
  public void unbind() {
    // target is taken before super.unbind() so the fields below are cleared on the activity bound
    // at entry.
    T target = this.target;
    super.unbind();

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

    // Detaching the listeners drops each view's hold on the activity through the captured target.
    // After this the saved views are null, so unbind runs once per binding.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
