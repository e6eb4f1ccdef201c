/*
 * Wires the hotel order detail screen's views into the activity's fields and sends clicks on eight
 * of them to the activity's one onViewClicked method. The constructor looks up each view in source
 * by id, casts it to the field's type and stores it on target. Views that also take clicks are
 * kept in private fields so unbind can later remove their listeners. unbind must run once, after
 * the constructor: it nulls every bound field on the activity, detaches each listener and then
 * clears target, so a second call throws.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * T is bounded by the detail activity type so the constructor can write its view fields and call
 * its onViewClicked method directly, without casts.
 */
public class TicketHotelOrderDetailActivity_ViewBinding<T extends TicketHotelOrderDetailActivity> implements Unbinder {
  /**
   * Held from the constructor until unbind; a null value here is what marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * The eight clickable views are held only so unbind can remove their listeners. Back, hotel
   * info, navigation, go-to-pay and price have no activity field, so these references are the only
   * ones kept for them.
   */
  private View refundView;

  private View popupGroundView;

  private View loadingFailedView;

  private View backView;

  private View hotelInfoView;

  private View navigationView;

  private View gotoPayView;

  private View priceView;

  /**
   * Must run on the UI thread, with source as a root view that contains every id used below. A
   * missing id or a view of the wrong class makes the Utils lookup throw, and the quoted
   * description names the field or method that needed it.
   */
  @UiThread
  public TicketHotelOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the listener needs the plain View while the field,
    // where there is one, needs a separate typed cast.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time, "field 'tvOrderRemainTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvRefundRule = Utils.findRequiredViewAsType(source, R.id.tv_refund_rule, "field 'tvRefundRule'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // tvRefund both fills a field and takes clicks, so the view is first found untyped, then cast
    // for the field, then kept and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    refundView = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // reaches onViewClicked once. The clicked view is passed through so one method can serve every
    // source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoRefund = Utils.findRequiredViewAsType(source, R.id.tv_no_refund, "field 'tvNoRefund'", TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    // popupGround is declared as a plain View on the activity, so it is stored without a cast.
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rvMoneyList = Utils.findRequiredViewAsType(source, R.id.rv_money_list, "field 'rvMoneyList'", RecyclerView.class);
    target.rlHotelOrderMoneyList = Utils.findRequiredViewAsType(source, R.id.rl_hotel_order_money_list, "field 'rlHotelOrderMoneyList'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Like tvRefund, the failure view is both a typed field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPriceList = Utils.findRequiredViewAsType(source, R.id.ll_price_list, "field 'llPriceList'", LinearLayout.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.llMoneyList = Utils.findRequiredViewAsType(source, R.id.ll_money_list, "field 'llMoneyList'", LinearLayout.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    // From here on the views only take clicks: the description names the method alone, and no
    // field on target is set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_info, "method 'onViewClicked'");
    hotelInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "method 'onViewClicked'");
    gotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'onViewClicked'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, since only it
   * clears the fields and listeners set up in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A second unbind fails here with a clear message instead of hitting null pointers further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor set, so the activity stops holding views of a layout
    // that is going away.
    target.tvTitle = null;
    target.tvOrderMoney = null;
    target.tvOrderStatus = null;
    target.tvOrderRemainTime = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvDetail = null;
    target.tvCheckInDate = null;
    target.ivCheckInArrow = null;
    target.tvCheckOutDate = null;
    target.ivCheckOutArrow = null;
    target.tvDuration = null;
    target.tvHotelName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvRoom = null;
    target.tvRefundRule = null;
    target.tvNotice = null;
    target.tvRefund = null;
    target.tvNoRefund = null;
    target.llRefund = null;
    target.popupGround = null;
    target.tvTotalMoney = null;
    target.rvMoneyList = null;
    target.rlHotelOrderMoneyList = null;
    target.tvTotalPrice = null;
    target.ivPriceArrow = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.llPriceList = null;
    target.tvOrderInfo = null;
    target.llMoneyList = null;
    target.btnComment = null;

    // Each anonymous listener keeps a reference to target, so removing the listeners drops those
    // references before the view fields are cleared.
    refundView.setOnClickListener(null);
    refundView = null;
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    backView.setOnClickListener(null);
    backView = null;
    hotelInfoView.setOnClickListener(null);
    hotelInfoView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    gotoPayView.setOnClickListener(null);
    gotoPayView = null;
    priceView.setOnClickListener(null);
    priceView = null;

    // Cleared last, which makes the check at the top fail on any later call.
    this.target = null;
  }
}
