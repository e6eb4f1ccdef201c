/*
 * Lets the user choose between refund only and refund with return for one order. The choice opens
 * MallOrderRefundActivity with the order id and an isRefund flag. onCreate reads the order id from
 * the launching intent before setting the title. Clicks on the back, refund-only and
 * refund-and-return views all go through onViewClicked, which dispatches on the view id and
 * finishes this screen after either choice.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;

/**
 * Description : 选择 退货类型
 */
public class RefundTypeSelectActivity extends BaseActivity {

    //订单ID
    public static final String ORDER_ID_KEY = "orderId";
    /**
     * Never null once initOrderId has run: a missing or empty extra is stored as "". The refund
     * screen therefore always receives a string under ORDER_ID_KEY.
     */
    private String orderId;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_refund_type_select);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        //初始化 orderId
        initOrderId();
        initTitle();
    }

    private void initTitle() {
        setStatusBar();
        // Must run after ButterKnife.bind, since tvTitle is null until then.
        tvTitle.setText(getString(com.melnorio.mall.R.string.order_refund_type));
    }

    private void initOrderId() {
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);

        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
    }

    /**
     * Dispatches on the clicked view's id. ll_back only finishes the activity. rl_refund_only
     * sends isRefund=true and rl_refund_and_return sends isRefund=false, each together with
     * orderId under the same ORDER_ID_KEY. Any other id falls through without action.
     */
    @OnClick({2131493182, 2131493365, 2131493364})
    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        //返回
        if (id == com.melnorio.mall.R.id.ll_back) {
            finish();
        //仅退款
        } else if (id == com.melnorio.mall.R.id.rl_refund_only) {
            intent = new Intent(this, MallOrderRefundActivity.class);
            intent.putExtra(ORDER_ID_KEY, orderId);
            // true marks the refund-only path. The refund-and-return branch sends false under the
            // same "isRefund" key.
            intent.putExtra("isRefund", true);
            startActivity(intent);
            //跳转后关闭此界面
            finish();
        //退款退货
        } else if (id == com.melnorio.mall.R.id.rl_refund_and_return) {
            intent = new Intent(this, MallOrderRefundActivity.class);
            intent.putExtra(ORDER_ID_KEY, orderId);
            intent.putExtra("isRefund", false);
            startActivity(intent);
            //跳转后关闭此界面
            finish();
        }
    }
}
