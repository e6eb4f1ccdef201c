/*
 * Shows flight ticket orders in four tabs: all, paid, waiting for payment, and refund or change.
 * Each tab has its own list, adapter, page counter, refresh layout, and loading, failed and empty
 * overlays. onResume resets every page counter to 0 and sends one loadOrders request per status.
 * loadOrders runs the request on the IO scheduler and handles the result on the main thread, where
 * the status string picks the tab to update. A non-empty response appends to that tab's list and
 * moves its page counter on, so the next load-more asks for the following page. Tapping a row
 * opens the detail screen, and the pay button goes through payOrder to the payment screen.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.PlaneOrderListVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.plane.PlaneTicketBookActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机票订单列表页
 */
public class TicketPlaneOrderListAcitivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields from here through rvRefund are filled by ButterKnife.bind in onCreate, so nothing
     * that touches them may run before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.activity_ticket_order_list)
    RelativeLayout activityTicketOrderList;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_paied)
    TextView tvPaied;
    @BindView(R.id.tv_unpaied)
    TextView tvUnpaied;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_paied)
    LinearLayout llPaied;
    @BindView(R.id.ll_unpaied)
    LinearLayout llUnpaied;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.view_ground)
    View viewGround;
    @BindView(R.id.line_all)
    View lineAll;
    @BindView(R.id.line_paied)
    View linePaied;
    @BindView(R.id.line_unpaied)
    View lineUnpaied;
    @BindView(R.id.line_refund)
    View lineRefund;
    /**
     * These loading overlays cover a tab only while its first page (page 0) is loading; later
     * pages show progress through the refresh footer instead.
     */
    @BindView(R.id.loadingLayout_all)
    RelativeLayout loadingLayoutAll;
    @BindView(R.id.loadingLayout_paied)
    RelativeLayout loadingLayoutPaied;
    @BindView(R.id.loadingLayout_unpaied)
    RelativeLayout loadingLayoutUnpaied;
    @BindView(R.id.loadingLayout_refund)
    RelativeLayout loadingLayoutRefund;
    /**
     * A failed overlay is shown only after a page-0 request fails, and clicking it sends the
     * request again through onViewClicked.
     */
    @BindView(R.id.rl_loading_failed_all)
    RelativeLayout rlLoadingFailedAll;
    @BindView(R.id.rl_loading_failed_paied)
    RelativeLayout rlLoadingFailedPaied;
    @BindView(R.id.rl_loading_failed_unpaied)
    RelativeLayout rlLoadingFailedUnpaied;
    @BindView(R.id.rl_loading_failed_refund)
    RelativeLayout rlLoadingFailedRefund;
    /**
     * A no-data overlay is shown when page 0 comes back empty, and clicking it opens the booking
     * screen.
     */
    @BindView(R.id.rl_no_data_all)
    RelativeLayout rlNoDataAll;
    @BindView(R.id.rl_no_data_paied)
    RelativeLayout rlNoDataPaied;
    @BindView(R.id.rl_no_data_unpaied)
    RelativeLayout rlNoDataUnpaied;
    @BindView(R.id.rl_no_data_refund)
    RelativeLayout rlNoDataRefund;
    /**
     * Only the selected tab's refresh layout is visible; the header tab clicks switch between
     * them.
     */
    @BindView(R.id.trl_all)
    TwinklingRefreshLayout trlAll;
    @BindView(R.id.trl_paied)
    TwinklingRefreshLayout trlPaied;
    @BindView(R.id.trl_unpaied)
    TwinklingRefreshLayout trlUnpaied;
    @BindView(R.id.trl_refund)
    TwinklingRefreshLayout trlRefund;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.rv_paied)
    RecyclerView rvPaied;
    @BindView(R.id.rv_unpaied)
    RecyclerView rvUnpaied;
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;

    /**
     * Because the all-orders filter is null, every callback in loadOrders tests it first with ==
     * before calling equals on the status. This order keeps equals from being called on null.
     */
    private static final String STATUS_ALL = null; // 全部
    private static final String STATUS_WAIT_PAY = "wait_pay"; // 待支付
    private static final String STATUS_EFFECTIVE = "effective"; // 已支付
    private static final String STATUS_REFUND = "refund"; // 退改签

    /**
     * Each list backs the adapter built for it in its init method. It is changed only in
     * loadOrders.onNext: cleared on a non-empty page-0 response, then extended with the new rows.
     */
    List<PlaneOrderListVO.ContentBean> listAll = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listPaied = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listUnpaied = new ArrayList<>();
    List<PlaneOrderListVO.ContentBean> listRefund = new ArrayList<>();

    /**
     * Raw CommonAdapter references, assigned in initAllList, initPaiedList, initUnpaiedList and
     * initRefundList.
     */
    CommonAdapter adapterAll,adapterPaied,adapterUnpaied,adapterRefund;

    /**
     * Read on each onResume. It drives the dot on the more button and is passed to the popup built
     * when more is clicked.
     */
    private int unReadMsgCount;
    /**
     * Built fresh on each more click and dismissed in onClick.
     */
    private PopupWindow popupWindow;
    /**
     * Set only at declaration and read only in initView, so the more button's visibility depends
     * on this initial value.
     */
    private boolean showMore = true;

    /**
     * Starts as null, which equals STATUS_ALL and so matches the all tab that starts selected.
     * Only the header tab clicks change it, and the retry clicks read it.
     */
    private String currentStatus;

    /**
     * Each counter holds the next page to request for its tab. It is reset to 0 on resume and
     * pull-to-refresh, and it goes up by one only when a response brings rows.
     */
    private int pageAll = 0;
    private int pagePaied = 0;
    private int pageUnpaied = 0;
    private int pageRefund = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // because initView uses the bound views.
        setContentView(R.layout.activity_ticket_order_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the counters back to 0 makes the four loads below replace each tab's rows
        // instead of appending to what an earlier visit loaded.
        pageAll = 0;
        pagePaied = 0;
        pageUnpaied = 0;
        pageRefund = 0;
        // 加载订单数据
        loadOrders(STATUS_ALL, pageAll);
        loadOrders(STATUS_EFFECTIVE, pagePaied);
        loadOrders(STATUS_WAIT_PAY, pageUnpaied);
        loadOrders(STATUS_REFUND, pageRefund);

        // 判断是否有未读消息
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The dot on the more button shows whenever at least one chat message is unread.
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_all, R.id.ll_paied, R.id.ll_unpaied, R.id.ll_refund,
            R.id.rl_loading_failed_all, R.id.rl_loading_failed_paied, R.id.rl_loading_failed_refund, R.id.rl_loading_failed_unpaied,
            R.id.rl_no_data_all, R.id.rl_no_data_paied, R.id.rl_no_data_unpaied, R.id.rl_no_data_refund,})
    public void onViewClicked(View view) {
        // This handles header navigation, tab switching and the overlay clicks. Popup rows go to
        // onClick instead.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                // The popup gets this activity as its click listener, which routes its rows to
                // onClick. viewGround is passed in as well and shown behind the popup.
                popupWindow = PopupUtils.popupWindowTwo(this, viewGround, this, unReadMsgCount);
                popupWindow.showAsDropDown(llMore);
                viewGround.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_all:
                // Tab switching only changes which refresh layout and underline are visible and
                // updates currentStatus. It starts no request, because onResume has already loaded
                // every tab.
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
            case R.id.ll_paied:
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
            case R.id.ll_unpaied:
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
            // 全部订单加载失败或无数据
            case R.id.rl_loading_failed_all:
                // The retry uses the selected status with this tab's counter. The failed overlay
                // appears only after a page-0 failure, and a failure does not change the counter.
                loadOrders(currentStatus, pageAll);
                break;
            case R.id.rl_no_data_all:
                // An empty tab sends the user to the booking screen. The other three empty
                // overlays below do the same.
                Intent intent = new Intent();
                intent.setClass(this, PlaneTicketBookActivity.class);
                this.startActivity(intent);
                break;
            // 已支付订单加载失败或无数据
            case R.id.rl_loading_failed_paied:
                loadOrders(currentStatus, pagePaied);
                break;
            case R.id.rl_no_data_paied:
                Intent intentPaied = new Intent();
                intentPaied.setClass(this, PlaneTicketBookActivity.class);
                this.startActivity(intentPaied);
                break;
            // 待支付订单加载失败或无数据
            case R.id.rl_loading_failed_unpaied:
                loadOrders(currentStatus, pageUnpaied);
                break;
            case R.id.rl_no_data_unpaied:
                Intent intentUnPaied = new Intent();
                intentUnPaied.setClass(this, PlaneTicketBookActivity.class);
                this.startActivity(intentUnPaied);
                break;
            // 退改签订单加载失败或无数据
            case R.id.rl_loading_failed_refund:
                loadOrders(currentStatus, pageRefund);
                break;
            case R.id.rl_no_data_refund:
                Intent intentRefund = new Intent();
                intentRefund.setClass(this, PlaneTicketBookActivity.class);
                this.startActivity(intentRefund);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the popup built in onViewClicked. After the switch the popup is
        // dismissed, whichever view was clicked.
        switch (v.getId()) {
            case R.id.ll_popup_call: //拨打电话
                // Opens the phone dialog helper with this fixed number string.
                PhoneCallUtil.doPhoneDialog(this, "0000-12345678");
                break;
            case R.id.ll_popup_online: //在线客服
                ChatStartHelper.toChat(this);
                break;
        }
        popupWindow.dismiss();
    }

    private void initView() {
        // The status bar is set and the title filled before the four tabs are built.
        setStatusBar();
        tvTitle.setText("我的订单");
        if (showMore) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }

        // 初始化列表数据和页面
        initAllList();
        // Each init method sets up one tab in the same way; they differ only in the list, adapter,
        // views and status they use.
        initPaiedList();
        initUnpaiedList();
        initRefundList();
    }

    /**
     * 全部订单页面
     */
    private void initAllList() {
        // A vertical linear layout puts one order per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAll.setLayoutManager(layoutManager);
        // listAll is handed to the adapter here. Later onNext changes listAll and then calls
        // notifyDataSetChanged, so rows are drawn from what listAll holds at that moment.
        adapterAll = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listAll, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder holder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(holder, item, position);
            }
        };
        rvAll.setAdapter(adapterAll);
        adapterAll.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The click reads listAll at the clicked position, so the list must still match what
            // the adapter last drew.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到订单详情页
                openOrderDetail(listAll.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        // The pull-down header uses the app's primary colour.
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlAll.setHeaderView(headerView);
        // 加载更多布局
        NewLoadingView loadingView = new NewLoadingView(this);
        // The footer fills the width and is 150 pixels tall.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        // 自定义加载中的布局
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent means the root layout params in layout_footer are not
        // applied; the view sits inside loadingView, whose size is set above.
        View view = inflater.inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trlAll.setBottomView(loadingView);
        // The header may be pulled up to 140 before refreshing, float refresh is on, and pulling
        // up at the bottom triggers onLoadMore.
        trlAll.setMaxHeadHeight(140);
        trlAll.setFloatRefresh(true);
        trlAll.setEnableLoadmore(true);
        trlAll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 0 makes the response clear listAll before adding rows, so a refresh
                // replaces the list instead of adding to it.
                pageAll = 0;
                loadOrders(STATUS_ALL, pageAll);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageAll already points past the last page loaded. For example, after pages 0 and
                // 1 it is 2, so page 2 is requested; if that page is empty, a toast shows and
                // pageAll stays 2.
                loadOrders(STATUS_ALL, pageAll);
            }
        });
    }

    /**
     * 已支付页面
     */
    private void initPaiedList() {
        // This is the same setup as the all tab, bound to listPaied, adapterPaied and the paid
        // views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPaied.setLayoutManager(layoutManager);
        adapterPaied = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listPaied, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder holder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(holder, item, position);
            }
        };
        rvPaied.setAdapter(adapterPaied);
        adapterPaied.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到订单详情页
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
        // 加载更多布局
        NewLoadingView loadingView = new NewLoadingView(this);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        // 自定义加载中的布局
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trlPaied.setBottomView(loadingView);
        trlPaied.setMaxHeadHeight(140);
        trlPaied.setFloatRefresh(true);
        trlPaied.setEnableLoadmore(true);
        trlPaied.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This refresh restarts at page 0 so the paid list is replaced.
                pagePaied = 0;
                loadOrders(STATUS_EFFECTIVE, pagePaied);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more requests the page that pagePaied points to, which is one past the last
                // non-empty page.
                loadOrders(STATUS_EFFECTIVE, pagePaied);
            }
        });
    }

    /**
     * 未支付页面
     */
    private void initUnpaiedList() {
        // This is the same setup as the all tab, bound to listUnpaied, adapterUnpaied and the
        // waiting views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUnpaied.setLayoutManager(layoutManager);
        adapterUnpaied = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listUnpaied, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder holder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(holder, item, position);
            }
        };
        rvUnpaied.setAdapter(adapterUnpaied);
        adapterUnpaied.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到订单详情页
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
        // 加载更多布局
        NewLoadingView loadingView = new NewLoadingView(this);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        // 自定义加载中的布局
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trlUnpaied.setBottomView(loadingView);
        trlUnpaied.setMaxHeadHeight(140);
        trlUnpaied.setFloatRefresh(true);
        trlUnpaied.setEnableLoadmore(true);
        trlUnpaied.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This refresh restarts at page 0 so the waiting list is replaced.
                pageUnpaied = 0;
                loadOrders(STATUS_WAIT_PAY, pageUnpaied);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more requests the page that pageUnpaied points to, one past the last
                // non-empty page.
                loadOrders(STATUS_WAIT_PAY, pageUnpaied);
            }
        });
    }

    /**
     * 退改签页面
     */
    private void initRefundList() {
        // This is the same setup as the all tab, bound to listRefund, adapterRefund and the refund
        // views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRefund.setLayoutManager(layoutManager);
        adapterRefund = new CommonAdapter<PlaneOrderListVO.ContentBean>(this, listRefund, R.layout.item_ticket_order_list) {
            @Override
            protected void convert(ViewHolder holder, PlaneOrderListVO.ContentBean item, int position) {
                bindOrderItem(holder, item, position);
            }
        };
        rvRefund.setAdapter(adapterRefund);
        adapterRefund.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转到订单详情页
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
        // 加载更多布局
        NewLoadingView loadingView = new NewLoadingView(this);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        // 自定义加载中的布局
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trlRefund.setBottomView(loadingView);
        trlRefund.setMaxHeadHeight(140);
        trlRefund.setFloatRefresh(true);
        trlRefund.setEnableLoadmore(true);
        trlRefund.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This refresh restarts at page 0 so the refund list is replaced.
                pageRefund = 0;
                loadOrders(STATUS_REFUND, pageRefund);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more requests the page that pageRefund points to, one past the last
                // non-empty page.
                loadOrders(STATUS_REFUND, pageRefund);
            }
        });
    }

    /**
     * 绑定机票订单列表项
     */
    private void bindOrderItem(ViewHolder holder, final PlaneOrderListVO.ContentBean item, int position) {
        // All four adapters share this method, so one row layout and one set of rules serve every
        // tab.
        holder.setText(R.id.tv_ticket_status, item.getStatusText()); //机票状态
        holder.setText(R.id.tv_org_city, item.getOrgCityName()); //出发城市
        holder.setText(R.id.tv_end_citys, item.getDstCityName()); //到达城市
        // The amount is joined as text after the ¥ sign; a total of 1280 shows as "¥1280".
        holder.setText(R.id.tv_price, "¥" + item.getTotalAmount()); //价格
        // With a departure time of 08:00 and an arrival of 10:30, the line reads as the date, a
        // space, then "08:00-10:30".
        holder.setText(R.id.tv_date, item.getDepDate() + " " + item.getDepTime() + "-" + item.getArriTime()); //机票时间
        // The airline name and flight number are joined with no separator.
        holder.setText(R.id.tv_company, item.getAirlineName() + item.getFlightNo()); //航空公司和航班号
        // The pay button shows only when the status text is exactly 待支付. Because the constant is
        // on the left, a null status text just hides the button.
        if ("待支付".equals(item.getStatusText())) {
            holder.getView(R.id.btn_to_pay).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.btn_to_pay).setVisibility(View.GONE);
        }
        holder.getView(R.id.btn_to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind because view holders are recycled. The
                // final item makes the button pay for the order bound at this moment, not an earlier
                // one.
                payOrder(String.valueOf(item.getId()));
            }
        });
    }

    /**
     * 打开订单详情页
     */
    private void openOrderDetail(PlaneOrderListVO.ContentBean resultsBean) {
        // The detail screen receives the order id as a string under the "orderId" key.
        Intent intent = new Intent();
        intent.setClass(this, TicketPlaneOrderDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("orderId", String.valueOf(resultsBean.getId()));
        intent.putExtras(b);
        this.startActivity(intent);
    }

    /**
     * 加载数据
     */
    private void loadOrders(final String status, final int page) {
        // The same method serves first loads, refreshes, load-more and retries. page picks the
        // server page, and page 0 also decides whether the list is cleared and which overlays
        // appear.
        HttpHelper.getInstance().getTicketApi().getPlaneOrderList(status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // onStart hides the failed and empty overlays for the matching tab. It
                        // shows the full-screen loading overlay only for page 0, so load-more
                        // keeps the current rows visible.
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

                    @Override
                    public void onFinish() {
                        // Ends the pull-down or pull-up animation of the tab that made the
                        // request.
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

                    @Override
                    public void onNext(Object object) {
                        // The result is cast to PlaneOrderListVO. Null, a missing content list and
                        // an empty content list are all treated as no data.
                        PlaneOrderListVO orList = (PlaneOrderListVO)object;
                        if (orList != null && orList.getContent() != null && orList.getContent().size() > 0) {
                            if (status == STATUS_ALL) {
                                rlLoadingFailedAll.setVisibility(View.GONE);
                                rlNoDataAll.setVisibility(View.GONE);
                                loadingLayoutAll.setVisibility(View.GONE);
                                rvAll.setVisibility(View.VISIBLE);
                                // Only a first-page response clears the list. Later pages are
                                // appended, so page 0 with 10 rows then page 1 with 10 rows leaves
                                // 20 rows.
                                if (page == 0) {
                                    listAll.clear();
                                }
                                listAll.addAll(orList.getContent());
                                adapterAll.notifyDataSetChanged();
                                // The counter goes up only here, on rows received, so the next
                                // load-more asks for the following page.
                                pageAll++;
                            } else if (status.equals(STATUS_EFFECTIVE)) {
                                rlLoadingFailedPaied.setVisibility(View.GONE);
                                rlNoDataPaied.setVisibility(View.GONE);
                                loadingLayoutPaied.setVisibility(View.GONE);
                                rvPaied.setVisibility(View.VISIBLE);
                                if (page == 0) {
                                    listPaied.clear();
                                }
                                listPaied.addAll(orList.getContent());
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
                                listUnpaied.addAll(orList.getContent());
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
                                listRefund.addAll(orList.getContent());
                                adapterRefund.notifyDataSetChanged();
                                pageRefund++;
                            }
                        } else {
                            // An empty first page shows the no-data overlay. An empty later page
                            // leaves the list and counter as they are and only shows a toast.
                            if (page == 0) {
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
                                ToastHelper.showToastLong(TicketPlaneOrderListAcitivity.this, "没有更多数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(TicketPlaneOrderListAcitivity.this, msg);
                        // The server message is always shown. The failed overlay replaces the list
                        // only when the first page failed; a failed load-more keeps the rows
                        // already on screen.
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
                }));
    }

    /**
     * 订单支付
     */
    private void payOrder(final String orderId) {
        // The pay info is fetched first, and the payment screen opens only if a result comes back.
        HttpHelper.getInstance().getTicketApi().getPlaneOrderPayInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        PlaneOrderSubmitVO ord = (PlaneOrderSubmitVO)object;
                        // A null pay info does nothing, so no payment screen opens.
                        if (ord != null) {
                            Intent intent = new Intent();
                            intent.setClass(TicketPlaneOrderListAcitivity.this, TicketPayActivity.class);
                            Bundle b = new Bundle();
                            b.putString("orderId", orderId);
                            // The payment screen gets the order id, the pay info object and a pay
                            // type int of 3.
                            b.putSerializable("orderInfo", ord);
                            b.putInt("paytype", 3);
                            intent.putExtras(b);
                            TicketPlaneOrderListAcitivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onStart() {
                        // A progress dialog blocks the screen from the start of the request until
                        // onFinish dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure shows the server message, and the user stays on the list.
                        ToastHelper.showToastLong(TicketPlaneOrderListAcitivity.this, msg);
                    }
                }));
    }
}
