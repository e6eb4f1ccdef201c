/*
 * Shows the status of one order: product header, a timeline of states, a payment countdown and a
 * cancellation notice. onCreate binds views, reads the order id from the intent, sets up the list
 * and pull-to-refresh, then loads. loadOrderStatus runs the request off the main thread and hands
 * the result to bindOrderStatus, which sets currentStateIndex and refills the orderStates list
 * that the adapter draws from. onResume refreshes the unread-message dot, and the "more" button
 * opens a popup whose item clicks come back to onClick. onDestroy stops the timer and any running
 * request.
 */
package com.melnorio.travel.ui.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.OrderStatusVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 订单状态
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_order_status)
    LinearLayout activityOrderStatus;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.ll_count_down)
    RelativeLayout llCountDown;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_timer_cancel)
    TextView tvTimerCancel;
    @BindView(R.id.ll_more)
    LinearLayout llMore;



    /**
     * Replaced in onCreate by the "orderId" intent extra, which is null if the extra is absent;
     * loadOrderStatus sends whatever value it holds.
     */
    private String orderId = "";

    private List<OrderStatusVO.OrderStatesBean> orderStates = new ArrayList<>();
    // 当前适配器，请求后台时绑定相关数据
    private CommonAdapter<OrderStatusVO.OrderStatesBean> adapter = null;
    /**
     * Index of the current state within orderStates; bindItem marks every row up to and including
     * it as reached.
     */
    private int currentStateIndex = 0;
    /**
     * Read in onResume and passed to the popup in onViewClicked, so the popup reflects the count
     * from the last resume.
     */
    private int unReadMsgCount;
    TimeCountDown countDownTimer;
    private Subscription statusSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        ButterKnife.bind(this);

        // 获取旅游订单ID
        readOrderId();
        // The id must be read before loadOrderStatus, which sends it in the request.
        initView();

        // 加载订单状态数据
        loadOrderStatus();
    }


    private void initView() {

        setStatusBar();

        tvTitle.setText("订单状态");

        // 返回
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrderStatus.setLayoutManager(layoutManager);

        // The adapter keeps the orderStates list itself, so bindOrderStatus must refill that same
        // list rather than assign a new one.
        adapter = new CommonAdapter<OrderStatusVO.OrderStatesBean>(this, orderStates, R.layout.item_order_status) {
            @Override
            protected void convert(ViewHolder holder, OrderStatusVO.OrderStatesBean orderStatesBean, int position) {
                bindItem(holder, orderStatesBean, position);
            }

            protected void bindItem(ViewHolder holder, OrderStatusVO.OrderStatesBean orderStatesBean, int position) {
                holder.setText(R.id.tv_order_status, orderStatesBean.getStateText());
                holder.setText(R.id.tv_order_status_info, orderStatesBean.getStateDesc());
                holder.setText(R.id.tv_date, orderStatesBean.getChangeDate());

                // With four states and currentStateIndex 1, rows 0 and 1 show the check view, row
                // 2 shows the default view, and row 3, being last, shows neither.
                if (position <= currentStateIndex) {
                    holder.getView(R.id.rl_order_status_item).setSelected(true);
                    holder.setVisible(R.id.view_default, false);
                    holder.setVisible(R.id.view_check, true);
                } else {
                    holder.getView(R.id.rl_order_status_item).setSelected(false);
                    holder.setVisible(R.id.view_default, true);
                    holder.setVisible(R.id.view_check, false);
                }

                // Runs after the marker choice above, so the last row always ends up with neither
                // marker, whether or not it has been reached.
                if (position == orderStates.size() - 1) {

                    holder.setVisible(R.id.view_check, false);
                    holder.setVisible(R.id.view_default, false);
                }

            }
        };

        rvOrderStatus.setAdapter(adapter);

        srl.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull reloads through loadOrderStatus, which cancels any load still running, and
        // onFinish later stops the spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadOrderStatus();
            }
        });
    }

    private void loadOrderStatus() {


        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views. An earlier load still running is cancelled so only the latest binds.
        if (statusSubscription != null) {
            statusSubscription.unsubscribe();
        }
        statusSubscription = HttpHelper.getInstance().getOrderApi().getOrderStatus(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        // The subscriber delivers untyped data; it is cast to OrderStatusVO, the
                        // type this endpoint's result is treated as.
                        onData((OrderStatusVO) data);
                    }

                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    public void onData(OrderStatusVO orderStatusVO) {

                        // A null result leaves the screen as it was; onFinish still hides the
                        // loading layout.
                        if (orderStatusVO != null) {

                            bindOrderStatus(orderStatusVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                        ToastHelper.showToastLong(OrderStatusActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        // Only a pull-to-refresh starts the spinner, so it is stopped only when it
                        // is running; the first load shows loadingLayout instead.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);

                        }

                        loadingLayout.setVisibility(View.GONE);

                    }
                }));
    }

    private void bindOrderStatus(OrderStatusVO orderStatusVO) {

        // Takes the first state whose code equals the current code; if none matches,
        // currentStateIndex keeps its previous value, which is 0 on the first load.
        for (int i = 0; i < orderStatusVO.getOrderStates().size(); i++) {

            if (orderStatusVO.getOrderStates().get(i).getStateCode().equals(orderStatusVO.getCurrStateCode())) {

                currentStateIndex = i;
                break;
            }
        }

        Glide.with(this)
                .load(orderStatusVO.getImage())
                .placeholder(R.mipmap.img_place_holder)
                .centerCrop()
                .into(ivProduct);

        tvProductName.setText(orderStatusVO.getProductName());
        // tvPrice shows the order number with its label, not a price.
        tvPrice.setText("订单号："+orderStatusVO.getOrderSn());
        tvOrderStatus.setText(orderStatusVO.getCurrStateText());

        // The list is refilled in place and notifyDataSetChanged runs after currentStateIndex is
        // set, so the redrawn rows use the new index.
        orderStates.clear();
        orderStates.addAll(orderStatusVO.getOrderStates());
        adapter.notifyDataSetChanged();


        // Only "created" orders show the countdown. The remaining time is multiplied by 1000 and
        // ticks every 1000 ms, e.g. 900 becomes 900000 ms. A refresh first stops the timer of the
        // previous load, so only one ticks and onDestroy cancels it.
        if (countDownTimer!=null)
            countDownTimer.cancel();
        if (orderStatusVO.getCurrStateCode().equals("created")){
            llCountDown.setVisibility(View.VISIBLE);
            countDownTimer = new TimeCountDown(orderStatusVO.getDepositPayRemaining()*1000,1000L,tv1,tv2,tv3,tv4);
            countDownTimer.start();
        }else {
            llCountDown.setVisibility(View.GONE);
        }

        // Checked after the countdown block, so an auto-cancelled order hides the countdown and
        // the state list even if its state is "created", and shows the cancellation date instead.
        if (orderStatusVO.isAutoCanceled()){
            llCountDown.setVisibility(View.GONE);
            rvOrderStatus.setVisibility(View.GONE);
            tvTimerCancel.setVisibility(View.VISIBLE);
            tvTimerCancel.setText("该订单已取消 "+orderStatusVO.getCurrStateChangeDate());
        }else {
            tvTimerCancel.setVisibility(View.GONE);
        }


    }

    public void readOrderId() {

        orderId = getIntent().getStringExtra("orderId");
    }


    /**
     * 读取未读消息数量
     */
    @Override
    protected void onResume() {
        super.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(OrderStatusActivity.this);

        // Any nonzero count shows the dot; zero hides it.
        if (unReadMsgCount != 0){
            ivMoreDian.setVisibility(View.VISIBLE);
        }else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {

        // A new popup is built on each tap with this activity as its click listener, and it is
        // stored in popupWindow so onClick can dismiss it.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this,unReadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    private PopupWindow popupWindow;
    @Override
    public void onClick(View v) {

        // Popup items other than chat and call fall through to the dismiss below, so any tap
        // inside the popup closes it.
        switch (v.getId()){

            case R.id.ll_popup_online:
                //启动一个会话
                ChatStartHelper.toChat(this);
                break;

            case R.id.ll_popup_call:
                //拨打电话
                PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
                break;
        }

        popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the status request so neither updates views after the activity
        // is destroyed.
        if (countDownTimer!=null)
            countDownTimer.cancel();
        if (statusSubscription != null) {
            statusSubscription.unsubscribe();
        }
    }
}
