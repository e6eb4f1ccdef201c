/*
 * Shows the details of one scenic-spot ticket order, fetched by the order ID passed in the
 * launching Intent. onCreate reads that ID and wires up the views. onResume, the pull-to-refresh
 * gesture and the failed-load view all call loadOrderDetail, which requests the order on an IO
 * thread and hands the result to bindOrderDetail on the main thread. bindOrderDetail fills the
 * text views, the passenger list and the bottom buttons according to the status code. It also
 * stores bookNotice, orderRecordId and scenicId in fields, which the click handlers later pass to
 * the notice, payment, refund and scenic-detail screens. The isRefreshing flag is set by the swipe
 * gesture and cleared when a request finishes, and it decides whether the full-screen loading
 * layout appears.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TicektSightsOrderDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketSightsPayActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsDetailActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsReserveHintActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @核心功能：景点门票订单详情
 */

public class TicketSightsOrderDetailActivity extends BaseActivity {
    /**
     * Callers must put a String under this key, because readOrderId reads it back with
     * getStringExtra.
     */
    public static final String ORDER_ID = "orderId";   //页面跳转携带的参数
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_hint)
    TextView tvStatusHint;
    @BindView(R.id.tv_take_name)
    TextView tvTakeName;
    @BindView(R.id.tv_take_mobile)
    TextView tvTakeMobile;
    @BindView(R.id.tv_take_identity)
    TextView tvTakeIdentity;
    @BindView(R.id.tv_sights_name)
    TextView tvSightsName;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_reserve_name)
    TextView tvReserveName;
    @BindView(R.id.tv_travel_time)
    TextView tvTravelTime;
    @BindView(R.id.tv_ticket_number)
    TextView tvTicketNumber;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.rv_tourist)
    RecyclerView rvTourist;
    @BindView(R.id.tv_brief_name)
    TextView tvBriefName;
    @BindView(R.id.tv_brief_price)
    TextView tvBriefPrice;
    @BindView(R.id.tv_brief_number)
    TextView tvBriefNumber;
    @BindView(R.id.cb_brief)
    CheckBox cbBrief;
    @BindView(R.id.rl_brief)
    RelativeLayout rlBrief;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.view_last)
    View viewLast;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_tourist)
    LinearLayout llTourist;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_tourist_info)
    LinearLayout llTouristInfo;
    @BindView(R.id.ll_reserve_detail)
    LinearLayout llReserveDetail;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    /**
     * The passenger adapter is built over this same list instance, so bindOrderDetail refills it
     * in place rather than replacing it, and the adapter sees the new rows after
     * notifyDataSetChanged.
     */
    private List<TicektSightsOrderDetailVO.PassengersBean> passengers = new ArrayList<>();
    /**
     * Stays null if the launching Intent lacks the extra, and is still passed to the detail
     * request in that case.
     */
    private String orderId;                    //订单ID
    private CommonAdapter<TicektSightsOrderDetailVO.PassengersBean> passengerAdapter; //出游人列表Adapater
    private String bookNotice;  //预定须知
    private String scenicId;    //景区ID

    /**
     * True from the swipe gesture until onFinish, so the swipe spinner alone shows progress and
     * the full-screen loading layout stays hidden.
     */
    private boolean isRefreshing;    //判断是否刷新控件正在刷新

    /**
     * Taken from detail.getId() and differs from orderId. The pay and refund screens receive this
     * value, and it stays 0 until the first successful load.
     */
    private int orderRecordId;  //业务订单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_order_detail);
        // Must run after setContentView, otherwise the content view passed here would not exist
        // yet.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must precede initViews, because initViews uses the bound view fields, which are null
        // before binding.
        ButterKnife.bind(this);

        // The ID has to be read before onResume triggers the first load, since the request uses
        // it.
        readOrderId();
        initViews();
    }

    private void readOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the order each time the screen returns to
        // the foreground, including after the payment, refund or comment screens started from it.
        loadOrderDetail();
    }


    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.ticket_sights_order_detail_title));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvTourist.setLayoutManager(new NoSrollLLM(getContext()));
        // The adapter is created once, and its convert callback delegates each row to
        // bindPassengerItem.
        passengerAdapter = new CommonAdapter<TicektSightsOrderDetailVO.PassengersBean>(getContext(), passengers, R.layout.item_ticket_sights_order_detail_tourist_info) {
            @Override
            protected void convert(ViewHolder viewHolder, TicektSightsOrderDetailVO.PassengersBean passengersBean, int position) {
                bindPassengerItem(viewHolder, passengersBean, position);
            }

            protected void bindPassengerItem(ViewHolder viewHolder, TicektSightsOrderDetailVO.PassengersBean bean, int position) {
                // Shows fourteen asterisks then the characters from index 14 on, so an
                // 18-character ID shows only its last 4; a number shorter than 14 characters shows
                // only the asterisks.
                String identityNo = bean.getIdentityNo();
                String passengerIdentityNo = "**************" + (identityNo.length() >= 14 ? identityNo.substring(14, identityNo.length()) : "");
                // The row number is position + 1, so the first passenger is shown as 1.
                viewHolder.setText(R.id.tv_name, String.format(TicketSightsOrderDetailActivity.this.getString(R.string.ticket_sights_order_detail_tourist), position + 1, bean.getName(), passengerIdentityNo));
            }

        };
        rvTourist.setAdapter(passengerAdapter);

        // Sets the colour of the swipe spinner.
        refresh.setColorSchemeColors(Color.parseColor("#00BBBB"));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so that onStart skips the full-screen loading layout while
                // the swipe spinner is already visible.
                isRefreshing = true;
                loadOrderDetail();
            }
        });
    }

    /**
     * subscribeOn puts the network call on the IO scheduler, and observeOn delivers every callback
     * on the main thread, so the callbacks may touch views directly.
     */
    private void loadOrderDetail() {
        //根据ID获取订单信息
        HttpHelper.getInstance().getTicketApi()
                .getTicketOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // A pull-to-refresh already shows its own spinner, so the full loading
                        // layout is shown only for other loads.
                        if (!isRefreshing) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        // Hiding the failure view at the start means a retry started from that
                        // view clears it straight away.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the flag and both progress indicators together, so the next load
                        // from onResume or the retry view shows the full loading layout again.
                        isRefreshing = false;
                        refresh.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the retry view, whose click handler setRlLoadingFailed calls
                        // loadOrderDetail again.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onNext(Object object) {
                        // onNext receives an untyped Object, so it is cast to the order VO here.
                        onDetailLoaded((TicektSightsOrderDetailVO) object);
                    }

                    public void onDetailLoaded(TicektSightsOrderDetailVO detail) {
                        // A null result leaves whatever the previous bind displayed.
                        if (detail != null) {
                            bindOrderDetail(detail);
                        }
                    }
                }));
    }


    private void bindOrderDetail(final TicektSightsOrderDetailVO detail) {
        bookNotice = detail.getBookNotice();
        orderRecordId = detail.getId();

        // Resets the colour and hint on every bind because reloads reuse the same views; otherwise
        // an order that left wait_pay would keep the red colour and the deadline hint.
        tvStatus.setTextColor(getResources().getColor(R.color.col2));
        tvStatusHint.setVisibility(View.GONE);
        //根据状态显示订单相关的内容
        //待付款
        if ("wait_pay".equals(detail.getStatusCode())) {
            tvStatus.setTextColor(getResources().getColor(R.color.common_red1));
            // The deadline is now plus the remaining seconds converted to milliseconds, shown as
            // HH:mm. For example, 900 seconds left at 14:05 gives 14:20.
            String subTime = DateUtils.getTimeAndDate(System.currentTimeMillis() + detail.getRemainingSecond() * 1000, "HH:mm");
            SpannableString spannableStringHint = new SpannableString(String.format(getString(R.string.ticket_sights_order_detail_pay_info), subTime));
            // Colours the characters at fixed indices 2 to 6 of the formatted hint, with the end
            // index 7 exclusive, whatever the formatted text contains.
            spannableStringHint.setSpan(new ForegroundColorSpan(Color.parseColor("#EE3000")), 2, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStatusHint.setVisibility(View.VISIBLE);
            tvStatusHint.setText(spannableStringHint);
        } else if ("finish_pay".equals(detail.getStatusCode())) {
            tvStatusHint.setVisibility(View.VISIBLE);
            // A non-empty refund description replaces the default success hint for a paid order.
            if (TextUtils.isEmpty(detail.getRefundDesc())) {
                tvStatusHint.setText(getString(R.string.ticket_sights_order_detail_succeed_hint));
            } else {
                tvStatusHint.setText(detail.getRefundDesc());
            }
        }
        tvStatus.setText(detail.getStatusText());
        tvTakeName.setText(String.format(getString(R.string.ticket_sights_order_detail_take_name), detail.getDrawName()));
        tvTakeMobile.setText(String.format(getString(R.string.ticket_sights_order_detail_take_mobile), detail.getDrawMobile()));

        if (!TextUtils.isEmpty(detail.getDrawIdentity())) {  //取票人证件号  不为空则显示
            tvTakeIdentity.setVisibility(View.VISIBLE);
            tvTakeIdentity.setText(String.format(getString(R.string.ticket_sights_order_detail_take_identity), detail.getDrawIdentity()));
        } else {
            tvTakeIdentity.setVisibility(View.GONE);
        }

        //判断景区ID和名字是否为空
        if ((!TextUtils.isEmpty(detail.getScenicId())) && (!TextUtils.isEmpty(detail.getScenicName()))) {
            // scenicId is updated only when both the ID and the name are present; otherwise both
            // the field and the name view keep their earlier values.
            scenicId = detail.getScenicId();
            tvSightsName.setText(detail.getScenicName());
        }

        tvReserveName.setText(detail.getProductName());
        tvTravelTime.setText(String.format(getString(R.string.ticket_sights_order_detail_travel_time), detail.getStartTime()));
        tvTicketNumber.setText(String.format(getString(R.string.ticket_sights_order_detail_ticket_number), String.valueOf(detail.getBookNumber())));
        tvUseType.setText(String.format(getString(R.string.ticket_sights_order_detail_use_type), detail.getEnterText()));
        if (!TextUtils.isEmpty(detail.getPayWay())) {//支付方式  不为空的时候显示
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(String.format(getString(R.string.ticket_sights_order_detail_pay_type), detail.getPayWay()));
        } else {
            tvPayType.setVisibility(View.GONE);
        }
        // The creation date is formatted with seconds precision, unlike the HH:mm payment
        // deadline.
        tvReserveTime.setText(String.format(getString(R.string.ticket_sights_order_detail_reserve_time), DateUtils.getTimeAndDate(detail.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        tvPayFee.setText(String.format(getString(R.string.ticket_sights_order_detail_order_fee), detail.getTotalAmount()));

        //判断出行人是否为空
        if ((detail.getPassengers() != null) && (detail.getPassengers().size() > 0)) {
            llTouristInfo.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from appending the same passengers twice.
            passengers.clear();
            passengers.addAll(detail.getPassengers());
            passengerAdapter.notifyDataSetChanged();
        } else {
            // Hides the section only; the list keeps its previous entries.
            llTouristInfo.setVisibility(View.GONE);
        }

        tvBriefName.setText(detail.getProductName());
        // The unit price is the total divided by the ticket count; for example, a total of 300 for
        // 3 tickets shows 100.
        tvBriefPrice.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), detail.getTotalAmount() / detail.getBookNumber()));
        tvBriefNumber.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_number), detail.getBookNumber()));

        // Each bind installs a new listener, replacing the previous one. The checkbox state drives
        // the visibility of the rlBrief panel.
        cbBrief.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlBrief.setVisibility(View.VISIBLE);
                } else {
                    rlBrief.setVisibility(View.GONE);
                }
            }
        });

        rlBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking fires the checkbox listener, which sets rlBrief to GONE as well, so
                // the panel and the box stay in step.
                rlBrief.setVisibility(View.GONE);
                cbBrief.setChecked(false);
            }
        });

        tvFee.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), detail.getTotalAmount()));

        //根据订单状态设置是否显示底部按钮
        llPay.setVisibility(View.GONE);
        // All bottom bars are hidden first so that a reload can only show the ones the current
        // order allows.
        viewLast.setVisibility(View.GONE);
        llRefund.setVisibility(View.GONE);
        // A refundable order shows only the refund bar. The pay bar and its divider viewLast
        // appear only when the order cannot be refunded and is waiting for payment.
        if (detail.isCanRefund()) {   //可退款
            llRefund.setVisibility(View.VISIBLE); //显示退款
        } else {
            if ("wait_pay".equals(detail.getStatusCode())) {  //待付款时显示付款
                viewLast.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
            }
        }

        // Both the comment flag and a non-empty scenic ID are required. The click handler captures
        // this bind's detail, so it sends the order that was shown when the listener was set.
        if (detail.isComment() && !TextUtils.isEmpty(detail.getScenicId())) {
            btnComment.setVisibility(View.VISIBLE);
            btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TicketSightsOrderDetailActivity.this, SendCommentActivity.class);
                    // The numeric IDs are passed as Strings, and the product type is fixed to
                    // "scenic".
                    intent.putExtra("productId", String.valueOf(detail.getProductId()));
                    intent.putExtra("productType", "scenic");
                    intent.putExtra("productName", detail.getProductName());
                    intent.putExtra("productURL", detail.getImageUrl());
                    intent.putExtra("productSeverID", detail.getScenicId());
                    intent.putExtra("productOrderID", String.valueOf(detail.getId()));
                    startActivity(intent);
                }
            });
        } else {
            btnComment.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.rl_loading_failed)
    public void setRlLoadingFailed() {   //点击页面重新加载页面
        // Retries the same request; onStart then hides this failure view.
        loadOrderDetail();
    }

    @OnClick(R.id.tv_notice)
    public void setNotice() {  //预定须知
        Intent intentNotice = new Intent(getContext(), TicketSightsReserveHintActivity.class);
        // bookNotice is null until a load succeeds, and the same value is passed on to the refund
        // screen.
        intentNotice.putExtra("reserveHintText", bookNotice);
        intentNotice.putExtra("TicketSightsReserveHintTitle", getString(R.string.ticket_sights_order_detail_notice));
        startActivity(intentNotice);
    }

    @OnClick(R.id.btn_pay)
    public void setBtnPay() {  //立即支付
        Intent intentPay = new Intent(getContext(), TicketSightsPayActivity.class);
        // Sends orderRecordId under the "orderId" key, not the orderId this screen received.
        intentPay.putExtra("orderId", String.valueOf(orderRecordId));
        startActivity(intentPay);
    }

    @OnClick(R.id.ll_refund)
    public void setLlRefund() {
        Intent intentRefund = new Intent(getContext(), TicketSightsOrderRefundActivity.class);
        // Passes the business order ID and the booking notice to the refund screen.
        intentRefund.putExtra("ticketSightsOrderRefundOrderId", String.valueOf(orderRecordId));
        intentRefund.putExtra("ticketSightsOrderRefundNotice", bookNotice);
        startActivity(intentRefund);
    }

    @OnClick(R.id.tv_sights_name)
    public void setSightsDetail() {  //点击跳转进入景点详情
        // Nothing happens on a tap until a load has supplied a scenic ID.
        if (!TextUtils.isEmpty(scenicId)) {
            Intent intentSights = new Intent(getContext(), TicketSightsDetailActivity.class);
            intentSights.putExtra("scenicId", scenicId);
            startActivity(intentSights);
        }
    }
}
