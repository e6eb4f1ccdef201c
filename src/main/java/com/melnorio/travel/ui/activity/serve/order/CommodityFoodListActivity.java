/*
 * Shows the user's food orders as a paged list that is filtered by status tabs and loaded from the
 * server. onCreate binds the views, setupViews wires the back button, the tab group,
 * pull-to-refresh and load-more, and the row adapter, and then loadOrders requests the first page.
 * The fields pageIndex, statusFilter and isLoading are shared by every load path: a refresh and a
 * tab change reset pageIndex to 0, load-more increments it, and onOrdersReceived reads it to
 * decide whether to replace orderList or append to it. A row can open the order detail screen,
 * start payment through payOrder, or open the comment screen.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.CommodityOrderStatusEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommodityFoodOrderListVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 舌尖美味列表列表
 */
public class CommodityFoodListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_unpaid)
    RadioButton rbUnpaid;
    @BindView(R.id.rb_paid)
    RadioButton rbPaid;
    @BindView(R.id.rb_completed)
    RadioButton rbCompleted;
    @BindView(R.id.rb_canceled)
    RadioButton rbCanceled;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.view_unpaid)
    View viewUnpaid;
    @BindView(R.id.view_paid)
    View viewPaid;
    @BindView(R.id.view_completed)
    View viewCompleted;
    @BindView(R.id.view_canceled)
    View viewCanceled;

    @BindView(R.id.iv_none_data)
    ImageView ivNoneData;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Comma-separated status names sent with each list request. It stays null until a tab is
     * checked, so the first request from onCreate goes out with a null filter, while the all tab
     * sends an empty string.
     */
    private String statusFilter;
    /**
     * Zero-based number of the page last requested. onError steps it back after a failed
     * load-more, so it points at the last page that loaded.
     */
    private int pageIndex;
    /**
     * Set true only by the refresh and load-more callbacks, and cleared again in onFinish.
     */
    private boolean isLoading;//下拉刷新或加载更多进行中时不显示加载布局

    /* ----- data ----- */
    private final String completedStatuses = "completed,refused_refund,arbitrationed";
    /**
     * Each constant is the comma-separated status group that onCheckedChanged sends as
     * statusFilter for one tab.
     */
    private final String canceledStatuses = "canceled,passed_refund";
    private final String unpaidStatus = "unpaid";
    private final String paidStatuses = "paid,refunding,arbitrationing";

    /**
     * The adapter is built on this same list object, so it must only be changed in place, by clear
     * and addAll, and followed by notifyDataSetChanged. Item clicks index it by position.
     */
    private List<CommodityFoodOrderListVO.ContentBean> orderList = new ArrayList<>();
    private CommonAdapter<CommodityFoodOrderListVO.ContentBean> orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_food_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to follow setContentView and come before setupViews, because setupViews
        // dereferences the bound fields.
        ButterKnife.bind(this);
        setupViews();
        // First request: page 0 with statusFilter still null.
        loadOrders();
    }

    private void setupViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.commodity_food_list_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every tab change reloads from page 0 through onCheckedChanged.
        rgType.setOnCheckedChangeListener(this);
        CommonRefreshUtils.initViews(CommodityFoodListActivity.this, refresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 0 makes onOrdersReceived replace the list instead of
                // appending to it. isLoading keeps the full-screen loading layout hidden while the
                // refresh header shows progress.
                pageIndex = 0;
                isLoading = true;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; if the request fails, onError steps it
                // back.
                pageIndex++;
                isLoading = true;
                loadOrders();
            }
        });

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new CommonAdapter<CommodityFoodOrderListVO.ContentBean>(getContext(), orderList, R.layout.item_commodity_list) {
            @Override
            protected void convert(ViewHolder holder, CommodityFoodOrderListVO.ContentBean contentBean, int position) {
                bindOrderItem(holder, contentBean, position);
            }

            protected void bindOrderItem(ViewHolder holder, CommodityFoodOrderListVO.ContentBean order, int position) {
                // A final copy so the click listeners created below can capture this row's order.
                final CommodityFoodOrderListVO.ContentBean order_item = order;
                holder.setText(R.id.tv_sn, order.getSn());
                holder.setText(R.id.tv_name, order.getName());
                // The server status string must equal an enum constant name exactly, because
                // Enum.valueOf throws for any other value.
                holder.setText(R.id.tv_status, CommodityOrderStatusEnum.valueOf(order.getStatus()).getText());
                holder.setText(R.id.tv_info, getString(R.string.commodity_food_list_info, order.getAmount(), order.getUseDate()));
                holder.setText(R.id.tv_price, getString(R.string.commodity_food_list_price, FloatUtil.floatToPriceString(order.getPayAmount())));

                // Hidden first on every bind because row views are recycled; otherwise a row
                // reused from an unpaid order would keep showing its pay button.
                holder.setVisible(R.id.btn_pay, false);
                if (CommodityOrderStatusEnum.unpaid.name().equals(order.getStatus())) {
                    holder.setVisible(R.id.btn_pay, true);
                }

                // Only canceled orders get col2. Every other status, passed_refund included, is
                // shown in common_red1.
                if (CommodityOrderStatusEnum.canceled.name().equals(order.getStatus())) {
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.col2));
                } else {
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.common_red1));
                }

                // The listener is attached even when the button is hidden; it passes the int order
                // id to payOrder.
                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrder(order_item.getId());
                    }
                });

                // The comment button is shown or hidden on each bind for the same recycling reason
                // as the pay button.
                if (order.isComment()) {
                    //对应条目显示
                    holder.setVisible(R.id.btn_comment, true);
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CommodityFoodListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", order_item.getFoodId());
                            intent.putExtra("productType", "commodity_food");
                            intent.putExtra("productName", order_item.getName());
                            intent.putExtra("productURL", order_item.getImageUrl());
                            intent.putExtra("productSeverID", order_item.getPoiId());
                            // The comment screen receives the order id as a String extra.
                            intent.putExtra("productOrderID", String.valueOf(order_item.getId()));
                            startActivity(intent);
                        }
                    });
                } else {
                    //对应条目隐藏
                    holder.setVisible(R.id.btn_comment, false);
                }

            }
        };

        rvOrderList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //订单详情
                Intent intent = new Intent(CommodityFoodListActivity.this, CommodityFoodDetailActivity.class);
                // Looks up the clicked order in orderList by adapter position and sends its id to
                // the detail screen as a String.
                intent.putExtra("orderId", String.valueOf(orderList.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }

    /**
     * Requests payment info for one order on the io scheduler and handles the result on the main
     * thread. On success it opens TicketPayActivity with that info; on failure it shows the
     * throwable's message as a toast.
     */
    private void payOrder(final int orderId) {
        HttpHelper.getInstance().getExtraApi().getCommodityFoodPayInfo(String.valueOf(orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PlaneOrderSubmitVO>() {
                    @Override
                    public void call(PlaneOrderSubmitVO planeOrderSubmitVO) {
                        startTicketPay(planeOrderSubmitVO);
                    }

                    public void startTicketPay(PlaneOrderSubmitVO planeOrderSubmitVO) {
                        Intent intent = new Intent(CommodityFoodListActivity.this, TicketPayActivity.class);
                        intent.putExtra("orderInfo", planeOrderSubmitVO);
                        // Unlike the detail and comment screens, the pay screen receives the order
                        // id as an int extra.
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("from", "commodity_food");
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastHelper.showToastShort(getContext(), throwable.getMessage());
                    }
                });
    }

    /**
     * Requests page pageIndex under the current statusFilter. Because the request reads both
     * fields when it is built, callers set them first.
     */
    private void loadOrders() {
        HttpHelper.getInstance().getExtraApi().getCommodityFoodOrderList(pageIndex, statusFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        // The full-screen loading layout appears only for loads that did not come
                        // from pull-to-refresh or load-more, such as the first load and tab
                        // changes.
                        if (!isLoading) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrders((CommodityFoodOrderListVO) o);
                    }

                    public void handleOrders(CommodityFoodOrderListVO orderListVO) {
                        // A null response leaves the list and the empty image untouched.
                        if (orderListVO != null) {
                            onOrdersReceived(orderListVO);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        // Steps back after a failed load-more so the next load-more asks for the
                        // same page again. Page 0 is never decremented.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the refresh flag, stops both the header and footer animations,
                        // and hides the loading layout.
                        isLoading = false;
                        refresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Applies one page of results, and uses pageIndex to tell whether the response is a first page
     * or a later one.
     */
    public void onOrdersReceived(CommodityFoodOrderListVO orderListVO) {
        ivNoneData.setVisibility(View.GONE);
        // An empty first page shows the empty image and clears orderList.
        if (pageIndex == 0 && orderListVO.getContent().size() <= 0) {
            ivNoneData.setVisibility(View.VISIBLE);
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
        } else {
            // A non-empty first page replaces the old rows.
            if (pageIndex == 0) {
                orderList.clear();
            }
            // An empty later page only shows the no-more-data toast and keeps pageIndex. For
            // example, if page 2 returns no items, pageIndex stays 2, so the next load-more asks
            // for page 3.
            if (pageIndex != 0 && orderListVO.getContent().size() <= 0) {
                ToastHelper.showToastShort(getContext(), getString(R.string.http_no_more_data));
            } else {
                orderList.addAll(orderListVO.getContent());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides all five tab indicators, then shows the one for the checked tab and sets its filter.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        viewAll.setVisibility(View.INVISIBLE);
        viewUnpaid.setVisibility(View.INVISIBLE);
        viewPaid.setVisibility(View.INVISIBLE);
        viewCompleted.setVisibility(View.INVISIBLE);
        viewCanceled.setVisibility(View.INVISIBLE);

        switch (checkedId) {
            case R.id.rb_all:
                statusFilter = "";
                viewAll.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_unpaid:
                statusFilter = unpaidStatus;
                viewUnpaid.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_paid:
                statusFilter = paidStatuses;
                viewPaid.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_completed:
                statusFilter = completedStatuses;
                viewCompleted.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_canceled:
                statusFilter = canceledStatuses;
                viewCanceled.setVisibility(View.VISIBLE);
                break;
            // An unknown id falls back to the paid filter and the paid indicator.
            default:
                statusFilter = paidStatuses;
                viewPaid.setVisibility(View.VISIBLE);
                break;
        }

        // Resets to the first page so the response replaces the list. isLoading stays false here,
        // so the loading layout is shown.
        pageIndex = 0;
        loadOrders();
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // Retries with the filter in effect; a load-more that onError stepped back is advanced
        // again.
        if (pageIndex > 0) {
            // For example, if a load-more from page 2 to page 3 fails, onError sets pageIndex to 2
            // and this line sets it back to 3. If loading page 1 fails, pageIndex falls to 0, is
            // not advanced here, and the retry reloads page 0, which replaces the list.
            pageIndex++;
        }
        loadOrders();
    }

    @OnClick(R.id.iv_none_data)
    public void onNoneData() {
        // Reuses this activity's own intent and retargets it, so FunnyListActivity also receives
        // any extras this screen was started with.
        Intent intent = getIntent();
        intent.setClass(this, FunnyListActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
    }
}
