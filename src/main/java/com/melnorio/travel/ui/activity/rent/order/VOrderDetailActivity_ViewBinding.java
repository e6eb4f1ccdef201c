/*
 * Connects the vehicle order detail screen's layout to its activity, building on
 * MVPBaseActivity_ViewBinding, whose constructor runs first with the same target and source. Each
 * required view is looked up by id and stored in a field of the activity. Eight of these views
 * also get click listeners, and each one calls its own no-argument method on the activity, such as
 * toPay or cancelOrder. Those eight views are kept in private fields so unbind can detach the
 * listeners after it clears every activity field. Construct the binding on the UI thread once the
 * layout is inflated. Unbind hands off to the base class first, then clears this class's own
 * bindings.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class VOrderDetailActivity_ViewBinding<T extends VOrderDetailActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Clickable views held only for unbind. Product info goes to toShopDetail, violation info to
   * toViolationInfo, the violation dispose row to toViolationDispose, and the tick image to
   * onIvTick. The hint image goes to toTick, and the cancel, pay and pay-violation buttons go to
   * cancelOrder, toPay and toPayViolation.
   */
  private View productInfoView;

  private View violationInfoView;

  private View violationDisposeView;

  private View tickView;

  private View hintView;

  private View cancelView;

  private View payView;

  private View payViolationView;

  @UiThread
  public VOrderDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first on the same source, so its lookups finish, or throw, before any
    // lookup below.
    super(target, source);

    // Every lookup here throws if the id is missing or the view is not of the given class, so the
    // layout must contain all of these ids; an absent one fails at bind time, not at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // llBack is only stored here; this binding attaches no click listener to it, unlike the back
    // row on the car-type screen.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPayDelay = Utils.findRequiredViewAsType(source, R.id.tv_pay_delay, "field 'tvPayDelay'", TextView.class);
    target.llPayDelay = Utils.findRequiredViewAsType(source, R.id.ll_pay_delay, "field 'llPayDelay'", LinearLayout.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    // The view is fetched untyped because it is used twice: cast for the activity field, and kept
    // as productInfoView to own the listener.
    view = Utils.findRequiredView(source, R.id.rl_product_info, "field 'rlProductInfo' and method 'toShopDetail'");
    target.rlProductInfo = Utils.castView(view, R.id.rl_product_info, "field 'rlProductInfo'", RelativeLayout.class);
    productInfoView = view;
    // The library listener debounces rapid repeat taps. The product row ignores which view was
    // clicked and calls toShopDetail directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShopDetail();
      }
    });
    // Order status, number, prices, dates, days and stores are display fields only; none of them
    // gets a listener in this binding.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvTuorDate = Utils.findRequiredViewAsType(source, R.id.tv_tuor_date, "field 'tvTuorDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvReturnStore = Utils.findRequiredViewAsType(source, R.id.tv_return_store, "field 'tvReturnStore'", TextView.class);
    // rvExpense is bound only as a RecyclerView field; this binding sets no adapter or layout
    // manager on it.
    target.rvExpense = Utils.findRequiredViewAsType(source, R.id.rv_expense, "field 'rvExpense'", RecyclerView.class);
    target.tvCarreserveTotalfee = Utils.findRequiredViewAsType(source, R.id.tv_carreserve_totalfee, "field 'tvCarreserveTotalfee'", TextView.class);
    target.llOptional = Utils.findRequiredViewAsType(source, R.id.ll_optional, "field 'llOptional'", LinearLayout.class);
    target.tvOptionalPricecontent = Utils.findRequiredViewAsType(source, R.id.tv_optional_pricecontent, "field 'tvOptionalPricecontent'", TextView.class);
    target.tvOptionalPrice = Utils.findRequiredViewAsType(source, R.id.tv_optional_price, "field 'tvOptionalPrice'", TextView.class);
    target.llOptionalContent = Utils.findRequiredViewAsType(source, R.id.ll_optional_content, "field 'llOptionalContent'", LinearLayout.class);
    // The refund and deposit views, from llRefund through llDeposit, are plain fields with no
    // listeners.
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvCarderate = Utils.findRequiredViewAsType(source, R.id.tv_carderate, "field 'tvCarderate'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvSubmitdate = Utils.findRequiredViewAsType(source, R.id.tv_submitdate, "field 'tvSubmitdate'", TextView.class);
    target.llSubmitdate = Utils.findRequiredViewAsType(source, R.id.ll_submitdate, "field 'llSubmitdate'", LinearLayout.class);
    target.tvReturnfee = Utils.findRequiredViewAsType(source, R.id.tv_returnfee, "field 'tvReturnfee'", TextView.class);
    target.llReturnfee = Utils.findRequiredViewAsType(source, R.id.ll_returnfee, "field 'llReturnfee'", LinearLayout.class);
    target.tvReturndate = Utils.findRequiredViewAsType(source, R.id.tv_returndate, "field 'tvReturndate'", TextView.class);
    target.llReturndate = Utils.findRequiredViewAsType(source, R.id.ll_returndate, "field 'llReturndate'", LinearLayout.class);
    target.tvDepositremark = Utils.findRequiredViewAsType(source, R.id.tv_depositremark, "field 'tvDepositremark'", TextView.class);
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    // Most violation views are plain fields. Only tvViolationinfo and llViolationdispose, bound
    // below, also react to taps.
    target.llViolation = Utils.findRequiredViewAsType(source, R.id.ll_violation, "field 'llViolation'", LinearLayout.class);
    target.tvViolationfee = Utils.findRequiredViewAsType(source, R.id.tv_violationfee, "field 'tvViolationfee'", TextView.class);
    target.tvViolSubmitdate = Utils.findRequiredViewAsType(source, R.id.tv_viol_submitdate, "field 'tvViolSubmitdate'", TextView.class);
    target.llViolSubmitdate = Utils.findRequiredViewAsType(source, R.id.ll_viol_submitdate, "field 'llViolSubmitdate'", LinearLayout.class);
    target.tvViolReturnfee = Utils.findRequiredViewAsType(source, R.id.tv_viol_returnfee, "field 'tvViolReturnfee'", TextView.class);
    target.llViolReturnfee = Utils.findRequiredViewAsType(source, R.id.ll_viol_returnfee, "field 'llViolReturnfee'", LinearLayout.class);
    target.tvViolReturndate = Utils.findRequiredViewAsType(source, R.id.tv_viol_returndate, "field 'tvViolReturndate'", TextView.class);
    target.llViolReturndate = Utils.findRequiredViewAsType(source, R.id.ll_viol_returndate, "field 'llViolReturndate'", LinearLayout.class);
    target.tvViolRemark = Utils.findRequiredViewAsType(source, R.id.tv_viol_remark, "field 'tvViolRemark'", TextView.class);
    target.llViolationinfo = Utils.findRequiredViewAsType(source, R.id.ll_violationinfo, "field 'llViolationinfo'", LinearLayout.class);
    // The text view itself is the tap target here, so toViolationInfo runs on a tap on the text,
    // not on its surrounding llViolationinfo.
    view = Utils.findRequiredView(source, R.id.tv_violationinfo, "field 'tvViolationinfo' and method 'toViolationInfo'");
    target.tvViolationinfo = Utils.castView(view, R.id.tv_violationinfo, "field 'tvViolationinfo'", TextView.class);
    violationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toViolationInfo();
      }
    });
    // tvViolationdispose is display only; taps for toViolationDispose are taken by
    // llViolationdispose, the layout bound next.
    target.tvViolationdispose = Utils.findRequiredViewAsType(source, R.id.tv_violationdispose, "field 'tvViolationdispose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_violationdispose, "field 'llViolationdispose' and method 'toViolationDispose'");
    target.llViolationdispose = Utils.castView(view, R.id.ll_violationdispose, "field 'llViolationdispose'", LinearLayout.class);
    violationDisposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toViolationDispose();
      }
    });
    // A tap on ivTick calls onIvTick, while a tap on ivHint calls toTick. The two images drive
    // different handlers, so swapping their ids in the layout would swap their behaviour.
    view = Utils.findRequiredView(source, R.id.iv_tick, "field 'ivTick' and method 'onIvTick'");
    target.ivTick = Utils.castView(view, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    tickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvTick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'toTick'");
    target.ivHint = Utils.castView(view, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toTick();
      }
    });
    // Each of the three action buttons calls its own handler. btnComment, bound further down, gets
    // no listener in this binding.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancelOrder'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'toPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay();
      }
    });
    // The pay-violation button has a handler separate from btnPay, so the two payments never share
    // a click path.
    view = Utils.findRequiredView(source, R.id.btn_payviolation, "field 'btnPayviolation' and method 'toPayViolation'");
    target.btnPayviolation = Utils.castView(view, R.id.btn_payviolation, "field 'btnPayviolation'", Button.class);
    payViolationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPayViolation();
      }
    });
    // The sign, server and phone rows are bound as plain fields with no click handling here.
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    target.rlServer = Utils.findRequiredViewAsType(source, R.id.rl_server, "field 'rlServer'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // srl is a SwipeRefreshLayout. The loading views after it are fields only, so a tap on
    // rlLoadingFailed triggers nothing through this binding, unlike on the car-type screen.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // popupGround needs no cast, so it is looked up with findRequiredView and kept as a plain
    // View.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.activityVorderDetail = Utils.findRequiredViewAsType(source, R.id.activity_vorder_detail, "field 'activityVorderDetail'", LinearLayout.class);
    target.llTick = Utils.findRequiredViewAsType(source, R.id.ll_tick, "field 'llTick'", LinearLayout.class);
    // The last lookup. A failure at any earlier line throws before this one runs, so the
    // activity's fields are either all set or the binding fails.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
  }

  /**
   * this.target is read into a local before super.unbind(), so the clears below still reach the
   * activity even if the base class drops its reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This method makes no repeated-unbind check of its own; what a second call does depends
    // entirely on super.unbind().
    super.unbind();

    // Every field assigned in the constructor is nulled here in the same order, so the activity
    // holds no view references afterwards. A new binding added above needs a matching clear here.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.tvPayDelay = null;
    target.llPayDelay = null;
    target.tvAuth = null;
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
    target.tvDays = null;
    target.tvStore = null;
    target.tvReturnStore = null;
    target.rvExpense = null;
    target.tvCarreserveTotalfee = null;
    target.llOptional = null;
    target.tvOptionalPricecontent = null;
    target.tvOptionalPrice = null;
    target.llOptionalContent = null;
    target.llRefund = null;
    target.tvCarderate = null;
    target.tvDeposit = null;
    target.tvSubmitdate = null;
    target.llSubmitdate = null;
    target.tvReturnfee = null;
    target.llReturnfee = null;
    target.tvReturndate = null;
    target.llReturndate = null;
    target.tvDepositremark = null;
    target.llDeposit = null;
    target.llViolation = null;
    target.tvViolationfee = null;
    target.tvViolSubmitdate = null;
    target.llViolSubmitdate = null;
    target.tvViolReturnfee = null;
    target.llViolReturnfee = null;
    target.tvViolReturndate = null;
    target.llViolReturndate = null;
    target.tvViolRemark = null;
    target.llViolationinfo = null;
    target.tvViolationinfo = null;
    target.tvViolationdispose = null;
    target.llViolationdispose = null;
    target.ivTick = null;
    target.ivHint = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnPayviolation = null;
    target.rlSign = null;
    target.rlServer = null;
    target.rlPhone = null;
    target.srl = null;
    target.popupGround = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.activityVorderDetail = null;
    target.llTick = null;
    target.btnComment = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target; a view kept alive elsewhere would otherwise keep the activity reachable.
    productInfoView.setOnClickListener(null);
    productInfoView = null;
    violationInfoView.setOnClickListener(null);
    violationInfoView = null;
    violationDisposeView.setOnClickListener(null);
    violationDisposeView = null;
    tickView.setOnClickListener(null);
    tickView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
    // The last listener-owning view is cleared, so after unbind this binding holds no view
    // references of its own.
    payViolationView.setOnClickListener(null);
    payViolationView = null;
  }
}
