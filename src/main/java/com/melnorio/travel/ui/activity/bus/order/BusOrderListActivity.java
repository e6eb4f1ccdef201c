/*
 * Shows a user's bus orders in two tabs, ongoing and finished, each a pull-to-refresh list backed
 * by its own order list and page counter. onResume resets both page counters to 0 and calls
 * loadOrders for each tab. loadOrders requests one page for a tab and toggles that tab's loading
 * and failure overlays. showOrders then replaces or appends rows in that tab's list and notifies
 * its adapter. The click handlers switch the visible tab, retry a failed load, or open the bus
 * rental screen from an empty tab.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.VOrderListVO;
import com.melnorio.travel.ui.activity.bus.BusRentActivity;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巴士订单列表页
 */

public class BusOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Header of the ongoing tab; click() recolours its text and shows or hides its underline when
     * the tabs are switched.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line_right)
    View lineRight;

    /**
     * Views for the ongoing tab: the list, the empty-state panel, the refresh wrapper and the
     * failure panel, shown or hidden by click(), loadOrders and showOrders.
     */
    @BindView(R.id.rv_now)
    RecyclerView rvNow;
    @BindView(R.id.rl_no_data_left)
    RelativeLayout rlNoDataLeft;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.trl_now)
    TwinklingRefreshLayout trlNow;
    @BindView(R.id.rl_loading_failed_left)
    RelativeLayout rlLoadingFailedLeft;

    /**
     * Views for the finished tab, mirroring the ongoing tab's views above.
     */
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.loadingBar_right)
    ProgressBar loadingBarRight;
    @BindView(R.id.rl_no_data_right)
    RelativeLayout rlNoDataRight;

    @BindView(R.id.iv_to_product_right)
    ImageView ivToProductRight;
    @BindView(R.id.trl_history)
    TwinklingRefreshLayout trlHistory;
    @BindView(R.id.rl_loading_failed_right)
    RelativeLayout rlLoadingFailedRight;


    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Per-tab loading overlays, shown only while the first page (page 0) of that tab loads and
     * hidden again in onFinish.
     */
    @BindView(R.id.loadingLayout_left)
    RelativeLayout loadingLayoutLeft;
    @BindView(R.id.loadingLayout_right)
    RelativeLayout loadingLayoutRight;
    @BindView(R.id.textView2_right)
    TextView textView2Right;
    /**
     * Each adapter is built over the matching list field below, so showOrders changes those lists
     * in place and then calls notifyDataSetChanged to redraw.
     */
    private CommonAdapter<VOrderListVO.ContentBean> nowAdapter, historyAdapter;
    /**
     * Type codes that loadOrders and showOrders compare against; with any other value loadOrders
     * builds no request and does nothing.
     */
    private int nowType = 1;
    private int historyType = 2;
    private List<VOrderListVO.ContentBean> nowOrders = new ArrayList<>();
    /**
     * Page index sent with the request, starting at 0 for the first page; pull-to-refresh and
     * onResume reset it to 0, and load-more raises it by one before loading.
     */
    private int nowPage = 0;
    private List<VOrderListVO.ContentBean> historyOrders = new ArrayList<>();
    private int historyPage = 0;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and bind must run
     * before initViews because initViews uses those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新加载订单列表
        nowPage = 0;
        historyPage = 0;
        loadOrders(nowType);
        loadOrders(historyType);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //设置状态栏
        setStatusBar();
        //设置标题
        tvTitle.setText("巴士订单");
        //初始化进行中订单列表
        initNowList();
        //初始化历史订单列表
        initHistoryList();
        //默认显示进行中订单列表
        click(findViewById(R.id.ll_left));
    }

    /**
     * 初始化进行中的订单列表
     */
    private void initNowList() {
        rvNow.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter binds each order through bindOrder, using the shared item layout
        // with the vehicle row container shown instead of the single image.
        nowAdapter = new CommonAdapter<VOrderListVO.ContentBean>(this, nowOrders, R.layout.item_rent_order_list) {
            @Override
            protected void convert(ViewHolder holder, VOrderListVO.ContentBean o, int position) {
                //设置数据
                bindOrder(holder, o, position);
            }

            // Builds one vehicle row per bus model, then fills in the order text fields and sets
            // the pay button's visibility and click action.
            protected void bindOrder(ViewHolder holder, final VOrderListVO.ContentBean o, int position) {
                holder.setVisible(R.id.rl_img, false);
                holder.setVisible(R.id.ll_img, true);
                LinearLayout img = (LinearLayout) holder.getView(R.id.ll_img);
                // Holders are recycled, so rows added for an earlier order must be cleared first;
                // without this, vehicle rows would pile up as the user scrolls.
                img.removeAllViews();
                // An order with an empty bus model list gets no vehicle rows.
                for (int index = 0; index < o.getBusModels().size(); index++) {
                    View view = LayoutInflater.from(BusOrderListActivity.this).inflate(R.layout.item_ordercar_list_img, img, false);
                    VOrderListVO.ContentBean.BusModelsBean busModelsBean = o.getBusModels().get(index);
                    Glide.with(BusOrderListActivity.this).load(busModelsBean.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) view.findViewById(R.id.iv));
                    ((TextView) view.findViewById(R.id.tv_name)).setText(busModelsBean.getName());
                    TextView tvBoxName = (TextView) view.findViewById(R.id.tv_box_name);
                    // Joins three model fields with '|', giving text shaped like '<seat
                    // amount>|<size text>|<type text>'.
                    tvBoxName.setText(busModelsBean.getSeatAmount() + "|" + busModelsBean.getSizeText() + "|" + busModelsBean.getTypeText());
                    img.addView(view);
                }
                holder.setText(R.id.tv_order_sn, "订  单  号：" + o.getSn());
                holder.setText(R.id.tv_pick_time, "上车时间：" + o.getStartDate());
                holder.setText(R.id.tv_pick_address, "上车地址：" + o.getLeaveAddress());
                holder.setText(R.id.tv_price, "¥" + String.valueOf(o.getTotalPrice()));
                holder.setText(R.id.tv_order_status, o.getOrderStatusText());
                // Only the status 'unpaid' shows the pay button; the cancel button is hidden in
                // every case.
                switch (o.getOrderStatus()) {
                    case "unpaid":
                        holder.setVisible(R.id.btn_cancel_order, false);
                        holder.setVisible(R.id.btn_pay, true);
                        break;
                    default:
                        holder.setVisible(R.id.btn_cancel_order, false);
                        holder.setVisible(R.id.btn_pay, false);
                        break;
                }
                //支付按钮
                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the payment screen for this order, passing its id under the key
                        // 'id'.
                        Intent intent = new Intent();
                        intent.setClass(BusOrderListActivity.this, PayActivity.class);
                        intent.putExtra("id", o.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rvNow.setAdapter(nowAdapter);
        //点击事件,跳转至订单详情页面
        nowAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(BusOrderListActivity.this, BusOrderDetailActivity.class);
                // The position indexes straight into nowOrders, since that same list is the
                // adapter's data.
                intent.putExtra("id", nowOrders.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //设置刷新控件
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlNow.setHeaderView(headerView);
        NewLoadingView footerView = new NewLoadingView(this);
        // The footer is 150 pixels high.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        trlNow.setBottomView(footerView);
        // 设置刷新控件的参数，控制刷新时曲线的高度
        trlNow.setMaxHeadHeight(140);
        // 设置为浮动Header
        trlNow.setFloatRefresh(true);
        // Pull-down reloads from page 0, which makes showOrders replace the list; pull-up loads
        // the next page, which showOrders appends.
        trlNow.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                nowPage = 0;
                loadOrders(nowType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                nowPage++;
                loadOrders(nowType);
            }
        });
    }

    /**
     * 初始化历史订单列表
     */
    private void initHistoryList() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CommonAdapter<VOrderListVO.ContentBean>(this, historyOrders, R.layout.item_rent_order_list) {
            @Override
            protected void convert(ViewHolder holder, VOrderListVO.ContentBean o, int position) {
                //设置数据
                bindOrder(holder, o, position);
            }

            // Same row binding as the ongoing list but without the pay button wiring; instead, the
            // status text is coloured by order status.
            protected void bindOrder(ViewHolder holder, final VOrderListVO.ContentBean o, int position) {
                holder.setVisible(R.id.rl_img, false);
                holder.setVisible(R.id.ll_img, true);
                LinearLayout img = (LinearLayout) holder.getView(R.id.ll_img);
                img.removeAllViews();
                //车辆图标
                for (int index = 0; index < o.getBusModels().size(); index++) {
                    View view = LayoutInflater.from(BusOrderListActivity.this).inflate(R.layout.item_ordercar_list_img, img, false);
                    VOrderListVO.ContentBean.BusModelsBean busModelsBean = o.getBusModels().get(index);
                    Glide.with(BusOrderListActivity.this).load(busModelsBean.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) view.findViewById(R.id.iv));
                    ((TextView) view.findViewById(R.id.tv_name)).setText(busModelsBean.getName());
                    TextView tvBoxName = (TextView) view.findViewById(R.id.tv_box_name);
                    tvBoxName.setText(busModelsBean.getSeatAmount() + "|" + busModelsBean.getSizeText() + "|" + busModelsBean.getTypeText());
                    img.addView(view);
                }
                //订单信息
                holder.setText(R.id.tv_order_sn, "订  单  号：" + o.getSn());
                holder.setText(R.id.tv_pick_time, "上车时间：" + o.getStartDate());
                holder.setText(R.id.tv_pick_address, "上车地址：" + o.getLeaveAddress());
                holder.setText(R.id.tv_price, "¥" + String.valueOf(o.getTotalPrice()));
                holder.setText(R.id.tv_order_status, o.getOrderStatusText());
                // Both branches set a colour because holders are recycled; a row that once showed
                // a canceled order would otherwise keep col2 for a later order.
                if ("canceled".equals(o.getOrderStatus())){
                    holder.setTextColor(R.id.tv_order_status,R.color.col2);
                } else {
                    TextView textViewStatus = (TextView) holder.getView(R.id.tv_order_status);
                    textViewStatus.setTextColor(getResources().getColor(R.color.col7));
                }
            }
        };
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(BusOrderListActivity.this, BusOrderDetailActivity.class);
                intent.putExtra("id", historyOrders.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //设置刷新控件
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlHistory.setHeaderView(headerView);
        NewLoadingView footerView = new NewLoadingView(this);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        trlHistory.setBottomView(footerView);
        // 设置刷新控件的参数，控制刷新时曲线的高度
        trlHistory.setMaxHeadHeight(140);
        // 设置为浮动Header
        trlHistory.setFloatRefresh(true);
        trlHistory.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                historyPage = 0;
                loadOrders(historyType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                historyPage++;
                loadOrders(historyType);
            }
        });
    }

    /**
     * 加载订单列表
     */
    private void loadOrders(final int type) {
        // Stays null when the type matches neither tab, so no request is made.
        Observable<VOrderListVO> observable = null;
        if (type == nowType) {
            // Requests the given page of ongoing orders, with 10 as the last argument; the
            // finished tab does the same with the status 'done'.
            observable = HttpHelper.getInstance().getSceneApi().getOrderList(nowPage, "ongoing", 10);

        } else if (type == historyType) {

            observable = HttpHelper.getInstance().getSceneApi().getOrderList(historyPage, "done", 10);
        }
        if (observable != null) {
            // The request runs on the IO scheduler and its results arrive on the main thread,
            // which the callbacks need because they change views.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<VOrderListVO>(new StreamCallback<VOrderListVO>() {
                @Override
                public void onStart() {
                    //加载控件控制
                    if (type == nowType) {
                        // The full overlay appears only for a first-page load; a load-more request
                        // at a later page shows only the refresh footer.
                        if (nowPage == 0) {
                            loadingLayoutLeft.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailedLeft.setVisibility(View.GONE);
                    } else {
                        if (historyPage == 0) {
                            loadingLayoutRight.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailedRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(VOrderListVO vOrderListVO) {
                    // A null response is skipped, leaving the list as it was; onFinish still ends
                    // the refresh animation.
                    if (vOrderListVO != null) {
                        showOrders(vOrderListVO, type);

                    }
                }

                @Override
                public void onError(String message) {
                    // Shows the error message as a toast and reveals the failed tab's retry panel;
                    // onStart hides that panel again on the next try.
                    ToastHelper.showToastLong(BusOrderListActivity.this, message);
                    if (type == nowType) {
                        rlLoadingFailedLeft.setVisibility(View.VISIBLE);
                    } else {
                        rlLoadingFailedRight.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    // Ends the header and footer animations on both refresh layouts, whichever tab
                    // loaded, but hides only the loading overlay of the tab that loaded.
                    if(trlHistory!=null&&trlNow!=null) {
                        trlNow.finishHeaderAndFooter();
                        trlHistory.finishHeaderAndFooter();
                        if (type == historyType) {
                            loadingLayoutRight.setVisibility(View.GONE);
                        } else {
                            loadingLayoutLeft.setVisibility(View.GONE);
                        }
                    }
                }
            }));
        }
    }

    /**
     * 显示订单
     */
    private void showOrders(VOrderListVO vOrderListVO, int type) {
        // Example for the ongoing tab: page 0 with 0 orders shows the empty panel; page 2 with 0
        // orders shows the 'no more data' toast and keeps the list; page 0 with 3 orders clears
        // the list and adds those 3.
        if (type == nowType) {
            if (nowPage == 0 && vOrderListVO.getContent().size() == 0) {
                rlNoDataLeft.setVisibility(View.VISIBLE);
            } else {
                rlNoDataLeft.setVisibility(View.GONE);
                if (nowPage != 0 && vOrderListVO.getContent().size() == 0) {
                    ToastHelper.showToastLong(BusOrderListActivity.this, "没有更多数据了");
                } else {
                    if (nowPage == 0 && vOrderListVO.getContent().size() > 0) {
                        // The list is cleared only when a first page brings rows; an empty first
                        // page shows the empty panel above instead.
                        nowOrders.clear();
                    }
                    nowOrders.addAll(vOrderListVO.getContent());
                    nowAdapter.notifyDataSetChanged();
                }
            }
        } else if (type == historyType) {
            // Unlike the ongoing tab, the empty panel also requires the list to be empty. Example:
            // a page-0 reply with 0 orders while 5 rows are shown hides the panel, clears nothing,
            // appends nothing, and the 5 rows stay.
            if (historyPage == 0 && vOrderListVO.getContent().size() == 0 && historyOrders.size() <= 0) {
                rlNoDataRight.setVisibility(View.VISIBLE);
            } else {
                rlNoDataRight.setVisibility(View.GONE);
                if (historyPage != 0 && vOrderListVO.getContent().size() == 0) {
                    ToastHelper.showToastLong(BusOrderListActivity.this, "没有更多数据了");
                } else {
                    if (historyPage == 0 && vOrderListVO.getContent().size() > 0) {
                        historyOrders.clear();
                    }
                    historyOrders.addAll(vOrderListVO.getContent());
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_back})
    public void click(View view) {
        // Each tab switch sets the header colours, the underline, the refresh wrapper and the list
        // together, so exactly one tab's views are visible.
        if (view.getId() == R.id.ll_left) {//正在进行
            //设置字体颜色
            tvNow.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvHistory.setTextColor(getResources().getColor(R.color.col1));
            //底线
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.GONE);
            //刷新控件
            trlNow.setVisibility(View.VISIBLE);
            trlHistory.setVisibility(View.GONE);
            //列表
            rvNow.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_right) {//已结束
            //设置字体颜色
            tvNow.setTextColor(getResources().getColor(R.color.col1));
            tvHistory.setTextColor(getResources().getColor(R.color.colorPrimary));
            //底线
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.VISIBLE);
            //刷新控件
            trlNow.setVisibility(View.GONE);
            trlHistory.setVisibility(View.VISIBLE);
            //列表
            rvNow.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ll_back) {//返回键
            // The back control closes this screen.
            finish();
        }
    }

    /**
     * 点击重新加载按钮
     */
    @OnClick({R.id.rl_loading_failed_left, R.id.rl_loading_failed_right})
    public void onClick(View view) {
        // Retry reloads with the tab's current page value, which is left as it was when the load
        // failed.
        if (view.getId() == R.id.rl_loading_failed_right) {
            loadOrders(historyType);
        } else if (view.getId() == R.id.rl_loading_failed_left) {
            loadOrders(nowType);
        }
    }

    /**
     * 无数据时点击，跳转至巴士租车页面
     */
    @OnClick({R.id.rl_no_data_left, R.id.rl_no_data_right})
    public void noData(View view) {
        // Either tab's empty panel opens the bus rental screen.
        Intent intent = new Intent(this, BusRentActivity.class);
        startActivity(intent);
    }
}
