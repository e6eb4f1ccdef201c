/*
 * Runs the payment page for an order that has just been submitted. It reads the order from the
 * launching Intent and shows only the WeChat and Alipay options the order offers. It starts a
 * countdown, and on pay it asks the server to create a payment, then hands the reply to the chosen
 * SDK. WeChat results come back as WeChatPayFinishEvent on RxBus, and Alipay results come back
 * through messageHandler from a worker thread; success opens TicketPayResultActivity and failure
 * shows the cancel dialog. initView needs orderSubmit already set, and it must build timeUpDialog
 * before bindOrderInfo passes it to the countdown.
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
import android.widget.PopupWindow;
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
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.WeChatPayFinishEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.alipay.AuthResult;
import com.melnorio.travel.alipay.PayResult;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PaymentVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityFoodListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityRoomListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityShoppingListActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketHotelOrderListActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketPlaneOrderListAcitivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 电子票下单成功后展示订单信息
 */
public class TicketPayActivity extends MVPBaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.ll_timer_layout)
    LinearLayout llTimerLayout;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_wx_desc)
    TextView tvWxDesc;
    @BindView(R.id.tv_zfb_desc)
    TextView tvZfbDesc;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.activity_order_pay)
    RelativeLayout activityOrderPay;
    @BindView(R.id.ll_pay_total)
    LinearLayout llPayTotal;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.view_ground)
    View viewGround;
    /**
     * Key for the Serializable PlaneOrderSubmitVO; bindOrderInfo dereferences it right away, so
     * the launching Intent must supply it.
     */
    public static final String extraOrderInfo = "orderInfo";
    public static final String extraOrderId = "orderId";
    /**
     * 从哪里跳到支付页面
     */
    public static final String extraFrom = "from";
    /**
     * Values for extraFrom. A missing or empty extraFrom is handled as a flight order, as
     * extraFlight is, in requestPayment and in the give-up dialog.
     */
    public static final String extraFlight = "flight";
    public static final String extraHotel = "hotel";
    public static final String extraCommodityFood = "commodity_food";
    public static final String extraCommodityRoom = "commodity_room";
    public static final String extraCommodityShopping = "commodity_shopping";


    /**
     * 支付方式
     */
    public static final String extraPayType = "paytype";
    /**
     * Values for extraPayType; this activity never branches on them and only forwards payType to
     * the result page.
     */
    public static final int payTypeFirst = 1;
    public static final int payTypeSecond = 2;
    public static final int payTypeThird = 3;

    /**
     * 支付宝支付结果消息
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * 支付宝授权结果消息
     */
    private static final int MSG_AUTH_RESULT = 2;


    /**
     * Set once in initParams; amount, order number, pay types and remaining time are all read from
     * it.
     */
    private PlaneOrderSubmitVO orderSubmit;
    /**
     * Copied from orderSubmit in bindOrderInfo and sent as the amount in createPayment.
     */
    private float totalAmount;
    private String orderTag;

    private IWXAPI wxApi;
    /**
     * Stays 0 when the Intent has no extraPayType; openPayResult passes it on unchanged.
     */
    public int payType = 0;
    /**
     * 微信支付插件ID
     */
    private String wxPluginId = "weixinpayMobilePlugin";
    /**
     * 支付宝插件ID
     */
    private String alipayPluginId = "alipayMobilePlugin";
    /**
     * 当前选中的支付方式
     */
    private String selectedPluginId = "type_current";


    /**
     * 微信支付方式ID
     */
    private int wxPaymentId = 0;
    /**
     * 支付宝支付方式ID
     */
    private int alipayPaymentId = 0;

    /**
     * 支付完成之后的回调
     */
    private Subscription payEventSubscription;

    /**
     * Each show method builds a new dialog and overwrites its field, so the button listeners
     * always dismiss the latest instance.
     */
    AlertDialog giveUpDialog;
    AlertDialog timeUpDialog;
    AlertDialog cancelDialog;

    /**
     * Built in bindOrderInfo and cancelled in onDestroy.
     */
    TimeCountDown countDown;
    /**
     * getStringExtra returns null for a missing extra, so this and from can end up null despite
     * their "" initializers.
     */
    private String orderId = "";
    private String orderSn = "";
    private PopupWindow morePopup;

    /**
     * Refreshed in every onResume and handed to the more popup.
     */
    private int unReadMsgCount;
    /**
     * Never reassigned in this class, so llMore is shown and isShowMore is sent as true.
     */
    private boolean showMore = true;


    /**
     * 从哪里跳到支付页面
     */
    private String from = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initParams() {
        // The cast fails if the extra holds any other Serializable type; a missing extra leaves
        // orderSubmit null until bindOrderInfo dereferences it.
        orderSubmit = (PlaneOrderSubmitVO) getIntent().getSerializableExtra(extraOrderInfo);
        orderId = getIntent().getStringExtra(extraOrderId);
        payType = getIntent().getIntExtra(extraPayType, 0);
        from = getIntent().getStringExtra(extraFrom);

    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("订单支付");
        tvTips.setText("请选择支付方式");
        // This instance sends the PayReq in startWeChatPay; isWeChatAvailable makes its own
        // instance for the install check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Only builds the dialog without showing it; it has to run before bindOrderInfo, which
        // gives timeUpDialog to the countdown.
        showTimeUpDialog();
        // Stays subscribed for the activity's life so a WeChat result can arrive after the app
        // switch; onDestroy unsubscribes.
        payEventSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onWeChatPayFinish((WeChatPayFinishEvent) o);
            }

            public void onWeChatPayFinish(WeChatPayFinishEvent event) {
                // Only -2 and 0 are acted on; any other code, for example -1, shows nothing and
                // leaves the page as it was.
                if (event.getPayCode() == -2) {
                    //表示用户拒绝了支付
                    showCancelDialog();
                } else if (event.getPayCode() == 0) {
                    openPayResult(payType);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable o) {
                onPayEventError(o);
            }

            public void onPayEventError(Throwable error) {
                //error when wechat pays.
            }
        });
        // Must come after showTimeUpDialog; see the note there.
        bindOrderInfo();
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderInfo() {
        // Content is shown straight away, because the data arrives with the Intent and no load is
        // pending.
        llContent.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        totalAmount = orderSubmit.getTotalAmount();
        orderSn = orderSubmit.getOrderSn();


        // A bean whose pluginId matches neither ID is skipped; if an ID appears twice, the later
        // bean's description and paymentId win.
        for (PlaneOrderSubmitVO.PayTypesBean bean : orderSubmit.getPayTypes()) {
            if (bean.getPluginId().equals(wxPluginId)) {
                rlWx.setVisibility(View.VISIBLE);
                tvWxDesc.setText(bean.getDescription());
                wxPaymentId = bean.getPaymentId();
                // The two plugin IDs differ, so a bean that matched WeChat cannot match Alipay and
                // the second test is skipped.
                continue;
            }
            if (bean.getPluginId().equals(alipayPluginId)) {
                rlZfb.setVisibility(View.VISIBLE);
                tvZfbDesc.setText(bean.getDescription());
                alipayPaymentId = bean.getPaymentId();
            }
        }
        // The float is joined to the string as is, so 128.5 shows as "¥128.5".
        llPayTotal.setVisibility(View.GONE);
        tvPayText.setText("支付金额：");
        tvPayMoney.setText("¥" + orderSubmit.getTotalAmount());
        tvOrderSn.setText(orderSn);
        // Remaining seconds become milliseconds with a 1 s tick, e.g. 900 s gives 900000 ms; the
        // four digit views and timeUpDialog are handed to TimeCountDown.
        countDown = new TimeCountDown(orderSubmit.getRemainingSecond() * 1000,
                1000L, tv1, tv2, tv3, tv4, timeUpDialog, this);
        countDown.start();
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so the unread dot is correct after returning from chat.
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
        // Stops the countdown and the pay-event subscription so neither calls back into a
        // destroyed activity.
        if (countDown != null) {
            countDown.cancel();
        }
        if (payEventSubscription != null && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }
    }


    /**
     * The two checkboxes act as a radio pair, and btn_pay reads whichever one is checked.
     */
    @OnClick({R.id.ll_more, R.id.cb_wx, R.id.rl_wx, R.id.cb_zfb, R.id.rl_zfb, R.id.ll_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wx:
            case R.id.rl_wx:
                // A click on a CheckBox toggles it, so clicking an already-checked box would clear
                // it; setting both states here keeps exactly one checked.
                cbZfb.setChecked(false);
                cbWx.setChecked(true);

                break;
            case R.id.cb_zfb:
            case R.id.rl_zfb:
                cbZfb.setChecked(true);
                cbWx.setChecked(false);

                break;
            case R.id.btn_pay:
                // WeChat is tested first; the pair handling above never leaves both checked.
                if (cbWx.isChecked()) {
                    selectedPluginId = wxPluginId;
                    requestPayment(wxPaymentId);
                } else if (cbZfb.isChecked()) {
                    selectedPluginId = alipayPluginId;
                    requestPayment(alipayPaymentId);
                } else {
                    // Reached when neither box has been checked since the page opened, so no
                    // request is sent.
                    ToastHelper.showToastLong(this, "请选择支付方式");
                }
                break;
            case R.id.ll_back:
                showGiveUpDialog();
                break;
            case R.id.ll_more:
                //点击了更多按钮
                morePopup = PopupUtils.popupWindowTwo(this, viewGround, this, unReadMsgCount);
                morePopup.showAsDropDown(llMore);
                viewGround.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "000-00000000");
                break;
        }
        morePopup.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    /**
     * Both buttons only dismiss the dialog, so the user stays on the page, the countdown keeps
     * running, and they can pay again.
     */
    public void showCancelDialog() {
        View cancelView = LayoutInflater.from(this).inflate(R.layout.layout_pay_cancel_dialog, null);
        ImageView closeBtn = (ImageView) cancelView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        Button okBtn = (Button) cancelView.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(cancelView);
        cancelDialog = builder.create();
        cancelDialog.show();
    }

    /**
     * Builds but does not show the dialog; both buttons dismiss it and finish the activity, ending
     * the payment page.
     */
    public void showTimeUpDialog() {
        View timeUpView = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ImageView closeBtn = (ImageView) timeUpView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        Button okBtn = (Button) timeUpView.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(timeUpView);
        timeUpDialog = builder.create();
    }

    /**
     * Close and btn_server only dismiss, leaving the user on the page; btn_phone leaves the
     * payment page for an order list.
     */
    public void showGiveUpDialog() {
        View giveUpView = LayoutInflater.from(this).inflate(R.layout.layout_give_up_pay, null);
        ImageView closeBtn = (ImageView) giveUpView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveUpDialog.dismiss();
            }
        });
        Button serverBtn = (Button) giveUpView.findViewById(R.id.btn_server);
        serverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveUpDialog.dismiss();
            }
        });
        Button phoneBtn = (Button) giveUpView.findViewById(R.id.btn_phone);
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes activities above an existing BottomNaviActivity in the task;
                // the order list then opens on top of it, so back from the list lands on the
                // navigation page.
                Intent intent = new Intent(TicketPayActivity.this, BottomNaviActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                //进入订单列表页面
                if (TextUtils.isEmpty(from) || from.equals(extraFlight)) {
                    Intent intent1 = new Intent(TicketPayActivity.this, TicketPlaneOrderListAcitivity.class);
                    startActivity(intent1);
                } else if (from.equals(extraHotel)) {
                    Intent intent1 = new Intent(TicketPayActivity.this, TicketHotelOrderListActivity.class);
                    startActivity(intent1);
                } else if (from.equals(extraCommodityRoom)) {
                    Intent intent1 = new Intent(TicketPayActivity.this, CommodityRoomListActivity.class);
                    startActivity(intent1);
                } else if (from.equals(extraCommodityFood)) {
                    Intent intent1 = new Intent(TicketPayActivity.this, CommodityFoodListActivity.class);
                    startActivity(intent1);
                } else if (from.equals(extraCommodityShopping)) {
                    Intent intent1 = new Intent(TicketPayActivity.this, CommodityShoppingListActivity.class);
                    startActivity(intent1);
                }

                // The dialog is dismissed before finish so it does not outlive the activity's
                // window.
                giveUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(giveUpView);
        giveUpDialog = builder.create();
        giveUpDialog.show();
    }

    /**
     * Builds the expert JSON by string concatenation, e.g. payStep 2 gives {"payStep":"2"}. The
     * request runs on an IO thread and the callbacks on the main thread, where onStart shows the
     * progress dialog and onFinish hides it.
     */
    private void requestPayment(int paymentId) {
        String expertStr = "{\"payStep\":\"" + orderSubmit.getPayStep() + "\"}";


        // This local shadows the field. An empty from or extraFlight maps to "flight", the three
        // commodity kinds pass through, and any other value, extraHotel included, maps to "hotel".
        String from = "";
        if (TextUtils.isEmpty(this.from) || this.from.equals(extraFlight)) {
            from = "flight";
        } else {
            if (this.from.equals(extraCommodityFood)) {
                from = extraCommodityFood;
            } else if (this.from.equals(extraCommodityRoom)) {
                from = extraCommodityRoom;
            } else if (this.from.equals(extraCommodityShopping)) {
                from = extraCommodityShopping;
            } else {
                from = extraHotel;
            }
        }

        // Arguments are "user", the order total, the mapped origin, the order number, the
        // paymentId as text and the expert JSON.
        HttpHelper.getInstance().getOrderApi()
                .createPayment("user", totalAmount, from, orderSn, String.valueOf(paymentId), expertStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object result) {
                        onPaymentReceived((PaymentVO) result);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void onPaymentReceived(PaymentVO payment) {
                        // A null reply starts no payment and shows no message; the SDK is chosen
                        // by selectedPluginId as set at click time.
                        if (payment != null) {
                            if (selectedPluginId.equals(wxPluginId)) {
                                startWeChatPay(payment);
                            } else if (selectedPluginId.equals(alipayPluginId)) {
                                startAlipayPay(payment);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(TicketPayActivity.this, msg);

                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));

    }


    /**
     * 支付宝支付
     */
    private void startAlipayPay(final PaymentVO vo) {
        // payV2 blocks until Alipay returns, so it runs on a new thread; true asks the SDK to show
        // its own loading view.
        final String orderString = vo.getParameterString();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TicketPayActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // messageHandler was created on the main thread, so the result is handled there
                // and may touch views.
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void startWeChatPay(final PaymentVO payment) {


        // Checked first so that no thread is started when WeChat is missing or too old.
        if (!isWeChatAvailable()) {
            ToastHelper.showToastShort(TicketPayActivity.this, "请先安装微信，才可以使用微信支付");
            return;
        }

        // All PayReq fields come from the server's signed parameters; after sendReq the WeChat app
        // takes over, and the outcome returns through the RxBus subscription.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Toast needs a Looper on its calling thread. loop() then processes the queued
                // toasts, this thread's own rather than ToastHelper's shared one, until it quits
                // below.
                Looper.prepare();
                try {
                    PaymentVO.ParametersBean parameters = payment.getParameters();
                    PayReq req = new PayReq();
                    req.appId = parameters.getAppid();
                    req.partnerId = parameters.getPartnerid();
                    req.prepayId = parameters.getPrepayid();
                    req.nonceStr = parameters.getNoncestr();
                    req.timeStamp = parameters.getTimestamp();
                    req.packageValue = parameters.getPackageX();
                    req.sign = parameters.getSign();
                    req.extData = "app data"; // optional
                    Toast.makeText(TicketPayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();
                    // An exception from the getters or sendReq is caught below and shown as a
                    // toast with its message.
                    wxApi.sendReq(req);

                } catch (Exception e) {
                    Toast.makeText(TicketPayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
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

    /**
     * 判断手机是否有微信及先微信关的功能版本
     */
    private boolean isWeChatAvailable() {
        // Registers its own instance; true only if WeChat is installed and its supported API level
        // reaches the pay minimum.
        IWXAPI weichatapi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null);
        weichatapi.registerApp("YOUR_WECHAT_APP_ID");

        return weichatapi.isWXAppInstalled() && weichatapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

    }


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    @SuppressWarnings("unchecked")
                    //支付宝支付结果
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // Any status other than "9000", including a null one, shows the cancel dialog
                    // and leaves the user on the page to retry.
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        openPayResult(payType);
                    } else {
                        showCancelDialog();
                    }
                    break;
                }

                case MSG_AUTH_RESULT: {
                    // Only shows a toast with the auth code, whatever the result, and does not
                    // navigate.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(TicketPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(TicketPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 跳转到支付结果页面
     *
     * @param payType 支付类型  payTypeFirst  payTypeSecond   payTypeThird
     */
    public void openPayResult(int payType) {
        // Forwards the raw from field (possibly null, not the mapped value from requestPayment)
        // and finishes, so back from the result page skips this page.
        Intent intent = new Intent(TicketPayActivity.this, TicketPayResultActivity.class);
        intent.putExtra(extraPayType, payType);
        intent.putExtra(extraFrom, from);
        intent.putExtra("orderSn", orderSubmit.getOrderSn());
        intent.putExtra("isShowMore", showMore);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

}
