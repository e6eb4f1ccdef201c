/*
 * Shows the result screen after a payment step and sends the user on to the order detail, the home
 * screen, or a chat/call popup. initParams() reads the pay type, order number, order id and
 * more-menu flag from the launching Intent. initView() chooses the title, status and description
 * from the pay type. onResume() refreshes the unread count that drives the dot and is passed to
 * the popup, and onClick() handles taps on the popup's items.
 */
package com.melnorio.travel.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;

/**
 * 支付成功
 */
public class PayResultActivity extends MVPBaseActivity implements View.OnClickListener{


    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_pay_result)
    RelativeLayout activityPayResult;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_result;
    }

    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_order)
    Button btnOrder;

    private int payType = 0;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    private String orderSn = "";
    private String orderId;
    private PopupWindow popupWindow;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.popup_ground)
    View popupGround;
    private int unReadMsgCount;

    @Override
    protected void initView() {
        // Reads payType, orderSn and showMore, so initParams() must already have filled them.
        setStatusBar();
        // Pay types 1 and 2 keep this title, and only type 3 replaces it. For type 0, the default
        // when the extra is absent, no branch matches, so the status and description keep the text
        // set in the layout.
        tvTitle.setText("支付成功");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back listener is attached, but the view is then hidden, so it only takes effect if
        // something makes llBack visible again.
        llBack.setVisibility(View.GONE);
        if (payType == 1) {
            // 定金支付
            tvPayStatus.setText("订金支付成功");
            tvDescription.setText("示例出行客服热线010-55550100，我们将尽快与您联系，进行订单确认，请您耐心等待！");

        } else if (payType == 2) {
            tvPayStatus.setText("支付成功");
            tvDescription.setText("确认收到款后，我们将尽快向您的邮箱发送旅游合同，请您耐心等待！");
        } else if (payType == 3) {
            tvTitle.setText("提交成功");
            tvPayStatus.setText("签约邮箱提交成功");
            tvDescription.setText("我们将尽快向您的邮箱发送旅游合同，请您耐心等待。");
        }
        // getStringExtra returns null when the extra is missing, and the concatenation then shows
        // the text null after the prefix.
        tvOrderSn.setText("订单号：" + orderSn);

        if (showMore){
            llMore.setVisibility(View.VISIBLE);
        }else {
            llMore.setVisibility(View.GONE);
        }

    }

    private boolean showMore = true;
    @Override
    protected void initParams() {
        // 订单状态 1.订金支付成功 2.支付成功 3.签约邮箱提交成功
        payType = getIntent().getIntExtra("paytype", 0);
        orderSn = getIntent().getStringExtra("orderSn");
        // 获取订单ID
        orderId=getIntent().getStringExtra("orderId");
        // This defaults to true, so the more menu shows unless the caller passes false.
        showMore = getIntent().getBooleanExtra("isShowMore",true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_order)
    public void toOrderDetail() {
        // 查看订单
        if (payType==1){
            // For type 1, FLAG_ACTIVITY_CLEAR_TOP brings an existing BottomNaviActivity in the
            // task to the front and finishes the activities above it. The detail screen is then
            // started on top, so back from the detail leads to that screen.
            Intent intent=new Intent(this, BottomNaviActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Intent intent2=new Intent(this,OrderDetailActivity.class);
            intent2.putExtra("orderId",orderId);
            startActivity(intent2);
        }else if (payType==2){
            // Types 2 and 3 open the detail and finish this screen so that back skips it. Any
            // other type makes the button do nothing.
            Intent intent=new Intent(this,OrderDetailActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
            finish();
        }else if (payType==3){
            Intent intent=new Intent(this,OrderDetailActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_home)
    public void toHome() {
        // This starts CarRentalActivity without flags and does not finish, so this screen stays in
        // the back stack below it.
        startActivity(new Intent(this, CarRentalActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is re-read on each resume, so the dot reflects messages that changed while
        // another screen was in front.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount != 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        // A new popup is built on each tap and replaces the previous reference, and popupGround is
        // shown along with it.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround,this,unReadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "010-55550100");
                break;
            default:
                break;
        }
        // The popup is dismissed after any tap routed here, including unmatched ids. popupWindow
        // is assigned only in onViewClicked, so that popup must already have been shown.
        popupWindow.dismiss();
    }

}
