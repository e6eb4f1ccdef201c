/*
 * Runs the payment screen for one ticket order. The order id from the launching intent drives a
 * pay-info request that fills in the amount, order number, offered pay methods and a countdown,
 * and the pay button turns the checked method into a create-payment request. Alipay data goes to
 * PayTask on a worker thread and comes back through payHandler, while WeChat data goes to wxApi
 * and the outcome returns as a WeChatPayFinishEvent on RxBus. Success on either path opens
 * VPayResultActivity and finishes this screen, a cancel shows a dialog, and onDestroy stops the
 * countdown and the event subscription.
 */
package com.melnorio.travel.ui.activity.ticket.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.WeChatPayFinishEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.alipay.AuthResult;
import com.melnorio.travel.alipay.PayResult;
import com.melnorio.travel.bean.PayInfoBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PaymentVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketSightsOrderDetailActivity;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TicketSightsPayActivity extends BaseActivity {

    /**
     * Intent extra key for the order id, read in loadOrderId and passed on to the order detail
     * screen by the give-up dialog; openPayResult uses the same text as a literal.
     */
    public static final String ORDER_ID_EXTRA = "orderId";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.ll_pay_total)
    LinearLayout llPayTotal;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_zfb_desc)
    TextView tvZfbDesc;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.tv_wx_desc)
    TextView tvWxDesc;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Created only once pay info arrives, so it stays null if that request fails, which is why
     * onDestroy checks it.
     */
    TimeCountDown countDown;
    /**
     * Built in initViews before any countdown exists, because bindPayInfo hands it to
     * TimeCountDown.
     */
    AlertDialog timeUpDialog;
    /**
     * cancelDialog and payCancelDialogHolder are replaced by a new dialog on every show call;
     * their buttons dismiss whichever instance the field holds at click time.
     */
    AlertDialog cancelDialog;
    AlertDialog payCancelDialogHolder;
    private IWXAPI wxApi;

    /**
     * Kept so onDestroy can unsubscribe from WeChat pay-finish events.
     */
    Subscription payFinishSubscription;

    private PayInfoBean payInfo;
    /**
     * The two plugin ids are matched against the server's pay types in bindPayInfo and against
     * selectedPluginId when a payment comes back.
     */
    private String wxPluginId = "weixinpayMobilePlugin";
    private String aliPluginId = "alipayMobilePlugin";
    /**
     * Starts as a value equal to neither plugin id, so a payment response routes nowhere until the
     * pay button has set it.
     */
    private String selectedPluginId = "type_current";
    /**
     * Payment ids stay 0 for a method the server does not list, and requestPayment then sends "0".
     */
    private int wxPaymentId = 0;
    private int aliPaymentId = 0;
    /**
     * Copied from payInfo in bindPayInfo and sent unchanged to createPayment.
     */
    private int totalAmount = 0;

    /**
     * Set from the intent in onCreate; if the extra is absent getStringExtra yields null, which
     * goes into the pay-info request as is.
     */
    private String orderId = "";
    private String orderSn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_pay);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView so the ids resolve, and must precede initViews and
        // loadPayInfo, which use the bound views.
        ButterKnife.bind(this);

        // loadOrderId runs first because loadPayInfo sends orderId, and initViews runs before
        // loadPayInfo so timeUpDialog exists when bindPayInfo starts the countdown.
        loadOrderId();
        initViews();
        loadPayInfo();
    }

    public void loadOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_EXTRA);
    }

    protected void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.pay_title));
        // wx
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        createTimeUpDialog();
        payFinishSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class).subscribe
                (new Action1<WeChatPayFinishEvent>() {
                    @Override
                    public void call(WeChatPayFinishEvent weChatPayFinishEvent) {
                        onPayFinishEvent(weChatPayFinishEvent);
                    }

                    private void onPayFinishEvent(WeChatPayFinishEvent weChatPayFinishEvent) {
                        // A pay code of -2 is treated as a cancel and 0 as success; any other code
                        // leaves the screen unchanged.
                        if (weChatPayFinishEvent.getPayCode() == -2) {
                            showCancelDialog();
                        } else if (weChatPayFinishEvent.getPayCode() == 0) {
                            openPayResult();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPayFinishError(throwable);
                    }

                    private void onPayFinishError(Throwable throwable) {
                    }
                });
    }

    private void loadPayInfo() {
        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // change views directly.
        HttpHelper.getInstance().getTicketApi().getPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<Object>(new StreamCallback<Object>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        onPayInfoLoaded((PayInfoBean) o);
                    }

                    private void onPayInfoLoaded(PayInfoBean payInfoBean) {
                        // A null body leaves payInfo unset and skips binding, so the method rows,
                        // amounts and countdown are not filled in.
                        if (payInfoBean != null) {
                            payInfo = payInfoBean;
                            bindPayInfo();
                        }
                    }

                    @Override
                    public void onError(String desc) {
                        // The failure layout is shown and the server's message appears as a toast;
                        // nothing retries the request here.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(TicketSightsPayActivity.this, desc);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Requires payInfo. Only pay types whose plugin id equals one of the two known ids are shown
     * and others are skipped; if an id repeats, the later entry's description and payment id win.
     */
    private void bindPayInfo() {
        totalAmount = payInfo.getTotalAmount();
        orderSn = payInfo.getOrderSn();

        for (PayInfoBean.PayTypesBean payTypesBean : payInfo.getPayTypes()) {
            if (payTypesBean.getPluginId().equals(wxPluginId)) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(payTypesBean.getDescription());
                wxPaymentId = payTypesBean.getPaymentId();
            } else if (payTypesBean.getPluginId().equals(aliPluginId)) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(payTypesBean.getDescription());
                aliPaymentId = payTypesBean.getPaymentId();
            }
        }

        // The amount is shown as an integer after a ¥ sign, e.g. 128 becomes ¥128, with no decimal
        // formatting.
        tvPayTotal.setText("¥"+payInfo.getTotalAmount());
        tvPayMoney.setText("¥"+payInfo.getTotalAmount());
        tvOrderSn.setText(orderSn);

        // Remaining seconds become milliseconds with a one-second tick, e.g. 900 seconds gives
        // 900000 ms counted in 1000 ms steps; the four text views, timeUpDialog and this activity
        // go to TimeCountDown.
        countDown = new TimeCountDown(payInfo.getRemainingSecond() * 1000, 1000L, tv1, tv2, tv3, tv4, timeUpDialog, this);
        countDown.start();
    }

    @OnClick({R.id.ll_back, R.id.cb_zfb, R.id.rl_zfb, R.id.cb_wx, R.id.rl_wx, R.id.btn_pay})
    public void onViewClicked(View view) {
        // A check box and its row both select a method and uncheck the other, so a click here
        // always leaves only the chosen box checked.
        switch (view.getId()) {
            case R.id.ll_back:
                showGiveUpDialog();
                break;
            case R.id.cb_zfb:
            case R.id.rl_zfb:
                cbZfb.setChecked(true);
                cbWx.setChecked(false);
                break;
            case R.id.cb_wx:
            case R.id.rl_wx:
                cbZfb.setChecked(false);
                cbWx.setChecked(true);
                break;
            case R.id.btn_pay:
                // WeChat is tested first, so it wins if both boxes are checked. selectedPluginId
                // must be set before requestPayment because the response is routed by it.
                if (cbWx.isChecked()) {
                    selectedPluginId = wxPluginId;
                    requestPayment(wxPaymentId);
                } else if (cbZfb.isChecked()) {
                    selectedPluginId = aliPluginId;
                    requestPayment(aliPaymentId);
                } else {
                    ToastHelper.showToastLong(this, "请选择支付方式");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the give-up dialog instead of reaching super.onKeyDown; other keys
        // take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Each call inflates, stores and shows a new dialog; both buttons only dismiss it, so the
     * activity stays open and the user can choose a method and pay again.
     */
    public void showCancelDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_cancel_dialog, null);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
    }

    /**
     * Only builds the dialog, without showing it; both of its buttons dismiss it and finish the
     * activity.
     */
    public void createTimeUpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeUpDialog.dismiss();
                finish();

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        timeUpDialog = builder.create();
    }

    /**
     * The close icon and btn_server only dismiss; btn_phone opens the order detail screen for the
     * same order id and finishes this one.
     */
    public void showGiveUpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_give_up_pay, null);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCancelDialogHolder.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_server)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCancelDialogHolder.dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketSightsPayActivity.this, TicketSightsOrderDetailActivity.class);
                intent.putExtra(ORDER_ID_EXTRA, orderId);
                startActivity(intent);
                payCancelDialogHolder.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        payCancelDialogHolder = builder.create();
        payCancelDialogHolder.show();
    }

    /**
     * Requires bindPayInfo to have run, since totalAmount, orderSn and payInfo come from it. The
     * last argument is JSON built by hand, e.g. payStep 2 gives {"payStep":"2"}.
     */
    private void requestPayment(int pluginPaymentId){
        HttpHelper.getInstance().getOrderApi().createPayment("user", totalAmount, "scenic", orderSn,
                String.valueOf(pluginPaymentId), "{\"payStep\":\"" + payInfo.getPayStep() + "\"}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>(new StreamCallback<Object>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in onFinish.
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        onPaymentLoaded((PaymentVO) o);
                    }

                    private void onPaymentLoaded(PaymentVO paymentVO) {
                        // A null response, or a selectedPluginId matching neither id, starts no
                        // payment.
                        if (paymentVO != null) {
                            if (selectedPluginId.equals(wxPluginId)) {
                                payWithWeChat(paymentVO);
                            } else if (selectedPluginId.equals(aliPluginId)) {
                                payWithAlipay(paymentVO);
                            }

                        }
                    }

                    @Override
                    public void onError(String desc) {
                        ToastHelper.showToastLong(TicketSightsPayActivity.this, desc);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Values of msg.what that payHandler dispatches on; payWithAlipay posts MSG_ALIPAY_RESULT with
     * the SDK result map.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int MSG_ALIPAY_AUTH = 2;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        openPayResult();
                    } else {
                        // Every other status, failures included, gets the cancel dialog, leaving
                        // the user on this screen to retry.
                        showCancelDialog();
                    }
                    break;
                }
                case MSG_ALIPAY_AUTH: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastHelper.showToastShort(TicketSightsPayActivity.this, "授权成功\n"
                                + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastHelper.showToastShort(TicketSightsPayActivity.this, "授权失败" +
                                String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread, and its result map
     * reaches the main thread through payHandler as a MSG_ALIPAY_RESULT message.
     */
    private void payWithAlipay(PaymentVO paymentVO) {
        // This local payInfo shadows the field for the rest of the method.
        final String payInfo = paymentVO.getParameterString();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TicketSightsPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server parameters into a PayReq and passes it to wxApi.sendReq on a worker
     * thread; the outcome does not come back here but as a WeChatPayFinishEvent handled in
     * initViews.
     */
    private void payWithWeChat(final PaymentVO paymentVO) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on the thread that creates it. prepare gives this worker
                // one, and loop() lets it process the toast messages until it quits below.
                Looper.prepare();
                try {
                    // Any exception while reading parameters or sending, such as a null parameters
                    // object, is shown as a toast instead of ending the thread.
                    PaymentVO.ParametersBean parameters = paymentVO.getParameters();
                    PayReq request = new PayReq();
                    request.appId = parameters.getAppid();
                    request.partnerId = parameters.getPartnerid();
                    request.prepayId = parameters.getPrepayid();
                    request.nonceStr = parameters.getNoncestr();
                    request.timeStamp = parameters.getTimestamp();
                    request.packageValue = parameters.getPackageX();
                    request.sign = parameters.getSign();
                    request.extData = "app data";
                    Toast.makeText(TicketSightsPayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();
                    wxApi.sendReq(request);
                } catch (Exception e) {
                    Toast.makeText(TicketSightsPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Quits once a toast has had its time on screen, so the thread ends instead of
                // looping on for good.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myLooper().quit();
                    }
                }, 3500);
                Looper.loop();
            }
        }).start();
    }

    private boolean isWeChatAvailable() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean isPaySupported = wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return isPaySupported;
    }

    /**
     * Shared by both success paths; reads orderSn from payInfo, so pay info must have loaded.
     * finish removes this screen, so back from the result screen does not return to payment.
     */
    public void openPayResult() {
        Intent intent = new Intent(this, VPayResultActivity.class);
        intent.putExtra("orderSn", payInfo.getOrderSn());
        intent.putExtra("orderId", orderId);
        intent.putExtra("isTicketSights", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it does not keep running after the screen is gone, and the
        // RxBus subscription is dropped so WeChat events no longer reach this instance.
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
        if (payFinishSubscription != null && !payFinishSubscription.isUnsubscribed()) {
            payFinishSubscription.unsubscribe();
        }
    }
}
