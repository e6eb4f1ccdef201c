/*
 * Binds the views of an order detail screen onto an activity's fields and routes the clicks of ten
 * of those views to one handler on that activity, then undoes both in unbind. The constructor
 * looks up each id under a source view, casts it to the field's widget type and assigns it to the
 * target. For clickable ids it also keeps the view in a private field and attaches a click
 * listener. unbind nulls every target field, detaches those listeners and forgets the target, so
 * it can run only once after construction, and a second call fails.
 */
package com.melnorio.travel.mall.ui.activity.order;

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

import com.melnorio.mall.R;

/**
 * Generic over the activity type so a subclass of MallOrderDetailActivity can be bound by the same
 * code; it writes the target's fields directly, so those fields must be visible from this package.
 */
public class MallOrderDetailActivity_ViewBinding<T extends MallOrderDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value means the bindings
     * were already released, which unbind checks. It is protected so a subclass binding can reach
     * the same activity.
     */
    protected T target;

    /**
     * The ten views below are kept only so unbind can remove the click listeners set on them. They
     * are the same objects as the matching target fields, which unbind nulls first, so without
     * these copies the listeners could no longer be reached.
     */
    private View viewLlBack;
    private View viewLlMore;
    private View viewRlLoadingFailed;
    private View viewBtnPay;
    private View viewBtnReceive;
    private View viewTvShopName;
    private View viewBtnCall;
    private View viewLlPostInfo;
    private View viewTvFeeList;
    private View viewRlOrderFeeList;

    /**
     * Needs a fully inflated source view: every lookup is required, so Butter Knife throws an
     * IllegalStateException naming the field when an id is missing, and castView throws when a
     * view has another widget type. The quoted descriptions only feed those error messages.
     */
    @UiThread
    public MallOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable for the clickable views, which need both the typed field and the
        // raw View so a listener can be attached and the view stored.
        View view;
        // One-step lookups are used for views that only need a typed field and get no listener;
        // they are not stored separately because unbind has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable ids take two steps: find the untyped view, then cast it for the field, so the
        // same object can be stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been dispatched, so a quick double tap calls the handler once. Each anonymous listener
        // captures the final target parameter and this binding, which is why unbind must clear
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call this same method and pass the clicked view, so the view
                // passed in is the only thing that tells which one was tapped.
                target.onViewClicked(v);
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        viewLlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
        target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // Of the loading views only this failure panel takes clicks; loadingBar and loadingLayout
        // above are bound as plain fields.
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onViewClicked'");
        target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
        viewBtnReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tvRealPayMoney'", TextView.class);
        target.tvRealF = Utils.findRequiredViewAsType(source, R.id.tv_real_f, "field 'tvRealF'", TextView.class);
        // A TextView is made clickable here; its listener sends taps on the shop name to the same
        // handler as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onViewClicked'");
        target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        viewTvShopName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // RecyclerView fields are bound only as views; this binding sets no adapter or layout
        // manager on them.
        target.rvCommodityInfo = Utils.findRequiredViewAsType(source, R.id.rv_commodity_info, "field 'rvCommodityInfo'", RecyclerView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvLogisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logistics_id, "field 'tvLogisticsId'", TextView.class);
        target.tvLogisticsTextTip = Utils.findRequiredViewAsType(source, R.id.tv_logistics_text_tip, "field 'tvLogisticsTextTip'", TextView.class);
        target.tvLogisticsText = Utils.findRequiredViewAsType(source, R.id.tv_logistics_text, "field 'tvLogisticsText'", TextView.class);
        target.tvLogisticsRemark = Utils.findRequiredViewAsType(source, R.id.tv_logistics_remark, "field 'tvLogisticsRemark'", TextView.class);
        target.tvMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tvMerchantPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
        viewBtnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMerchantAddress = Utils.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_order_msg, "field 'tvOrderMsg'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
        target.tvOrderPostTime = Utils.findRequiredViewAsType(source, R.id.tv_order_post_time, "field 'tvOrderPostTime'", TextView.class);
        target.tvOrderReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_order_receive_time, "field 'tvOrderReceiveTime'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPostTip = Utils.findRequiredViewAsType(source, R.id.tv_post_tip, "field 'tvPostTip'", TextView.class);
        target.rlPostInfo = Utils.findRequiredViewAsType(source, R.id.rl_post_info, "field 'rlPostInfo'", RelativeLayout.class);
        target.ivPostArrow = Utils.findRequiredViewAsType(source, R.id.iv_post_arrow, "field 'ivPostArrow'", ImageView.class);
        target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_post_info, "field 'llPostInfo' and method 'onViewClicked'");
        target.llPostInfo = Utils.castView(view, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
        viewLlPostInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with findRequiredView and no cast, so the field takes the view as found; changing
        // the field to a specific widget type would need the AsType lookup for a mismatch to be
        // caught at bind time.
        target.vPostLine = Utils.findRequiredView(source, R.id.v_post_line, "field 'vPostLine'");
        target.llPostDetail = Utils.findRequiredViewAsType(source, R.id.ll_post_detail, "field 'llPostDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fee_list, "field 'tvFeeList' and method 'onViewClicked'");
        target.tvFeeList = Utils.castView(view, R.id.tv_fee_list, "field 'tvFeeList'", TextView.class);
        viewTvFeeList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
        target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
        target.tvCommodityTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_money, "field 'tvCommodityTotalMoney'", TextView.class);
        target.rvOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rv_order_fee_list, "field 'rvOrderFeeList'", RecyclerView.class);
        target.llOrderFee = Utils.findRequiredViewAsType(source, R.id.ll_order_fee, "field 'llOrderFee'", LinearLayout.class);
        target.tvPostTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_post_total_money, "field 'tvPostTotalMoney'", TextView.class);
        target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
        target.tvPostMoney = Utils.findRequiredViewAsType(source, R.id.tv_post_money, "field 'tvPostMoney'", TextView.class);
        target.llPostFee = Utils.findRequiredViewAsType(source, R.id.ll_post_fee, "field 'llPostFee'", LinearLayout.class);
        target.tvCouponTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_money, "field 'tvCouponTotalMoney'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.llCouponFee = Utils.findRequiredViewAsType(source, R.id.ll_coupon_fee, "field 'llCouponFee'", LinearLayout.class);
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        target.tvPayMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_system_tip, "field 'tvPayMoneySystemTip'", TextView.class);
        target.llRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'llRealMoney'", LinearLayout.class);
        target.llOrderFeeList = Utils.findRequiredViewAsType(source, R.id.ll_order_fee_list, "field 'llOrderFeeList'", LinearLayout.class);
        // Both this panel and tvFeeList are clickable and share the handler, while llOrderFeeList
        // and rvOrderFeeList near them are bound without listeners.
        view = Utils.findRequiredView(source, R.id.rl_order_fee_list, "field 'rlOrderFeeList' and method 'onViewClicked'");
        target.rlOrderFeeList = Utils.castView(view, R.id.rl_order_fee_list, "field 'rlOrderFeeList'", RelativeLayout.class);
        viewRlOrderFeeList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null test and the field clearing use one reference; the
        // instance field itself is nulled only at the end.
        T target = this.target;
        // Guard against a second call: after the first unbind this.target is null, so calling
        // again throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity stops holding views after this call; code in the
        // activity that touches these fields afterwards sees null.
        target.tvTitle = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.ivShoppingTrolley = null;
        target.llShoppingTrolley = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.tvPayFee = null;
        target.btnPay = null;
        target.llPay = null;
        target.btnReceive = null;
        target.tvOrderStatus = null;
        target.tvRealPayMoney = null;
        target.tvRealF = null;
        target.tvShopName = null;
        target.rvCommodityInfo = null;
        target.tvConsignee = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvLogisticsId = null;
        target.tvLogisticsTextTip = null;
        target.tvLogisticsText = null;
        target.tvLogisticsRemark = null;
        target.tvMerchantPhone = null;
        target.btnCall = null;
        target.tvMerchantAddress = null;
        target.tvOrderInfo = null;
        target.tvOrderSn = null;
        target.tvOrderMsg = null;
        target.tvOrderCreateTime = null;
        target.tvOrderPayTime = null;
        target.tvOrderPostTime = null;
        target.tvOrderReceiveTime = null;
        target.tvOrderTime = null;
        target.tvPostTip = null;
        target.rlPostInfo = null;
        target.ivPostArrow = null;
        target.llPost = null;
        target.llPostInfo = null;
        target.vPostLine = null;
        target.llPostDetail = null;
        target.tvFeeList = null;
        target.tvRealMoneySystemTip = null;
        target.tvCommodityType = null;
        target.tvCommodityTotalMoney = null;
        target.rvOrderFeeList = null;
        target.llOrderFee = null;
        target.tvPostTotalMoney = null;
        target.tvPostName = null;
        target.tvPostMoney = null;
        target.llPostFee = null;
        target.tvCouponTotalMoney = null;
        target.tvCouponName = null;
        target.tvCouponMoney = null;
        target.llCouponFee = null;
        target.tvRealMoney = null;
        target.tvPayMoneySystemTip = null;
        target.llRealMoney = null;
        target.llOrderFeeList = null;
        target.rlOrderFeeList = null;

        // Listeners are removed through the stored views because the matching target fields are
        // already null. Each listener references the target and this binding, so leaving it would
        // keep them reachable for as long as the view lives. Each stored view is dropped right
        // after.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlMore.setOnClickListener(null);
        viewLlMore = null;
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        viewBtnReceive.setOnClickListener(null);
        viewBtnReceive = null;
        viewTvShopName.setOnClickListener(null);
        viewTvShopName = null;
        viewBtnCall.setOnClickListener(null);
        viewBtnCall = null;
        viewLlPostInfo.setOnClickListener(null);
        viewLlPostInfo = null;
        viewTvFeeList.setOnClickListener(null);
        viewTvFeeList = null;
        viewRlOrderFeeList.setOnClickListener(null);
        viewRlOrderFeeList = null;

        // Cleared last so a repeat call hits the guard above, and so the binding no longer
        // references the activity.
        this.target = null;
    }
}
