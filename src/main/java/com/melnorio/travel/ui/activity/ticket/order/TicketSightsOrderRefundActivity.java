/*
 * Lets the user ask for a refund on one ticket order. The order id and a notice text arrive as
 * intent extras, and the user picks one of six reasons from a radio group or types their own. The
 * refund button checks that choice before sending it to the ticket API. causeIndex and cause are
 * the state shared between the radio listener and the submit handler: -1 means nothing is picked,
 * and 5 means free text read from etCause when the user submits. A response toasts the server
 * message and closes the screen, while an error toasts and leaves it open.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsReserveHintActivity;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 门票预约单退款页
 */
public class TicketSightsOrderRefundActivity extends BaseActivity {
    /**
     * Intent keys that callers must use to pass the refund notice and the order id.
     */
    public final static String EXTRA_NOTICE = "ticketSightsOrderRefundNotice";
    public final static String EXTRA_ORDER_ID = "ticketSightsOrderRefundOrderId";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.et_cause)
    EditText etCause;
    @BindView(R.id.rg_cause)
    RadioGroup rgCause;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_refund)
    Button btnRefund;

    /**
     * Index of the chosen reason, sent to the server along with its text. It stays -1 until a
     * radio button is checked.
     */
    private int causeIndex = -1;
    private String orderId;//订单编号
    private String notice;//退款提示信息
    private String cause;//退款理由

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initViews, because
        // initViews uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_order_refund);
        AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        loadExtras();
        initViews();
    }

    /**
     * 获取退款提示信息和订单编号
     */
    private void loadExtras() {
        // getStringExtra returns null for an absent key. orderId can then reach refundOrder as
        // null, and notice can reach the hint screen as null.
        notice = getIntent().getStringExtra(EXTRA_NOTICE);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.ticket_sights_order_refund_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TicketSightsOrderRefundActivity.this.finish();
            }
        });
        rgCause.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The text box is hidden on every change and shown again only for rb5. Switching
                // away from the custom reason hides it; the typed text is kept but unused unless
                // rb5 is chosen again. An id outside these cases leaves cause and causeIndex as
                // they were.
                etCause.setVisibility(View.GONE);
                switch (i) {
                    case R.id.rb0:
                        cause = getString(R.string.ticket_sights_order_refund_cause0);
                        causeIndex = 0;
                        break;
                    case R.id.rb1:
                        cause = getString(R.string.ticket_sights_order_refund_cause1);
                        causeIndex = 1;
                        break;
                    case R.id.rb2:
                        cause = getString(R.string.ticket_sights_order_refund_cause2);
                        causeIndex = 2;
                        break;
                    case R.id.rb3:
                        cause = getString(R.string.ticket_sights_order_refund_cause3);
                        causeIndex = 3;
                        break;
                    case R.id.rb4:
                        cause = getString(R.string.ticket_sights_order_refund_cause4);
                        causeIndex = 4;
                        break;
                    case R.id.rb5:
                        // The custom reason starts empty and is filled from etCause in
                        // setBtnRefund, not here, so text typed after picking rb5 is still
                        // captured.
                        cause = "";
                        causeIndex = 5;
                        etCause.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        SpannableString ss = new SpannableString(getString(R.string.ticket_sights_order_refund_notice));
        // Colors the last seven characters of the notice string. For a 30-character string, the
        // span covers offsets 23 to 30. The string must be at least seven characters long for the
        // start offset to be valid.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00bbbb")), ss.length()
                - 7, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNotice.setText(ss);
    }

    @OnClick(R.id.btn_refund)
    public void setBtnRefund() {
        // Checks run in this order: no reason picked, then the trimmed text for the custom reason,
        // then an empty reason. For example, picking rb5 and typing only spaces trims to "" and
        // shows the detail-reason toast.
        if (causeIndex == -1) {
            ToastHelper.showToastShort(getContext(), getString(R.string.ticket_sights_order_refund_cause));
            return;
        }
        if (causeIndex == 5) {
            cause = etCause.getText().toString().trim();
        }
        if (TextUtils.isEmpty(cause)) {
            ToastHelper.showToastShort(getContext(), getString(R.string.ticket_sights_order_refund_detail_cause));
            return;
        }
        submitRefund();
    }


    /**
     * 申请退款
     */
    private void submitRefund() {
        // The request runs on the io scheduler, and its callbacks come back on the main thread,
        // where the dialog and toast calls must run.
        HttpHelper.getInstance().getTicketApi().refundOrder(orderId, causeIndex, cause)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object) {
                        // A null result is ignored, which leaves the screen open with no message.
                        CommonVO result = (CommonVO) object;
                        if (result != null) {
                            showResult(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the screen stays open, so the user can tap refund again with
                        // the same reason.
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    private void showResult(CommonVO vo) {
        // Closes the screen whatever the returned message says; any outcome in vo is only shown,
        // not checked.
        ToastHelper.showToastShort(getContext(), vo.getMsg());
        finish();
    }

    @OnClick(R.id.tv_notice)
    public void setTvNotice() {
        Intent intent = new Intent(getContext(), TicketSightsReserveHintActivity.class);
        // Passes the notice text that loadExtras read, possibly null, on to the hint screen.
        intent.putExtra("reserveHintText", notice);
        intent.putExtra("TicketSightsReserveHintTitle", getString(R.string.ticket_sights_order_detail_notice));
        startActivity(intent);
    }
}
