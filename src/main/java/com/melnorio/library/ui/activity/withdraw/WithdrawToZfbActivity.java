/*
 * Shows the bound account, the name, and the available and lowest amounts taken from the launching
 * Intent. The user types an amount, and a withdrawal is submitted through ApiService after
 * checkMoney tests it against those two limits. A TextWatcher cuts input that
 * StringUtils.isTwoScalePointNumber rejects. The modify link sends the user to
 * BindingToZfbActivity carrying both amounts and closes this screen, so after rebinding a fresh
 * instance returns with the new account. A single Subscription tracks the withdrawal request; it
 * is cancelled before a resubmit and on destroy.
 */
package com.melnorio.library.ui.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.bean.WithdrawToZfbBean;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawToZfbActivity extends BaseActivity {

    @BindView(R2.id.tv_account)
    TextView tvAccount;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.tv_money_enable)
    TextView tvMoneyEnable;
    @BindView(R2.id.tv_lowest_money)
    TextView tvLowestMoney;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private String accountValue, nameValue;
    private float enableMoney = 0.0f;
    private float lowestMoney = 0.0f;

    /**
     * Extra keys shared with BindingToZfbActivity. That screen reads the two money keys and writes
     * all four when it reopens this one.
     */
    public static final String ACCOUNT_KEY = "account";
    public static final String NAME_KEY = "name";
    public static final String ENABLE_MONEY_KEY = "enableMoney";
    public static final String LOWEST_MONEY_KEY = "lowestMoney";
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_to_zfb);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @OnClick({R2.id.ll_back, R2.id.btn_submit, R2.id.tv_modify})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            if (checkMoney()) {
                //提交提现请求
                submitWithdraw();
            }
        } else if (id == R.id.tv_modify) {
            Intent intent = new Intent();
            //将跳转到BindingToZfbActivity
            intent.setClass(WithdrawToZfbActivity.this, BindingToZfbActivity.class);
            // The amounts are passed out so BindingToZfbActivity can hand them back after a
            // successful binding. Account and name are not sent; that screen supplies fresh ones
            // on success.
            intent.putExtra(ENABLE_MONEY_KEY, enableMoney);
            intent.putExtra(LOWEST_MONEY_KEY, lowestMoney);
            startActivity(intent);
            // Finishing here means the screen reopened after binding is a new instance that
            // rereads its extras.
            finish();
        }

    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.withdraw_page_title));
        tvAccount.setText(accountValue);

        tvName.setText(nameValue);
        tvMoneyEnable.setText(String.format(getString(R.string.withdraw_money_enable), FloatUtil.floatToPriceString(enableMoney)));
        tvLowestMoney.setText(String.format(getString(R.string.withdraw_money_lowest), FloatUtil.floatToPriceString(lowestMoney)));

        etMoney.addTextChangedListener(new TextWatcher() {

            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //保留两位小数点
                selectionStart = etMoney.getSelectionStart();
                selectionEnd = etMoney.getSelectionEnd();
                // When the edited text is non-empty and the check rejects it, the range from one
                // character before the selection start to the selection end is deleted. For a
                // plain cursor, that is the character just typed. For example, if "1.234" with the
                // cursor at 5 fails the check, delete(4, 5) leaves "1.23".
                if (!TextUtils.isEmpty(s.toString()) && !StringUtils.isTwoScalePointNumber(s.toString())) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText replaces the content and resets the cursor, so
                    // setSelection(s.length()) puts the cursor back at the end.
                    etMoney.setText(s);
                    etMoney.setSelection(s.length());
                }
            }
        });

    }

    /**
     * Both limits are inclusive. With enableMoney 100 and lowestMoney 10, "150" shows the too-much
     * toast and "5" the too-little toast with the minimum formatted; both "10" and "100" pass.
     * Text that Float.valueOf cannot parse returns false with no toast.
     */
    private boolean checkMoney() {
        String moneyStr = etMoney.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(moneyStr)) {
                ToastHelper.showToastShort(WithdrawToZfbActivity.this, getString(R.string.withdraw_toast_money_null));
                return false;
            } else {
                if (Float.valueOf(moneyStr) > enableMoney) {
                    ToastHelper.showToastShort(WithdrawToZfbActivity.this, getString(R.string.withdraw_toast_money_more));
                    return false;
                } else if (Float.valueOf(moneyStr) < lowestMoney) {
                    ToastHelper.showToastShort(WithdrawToZfbActivity.this, String.format(getString(R.string.withdraw_toast_money_less), FloatUtil.floatToPriceString(lowestMoney)));
                    return false;
                }
            }

        } catch (NumberFormatException e) {
            return false;

        }
        return true;
    }

    private void initData() {
        // Missing or empty extras become empty strings, and missing amounts become 0.0f. With no
        // extras, every positive amount fails the upper limit.
        accountValue = getIntent().getStringExtra(ACCOUNT_KEY);
        if (TextUtils.isEmpty(accountValue)) {
            accountValue = "";
        }
        nameValue = getIntent().getStringExtra(NAME_KEY);
        if (TextUtils.isEmpty(nameValue)) {
            nameValue = "";
        }
        enableMoney = getIntent().getFloatExtra(ENABLE_MONEY_KEY, 0.0f);
        lowestMoney = getIntent().getFloatExtra(LOWEST_MONEY_KEY, 0.0f);

    }

    private void submitWithdraw() {
        WithdrawToZfbBean bean = new WithdrawToZfbBean();
        // Account and name are read back from their text views, which initView filled from the
        // extras. The amount is sent as the trimmed string as typed, not the parsed float.
        bean.setAlipayAccount(tvAccount.getText().toString().trim());
        bean.setUsername(tvName.getText().toString().trim());
        bean.setWithdrawAmount(etMoney.getText().toString().trim());

        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = ApiService.ServiceCreator.create().applyWithdraw(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        // The page closes only when the response carries a non-empty message;
                        // otherwise the user stays here.
                        if (commonVO != null && !TextUtils.isEmpty(commonVO.getMsg())) {
                            ToastHelper.showToastShort(WithdrawToZfbActivity.this, commonVO.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastHelper.showToastShort(WithdrawToZfbActivity.this, errorMessage);
                        }


                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
