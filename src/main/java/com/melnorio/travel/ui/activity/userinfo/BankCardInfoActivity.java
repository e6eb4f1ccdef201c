/*
 * Shows a card-verification form for a card whose holder name, ID number and card number come in
 * as intent extras, and checks the entered security code, expiry date, phone number and captcha
 * before submitting. onCreate binds the views, then reads the extras, then fills the views, and
 * that order matters because initViews reads the extras. The captcha button is enabled only while
 * the phone field holds an 11-character number that CommonUtil accepts as a mobile number. Tapping
 * it starts a 60-second countdown kept in timeCount, which onDestroy cancels.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.library.util.TimeCount;
import com.melnorio.travel.util.ToastHelper;

public class BankCardInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_CVN2)
    EditText etCVN2;
    @BindView(R.id.et_indate)
    EditText etIndate;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_captcha)
    TextView tvCaptcha;
    @BindView(R.id.tv_IDCode)
    TextView tvIDCode;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.tv_tick)
    TextView tvTick;
    @BindView(R.id.activity_bank_card_info)
    LinearLayout activityBankCardInfo;
    /**
     * Holder name, ID number and card number, read from the extras "userName", "userCard" and
     * "userCardNO" (upper-case NO in the key); each is null when its extra is absent.
     */
    private String userName;
    private String userCard;
    private String userCardNo;
    /**
     * Countdown for the captcha button; it is null until the first captcha tap, and each tap
     * replaces it.
     */
    private TimeCount timeCount;
    private String pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Must run before initViews, which reads userCardNo, userCard and userName to fill the
        // card label, masked ID and name.
        loadExtras();
        initViews();
        initData();
    }

    private void loadExtras() {
        userName = getIntent().getStringExtra("userName");
        userCard = getIntent().getStringExtra("userCard");
        userCardNo = getIntent().getStringExtra("userCardNO");

    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("中国银联");
        //返回
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Java string concatenation turns a null userCardNo into the text "null" after the prefix.
        tvName.setText("信用卡"+userCardNo);
        // Starts disabled because the watcher below fires only on later edits, so an empty phone
        // field never enables it.
        tvCaptcha.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both conditions must hold; any edit that breaks either one disables the button
                // again and swaps back to the normal background, so the state always follows the
                // current text.
                if (s.length() == 11 && CommonUtil.isMobileNumber(s.toString())) {
                    tvCaptcha.setEnabled(true);
                    tvCaptcha.setBackgroundResource(R.mipmap.btn_yhk_yzm_pre);
                } else {
                    tvCaptcha.setEnabled(false);
                    tvCaptcha.setBackgroundResource(R.mipmap.btn_yhk_yzm_nor);
                }
            }
        });
        // CommonUtil masks the ID number for display, given the asterisk filler and the index
        // pairs 0–3 and 15–18; the masked string, not userCard, is what the user sees.
        String hideIDCode = CommonUtil.subIDCode(userCard, "************", 0, 3, 15, 18);
        tvIDCode.setText(hideIDCode);
        tvUsername.setText(userName);
    }

    private void initData() {

    }

    //获取验证码
    @OnClick(R.id.tv_captcha)
    public void clickCaptcha() {
        // 60000 ms total with 1000 ms ticks gives 60 one-second steps; the normal background
        // resource is passed to the countdown. Only the latest instance stays referenced, so
        // onDestroy can cancel only that one.
        timeCount = new TimeCount(60000L, 1000L, tvCaptcha, R.mipmap.btn_yhk_yzm_nor);
        timeCount.start();
    }

    @OnClick(R.id.tv_tick)
    public void clickTick() {
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title","银联用户服务协议");
        intent.putExtra("url","http://m.travelapp.example/misc/unionpayUserServer.html ");
        startActivity(intent);
    }

    //提交按钮
    public void submit(View view) {
// Each value is trimmed, so input of only spaces counts as empty. The checks run in order and only
// the first failure is toasted; for example, CVN2 "12" shows the at-least-three-digits toast and
// the later fields are not checked.
String CVN2 = etCVN2.getText().toString().trim();
        String indate = etIndate.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(CVN2)) {
            ToastHelper.showToastShort(this,"CVN2不能为空！");
        }else if (CVN2.length()<3){
            ToastHelper.showToastShort(this,"CVN2至少三位！");
        }else if (TextUtils.isEmpty(indate)) {
            ToastHelper.showToastShort(this,"有效期不能为空！");
        }else if (indate.length()<4){
            ToastHelper.showToastShort(this,"有效期至少四位！");
        }else if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastShort(this,"手机号不能为空！");
        }else if (!CommonUtil.isMobileNumber(phone)){
            ToastHelper.showToastShort(this,"手机号输入有误！");
        }else if (TextUtils.isEmpty(captcha)){
            ToastHelper.showToastShort(this,"验证码不能为空！");
        }else {
            doSubmit();
        }

    }

    private void doSubmit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving the screen without tapping the captcha, and cancelling
        // stops ticks from reaching tvCaptcha after the activity is destroyed.
        if (timeCount != null){
            timeCount.cancel();
            timeCount=null;
        }
    }
}
