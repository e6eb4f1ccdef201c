/*
 * Shows one travel order fetched by id and sends the user from it to signing, payment, itinerary,
 * product, comment and support screens. onCreate reads the order id from the launching intent.
 * loadOrderDetail then fetches the detail on an IO thread, and bindOrderDetail fills the views on
 * the main thread and stores ids, amounts and flags in fields. Click handlers later read those
 * fields. toSign picks its target from the button label that the state branch set, so labels and
 * branches must change together. Pull-to-refresh, the failure view and the deposit timer all
 * re-run the same fetch-and-bind path, and onDestroy stops the timer and the request.
 */
package com.melnorio.travel.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.OrderDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.travel.MainJourneyActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the click listener handed to the "more" popup, whose row clicks arrive in
 * onClick.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_pay_delay)
    LinearLayout llPayDelay;
    @BindView(R.id.rl_product_info)
    RelativeLayout rlProductInfo;
    @BindView(R.id.tv_product_name_pay)
    TextView tvProductNamePay;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.ll_adult_cost)
    LinearLayout llAdultCost;
    @BindView(R.id.ll_child_cost)
    LinearLayout llChildCost;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_tuor_date)
    TextView tvTuorDate;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_need_pay)
    RelativeLayout rlNeedPay;
    @BindView(R.id.rl_actual_pay)
    RelativeLayout rlActualPay;
    @BindView(R.id.rl_pay_back)
    RelativeLayout rlPayBack;
    @BindView(R.id.tv_pay_back)
    TextView tvPayBack;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    TextView tvDiscount;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_actual_paid)
    TextView tvActualPaid;
    @BindView(R.id.tv_basic_cost)
    TextView tvBasicCost;
    @BindView(R.id.tv_adult_cost)
    TextView tvAdultCost;
    @BindView(R.id.tv_child_cost)
    TextView tvChildCost;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.tv_should_price_text)
    TextView tvShouldPriceText;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_price_text)
    TextView tvTotalPriceText;
    @BindView(R.id.tv_should_total_price)
    TextView tvShouldTotalPrice;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout rlLoadingLayout;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.rl_wait_pay_dingjin)
    RelativeLayout rlWaitPayDingjin;
    @BindView(R.id.rl_front_pay)
    RelativeLayout rlFrontPay;
    @BindView(R.id.tv_front_pay)
    TextView tvFrontPay;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_pay_delay)
    TextView tvPayDelay;
    @BindView(R.id.ll_menu_list)
    LinearLayout llMenuList;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.ll_tourist_discount)
    LinearLayout llTouristDiscount;
    @BindView(R.id.tv_tourist_discount)
    TextView tvTouristDiscount;
    @BindView(R.id.ll_total_cost)
    LinearLayout llTotalCost;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_basic_cost)
    LinearLayout llBasicCost;
    /**
     * Starts as the intent extra, then is overwritten by the id in each response so later screens
     * get the server's value.
     */
    private String orderId = "";
    /**
     * False until a response arrives, so tapping the product before the first bind shows the
     * unavailable-product dialog.
     */
    private boolean productEnabled = false;
    private int productId = 0;
    /**
     * Kept as a string because it is sent straight to the itinerary screen; a value of "0" hides
     * the action bar after every bind.
     */
    private String tourId = "";
    private String orderStateCode = "";
    /**
     * Compared in toSign to choose the signing pay type; both stay 0 until the first bind.
     */
    private int actualPaid = 0, needPayAmount = 0;

    /**
     * Only the fully-paid signing path forwards this to SignActivity.
     */
    private String orderSn;

    /**
     * Replaced on each tap of the "more" button and dismissed by onClick after any popup row is
     * chosen.
     */
    private PopupWindow morePopup;
    AlertDialog dialog, productDialog;
    /**
     * At most one live instance: every bind cancels the old one first, and only the "created"
     * state starts a new one.
     */
    CountDownTimer payCountDownTimer;
    /**
     * Kept so a newer request or onDestroy can cancel the one in flight.
     */
    private Subscription orderSubscription;

    /**
     * Refreshed in onResume and passed to the popup, so the count is as of the last time the
     * screen came to the front.
     */
    private int unReadMsgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Gets the root content view, so it must run after setContentView.
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initViews and the first load, because both touch the annotated
        // views.
        ButterKnife.bind(this);
        // The order id must be read before loadOrderDetail, which sends it as the request
        // parameter.
        readIntentArgs();
        initViews();
        loadOrderDetail();
    }


    /**
     * Each call starts a new request. Callers are onCreate, pull-to-refresh, the failure view and
     * the deposit timer's onFinish. An earlier request still running is cancelled so only the
     * latest binds.
     */
    private void loadOrderDetail() {
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        orderSubscription = HttpHelper.getInstance().getOrderApi()
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<OrderDetailVO>(new StreamCallback<OrderDetailVO>() {
                    @Override
                    public void onNext(OrderDetailVO o) {
                        // Runs on the main thread because of observeOn, so binding may touch views
                        // directly.
                        handleOrder(o);
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading overlay and hides any earlier failure view, so a retry
                        // starts from a clean state.
                        rlLoadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh spinner only when the load was started by a
                        // swipe; the overlay is hidden in every case.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        rlLoadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(OrderDetailActivity.this, msg);
                        // Shows the failure view; its click handler reloadData starts the same
                        // request again.
                        rlLoadingFailed.setVisibility(View.VISIBLE);

                    }

                    public void handleOrder(OrderDetailVO data) {
                        // A null body binds nothing, so the fields and views keep their values
                        // from the previous bind.
                        if (data != null) {
                            bindOrderDetail(data);
                        }

                    }


                }));
    }

    private void bindOrderDetail(OrderDetailVO data) {
        // The response is the source of truth for ids used by later navigation, replacing the
        // value from the intent.
        orderId = data.getOrderInfo().getId() + "";
        orderSn = data.getOrderInfo().getOrderSn();
        tourId = data.getOrderInfo().getTourId() + "";
        productId = data.getProduct().getId();
        productEnabled = data.getProduct().isEnabled();

        // An empty or null WeChat id is shown as "无" rather than a blank after the label.
        if (TextUtils.isEmpty(data.getTouristInfo().getWx())) {
            tvWechat.setText("微信号：无");
        } else {
            tvWechat.setText("微信号：" + data.getTouristInfo().getWx());
        }

        Glide.with(OrderDetailActivity.this).load(data.getProduct().getImage()).placeholder(R.mipmap.img_place_holder).centerCrop().into(ivProduct);
        tvOrderStatus.setText(data.getOrderInfo().getOrderStateText() + ">>");

        orderStateCode = data.getOrderInfo().getOrderStateCode();
        // Canceled orders get a muted status colour and every other state gets red; the same code
        // string picks the layout branch below.
        if (data.getOrderInfo().getOrderStateCode().equals("canceled")) {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.col2));
        } else {
            tvOrderStatus.setTextColor(getResources().getColor(R.color.common_red));
        }

        tvProductName.setText(data.getProduct().getName());
        tvPrice.setText("¥" + data.getProduct().getPrice());
        tvOrderSn.setText("订  单  号：" + data.getOrderInfo().getOrderSn());
        tvOrderPrice.setText("订单金额：¥" + data.getOrderInfo().getTotalMoney());
        tvOrderDate.setText("下单时间：" + data.getOrderInfo().getCreateDate());
        tvTuorDate.setText("出行日期：" + data.getOrderInfo().getTravelStartDate() + "至" + data.getOrderInfo().getTravelEndDate());
        // Counts of 0 are left out, so 2 adults and 1 child give "出游人数：2成人、1儿童" and 2 adults with
        // no children give "出游人数：2成人".
        tvPeople.setText("出游人数：" + (data.getOrderInfo().getTravelAdult() == 0 ? "" : data.getOrderInfo().getTravelAdult() + "成人") + (data.getOrderInfo().getTravelChild() == 0 ? "" : "、" + data.getOrderInfo().getTravelChild() + "儿童"));
        tvRemark.setText("备    注：" + (TextUtils.isEmpty(data.getOrderInfo().getNote()) ? "无" : data.getOrderInfo().getNote()));
        tvContactName.setText("姓    名：" + data.getTouristInfo().getContactName());
        tvContactPhone.setText("手机号：" + data.getTouristInfo().getTelephone());

        tvProductNamePay.setText(data.getProduct().getName());
        tvProductPrice.setText("¥" + data.getPayInfo().getPrice());
        tvProductNum.setText("x" + data.getPayInfo().getTravelCount());


        int tempTravelAdult = data.getOrderInfo().getTravelAdult();
        int tempTravelChild = data.getOrderInfo().getTravelChild();
        int tempTravelAdultPrice = data.getOrderInfo().getTravelAdultPrice();
        int tempTravelChildPrice = data.getOrderInfo().getTravelChildPrice();

        // Base cost is worked out on the client from unit prices, so 2 adults at 3000 and 1 child
        // at 1500 show "¥7500".
        tvBasicCost.setText("¥" + (tempTravelAdult * tempTravelAdultPrice + tempTravelChild * tempTravelChildPrice));
        tvAdultCost.setText("¥" + tempTravelAdultPrice + "×" + tempTravelAdult + "人");
        // The child cost row appears only when at least one child is booked.
        if (tempTravelChild > 0) {
            llChildCost.setVisibility(View.VISIBLE);
            tvChildCost.setText("¥" + tempTravelChildPrice + "×" + tempTravelChild + "人");
        } else {
            llChildCost.setVisibility(View.GONE);
        }

        // A zero discount hides both discount rows. The state branches below may re-show or
        // re-hide rlDiscount but never touch llDiscount.
        if (data.getPayInfo().getDiscount() == 0) {
            rlDiscount.setVisibility(View.GONE);
            llDiscount.setVisibility(View.GONE);
        } else {
            rlDiscount.setVisibility(View.VISIBLE);
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText("-¥" + data.getPayInfo().getDiscount());
        }

        tvTotalPrice.setText("¥" + data.getPayInfo().getTotalMoney());
        tvTotalMoney.setText("¥" + data.getPayInfo().getTotalMoney());
        tvShouldTotalPrice.setText("¥" + data.getPayInfo().getNeedPay());

        tvNeedPay.setText("待支付：¥" + data.getPayInfo().getNeedPay());
        // Kept with actualPaid for toSign, which sends the fully-paid signing variant only when
        // the two are equal.
        needPayAmount = data.getPayInfo().getNeedPay();
        tvActualPay.setText("¥" + data.getPayInfo().getActualPay() + "");
        tvActualPaid.setText("已支付：¥" + data.getPayInfo().getActualPay());
        actualPaid = data.getPayInfo().getActualPay();
        tvPayBack.setText("¥" + data.getPayInfo().getCanceledMoney() + "");
        // Hidden on every bind so a refresh that moves an order out of "completed" does not leave
        // the comment button visible.
        btnComment.setVisibility(View.GONE);
        String orderState = data.getOrderInfo().getOrderStateCode();
        // Each known state sets the action button label and the visibility of the price rows;
        // toSign matches these exact labels to choose where to go.
        if (orderState.equals("canceled")) {//已取消
            rlSign.setVisibility(View.GONE);

            // An unpaid canceled order shows only the amount due; a paid one also shows the amount
            // paid and the refund row.
            if (data.getPayInfo().getPayState().equals("NOPAY")) {
                rlDiscount.setVisibility(View.GONE);
                rlNeedPay.setVisibility(View.VISIBLE);
                rlFrontPay.setVisibility(View.GONE);
                rlActualPay.setVisibility(View.GONE);
                rlPayBack.setVisibility(View.GONE);
                rlWaitPayDingjin.setVisibility(View.GONE);
            } else {
                if (data.getPayInfo().getDiscount() == 0) {
                    rlDiscount.setVisibility(View.GONE);
                } else {
                    rlDiscount.setVisibility(View.VISIBLE);
                }
                rlNeedPay.setVisibility(View.VISIBLE);
                rlFrontPay.setVisibility(View.GONE);
                rlActualPay.setVisibility(View.VISIBLE);
                rlPayBack.setVisibility(View.VISIBLE);
                rlWaitPayDingjin.setVisibility(View.GONE);

            }
        } else if (orderState.equals("completed")) {//已完成
            rlSign.setVisibility(View.GONE);
            if (data.getPayInfo().getDiscount() == 0) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
            }
            rlNeedPay.setVisibility(View.GONE);
            rlFrontPay.setVisibility(View.GONE);
            rlActualPay.setVisibility(View.VISIBLE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.GONE);
            // The comment button appears only when the response flags the order as open to a
            // comment.
            if (data.isComment()) {
                btnComment.setVisibility(View.VISIBLE);
                // The listener captures this bind's data, so a later refresh installs a new
                // listener with the new values.
                btnComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, SendCommentActivity.class);
                        intent.putExtra("productId", String.valueOf(data.getProduct().getId()));
                        intent.putExtra("productType", "travel");
                        intent.putExtra("productName", data.getProduct().getName());
                        intent.putExtra("productURL", data.getProduct().getPcImage());
                        intent.putExtra("productSeverID", "-1");
                        intent.putExtra("productOrderID", String.valueOf(data.getOrderInfo().getId()));

                        startActivity(intent);

                    }
                });

            }
        } else if (orderState.equals("confirmed")) {//处理中
            // Orders in this state offer signing with payment; toSign chooses between two signing
            // pay types.
            rlSign.setVisibility(View.VISIBLE);
            btnSign.setText("签约付款");
            if (data.getPayInfo().getDiscount() == 0) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
            }
            rlNeedPay.setVisibility(View.VISIBLE);
            rlFrontPay.setVisibility(View.VISIBLE);
            rlActualPay.setVisibility(View.GONE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.GONE);
        } else if (orderState.equals("unconfirmed")) {//待确认
            rlSign.setVisibility(View.GONE);
            if (data.getPayInfo().getDiscount() == 0) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
            }

            rlNeedPay.setVisibility(View.VISIBLE);
            rlFrontPay.setVisibility(View.VISIBLE);
            rlActualPay.setVisibility(View.GONE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.GONE);
        } else if (orderState.equals("created")) {//待付订金
            // Orders waiting for a deposit get a pay-now button and the deposit row, and the
            // countdown below runs for them.
            rlSign.setVisibility(View.VISIBLE);
            btnSign.setText("立即支付");

            rlDiscount.setVisibility(View.GONE);
            rlNeedPay.setVisibility(View.VISIBLE);
            rlFrontPay.setVisibility(View.GONE);
            rlActualPay.setVisibility(View.GONE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.VISIBLE);
        } else if (orderState.equals("signed")) {//待出行
            rlSign.setVisibility(View.VISIBLE);
            btnSign.setText("查看行程");
            if (data.getPayInfo().getDiscount() == 0) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
            }
            rlNeedPay.setVisibility(View.GONE);
            rlFrontPay.setVisibility(View.GONE);
            rlActualPay.setVisibility(View.VISIBLE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.GONE);
        } else if (orderState.equals("touring")) {//出行中
            rlSign.setVisibility(View.VISIBLE);
            btnSign.setText("查看行程");
            if (data.getPayInfo().getDiscount() == 0) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                rlDiscount.setVisibility(View.VISIBLE);
            }
            rlNeedPay.setVisibility(View.GONE);
            rlFrontPay.setVisibility(View.GONE);
            rlActualPay.setVisibility(View.VISIBLE);
            rlPayBack.setVisibility(View.GONE);
            rlWaitPayDingjin.setVisibility(View.GONE);
        } else {
            rlSign.setVisibility(View.VISIBLE);
            btnSign.setText("查看行程");
        }
        // A tour id of 0 means no itinerary to open, so the action bar is hidden whatever state
        // branch ran above; this check must stay after the branches.
        if (tourId.equals("0")) {
            rlSign.setVisibility(View.GONE);
            btnSign.setText("查看行程");
        }


        // The timer of an earlier bind is stopped first, so at most one ticks and onDestroy
        // cancels it.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        // Only deposit-pending orders count down; confirmed orders show a fixed deadline, and
        // every other state hides the tip row.
        if (orderState.equals("created")) {//待付订金
            llPayDelay.setVisibility(View.VISIBLE);
            // The remaining time is in seconds, so it is scaled to milliseconds and the timer
            // ticks once a second.
            payCountDownTimer = new CountDownTimer(data.getOrderInfo().getDepositPayRemaining() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into minutes and seconds, with seconds padded to
                    // two digits: 125000 ms gives 125 s, so minutes 2 and seconds 5 show "2:05".
                    long second = (millisUntilFinished / 1000) % 60;
                    long mill = (millisUntilFinished / 1000) / 60;
                    String payTime = mill + ":" + (String.valueOf(second).length() == 1 ? ("0" + String.valueOf(second)) : second) + "";
                    SpannableString spannableString = new SpannableString("提示：支付剩余时间 " + payTime + "，过时订单将被取消");
                    // The fixed prefix before the time is 10 characters long, so the span from 10
                    // to 10 plus the time's length colours exactly the time.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col7)), 10, payTime.length() + 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvPayDelay.setText(spannableString);
                }

                @Override
                public void onFinish() {
                    // When time runs out, the order is fetched again so the screen shows the state
                    // the server now reports.
                    loadOrderDetail();
                }

            };
            payCountDownTimer.start();

        } else if (orderState.equals("confirmed")) {
            llPayDelay.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("提示：请于" + data.getOrderInfo().getSignDeadline() + "前完成签约付款，否则订单将被取消");
            // The prefix "提示：请于" is 5 characters long, so the span starts at 5 and covers exactly
            // the deadline text.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col7)), 5, data.getOrderInfo().getSignDeadline().length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPayDelay.setText(spannableString);

        } else {
            llPayDelay.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        //设置状态栏颜色
        setStatusBar();
        tvTitle.setText("订单详情");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the order list and then finishes this screen, instead of only popping
                // back to the caller.
                Intent intent = new Intent(OrderDetailActivity.this, OrderListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same load, which cancels any request still running.
                loadOrderDetail();
            }
        });
    }

    private void readIntentArgs() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.ll_order_info)
    public void toOrderInfo() {
        Intent intent = new Intent(OrderDetailActivity.this, OrderStatusActivity.class);
        // Passes the current order id, which after the first bind is the one the server returned.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * 根据按钮文字跳转签约、行程或支付页面
     */
    @OnClick(R.id.btn_sign)
    public void toSign() {
        // The branch follows the label set in bindOrderDetail, so renaming a label there without
        // changing it here makes the tap do nothing.
        if (btnSign.getText().toString().equals("签约付款")) {
            // When the amount paid equals the amount due, signing uses pay type 3 and also passes
            // the order number; otherwise it uses pay type 2 with only the order id.
            if (actualPaid == needPayAmount) {
                Intent intent = new Intent(OrderDetailActivity.this, SignActivity.class);
                intent.putExtra("paytype", 3);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
            } else {
                Intent intent = new Intent(OrderDetailActivity.this, SignActivity.class);
                intent.putExtra("paytype", 2);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }

        } else if (btnSign.getText().toString().equals("查看行程")) {
            // Sends the tour id as a string, as stored by bindOrderDetail.
            Intent intent = new Intent(OrderDetailActivity.this, MainJourneyActivity.class);
            intent.putExtra("journeyId", tourId);
            startActivity(intent);
        } else if (btnSign.getText().toString().equals("立即支付")) {
            Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_product_info)
    public void toProductList() {
        // Enabled products open their detail page; others get a dialog that points to the travel
        // catalogue.
        if (productEnabled) {
            Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        } else {
            showProductDialog();
        }
    }

    @OnClick(R.id.rl_server)
    public void Server() {
        openChat();
    }

    @OnClick(R.id.rl_phone)
    public void doCall() {
        PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
    }


    private void openChat() {
        ChatStartHelper.toChat(this);

    }

    private void showProductDialog() {
        // Each call inflates a new dialog and replaces productDialog, so the close button always
        // dismisses the latest one.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDialog.dismiss();
            }
        });
        Button btnToProductInfo = (Button) view.findViewById(R.id.btn_to_product_info);
        btnToProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the catalogue at tab index 0 and leaves the dialog showing behind it.
                Intent intent = new Intent(OrderDetailActivity.this, TravelModelActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        productDialog = builder.create();
        productDialog.show();
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData() {
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the dot matches messages that arrived while the user was away,
        // such as in chat.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Row clicks from the popup built in onViewClicked; both rows and any other view dismiss
        // the popup afterwards.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
        }
        // morePopup is set before the popup is shown, so it exists whenever a row click reaches
        // here.
        morePopup.dismiss();
    }

    @OnClick({R.id.tv_price_detail, R.id.popup_ground, R.id.ll_menu_list,R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Slides the price-detail panel up and shows the backdrop behind it.
            case R.id.tv_price_detail:
                llMenuList.setVisibility(View.VISIBLE);
                popupGround.setVisibility(View.VISIBLE);
                llMenuList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            case R.id.ll_menu_list:
            // Tapping the panel or the backdrop slides the panel down and hides the backdrop.
            case R.id.popup_ground:
                llMenuList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                llMenuList.setAnimation(AnimationUtil.moveToViewBottom());
                break;
            case R.id.ll_more:

                // The popup is built fresh each time with the current unread count, and the
                // backdrop is shown behind it.
                morePopup = PopupUtils.popupWindowTwo(this, popupGround, this, unReadMsgCount);
                morePopup.showAsDropDown(llMore);
                popupGround.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the deposit countdown and the order request so neither updates views after the
        // activity is destroyed.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }
}
