/*
 * Binds the views of an order-food layout onto fields of the target activity and routes clicks
 * from seven views to the target's single onViewClicked handler. The constructor looks up each
 * view in the given source view and casts it to the field's declared type. It also keeps its own
 * reference to every clickable view so that unbind can detach the listeners later. unbind may be
 * called once after construction: it nulls every target field, removes each listener and drops the
 * target.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class OrderRestaurantFoodActivity_ViewBinding<T extends OrderRestaurantFoodActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, because three of them (back,
   * submit and price) have no field on the target, and unbind still needs every one of them to
   * clear its listener.
   */
  private View viewReduce;

  private View viewPlus;

  private View viewCoupon;

  private View viewOrderFeeList;

  private View viewSubmitOrder;

  private View viewPrice;

  private View viewBack;

  @UiThread
  public OrderRestaurantFoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.tvMealFormat = Utils.findRequiredViewAsType(source, R.id.tv_meal_format, "field 'tvMealFormat'", TextView.class);
    target.tvMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_meal_price, "field 'tvMealPrice'", TextView.class);
    target.tvMealMoney = Utils.findRequiredViewAsType(source, R.id.tv_meal_money, "field 'tvMealMoney'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The view is found untyped first so the same instance can be cast for the field and also
    // stored for its listener; the description string, naming both the field and the method, only
    // appears in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    viewReduce = view;
    // The debouncing listener ignores further clicks that arrive before the first one's frame has
    // passed, so a rapid double tap delivers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through so the one shared handler can tell the sources apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_fee_list, "field 'llOrderFeeList' and method 'onViewClicked'");
    target.llOrderFeeList = Utils.castView(view, R.id.ll_order_fee_list, "field 'llOrderFeeList'", LinearLayout.class);
    viewOrderFeeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    target.llRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'llRealMoney'", LinearLayout.class);
    target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
    target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
    target.llPostFee = Utils.findRequiredViewAsType(source, R.id.ll_post_fee, "field 'llPostFee'", LinearLayout.class);
    target.rlOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rl_order_fee_list, "field 'rlOrderFeeList'", RelativeLayout.class);
    // Back, submit and price are wired for clicks only, so the description names just the method
    // and no target field is set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    viewSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'onViewClicked'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied into a local so the null check and all the writes below use one snapshot of the
    // reference.
    T target = this.target;
    // A second unbind fails here instead of reaching null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMealName = null;
    target.tvMealFormat = null;
    target.tvMealPrice = null;
    target.tvMealMoney = null;
    target.etPhoneNum = null;
    target.etNum = null;
    target.ivReduce = null;
    target.ivPlus = null;
    target.tvCoupon = null;
    target.ivCouponArrow = null;
    target.llCoupon = null;
    target.tvTotalPrice = null;
    target.llOrderFeeList = null;
    target.tvCommodityType = null;
    target.tvCommodityTotalMoney = null;
    target.rvOrderFeeList = null;
    target.llOrderFee = null;
    target.tvCouponTotalMoney = null;
    target.tvCouponName = null;
    target.tvCouponMoney = null;
    target.llCouponFee = null;
    target.tvRealMoney = null;
    target.llRealMoney = null;
    target.ivPriceArrow = null;
    target.tvRealMoneySystemTip = null;
    target.llPostFee = null;
    target.rlOrderFeeList = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the activity reachable.
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewOrderFeeList.setOnClickListener(null);
    viewOrderFeeList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmitOrder.setOnClickListener(null);
    viewSubmitOrder = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;

    // Cleared last so that a repeated call throws at the check above.
    this.target = null;
  }
}
