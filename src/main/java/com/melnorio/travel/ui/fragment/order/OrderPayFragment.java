/*
 * Shows a paged list of the user's orders that the order API returns for the state "confirmed",
 * with pull-down reloading the first page and pull-up appending the next one. onCreateView binds
 * the views, builds the adapter and refresh layout in initViews, then starts the first loadOrders.
 * The request runs on the IO scheduler and its callbacks run on the main thread, where they update
 * the shared orders list, the page index and the loadFailed flag. Each row shows an action button
 * whose label depends on the order state, and the button opens a signing or payment screen;
 * tapping the row opens the order details. A failure panel asks again for the current page when
 * tapped.
 */
package com.melnorio.travel.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.melnorio.travel.http.vo.OrderListVO;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.order.OrderDetailActivity;
import com.melnorio.travel.ui.activity.order.PayActivity;
import com.melnorio.travel.ui.activity.order.SignActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 代付款
 */
public class OrderPayFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2) //根本没用
            TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Released in onDestroyView, which sets the bound view fields back to null; a request reply
     * can arrive after that, so the callbacks test views for null before using them.
     */
    private Unbinder unbinder;
    View rootView;
    private RecyclerView recyclerView;
    /**
     * Created in initViews; showOrders changes orders and then calls notifyDataSetChanged on this
     * adapter so the rows follow the list.
     */
    private CommonAdapter<OrderListVO.ContentBean> orderAdapter = null;
    private List<OrderListVO.ContentBean> orders = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; 0 means the first page, and showOrders treats
     * page 0 as a replacement of the whole list rather than an append.
     */
    private int page = 0;
    /**
     * True when the most recent request failed, so the next load-more asks for the same page again.
     */
    private boolean loadFailed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_pay, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        loadOrders();//加载数据
        return rootView;
    }

    /**
     * 加载数据
     */
    private void loadOrders() {
        // The page is sent as a string together with the state filter; work is subscribed on the
        // IO scheduler and observed on the main thread because every callback touches views.
        HttpHelper.getInstance().getOrderApi().getOrderList(String.valueOf(page), "confirmed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        // Cleared at the start of each request so that the flag only reflects the
                        // outcome of the latest one.
                        loadFailed = false;
                        // The full-screen loading overlay is only for the first page; later pages
                        // rely on the refresh layout's footer animation.
                        if (page == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResult((OrderListVO) data);
                    }

                    public void handleResult(OrderListVO orderListVO) {
                        // A null rlNoData means the views have been unbound, so the result is
                        // dropped.
                        if (orderListVO != null && rlNoData != null) {
                            showOrders(orderListVO);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        loadFailed = true;
                        // The flag is still set when the views are gone, so a later load-more
                        // retries the same page.
                        if (rlLoadingFailed == null) {
                            return;
                        }
                        ToastHelper.showToastLong(getActivity(), errMsg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Stops whichever of the header or footer animation is running; the
                        // overlay is hidden only when views are still bound.
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void showOrders(OrderListVO orderListVO) {
        // Three outcomes: an empty first page shows the empty panel and clears the list; an empty
        // later page only shows a toast and leaves the list as is; otherwise the items are added.
        // Example: page 2 comes back empty, the toast appears and page stays 2, so the next
        // pull-up asks for page 3.
        if (page == 0 && orderListVO.getContent().size() == 0) {
            if (rlNoData != null)
                rlNoData.setVisibility(View.VISIBLE);
            orders.clear();
            orderAdapter.notifyDataSetChanged();
        } else {
            rlNoData.setVisibility(View.GONE);
            if (page != 0 && orderListVO.getContent().size() == 0) {
                ToastHelper.showToastLong(getActivity(), "没有更多数据了");
            } else {
                if (page == 0) {
                    // Clearing on page 0 makes a refresh replace the rows instead of adding
                    // duplicates of them below the old ones.
                    orders.clear();
                }
                orders.addAll(orderListVO.getContent());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//垂直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // Rows use the item_order_all layout, and each bind is passed on to bindItem with the
        // row's order and position.
        orderAdapter = new CommonAdapter<OrderListVO.ContentBean>(getActivity(), orders, R.layout.item_order_all) {//通用adapter，传入item的布局
            @Override
            protected void convert(ViewHolder holder, OrderListVO.ContentBean contentEntity, int position) {
                bindItem(holder, contentEntity, position);
            }

            protected void bindItem(ViewHolder holder, final OrderListVO.ContentBean bean, int pos) {
                // The top spacer is visible only on the first row; it is set both ways because
                // holders are reused for other positions.
                if (pos == 0) {
                    holder.setVisible(R.id.first_placehoder, true);
                } else {
                    holder.setVisible(R.id.first_placehoder, false);
                }
                holder.setText(R.id.tv_order_sn, "订单号：" + bean.getOrderSn());
                holder.setText(R.id.tv_order_status, bean.getOrderStateText());
                holder.setText(R.id.tv_product_name, bean.getProductName());
                // The child part is added only when the child count is non-zero; with 2 adults and
                // 0 children only the adult count is shown.
                holder.setText(R.id.tv_people_num, bean.getTravelAdult() + "位成人" + (bean.getTravelChild() == 0 ? "" : "、" + bean.getTravelChild() + "位儿童"));
                holder.setText(R.id.tv_begin_date, bean.getTravelStartDate() + "出发");
                holder.setText(R.id.tv_price, "¥" + String.valueOf(bean.getTotalMoney()));
                holder.setText(R.id.tv_order_info, bean.getOrderStateDesc());

                // Orders in state "confirmed" or "created" get the action button with different
                // labels and hide the info text; any other state hides the button and shows the
                // info text.
                if (bean.getOrderStateCode().equals("confirmed")) {
                    holder.setVisible(R.id.btn_to_sign, true);
                    holder.setVisible(R.id.tv_order_info, false);
                    ((Button) holder.getView(R.id.btn_to_sign)).setText("签约付款");
                } else if (bean.getOrderStateCode().equals("created")) {
                    holder.setVisible(R.id.btn_to_sign, true);
                    holder.setVisible(R.id.tv_order_info, false);
                    ((Button) holder.getView(R.id.btn_to_sign)).setText("立即支付");
                } else {
                    holder.setVisible(R.id.btn_to_sign, false);
                    holder.setVisible(R.id.tv_order_info, true);
                }
                // The info text reads differently for "unconfirmed" orders than for every other
                // state.
                if (bean.getOrderStateCode().equals("unconfirmed")) {
                    holder.setText(R.id.tv_order_info, "客服正在处理您的订单");
                } else {
                    holder.setText(R.id.tv_order_info, "查看详情");
                }



                // The click target is chosen by reading back the label just set, so the button's
                // label and the screen it opens stay paired.
                if (((Button) holder.getView(R.id.btn_to_sign)).getText().equals("签约付款")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the paid amount equals the amount due, SignActivity gets pay
                            // type 3 plus the order number; otherwise it gets pay type 2 with only
                            // the order id.
                            if (bean.getActualPay() == bean.getNeedPay()) {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 3);
                                intent.putExtra("orderId", String.valueOf(bean.getId()));
                                intent.putExtra("orderSn", bean.getOrderSn());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 2);
                                intent.putExtra("orderId", String.valueOf(bean.getId()));
                                startActivity(intent);
                            }
                        }
                    });
                } else if (((Button) holder.getView(R.id.btn_to_sign)).getText().equals("立即支付")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The "created" state goes straight to the payment screen with the
                            // deposit pay type.
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId", String.valueOf(bean.getId()));
                            startActivity(intent);
                        }
                    });
                }

                // Canceled orders show their status in col2, all others in col7; both branches set
                // a color because holders are reused.
                if (bean.getOrderStateCode().equals("canceled")) {
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col2));
                } else {
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col7));
                }
            }
        };
        rv.setAdapter(orderAdapter);
        // The pull-down header is a progress spinner tinted with the primary color.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);
        NewLoadingView footerView = new NewLoadingView(getActivity());
        // The footer is 150 px tall.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null));
        trl.setBottomView(footerView);
        // Limits how far the header can be pulled to 140.
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Going back to page 0 makes showOrders replace the list and show the full loading
                // overlay again.
                page = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page index is increased before the request, so page always holds the index
                // of the page being loaded. After a failed request the same page is asked for again.
                if (!loadFailed) {
                    page++;
                }
                loadOrders();
            }
        });
        // 为adapter添加点击事件
        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position indexes orders directly, the same list the adapter displays.
                intent.putExtra("orderId", String.valueOf(orders.get(position).getId()));
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed, so nothing happens on long
                // press.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_to_product)
    public void toProductList() {//跳转到产品列表
        Intent intent = new Intent(getActivity(), TravelModelActivity.class);
        // Opens the product screen with the index extra set to 0.
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData() {//重新加载
        // Retries with the current page unchanged, since onLoadMore has already moved page to the
        // one that failed.
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners set up for the two clickable views.
        unbinder.unbind();
    }
}
