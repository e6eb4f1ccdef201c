/*
 * Shows a paged, pull-to-refresh list of orders fetched with the "unconfirmed" filter, and sends
 * taps to detail, signing or payment screens. onCreateView binds the views, builds the adapter and
 * refresh layout in initViews, then fetches page 0 through loadOrders. Responses reach showOrders
 * on the main thread. It either shows the empty state, toasts that nothing more exists, or
 * replaces or appends to the shared orders list behind the adapter. The refresh listener resets or
 * increments pageIndex before each fetch, so pageIndex names the page last requested.
 */
package com.melnorio.travel.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.melnorio.travel.ui.fragment.common.BaseFragment;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderHandleFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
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
     * Created in initViews, and showOrders calls notifyDataSetChanged on it, so initViews must run
     * before any response arrives.
     */
    private CommonAdapter<OrderListVO.ContentBean> adapter = null;
    /**
     * The adapter is given this same list instance, so it is changed in place (cleared and
     * appended) rather than replaced; the item click handler also indexes into it.
     */
    private List<OrderListVO.ContentBean> orders = new ArrayList<>();
    /**
     * Zero-based page number, sent as a string in the request; 0 means a fresh load, which clears
     * the list and shows the full loading overlay.
     */
    private int pageIndex = 0;
    View rootView2;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initViews because initViews uses rv and trl right away.
        rootView2 = inflater.inflate(R.layout.fragment_order_handle, container, false);
        unbinder = ButterKnife.bind(this, rootView2);
        initViews();
        loadOrders();

        return rootView2;
    }


    /**
     * Requests page pageIndex on an IO thread and delivers the callbacks on the main thread so
     * they can touch views. Several callbacks check views for null because onDestroyView clears
     * the bindings while a request may still be running.
     */
    private void loadOrders() {
        HttpHelper.getInstance().getOrderApi().getOrderList(String.valueOf(pageIndex), "unconfirmed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Only the first page shows the full loading overlay; later pages rely on
                        // the refresh layout's footer spinner.
                        if(pageIndex==0)
                            loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(Object result) {
                        // A null result is ignored and leaves the list as it was.
                        OrderListVO orderListVO = (OrderListVO) result;
                        if (orderListVO != null) {
                            showOrders(orderListVO);
                        }
                    }
                    @Override
                    public void onError(String e) {
                        // A null view here means the fragment's views were already unbound, so no
                        // toast or failure view is shown.
                        if (rlLoadingFailed == null) {
                            return;
                        }
                        ToastHelper.showToastLong(getActivity(),e);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onFinish() {
                        // Stops both the header and footer spinners, whichever gesture started the
                        // request, then hides the overlay.
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Page 0 with no content shows the empty state, and a later page with no content only shows a
     * toast. Otherwise page 0 replaces the list and later pages append to it. Example: a refresh
     * (pageIndex 0) returning 10 items leaves 10 rows, and a load-more (pageIndex 1) returning 5
     * makes 15.
     */
    private void showOrders(OrderListVO orderListVO) {
        if (pageIndex == 0 && orderListVO.getContent().size() == 0) {
            if (rlNoData != null) {
                rlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlNoData != null) {
                rlNoData.setVisibility(View.GONE);
            }
            if (pageIndex != 0 && orderListVO.getContent().size() == 0) {

                ToastHelper.showToastLong(getActivity(), "没有更多数据了");
            } else {
                // Clearing only on page 0 lets pull-to-refresh drop stale rows while load-more
                // keeps adding to them.
                if(pageIndex==0)
                    orders.clear();
                orders.addAll(orderListVO.getContent());
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Each row uses item_order_all, and convert hands the work to bind with the row position.
        adapter = new CommonAdapter<OrderListVO.ContentBean>(getActivity(), orders, R.layout.item_order_all) {
            @Override
            protected void convert(ViewHolder holder, OrderListVO.ContentBean o, int position) {
                bind(holder, o, position);
            }

            protected void bind(ViewHolder holder, final OrderListVO.ContentBean item, int i) {

                // Only the first row shows the top placeholder; it is set both ways because rows
                // are recycled.
                if (i == 0) {
                    holder.setVisible(R.id.first_placehoder, true);
                } else {
                    holder.setVisible(R.id.first_placehoder, false);
                }

                holder.setText(R.id.tv_order_sn, "订单号：" + item.getOrderSn());
                holder.setText(R.id.tv_order_status, item.getOrderStateText());
                holder.setText(R.id.tv_product_name, item.getProductName());
                // The child segment is added only when the child count is non-zero. For example, 2
                // adults and 0 children shows the adult text alone, while 2 adults and 1 child
                // adds the child part after a separator.
                holder.setText(R.id.tv_people_num, item.getTravelAdult() + "位成人" + ((item.getTravelChild() == 0) ? "" : ("、" + item.getTravelChild() + "位儿童"))
                );
                holder.setText(R.id.tv_begin_date, item.getTravelStartDate() + "出发");
                holder.setText(R.id.tv_price, "¥" + String.valueOf(item.getTotalMoney()));
                holder.setText(R.id.tv_order_info, item.getOrderStateDesc());
                // The state code decides whether the action button or the info text shows. Each
                // branch sets both, so a recycled row does not keep the previous row's state. Two
                // codes show the button, each with its own label, and any other code hides it.
                switch (item.getOrderStateCode()) {
                    case "confirmed":
                        holder.setVisible(R.id.btn_to_sign, true);
                        holder.setVisible(R.id.tv_order_info, false);
                        ((Button) holder.getView(R.id.btn_to_sign)).setText("签约付款");
                        break;
                    case "created":
                        holder.setVisible(R.id.btn_to_sign, true);
                        holder.setVisible(R.id.tv_order_info,false);
                        ((Button) holder.getView(R.id.btn_to_sign)).setText("立即支付");
                        break;
                    default:
                        holder.setVisible(R.id.btn_to_sign, false);
                        holder.setVisible(R.id.tv_order_info,true);

                        break;
                }
                // Sets the info text for every row, replacing the state description set above.
                if (item.getOrderStateCode().equals("unconfirmed")) {
                    holder.setText(R.id.tv_order_info, "客服正在处理您的订单");
                } else {
                    holder.setText(R.id.tv_order_info, "查看详情");
                }
                // The click handler is chosen by comparing against the button labels set in the
                // switch, so those label strings and these comparisons must change together.
                if (((Button) holder.getView(R.id.btn_to_sign)).getText().equals("签约付款")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When the actual paid amount equals the amount due, the sign screen
                            // gets pay type 3 plus the order number; otherwise it gets pay type 2
                            // and only the order id.
                            if (item.getActualPay() == item.getNeedPay()) {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 3);
                                intent.putExtra("orderId", String.valueOf(item.getId()));
                                intent.putExtra("orderSn", item.getOrderSn());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 2);
                                intent.putExtra("orderId", String.valueOf(item.getId()));
                                startActivity(intent);
                            }
                        }
                    });
                } else if (((Button) holder.getView(R.id.btn_to_sign)).getText().equals("立即支付")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the payment screen in deposit mode, passing the order id as a
                            // string.
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId", String.valueOf(item.getId()));
                            startActivity(intent);

                        }
                    });
                }

                // Canceled orders show their status in col2 and all others in col7; both branches
                // run, so recycled rows are reset.
                if (item.getOrderStateCode().equals("canceled"))
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col2));
                else
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col7));
            }
        };
        rv.setAdapter(adapter);

        // The header is a progress spinner tinted with the primary color.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        // The footer is a full-width container 150 pixels high that centers the inflated
        // layout_footer view.
        NewLoadingView loadingView = new NewLoadingView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setGravity(Gravity.CENTER);

        // Inflated with a null parent, so its placement comes from the loadingView container it is
        // added to.
        View mFooterView = getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null);
        loadingView.addView(mFooterView);

        trl.setBottomView(loadingView);

        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 0 makes showOrders clear the list and makes onStart show the
                // overlay.
                pageIndex = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before fetching, so showOrders appends the next page's items.
                pageIndex++;
                loadOrders();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position indexes the shared orders list, which matches the rows because the
                // adapter holds that same list.
                intent.putExtra("orderId", String.valueOf(orders.get(position).getId()));
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    /**
     * Bound to the image in the empty state, so the user can go on to browse products when no
     * orders exist.
     */
    @OnClick(R.id.iv_to_product)
    public void toProductList() {
        Intent intent = new Intent(getActivity(), TravelModelActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData(){
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in the request callbacks then keep late
        // responses from touching views.
        unbinder.unbind();
    }
}
