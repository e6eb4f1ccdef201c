/*
 * Shows the seat classes of one flight handed over from the flight list and lets the user book one
 * of them. onCreate binds the views, copies the intent extras into fields, then fills the flight
 * header and a list of seats. That order matters because setupViews reads flight and startDate.
 * The seatItems list is shared by the adapter, the row binder and bookSeat, which looks up the
 * tapped row by position. Tapping a row opens login when no login value is stored; otherwise it
 * asks the server to confirm an order and opens the booking detail screen with the reply.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.FlightVO;
import com.melnorio.travel.http.vo.PlaneOrderConfirmVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaneSeatListActivity extends BaseActivity {

    /**
     * Extra keys a caller must use when starting this screen. loadIntentExtras reads each of them
     * back.
     */
    public final static String ORG_CITY_NAME = "orgCityName";
    public final static String DST_CITY_NAME = "dstCityName";
    public final static String ORG_AIRPORT_CODE = "orgAirportCode";
    public final static String DST_AIRPORT_CODE = "dstAirportCode";
    public final static String FLIGHT = "flight";
    public final static String START_DATE = "startDate";

    /**
     * These start as empty strings but are overwritten by getString, which yields null for a key
     * that is absent. With a flight present, startDate must be supplied, since setupViews takes a
     * substring of it.
     */
    private String orgCityName = "";
    private String dstCityName = "";
    private String startDate = "";
    private String orgAirportCode;
    private String dstAirportCode;
    /**
     * The chosen flight. It supplies the header texts, the stipulation parameters and the booking
     * request fields.
     */
    private FlightVO.FlightsBean flight;
    /**
     * The adapter's backing list. It is only refilled in place, so the adapter and the click
     * positions keep indexing the same instance.
     */
    private List<FlightVO.FlightsBean.SeatItemsBean> seatItems = new ArrayList<>();
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_airport)
    TextView tvStartAirport;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_airport)
    TextView tvEndAirport;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rv_plane_flight_list)
    RecyclerView rvPlaneTickettList;
    @BindView(R.id.iv_airline_company_logo)
    ImageView ivAirlineCompanyLogo;
    @BindView(R.id.tv_flight)
    TextView tvFlight;
    CommonAdapter adapter;

    /**
     * Binding must come before setupViews, which writes into the bound views. loadIntentExtras
     * must also come before it, because setupViews reads the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_seat_list);
        ButterKnife.bind(this);
        loadIntentExtras();
        setupViews();
    }

    /**
     * Only the back container is routed here, so the one case closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    /**
     * 获取传递过来的extras
     */
    private void loadIntentExtras() {
        // Expects the intent to carry extras, because the result is dereferenced without a check.
        Bundle extras = getIntent().getExtras();

        orgCityName = extras.getString(ORG_CITY_NAME);
        dstCityName = extras.getString(DST_CITY_NAME);
        startDate = extras.getString(START_DATE);
        orgAirportCode = extras.getString(ORG_AIRPORT_CODE);
        dstAirportCode = extras.getString(DST_AIRPORT_CODE);
        flight = (FlightVO.FlightsBean) extras.getSerializable(FLIGHT);
        // Without a flight the seat list stays empty and the header keeps only the city names.
        if (flight != null) {
            // Clear and addAll keep the list instance the adapter is later given, rather than
            // replacing it.
            seatItems.clear();
            seatItems.addAll(flight.getSeatItems());
        }
    }

    private void setupViews() {
        setStatusBar();

        tvOrgCity.setText(orgCityName);
        tvDstCity.setText(dstCityName);
        if (flight != null) {
            // substring(5) drops the first five characters. For a yyyy-MM-dd value this leaves
            // MM-dd, and the value must have at least five characters.
            tvStartDate.setText(startDate.substring(5, startDate.length()));
            tvEndDate.setText(flight.getArriDate().substring(5, flight.getArriDate().length()));
            tvStartTime.setText(flight.getDepTime());
            tvEndTime.setText(flight.getArriTime());
            // A terminal value of "--" adds nothing to the name. Any other terminal value is
            // appended directly after the airport name.
            tvStartAirport.setText(flight.getOrgAirportName() + (flight.getOrgJetquay().equals("--") ? "" : flight.getOrgJetquay()));
            tvEndAirport.setText(flight.getDstAirportName() + (flight.getDstJetquay().equals("--") ? "" : flight.getDstJetquay()));
            tvDuration.setText(flight.getFlightTime());
            // An empty logo URL hides the image. Otherwise Glide shows the placeholder until the
            // logo loads and center-crops it.
            if (TextUtils.isEmpty(flight.getAirlineLogo())) {
                ivAirlineCompanyLogo.setVisibility(View.GONE);
            } else {
                ivAirlineCompanyLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(flight.getAirlineLogo()).centerCrop()
                        .placeholder(R.mipmap.img_place_holder).into(ivAirlineCompanyLogo);
            }
            // Joins the airline name and flight number directly, then a "|" separator before the
            // plane type.
            tvFlight.setText(flight.getAirlineName() + flight.getFlightNo() + "|" + flight.getPlaneType());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPlaneTickettList.setLayoutManager(layoutManager);
        // Each row uses item_plane_seat and is filled by bindSeatItem. The adapter receives the
        // shared seatItems list.
        adapter = new CommonAdapter<FlightVO.FlightsBean.SeatItemsBean>(this, seatItems
                , R.layout.item_plane_seat) {
            @Override
            protected void convert(ViewHolder viewHolder, FlightVO.FlightsBean.SeatItemsBean seatItem, int position) {
                bindSeatItem(viewHolder, seatItem);
            }
        };

        rvPlaneTickettList.setAdapter(adapter);
        // An empty EXPIRES_IN_USER preference sends the user to LoginActivity. Booking is not
        // resumed afterwards, so the seat must be tapped again.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(PrefsUtil.getString(PlaneSeatListActivity.this,
                        "EXPIRES_IN_USER", ""))) {
                    intent.setClass(PlaneSeatListActivity.this, LoginActivity.class);
                    PlaneSeatListActivity.this.startActivity(intent);
                }else {
                    bookSeat(position);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Writes the par price and the seat text, which is the seat message followed by the discount
     * and "折". For example, discount 8.5 appends "8.5折".
     */
    private void bindSeatItem(ViewHolder holder, final FlightVO.FlightsBean.SeatItemsBean seatItem) {
        holder.setText(R.id.tv_price, String.valueOf(seatItem.getParPrice()));
        holder.setText(R.id.tv_aircraft_seat, seatItem.getSeatMsg() + seatItem.getDiscount() + "折");

        // Status "A" shows only the book icon. A single digit "1" to "9" shows the
        // remaining-ticket block with "余" plus that digit. Any other value hides both views.
        switch (seatItem.getSeatStatus()) {
            case "A":
                holder.getView(R.id.iv_book).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_book_with_ticket).setVisibility(View.GONE);
                break;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                holder.getView(R.id.iv_book).setVisibility(View.GONE);
                holder.getView(R.id.rl_book_with_ticket).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_ticket_count, "余" + seatItem.getSeatStatus());
                break;
            default:
                holder.getView(R.id.iv_book).setVisibility(View.GONE);
                holder.getView(R.id.rl_book_with_ticket).setVisibility(View.GONE);
                break;
        }

        // A fresh listener is set on every bind. This replaces the one left on a recycled holder,
        // so each tap opens the rules for the row's current seat.
        holder.getView(R.id.tv_stipulate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStipulate(seatItem);
            }
        });
    }

    /**
     * 打开机票说明页面
     */
    private void openStipulate(FlightVO.FlightsBean.SeatItemsBean seatItem) {
        // Sends the airline code, the seat code, the flight's param1 as depDate and the origin and
        // destination city codes to the rules page.
        Intent intent = new Intent(PlaneSeatListActivity.this, FlightStipulateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("airlineCode", flight.getAirlineCode());
        bundle.putString("classCode", seatItem.getSeatCode());
        bundle.putString("depDate", flight.getParam1());
        bundle.putString("depCode", flight.getOrgCity());
        bundle.putString("arrCode", flight.getDstCity());
        intent.putExtras(bundle);
        PlaneSeatListActivity.this.startActivity(intent);
    }

    /**
     * 订座
     */
    private void bookSeat(final int position) {

        // The request runs on the io scheduler and its results are handled on the main thread. The
        // position selects the seat code from seatItems.
        HttpHelper
                .getInstance()
                .getTicketApi()
                .confirmPlaneOrder(
                        flight.getFlightNo(),
                        flight.getOrgCity(),
                        flight.getDstCity(),
                        startDate,
                        seatItems.get(position).getSeatCode()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    // Closes the progress dialog that onStart opened.
                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(String message) {
                        // Shows the error message passed to the callback as a short toast.
                        ToastHelper.showToastShort(PlaneSeatListActivity.this, message);
                    }

                    // Called only from onNext. Null leaves the user on this screen, while a reply
                    // opens the booking detail screen with the cities, airport codes, seat class
                    // and status, and the reply itself.
                    public void showOrderConfirm(PlaneOrderConfirmVO planeOrderConfirmVO) {
                        if (planeOrderConfirmVO != null) {
                            Intent intent = new Intent();
                            intent.setClass(PlaneSeatListActivity.this, PlaneTicketBookDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orgCityName", orgCityName);
                            bundle.putString("dstCityName", dstCityName);
                            bundle.putString("orgAirportCode", orgAirportCode);
                            bundle.putString("dstAirportCode", dstAirportCode);
                            // seatItems is not changed after loadIntentExtras, so the position
                            // still points at the tapped seat when the reply arrives.
                            bundle.putString("seatClass", seatItems.get(position).getSeatCode());
                            bundle.putString("seatStatus", seatItems.get(position).getSeatStatus());
                            bundle.putSerializable("planeTicketOrderInfo", planeOrderConfirmVO);

                            intent.putExtras(bundle);
                            PlaneSeatListActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object t) {
                        showOrderConfirm((PlaneOrderConfirmVO) t);
                    }
                }));
    }
}
