/*
 * Shows a paged list of orders requested with the status filter "signed", with pull-to-refresh,
 * load-more, an empty view and a retry view. onCreateView binds the views, then initViews builds
 * the adapter and refresh layout before loadOrders makes its first request. Each response goes
 * from loadOrders through handleOrders to showOrders, which merges it into orderList and refreshes
 * the adapter. pageIndex is shared state: refresh sets it to 0, load-more increments it, and
 * showOrders replaces the list for page 0 and appends for later pages. Each row's button opens the
 * signing or payment screen, chosen by the order's state code.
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

public class OrderWaitedFragment extends Fragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Inflated again on each onCreateView and returned as the fragment's view.
     */
    View rootView;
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
    private RecyclerView recyclerView;
    /**
     * Holds the ButterKnife bindings from onCreateView until onDestroyView releases them.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_waited, container, false);
        // Binding must come before initViews, which uses rv and trl straight away.
        unbinder=ButterKnife.bind(this, rootView);
        initViews();
        // Requests the page at the current pageIndex, which is 0 when the fragment is first
        // created.
        loadOrders();
        return rootView;
    }

    private void loadOrders() {
        // The page number is sent as a string. The request runs on the io scheduler, and the
        // callbacks are moved to the main thread so they can change views.
        HttpHelper.getInstance().getOrderApi()
                .getOrderList(String.valueOf(pageIndex), "signed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleOrders((OrderListVO) o);
                    }

                    @Override
                    public void onStart() {
                        // The full-screen loading layout appears only for the first page; later
                        // pages rely on the refresh layout's own header or footer animation.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        // The bound fields are set to null by unbind, so this check skips the
                        // toast and retry view when a response arrives after onDestroyView.
                        if (rlLoadingFailed!=null) {
                            ToastHelper.showToastLong(getActivity(),message);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends both header and footer animations, whichever started the load, and
                        // uses the same null check for a view that has already been unbound.
                        if (trl!=null) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }
    private void showOrders(OrderListVO orders) {
        // Example: an empty page 0 shows the no-data view; an empty page 2 shows a "no more data"
        // toast and leaves the list unchanged; a non-empty page 0 clears the list and refills it.
        if (pageIndex==0&&orders.getContent().size()==0){
            if (rlNoData!=null)
            rlNoData.setVisibility(View.VISIBLE);
        }else {
            if (rlNoData!=null)
            rlNoData.setVisibility(View.GONE);

            if (pageIndex!=0&&orders.getContent().size()==0){
                ToastHelper.showToastLong(getActivity(),"没有更多数据了");
            }else {
                if (pageIndex==0){
                    // Clearing only on page 0 means a refresh replaces the rows, while load-more
                    // adds to them.
                    orderList.clear();
                }
                orderList.addAll(orders.getContent());
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * A null response is ignored, so the screen keeps whatever it showed before.
     */
    private void handleOrders(OrderListVO orders) {
        if (orders!=null)
        showOrders(orders);
    }

    /**
     * Zero-based page number, read by loadOrders and showOrders and changed by the refresh
     * listener.
     */
    private int pageIndex = 0;
    private CommonAdapter<OrderListVO.ContentBean> adapter = null;
    /**
     * Backs the adapter and is indexed by the clicked position in the item click listener.
     */
    private List<OrderListVO.ContentBean> orderList = new ArrayList<>();

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<OrderListVO.ContentBean>(getActivity(), orderList, R.layout.item_order_all) {

            @Override
            protected void convert(ViewHolder holder, OrderListVO.ContentBean contentBean, int position) {
                bindItem(holder, contentBean, position);
            }

            protected void bindItem(ViewHolder holder, final OrderListVO.ContentBean contentBean, int position) {
                // Set in both branches because RecyclerView reuses row views; otherwise a reused
                // top row would keep its placeholder visible.
                if (position==0){
                    holder.setVisible(R.id.first_placehoder,true);
                }else {
                    holder.setVisible(R.id.first_placehoder,false);
                }
                holder.setText(R.id.tv_order_sn, "订单号：" + contentBean.getOrderSn());
                holder.setText(R.id.tv_order_status, contentBean.getOrderStateText());
                holder.setText(R.id.tv_product_name, contentBean.getProductName());
                // Example: 2 adults and 0 children gives "2位成人"; 2 adults and 1 child gives
                // "2位成人、1位儿童".
                holder.setText(R.id.tv_people_num, contentBean.getTravelAdult() + "位成人" + (contentBean.getTravelChild() == 0 ? "" : "、" + contentBean.getTravelChild() + "位儿童"));
                holder.setText(R.id.tv_begin_date, contentBean.getTravelStartDate() + "出发");
                holder.setText(R.id.tv_price, "¥"+String.valueOf(contentBean.getTotalMoney()));
                holder.setText(R.id.tv_order_info, contentBean.getOrderStateDesc());

                // State "confirmed" gives the button a sign-and-pay label, "created" gives it a
                // pay-now label, and every other state hides the button and shows the info text.
                if (contentBean.getOrderStateCode().equals("confirmed")) {
                    holder.setVisible(R.id.btn_to_sign, true);
                    holder.setVisible(R.id.tv_order_info, false);
                    Button sign = (Button) holder.getView(R.id.btn_to_sign);
                    sign.setText("签约付款");
                } else if (contentBean.getOrderStateCode().equals("created")) {
                    holder.setVisible(R.id.btn_to_sign, true);
                    holder.setVisible(R.id.tv_order_info, false);
                    Button sign = (Button) holder.getView(R.id.btn_to_sign);
                    sign.setText("立即支付");
                } else {
                    holder.setVisible(R.id.btn_to_sign, false);
                    holder.setVisible(R.id.tv_order_info, true);

                }

                // Runs for every state, so the info text is set even when it is hidden; only
                // "unconfirmed" gets the processing message.
                if (contentBean.getOrderStateCode().equals("unconfirmed")) {
                    holder.setText(R.id.tv_order_info, "客服正在处理您的订单");
                } else  {
                    holder.setText(R.id.tv_order_info, "查看详情");
                }
                // The click action is chosen by reading back the label set above, so these strings
                // must match the ones in the state branches exactly.
                Button btn = (Button) holder.getView(R.id.btn_to_sign);
                if (btn.getText().equals("签约付款")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compares actual and needed payment with ==. When they are equal it
                            // sends paytype 3 and the order number; otherwise it sends paytype 2
                            // and only the id.
                            if (contentBean.getActualPay() == contentBean.getNeedPay()) {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 3);
                                intent.putExtra("orderId", String.valueOf(contentBean.getId()));
                                intent.putExtra("orderSn",contentBean.getOrderSn());
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype", 2);
                                intent.putExtra("orderId", String.valueOf(contentBean.getId()));
                                startActivity(intent);
                            }
                        }
                    });
                } else if (btn.getText().equals("立即支付")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId", String.valueOf(contentBean.getId()));
                            startActivity(intent);
                        }
                    });
                }
                // Canceled orders get status colour col2 and all others col7; both branches are
                // needed because rows are reused.
                if (contentBean.getOrderStateCode().equals("canceled")) {
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col2));
                }else {
                    holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col7));
                }
            }

        };
        rv.setAdapter(adapter);
        // The pull-down header is a progress indicator tinted with the primary colour.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        NewLoadingView footerView = new NewLoadingView(getActivity());
        // The footer spans the full width and is 150 pixels tall, with the layout_footer content
        // centred inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 150);
        footerView.setLayoutParams(layoutParams);
        footerView.setGravity(Gravity.CENTER);
        View footerContent = getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null);
        footerView.addView(footerContent);
        trl.setBottomView(footerView);

        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Going back to page 0 makes showOrders replace the list rather than append to it.
                pageIndex = 0;
                loadOrders();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so from page 0 a load-more asks for page 1, and
                // showOrders appends those results.
                pageIndex++;
                loadOrders();

            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position indexes orderList directly, so the adapter's rows must stay in the
                // same order as orderList.
                intent.putExtra("orderId",String.valueOf(orderList.get(position).getId()));
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.iv_to_product)
    public void toProductList() {
        Intent intent = new Intent(getActivity(), TravelModelActivity.class);
        // Opens the product screen with index 0 passed as an extra.
        intent.putExtra("index",0);
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData() {
        // Retries with whatever pageIndex is current, so a failed load-more requests the same page
        // again.
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is why the async callbacks check them.
        unbinder.unbind();
    }
}
