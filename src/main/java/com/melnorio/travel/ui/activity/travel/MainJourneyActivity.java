/*
 * Shows the overview of one journey fetched by id: a cover with titles and totals, a
 * start/middle/end city strip, a still map with the route, and a timeline list of days. initParams
 * reads the ids from the intent, initView wires the scroll-driven title-bar fade and the day
 * adapter, and onCreate sets up the map and starts the fetch. The result comes back on the main
 * thread, and showJourney fills the shared days list, journeyDetail and dayIndex. The click
 * handlers later hand these to JourneyDaysActivity or MapActivity. Every lifecycle callback below
 * forwards to the map view.
 */
package com.melnorio.travel.ui.activity.travel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.flowlayout.SimpleFlowLayout;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.bean.OverviewBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.FoldTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行程总览
 */
public class MainJourneyActivity extends MVPBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.activity_main_journey)
    NestedScrollView activityMainJourney;
    /**
     * Set in initParams from the "journeyId" extra; reloadJourney does nothing while it is null or
     * empty.
     */
    String journeyId = "";
    /**
     * The same list instance is given to daysAdapter, so showJourney clears and refills it in
     * place before notifying the adapter; replacing the reference would leave the adapter showing
     * the old list.
     */
    List<DaysBean> days = new ArrayList<>();
    List<LatLonPoint> points = new ArrayList<>();

    /**
     * Stays null until showJourney stores a fetched result; onClickSee checks for null, while
     * toMap and drawRoute read it directly.
     */
    JourneyDetailVO journeyDetail = null;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_mid)
    LinearLayout llMid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back_pre)
    ImageView btnBackPre;
    @BindView(R.id.iv_more_pre)
    ImageView ivMorePre;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.btn_back_nor)
    ImageView btnBackNor;
    @BindView(R.id.iv_more_dian1)
    ImageView ivMoreDian1;
    @BindView(R.id.iv_more_nor)
    ImageView ivMoreNor;
    @BindView(R.id.rl_title_bar_nor)
    RelativeLayout rlTitleBarNor;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_sencond_title)
    TextView tvSencondTitle;
    @BindView(R.id.tv_description)
    FoldTextView tvDescription;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_miles)
    TextView tvMiles;
    @BindView(R.id.tv_nodes)
    TextView tvNodes;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.view_padding)
    View viewPadding;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.ll_status_parent)
    LinearLayout llStatusParent;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_hit)
    LinearLayout llHit;
    @BindView(R.id.tv_new_start)
    TextView tvNewStart;
    @BindView(R.id.tv_new_end)
    TextView tvNewEnd;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.rv_tablayout_item)
    RecyclerView rvTablayoutItem;
    /**
     * Comes from the "userid" extra, or the stored "userid" preference when the extra is missing
     * or empty.
     */
    private String userId = "";
    /**
     * Built in initView and notified by showJourney, so initView must have run before a fetch
     * result arrives.
     */
    private CommonAdapter<DaysBean> daysAdapter = null;
    @BindView(R.id.btn_to_map)
    Button btnToMap;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_back_pre)
    LinearLayout llBackPre;
    @BindView(R.id.ll_more_pre)
    LinearLayout llMorePre;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    /**
     * Read again in onResume and each time the popup opens, so the badge and popup use the current
     * count.
     */
    private int unReadMsgCount;

    /**
     * 当前行程第n天（从0开始）
     */
    private int dayIndex;

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main_journey;
    }

    @Override
    protected void initView() {
        setStatusOnly();
        // Cross-fades the two title bars while the page scrolls over the banner.
        activityMainJourney.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int ivBannerHeight = ivBanner.getHeight();
                if (scrollY < ivBannerHeight) {
                    // Float division gives a fraction between 0 and 1; with a 400px banner and
                    // scrollY 100, alpha is 0.25, so the solid bar is a quarter opaque and the
                    // plain bar 0.75.
                    float alpha = Float.valueOf(scrollY) / Float.valueOf(ivBannerHeight);
                    rlTitleBar.setAlpha(alpha);
                    rlTitleBarNor.setAlpha(1.0f - alpha);
                } else {
                    rlTitleBar.setAlpha(1);
                    rlTitleBarNor.setAlpha(0);
                }

                // At the very top the solid bar is removed entirely rather than left at alpha 0;
                // at other offsets only its visibility is restored and the plain bar keeps
                // whatever visibility it had.
                if (scrollY == 0) {
                    rlTitleBar.setVisibility(View.GONE);
                    rlTitleBarNor.setVisibility(View.VISIBLE);
                } else {
                    rlTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayoutManager mmg = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvTablayoutItem.setLayoutManager(mmg);
        // 禁止 recyclerView 嵌套滚动
        rvTablayoutItem.setNestedScrollingEnabled(false);
        // With nested scrolling off, the list grows to its full height and scrolls together with
        // the outer NestedScrollView.
        rvTablayoutItem.setHasFixedSize(true);
        daysAdapter = new CommonAdapter<DaysBean>(this, days, R.layout.item_journey_day_list) {
            @Override
            protected void convert(ViewHolder holder, DaysBean daysBean, int position) {
                bindDay(holder, daysBean, position);
            }

            // Draws one day as a timeline row: the upper connector is hidden on the first row, the
            // lower one on the last row, and the line stays visible on every row. For three days,
            // row 0 has no up connector and row 2 has no down connector.
            protected void bindDay(ViewHolder holder, DaysBean daysBean, int position) {
                if (position == 0) {
                    holder.setVisible(R.id.up, false);
                } else {
                    holder.setVisible(R.id.up, true);
                }
                if (position == days.size() - 1) {
                    holder.setVisible(R.id.down, false);
                    holder.setVisible(R.id.line, true);
                } else {
                    holder.setVisible(R.id.down, true);
                    holder.setVisible(R.id.line, true);
                }

                // cityNames is a comma-separated string; "A,B,C" gives two chips from the arrow
                // layout and a final plain chip for C. An empty string still splits into one empty
                // element, so one blank chip appears.
                String[] strings = daysBean.getCityNames().split(",");
                ((SimpleFlowLayout) holder.getView(R.id.flowlayout)).removeAllViews();
                for (int i = 0; i < strings.length; i++) {
                    if (i == strings.length - 1) {
                        // Inflated without a parent, so layout params are set by hand before
                        // adding to the flow layout.
                        View view = getLayoutInflater().inflate(R.layout.item_mainjourney_text, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        TextView textView = (TextView) view.findViewById(R.id.tv_city);
                        textView.setText(strings[i]);
                        SimpleFlowLayout simpleFlowLayout = (SimpleFlowLayout) holder.getView(R.id.flowlayout);
                        simpleFlowLayout.addView(view);
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.item_mainjourney_text_arrow, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        TextView textView = (TextView) view.findViewById(R.id.tv_city);
                        textView.setText(strings[i]);
                        SimpleFlowLayout simpleFlowLayout = (SimpleFlowLayout) holder.getView(R.id.flowlayout);
                        simpleFlowLayout.addView(view);
                    }

                }
                // Picks the day badge: positions 1 to 19 use the icon numbered position + 1
                // (position 3 uses d4). Position 0 and positions above 20 set no image and keep
                // what the view already holds.
                if (position == 1) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d2);
                } else if (position == 2) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d3);
                } else if (position == 3) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d4);
                } else if (position == 4) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d5);
                } else if (position == 5) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d6);
                } else if (position == 6) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d7);
                } else if (position == 7) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d8);
                } else if (position == 8) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d9);
                } else if (position == 9) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d10);
                } else if (position == 10) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d11);
                } else if (position == 11) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d12);
                } else if (position == 12) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d13);
                } else if (position == 13) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d14);
                } else if (position == 14) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d15);
                } else if (position == 15) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d16);
                } else if (position == 16) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d17);
                } else if (position == 17) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d18);
                } else if (position == 18) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d19);
                }else if (position == 19) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d20);
                }else if (position == 20) {
                    ImageView iv = (ImageView) holder.getView(R.id.iv_postion);
                    iv.setImageResource(R.mipmap.icon_xczl_d2);
                }

            }
        };
        rvTablayoutItem.setAdapter(daysAdapter);
        // Opens the day detail screen at the tapped day, passing the whole days list, its index
        // and the journey object. The list is cast to Serializable so it can travel in the Intent.
        daysAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MainJourneyActivity.this, JourneyDaysActivity.class);
                intent.putExtra("daysList", (Serializable) days);
                intent.putExtra("pos", position);
                intent.putExtra("journeyDetailVO", journeyDetail);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Shared by onCreate and the retry panel; it needs initParams to have set journeyId.
     */
    private void reloadJourney() {
        if (!TextUtils.isEmpty(journeyId))
            fetchJourney(journeyId);
    }

    @Override
    protected void initParams() {
        // initParams must have run by the time onCreate calls reloadJourney, or the fetch is
        // skipped.
        userId = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsUtil.getString(this, "userid", "");
        }
        journeyId = getIntent().getStringExtra("journeyId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView has to be bound before this call, which is why it follows super.onCreate.
        initMapView(savedInstanceState);

        mMapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        reloadJourney();
    }

    private void initMapView(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        UiSettings uiSettings = mMapView.getMap().getUiSettings();

        // Zoom buttons and every gesture are off, so the map is a fixed preview; btn_to_map opens
        // the interactive map.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
    }

    private void fetchJourney(String journeyId) {
        // The request uses the stored preference id, not the userId field that may have come from
        // the intent.
        String userid = PrefsUtil.getString(this, "userid", "");
        // The request runs on an io thread and the callbacks run on the main thread, so they can
        // change views directly.
        HttpHelper.getInstance().getTourApi().getJourneyDetail(journeyId, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onNext(Object o) {
                        JourneyDetailVO journeyDetailVO = (JourneyDetailVO) o;
                        handleJourney(journeyDetailVO);
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading overlay and hides any earlier failure panel, so a
                        // retry starts from a clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        // Shows the error text and the failure panel, whose click calls
                        // reloadJourney again.
                        ToastHelper.showToastShort(MainJourneyActivity.this, error);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    // A null result leaves the screen as it is. A non-null result is shown, then
                    // saved as JSON under "dbstr_" plus its id only if that key is still empty, so
                    // later fetches never overwrite the first saved copy.
                    public void handleJourney(JourneyDetailVO journeyDetailVO) {
                        if (journeyDetailVO != null) {
                            showJourney(journeyDetailVO);

                            String dbStr = PrefsUtil.getString(MainJourneyActivity.this, "dbstr_" + journeyDetailVO.getId(), "");
                            if (TextUtils.isEmpty(dbStr)) {
                                String s = new Gson().toJson(journeyDetailVO);
                                PrefsUtil.putString(MainJourneyActivity.this, "dbstr_" + journeyDetailVO.getId(), s);
                            }
                        }
                    }
                }));
    }

    /**
     * Rebuilds the whole screen from one result, so it can run again after a retry without
     * stacking duplicate views.
     */
    private void showJourney(JourneyDetailVO vo) {
        days.clear();
        this.journeyDetail = vo;
        // OverviewBean is used only to turn the journey's city names into the list read below.
        OverviewBean bean = new OverviewBean();
        bean.setCityNames(vo.getCityNames());
        days.addAll(vo.getDays());

        daysAdapter.notifyDataSetChanged();


        // Cleared first so a repeated load does not append a second set of middle cities.
        llMid.removeAllViews();

        List<String> list = bean.getCityNames();
        // The first and last cities fill the fixed start and end labels; the loop runs only over
        // the cities between them. With four cities A,B,C,D, llMid gets B and C. With one or two
        // cities the loop body never runs.
        tvNewStart.setText(list.get(0));
        tvNewEnd.setText(list.get(list.size() - 1));

        for (int i = 1; i < list.size() - 1; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_main_travel_passport4, llMid, false);
            // With more than six cities, only the 2nd to 4th are shown, then an ellipsis item, and
            // the loop stops. With eight cities the strip reads city 2, 3, 4, "...", and the last
            // city appears in tvNewEnd.
            if (list.size() > 6 && i == 4) {
                TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
                tvCity.setText("...");
                tvCity.getPaint().setFakeBoldText(true);
                // These margins are in pixels, because LayoutParams margins are not scaled.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 5;
                layoutParams.rightMargin = 30;
                layoutParams.leftMargin = 30;
                tvCity.setLayoutParams(layoutParams);
                llMid.addView(view);
                break;
            }
            TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
            tvCity.setText(list.get(i));
            llMid.addView(view);
        }

        // drawRoute reads journeyDetail, so it must run after the assignment at the top of this
        // method.
        drawRoute(0);

        // 封面
        Glide.with(this).load(vo.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivBanner);
        tvMainTitle.setText(vo.getName());
        tvSencondTitle.setText(vo.getSlogan());
        tvDescription.setText(vo.getDescription());
        tvDays.setText(String.valueOf(vo.getTotalDays()));
        tvMiles.setText(String.valueOf(vo.getTotalMileage()));
        tvNodes.setText(String.valueOf(vo.getTotalNodes()));
        // The trailing dash makes the start and end labels read as a date range.
        tvStartDate.setText(vo.getStartDate() + "-");
        tvEndDate.setText(vo.getEndDate());


        // Today's date is formatted and parsed back in the same "yyyy.MM.dd" pattern as the server
        // dates, which drops the time of day so the comparison counts whole days.
        Date nowTime = DateUtils.stringtoDate(DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy.MM.dd"), "yyyy.MM.dd");
        Date startTime = DateUtils.stringtoDate(vo.getStartDate(), "yyyy.MM.dd");
        Date endTime = DateUtils.stringtoDate(vo.getEndDate(), "yyyy.MM.dd");

        // 获取与出发时日期差  以及 离行程结束的日期插
        dayIndex = DateUtils.dayDiff(startTime, nowTime);
        int dayDiff = DateUtils.dayDiff(nowTime, endTime);
        if (dayIndex < 0 || dayDiff < 0) {
            viewPadding.setVisibility(View.GONE);
            llHit.setVisibility(View.GONE);
        } else {
            viewPadding.setVisibility(View.VISIBLE);
            tvDay.setText("第" + (dayIndex + 1) + "天");
        }

    }


    /**
     * Redraws the route from the journey's POI coordinate strings. Each string is turned into a
     * LatLng through MapHelper. One polyline joins all points in list order, and each point gets
     * one marker with the same icon. The map is cleared first so a reload does not stack overlays.
     */
    private void drawRoute(int pos) {
        mMapView.getMap().clear();
        points.clear();
        List<String> coordinates = journeyDetail.getPoiCoordinates();


        List<LatLng> markList = new ArrayList<>();
        List<MarkerOptions> listData = new ArrayList<MarkerOptions>();

        for (int i = 0; i < coordinates.size(); i++) {
            markList.add(new LatLng(MapHelper.getLantitude(coordinates.get(i)), MapHelper.getLongtitude(coordinates.get(i))));
            listData.add(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                    .position(new LatLng(MapHelper.getLantitude(coordinates.get(i)), MapHelper.getLongtitude(coordinates.get(i)))));
        }


        // A 2px opaque dark-grey line (RGB 51,51,51) through every point in order.
        mMapView.getMap().addPolyline(new PolylineOptions()
            .addAll(markList)
            .width(2)
            .color(Color.argb(255, 51, 51, 51)));

        // listData was created as an ArrayList, so the cast holds. The true flag asks the map to
        // move so the markers are in view.
        mMapView.getMap().addMarkers((ArrayList<MarkerOptions>) listData, true);
    }


    /**
     * Required by OnPageChangeListener; nothing on this screen reacts to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both title bars carry an unread-message dot, and both are set together so the fade between
     * bars never shows a mismatched badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
            ivMoreDian1.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
            ivMoreDian1.setVisibility(View.GONE);
        }
        tvTitle.setText("行程总览");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause, destroy and save-state calls are forwarded to the map view, which needs each of
        // them.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * 跳转到 地图列表页
     */

    @OnClick(R.id.btn_to_map)
    public void toMap() {
        // Expects a loaded journey: it reads the first day and journeyDetail's coordinate list. It
        // passes marker style type 0.
        Intent intent = new Intent(MainJourneyActivity.this, MapActivity.class);
        intent.putExtra("dayList",days.get(0));
        // 使集合为地理坐标
        intent.putExtra("list", (ArrayList<String>) journeyDetail.getPoiCoordinates());
        // 展示 点图标样式类型
        intent.putExtra("typeCode",0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_see)
    public void onClickSee() {
        if (journeyDetail != null) {
            Date nowTime = DateUtils.stringtoDate(DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy.MM.dd"), "yyyy.MM.dd");
            Date startTime = DateUtils.stringtoDate(journeyDetail.getStartDate(), "yyyy.MM.dd");
            Date endTime = DateUtils.stringtoDate(journeyDetail.getEndDate(), "yyyy.MM.dd");

            // 获取与出发时日期差  以及 离行程结束的日期插
            dayIndex = DateUtils.dayDiff(startTime, nowTime);
            int dayDiff = DateUtils.dayDiff(nowTime, endTime);
            if (dayIndex < 0 || dayDiff < 0) {
                viewPadding.setVisibility(View.GONE);
                llHit.setVisibility(View.GONE);
                ToastHelper.showToastShort(this, "当前时间不在行程中，请重新选择。");
                return;
            } else {
                viewPadding.setVisibility(View.VISIBLE);
                tvDay.setText("第" + (dayIndex + 1) + "天");
            }
        }

        Intent intent = new Intent(this, JourneyDaysActivity.class);
        intent.putExtra("daysList", (Serializable) days);
        intent.putExtra("pos", dayIndex);
        intent.putExtra("journeyDetailVO", journeyDetail);
        startActivity(intent);
    }


    @OnClick({R.id.ll_back, R.id.ll_back_pre})
    public void onClickedBack() {
        finish();
    }

    /**
     * 显示弹窗
     */

    @OnClick({R.id.ll_more_pre, R.id.ll_more})
    public void onViewClicked(View view) {
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unReadMsgCount);
        popupWindow.showAsDropDown(view);
        popupGround.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_back, R.id.ll_back_pre})
    public void doFinish() {
        finish();
    }

    /**
     * Handles taps inside the popup: one item opens the chat and the other opens the phone dialog.
     * Any tap then dismisses the popup, which relies on onViewClicked having created popupWindow
     * first.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_popup_online) {
            ChatStartHelper.toChat(this);

        } else if (i == R.id.ll_popup_call) {
            PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
        }
        popupWindow.dismiss();
    }
    @OnClick(R.id.rl_loading_failed)
    public void loadingFailed(){
        reloadJourney();
    }


}
