/*
 * Shows the user's orders in a paged, pull-to-refresh list and sends taps on a row, its action
 * button or its comment button to other screens. onCreateView binds the views, then initViews
 * builds the adapter and refresh listeners, then loadOrders requests the first page. Each response
 * passes through showOrders, which either shows the empty-state layout, toasts that no more data
 * exist, or replaces or appends to orderList before notifying the adapter. The shared page counter
 * decides between replacing and appending: refresh sets it to 0, load-more increments it, and both
 * then call loadOrders. Each row's buttons, labels and click targets depend on the order's state
 * code.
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
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAllFragment extends Fragment {

    /**
     * Released in onDestroyView, which nulls every bound view field; this is why the asynchronous
     * callbacks null-check views before touching them.
     */
    private Unbinder unbinder;
    View rootView;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;

    /**
     * Created in initViews over orderList itself, so rows change by mutating orderList and then
     * calling notifyDataSetChanged.
     */
    private CommonAdapter<OrderListVO.ContentBean> orderAdapter = null;
    /**
     * Backing list shared with the adapter and with the item-click handler, which indexes it by
     * adapter position.
     */
    private List<OrderListVO.ContentBean> orderList = new ArrayList<>();
    /**
     * Zero-based page index sent to the order API; 0 means a first load or refresh (replace the
     * list, show the full loading overlay), higher values append.
     */
    private int page = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_all,container,false);
        // Binding must come before initViews, which reads rv and trl.
        unbinder = ButterKnife.bind(this,rootView);
        initViews();
        loadOrders();
        return rootView;
    }


    /**
     * Requests the current page on an IO thread and delivers callbacks on the main thread so they
     * can touch views; the second query argument is passed empty.
     */
    private void loadOrders() {
        HttpHelper.getInstance().getOrderApi()
                .getOrderList(String.valueOf(page), "" )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((OrderListVO)o);
                    }

                    @Override
                    public void onStart() {
                        // Only the first page shows the full-screen loading overlay; later pages
                        // rely on the refresh footer instead.
                        if(page ==0)
                            loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    public void handleResult(OrderListVO resultVO) {
                        // A null result is dropped, leaving the list as it was.
                        if (resultVO != null) {
                            showOrders(resultVO);
                        }
                    }


                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastLong(getActivity(),message);
                        // The response can arrive after onDestroyView, when bound views are
                        // already null.
                        if(rlLoadingFailed != null) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // loadingLayout is hidden inside this check because unbind clears it
                        // together with trl.
                        if(trl!=null) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Example: page 0 with 0 items shows the empty-state layout; page 2 with 0 items keeps the
     * list and toasts; page 0 with 10 items clears then adds them; page 1 with 10 items appends
     * them after the existing rows.
     */
    private void showOrders(OrderListVO resultVO) {
        if (page == 0 && resultVO.getContent().size() == 0) {
            if(rlNoData != null) {
                rlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if(rlNoData != null) {
                rlNoData.setVisibility(View.GONE);
            }
            if(page!=0&&resultVO.getContent().size()==0) {
                ToastHelper.showToastLong(getActivity(),"没有更多数据了");
            } else {
                if (page == 0) {
                    // Clearing only on page 0 makes a pull-to-refresh replace the rows instead of
                    // duplicating them.
                    orderList.clear();
                }
                orderList.addAll(resultVO.getContent());
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Each row uses item_order_all, and convert casts the item to ContentBean before handing
        // it to bindItem.
        orderAdapter = new CommonAdapter(getActivity(), orderList, R.layout.item_order_all) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindItem(holder, (OrderListVO.ContentBean) o, position);
            }

            protected void bindItem(ViewHolder holder, final OrderListVO.ContentBean item, int i) {
                // Rows are recycled, so both branches set the placeholder's visibility; only
                // position 0 shows it.
                if(i==0) {
                    holder.setVisible(R.id.first_placehoder,true);
                } else {
                    holder.setVisible(R.id.first_placehoder,false);
                }

                holder.setText(R.id.tv_order_sn,"订单号："+item.getOrderSn());
                holder.setText(R.id.tv_order_status,item.getOrderStateText());
                holder.setText(R.id.tv_product_name,item.getProductName());
                // The child part is added only when the child count is non-zero, e.g. 2 adults and
                // 0 children gives just the adult text, 2 and 1 appends the child text after a
                // separator.
                holder.setText(R.id.tv_people_num,item.getTravelAdult()+"位成人"+(item.getTravelChild()==0?"":("、"+item.getTravelChild()+"位儿童")));
                holder.setText(R.id.tv_begin_date,item.getTravelStartDate()+"出发");
                holder.setText(R.id.tv_price,"¥"+String.valueOf(item.getTotalMoney()));
                holder.setText(R.id.tv_order_info,item.getOrderStateDesc());


                // The state code chooses between the action button and the info text: created and
                // confirmed show btn_to_sign with their own label, completed and any other code
                // show tv_order_info instead; every branch sets both visibilities because rows are
                // recycled.
                switch (item.getOrderStateCode()){
                    case "created"://去支付
                        holder.setVisible(R.id.btn_to_sign,true);
                        holder.setVisible(R.id.tv_order_info,false);
                        ((Button)holder.getView(R.id.btn_to_sign)).setText("立即支付");
                        break;
                    case "completed"://已完成
                        holder.setVisible(R.id.btn_to_sign,false);
                        holder.setVisible(R.id.tv_order_info,true);
                        break;
                    case "confirmed"://去签字
                        holder.setVisible(R.id.btn_to_sign,true);
                        holder.setVisible(R.id.tv_order_info,false);
                        ((Button)holder.getView(R.id.btn_to_sign)).setText("签约付款");
                        break;
                    default:
                        holder.setVisible(R.id.btn_to_sign,false);
                        holder.setVisible(R.id.tv_order_info,true);
                        break;
                }

                // Replaces the description set above: unconfirmed orders get a message that
                // customer service is handling the order, all others a view-details label.
                if(item.getOrderStateCode().equals("unconfirmed") ){
                    holder.setText(R.id.tv_order_info,"客服正在处理您的订单");
                } else {
                    holder.setText(R.id.tv_order_info,"查看详情");
                }

                // The click handler is picked by reading back the label the switch just set, so
                // these strings must match the ones in the switch.
                if(((Button)holder.getView(R.id.btn_to_sign)).getText().equals("签约付款")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the actual payment equals the amount needed, signing opens with
                            // paytype 3 and the order number; otherwise with paytype 2 and no
                            // order number.
                            if(item.getActualPay()==item.getNeedPay()) {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype",3);
                                intent.putExtra("orderId",String.valueOf(item.getId()));
                                intent.putExtra("orderSn",item.getOrderSn());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SignActivity.class);
                                intent.putExtra("paytype",2);
                                intent.putExtra("orderId",String.valueOf(item.getId()));
                                startActivity(intent);
                            }
                        }
                    });
                } else if (((Button)holder.getView(R.id.btn_to_sign)).getText().equals("立即支付")) {
                    holder.setOnClickListener(R.id.btn_to_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            // Orders in the created state go straight to payment as a deposit.
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId", String.valueOf(item.getId()));
                            startActivity(intent);
                        }
                    });
                }

                // The comment button and its listener exist only for items flagged by isComment;
                // the else branch hides it on recycled rows.
                if(item.isComment()){
                    holder.setVisible(R.id.btn_comment,true);
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), SendCommentActivity.class);
                            intent.putExtra("productId", String.valueOf(item.getProductId()));
                            intent.putExtra("productType", "travel");
                            intent.putExtra("productName", item.getProductName());
                            intent.putExtra("productURL", item.getPcProductImage());
                            intent.putExtra("productSeverID", "-1");
                            intent.putExtra("productOrderID", String.valueOf(item.getId()));
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.setVisible(R.id.btn_comment,false);
                }
                // Canceled orders show their status in col2, every other state in col7.
                if(item.getOrderStateCode().equals("canceled")) {//订单已取消
                    holder.setTextColor(R.id.tv_order_status,getResources().getColor(R.color.col2));
                } else {
                    holder.setTextColor(R.id.tv_order_status,getResources().getColor(R.color.col7));
                }


            }
        };

        rv.setAdapter(orderAdapter);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);
        NewLoadingView bottomView = new NewLoadingView(getActivity());
        // The footer takes the full width and a fixed height of 150 pixels, with the inflated
        // footer layout centred inside it.
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null));
        trl.setBottomView(bottomView);
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        // Both gestures share loadOrders and differ only in how they change page before calling
        // it.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request so loadOrders sends the next index, e.g. 0
                // becomes 1.
                page++;
                loadOrders();
            }
        });
        // Opens the detail screen for the order at the tapped position, passing its id as a
        // string.
        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                intent.putExtra("orderId",String.valueOf(orderList.get(position).getId()));
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_to_product)
    public void toProductList() {
        Intent toModuleActivity = new Intent(getActivity(), TravelModelActivity.class);
        // TravelModelActivity is opened with index 0.
        toModuleActivity.putExtra("index", 0);
        startActivity(toModuleActivity);
    }

    @OnClick(R.id.rl_loading_failed)
    public void reloadData() {
        // Retries with the current page value, so it repeats whichever page last failed.
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which the response callbacks check for.
        unbinder.unbind();
    }
}
