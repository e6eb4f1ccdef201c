/*
 * Wires a confirmation screen: the title is fixed, the order number line is shown or hidden
 * according to the "sn" extra, and each button starts another screen and then finishes this one.
 */
package com.melnorio.travel.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.order.OrderListActivity;

/**
 * 定制行程预订成功：显示订单号（"sn"），可查看订单列表或回到首页。"id" 为订单 id。
 */
public class ReserveActivity extends BaseActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_SN = "sn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        initView();
    }

    private void initView() {
        setStatusBar();
        ((TextView) findViewById(R.id.tv_title)).setText("预订成功");
        ((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String sn = getIntent().getStringExtra(EXTRA_SN);
        TextView tvOrderSn = (TextView) findViewById(R.id.tv_order_sn);
        // CarFragment sends "null" as text when the reply carried no order number.
        if (TextUtils.isEmpty(sn) || "null".equals(sn)) {
            // GONE also removes the line's space from the layout, so a missing number leaves no
            // blank row.
            tvOrderSn.setVisibility(View.GONE);
        } else {
            // For sn "A1001" the line reads 订单号：A1001.
            tvOrderSn.setText("订单号：" + sn);
        }

        ((Button) findViewById(R.id.btn_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() after starting the list removes this screen from the back
                // stack, so Back from the order list does not return to the success page.
                startActivity(new Intent(ReserveActivity.this, OrderListActivity.class));
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings the existing home screen forward and closes what sits above it.
                Intent intent = new Intent(ReserveActivity.this, BottomNaviActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing here also covers the case where no home screen is in the task:
                // CLEAR_TOP then starts a new one on top and would otherwise leave this screen
                // below it.
                finish();
            }
        });
    }
}
