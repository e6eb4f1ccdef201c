/*
 * Shows a paged list of hotels for one city and stay, fetched from the ticket API, and lets the
 * user narrow it with a keyword search, a check-in/check-out calendar, a sort choice and star and
 * price filters. initIntentData seeds the city, dates and keywords from intent extras, then from
 * stored preferences and today's date. initViews then wires the calendar, the list and the filter
 * grids, and loadHotelList fetches page zero. Each filter or search change resets pageIndex to 0
 * and calls loadHotelList again, while the footer's load-more raises pageIndex by one.
 * showHotelList then replaces or appends rows and ends the list with a sentinel row named "last".
 * The three popups share one dim background, and opening any of them snapshots the current choice
 * so that a tap on the background can restore it before hideFilterPopups closes everything.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.HotelPriceEnum;
import com.melnorio.travel.bean.HotelStarEnum;
import com.melnorio.travel.bean.ServiceTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelListVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the whole search state (city, dates, keywords, sort, filters and page) in fields that
 * every reload reads, so each handler updates those fields first and then calls loadHotelList.
 */
public class HotelListActivity extends BaseActivity {
    /**
     * Keys for the extras read in initIntentData; a caller that omits them gets the fallbacks
     * chosen there.
     */
    public static final String CITY_NAME = "cityName";

    public static final String CHECK_IN_DATE = "checkInDate";
    public static final String CHECK_OUT_DATE = "checkOutDate";

    public static final String KEY_WORDS = "keyWords";
    /**
     * Request code for HotelSearchActivity; onActivityResult only acts on a result that carries
     * this code together with RESULT_OK and non-null data.
     */
    public static final int SEARCH_REQUEST_CODE = 202;

    private String cityName;
    private String checkInDate;
    private String checkOutDate;
    private String keyWords;

    /**
     * Map point passed on to the map and detail screens. It comes from the "locationLatLng" extra
     * or, when that extra is absent, from the asynchronous geocode in locateCity, so it stays null
     * until that callback succeeds.
     */
    private LatLng location;

    /**
     * Sort codes sent to the API as the sortType text and matched in updateSortUi; a value outside
     * these four leaves the sort row's highlight as it was.
     */
    public static final int SORT_RECOMMEND = 1;
    public static final int SORT_PRICE_ASC = 2;
    public static final int SORT_PRICE_DESC = 3;
    public static final int SORT_DECORATION = 4;

    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.rv_hotel_list)
    RecyclerView rvHotelList;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_no_hotel)
    RelativeLayout rlNoHotel;

    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;

    @BindView(R.id.tv_recommend_filter)
    TextView tvRecommendFilter;
    @BindView(R.id.rl_recommend_filter_list)
    LinearLayout rlRecommendFilterList;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_low_to_high)
    TextView tvLowToHigh;
    @BindView(R.id.iv_low_to_high)
    ImageView ivLowToHigh;
    @BindView(R.id.tv_high_to_low)
    TextView tvHighToLow;
    @BindView(R.id.iv_high_to_low)
    ImageView ivHighToLow;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.iv_decoration)
    ImageView ivDecoration;

    @BindView(R.id.tv_star_filter)
    TextView tvStarFilter;
    @BindView(R.id.rl_star_price_filter_list)
    LinearLayout rlStarPriceFilterList;
    @BindView(R.id.rv_star_filter_list)
    RecyclerView rvStarFilterList;
    @BindView(R.id.rv_price_filter_list)
    RecyclerView rvPriceFilterList;

    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvCalendarView;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.iv_clear_search_content)
    ImageView ivClearSearchContent;
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;



    /**
     * Snapshots of checkInDate and checkOutDate taken when the date popup opens. Calendar taps
     * change the live fields directly, so cancel and a background tap copy these snapshots back to
     * undo the taps.
     */
    private String selectedCheckInDate = "";
    private String selectedCheckOutDate = "";

    /**
     * Zero-based page number. The request offset is pageIndex * pageSize, so page 2 with 30 per
     * page asks for rows starting at offset 60.
     */
    private int pageIndex = 0;
    private int pageSize = 30;
    /**
     * sortType is the live choice; savedSortType holds it while the sort popup is open so that a
     * background tap can put it back.
     */
    private int sortType = SORT_RECOMMEND;
    private int savedSortType = SORT_RECOMMEND;

    /**
     * Rows shown by hotelListAdapter. The adapter reads this same list, so changes only appear
     * after notifyDataSetChanged. The list may end with a sentinel bean named "last" that marks
     * the end of the data.
     */
    private ArrayList<HotelListVO.HotelListBean> hotelList = new ArrayList<>();

    private CommonAdapter hotelListAdapter;
    private CommonAdapter starAdapter;
    private CommonAdapter priceAdapter;

    /**
     * Fixed option lists filled in initIntentData, in grid order. The star filter allows several
     * choices, while the price filter holds exactly one, which defaults to PRICE_NO_LIMIT.
     */
    private ArrayList<HotelStarEnum> starOptions = new ArrayList<>();
    private ArrayList<HotelPriceEnum> priceOptions = new ArrayList<>();
    private ArrayList<HotelStarEnum> selectedStars = new ArrayList<>();
    private HotelPriceEnum selectedPrice = HotelPriceEnum.PRICE_NO_LIMIT;

    /**
     * Copies of the star and price choice taken when that popup opens. Item taps edit
     * selectedStars and selectedPrice live, and a background tap restores them from these copies.
     */
    private ArrayList<HotelStarEnum> tempStars = new ArrayList<>();
    private HotelPriceEnum tempPrice = HotelPriceEnum.PRICE_NO_LIMIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before anything touches them, and initIntentData
        // fills the dates, keywords and option lists that initViews displays and hands to the
        // adapters. The first page is then requested with those defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initIntentData();
        initViews();
        loadHotelList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the subscription stops a late response from reaching showHotelList or the
        // progress dialog after the screen is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An empty search text only hides the clear icon; the keywords and the current list stay
        // as they were.
        if(resultCode == RESULT_OK && data !=null && requestCode ==SEARCH_REQUEST_CODE){
            String searchText = data.getStringExtra("searchText");
            if(!TextUtils.isEmpty(searchText)){
                this.keyWords = searchText;
                tvSearchContent.setText(searchText);
                // A new keyword starts again from the first page, so showHotelList replaces the
                // list rather than appending to it.
                pageIndex = 0;
                loadHotelList();
                ivClearSearchContent.setVisibility(View.VISIBLE);
            } else {
                ivClearSearchContent.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search_content, R.id.iv_clear_search_content, R.id.tv_cancel, R.id.tv_commit, R.id.rl_check_date,
            R.id.ll_recommend, R.id.ll_low_to_high, R.id.ll_high_to_low, R.id.ll_decoration, R.id.tv_confirm, R.id.tv_clear_select,
            R.id.rl_star_filter, R.id.rl_recommend_filter, R.id.rl_loading_failed, R.id.popup_ground, R.id.iv_service})
    public void onViewClicked(View view) {
        // Used only by the map case; the search case builds its own Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_service:
                intent.setClass(this, TouristMapActivity.class);
                // location may still be null here if the geocode callback has not yet arrived.
                intent.putExtra("latLng", location);
                intent.putExtra("currentInfoType", ServiceTypeEnum.HOTEL);
                startActivity(intent);
                break;
            case R.id.tv_search_content:
                Intent intent1 = new Intent(this,HotelSearchActivity.class);
                // Tags the search screen with HotelBookActivity.TAG as its "from" value; the
                // chosen text comes back through onActivityResult.
                intent1.putExtra("from", HotelBookActivity.TAG);
                startActivityForResult(intent1,SEARCH_REQUEST_CODE);
                break;
            case R.id.iv_clear_search_content:
                tvSearchContent.setText("");
                // Resets the keywords to the empty string, matching initIntentData's default,
                // before reloading page zero with no keyword.
                keyWords ="";
                ivClearSearchContent.setVisibility(View.GONE);
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.tv_cancel:
                // Cancel in the date popup discards calendar taps by restoring the snapshot taken
                // when the popup opened.
                hideFilterPopups();
                checkInDate = selectedCheckInDate;
                checkOutDate = selectedCheckOutDate;
                break;
            case R.id.tv_commit:
                // Calendar taps can leave a date empty: a tap made while both dates are set starts
                // a new check-in and clears check-out. Both dates are therefore checked before the
                // search runs.
                if (TextUtils.isEmpty(checkInDate)) {
                    ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_select_check_in_date_tip));
                    return;
                }
                if (TextUtils.isEmpty(checkOutDate)) {
                    ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_select_check_out_date_tip));
                    return;
                }
                tvCheckInDate.setText(DateUtil.toMonthLineDay(checkInDate));
                tvCheckOutDate.setText(DateUtil.toMonthLineDay(checkOutDate));
                hideFilterPopups();
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.rl_check_date:
                // Opening the date popup hides the other two panels, so only one popup shows over
                // the dim background at a time.
                popupGround.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.VISIBLE);
                rlStarPriceFilterList.setVisibility(View.GONE);
                rlRecommendFilterList.setVisibility(View.GONE);

                rlSelectDate.setAnimation(AnimationUtil.moveToViewLocation());

                // Snapshot for cancel and for a background tap. When a check-in exists, the
                // calendar is pointed at it and the chosen range is redrawn.
                selectedCheckInDate = checkInDate;
                selectedCheckOutDate = checkOutDate;
                if (!TextUtils.isEmpty(selectedCheckInDate)) {
                    cvCalendarView.setSelectDate(DateUtils.stringtoDate(selectedCheckInDate));
                    cvCalendarView.drawSelectDateRange();
                }
                break;
            case R.id.ll_recommend:
                // Each sort option applies at once. It records the code, copies the option's text
                // into the sort tab, repaints the highlight, closes the popup and reloads page
                // zero. The three sort cases further down follow the same steps.
                sortType = SORT_RECOMMEND;
                tvRecommendFilter.setText(tvRecommend.getText().toString());

                updateSortUi();
                hideFilterPopups();
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.tv_confirm:
                // The star and price choices were already stored in selectedStars and
                // selectedPrice as they were tapped. Confirm keeps them, reloads page zero and
                // builds the tab label.
                hideFilterPopups();
                pageIndex = 0;

                loadHotelList();
                // Label example: stars named A and B with the no-limit price give "A、B、" followed
                // by the no-limit name. With no star chosen and the no-limit price, the text
                // equals that name alone, so the default tab text is shown instead.
                String shwItemName = "";
                if (selectedStars.size() > 0) {
                    for (HotelStarEnum hse : selectedStars) {
                        shwItemName += hse.getName() + "、";
                    }
                }
                if (selectedPrice != null) {
                    shwItemName += selectedPrice.getName();
                }
                if (shwItemName.endsWith("、")) {
                    shwItemName = shwItemName.substring(0, shwItemName.length() - 1);
                }
                if (!TextUtils.isEmpty(shwItemName) && !shwItemName.equals(HotelPriceEnum.PRICE_NO_LIMIT.getName())) {
                    tvStarFilter.setText(shwItemName);
                } else {
                    tvStarFilter.setText(getString(R.string.ticket_hotel_star_filter));
                }
                break;
            case R.id.tv_clear_select:
                // Clear resets both filters to their defaults, repaints both grids and the tab
                // label, and reloads page zero at once instead of waiting for confirm.
                selectedStars.clear();
                selectedPrice = HotelPriceEnum.PRICE_NO_LIMIT;
                starAdapter.notifyDataSetChanged();
                priceAdapter.notifyDataSetChanged();
                tvStarFilter.setText(getString(R.string.ticket_hotel_star_filter));
                hideFilterPopups();
                pageIndex = 0;

                loadHotelList();
                break;
            case R.id.rl_star_filter:
                // Snapshot taken before the grids become editable, so that a background tap can
                // undo taps made in this popup.
                tempPrice = selectedPrice;
                tempStars.clear();
                tempStars.addAll(selectedStars);
                popupGround.setVisibility(View.VISIBLE);
                rlStarPriceFilterList.setVisibility(View.VISIBLE);
                rlRecommendFilterList.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);

                rlStarPriceFilterList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            case R.id.rl_recommend_filter:
                // Remembers the sort in force when the popup opens.
                savedSortType = sortType;
                popupGround.setVisibility(View.VISIBLE);
                rlStarPriceFilterList.setVisibility(View.GONE);
                rlRecommendFilterList.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.GONE);

                rlRecommendFilterList.setAnimation(AnimationUtil.moveToViewLocation());

                break;
            case R.id.rl_loading_failed:
                // Retry after a failed first page; rl_loading_failed is only shown when page zero
                // fails.
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.ll_low_to_high:
                sortType = SORT_PRICE_ASC;
                tvRecommendFilter.setText(tvLowToHigh.getText().toString());

                updateSortUi();
                hideFilterPopups();
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.ll_high_to_low:
                sortType = SORT_PRICE_DESC;
                tvRecommendFilter.setText(tvHighToLow.getText().toString());

                updateSortUi();
                hideFilterPopups();
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.ll_decoration:
                sortType = SORT_DECORATION;
                tvRecommendFilter.setText(tvDecoration.getText().toString());

                updateSortUi();
                hideFilterPopups();
                pageIndex = 0;
                loadHotelList();
                break;
            case R.id.popup_ground:
                // These checks must run before hideFilterPopups. The visibility of each panel is
                // what tells which popup was open and which choice to restore, and after
                // hideFilterPopups all three panels are gone.
                if (rlRecommendFilterList.getVisibility() == View.VISIBLE) {
                    sortType = savedSortType;
                    updateSortUi();
                }
                if (rlStarPriceFilterList.getVisibility() == View.VISIBLE) {
                    selectedStars.clear();
                    selectedStars.addAll(tempStars);
                    selectedPrice = tempPrice;
                    starAdapter.notifyDataSetChanged();
                    priceAdapter.notifyDataSetChanged();
                }
                if (rlSelectDate.getVisibility() == View.VISIBLE) {
                    checkInDate = selectedCheckInDate;
                    checkOutDate = selectedCheckOutDate;
                }
                hideFilterPopups();
                break;
        }
    }

    private void initViews() {
        setStatusBar();

        // initIntentData has already run, so both dates hold their values or their today/tomorrow
        // defaults by this point.
        tvCheckInDate.setText(DateUtil.toMonthLineDay(checkInDate));
        tvCheckOutDate.setText(DateUtil.toMonthLineDay(checkOutDate));

        // Restores a keyword passed in the intent into the search box and shows its clear icon.
        if(!TextUtils.isEmpty(keyWords)){
            tvSearchContent.setText(keyWords);
            ivClearSearchContent.setVisibility(View.VISIBLE);
        }

        // Paints the default recommend highlight, since sortType starts at SORT_RECOMMEND.
        updateSortUi();

        initCalendar();
        initHotelList();
        initStarFilter();
        initPriceFilter();
    }

    private void initCalendar() {
        // Seeds the snapshots from the starting dates.
        selectedCheckInDate = checkInDate;
        selectedCheckOutDate = checkOutDate;
        // Rebuilding today from its year, month and day gives a date with no time of day. That
        // date becomes the calendar's minimum and initial selection, and the calendar spans six
        // months from it.
        Date today = DateUtils.stringtoDate(DateUtils.getToYear() + "-" + DateUtils.getToMonth() + "-" + DateUtils.getToDay());

        Date maxDate = DateUtils.nextMonth(today, 6);// 日历上的最大日期
        cvCalendarView.setMaxDate(maxDate);
        cvCalendarView.setMinDate(today);
        cvCalendarView.setSelectDate(today);
        cvCalendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public List getDataSource() {
                return null;
            }

            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int whichMonth) {
                // Builds the same yyyy-MM-dd form that checkInDate and checkOutDate use, padding
                // month and day to two digits; for example, month 2 and day 5 become "02" and
                // "05".
                String clickedDate = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                // Three-state pick. With no check-in, the tap becomes check-in. With only a
                // check-in, the tap becomes check-out, but only when dayDiff from check-in is
                // positive, the same test showOtherFields uses for days after check-in. With both
                // set, the tap starts over as a new check-in and clears check-out. Days with a
                // positive dayDiffCurr, which showOtherFields greys as earlier than today, are not
                // accepted as check-in.
                if (TextUtils.isEmpty(checkInDate)) {
                    if (DateUtils.dayDiffCurr(clickedDate) <= 0) {
                        checkInDate = clickedDate;
                    }
                } else if (TextUtils.isEmpty(checkOutDate)) {
                    if (DateUtils.dayDiff(checkInDate, clickedDate) > 0) {
                        checkOutDate = clickedDate;
                    }
                } else {
                    if (DateUtils.dayDiffCurr(clickedDate) <= 0) {
                        checkInDate = clickedDate;
                        checkOutDate = "";
                    }
                }
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List dateList, int whichMonth) {

            }

            @Override
            public void showOtherFields(Object data, View view, int year, int month, int day) {
                String thisDate = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                // The calendar stores each cell's holder as the view's tag. Each cell is repainted
                // here from the live checkInDate and checkOutDate.
                CommonCalendarView.GridViewHolder gridViewHolder = (CommonCalendarView.GridViewHolder) view.getTag();
                // First colours the day number by its place relative to today and gives today its
                // own text. The later checks then override the colours for check-in, check-out and
                // the days between them.
                if (DateUtils.dayDiffCurr(thisDate) > 0) {// 早于今天
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.col3));
                } else if (DateUtils.dayDiffCurr(thisDate) == 0) {
                    gridViewHolder.mTextView.setText("今天");
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                } else {
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                }
                if (TextUtils.equals(checkInDate, thisDate)) {
                    gridViewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    gridViewHolder.mPriceTv.setText(getString(R.string.ticket_hotel_check_in));
                    gridViewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (TextUtils.equals(checkOutDate, thisDate)) {
                    gridViewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    gridViewHolder.mPriceTv.setText(getString(R.string.ticket_hotel_check_out));
                    gridViewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate) && DateUtils.dayDiff(checkInDate, thisDate) > 0 && DateUtils.dayDiff(thisDate, checkOutDate) > 0) {
                    gridViewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colffa274));
                    gridViewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    gridViewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    gridViewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }, CommonCalendarView.TYPE_SHOPPING_MALL);

        // Draws the selection state once at start-up.
        cvCalendarView.drawSelect();
    }

    private void initHotelList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotelList.setLayoutManager(linearLayoutManager);

        // The adapter wraps hotelList itself. The bindHotelItem inside it forwards to the
        // activity's two-argument method of the same name and drops the position.
        hotelListAdapter = new CommonAdapter(this, hotelList, R.layout.item_hotel_lv) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindHotelItem(holder, (HotelListVO.HotelListBean) item, position);
            }

            protected void bindHotelItem(ViewHolder holder, HotelListVO.HotelListBean hotelListBean, int position) {
                HotelListActivity.this.bindHotelItem(holder, hotelListBean);
            }
        };

        rvHotelList.setAdapter(hotelListAdapter);

        hotelListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Skips the "last" sentinel row. Beans whose data source is "third" open
                // HotelDetailActivity with the stay dates, the id and the location; all others
                // open HotelActivity with only the id.
                if (hotelList.get(position) != null && !"last".equals(hotelList.get(position).getName())) {
                    if (!TextUtils.isEmpty(hotelList.get(position).getDataSource()) && "third".equals(hotelList.get(position).getDataSource())) {
                        Intent intent = new Intent();
                        intent.setClass(HotelListActivity.this, HotelDetailActivity.class);
                        intent.putExtra("checkInDate", checkInDate);
                        intent.putExtra("checkOutDate", checkOutDate);
                        intent.putExtra("hotelId", hotelList.get(position).getHotelId());
                        intent.putExtra("locationLatLng", location);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HotelListActivity.this, HotelActivity.class);
                        intent.putExtra(HotelActivity.EXTRA_ID, hotelList.get(position).getHotelId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        // Footer shown while more rows load, built from layout_footer; its layout params give it a
        // height of 150 pixels.
        NewLoadingView footerView = new NewLoadingView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        footerView.setLayoutParams(layoutParams);
        footerView.setGravity(Gravity.CENTER);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        footerView.addView(inflate);
        trl.setBottomView(footerView);
        trl.setMaxHeadHeight(140);
        trl.setEnableRefresh(false);//禁止下拉刷新
        // Only load-more does work here: it advances pageIndex and fetches the next page, which
        // showHotelList then appends. If that fetch fails, onError steps pageIndex back.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageIndex++;
                loadHotelList();
            }
        });
    }

    private void initStarFilter() {
        // Four options per row, with nested scrolling turned off for this grid inside the popup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvStarFilterList.setLayoutManager(gridLayoutManager);
        rvStarFilterList.setNestedScrollingEnabled(false);

        starAdapter = new CommonAdapter(this, starOptions, R.layout.item_hotel_star_price) {
            @Override
            protected void convert(ViewHolder holder, Object hotelStarEnum, int position) {
                bindStarItem(holder, (HotelStarEnum) hotelStarEnum, position);
            }

            protected void bindStarItem(ViewHolder holder, HotelStarEnum hotelStarEnum, int position) {
                holder.setText(R.id.tv_name, hotelStarEnum.getName());
                // Selection is tested against selectedStars, which item taps change directly;
                // notifyDataSetChanged then repaints every cell.
                if (selectedStars.contains(starOptions.get(position))) {
                    holder.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.bg_hotel_star_item_selected));
                } else {
                    holder.setTextColor(R.id.tv_name, getResources().getColor(R.color.col2));
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.bg_hotel_star_item_unselected));
                }
            }
        };
        rvStarFilterList.setAdapter(starAdapter);

        starAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles membership, so a second tap on the same star removes it and this path
                // adds no duplicates.
                if (selectedStars.contains(starOptions.get(position))) {
                    selectedStars.remove(starOptions.get(position));
                } else {
                    selectedStars.add(starOptions.get(position));
                }
                starAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initPriceFilter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPriceFilterList.setLayoutManager(gridLayoutManager);
        rvPriceFilterList.setNestedScrollingEnabled(false);

        priceAdapter = new CommonAdapter(this, priceOptions, R.layout.item_hotel_star_price) {
            @Override
            protected void convert(ViewHolder holder, Object hotelPriceEnum, int position) {
                bindPriceItem(holder, (HotelPriceEnum) hotelPriceEnum, position);
            }

            protected void bindPriceItem(ViewHolder holder, HotelPriceEnum hotelPriceEnum, int position) {
                holder.setText(R.id.tv_name, hotelPriceEnum.getName());
                // The one option that matches selectedPrice by == gets the selected look, and all
                // other options get the plain look.
                if (priceOptions.get(position) == selectedPrice) {
                    holder.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.bg_hotel_star_item_selected));
                } else {
                    holder.setTextColor(R.id.tv_name, getResources().getColor(R.color.col2));
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.bg_hotel_star_item_unselected));
                }
            }
        };

        rvPriceFilterList.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Replaces the single price choice; it changes again only by picking another
                // option, by clear, or by a restore from tempPrice.
                selectedPrice = priceOptions.get(position);
                priceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void updateSortUi() {
        // Colours the active option's text and swaps its icon to the selected one, then resets the
        // other three options to the plain colour and icon.
        switch (sortType) {
            case SORT_RECOMMEND:
                tvRecommend.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvLowToHigh.setTextColor(getResources().getColor(R.color.col2));
                tvHighToLow.setTextColor(getResources().getColor(R.color.col2));
                tvDecoration.setTextColor(getResources().getColor(R.color.col2));

                ivRecommend.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                ivLowToHigh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivHighToLow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivDecoration.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));

                break;
            case SORT_PRICE_ASC:
                tvRecommend.setTextColor(getResources().getColor(R.color.col2));
                tvLowToHigh.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvHighToLow.setTextColor(getResources().getColor(R.color.col2));
                tvDecoration.setTextColor(getResources().getColor(R.color.col2));

                ivRecommend.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivLowToHigh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                ivHighToLow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivDecoration.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                break;
            case SORT_PRICE_DESC:
                tvRecommend.setTextColor(getResources().getColor(R.color.col2));
                tvLowToHigh.setTextColor(getResources().getColor(R.color.col2));
                tvHighToLow.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvDecoration.setTextColor(getResources().getColor(R.color.col2));

                ivRecommend.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivLowToHigh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivHighToLow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                ivDecoration.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                break;
            case SORT_DECORATION:
                tvRecommend.setTextColor(getResources().getColor(R.color.col2));
                tvLowToHigh.setTextColor(getResources().getColor(R.color.col2));
                tvHighToLow.setTextColor(getResources().getColor(R.color.col2));
                tvDecoration.setTextColor(getResources().getColor(R.color.colorPrimary));

                ivRecommend.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivLowToHigh.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivHighToLow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivDecoration.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                break;
        }
    }

    private void hideFilterPopups() {
        // Only panels that are currently shown get the slide-down animation. All three panels and
        // the dim background are then hidden whichever one was open, so calling this with no popup
        // open just leaves everything hidden.
        if (rlSelectDate.getVisibility() == View.VISIBLE) {
            rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());
        }
        if (rlRecommendFilterList.getVisibility() == View.VISIBLE) {
            rlRecommendFilterList.setAnimation(AnimationUtil.moveToViewBottom());
        }
        if (rlStarPriceFilterList.getVisibility() == View.VISIBLE) {
            rlStarPriceFilterList.setAnimation(AnimationUtil.moveToViewBottom());
        }
        popupGround.setVisibility(View.GONE);
        rlSelectDate.setVisibility(View.GONE);
        rlRecommendFilterList.setVisibility(View.GONE);
        rlStarPriceFilterList.setVisibility(View.GONE);
    }

    private void showHotelList(HotelListVO hotelListVO) {
        // Handles an empty or missing page. On page zero, the list is cleared, load-more is turned
        // off and the no-hotel view is shown. On later pages, the loader is stopped and the "last"
        // sentinel is appended, so the list ends with the no-more-data row.
        if (hotelListVO == null || hotelListVO.getHotelList() == null || hotelListVO.getHotelList().size() <= 0) {
            if (pageIndex == 0) {
                hotelList.clear();
                trl.setEnableLoadmore(false);
                rlNoHotel.setVisibility(View.VISIBLE);
                rlLoadingFailed.setVisibility(View.GONE);
            } else {
                trl.finishLoadmore();
                HotelListVO.HotelListBean dataModel = new HotelListVO.HotelListBean();
                dataModel.setName("last");
                hotelList.add(dataModel);
                trl.setEnableLoadmore(false);
            }
            hotelListAdapter.notifyDataSetChanged();
        } else {
            // Page zero replaces the rows, and later pages append to them.
            if (pageIndex == 0) {
                hotelList.clear();
            } else {
                trl.finishLoadmore();
            }
            hotelList.addAll(hotelListVO.getHotelList());
            // End-of-list test against the server's total. With 75 hotels, pageIndex 2 gives 75 <
            // 30 × 3 = 90, so load-more turns off and the sentinel is added. With exactly 90
            // hotels the test fails and load-more stays on; the next, empty page then adds the
            // sentinel through the branch above.
            if (hotelListVO.getCount() < (pageSize * (pageIndex + 1))) {
                //设置了底部不可以加载
                trl.setEnableLoadmore(false);
                HotelListVO.HotelListBean dataModel = new HotelListVO.HotelListBean();
                dataModel.setName("last");
                hotelList.add(dataModel);
                trl.setEnableLoadmore(false);
            } else {
                trl.setEnableLoadmore(true);
            }
            hotelListAdapter.notifyDataSetChanged();
        }
    }

    private void bindHotelItem(ViewHolder holder, HotelListVO.HotelListBean hotelListBean) {
        // Each branch sets the visibility of every view. Rows are recycled, so a row that last
        // showed the sentinel or a hotel with no price must be reset.
        if ("last".equals(hotelListBean.getName())) {
            holder.getView(R.id.rl_info).setVisibility(View.GONE);
            holder.getView(R.id.v_line).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

            holder.setText(R.id.tv_name, hotelListBean.getName());
            holder.setText(R.id.tv_level, hotelListBean.getStarName());
            holder.setText(R.id.tv_address, hotelListBean.getAddress());
            if (!TextUtils.isEmpty(hotelListBean.getDataSource()) && "third".equals(hotelListBean.getDataSource())) {
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            }
            // A start price below 1, such as 0, shows the no-price view instead of a figure.
            if (hotelListBean.getStartPrice() < 1) {
                holder.getView(R.id.ll_price).setVisibility(View.GONE);
                holder.getView(R.id.tv_no_price).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_no_price).setVisibility(View.GONE);
                holder.setText(R.id.tv_price, String.valueOf(hotelListBean.getStartPrice()));
            }

            // Uses only the first picture, and "third" sources pass it through
            // ImagesUtil.getDiFengSmallImageUrl first. An empty or null picture list shows the
            // placeholder image.
            if (hotelListBean.getPictures() != null) {
                if (hotelListBean.getPictures().size() > 0) {
                    String url = hotelListBean.getPictures().get(0);
                    if (!TextUtils.isEmpty(hotelListBean.getDataSource()) && "third".equals(hotelListBean.getDataSource())) {
                        url = ImagesUtil.getDiFengSmallImageUrl(hotelListBean.getPictures().get(0));
                    }
                    Glide.with(this).load(url).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
                } else {
                    Glide.with(this).load(R.mipmap.img_place_holder).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
                }
            } else {
                Glide.with(this).load(R.mipmap.img_place_holder).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
            }
        }
    }

    /**
     * Handle of the request in flight; loadHotelList and onDestroy unsubscribe it.
     */
    private Subscription subscription;

    private void initIntentData() {
        cityName = getIntent().getStringExtra(CITY_NAME);
        checkInDate = getIntent().getStringExtra(CHECK_IN_DATE);
        checkOutDate = getIntent().getStringExtra(CHECK_OUT_DATE);
        keyWords = getIntent().getStringExtra(KEY_WORDS);
        location = getIntent().getParcelableExtra("locationLatLng");

        // City fallback chain: the intent extra, then the saved "selectCityName", then the saved
        // "locationCityName", which defaults to 北京市.
        if (TextUtils.isEmpty(cityName)) {
            cityName = PrefsUtil.getString(this, "selectCityName", "");
            if (TextUtils.isEmpty(cityName)) {
                cityName = PrefsUtil.getString(this, "locationCityName", "北京市");
            }
        }

        // When the name contains 市, its last character is dropped, so 北京市 becomes 北京.
        if (!TextUtils.isEmpty(cityName) && cityName.contains("市")){
            cityName = cityName.substring(0,cityName.length() - 1);
        }
        // Missing dates default to today and the next day in yyyy-MM-dd, the same format the
        // calendar callbacks produce.
        if (TextUtils.isEmpty(checkInDate)) {
            checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");
        }

        if (TextUtils.isEmpty(checkOutDate)) {
            checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");
        }

        // A null keyword becomes the empty string, so the request and the search box get an empty
        // string instead of null.
        if(TextUtils.isEmpty(keyWords)){
            keyWords = "";
        }

        // These lists must be filled here, before initViews builds the filter adapters over them;
        // the eight price options fill two rows of four.
        starOptions.add(HotelStarEnum.TWO);
        starOptions.add(HotelStarEnum.THREE);
        starOptions.add(HotelStarEnum.FOUR);
        starOptions.add(HotelStarEnum.FIVE);

        priceOptions.add(HotelPriceEnum.PRICE150);
        priceOptions.add(HotelPriceEnum.PRICE150_200);
        priceOptions.add(HotelPriceEnum.PRICE200_300);
        priceOptions.add(HotelPriceEnum.PRICE300_400);
        priceOptions.add(HotelPriceEnum.PRICE400_600);
        priceOptions.add(HotelPriceEnum.PRICE600_800);
        priceOptions.add(HotelPriceEnum.PRICE800);
        priceOptions.add(HotelPriceEnum.PRICE_NO_LIMIT);

        // Geocoding starts only when the intent brought no location; its result arrives later
        // through locateCity's listener.
        if(location == null ){
            locateCity(cityName);
        }
    }

    private void loadHotelList() {
        // Cancelling the previous request first means a slower response for an older page or
        // filter can't overwrite the list built for the new one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Joins the chosen star codes with commas and trims the final comma. Two stars give their
        // two codes separated by one comma, and no stars give an empty string.
        String starCodeList = "";
        if (selectedStars.size() > 0) {
            for (HotelStarEnum hse : selectedStars) {
                starCodeList += hse.getCode() + ",";
            }
        }
        if (!TextUtils.isEmpty(starCodeList)) {
            starCodeList = starCodeList.substring(0, starCodeList.length() - 1);
        }
        String priceParam = selectedPrice.getCode();

        // Offset and size are sent as text: the offset is pageIndex * pageSize and the size is
        // pageSize. The sort code, star list and price code come from the current filters. The
        // request runs on the io scheduler, and results arrive on the main thread, where the views
        // are updated.
        subscription = HttpHelper.getInstance().getTicketApi().getHotelList(cityName, checkInDate, checkOutDate, String.valueOf(pageIndex * pageSize), String.valueOf(pageSize), keyWords, String.valueOf(sortType), starCodeList, priceParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        rlLoadingFailed.setVisibility(View.GONE);
                        rlNoHotel.setVisibility(View.GONE);
                        // The progress dialog is shown only for page zero; load-more relies on the
                        // footer loader.
                        if (pageIndex == 0) {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleHotelList((HotelListVO) obj);
                    }

                    public void handleHotelList(HotelListVO hotelListVO) {
                        // Closes the dialog and hands the page to showHotelList, which reads
                        // pageIndex to decide between replacing and appending.
                        dissmissProgressDialog();
                        showHotelList(hotelListVO);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        dissmissProgressDialog();
                        // A first-page failure shows rl_loading_failed, which reloads page 0 when
                        // tapped. A load-more failure shows the message as a toast and steps back
                        // to the previous page.
                        if (pageIndex == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                            rlNoHotel.setVisibility(View.GONE);
                        } else {
                            trl.finishLoadmore();
                            pageIndex--;
                            ToastHelper.showToastShort(HotelListActivity.this, errorMessage);
                        }
                    }
                }));
    }

    //地理编码获取城市对应的latLng
    private void locateCity(String cityName){
        // Starts an asynchronous geocode of the city name through the AMap search service; the
        // listener below fills location when a result arrives.
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only a successful search with at least one address updates location, using the
                // first match; in every other case location keeps its previous value.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                    if(result.getGeocodeAddressList()!=null && result.getGeocodeAddressList().size()>0){
                        GeocodeAddress mapAddress = result.getGeocodeAddressList().get(0);
                        double mapLatitude = mapAddress.getLatLonPoint().getLatitude();
                        double mapLongtitude = mapAddress.getLatLonPoint().getLongitude();

                        location = new LatLng(mapLatitude,mapLongtitude);
                    }
                }
            }
        });

        GeocodeQuery query = new GeocodeQuery(cityName.trim(), "29");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);
    }
}
