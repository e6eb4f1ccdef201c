/*
 * Shows one car-rental order fetched by the id passed in the intent, and offers the actions that
 * fit its status: paying, cancelling, paying a violation deposit, commenting, and opening the
 * store, contract or violation screens. initView starts the first load and wires both
 * swipe-to-refresh and a NoopMarker bus event to reload. loadOrderDetail keeps the response in
 * orderDetail and hands it to showOrderDetail, which fills the fields and shows or hides sections
 * by status code. showOrderDetail also sets orderDbId and storeId, which the button handlers read
 * later, so those handlers use the initial values until a load has succeeded. Cancelling takes two
 * requests: an unconfirmed one whose message appears in a dialog, then a confirmed one after which
 * the order reloads.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.event.NoopMarker;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.VOrderDetailVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopDetailActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every view below is bound by ButterKnife from activity_vorder_detail. showOrderDetail writes
 * text into the tv_* views and shows or hides the ll_* and rl_* groups that hold them.
 */
public class VOrderDetailActivity extends MVPBaseActivity {
    @BindView(R.id.activity_vorder_detail)
    LinearLayout activityVorderDetail;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_product_info)
    RelativeLayout rlProductInfo;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_tuor_date)
    TextView tvTuorDate;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_return_store)
    TextView tvReturnStore;
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_optional_price)
    TextView tvOptionalPrice;
    @BindView(R.id.ll_optional)
    LinearLayout llOptional;
    @BindView(R.id.tv_optional_pricecontent)
    TextView tvOptionalPricecontent;
    @BindView(R.id.ll_optional_content)
    LinearLayout llOptionalContent;
    @BindView(R.id.rv_expense)
    RecyclerView rvExpense;
    @BindView(R.id.tv_carreserve_totalfee)
    TextView tvCarreserveTotalfee;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_carderate)
    TextView tvCarderate;
    @BindView(R.id.ll_tick)
    LinearLayout llTick;
    @BindView(R.id.tv_pay_delay)
    TextView tvPayDelay;
    @BindView(R.id.ll_pay_delay)
    LinearLayout llPayDelay;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.btn_payviolation)
    Button btnPayviolation;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_submitdate)
    TextView tvSubmitdate;
    @BindView(R.id.ll_submitdate)
    LinearLayout llSubmitdate;
    @BindView(R.id.tv_returnfee)
    TextView tvReturnfee;
    @BindView(R.id.ll_returnfee)
    LinearLayout llReturnfee;
    @BindView(R.id.tv_returndate)
    TextView tvReturndate;
    @BindView(R.id.ll_returndate)
    LinearLayout llReturndate;
    @BindView(R.id.tv_depositremark)
    TextView tvDepositremark;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_viol_submitdate)
    TextView tvViolSubmitdate;
    @BindView(R.id.ll_viol_submitdate)
    LinearLayout llViolSubmitdate;
    @BindView(R.id.tv_violationfee)
    TextView tvViolationfee;
    @BindView(R.id.tv_viol_returnfee)
    TextView tvViolReturnfee;
    @BindView(R.id.ll_viol_returnfee)
    LinearLayout llViolReturnfee;
    @BindView(R.id.tv_viol_returndate)
    TextView tvViolReturndate;
    @BindView(R.id.ll_viol_returndate)
    LinearLayout llViolReturndate;
    @BindView(R.id.ll_violation)
    LinearLayout llViolation;
    @BindView(R.id.tv_violationinfo)
    TextView tvViolationinfo;
    @BindView(R.id.tv_violationdispose)
    TextView tvViolationdispose;
    @BindView(R.id.ll_violationinfo)
    LinearLayout llViolationinfo;
    @BindView(R.id.tv_viol_remark)
    TextView tvViolRemark;
    @BindView(R.id.ll_violationdispose)
    LinearLayout llViolationdispose;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    /**
     * Built by startPayCountdown only for orders in the created status. It is replaced on each
     * such reload and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * The most recently built cancel confirmation. Its close, OK and No listeners all dismiss the
     * dialog through this field.
     */
    AlertDialog cancelDialog;
    /**
     * Numeric id taken from the loaded order and sent with the cancel request and to the pay
     * screens. It is separate from orderId, the intent extra that is used only to fetch the
     * detail.
     */
    private int orderDbId;
    private String orderId = "";
    private String storeId = "";
    /**
     * Sum of all cost amounts. It is reset before each reload and recomputed from scratch in
     * showOrderDetail.
     */
    private int costTotal;
    /**
     * Last successfully loaded detail. The cost-row binder reads its rent days, and the violation
     * handlers read its violation record and handling ways.
     */
    private VOrderDetailVO orderDetail;
    /**
     * Created in the cancel request's onStart. onNext, onError and onFinish may each try to
     * dismiss it, so every dismiss is guarded by isShowing.
     */
    private AlertDialog loadingDialog;
    /**
     * Starts as checked. The tick icon flips it, and toPay will not open payment while it is
     * false.
     */
    private boolean agreementChecked = true;
    /**
     * Bus subscription that reloads the order on a NoopMarker. It is kept so onDestroy can end it.
     */
    private Subscription rxSubscription;
    /**
     * The detail and cancel requests, cleared in onDestroy so no late answer reaches the closed
     * screen.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vorder_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        // getStringExtra gives null when the extra is absent. Whatever it returns is sent
        // unchanged to the detail request.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        setStatusBar();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("订单详情");
        // The first load starts here. Its onFinish also stops the swipe spinner, so the same
        // callback serves both the first load and later refreshes.
        loadOrderDetail();
        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The total is cleared before reloading, although showOrderDetail also resets it
                // before summing.
                costTotal = 0;
                loadOrderDetail();
            }
        });
        // Any NoopMarker posted on the default RxBus reloads this order the same way a swipe does.
        rxSubscription = RxBus.getDefault().toObservable(NoopMarker.class)
                .subscribe(new Action1<NoopMarker>() {
                    @Override
                    public void call(NoopMarker noopMarker) {
                        handleRefresh(noopMarker);
                    }

                    public void handleRefresh(NoopMarker noopMarker) {
                        costTotal = 0;
                        loadOrderDetail();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. Under RxJava an error ends this subscription, so
                        // later bus events would no longer trigger reloads.
                        handleRxError(throwable);
                    }

                    public void handleRxError(Throwable throwable) {
                        Log.i("RxBus", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so they may
     * touch views. It is added to requests so onDestroy can drop a reply that arrives after the
     * screen closes.
     */
    private void loadOrderDetail() {
        requests.add(HttpHelper.getInstance().getCarRentalApi()
                .getVOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrderDetail(o);
                    }

                    public void handleOrderDetail(Object o) {
                        // A null response is ignored, which leaves the previous detail and
                        // orderDetail in place. orderDetail is assigned before showOrderDetail
                        // runs because the cost-row binder reads it.
                        VOrderDetailVO orderDetailVO = (VOrderDetailVO) o;
                        if (orderDetailVO != null) {
                            orderDetail = orderDetailVO;
                            showOrderDetail(orderDetailVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(VOrderDetailActivity.this, msg);
                        // Earlier content stays on screen behind the failure layout.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // srl is checked before the views are touched.
                        if (null != srl) {
                            srl.setRefreshing(false);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                })));
    }

    /**
     * The status branches below are separate ifs, not an else chain. The created branch and the
     * group of four statuses run first, and the later branches for reserved, renting, returned,
     * completed and canceled each add their own sections on top. The text fields that are not
     * status dependent are refreshed on every load.
     */
    private void showOrderDetail(final VOrderDetailVO detail) {
        orderDbId = detail.getId();
        // The store id is concatenated with an empty literal to turn it into text for
        // toShopDetail.
        storeId = detail.getStoreId() + "";
        //产品图片
        Glide.with(getApplicationContext())
                .load(detail.getCarModelImage())
                .centerCrop()
                .placeholder(R.mipmap.img_place_holder)
                .into(ivProduct);
        //产品信息
        tvProductName.setText(detail.getBrandModel());
        tvPrice.setText(detail.getCarConfig());
        //订单状态
        tvOrderStatus.setText(detail.getStatusText());

        //订单号
        tvOrderSn.setText("订  单  号：" + detail.getSn());
        //总金额
        tvOrderPrice.setText("订单金额：¥" + detail.getRentFee());
        //取车时间
        tvOrderDate.setText("取车时间：" + detail.getStartDate());
        //还车时间
        tvTuorDate.setText("还车时间：" + detail.getEndDate());

        //取车门店
        if (TextUtils.isEmpty(detail.getSendCarAddr())) {
            tvStore.setText("取车门店：" + detail.getStoreName());
        } else {
            tvStore.setText("上门送车地址：" + detail.getSendCarAddr());
        }
        //还车门店
        if (TextUtils.isEmpty(detail.getTakeCarAddr())) {
            tvReturnStore.setText("还车门店：" + detail.getStoreName());
        } else {
            tvReturnStore.setText("上门取车地址：" + detail.getTakeCarAddr());
        }

        //天数
        tvDays.setText("共" + detail.getRentDays() + "天");

        //可选服务
        if (detail.getOptions().size() > 0) {
            llOptional.setVisibility(View.VISIBLE);
            llOptionalContent.setVisibility(View.VISIBLE);
            //可选服务小结
            tvOptionalPricecontent.setText("¥" + (detail.getOptions().get(0).getAmount() / detail.getRentDays()) + "x" + detail.getRentDays() + "天");
            //可选服务合计
            tvOptionalPrice.setText("¥ " + detail.getOptions().get(0).getAmount());
        } else {
            //可选项目为空
            llOptional.setVisibility(View.GONE);
            llOptionalContent.setVisibility(View.GONE);
        }

        //押金优惠
        if (detail.getDepositReduct() != 0) {
            tvCarderate.setText("(已减免¥ " + detail.getDepositReduct() + ")");
        }
        //费用明细
        rvExpense.setLayoutManager(new NoSrollLLM(VOrderDetailActivity.this));
        // One item_car_reserve row is built for each cost. The list is rebound with a new adapter
        // on every load.
        rvExpense.setAdapter(new CommonAdapter(this, detail.getCosts(), R.layout.item_car_reserve) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindCostItem(holder, (VOrderDetailVO.CostsBean) o, position);
            }

            protected void bindCostItem(ViewHolder holder, VOrderDetailVO.CostsBean bean,
                                        int position) {
                // A cost with a zero amount keeps its row but hides the row's three text views. An
                // insurance cost also gets a per-day breakdown using orderDetail's rent days, so
                // 240 over 4 days shows 60 x 4 days.
                if (bean.getAmount() != 0) {
                    ((TextView) holder.getView(R.id.tv_carreserve_name)).setText(bean.getName());//标题
                    ((TextView) holder.getView(R.id.tv_carreserve_content)).setText("¥ " + bean.getAmount());//价格
                    //保险费小结
                    if (bean.getCode().equals("insurance")) {
                        ((TextView) holder.getView(R.id.tv_price_content)).setText("¥" + (bean.getAmount() / orderDetail.getRentDays()) + "x" + orderDetail.getRentDays() + "天");
                    }
                } else {
                    holder.getView(R.id.tv_carreserve_name).setVisibility(View.GONE);
                    holder.getView(R.id.tv_price_content).setVisibility(View.GONE);
                    holder.getView(R.id.tv_carreserve_content).setVisibility(View.GONE);
                }
            }
        });

        //费用合计
        costTotal = 0;
        for (int i = 0; i < detail.getCosts().size(); i++) {
            costTotal += detail.getCosts().get(i).getAmount();
        }
        tvCarreserveTotalfee.setText("¥ " + costTotal);

        //是否可以评论
        if (detail.isComment()) {
            btnComment.setVisibility(View.VISIBLE);
            btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VOrderDetailActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", detail.getCarId());
                    intent.putExtra("productType", "car");
                    intent.putExtra("productName", detail.getBrandModel());
                    intent.putExtra("productURL", detail.getCarModelImage());

                    //单独根据服务和订单ID进行评论
                    intent.putExtra("productSeverID", String.valueOf(detail.getStoreId()));
                    intent.putExtra("productOrderID", String.valueOf(detail.getId()));
                    startActivity(intent);
                }
            });
        } else {
            btnComment.setVisibility(View.GONE);
        }

        //倒计时信息
        if (detail.getStatusCode().equals("created")) {
            llTick.setVisibility(View.VISIBLE);
            llPayDelay.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            startPayCountdown(detail.getRemainingSecond());
            countDownTimer.start();
        } else if (detail.getStatusCode().equals("renting")
                || detail.getStatusCode().equals("returned")
                || detail.getStatusCode().equals("completed")
                || detail.getStatusCode().equals("canceled")) {
            // The other four statuses hide rl_sign here. The returned branch below may show it
            // again when a violation payment is due.
            rlSign.setVisibility(View.GONE);
        }
        tvDeposit.setText("¥ " + detail.getCarDeposit());

        //已预订，展示预授权提交时间
        if (detail.getStatusCode().equals("reserved")) {
            llPayDelay.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            llSubmitdate.setVisibility(View.VISIBLE);
            tvSubmitdate.setText(detail.getPrepaidDate());
        }

        //租赁中
        if (detail.getStatusCode().equals("renting")) {
            llSubmitdate.setVisibility(View.VISIBLE);
            tvSubmitdate.setText(detail.getPrepaidDate());
        }

        //已还车
        if (detail.getStatusCode().equals("returned")) {

            // Returned and completed orders share the deposit settlement lines.
            showSettlementInfo(detail);

            btnCancel.setVisibility(View.GONE);
            llViolation.setVisibility(View.VISIBLE);
            llViolationinfo.setVisibility(View.VISIBLE);
            tvViolationfee.setText("¥ " + detail.getPeccancyDeposit());
            // A violation repayment above zero with no payment date means it is still due. In that
            // case the pay button carries the amount; otherwise the payment date is shown.
            if (detail.getPeccancyRepay() > 0 && TextUtils.isEmpty(detail.getPeccancyPayDate())) {
                tvAuth.setVisibility(View.VISIBLE);
                rlSign.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPayviolation.setVisibility(View.VISIBLE);
                btnPayviolation.setText("支付违章押金¥ " + detail.getPeccancyRepay());
            } else {
                tvAuth.setVisibility(View.GONE);
                rlSign.setVisibility(View.GONE);
                llViolSubmitdate.setVisibility(View.VISIBLE);
                tvViolSubmitdate.setText(detail.getPeccancyPayDate());
                // orderDetail is the same object as detail at this point, because
                // handleOrderDetail assigns it before calling here. A violation record at this
                // stage is labelled as unhandled.
                if (orderDetail.getCarPeccancy() != null) {
                    tvViolationinfo.setVisibility(View.VISIBLE);
                    llViolationdispose.setVisibility(View.VISIBLE);
                    tvViolationdispose.setText("未处理");
                }
            }
        }

        //已完成
        if (detail.getStatusCode().equals("completed")) {

            showSettlementInfo(detail);

            // Completed orders show the whole violation deposit history: when it was paid, how
            // much was returned and when.
            llViolation.setVisibility(View.VISIBLE);
            llViolationinfo.setVisibility(View.VISIBLE);
            tvViolationfee.setText("¥ " + detail.getPeccancyDeposit());
            //违章押金提交时间
            llViolSubmitdate.setVisibility(View.VISIBLE);
            tvViolSubmitdate.setText(detail.getPeccancyPayDate());
            //返还违章押金
            llViolReturnfee.setVisibility(View.VISIBLE);
            tvViolReturnfee.setText("¥ " + detail.getPeccancyThawed());
            //违章押金返还时间
            llViolReturndate.setVisibility(View.VISIBLE);
            tvViolReturndate.setText(detail.getPeccancyThawDate());

            // If a violation record exists it is labelled as handled, and its description is shown
            // only when it is not empty.
            if (detail.getCarPeccancy() != null) {
                if (!TextUtils.isEmpty(detail.getCarPeccancy().getDescription())) {
                    tvViolRemark.setVisibility(View.VISIBLE);
                    tvViolRemark.setText("违章描述：" + detail.getCarPeccancy().getDescription());
                }
                tvViolationinfo.setVisibility(View.VISIBLE);
                llViolationdispose.setVisibility(View.VISIBLE);
                tvViolationdispose.setText("已处理");
            }
        }
        //已取消，展示冻结和解冻信息
        if (detail.getStatusCode().equals("canceled")) {

            // Cancelled orders show the frozen date and thawed amount only when a prepayment date
            // exists. The return date and settlement note are each shown only when present.
            if (!TextUtils.isEmpty(detail.getPrepaidDate())) {
                llSubmitdate.setVisibility(View.VISIBLE);
                tvSubmitdate.setText(detail.getPrepaidDate());//冻结提交时间
                llReturnfee.setVisibility(View.VISIBLE);
                tvReturnfee.setText("¥ " + detail.getThawedAmount());//解冻金额
            }
            if (!TextUtils.isEmpty(detail.getThawDate())) {
                llReturndate.setVisibility(View.VISIBLE);
                tvReturndate.setText(detail.getThawDate());//押金返还日期
            }

            if (!TextUtils.isEmpty(detail.getSettleNote())) {
                tvDepositremark.setVisibility(View.VISIBLE);
                tvDepositremark.setText("结算备注：" + detail.getSettleNote());//结算备注
            }
        }

    }

    /**
     * Unlike the canceled branch, this shows the prepayment date, thawed amount and return date
     * without checking whether they are empty. Only the settlement note is conditional.
     */
    private void showSettlementInfo(VOrderDetailVO vo) {
        //冻结提交时间
        llSubmitdate.setVisibility(View.VISIBLE);
        tvSubmitdate.setText(vo.getPrepaidDate());
        //解冻金额
        llReturnfee.setVisibility(View.VISIBLE);
        tvReturnfee.setText("¥ " + vo.getThawedAmount());
        //押金返还日期
        llReturndate.setVisibility(View.VISIBLE);
        tvReturndate.setText(vo.getThawDate());
        //结算备注
        if (!TextUtils.isEmpty(vo.getSettleNote())) {
            tvDepositremark.setVisibility(View.VISIBLE);
            tvDepositremark.setText("结算备注：" + vo.getSettleNote());
        }
    }

    /**
     * Any earlier timer is cancelled so a reload never leaves two timers writing to tvPayDelay.
     * The millisecond length is computed as an int product, which stays within range up to 2147483
     * seconds.
     */
    private void startPayCountdown(int remainingSecond) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remainingSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minutes;
                long seconds;
                // For example, 125000 ms left is 125 s, giving 2 minutes and 5 seconds, shown as
                // 2:05. Seconds are padded to two digits but minutes are not, so 3700 s shows
                // 61:40.
                seconds = (millisUntilFinished / 1000) % 60;
                minutes = (millisUntilFinished / 1000) / 60;
                String timeRemain = minutes + ":" + (String.valueOf(seconds).length() == 1 ? "0" + String.valueOf(seconds) : seconds) + "";
                SpannableString spannableString = new SpannableString("提示：支付剩余时间 " + timeRemain + "，过时订单将被取消");
                // The fixed prefix before the time is 10 characters long, so the coloured span
                // covers exactly the time text.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col7)), 10, 10 + timeRemain.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvPayDelay.setText(spannableString);
            }

            @Override
            public void onFinish() {
                // On expiry the order is reloaded so the screen shows the status the server
                // reports, and the notice is hidden.
                loadOrderDetail();
                llPayDelay.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Shows the server's message from the unconfirmed cancel request. OK sends the confirmed
     * cancel, while close and No only dismiss. Each call builds a new dialog and stores it in
     * cancelDialog.
     */
    private void showCancelDialog(String tips) {
        View dialogView = LayoutInflater.from(VOrderDetailActivity.this).inflate(R.layout.car_cancel_dialog, null);
        ImageView cancle = (ImageView) dialogView.findViewById(R.id.iv_close);
        TextView tvTips = (TextView) dialogView.findViewById(R.id.tv_description);
        tvTips.setText(tips);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
        Button btnNo = (Button) dialogView.findViewById(R.id.btn_no);
        //确认取消
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                requestCancelOrder(true);
            }
        });
        //不取消
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VOrderDetailActivity.this);
        builder.setView(dialogView);
        cancelDialog = builder.create();
        cancelDialog.show();
    }

    /**
     * First step of cancelling: the unconfirmed request only asks the server for its message,
     * which then appears in the dialog.
     */
    @OnClick(R.id.btn_cancel)
    public void cancelOrder() {
        requestCancelOrder(false);
    }

    /**
     * The cancel request is identified by orderDbId from the last load. With isConfirm true a
     * success toasts the message and reloads the order; with false it opens the confirmation
     * dialog.
     */
    private void requestCancelOrder(final boolean isConfirm) {
        requests.add(HttpHelper.getInstance().getCarRentalApi()
                .cancelRouteOrder(orderDbId + "", isConfirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // The later callbacks dereference loadingDialog, so they depend on onStart
                        // having run first.
                        loadingDialog = CommonDialog.getDialog(VOrderDetailActivity.this);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancelResult(o);
                    }

                    public void handleCancelResult(Object o) {
                        CommonVO vo = (CommonVO) o;
                        if (vo != null) {
                            // The dismiss is guarded because onFinish dismisses it again.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (isConfirm) {
                                ToastHelper.showToastShort(VOrderDetailActivity.this, vo.getMsg());
                                loadOrderDetail();
                            } else {
                                showCancelDialog(vo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastHelper.showToastLong(VOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                })));
    }

    @OnClick(R.id.btn_pay)
    public void toPay() {
        // When the agreement is unticked, payment is blocked with a toast.
        if (!agreementChecked) {
            ToastHelper.showToastShort(VOrderDetailActivity.this, "请勾选预订须知");
        } else {
            Intent intent = new Intent(VOrderDetailActivity.this, VPayActivity.class);
            // The pay screen gets the numeric order id as a string.
            intent.putExtra("id", orderDbId + "");
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_payviolation)
    public void toPayViolation() {
        // Same pay screen as toPay, but the isViolation flag makes it the violation-deposit
        // payment. The agreement tick is not checked here.
        Intent intent = new Intent(this, VPayActivity.class);
        intent.putExtra("isViolation", true);
        intent.putExtra("id", orderDbId + "");
        startActivity(intent);
    }

    @OnClick(R.id.tv_violationinfo)
    public void toViolationInfo() {
        // Violation info opens only when a record is present, and only the record itself is
        // passed.
        if (orderDetail != null && orderDetail.getCarPeccancy() != null) {
            Intent intent = new Intent(this, ViolationInfoActivity.class);
            intent.putExtra("orderDetail", orderDetail.getCarPeccancy());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_violationdispose)
    public void toViolationDispose() {
        // Disposal choice opens only when there is a record and at least one handling way. The
        // whole detail is passed because the next screen needs both.
        if (orderDetail != null && orderDetail.getCarPeccancy() != null && orderDetail.getHandleWays().size() != 0) {
            Intent intent = new Intent(this, ViolationDispoSeSelectActivity.class);
            intent.putExtra("vOrderDetail", orderDetail);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_tick)
    public void onIvTick() {
        // The icon is chosen from the old value before the flag flips, so tapping while checked
        // shows the unticked icon.
        if (agreementChecked) {
            ivTick.setImageResource(R.mipmap.icon_tick_nor);
        } else {
            ivTick.setImageResource(R.mipmap.icon_tick_pre);
        }
        agreementChecked = !agreementChecked;
    }

    @OnClick(R.id.iv_hint)
    public void toTick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "示例出行租车服务合同");
        // The contract page address is a fixed host joined with the path from AppConfig.
        intent.putExtra("url", "http://m.travel.example" + AppConfig.RENT_CONTRACT_PATH);
        startActivity(intent);
    }

    @OnClick(R.id.rl_product_info)
    public void toShopDetail() {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // Uses the storeId from the last successful load.
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription, the requests and the countdown hold references to this activity
        // and its views, so they are released here.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // clear unsubscribes every pending request but leaves the composite open.
        requests.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
