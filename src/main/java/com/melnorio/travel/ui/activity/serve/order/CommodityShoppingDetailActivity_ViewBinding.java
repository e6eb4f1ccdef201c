/*
 * Looks up the views of an order-detail layout inside a source view by resource id, stores each
 * one in a field of the target activity, and attaches debounced click listeners to seven of them
 * that forward to handler methods on that activity. The constructor does all binding in one pass
 * on the UI thread. unbind undoes it by nulling every bound field, detaching the seven listeners
 * and dropping the target. Construction must come first, and unbind may run only once, because the
 * second call finds the target already null.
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

public class CommodityShoppingDetailActivity_ViewBinding<T extends CommodityShoppingDetailActivity>
    implements Unbinder {
  /**
   * Bound activity; unbind compares it to null to detect an earlier unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the target's field is nulled
   * separately, so without this handle the listener could not be removed.
   */
  private View rlLoadingFailedView;

  private View btnCallView;

  private View btnRefundFeeView;

  private View btnCView;

  private View btnRefundOrAuView;

  private View btnPayView;

  private View btnStatusAView;

  /**
   * Every lookup is "required": if the layout lacks an id or the view has a different type, an
   * exception is thrown and construction stops there. For example, without R.id.tv_sn, fields
   * assigned before tvSn stay set and all later ones stay unassigned.
   */
  @UiThread
  public CommodityShoppingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is needed as both a field value and a
    // listener host.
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
    // The description names both the field and the handler method, so a lookup failure reports
    // which of the two bindings depends on this id.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    // Casts the view already found instead of searching the source a second time; the cast throws
    // if the view is not a RelativeLayout.
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    // Saved apart from the target field so the listener can still be cleared after unbind nulls
    // target.rlLoadingFailed.
    rlLoadingFailedView = view;
    // The debouncing listener suppresses rapid repeat clicks and calls doClick for a click that
    // gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so the view holds a reference to the
        // activity until unbind clears the listener.
        target.onFailed();
      }
    });
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpeName = Utils.findRequiredViewAsType(source, R.id.tv_spe_name, "field 'tvSpeName'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_freight_fee, "field 'tvFreightFee'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLogisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logistics_id, "field 'tvLogisticsId'", TextView.class);
    target.tvLogisticsText = Utils.findRequiredViewAsType(source, R.id.tv_logistics_text, "field 'tvLogisticsText'", TextView.class);
    target.tvMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tvMerchantPhone'", TextView.class);
    // Same find, cast, store and listen sequence as the loading-failed view; the call handler on
    // the target runs on a click.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCall'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCall();
      }
    });
    target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
    target.rvOrderCheck = Utils.findRequiredViewAsType(source, R.id.rv_order_check, "field 'rvOrderCheck'", RecyclerView.class);
    target.llOrderCheck = Utils.findRequiredViewAsType(source, R.id.ll_order_check, "field 'llOrderCheck'", LinearLayout.class);
    // Clicks on this button reach onRefundFeeOrC, and clicks on btn_c below reach the separate
    // onRefundC.
    view = Utils.findRequiredView(source, R.id.btn_refund_fee, "field 'btnRefundFee' and method 'onRefundFeeOrC'");
    target.btnRefundFee = Utils.castView(view, R.id.btn_refund_fee, "field 'btnRefundFee'", Button.class);
    btnRefundFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundFeeOrC();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_c, "field 'btnC' and method 'onRefundC'");
    target.btnC = Utils.castView(view, R.id.btn_c, "field 'btnC'", Button.class);
    btnCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundC();
      }
    });
    target.llRefundFeeOrC = Utils.findRequiredViewAsType(source, R.id.ll_refund_fee_or_c, "field 'llRefundFeeOrC'", LinearLayout.class);
    target.tvUnableRefund = Utils.findRequiredViewAsType(source, R.id.tv_unable_refund, "field 'tvUnableRefund'", TextView.class);
    // Handler names with a capital O, here and for btn_pay, must match the target's methods
    // exactly or this class will not compile.
    view = Utils.findRequiredView(source, R.id.btn_refund_or_au, "field 'btnRefundOrAu' and method 'OnRefundOr'");
    target.btnRefundOrAu = Utils.castView(view, R.id.btn_refund_or_au, "field 'btnRefundOrAu'", Button.class);
    btnRefundOrAuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRefundOr();
      }
    });
    target.llRefundOrAu = Utils.findRequiredViewAsType(source, R.id.ll_refund_or_au, "field 'llRefundOrAu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPay();
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    // Bound as a field only; no click listener is attached to this button here, so unbind has
    // nothing to detach for it.
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    // Last of the seven views that receive a listener; its handle feeds the listener cleanup in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_status_a, "field 'btnStatusA' and method 'onBtnStatus'");
    target.btnStatusA = Utils.castView(view, R.id.btn_status_a, "field 'btnStatusA'", Button.class);
    btnStatusAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStatus();
      }
    });
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fields be cleared through a variable that stays valid even after
    // this.target is nulled at the end.
    T target = this.target;
    // A second unbind, or one after a failed teardown, arrives with a null target and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field releases the activity's hold on the view hierarchy; any code on the
    // activity that reads these fields afterwards sees null.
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
    target.ivCommodity = null;
    target.tvName = null;
    target.tvSpeName = null;
    target.tvFreight = null;
    target.tvFreightFee = null;
    target.tvSn = null;
    target.tvConsignee = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvLogisticsId = null;
    target.tvLogisticsText = null;
    target.tvMerchantPhone = null;
    target.btnCall = null;
    target.tvMerchantAddress = null;
    target.rvOrderCheck = null;
    target.llOrderCheck = null;
    target.btnRefundFee = null;
    target.btnC = null;
    target.llRefundFeeOrC = null;
    target.tvUnableRefund = null;
    target.btnRefundOrAu = null;
    target.llRefundOrAu = null;
    target.btnPay = null;
    target.llPay = null;
    target.tvPayFee = null;
    target.btnComment = null;
    target.btnStatusA = null;
    target.rvLogistics = null;

    // Removing each listener drops the capture of the target from its view, which matters if the
    // views outlive the activity; the saved handles stay valid because they are not the nulled
    // target fields.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnRefundFeeView.setOnClickListener(null);
    btnRefundFeeView = null;
    btnCView.setOnClickListener(null);
    btnCView = null;
    btnRefundOrAuView.setOnClickListener(null);
    btnRefundOrAuView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnStatusAView.setOnClickListener(null);
    btnStatusAView = null;
    // Cleared last so that the guard above triggers on any later call.
    this.target = null;
  }
}
