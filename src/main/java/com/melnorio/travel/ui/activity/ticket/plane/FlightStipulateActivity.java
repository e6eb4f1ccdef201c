/*
 * Shows an airline ticket's refund, change and modify rules in three optional sections. onCreate
 * reads the launching Intent's extras. When a ready StipulateVO was passed under
 * stipulateInfoExtra it is shown at once; otherwise the airline, class, date and airport codes are
 * sent to the ticket API and the reply is shown when it arrives. showStipulate is the single place
 * that fills the views, hiding each section whose text is empty. A footer phone link and the close
 * icon share one click handler.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.StipulateVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 航班退改签政策
 */
public class FlightStipulateActivity extends BaseActivity {
    /**
     * Extra keys the launcher must use. The five codes matter only when no stipulateInfoExtra is
     * given, since they feed the network request.
     */
    public static final String airlineCodeExtra = "airlineCode";
    public static final String classCodeExtra = "classCode";
    public static final String depDateExtra = "depDate";
    public static final String depCodeExtra = "depCode";
    public static final String arrCodeExtra = "arrCode";
    public static final String stipulateInfoExtra = "stipulateInfo";
    @BindView(R.id.tv_refund_ticket)
    TextView tvRefundTicket;
    @BindView(R.id.rl_refund_ticket)
    RelativeLayout rlRefundTicket;
    @BindView(R.id.tv_change_ticket)
    TextView tvChangeTicket;
    @BindView(R.id.rl_change_ticket)
    RelativeLayout rlChangeTicket;
    @BindView(R.id.tv_modify_ticket)
    TextView tvModifyTicket;
    @BindView(R.id.rl_modify_ticket)
    RelativeLayout rlModifyTicket;

    private String airlineCode;
    private String classCode;
    private String depDate;
    private String depCode;
    private String arrCode;
    private StipulateVO stipulate;

    /**
     * The binding routes both the service phone link and the close icon here, so the view id picks
     * the action.
     */
    @OnClick({R.id.tv_service_phone, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service_phone:
                PhoneCallUtil.doPhoneDialog(FlightStipulateActivity.this, "000-0000-0000");
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_stipulate);
        // Views must be bound before showStipulate can run, because it writes straight into the
        // bound fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initStatusBar();
        // A rule set passed in avoids the request; a null value, including a missing extra, leads
        // to loadStipulate instead.
        if (null != stipulate) {
            showStipulate(stipulate);
        } else {
            loadStipulate();
        }
    }

    /**
     * Each missing extra leaves its field null; getSerializableExtra returns null for an absent
     * key, which sends onCreate down the network path.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        airlineCode = intent.getStringExtra(FlightStipulateActivity.airlineCodeExtra);
        classCode = intent.getStringExtra(FlightStipulateActivity.classCodeExtra);
        depDate = intent.getStringExtra(FlightStipulateActivity.depDateExtra);
        depCode = intent.getStringExtra(FlightStipulateActivity.depCodeExtra);
        arrCode = intent.getStringExtra(FlightStipulateActivity.arrCodeExtra);
        stipulate = (StipulateVO) intent.getSerializableExtra(FlightStipulateActivity.stipulateInfoExtra);
    }

    private void initStatusBar() {
        setNoTitleStatusBar();
    }

    private void loadStipulate() {
        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // progress dialog, the toast and the view updates require.
        HttpHelper.getInstance().getTicketApi().getFlightStipulate(airlineCode, classCode, depDate, depCode, arrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(
                        new StreamCallback<StipulateVO>() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onNext(StipulateVO response) {
                                onStipulateLoaded(response);
                            }

                            private void onStipulateLoaded(StipulateVO response) {
                                // A null body is ignored, leaving the sections as the layout
                                // defines them.
                                if (null != response) {
                                    showStipulate(response);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // The error text is shown as a short toast and the sections are
                                // left untouched.
                                ToastHelper.showToastShort(FlightStipulateActivity.this, msg);
                            }

                            @Override
                            public void onFinish() {
                                dissmissProgressDialog();
                            }
                        }
                ));
    }

    /**
     * Each rule text decides its own row. For example, a reply with only a refund text shows the
     * refund row and sets the change and modify rows to GONE, which also removes their space.
     * Callers pass only non-null values.
     */
    private void showStipulate(StipulateVO stipulate) {
        if (!TextUtils.isEmpty(stipulate.getRefundStipulate())) {
            rlRefundTicket.setVisibility(View.VISIBLE);
            tvRefundTicket.setText(stipulate.getRefundStipulate());
        } else {
            rlRefundTicket.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(stipulate.getChangeStipulate())) {
            rlChangeTicket.setVisibility(View.VISIBLE);
            tvChangeTicket.setText(stipulate.getChangeStipulate());
        } else {
            rlChangeTicket.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(stipulate.getModifyStipulate())) {
            rlModifyTicket.setVisibility(View.VISIBLE);
            tvModifyTicket.setText(stipulate.getModifyStipulate());
        } else {
            rlModifyTicket.setVisibility(View.GONE);
        }
    }
}
