/*
 * Looks up the order detail screen's views inside a given root view, stores each one in a field of
 * the activity, and hooks five clickable views to activity methods through anonymous listeners.
 * The constructor must run once, on the UI thread, after the activity's layout exists, and every
 * id it looks up must resolve or construction fails. unbind reverses this by nulling the activity
 * fields and detaching the listeners. It may be called only once, because the cleared target
 * reference is the marker that makes a second call throw. The five retained clickable views are
 * the only state the constructor and unbind share besides the target.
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
 * Generic over T so the same binding works for the activity class itself and any subclass that
 * keeps the same fields and click methods.
 */
public class CommodityRoomDetailActivity_ViewBinding<T extends CommodityRoomDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the five retained views below is kept only so unbind can remove the click listener
   * that was installed on it.
   */
  private View loadingFailedView;

  private View refundOrAuView;

  private View payView;

  /**
   * feeListView and orderFeeListView both forward to the same onViewClicked method, so that method
   * must inspect the view it receives to tell them apart.
   */
  private View feeListView;

  private View orderFeeListView;

  @UiThread
  public CommodityRoomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same looked-up instance
    // is stored and then given its listener.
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
    // Looked up untyped first and cast separately because the view also receives a listener, and
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onfailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    // Kept after the cast so unbind can later clear this listener even though
    // target.rlLoadingFailed will already be null by then.
    loadingFailedView = view;
    // The debouncing listener ignores a click that arrives while an earlier accepted click is
    // still blocking, so a rapid double tap normally reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it keeps a reference to the
        // activity until unbind removes it.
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
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOfferService = Utils.findRequiredViewAsType(source, R.id.tv_offer_service, "field 'tvOfferService'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.llCheckOut = Utils.findRequiredViewAsType(source, R.id.ll_check_out, "field 'llCheckOut'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlCheckDate = Utils.findRequiredViewAsType(source, R.id.rl_check_date, "field 'rlCheckDate'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvUnableRefund = Utils.findRequiredViewAsType(source, R.id.tv_unable_refund, "field 'tvUnableRefund'", TextView.class);
    // Cast to Button, so if this id is given a different widget type in the layout the cast step
    // throws instead of assigning.
    view = Utils.findRequiredView(source, R.id.btn_refund_or_au, "field 'btnRefundOrAu' and method 'OnRefundOr'");
    target.btnRefundOrAu = Utils.castView(view, R.id.btn_refund_or_au, "field 'btnRefundOrAu'", Button.class);
    refundOrAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRefundOr();
      }
    });
    target.llRefundOrAu = Utils.findRequiredViewAsType(source, R.id.ll_refund_or_au, "field 'llRefundOrAu'", LinearLayout.class);
    // Same pattern as the refund button: the field, the retained view and the listener all refer
    // to the single view found for btn_pay.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPay();
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.rvOrderCheck = Utils.findRequiredViewAsType(source, R.id.rv_order_check, "field 'rvOrderCheck'", RecyclerView.class);
    target.llOrderCheck = Utils.findRequiredViewAsType(source, R.id.ll_order_check, "field 'llOrderCheck'", LinearLayout.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Bound to onViewClicked rather than a dedicated method; the clicked view is passed through,
    // as it is for rl_order_fee_list further down.
    view = Utils.findRequiredView(source, R.id.tv_fee_list, "field 'tvFeeList' and method 'onViewClicked'");
    target.tvFeeList = Utils.castView(view, R.id.tv_fee_list, "field 'tvFeeList'", TextView.class);
    feeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is what lets the shared handler branch on which of
        // the two fee-list views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvCommodityTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_money, "field 'tvCommodityTotalMoney'", TextView.class);
    target.rvOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rv_order_fee_list, "field 'rvOrderFeeList'", RecyclerView.class);
    target.tvOrderCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_order_commodity_name, "field 'tvOrderCommodityName'", TextView.class);
    target.tvOrderCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_commodity_money, "field 'tvOrderCommodityMoney'", TextView.class);
    target.llOrderFee = Utils.findRequiredViewAsType(source, R.id.ll_order_fee, "field 'llOrderFee'", LinearLayout.class);
    target.tvCouponTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_money, "field 'tvCouponTotalMoney'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.llCouponFee = Utils.findRequiredViewAsType(source, R.id.ll_coupon_fee, "field 'llCouponFee'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.llRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'llRealMoney'", LinearLayout.class);
    target.llOrderFeeList = Utils.findRequiredViewAsType(source, R.id.ll_order_fee_list, "field 'llOrderFeeList'", LinearLayout.class);
    target.tvPayMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_system_tip, "field 'tvPayMoneySystemTip'", TextView.class);
    target.llPostFee = Utils.findRequiredViewAsType(source, R.id.ll_post_fee, "field 'llPostFee'", LinearLayout.class);
    // Second view routed to onViewClicked; if another view is added to that handler it needs its
    // own retained field and its own removal in unbind.
    view = Utils.findRequiredView(source, R.id.rl_order_fee_list, "field 'rlOrderFeeList' and method 'onViewClicked'");
    target.rlOrderFeeList = Utils.castView(view, R.id.rl_order_fee_list, "field 'rlOrderFeeList'", RelativeLayout.class);
    orderFeeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, otherwise the fields and
   * listeners cleared here stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the clearing below works on a stable reference while this.target is
    // still set.
    T target = this.target;
    // Guards against a second unbind: after the first call this.target is null, so calling again
    // raises an exception instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to its views, and any later
    // access to them fails fast with a null reference.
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
    target.llUser = null;
    target.tvPhone = null;
    target.tvOfferService = null;
    target.tvName = null;
    target.tvCenterName = null;
    target.rlName = null;
    target.tvIntro = null;
    target.tvDetail = null;
    target.tvCheckInDate = null;
    target.ivCheckInArrow = null;
    target.llCheckIn = null;
    target.tvCheckOutDate = null;
    target.ivCheckOutArrow = null;
    target.llCheckOut = null;
    target.tvDuration = null;
    target.rlCheckDate = null;
    target.tvNotice = null;
    target.tvUnableRefund = null;
    target.btnRefundOrAu = null;
    target.llRefundOrAu = null;
    target.btnPay = null;
    target.llPay = null;
    target.rvOrderCheck = null;
    target.llOrderCheck = null;
    target.tvPayFee = null;
    target.tvComment = null;
    target.tvFeeList = null;
    target.tvRealMoneySystemTip = null;
    target.tvCommodityType = null;
    target.tvCommodityTotalMoney = null;
    target.rvOrderFeeList = null;
    target.tvOrderCommodityName = null;
    target.tvOrderCommodityMoney = null;
    target.llOrderFee = null;
    target.tvCouponTotalMoney = null;
    target.tvCouponName = null;
    target.tvCouponMoney = null;
    target.llCouponFee = null;
    target.tvRealMoney = null;
    target.llRealMoney = null;
    target.llOrderFeeList = null;
    target.tvPayMoneySystemTip = null;
    target.llPostFee = null;
    target.rlOrderFeeList = null;

    // Removing the listeners breaks the path from each view back to the activity held by the
    // anonymous listener before the retained views are themselves dropped.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    refundOrAuView.setOnClickListener(null);
    refundOrAuView = null;
    payView.setOnClickListener(null);
    payView = null;
    feeListView.setOnClickListener(null);
    feeListView = null;
    orderFeeListView.setOnClickListener(null);
    orderFeeListView = null;

    // Cleared last so that the check at the top of this method rejects any further call.
    this.target = null;
  }
}
