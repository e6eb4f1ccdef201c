/*
 * Shows the user's plane-ticket orders in four tabs: all, paid, awaiting payment and refunded.
 * Each tab has its own RecyclerView, TwinklingRefreshLayout, backing list, page counter, and
 * loading, failed and no-data layouts. Every order-list request goes through loadOrders, whose
 * callbacks pick the tab's views by the status they were called with, so that status is all that
 * ties a response to its tab. onResume resets all four counters to 0 and reloads every tab,
 * pull-down restarts one tab at page 0, and pull-up asks for its next page. Tapping an order opens
 * its detail screen, and the pay button fetches payment info before opening the pay screen.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.adapter.BaseRecyclerAdapter;
import com.melnorio.common.adapter.CommonAdapter;
import com.melnorio.common.adapter.ViewHolder;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpClient;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.PlaneOrderListVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketOrderListAcitivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three strings are passed unchanged as the status argument of getPlaneOrderList, and
     * loadOrders compares the same constants to route each response to the matching tab.
     */
    private static final String STATUS_EFFECTIVE = "effective";//支付成功
    private static final String STATUS_WAIT_PAY = "wait_pay";//待支付
    private static final String STATUS_REFUND = "refund";//退款成功

    /**
     * STATUS_ALL is null, so every routing check in loadOrders tests it with == before trying
     * equals on the other statuses. Calling equals on a null status would throw a
     * NullPointerException, which is why that branch always has to come first.
     */
    private static final String STATUS_ALL = null;//全部

    //结束按钮
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //更多按钮
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    //更多 小红点
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    //全部
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    //待支付
    @BindView(R.id.ll_unpaied)
    LinearLayout llUnpaied;
    //已支付
    @BindView(R.id.ll_paied)
    LinearLayout llPaied;
    //退款
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    //全部tab 线
    @BindView(R.id.line_all)
    View lineAll;
    //待支付tab 线
    @BindView(R.id.line_unpaied)
    View lineUnpaied;
    //已支付tab 线
    @BindView(R.id.line_paied)
    View linePaied;
    //退款tab 线
    @BindView(R.id.line_refund)
    View lineRefund;
    //全部列表
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    //付款列表
    @BindView(R.id.rv_unpaied)
    RecyclerView rvUnpaied;
    //已支付 列表
    @BindView(R.id.rv_paied)
    RecyclerView rvPaied;
    //退款列表
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;

    TextView tvPaied, tvUnpaied, tvRefund;
    @BindView(R.id.tv_now)
    TextView tvNow;
    //遮罩
    @BindView(R.id.view_ground)
    View viewGround;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    /**
     * Each list is handed to its tab's adapter in the init*Tab methods and is what that tab's item
     * click handler indexes by position. loadOrders clears a list only when a page-0 request
     * returns data, and otherwise appends the new page to it.
     */
    List<PlaneOrderListVO.ContentBean> listAll = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listPaied = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listUnpaied = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listRefund = new ArrayList<>();

    //根布局
    @BindView(R.id.activity_ticket_order_list)
    RelativeLayout activityTicketOrderList;
    //更多点击弹框
    private PopupWindow morePopup;
    //是否显示 更多按钮
    private boolean showMore = true;
    //当前需要请求的列表类型
    private String currentStatus = null;
    //分页变量
    private int pageAll = 0, pagePaied = 0, pageUnpaied = 0, pageRefund = 0;
    //adapter
    CommonAdapter adapterAll, adapterPaied, adapterUnpaied, adapterRefund;
    //刷新布局
    @BindView(R.id.trl_all)
    TwinklingRefreshLayout trlAll;
    /**
     * Which of the four refresh layouts is visible is switched in onViewClicked, and loadOrders
     * ends the header and footer animation of whichever one matches the request's status.
     */
    @BindView(R.id.trl_paied)
    TwinklingRefreshLayout trlPaied;
    @BindView(R.id.trl_unpaied)
    TwinklingRefreshLayout trlUnpaied;
    @BindView(R.id.trl_refund)
    TwinklingRefreshLayout trlRefund;
    //加载loading
    @BindView(R.id.loadingLayout_all)
    RelativeLayout loadingLayoutAll;
    @BindView(R.id.loadingLayout_paied)
    RelativeLayout loadingLayoutPaied;
    @BindView(R.id.loadingLayout_unpaied)
    RelativeLayout loadingLayoutUnpaied;
    @BindView(R.id.loadingLayout_refund)
    RelativeLayout loadingLayoutRefund;
    //加载失败展示界面
    @BindView(R.id.rl_loading_failed_all)
    RelativeLayout rlLoadingFailedAll;
    @BindView(R.id.rl_loading_failed_paied)
    RelativeLayout rlLoadingFailedPaied;
    @BindView(R.id.rl_loading_failed_unpaied)
    RelativeLayout rlLoadingFailedUnpaied;
    @BindView(R.id.rl_loading_failed_refund)
    RelativeLayout rlLoadingFailedRefund;
    //展示NO DATA 页面
    @BindView(R.id.rl_no_data_all)
    RelativeLayout rlNoDataAll;
    @BindView(R.id.rl_no_data_paied)
    RelativeLayout rlNoDataPaied;
    @BindView(R.id.rl_no_data_unpaied)
    RelativeLayout rlNoDataUnpaied;
    @BindView(R.id.rl_no_data_refund)
    RelativeLayout rlNoDataRefund;

    //未读消息数量
    private int unReadMsgCount;

    /**
     * ButterKnife.bind must run before initViews, because initViews and the tab setup methods all
     * use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_list);
        ButterKnife.bind(this);
        //初始化view
        initViews();
    }

    /**
     * Runs on first start and each time the screen comes back, for example after paying or viewing
     * an order. All four counters go back to 0, so each successful response replaces its tab's
     * list instead of appending to it. All four tabs are requested at once, whichever one is
     * showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //初始化分页
        pageAll = 0;
        pagePaied = 0;
        pageUnpaied = 0;
        pageRefund = 0;
        //获取各种状态列表
        loadOrders(STATUS_ALL, pageAll);
        loadOrders(STATUS_EFFECTIVE, pagePaied);
        loadOrders(STATUS_WAIT_PAY, pageUnpaied);
        loadOrders(STATUS_REFUND, pageRefund);
        //获取客服未读消息数量
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The unread count is kept in a field because the more-popup built in onViewClicked
        // receives it as well.
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the title bar, the four tab headers and the four load-failed layouts. Each tab
     * header shows only its own refresh layout and underline and records its status in
     * currentStatus.
     */
    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_all, R.id.ll_unpaied, R.id.ll_paied, R.id.ll_refund, R.id.rl_loading_failed_all, R.id.rl_loading_failed_paied, R.id.rl_loading_failed_refund, R.id.rl_loading_failed_unpaied})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://退出
                finish();
                break;
            // The popup gets this activity as its click listener, so its items are handled in
            // onClick below. viewGround, the mask, is shown here and is also passed to the popup
            // builder.
            case R.id.ll_more:
                morePopup = PopupUtils.popupWindowTwo(TicketOrderListAcitivity.this, viewGround, this, unReadMsgCount);
                morePopup.showAsDropDown(llMore);
                viewGround.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_all://显示全部
                trlAll.setVisibility(View.VISIBLE);
                trlPaied.setVisibility(View.GONE);
                trlUnpaied.setVisibility(View.GONE);
                trlRefund.setVisibility(View.GONE);
                lineAll.setVisibility(View.VISIBLE);
                linePaied.setVisibility(View.GONE);
                lineUnpaied.setVisibility(View.GONE);
                lineRefund.setVisibility(View.GONE);
                currentStatus = STATUS_ALL;
                break;
            case R.id.ll_paied://显示已支付
                trlAll.setVisibility(View.GONE);
                trlPaied.setVisibility(View.VISIBLE);
                trlUnpaied.setVisibility(View.GONE);
                trlRefund.setVisibility(View.GONE);
                lineAll.setVisibility(View.GONE);
                linePaied.setVisibility(View.VISIBLE);
                lineUnpaied.setVisibility(View.GONE);
                lineRefund.setVisibility(View.GONE);
                currentStatus = STATUS_EFFECTIVE;
                break;
            case R.id.ll_unpaied://显示待支付
                trlAll.setVisibility(View.GONE);
                trlPaied.setVisibility(View.GONE);
                trlUnpaied.setVisibility(View.VISIBLE);
                trlRefund.setVisibility(View.GONE);
                lineAll.setVisibility(View.GONE);
                linePaied.setVisibility(View.GONE);
                lineUnpaied.setVisibility(View.VISIBLE);
                lineRefund.setVisibility(View.GONE);
                currentStatus = STATUS_WAIT_PAY;
                break;
            case R.id.ll_refund:
                trlAll.setVisibility(View.GONE);
                trlPaied.setVisibility(View.GONE);
                trlUnpaied.setVisibility(View.GONE);
                trlRefund.setVisibility(View.VISIBLE);
                lineAll.setVisibility(View.GONE);
                linePaied.setVisibility(View.GONE);
                lineUnpaied.setVisibility(View.GONE);
                lineRefund.setVisibility(View.VISIBLE);
                currentStatus = STATUS_REFUND;
                break;
            // The retry layouts reload the status in currentStatus, using the page counter of the
            // tab whose failure layout was tapped. A load-failed layout is shown only after a
            // failed page-0 request, and failures never advance a counter.
            case R.id.rl_loading_failed_all:
                loadOrders(currentStatus, pageAll);
                break;
            case R.id.rl_loading_failed_paied:
                loadOrders(currentStatus, pagePaied);
                break;
            case R.id.rl_loading_failed_refund:
                loadOrders(currentStatus, pageRefund);
                break;
            case R.id.rl_loading_failed_unpaied:
                loadOrders(currentStatus, pageUnpaied);
                break;
        }
    }

    /**
     * Click listener for the more-popup's items. In the shown code this activity is passed as a
     * listener only to PopupUtils.popupWindowTwo in onViewClicked, so morePopup has already been
     * assigned when these clicks arrive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(TicketOrderListAcitivity.this, "400-0000-000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
        }
        // The popup is dismissed for any click it delivers, after the call or chat action has
        // started.
        morePopup.dismiss();
    }

    /**
     * @function 初始化View (包括四个 RefreshLayout)
     */
    private void initViews() {
        // showMore is only set at its declaration, where it is true, so the more button shows
        // unless that value is changed. The four tab setups that follow are independent of each
        // other and can run in any order.
        setStatusBar();
        tvTitle.setText("我的订单");
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }
        initAllTab();
        initPaiedTab();
        initUnpaiedTab();
        initRefundTab();
    }

    /**
     * @function 绑定全部动态列表
     */
    private void initAllTab() {

        // Wires the all-orders tab: a vertical list, an adapter over listAll, an item click that
        // opens the order detail, and a refresh layout with a progress header and a custom footer.
        // The other three tab setups repeat this with their own list, counter and status.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAll.setLayoutManager(linearLayoutManager);
        // Every tab uses the same item layout and hands binding to bindOrderItem, so a change to
        // an order row applies to all four tabs.
        adapterAll = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listAll, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(viewHolder, item, position);
            }
        };
        rvAll.setAdapter(adapterAll);
        // The position comes from the adapter and indexes listAll directly. This holds as long as
        // the adapter is built over the same list.
        adapterAll.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openOrderDetail(listAll.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // The header colour comes from the app's primary colour resource and is set again in each
        // tab.
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlAll.setHeaderView(headerView);

        NewLoadingView bottomView = new NewLoadingView(this);
        // The footer height is a fixed 150 pixels, the same in all four tabs.
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        //讲自定义的bottomview添加到refreshlayout
        trlAll.setBottomView(bottomView);

        // The header height limit, float refresh and load-more switch are set the same way for all
        // four tabs.
        trlAll.setMaxHeadHeight(140);
        //启动悬浮效果
        trlAll.setFloatRefresh(true);
        //启动上拉加载
        trlAll.setEnableLoadmore(true);

        // onRefresh() restarts the tab at page 0. onLoadMore() requests the page in pageAll, which already points
        // past the last loaded page. For example, after two successful loads pageAll is 2, so onLoadMore()
        // requests page 2.
        trlAll.setOnRefreshListener(new RefreshListenerAdapter() {
            // Setting pageAll to 0 before the request makes a successful response clear listAll
            // first, so a refresh replaces the list instead of adding to it.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageAll = 0;
                loadOrders(STATUS_ALL, pageAll);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(STATUS_ALL, pageAll);
            }
        });
    }

    /**
     * @function 绑定 已支付动态列表
     */
    private void initPaiedTab() {
        // Same wiring as initAllTab, for paid orders: listPaied and adapterPaied, pagePaied as the
        // counter, and STATUS_EFFECTIVE as the status sent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPaied.setLayoutManager(linearLayoutManager);
        adapterPaied = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listPaied, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(viewHolder, item, position);
            }
        };
        rvPaied.setAdapter(adapterPaied);
        adapterPaied.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openOrderDetail(listPaied.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlPaied.setHeaderView(headerView);

        NewLoadingView bottomView = new NewLoadingView(this);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        //讲自定义的bottomview添加到refreshlayout
        trlPaied.setBottomView(bottomView);

        trlPaied.setMaxHeadHeight(140);
        //启动悬浮效果
        trlPaied.setFloatRefresh(true);
        //启动上拉加载
        trlPaied.setEnableLoadmore(true);

        // Refresh resets pagePaied to 0 so the response replaces listPaied, while load-more sends
        // the current pagePaied so the response is appended.
        trlPaied.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pagePaied = 0;
                loadOrders(STATUS_EFFECTIVE, pagePaied);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(STATUS_EFFECTIVE, pagePaied);
            }
        });

    }

    /**
     * @function 绑定 待付款订单动态列表
     */
    private void initUnpaiedTab() {
        // Same wiring as initAllTab, for orders awaiting payment: listUnpaied and adapterUnpaied,
        // pageUnpaied as the counter, and STATUS_WAIT_PAY as the status sent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnpaied.setLayoutManager(linearLayoutManager);
        adapterUnpaied = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listUnpaied, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(viewHolder, item, position);
            }
        };
        rvUnpaied.setAdapter(adapterUnpaied);
        adapterUnpaied.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openOrderDetail(listUnpaied.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlUnpaied.setHeaderView(headerView);

        NewLoadingView bottomView = new NewLoadingView(this);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        //讲自定义的bottomview添加到refreshlayout
        trlUnpaied.setBottomView(bottomView);

        trlUnpaied.setMaxHeadHeight(140);
        //启动悬浮效果
        trlUnpaied.setFloatRefresh(true);
        //启动上拉加载
        trlUnpaied.setEnableLoadmore(true);

        // Refresh restarts at page 0 and replaces listUnpaied, while load-more sends the current
        // pageUnpaied and appends.
        trlUnpaied.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageUnpaied = 0;
                loadOrders(STATUS_WAIT_PAY, pageUnpaied);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(STATUS_WAIT_PAY, pageUnpaied);
            }
        });
    }

    /**
     * 绑定 退款订单列表
     */
    private void initRefundTab() {
        // Same wiring as initAllTab, for refunded orders: listRefund and adapterRefund, pageRefund
        // as the counter, and STATUS_REFUND as the status sent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRefund.setLayoutManager(linearLayoutManager);
        adapterRefund = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listRefund, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(viewHolder, item, position);
            }
        };
        rvRefund.setAdapter(adapterRefund);
        adapterRefund.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openOrderDetail(listRefund.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlRefund.setHeaderView(headerView);

        NewLoadingView bottomView = new NewLoadingView(this);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        //讲自定义的bottomview添加到refreshlayout
        trlRefund.setBottomView(bottomView);

        trlRefund.setMaxHeadHeight(140);
        //启动悬浮效果
        trlRefund.setFloatRefresh(true);
        //启动上拉加载
        trlRefund.setEnableLoadmore(true);

        // Refresh restarts at page 0 and replaces listRefund, while load-more sends the current
        // pageRefund and appends.
        trlRefund.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageRefund = 0;
                loadOrders(STATUS_REFUND, pageRefund);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(STATUS_REFUND, pageRefund);
            }
        });
    }

    /**
     * @param viewHolder item 的 viewHolder
     * @param item       绑定数据
     * @param position   列表对应数据的 position
     *                   介绍: 绑定 订单列表数据到各个 rv的item
     */
    private void bindOrderItem(ViewHolder viewHolder, final PlaneOrderListVO.ContentBean item, int position) {
        // Row texts are built by plain concatenation. For example, an amount of 980 shows as
        // "¥980", and the airline name runs straight into the flight number with no separator
        // between them.
        viewHolder.setText(R.id.tv_ticket_status, item.getStatusText());
        viewHolder.setText(R.id.tv_org_city, item.getOrgCityName());
        viewHolder.setText(R.id.tv_end_citys, item.getDstCityName());
        viewHolder.setText(R.id.tv_price, "¥" + item.getTotalAmount());
        // The date line is the departure date, a space, then departure and arrival time joined by
        // a hyphen. Departure 08:00 and arrival 10:30 give "<date> 08:00-10:30".
        viewHolder.setText(R.id.tv_date, item.getDepDate() + " " + item.getDepTime() + "-" + item.getArriTime());
        viewHolder.setText(R.id.tv_company, item.getAirlineName() + item.getFlightNo());

        //是否显示去支付按钮
        if ("待支付".equals(item.getStatusText())) {
            // The pay button is shown by matching the display text against the literal "待支付", not
            // by the status constants, so it depends on the exact text the server returns.
            viewHolder.getView(R.id.btn_to_pay).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.btn_to_pay).setVisibility(View.GONE);
        }
        // The listener is set on every bind, visible button or not. Recycled rows therefore always
        // pay for the item bound last, which the final item parameter captures.
        viewHolder.getView(R.id.btn_to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payOrder(String.valueOf(item.getId()));
            }
        });

    }

    /**
     * @param item 点击对应 item 的 bean
     *             介绍: 点击订单列表跳转到订单详情界面 TicketOrderDetailActivity
     */
    private void openOrderDetail(PlaneOrderListVO.ContentBean item) {
        // Only the order id is passed, as a String under the key "orderId". The detail screen gets
        // everything else about the order from that id.
        Intent intent = new Intent();
        intent.setClass(TicketOrderListAcitivity.this, TicketOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", String.valueOf(item.getId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param status 请求的订单状态
     * @param page   请求的当前页面 page
     *               description: 请求 订单列表数据的方法
     *               请求成功 直接将数据存到 各个状态的 add(list) data
     */
    private void loadOrders(final String status, final int page) {
        // Requests one page of orders for the given status on the IO scheduler and delivers the
        // callbacks on the main thread, since they change views. status and page are captured as
        // finals, so each callback updates the tab that made the request even if the user has
        // switched tabs since.
        HttpClient.getInstance().getPlaneApi().getPlaneOrderList(status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        // The response object is cast to PlaneOrderListVO and handed to onSuccess,
                        // so this request expects that type from getPlaneOrderList.
                        onSuccess((PlaneOrderListVO) o);
                    }

                    @Override
                    public void onStart() {
                        // The full-screen loading layout appears only for page 0, while load-more
                        // relies on the refresh layout's footer. The failed and no-data layouts
                        // are hidden either way.
                        if (status == STATUS_ALL) {
                            if (page == 0) {
                                loadingLayoutAll.setVisibility(View.VISIBLE);
                            }
                            rlLoadingFailedAll.setVisibility(View.GONE);
                            rlNoDataAll.setVisibility(View.GONE);
                        } else if (status.equals(STATUS_EFFECTIVE)) {
                            if (page == 0) {
                                loadingLayoutPaied.setVisibility(View.VISIBLE);
                            }
                            rlLoadingFailedPaied.setVisibility(View.GONE);
                            rlNoDataPaied.setVisibility(View.GONE);
                        } else if (status.equals(STATUS_WAIT_PAY)) {
                            if (page == 0) {
                                loadingLayoutUnpaied.setVisibility(View.VISIBLE);
                            }
                            rlLoadingFailedUnpaied.setVisibility(View.GONE);
                            rlNoDataUnpaied.setVisibility(View.GONE);
                        } else if (status.equals(STATUS_REFUND)) {
                            if (page == 0) {
                                loadingLayoutRefund.setVisibility(View.VISIBLE);
                            }
                            rlLoadingFailedRefund.setVisibility(View.GONE);
                            rlNoDataRefund.setVisibility(View.GONE);
                        }

                    }

                    public void onSuccess(PlaneOrderListVO data) {
                        //请求的内容不为空 并且加载到的数据不为空
                        if (data != null && data.getContent() != null && data.getContent().size() > 0) {
                            // With content present, the tab's loading, failed and no-data layouts
                            // are hidden and its list made visible. The data is then merged into
                            // the tab's list.
                            if (status == STATUS_ALL) {
                                rlLoadingFailedAll.setVisibility(View.GONE);
                                rlNoDataAll.setVisibility(View.GONE);
                                loadingLayoutAll.setVisibility(View.GONE);
                                rvAll.setVisibility(View.VISIBLE);
                                // Page 0 means an initial load or a refresh, so old rows are
                                // dropped before the new page is added.
                                if (page == 0) {
                                    listAll.clear();
                                }
                                listAll.addAll(data.getContent());
                                adapterAll.notifyDataSetChanged();
                                // The counter rises only after a non-empty page has been added.
                                // For example, after pages 0 and 1 arrive pageAll is 2, and a
                                // failed or empty response leaves it unchanged.
                                pageAll++;
                            } else if (status.equals(STATUS_EFFECTIVE)) {
                                rlLoadingFailedPaied.setVisibility(View.GONE);
                                rlNoDataPaied.setVisibility(View.GONE);
                                loadingLayoutPaied.setVisibility(View.GONE);
                                rvPaied.setVisibility(View.VISIBLE);

                                if (page == 0) {
                                    listPaied.clear();
                                }
                                listPaied.addAll(data.getContent());
                                adapterPaied.notifyDataSetChanged();
                                pagePaied++;
                            } else if (status.equals(STATUS_WAIT_PAY)) {
                                rlLoadingFailedUnpaied.setVisibility(View.GONE);
                                rlNoDataUnpaied.setVisibility(View.GONE);
                                loadingLayoutUnpaied.setVisibility(View.GONE);
                                rvUnpaied.setVisibility(View.VISIBLE);
                                if (page == 0) {
                                    listUnpaied.clear();
                                }
                                listUnpaied.addAll(data.getContent());
                                adapterUnpaied.notifyDataSetChanged();
                                pageUnpaied++;
                            } else if (status.equals(STATUS_REFUND)) {
                                rlLoadingFailedRefund.setVisibility(View.GONE);
                                rlNoDataRefund.setVisibility(View.GONE);
                                loadingLayoutRefund.setVisibility(View.GONE);
                                rvRefund.setVisibility(View.VISIBLE);
                                if (page == 0) {
                                    listRefund.clear();
                                }
                                listRefund.addAll(data.getContent());
                                adapterRefund.notifyDataSetChanged();
                                pageRefund++;
                            }
                            //如果没数据
                        } else {
                            // An empty or null result on page 0 shows the tab's no-data layout and
                            // hides its RecyclerView, leaving the tab's list as it was. On a later
                            // page it only shows a toast.
                            if (page == 0) {
                                //显示空界面
                                if (status == STATUS_ALL) {
                                    rlLoadingFailedAll.setVisibility(View.GONE);
                                    rlNoDataAll.setVisibility(View.VISIBLE);
                                    loadingLayoutAll.setVisibility(View.GONE);
                                    rvAll.setVisibility(View.GONE);
                                } else if (status.equals(STATUS_EFFECTIVE)) {
                                    rlLoadingFailedPaied.setVisibility(View.GONE);
                                    rlNoDataPaied.setVisibility(View.VISIBLE);
                                    loadingLayoutPaied.setVisibility(View.GONE);
                                    rvPaied.setVisibility(View.GONE);

                                } else if (status.equals(STATUS_WAIT_PAY)) {
                                    rlLoadingFailedUnpaied.setVisibility(View.GONE);
                                    rlNoDataUnpaied.setVisibility(View.VISIBLE);
                                    loadingLayoutUnpaied.setVisibility(View.GONE);
                                    rvUnpaied.setVisibility(View.GONE);

                                } else if (status.equals(STATUS_REFUND)) {
                                    rlLoadingFailedRefund.setVisibility(View.GONE);
                                    rlNoDataRefund.setVisibility(View.VISIBLE);
                                    rvRefund.setVisibility(View.GONE);
                                    loadingLayoutRefund.setVisibility(View.GONE);
                                }
                            } else {
                                ToastHelper.showToastLong(TicketOrderListAcitivity.this, "没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastShort(TicketOrderListAcitivity.this, error);
                        if (page == 0) {
                            if (status == STATUS_ALL) {
                                rlLoadingFailedAll.setVisibility(View.VISIBLE);
                                loadingLayoutAll.setVisibility(View.GONE);
                                rlNoDataAll.setVisibility(View.GONE);
                                rvAll.setVisibility(View.GONE);
                            } else if (status.equals(STATUS_EFFECTIVE)) {
                                rlLoadingFailedPaied.setVisibility(View.VISIBLE);
                                loadingLayoutPaied.setVisibility(View.GONE);
                                rlNoDataPaied.setVisibility(View.GONE);
                                rvPaied.setVisibility(View.GONE);
                            } else if (status.equals(STATUS_WAIT_PAY)) {
                                rlLoadingFailedUnpaied.setVisibility(View.VISIBLE);
                                loadingLayoutUnpaied.setVisibility(View.GONE);
                                rlNoDataUnpaied.setVisibility(View.GONE);
                                rvUnpaied.setVisibility(View.GONE);
                            } else if (status.equals(STATUS_REFUND)) {
                                rlLoadingFailedRefund.setVisibility(View.VISIBLE);
                                loadingLayoutRefund.setVisibility(View.GONE);
                                rlNoDataRefund.setVisibility(View.GONE);
                                rvRefund.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the header and footer animation of the matching tab's refresh
                        // layout, so a pull-down or pull-up spinner stops whatever the outcome of
                        // the request.
                        if (status == STATUS_ALL) {
                            trlAll.finishHeaderAndFooter();
                        } else if (status.equals(STATUS_EFFECTIVE)) {
                            trlPaied.finishHeaderAndFooter();
                        } else if (status.equals(STATUS_WAIT_PAY)) {
                            trlUnpaied.finishHeaderAndFooter();
                        } else if (status.equals(STATUS_REFUND)) {
                            trlRefund.finishHeaderAndFooter();
                        }
                    }
                }));
    }

    /**
     * @param orderId 订单id
     *                点击 订单列表的 去支付 按钮 请求发送一个网络请求返回 PlaneOrderSubmitVO 去 TicketPayActivity 去支付
     */
    private void payOrder(final String orderId) {
        // Fetches payment info for one order while a progress dialog is shown, then opens
        // TicketPayActivity. orderId is the order's id turned into a String in bindOrderItem.
        HttpClient.getInstance().getPlaneApi().getPlaneOrderPayInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((PlaneOrderSubmitVO) o);
                    }

                    @Override
                    public void onStart() {

                        // The progress dialog opened here is closed in onFinish.
                        showProgressDialog();
                    }

                    public void onSuccess(PlaneOrderSubmitVO data) {
                        // A null response opens nothing, so the user stays on the list once the
                        // dialog closes.
                        if (data != null) {
                            Intent intent = new Intent();
                            intent.setClass(TicketOrderListAcitivity.this, TicketPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            bundle.putSerializable("orderInfo", data);
                            // The pay screen receives the same orderId, the PlaneOrderSubmitVO as
                            // a Serializable extra, and a paytype of 3.
                            bundle.putInt("paytype", 3);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastLong(TicketOrderListAcitivity.this, error);
                    }

                    @Override
                    public void onFinish() {

                        dissmissProgressDialog();
                    }
                }));
    }


}
