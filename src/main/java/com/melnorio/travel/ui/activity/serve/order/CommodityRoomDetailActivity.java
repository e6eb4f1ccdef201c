/*
 * Shows the detail of one room order, fetched by its id, and lets the user act on it according to
 * its status. onCreate binds the views, reads the id from the intent, sets up the check-record
 * list and starts the detail request. Each detail response goes through bindOrderDetail, which
 * fills the hotel, guest, date, check and status views and then calls bindFeeInfo last. The fields
 * orderId, orderStatus, canRefund, isArbitration and days are set while binding, and the pay,
 * refund and arbitration handlers and the fee section read them later. Every request runs on the
 * IO scheduler and delivers on the main thread, and failed refund-info, arbitration and
 * payment-info requests reload the detail to resync the screen.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.http.vo.CommodityRoomOrderDetailVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommodityRoomDetailActivity extends BaseActivity {


    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_order_commodity_name)
    TextView tvOrderCommodityName;
    @BindView(R.id.tv_order_commodity_money)
    TextView tvOrderCommodityMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_offer_service)
    TextView tvOfferService;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_refund_or_au)
    LinearLayout llRefundOrAu;
    @BindView(R.id.rv_order_check)
    RecyclerView rvOrderCheck;
    @BindView(R.id.ll_order_check)
    LinearLayout llOrderCheck;
    /**
     * Starts as the intent extra, and bindOrderDetail replaces it with the id from each response,
     * so later pay, refund and arbitration calls send the server's id.
     */
    private String orderId;
    /**
     * Status name from the last bound order, compared against the status enum's constant names to
     * decide which action the refund-or-arbitration button performs.
     */
    private String orderStatus;
    /**
     * Refund flag, taken from the order only when its status is paid, so it keeps its earlier
     * value for orders in any other status.
     */
    private boolean canRefund;
    /**
     * Set from every bound order; together with a refused_refund status it turns the shared button
     * into an arbitration request.
     */
    private boolean isArbitration;
    /**
     * Number of nights, recomputed in bindOrderDetail before bindFeeInfo reads it, so the fee line
     * always shows the value of the current order.
     */
    private int days = 1;
    @BindView(R.id.tv_commodity_total_money)
    TextView tvCommodityTotalMoney;
    @BindView(R.id.ll_coupon_fee)
    LinearLayout llCouponFee;
    @BindView(R.id.ll_real_money)
    LinearLayout llRealMoney;
    @BindView(R.id.ll_order_fee)
    LinearLayout llOrderFee;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.ll_post_fee)
    LinearLayout llPostFee;
    public static final String EXTRA_ORDER_ID = "orderId";

    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_poi_name)
    TextView tvPoiName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_poi_phone)
    TextView tvPoiPhone;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_check_out)
    LinearLayout llCheckOut;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_status_text)
    TextView tvStatusText;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_unable_refund)
    TextView tvUnableRefund;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.tv_pay_money_system_tip)
    TextView tvPayMoneySystemTip;
    @BindView(R.id.btn_refund_or_au)
    Button btnRefundOrAu;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rv_order_fee_list)
    RecyclerView rvOrderFeeList;
    @BindView(R.id.ll_order_fee_list)
    LinearLayout llOrderFeeList;
    @BindView(R.id.rl_order_fee_list)
    RelativeLayout rlOrderFeeList;
    @BindView(R.id.tv_fee_list)
    TextView tvFeeList;
    @BindView(R.id.tv_coupon_total_money)
    TextView tvCouponTotalMoney;
    /**
     * Renders orderCheckList, the same list object the binding code clears and refills, so changes
     * only appear after notifyDataSetChanged.
     */
    private CommonAdapter<CommodityRoomOrderDetailVO.OrderChecksBean> checkAdapter;
    private List<CommodityRoomOrderDetailVO.OrderChecksBean> orderCheckList = new ArrayList<>();

    /**
     * The order matters: views must be bound before initViews uses them, and the adapter must
     * exist before the detail response reaches bindOrderDetail, which notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_room_detail);
        AndroidBug54971Workaround(findViewById((android.R.id.content)));
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadOrderDetail();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // May be null if the caller passed no extra, and it is then sent to the detail request as
        // is.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.order_title_detail_name));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvOrderCheck.setLayoutManager(new NoSrollLLM(this));
        // Each check row shows the check date plus a formatted string combining the check type and
        // result.
        checkAdapter = new CommonAdapter<CommodityRoomOrderDetailVO.OrderChecksBean>(CommodityRoomDetailActivity.this, orderCheckList, R.layout.item_commodity_order_check) {
            @Override
            protected void convert(ViewHolder holder, CommodityRoomOrderDetailVO.OrderChecksBean orderChecksBean, int position) {
                bindCheckItem(holder, orderChecksBean, position);
            }

            protected void bindCheckItem(ViewHolder holder, CommodityRoomOrderDetailVO.OrderChecksBean orderChecksBean, int position) {
                holder.setText(R.id.tv_date, orderChecksBean.getCheckDate());
                holder.setText(R.id.tv_result, CommodityRoomDetailActivity.this.getString(R.string.order_check_name, orderChecksBean.getCheckType(), orderChecksBean.getCheckResult()));
            }
        };
        rvOrderCheck.setAdapter(checkAdapter);
    }

    /**
     * bind the fee info
     */
    private void bindFeeInfo(CommodityRoomOrderDetailVO order) {
        // The fee section is reset on every bind: the per-item fee list and the post fee row are
        // hidden, and the order fee and paid amount rows are shown.
        rvOrderFeeList.setVisibility(View.GONE);
        llOrderFee.setVisibility(View.VISIBLE);
        llPostFee.setVisibility(View.GONE);
        llRealMoney.setVisibility(View.VISIBLE);
        // commodity fee
        tvCommodityType.setText(getString(R.string.commodity_hotel_fee));
        tvCommodityTotalMoney.setText(FloatUtil.floatToPriceString(order.getTotal()));
        // Builds the item label from the order name and the night count, for example a name with
        // days 2 gives the name followed by (2天).
        tvOrderCommodityName.setText(String.format("%s%s%s%s", order.getName(), "(", days,
                "天)"));
        // Unit price string followed by x and the room count, for example price 100 with 2 rooms
        // prints the price text then x2.
        tvOrderCommodityMoney.setText(String.format("%s%s%s", FloatUtil.floatToPriceString(order.getPrice()), "x", order.getRoomCount()));
        // coupon
        if (order.getCouponId() <= 0 || order.getDiscountAmount() <= 0) {
            // The coupon row is shown only when both the coupon id and the discount are positive;
            // a coupon id of 0 or a zero discount hides it.
            llCouponFee.setVisibility(View.GONE);
        } else {
            llCouponFee.setVisibility(View.VISIBLE);
            tvCouponTotalMoney.setText(FloatUtil.floatToPriceString(order.getDiscountAmount()));
            tvCouponName.setText(order.getCouponName());
            tvCouponMoney.setText(FloatUtil.floatToPriceString(order.getDiscountAmount()));
        }
        // real money
        tvRealMoney.setText(FloatUtil.floatToPriceString(order.getPayAmount()));
        // The system tip is shown only when the paid amount compares exactly equal to 0.01.
        if (order.getPayAmount() == 0.01) {
            tvPayMoneySystemTip.setVisibility(View.VISIBLE);
        } else {
            tvPayMoneySystemTip.setVisibility(View.GONE);
        }
    }

    /* 获取订单详情 */
    private void loadOrderDetail() {

        Observable<CommodityRoomOrderDetailVO> observable = HttpHelper.getInstance().getExtraApi().getCommodityRoomOrderDetail(orderId);
        // subscribeOn moves the request to an IO thread, and observeOn brings the callbacks to the
        // main thread so they can touch views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommodityRoomOrderDetailVO>() {
            @Override
            public void onStart() {
                // Hides any earlier failure view before a retry, so only the loading layout is
                // visible while waiting.
                rlLoadingFailed.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CommodityRoomOrderDetailVO commodityRoomOrderDetailVO) {
                handleOrderDetail(commodityRoomOrderDetailVO);
            }

            private void handleOrderDetail(CommodityRoomOrderDetailVO order) {
                // A null body is ignored, which leaves whatever was bound before on screen.
                if (order != null) {
                    bindOrderDetail(order);
                }
            }

            @Override
            public void onError(String message) {
                // The failure view is clickable and retries through onfailed.
                rlLoadingFailed.setVisibility(View.VISIBLE);
                ToastHelper.showToastShort(BaseActivity.getContext(), message);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 绑定订单数据
     */
    private void bindOrderDetail(final CommodityRoomOrderDetailVO order) {
        // Replacing the id here means actions after an arbitration or refund response use the id
        // the server returned.
        orderId = String.valueOf(order.getId());
        // The status text must exactly match a constant name of the status enum, because
        // Enum.valueOf throws IllegalArgumentException for any other value.
        tvStatus.setText(CommodityOrderStatusEnum.valueOf(order.getStatus()).getText());
        tvStatusText.setText(order.getStatusText());
        tvTotalFee.setText(getString(R.string.order_pay_fee_name, FloatUtil.floatToPriceString(order.getPayAmount())));
        // The hotel object is dereferenced directly, so the response must carry one.
        CommodityRoomOrderDetailVO.HotelBean hotel = order.getHotel();
        // hotel info
        tvPoiName.setText(hotel.getName());
        tvAddress.setText(getString(R.string.commodity_room_detail_address, hotel.getAddress()));
        tvPoiPhone.setText(getString(R.string.commodity_room_detail_phone, hotel.getTelephone()));
        tvCommodityName.setText(getString(R.string.commodity_room_detail_room, order.getName()));
        tvCreateDate.setText(getString(R.string.commodity_room_detail_create_date,
                order.getCreateDate()));
        tvSn.setText(getString(R.string.order_sn_name1, order.getSn()));
        tvAmount.setText(getString(R.string.commodity_room_detail_room_count, order.getRoomCount()));

        // Guest names arrive as one comma-separated string; each piece becomes its own row in
        // llUser.
        String[] userNames = order.getUserNames().split(",");
        // The i-th guest name is formatted with the i-th of these eight room string resources.
        int[] userStrings = {R.string.commodity_room_detail_room1, R.string.commodity_room_detail_room2,
                R.string.commodity_room_detail_room3, R.string.commodity_room_detail_room4,
                R.string.commodity_room_detail_room5, R.string.commodity_room_detail_room6,
                R.string.commodity_room_detail_room7, R.string.commodity_room_detail_room8};
        // Clears rows from a previous bind so that rebinding after a refund or arbitration does
        // not duplicate the guest list.
        llUser.removeAllViews();
        for (int i = 0; i < userNames.length; i++) {
            TextView textView = new TextView(this);
            textView.setPadding(0, 30, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.col2));
            textView.setTextSize(14);
            textView.setText(getString(userStrings[i], userNames[i]));
            llUser.addView(textView);
        }
        tvPhone.setText(getString(R.string.commodity_room_detail_mobile, order.getPhone()));
        // Commas between the offered services are replaced by four spaces for display.
        String offerService = order.getOfferService().replaceAll(",", "    ");
        tvOfferService.setText(offerService);
        // center
        tvCenterName.setText(order.getName());
        tvCenterName.setVisibility(View.VISIBLE);
        ivCheckInArrow.setVisibility(View.GONE);
        ivCheckOutArrow.setVisibility(View.GONE);
        //  计算时长
        days = (int) ((DateUtil.toDate(order.getEndDate()).getTime() - DateUtil.toDate(order.getStartDate()).getTime()) / (1000 * 60 * 60) / 24);
        tvDuration.setText(String.valueOf(days));
        // Keeps the first ten characters of each date string, so both dates must be at least ten
        // characters long.
        tvCheckInDate.setText(order.getStartDate().substring(0, 10));
        tvCheckOutDate.setText(order.getEndDate().substring(0, 10));
        tvNotice.setText(order.getRoomNotice());
        // 核销
        List<CommodityRoomOrderDetailVO.OrderChecksBean> orderChecks = order.getOrderChecks();

        // With no check records, the check section is hidden and the adapter keeps its old rows,
        // which are not visible.
        if (orderChecks != null && orderChecks.size() > 0) {
            llOrderCheck.setVisibility(View.VISIBLE);
            orderCheckList.clear();
            orderCheckList.addAll(orderChecks);
            checkAdapter.notifyDataSetChanged();
        } else {
            llOrderCheck.setVisibility(View.GONE);
        }
        // order status
        orderStatus = order.getStatus();
        // Only unpaid orders show the pay bar; here the status text is recoloured with col7 over
        // offsets 2 to 7 and the pay amount is repeated in the pay bar.
        if (CommodityOrderStatusEnum.unpaid.name().equals(orderStatus)) {
            tvStatusText.setText(
                    TextColorUtils.foreground(2, 7, order.getStatusText(), getResources().getColor(R.color.col7))
            );
            tvPayFee.setText(getString(R.string.order_pay_fee_name, FloatUtil.floatToPriceString(order.getPayAmount())));
            if (order.getPayAmount() == 0.01) {
                tvRealMoneySystemTip.setVisibility(View.VISIBLE);
            } else {
                tvRealMoneySystemTip.setVisibility(View.GONE);
            }
            llPay.setVisibility(View.VISIBLE);
        } else {
            llPay.setVisibility(View.GONE);
        }
        // Both refund views are hidden first so that a rebind after a status change cannot leave a
        // stale button visible.
        tvUnableRefund.setVisibility(View.GONE);
        llRefundOrAu.setVisibility(View.GONE);
        // For a paid order the shared button becomes a refund button when the order allows
        // refunds; otherwise a not-refundable notice is shown.
        if (CommodityOrderStatusEnum.paid.name().equals(orderStatus)) {
            canRefund = order.isRefund();
            if (canRefund) {
                llRefundOrAu.setVisibility(View.VISIBLE);
                btnRefundOrAu.setText(getString(R.string.order_refund_name));
            } else {
                tvUnableRefund.setVisibility(View.VISIBLE);
            }
        }
        isArbitration = order.isArbitration();
        // The same button is reused for arbitration. Since paid and refused_refund are different
        // statuses, only one of the two texts can apply in a single bind.
        if (isArbitration && CommodityOrderStatusEnum.refused_refund.name().equals(orderStatus)) {
            llRefundOrAu.setVisibility(View.VISIBLE);
            btnRefundOrAu.setText(getString(R.string.order_arbitration_name));
        }
        // comment
        if (order.isComment()) {
            tvComment.setVisibility(View.VISIBLE);
            // The listener captures this bind's order, so a later rebind installs a new listener
            // with the newer data.
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommodityRoomDetailActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", String.valueOf(order.getRoomId()));
                    intent.putExtra("productType", "commodity_room");
                    intent.putExtra("productName", order.getName());
                    intent.putExtra("productURL", order.getImageUrl());
                    intent.putExtra("productSeverID", String.valueOf(order.getPoiId()));
                    intent.putExtra("productOrderID", String.valueOf(order.getId()));
                    startActivity(intent);
                }
            });
        } else {
            tvComment.setVisibility(View.GONE);
        }
        //fee info
        bindFeeInfo(order);
    }

    /**
     * Performs either a refund or an arbitration request, chosen from the state left by the last
     * bind. Both checks are independent, but they need different statuses, so at most one request
     * fires per click.
     */
    @OnClick(R.id.btn_refund_or_au)
    public void OnRefundOr() {
        if (CommodityOrderStatusEnum.paid.name().equals(orderStatus) && canRefund) {
            // Fetches the refund fee first, and the dialog opens only when this succeeds.
            Observable<CommodityRefundVO> observable = HttpHelper.getInstance().getExtraApi().getCommodityRefundInfo(orderId);
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber<>(new ResultCallback<CommodityRefundVO>() {
                @Override
                public void onSuccess(CommodityRefundVO info) {
                    showRefundDialog(info);
                }

                @Override
                public void onFailure(String message) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), message);
                    // Reloads the detail after a failure, because the order may have changed on
                    // the server.
                    loadOrderDetail();
                }
            }));
        }
        // This check matches the condition under which the arbitration button is shown: the
        // arbitration flag together with a refused-refund status.
        if (isArbitration && CommodityOrderStatusEnum.refused_refund.name().equals(orderStatus)) {
            Observable<CommodityRoomOrderDetailVO> observable = HttpHelper.getInstance().getExtraApi().getRoomArbitration(orderId);
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber<>(new ResultCallback<CommodityRoomOrderDetailVO>() {
                @Override
                public void onSuccess(CommodityRoomOrderDetailVO order) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), getString(R.string.order_arbitration_toast_name));
                    // The arbitration response is itself an order detail, so it is bound directly
                    // without another fetch.
                    bindOrderDetail(order);
                }

                @Override
                public void onFailure(String message) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), message);
                    loadOrderDetail();
                }
            }));

        }
    }

    private void showRefundDialog(final CommodityRefundVO refundInfo) {
        // Builds a dialog around a custom layout that shows the refund fee, a reason field, a
        // close icon and a confirm button.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LinearLayout content = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity_refund, null);
        TextView tvRefundFee = (TextView) content.findViewById(R.id.tv_refund_fee);
        tvRefundFee.setText(refundInfo.getRefundFee());
        content.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText text = (EditText) content.findViewById(R.id.tv_content);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a warning once the trimmed reason reaches 200 characters, but it does not
                // cut the text or block the submission.
                if (s.toString().trim().length() >= 200) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), getString(R.string.order_refund_word_max_toast_name));
                }
            }
        });
        content.findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = text.getText().toString().trim();
                // A blank or whitespace-only reason shows a prompt and leaves the dialog open.
                if (TextUtils.isEmpty(reason)) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), getString(R.string.order_refund_toast_name));
                    return;
                }
                // The request is started before the dialog closes; its progress dialog and result
                // toast appear independently of the dismissed dialog.
                requestRefund(reason);
                dialog.dismiss();
            }
        });
        dialog.setView(content);
        dialog.show();

    }

    private void requestRefund(String reason) {
        // Sends the order id and the trimmed reason, and the response is a fresh order detail.
        Observable<CommodityRoomOrderDetailVO> observable = HttpHelper.getInstance().getExtraApi().applyCommodityRefund(orderId, reason);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommodityRoomOrderDetailVO>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onNext(CommodityRoomOrderDetailVO commodityRoomOrderDetailVO) {
                handleRefundResult(commodityRoomOrderDetailVO);
            }

            private void handleRefundResult(CommodityRoomOrderDetailVO order) {
                // A non-null result confirms success with a toast and is rebound, which updates
                // the status and hides the refund button if the status changed.
                if (order != null) {
                    ToastHelper.showToastShort(BaseActivity.getContext(), getString(R.string.order_refund_success_name));
                    bindOrderDetail(order);
                }

            }

            @Override
            public void onError(String message) {
                // Dismisses the progress dialog on error as well as in onFinish, so it is closed
                // whether or not onFinish runs after an error.
                dissmissProgressDialog();
                ToastHelper.showToastShort(BaseActivity.getContext(), message);
            }

            @Override
            public void onFinish() {
                dissmissProgressDialog();
            }
        }));
    }

    // 跳转到支付页面
    @OnClick(R.id.btn_pay)
    public void OnPay() {
        // 获取支付信息
        Observable<PlaneOrderSubmitVO> observable = HttpHelper.getInstance().getExtraApi().getPaymentInfo(orderId);
        // Uses bare Action1 callbacks instead of CommonSubscriber, so no loading or progress UI is
        // shown while the payment info loads.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1<PlaneOrderSubmitVO>() {
                    @Override
                    public void call(PlaneOrderSubmitVO planeOrderSubmitVO) {
                        startTicketPay(planeOrderSubmitVO);
                    }

                    // 跳转到支付页
                    private void startTicketPay(PlaneOrderSubmitVO submitVO) {
                        Intent intent = new Intent(CommodityRoomDetailActivity.this, TicketPayActivity.class);
                        // The payment screen receives the submit info, the order id and the
                        // commodity_room source marker.
                        intent.putExtra("orderInfo", submitVO);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("from", "commodity_room");
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlePayError(throwable);
                    }

                    private void handlePayError(Throwable e) {
                        // Any error only reloads the order detail; no message is shown to the
                        // user.
                        loadOrderDetail();
                    }
                });
    }

    @OnClick({R.id.rl_order_fee_list, R.id.tv_fee_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_fee_list:
                // Tapping the overlay hides it and gives the fee list the move-to-bottom
                // animation.
                rlOrderFeeList.setVisibility(View.GONE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
                break;
            case R.id.tv_fee_list:
                // Tapping the fee label shows the overlay and gives the fee list the
                // move-into-place animation.
                rlOrderFeeList.setVisibility(View.VISIBLE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onfailed() {
        // Retries the detail request, and its onStart hides this failure view again.
        loadOrderDetail();
    }
}
