/*
 * Shows a paged list of the user's orders in the "touring" state, fetched from the order API,
 * inside a pull-to-refresh layout that also supports load-more. onCreateView binds the views,
 * builds the adapter and refresh layout in initViews, then asks for page 0 through loadOrders.
 * Pull-down resets page to 0 and pull-up increments it before calling loadOrders again. Each
 * response goes to showOrders, which replaces or extends the shared orders list the adapter draws
 * and toggles the empty, loading and failed panels. Row buttons and row clicks open payment,
 * signing or detail screens, passing the order id as a string extra.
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

public class OrderTravelingFragment extends Fragment {

    View rootView;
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
     * Created in initViews, so it exists before any response reaches showOrders, which calls
     * notifyDataSetChanged on it.
     */
    private CommonAdapter<OrderListVO.ContentBean> orderAdapter = null;
    /**
     * Backing list handed to the adapter and changed in place, so the adapter sees every clear and
     * addAll; row clicks also index into it by adapter position.
     */
    private List<OrderListVO.ContentBean> orders = new ArrayList<>();
    /**
     * Zero-based page index sent to the API as a string; 0 means a fresh first page, which decides
     * whether results replace or extend the list and whether the full-screen loading panel
     * appears.
     */
    private int page = 0;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_order_traveling, container,false);
        // Binding must come before initViews, which uses rv and trl; the unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        // Runs after initViews so orderAdapter is already set when the first response arrives.
        loadOrders();
        return rootView;
    }

    private void loadOrders() {
        // The request runs on an IO thread and the callbacks on the main thread, because every
        // callback touches views.
        HttpHelper.getInstance().getOrderApi().getOrderList(String.valueOf(page), "touring")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<OrderListVO>() {
                    @Override
                    public void onStart() {
                        // Only the first page covers the screen with the loading panel; later
                        // pages rely on the refresh layout's own header or footer.
                        if (page == 0){
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(OrderListVO orderListVO) {
                        // A null result changes nothing here; onFinish still stops the refresh
                        // indicators.
                        if (orderListVO != null){
                            showOrders(orderListVO);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastLong(getActivity(),error);
                        // Views are null once onDestroyView has unbound them, so a response
                        // arriving after that must not touch them.
                        if (rlLoadingFailed != null) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the header and the footer animation, whichever one started
                        // the request; skipped once the views are unbound.
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Example: page 0 with no items shows the no-data panel and leaves the list alone; page 2 with
     * no items shows a no-more-data toast and keeps the list; page 0 with 5 items clears, then
     * holds 5; page 1 with 5 more items appends, giving 10.
     */
    private void showOrders(OrderListVO orderListVO) {
        if (page == 0 && orderListVO.getContent().size() == 0){
            if (rlNoData != null) {
                rlNoData.setVisibility(View.VISIBLE);
            }
        }else {
            if (rlNoData != null) {
                rlNoData.setVisibility(View.GONE);
            }
            if (page != 0 && orderListVO.getContent().size() == 0){
                ToastHelper.showToastLong(getActivity(),"没有更多数据了");
            }else {
                if (page == 0){
                    // Clearing on page 0 makes a pull-down refresh replace the list instead of
                    // duplicating rows.
                    orders.clear();
                }
                orders.addAll(orderListVO.getContent());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);

        orderAdapter = new CommonAdapter<OrderListVO.ContentBean>(getActivity(),orders,R.layout.item_order_all) {

            @Override
            protected void convert(ViewHolder holder, OrderListVO.ContentBean contentBean, int position) {
                bindOrderItem(holder,contentBean,position);
            }

            protected void bindOrderItem(ViewHolder holder, final OrderListVO.ContentBean bean, int position){
                // Set in both branches because row holders are recycled; only position 0 shows the
                // top spacer.
                if (position == 0){
                    holder.setVisible(R.id.first_placehoder,true);
                }else {
                    holder.setVisible(R.id.first_placehoder,false);
                }
                holder.setText(R.id.tv_order_sn,"订单号："+bean.getOrderSn());
                holder.setText(R.id.tv_order_status,bean.getOrderStateText());
                holder.setText(R.id.tv_product_name,bean.getProductName());
                holder.setText(R.id.tv_people_num,
                        bean.getTravelAdult()+"位成人"+ (bean.getTravelChild() == 0 ? "" : "、"+bean.getTravelChild()+"位儿童"));
                holder.setText(R.id.tv_begin_date,bean.getTravelStartDate()+"出发");
                holder.setText(R.id.tv_price,"¥"+String.valueOf(bean.getTotalMoney()));
                holder.setText(R.id.tv_order_info,bean.getOrderStateDesc());

                // 根据订单状态设置按钮样式
                switch (bean.getOrderStateCode()){
                    // The button label set in these cases is what later decides which click
                    // listener gets attached.
                    case "created":
                        holder.setVisible(R.id.btn_to_sign,true);
                        holder.setVisible(R.id.tv_order_info,false);
                        ((Button)holder.getView(R.id.btn_to_sign)).setText("立即支付");
                        break;
                    case "confirmed":
                        holder.setVisible(R.id.btn_to_sign,true);
                        holder.setVisible(R.id.tv_order_info,false);
                        ((Button)holder.getView(R.id.btn_to_sign)).setText("签约付款");
                        break;
                    default:
                        holder.setVisible(R.id.btn_to_sign,false);
                        holder.setVisible(R.id.tv_order_info,true);

                }
                // Runs after the switch and sets only the info text; its visibility was already
                // decided by the state code above.
                if (bean.getOrderStateCode().equals("unconfirmed")){
                    holder.setText(R.id.tv_order_info,"客服正在处理您的订单");
                }else {
                    holder.setText(R.id.tv_order_info,"查看详情");
                }

                // Picks the listener by the label the switch just wrote, so created orders open
                // payment and confirmed orders open signing.
                if (((Button)holder.getView(R.id.btn_to_sign)).getText().equals("签约付款")){
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: needPay 1000 and actualPay 1000 opens signing with paytype
                            // 3 and the order number; any other pair opens it with paytype 2 and
                            // only the order id.
                            if (bean.getActualPay() == bean.getNeedPay()){
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype",3);
                                intent.putExtra("orderId",String.valueOf(bean.getId()));
                                intent.putExtra("orderSn",bean.getOrderSn());
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype",2);
                                intent.putExtra("orderId",String.valueOf(bean.getId()));
                                startActivity(intent);
                            }
                        }
                    });
                }else if (((Button)holder.getView(R.id.btn_to_sign)).getText().equals("立即支付")){
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            // Opens payment in deposit mode for an order that was only created.
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId",String.valueOf(bean.getId()));
                            startActivity(intent);
                        }
                    });
                }
                // 已取消
                if (bean.getOrderStateCode().equals("canceled")){
                    // Both branches set a colour because recycled holders would otherwise keep the
                    // colour of a previous row.
                    holder.setTextColor(R.id.tv_order_status,getResources().getColor(R.color.col2));
                }else{
                    holder.setTextColor(R.id.tv_order_status,getResources().getColor(R.color.col7));
                }
            }
        };
        rv.setAdapter(orderAdapter);
        // 设置下拉刷新loading样式
        ProgressLayout headerView = new ProgressLayout(getActivity());
        // Colours the pull-down progress header with the app's primary colour.
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        NewLoadingView loadingView = new NewLoadingView(getActivity());
        // Footer height is given in pixels, as LinearLayout.LayoutParams takes raw sizes.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.layout_footer,null);

        loadingView.addView(footView);
        trl.setBottomView(loadingView);
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Back to the first page, so showOrders clears the list before adding the new
                // results.
                page = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; after the first load at page 0, a pull-up asks
                // for page 1.
                page++;
                loadOrders();
            }
        });

        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Adapter positions map straight onto orders indices, since the list has no header
                // rows.
                intent.putExtra("orderId",String.valueOf(orders.get(position).getId()));
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.iv_to_product)
    public void toProductList(){
        Intent intent = new Intent(getActivity(),TravelModelActivity.class);
        // Passes an index extra of 0 to the product screen.
        intent.putExtra("index",0);
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData(){
        // Retries with the current page value; onStart hides the failed panel again.
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the async callbacks check for null
        // views.
        unbinder.unbind();
    }
}
