/*
 * Shows the user's ticket orders as a paged list, filtered by one of four status tabs, and opens
 * the pay, detail, comment or sights screens from it. Five paths trigger a load: resume,
 * pull-to-refresh, load-more, tab change and the retry panel. Each sets pageIndex and then calls
 * loadOrders, which requests that page for the current statusCode. Successful results go to
 * showOrders, which replaces the list on page 0 and appends on later pages. pageIndex steps back
 * when a later page fails or comes back empty. The fields pageIndex, statusCode, refreshing and
 * orders are shared between the refresh callbacks, the tab listener and the request callbacks.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TicketSightsOrderListVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketSightsPayActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门票订单列表
 */
public class TicketSightsOrderListActivity extends BaseActivity {

    /**
     * The strings are sent as the status filter of the list request. Only the wait_pay and
     * canceled codes are also compared against each order's getStatusCode().
     */
    private static final String STATUS_ALL = "all";
    private static final String STATUS_WAIT_PAY = "wait_pay";
    private static final String STATUS_FINISH_PAY = "finish_pay";
    private static final String STATUS_CANCELED = "canceled";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_none_data)
    ImageView ivNoneData;

    /**
     * Each tab's radio button has an indicator view beneath it, and the tab listener keeps only
     * the checked tab's indicator visible.
     */
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.rb_obligation)
    RadioButton rbObligation;
    @BindView(R.id.view_obligation)
    View viewObligation;
    @BindView(R.id.rb_paid)
    RadioButton rbPaid;
    @BindView(R.id.view_paid)
    View viewPaid;
    @BindView(R.id.rb_canceled)
    RadioButton rbCanceled;
    @BindView(R.id.view_canceled)
    View viewCanceled;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    /**
     * Zero-based page to request next. Page 0 replaces the list, and any higher page appends to
     * it.
     */
    private int pageIndex = 0;

    /**
     * True while a pull-to-refresh or load-more request runs. It keeps the full-screen loading
     * layout hidden under the refresh header, and onFinish resets it.
     */
    private boolean refreshing = false;

    private String statusCode = STATUS_ALL;

    /**
     * Backing list handed to the adapter. It is only cleared and appended to, never reassigned, so
     * the adapter always sees the current contents.
     */
    private List<TicketSightsOrderListVO.ContentBean> orders = new ArrayList<>();

    private CommonAdapter<TicketSightsOrderListVO.ContentBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_order_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView and precede initViews, because initViews uses the
        // bound fields.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load happens here. Returning from the
        // pay, detail or comment screens reloads the current tab from page 0.
        pageIndex = 0;
        loadOrders();
    }

    /**
     * 数据初始化
     */
    private void initData() {

    }

    /**
     * 视图初始化
     */
    private void initViews() {
        //设置沉浸式状态栏
        setStatusBar();

        tvTitle.setText(getString(R.string.ticket_sights_order_list_title));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh restarts from page 0, so showOrders will replace the list instead of
        // appending.
        CommonRefreshUtils.initViews(this, refresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 0;
                refreshing = true;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. If that page fails or comes back empty,
                // it is stepped back. For example, on page 1 a load-more asks for page 2, and an
                // empty reply returns pageIndex to 1, so the next load-more asks for page 2 again.
                pageIndex++;
                refreshing = true;
                loadOrders();
            }
        });

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // Every row uses the same layout, and convert only forwards to bindItem with the row's
        // order.
        adapter = new CommonAdapter<TicketSightsOrderListVO.ContentBean>(getContext(), orders, R.layout.item_ticket_sights_order_list) {
            @Override
            protected void convert(ViewHolder holder, TicketSightsOrderListVO.ContentBean item, int position) {
                bindItem(holder, item, position);
            }

            protected void bindItem(ViewHolder viewHolder, final TicketSightsOrderListVO.ContentBean item, int position) {
                viewHolder.setText(R.id.tv_sn, item.getOrderNo());
                // The scenic name is shown only when both the scenic id and the scenic name are
                // non-empty. An order without a scenic id shows its product name instead.
                if (!TextUtils.isEmpty(item.getScenicId()) && !TextUtils.isEmpty(item.getScenicName())) {
                    viewHolder.setText(R.id.tv_name, item.getScenicName());
                } else {
                    viewHolder.setText(R.id.tv_name, item.getProductName());
                }
                // Each format string is filled with one order value: the booking count, start time
                // or total amount.
                viewHolder.setText(R.id.tv_number, String.format(getString(R.string.ticket_sights_order_list_number), item.getBookNumber()));
                viewHolder.setText(R.id.tv_date, String.format(getString(R.string.ticket_sights_order_list_date), item.getStartTime()));
                viewHolder.setText(R.id.tv_total, String.format(getString(R.string.ticket_sights_order_list_total), item.getTotalAmount()));

                // Canceled orders colour the status text col2, and every other status uses
                // common_red1.
                if (STATUS_CANCELED.equals(item.getStatusCode())) {
                    viewHolder.setTextColorRes(R.id.tv_status, R.color.col2);
                } else {
                    viewHolder.setTextColorRes(R.id.tv_status, R.color.common_red1);
                }

                viewHolder.setText(R.id.tv_status, item.getStatusText());

                // Unpaid orders show the pay button in place of the detail text, and all other
                // statuses do the reverse. Both branches set both views because recycled rows keep
                // their previous visibility.
                if (STATUS_WAIT_PAY.equals(item.getStatusCode())) {
                    viewHolder.setVisible(R.id.btn_pay, true);
                    viewHolder.setVisible(R.id.tv_detail, false);
                } else {
                    viewHolder.setVisible(R.id.tv_detail, true);
                    viewHolder.setVisible(R.id.btn_pay, false);
                }

                // The listener is replaced on every bind and captures the final item, so a tap
                // pays for the order the row shows now. The id is passed as a string extra
                // "orderId".
                viewHolder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TicketSightsOrderListActivity.this, TicketSightsPayActivity.class);
                        intent.putExtra("orderId", String.valueOf(item.getId()));
                        startActivity(intent);
                    }
                });

                //是否评论
                if (item.isComment() && !TextUtils.isEmpty(item.getScenicId())) {
                    viewHolder.setVisible(R.id.btn_comment, true);
                    viewHolder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The product type is always "scenic", and the numeric product and
                            // order ids are converted to strings before they are passed.
                            Intent intent = new Intent(TicketSightsOrderListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", String.valueOf(item.getProductId()));
                            intent.putExtra("productType", "scenic");
                            intent.putExtra("productName", item.getProductName());
                            intent.putExtra("productURL", item.getImageUrl());
                            intent.putExtra("productSeverID", item.getScenicId());
                            intent.putExtra("productOrderID", String.valueOf(item.getId()));
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.setVisible(R.id.btn_comment, false);
                }
            }
        };
        rvOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into orders, the same list the adapter
                // displays. The detail screen receives the id as an "orderId" string.
                Intent intent = new Intent(BaseActivity.getContext(), TicketSightsOrderDetailActivity.class);
                intent.putExtra("orderId", String.valueOf(orders.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All four indicators are hidden first, so exactly one is visible after a known
                // tab is checked.
                viewAll.setVisibility(View.INVISIBLE);
                viewObligation.setVisibility(View.INVISIBLE);
                viewPaid.setVisibility(View.INVISIBLE);
                viewCanceled.setVisibility(View.INVISIBLE);

                switch (checkedId) {
                    case R.id.rb_all:
                        statusCode = STATUS_ALL;
                        viewAll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_obligation:
                        statusCode = STATUS_WAIT_PAY;
                        viewObligation.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_paid:
                        statusCode = STATUS_FINISH_PAY;
                        viewPaid.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_canceled:
                        statusCode = STATUS_CANCELED;
                        viewCanceled.setVisibility(View.VISIBLE);
                        break;
                    // An unknown id leaves statusCode unchanged, but the list is still reloaded
                    // from page 0 below.
                    default:
                        break;
                }

                // Changing the tab restarts at page 0, so results for the new status replace the
                // old list.
                pageIndex = 0;
                loadOrders();
            }
        });
    }

    /**
     * 加载订单列表
     */
    private void loadOrders() {
        // subscribeOn runs the request on an IO thread, and observeOn delivers every callback on
        // the main thread, where the views below can be changed.
        HttpHelper.getInstance().getTicketApi().getSightsOrderList(statusCode, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<TicketSightsOrderListVO>() {
                    @Override
                    public void onNext(TicketSightsOrderListVO data) {
                        // A successful response hides any failure panel left by an earlier error.
                        rlLoadingFailed.setVisibility(View.GONE);
                        handleResult(data);
                    }

                    @Override
                    public void onStart() {
                        // The loading layout appears only for loads that do not come from the
                        // refresh header: resume, tab change and retry.
                        if (!refreshing) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    public void handleResult(TicketSightsOrderListVO data) {
                        // A null response leaves the list and the empty image as they were.
                        if (null != data) {
                            showOrders(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                        // Steps back the page a load-more had advanced, so the next load-more asks
                        // for the same page again. Page 0 stays at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // The flag is cleared, the refresh header and footer are closed, and the
                        // loading layout is hidden, whichever way the request ended.
                        refreshing = false;
                        refresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 展示订单
     */
    private void showOrders(TicketSightsOrderListVO data) {
        // The empty image is hidden first, and only the empty-first-page branch shows it again.
        ivNoneData.setVisibility(View.GONE);

        // An empty first page clears the current list and shows the empty image.
        if (pageIndex == 0 && data.getContent().size() <= 0) {
            orders.clear();
            adapter.notifyDataSetChanged();
            ivNoneData.setVisibility(View.VISIBLE);
        } else {
            // A non-empty page 0 clears the old rows before addAll below, so refreshing or
            // changing tab replaces the list rather than growing it.
            if (pageIndex == 0) {
                orders.clear();
            }

            // An empty later page shows a toast, adds nothing and steps the page back.
            if (pageIndex != 0 && data.getContent().size() <= 0) {
                pageIndex--;
                ToastHelper.showToastShort(getContext(), getString(R.string.http_no_more_data));
            } else {
                // Later pages are appended after the rows already shown. For example, a 10-row
                // page 1 lands after page 0's rows.
                orders.addAll(data.getContent());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 失败重新加载
     */
    @OnClick(R.id.rl_loading_failed)
    public void setRlLoadingFailed() {
        // Retry always reloads from page 0, whichever page failed.
        pageIndex = 0;
        loadOrders();
    }

    /**
     * 图片点击事件
     */
    @OnClick(R.id.iv_none_data)
    public void setIvNoneData() {
        // Tapping the empty-list image opens the sights screen.
        startActivity(new Intent(getContext(), TicketSightsActivity.class));
    }
}
