/*
 * Collects a tracking number and a carrier for one shopping order and sends them to the mall API.
 * onCreate binds the views, reads the order id from the launching intent and builds a one-column
 * wheel of carriers from LogisticsEnum. Picking a carrier shows its name in tvCheck and stores the
 * carrier's enum name and wheel position in fields. Tapping the right title button checks that a
 * number was typed and a carrier was chosen, sends updateLogistics(orderId, number, type) off the
 * main thread, and closes the screen when a non-null reply arrives.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.util.ToastHelper;
import com.melnorio.travel.bean.LogisticsEnum;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.library.widget.wheel.model.OneVO;
import com.melnorio.library.widget.wheel.view.OneWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.http.api.MallApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsInfoWriteActivity extends BaseActivity {
    /**
     * Intent extra key that callers use to pass the order id; readIntentExtras reads it with
     * getStringExtra, so orderId is null when the extra is absent.
     */
    public static final String EXTRA_SHOPPING_ORDER_ID = "shoppingOrderId";
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.tv_right_title) TextView tvRightTitle;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.ll_more) LinearLayout llMore;
    @BindView(R.id.iv_more_dian) ImageView ivMoreDian;
    @BindView(R.id.iv_shopping_trolley) ImageView ivShoppingTrolley;
    @BindView(R.id.ll_shopping_trolley) LinearLayout llShoppingTrolley;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.tv_check) TextView tvCheck;
    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.view) View view;
    @BindView(R.id.et_logistics_id) EditText etLogisticsId;
    private String orderId;
    /**
     * Filled from the edit text only when the user taps the right title button.
     */
    private String logisticsNo;
    /**
     * Enum constant name of the chosen carrier; it stays null until the wheel reports a selection,
     * and submission is refused while it is empty.
     */
    private String logisticsCompanyType;
    private OneWheel companyWheel;
    /**
     * Wheel position of the last chosen carrier, so the wheel reopens on that carrier instead of
     * the first one.
     */
    private int selectedIndex = 0;
    /**
     * Sized to the number of LogisticsEnum constants; initViews fills it once, so calling
     * initViews again would add every carrier a second time.
     */
    List<OneVO> wheelItems = new ArrayList<>(
            LogisticsEnum.values().length);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_logistics_info_write);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before initViews, so the views and orderId are ready
        // before any listener can fire.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        orderId = getIntent().getStringExtra(EXTRA_SHOPPING_ORDER_ID);
    }

    private void initViews() {
        setStatusBar();

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("物流信息");
        tvRightTitle.setText("完成");
        tvRightTitle.setVisibility(View.VISIBLE);
        LogisticsEnum[] les = LogisticsEnum.values();
        int i = 0;
        for (LogisticsEnum le : les) {
            OneVO vo = new OneVO();
            // Each code equals the item's list position, so the third constant gets code 2 and
            // selectedIndex can later be passed straight to setCurrentItem.
            vo.setCode(i++);
            vo.setName(le.getText());
            vo.setType(le.name());
            wheelItems.add(vo);
        }
        companyWheel = new OneWheel(LogisticsInfoWriteActivity.this) {
            // The wheel calls this to pick its starting row, which restores the last choice each
            // time it is shown.
            @Override public void defaultValue(MyWheelView wheel) {
                wheel.setCurrentItem(selectedIndex);
            }
        };
        companyWheel.addDataSource(wheelItems,
                new BaseWheelAdapter<OneVO>(getContext(), wheelItems) {
                    @Override protected CharSequence getItemText(int index) {
                        String name = getItemData(index).getName();
                        return name == null ? null : name;
                    }
                });
        companyWheel.setOnSexChangeListener(new OnOneChangeListener() {
            @Override public void onOneChange(Object item) {
                onLogisticsSelected((OneVO) item);
            }

            // A null item is ignored, so the previous carrier and its label stay as they were.
            public void onLogisticsSelected(OneVO vo) {
                if (vo != null) {
                    tvCheck.setText(vo.getName());
                    logisticsCompanyType = vo.getType();
                    selectedIndex = vo.getCode();
                }
            }
        });
        companyWheel.setTitle("物流公司");
    }

    /**
     * The binding class wires clicks on tv_right_title to this method.
     */
    @OnClick(2131493672) public void setTvRightTitle() {
        logisticsNo = etLogisticsId.getText().toString().trim();
        // The number is checked before the carrier, so when both are missing only the number
        // prompt appears.
        if (TextUtils.isEmpty(logisticsNo)) {
            ToastHelper.showToastShort(LogisticsInfoWriteActivity.this,
                    "请输入物流单号");
        } else if (TextUtils.isEmpty(logisticsCompanyType)) {
            ToastHelper.showToastShort(LogisticsInfoWriteActivity.this,
                    "请输入物流公司");
        } else {
            submitLogistics();
        }
    }

    private void submitLogistics() {
        MallApi.MallApiFactory.create()
                .updateLogistics(orderId, logisticsNo, logisticsCompanyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<CommonVO>(
                        new ProgressCallback<CommonVO>() {
                            @Override public void onStart() {
                                showProgressDialog();
                            }

                            @Override public void onSuccess(CommonVO item) {
                                // The screen closes only on a non-null reply; a null reply leaves
                                // it open and shows nothing.
                                if (item != null) {
                                    ToastHelper.showToastShort(
                                            LogisticsInfoWriteActivity.this,
                                            item.getMsg());
                                    finish();
                                }

                            }

                            // On failure the screen stays open with its input kept, so the user
                            // can tap the button again.
                            @Override public void onFailure(String msg) {
                                ToastHelper.showToastShort(
                                        LogisticsInfoWriteActivity.this, msg);
                            }

                            @Override public void onComplete() {
                                // The progress dialog shown in onStart is dismissed here.
                                dissmissProgressDialog();
                            }
                        }));
    }

    @OnClick(2131493518) public void setTvCheck() {
        companyWheel.show(etLogisticsId);
    }
}
