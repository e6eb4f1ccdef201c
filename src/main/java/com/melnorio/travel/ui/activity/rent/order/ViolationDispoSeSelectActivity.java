/*
 * Lets the user choose between a "store" and a "user" way of handling one order's violation and
 * submits it. initData reads the order detail from the intent and decides whether a way is already
 * recorded. initView fills the option labels; when a way is recorded it shows that option
 * selected, hides the submit button, and the two option handlers then ignore taps. click sends the
 * chosen code to the car-rental API on an IO thread and handles the result on the main thread.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.event.NoopMarker;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.VOrderDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViolationDispoSeSelectActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.id_type1)
    ImageView idType1;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.id_type2)
    ImageView idType2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * handleWayCode holds "store" or "user", the value click sends; hasHandleWay is true only when
     * the order already carries both a code and a text, and it locks the choice.
     */
    private VOrderDetailVO order;
    private String handleWayCode;
    private boolean hasHandleWay;
    private String handleWayText;
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_dispo_se_select);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        // initData runs first because initView reads order and hasHandleWay, which are set only
        // there.
        initData();
        initView();
    }

    private void initData() {
        // The intent must carry a VOrderDetailVO under "vOrderDetail" whose getCarPeccancy() is
        // non-null, or the calls below throw NullPointerException.
        order = (VOrderDetailVO) getIntent().getSerializableExtra("vOrderDetail");
        handleWayCode = order.getCarPeccancy().getHandleWayCode();
        handleWayText = order.getCarPeccancy().getHandleWayText();
        // TextUtils.isEmpty is true for null or "", so a recorded way needs both code and text; if
        // either is missing the choice stays open and defaults to "store", the same value noSelf
        // sets.
        if (!TextUtils.isEmpty(handleWayCode) && !TextUtils.isEmpty(handleWayText)) {
            hasHandleWay = true;
        } else {
            hasHandleWay = false;
            handleWayCode = "store";
        }
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("违章处理");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Labels come from the first two handle ways only when the list has more than two entries;
        // otherwise the layout's own text stays.
        if (order.getHandleWays().size() > 2) {
            tvStore.setText(order.getHandleWays().get(0).getText());
            tvUser.setText(order.getHandleWays().get(1).getText());
        }
        if (hasHandleWay) {
            btnSubmit.setVisibility(View.GONE);
            // A recorded "user" swaps the icons so the second option shows selected; any other
            // recorded code leaves the layout's icons as they are.
            if (handleWayCode.equals("user")) {
                idType1.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                idType2.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
            }
        }
    }

    @OnClick(R.id.id_type1)
    public void noSelf() {
        // With a recorded way, taps change nothing, so handleWayCode keeps the recorded value.
        if (hasHandleWay) {
            return;
        }
        handleWayCode = "store";
        idType2.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
        idType1.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
    }

    @OnClick(R.id.id_type2)
    public void isSelf() {
        if (hasHandleWay) {
            return;
        }
        handleWayCode = "user";
        idType1.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
        idType2.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
    }

    /**
     * Submits the current handleWayCode for order.getId(); callbacks run on the main thread, so
     * they can touch views. The dialog taken in onStart is dismissed in onError, onFinish or
     * showSuccess, each checking isShowing first.
     */
    public void click(View view) {
        HttpHelper.getInstance().getCarRentalApi()
                .submitViolationHandleWay(order.getId(), handleWayCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog = CommonDialog.getDialog(ViolationDispoSeSelectActivity.this);
                    }

                    @Override
                    public void onError(String msg) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastHelper.showToastShort(ViolationDispoSeSelectActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        showSuccess((CommonVO) obj);
                    }

                    public void showSuccess(CommonVO commonVO) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastHelper.showToastShort(ViolationDispoSeSelectActivity.this, commonVO.getMsg());
                        // After a successful submit the button is hidden and a NoopMarker is
                        // posted on RxBus.
                        btnSubmit.setVisibility(View.GONE);
                        RxBus.getDefault().post(new NoopMarker());
                    }
                }));
    }
}
