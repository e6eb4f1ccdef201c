/*
 * Shows one food-commodity order fetched from the server and offers the actions its state allows:
 * paying, requesting a refund, applying for arbitration and leaving a comment. onCreate reads the
 * order id from the launching Intent, sets up the list adapters and then loads the detail. Every
 * response that carries the order detail (the first load, a refund and an arbitration) goes
 * through bindOrderDetail, which fills the views and records orderStatus, refundable and
 * arbitrated. The click handlers read those fields to pick a request, and several failure paths
 * reload the detail so the screen follows the server's current state. Requests run on the io
 * scheduler and deliver on the main thread, where the views are touched.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.TextColorUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.CommodityOrderStatusEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CommodityFoodOrderDetailVO;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Notes 订单详情  美食
 **/
public class CommodityFoodDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_text)
    TextView tvStatusText;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_poi_name)
    TextView tvPoiName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_poi_phone)
    TextView tvPoiPhone;
    @BindView(R.id.rv_combo)
    RecyclerView rvCombo;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.rv_order_check)
    RecyclerView rvOrderCheck;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_offer_service)
    TextView tvOfferService;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_start_end_date)
    TextView tvStartEndDate;
    @BindView(R.id.tv_sue_date)
    TextView tvSueDate;
    @BindView(R.id.tv_refund_notice)
    TextView tvRefundNotice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_unable_refund)
    TextView tvUnableRefund;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_refund_or_au)
    LinearLayout llRefundOrAu;
    @BindView(R.id.btn_refund_or_au)
    Button btnRefundOrAu;
    @BindView(R.id.rv_order_fee_list)
    RecyclerView rvOrderFeeList;
    @BindView(R.id.rl_order_fee_list)
    RelativeLayout rlOrderFeeList;
    @BindView(R.id.ll_order_fee_list)
    LinearLayout llOrderFeeList;
    @BindView(R.id.ll_order_fee)
    LinearLayout llOrderFee;
    @BindView(R.id.tv_fee_list)
    TextView tvFeeList;
    @BindView(R.id.ll_post_fee)
    LinearLayout llPostFee;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.ll_order_check)
    LinearLayout llOrderCheck;
    @BindView(R.id.tv_coupon_total_money)
    TextView tvCouponTotalMoney;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.ll_coupon_fee)
    LinearLayout llCouponFee;
    @BindView(R.id.tv_commodity_total_money)
    TextView tvCommodityTotalMoney;
    @BindView(R.id.ll_real_money)
    LinearLayout llRealMoney;
    @BindView(R.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(R.id.tv_pay_money_system_tip)
    TextView tvPayMoneySystemTip;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;

    /**
     * Draws the combo rows from comboList. Because the list is filled in place, this adapter only
     * changes when notifyDataSetChanged is called.
     */
    private CommonAdapter<CommodityFoodOrderDetailVO.ComboBean> comboAdapter;

    /**
     * Reads the same comboList as comboAdapter, so one refill in bindOrderDetail feeds both lists.
     * Each adapter still needs its own notify call.
     */
    private CommonAdapter<CommodityFoodOrderDetailVO.ComboBean> feeAdapter;

    /**
     * Draws the verification records held in orderCheckList. The section that holds it is hidden
     * when the server sends none.
     */
    private CommonAdapter<CommodityFoodOrderDetailVO.OrderChecksBean> orderCheckAdapter;

    /**
     * Both combo adapters keep this exact instance. It is cleared and refilled, never replaced,
     * because a new list would leave the adapters drawing the old one.
     */
    private List<CommodityFoodOrderDetailVO.ComboBean> comboList = new ArrayList<>();

    private List<CommodityFoodOrderDetailVO.OrderChecksBean> orderCheckList = new ArrayList<>();

    /**
     * Holds the status name of the last bound order and is null until the first load arrives.
     * Because of that, the refund and arbitration handlers do nothing before a load succeeds.
     */
    private String orderStatus;

    /**
     * Starts as the Intent extra and is then overwritten with the id the server returns. All later
     * requests use it.
     */
    private String orderId;

    /**
     * Ordered quantity, used as the multiplier in every fee row. It stays 1 until an order is
     * bound.
     */
    private int amount = 1;

    /**
     * Set from the detail's refund flag. OnRefundOr checks it together with the paid status.
     */
    private boolean refundable;//退款

    /**
     * Set from the detail's arbitration flag. It only has an effect while the status is
     * refused_refund.
     */
    private boolean arbitrated;//arbitrate 仲裁

    /**
     * Key under which callers put the order id into the Intent that starts this screen.
     */
    public static final String ORDER_ID_EXTRA = "orderId";

    /**
     * The order matters: views must be bound before initViews sets adapters on them, and orderId
     * must be read before loadOrderDetail sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_food_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readOrderId();
        initViews();
        loadOrderDetail();
    }

    /**
     * Without the extra, orderId is null and the first request is sent with null.
     */
    private void readOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_EXTRA);
    }

    /**
     * Sets the title and back button, then attaches the combo and order-check adapters. Both start
     * empty and are filled later by bindOrderDetail.
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.order_title_detail_name));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // NoSrollLLM is the layout manager used for both inline lists on this page.
        rvCombo.setLayoutManager(new NoSrollLLM(this));
        comboAdapter = new CommonAdapter<CommodityFoodOrderDetailVO.ComboBean>(
                this,
                comboList,
                R.layout.item_commodity_food_detail_combo
        ) {
            @Override
            protected void convert(ViewHolder holder, CommodityFoodOrderDetailVO.ComboBean item, int position) {
                bindCombo(holder, item, position);
            }

            protected void bindCombo(ViewHolder holder, CommodityFoodOrderDetailVO.ComboBean item,
                                     int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_amount, getString(R.string.commodity_food_detail_amount1, item.getAmount()));
                holder.setText(R.id.tv_price, getString(R.string.order_pay_fee_name, item.getPrice()));
            }
        };
        rvCombo.setAdapter(comboAdapter);

        // The verification rows are formatted from two fields into one string resource. The check
        // type and result fill its two placeholders.
        rvOrderCheck.setLayoutManager(new NoSrollLLM(this));
        orderCheckAdapter = new CommonAdapter<CommodityFoodOrderDetailVO.OrderChecksBean>(
                this,
                orderCheckList,
                R.layout.item_commodity_order_check
        ) {
            @Override
            protected void convert(ViewHolder holder, CommodityFoodOrderDetailVO.OrderChecksBean item, int position) {
                bindOrderCheck(holder, item, position);
            }

            protected void bindOrderCheck(ViewHolder holder, CommodityFoodOrderDetailVO.OrderChecksBean item, int position) {
                holder.setText(R.id.tv_date, item.getCheckDate());
                holder.setText(R.id.tv_result, getString(R.string.order_check_name, item.getCheckType(),
                        item.getCheckResult()));
            }
        };
        rvOrderCheck.setAdapter(orderCheckAdapter);

        initFeeList();
    }

    /**
     * Prepares the fee breakdown list shown in the overlay that tv_fee_list opens. It uses a plain
     * vertical LinearLayoutManager, unlike the inline lists.
     */
    private void initFeeList() {
        //订单费用列表 rv
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFeeList.setLayoutManager(linearLayoutManager);

        //设置适配器
        feeAdapter = new CommonAdapter<CommodityFoodOrderDetailVO.ComboBean>(
                this,
                comboList,
                R.layout.item_order_fee_list
        ) {
            @Override
            protected void convert(ViewHolder holder, CommodityFoodOrderDetailVO.ComboBean item, int position) {
                bindFee(holder, item, position);
            }

            protected void bindFee(ViewHolder holder, CommodityFoodOrderDetailVO.ComboBean item,
                                   int position) {
                // Shows the combo name with its own per-item count in brackets, for example a
                // combo with amount 2 reads as its name followed by "(2份)".
                holder.setText(R.id.tv_commodity_name, item.getName() + "(" + item.getAmount() + "份)");
                // The multiplier is the order-level amount field, not the combo's count. It is
                // read when the row binds, so amount must already be set. For amount 3 the row
                // shows the formatted price followed by "x3".
                holder.setText(R.id.tv_commodity_money, String.format("%s%s%s", FloatUtil.floatToPriceString(item.getPrice()), "x", amount));
            }
        };
        rvOrderFeeList.setAdapter(feeAdapter);
    }

    /**
     * Fills the fee summary and the breakdown overlay. bindOrderDetail calls it last, after amount
     * and comboList hold the new order, so the fee rows use the current quantity.
     */
    private void bindFeeInfo(CommodityFoodOrderDetailVO vo) {
        rvOrderFeeList.setVisibility(View.VISIBLE);
        llOrderFee.setVisibility(View.GONE);
        llPostFee.setVisibility(View.GONE);
        llRealMoney.setVisibility(View.VISIBLE);

        tvCommodityType.setText(getString(R.string.commodity_restaurant_fee));
        tvCommodityTotalMoney.setText(FloatUtil.floatToPriceString(vo.getTotal()));

        feeAdapter.notifyDataSetChanged();
        //if没用代金券，隐藏;有代金券，显示，并且代金券名称和代金券金额显示。
        if (vo.getCouponId()>0&&vo.getDiscountAmount()>0) {
            // The coupon row appears only when both the coupon id and the discount amount are
            // greater than zero. A zero discount hides it even when a coupon id is present. The
            // same discount value fills both the total and the per-coupon amount.
            llCouponFee.setVisibility(View.VISIBLE);
            tvCouponTotalMoney.setText(FloatUtil.floatToPriceString(vo.getDiscountAmount()));
            tvCouponName.setText(vo.getCouponName());
            tvCouponMoney.setText(FloatUtil.floatToPriceString(vo.getDiscountAmount()));
        } else {
            llCouponFee.setVisibility(View.GONE);
        }
        tvRealMoney.setText(FloatUtil.floatToPriceString(vo.getPayAmount()));
        // The system tip shows only when the pay amount compares equal to 0.01. Any other value,
        // including zero, hides it.
        if (vo.getPayAmount() == 0.01) {
            tvPayMoneySystemTip.setVisibility(View.VISIBLE);
        } else {
            tvPayMoneySystemTip.setVisibility(View.GONE);
        }
    }

    /**
     * Also used as the retry path by the failure layout and by several error handlers. Each call
     * starts a new request and does not cancel an earlier one.
     */
    private void loadOrderDetail() {
        HttpHelper
                .getInstance()
                .getExtraApi()
                .getFoodOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback<CommodityFoodOrderDetailVO>() {
                    // Hides the failure layout left over from an earlier attempt before the
                    // loading cover appears.
                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    // A null body is ignored, so the loading cover clears in onFinish but no
                    // fields change.
                    @Override
                    public void onNext(CommodityFoodOrderDetailVO orderDetailVO) {
                        if (orderDetailVO != null) {
                            bindOrderDetail(orderDetailVO);
                        }
                    }

                    // The failure layout is clickable: tapping it calls onfailed, which retries.
                    @Override
                    public void onError(String errorMsg) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(getContext(), errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Fills every section from one response and leaves the activity's state fields matching it.
     * Because it can run several times (after a refund or an arbitration), each optional view is
     * set both ways instead of only being shown.
     */
    private void bindOrderDetail(final CommodityFoodOrderDetailVO orderDetailVO) {
        // The server id replaces the Intent value, so follow-up requests use the id of the order
        // that was actually bound.
        orderId = orderDetailVO.getId() + "";

        //订单标签
        CommodityOrderStatusEnum commodityOrderStatusEnum = CommodityOrderStatusEnum.valueOf(orderDetailVO.getStatus());
        // Enum valueOf needs getStatus to match a constant name exactly. Otherwise it throws
        // IllegalArgumentException before any field is filled.
        tvStatus.setText(commodityOrderStatusEnum.getText());
        //订单状态提示
        tvStatusText.setText(orderDetailVO.getStatusText());
        //支付金额
        tvTotalFee.setText(getString(R.string.order_pay_fee_name, FloatUtil.floatToPriceString(orderDetailVO.getPayAmount())));
        //商户名称
        CommodityFoodOrderDetailVO.FoodBean food = orderDetailVO.getFood();
        // The detail must include a food object and an offer-service string, because both are
        // dereferenced without a null check.
        tvPoiName.setText(food.getName());
        //商户地址
        tvAddress.setText(getString(R.string.commodity_food_detail_address, food.getAddress()));
        //商户电话
        tvPoiPhone.setText(getString(R.string.commodity_food_detail_phone, food.getTelephone()));
        //商品名称
        tvCommodityName.setText(getString(R.string.commodity_food_detail_combo_name, orderDetailVO.getName()));
        //下单时间
        tvCreateDate.setText(getString(R.string.commodity_food_detail_create_date, orderDetailVO.getCreateDate()));
        //订单编号
        tvSn.setText(getString(R.string.order_sn_name1, orderDetailVO.getSn()));

        //可用数量
        tvAmount.setText(getString(R.string.commodity_food_detail_amount, orderDetailVO.getAmount()));

        // amount is updated before the combo list is refilled and before bindFeeInfo notifies
        // feeAdapter, so the fee rows multiply by this order's quantity.
        amount = orderDetailVO.getAmount();
        comboList.clear();
        comboList.addAll(orderDetailVO.getCombo());
        comboAdapter.notifyDataSetChanged();

        // 提供的服务
        String originOfferService = orderDetailVO.getOfferService();
        // Turns the comma-separated service list into a space-separated line, for example
        // "wifi,parking" becomes "wifi    parking".
        String offerService = originOfferService.replaceAll(",", "    ");
        tvOfferService.setText(offerService);
        //有效日期
        tvStartEndDate.setText(getString(R.string.commodity_food_detail_validity_notice, orderDetailVO.getValidityNotice()));
        //使用时间
        tvSueDate.setText(getString(R.string.commodity_food_detail_use_date, orderDetailVO.getUseNotice()));
        //退款说明
        tvRefundNotice.setText(getString(R.string.commodity_food_detail_refund_notice, orderDetailVO.getRefundNotice()));
        //其他说明
        tvNotice.setText(getString(R.string.commodity_food_detail_notice1, orderDetailVO.getNotice()));
        List<CommodityFoodOrderDetailVO.OrderChecksBean> orderChecks = orderDetailVO.getOrderChecks();
        // Clearing before addAll stops a rebind from adding records on top of the previous ones.
        // With a null or empty list, the section is hidden and the old rows stay in the list.
        if (orderChecks != null && orderChecks.size() > 0) {
            llOrderCheck.setVisibility(View.VISIBLE);
            orderCheckList.clear();
            orderCheckList.addAll(orderChecks);
            orderCheckAdapter.notifyDataSetChanged();
        } else {
            llOrderCheck.setVisibility(View.GONE);
        }

        //订单状态
        orderStatus = orderDetailVO.getStatus();

        //支付按钮
        if (CommodityOrderStatusEnum.unpaid.name().equals(orderStatus)) {
            // For unpaid orders this replaces the plain status text set above with a version in
            // which the range given by 2 and 7 is colored col7. This line has to run after the
            // earlier setText, or it would be overwritten.
            tvStatusText.setText(TextColorUtils.foreground(2,7,orderDetailVO.getStatusText(),
                    getResources().getColor(R.color.col7)));
            tvPayFee.setText(getString(R.string.order_pay_fee_name, FloatUtil.floatToPriceString(orderDetailVO.getPayAmount())));
            // Same 0.01 check as in bindFeeInfo, but it drives the tip inside the pay bar instead
            // of the one in the fee section.
            if (orderDetailVO.getPayAmount() == 0.01) {
                tvRealMoneySystemTip.setVisibility(View.VISIBLE);
            } else {
                tvRealMoneySystemTip.setVisibility(View.GONE);
            }
            llPay.setVisibility(View.VISIBLE);
        } else {
            llPay.setVisibility(View.GONE);
        }

        //申请退款或者申请仲裁按钮
        tvUnableRefund.setVisibility(View.GONE);
        // Both refund-area views are hidden first, so a rebind after the status changes does not
        // keep the previous button or notice.
        llRefundOrAu.setVisibility(View.GONE);
        //申请退款
        refundable = orderDetailVO.isRefund();

        // A paid order shows either the refund button or the unable-to-refund notice, depending on
        // the refund flag.
        if (CommodityOrderStatusEnum.paid.name().equals(orderStatus)) {
            if (refundable) {
                llRefundOrAu.setVisibility(View.VISIBLE);
                btnRefundOrAu.setText(getString(R.string.order_refund_name));
            } else {
                tvUnableRefund.setVisibility(View.VISIBLE);
            }
        }
        //申请仲裁
        arbitrated = orderDetailVO.isArbitration();
        // Arbitration reuses the same button with a different label. The status cannot be both
        // paid and refused_refund, so only one of the two branches sets the button.
        if (arbitrated && CommodityOrderStatusEnum.refused_refund.name().equals(orderStatus)) {
            llRefundOrAu.setVisibility(View.VISIBLE);
            btnRefundOrAu.setText(getString(R.string.order_arbitration_name));
        }
        //评论
        if (orderDetailVO.isComment()) {
            // The listener captures this response, so the comment screen gets the ids, name and
            // image of the order bound most recently. Each rebind installs a new listener in place
            // of the old one.
            btnComment.setVisibility(View.VISIBLE);
            btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommodityFoodDetailActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", String.valueOf(orderDetailVO.getFoodId()));
                    intent.putExtra("productType", "commodity_food");
                    intent.putExtra("productName", orderDetailVO.getName());
                    intent.putExtra("productURL", orderDetailVO.getImageUrl());
                    intent.putExtra("productSeverID", String.valueOf(orderDetailVO.getPoiId()));
                    intent.putExtra("productOrderID", String.valueOf(orderDetailVO.getId()));
                    startActivity(intent);
                }
            });
        }else {
            btnComment.setVisibility(View.GONE);
        }

        // Must stay after the comboList refill and the amount update, which feed the fee rows.
        bindFeeInfo(orderDetailVO);
    }

    /**
     * Chooses the action from the state saved by the last bind, under the same conditions that
     * decided the button's label. With no order bound, neither branch runs.
     */
    @OnClick(R.id.btn_refund_or_au)
    public void OnRefundOr() {
        //退款
        if (CommodityOrderStatusEnum.paid.name().equals(orderStatus) && refundable) {
            // A refund first fetches the refund info and only opens the input dialog if that
            // succeeds. The refund itself is sent later, from the dialog.
            HttpHelper
                    .getInstance()
                    .getExtraApi()
                    .getFoodRefundInfo(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ResultCallback<CommodityRefundVO>() {
                        @Override
                        public void onSuccess(CommodityRefundVO refundVO) {
                            showRefundDialog(refundVO);
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastHelper.showToastShort(getContext(), msg);
                            // Reloads after a failure, since it may mean the order's status
                            // changed on the server.
                            loadOrderDetail();
                        }
                    }));
        }
        //仲裁
        if (arbitrated && CommodityOrderStatusEnum.refused_refund.name().equals(orderStatus)) {
            // Arbitration is sent at once, with no dialog. The response is the updated order,
            // which is bound straight away so the button state changes.
            HttpHelper
                    .getInstance()
                    .getExtraApi()
                    .applyFoodArbitration(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ResultCallback<CommodityFoodOrderDetailVO>() {
                        @Override
                        public void onSuccess(CommodityFoodOrderDetailVO orderDetailVO) {
                            ToastHelper.showToastShort(getContext(), getString(R.string.order_arbitration_toast_name));
                            bindOrderDetail(orderDetailVO);
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastHelper.showToastShort(getContext(), msg);
                            loadOrderDetail();
                        }
                    }));
        }
    }

    /**
     * Builds the refund dialog by hand from an inflated layout. Its close icon and its submit
     * button both dismiss the same dialog instance.
     */
    private void showRefundDialog(CommodityRefundVO refundVO) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_commodity_refund, null);
        TextView tvRefundFee = (TextView) layout.findViewById(R.id.tv_refund_fee);
        tvRefundFee.setText(refundVO.getRefundFee());

        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //提交
        final EditText text = (EditText) layout.findViewById(R.id.tv_content);
        // Only warns when the trimmed text reaches 200 characters. It does not cut the text or
        // block the submit, and the warning repeats on every edit at or above that length.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.trim().length() >= 200) {
                    ToastHelper.showToastShort(getContext(), getString(R.string.order_refund_word_max_toast_name));
                }
            }
        });

        layout.findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = text.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                // Otherwise the refund is sent and the dialog closes without waiting for the
                // response.
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showToastShort(getContext(), getString(R.string.order_refund_toast_name));
                } else {
                    submitRefund(content);
                    dialog.dismiss();
                }
            }
        });

        dialog.setView(layout);
        dialog.show();
    }


    /**
     * Sends the refund with the trimmed reason. A progress dialog covers the screen until the
     * request ends, and on success the returned order is rebound.
     */
    private void submitRefund(String reason) {
        // 申请退款.
        HttpHelper
                .getInstance()
                .getExtraApi()
                .applyFoodRefund(orderId, reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback<CommodityFoodOrderDetailVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommodityFoodOrderDetailVO orderDetailVO) {
                        if (orderDetailVO != null) {
                            ToastHelper.showToastShort(getContext(), getString(R.string.order_refund_success_name));
                            bindOrderDetail(orderDetailVO);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The progress dialog is dismissed here and again in onFinish. Either path
                        // therefore clears it, whichever callback the subscriber delivers.
                        dissmissProgressDialog();
                        ToastHelper.showToastShort(getContext(), errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Unlike the other requests, this one subscribes with plain Action1 callbacks instead of
     * CommonSubscriber, so there is no start or finish hook and no loading indicator.
     */
    @OnClick(R.id.btn_pay)
    public void OnPay() {
        HttpHelper.getInstance().getExtraApi()
                .getCommodityFoodPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PlaneOrderSubmitVO>() {
                    @Override
                    public void call(PlaneOrderSubmitVO orderInfo) {
                        // Success moves to the payment screen and this screen stays open behind
                        // it.
                        startTicketPay(orderInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlePayError(throwable);
                    }
                });
    }

    /**
     * The "from" tag "commodity_food" is the same value that the comment button passes as
     * productType.
     */
    private void startTicketPay(PlaneOrderSubmitVO orderInfo) {
        Intent intent = new Intent(this, TicketPayActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", "commodity_food");
        startActivity(intent);
    }

    /**
     * The error details are not shown. The only reaction is a reload, which shows the load's own
     * failure layout and toast if that also fails.
     */
    private void handlePayError(Throwable throwable) {
        loadOrderDetail();
    }

    /**
     * Called when the failure layout is tapped. It runs the same load as onCreate.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onfailed() {
        loadOrderDetail();
    }

    /**
     * Opens and closes the fee breakdown overlay. The fee link shows it with the move-to-location
     * animation, and tapping the overlay background hides it with the move-to-bottom animation.
     */
    @OnClick({R.id.rl_order_fee_list, R.id.tv_fee_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fee_list:
                rlOrderFeeList.setVisibility(View.VISIBLE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            case R.id.rl_order_fee_list:
                rlOrderFeeList.setVisibility(View.GONE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
                break;
            // Only the two bound ids reach this method, so the default case does nothing.
            default:
        }
    }
}
