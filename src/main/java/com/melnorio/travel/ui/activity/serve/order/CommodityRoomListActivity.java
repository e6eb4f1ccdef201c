/*
 * Lists room orders page by page, filtered by a status tab, and lets the user pay for, comment on
 * or open each order. onCreate binds views, initViews wires the back button, the tab group,
 * pull-to-refresh/load-more and the RecyclerView adapter, and then loadOrders fetches the first
 * page. Every load goes through loadOrders, which reads the shared pageIndex and statusFilter
 * fields and passes the result to showOrders, which replaces or extends the orders list behind the
 * adapter. Tab changes, refresh and load-more each set pageIndex before calling loadOrders;
 * isRefreshing only decides whether the full-screen loading layout appears.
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
import com.melnorio.travel.http.vo.CommodityRoomOrderListVO;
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
 * 标题：商品订单列表
 * <p>
 */

public class CommodityRoomListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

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
    RadioButton rbComp;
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
     * Each filter is a comma-separated list of status names sent unchanged as the status argument
     * of the order request, so one tab can cover several statuses; for example, the completed tab
     * also lists refused_refund and arbitrationed orders.
     */
    private final String completedStatuses = "completed,refused_refund,arbitrationed";
    private final String canceledStatuses = "canceled,passed_refund";
    private final String unpaidStatuses = "unpaid";
    private final String paidStatuses = "paid,refunding,arbitrationing";

    /**
     * Status list sent with each request. It stays null until a tab is checked, so the first load
     * from onCreate sends null, and it is an empty string for the all tab.
     */
    private String statusFilter;
    /**
     * Zero-based page asked for by loadOrders; 0 makes showOrders replace the list and any higher
     * value makes it append. Refresh and tab changes reset it to 0, load-more raises it and
     * onError steps it back.
     */
    private int pageIndex;

    private CommonAdapter<CommodityRoomOrderListVO.ContentBean> orderAdapter;

    /**
     * Backing list handed to orderAdapter; showOrders clears or extends it in place and then
     * notifies the adapter, and the item click reads it by adapter position.
     */
    private List<CommodityRoomOrderListVO.ContentBean> orders = new ArrayList<>();

    /**
     * True while a pull-to-refresh or load-more request is running, in which case onStart leaves
     * the full-screen loading layout hidden; onFinish sets it back to false.
     */
    private boolean isRefreshing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_room_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Binding has to come before initViews, which uses the bound fields, and loadOrders comes
        // last so its callbacks find the adapter and layouts already set up.
        ButterKnife.bind(this);
        initViews();
        loadOrders();
    }

    private void initViews() {
        setStatusBar();

        tvTitle.setText(getString(R.string.commodity_room_list_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgType.setOnCheckedChangeListener(this);

        CommonRefreshUtils.initViews(this, refresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 0 so showOrders replaces the list instead of appending
                // to it.
                pageIndex = 0;
                isRefreshing = true;
                loadOrders();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page; if that fails, onError steps pageIndex back,
                // so a later load-more asks for the same page again.
                pageIndex++;
                isRefreshing = true;
                loadOrders();
            }
        });

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));

        orderAdapter = new CommonAdapter<CommodityRoomOrderListVO.ContentBean>(getContext(), orders, R.layout.item_commodity_list) {
            @Override
            protected void convert(ViewHolder holder, CommodityRoomOrderListVO.ContentBean order, int position) {
                bindItem(holder, order, position);
            }

            protected void bindItem(ViewHolder holder, final CommodityRoomOrderListVO.ContentBean order, int position) {
                holder.setText(R.id.tv_sn, order.getSn());
                holder.setText(R.id.tv_name, order.getName());

                // valueOf needs the server status to match an enum constant name exactly; any
                // other string throws IllegalArgumentException while the row is bound.
                holder.setText(R.id.tv_status, CommodityOrderStatusEnum.valueOf(order.getStatus()).getText());

                holder.setText(R.id.tv_info, getString(R.string.commodity_room_list_info,
                        order.getRoomCount(), order.getStartDate(), order.getDay()));

                holder.setText(R.id.tv_price, getString(R.string.commodity_room_list_price,
                        FloatUtil.floatToPriceString(order.getPayAmount())));

                // 是否显示支付按钮
                holder.setVisible(R.id.btn_pay, false);
                // The pay button is hidden first and shown again only for unpaid orders, because a
                // recycled holder keeps whatever visibility the row it showed before had.
                if (CommodityOrderStatusEnum.unpaid.name().equals(order.getStatus())) {
                    holder.setVisible(R.id.btn_pay, true);
                }

                // 状态字体颜色
                if (CommodityOrderStatusEnum.canceled.name().equals(order.getStatus())) {
                    // Only canceled uses col2; every other status, including passed_refund from
                    // the canceled tab, is shown in common_red1.
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.col2));
                } else {
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.common_red1));
                }

                // The pay listener is set on every row, visible or not, so a recycled holder
                // always pays for the order it currently shows.
                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrder(order.getId());
                    }
                });

                // Both branches set the visibility for the same recycling reason; the comment
                // screen gets the room id as productId and the order id as a String.
                if (order.isComment()) {
                    holder.setVisible(R.id.btn_comment, true);
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            intent = new Intent(CommodityRoomListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", order.getRoomId());
                            intent.putExtra("productType", "commodity_room");
                            intent.putExtra("productName", order.getName());
                            intent.putExtra("productURL", order.getImageUrl());
                            intent.putExtra("productSeverID", order.getPoiId());
                            intent.putExtra("productOrderID", String.valueOf(order.getId()));
                            CommodityRoomListActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    holder.setVisible(R.id.btn_comment, false);
                }
            }
        };
        rvOrderList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(CommodityRoomListActivity.this, CommodityRoomDetailActivity.class);
                // The detail screen gets the id as a String extra, while openPayPage puts an int
                // under the same orderId key for the pay page.
                intent.putExtra("orderId", String.valueOf(orders.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * 加载订单
     */
    private void loadOrders() {
        // Fetches one page for statusFilter with subscribeOn io and delivers the callbacks on the
        // main thread, where they change views.
        HttpHelper.getInstance().getExtraApi().getMessageList(pageIndex, statusFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object vo) {
                        // The stream emits Object, and the cast expects each response to be a
                        // CommodityRoomOrderListVO.
                        handleOrders((CommodityRoomOrderListVO) vo);
                    }

                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        if (!isRefreshing) loadingLayout.setVisibility(View.VISIBLE);
                    }

                    public void handleOrders(CommodityRoomOrderListVO vo) {
                        // A null response is ignored, leaving the list and the empty-data image as
                        // they were.
                        if (vo != null) showOrders(vo);
                    }

                    @Override
                    public void onError(String msg) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        // Undoes the increment from a failed load-more so pageIndex again names
                        // the last page loaded; it never goes below 0. Example: after page 2 is
                        // loaded, load-more asks for 3, that fails, and pageIndex returns to 2.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the flag and stops both the header and footer animations,
                        // whichever gesture started the load.
                        isRefreshing = false;
                        refresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }


    public void showOrders(CommodityRoomOrderListVO vo) {
        ivNoneData.setVisibility(View.GONE);
        // A first page with no rows clears the list and shows the empty-data image, which opens
        // FunnyListActivity when tapped.
        if (pageIndex == 0 && vo.getContent().size() <= 0) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            ivNoneData.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 0) orders.clear();
            // On a later page an empty result only shows a toast and leaves the list as it is;
            // pageIndex is not stepped back. Example: pages 0 and 1 are loaded, page 2 comes back
            // empty, pageIndex stays 2 and the next load-more asks for 3.
            if (pageIndex != 0 && vo.getContent().size() <= 0) {
                ToastHelper.showToastShort(getContext(), getString(R.string.http_no_more_data));
            } else {
                // Page 0 was cleared above, so its rows replace the old list; rows from later
                // pages are appended.
                orders.addAll(vo.getContent());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }


    // 支付订单
    private void payOrder(final int orderId) {
        // Fetches the payment info for this order and opens the pay page with it; if the request
        // fails, the empty error action below drops the error.
        HttpHelper.getInstance().getExtraApi().getPaymentInfo(String.valueOf(orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object vo) {
                        openPayPage((PlaneOrderSubmitVO) vo);
                    }

                    public void openPayPage(PlaneOrderSubmitVO vo) {
                        Intent intent = new Intent(CommodityRoomListActivity.this, TicketPayActivity.class);
                        // The pay page gets the payment info, the order id as an int and the
                        // source tag commodity_room.
                        intent.putExtra("orderInfo", vo);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("from", "commodity_room");
                        startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The pay page is not opened when the payment info cannot be fetched.
                    }
                });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All five tab indicators are hidden first, and each branch below shows exactly one.
        viewAll.setVisibility(View.INVISIBLE);
        viewUnpaid.setVisibility(View.INVISIBLE);
        viewPaid.setVisibility(View.INVISIBLE);
        viewCompleted.setVisibility(View.INVISIBLE);
        viewCanceled.setVisibility(View.INVISIBLE);

        switch (checkedId) {
            case R.id.rb_unpaid:
                statusFilter = unpaidStatuses;
                viewUnpaid.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_completed:
                statusFilter = completedStatuses;
                viewCompleted.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_canceled:
                statusFilter = canceledStatuses;
                viewCanceled.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_all:
                statusFilter = "";
                viewAll.setVisibility(View.VISIBLE);
                break;
            // Any id not listed above, rb_paid included, selects the paid filter.
            default:
                statusFilter = paidStatuses;
                viewPaid.setVisibility(View.VISIBLE);
                break;
        }
        // A new filter always starts again from page 0 so showOrders replaces the list rather than
        // mixing in rows from the previous tab.
        pageIndex = 0;
        loadOrders();
    }


    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // Retries with the current filter; a load-more that onError stepped back is advanced
        // again.
        if (pageIndex > 0) {
            // Example: a failed load-more of page 3 leaves pageIndex at 2, and this raises it back
            // to 3. If the failure was the first load-more, onError has already lowered pageIndex
            // to 0, so the retry reloads page 0 and replaces the list.
            pageIndex++;
        }
        loadOrders();
    }


    @OnClick(R.id.iv_none_data)
    public void onNoneData() {
        // Reuses the intent that started this screen, so its extras are passed on to
        // FunnyListActivity together with the added index of 1.
        Intent startIntent = getIntent();
        startIntent.setClass(this, FunnyListActivity.class);
        startIntent.putExtra("index", 1);
        startActivity(startIntent);
    }


}
