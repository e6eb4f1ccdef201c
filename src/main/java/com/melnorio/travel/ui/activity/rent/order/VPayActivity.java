/*
 * Shows the payment-method screen for a car-rental order, or for a violation deposit when the
 * "isViolation" extra is set, and starts a WeChat or Alipay payment for it. routeOrderId and
 * isViolation come from the intent and decide which endpoint loadOrder calls. The loaded order is
 * stored in order and drawn by showOrder. doPay asks the server to create a payment for the
 * selected plugin and passes the returned VPayVO to payByWeChat or payByAlipay. Alipay results
 * come back through payHandler and WeChat results through a WeChatPayFinishEvent on RxBus; both
 * end in jumpToResult on success or showCancelDialog otherwise.
 */
package com.melnorio.travel.ui.activity.rent.order;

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
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarOrdersSubVO;
import com.melnorio.travel.http.vo.VPayVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VPayActivity extends MVPBaseActivity {
    @BindView(R.id.view_ground)
    View viewGround;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_tick)
    TextView tvTick;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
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
    @BindView(R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_zfb_text)
    TextView tvZfbText;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.cb_auth)
    CheckBox cbAuth;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_order_pay)
    RelativeLayout activityOrderPay;
    @BindView(R.id.tv_wx_desc)
    TextView tvWxDesc;
    @BindView(R.id.tv_zfb_desc)
    TextView tvZfbDesc;
    @BindView(R.id.textView2)
    TextView textView2;


    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Raw "id" intent extra, used only to fetch the order; the ids sent onward (orderId, orderSn)
     * come from the loaded order instead.
     */
    private String routeOrderId;

    AlertDialog giveUpDialog;
    AlertDialog cancelDialog;
    AlertDialog timeUpDialog;

    TimeCountDown countDown;

    private IWXAPI wxApi;

    private CarOrdersSubVO order;

    /**
     * Empty until showOrder fills it, so a payment or result jump before the order loads carries
     * empty strings.
     */
    private String orderSn = "";
    private String orderId = "";
    /**
     * Only used to create wxApi; the appId inside each PayReq comes from the server's payment
     * parameters, not from this field.
     */
    private String wxAppId = "YOUR_WECHAT_APP_ID";

    private Subscription payEventSubscription;

    private boolean isViolation;

    /**
     * True means a new createPayment request may start. onStart clears it and onFinish sets it
     * again, so repeated taps on the pay button while a request is in flight are dropped.
     */
    private boolean isSubmitting = true;

    /**
     * Message codes for payHandler; payByAlipay posts PAY_RESULT_WHAT with the Map from
     * PayTask.payV2 as msg.obj.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private static final int AUTH_RESULT_WHAT = 2;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread. That lets payByAlipay post from its worker thread while dialogs and
     * navigation still run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    // The cast holds because payByAlipay puts the result Map of payV2 into
                    // msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToResult();
                    } else {
                        // Any other status, including a user cancel, shows the cancel dialog and
                        // leaves the user on this screen to try again.
                        showCancelDialog();
                    }
                    break;
                }
                case AUTH_RESULT_WHAT: {
                    // Success needs both the status and the result code to match; if either
                    // differs, the failure toast is shown. The auth code is printed in both cases.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastHelper.showToastShort(VPayActivity.this, "授权成功" + "\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastHelper.showToastShort(VPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vpay;
    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("选择支付方式");

        // The title-bar back arrow goes through the same give-up dialog as the hardware back key
        // in onKeyDown, so neither closes the screen directly.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiveUpDialog();
            }
        });
        //初始化微信支付api
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId);

        // Alipay starts selected, so doPay falls back to the Alipay plugin unless the user picks
        // WeChat.
        cbZfb.setChecked(true);
        llMore.setVisibility(View.GONE);
        //初始化支付倒计时弹窗
        initTimeUpDialog();
        // 处理支付事件
        payEventSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handlePayEvent(((WeChatPayFinishEvent) o));
            }

            public void handlePayEvent(WeChatPayFinishEvent payFinishEvent) {
                //支付回调
                // 提示用户结果
                if (payFinishEvent.getPayCode() == -2) {
                    // 取消
                    showCancelDialog();
                } else if (payFinishEvent.getPayCode() == 0) {
                    // 成功
                    jumpToResult();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError(((Throwable) o));
            }

            public void handleError(Throwable throwable) {
                // 忽略事件流错误
            }
        });
        // Fetching the order is the last step, so every view and dialog it touches already exists
        // when its result arrives.
        loadOrder();
    }

    @Override
    protected void initParams() {
        // A missing "id" extra leaves routeOrderId null; a missing "isViolation" extra defaults to
        // a rental payment.
        routeOrderId = getIntent().getStringExtra("id");
        isViolation = getIntent().getBooleanExtra("isViolation", false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Violation orders and rental orders use different endpoints but share one callback. The
     * request runs on the io scheduler and its callbacks run on the main thread. An error shows
     * rlLoadingFailed, and tapping it calls this method again through onFailed. A null result
     * leaves order and the views unchanged.
     */
    private void loadOrder() {
        (isViolation ? HttpHelper.getInstance().getCarRentalApi().getViolationPayOrder(routeOrderId)
                : HttpHelper.getInstance().getCarRentalApi().getRentPayOrder(routeOrderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                rlLoadingFailed.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToastShort(VPayActivity.this, message);
                rlLoadingFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Object o) {
                handleOrder((CarOrdersSubVO) o);
            }

            public void handleOrder(CarOrdersSubVO result) {
                if (result != null) {
                    order = result;
                    showOrder(result);
                }
            }
        }));
    }

    private void showOrder(CarOrdersSubVO result) {
        // Concatenating with "" turns the id into text for the result and detail screens.
        orderId = result.getId() + "";
        orderSn = result.getOrderSn();
        tvPayMoney.setText("¥" + result.getPrepaid());
        // Only the two known plugin ids reveal a payment row and set its description; any other
        // entry in the list is skipped.
        for (int i = 0; i < result.getPayTypes().size(); i++) {
            CarOrdersSubVO.PayTypesBean payTypesBean = result.getPayTypes().get(i);
            if (payTypesBean.getPluginId().equals("weixinpayMobilePlugin")) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(payTypesBean.getDescription());
            } else if (payTypesBean.getPluginId().equals("alipayMobilePlugin")) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(payTypesBean.getDescription());
            }
        }
        if (!isViolation) {
            // The server gives the remaining time in seconds, and TimeCountDown takes
            // milliseconds, ticking every 1000 ms. For example, 900 remaining seconds becomes
            // 900000 ms, or 900 ticks. When time runs out it is handed timeUpDialog.
            countDown = new TimeCountDown(result.getRemainingSecond() * 1000, 1000L, tv1, tv2, tv3, tv4, timeUpDialog);
            countDown.start();
        } else {
            // A violation deposit has no payment deadline, so the timer row is hidden and the
            // amount label is relabelled.
            llTimerLayout.setVisibility(View.GONE);
            tvPayText.setText("违章押金：");
        }
    }

    /**
     * Builds a new dialog on each call and stores it in giveUpDialog so the button listeners can
     * dismiss it. The close icon and btn_server only dismiss. btn_phone opens the order detail,
     * but only once an order has loaded, and finishes this screen either way.
     */
    public void showGiveUpDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_give_up_pay, null);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_server)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
                Intent intent = new Intent(VPayActivity.this, VOrderDetailActivity.class);
                if (order != null) {
                    intent.putExtra("orderId", order.getId() + "");
                    startActivity(intent);
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VPayActivity.this);
        builder.setView(dialogView);
        giveUpDialog = builder.create();
        giveUpDialog.show();
    }

    /**
     * Shown after a cancelled or failed payment; both buttons only dismiss, so the order stays
     * open for another attempt.
     */
    public void showCancelDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_pay_cancel_dialog, null);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VPayActivity.this);
        builder.setView(dialogView);
        cancelDialog = builder.create();
        cancelDialog.show();
    }

    /**
     * Shares the messageDialog field with showMessageDialog, so a later call replaces the stored
     * reference. setCancelable(false) on the created dialog overrides the builder's true, so back
     * presses and outside taps do not close it; the close icon does.
     */
    public void showPreAuthFailDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content1);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("\n预授权失败，请重试！");
        dialogView.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_to_product_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VPayActivity.this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        messageDialog = builder.create();
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    /**
     * Same layout and closing rules as showPreAuthFailDialog, but shows the given text.
     */
    public void showMessageDialog(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content1);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(message);
        dialogView.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_to_product_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VPayActivity.this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        messageDialog = builder.create();
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    private AlertDialog messageDialog;

    /**
     * Built here but not shown; TimeCountDown receives it. Both of its buttons dismiss it and
     * close the payment screen, because the order can no longer be paid.
     */
    public void initTimeUpDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        ((Button) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VPayActivity.this);
        builder.setView(dialogView);
        timeUpDialog = builder.create();
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        loadOrder();
    }


    @OnClick(R.id.tv_tick)
    public void clickTick() {

    }

    /**
     * Clearing all three boxes and then checking one keeps the choices mutually exclusive. Because
     * the checkbox is bound as well as its row, tapping the box itself still ends with it checked
     * rather than toggled off.
     */
    @OnClick({R.id.rl_zfb, R.id.cb_zfb})
    public void chooseZfb() {
        clearPaySelection();
        cbZfb.setChecked(true);
    }

    @OnClick({R.id.rl_wx, R.id.cb_wx})
    public void chooseWx() {
        clearPaySelection();
        cbWx.setChecked(true);
    }

    @OnClick({R.id.rl_auth, R.id.cb_auth})
    public void chooseAuth() {
        clearPaySelection();
        cbAuth.setChecked(true);
    }


    public void clearPaySelection() {
        cbZfb.setChecked(false);
        cbWx.setChecked(false);
        cbAuth.setChecked(false);
    }


    @OnClick(R.id.btn_pay)
    public void doPay() {
        // Drops the tap while a createPayment request is in flight.
        if (!isSubmitting) {
            return;
        }
        // The auth option starts no payment request.
        if (cbAuth.isChecked()) {
            return;
        }
        // A JSON string in the request tells the server which stage is being paid; violation
        // deposits use a different value from rental payments.
        String payStep = "{\"payStep\":\"rent\"}";
        if (isViolation) {
            payStep = "{\"payStep\":\"peccancy\"}";
        }
        // Dereferences order directly, so the button relies on loadOrder having already stored an
        // order.
        if (order.getPayTypes().size() == 0) {
            return;
        }
        int payId = 0;
        boolean payTypeFound = false;
        // The entry of getPayTypes() is matched by the plugin ID of the selected method, so the
        // server list order does not matter.
        String pluginId = cbWx.isChecked() ? "weixinpayMobilePlugin" : "alipayMobilePlugin";
        for (CarOrdersSubVO.PayTypesBean payType : order.getPayTypes()) {
            if (pluginId.equals(payType.getPluginId())) {
                payId = payType.getPaymentId();
                payTypeFound = true;
                break;
            }
        }
        // If the server did not offer the selected method, nothing is sent and no message is
        // shown.
        if (!payTypeFound) {
            return;
        }
        // Sends the prepaid amount and order number with the chosen paymentId; the response
        // carries the parameters for the selected SDK.
        HttpHelper.getInstance().getCarRentalApi().createPayment("user", order.getPrepaid(), "car", orderSn, payId, payStep).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                isSubmitting = false;
            }

            @Override
            public void onFinish() {
                isSubmitting = true;
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToastLong(VPayActivity.this, message);
            }

            @Override
            public void onNext(Object o) {
                handlePayResult((VPayVO) o);
            }

            public void handlePayResult(VPayVO vPayVO) {
                if (vPayVO != null) {
                    // The WeChat box is read when the response arrives, not when the request was
                    // sent, so the checkbox state at that moment decides which SDK gets the
                    // parameters.
                    if (cbWx.isChecked()) {
                        payByWeChat(vPayVO);
                    } else {
                        payByAlipay(vPayVO);
                    }
                }
            }
        }));


    }


    /**
     * Copies each field of the server's parameters into a WeChat PayReq and sends it through
     * wxApi. The outcome does not come back here; it comes through the RxBus WeChatPayFinishEvent
     * handled in initView. Any exception while building or sending is shown as a toast instead of
     * crashing the thread.
     */
    private void payByWeChat(final VPayVO payVO) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare lets the toasts below, this thread's own rather than ToastHelper's
                // shared one, run on this worker thread, and loop() keeps the thread processing
                // their messages until it quits below.
                Looper.prepare();
                try {

                    VPayVO.ParametersBean weChatPayParam = payVO.getParameters();

                    PayReq request = new PayReq();
                    request.appId = weChatPayParam.getAppid();
                    request.partnerId = weChatPayParam.getPartnerid();
                    request.prepayId = weChatPayParam.getPrepayid();
                    request.nonceStr = weChatPayParam.getNoncestr();
                    request.timeStamp = weChatPayParam.getTimestamp();
                    request.packageValue = weChatPayParam.getPackageX();
                    request.sign = weChatPayParam.getSign();
                    request.extData = "app data";
                    Toast.makeText(VPayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();
                    wxApi.sendReq(request);
                } catch (Exception e) {
                    Toast.makeText(VPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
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
        });
        payThread.start();
    }

    private void payByAlipay(final VPayVO payVO) {

        // Signed order string from the server, passed unchanged to PayTask.payV2.
        final String orderInfo = payVO.getParameterString();   // 订单信息

        // payV2 blocks until the Alipay flow ends, so it runs on a separate thread. The result
        // reaches the UI only through payHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // A fresh Message per payment; payHandler's PAY_RESULT_WHAT case casts obj back to
                // the Map.
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }


    /**
     * Passes the order id, order number and violation flag to the result screen, then finishes so
     * back does not return to a paid order.
     */
    public void jumpToResult() {
        Intent resultIntent = new Intent(VPayActivity.this, VPayResultActivity.class);
        resultIntent.putExtra("orderId", orderId);
        resultIntent.putExtra("orderSn", orderSn);
        resultIntent.putExtra("isViolation", isViolation);
        startActivity(resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the give-up dialog, whose buttons decide
        // whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 以下是处理事件的代码
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so WeChat pay events no longer reach a destroyed activity
        // and its dialogs.
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }
        // countDown stays null for violation payments or when no order has loaded; otherwise
        // cancelling stops it from ticking and from showing timeUpDialog after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
