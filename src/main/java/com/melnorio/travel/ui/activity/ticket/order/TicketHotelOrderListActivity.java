/*
 * Lists hotel orders page by page, filtered by a status tab, and lets the user open an order, pay
 * one that is waiting for payment or leave a comment. pageIndex and currentStatus are shared
 * state: tab changes, pull-to-refresh, retry and onResume reset pageIndex to 0, load-more
 * increments it, and loadOrders sends both to the ticket API. Responses arrive on the main thread,
 * where showOrderList replaces or extends orders, which the adapter renders through bindItem.
 * Paying first fetches pay info and then opens the pay screen with it; each request cancels an
 * earlier one of its kind, and both are cancelled in onDestroy.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelOrderListVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelBookActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketHotelOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.iv_none_data)
    ImageView ivNoneData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.v_all)
    View vAll;
    @BindView(R.id.v_wait_pay)
    View vWaitPay;
    @BindView(R.id.v_finish_pay)
    View vFinishPay;
    @BindView(R.id.v_finish_done)
    View vFinishDone;
    @BindView(R.id.v_canceled)
    View vCanceled;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Zero-based page sent with each list request. It is stepped back when a later page comes back
     * empty or fails, so the next load-more asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Status filter sent with each list request; it starts as all and changes only when a tab is
     * checked.
     */
    private String currentStatus = STATUS_ALL;

    /**
     * Created in initViews, which onCreate runs before the first load in onResume; showOrderList
     * would fail if a response arrived before it existed.
     */
    private CommonAdapter orderAdapter;
    /**
     * Changed in place by showOrderList and read by position when a row is clicked, so positions
     * match what the adapter last rendered.
     */
    private ArrayList<HotelOrderListVO.ContentBean> orders = new ArrayList<>();
    /**
     * Kept so a newer request, or onDestroy, can cancel the one still in flight.
     */
    private Subscription listSubscription;
    private Subscription payOrderSubscription;

    /**
     * These values are sent as the status filter, and bindItem compares order status codes against
     * the wait_pay and canceled ones.
     */
    public static final String STATUS_ALL = "all";//全部
    public static final String STATUS_WAIT_PAY = "wait_pay";//未支付,待支付
    public static final String STATUS_FINISH_PAY = "finish_pay";//已支付,待出票
    public static final String STATUS_FINISH_TICKET = "finish_ticket";//完成,已出票
    public static final String STATUS_CANCELED = "canceled";//已取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_hotel_order_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView, since binding looks up the @BindView ids in the layout just
        // set; initViews below depends on those fields.
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab from page 0, so pages loaded earlier are replaced rather than
        // appended again. The first resume after onCreate therefore fetches page 0 of "all".
        pageIndex = 0;
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops callbacks that would otherwise touch views of a destroyed activity.
        super.onDestroy();
        if (listSubscription != null)
            listSubscription.unsubscribe();
        if (payOrderSubscription != null)
            payOrderSubscription.unsubscribe();
    }

    /**
     * Back closes the screen, the empty-list placeholder opens hotel booking, and the failure view
     * retries from page 0 of the current tab.
     */
    @OnClick({R.id.ll_back, R.id.iv_none_data, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_none_data:
                Intent intent = new Intent();
                intent.setClass(this, HotelBookActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_loading_failed:
                pageIndex = 0;
                loadOrders();
                break;
        }
    }

    private void initViews() {
        super.setStatusBar();

        tvTitle.setText(getString(R.string.ticket_hotel_order));

        // Pulling down reloads from page 0; pulling up asks for the next page, and showOrderList
        // or onError undo the increment when that page has nothing or fails.
        CommonRefreshUtils.initViews(TicketHotelOrderListActivity.this, trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageIndex++;
                loadOrders();
            }
        });


        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // Each row is filled by bindItem with the order at its position.
        orderAdapter = new CommonAdapter<HotelOrderListVO.ContentBean>(getContext(), orders, R.layout.item_ticket_hotel_order_list) {
            @Override
            protected void convert(ViewHolder holder, HotelOrderListVO.ContentBean order, int position) {
                bindItem(holder, order, position);
            }
        };
        rvOrderList.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), TicketHotelOrderDetailActivity.class);
                // The order id is sent as a string under orderId, the same key openPayPage uses
                // for the pay screen.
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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // All five tab underlines are hidden first and the checked one is shown again, so
                // at most one is visible. An id outside the five cases leaves all hidden and
                // currentStatus unchanged, yet still reloads.
                vAll.setVisibility(View.INVISIBLE);
                vWaitPay.setVisibility(View.INVISIBLE);
                vFinishPay.setVisibility(View.INVISIBLE);
                vFinishDone.setVisibility(View.INVISIBLE);
                vCanceled.setVisibility(View.INVISIBLE);

                switch (i) {
                    case R.id.rb_all:
                        currentStatus = STATUS_ALL;
                        vAll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_wait_pay:
                        currentStatus = STATUS_WAIT_PAY;
                        vWaitPay.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_finish_pay:
                        currentStatus = STATUS_FINISH_PAY;
                        vFinishPay.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_finish_done:
                        currentStatus = STATUS_FINISH_TICKET;
                        vFinishDone.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_canceled:
                        currentStatus = STATUS_CANCELED;
                        vCanceled.setVisibility(View.VISIBLE);
                        break;
                }

                // A new filter restarts at page 0 so showOrderList replaces the list rather than
                // appending orders of another status.
                pageIndex = 0;
                loadOrders();
            }
        });
    }

    /**
     * Runs for each row as it is bound; because rows are reused, each branch sets both visibility
     * states and the listeners are set again instead of relying on a previous bind.
     */
    private void bindItem(ViewHolder holder, final HotelOrderListVO.ContentBean order, int position) {
        holder.setText(R.id.tv_order_num, order.getOrderNo());
        holder.setText(R.id.tv_hotel_name, order.getHotelName());
        holder.setText(R.id.tv_room_intro, order.getRatePlanName());
        holder.setText(R.id.tv_number, order.getRoomNum() + "间");
        holder.setText(R.id.tv_date, order.getCheckInDate() + "入住");
        // Shows the day difference from check-in to check-out as computed by DateUtils.dayDiff,
        // followed by 天.
        holder.setText(R.id.tv_days, String.valueOf(DateUtils.dayDiff(order.getCheckInDate(), order.getCheckOutDate())) + "天");
        // Whole amounts drop the decimal part: 320.0 is shown as ¥320, while 320.5 stays ¥320.5.
        holder.setText(R.id.tv_total, "¥" + (order.getTotalAmount() == (int) order.getTotalAmount() ? String.valueOf((int) order.getTotalAmount()) : String.valueOf(order.getTotalAmount())));
        holder.setText(R.id.tv_order_status, order.getStatusText());

        // Only a wait_pay order swaps the detail label for the pay button; a null or empty status
        // code counts as not waiting.
        if (!TextUtils.isEmpty(order.getStatusCode()) && order.getStatusCode().equals(STATUS_WAIT_PAY)) {
            holder.getView(R.id.btn_pay).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.btn_pay).setVisibility(View.GONE);
            holder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
        }

        // Canceled orders get the col2 color for their status text, every other status gets
        // common_red1.
        if (!TextUtils.isEmpty(order.getStatusCode()) && order.getStatusCode().equals(STATUS_CANCELED)) {
            holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.col2));
        } else {
            holder.setTextColor(R.id.tv_order_status, getResources().getColor(R.color.common_red1));
        }
        // Set on every row, even when the button is hidden, and bound to this row's order so a
        // reused row pays for the order it now shows.
        holder.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payOrder(String.valueOf(order.getId()));
            }
        });

        // When the order allows a comment, the button opens the comment screen with the room id as
        // productId and the hotel id as productSeverID, plus the hotel name, image and order id.
        if (order.isComment()) {
            holder.setVisible(R.id.btn_comment, true);
            holder.setOnClickListener(R.id.btn_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TicketHotelOrderListActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", order.getRoomId());
                    intent.putExtra("productType", "hotel");
                    intent.putExtra("productName", order.getHotelName());
                    intent.putExtra("productURL", order.getImageUrl());
                    intent.putExtra("productSeverID", String.valueOf(order.getHotelId()));
                    intent.putExtra("productOrderID", String.valueOf(order.getId()));
                    startActivity(intent);
                }
            });
        } else {
            holder.setVisible(R.id.btn_comment, false);
        }
    }

    private void initData() {

    }

    /**
     * Page 0 with no items shows the placeholder. A non-empty page 0 replaces the list. An empty
     * later page only shows a "no more data" toast, and a non-empty one is appended. Null content
     * changes nothing except hiding the placeholder and the failure view.
     */
    private void showOrderList(HotelOrderListVO hotelOrderListVO) {
        // Both views are hidden on any response, so a successful retry clears an earlier failure.
        ivNoneData.setVisibility(View.GONE);
        rlLoadingFailed.setVisibility(View.GONE);

        if (hotelOrderListVO.getContent() != null) {
            // Example: pageIndex 0 with an empty list clears orders and shows the placeholder,
            // which the user can tap to book a hotel.
            if (pageIndex == 0 && hotelOrderListVO.getContent().size() <= 0) {
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                ivNoneData.setVisibility(View.VISIBLE);
            } else {
                if (pageIndex == 0) orders.clear();
                // Example: page 2 comes back empty, so pageIndex drops to 1 and the no-more-data
                // toast shows; the next load-more asks for page 2 again.
                if (pageIndex != 0 && hotelOrderListVO.getContent().size() <= 0) {
                    pageIndex--;
                    ToastHelper.showToastShort(getContext(), getString(R.string.http_no_more_data));
                } else {
                    orders.addAll(hotelOrderListVO.getContent());
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Cancels a list request still running, so a slower earlier response for another tab or page
     * cannot land after this one.
     */
    private void loadOrders() {
        if (listSubscription != null)
            listSubscription.unsubscribe();

        // currentStatus and pageIndex are read now, while the callbacks below read pageIndex again
        // when they run.
        listSubscription = HttpHelper.getInstance().getTicketApi()
                .getHotelOrderList(currentStatus, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback<HotelOrderListVO>() {
                    @Override
                    public void onStart() {
                        // The full loading view is shown only for first-page loads; later pages
                        // rely on the refresh layout's footer.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(HotelOrderListVO hotelOrderListVO) {
                        // A null response is skipped, so the list and the placeholder keep their
                        // current state.
                        if (hotelOrderListVO != null) {
                            showOrderList(hotelOrderListVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);

                        // The failure view is shown only when the first page fails; a failed later
                        // page shows the toast and steps pageIndex back so it is requested again.
                        if (pageIndex == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh or load-more gesture that started the request and hides
                        // the loading view.
                        trl.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Asks the server for pay info for orderId and, on a non-null reply, opens the pay screen; a
     * progress dialog covers the request.
     */
    private void payOrder(final String orderId) {
        if (payOrderSubscription != null)
            payOrderSubscription.unsubscribe();

        payOrderSubscription = HttpHelper.getInstance().getTicketApi()
                .getHotelOrderPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback<PlaneOrderSubmitVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(PlaneOrderSubmitVO orderSubmitVO) {
                        if (orderSubmitVO != null) {
                            openPayPage(orderId, orderSubmitVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only shows the message; the list stays as it was, and the user
                        // can tap pay again.
                        ToastHelper.showToastLong(TicketHotelOrderListActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Hands the pay screen the order id, the pay info as a serializable, a paytype of 3 and from
     * set to hotel, all in one bundle.
     */
    private void openPayPage(String orderId, PlaneOrderSubmitVO orderInfo) {
        Intent intent = new Intent();
        intent.setClass(this, TicketPayActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putSerializable("orderInfo", orderInfo);
        bundle.putInt("paytype", 3);
        bundle.putString("from", "hotel");
        intent.putExtras(bundle);

        startActivity(intent);
    }

}
