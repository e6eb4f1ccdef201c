/*
 * Shows the result screen after an order payment. onCreate inflates the layout, binds views
 * through ButterKnife, reads the launch intent's extras and then applies them in setupViews. The
 * extras must be read before the views are configured. The "from" extra decides the exits: for
 * "commodity_shopping" the order button opens the mall order list, and the home and more buttons
 * open the mall main screen by class name. For any other value, or none, each of these buttons
 * just closes this screen.
 */
package com.melnorio.library.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.R;
import com.melnorio.library.ui.activity.base.BaseActivity;

public class OrderPayResultActivity extends BaseActivity {

    @BindView(com.melnorio.mall.R.id.btn_home)
    Button btnHome;
    @BindView(R.id.activity_pay_result)
    RelativeLayout activityPayResult;
    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;
    @BindView(com.melnorio.travel.R.id.ll_more)
    LinearLayout llMore;
    @BindView(com.melnorio.mall.R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(com.melnorio.travel.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(com.melnorio.travel.R.id.popup_ground)
    View popupGround;


    @BindView(com.melnorio.mall.R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(com.melnorio.travel.R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(com.melnorio.travel.R.id.tv_tips)
    TextView tvTips;
    @BindView(com.melnorio.travel.R.id.tv_description)
    TextView tvDescription;
    @BindView(com.melnorio.travel.R.id.btn_order)
    Button btnOrder;
    @BindView(com.melnorio.travel.R.id.iv_more)
    ImageView ivMore;

    /**
     * Filled from the intent in readIntentExtras. getStringExtra replaces the "" defaults of
     * orderSn and fromSource with null when the extra is absent.
     */
    private int payType = 0;
    private String orderSn = "";
    private String orderId;

    private boolean showMore = false;

    private int counter;
    private String fromSource = "";
    private PopupWindow popupWindow;


    private void setupViews() {
        setStatusBar();
        tvTitle.setText("支付成功");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The back row is hidden right after its listener is set, so as shown here the user cannot
        // tap it.
        llBack.setVisibility(View.GONE);

        tvPayStatus.setText("支付成功");
        btnHome.setText("返回首页");
        btnHome.setTextColor(getResources().getColor(R.color.col2));
        btnHome.setBackground(getResources().getDrawable(R.drawable.btn_go_home));

        // showMore comes from "isShowMore"; when it is true the more button shows the close icon
        // and leads to onViewClicked.
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.mipmap.icon_nav_close);
        } else {
            llMore.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty also covers the null that getStringExtra gives when "from" is absent.
        // For the three commodity sources the description and tips are hidden; for example, from =
        // "commodity_room" hides both but leaves the buttons only closing the screen.
        if (!TextUtils.isEmpty(fromSource) && (fromSource.equals("commodity_food") || fromSource.equals("commodity_room") || fromSource.equals("commodity_shopping"))) {
            tvDescription.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        }

    }

    private void readIntentExtras() {
        // Missing extras fall back to 0 and false for the number and the flag, and to null for the
        // strings.
        payType = getIntent().getIntExtra("paytype", 0);
        orderSn = getIntent().getStringExtra("orderSn");
        orderId = getIntent().getStringExtra("orderId");
        showMore = getIntent().getBooleanExtra("isShowMore", false);
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the bound ids up in the
        // inflated layout. readIntentExtras must run before setupViews because setupViews reads
        // showMore and fromSource.
        setContentView(R.layout.activity_order_pay_result);
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
    }

    /**
     * 商城订单跳转到订单列表，然后关闭当前页面
     */
    @OnClick(R.id.btn_order)
    public void toOrderDetail() {
        // Only the shopping source starts another screen, addressed by class name. In every case
        // this activity then finishes, so from = "commodity_food" simply closes it.
        if (!TextUtils.isEmpty(fromSource)) {
            if (fromSource.equals("commodity_shopping")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.melnorio.travel.mall.ui.activity.order.MallOrderListActivity");
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.btn_home)
    public void toHome() {
        if (!TextUtils.isEmpty(fromSource)) {
            if (fromSource.equals("commodity_shopping")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.melnorio.travel.mall.ui.activity.mall.MallMainActivity");
                startActivity(intent);
            }
        }
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        // Behaves exactly like toHome; the user can reach it only when showMore made llMore
        // visible.
        if (!TextUtils.isEmpty(fromSource)) {
            if (fromSource.equals("commodity_shopping")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.melnorio.travel.mall.ui.activity.mall.MallMainActivity");
                startActivity(intent);
            }
        }
        finish();
    }
}
