/*
 * Looks up each view of the order-detail activity by resource id in a given root view and stores
 * it in the activity's matching field. It also routes clicks on five of those views (sights name,
 * notice, refund button, pay button and loading-failed panel) to the activity's methods. The
 * constructor does all binding at once, and unbind() undoes it by clearing the fields and
 * detaching the listeners. Call unbind() at most once per instance, because a second call throws.
 * The five private View fields hold the clickable views only so that unbind can reach them again.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

import com.melnorio.travel.R;

/**
 * Binds the views for an activity of type T; target stays non-null from construction until unbind,
 * which uses null to detect a repeated call.
 */
public class TicketSightsOrderDetailActivity_ViewBinding<T extends TicketSightsOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next four hold the views that got click listeners in the constructor, so
   * unbind can set those listeners back to null.
   */
  private View viewSightsName;

  private View viewNotice;

  private View viewRefund;

  private View viewPay;

  private View viewLoadingFailed;

  @UiThread
  public TicketSightsOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found first with a description naming both the
    // field and the click method, and then cast separately for the field.
    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    target.tvTakeName = Utils.findRequiredViewAsType(source, R.id.tv_take_name, "field 'tvTakeName'", TextView.class);
    target.tvTakeMobile = Utils.findRequiredViewAsType(source, R.id.tv_take_mobile, "field 'tvTakeMobile'", TextView.class);
    target.tvTakeIdentity = Utils.findRequiredViewAsType(source, R.id.tv_take_identity, "field 'tvTakeIdentity'", TextView.class);
    target.llTourist = Utils.findRequiredViewAsType(source, R.id.ll_tourist, "field 'llTourist'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sights_name, "field 'tvSightsName' and method 'setSightsDetail'");
    target.tvSightsName = Utils.castView(view, R.id.tv_sights_name, "field 'tvSightsName'", TextView.class);
    viewSightsName = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls setSightsDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSightsDetail();
      }
    });
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.tvReserveName = Utils.findRequiredViewAsType(source, R.id.tv_reserve_name, "field 'tvReserveName'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tvTicketNumber'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.llReserveDetail = Utils.findRequiredViewAsType(source, R.id.ll_reserve_detail, "field 'llReserveDetail'", LinearLayout.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.rvTourist = Utils.findRequiredViewAsType(source, R.id.rv_tourist, "field 'rvTourist'", RecyclerView.class);
    target.llTouristInfo = Utils.findRequiredViewAsType(source, R.id.ll_tourist_info, "field 'llTouristInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'setNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNotice();
      }
    });
    // viewLast is stored as a plain View, so no type check is made on it.
    target.viewLast = Utils.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'setLlRefund'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLlRefund();
      }
    });
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvBriefName = Utils.findRequiredViewAsType(source, R.id.tv_brief_name, "field 'tvBriefName'", TextView.class);
    target.tvBriefPrice = Utils.findRequiredViewAsType(source, R.id.tv_brief_price, "field 'tvBriefPrice'", TextView.class);
    target.tvBriefNumber = Utils.findRequiredViewAsType(source, R.id.tv_brief_number, "field 'tvBriefNumber'", TextView.class);
    target.rlBrief = Utils.findRequiredViewAsType(source, R.id.rl_brief, "field 'rlBrief'", RelativeLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.cbBrief = Utils.findRequiredViewAsType(source, R.id.cb_brief, "field 'cbBrief'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'setBtnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewPay = view;
    // Pay clicks go to the activity's setBtnPay. The button is stored both in the activity field
    // and in viewPay so its listener can be removed later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnPay();
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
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
    // A tap on the loading-failed panel calls the activity's setRlLoadingFailed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'setRlLoadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRlLoadingFailed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. The check throws before touching anything, so a
    // second call changes nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the activity's view fields are null, so activity code that runs after
    // unbinding must not use them.
    target.tvStatus = null;
    target.tvStatusHint = null;
    target.tvTakeName = null;
    target.tvTakeMobile = null;
    target.tvTakeIdentity = null;
    target.llTourist = null;
    target.tvSightsName = null;
    target.btnComment = null;
    target.tvReserveName = null;
    target.tvTravelTime = null;
    target.tvTicketNumber = null;
    target.tvUseType = null;
    target.llReserveDetail = null;
    target.tvReserveTime = null;
    target.tvPayType = null;
    target.tvPayFee = null;
    target.llOrderInfo = null;
    target.rvTourist = null;
    target.llTouristInfo = null;
    target.tvNotice = null;
    target.viewLast = null;
    target.btnRefund = null;
    target.llRefund = null;
    target.tvBriefName = null;
    target.tvBriefPrice = null;
    target.tvBriefNumber = null;
    target.rlBrief = null;
    target.tvFee = null;
    target.cbBrief = null;
    target.btnPay = null;
    target.llPay = null;
    target.refresh = null;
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

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbinding.
    viewSightsName.setOnClickListener(null);
    viewSightsName = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;

    // Cleared last, so that the null check at the top rejects any later call.
    this.target = null;
  }
}
