/*
 * Shows a paged, filterable list of mall orders and runs the actions a user can take on each one.
 * Pages of orders are fetched through MallApiFactory into the shared orders list, which
 * OrderListAdapter renders as expanded groups. pageIndex and refreshing decide whether a response
 * replaces or extends that list and whether the full-screen loading layout is shown. Adapter
 * callbacks either open other screens using an order's ids or start delete, pay and
 * confirm-received requests, whose callbacks run on the main thread and update views. Views are
 * bound in onCreateView, and the first load happens in onResume, which follows it.
 */
package com.melnorio.travel.mall.ui.fragment.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.PlaneOrderSubmitVO;
import com.melnorio.library.ui.activity.comment.SendCommentActivity;
import com.melnorio.library.ui.activity.pay.OrderPayActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.http.api.MallApi.MallApiFactory;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.http.vo.MallOrderListVO;
import com.melnorio.travel.mall.ui.activity.adapter.OrderListAdapter;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.mall.ui.activity.mall.ShopActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderSuccessActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MallOrderListFragment extends Fragment {

    @BindView(R2.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R2.id.textView2)
    TextView textView2;
    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Groups in this list are expanded after each page arrives, and tapping a group header is
     * consumed in setupViews, so groups stay open.
     */
    @BindView(R2.id.elv_mall_order_list)
    MyExpandableListView elvMallOrderList;
    /**
     * Pulling down reloads page 0; pulling up requests the next page. Both are wired in
     * setupViews.
     */
    @BindView(R2.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Built around the same orders instance, so any change to orders must be followed by
     * notifyDataSetChanged.
     */
    private OrderListAdapter adapter;
    /**
     * Shown only while a delete request runs, which is why its message is the deleting text.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds only the latest list request. The delete, pay and confirm-received requests are kept in
     * actionSubscriptions.
     */
    private Subscription subscription;
    /**
     * clear() in onDestroyView cancels these requests but leaves the composite usable, so requests
     * made after the view is recreated can still be added.
     */
    private final CompositeSubscription actionSubscriptions = new CompositeSubscription();

    // 页码
    private int pageIndex = 0;

    // 订单列表
    private List<MallOrderListVO.ContentBean> orders = new ArrayList<>();

    // 是否为下拉刷新
    private boolean refreshing = true;

    //订单列表过滤
    private String status = "";

    /**
     * Views are bound before setupViews because setupViews uses them, and status is read here so
     * it is set before onResume issues the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mall_order_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the detail, payment or comment screens show
        // up. The reload starts again at page 0 with the current status and refreshing values.
        pageIndex = 0;
        loadOrders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() sets the bound views to null. Unsubscribing stops the requests' callbacks from
        // touching them, or the detached fragment, afterwards.
        unbinder.unbind();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        actionSubscriptions.clear();
    }

    /**
     * Builds the delete progress dialog, the adapter with its action callbacks, the group-click
     * blocker and the pull-to-refresh listener. Every callback position indexes orders directly.
     */
    private void setupViews() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.deleting));

        adapter = new OrderListAdapter(getContext(), orders, new OrderListAdapter.OrderActionListener() {
            @Override
            public void onGroupClick(int position, int type, View view) {
                MallOrderListVO.ContentBean order = orders.get(position);

                Intent intent = new Intent();
                intent.setClass(getContext(), ShopActivity.class);
                // The shop is identified by the order's poiId, passed as a string.
                intent.putExtra(ShopActivity.SHOP_ID_EXTRA, String.valueOf(order.getPoiId()));
                startActivity(intent);

            }

            @Override
            public void onCommodityClick(int position, int type, View view) {
                // 进入订单详情
                MallOrderListVO.ContentBean order = orders.get(position);
                Intent intent = new Intent();
                intent.setClass(getContext(), MallOrderDetailActivity.class);
                // The detail screen gets the order id as a string under "orderId".
                intent.putExtra("orderId", String.valueOf(order.getId()));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(int position, int type, View view) {
                MallOrderListVO.ContentBean order = orders.get(position);

                showDeleteDialog(order);
            }

            @Override
            public void onCommentClick(int position, int type, View view) {
                MallOrderListVO.ContentBean order = orders.get(position);

                Intent intent = new Intent();

                // Only orders with at least one detail item open the comment screen; otherwise the
                // click does nothing.
                if (order.getShoppingDetail() != null && order.getShoppingDetail().size() > 0) {
                    ArrayList<SendCommentBean> sendCommentList = new ArrayList<>();
                    //添加子项
                    for (CommodityShoppingOrderDetailVO.DetailVOSBean detailVOSBean : order.getShoppingDetail()) {
                        // One SendCommentBean per purchased item. orderId is the item's id, not
                        // the order's, while parentId is the order's poiId, which every bean
                        // shares.
                        SendCommentBean bean = new SendCommentBean();
                        bean.setOrderId(String.valueOf(detailVOSBean.getId()));
                        bean.setId(detailVOSBean.getShoppingId());
                        bean.setProductImg(detailVOSBean.getImageUrl());
                        bean.setProductName(detailVOSBean.getName());
                        bean.setParentId(String.valueOf(order.getPoiId()));

                        ArrayList<String> images = new ArrayList<>();
                        ArrayList<SendCommentBean.LevelBean> levels = new ArrayList<>();

                        // Each bean gets empty image and level lists rather than null.
                        bean.setImages(images);
                        bean.setLevel(levels);

                        sendCommentList.add(bean);
                    }

                    intent.setClass(getContext(), SendCommentActivity.class);
                    intent.putExtra("productType", "commodity_shopping");
                    intent.putParcelableArrayListExtra("shoppingList", sendCommentList);
                    startActivity(intent);
                }

            }

            @Override
            public void onReceiveClick(int position, int type, View view) {
                MallOrderListVO.ContentBean order = orders.get(position);

                // The confirm-received request starts only from the dialog's button, not from this
                // click.
                showReceiveDialog(order);
            }

            @Override
            public void onPayClick(int position, int type, View view) {
                // 支付订单
                MallOrderListVO.ContentBean order = orders.get(position);

                // Payment info is fetched first; the payment screen opens only after that request
                // succeeds.
                payOrder(String.valueOf(order.getId()));
            }
        });

        elvMallOrderList.setAdapter(adapter);
        // Returning true consumes every group click, so a header tap never collapses the groups
        // that updateOrderList expands.
        elvMallOrderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        // onRefresh sets refreshing, so the full loading layout shows. onLoadMore clears it, so
        // only the refresh footer animates. For example, after two load-mores from a fresh
        // refresh, pageIndex is 2 and the request asks for page 2 with size 20.
        CommonRefreshUtils.initViews(getContext(), refresh, new RefreshListenerAdapter() {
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
                // The request started on the next line uses this incremented value.
                pageIndex++;
                refreshing = false;
                loadOrders();
            }
        });

    }

    /**
     * Called from loadOrders' success callback with a non-null result, on the main thread.
     */
    public void updateOrderList(MallOrderListVO result) {

        // Hidden first; only the empty-first-page branch shows it again.
        rlNoData.setVisibility(View.GONE);
        // An empty first page empties the list and shows the no-data view. An empty later page
        // only toasts "no more data" and leaves the list as it is. Any non-empty page 0 replaces
        // the list, and later pages append to it. result.getContent() must not be null.
        if (pageIndex == 0 && result.getContent().size() <= 0) {
            orders.clear();
            adapter.notifyDataSetChanged();
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 0) {
                orders.clear();
            }

            if (pageIndex != 0 && result.getContent().size() <= 0) {
                ToastHelper.showToastShort(getContext(), getString(R.string.no_more_data));
            } else {
                // For example, with 20 orders loaded and pageIndex 1 returning 20 more, the list
                // grows to 40 and all 40 groups are expanded below.
                orders.addAll(result.getContent());
                adapter.notifyDataSetChanged();

                // 展开所有列表
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    elvMallOrderList.expandGroup(i);
                }
            }
        }


    }

    /**
     * status keeps its default "" when there are no arguments or no "status" key.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("status")) {
            status = arguments.getString("status");
        }
    }

    /**
     * Switching the filter restarts at page 0 with the full loading layout. loadOrders cancels any
     * earlier list request, so a response for the old filter cannot land.
     */
    public void setStatus(String status) {
        this.status = status;
        pageIndex = 0;
        refreshing = true;
        loadOrders();
    }

    /**
     * 删除订单提示
     */
    private void showDeleteDialog(final MallOrderListVO.ContentBean order) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common, null);
        // The dialog is shown before its views are looked up and wired; the views belong to
        // rootView, so they are found either way.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(rootView).show();

        TextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
        Button btnSigle = rootView.findViewById(R.id.btn_sigle);
        LinearLayout llTwoBtn = rootView.findViewById(R.id.ll_two_btn);
        Button btnLeft = rootView.findViewById(R.id.btn_left);
        Button btnRight = rootView.findViewById(R.id.btn_right);

        btnSigle.setVisibility(View.GONE);
        llTwoBtn.setVisibility(View.VISIBLE);
        tvDialogTitle.setVisibility(View.VISIBLE);

        tvDialogTitle.setText(getString(R.string.order_delete_confirm));
        tvDialogContent.setText(getString(R.string.order_delete_tip));

        btnLeft.setText(getString(R.string.cancel));
        btnRight.setText(getString(R.string.confirm));

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(order);
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Uses the single-button variant of dialog_common with the close icon hidden. Besides the
     * button, the dialog can still be dismissed by back or an outside tap, since the builder does
     * not turn off cancelling.
     */
    private void showReceiveDialog(final MallOrderListVO.ContentBean order) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(rootView).show();

        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        TextView tvDialogTitle = rootView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = rootView.findViewById(R.id.tv_dialog_content);
        Button btnSigle = rootView.findViewById(R.id.btn_sigle);
        LinearLayout llTwoBtn = rootView.findViewById(R.id.ll_two_btn);

        btnSigle.setVisibility(View.VISIBLE);
        llTwoBtn.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvDialogTitle.setText(getString(R.string.order_receiving_name));
        tvDialogContent.setText(getString(R.string.order_received_name));
        btnSigle.setText(getString(R.string.order_receiving_name));

        // The button starts the confirm-received request and closes the dialog without waiting for
        // the response.
        btnSigle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                openSuccessPage(order);
                dialog.dismiss();
            }
        });
    }

    /**
     * Retry after a failed load. refreshing is set so the loading layout shows; pageIndex is left
     * unchanged, so the page that failed is requested again.
     */
    @OnClick(R2.id.rl_loading_failed)
    public void onViewClicked() {
        refreshing = true;
        loadOrders();
    }

    /**
     * Empty-list tap. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * MallMainActivity, and the extra asks it to show its main fragment.
     */
    @OnClick(R2.id.rl_no_data)
    public void onViewClicked1() {
        Intent intent = new Intent(getContext(), MallMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("toMainFragment", true);
        startActivity(intent);
    }

    /**
     * 查询商城订单列表
     */
    private void loadOrders() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = (MallApiFactory.create().getCartOrders(status, pageIndex, "20"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<MallOrderListVO>() {

                    // Clears any earlier failure view. The full-screen loading layout appears only
                    // for refreshing loads, not for load-more.
                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        if (refreshing) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(MallOrderListVO result) {
                        // A null result leaves the list and the no-data view as they were.
                        if (result != null) {
                            updateOrderList(result);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Swaps the no-data view for the tappable retry view.
                        rlNoData.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    // Resets refreshing, so later loads show no full-screen loading unless a
                    // caller sets it again. It also stops both the header and footer animations,
                    // whichever one started.
                    @Override
                    public void onComplete() {
                        refreshing = false;
                        refresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final MallOrderListVO.ContentBean order) {

        actionSubscriptions.add(MallApiFactory.create().deleteCartOrder(String.valueOf(order.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {

                    @Override
                    public void onStart() {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(CommonVO result) {
                        if (result != null) {
                            // Removes the order object captured at click time (via equals) rather
                            // than an index, so a position change since the click cannot remove a
                            // different order. If a reload has replaced the list meanwhile,
                            // nothing is removed.
                            orders.remove(order);

                            adapter.notifyDataSetChanged();

                            ToastHelper.showToastShort(getContext(), "删除成功");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                        // Dismissed only if showing, which covers the case where the user
                        // cancelled the dialog early.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })));
    }

    /**
     * 获取商城订单支付信息
     */
    private void payOrder(final String orderId) {

        String from = "app";
        if (CommonUtil.isYingxiangMallApp(getContext())) {
            from = "app_mall";
        }

        actionSubscriptions.add(MallApiFactory.create().getCartOrderPayInfo(from, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<PlaneOrderSubmitVO>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PlaneOrderSubmitVO result) {
                        if (result != null) {
                            Intent intent = new Intent(getContext(), OrderPayActivity.class);
                            intent.putExtra("orderInfo", result);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("from", "commodity_shopping");

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                })));
    }

    /**
     * 商城订单确认收货
     */
    private void openSuccessPage(final MallOrderListVO.ContentBean order) {
        actionSubscriptions.add(MallApiFactory.create().confirmReceived(String.valueOf(order.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CommonVO result) {
                        if (result != null) {

                            if (order.getShoppingDetail() != null && order.getShoppingDetail().size() > 0) {
                                ArrayList<SendCommentBean> sendCommentList = new ArrayList<>();
                                //添加子项
                                for (CommodityShoppingOrderDetailVO.DetailVOSBean detailVOSBean : order.getShoppingDetail()) {
                                    // Same item-to-bean mapping as the comment click, but images
                                    // and level are not set.
                                    SendCommentBean bean = new SendCommentBean();
                                    bean.setOrderId(String.valueOf(detailVOSBean.getId()));
                                    bean.setId(detailVOSBean.getShoppingId());
                                    bean.setProductImg(detailVOSBean.getImageUrl());
                                    bean.setProductName(detailVOSBean.getName());
                                    bean.setParentId(String.valueOf(order.getPoiId()));

                                    sendCommentList.add(bean);
                                }

                                Intent intent = new Intent();
                                intent.setClass(getContext(), MallOrderSuccessActivity.class);
                                intent.putParcelableArrayListExtra("shoppingList", sendCommentList);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                })));
    }
}
