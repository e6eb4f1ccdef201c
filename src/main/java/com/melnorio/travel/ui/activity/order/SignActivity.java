/*
 * Collects the customer's email for the final payment, checks that it is present and well formed,
 * then pays by one of two routes. If payType is 3, the email is sent directly through getPayFinal,
 * and a non-null result opens PayResultActivity and closes this page. Any other payType hands the
 * order id and email to PayActivity. initParams fills the order fields and payType from intent
 * extras, and initView reads payType to adjust the tip and button text. onResume refreshes the
 * unread-message dot. Taps on the popup items come back through onClick, which relies on the popup
 * having been shown first.
 */
package com.melnorio.travel.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PayFinalVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 尾款-签约支付页面
 */

public class SignActivity extends MVPBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_need_know)
    RelativeLayout rlNeedKnow;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.activity_sign)
    RelativeLayout activitySign;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    /**
     * Read once from intent extras in initParams and passed on unchanged to the next screen.
     * orderId is also the first argument to getPayFinal.
     */
    private String orderId;
    private String orderSn;
    /**
     * 3 means the email is submitted from this page. Any other value goes to PayActivity,
     * including the default 0 used when the extra is absent.
     */
    private int payType = 0;
    /**
     * Refreshed on every onResume and handed to the popup, so the popup's count matches the badge
     * dot.
     */
    private int unReadMsgCount;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("签约付款");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This sees the intent value only if initParams has already run. Otherwise payType is still
        // 0, and the default tips and button text stay.
        if (payType == 3) {
            tvTips.setText("提示：信息提交后，您的邮箱将收到正式的、加盖公章的旅游合同扫描件");
            btnPay.setText("确定");
        }

        // Fills the field with the value stored under the preference key "email". An empty stored
        // value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(PrefsUtil.getString(this, "email", ""))) {
            etEmail.setText(PrefsUtil.getString(this, "email", ""));
        }
    }

    @Override
    protected void initParams() {
        orderId = getIntent().getStringExtra("orderId");
        payType = getIntent().getIntExtra("paytype", 0);
        orderSn = getIntent().getStringExtra("orderSn");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_pay)
    public void doPay() {
        // Empty input is checked before format, so each failure gets its own toast. Only text that
        // passes both checks reaches either payment route.
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            ToastHelper.showToastLong(this, "请先输入邮箱再支付余款");
        } else if (!CommonUtil.isEmail(etEmail.getText().toString())) {
            ToastHelper.showToastLong(this, "格式错误，请输入正确的邮箱");
        } else {
            if (payType == 3) {
                // The request runs on the io scheduler and its callbacks on the main thread, so
                // the callbacks below can touch views and dialogs. The email is sent as typed
                // here, while the PayActivity route trims it.
                HttpHelper.getInstance().getOrderApi().getPayFinal(orderId, etEmail.getText().toString(), "app")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonSubscriber(new StreamCallback() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onNext(Object o) {
                                // This is an unchecked cast, so getPayFinal must emit a
                                // PayFinalVO.
                                PayFinalVO payFinalVO = (PayFinalVO) o;
                                handleResult(payFinalVO);
                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onFinish() {
                                // Pairs with showProgressDialog in onStart, so the dialog closes
                                // once the stream ends.
                                dissmissProgressDialog();
                            }
                        }));


            } else {
                // This route does not finish the activity, so this page stays on the back stack
                // beneath PayActivity.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("paytype", PayActivity.TYPE_FINAL);
                intent.putExtra("orderId", orderId);
                intent.putExtra("email", etEmail.getText().toString().trim());
                startActivity(intent);
            }
        }
    }

    private void handleResult(PayFinalVO payFinalVO) {
        // A null result leaves the user on this page. A non-null result forwards payType, orderId
        // and orderSn, then finishes so that Back does not return to this page.
        if (payFinalVO != null) {
            Intent intent = new Intent(SignActivity.this, PayResultActivity.class);
            intent.putExtra("paytype", payType);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderSn", orderSn);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Rebuilt on each tap of ll_more. onClick dismisses it, so it must have been shown before a
     * popup item click arrives.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onResume() {
        super.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // Shows the dot for any positive count and removes it from layout for zero or less.
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        // This activity is passed as the popup's click listener, so item taps reach onClick below.
        // popupGround is handed to the popup and made visible as it opens.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, SignActivity.this, unReadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    /**
     * 预定须知
     */
    @OnClick(R.id.rl_need_know)
    public void toBuyService() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "预订须知");
        intent.putExtra("url", "http://m.travel.example" + AppConfig.FAQ);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two listed fall through without action, but every click still
        // dismisses the popup.
        switch (v.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(SignActivity.this, "000-0000-0000");
                break;
        }
        popupWindow.dismiss();
    }
}
