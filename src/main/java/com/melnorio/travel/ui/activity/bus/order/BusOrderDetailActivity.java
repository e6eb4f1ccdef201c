/*
 * Shows one bus reservation, fetched by the id passed in the launching intent, and lets the user
 * cancel, pay, end the trip or request a refund depending on its status. loadOrderDetail fetches
 * the order off the main thread, stores it in the order field and hands it to showOrderDetail,
 * which resets the action views, applies the status rules and then fills the car list and trip
 * section through showTripInfo. Every action sends its request with the same orderId and reloads
 * the detail when a result arrives. Swipe-to-refresh, the failure view and any NoopMarker event on
 * the RxBus also trigger a reload, and the dialog field always holds whichever dialog was shown
 * last.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.event.NoopMarker;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.BusPaidCancelVO;
import com.melnorio.travel.http.vo.BusReserveVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BusOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_bus_tick_1)
    TextView tvBusTick1;
    @BindView(R.id.tv_bus_tick_2)
    TextView tvBusTick2;
    @BindView(R.id.tv_bus_tick_3)
    TextView tvBusTick3;
    @BindView(R.id.tv_priceInfo)
    TextView tvPriceInfo;
    @BindView(R.id.tv_state_price)
    TextView tvStatePrice;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_journey_day)
    TextView tvJourneyDay;
    @BindView(R.id.tv_start_address_content)
    TextView tvStartAddressContent;
    @BindView(R.id.tv_end_address_content)
    TextView tvEndAddressContent;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_use_car)
    RecyclerView rvUseCar;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.tv_middle_address_content)
    TextView tvMiddleAddressContent;

    /**
     * Read from the "id" intent extra; it is -1 when the extra is absent, and that value is still
     * sent with every request.
     */
    private int orderId;
    /**
     * Last order that loaded successfully, replaced on each reload; it is null until the first
     * response, and the click handlers read it without checking.
     */
    private BusReserveVO order;
    /**
     * Shared by the confirm dialog and the refund dialog, so a button's dismiss() always closes
     * the dialog that was shown most recently.
     */
    private AlertDialog dialog;
    /**
     * Holds the RxBus subscription so that onDestroy can release it.
     */
    private Subscription subscription;
    /**
     * Set by the swipe gesture so the next load skips the full-screen loading overlay, because the
     * swipe spinner is already showing.
     */
    private boolean refreshing;
    /**
     * True when the service type is "DJ"; it is set in showOrderDetail before showTripInfo runs,
     * and showTripInfo relies on that order.
     */
    private boolean charter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_detail);
        // Called on the content root right after setContentView, so the root view exists before
        // the base class gets it.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // The id has to be read before loadOrderDetail, which puts it in the request.
        loadOrderIdFromIntent();
        setupListeners();
        loadOrderDetail();
    }

    private void loadOrderIdFromIntent() {
        orderId = getIntent().getIntExtra("id", -1);
    }

    private void setupListeners() {
        setStatusBar();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadOrderDetail();
            }
        });

        // Any NoopMarker posted on the default bus reloads this order, so other screens can force
        // a refresh without a reference to this activity.
        subscription = RxBus.getDefault().toObservable(NoopMarker.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onRefreshEvent((NoopMarker) o);
                    }

                    public void onRefreshEvent(NoopMarker event) {
                        loadOrderDetail();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Errors from the bus stream are only logged; the on-screen state does not
                    // change.
                    public void handleError(Throwable throwable) {
                        Log.i("RxBus", "call: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Runs the request on the io scheduler and delivers callbacks on the main thread, which the
     * view updates in every callback need.
     */
    private void loadOrderDetail() {
        HttpHelper.getInstance().getSceneApi().getBusOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // A swipe refresh consumes its flag here, so only that one load hides the
                        // overlay; later loads from the bus or the retry view show it again.
                        if (refreshing) {
                            refreshing = false;
                        } else {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Both the swipe spinner and the overlay are cleared, so this one handler
                        // ends either kind of load.
                        srl.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BusOrderDetailActivity.this, msg);
                        // The failure view stays visible until a later load starts; tapping it
                        // calls onFailed, which retries.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrder((BusReserveVO) o);
                    }

                    public void handleOrder(BusReserveVO o) {
                        // A null response leaves the previous order and the screen as they were.
                        if (o != null) {
                            order = o;
                            showOrderDetail();
                        }
                    }
                }));
    }

    /**
     * Every state view is reset to a default first because the method runs again on each reload,
     * and a button shown for an earlier status must not stay visible.
     */
    private void showOrderDetail() {
        BusReserveVO.BusOrderBean busOrder = order.getBusOrder();
        tvState.setTextColor(Color.parseColor("#ff3000"));
        tvStatePrice.setVisibility(View.VISIBLE);
        tvPriceInfo.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
        llTotal.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);


        tvState.setText(busOrder.getOrderStatusText());
        tvBusTick1.setText(busOrder.getOrderStatusDesc());
        // Statuses that match no case keep the defaults: red state text, price link visible, no
        // buttons, and the title unchanged.
        switch (busOrder.getOrderStatus()) {
            case "unfilled":
                tvTitle.setText("价格核算中");
                tvStatePrice.setVisibility(View.GONE);
                tvPriceInfo.setVisibility(View.GONE);
                btnClear.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                break;
            case "unpaid":
                tvTitle.setText("立即支付");
                // Needs a description of at least seven characters or substring throws; the text
                // goes into three views at 0–2, 2–7 and 7 to the end.
                tvBusTick1.setText(busOrder.getOrderStatusDesc().substring(0, 2));
                tvBusTick2.setText(busOrder.getOrderStatusDesc().substring(2, 7));
                tvBusTick3.setText(busOrder.getOrderStatusDesc().substring(7, busOrder.getOrderStatusDesc().length()));
                tvStatePrice.setVisibility(View.GONE);

                llTotal.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);

                tvTotal.setText("¥" + busOrder.getTotalPrice());
                break;
            case "paid_marked":
            // Both paid statuses offer end-trip and cancel; onCancel treats these same two values
            // as refundable.
            case "paid_unmarked":
                tvTitle.setText("进行中订单");
                tvStatePrice.setText("(支付¥" + busOrder.getTotalPrice() + ")");
                btnEnd.setVisibility(View.VISIBLE);
                btnClear.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                break;
            case "refunding":
            case "passed_refunded":
                tvTitle.setText("已取消订单");
                tvStatePrice.setText("(退款¥" + busOrder.getRefundPrice() + ")");
                break;
            case "finished_unpaid":
            case "finish_paid":
                tvTitle.setText("已完成订单");
                tvStatePrice.setText("(消费¥" + busOrder.getTotalPrice() + ")");
                break;
            case "canceled":
                tvTitle.setText("已取消订单");
                // Canceled is the only status that greys the state text; every other status keeps
                // the red set at the top.
                tvState.setTextColor(Color.parseColor("#666666"));
                break;
        }

        // Must be set before showTripInfo and before the car adapter binds, since both read it.
        charter = order.getBusOrder().getServiceType().equals("DJ");

        tvContacts.setText(order.getUser().getName());
        tvPhone.setText(order.getUser().getMobile());

        rvUseCar.setLayoutManager(new NoSrollLLM(this));
        // The adapter and layout manager are rebuilt on every load, so a reload replaces the car
        // list rather than adding to it.
        rvUseCar.setAdapter(new CommonAdapter<BusReserveVO.BusModelsBean>(this, order.getBusModels(), R.layout.item_bus_reserve_item) {

            @Override
            protected void convert(ViewHolder holder, BusReserveVO.BusModelsBean o, int position) {
                bindModel(holder, o, position);
            }

            protected void bindModel(ViewHolder holder, BusReserveVO.BusModelsBean item, int position) {
                // Orders whose service type is "DL" never get a unit price written into the row,
                // so the layout's own text stays in place.
                if(!"DL".equals(busOrder.getServiceType())){
                    holder.setText(R.id.tv_price, item.getUnitPrice());
                }
                // Puts seat count, type, size and reserved amount on one line, separated by two
                // spaces, with no space between type and size.
                holder.setText(R.id.tv_name, item.getSeatAmount() + "  " + item.getTypeText() + item.getSizeText() + "  " + item.getReserveAmount());
                holder.setText(R.id.tv_content, "（" + item.getModelDesc() + "）");
            }
        });

        showTripInfo(busOrder);
    }

    /**
     * The parameter is the order bean, which shadows the order field inside this method.
     */
    private void showTripInfo(BusReserveVO.BusOrderBean order) {
        tvStartTime.setText(order.getStartDate());
        tvStartAddress.setText("【" + order.getLeaveCityName() + "】" + order.getLeaveAddress());
        tvEndAddress.setText("【" + order.getDestCityName() + "】" + order.getDestAddress());
        if (!charter) {
            tvJourneyDay.setText("行程天数：" + order.getDays());
            tvStartAddressContent.setText("行程上车地点：");
            tvEndAddressContent.setText("行程结束地点：");
        } else {
            // Charter orders write the total here even when the status switch did not show
            // llTotal.
            tvTotal.setText("¥ " + order.getTotalPrice());
            // Keeps the trip type text up to its first full-width "（"; the text must contain one,
            // since indexOf gives -1 otherwise and substring then throws.
            tvJourneyDay.setText("行程类型：" + order.getTripTypeText().substring(0, order.getTripTypeText().indexOf("（")));
            switch (order.getTripType()) {
                case "send":
                    tvStartAddressContent.setText("送机/送站  上车地点：");
                    tvEndAddressContent.setText("机场/车站  所在地：");
                    tvMiddleAddressContent.setVisibility(View.GONE);
                    rvMiddle.setVisibility(View.GONE);
                    break;
                case "receive":
                    tvStartAddressContent.setText("机场/车站  所在地：");
                    tvEndAddressContent.setText("接机/接站  下车地点：");
                    tvMiddleAddressContent.setVisibility(View.GONE);
                    rvMiddle.setVisibility(View.GONE);
                    break;
                // Only "both" leaves the middle row visible, labelling start, middle and end as
                // drop-off, airport or station, and pick-up.
                case "both":
                    tvStartAddressContent.setText("送机/送站  上车地点：");
                    tvMiddleAddressContent.setText("机场/车站  所在地：");
                    tvEndAddressContent.setText("接机/接站  下车地点：");
                    break;
            }
        }
        // This check runs after the trip type switch, so an empty middle-city list hides the
        // middle row even for "both".
        if (order.getAmongCities().size() <= 0) {
            rvMiddle.setVisibility(View.GONE);
            tvMiddleAddressContent.setVisibility(View.GONE);
        } else {
            rvMiddle.setLayoutManager(new NoSrollLLM(this));
            rvMiddle.setAdapter(new CommonAdapter<BusReserveVO.BusOrderBean.AmongCitiesBean>(this, order.getAmongCities(), R.layout.item_bus_reserve_item) {

                @Override
                protected void convert(ViewHolder holder, BusReserveVO.BusOrderBean.AmongCitiesBean o, int position) {
                    bindCity(holder, o, position);
                }

                protected void bindCity(ViewHolder holder, BusReserveVO.BusOrderBean.AmongCitiesBean item, int position) {
                    holder.setVisible(R.id.tv_name, false);
                    holder.setVisible(R.id.tv_price, false);
                    // Charter stops have no number; other orders number them from position plus
                    // one, so position 0 becomes "1.【name】address".
                    if (charter) {
                        holder.setText(R.id.tv_content, "【" + item.getName() + "】" + item.getAddress());
                    } else {
                        holder.setText(R.id.tv_content, (position + 1) + ".【" + item.getName() + "】" + item.getAddress());
                    }
                }
            });
        }
    }

    /**
     * Paid orders go through a refund preview and the refund call; every other status asks for
     * confirmation and then calls the plain cancel endpoint.
     */
    @OnClick(R.id.btn_clear)
    public void onCancel() {
        if (order.getBusOrder().getOrderStatus().equals("paid_marked") ||
                order.getBusOrder().getOrderStatus().equals("paid_unmarked")) {
            fetchRefundPreview();
        } else {
            View root = showConfirmDialog("取消订单", "您确认要取消该订单吗？");
            // showConfirmDialog only wires cancel and close, so each caller attaches its own
            // action to the OK button of the view it returns.
            root.findViewById(R.id.btn_to_product_info2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    requestCancel();
                }
            });
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
        // This screen closes after starting payment, so coming back from PayActivity does not land
        // on stale detail.
        finish();
    }

    @OnClick(R.id.btn_end)
    public void onEnd() {
        String msg = "行程结束后，才能进行行程结束确认操作！您确定要确认行程结束吗？";
        View root = showConfirmDialog("确认行程结束", msg);
        root.findViewById(R.id.btn_to_product_info2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so the request's progress
                // dialog is not shown behind it.
                requestEndTrip();
            }
        });
    }

    /**
     * Fills the shared common dialog layout as a title plus message with a cancel and an OK
     * button, and hides the layout's other content and button.
     */
    public View showConfirmDialog(String titleName, String msg) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);

        TextView tvDialogContent1 = (TextView) dialogView.findViewById(R.id.tv_dialog_content1);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(titleName);
        tvDialogContent1.setVisibility(View.VISIBLE);
        tvDialogContent1.setText(msg);

        dialogView.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_to_product_info1);
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_to_product_info2);
        btnOk.setText("确定");
        btnCancel.setText("取消");

        // 点击对话框消失
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        // Stored in the field before show so the cancel, close and caller-supplied OK handlers can
        // all dismiss it.
        dialog = builder.create();
        dialog.show();

        // The view is returned rather than the dialog so callers can find btn_to_product_info2 and
        // attach their action.
        return dialogView;

    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        loadOrderDetail();
    }

    /**
     * Only fetches the refund terms for display; nothing is refunded until the user confirms in
     * showRefundDialog.
     */
    private void fetchRefundPreview() {
        HttpHelper.getInstance().getSceneApi().getBusPaidCancelInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }


                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BusOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePreview((BusPaidCancelVO) o);
                    }

                    public void handlePreview(BusPaidCancelVO o) {
                        if (o != null) {
                            // A null preview shows nothing, and the user gets no message.
                            showRefundDialog(o);
                        }
                    }
                }));
    }

    private void showRefundDialog(BusPaidCancelVO body) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bus_refund, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(body.getRefundDesc());
        ((TextView) contentView.findViewById(R.id.tv_refund_content)).setText(body.getRefundTitle().split("，")[0] + "，退费");
        ((TextView) contentView.findViewById(R.id.tv_refund_fee)).setText(body.getRefundPrice());

        contentView.findViewById(R.id.btn_Off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only this button calls requestRefund; Off and close simply dismiss the dialog.
        contentView.findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestRefund();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * requestRefund, requestCancel and requestEndTrip follow one pattern: progress dialog, toast
     * the server message, then reload so the status-driven views update.
     */
    private void requestRefund() {
        HttpHelper.getInstance().getSceneApi().cancelPaidBusOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }


                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BusOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }

                    public void handleResult(CommonVO o) {
                        // The progress dialog is dismissed here as soon as a result arrives, and
                        // onFinish dismisses it as well.
                        dissmissProgressDialog();
                        if (o != null) {
                            ToastHelper.showToastShort(BusOrderDetailActivity.this, o.getMsg());
                            // Reloading fetches the new status from the server instead of changing
                            // the order locally.
                            loadOrderDetail();
                        }
                    }
                }));

    }

    private void requestCancel() {
        HttpHelper.getInstance().getSceneApi().cancelBusOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }


                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BusOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }

                    public void handleResult(CommonVO o) {
                        dissmissProgressDialog();
                        if (o != null) {
                            ToastHelper.showToastShort(BusOrderDetailActivity.this, o.getMsg());
                            // Same result handling as the refund, only the endpoint differs.
                            loadOrderDetail();
                        }
                    }
                }));

    }

    private void requestEndTrip() {
        HttpHelper.getInstance().getSceneApi().endBusOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }


                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BusOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }

                    public void handleResult(CommonVO o) {
                        dissmissProgressDialog();
                        if (o != null) {
                            ToastHelper.showToastShort(BusOrderDetailActivity.this, o.getMsg());
                            // After the trip ends, the reload shows whatever status the server now
                            // reports.
                            loadOrderDetail();
                        }
                    }
                }));

    }

    @OnClick(R.id.tv_priceInfo)
    public void onPriceInfo() {
        // Needs a loaded order that carries a price protocol; its text becomes the web page title
        // and its url is opened.
        BusReserveVO.ProtocolsBean.PricePBean priceP = order.getProtocols().getPriceP();

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", priceP.getText());
        intent.putExtra("url", priceP.getUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reloading into an activity that has been destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
