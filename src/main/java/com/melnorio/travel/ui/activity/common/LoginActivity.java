/*
 * Login screen offering phone with SMS code, fingerprint, and QQ, Sina or WeChat authorization.
 * Every path that returns a LoginVO ends in onLoginSuccess. That method stores the user fields in
 * preferences, posts a sticky LoginEvent, syncs the user to Udesk and finishes the screen. Network
 * calls go through TravelService on the io scheduler and deliver to the main thread via
 * CommonSubscriber. For fingerprint login, gestureAction fetches the fingerprint info for the
 * stored user id and device id. If fingerprint login is open it keeps the returned public key and
 * starts FingerprintHelper, whose callbacks drive the dialog. On success, verifyFingerprintLogin
 * RSA-encrypts a verify object with that key.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.LoginEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AuthLoginInfoVO;
import com.melnorio.travel.http.vo.CodeVO;
import com.melnorio.travel.http.vo.FingerprintInfoVO;
import com.melnorio.travel.http.vo.FingerprintVerifyVO;
import com.melnorio.travel.http.vo.LoginVO;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.FingerprintHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.RSACoder;
import com.melnorio.library.util.TimeCount;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.umeng.auth.UmengAuthManager;

import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements FingerprintHelper.OnCallBackListener {

    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_gesture_login)
    Button btnGestureLogin;

    private TravelService userApi;
    private TimeCount countDownTimer;
    private UmengAuthManager thirdPartyLogin;

    /**
     * Read once in onCreate and sent with both fingerprint requests.
     */
    private String deviceId;
    /**
     * Set only from the fingerprint-info response, and read by verifyFingerprintLogin.
     */
    private String gesturePublicKey;

    /**
     * At most one dialog is kept. showGestureDialog dismisses the previous one before replacing
     * it.
     */
    private AlertDialog gestureDialog;
    private TextView gestureDescText;
    /**
     * Set when the user taps cancel, so onAuthenticationError skips its error toast. Reset at each
     * authentication start.
     */
    private boolean gestureCancelled;
    /**
     * Stays true until the first fingerprint-info request finishes. While it is true, failures are
     * silent and the phone field is refilled from preferences.
     */
    private boolean autoGestureLogin = true;
    /**
     * An empty string when no user id is stored. Read only in onCreate.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // 60-second countdown ticking every second, attached to the code button.
        countDownTimer = new TimeCount(60000L, 1000L, tvCode);
        // The user id and the API must be set here because onResume, which runs after onCreate,
        // reads both.
        this.loadDeviceInfo();
        this.initApi();
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The flag limits the automatic fingerprint prompt to the period
        // before the first info request completes.
        if (autoGestureLogin && !TextUtils.isEmpty(this.userId)) {
            //弹出指纹验证框
            gestureAction();
        }
    }

    private void loadDeviceInfo() {
        this.deviceId = DeviceUtils.getUniquePsuedoID();
        this.userId = PrefsUtil.getString(this, "userid", "");
    }

    private void initApi() {
        userApi = HttpHelper.getInstance().getTourApi();
    }

    private void initViews() {
        String tips = getString(R.string.login_user_reminder_text);
        // The span covers the first occurrence of the title inside the reminder. For example,
        // reminder "Agree to Terms" with title "Terms" gives start 9 and end 14.
        int colorStart = tips.indexOf(getString(R.string.login_user_reminder_title1));
        int colorEnd = colorStart + getString(R.string.login_user_reminder_title1).length();

        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));

        builder.setSpan(colorSpan, colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTips.setText(builder);
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.login_user_reminder_title));
                intent.putExtra("url",
                        "http://m.travel-app.example" + AppConfig.WEB_USER_PROTOCOL);
                startActivity(intent);
            }
        });

        //监听输入框输入状态
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text.
                if (s.length() > 0) {
                    ivLoginClose.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ivLoginClose.setVisibility(View.GONE);
                }
            }
        });

        //umeng授权回调
        thirdPartyLogin = new UmengAuthManager(this, authListener);

    }

    //登录账号关闭
    @OnClick(R.id.iv_login_close)
    public void onClickedClose() {
        etUserName.setText("");
    }

    @OnClick(R.id.tv_code)
    public void getVerifyCode() {
        // The empty check comes first, so an empty field gets its own message instead of the
        // format message.
        if (TextUtils.isEmpty(this.etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder1));
            return;
        }
        if (!CommonUtil.isMobileNumber(this.etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder));
            return;
        }
        // The countdown starts before the request is sent, whatever the request's outcome.
        countDownTimer.start();
        HttpHelper.getInstance().getTourApi().sendVerifyCode(this.etUserName.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ResultCallback<CodeVO>() {
                    @Override
                    public void onSuccess(CodeVO result) {
                        ToastHelper.showToastShort(LoginActivity.this, result.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(LoginActivity.this, msg);
                    }
                }));


    }

    @OnClick(R.id.btn_login)
    public void toLogin() {
        if (!CommonUtil.isMobileNumber(this.etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder));
            return;
        }
        if (TextUtils.isEmpty(this.etCode.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_verify_code));
            return;
        }
        userApi.loginByMobile(etUserName.getText().toString().trim(), etCode.getText().toString().trim(),
                "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream item is cast to LoginVO. A null result is ignored and the
                        // screen stays open.
                        handleLogin((LoginVO) o);
                    }

                    public void handleLogin(LoginVO loginResult) {
                        if (null != loginResult) {
                            onLoginSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(LoginActivity.this, message);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    @OnClick(R.id.btn_gesture_login)
    public void gestureAction() {
        // Without a stored user id there is nothing to query. The dialog opens with the close icon
        // hidden.
        if (TextUtils.isEmpty(this.userId)) {
            this.showGestureDialog(getString(R.string.setting_fingerprint_undetected), true);
        } else {
            userApi.getFingerprintInfo(this.userId, this.deviceId, "android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleFingerprintInfo((FingerprintInfoVO) o);
                        }

                        public void handleFingerprintInfo(FingerprintInfoVO fingerprintInfo) {
                            if (null != fingerprintInfo) {
                                if (fingerprintInfo.isOpen()) {
                                    // On the automatic path the phone field is filled from the
                                    // stored "userphone" value.
                                    if (autoGestureLogin) {
                                        //自动登录，需要重新加载用户信息
                                        etUserName.setText(PrefsUtil.getString(LoginActivity.this,
                                                "userphone", ""));
                                    }
                                    // The key must be stored before the scan starts, because a
                                    // success leads straight to verifyFingerprintLogin.
                                    gesturePublicKey = fingerprintInfo.getPublicKey();
                                    FingerprintHelper.callFingerPrint(LoginActivity.this, LoginActivity.this);
                                } else {
                                    // The "not enabled" dialog appears only for a manual tap. The
                                    // automatic attempt stays silent.
                                    if (!autoGestureLogin) {
                                        showGestureDialog(getString(R.string.login_user_unopen_text), true);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (!autoGestureLogin) {
                                ToastHelper.showToastShort(BaseActivity.getContext(), message);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // After the first info request, automatic mode is off. Later manual
                            // taps then show errors and skip the phone refill.
                            autoGestureLogin = false;
                            dissmissProgressDialog();
                        }
                    }));
        }

    }

    public void showGestureDialog(String title, boolean hide) {
        // Dismisses the old dialog before the reference is overwritten; otherwise it would stay on
        // screen with no handle to close it.
        if (null != gestureDialog && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_gesture_dialog, null);
        // The close icon is hidden for the message dialogs and shown during a scan (hide is false
        // from onAuthenticationStart).
        if (hide) {
            contentView.findViewById(R.id.iv_close).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        }
        Button cancle = (Button) contentView.findViewById(R.id.btn_gesture_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before cancelling the helper, so any error callback that follows
                // sees it.
                gestureCancelled = true;
                gestureDialog.dismiss();
                FingerprintHelper.cancel();
            }
        });
        this.gestureDescText = (TextView) contentView.findViewById(R.id.gesture_delog_des);
        gestureDescText.setText(title);
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setView(contentView);
        gestureDialog = builder.create();
        // Back and outside taps do not close the dialog. Only the cancel button or the
        // authentication callbacks do.
        gestureDialog.setCancelable(false);
        gestureDialog.show();
    }

    @OnClick({R.id.btn_login_qq, R.id.btn_login_sina, R.id.btn_login_wxchat})
    public void thirdAction(View view) {
        switch (view.getId()) {
            case R.id.btn_login_qq:
                thirdPartyLogin.getQQInfo();
                break;
            case R.id.btn_login_sina:
                thirdPartyLogin.getSinaInfo();
                break;
            case R.id.btn_login_wxchat:
                thirdPartyLogin.getWeixinInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功后将账户体系信息同步到udesk
     */
    private void syncUdeskUser(LoginVO loginResult) {
        Map<String, String> userTags = new HashMap<>();
        // The user id serves both as the sdk_token tag and as the Udesk customer id below.
        userTags.put("sdk_token", String.valueOf(loginResult.getUser().getId()));  //个人信息对应的id
        userTags.put("nick_name", loginResult.getUser().getNickname());
        userTags.put("cellphone", loginResult.getUser().getMobile());

        UdeskSDKManager.getInstance().setUserInfo(this, String.valueOf(loginResult.getUser().getId()), userTags);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to deliver the authorization outcome to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //第三方登录授权监听
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (null != map && map.size() > 0) {
                AuthLoginInfoVO authLoginInfo = new AuthLoginInfoVO(map);
                String source;
                // Any platform other than QQ or Sina is sent as "weixin".
                if (share_media == SHARE_MEDIA.QQ) {
                    source = "qq";
                } else if (share_media == SHARE_MEDIA.SINA) {
                    source = "sina";
                } else {
                    source = "weixin";
                }
                authLoginInfo.setSource(source);
                loginWithThirdParty(authLoginInfo, source);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dissmissProgressDialog();
            String message = throwable.getMessage();
            //表明用户没有安装该应用
            if (message.contains("错误码：2008")) {
                switch (share_media) {
                    case WEIXIN:
                        ToastHelper.showToastShort(BaseActivity.getContext(), "尚未安装微信");
                        break;
                    case QQ:
                        ToastHelper.showToastShort(BaseActivity.getContext(), "尚未安装QQ");
                        break;
                    case SINA:
                        ToastHelper.showToastShort(BaseActivity.getContext(), "尚未安装微博");
                        break;
                }
            } else {
                ToastHelper.showToastShort(BaseActivity.getContext(), "授权失败");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dissmissProgressDialog();
            ToastHelper.showToastShort(BaseActivity.getContext(), getString(R.string.login_auth_cancel));
        }
    };

    private void loginWithThirdParty(final AuthLoginInfoVO authLoginInfo, final String source) {
        // Looks up the account by the third-party uid and the source name.
        userApi.loginByUid(authLoginInfo.getUid(), source)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ResultCallback<LoginVO>() {
                    @Override
                    public void onSuccess(LoginVO loginResult) {
                        dissmissProgressDialog();
                        if (null != loginResult) {
                            onLoginSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dissmissProgressDialog();
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                        //第三方登录未绑定手机号
                        if (msg.equals("请先绑定用户")) {
                            Intent intent = new Intent(LoginActivity.this, ThirdLoginPhone.class);
                            intent.putExtra("ThirdLoginPhoneUserInfo", authLoginInfo);
                            startActivity(intent);
                            finish();
                        }
                    }
                }));
    }

    @Override
    public void onSupportFailed() {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_nonsupport));
    }

    @Override
    public void onInsecurity() {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_defending));
    }

    @Override
    public void onEnrollFailed() {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_unregister));
    }

    @Override
    public void onAuthenticationStart() {
        // Each new scan clears any earlier cancel and opens the dialog with its close icon shown.
        this.gestureCancelled = false;
        showGestureDialog(getString(R.string.login_dialog_fingerprint_verify), false);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!this.gestureCancelled) {
            ToastHelper.showToastShort(getContext(), getString(R.string.login_dialog_fingerprint_errors));
        }
        if (null != gestureDialog && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // The dialog stays open and only its text changes. gestureDescText was set when
        // onAuthenticationStart opened the dialog.
        this.gestureDescText.setText(getString(R.string.login_dialog_fingerprint_error));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.gestureDescText.setText(getString(R.string.login_dialog_fingerprint_error));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        ToastHelper.showToastShort(this, getString(R.string.login_dialog_fingerprint_success));
        if (null != gestureDialog && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
        // The dialog is closed before the server verification shows its own progress dialog.
        this.verifyFingerprintLogin();

    }

    /**
     * 指纹登录验证
     */
    private void verifyFingerprintLogin() {
        FingerprintVerifyVO fingerprintVerify = new FingerprintVerifyVO();
        fingerprintVerify.setUserId(this.userId);
        fingerprintVerify.setMeiid(deviceId);
        fingerprintVerify.setSource("android");

        // If parsing the key throws, the exception is only printed, and publicEncrypt receives a
        // null key.
        RSAPublicKey publicKey = null;
        try {
            publicKey = RSACoder.getPublicKey(gesturePublicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted payload is whatever FingerprintVerifyVO.toString produces from the user
        // id, device id and source.
        String encrypt = RSACoder.publicEncrypt(fingerprintVerify.toString(), publicKey);
        userApi.verifyFingerprint(encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLogin((LoginVO) o);
                    }

                    public void handleLogin(LoginVO loginResult) {
                        if (null != loginResult) {
                            onLoginSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /***
     * 登录成功回调
     */
    private void onLoginSuccess(LoginVO loginResult) {
        // A user id of 0 counts as no login. Nothing is stored and the screen stays open.
        if (loginResult.getUser().getId() != 0) {
            PrefsUtil.putString(this, "userid", String.valueOf(loginResult.getUser().getId()));
            PrefsUtil.putString(this, "userphone", String.valueOf(loginResult.getUser().getMobile()));
            PrefsUtil.putString(this, "nickname", String.valueOf(loginResult.getUser().getNickname()));
            // The login token is stored under this key.
            PrefsUtil.putString(this, "EXPIRES_IN_USER", String.valueOf(loginResult.getToken()));
            PrefsUtil.putString(this, "email", loginResult.getUser().getEmail());

            //抛出登录事件，局部刷新
            RxBus.getDefault().postSticky(new LoginEvent(loginResult.getUser().getId()));

            //同步Udesk账户体系
            syncUdeskUser(loginResult);
            // The screen finishes only after preferences, the event and the Udesk sync are done.
            this.finish();
        }
    }


}
