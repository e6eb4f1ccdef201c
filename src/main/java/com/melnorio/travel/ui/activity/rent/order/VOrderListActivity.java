/*
 * Shows the user's passenger-car rental orders in two switchable tabs, current and history. Each
 * tab has its own pull-to-refresh layout, RecyclerView, backing list and page counter. loadOrders
 * asks the car rental API for one page on an IO thread and hands the result, on the main thread,
 * to showOrders: a first page replaces the tab's list and later pages are appended. onResume
 * resets both counters and reloads both tabs each time the activity comes to the front. Cancelling
 * takes two calls to cancelOrder: with refresh false the server message fills a confirmation
 * dialog, and confirming repeats the call with refresh true and reloads the current tab.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.dialog.CommonDialog;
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
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.VOrderListVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单列表
 */

public class VOrderListActivity extends MVPBaseActivity {
    /**
     * ButterKnife-bound views. Names ending in left or Left belong to the current-orders tab and
     * those ending in right or Right to the history tab; loadOrders, showOrders and click pair
     * them up this way.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.iv_to_product_right)
    ImageView ivToProductRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line_right)
    View lineRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.trl_now)
    TwinklingRefreshLayout trlNow;
    @BindView(R.id.trl_history)
    TwinklingRefreshLayout trlHistory;
    @BindView(R.id.activity_vehicle_order_list)
    LinearLayout activityVehicleOrderList;
    @BindView(R.id.loadingLayout_left)
    RelativeLayout loadingLayoutLeft;
    @BindView(R.id.loadingLayout_right)
    RelativeLayout loadingLayoutRight;
    @BindView(R.id.rv_now)
    RecyclerView rvNow;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rl_loading_failed_left)
    RelativeLayout rlLoadingFailedLeft;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_no_data_left)
    RelativeLayout rlNoDataLeft;
    @BindView(R.id.rl_loading_failed_right)
    RelativeLayout rlLoadingFailedRight;
    @BindView(R.id.textView2_right)
    TextView textView2Right;
    @BindView(R.id.loadingBar_right)
    ProgressBar loadingBarRight;
    @BindView(R.id.rl_no_data_right)
    RelativeLayout rlNoDataRight;

    /**
     * Adapter for the current tab, built over nowOrders. showOrders changes that list in place and
     * then calls notifyDataSetChanged; the list reference itself is never reassigned.
     */
    private CommonAdapter<VOrderListVO.ContentBean> nowAdapter;
    private List<VOrderListVO.ContentBean> nowOrders = new ArrayList<>();
    /**
     * Zero-based page index sent to getOrderList for the current tab. Page 0 decides three things:
     * results replace rather than append, an empty result shows the no-data view, and the
     * full-screen loading overlay appears. Load-more increments it; refresh, onResume and a
     * confirmed cancel reset it to 0.
     */
    private int nowPage = 0;

    private CommonAdapter<VOrderListVO.ContentBean> historyAdapter;
    private List<VOrderListVO.ContentBean> historyOrders = new ArrayList<>();
    private int historyPage = 0;

    /**
     * cancelDialog holds the most recent confirmation dialog so its button listeners can dismiss
     * it. loadingDialog is only assigned in cancelOrder's onStart.
     */
    private AlertDialog cancelDialog, loadingDialog;
    /**
     * Tab tags passed to loadOrders and compared against in its callbacks and in showOrders. Only
     * their difference matters: 1 selects the current tab and 2 the history tab.
     */
    private int nowType = 1;
    private int historyType = 2;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vorder_list;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the current-orders tab as the starting state by running the tab click handler on
        // the ll_left view.
        click(findViewById(R.id.ll_left));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both counters go back to 0 before reloading, so the fresh results replace the lists when
        // the user returns from detail, payment or comment screens instead of being appended.
        nowPage = 0;
        historyPage = 0;
        loadOrders(nowType);
        loadOrders(historyType);
    }

    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText("乘用车订单");
        setupNowList();
        setupHistoryList();
    }

    private void setupNowList() {
        rvNow.setLayoutManager(new LinearLayoutManager(this));
        nowAdapter = new CommonAdapter<VOrderListVO.ContentBean>(this, nowOrders, R.layout.item_rent_order_list) {
            @Override
            protected void convert(ViewHolder holder, final VOrderListVO.ContentBean item, int position) {
                // Only the current list sets these: it shows rl_img and hides ll_img. The history
                // adapter leaves both as the layout defines them.
                holder.setVisible(R.id.rl_img, true);
                holder.setVisible(R.id.ll_img, false);
                Glide.with(VOrderListActivity.this).load(item.getCarModelImage()).centerCrop().placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));

                holder.setText(R.id.tv_name, item.getBrandModel());
                holder.setText(R.id.tv_box_name, item.getCarConfig());
                holder.setText(R.id.tv_order_sn, "订  单  号：" + item.getSn());
                holder.setText(R.id.tv_pick_time, "取车时间：" + item.getStartDate());
                holder.setText(R.id.tv_pick_address, "取车门店：" + item.getStoreName());
                // The displayed price is rent fee plus car deposit, e.g. a fee of 300 and a
                // deposit of 2000 show as ¥ followed by their sum, 2300.
                holder.setText(R.id.tv_price, "¥" + String.valueOf(item.getRentFee() + item.getCarDeposit()));
                holder.setText(R.id.tv_order_status, item.getStatusText());

                // The status code chooses the action button. "created" shows pay only, "reserved"
                // shows cancel only, and any other code hides both. Every branch sets both buttons
                // because row holders are reused.
                if ("created".equals(item.getStatusCode())) {
                    holder.setVisible(R.id.btn_pay, true);
                    holder.setVisible(R.id.btn_cancel_order, false);
                } else if ("reserved".equals(item.getStatusCode())) {
                    holder.setVisible(R.id.btn_cancel_order, true);
                    holder.setVisible(R.id.btn_pay, false);
                } else {
                    holder.setVisible(R.id.btn_cancel_order, false);
                    holder.setVisible(R.id.btn_pay, false);
                }

                // Hidden first because holders are recycled; otherwise a row that once showed the
                // comment button would keep showing it.
                holder.setVisible(R.id.btn_comment, false);
                if (item.isComment()) {
                    holder.setVisible(R.id.btn_comment, true);
                    // Opens the comment screen for this car. It passes the car id, product type
                    // "car", the model name and image, and the store and order ids as strings.
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(VOrderListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", item.getCarId());
                            intent.putExtra("productType", "car");
                            intent.putExtra("productName", item.getBrandModel());
                            intent.putExtra("productURL", item.getCarModelImage());
                            intent.putExtra("productSeverID", String.valueOf(item.getStoreId()));
                            intent.putExtra("productOrderID", String.valueOf(item.getId()));
                            startActivity(intent);
                        }
                    });
                }

                // The cancel listener is set on every row, even where the button is hidden. The
                // first call uses refresh false, so the server's reply only fills the confirmation
                // dialog.
                holder.setOnClickListener(R.id.btn_cancel_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item.getId(), false);
                    }
                });

                holder.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment screen gets the order id as a string extra named "id".
                        Intent intent = new Intent();
                        intent.setClass(VOrderListActivity.this, VPayActivity.class);
                        intent.putExtra("id", item.getId() + "");
                        startActivity(intent);
                    }
                });
            }

        };
        rvNow.setAdapter(nowAdapter);

        // A row tap reads the order from nowOrders at the tapped position and opens its detail
        // screen with the id as a string "orderId" extra.
        nowAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(VOrderListActivity.this, VOrderDetailActivity.class);
                intent.putExtra("orderId", String.valueOf(nowOrders.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // Pull header is a ProgressLayout tinted with the primary color. The footer is a
        // NewLoadingView 150 pixels high that wraps layout_footer and serves as the load-more
        // indicator. The header may pull down at most 140 and refreshes while floating.
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlNow.setHeaderView(header);
        NewLoadingView bottomView = new NewLoadingView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        bottomView.setLayoutParams(layoutParams);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        trlNow.setBottomView(bottomView);
        trlNow.setMaxHeadHeight(140);
        trlNow.setFloatRefresh(true);
        trlNow.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh sets the page to 0 so showOrders clears and refills the list. Load-more
                // raises the page before requesting, e.g. after page 0 the next pull asks for page
                // 1.
                nowPage = 0;
                loadOrders(nowType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                nowPage++;
                loadOrders(nowType);
            }
        });
    }

    private void setupHistoryList() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CommonAdapter<VOrderListVO.ContentBean>(this, historyOrders, R.layout.item_rent_order_list) {
            @Override
            protected void convert(ViewHolder holder, final VOrderListVO.ContentBean item, int position) {
                // History rows set no pay or cancel buttons and do not toggle rl_img or ll_img;
                // they only fill the texts, the image and the comment button.
                Glide.with(VOrderListActivity.this).load(item.getCarModelImage()).centerCrop().placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));

                holder.setText(R.id.tv_name, item.getBrandModel());
                holder.setText(R.id.tv_box_name, item.getCarConfig());
                holder.setText(R.id.tv_order_sn, "订  单  号：" + item.getSn());
                holder.setText(R.id.tv_pick_time, "取车时间：" + item.getStartDate());
                holder.setText(R.id.tv_pick_address, "取车门店：" + item.getStoreName());
                holder.setText(R.id.tv_price, "¥" + String.valueOf(item.getRentFee() + item.getCarDeposit()));
                holder.setText(R.id.tv_order_status, item.getStatusText());
                // Canceled orders get col2 for the status text and every other status gets col7.
                // Both branches set a color so a recycled row never keeps the previous one.
                if ("canceled".equals(item.getStatusCode())) {
                    holder.setTextColor(R.id.tv_order_status, R.color.col2);
                } else {
                    TextView tv = (TextView) holder.getView(R.id.tv_order_status);
                    tv.setTextColor(getResources().getColor(R.color.col7));
                }

                holder.setVisible(R.id.btn_comment, false);
                if (item.isComment()) {
                    holder.setVisible(R.id.btn_comment, true);
                    holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(VOrderListActivity.this, SendCommentActivity.class);
                            intent.putExtra("productId", item.getCarId());
                            intent.putExtra("productType", "car");
                            intent.putExtra("productName", item.getBrandModel());
                            intent.putExtra("productURL", item.getCarModelImage());
                            intent.putExtra("productSeverID", String.valueOf(item.getStoreId()));
                            intent.putExtra("productOrderID", String.valueOf(item.getId()));
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        rvHistory.setAdapter(historyAdapter);
        // Same detail navigation as the current tab, reading from historyOrders at the tapped
        // position.
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.setClass(VOrderListActivity.this, VOrderDetailActivity.class);
                intent.putExtra("orderId", String.valueOf(historyOrders.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Same header, footer and pull settings as the current tab.
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlHistory.setHeaderView(header);
        NewLoadingView bottomView = new NewLoadingView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        bottomView.setLayoutParams(layoutParams);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        trlHistory.setBottomView(bottomView);
        trlHistory.setMaxHeadHeight(140);
        trlHistory.setFloatRefresh(true);
        trlHistory.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Same page handling as the current tab, applied to historyPage.
                historyPage = 0;
                loadOrders(historyType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                historyPage++;
                loadOrders(historyType);
            }
        });
    }

    /**
     * Fetches one page of 10 orders for the tab given by type. Any value other than nowType or
     * historyType leaves observable null, so nothing is requested. The final type is captured by
     * the callbacks below, so each response updates only its own tab's overlays and list.
     */
    private void loadOrders(final int type) {

        Observable<VOrderListVO> observable = null;
        if (type == nowType) {
            // Current orders pass true and history passes false with the tab's own page counter,
            // e.g. the first load-more on history requests page 1 with false.
            observable = HttpHelper.getInstance().getCarRentalApi().getOrderList(nowPage, true, 10);

        } else if (type == historyType) {
            observable = HttpHelper.getInstance().getCarRentalApi().getOrderList(historyPage, false, 10);
        }

        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback<VOrderListVO>() {
                        @Override
                        public void onNext(VOrderListVO vOrderListVO) {
                            // A null result is ignored, and the list and empty view stay as they
                            // were.
                            if (vOrderListVO != null) {
                                showOrders(vOrderListVO, type);
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToastLong(VOrderListActivity.this, msg);
                            // Shows that tab's loading-failed view. Tapping it reaches onClick,
                            // which retries the same tab.
                            if (type == nowType) {
                                rlLoadingFailedLeft.setVisibility(View.VISIBLE);
                            } else {
                                rlLoadingFailedRight.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Returns early when either refresh layout reference is null, leaving
                            // the loading overlays untouched.
                            if (trlHistory == null || trlNow == null) {
                                return;
                            }
                            // Both layouts are finished whichever tab's request ended, so both
                            // stop their header and footer animations.
                            trlNow.finishHeaderAndFooter();
                            trlHistory.finishHeaderAndFooter();
                            if (type == historyType) {
                                loadingLayoutRight.setVisibility(View.GONE);
                            } else {
                                loadingLayoutLeft.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onStart() {
                            // The full-screen loading overlay appears only on page 0; later pages
                            // rely on the footer animation. The failed view is hidden on every
                            // attempt so a retry clears it.
                            if (type == nowType) {
                                if (nowPage == 0) {
                                    loadingLayoutLeft.setVisibility(View.VISIBLE);
                                }
                                rlLoadingFailedLeft.setVisibility(View.GONE);
                            } else {
                                if (historyPage == 0) {
                                    loadingLayoutRight.setVisibility(View.VISIBLE);
                                }
                                rlLoadingFailedRight.setVisibility(View.GONE);
                            }

                        }
                    }));
        }
    }

    /**
     * Four cases per tab. Page 0 and empty shows the no-data view. A later page and empty shows a
     * "no more data" toast. Page 0 with results clears, then adds. A later page with results
     * appends. Example: page 0 returns 10 rows and the list holds 10; page 1 returns 4 and it
     * holds 14; a refresh returning 3 leaves exactly 3.
     */
    private void showOrders(VOrderListVO vOrderListVO, int type) {
        if (type == nowType) {
            // On an empty first page only the no-data view changes; nowOrders is not cleared, so
            // earlier rows stay in the adapter behind it.
            if (nowPage == 0 && vOrderListVO.getContent().size() == 0) {
                rlNoDataLeft.setVisibility(View.VISIBLE);
            } else {
                rlNoDataLeft.setVisibility(View.GONE);

                // Reached only when the result is non-empty or this is a later page, so the
                // no-data view was hidden just above.
                if (nowPage != 0 && vOrderListVO.getContent().size() == 0) {
                    ToastHelper.showToastLong(VOrderListActivity.this, "没有更多数据了");

                } else {
                    if (nowPage == 0 && vOrderListVO.getContent().size() > 0) {
                        nowOrders.clear();
                    }
                    nowOrders.addAll(vOrderListVO.getContent());
                    nowAdapter.notifyDataSetChanged();
                }
            }

        } else if (type == historyType) {
            if ((historyPage == 0) && vOrderListVO.getContent().size() == 0) {
                // This branch checks rlNoDataRight for null before showing it; the branch below
                // uses it without that check.
                if (rlNoDataRight != null) {
                    rlNoDataRight.setVisibility(View.VISIBLE);
                }
            } else {
                rlNoDataRight.setVisibility(View.GONE);

                if (historyPage != 0 && vOrderListVO.getContent().size() == 0) {
                    ToastHelper.showToastLong(VOrderListActivity.this, "没有更多数据了");
                } else {
                    if (historyPage == 0 && vOrderListVO.getContent().size() > 0) {
                        historyOrders.clear();
                    }
                    historyOrders.addAll(vOrderListVO.getContent());
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog from car_cancel_dialog with the server's message as its text.
     * Close and "no" only dismiss it, while "ok" dismisses it and repeats cancelOrder with refresh
     * true. cancelDialog is replaced on each call, so the listeners dismiss the newest dialog.
     */
    private void showCancelDialog(final int orderId, String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.car_cancel_dialog, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvText = (TextView) view.findViewById(R.id.tv_description);
        tvText.setText(text);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        Button btnConfirm = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) view.findViewById(R.id.btn_no);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                cancelOrder(orderId, true);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
    }

    private void cancelOrder(final int orderId, final boolean refresh) {
        // The order id goes to the API as a string. The same refresh flag is forwarded to the
        // server and also decides below what a successful reply does.
        HttpHelper.getInstance().getCarRentalApi().cancelRouteOrder(orderId + "", refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<CommonVO>() {
                    @Override
                    public void onNext(CommonVO commonVO) {
                        if (commonVO != null) {
                            // Dismisses loadingDialog, which only this request's onStart assigns.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // With refresh true the cancel was confirmed: the message is toasted
                            // and the current tab reloads from page 0, while the history tab is
                            // not reloaded here. With refresh false the message becomes the
                            // confirmation dialog's text.
                            if (refresh) {
                                ToastHelper.showToastShort(VOrderListActivity.this, commonVO.getMsg());
                                nowPage = 0;
                                loadOrders(nowType);
                            } else {
                                showCancelDialog(orderId, commonVO.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastHelper.showToastLong(VOrderListActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Gets the loading dialog from CommonDialog. onNext, onError and onFinish
                        // dismiss it if it is showing.
                        loadingDialog = CommonDialog.getDialog(VOrderListActivity.this);
                    }
                }));
    }

    /**
     * Tab switching: the chosen tab's label gets the primary color and the other col1, and only
     * the chosen tab's underline, refresh layout and list are visible. Back finishes the activity.
     * onCreate also calls this with ll_left.
     */
    @OnClick({R.id.ll_right, R.id.ll_left, R.id.ll_back})
    public void click(View view) {
        if (view.getId() == R.id.ll_left) {
            tvNow.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvHistory.setTextColor(getResources().getColor(R.color.col1));
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.GONE);
            trlNow.setVisibility(View.VISIBLE);
            trlHistory.setVisibility(View.GONE);
            rvNow.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.GONE);

        } else if (view.getId() == R.id.ll_right) {

            tvNow.setTextColor(getResources().getColor(R.color.col1));
            tvHistory.setTextColor(getResources().getColor(R.color.colorPrimary));
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.VISIBLE);
            trlNow.setVisibility(View.GONE);
            trlHistory.setVisibility(View.VISIBLE);
            rvNow.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.ll_back) {
            finish();
        }

    }

    /**
     * Retry reloads the tab without resetting its counter, so a failed load-more asks for the same
     * page again.
     */
    @OnClick({R.id.rl_loading_failed_right, R.id.rl_loading_failed_left})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_loading_failed_right) {
            loadOrders(historyType);
        } else if (view.getId() == R.id.rl_loading_failed_left) {
            loadOrders(nowType);
        }
    }

    /**
     * Tapping either tab's no-data view opens CarRentalActivity to book a car.
     */
    @OnClick({R.id.rl_no_data_left, R.id.rl_no_data_right})
    public void noData(View view) {
        startActivity(new Intent(VOrderListActivity.this, CarRentalActivity.class));
    }

}
