/*
 * Shows the confirmation screen after an order is paid and routes the user onward. initParams
 * copies the order number, order id, more-menu flag and source tag from the launching intent.
 * initView reads those fields to fill the texts and choose what to show, so it relies on
 * initParams having run first. toOrderDetail uses the same source tag to pick the next screen.
 * onResume refreshes the unread count that drives both the menu dot and the popup built in
 * onViewClicked, and onClick handles that popup's items and always closes it.
 */
package com.melnorio.travel.ui.activity.ticket.pay;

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
import butterknife.OnClick;

import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityFoodListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityRoomListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityShoppingListActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketHotelOrderDetailActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketPlaneOrderDetailActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;

public class TicketPayResultActivity extends MVPBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.activity_pay_result)
    RelativeLayout activityPayResult;

    private int payType = 0;
    private String orderSn = "";
    private PopupWindow popupWindow;
    private boolean showMore = true;
    /**
     * Holds the "from" extra, which is null when the extra is absent. Every comparison here guards
     * it with TextUtils.isEmpty before calling equals.
     */
    private String fromSource = "";
    private int unreadMsgCount;
    private String orderId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("支付成功");

        // The back row gets a listener that finishes the activity and is then hidden, so it cannot
        // be tapped while GONE.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketPayResultActivity.this.finish();
            }
        });
        llBack.setVisibility(View.GONE);

        tvPayStatus.setText("预订成功");
        tvOrderSn.setText("订单号：" + orderSn);
        tvDescription.setText("示例出行客服热线0000-00000000，我们将尽快与您联系，进行订单确认，请您耐心等待！");
        btnHome.setText("返回首页");
        btnHome.setTextColor(getResources().getColor(
                R.color.col2));
        btnHome.setBackground(getResources().getDrawable(
                R.drawable.btn_pay_success));
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }

        // For the three commodity sources, the hotline description and the tips are hidden, while
        // any other source, including none, keeps them. For example, from = "commodity_room" hides
        // both and from = "hotel" shows both.
        if (!TextUtils.isEmpty(fromSource) && (fromSource.equals("commodity_food") || fromSource.equals("commodity_room") || fromSource.equals("commodity_shopping"))) {
            tvDescription.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initParams() {
        payType = getIntent().getIntExtra("paytype", 0);
        orderSn = getIntent().getStringExtra("orderSn");
        orderId = getIntent().getStringExtra("orderId");
        showMore = getIntent().getBooleanExtra("isShowMore", true);
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_order)
    public void toOrderDetail() {
        // BottomNaviActivity is started first with CLEAR_TOP, so if it is already in the task,
        // everything above it is finished. The detail or list screen started next then lands
        // directly on top of it.
        Intent intent = new Intent(this, BottomNaviActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The source tag picks the follow-up screen. "hotel" opens the hotel order detail with
        // orderId, and the three commodity tags open their list screens without extras. Anything
        // else, including a missing tag, falls through to the plane order detail with orderId.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("hotel")) {
            Intent intent2 = new Intent(this, TicketHotelOrderDetailActivity.class);
            intent2.putExtra("orderId", orderId);
            startActivity(intent2);
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("commodity_room")) {
            startActivity(new Intent(this, CommodityRoomListActivity.class));
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("commodity_food")) {
            startActivity(new Intent(this, CommodityFoodListActivity.class));
        } else if (!TextUtils.isEmpty(fromSource) && fromSource.equals("commodity_shopping")) {
            startActivity(new Intent(this, CommodityShoppingListActivity.class));
        } else {
            Intent intent2 = new Intent(this, TicketPlaneOrderDetailActivity.class);
            intent2.putExtra("orderId", orderId);
            startActivity(intent2);
         }

        // finish is called explicitly because this activity may not sit above BottomNaviActivity
        // in the task, and in that case CLEAR_TOP alone would not remove it.
        finish();
    }

    @OnClick(R.id.btn_home)
    public void toHome() {
        Intent intent = new Intent(this, BottomNaviActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike toOrderDetail, this method does not call finish. It relies on CLEAR_TOP to remove
        // this screen when BottomNaviActivity is below it.
        intent.putExtra("toMainFragment", true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the dot follows messages read elsewhere. Any nonzero count
        // shows the dot.
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unreadMsgCount != 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        // A new popup is built on every tap, with this activity as its click listener and the
        // latest unread count. popupGround is then shown behind it.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unreadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the online-chat and call items act, and every other id just dismisses. popupWindow
        // is set only in onViewClicked, so this method expects the clicked view to belong to a
        // popup opened there.
        switch (v.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }
}
