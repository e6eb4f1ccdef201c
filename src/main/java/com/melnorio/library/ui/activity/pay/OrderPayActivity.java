/*
 * Runs the order payment screen. It reads the order passed in the starting Intent, shows only the
 * WeChat and Alipay options that order offers, and starts a payment countdown. When the user taps
 * pay, it asks the server through ApiService.initPayment for payment parameters, and the reply
 * goes to the WeChat SDK or the Alipay PayTask depending on currentPayType, which the pay click
 * sets first. Alipay results come back on payHandler from a worker thread, and WeChat results
 * arrive as WeChatPayFinishEvent on the RxBus subscription made in initPayPage. Success in either
 * path opens OrderPayResultActivity and finishes this page; a cancelled or unfinished result shows
 * the cancel dialog so the user can choose again.
 */
package com.melnorio.library.ui.activity.pay;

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
import android.widget.PopupWindow;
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
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.WeChatPayFinishEvent;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.travel.alipay.AuthResult;
import com.melnorio.travel.alipay.PayResult;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.PaymentVO;
import com.melnorio.library.http.vo.PlaneOrderSubmitVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.library.util.TimeCountDown;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {


    /**
     * EXTRA_PAY_TYPE and PAY_TYPE_KEY share the value "paytype". The same key is read in
     * parseIntentExtras and written into the result page's Intent in navigateToPayResult.
     */
    public static final String EXTRA_PAY_TYPE = "paytype";

    public static final String EXTRA_ORDER_INFO = "orderInfo";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String PAY_TYPE_KEY = "paytype";
    public static final String EXTRA_FROM = "from";
    /**
     * These type strings are values of the "from" extra and also the type sent to initPayment.
     * requestPayment maps an empty or missing from to TYPE_FLIGHT.
     */
    public static final String TYPE_FLIGHT = "flight";
    public static final String TYPE_HOTEL = "hotel";
    // 餐饮
    public static final String TYPE_COMMODITY_FOOD = "commodity_food";
    // 住宿
    public static final String TYPE_COMMODITY_ROOM = "commodity_room";
    public static final String TYPE_COMMODITY_SHOPPING = "commodity_shopping";
    public static final int PAY_MODE_1 = 1;
    public static final int PAY_MODE_2 = 2;
    public static final int PAY_MODE_3 = 3;
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;
    /**
     * Read from the Intent with a default of 0 and passed unchanged to the result page when either
     * SDK reports success.
     */
    public int payType = 0;
    AlertDialog giveUpDialog;
    AlertDialog payTimeUpDialog;
    AlertDialog cancelPayDialog;
    /**
     * Created and started in bindOrderInfo and cancelled in onDestroy, so it stops once the page
     * is gone.
     */
    TimeCountDown countDown;
    /**
     * Kept so onDestroy can unsubscribe, ending the WeChat result listener along with the page.
     */
    Subscription payEventSubscription;
    PopupWindow morePopup;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(com.melnorio.travel.R.id.tv4)
    TextView tv4;
    @BindView(com.melnorio.travel.R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(com.melnorio.travel.R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(com.melnorio.travel.R.id.tv_tips)
    TextView tvTips;
    @BindView(com.melnorio.mall.R.id.tv_wx_desc)
    TextView tvWxDesc;
    @BindView(com.melnorio.mall.R.id.tv_zfb_desc)
    TextView tvZfbDesc;
    @BindView(com.melnorio.mall.R.id.ll_content)
    LinearLayout llContent;
    @BindView(com.melnorio.travel.R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(com.melnorio.travel.R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(com.melnorio.common.R.id.tv1)
    TextView tv1;
    @BindView(com.melnorio.travel.R.id.view_ground)
    View viewGround;
    //交易总金额
    private float totalAmount;
    private String cachedOrderId;
    private PlaneOrderSubmitVO orderInfo;
    /**
     * Created in initPayPage with an app id chosen by CommonUtil.isYingxiangMallApp, and used by
     * payWithWechat to send the PayReq.
     */
    private IWXAPI wxApi;
    /**
     * Refreshed in each onResume. It drives the dot on ivMoreDian and is passed to the more popup.
     */
    private int unReadMsgCount;
    /**
     * The plugin names are only compared against currentPayType. They tag which SDK onSuccess
     * should hand the server reply to.
     */
    private String wechatPluginName = "weixinpayMobilePlugin";
    private String alipayPluginName = "alipayMobilePlugin";
    /**
     * Matched as substrings of each payment name in bindOrderInfo, so any name that merely
     * contains the label counts.
     */
    private String wechatLabel = "微信";
    private String alipayLabel = "支付宝";
    /**
     * Starts with a value equal to neither plugin name, so a reply seen while it is unchanged is
     * handed to no SDK.
     */
    private String currentPayType = "type_current";
    /**
     * Both stay 0 when the order's payTypes has no matching entry. The chosen value is sent as the
     * pay mode string in requestPayment.
     */
    private int wechatPaymentId = 0;
    private int alipayPaymentId = 0;
    /**
     * Overwritten in parseIntentExtras by getStringExtra, so it becomes null when the extra is
     * absent. It is only forwarded to the result page.
     */
    private String orderId = "";
    private String orderSn = "";
    private boolean showMore = false;
    /**
     * Also overwritten by getStringExtra and null when the extra is missing. requestPayment and
     * the give-up dialog both cope with that case.
     */
    private String from = "";
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(com.melnorio.travel.R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(com.melnorio.travel.R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(com.melnorio.mall.R.id.tv_order_sn)
    TextView tvOrderSn;

    @BindView(R.id.activity_order_pay)
    RelativeLayout activityOrderPay;

    @BindView(com.melnorio.travel.R.id.rl_wx)
    RelativeLayout rlWx;

    @BindView(com.melnorio.travel.R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(com.melnorio.travel.R.id.rl_zfb)
    RelativeLayout rlZfb;

    @BindView(R.id.cb_wx)
    CheckBox cbWx;

    @BindView(com.melnorio.mall.R.id.cb_zfb)
    CheckBox cbZfb;

    @BindView(com.melnorio.mall.R.id.iv_more_dian)
    ImageView ivMoreDian;

    @BindView(com.melnorio.travel.R.id.ll_pay_total)
    LinearLayout llPayTotal;

    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;

    @BindView(com.melnorio.travel.R.id.ll_more)
    LinearLayout llMore;

    @BindView(com.melnorio.library.R.id.btn_menu)
    ImageView btnMenu;

    @BindView(com.melnorio.travel.R.id.textView2)
    TextView textView2;

    @BindView(com.melnorio.travel.R.id.btn_pay)
    Button btnPay;

    /**
     * Must run before initPayPage, because bindOrderInfo dereferences orderInfo and later steps
     * read from and payType. The cast requires the caller to put a PlaneOrderSubmitVO under
     * EXTRA_ORDER_INFO.
     */
    private void parseIntentExtras() {
        orderInfo = (PlaneOrderSubmitVO) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        payType = getIntent().getIntExtra(EXTRA_PAY_TYPE, 0);
        from = getIntent().getStringExtra(EXTRA_FROM);

    }

    /**
     * Builds payTimeUpDialog before bindOrderInfo because the countdown created there receives
     * that dialog instance. Swapping the two calls would hand the countdown null.
     */
    private void initPayPage() {
        setStatusBar();

        tvTitle.setText("订单支付");
        tvTips.setText("请选择支付方式");

        //创建wechat sdk接口
        if (CommonUtil.isYingxiangMallApp(this)) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_MALL_WECHAT_APP_ID");
        } else {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }

        showPayTimeUpDialog();


        // Stays active until onDestroy. Pay code -2 shows the cancel dialog, 0 opens the result
        // page, and any other code is ignored.
        payEventSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onWeChatPayFinish((WeChatPayFinishEvent) o);
                    }

                    public void onWeChatPayFinish(WeChatPayFinishEvent event) {
                        //取消支付
                        if (event.getPayCode() == -2) {
                            showCancelPayDialog();
                        }
                        //支付成功
                        else if (event.getPayCode() == 0) {
                            navigateToPayResult(payType);
                        }
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onPayEventError((Throwable) o);
                    }

                    public void onPayEventError(Throwable e) {

                    }

                });

        bindOrderInfo();

    }

    /**
     * The field initializer runs while the activity is constructed on the main thread, so this
     * no-arg Handler is bound to the main Looper. Its dialogs and navigation therefore run on the
     * UI thread even though payWithAlipay sends from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // 支付宝返回此次支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    // Only status "9000" counts as paid. Every other status, including a user
                    // cancel, leads to the cancel dialog where the user can pick again.
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        navigateToPayResult(payType);
                    } else {
                        // resultStatus 非"9000"时提示支付未完成
                        showCancelPayDialog();
                    }
                    break;
                }
                case MSG_AUTH_RESULT: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must precede initPayPage, which writes to the bound views right away.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_pay_before);
        ButterKnife.bind(this);
        parseIntentExtras();
        initPayPage();

    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return, for example after the chat opened from the
        // more popup, so the unread dot stays current.
        super.onResume();

        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDown != null) {
            countDown.cancel();
        }
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }
    }

    /**
     * The pay click records currentPayType before calling requestPayment, because the asynchronous
     * onSuccess reads it to pick WeChat or Alipay.
     */
    @OnClick({2131493091, 2131493106, 2131493203, 2131492917, 2131493204, 2131492918, 2131492904})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            showGiveUpPayDialog();
        } else if (id == R.id.ll_more) {
            // The popup gets this activity as its click listener, so its items land in onClick
            // below. The field keeps the popup so onClick can dismiss it.
            morePopup = PopupUtils.popupWindowTwo(this, viewGround, this, unReadMsgCount);
            morePopup.showAsDropDown(llMore);
            viewGround.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_wx || id == R.id.cb_wx) {
            cbZfb.setChecked(false);
            cbWx.setChecked(true);
        } else if (id == R.id.rl_zfb || id == R.id.cb_zfb) {
            cbZfb.setChecked(true);
            cbWx.setChecked(false);
        } else if (id == R.id.btn_pay) {
            if (cbWx.isChecked()) {
                currentPayType = wechatPluginName;
                requestPayment(wechatPaymentId);
            } else if (cbZfb.isChecked()) {
                currentPayType = alipayPluginName;
                requestPayment(alipayPaymentId);
            } else {
                // With neither box checked, no request is sent.
                ToastHelper.showToastLong(this, "请选择支付方式");
            }
        }
    }

    /**
     * Handles items of the more popup created in onViewClicked. Any click that reaches here
     * dismisses the popup afterwards.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_popup_online) {
            ChatStartHelper.toChat(OrderPayActivity.this);
        } else if (id == R.id.ll_popup_call) {
            PhoneCallUtil.doPhoneDialog(OrderPayActivity.this, "0000-12345678");
        }

        morePopup.dismiss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the give-up dialog and super is not called for it, so the default back
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpPayDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call inflates a fresh view and replaces cancelPayDialog. Both buttons only dismiss,
     * leaving the user on this page to try again.
     */
    public void showCancelPayDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.layout_pay_cancel_dialog, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPayDialog.dismiss();
            }
        });

        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelPayDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        cancelPayDialog = builder.create();
        cancelPayDialog.show();
    }

    /**
     * Builds the time-up dialog without calling show(); the instance goes to TimeCountDown in
     * bindOrderInfo. Both of its buttons dismiss it and finish the activity.
     */
    public void showPayTimeUpDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.layout_pay_time_up, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                payTimeUpDialog.dismiss();
                finish();
            }
        });

        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTimeUpDialog.dismiss();
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        payTimeUpDialog = builder.create();
    }

    /**
     * The close and service buttons only dismiss the dialog. The phone button always leaves the
     * page.
     */
    public void showGiveUpPayDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.layout_give_up_pay, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });

        Button btnServer = (Button) view.findViewById(R.id.btn_server);
        btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveUpDialog.dismiss();
            }
        });

        Button btnPhone = (Button) view.findViewById(R.id.btn_phone);
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing from the constant's side handles a null from. For shopping orders, the
                // mall home is raised with FLAG_ACTIVITY_CLEAR_TOP and the mall order list opens
                // on top with status "unpaid", so that list is the last activity started before
                // finish.
                if (TYPE_COMMODITY_SHOPPING.equals(from)) {
                    Intent intent = new Intent();
                    intent.setClassName(OrderPayActivity.this, "com.melnorio.travel.mall.ui.activity.mall.MallMainActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Intent intent2 = new Intent();
                    intent2.setClassName(OrderPayActivity.this, "com.melnorio.travel.mall.ui.activity.order.MallOrderListActivity");
                    intent2.putExtra("status", "unpaid");
                    OrderPayActivity.this.startActivity(intent2);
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

    private void bindOrderInfo() {

        // Swaps the loading layout for the content first, then reveals only the payment rows the
        // order offers.
        llContent.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        totalAmount = orderInfo.getTotalAmount();
        orderSn = orderInfo.getOrderSn();
        // A later entry matching the same label overwrites the earlier id and description. A name
        // containing both labels counts only as WeChat.
        for (PlaneOrderSubmitVO.PayTypesBean bean : orderInfo.getPayTypes()) {

            if (bean.getPaymentName().contains(wechatLabel)) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(bean.getDescription());
                wechatPaymentId = bean.getPaymentId();
            } else if (bean.getPaymentName().contains(alipayLabel)) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(bean.getDescription());
                alipayPaymentId = bean.getPaymentId();
            }
        }
        llPayTotal.setVisibility(View.GONE);
        tvPayText.setText("支付金额：");
        // Price text is "¥" followed by FloatUtil's formatting of getTotalAmount.
        tvPayMoney.setText("¥" + FloatUtil.floatToPriceString(orderInfo.getTotalAmount()));
        tvOrderSn.setText(orderSn);
        // Remaining time arrives in seconds and the countdown takes milliseconds with a one-second
        // step, so 900 seconds left become 900000 ms.
        countDown = new TimeCountDown(orderInfo.getRemainingSecond() * 1000, 1000L, tv1, tv2, tv3, tv4, payTimeUpDialog, this);
        countDown.start();

        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }
    }

    /**
     * payMode is the payment id picked in onViewClicked, sent as a string. The type follows from:
     * null or empty gives "flight", and the three commodity values pass through. Any other value,
     * such as "hotel" or an unknown string, gives "hotel".
     */
    private void requestPayment(final int payMode) {
        String type = "";


        if (TextUtils.isEmpty(from)) {
            type = TYPE_FLIGHT;
        } else if (from.equals(TYPE_COMMODITY_FOOD)) {
            type = TYPE_COMMODITY_FOOD;
        } else if (from.equals(TYPE_COMMODITY_ROOM)) {
            type = TYPE_COMMODITY_ROOM;
        } else if (from.equals(TYPE_COMMODITY_SHOPPING)) {
            type = TYPE_COMMODITY_SHOPPING;
        } else {
            type = TYPE_HOTEL;
        }

        // The last argument is JSON built by hand: a payStep of 2 yields {"payStep":"2"}.
        // subscribeOn runs the request on the io scheduler, and observeOn delivers the callbacks
        // on the main thread, where dialogs and SDK calls are made.
        ApiService.ServiceCreator.create()
                .initPayment("user", totalAmount, type, orderSn, String.valueOf(payMode), "{" + "\"payStep\":" + "\"" + orderInfo.getPayStep() + "\"" + "}")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<PaymentVO>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(PaymentVO data) {
                        // A null body is dropped with no message. Otherwise currentPayType, set by
                        // the pay click, picks the SDK.
                        if (data != null) {
                            if (currentPayType.equals(wechatPluginName)) {
                                payWithWechat(data);
                            } else if (currentPayType.equals(alipayPluginName)) {
                                payWithAlipay(data);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastHelper.showToastLong(OrderPayActivity.this, errMsg);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to payHandler as MSG_PAY_RESULT and handled on the main thread.
     */
    private void payWithAlipay(final PaymentVO data) {
        final String parameterString = data.getParameterString();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(parameterString, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * PayReq fields are copied one for one from the server's parameters. This method does not
     * report the outcome; the page reacts to it only through the WeChatPayFinishEvent subscription
     * made in initPayPage.
     */
    private void payWithWechat(final PaymentVO vo) {
        if (!isWechatAvailable()) {
            ToastHelper.showToastShort(this, "请先安装微信，才可以使用微信支付");
        } else {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The toasts below, this thread's own rather than ToastHelper's shared one, are
                    // shown from this worker thread, which needs its own Looper. loop() then keeps
                    // the thread serving that queue until it quits below.
                    Looper.prepare();

                    // Any exception while building or sending the request, such as null
                    // parameters, is shown as a toast carrying its message.
                    try {
                        PaymentVO.ParametersBean parameters = vo.getParameters();
                        PayReq req = new PayReq();
                        req.appId = parameters.getAppid();
                        req.partnerId = parameters.getPartnerid();
                        req.prepayId = parameters.getPrepayid();
                        req.nonceStr = parameters.getNoncestr();
                        req.timeStamp = parameters.getTimestamp();
                        req.packageValue = parameters.getPackageX();
                        req.sign = parameters.getSign();
                        req.extData = "app data";

                        Toast.makeText(OrderPayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();

                        wxApi.sendReq(req);

                    } catch (Exception e) {
                        Toast.makeText(OrderPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Quits once a toast has had its time on screen, so the thread ends instead of
                    // looping on for good.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Looper.myLooper().quit();
                        }
                    }, 3500);
                    // The delayed quit went to this thread's own Looper, because a no-arg Handler
                    // binds to the Looper that prepare() created here. It can only run once loop()
                    // starts.
                    Looper.loop();
                }
            }).start();
        }

    }

    /**
     * 是否已安装微信且支持当前接口
     */
    private boolean isWechatAvailable() {
        // Builds its own IWXAPI with no app id, then registers the id chosen the same way as in
        // initPayPage. Pay counts as supported only when the app is installed and its support
        // level reaches PAY_SUPPORTED_SDK_INT.
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(this, null);

        if (CommonUtil.isYingxiangMallApp(this)) {
            api.registerApp("YOUR_MALL_WECHAT_APP_ID");
        } else {
            api.registerApp("YOUR_WECHAT_APP_ID");
        }

        boolean isPaySupported = (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT);
        return isPaySupported;
    }

    /**
     * 跳转支付结果页面
     */
    public void navigateToPayResult(int payMode) {
        // Passes payMode, from, the order number, isShowMore and orderId to
        // OrderPayResultActivity. It then finishes, so Back from the result page does not return
        // to this payment screen.
        Intent intent = new Intent(this, OrderPayResultActivity.class);
        intent.putExtra(EXTRA_PAY_TYPE, payMode);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("orderSn", orderInfo.getOrderSn());
        intent.putExtra("isShowMore", showMore);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

}
