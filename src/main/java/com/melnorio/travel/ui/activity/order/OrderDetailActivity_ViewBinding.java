/*
 * Connects the views of an order-detail layout to fields of an OrderDetailActivity and sends
 * clicks on ten of those views to the activity's handler methods. The constructor searches the
 * given source view for each resource id, casts the match to the field's type and stores it on the
 * target. For each clickable view it also keeps a private reference and attaches a listener that
 * calls back into the activity. unbind later nulls every target field, removes every listener and
 * drops the target, so the bindings can be cleared only once per instance.
 */
package com.melnorio.travel.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
 * The type parameter lets the same binding code serve OrderDetailActivity or any subclass of it,
 * since every access goes through fields and methods declared on that type.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind finishes; unbind treats a null value here as
   * proof that the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the nine View fields below each hold one view that received a click listener, kept
   * only so unbind can detach that listener again.
   */
  private View productInfoView;

  private View orderInfoView;

  private View signView;

  private View serverView;

  private View phoneView;

  private View loadingFailedView;

  private View moreView;

  private View popupGroundView;

  private View priceDetailView;

  private View menuListView;

  /**
   * Must run on the main thread. Lookups happen in order, and any missing id or wrong view type
   * throws immediately, so the target can be left partly bound. For example, if the layout lacks
   * R.id.btn_sign, every field assigned above that lookup stays set, and btnSign and every field
   * after it stay unassigned.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view, so the uncast view is available to both
    // the cast and setOnClickListener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Lookup and cast are separate steps here, unlike the single findRequiredViewAsType calls. The
    // description names both the field and the click method, so a missing-id error reports both.
    view = Utils.findRequiredView(source, R.id.rl_product_info, "field 'rlProductInfo' and method 'toProductList'");
    target.rlProductInfo = Utils.castView(view, R.id.rl_product_info, "field 'rlProductInfo'", RelativeLayout.class);
    productInfoView = view;
    // The debouncing listener ignores further clicks on this or any other debounced view until the
    // main thread re-enables clicks. A quick double tap therefore runs toProductList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the anonymous class, so the
        // listener keeps the activity reachable until unbind clears it.
        target.toProductList();
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Same lookup, cast and listener pattern as the product-info row, routing taps to toOrderInfo.
    view = Utils.findRequiredView(source, R.id.ll_order_info, "field 'llOrderInfo' and method 'toOrderInfo'");
    target.llOrderInfo = Utils.castView(view, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    orderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOrderInfo();
      }
    });
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvTuorDate = Utils.findRequiredViewAsType(source, R.id.tv_tuor_date, "field 'tvTuorDate'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvProductNamePay = Utils.findRequiredViewAsType(source, R.id.tv_product_name_pay, "field 'tvProductNamePay'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvTotalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_total_price_text, "field 'tvTotalPriceText'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.tvShouldPriceText = Utils.findRequiredViewAsType(source, R.id.tv_should_price_text, "field 'tvShouldPriceText'", TextView.class);
    target.tvShouldTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_total_price, "field 'tvShouldTotalPrice'", TextView.class);
    // The sign view must be a Button or castView throws; taps go to toSign.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'toSign'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSign();
      }
    });
    // Only the sign view itself is clickable; this container is bound as a plain field with no
    // listener.
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    // The handler is the activity's method Server, called with no arguments.
    view = Utils.findRequiredView(source, R.id.rl_server, "field 'rlServer' and method 'Server'");
    target.rlServer = Utils.castView(view, R.id.rl_server, "field 'rlServer'", RelativeLayout.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Server();
      }
    });
    // Taps on this row call doCall on the activity.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'doCall'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    // From here down to the loading-failed row, views are bound only as fields. Showing or hiding
    // them is left to the activity.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rlLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'rlLoadingLayout'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // Tapping the failure row calls reloadData, which gives the user a retry path after a failed
    // load.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reloadData'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadData();
      }
    });
    target.tvPayDelay = Utils.findRequiredViewAsType(source, R.id.tv_pay_delay, "field 'tvPayDelay'", TextView.class);
    target.tvFrontPay = Utils.findRequiredViewAsType(source, R.id.tv_front_pay, "field 'tvFrontPay'", TextView.class);
    target.rlFrontPay = Utils.findRequiredViewAsType(source, R.id.rl_front_pay, "field 'rlFrontPay'", RelativeLayout.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    target.rlActualPay = Utils.findRequiredViewAsType(source, R.id.rl_actual_pay, "field 'rlActualPay'", RelativeLayout.class);
    target.tvPayBack = Utils.findRequiredViewAsType(source, R.id.tv_pay_back, "field 'tvPayBack'", TextView.class);
    target.rlPayBack = Utils.findRequiredViewAsType(source, R.id.rl_pay_back, "field 'rlPayBack'", RelativeLayout.class);
    // This is the first of four views that share onViewClicked. The handler receives the tapped
    // view so it can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the clicked view, unlike the no-argument handlers above. onViewClicked must
        // accept a View.
        target.onViewClicked(v);
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    // There is no castView step for this id. The target field takes the found view as it is, so
    // any view type in the layout is accepted here.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    // target.popupGround and popupGroundView hold the same object. Both are nulled in unbind.
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The payment and cost rows below are bound only as fields. Their text and visibility are set
    // by the activity.
    target.llPayDelay = Utils.findRequiredViewAsType(source, R.id.ll_pay_delay, "field 'llPayDelay'", LinearLayout.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.rlNeedPay = Utils.findRequiredViewAsType(source, R.id.rl_need_pay, "field 'rlNeedPay'", RelativeLayout.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.rlWaitPayDingjin = Utils.findRequiredViewAsType(source, R.id.rl_wait_pay_dingjin, "field 'rlWaitPayDingjin'", RelativeLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // A TextView made clickable; its taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onViewClicked'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChildCost = Utils.findRequiredViewAsType(source, R.id.ll_child_cost, "field 'llChildCost'", LinearLayout.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvBasicCost = Utils.findRequiredViewAsType(source, R.id.tv_basic_cost, "field 'tvBasicCost'", TextView.class);
    target.tvAdultCost = Utils.findRequiredViewAsType(source, R.id.tv_adult_cost, "field 'tvAdultCost'", TextView.class);
    target.tvChildCost = Utils.findRequiredViewAsType(source, R.id.tv_child_cost, "field 'tvChildCost'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvTouristDiscount = Utils.findRequiredViewAsType(source, R.id.tv_tourist_discount, "field 'tvTouristDiscount'", TextView.class);
    target.llTouristDiscount = Utils.findRequiredViewAsType(source, R.id.ll_tourist_discount, "field 'llTouristDiscount'", LinearLayout.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvActualPaid = Utils.findRequiredViewAsType(source, R.id.tv_actual_paid, "field 'tvActualPaid'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // This is the fourth and last view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_menu_list, "field 'llMenuList' and method 'onViewClicked'");
    target.llMenuList = Utils.castView(view, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
    menuListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnComment is bound as a field but gets no click listener here, unlike btnSign. Any handling
    // of its taps must be attached by the activity itself.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.llBasicCost = Utils.findRequiredViewAsType(source, R.id.ll_basic_cost, "field 'llBasicCost'", LinearLayout.class);
    target.llAdultCost = Utils.findRequiredViewAsType(source, R.id.ll_adult_cost, "field 'llAdultCost'", LinearLayout.class);
    target.llTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'llTotalCost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the field clears all use the same reference.
    // this.target is only nulled at the very end.
    T target = this.target;
    // A second call, or a call after the final line has run, throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity with no references into the old view
    // hierarchy. Activity code that reads these fields afterwards sees null.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.rlProductInfo = null;
    target.tvOrderStatus = null;
    target.llOrderInfo = null;
    target.tvOrderSn = null;
    target.tvOrderPrice = null;
    target.tvOrderDate = null;
    target.tvTuorDate = null;
    target.tvPeople = null;
    target.tvRemark = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvProductNamePay = null;
    target.tvProductPrice = null;
    target.tvProductNum = null;
    target.tvTotalPriceText = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.rlDiscount = null;
    target.tvShouldPriceText = null;
    target.tvShouldTotalPrice = null;
    target.btnSign = null;
    target.rlSign = null;
    target.rlServer = null;
    target.rlPhone = null;
    target.srl = null;
    target.rlLoadingLayout = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.rlLoadingFailed = null;
    target.tvPayDelay = null;
    target.tvFrontPay = null;
    target.rlFrontPay = null;
    target.tvActualPay = null;
    target.rlActualPay = null;
    target.tvPayBack = null;
    target.rlPayBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.popupGround = null;
    target.llPayDelay = null;
    target.rlTotal = null;
    target.rlNeedPay = null;
    target.tvWaitPay = null;
    target.rlWaitPayDingjin = null;
    target.tvWechat = null;
    target.tvPriceDetail = null;
    target.llChildCost = null;
    target.llDiscount = null;
    target.tvBasicCost = null;
    target.tvAdultCost = null;
    target.tvChildCost = null;
    target.tvDiscount = null;
    target.tvTouristDiscount = null;
    target.llTouristDiscount = null;
    target.tvNeedPay = null;
    target.tvActualPaid = null;
    target.tvTotalMoney = null;
    target.llMenuList = null;
    target.btnComment = null;
    target.llBasicCost = null;
    target.llAdultCost = null;
    target.llTotalCost = null;

    // Each listener captures the target, so removing it breaks the reference from the view back to
    // the activity. These ten fields cannot be null here: the constructor either set all ten or
    // threw before any unbind was possible.
    productInfoView.setOnClickListener(null);
    productInfoView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
    signView.setOnClickListener(null);
    signView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    // This is the same object as the popupGround field nulled above, reached through the private
    // copy kept for this purpose.
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
    menuListView.setOnClickListener(null);
    menuListView = null;

    // Done last so the null check above rejects any later call.
    this.target = null;
  }
}
