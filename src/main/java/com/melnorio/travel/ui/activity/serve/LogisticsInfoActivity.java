/*
 * Collects a tracking number and a shipping company for the order whose id arrives in the
 * "orderId" extra, then submits them. The companies come from LogisticsEnum and are listed in a
 * wheel picker opened by tapping tvCheck. The picker's change listener records the choice in
 * companyType and selectedIndex. Tapping the right title button validates both inputs and calls
 * addLogisticsInfo. On a non-null reply the activity shows the reply message, sets a result and
 * closes.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.bean.LogisticsEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityShoppingDetailActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.OneVO;
import com.melnorio.travel.widget.wheel.view.OneWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsInfoActivity extends BaseActivity {

    public static final String ORDER_ID_EXTRA = "orderId";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.et_logistics_id)
    EditText etLogisticsId;

    /**
     * Read once in onCreate and sent as is with the request.
     */
    private String orderId;
    /**
     * Enum constant name of the chosen company, which is the value submitted; it stays null until
     * the picker reports a choice.
     */
    private String companyType;
    private String logisticsId;
    /**
     * Wheel position restored when the picker opens; 0 selects the first company before any choice
     * is made.
     */
    private int selectedIndex = 0;
    private OneWheel wheel;
    /**
     * Sized to the number of enum constants, since there is one option per constant.
     */
    List<OneVO> options = new ArrayList<>(LogisticsEnum.values().length);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        ButterKnife.bind(this);

        loadOrderId();


        initViews();
    }

    private void loadOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_EXTRA);
    }

    private void initViews() {
        setStatusBar();

        llBack.setOnClickListener(v -> finish());
        tvTitle.setText("物流信息");
        tvRightTitle.setText("完成");
        tvRightTitle.setVisibility(View.VISIBLE);

        // Each option's code is its position in values() order, so the code doubles as the wheel
        // index. For example, with three constants, picking the second gives code 1, its getText()
        // as name and its enum name as type.
        int position = 0;
        for (LogisticsEnum logisticsEnum : LogisticsEnum.values()) {
            OneVO oneVO = new OneVO();
            oneVO.setCode(position);
            oneVO.setName(logisticsEnum.getText());
            oneVO.setType(logisticsEnum.name());
            options.add(oneVO);
            position++;
        }
        // defaultValue reapplies selectedIndex, so reopening the picker shows the last choice
        // rather than the first entry.
        wheel = new OneWheel(this) {
            @Override
            public void defaultValue(MyWheelView wheel) {
                //设置默认选中的项
                wheel.setCurrentItem(selectedIndex);
            }
        };
        wheel.addDataSource(options, new BaseWheelAdapter<OneVO>(getContext(), options) {
            @Override
            protected CharSequence getItemText(int index) {
                String name = getItemData(index).getName();
                return name == null ? null : name;
            }
        });
        wheel.setOnSexChangeListener(new OnOneChangeListener() {

            @Override
            public void onOneChange(Object item) {
                applyOption((OneVO) item);
            }

            public void applyOption(OneVO option) {
                // Null items are ignored, which leaves the previous selection in place.
                if (option != null) {
                    tvCheck.setText(option.getName());
                    companyType = option.getType();
                    selectedIndex = option.getCode();
                }
            }
        });

        wheel.setTitle("物流公司");
    }

    @OnClick(R.id.tv_right_title)
    public void setTvRightTitle() {
        // The input is trimmed, so an input of only spaces counts as empty.
        logisticsId = etLogisticsId.getText().toString().trim();
        if (TextUtils.isEmpty(logisticsId)) {
            ToastHelper.showToastShort(this, "请输入物流单号");
            return;
        }
        // companyType is set only through the picker, so this check blocks submission until a
        // company has been chosen.
        if (TextUtils.isEmpty(companyType)) {
            ToastHelper.showToastShort(this, "请输入物流公司");
            return;
        }
        submitLogistics();
    }

    private void submitLogistics() {
        // The request runs on an IO thread and its callbacks arrive on the main thread, where
        // views and toasts can be touched.
        HttpHelper.getInstance().getExtraApi().addLogisticsInfo(orderId, logisticsId, companyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }

                    @Override
                    public void onStart() {
                        // The progress dialog covers the request; onFinish dismisses it.
                        showProgressDialog();
                    }

                    public void handleResult(CommonVO commonVO) {
                        // A null reply leaves the screen open. Otherwise the server message is
                        // shown and result code 0 is set with this intent before finishing, for a
                        // caller that started this screen for a result.
                        if (commonVO != null) {
                            ToastHelper.showToastShort(LogisticsInfoActivity.this, commonVO.getMsg());
                            Intent intent = new Intent(LogisticsInfoActivity.this, CommodityShoppingDetailActivity.class);
                            setResult(0, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text is shown and the screen stays open, so the user can
                        // submit again.
                        ToastHelper.showToastShort(LogisticsInfoActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Opens the company picker and passes the tracking-number field to show.
     */
    @OnClick(R.id.tv_check)
    public void setTvCheck() {
        //选择物流公司
        wheel.show(etLogisticsId);


    }
}
