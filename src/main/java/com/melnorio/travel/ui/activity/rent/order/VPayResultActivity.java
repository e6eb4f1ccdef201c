/*
 * Shows the outcome screen after a payment or booking and sends the user on from it. initParams
 * reads the order ids, a description and three type flags from the launching intent. initView
 * picks the title, status and visible text views from those flags, and toOrder and toHome open the
 * matching order-detail screen or the home screen, then finish this one. The same flags drive both
 * the display and where toOrder navigates.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.event.NoopMarker;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.bus.order.BusOrderDetailActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketSightsOrderDetailActivity;

public class VPayResultActivity extends MVPBaseActivity {

    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_description1)
    TextView tvDescription1;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.activity_pay_result)
    RelativeLayout activityPayResult;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    /**
     * The "" defaults are replaced in initParams by getStringExtra, which returns null when the
     * intent lacks that key.
     */
    private String orderSn = "";
    private String orderId = "";
    private String description;
    private boolean isViolation;
    private boolean isBus;
    private boolean isTicketSights;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vpay_result;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // The flags are filled in initParams and stay false until then. Bus takes precedence;
        // violation and ticket-sights are checked only for non-bus orders.
        if (isBus) {
            tvTitle.setText("支付成功");
            tvPayStatus.setText("支付成功");
            tvOrderSn.setText(orderSn);
            tvDescription.setVisibility(View.GONE);

            tvDescription1.setVisibility(View.GONE);
        } else {
            if (isViolation) {
                tvTitle.setText("支付成功");
                tvPayStatus.setText("支付成功");

                tvDescription.setVisibility(View.GONE);
                tvDescription1.setVisibility(View.GONE);

                tvOrderSn.setVisibility(View.GONE);
            } else {
                // This path sets no tvPayStatus text, so the status keeps what the layout
                // supplies, while the description comes from the intent.
                tvTitle.setText("预定成功");
                tvOrderSn.setText(orderSn);
                tvDescription.setText(description);
            }

            // Runs after the violation branch and overwrites its output, so a ticket-sights order
            // always ends with "支付成功" and both descriptions hidden.
            if (isTicketSights) {
                tvTitle.setText("支付成功");
                tvPayStatus.setText("支付成功");
                tvOrderSn.setText(orderSn);
                tvDescription.setVisibility(View.GONE);
                tvDescription1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initParams() {
        orderId = getIntent().getStringExtra("orderId");
        orderSn = getIntent().getStringExtra("orderSn");
        description = getIntent().getStringExtra("description");
        isViolation = getIntent().getBooleanExtra("isViolation", false);
        isBus = getIntent().getBooleanExtra("isBus", false);
        isTicketSights = getIntent().getBooleanExtra("isTicketSights", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both the order button and ll_more lead here.
     */
    @OnClick({R.id.btn_order, R.id.ll_more})
    public void toOrder() {
        RxBus.getDefault().post(new NoopMarker());
        Intent intent = new Intent();
        if (isBus) {
            intent.setClass(this, BusOrderDetailActivity.class);
            // The bus detail screen gets an int under "id"; parseInt throws NumberFormatException
            // when orderId is null or not a decimal integer, so "123" passes as 123 while "A123"
            // fails.
            intent.putExtra("id", Integer.parseInt(orderId));
        } else {
            if (isTicketSights) {
                intent.setClass(this, TicketSightsOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
            } else {
                intent.setClass(this, VOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
            }
        }
        startActivity(intent);
        // Finishing removes this screen, so back from the detail screen does not return to it.
        finish();
    }

    @OnClick(R.id.btn_home)
    public void toHome() {
        Intent intent = new Intent(this, BottomNaviActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if BottomNaviActivity is already in the task, every
        // activity above it is removed; toMainFragment is passed for it to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("toMainFragment", true);
        startActivity(intent);
        finish();
    }
}
