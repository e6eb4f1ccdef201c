/*
 * Lets the user pay for a bus order. It loads the order's payment info by the id in the launching
 * intent, then shows the amount, the offered payment methods and a countdown, and on the pay
 * button it creates a payment on the server and hands it to the WeChat or Alipay SDK. Results come
 * back by two paths: Alipay's through messageHandler from a worker thread, and WeChat's through an
 * RxBus event subscribed in initView, and either path can end in gotoPayResult or the cancel
 * dialog. payInfo, orderSn and orderIdText are set only when a load succeeds, and doPay and
 * gotoPayResult read them afterwards. The back key and the back icon show a give-up dialog instead
 * of leaving directly.
 */
package com.melnorio.travel.ui.activity.bus.order;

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
import com.melnorio.travel.http.vo.BusPayInfoVO;
import com.melnorio.travel.http.vo.VPayVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PayActivity extends MVPBaseActivity
{
	@BindView(R.id.activity_order_pay)
	RelativeLayout activityOrderPay;
	@BindView(R.id.ll_user_info)
	LinearLayout llUserInfo;
	@BindView(R.id.iv_more_dian)
	ImageView ivMoreDian;
	@BindView(R.id.iv_tick)
	ImageView ivTick;
	@BindView(R.id.tv_tick)
	TextView tvTick;
	@BindView(R.id.ll_more)
	LinearLayout llMore;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(R.id.btn_menu)
	ImageView btnMenu;
	@BindView(R.id.cb_zfb)
	CheckBox cbZfb;
	@BindView(R.id.rl_zfb)
	RelativeLayout rlZfb;
	@BindView(R.id.cb_wx)
	CheckBox cbWx;
	@BindView(R.id.rl_wx)
	RelativeLayout rlWx;
	@BindView(R.id.cb_auth)
	CheckBox cbAuth;
	@BindView(R.id.rl_auth)
	RelativeLayout rlAuth;
	@BindView(R.id.tv_pay_money)
	TextView tvPayMoney;
	@BindView(R.id.btn_pay)
	Button btnPay;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.view_ground)
	View viewGround;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.textView2)
	TextView textView2;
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
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.loadingBar)
	ProgressBar loadingBar;
	@BindView(R.id.loadingLayout)
	RelativeLayout loadingLayout;
	@BindView(R.id.tv_wx)
	TextView tvWx;
	@BindView(R.id.rl_loading_failed)
	RelativeLayout rlLoadingFailed;
	@BindView(R.id.tv_auth)
	TextView tvAuth;
	@BindView(R.id.tv_pay_text)
	TextView tvPayText;
	@BindView(R.id.tv_wx_desc)
	TextView tvWxDesc;
	@BindView(R.id.tv_zfb_desc)
	TextView tvZfbDesc;
	@BindView(R.id.tv_zfb_text)
	TextView tvZfbText;
	/**
	 * Holds -1 when the intent has no "id" extra, and that value is still passed as-is to
	 * getBusPayInfo.
	 */
	private int orderId;
	/**
	 * Stays empty until bindPayInfo runs, and is sent both to createPayment and to the result
	 * screen.
	 */
	private String orderSn = "";
	/**
	 * The string form of the loaded order id, passed to the result screen under the key "orderId".
	 */
	private String orderIdText = "";
	/**
	 * Created on each successful load and cancelled in onDestroy.
	 */
	TimeCountDown countDown;
	private String wxAppId = "YOUR_WECHAT_APP_ID";
	/**
	 * Null until the first successful load, and doPay reads its payment config and total price.
	 */
	private BusPayInfoVO payInfo;
	private IWXAPI wxApi;
	/**
	 * giveUpDialog and cancelDialog are rebuilt on every show, while timeUpDialog is built once in
	 * initTimeUpDialog and handed to the countdown.
	 */
	AlertDialog giveUpDialog;
	AlertDialog cancelDialog;
	AlertDialog timeUpDialog;
	private AlertDialog authFailedDialog;
	/**
	 * Message codes for messageHandler. Only MSG_ALIPAY_RESULT is posted in this class, by
	 * startAliPay.
	 */
	private static final int MSG_ALIPAY_RESULT = 1;
	private static final int MSG_ALIPAY_AUTH = 2;
	/**
	 * False from the start of createPayment until its finish, so doPay ignores taps while a
	 * payment request is in flight.
	 */
	private boolean payEnabled = true;

	/**
	 * Kept so that onDestroy can unsubscribe and later WeChat events stop reaching this activity.
	 */
	private Subscription payFinishSubscription;

	/**
	 * Created while the activity is being constructed on the main thread, so it is tied to the
	 * main looper and its handleMessage may update the UI.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
				case MSG_ALIPAY_RESULT:
				{
					// The object is the map that PayTask.payV2 returned in startAliPay.
					Map<String, String> payResultData = (Map<String, String>) msg.obj;
					PayResult payResult = new PayResult(payResultData);
					payResult.getResult();
					// Only the status string "9000" opens the result screen. Any other status,
					// including null, which TextUtils.equals tolerates, shows the cancel dialog.
					if (TextUtils.equals(payResult.getResultStatus(), "9000"))
					{
						gotoPayResult();
					}
					else
					{
						showPayCancelDialog();
					}
					break;
				}
				case MSG_ALIPAY_AUTH:
				{
					Map<String, String> authResult = (Map<String, String>) msg.obj;
					AuthResult authResultOp = new AuthResult(authResult, true);
					String resultStatus = authResultOp.getResultStatus();

					// Both the status "9000" and the result code "200" must match for the success
					// toast; any other combination takes the failure toast.
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResultOp.getResultCode(), "200"))
					{
						//授权成功
						ToastHelper.showToastShort(PayActivity.this,
								"授权成功" + String.format("\n" + "authCode:%s", authResultOp.getAuthCode()));

					}
					else
					{
						ToastHelper.showToastShort(PayActivity.this,
								"授权失败" + String.format("authCode:%s", authResultOp.getAuthCode()));
					}

					break;
				}
				default:
					break;
			}
		}
	};

	@Override
	protected int attachLayoutRes()
	{
		return R.layout.activity_vpay;
	}

	@Override
	protected void initParams()
	{
		// Read before initView, because loadPayInfo sends orderId.
		orderId = getIntent().getIntExtra("id", -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView()
	{
		// The order of steps matters: the time-up dialog must exist before loadPayInfo, because
		// bindPayInfo passes it to the countdown, and wxApi must be ready before any WeChat
		// payment starts.
		setStatusBar();
		tvTitle.setText("选择支付方式");
		llBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showGiveUpDialog();
			}
		});
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
		// Alipay is checked by default, so doPay uses the Alipay plugin unless WeChat is chosen.
		cbZfb.setChecked(true);
		llMore.setVisibility(View.GONE);
		initTimeUpDialog();
		payFinishSubscription = RxBus.getDefault().toObservable(WeChatPayFinishEvent.class)
				.subscribe(new Action1<WeChatPayFinishEvent>()
				{
					@Override
					public void call(WeChatPayFinishEvent weChatPayFinishEvent)
					{
						handlePayFinish(weChatPayFinishEvent);
					}

					public void handlePayFinish(WeChatPayFinishEvent weChatPayFinishEvent)
					{
						// Pay code -2 shows the cancel dialog and 0 opens the result screen. Any
						// other code is ignored, leaving the user on this page.
						if (weChatPayFinishEvent.getPayCode() == -2)
						{
							showPayCancelDialog();
						}
						else if (weChatPayFinishEvent.getPayCode() == 0)
						{
							gotoPayResult();
						}

					}
				});
		loadPayInfo();

	}

	private void loadPayInfo()
	{
		// Called from initView and again from onFailed on retry. The request runs on the io
		// scheduler and its callbacks run on the main thread, so they can touch views.
		HttpHelper.getInstance()
				.getSceneApi()
				.getBusPayInfo(orderId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber(new StreamCallback()
						{

							@Override
							public void onStart()
							{
								// Shows the spinner and hides the failure layout left over from an
								// earlier failed attempt.
								loadingLayout.setVisibility(View.VISIBLE);
								rlLoadingFailed.setVisibility(View.GONE);
							}

							@Override
							public void onNext(Object o)
							{
								handlePayInfo((BusPayInfoVO) o);
							}

							public void handlePayInfo(BusPayInfoVO busPayInfoVO)
							{
								// A null result leaves payInfo and the screen as they were.
								if (busPayInfoVO != null)
								{
									payInfo = busPayInfoVO;
									bindPayInfo(busPayInfoVO);
								}

							}

							@Override
							public void onError(String s)
							{
								ToastHelper.showToastShort(PayActivity.this, s);
								// The failure layout is also the retry button, handled by
								// onFailed.
								rlLoadingFailed.setVisibility(View.VISIBLE);
							}

							@Override
							public void onFinish()
							{
								// Hides the spinner that onStart showed.
								loadingLayout.setVisibility(View.GONE);
							}
						}

				));
	}

	private void bindPayInfo(BusPayInfoVO busPayInfoVO)
	{
		orderIdText = busPayInfoVO.getId() + "";
		orderSn = busPayInfoVO.getSn();
		tvPayMoney.setText("¥" + busPayInfoVO.getTotalPrice());
		// Each entry whose plugin id is the WeChat or Alipay one reveals that row and sets its
		// description, and entries with other ids are skipped. If two entries share an id, the
		// later one's description wins.
		for (int i = 0; i < busPayInfoVO.getPaymentConfig().size(); i++)
		{
			BusPayInfoVO.PaymentConfigBean paymentConfigBean = busPayInfoVO.getPaymentConfig().get(i);
			if (paymentConfigBean.getPaymentPluginId().equals("weixinpayMobilePlugin"))
			{
				rlWx.setVisibility(View.VISIBLE);
				tvWxDesc.setText(paymentConfigBean.getDescription());
			}
			else if (paymentConfigBean.getPaymentPluginId().equals("alipayMobilePlugin"))
			{
				rlZfb.setVisibility(View.VISIBLE);
				tvZfbDesc.setText(paymentConfigBean.getDescription());
			}
		}

		// Converts seconds to milliseconds and ticks once per second. For example, 900 remaining
		// seconds gives 900000 ms and 900 ticks across tv1 to tv4, with timeUpDialog handed over
		// as well.
		countDown = new TimeCountDown(
				busPayInfoVO.getRemainingSeconds() * 1000,
				1000L,
				tv1,
				tv2,
				tv3,
				tv4,
				timeUpDialog);
		countDown.start();


	}

	/**
	 * Builds a new dialog on each call. The close icon and btn_server only dismiss it, while
	 * btn_phone opens the order detail for the same orderId and finishes this screen.
	 */
	public void showGiveUpDialog()
	{
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_give_up_pay, null);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				giveUpDialog.dismiss();
			}
		});
		Button button = (Button) inflate.findViewById(R.id.btn_server);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				giveUpDialog.dismiss();
			}
		});
		Button button2 = (Button) inflate.findViewById(R.id.btn_phone);
		button2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				giveUpDialog.dismiss();
				Intent intent = new Intent(PayActivity.this, BusOrderDetailActivity.class);
				intent.putExtra("id", orderId);
				startActivity(intent);
				finish();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		giveUpDialog = builder.create();
		giveUpDialog.show();
	}

	/**
	 * Rebuilt on each failed or cancelled payment, and both of its controls only dismiss it,
	 * leaving the user free to pay again.
	 */
	public void showPayCancelDialog()
	{
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pay_cancel_dialog, null);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancelDialog.dismiss();
			}
		});
		Button button = (Button) inflate.findViewById(R.id.btn_ok);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancelDialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		cancelDialog = builder.create();
		cancelDialog.show();
	}

	/**
	 * Reuses the common dialog layout by hiding its default content and its product button, and
	 * shows a single message instead.
	 */
	public void showAuthFailedDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
		view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
		view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
		TextView tv_dialog_content1 = (TextView) view.findViewById(R.id.tv_dialog_content1);
		tv_dialog_content1.setVisibility(View.VISIBLE);
		tv_dialog_content1.setText("\n预授权失败，请重试！");
		view.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				authFailedDialog.dismiss();
			}
		});
		((Button) view.findViewById(R.id.btn_to_product_info)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				authFailedDialog.dismiss();
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setCancelable(true);
		authFailedDialog = builder.create();
		// Set on the created dialog after the builder, so this false value is what the shown
		// dialog keeps, and only the close icon dismisses it.
		authFailedDialog.setCancelable(false);
		authFailedDialog.show();
	}

	/**
	 * Builds the dialog without showing it. Both controls dismiss it and finish the activity, so
	 * nobody can keep paying once time has run out.
	 */
	public void initTimeUpDialog()
	{
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
		ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				timeUpDialog.dismiss();
				finish();
			}
		});
		Button button = (Button) inflate.findViewById(R.id.btn_ok);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				timeUpDialog.dismiss();
				finish();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(inflate);
		timeUpDialog = builder.create();
	}

	@OnClick(R.id.rl_loading_failed)
	public void onFailed()
	{
		// Retries the same load that initView started.
		loadPayInfo();
	}

	@OnClick(R.id.tv_tick)
	public void clickTick()
	{
	}

	/**
	 * Acts like a radio group. Everything is cleared first and then the chosen box is checked, so
	 * tapping a box that is already checked, which toggles it off, still leaves it checked.
	 */
	@OnClick({R.id.rl_zfb, R.id.cb_zfb})
	public void chooseZfb()
	{
		clearPaySelection();
		cbZfb.setChecked(true);
	}

	@OnClick({R.id.rl_wx, R.id.cb_wx})
	public void chooseWx()
	{
		clearPaySelection();
		cbWx.setChecked(true);
	}

	@OnClick({R.id.rl_auth, R.id.cb_auth})
	public void chooseAuth()
	{
		clearPaySelection();
		cbAuth.setChecked(true);
	}

	public void clearPaySelection()
	{
		cbZfb.setChecked(false);
		cbWx.setChecked(false);
		cbAuth.setChecked(false);
	}

	/**
	 * The steps run in order: first the in-flight guard, then the pre-authorisation skip, then
	 * finding the config entry for the chosen method, and only then the server call.
	 */
	@OnClick(R.id.btn_pay)
	public void doPay()
	{
		if (!payEnabled)
		{
			return;
		}
		if (cbAuth.isChecked())
		{
			//选中预授权时不发起支付
			return;
		}
		int paymentId = 0;
		// Returns before the lookup when the server offered no methods at all.
		if (payInfo.getPaymentConfig().size() == 0)
		{
			return;
		}
		// orderType and paymentId come from the matching entry. Any state other than WeChat being
		// checked uses the Alipay plugin id.
		String orderType = "";
		boolean paymentFound = false;
		// The entry of getPaymentConfig() is matched by the plugin ID of the selected method, so the
		// server list order does not matter.
		String pluginId = cbWx.isChecked() ? "weixinpayMobilePlugin" : "alipayMobilePlugin";
		for (BusPayInfoVO.PaymentConfigBean paymentConfigBean : payInfo.getPaymentConfig())
		{
			if (pluginId.equals(paymentConfigBean.getPaymentPluginId()))
			{
				paymentId = paymentConfigBean.getId();
				orderType = paymentConfigBean.getOrderType();
				paymentFound = true;
				break;
			}
		}
		// Nothing is sent when no entry matches the chosen method, for example when WeChat is
		// checked but only Alipay was offered.
		if (!paymentFound)
		{
			return;
		}

		// Creates the payment for the order sn at the loaded total, using the matched entry's
		// orderType and id. The response carries the parameters that the SDK needs.
		HttpHelper.getInstance()
				.getCarRentalApi()
				.createPayment("user",
						payInfo.getTotalPrice(),
						orderType,
						this.orderSn,
						paymentId,
						"")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber(new StreamCallback()
				{

					@Override
					public void onStart()
					{
						payEnabled = false;
					}

					@Override
					public void onNext(Object o)
					{
						handleVPay((VPayVO) o);
					}

					public void handleVPay(VPayVO vPayVO)
					{
						if (vPayVO != null)
						{
							// The SDK is chosen by the checkbox state when the response arrives,
							// not when the button was pressed.
							if (cbWx.isChecked())
							{
								//微信支付
								startWeChatPay(vPayVO);
							}
							else
							{
								//支付宝支付
								startAliPay(vPayVO);
							}
						}

					}

					@Override
					public void onError(String s)
					{
						ToastHelper.showToastLong(PayActivity.this, s);
					}


					@Override
					public void onFinish()
					{
						// Re-enables the pay button for both a success and an error.
						payEnabled = true;
					}
				}));

	}

	/**
	 * Copies the server's parameters into a PayReq and sends it through wxApi on a new thread. The
	 * outcome comes back later as a WeChatPayFinishEvent.
	 */
	private void startWeChatPay(final VPayVO vPayVO)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The worker thread needs a Looper so the toasts below can be shown from it. They are
				// its own, not ToastHelper's shared one, so it can quit below.
				Looper.prepare();
				try
				{
					VPayVO.ParametersBean parametersBean = vPayVO.getParameters();
					PayReq request = new PayReq();
					request.appId = parametersBean.getAppid();
					request.partnerId = parametersBean.getPartnerid();
					request.prepayId = parametersBean.getPrepayid();
					request.nonceStr = parametersBean.getNoncestr();
					request.timeStamp = parametersBean.getTimestamp();
					request.packageValue = parametersBean.getPackageX();
					request.sign = parametersBean.getSign();
					// A fixed extData string is attached to every request.
					request.extData = "app data";
					Toast.makeText(PayActivity.this, "正在打开微信支付，请稍等...", Toast.LENGTH_SHORT).show();
					wxApi.sendReq(request);
				}
				catch (Exception e)
				{
					Toast.makeText(PayActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
				// Quits once a toast has had its time on screen, so the thread ends instead of
				// looping on for good.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						Looper.myLooper().quit();
					}
				}, 3500);
				// Blocks here, delivering the toasts queued above, until the delayed quit runs
				// after 3500 ms, and then the thread exits.
				Looper.loop();
			}
		}).start();
	}

	/**
	 * payV2 blocks until the user finishes in the Alipay SDK, so it runs on its own thread. Its
	 * result map is posted to messageHandler as MSG_ALIPAY_RESULT and handled on the main thread.
	 */
	private void startAliPay(VPayVO vPayVO)
	{
		final String paymentNo = vPayVO.getParameterString();
		Runnable payRunnable = new Runnable()
		{

			@Override
			public void run()
			{
				PayTask alipay = new PayTask(PayActivity.this);
				Map<String, String> result = alipay.payV2(paymentNo, true);
				Message message = new Message();
				message.what = MSG_ALIPAY_RESULT;
				message.obj = result;
				messageHandler.sendMessage(message);
			}
		};

		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Passes the order id text, the sn and the bus flag to the result screen. It then finishes
	 * this screen so that going back does not return to payment.
	 */
	public void gotoPayResult()
	{
		Intent intent = new Intent(this, VPayResultActivity.class);
		intent.putExtra("orderId", orderIdText);
		intent.putExtra("orderSn", orderSn);
		intent.putExtra("isBus", true);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed and shows the give-up dialog, the same as the back icon, while
		// every other key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showGiveUpDialog();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the WeChat result subscription and the countdown so that neither acts on this
		// activity after it is destroyed.
		if (payFinishSubscription != null && !payFinishSubscription.isUnsubscribed())
		{
			payFinishSubscription.unsubscribe();
		}
		if (countDown != null)
		{
			countDown.cancel();
		}
	}
}
