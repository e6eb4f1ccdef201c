/*
 * Shows the refund order list by hosting a MallOrderListFragment in frame_content. onCreate sets
 * the layout, binds views and then calls initFragment. initFragment sets the title and either
 * reuses a fragment already in the container or adds a new one, passing the refund status code as
 * its "status" argument. Tapping the back view finishes the activity.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.MallOrderTypeEnum;
import com.melnorio.travel.mall.ui.fragment.order.MallOrderListFragment;

/**
 * Description : 退款。退货 界面
 */
public class RefundOrderListActivity extends BaseActivity {

    /**
     * Assigned on both paths of initFragment: either the existing fragment or a new one.
     */
    private MallOrderListFragment orderListFragment;

    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_refund_order_list);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView, and must run before initFragment, which writes to tvTitle.
        ButterKnife.bind(this);

        initFragment();
    }

    /**
     * The companion binding attaches this method to the ll_back view.
     */
    @OnClick(2131493182)
    public void onViewClicked() {
        finish();
    }

    private void initFragment() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.mef_refund));

        // When the activity is recreated, the fragment manager restores the fragment on its own.
        // Reusing it here keeps a second list from being added on top of it.
        if (getSupportFragmentManager().findFragmentById(com.melnorio.mall.R.id.frame_content) instanceof MallOrderListFragment) {
            orderListFragment = (MallOrderListFragment) getSupportFragmentManager().findFragmentById(com.melnorio.mall.R.id.frame_content);
            return;
        }
        orderListFragment = new MallOrderListFragment();

        Bundle bundle = new Bundle();
        // A new fragment is given the refund status code under the "status" key.
        bundle.putString("status", MallOrderTypeEnum.ORDER_TYPE_REFUND.getOrderStatusCode());
        orderListFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(com.melnorio.mall.R.id.frame_content, orderListFragment).commit();
    }
}
