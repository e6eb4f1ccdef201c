/*
 * Shows one day of a journey: it reads that day's data from the fragment arguments, then fills in
 * the day navigation labels, the chain of cities, the intro, the date and a clickable list of POI
 * rows, and draws the day's POIs as numbered markers joined by a polyline on an embedded map with
 * gestures turned off. onCreateView must call readArguments first, because updateDayViews and
 * drawMapRoute both read dayBean, dayIndex and totalDays. The list tourPois is shared between row
 * building and poiClickListener: each row's view id is its index into tourPois, and a click uses
 * that index to open the detail activity for the POI's category. Switching days is passed on to
 * the host JourneyDaysActivity, and the map button opens GuideActivity, first asking about GPS
 * when it is off. Each fragment lifecycle callback below forwards to the map view so that the
 * map's own state follows the fragment.
 */
package com.melnorio.travel.ui.fragment.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.melnorio.common.flowlayout.SimpleFlowLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.ui.activity.serve.AmusementActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.serve.TrafficActivity;
import com.melnorio.travel.ui.activity.travel.GuideActivity;
import com.melnorio.travel.ui.activity.travel.JourneyDaysActivity;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.FoldTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs arguments "dayList", "index", "totalDay" and optionally "journeyDetailVO", and must be
 * hosted by JourneyDaysActivity, because the day arrow handlers cast getActivity() to that type.
 */
public class JourneyDaysFragment extends Fragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_day_right)
    TextView tvDayRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Holds one inflated view per city of the day, filled in updateDayViews; views are appended
     * and never removed here.
     */
    @BindView(R.id.flowLayout)
    SimpleFlowLayout flowLayout;
    /**
     * Shows the day's intro text from dayBean.getIntro().
     */
    @BindView(R.id.tv_description)
    FoldTextView tvDescription;
    /**
     * Must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from this
     * fragment; the overrides below do that forwarding.
     */
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.tv_left_day)
    TextView tvLeftDay;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.btn_to_map)
    Button btnToMap;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Previous-day control; updateDayViews hides it when dayIndex is 0.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Next-day control; updateDayViews hides it when dayIndex is totalDays - 1.
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Container for the POI rows; the child order matches the order in tourPois.
     */
    @BindView(R.id.ll_items)
    LinearLayout llItems;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    /**
     * The day shown by this fragment, read from the "dayList" argument; every view and the map
     * route are built from it.
     */
    DaysBean dayBean;

    List<LatLonPoint> latLonPoints = new ArrayList<>();

    /**
     * Zero-based position of this day in the journey, read from the "index" argument; the labels
     * show it plus one.
     */
    private int dayIndex;

    /**
     * Number of days in the journey, from the "totalDay" argument; it is used only to decide
     * whether the next-day control is shown.
     */
    private int totalDays;

    /**
     * May be null; openGuide and the GPS dialog start GuideActivity only when it is present.
     */
    JourneyDetailVO journeyDetail;

    @BindView(R.id.ll_user_info)
    LinearLayout userInfoLayout;

    /**
     * Copy of the day's POIs taken in updateDayViews; a POI row's view id is its index here, so
     * this list and llItems must stay in the same order.
     */
    private List<DaysBean.TourPOIsBean> tourPois = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The steps run in a fixed order: bind views, read arguments, fill views, create the map, then
     * draw the route on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View itemView = inflater.inflate(R.layout.fragment_journey_days, container, false);
        // Must run before anything below touches a @BindView field, since those fields stay null
        // until binding.
        unbinder = ButterKnife.bind(this, itemView);
        // Loads dayBean, dayIndex and totalDays, which both updateDayViews and drawMapRoute read;
        // moving it later would leave dayBean null there.
        readArguments();
        updateDayViews();
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        initMap(savedInstanceState);
        mMapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Runs after initMap, because drawing calls getMap() and that needs the map view's
        // onCreate to have happened.
        drawMapRoute();

        // Set only once the views are bound, filled and the route is drawn.
        viewCreated=true;
        return itemView;
    }

    /**
     * Fills every day-specific view from dayBean and the day position; it rebuilds tourPois before
     * adding the POI rows, whose click handling depends on that list.
     */
    private void updateDayViews() {
        // Makes the user info layout focusable in touch mode and requests focus, so the initial
        // focus lands on it rather than on a later focusable child.
        userInfoLayout.setFocusable(true);
        userInfoLayout.setFocusableInTouchMode(true);
        userInfoLayout.requestFocus();
        // The labels are built from the zero-based index; for dayIndex 2 the current label reads
        // "第3天", the left one "第2天" and the right one "第4天".
        tvDay.setText("第" + (dayIndex + 1) + "天");
        tvLeftDay.setText("第" + (dayIndex) + "天");
        tvDayRight.setText("第" + (dayIndex + 2) + "天");

        // On the first day there is no previous day, so the left control is hidden; this matches
        // the empty branch in selectLeft.
        if (dayIndex == 0) {
            llLeft.setVisibility(View.GONE);
        } else {
            llLeft.setVisibility(View.VISIBLE);
        }
        // On the last day the right control is hidden; with totalDays 1 both controls are hidden.
        if (dayIndex == totalDays - 1) {
            llRight.setVisibility(View.GONE);
        } else {
            llRight.setVisibility(View.VISIBLE);
        }

        // The list is cleared and refilled from dayBean so the indices 0..n-1 used as row ids
        // below match this list exactly.
        tourPois.clear();
        tourPois.addAll(dayBean.getTourPOIs());




        // The city names arrive as one comma-separated string; for example "A,B,C" gives three
        // entries, where A and B use the layout with an arrow and C, the last, uses the plain one.
        String[] cityList = dayBean.getCityNames().split(",");
        for (int i = 0; i < cityList.length; i++) {
            // Only the last city gets the layout without an arrow, so the arrows read as steps
            // from one city to the next.
            if (i == cityList.length - 1) {
                // The view is inflated with a null root, so its layout_* attributes are not
                // applied; that is why WRAP_CONTENT params are set explicitly just below.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_mainjourney_text, null);
                ViewGroup.LayoutParams autoParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(autoParams);
                TextView textCity = (TextView) view.findViewById(R.id.tv_city);
                textCity.setText(cityList[i]);
                flowLayout.addView(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_mainjourney_text_arrow, null);
                ViewGroup.LayoutParams autoParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(autoParams);
                TextView textCity = (TextView) view.findViewById(R.id.tv_city);
                textCity.setText(cityList[i]);
                flowLayout.addView(view);
            }
        }

        tvDescription.setText(dayBean.getIntro());

        tvDate.setText(dayBean.getDayDate());


        // One row per POI, in list order; row i is given id i so poiClickListener can look up
        // tourPois.get(i).
        for (int i = 0; i < tourPois.size(); i++) {
            DaysBean.TourPOIsBean poi = tourPois.get(i);
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_journey_day_views, null);
            // This id is the index into tourPois and is not a resource id; poiClickListener
            // depends on it.
            view.setId(i);
            // Loads the POI image center-cropped, with a placeholder shown until it arrives.
            Glide.with(getActivity()).load(poi.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder)
                    .into(((ImageView) view.findViewById(R.id.iv_img)));
            ((TextView) view.findViewById(R.id.tv_title)).setText(poi.getName());
            ((TextView) view.findViewById(R.id.tv_description)).setText(poi.getAddress());
            ((TextView) view.findViewById(R.id.tv_distance)).setText("距离"+poi.getNextDistance());
            // The last POI has no next stop, so its distance text is hidden and the placeholder
            // view is shown in its place.
            if (i == tourPois.size() - 1) {
                view.findViewById(R.id.tv_distance).setVisibility(View.GONE);
                view.findViewById(R.id.tv_place_hoder).setVisibility(View.VISIBLE);
            }
            // Picks a numbered position icon for rows 0 to 9, such as the "poi3" pair for i == 2;
            // status 0 picks the _nor image and any other status the _ed one; rows from index 10
            // keep whatever icon the row layout sets.
            if (i == 0){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi1_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi1_ed);

                }
            }else if (i == 1){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi2_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi2_ed);

                }

            }
            else if (i ==2 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi3_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi3_ed);

                }

            }
            else if (i ==3 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi4_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi4_ed);

                }

            }else if (i ==4 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi5_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi5_ed);

                }

            }else if (i ==5 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi6_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi6_ed);

                }

            }else if (i ==6 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi7_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi7_ed);

                }

            }else if (i ==7 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi8_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi8_ed);

                }

            }else if (i ==8 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi9_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi9_ed);

                }

            }else if (i ==9 ){
                if (poi.getTourPoiStatus() == 0) {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi10_nor);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_postion)).setImageResource(R.mipmap.icon_mrxc_poi10_ed);

                }

            }

            // The same listener is shared by all rows and tells them apart only by view id.
            view.setOnClickListener(poiClickListener);
            // Rows are appended in index order, so child i of llItems is tourPois.get(i).
            llItems.addView(view);
        }
    }

    /**
     * Opens the detail screen that matches the clicked POI's category, passing the POI id as an
     * "id" string extra.
     */
    View.OnClickListener poiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id was set to the POI's index in updateDayViews, so this lookup is valid
            // only while tourPois still holds the list those rows were built from.
            DaysBean.TourPOIsBean poi = tourPois.get(v.getId());
            // A null category code is treated as "traffic". A code matching none of the branches
            // opens nothing.
            String poiCategoryCode = poi.getPoiCategoryCode()==null?"traffic":poi.getPoiCategoryCode();
            // The id is sent as a string; for example, poiId 42 is put as "42".
            int poiId = poi.getPoiId();
            Intent intent = new Intent();
            intent.putExtra("id", "" + poiId);
            // The category is matched by exact, case-sensitive string comparison against six fixed
            // codes.
            if (poiCategoryCode.equals("food")) {
                intent.setClass(getActivity(), FoodActivity.class);
            } else if (poiCategoryCode.equals("hotel")) {
                intent.setClass(getActivity(), HotelActivity.class);
            } else if (poiCategoryCode.equals("shopping")) {
                intent.setClass(getActivity(), ShoppingActivity.class);
            } else if (poiCategoryCode.equals("sight")) {
                intent.setClass(getActivity(), SightsActivity.class);
            } else if (poiCategoryCode.equals("traffic")) {
                intent.setClass(getActivity(), TrafficActivity.class);
            } else if (poiCategoryCode.equals("amusement")) {
                intent.setClass(getActivity(), AmusementActivity.class);
            } else {
                // Returns before startActivity, so an unknown category leaves the click with no
                // effect.
                return;
            }
            startActivity(intent);
        }

    };


    /**
     * Creates the map from the saved state and makes it a static preview: zoom buttons and all
     * gestures are turned off, so the user cannot pan or zoom it.
     */
    private void initMap(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap() is used. onResume,
        // onPause, onSaveInstanceState and onDestroyView below forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);
        // The UI settings are read from the map object that the map view holds, so this line must
        // follow mMapView.onCreate.
        UiSettings uiSetting = mMapView.getMap().getUiSettings();
        uiSetting.setZoomControlsEnabled(false);//缩放按钮
        uiSetting.setAllGesturesEnabled(false);//设置关闭所有手势
    }

    /**
     * Reads the day and journey data; it throws if the fragment was created without arguments, and
     * a missing int key reads as 0.
     */
    private void readArguments() {
        // The day is stored under the key "dayList" as a Serializable and cast to DaysBean.
        dayBean = (DaysBean) getArguments().getSerializable("dayList");
        dayIndex = getArguments().getInt("index");
        totalDays = getArguments().getInt("totalDay");
        journeyDetail = (JourneyDetailVO) getArguments().getSerializable("journeyDetailVO");
    }
    /**
     * Draws the day on the map: it clears the earlier overlays, adds one polyline through every
     * POI's coordinate in list order, then adds numbered markers for the POIs at index 0 to 9.
     */
    private void drawMapRoute() {
        // Clearing first stops markers and lines from an earlier drawing from piling up under the
        // new ones.
        mMapView.getMap().clear();
        latLonPoints.clear();

        // Holds the raw coordinate strings in visit order; they are turned into LatLng values only
        // after the loop.
        List<String> polyLine = new ArrayList<>();
        ArrayList<MarkerOptions> markerOptionses = new ArrayList<>();

        // This loop reads dayBean directly rather than tourPois, so the map and the list each
        // follow the same source on their own.
        for (int i = 0; i < dayBean.getTourPOIs().size(); i++) {
            List<DaysBean.TourPOIsBean> tourPOIs = dayBean.getTourPOIs();
            DaysBean.TourPOIsBean tourPOIsBean = tourPOIs.get(i);
            // Every POI becomes a polyline vertex, even one that gets no marker because its index
            // is 10 or more or its status is not 0 to 3.
            polyLine.add(tourPOIsBean.getCoordinate());
            // The index picks the number on the icon and the status picks one of four variants,
            // _nor, _cur, _ed or _nex; for example, i == 2 with status 1 uses icon_mpa_poi3_cur.
            if (i == 0) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk1 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi1_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk1);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk1 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi1_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk1);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk1 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi1_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk1);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk1 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi1_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk1);
                }

            } else if (i == 1) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk2 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi2_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk2);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk2 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi2_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk2);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk2 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi2_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk2);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk2 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi2_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk2);
                }

            } else if (i == 2) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk3 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi3_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk3);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk3 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi3_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk3);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk3 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi3_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk3);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk3 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi3_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk3);
                }

            } else if (i == 3) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk4 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi4_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk4);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk4 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi4_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk4);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk4 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi4_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk4);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk4 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi4_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk4);
                }

            } else if (i == 4) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk5 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi5_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk5);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk5 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi5_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk5);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk5 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi5_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk5);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk5 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi5_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk5);
                }

            } else if (i == 5) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk6 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi6_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk6);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk6 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi6_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk6);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk6 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi6_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk6);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk6 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi6_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk6);
                }

            } else if (i == 6) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk7 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi7_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk7);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk7 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi7_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk7);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk7 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi7_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk7);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk7 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi7_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk7);
                }

            } else if (i == 7) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk8 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi8_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk8);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk8 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi8_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk8);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk8 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi8_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk8);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk8 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi8_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk8);
                }

            } else if (i == 8) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk9 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi9_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk9);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk9 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi9_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk9);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk9 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi9_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk9);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk9 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi9_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk9);
                }

            } else if (i == 9) {
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    MarkerOptions mk10 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi10_nor))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk10);
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    MarkerOptions mk10 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi10_cur))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk10);
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    MarkerOptions mk10 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi10_ed))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk10);
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    MarkerOptions mk10 = new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_mpa_poi10_nex))
                            .position(new LatLng(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate())));
                    markerOptionses.add(mk10);
                }

            }

        }



        // Each coordinate string is split by MapHelper into latitude and longitude; the same
        // conversion positions the markers above, so line vertices and markers line up.
        List<LatLng> latLngs_car = new ArrayList<LatLng>();
        for (int i = 0; i < polyLine.size(); i++) {
            latLngs_car.add(new LatLng(MapHelper.getLantitude(polyLine.get(i)), MapHelper.getLongtitude(polyLine.get(i))));
        }
        // The route is a solid line two units wide in opaque dark grey (RGB 51, 51, 51), linking
        // POIs in visit order.
        mMapView.getMap().addPolyline(new PolylineOptions().addAll(latLngs_car).width(2).color(Color.argb(255, 51, 51, 51)).setDottedLine(false));


        // Markers are added after the polyline; the second argument asks the map to move the
        // camera to the added markers.
        mMapView.getMap().addMarkers(markerOptionses,true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Set to true at the end of onCreateView, after the views are bound and the route is drawn.
     */
    private boolean viewCreated = false;
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The map view does not get lifecycle calls by itself; the fragment passes resume and pause
     * through to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    /**
     * Lets the map view store its state in the same bundle that onCreateView later passes to
     * initMap.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The map view is destroyed before unbind, because unbind nulls the bound fields, mMapView
     * included.
     */
    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Moves to the previous day through the host activity, which chooses which day fragment is
     * shown.
     */
    @OnClick({R.id.iv_left, R.id.tv_left_day, R.id.ll_left})
    public void selectLeft() {
        // Does nothing on the first day.
        if (dayIndex == 0) {
        } else {
            ((JourneyDaysActivity) getActivity()).selectDay(dayIndex - 1);
        }
    }

    /**
     * Unlike selectLeft there is no bound check here. On the last day updateDayViews hides
     * ll_right.
     */
    @OnClick({R.id.iv_right, R.id.tv_day_right, R.id.ll_right})
    public void selectRight() {
        ((JourneyDaysActivity) getActivity()).selectDay(dayIndex + 1);
    }

    /**
     * The map button goes through openGuide, so the GPS check applies to it.
     */
    @OnClick(R.id.btn_to_map)
    public void toMap() {
        openGuide();
    }

    /**
     * Starts GuideActivity right away when GPS is on; when it is off, the GPS dialog is shown
     * instead, and starting the guide is left to that dialog's negative button.
     */
    public void openGuide() {
        if (GPSHelper.isOPen(getActivity())) {
            // Without journey details nothing starts, and no message is shown.
            if (journeyDetail != null) {
                Intent intent = new Intent(getActivity(), GuideActivity.class);
                intent.putExtra("vo", journeyDetail);
                // The guide gets the zero-based day index as "pos" and the journey id as a string
                // under "pathId".
                intent.putExtra("pos", dayIndex);
                intent.putExtra("pathId", String.valueOf(journeyDetail.getId()));
                startActivity(intent);
            }
        } else {
            // The current day index is passed so the dialog's fallback launch uses the same "pos"
            // as a direct launch.
            showGpsDialog(dayIndex);
        }
    }

    /**
     * Asks the user to turn on GPS and network permission; one button opens the settings, the
     * other goes on to the guide without GPS.
     */
    private void showGpsDialog(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        String content = "为了更好的给您提供服务，请打开GPS开关和网络权限\n";
        builder.setMessage(content);
        // Only dismisses and opens the GPS settings through GPSHelper; the guide is not started,
        // so the user has to press the map button again.
        builder.setPositiveButton("去设置打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                GPSHelper.openGPS(getActivity());
            }
        });
        // Goes on without GPS, launching GuideActivity with the same extras as openGuide, and
        // again only when journeyDetail is not null.
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (journeyDetail != null) {
                    Intent intent = new Intent(getActivity(), GuideActivity.class);
                    intent.putExtra("vo", journeyDetail);
                    intent.putExtra("pos", index);
                    intent.putExtra("pathId", String.valueOf(journeyDetail.getId()));
                    startActivity(intent);
                }
            }
        });
        // Uses the dialog defaults for cancelling; closing it without pressing either button
        // starts nothing.
        builder.create().show();
    }
}
