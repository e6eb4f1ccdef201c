/*
 * Shows the one-way flights for a route and departure date, with next to them the fares of the
 * days just before and after it, and lets the user change the day, sort the list and open a
 * flight. onCreate reads the route and date from the launching Intent, builds the list, then
 * starts two independent requests: daily fares and the flights for startDate. Both success
 * handlers end in updateDatePrices, so the day strip is right whichever reply arrives last.
 * Changing the day by the strip, the date picker or the retry panel reloads the flights; sorting
 * reorders the shared flights list in place.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.FlightVO;
import com.melnorio.travel.http.vo.FlightVO.FlightsBean;
import com.melnorio.travel.http.vo.PlaneDailyPriceVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaneFlightListActivity extends BaseActivity {
    /**
     * Sort state kept in sortMode; SORT_NONE means flights stay in the order the server returned
     * them.
     */
    public static final int SORT_NONE = 0;
    public static final int SORT_TIME_ASC = 1; //（从早到晚）（从小到大）
    public static final int SORT_TIME_DESC = 2; //（从晚到早）（从大到小）
    public static final int SORT_PRICE_ASC = 3; //（从低到高）（从小到大）
    public static final int SORT_PRICE_DESC = 4; //（从高到低）（从大到小）
    /**
     * These keys are read by readIntentExtras and reused unchanged in the Bundle sent to
     * PlaneSeatListActivity, so both screens share one naming.
     */
    public static final String EXTRA_ORG_CITY_NAME = "orgCityName";
    public static final String EXTRA_DST_CITY_NAME = "dstCityName";
    public static final String EXTRA_ORG_AIRPORT_CODE = "orgAirportCode";
    public static final String EXTRA_DST_AIRPORT_CODE = "dstAirportCode";
    public static final String EXTRA_START_DATE = "startDate";
    public static final String EXTRA_START_WEEK = "startWeek";


    /**
     * Request code matched in onActivityResult to recognise the reply from
     * PlaneDateSelectActivity.
     */
    private static final int REQUEST_DATE_SELECT = 102;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.iv_beforeday)
    ImageView ivBeforeday;
    @BindView(R.id.tv_beforeday)
    TextView tvBeforeday;
    @BindView(R.id.tv_beforeday_price)
    TextView tvBeforedayPrice;
    @BindView(R.id.rl_beforeday_price)
    LinearLayout rlBeforedayPrice;
    @BindView(R.id.rl_beforeday)
    RelativeLayout rlBeforeday;
    @BindView(R.id.tv_beforeday_price_nor)
    TextView tvBeforedayPriceNor;
    @BindView(R.id.iv_nextday)
    ImageView ivNextday;
    @BindView(R.id.tv_nextday)
    TextView tvNextday;
    @BindView(R.id.tv_nextday_price)
    TextView tvNextdayPrice;
    @BindView(R.id.ll_nextday_price)
    LinearLayout llNextdayPrice;
    @BindView(R.id.rl_nextday)
    RelativeLayout rlNextday;
    @BindView(R.id.tv_nextday_price_nor)
    TextView tvNextdayPriceNor;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_taday)
    RelativeLayout rlTaday;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.iv_time_filter)
    ImageView ivTimeFilter;
    @BindView(R.id.tv_time_filter)
    TextView tvTimeFilter;
    @BindView(R.id.rl_time_filter)
    RelativeLayout rlTimeFilter;
    @BindView(R.id.iv_price_filter)
    ImageView ivPriceFilter;
    @BindView(R.id.tv_price_filter)
    TextView tvPriceFilter;
    @BindView(R.id.rl_price_filter)
    RelativeLayout rlPriceFilter;
    @BindView(R.id.rl_filter)
    LinearLayout rlFilter;
    @BindView(R.id.rv_plane_flight_list)
    RecyclerView rvPlaneFlightList;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_no_flights)
    RelativeLayout rlNoFlights;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.activity_plane_flight_list)
    RelativeLayout activityPlaneFlightList;
    /**
     * Built once in initList over the flights list; every refill or sort must be followed by
     * notifyDataSetChanged on it.
     */
    CommonAdapter adapter;
    /**
     * 出发日期
     */
    private String startDate;
    /**
     * Weekday label shown beside the date; recomputed with DateUtil.toWeekZhouDay whenever
     * startDate changes, except on the first screen where it comes from the Intent.
     */
    private String startWeek;
    /**
     * 日期对应的机票价格情况
     */
    PlaneDailyPriceVO beforeDayPrice = null;
    /**
     * Neighbour fares found by updateDatePrices; null means no such day, and the matching strip
     * button is then made unclickable.
     */
    PlaneDailyPriceVO nextDayPrice = null;
    /**
     * Filled only by loadDailyPrices; updateDatePrices reads it in list order, treating the entry
     * at index i-1 as the day before the one at index i.
     */
    List<PlaneDailyPriceVO> dailyPrices = new ArrayList<>();
    private String orgCityName = "";
    private String orgAirportCode = "";
    private String dstCityName = "";
    private String dstAirportCode = "";

    /**
     * 机票税费
     */
    private String taxTotal = "";

    /**
     * Reset to SORT_NONE each time a new flight list arrives, since the new rows are unsorted.
     */
    private int sortMode = SORT_NONE;

    /**
     * rvPlaneFlightList 的数据
     */
    private List<FlightsBean> flights = new ArrayList<>();

    /**
     * Set only after a successful daily-price reply, so the retry panel re-requests fares only
     * when they never arrived.
     */
    private boolean dailyPricesLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_flight_list);
        ButterKnife.bind(this);

        // Must run before initList, which reads startDate and the city names to fill the header.
        readIntentExtras();
        initList();

        // 获取日历价格
        loadDailyPrices();

        // The two requests run in parallel; neither waits for the other.
        loadFlights();
    }

    /**
     * 接收 PlaneDateSelectActivity 的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择日期
        if (requestCode == REQUEST_DATE_SELECT && resultCode == Activity.RESULT_OK) {
            // With no data Intent the day is left unchanged and nothing reloads.
            if (data != null) {
                // The picker returns the new date under its own key; the week label is derived
                // here rather than passed back.
                startDate = data.getStringExtra("startDateYMD");
                startWeek = DateUtil.toWeekZhouDay(startDate);

                // The neighbour-day strip is not touched here; it is refreshed when the flight
                // reply reaches updateDatePrices.
                tvDate.setText(startDate);
                tvWeek.setText(startWeek);
                // 加载机票
                loadFlights();
            }
        }
    }

    /**
     * One handler for the header, the day strip, the retry panel and the two sort buttons,
     * dispatched on view id.
     */
    @OnClick({R.id.ll_back, R.id.rl_beforeday, R.id.rl_taday, R.id.rl_loading_failed, R.id.rl_nextday, R.id.rl_time_filter,
            R.id.rl_price_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_beforeday:
                // Stays null until daily prices load or when startDate has no earlier listed day,
                // so a tap then does nothing.
                if (beforeDayPrice != null) {
                    startDate = beforeDayPrice.getDepDate();
                    startWeek = DateUtil.toWeekZhouDay(startDate);

                    updateDatePrices();
                    loadFlights();
                }
                break;
            case R.id.rl_taday:
                // 选择日期
                Intent dateSelect = new Intent(PlaneFlightListActivity.this, PlaneDateSelectActivity.class);
                // The picker gets the current date and both airport codes, the codes so it can
                // look up fares for this route.
                dateSelect.putExtra("startDate", startDate);
                dateSelect.putExtra("deptCode", orgAirportCode);
                dateSelect.putExtra("arrCode", dstAirportCode);
                startActivityForResult(dateSelect, REQUEST_DATE_SELECT);
                break;
            case R.id.rl_nextday:
                if (nextDayPrice != null) {
                    startDate = nextDayPrice.getDepDate();
                    startWeek = DateUtil.toWeekZhouDay(startDate);

                    updateDatePrices();
                    loadFlights();
                }
                break;
            case R.id.rl_loading_failed:
                // Flights are always requested again; fares only if no earlier fare request has
                // succeeded.
                if (!dailyPricesLoaded) {
                    loadDailyPrices();
                }

                loadFlights();
                break;
            case R.id.rl_time_filter:
                // Any mode other than SORT_TIME_ASC, including a price mode or SORT_NONE, switches
                // to ascending, so the first tap sorts earliest first and later taps alternate;
                // the price button is reset to its plain look because only one sort can be active.
                if (sortMode == SORT_TIME_ASC) {
                    //时间从大到小（从晚到早）
                    ivTimeFilter.setImageResource(R.mipmap.icon_sj_a);
                    tvTimeFilter.setTextColor(getResources().getColor(R.color.col14));
                    tvTimeFilter.setText("从晚到早");

                    ivPriceFilter.setImageResource(R.mipmap.icon_gd);
                    tvPriceFilter.setTextColor(getResources().getColor(R.color.white));
                    tvPriceFilter.setText("价格");

                    sortMode = SORT_TIME_DESC;
                } else {
                    //时间从小到大（从早到晚）
                    ivTimeFilter.setImageResource(R.mipmap.icon_sj_b);
                    tvTimeFilter.setTextColor(getResources().getColor(R.color.col14));
                    tvTimeFilter.setText("从早到晚");

                    ivPriceFilter.setImageResource(R.mipmap.icon_gd);
                    tvPriceFilter.setTextColor(getResources().getColor(R.color.white));
                    tvPriceFilter.setText("价格");

                    sortMode = SORT_TIME_ASC;
                }
                // Sorting reorders the rows already loaded; no request is made.
                sortFlights();
                break;
            case R.id.rl_price_filter:
                // Mirrors the time button: the first tap gives lowest price first, the next
                // highest first, and the time button returns to its plain look.
                if (sortMode == SORT_PRICE_ASC) {
                    //价格从高到低
                    ivPriceFilter.setImageResource(R.mipmap.icon_gd_a);
                    tvPriceFilter.setTextColor(getResources().getColor(R.color.col14));
                    tvPriceFilter.setText("从高到低");

                    ivTimeFilter.setImageResource(R.mipmap.icon_sj);
                    tvTimeFilter.setTextColor(getResources().getColor(R.color.white));
                    tvTimeFilter.setText("时间");

                    sortMode = SORT_PRICE_DESC;
                } else {
                    //价格从低到高
                    ivPriceFilter.setImageResource(R.mipmap.icon_gd_b);
                    tvPriceFilter.setTextColor(getResources().getColor(R.color.col14));
                    tvPriceFilter.setText("从低到高");

                    ivTimeFilter.setImageResource(R.mipmap.icon_sj);
                    tvTimeFilter.setTextColor(getResources().getColor(R.color.white));
                    tvTimeFilter.setText("时间");

                    sortMode = SORT_PRICE_ASC;
                }
                sortFlights();
                break;
        }
    }


    /**
     * 列表初始化
     */
    private void initList() {
        setStatusBar();
        tvOrgCity.setText(orgCityName);
        tvDstCity.setText(dstCityName);
        // Needs startDate of at least five characters; for a value shaped yyyy-MM-dd, substring(5)
        // keeps MM-dd. A missing start date extra makes this throw.
        tvDate.setText(startDate.substring(5, startDate.length()));
        tvWeek.setText(startWeek);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPlaneFlightList.setLayoutManager(layoutManager);

        // Rows are drawn by bindFlight with the item_plane_flight layout; convert only forwards to
        // it.
        this.adapter = new CommonAdapter<FlightsBean>(this, flights, R.layout.item_plane_flight){
            @Override
            protected void convert(ViewHolder viewHolder, FlightsBean item, int position) {
                // 填充每个项目
                bindFlightItem(viewHolder, item, position);

            }

            protected void bindFlightItem(ViewHolder viewHolder, FlightsBean item, int position){
                bindFlight(viewHolder, item);
            }
        };

        rvPlaneFlightList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The seat screen gets the chosen flight as a Serializable plus the route, airport
                // codes and current startDate under the same extra keys this screen reads.
                Intent intent = new Intent(PlaneFlightListActivity.this, PlaneSeatListActivity.class);

                Bundle bd = new Bundle();
                // position indexes the same list the adapter shows.
                bd.putSerializable("flight", flights.get(position));
                bd.putString(EXTRA_ORG_CITY_NAME, orgCityName);
                bd.putString(EXTRA_DST_CITY_NAME, dstCityName);
                bd.putString(EXTRA_START_DATE, startDate);
                bd.putString(EXTRA_ORG_AIRPORT_CODE, orgAirportCode);
                bd.putString(EXTRA_DST_AIRPORT_CODE, dstAirportCode);

                intent.putExtras(bd);
                startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 填充机票项目
     */
    private void bindFlight(ViewHolder holder, FlightVO.FlightsBean item) {
        holder.setText(R.id.tv_start_time, item.getDepTime());
        holder.setText(R.id.tv_end_time, item.getArriTime());
        // A terminal value of "--" means none, so only the airport name is shown; any other value
        // is appended directly to the name.
        holder.setText(R.id.tv_start_airport, item.getOrgAirportName() + (item.getOrgJetquay().equals("--") ? "" : item.getOrgJetquay()));
        holder.setText(R.id.tv_end_airport, item.getDstAirportName() + (item.getDstJetquay().equals("--") ? "" : item.getDstJetquay()));

        // With no logo URL the image view is hidden instead of showing the placeholder.
        if (TextUtils.isEmpty(item.getAirlineLogo())) {
            holder.getView(R.id.iv_airline_company_logo).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_airline_company_logo).setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getAirlineLogo()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_airline_company_logo));
        }
        // Airline name and flight number run together, then "|" and the aircraft type.
        holder.setText(R.id.tv_airline_company_name, item.getAirlineName() + item.getFlightNo() + "|" + item.getPlaneType());
        holder.setText(R.id.tv_price, String.valueOf(item.getBasePrice()));
    }

    /**
     * 刷新日历价格
     */
    private void updateDatePrices() {
        // Cleared first so a day that no longer has neighbours does not keep stale fares from the
        // previous date.
        beforeDayPrice = null;
        nextDayPrice = null;

        PlaneDailyPriceVO ticketDailyPrice = null;
        // 获取上一日和下一日的价格
        if (dailyPrices != null && dailyPrices.size() > 0) {
            // Walks the fares in list order and stops at the first entry that equals startDate or
            // is later than it.
            for (int i = 0; i < dailyPrices.size(); i++) {
                // 获取前一天和后一天
                if (dailyPrices.get(i).getDepDate().equals(startDate)) {
                    ticketDailyPrice = dailyPrices.get(i);

                    // 前一天
                    if (i > 0) {
                        beforeDayPrice = dailyPrices.get(i - 1);
                    }
                    // 后一天
                    if (i < dailyPrices.size() - 1) {
                        nextDayPrice = dailyPrices.get(i + 1);
                    }
                    break;
                } else if (DateUtil.toDate(dailyPrices.get(i).getDepDate()).after(DateUtil.toDate(startDate))){
                    // 找到第一个比当前日期晚的
                    if (i < dailyPrices.size()) {
                        // No entry equals startDate but this one is later: it becomes the next day
                        // while beforeDayPrice stays null, so for startDate between entries 1 and
                        // 2 entry 2 is next, nothing is before and the middle fare shows "--". The
                        // i < size check always holds inside the loop.
                        nextDayPrice = dailyPrices.get(i);
                        break;
                    }
                }
            }
        }

        // Without a neighbour the button is made unclickable and its no-price text replaces the
        // fare block; the same applies to the next-day button below.
        if (beforeDayPrice == null) {
            rlBeforeday.setClickable(false);
            tvBeforedayPriceNor.setVisibility(View.VISIBLE);
            rlBeforedayPrice.setVisibility(View.GONE);
        } else {
            rlBeforeday.setClickable(true);
            tvBeforedayPriceNor.setVisibility(View.GONE);
            rlBeforedayPrice.setVisibility(View.VISIBLE);
            tvBeforedayPrice.setText(String.valueOf(beforeDayPrice.getTicketPrice()));
        }
        if (nextDayPrice == null) {
            rlNextday.setClickable(false);
            tvNextdayPriceNor.setVisibility(View.VISIBLE);
            llNextdayPrice.setVisibility(View.GONE);
        } else {
            rlNextday.setClickable(true);
            tvNextdayPriceNor.setVisibility(View.GONE);
            llNextdayPrice.setVisibility(View.VISIBLE);
            tvNextdayPrice.setText(String.valueOf(nextDayPrice.getTicketPrice()));
        }
        // No fare for startDate itself shows "--" and hides the currency unit.
        if (ticketDailyPrice == null) {
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setText("--");
        } else {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPrice.setText(String.valueOf(ticketDailyPrice.getTicketPrice()));
        }

        // 显示日期
        tvDate.setText(startDate.substring(5, startDate.length()));

        tvWeek.setText(startWeek);
    }

    /**
     * Each missing extra becomes null through getStringExtra, replacing the empty-string defaults.
     */
    private void readIntentExtras() {
        orgCityName = getIntent().getStringExtra(EXTRA_ORG_CITY_NAME);
        orgAirportCode = getIntent().getStringExtra(EXTRA_ORG_AIRPORT_CODE);
        dstCityName = getIntent().getStringExtra(EXTRA_DST_CITY_NAME);
        dstAirportCode = getIntent().getStringExtra(EXTRA_DST_AIRPORT_CODE);
        startDate = getIntent().getStringExtra(EXTRA_START_DATE);
        startWeek = getIntent().getStringExtra(EXTRA_START_WEEK);
    }

    /**
     * 获取日历价格
     */
    private void loadDailyPrices() {
        String today = DateUtil.toDateStrSimple(System.currentTimeMillis());
        // Fares are requested from today on the device clock, not from startDate; network work
        // runs on the io scheduler and replies come back on the main thread.
        HttpHelper.getInstance().getTicketApi().getPlaneDailyPrices(today, orgAirportCode, dstAirportCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<List<PlaneDailyPriceVO>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(List<PlaneDailyPriceVO> planeDailyPriceVOs) {
                        onDailyPrices(planeDailyPriceVOs);
                    }

                    public void onDailyPrices(List<PlaneDailyPriceVO> vos) {
                        // A null list keeps the previous fares, but the strip is still refreshed
                        // and the loaded flag still set.
                        if (vos != null) {
                            dailyPrices.clear();
                            dailyPrices.addAll(vos);
                        }

                        // Called here as well as after flights load, so the strip is correct
                        // whichever reply comes second.
                        updateDatePrices();

                        dailyPricesLoaded = true;
                    }

                    // A failed fare request only leaves dailyPricesLoaded false so the retry panel
                    // asks again; no message is shown.
                    @Override
                    public void onError(String errMsg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Holds the current flight request so a newer one can cancel it.
     */
    Subscription subscription;
    private void loadFlights() {

        // Unsubscribing stops the older request's callbacks, so a slow reply for a previous date
        // cannot overwrite the list loaded for the new date.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }

        // The flight query uses both airport codes and the current startDate.
        subscription = HttpHelper.getInstance().getTicketApi().getFlights(orgAirportCode, dstAirportCode, startDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<FlightVO>() {
                    @Override
                    public void onStart() {
                        // The loading panel replaces the list, the no-flights panel and the retry
                        // panel while the request runs.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlNoFlights.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.GONE);
                        rvPlaneFlightList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(FlightVO flightVO) {
                        onFlights(flightVO);
                    }

                    public void onFlights(FlightVO vo) {
                        rlLoadingFailed.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);

                        // Only a null reply or null flight list shows the no-flights panel; an
                        // empty but non-null list takes this branch and shows the list with no
                        // rows.
                        if (vo != null && vo.getFlights() != null) {
                            rvPlaneFlightList.setVisibility(View.VISIBLE);
                            // Airport tax and fuel tax are added first, then the sum is stored as
                            // text.
                            taxTotal = String.valueOf(vo.getAudletAirportTax() + vo.getAudletFuelTax());

                            rlNoFlights.setVisibility(View.GONE);
                            // The list is refilled in place, never reassigned, since the adapter
                            // and the click handler both read this same object.
                            flights.clear();
                            flights.addAll(vo.getFlights());
                            adapter.notifyDataSetChanged();

                            // 重置模式
                            ivPriceFilter.setImageResource(R.mipmap.icon_gd);
                            tvPriceFilter.setTextColor(getResources().getColor(R.color.white));
                            tvPriceFilter.setText("价格");

                            ivTimeFilter.setImageResource(R.mipmap.icon_sj);
                            tvTimeFilter.setTextColor(getResources().getColor(R.color.white));
                            tvTimeFilter.setText("时间");

                            // New rows arrive unsorted, so both sort buttons return to their plain
                            // look and the mode goes back to none.
                            sortMode = SORT_NONE;

                        } else {
                            rlNoFlights.setVisibility(View.VISIBLE);
                            rvPlaneFlightList.setVisibility(View.GONE);
                        }

                        // Runs on both branches so the day strip and date text match startDate
                        // after every successful reply.
                        updateDatePrices();
                    }

                    @Override
                    public void onError(String errMsg) {
                        // The error text goes to the user, and the retry panel, whose click calls
                        // loadFlights again, replaces everything else.
                        ToastHelper.showToastShort(PlaneFlightListActivity.this, errMsg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        rlNoFlights.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        rvPlaneFlightList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * 排序航班
     */
    private void sortFlights() {

        // Sorts flights in place with the comparator for sortMode; Collections.sort is stable, so
        // equal keys keep their previous relative order.
        switch (sortMode) {
            case SORT_NONE:
                break;
            case SORT_TIME_ASC:
                Collections.sort(flights, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        FlightsBean t1 = (FlightsBean) object1;
                        FlightsBean t2 = (FlightsBean) object2;
                        return compareDepTimeAsc(t1, t2);
                    }

                    private int compareDepTimeAsc(FlightsBean t1, FlightsBean t2) {
                        try {
                            // Departure time is turned into a number by removing the colon, so
                            // "08:35" gives 835 and "13:05" gives 1305; the difference 835 - 1305
                            // is negative and puts 08:35 first.
                            String hourMinute1 = t1.getDepTime().replace(":", "");
                            String hourMinute2 = t2.getDepTime().replace(":", "");
                            int i1 = Integer.parseInt(hourMinute1);
                            int i2 = Integer.parseInt(hourMinute2);
                            return i1 - i2;
                        } catch (NumberFormatException e) {
                            // A time that does not parse compares as equal to the other flight, so
                            // it keeps its place relative to it.
                            return 0;
                        }
                    }
                });
                break;
            case SORT_TIME_DESC:
                Collections.sort(flights, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        FlightsBean t1 = (FlightsBean) object1;
                        FlightsBean t2 = (FlightsBean) object2;
                        return compareDepTimeDesc(t1, t2);
                    }

                    private int compareDepTimeDesc(FlightsBean t1, FlightsBean t2) {
                        try {
                            String hourMinute1 = t1.getDepTime().replace(":", "");
                            String hourMinute2 = t2.getDepTime().replace(":", "");
                            // Same conversion with the operands swapped, so the later departure
                            // sorts first.
                            int i1 = Integer.parseInt(hourMinute2);
                            int i2 = Integer.parseInt(hourMinute1);
                            return i1 - i2;
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }
                });
                break;
            case SORT_PRICE_ASC:
                Collections.sort(flights, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        FlightsBean t1 = (FlightsBean) object1;
                        FlightsBean t2 = (FlightsBean) object2;
                        return comparePriceAsc(t1, t2);
                    }

                    private int comparePriceAsc(FlightsBean t1, FlightsBean t2) {
                        int i1 = t1.getBasePrice();
                        int i2 = t2.getBasePrice();
                        // Plain int subtraction of base prices: 800 against 1200 gives -400,
                        // putting 800 first; the descending comparator below reverses the
                        // operands.
                        return i1 - i2;
                    }
                });
                break;
            case SORT_PRICE_DESC:
                Collections.sort(flights, new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        FlightsBean t1 = (FlightsBean) object1;
                        FlightsBean t2 = (FlightsBean) object2;
                        return comparePriceDesc(t1, t2);
                    }

                    private int comparePriceDesc(FlightsBean t1, FlightsBean t2) {
                        int i1 = t1.getBasePrice();
                        int i2 = t2.getBasePrice();
                        return i2 - i1;
                    }
                });
                break;
        }
        // Called even for SORT_NONE, where the list is unchanged and the rows are simply redrawn.
        adapter.notifyDataSetChanged();
    }

}
