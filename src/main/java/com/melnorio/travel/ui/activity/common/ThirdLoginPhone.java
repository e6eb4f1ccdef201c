/*
 * Collects and verifies a phone number after a third-party authorization, whose AuthLoginInfoVO
 * arrives as an intent extra. The user requests an SMS code and logs in by mobile, and a non-null
 * result triggers a second login that sends the authorization info with that number. On success
 * the user's id, phone, nickname, token and email go to preferences, a LoginEvent is posted and
 * the user is reported to UdeskSDKManager before the screen closes. loggedIn records that success;
 * if it is still false in onDestroy, the stored authorization for the source is deleted.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.melnorio.travel.http.vo.LoginVO;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.library.util.TimeCount;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.umeng.auth.UmengAuthManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 第三方登录时完善手机号信息界面
 */
public class ThirdLoginPhone extends BaseActivity {

    /**第三方获取到的用户授权信息*/
    public static final String userInfoExtraKey = "ThirdLoginPhoneUserInfo";

    /**
     * These fields are package-private because ThirdLoginPhone_ViewBinding, in the same package,
     * assigns them directly when ButterKnife.bind runs.
     */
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
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;

    /** 获取验证码时间计时器控制*/
    private TimeCount countDownTimer;
    /**uMeng登录帮助类*/
    private UmengAuthManager umengLoginHelper;
    /**接口服务类*/
    private TravelService apiService;

    /**
     * Set only on the success path of saveUserAndFinish; onDestroy keeps the third-party
     * authorization only when it is true.
     */
    private boolean loggedIn = false;
    private AuthLoginInfoVO authInfo;//第三方用户授权后信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login_phone);
        // findViewById(android.R.id.content) and ButterKnife.bind both need the layout set first,
        // and TimeCount is handed tvCode, so it must come after bind.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        countDownTimer = new TimeCount(60 * 1000, 1000, tvCode);
        loadAuthInfo();
        setupViews();
        initApiService();
    }

    /**
     * 装载第三方传递的用户信息
     */
    private void loadAuthInfo(){
        // The extra must hold an AuthLoginInfoVO; the cast fails for any other Serializable.
        authInfo = (AuthLoginInfoVO) getIntent().getSerializableExtra(userInfoExtraKey);
    }

    /**
     * 初始化界面控件数据
     */
    private void setupViews(){
        //协议条款
        final String html = getString(R.string.login_user_reminder_text);
        // The reminder text must contain the title string, otherwise indexOf returns -1 and
        // setSpan rejects the negative start. The span colours just that title inside the full
        // text.
        int index_start = html.indexOf(getString(R.string.login_user_reminder_title1));
        int index_end = index_start + getString(R.string.login_user_reminder_title1).length();
        SpannableStringBuilder style = new SpannableStringBuilder(html);   //定义一个SpannableString对象
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), index_start, index_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTips.setText(style);

        // Tapping the reminder opens WebViewActivity with a title extra and a url extra built from
        // a fixed host plus AppConfig.webPath.
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdLoginPhone.this, WebViewActivity.class);
                intent.putExtra("title",getString(R.string.login_user_reminder_title));
                String url =  "http://m.tourapp.example"+AppConfig.webPath;
                intent.putExtra("url",url);
                ThirdLoginPhone.this.startActivity(intent);
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon tracks the phone field: any text shows it, and an empty field
                // hides it, including after onClickedClose empties the field.
                if (s.length() > 0) {
                    ivLoginClose.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ivLoginClose.setVisibility(View.GONE);
                }

            }
        });

        //第三方授权帮助类
        umengLoginHelper = new UmengAuthManager(ThirdLoginPhone.this,authListener);
    }

    /**
     * 初始化接口服务类
     */
    private void initApiService(){
        //网络请求有关的
        apiService = HttpHelper.getInstance().getTourApi();
    }

    @OnClick(R.id.iv_login_close)
    public void onClickedClose(){
        // Setting empty text fires the watcher's afterTextChanged with length 0, which hides this
        // close icon.
        etUserName.setText("");
    }

    /**
     * 获取短信验证码
     */
    @OnClick(R.id.tv_code)
    public void getVerifyCode() {

        // Checks run in order: an empty number gets login_phone_reminder1, a number CommonUtil
        // rejects gets login_phone_reminder, and only a number passing both starts the countdown
        // and the request.
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder1));
        } else if (!CommonUtil.isMobileNumber(etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder));
        } else {

            //获取短信
            countDownTimer.start();
            // The countdown is started before the request is sent, so it runs even when sending
            // fails; the call runs on the io scheduler and its callbacks on the main thread.
            apiService.sendVerifyCode(etUserName.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new ResultCallback<CodeVO>() {
                        @Override
                        public void onSuccess(CodeVO codeVO) {

                            ToastHelper.showToastShort(ThirdLoginPhone.this,codeVO.getMsg());

                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastHelper.showToastShort(ThirdLoginPhone.this, msg);
                        }
                    }));
        }

    }

    @OnClick(R.id.btn_login)
    public void toLogin() {

        // The number is validated before the code; the trimmed values are sent with the fixed
        // platform string "android".
        if (!CommonUtil.isMobileNumber(etUserName.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_phone_reminder));
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastHelper.showToastShort(this, getString(R.string.login_verify_code));
        } else {

            apiService.loginByMobile(etUserName.getText().toString().trim(), etCode.getText().toString().trim(), "android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onNext(Object o) {
                            // The stream's item is cast to LoginVO, so the call must emit that
                            // type.
                            handleLogin((LoginVO) o);
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        public void handleLogin(LoginVO loginVO) {

                            // A non-null mobile login is only the first step: saveUserAndFinish
                            // then sends the authorization data, and nothing from this first
                            // result is stored.
                            if (loginVO != null) {
                                saveUserAndFinish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToastShort(ThirdLoginPhone.this, msg);
                        }

                        @Override
                        public void onFinish() {
                            dissmissProgressDialog();
                        }
                    }));
        }

    }


    /**
     * 将用户信息保存到本地并推出
     */
    private void saveUserAndFinish(){
        authInfo.setMobile(etUserName.getText().toString().trim());
        // The request runs on the io scheduler and results return on the main thread; placing
        // observeOn before subscribeOn does not change that.
        apiService.login(authInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ResultCallback<LoginVO>() {
                    @Override
                    public void onSuccess(LoginVO loginVO) {
                        if (loginVO != null) {
                            // loggedIn is set for any non-null response, but saving, the event,
                            // the report and finish all need a user id other than 0, so with id 0
                            // the screen stays open.
                            loggedIn = true;
                            if (loginVO.getUser().getId() != 0) {

                                PrefsUtil.putString(ThirdLoginPhone.this, "userid", String.valueOf(loginVO.getUser().getId()));
                                PrefsUtil.putString(ThirdLoginPhone.this, "userphone", String.valueOf(loginVO.getUser().getMobile()));
                                PrefsUtil.putString(ThirdLoginPhone.this, "nickname", String.valueOf(loginVO.getUser().getNickname()));
                                // The token is stored under EXPIRES_IN_USER; the other keys name
                                // what they hold.
                                PrefsUtil.putString(ThirdLoginPhone.this, "EXPIRES_IN_USER", String.valueOf(loginVO.getToken()));
                                PrefsUtil.putString(ThirdLoginPhone.this, "email", loginVO.getUser().getEmail());

                                RxBus.getDefault().postSticky(new LoginEvent(loginVO.getUser().getId()));

                                //用户登录上报
                                reportUdeskUser(loginVO);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }
                }));

    }

    /**
     * 用户上报Udesk系统
     */
    private void reportUdeskUser(LoginVO loginVO){
        Map<String, String> options1 = new HashMap<>();
        // The user id serves both as sdk_token in the options and as the id argument to
        // setUserInfo.
        options1.put("sdk_token", String.valueOf(loginVO.getUser().getId()));
        options1.put("nick_name", loginVO.getUser().getNickname());
        options1.put("cellphone", loginVO.getUser().getMobile());
        UdeskSDKManager.getInstance().setUserInfo(this, String.valueOf(loginVO.getUser().getId()), options1);
    }

    /**
     * 第三方登录回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        // All four callbacks are empty, so authorization events from umengLoginHelper are ignored
        // on this screen; the field is initialised before onCreate runs, so it is ready when
        // setupViews passes it.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

    };

    /**
     * 是否取消授权
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a completed login, the third-party authorization is removed for "qq", "weixin"
        // or "sina"; any other source leaves it in place.
        if (!loggedIn) {
            switch (authInfo.getSource()){
                case "qq":
                    umengLoginHelper.deleteQQOauth();
                    break;
                case "weixin":
                    umengLoginHelper.deleteWeixinOauth();
                    break;
                case  "sina":
                    umengLoginHelper.deleteSinaOauth();
                    break;
            }
        }
    }
}
