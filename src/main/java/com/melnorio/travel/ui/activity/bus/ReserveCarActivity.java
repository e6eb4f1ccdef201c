/*
 * Lets the user pick bus models, and how many of each, for a reservation passed in through the
 * intent under busReserve. The service type and departure city from that reservation drive a paged
 * car-list request. showCars merges each page into cars, which backs the RecyclerView adapter;
 * pull to refresh resets to page 0, and load more asks for the next page. Each row toggles a car's
 * checked flag and edits its count between 0 and 10 on the list item. On submit, the checked cars
 * and their counts replace the reservation's bus models, the reservation is sent, and a successful
 * response opens BusReserveActivity.
 */
package com.melnorio.travel.ui.activity.bus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.BusReservationBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.BusReserveCarVO;
import com.melnorio.travel.http.vo.BusReserveVO;
import com.melnorio.travel.ui.activity.bus.order.BusReserveActivity;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReserveCarActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rv_carlist)
    RecyclerView rvCarlist;
    @BindView(R.id.tv_nocar)
    TextView tvNocar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    /**
     * Read once in loadIntentData; onSubmit rewrites its bus models before sending it.
     */
    private BusReservationBean reservation;
    /**
     * Service code such as DR, DL or DJ. It is sent with the car request and picks which price a
     * row shows.
     */
    private String serviceType;
    private CommonAdapter<BusReserveCarVO.ContentBean> carAdapter;
    /**
     * Zero-based page index sent to the server; refresh resets it to 0 and load more increments it
     * before the request.
     */
    private int pageNum;
    /**
     * Backing list shared with carAdapter. Its car beans also hold each row's checked flag, count
     * and position, so these survive scrolling and rebinding.
     */
    private List<BusReserveCarVO.ContentBean> cars = new ArrayList<>();
    /**
     * Set by onRefresh to mark a pull-to-refresh request; onStart reads it.
     */
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_car);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // The intent must carry the busReserve extra. loadIntentData has to run first, because row
        // binding reads serviceType and loadCars reads both reservation and serviceType.
        loadIntentData();
        initView();
        loadCars();
    }

    private void loadIntentData() {
        reservation = (BusReservationBean) getIntent().getSerializableExtra("busReserve");
        serviceType = reservation.getServiceType();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("选择客车车型");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both callbacks reuse loadCars, which reads pageNum to decide which page to request.
        CommonRefreshUtils.initViews(this, trlRefresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 0;
                refreshing = true;
                loadCars();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request, so the page 0 loaded at start is followed by 1,
                // 2 and so on.
                pageNum++;
                loadCars();
            }
        });

        rvCarlist.setLayoutManager(new LinearLayoutManager(this));
        carAdapter = new CommonAdapter<BusReserveCarVO.ContentBean>(this, cars, R.layout.item_busreserve_item) {
            @Override
            protected void convert(final ViewHolder holder, BusReserveCarVO.ContentBean item, final int position) {
                bindItem(holder, item, position);
            }

            protected void bindItem(ViewHolder holder, final BusReserveCarVO.ContentBean car, final int position) {
                // Rows are recycled, so both buttons are reset to their default look before the
                // branches below set them for this car.
                holder.setImageResource(R.id.iv_minus, R.mipmap.cpyd_icon_jian_hui);
                holder.setImageResource(R.id.iv_plus, R.mipmap.cpyd_icon_jia);
                int count = car.getCount();
                if (car.isCheck()) {
                    holder.setImageResource(R.id.iv_reserve, R.mipmap.icon_tick_pre);
                    // The stored count is shown in the row the car is bound to, and that
                    // position is recorded. For example, count 10 shows "10" with plus
                    // greyed.
                    car.setPosition(position);
                    if (car.getPosition() == position) {
                        // For count 0 the row shows 0 and keeps the greyed minus from the reset
                        // above; a count such as 5 enables both buttons.
                        if (count > 9) {
                            holder.setImageResource(R.id.iv_minus, R.mipmap.cpyd_icon_jian);
                            holder.setImageResource(R.id.iv_plus, R.mipmap.cpyd_icon_jia_hui);
                        } else if (count < 1) {
                            count = 0;
                        } else {
                            holder.setImageResource(R.id.iv_minus, R.mipmap.cpyd_icon_jian);
                            holder.setImageResource(R.id.iv_plus, R.mipmap.cpyd_icon_jia);
                        }
                        holder.setText(R.id.tv_count, String.valueOf(count));
                    }
                } else {
                    // An unchecked car always shows 0 when bound, but its stored count is not
                    // changed here.
                    count = 0;
                    holder.setImageResource(R.id.iv_reserve, R.mipmap.icon_tick_nor);
                    holder.setText(R.id.tv_count, String.valueOf(count));
                }
                holder.setText(R.id.tv_cartype_name, car.getName());
                Glide.with(ReserveCarActivity.this).load(car.getImage())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb)
                        .into((ImageView) holder.getView(R.id.img_cartype_img));

                // Shows the seat amount, size text and type text joined with vertical bars.
                holder.setText(R.id.tv_cartype_types, car.getSeatAmount() + "|" + car.getSizeText() + "|" + car.getTypeText());

                holder.setText(R.id.tv_car_grade, car.getModelDesc());

                // DL hides the price, DJ shows the DJ unit price, and any other type, including
                // DR, shows the DR unit price.
                if (serviceType.equals("DL")) {
                    holder.setVisible(R.id.tv_price, false);
                } else if (serviceType.equals("DJ")) {
                    holder.setText(R.id.tv_price, ("¥ " + car.getDjUnitPrice()));
                    holder.setVisible(R.id.tv_price, true);
                } else {
                    holder.setText(R.id.tv_price, ("¥ " + car.getDrUnitPrice()));
                    holder.setVisible(R.id.tv_price, true);
                }

                // Toggling only flips the flag and the tick icon and leaves the count text alone.
                // A car checked from an unchecked row keeps showing 0 until the user presses plus.
                holder.setOnClickListener(R.id.ll_reserve, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (car.isCheck()) {
                            car.setCheck(false);
                            holder.setImageResource(R.id.iv_reserve, R.mipmap.icon_tick_nor);
                        } else {
                            car.setCheck(true);
                            holder.setImageResource(R.id.iv_reserve, R.mipmap.icon_tick_pre);
                        }
                    }
                });

                holder.setOnClickListener(R.id.iv_minus, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The next count comes from the on-screen text that bindItem set, not from
                        // car.getCount().
                        int num = Integer.parseInt(((TextView) holder.getView(R.id.tv_count)).getText().toString());
                        num = num - 1;
                        // Floors at 0: text 1 becomes 0 and greys minus, and text 0 stays 0. Plus
                        // is enabled again in every case, since the count is now below 10.
                        if (num <= 0) {
                            num = 0;
                            holder.setImageResource(R.id.iv_minus, R.mipmap.cpyd_icon_jian_hui);
                        }
                        holder.setImageResource(R.id.iv_plus, R.mipmap.cpyd_icon_jia);
                        car.setCount(num);
                        // Records this row, as bindItem does on each bind.
                        car.setPosition(position);
                        holder.setText(R.id.tv_count, String.valueOf(num));
                    }
                });

                holder.setOnClickListener(R.id.iv_plus, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Also reads the on-screen count; for example 9 becomes 10, is stored and
                        // greys plus, while 10 stays 10.
                        int num = Integer.parseInt(((TextView) holder.getView(R.id.tv_count)).getText().toString());
                        num = num + 1;
                        // at most 10 cars of one model
                        if (num >= 10) {
                            num = 10;
                            holder.setImageResource(R.id.iv_plus, R.mipmap.cpyd_icon_jia_hui);
                        }
                        holder.setImageResource(R.id.iv_minus, R.mipmap.cpyd_icon_jian);
                        car.setCount(num);
                        car.setPosition(position);
                        holder.setText(R.id.tv_count, String.valueOf(num));
                    }
                });

            }
        };
        rvCarlist.setAdapter(carAdapter);
    }

    private void loadCars() {

        // Requests page pageNum of cars for this service type and departure city name.
        HttpHelper.getInstance().getSceneApi().getReserveCars(serviceType, reservation.getLeaveCityName(), pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(
                new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleCarsResult((BusReserveCarVO) o);
                    }

                    @Override
                    public void onStart() {
                        // A pull-to-refresh request does not show the full-screen overlay, because
                        // the refresh header already shows progress.
                        if (!refreshing) {
                            refreshing = false;
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    void handleCarsResult(BusReserveCarVO data) {
                        if (data != null) showCars(data);
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(ReserveCarActivity.this, message);
                        // Closes the refresh header and footer so a failed load does not leave the
                        // spinner running.
                        trlRefresh.finishHeaderAndFooter();
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));


    }


    private void showCars(BusReserveCarVO data) {
        // Each response first stops the refresh spinners and resets the empty text and the submit
        // button to their normal state; the branches below may change them again.
        trlRefresh.finishHeaderAndFooter();
        tvNocar.setVisibility(View.GONE);
        btnSubmit.setEnabled(true);
        btnSubmit.setBackgroundColor(Color.parseColor("#00bbbb"));
        // An empty first page means there are no cars at all: the empty text appears and submit is
        // disabled and greyed. An empty later page only shows a toast and leaves the list as it
        // is.
        if (pageNum == 0 && data.getContent().size() < 1) {
            tvNocar.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundColor(Color.parseColor("#b1b1b1"));
        } else if (pageNum != 0 && data.getContent().size() == 0) {
            ToastHelper.showToastShort(this, "没有更多数据了");
        } else {
            // Page 0, from start or refresh, replaces the list, and later pages append to it. For
            // example, page 0 with 10 cars followed by page 1 with 4 cars gives 14 rows.
            if (pageNum == 0) cars.clear();
            cars.addAll(data.getContent());
            carAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // The reservation's model list is cleared and refilled, so each submit starts from an
        // empty list.
        List<BusReservationBean.BusModelsBean> busModels = reservation.getBusModels();
        busModels.clear();
        for (int i = 0; i < cars.size(); i++) {
            BusReserveCarVO.ContentBean contentBean = cars.get(i);
            if (contentBean.isCheck()) {
                int count = contentBean.getCount();
                // Any checked car with count 0 stops the whole submit with a toast. Models already
                // added stay in the list until the next submit clears it.
                if (count < 1) {
                    ToastHelper.showToastShort(this, "预订车辆的数量不能为0");
                    return;
                }
                BusReservationBean.BusModelsBean busModelsBean = new BusReservationBean.BusModelsBean();
                busModelsBean.setId(contentBean.getId());
                busModelsBean.setReserveAmount(contentBean.getCount());
                busModels.add(busModelsBean);
            }
        }
        // With nothing checked, no request is sent.
        if (busModels.size() < 1) {
            ToastHelper.showToastShort(this, "请选择预订车辆");
        } else {
            // The whole reservation, now holding the chosen model ids and amounts, is sent; the
            // progress dialog is shown in onStart and closed in onFinish.
            HttpHelper.getInstance().getSceneApi().reserveBus(reservation)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(
                    new StreamCallback() {
                        @Override
                        public void onNext(Object o) {
                            handleReserveResult((BusReserveVO) o);
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        void handleReserveResult(BusReserveVO data) {
                            // Only a non-null response opens the order screen, passed as the
                            // BusReserve extra; this activity stays open beneath it.
                            if (data != null) {
                                Intent intent = new Intent(ReserveCarActivity.this, BusReserveActivity.class);
                                intent.putExtra("BusReserve", data);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastShort(ReserveCarActivity.this, message);
                        }

                        @Override
                        public void onFinish() {
                            dissmissProgressDialog();
                        }
                    }));
        }
    }


    /**
     * Bound to the failure panel. It repeats the request for the current pageNum, which may be a
     * later page after a failed load more.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        loadCars();
    }
}
