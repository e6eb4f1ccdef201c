/*
 * Lets the user bind a withdrawal account. It shows the stored phone number in masked form,
 * requests a verification code for that number, validates the name, account and code fields, and
 * posts them with the unmasked number through ApiService. The two money amounts received in the
 * launching Intent are only forwarded. A successful binding opens WithdrawToZfbActivity with the
 * entered account, the name and those amounts, then closes this screen. One Subscription field
 * tracks the binding request; it is cancelled before a new one starts and on destroy.
 */
package com.melnorio.library.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.bean.BindingToZfbBean;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.callback.ResultCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CodeVO;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.library.util.TimeCount;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindingToZfbActivity extends BaseActivity {

    @BindView(R2.id.et_account)
    EditText etAccount;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_mobile)
    EditText etMobile;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_code)
    TextView tvCode;
    @BindView(R2.id.btn_binding)
    Button btnBinding;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Latest bindAlipay request, kept so it can be cancelled when a new one starts or the activity
     * is destroyed.
     */
    private Subscription subscription;
    /**
     * Raw phone number from preferences. The EditText shows the masked form, so requests use this
     * field rather than etMobile's text.
     */
    private String mobile;
    private float enableMoney = 0.0f;
    private float lowestMoney = 0.0f;

    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_to_zfb);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initData();
        initTitle();

        // A single TimeCount bound to tvCode is created after binding, since it needs that view,
        // and every code tap reuses it.
        timeCount = new TimeCount(60000, 1000, tvCode, R.mipmap.btn_login_getcode, BindingToZfbActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    @OnClick({R2.id.ll_back, R2.id.tv_code, R2.id.btn_binding})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();

        } else if (id == R.id.tv_code) {
            // The countdown starts before the request is sent, whatever the request's outcome. The
            // response only produces a toast with the server message or the error.
            timeCount.start();
            ApiService.ServiceCreator.create().sendVerifyCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new ResultCallback<CodeVO>() {
                        @Override
                        public void onSuccess(CodeVO codeVO) {

                            ToastHelper.showToastShort(BindingToZfbActivity.this, codeVO.getMsg());
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            ToastHelper.showToastShort(BindingToZfbActivity.this, errorMessage);
                        }
                    }));

        } else if (id == R.id.btn_binding) {
            if (checkInput()) {
                submitBinding();
            }

        }
    }

    private void initTitle() {
        setStatusBar();
        tvTitle.setText(getString(R.string.withdraw_bind_page_title));
    }

    private void initData() {
        // An empty or malformed stored number leaves the phone field blank. The value is still
        // kept in mobile and used for the code and binding requests.
        mobile = PrefsUtil.getString(this, "userphone", "");
        if (TextUtils.isEmpty(mobile) || !StringUtils.isMobileNo(mobile)) {
            etMobile.setText("");

        } else {
            etMobile.setText(StringUtils.hideMobileNoCenter(mobile));
        }

        // Defaults of 0.0f apply when the caller did not pass these amounts; they are only
        // forwarded to the withdraw screen on success.
        enableMoney = getIntent().getFloatExtra(WithdrawToZfbActivity.ENABLE_MONEY_KEY, 0.0f);
        lowestMoney = getIntent().getFloatExtra(WithdrawToZfbActivity.LOWEST_MONEY_KEY, 0.0f);
    }

    /**
     * Checks run in order: name empty, name format, account empty, code empty. The first failure
     * shows its toast and returns false, so only one message appears per tap.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.withdraw_toast_name_null));
            return false;

        }
        if (!StringUtils.isChineseName(etName.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.withdraw_toast_name_format));
            return false;

        }
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.withdraw_toast_account_null));
            return false;

        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.withdraw_toast_code_null));
            return false;

        }
        return true;
    }

    private void submitBinding() {
        BindingToZfbBean bean = new BindingToZfbBean();
        bean.setAlipayAccount(etAccount.getText().toString().trim());
        bean.setUsername(etName.getText().toString().trim());
        bean.setVerifyCode(etCode.getText().toString().trim());
        bean.setMobile(mobile);
        // Cancelling the previous request first means a repeated tap leaves only the newest
        // response to act on.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ApiService.ServiceCreator.create().bindAlipay(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        // Navigation happens only when the response carries a non-empty message. A
                        // success with no message leaves the user on this screen.
                        if (commonVO != null && !TextUtils.isEmpty(commonVO.getMsg())) {
                            ToastHelper.showToastShort(BindingToZfbActivity.this, commonVO.getMsg());
                            Intent intent = new Intent();
                            intent.setClass(BindingToZfbActivity.this, WithdrawToZfbActivity.class);
                            // Account and name are reread from the fields and trimmed, so the next
                            // screen shows what was just bound.
                            intent.putExtra(WithdrawToZfbActivity.ACCOUNT_KEY, etAccount.getText().toString().trim());
                            intent.putExtra(WithdrawToZfbActivity.NAME_KEY, etName.getText().toString().trim());
                            intent.putExtra(WithdrawToZfbActivity.LOWEST_MONEY_KEY, lowestMoney);
                            intent.putExtra(WithdrawToZfbActivity.ENABLE_MONEY_KEY, enableMoney);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the withdraw page
                            // does not return to the binding form.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastHelper.showToastShort(BindingToZfbActivity.this, errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
