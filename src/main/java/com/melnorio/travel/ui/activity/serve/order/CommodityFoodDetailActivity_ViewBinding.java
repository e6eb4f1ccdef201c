/*
 * Binds the views of an order detail layout to fields on the target activity and routes five of
 * those views' clicks to its handler methods. The constructor looks up each view by resource id in
 * the source view, checks its widget type and stores it on the target. Views that also get a click
 * listener are kept in private fields so that unbind can detach the listener later. The target
 * keeps its bound fields until unbind is called once; a second call throws.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets the binding fill fields on CommodityFoodDetailActivity or any subclass
 * of it, all typed through T.
 */
public class CommodityFoodDetailActivity_ViewBinding<T extends CommodityFoodDetailActivity> implements Unbinder {
  /**
   * Not null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the uncast view that got a listener, so unbind can remove that listener. The other four
   * private view fields below do the same for their views.
   */
  private View loadingFailedView;

  private View refundOrAuView;

  private View payView;

  private View feeListView;

  private View orderFeeListView;

  /**
   * Precondition: source must contain every id listed below with a compatible widget type. Butter
   * Knife's Utils throws IllegalStateException on a missing or mistyped view, and the quoted
   * description names the field in that message.
   */
  @UiThread
  public CommodityFoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for each clickable view: it is found uncast first, so the same reference
    // can be cast for the field, kept for unbind and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The description names both the field and the handler method, so a missing rl_loading_failed
    // is reported against both in the exception text.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onfailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable, so a quick double tap calls onfailed once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter target, not this.target, so it
        // still points at the activity until unbind removes the listener.
        target.onfailed();
      }
    });
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPoiPhone = Utils.findRequiredViewAsType(source, R.id.tv_poi_phone, "field 'tvPoiPhone'", TextView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.tvOfferService = Utils.findRequiredViewAsType(source, R.id.tv_offer_service, "field 'tvOfferService'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvUnableRefund = Utils.findRequiredViewAsType(source, R.id.tv_unable_refund, "field 'tvUnableRefund'", TextView.class);
    // The refund button follows the same three steps as the loading-failed view, and its clicks go
    // to OnRefundOr.
    view = Utils.findRequiredView(source, R.id.btn_refund_or_au, "field 'btnRefundOrAu' and method 'OnRefundOr'");
    target.btnRefundOrAu = Utils.castView(view, R.id.btn_refund_or_au, "field 'btnRefundOrAu'", Button.class);
    refundOrAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRefundOr();
      }
    });
    target.llRefundOrAu = Utils.findRequiredViewAsType(source, R.id.ll_refund_or_au, "field 'llRefundOrAu'", LinearLayout.class);
    // Clicks on the pay button go to OnPay through the same debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPay();
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvStartEndDate = Utils.findRequiredViewAsType(source, R.id.tv_start_end_date, "field 'tvStartEndDate'", TextView.class);
    target.tvSueDate = Utils.findRequiredViewAsType(source, R.id.tv_sue_date, "field 'tvSueDate'", TextView.class);
    target.tvRefundNotice = Utils.findRequiredViewAsType(source, R.id.tv_refund_notice, "field 'tvRefundNotice'", TextView.class);
    target.rvOrderCheck = Utils.findRequiredViewAsType(source, R.id.rv_order_check, "field 'rvOrderCheck'", RecyclerView.class);
    target.llOrderCheck = Utils.findRequiredViewAsType(source, R.id.ll_order_check, "field 'llOrderCheck'", LinearLayout.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    // btnComment is only bound to a field; this binding attaches no click listener to it.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    // tv_fee_list and rl_order_fee_list below both call onViewClicked. The clicked view v is
    // passed through, and it is the only argument that tells the two sources apart.
    view = Utils.findRequiredView(source, R.id.tv_fee_list, "field 'tvFeeList' and method 'onViewClicked'");
    target.tvFeeList = Utils.castView(view, R.id.tv_fee_list, "field 'tvFeeList'", TextView.class);
    feeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, here the same object as feeListView.
        target.onViewClicked(v);
      }
    });
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvCommodityTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_money, "field 'tvCommodityTotalMoney'", TextView.class);
    target.rvOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rv_order_fee_list, "field 'rvOrderFeeList'", RecyclerView.class);
    target.llOrderFee = Utils.findRequiredViewAsType(source, R.id.ll_order_fee, "field 'llOrderFee'", LinearLayout.class);
    target.tvCouponTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_money, "field 'tvCouponTotalMoney'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.llCouponFee = Utils.findRequiredViewAsType(source, R.id.ll_coupon_fee, "field 'llCouponFee'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvPayMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_system_tip, "field 'tvPayMoneySystemTip'", TextView.class);
    target.llRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'llRealMoney'", LinearLayout.class);
    target.llOrderFeeList = Utils.findRequiredViewAsType(source, R.id.ll_order_fee_list, "field 'llOrderFeeList'", LinearLayout.class);
    target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
    target.llPostFee = Utils.findRequiredViewAsType(source, R.id.ll_post_fee, "field 'llPostFee'", LinearLayout.class);
    // This binding of rlOrderFeeList comes after every plain field binding and is the last step of
    // the constructor.
    view = Utils.findRequiredView(source, R.id.rl_order_fee_list, "field 'rlOrderFeeList' and method 'onViewClicked'");
    target.rlOrderFeeList = Utils.castView(view, R.id.rl_order_fee_list, "field 'rlOrderFeeList'", RelativeLayout.class);
    orderFeeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same handler as for tvFeeList, with this view as the argument.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are reset, so any later call
    // fails at the null check.
    T target = this.target;
    // Example: a first unbind succeeds and leaves target null, and a second unbind throws here
    // without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling here first also drops this binding's own reference to the activity, even though the
    // listeners below still hold theirs until removed.
    this.target = null;

    // The field resets below match the fields bound in the constructor, including the clickable
    // ones; removing a field from binding means removing its reset here too.
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvTotalFee = null;
    target.tvStatus = null;
    target.tvStatusText = null;
    target.tvPoiName = null;
    target.tvAddress = null;
    target.tvPoiPhone = null;
    target.tvCommodityName = null;
    target.tvCreateDate = null;
    target.tvSn = null;
    target.tvAmount = null;
    target.rvCombo = null;
    target.tvOfferService = null;
    target.tvNotice = null;
    target.tvUnableRefund = null;
    target.btnRefundOrAu = null;
    target.llRefundOrAu = null;
    target.btnPay = null;
    target.llPay = null;
    target.tvStartEndDate = null;
    target.tvSueDate = null;
    target.tvRefundNotice = null;
    target.rvOrderCheck = null;
    target.llOrderCheck = null;
    target.tvPayFee = null;
    target.btnComment = null;
    target.tvFeeList = null;
    target.tvCommodityType = null;
    target.tvCommodityTotalMoney = null;
    target.rvOrderFeeList = null;
    target.llOrderFee = null;
    target.tvCouponTotalMoney = null;
    target.tvCouponName = null;
    target.tvCouponMoney = null;
    target.llCouponFee = null;
    target.tvRealMoney = null;
    target.tvPayMoneySystemTip = null;
    target.llRealMoney = null;
    target.llOrderFeeList = null;
    target.tvRealMoneySystemTip = null;
    target.llPostFee = null;
    target.rlOrderFeeList = null;

    // Each of the five views first loses its listener, then the field holding it is cleared. The
    // views are not null here, because the constructor assigned all five.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    refundOrAuView.setOnClickListener(null);
    refundOrAuView = null;
    payView.setOnClickListener(null);
    payView = null;
    feeListView.setOnClickListener(null);
    feeListView = null;
    // The last listener removed is the second one routed to onViewClicked. After this no listener
    // created by the constructor refers to the activity.
    orderFeeListView.setOnClickListener(null);
    orderFeeListView = null;
  }
}
