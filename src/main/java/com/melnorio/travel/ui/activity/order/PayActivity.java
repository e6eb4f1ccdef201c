/*
 * Runs the payment step for an order's deposit or final balance. initParams reads the pay type,
 * order id, email and menu flag from the intent. initView then fetches the matching pay info,
 * which fills the amount, order number and offered channels, and starts a countdown for deposits.
 * The pay button asks the server to create a payment, then hands the returned parameters to either
 * the Alipay SDK or the WeChat API. Alipay reports back through handler and WeChat through a
 * WeChatPayFinishEvent on RxBus. payMoney, orderSn and currentPayPlugin are written by the bind
 * methods and doPay, and read later when the payment request and its response run.
 */
package com.melnorio.travel.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.WeChatPayFinishEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.alipay.AuthResult;
import com.melnorio.travel.alipay.PayResult;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PayFinalVO;
import com.melnorio.travel.http.vo.PaymentVO;
import com.melnorio.travel.http.vo.SubscriptionVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 支付页面
 */
public class PayActivity extends MVPBaseActivity implements View.OnClickListener {

    /**
     * Same extra key is used to read payType in initParams and to pass it on to PayResultActivity.
     */
    public static final String PAY_TYPE_KEY = "paytype";
    /**
     * Values for payType; a missing extra gives 0, which like TYPE_OTHER matches neither the
     * deposit nor the final branch in initView.
     */
    public static final int TYPE_DEPOSIT = 1;
    public static final int TYPE_FINAL = 2;
    public static final int TYPE_OTHER = 3;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.textView2)
    TextView textView2;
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
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_order_pay)
    RelativeLayout activityOrderPay;
    /**
     * Chooses which pay info is requested and which title text is shown, and is forwarded to the
     * result page. In requestPayment every value other than TYPE_DEPOSIT sends the finalPay step.
     */
    public int payType = 0;//支付场景：支付订金，支付余款，其他
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.ll_user_info)
    LinearLayout ll;
    @BindView(R.id.tv_wx_desc)
    TextView tvWxDesc;
    @BindView(R.id.tv_zfb_desc)
    TextView tvZfbDesc;
    @BindView(R.id.view_ground)
    View viewGround;
    private IWXAPI wxApi;
    /**
     * These ids are matched against each pay type entry from the server and against
     * currentPayPlugin to route a payment to WeChat or Alipay.
     */
    private String wechatPluginId = "weixinpayMobilePlugin";
    private String alipayPluginId = "alipayMobilePlugin";
    /**
     * doPay sets this before the payment request and handlePayment reads it when the response
     * arrives. The initial value matches neither plugin id, so it routes to neither SDK.
     */
    private String currentPayPlugin = "type_current";
    /**
     * Filled from the server response and sent back unchanged in createPayment. It stays 0 until pay
     * info has been bound.
     */
    private int payMoney = 0;//支付金额
    private String orderId;//订单id
    /**
     * Empty until pay info is bound; it is then sent to createPayment and passed to the result
     * page.
     */
    private String orderSn = "";//订单号
    private String email;//支付尾款时要用email
    /**
     * Defaults to true when the intent has no isShowMore extra; controls llMore and is forwarded
     * to the result page.
     */
    private boolean showMore = true;
    //定金支付超时弹窗
    AlertDialog timeUpDialog;
    AlertDialog cancelDialog;
    //放弃支付弹窗
    AlertDialog giveUpDialog;
    /**
     * Created only in bindDepositInfo, so it stays null for final payments; onDestroy checks for
     * that before cancelling.
     */
    TimeCountDown countDownTimer;
    private PopupWindow morePopupWindow;
    /**
     * Refreshed in onResume; drives the red dot and is passed into the popup menu.
     */
    private int unReadMsgCount;
    /**
     * Kept so onDestroy can unsubscribe; otherwise the RxBus subscription would keep calling into
     * this activity after it is destroyed.
     */
    Subscription payEventSubscription;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Back does not leave directly; the give-up dialog's buttons decide whether to stay or to
        // leave.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiveUpDialog();
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Alipay starts selected. doPay only checks cbWx, so any state where cbWx is unchecked
        // pays through Alipay.
        cbZfb.setChecked(true);
        currentPayPlugin = alipayPluginId;
        // payType, orderId and email must already come from initParams here. TYPE_OTHER and 0
        // request nothing, so llContent keeps its layout state.
        if (payType == TYPE_DEPOSIT) {
            requestPayInfo(TYPE_DEPOSIT);
        } else if (payType == TYPE_FINAL) {
            requestPayInfo(TYPE_FINAL);
        }
        // Only builds timeUpDialog without showing it. bindDepositInfo hands it to TimeCountDown
        // from the network callback, which runs after initView returns, so the dialog already
        // exists by then.
        showTimeUpDialog();
        // WeChat results come back here rather than from startWxPay. A user cancel shows the
        // cancel dialog, ERR_OK opens the result page, and any other code does nothing.
        payEventSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class)
                .subscribe(new Action1<WeChatPayFinishEvent>() {
                    @Override
                    public void call(WeChatPayFinishEvent event) {
                        onPayFinish(event);
                    }

                    public void onPayFinish(WeChatPayFinishEvent event) {
                        if (event.getPayCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
                            showCancelDialog();
                        } else if (event.getPayCode() == BaseResp.ErrCode.ERR_OK) {
                            jumpToPayResult(payType);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPayError(throwable);
                    }

                    public void onPayError(Throwable e) {

                    }
                });
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }
    }

    /**
     * 请求订金或余款的支付信息
     */
    private void requestPayInfo(int code) {
        // Both branches have the same shape: hide the content and show progress on start, bind a
        // non-null result, toast the message on error, and dismiss progress in onFinish.
        if (code == TYPE_DEPOSIT) {
            HttpHelper.getInstance().getOrderApi()
                    .getSubscription(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onNext(Object obj) {
                            handleDepositInfo((SubscriptionVO) obj);
                        }

                        @Override
                        public void onStart() {
                            llContent.setVisibility(View.GONE);
                            showProgressDialog();
                        }

                        // A null response leaves llContent hidden, because only the bind methods
                        // make it visible again.
                        public void handleDepositInfo(SubscriptionVO vo) {
                            if (vo != null) {
                                bindDepositInfo(vo);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastLong(PayActivity.this, message);
                        }

                        @Override
                        public void onFinish() {
                            dissmissProgressDialog();
                        }

                    }));
        } else if (code == TYPE_FINAL) {
            // The final-payment query needs the email from the intent and passes the literal "app"
            // with it.
            HttpHelper.getInstance().getOrderApi()
                    .getPayFinal(orderId, email, "app")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onNext(Object obj) {
                            handleFinalPayInfo((PayFinalVO) obj);
                        }

                        @Override
                        public void onStart() {
                            llContent.setVisibility(View.GONE);
                            showProgressDialog();
                        }

                        public void handleFinalPayInfo(PayFinalVO vo) {
                            if (vo != null) {
                                bindFinalPayInfo(vo);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastLong(PayActivity.this, message);
                        }

                        @Override
                        public void onFinish() {
                            dissmissProgressDialog();
                        }

                    }));
        }
    }


    /**
     * Builds a new dialog on each call and overwrites cancelDialog, so the listeners dismiss the
     * latest one. Both buttons only dismiss it and leave the user on this page to try again.
     */
    public void showCancelDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_cancel_dialog, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });

        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
    }


    /**
     * Both buttons close the dialog and finish the activity, so when the deposit countdown shows
     * it, the page ends.
     */
    public void showTimeUpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUpDialog.dismiss();
                finish();
            }
        });

        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        timeUpDialog = builder.create();

    }

    /**
     * The close and btn_server buttons only dismiss the dialog. btn_phone leaves the page: for
     * deposits it first clears back to BottomNaviActivity, then opens OrderDetailActivity on top
     * with orderId. For other types it only finishes.
     */
    public void showGiveUpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_give_up_pay, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });

        Button btnOk = (Button) view.findViewById(R.id.btn_server);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });
        Button btnPhone = (Button) view.findViewById(R.id.btn_phone);
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                跳到订单详情
                if (payType == TYPE_DEPOSIT) {
                    Intent intent = new Intent(PayActivity.this, BottomNaviActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Intent intent1 = new Intent(PayActivity.this, OrderDetailActivity.class);
                    intent1.putExtra("orderId", orderId);
                    startActivity(intent1);
                }
                giveUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        giveUpDialog = builder.create();
        giveUpDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initParams() {
        // Missing extras give payType 0 and showMore true; orderId and email are null when absent.
        payType = getIntent().getIntExtra(PAY_TYPE_KEY, 0);
        orderId = getIntent().getStringExtra("orderId");
        email = getIntent().getStringExtra("email");
        showMore = getIntent().getBooleanExtra("isShowMore", true);
    }


    /**
     * Final payments have no countdown, so the tips and timer rows are hidden. A channel row
     * becomes visible only when its plugin id matches one of the two known ids, and other entries
     * are ignored.
     */
    private void bindFinalPayInfo(PayFinalVO vo) {
        llContent.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.GONE);
        llTimerLayout.setVisibility(View.GONE);
        // payMoney takes the remaining balance, not the total, and requestPayment sends it as is.
        payMoney = vo.getFinalMoney();
        orderSn = vo.getOrderSn();
        for (PayFinalVO.PayTypesBean item : vo.getPayTypes()) {
            if (item.getPluginId().equals(wechatPluginId)) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(item.getDescription());
            } else if (item.getPluginId().equals(alipayPluginId)) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(item.getDescription());
            }
        }
        tvTitle.setText("支付订单");
        tvPayText.setText("支付余款：");
        tvPayMoney.setText("¥" + String.valueOf(vo.getFinalMoney()));
        tvPayTotal.setText("¥" + String.valueOf(vo.getTotalMoney()));
        tvOrderSn.setText(String.valueOf(vo.getOrderSn()));
    }

    /**
     * Same channel matching as bindFinalPayInfo, but it keeps the tips and timer visible and
     * starts the countdown.
     */
    private void bindDepositInfo(SubscriptionVO vo) {
        llContent.setVisibility(View.VISIBLE);
        payMoney = vo.getDepositMoney();
        orderSn = vo.getOrderSn();
        for (SubscriptionVO.PayTypesBean item : vo.getPayTypes()) {
            if (item.getPluginId().equals(wechatPluginId)) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(item.getDescription());
            } else if (item.getPluginId().equals(alipayPluginId)) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(item.getDescription());
            }
        }
        if (payType == TYPE_DEPOSIT) {
            tvTitle.setText("支付订金");
            tvPayText.setText("支付订金：");
        } else if (payType == TYPE_FINAL) {
            tvTitle.setText("支付订单");
            tvPayText.setText("支付余款：");
        }
        tvPayMoney.setText("¥" + String.valueOf(vo.getDepositMoney()));
        tvPayTotal.setText("¥" + String.valueOf(vo.getTotalMoney()));
        tvOrderSn.setText(String.valueOf(vo.getOrderSn()));
        // The remaining seconds become milliseconds with a one-second tick; for example 1800
        // seconds gives 1,800,000 ms, updating tv1 to tv4 each second. timeUpDialog is handed over
        // so the timer can show it when time runs out.
        countDownTimer = new TimeCountDown(vo.getRemainingSecond() * 1000, 1000L,
                tv1, tv2, tv3, tv4, timeUpDialog);
        countDownTimer.start();

    }


    @OnClick(R.id.btn_pay)
    public void doPay() {
        // payWay is 1 for WeChat and 2 for Alipay and is sent as a string. currentPayPlugin is set
        // first, so handlePayment routes to the same channel that was requested.
        if (cbWx.isChecked()) {
            currentPayPlugin = wechatPluginId;
            requestPayment(1);
        } else {
            currentPayPlugin = alipayPluginId;
            requestPayment(2);
        }
    }

    private void requestPayment(int payWay) {
        Observable<?> observable;
        // The last argument tells the server which step is paid: deposit for TYPE_DEPOSIT and
        // finalPay for every other payType.
        if (payType == TYPE_DEPOSIT) {
            observable = HttpHelper.getInstance().getOrderApi()
                    .createPayment("user", payMoney, "travel", orderSn, String.valueOf(payWay), "{\"payStep\":\"deposit\"}");
        } else {
            observable = HttpHelper.getInstance().getOrderApi()
                    .createPayment("user", payMoney, "travel", orderSn, String.valueOf(payWay), "{\"payStep\":\"finalPay\"}");
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object obj) {
                        handlePayment((PaymentVO) obj);
                    }

                    // A null response starts no payment; onFinish still dismisses the progress
                    // dialog.
                    public void handlePayment(PaymentVO vo) {
                        if (vo != null) {
                            if (currentPayPlugin.equals(wechatPluginId)) {
                                startWxPay(vo);
                            } else if (currentPayPlugin.equals(alipayPluginId)) {
                                startAliPay(vo);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastLong(PayActivity.this, message);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                }));
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map is
     * posted to handler with what = 1, which is SDK_PAY_FLAG, so it is handled on the main thread.
     */
    private void startAliPay(PaymentVO vo) {
        final String paymentStr = vo.getParameterString();
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(paymentStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on a worker thread that prepares its own Looper so Toast can be shown from it. Any
     * exception while building the request, such as missing parameters, is shown as a toast
     * instead of crashing.
     */
    private void startWxPay(final PaymentVO vo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    PaymentVO.ParametersBean orderBean = vo.getParameters();
                    PayReq req = new PayReq();
                    // Each PayReq field is copied as is from the server's parameters; the sign is
                    // the server's, so no field may be changed here.
                    req.appId = orderBean.getAppid();
                    req.partnerId = orderBean.getPartnerid();
                    req.prepayId = orderBean.getPrepayid();
                    req.nonceStr = orderBean.getNoncestr();
                    req.timeStamp = orderBean.getTimestamp();
                    req.packageValue = orderBean.getPackageX();
                    req.sign = orderBean.getSign();
                    req.extData = "app data";
                    Toast.makeText(PayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    Toast.makeText(PayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Quits once a toast has had its time on screen, so the thread ends instead of
                // looping on for good.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Looper.myLooper().quit();
                    }
                }, 3500);
                // Blocks this thread until the delayed quit above fires, after 3500 ms.
                Looper.loop();
            }
        }).start();
    }

    /**
     * SDK_PAY_FLAG must equal the what value set in startAliPay, or the result falls through to
     * default.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" leads to the result page. Any other value,
                    // including null since TextUtils.equals accepts null, shows the cancel dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToPayResult(payType);
                    } else {
                        showCancelDialog();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * The checkboxes are made mutually exclusive by hand; a click on either the row or the box
     * selects WeChat and clears Alipay.
     */
    @OnClick({R.id.rl_wx, R.id.cb_wx})
    public void chooseWx() {
        cbZfb.setChecked(false);
        cbWx.setChecked(true);
    }

    @OnClick({R.id.rl_zfb, R.id.cb_zfb})
    public void chooseZfb() {
        cbZfb.setChecked(true);
        cbWx.setChecked(false);
    }

    /**
     * Passes payType, orderSn, orderId and showMore on, then finishes this page so Back does not
     * return to paying.
     */
    public void jumpToPayResult(int payType) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra(PAY_TYPE_KEY, payType);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isShowMore", showMore);
        startActivity(intent);
        finish();
    }

    private boolean isWxAppAvailable() {
        final IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }
        return false;
    }

    /**
     * Stops the countdown so it no longer updates views or shows timeUpDialog after this page is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }
    }

    /**
     * Recounted on every resume so the dot reflects messages read elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(PayActivity.this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new popup on each click with this activity as its click listener, and shows
     * viewGround behind it.
     */
    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        morePopupWindow = PopupUtils.popupWindowTwo(PayActivity.this, viewGround, PayActivity.this, unReadMsgCount);
        morePopupWindow.showAsDropDown(llMore);
        viewGround.setVisibility(View.VISIBLE);
    }

    /**
     * The activity passes itself as a listener only in onViewClicked, so morePopupWindow has been
     * set whenever this runs. Any row click dismisses the popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(PayActivity.this, "0000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(PayActivity.this);
                break;
        }
        morePopupWindow.dismiss();
    }
}
