/*
 * Shows a paged list of shop orders that can be filtered by status tab, refreshed by pulling down,
 * extended by loading more, and acted on row by row. onCreate binds the views and wires the tabs,
 * the refresh layout and the adapter in initViews, then calls loadOrders for the first page. Every
 * later trigger (tab change, pull, load more, retry) first adjusts the shared pageIndex,
 * statusFilter and refreshing fields, then calls loadOrders again. Results reach showOrders, which
 * replaces or extends the orders list that the adapter renders. Row buttons start payment through
 * payOrder or deletion through showDeleteDialog and deleteOrder, or open the comment and detail
 * screens.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.melnorio.travel.http.vo.CommodityShoppingOrderListVO;
import com.melnorio.travel.http.vo.CommonVO;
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
 * 商城订单
 */
public class CommodityShoppingListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each status string is a comma-separated list of order status names, sent unchanged as the
     * server-side filter when its tab is checked; completed takes five names, canceled three, paid
     * five, unpaid one.
     */
    private final String completedStatuses = "completed,received,refused_refund,refused_sales,arbitrationed";
    private final String canceledStatuses = "canceled,passed_refund,sales_return";
    private final String unpaidStatus = "unpaid";
    private final String paidStatuses = "paid,refunding,sales_returning,arbitrationing,shipped";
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
     * Renders orders; every change to orders below is followed by notifyDataSetChanged so the rows
     * match the list.
     */
    private CommonAdapter<CommodityShoppingOrderListVO.ContentBean> orderAdapter;
    private List<CommodityShoppingOrderListVO.ContentBean> orders = new ArrayList<>();
    /**
     * Zero-based page number for the next request: 0 means replace the list, anything higher means
     * append.
     */
    private int pageIndex;
    /**
     * Stays null until a tab is checked, so the first request from onCreate carries no filter; the
     * "all" tab sets it to an empty string instead.
     */
    private String statusFilter;
    /**
     * True while a pull-to-refresh or load-more request runs, so that loadOrders skips the
     * full-screen loading layout and the refresh layout's own header or footer shows progress
     * instead.
     */
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initViews,
        // which uses the bound views. initViews must also run before loadOrders, because
        // showOrders needs orderAdapter.
        setContentView(R.layout.activity_commodity_shopping_list);
        ButterKnife.bind(this);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        initViews();
        loadOrders();
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.commodity_shopping_list_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rgType.setOnCheckedChangeListener(this);
        // A pull resets to page 0 and a load-more asks for the next page; both set refreshing so
        // that only the refresh layout's indicator shows.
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
                pageIndex++;
                refreshing = true;
                loadOrders();
            }
        });
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new CommonAdapter<CommodityShoppingOrderListVO.ContentBean>(getContext(), orders, R.layout.item_commodity_list) {
            @Override
            protected void convert(ViewHolder holder, CommodityShoppingOrderListVO.ContentBean item, int position) {
                bindOrderItem(holder, item, position);
            }

            // Fills one row from an order; it sets visibility and click listeners in both branches
            // because recycled holders keep whatever the previous order set.
            protected void bindOrderItem(ViewHolder holder, final CommodityShoppingOrderListVO.ContentBean item, int position) {
                holder.setText(R.id.tv_sn, item.getOrderSn());
                holder.setText(R.id.tv_name, item.getName());
                // valueOf needs the raw status to match an enum constant name exactly. An
                // agree_returns order is shown with the sales_returning text; every other status
                // uses its own text.
                final String status = CommodityOrderStatusEnum.valueOf(item
                        .getStatus()).equals(CommodityOrderStatusEnum.agree_returns) ? CommodityOrderStatusEnum.sales_returning.getText() : CommodityOrderStatusEnum.valueOf(item
                        .getStatus()).getText();
                holder.setText(R.id.tv_status, status);
                holder.setText(R.id.tv_info, getString(R.string.commodity_shopping_list_info,
                        item.getSpecification(),
                        item.getAmount(),
                        item.getFreight()));
                holder.setText(R.id.tv_price, getString(R.string.commodity_shopping_list_price,
                        FloatUtil.floatToPriceString(item
                                .getTotal())));
                // Hidden first, then shown only for unpaid orders, so a recycled row never keeps a
                // pay button.
                holder.setVisible(R.id.btn_pay, false);
                if (CommodityOrderStatusEnum.unpaid.name().equals(item.getStatus())) {
                    holder.setVisible(R.id.btn_pay, true);
                }

                // Canceled orders get the col2 status colour; every other status gets common_red1.
                if (CommodityOrderStatusEnum.canceled.name().equals(item.getStatus())) {
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.col2));
                } else {
                    holder.setTextColor(R.id.tv_status, getResources().getColor(R.color.common_red1));
                }

                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payOrder(item.getId());
                    }
                });

                //删除
                if (CommodityOrderStatusEnum.canceled.getText().equals(status) || CommodityOrderStatusEnum.received.getText().equals(status) || CommodityOrderStatusEnum.passed_refund.getText().equals(status) || CommodityOrderStatusEnum.sales_return.getText().equals(status) || CommodityOrderStatusEnum.arbitrationed.getText().equals(status) || CommodityOrderStatusEnum.completed.getText().equals(status)) {
                    holder.setVisible(R.id.btn_delete, true);
                    holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeleteDialog(item);
                        }
                    });
                } else {
                    holder.setVisible(R.id.btn_delete, false);
                }

                //comment
                if (item.isComment()) {
                    holder.setVisible(R.id.btn_comment, true);
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CommodityShoppingListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", item.getShoppingId());
                            intent.putExtra("productType", "commodity_shopping");
                            intent.putExtra("productName", item.getName());
                            intent.putExtra("productURL", item.getImageUrl());
                            intent.putExtra("productSeverID", item.getPoiId());
                            intent.putExtra("productOrderID", item.getId()+"");
                            startActivity(intent);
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
                // The position indexes straight into orders, so the detail screen receives that
                // order's id as a string.
                Intent intent = new Intent(CommodityShoppingListActivity.this,
                        CommodityShoppingDetailActivity.class);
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
     * Fetches payment details for one order on an IO thread and opens the pay screen on the main
     * thread; a failure only shows the error message as a toast.
     */
    private void payOrder(final int orderId) {
        HttpHelper.getInstance().getExtraApi()
                .getOrderPayInfo(String.valueOf(orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The result is cast without a check; the response must be a
                        // PlaneOrderSubmitVO or the cast throws.
                        openTicketPay((PlaneOrderSubmitVO) o);
                    }

                    public void openTicketPay(PlaneOrderSubmitVO vo) {
                        Intent intent = new Intent(CommodityShoppingListActivity.this, TicketPayActivity.class);
                        intent.putExtra("orderInfo", vo);
                        // orderId goes into the intent as an int, unlike the detail screen, which
                        // receives it as a string.
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("from", "commodity_shopping");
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
     * Requests page pageIndex with statusFilter, so callers must set both fields first. Any new
     * request hides the failure view.
     */
    private void loadOrders() {
        HttpHelper.getInstance().getExtraApi().
                getCommodityOrderList(pageIndex, statusFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        showOrdersIfPresent((CommodityShoppingOrderListVO) o);
                    }

                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        // A first load or a tab change shows the full-screen loading layout; a
                        // pull or load-more does not.
                        if (!refreshing) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    public void showOrdersIfPresent(CommodityShoppingOrderListVO vo) {
                        if (vo != null) {
                            showOrders(vo);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        // Steps a failed load-more back so the page count matches the data shown,
                        // for example page 3 fails and pageIndex returns to 2.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the flag and closes both the header and the footer, whichever
                        // started the request.
                        refreshing = false;
                        refresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Page 0 with no content empties the list and shows the empty image. Page 0 with content
     * replaces the list. A later page with content is appended, and a later empty page keeps the
     * list and shows the no-more-data toast. vo.getContent() must not be null.
     */
    public void showOrders(CommodityShoppingOrderListVO vo) {
        ivNoneData.setVisibility(View.GONE);
        if (pageIndex == 0 && vo.getContent().size() <= 0) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            ivNoneData.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 0) {
                orders.clear();
            }
            if (!(pageIndex != 0 && vo.getContent().size() <= 0)) {
                orders.addAll(vo.getContent());
                orderAdapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToastShort(getContext(), getString(R.string.http_no_more_data));
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // All five tab underlines are hidden first, so exactly one is visible after the switch.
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
            case R.id.rb_completed:
                statusFilter = completedStatuses;
                viewCompleted.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_canceled:
                statusFilter = canceledStatuses;
                viewCanceled.setVisibility(View.VISIBLE);
                break;
            // rb_paid has no case of its own; it, and any other id, falls here and uses the paid
            // statuses.
            default:
                statusFilter = paidStatuses;
                viewPaid.setVisibility(View.VISIBLE);
                break;
        }
        // A tab change always restarts at page 0, replacing the list. refreshing stays false, so
        // the loading layout is shown.
        pageIndex = 0;
        loadOrders();
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // A load-more that onError stepped back is advanced again.
        if (pageIndex > 0) {
            pageIndex++;
        }
        loadOrders();
    }

    @OnClick({R.id.iv_none_data})
    public void onNoneData() {
        // Reuses this screen's own launching intent, extras included, redirecting it to
        // FunnyListActivity with an added index of 3.
        Intent intent = getIntent();
        intent.setClass(this, FunnyListActivity.class);
        intent.putExtra("index", 3);
        startActivity(intent);
    }

    /**
     * 确认删除
     */
    private void showDeleteDialog(final CommodityShoppingOrderListVO.ContentBean cancelOrder) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_plane_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(rootView)
                .show();
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = (TextView) rootView.findViewById(R.id.tv_dialog_content);
        Button btnSingle = (Button) rootView.findViewById(R.id.btn_sigle);
        LinearLayout llTwoButton = (LinearLayout) rootView.findViewById(R.id.ll_two_btn);
        Button btnLeft = (Button) rootView.findViewById(R.id.btn_left);
        Button btnRight = (Button) rootView.findViewById(R.id.btn_right);

        // The layout holds both a single button and a two-button row, so the single one is hidden
        // and the row shown.
        btnSingle.setVisibility(View.GONE);
        llTwoButton.setVisibility(View.VISIBLE);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.order_delete_confirm));
        tvMessage.setText(getString(R.string.order_delete_tip));


        btnLeft.setText(getString(R.string.cancel));
        btnRight.setText(getString(R.string.confirm));

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog is dismissed; its result is handled
                // later in deleteOrder.
                deleteOrder(cancelOrder);
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes one order on the server behind a progress dialog. On a non-null reply the same bean
     * is removed from orders and the list is redrawn; an error leaves the list unchanged and shows
     * the message.
     */
    private void deleteOrder(final CommodityShoppingOrderListVO.ContentBean bean) {
        HttpHelper.getInstance().getExtraApi().deleteCommodityOrder(String.valueOf(bean.getId())).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        removeDeletedOrder((CommonVO) o);
                    }

                    public void removeDeletedOrder(CommonVO vo) {
                        if (vo != null) {
                            // remove finds the bean through equals, so the instance captured from
                            // the row is the one taken out of the list.
                            orders.remove(bean);
                            orderAdapter.notifyDataSetChanged();
                            ToastHelper.showToastShort(BaseActivity.getContext(), "删除成功");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
