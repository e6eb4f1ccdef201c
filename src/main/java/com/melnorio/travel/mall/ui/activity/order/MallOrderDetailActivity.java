/*
 * Shows the full detail of one mall shopping order and lets the user act on it. The order id comes
 * from the launching intent, and onResume reloads the detail every time the screen returns to the
 * front. Each successful load goes through bindOrderDetail. It refills detailList, which both the
 * commodity adapter and the fee adapter share, then sets the status text, the logistics block, the
 * optional date rows and the bottom buttons, and last calls updateFeeInfo. The click handler and
 * the per-item listeners read the state that binding leaves behind (orderStatus, poiId,
 * shopTelephone, logisticsId, orderDetail) to open the pay, receipt, shop, call, logistics, refund
 * and chat screens. A sticky RxBus subscription swaps the customer service icon according to the
 * unread message count.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.PlaneOrderSubmitVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.logistics.LogisticsInfoDetailActivity;
import com.melnorio.library.ui.activity.pay.OrderPayActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.bean.MallOrderCommodityStatusEnum;
import com.melnorio.travel.mall.bean.MallOrderStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi.MallApiFactory;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.mall.ui.activity.mall.ShopActivity;
import com.melnorio.travel.mall.ui.activity.refund.ConsultHistoryActivity;
import com.melnorio.travel.mall.ui.activity.refund.MallOrderRefundActivity;
import com.melnorio.travel.mall.ui.activity.refund.RefundTypeSelectActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The view fields below are injected by ButterKnife in onCreate, so they are null until that bind
 * has run.
 */
public class MallOrderDetailActivity extends BaseActivity {

    /**
     * Intent key for the order id, used both when reading this activity's own intent and when
     * opening LogisticsPackageListActivity.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    /**
     * View ids come from the travel module's R class, while the layout, strings and drawables come
     * from the mall R class; both must define matching ids for the bind to succeed.
     */
    @BindView(com.melnorio.travel.R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(com.melnorio.travel.R.id.iv_post_arrow)
    ImageView ivPostArrow;
    @BindView(com.melnorio.travel.R.id.tv_post_money)
    TextView tvPostMoney;
    @BindView(com.melnorio.travel.R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(com.melnorio.travel.R.id.tv_logistics_id)
    TextView tvLogisticsId;
    @BindView(com.melnorio.travel.R.id.rl_post_info)
    RelativeLayout rlPostInfo;
    @BindView(com.melnorio.travel.R.id.tv_merchant_phone)
    TextView tvMerchantPhone;
    @BindView(com.melnorio.travel.R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(com.melnorio.travel.R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(com.melnorio.travel.R.id.tv_order_receive_time)
    TextView tvOrderReceiveTime;
    @BindView(com.melnorio.travel.R.id.tv_order_post_time)
    TextView tvOrderPostTime;
    @BindView(com.melnorio.travel.R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(com.melnorio.travel.R.id.tv_order_msg)
    TextView tvOrderMsg;
    @BindView(com.melnorio.travel.R.id.tv_commodity_total_money)
    TextView tvCommodityTotalMoney;
    /**
     * Tapping this label opens the fee breakdown overlay (rlOrderFeeList) with a slide-in
     * animation.
     */
    @BindView(com.melnorio.travel.R.id.tv_fee_list)
    TextView tvFeeList;
    /**
     * Freight line under the paid amount; it is hidden when freight is zero or less.
     */
    @BindView(com.melnorio.travel.R.id.tv_real_f)
    TextView tvRealF;
    @BindView(com.melnorio.travel.R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(com.melnorio.travel.R.id.tv_coupon_total_money)
    TextView tvCouponTotalMoney;
    @BindView(com.melnorio.travel.R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(com.melnorio.travel.R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(com.melnorio.travel.R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(com.melnorio.travel.R.id.tv_address)
    TextView tvAddress;
    @BindView(com.melnorio.travel.R.id.tv_post_name)
    TextView tvPostName;
    @BindView(com.melnorio.travel.R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(com.melnorio.travel.R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(com.melnorio.travel.R.id.ll_coupon_fee)
    LinearLayout llCouponFee;
    /**
     * Heading of the logistics row; its text switches between multi-package, no-logistics and
     * single-tracking-number forms.
     */
    @BindView(com.melnorio.travel.R.id.tv_post_tip)
    TextView tvPostTip;
    @BindView(com.melnorio.travel.R.id.rv_commodity_info)
    RecyclerView rvCommodityInfo;
    @BindView(com.melnorio.travel.R.id.rv_order_fee_list)
    RecyclerView rvOrderFeeList;
    /**
     * Confirm-receipt button, shown only for orders waiting to be received.
     */
    @BindView(com.melnorio.travel.R.id.btn_receive)
    Button btnReceive;
    @BindView(com.melnorio.travel.R.id.btn_pay)
    Button btnPay;
    @BindView(com.melnorio.travel.R.id.textView2)
    TextView textView2;
    @BindView(com.melnorio.travel.R.id.tv_pay_money_system_tip)
    TextView tvPayMoneySystemTip;
    @BindView(com.melnorio.travel.R.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(com.melnorio.travel.R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(com.melnorio.travel.R.id.ll_post_detail)
    LinearLayout llPostDetail;
    @BindView(com.melnorio.travel.R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;
    @BindView(com.melnorio.travel.R.id.ll_post)
    LinearLayout llPost;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.melnorio.travel.R.id.ll_more)
    LinearLayout llMore;
    @BindView(com.melnorio.travel.R.id.tv_logistics_text_tip)
    TextView tvLogisticsTextTip;
    @BindView(com.melnorio.travel.R.id.tv_logistics_text)
    TextView tvLogisticsText;
    /**
     * Divider drawn with the logistics block; it is shown and hidden together with llPost and
     * llPostDetail.
     */
    @BindView(com.melnorio.travel.R.id.v_post_line)
    View vPostLine;
    @BindView(com.melnorio.travel.R.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    /**
     * Full-screen overlay holding the fee breakdown; tapping it hides it again.
     */
    @BindView(com.melnorio.travel.R.id.rl_order_fee_list)
    RelativeLayout rlOrderFeeList;
    @BindView(com.melnorio.travel.R.id.ll_order_fee)
    LinearLayout llOrderFee;
    @BindView(com.melnorio.travel.R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(com.melnorio.travel.R.id.ll_real_money)
    LinearLayout llRealMoney;
    /**
     * Container of the pay button, shown only for orders waiting for payment.
     */
    @BindView(com.melnorio.travel.R.id.ll_pay)
    LinearLayout llPay;
    @BindView(com.melnorio.travel.R.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(com.melnorio.travel.R.id.iv_more)
    ImageView ivMore;
    @BindView(com.melnorio.travel.R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(com.melnorio.travel.R.id.ll_post_fee)
    LinearLayout llPostFee;
    @BindView(com.melnorio.travel.R.id.btn_call)
    Button btnCall;
    /**
     * Panel inside the overlay that gets the slide-in and slide-out animations.
     */
    @BindView(com.melnorio.travel.R.id.ll_order_fee_list)
    LinearLayout llOrderFeeList;
    @BindView(com.melnorio.travel.R.id.tv_logistics_remark)
    TextView tvLogisticsRemark;
    @BindView(com.melnorio.travel.R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(com.melnorio.travel.R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(com.melnorio.travel.R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(com.melnorio.travel.R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(com.melnorio.travel.R.id.tv_phone)
    TextView tvPhone;
    @BindView(com.melnorio.travel.R.id.tv_post_total_money)
    TextView tvPostTotalMoney;
    @BindView(com.melnorio.travel.R.id.tv_real_pay_money)
    TextView tvRealPayMoney;
    @BindView(com.melnorio.travel.R.id.tv_shop_name)
    TextView tvShopName;

    /**
     * Request code whose RESULT_OK reply carries an updated order detail under the "vo" extra; it
     * is bound without a network call.
     */
    public static final int REQUEST_ORDER_UPDATE = 200;
    /**
     * Request code that triggers a full reload when the result is RESULT_CANCELED.
     */
    public static final int REQUEST_ORDER_REFRESH = 201;

    /**
     * Starts as the intent extra, then bindOrderDetail replaces it with the loaded detail's id, so
     * later pay and receipt calls use the server's id.
     */
    private String orderId;
    /**
     * Tracking id for the single-package logistics screen. It is set only when a single-package
     * order has a real tracking id and the order is not waiting to be posted; otherwise it keeps
     * its previous value (null at first).
     */
    private String logisticsId;
    /**
     * Shop phone passed to the call dialog; it is null until the first successful load.
     */
    private String shopTelephone;
    /**
     * In-flight detail request. It is cancelled before each new load and in onDestroy, so only the
     * latest response binds to the views.
     */
    private Subscription detailSubscription;
    /**
     * Status of the last bound order. The refund click reads it to choose the refund route, and
     * the bottom-button switch uses it.
     */
    private MallOrderStatusEnum orderStatus;
    /**
     * Shop id sent to ShopActivity as a string; before the first load it is 0, so the extra would
     * be "0".
     */
    private long poiId;
    /**
     * Last unread chat count read by the sticky event handler; only zero versus non-zero matters.
     */
    private int unReadMsgCount;
    /**
     * Sticky bus subscription. It is registered with RxSubscriptions in initViews and removed in
     * onDestroy.
     */
    private Subscription stickySubscription;
    /**
     * The one list instance shared by commodityAdapter and feeAdapter. It is refilled in place so
     * that both adapters keep seeing the same data, so it must never be reassigned.
     */
    private ArrayList<CommodityShoppingOrderDetailVO.DetailVOSBean> detailList = new ArrayList<>();
    private CommonAdapter<CommodityShoppingOrderDetailVO.DetailVOSBean> commodityAdapter;
    /**
     * Last bound detail; it is null before the first success. The logistics click checks it, and
     * confirmReceiveOrder reads the shop id from it.
     */
    private CommodityShoppingOrderDetailVO orderDetail;
    private CommonAdapter<CommodityShoppingOrderDetailVO.DetailVOSBean> feeAdapter;

    /**
     * Order matters: the layout must be set before ButterKnife binds, the bind must finish before
     * initViews touches the views, and the order id must be read before onResume starts the first
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_detail);
        ButterKnife.bind(this);
        // Hands the content root view to the base class workaround routine.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        readOrderIdFromIntent();
        initViews();
    }

    /**
     * Reloading here, not in onCreate, makes the detail refresh each time the activity comes back
     * to the foreground, including after the pay, refund and logistics screens it opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    /**
     * Cancelling the pending detail request stops its callbacks from touching views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        RxSubscriptions.remove(stickySubscription);
    }

    /**
     * Dispatch is done on view.getId() against R ids, so a view listed in the annotation does
     * nothing unless a matching branch exists below.
     */
    @OnClick({2131493182,
            2131493563,
            2131493350,
            2131492920,
            2131492922,
            2131493682,
            2131492901,
            2131493231,
            2131493357,
            2131493212})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_fee_list) {
            // Shows the overlay first, then gives the inner panel the slide-in animation from
            // AnimationUtil.
            rlOrderFeeList.setVisibility(View.VISIBLE);
            // 列表动画
            llOrderFeeList.setAnimation(AnimationUtil.moveToViewLocation());
        } else if (id == R.id.rl_loading_failed) {
            // The failure layout doubles as a retry button and starts a new load.
            loadOrderDetail();
        } else if (id == R.id.btn_pay) {
            // Uses the current orderId, which after a load is the detail's own id.
            requestPayment(orderId);
        } else if (id == R.id.btn_receive) {
            showConfirmReceiveDialog(orderId);
        } else if (id == R.id.tv_shop_name) {
            // Opens the shop page for the order's shop, identified by poiId converted to a string.
            Intent intent2Shop = new Intent();
            intent2Shop.setClass(getContext(), ShopActivity.class);
            intent2Shop.putExtra(ShopActivity.SHOP_ID_EXTRA, String.valueOf(poiId));
            startActivity(intent2Shop);
        } else if (id == R.id.btn_call) {
            PhoneCallUtil.doPhoneDialog(this, shopTelephone);
        } else if (id == R.id.ll_post_info) {
            // With more than one package it opens the package list keyed by order id. With a
            // single package that has a tracking number it opens the logistics detail using
            // logisticsId. In every other case, including before the first load, nothing happens.
            Intent intent = new Intent();
            if (orderDetail != null) {
                if (orderDetail.getLogisticsCount() > 1) {
                    intent.setClass(this, LogisticsPackageListActivity.class);
                    intent.putExtra(EXTRA_ORDER_ID, orderId);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(orderDetail.getLogisticsSn())) {
                    intent.setClass(this, LogisticsInfoDetailActivity.class);
                    intent.putExtra("logisticsId", logisticsId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.rl_order_fee_list) {
            // Tapping the dimmed overlay closes the fee breakdown and plays the slide-to-bottom
            // animation on the panel.
            rlOrderFeeList.setVisibility(View.GONE);
            llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
        } else if (id == R.id.ll_more) {
            // The top-right service button opens the chat screen through ChatStartHelper.
            ChatStartHelper.toChat(getContext());
        }
    }

    /**
     * Sets the title and the service icon, subscribes to unread message events, then builds both
     * lists over the shared detailList.
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.order_title_detail_name));
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.icon_service_white_nor);
        // 监听消息接收
        stickySubscription = RxBus.getDefault().toObservableSticky(MsgPointCommand.class)
                .subscribe(new Action1<MsgPointCommand>() {
                    @Override
                    public void call(MsgPointCommand msgPointEvent) {
                        onMsgPointEvent(msgPointEvent);
                    }

                    // The event's content is ignored: the count is read again from
                    // ChatStartHelper. Both branches keep llMore visible and only swap the icon,
                    // using the _pre image when the count is non-zero.
                    public void onMsgPointEvent(MsgPointCommand event) {
                        unReadMsgCount = ChatStartHelper.getUnReadMsg(getContext());
                        if (unReadMsgCount != 0) {
                            llMore.setVisibility(View.VISIBLE);
                            ivMore.setImageResource(R.mipmap.icon_service_white_pre);
                        } else {
                            llMore.setVisibility(View.VISIBLE);
                            ivMore.setImageResource(R.mipmap.icon_service_white_nor);
                        }
                    }
                });
        // Registered here so that onDestroy can remove it through RxSubscriptions.
        RxSubscriptions.add(stickySubscription);
        //初始化RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodityInfo.setLayoutManager(mLayoutManager);
        // The item layout is shared with other order screens, which is why the binder shows only
        // the commodity part and hides the submit-order and order-list sections.
        commodityAdapter = new CommonAdapter<CommodityShoppingOrderDetailVO.DetailVOSBean>(this, detailList,
                R.layout.item_order_submit_child) {
            @Override
            protected void convert(ViewHolder holder, CommodityShoppingOrderDetailVO.DetailVOSBean detailVO, int position) {
                bindCommodityItem(holder, detailVO, position);
            }

            // Decides the per-item status and action views. Only items with an amount above zero
            // get an action, chosen in this priority: refund, then sales return, then negotiation
            // history, else none. Items with amount 0 or less leave the status and action views as
            // they were.
            protected void bindCommodityItem(ViewHolder holder, final CommodityShoppingOrderDetailVO.DetailVOSBean detailVO, int i) {
                holder.getView(R.id.rl_commodity_info).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_submit_order).setVisibility(View.GONE);
                holder.getView(R.id.ll_order_list).setVisibility(View.GONE);
                // Loads the product image with a placeholder, cropped to fill the image view.
                Glide.with(MallOrderDetailActivity.this)
                        .load(detailVO.getImageUrl()).centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv_commodity));
                if (!TextUtils.isEmpty(detailVO.getName())) {
                    holder.setText(R.id.tv_commodity_name, detailVO.getName());
                }
                if (!TextUtils.isEmpty(detailVO.getSpecification())) {
                    // Builds the spec and quantity label; for example, a specification of "Red"
                    // and a total of 2 gives "Red X 2". It is skipped when the specification is
                    // empty.
                    holder.setText(R.id.tv_commodity_type, (detailVO.getSpecification()) + " X " + detailVO.getTotal());
                }
                if (detailVO.getAmount() > 0f) {
                    holder.setText(R.id.tv_price, String.format(getString(R.string.order_money),
                            FloatUtil.floatToPriceString(detailVO.getAmount())));
                    // For a refundable item the status text is hidden and the action text becomes
                    // the refund label.
                    if (detailVO.isRefund()) {
                        holder.getView(R.id.tv_commodity_status).setVisibility(View.GONE);
                        holder.getView(R.id.tv_commodity_operation).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_commodity_operation, getString(R.string.order_refund_name));
                        holder.getView(R.id.tv_commodity_operation).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // Orders waiting for receipt go to the refund type chooser. Every
                                // other status goes straight to MallOrderRefundActivity in refund
                                // mode. The id passed in both cases is the item's id, not the
                                // order's.
                                if (orderStatus == MallOrderStatusEnum.ORDER_WAIT_RECEIVE) {///若为待收货订单使用 退款入口
                                    intent.setClass(MallOrderDetailActivity.this, RefundTypeSelectActivity.class);
                                    intent.putExtra("orderId", String.valueOf(detailVO.getId()));
                                    startActivity(intent);
                                } else {//若为其他状态跳转 售后申请
                                    intent.setClass(MallOrderDetailActivity.this, MallOrderRefundActivity.class);
                                    intent.putExtra("orderId", String.valueOf(detailVO.getId()));
                                    intent.putExtra("isRefund", true);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else if (detailVO.isSalesReturn()) {
                        holder.getView(R.id.tv_commodity_status).setVisibility(View.GONE);
                        holder.getView(R.id.tv_commodity_operation).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_commodity_operation, getString(R.string.order_return_sales_name));
                        holder.getView(R.id.tv_commodity_operation).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(MallOrderDetailActivity.this, MallOrderRefundActivity.class);
                                intent.putExtra("orderId", String.valueOf(detailVO.getId()));
                                intent.putExtra("isRefund", false);
                                startActivity(intent);
                            }
                        });
                    } else if (detailVO.isHasNegotiation()) {
                        holder.getView(R.id.tv_commodity_operation).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_commodity_operation, getString(R.string.order_consult_history));

                        if (!TextUtils.isEmpty(detailVO.getStatus())) {
                            // ORDER_OTHER_STATUS hides the status text; every other mapped status
                            // shows the server's status text.
                            final MallOrderCommodityStatusEnum commodityStatus = MallOrderCommodityStatusEnum.getOrderCommodityStatus(detailVO.getStatus());
                            switch (commodityStatus) {
                                case ORDER_OTHER_STATUS:
                                    holder.getView(R.id.tv_commodity_status).setVisibility(View.GONE);
                                    break;
                                default:
                                    holder.getView(R.id.tv_commodity_status).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tv_commodity_status, detailVO.getStatusText());
                                    break;
                            }
                            holder.getView(R.id.tv_commodity_operation).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(MallOrderDetailActivity.this, ConsultHistoryActivity.class);
                                    intent.putExtra("shoppingOrderId", String.valueOf(detailVO.getId()));
                                    intent.putExtra("canArbitrationFlag", detailVO.isArbitration());
                                    // Compares codes rather than enum identity. Only an
                                    // agreed-return item gets canPostBackFlag; otherwise the extra
                                    // is left out entirely.
                                    if (commodityStatus.getCode().equals(MallOrderCommodityStatusEnum.ORDER_AGREE_RETURNS.getCode())) {
                                        intent.putExtra("canPostBackFlag", true);
                                    }
                                    // The return tracking id and code extras are added only when
                                    // non-empty, so the history screen can tell whether a return
                                    // parcel exists.
                                    if (!TextUtils.isEmpty(detailVO.getReturnLogisticsId())) {
                                        intent.putExtra("logisticsSn", detailVO.getReturnLogisticsId());
                                    }
                                    if (!TextUtils.isEmpty(detailVO.getReturnLogisticsCode())) {
                                        intent.putExtra("logisticsCode", detailVO.getReturnLogisticsCode());
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        holder.getView(R.id.tv_commodity_status).setVisibility(View.GONE);
                        holder.getView(R.id.tv_commodity_operation).setVisibility(View.GONE);
                    }
                }
                // The "not supported" badge depends only on isCanReturn, independent of the amount
                // check above.
                if (!detailVO.isCanReturn()) {
                    holder.getView(R.id.tv_not_support_refund).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_not_support_refund).setVisibility(View.GONE);
                }
                // The listener is attached to every item, but it can only fire while the badge is
                // visible.
                holder.getView(R.id.tv_not_support_refund).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 提示该商品不支持退款
                        showNoRefundDialog();
                    }
                });
            }
        };
        rvCommodityInfo.setAdapter(commodityAdapter);
        // Maps the tapped position back into detailList and opens the product page by the item's
        // shoppingId.
        commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(MallOrderDetailActivity.this, CommodityDetailActivity.class);
                intent.putExtra("specialtyId", String.valueOf(detailList.get(position).getShoppingId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // Must run after commodityAdapter is set up, because both adapters wrap the same
        // detailList.
        initOrderFeeList();
    }

    /**
     * 初始化 费用列表
     */
    private void initOrderFeeList() {
        //初始化RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFeeList.setLayoutManager(mLayoutManager);
        // A second adapter over the same detailList, so it needs its own notifyDataSetChanged
        // after each refill (done in updateFeeInfo).
        feeAdapter = new CommonAdapter<CommodityShoppingOrderDetailVO.DetailVOSBean>(this, detailList,
                R.layout.item_order_fee_list) {
            @Override
            protected void convert(ViewHolder holder, CommodityShoppingOrderDetailVO.DetailVOSBean detailVO, int position) {
                bindFeeItem(holder, detailVO, position);
            }

            protected void bindFeeItem(ViewHolder holder, CommodityShoppingOrderDetailVO.DetailVOSBean detailVO, int i) {
                // Shows the name followed by the specification in parentheses for each item.
                holder.setText(R.id.tv_commodity_name, detailVO.getName() + "(" + detailVO.getSpecification() + ")");
                // Joins the formatted unit price, "x" and the quantity with no spaces, for example
                // a price string then "x2".
                holder.setText(R.id.tv_commodity_money, String.format(
                        "%s%s%s", FloatUtil.floatToPriceString(detailVO.getPrice()), "x", detailVO.getTotal()));
            }
        };
        rvOrderFeeList.setAdapter(feeAdapter);
    }

    /**
     * 更新费用列表
     */
    private void updateFeeInfo(CommodityShoppingOrderDetailVO orderDetail) {
        rvOrderFeeList.setVisibility(View.VISIBLE);
        llOrderFee.setVisibility(View.GONE);
        llPostFee.setVisibility(View.VISIBLE);
        llRealMoney.setVisibility(View.VISIBLE);
        tvCommodityType.setText(getString(R.string.destination_f_specialty));
        // The goods subtotal is the order amount minus freight; for example, an amount of 58 with
        // freight of 8 shows 50.
        tvCommodityTotalMoney.setText(FloatUtil.floatToPriceString(orderDetail.getAmount() - orderDetail.getFreight()));
        feeAdapter.notifyDataSetChanged();
        // A freight of zero or less hides the postage row; otherwise both postage labels show the
        // same freight value.
        if (orderDetail.getFreight() <= 0) {
            llPostFee.setVisibility(View.GONE);
        } else {
            llPostFee.setVisibility(View.VISIBLE);
            tvPostMoney.setText(FloatUtil.floatToPriceString(orderDetail.getFreight()));
            tvPostTotalMoney.setText(FloatUtil.floatToPriceString(orderDetail.getFreight()));
        }
        // The coupon row needs both a coupon id above zero and a discount above zero; for example,
        // coupon id 7 with a discount of 0 stays hidden.
        if (orderDetail.getCouponId() <= 0 || orderDetail.getDiscountAmount() <= 0) {
            llCouponFee.setVisibility(View.GONE);
        } else {
            llCouponFee.setVisibility(View.VISIBLE);
            tvCouponTotalMoney.setText(FloatUtil.floatToPriceString(orderDetail.getDiscountAmount()));
            tvCouponName.setText(orderDetail.getCouponName());
            tvCouponMoney.setText(FloatUtil.floatToPriceString(orderDetail.getDiscountAmount()));
        }
        tvRealMoney.setText(FloatUtil.floatToPriceString(orderDetail.getPayAmount()));
        // The system tip is shown only when the paid amount equals exactly 0.01f.
        if (orderDetail.getPayAmount() == 0.01f) {
            tvPayMoneySystemTip.setVisibility(View.VISIBLE);
        } else {
            tvPayMoneySystemTip.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     */

    private void bindOrderDetail(CommodityShoppingOrderDetailVO detail) {
        orderDetail = detail;
        orderId = String.valueOf(detail.getId());
        // The status string is mapped to MallOrderStatusEnum; the logistics block and the
        // bottom-button switch both depend on this value.
        orderStatus = MallOrderStatusEnum.getOrderStatus(detail.getStatus());
        tvOrderStatus.setText(detail.getStatusText());// 设置状态文案
        tvOrderTime.setText(detail.getStatusDescription());// 设置时间描述
        tvRealPayMoney.setText(FloatUtil.floatToPriceString(detail.getPayAmount()));// 设置实际支付款项
        // The freight text is set in both branches; only its visibility depends on whether freight
        // is above zero.
        if (detail.getFreight() <= 0) {
            tvRealF.setVisibility(View.GONE);
            tvRealF.setText(String.format(getString(R.string.order_post_money), FloatUtil.floatToPriceString(detail.getFreight())));
        } else {
            tvRealF.setVisibility(View.VISIBLE);
            tvRealF.setText(String.format(getString(R.string.order_post_money), FloatUtil.floatToPriceString(detail.getFreight())));
        }
        tvPayFee.setText(String.format(getString(R.string.order_money), FloatUtil.floatToPriceString(detail.getPayAmount())));
        // Same exact 0.01f check as updateFeeInfo, applied here to both the pay and real-money
        // tips.
        if (detail.getPayAmount() == 0.01f) {
            tvPayMoneySystemTip.setVisibility(View.VISIBLE);
            tvRealMoneySystemTip.setVisibility(View.VISIBLE);
        } else {
            tvPayMoneySystemTip.setVisibility(View.GONE);
            tvRealMoneySystemTip.setVisibility(View.GONE);
        }
        tvShopName.setText(detail.getPoiName());
        // The list is cleared and refilled in place rather than replaced, so both adapters keep
        // the same backing list.
        if (detailList.size() > 0) {
            detailList.clear();
        }
        detailList.addAll(detail.getDetailVOS());
        commodityAdapter.notifyDataSetChanged();
        tvConsignee.setText(String.format(getString(R.string.commodity_shopping_detail_consignee), detail.getName()));
        tvPhone.setText(String.format(getString(R.string.commodity_shopping_detail_user_phone), detail.getMobile()));
        tvAddress.setText(String.format(getString(R.string.commodity_shopping_detail_consignee_address), detail.getAddress()));
        // 是否显示物流信息
        if (orderStatus == MallOrderStatusEnum.ORDER_WAIT_PAY ||
                (orderStatus == MallOrderStatusEnum.ORDER_CLOSED &&
                        (TextUtils.isEmpty(detail.getLogisticsId()) || detail.getLogisticsId().equals("0")))) {
            llPost.setVisibility(View.GONE);
            vPostLine.setVisibility(View.GONE);
            llPostDetail.setVisibility(View.GONE);
        } else {
            llPost.setVisibility(View.VISIBLE);
            vPostLine.setVisibility(View.VISIBLE);
            llPostDetail.setVisibility(View.VISIBLE);
            // With several packages the tip shows the package count and the row becomes clickable,
            // leading to the package list.
            if (detail.getLogisticsCount() > 1) {// 多包裹
                tvPostTip.setText(String.format(getString(R.string.order_logistics_more), detail.getLogisticsCount()));
                tvLogisticsId.setVisibility(View.GONE);
                rlPostInfo.setVisibility(View.GONE);
                ivPostArrow.setVisibility(View.VISIBLE);
                llPostInfo.setClickable(true);
            } else if (detail.getLogisticsStatus() == 5) {
                tvPostTip.setText(getString(R.string.order_no_need_logistics));
                tvLogisticsId.setVisibility(View.GONE);
                rlPostInfo.setVisibility(View.GONE);
                ivPostArrow.setVisibility(View.GONE);
            } else {
                // With a single package the tracking row is shown, but the arrow and click are
                // enabled only when a tracking id exists and the order is not waiting to be
                // posted.
                tvPostTip.setText(getString(R.string.order_logistics_id_tip));
                tvLogisticsId.setVisibility(View.VISIBLE);
                rlPostInfo.setVisibility(View.VISIBLE);
                if (orderStatus == MallOrderStatusEnum.ORDER_WAIT_POST
                        || TextUtils.isEmpty(detail.getLogisticsId())
                        || "0".equals(detail.getLogisticsId())) {
                    ivPostArrow.setVisibility(View.GONE);
                    llPostInfo.setClickable(false);
                } else {
                    tvLogisticsId.setTextColor(getResources().getColor(R.color.col1));
                    tvLogisticsId.setText(detail.getLogisticsSn());
                    tvLogisticsText.setText(detail.getLogisticsInfo());
                    ivPostArrow.setVisibility(View.VISIBLE);
                    llPostInfo.setClickable(true);
                    // Saved for the logistics row click, which opens the tracking detail screen.
                    logisticsId = detail.getLogisticsId();
                }
            }
        }
        tvMerchantPhone.setText(String.format(getString(R.string.commodity_shopping_detail_user_phone), detail.getShopTelephone()));
        tvMerchantAddress.setText(String.format(getString(R.string.commodity_shopping_detail_merchanr_address), detail.getShopAddress()));
        // Kept in fields for the call button and the shop-name click.
        shopTelephone = detail.getShopTelephone();
        poiId = detail.getPoiId();
        tvOrderSn.setText(String.format(getString(R.string.order_sn), detail.getSn()));
        // Each optional row below follows the same rule: it is shown with its formatted text when
        // the value is non-empty, and hidden otherwise.
        if (!TextUtils.isEmpty(detail.getRemark())) {
            tvOrderMsg.setVisibility(View.VISIBLE);
            tvOrderMsg.setText(String.format(getString(R.string.order_msg), detail.getRemark()));
        } else {
            tvOrderMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getCreateDate())) {
            tvOrderCreateTime.setVisibility(View.VISIBLE);
            tvOrderCreateTime.setText(String.format(getString(R.string.order_create), detail.getCreateDate()));
        } else {
            tvOrderCreateTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getPayDate())) {
            tvOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(String.format(getString(R.string.order_pay), detail.getPayDate()));
        } else {
            tvOrderPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getShippedDate())) {
            tvOrderPostTime.setVisibility(View.VISIBLE);
            tvOrderPostTime.setText(String.format(getString(R.string.order_post), detail.getShippedDate()));
        } else {
            tvOrderPostTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getReceiptDate())) {
            tvOrderReceiveTime.setVisibility(View.VISIBLE);
            tvOrderReceiveTime.setText(String.format(getString(R.string.order_receive), detail.getReceiptDate()));
        } else {
            tvOrderReceiveTime.setVisibility(View.GONE);
        }
        // 是否显示底部按钮
        switch (orderStatus) {
            case ORDER_WAIT_PAY:
                llPay.setVisibility(View.VISIBLE);
                btnReceive.setVisibility(View.GONE);
                break;
            case ORDER_WAIT_POST:
                llPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            case ORDER_WAIT_RECEIVE:
                llPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.VISIBLE);
                break;
            case ORDER_COMPLETE:
                llPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            case ORDER_CLOSED:
                llPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
        }
        // Runs last, because it depends on detailList already holding the new items.
        updateFeeInfo(detail);
    }

    /**
     * 显示确认收货dialog
     *
     * @param orderId 订单id
     */
    private void showConfirmReceiveDialog(final String orderId) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v)
                .show();
        ImageView closeIv = (ImageView) v.findViewById(R.id.iv_close);
        TextView title = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) v.findViewById(R.id.tv_dialog_content);
        Button btnSingle = (Button) v.findViewById(R.id.btn_sigle);
        LinearLayout llTwoBtn = (LinearLayout) v.findViewById(R.id.ll_two_btn);
        btnSingle.setVisibility(View.VISIBLE);
        llTwoBtn.setVisibility(View.GONE);
        closeIv.setVisibility(View.GONE);
        title.setText(getString(R.string.order_receiving_name));
        content.setText(getString(R.string.order_received_name));
        btnSingle.setText(getString(R.string.order_receiving_name));
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmReceiveOrder(orderId);
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示不可退款dialog
     */
    private void showNoRefundDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v)
                .show();
        ImageView closeIv = (ImageView) v.findViewById(R.id.iv_close);
        TextView title = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) v.findViewById(R.id.tv_dialog_content);
        Button btnSingle = (Button) v.findViewById(R.id.btn_sigle);
        LinearLayout llTwoBtn = (LinearLayout) v.findViewById(R.id.ll_two_btn);
        title.setVisibility(View.VISIBLE);
        btnSingle.setVisibility(View.VISIBLE);
        llTwoBtn.setVisibility(View.GONE);
        closeIv.setVisibility(View.GONE);
        title.setText(getString(R.string.order_not_support_refund));
        content.setText(getString(R.string.order_not_support_refund_tip));
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 从Intent获取订单Id
     */
    private void readOrderIdFromIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = MallApiFactory.create()
                .getCartOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<CommodityShoppingOrderDetailVO>(new ProgressCallback<CommodityShoppingOrderDetailVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CommodityShoppingOrderDetailVO detail) {
                        if (detail != null) {
                            bindOrderDetail(detail);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 请求支付
     */
    private void requestPayment(final String orderId) {
        MallApiFactory.create()
                .getCartOrderPayInfo("app_mall", orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<PlaneOrderSubmitVO>(new ProgressCallback<PlaneOrderSubmitVO>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(PlaneOrderSubmitVO data) {
                        if (data != null) {
                            Intent intent = new Intent(getContext(), OrderPayActivity.class);
                            intent.putExtra("orderInfo", data);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("from", "commodity_shopping");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 确认收货
     */
    private void confirmReceiveOrder(final String orderId) {
        MallApiFactory.create()
                .confirmReceived(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<CommonVO>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CommonVO data) {
                        if (data != null) {
                            if (detailList != null && detailList.size() > 0) {
                                ArrayList<SendCommentBean> arrayList = new ArrayList<>();
                                for (CommodityShoppingOrderDetailVO.DetailVOSBean bean : detailList) {
                                    SendCommentBean commentBean = new SendCommentBean();
                                    commentBean.setOrderId(String.valueOf(bean.getId()));
                                    commentBean.setId(bean.getShoppingId());
                                    commentBean.setProductImg(bean.getImageUrl());
                                    commentBean.setProductName(bean.getName());
                                    commentBean.setParentId(String.valueOf(orderDetail.getPoiId()));// 父id设置为店铺id
                                    arrayList.add(commentBean);
                                }
                                Intent intent = new Intent();
                                intent.setClass(getContext(), MallOrderSuccessActivity.class);
                                intent.putParcelableArrayListExtra("shoppingList", arrayList);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this result before onResume, which then starts its own load of the
        // detail.
        super.onActivityResult(requestCode, resultCode, data);
        // An update result binds the returned detail directly without a network call. A refresh
        // request reloads only when the result is RESULT_CANCELED.
        if (requestCode == REQUEST_ORDER_UPDATE
                && resultCode == RESULT_OK
                && null != data) {
            // The "vo" extra must hold a CommodityShoppingOrderDetailVO, or this cast throws a
            // ClassCastException.
            CommodityShoppingOrderDetailVO orderDetailVO = (CommodityShoppingOrderDetailVO) data.getSerializableExtra("vo");
            bindOrderDetail(orderDetailVO);
        } else if (requestCode == REQUEST_ORDER_REFRESH && resultCode == RESULT_CANCELED) {
            loadOrderDetail();
        }
    }
}
