/*
 * Lets the user edit a multi-day itinerary received in the intent. The user can reorder, delete
 * and open its points of interest, and add new points through InsertDayActivity. The days list is
 * the single source of data. coordinates is a flat copy of every POI coordinate, taken day by day
 * and then point by point. Each change to days is followed by rebuilding or appending to
 * coordinates, then by drawRoute to repaint the map, and then by refreshing the list adapter. On
 * leaving, a dialog either returns the edited days and coordinates as the activity result or
 * discards them.
 */
package com.melnorio.travel.ui.activity.custom;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.bean.MapPointsBean;
import com.melnorio.travel.http.vo.InsertDaysVO;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.travel.MapActivity;
import com.melnorio.travel.ui.fragment.travelcustom.JourneyDetailFragment;
import com.melnorio.travel.util.ClassUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.CollocationListAdapter;
import com.melnorio.travel.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list adapter reports every button tap in a row back through onClickL, with the group index,
 * child index and tapped view.
 */
public class AddPointActivity extends BaseActivity implements CollocationListAdapter.OnClickLisent {

    @BindView(R.id.elv)
    MyExpandableListView elv;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_insert)
    TextView tvInsert;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.btn_to_map)
    Button btnToMap;
    @BindView(R.id.activity_main3)
    LinearLayout activityMain3;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Mutated in place by every edit; list order is both display order and route order, and this
     * list object is what the save path returns.
     */
    private List<DaysBean> days;
    private List<Integer> iconResIds;
    private CollocationListAdapter adapter;
    /**
     * Must equal the flattening of days. For example, day 1 [a, b] and day 2 [c] give [a, b, c];
     * drawRoute and onMap read only this list.
     */
    private List<String> coordinates = new ArrayList<String>();  //路线坐标信息
    private AlertDialog exitDialog;
    /**
     * Day index recorded on each row click, so REQUEST_EDIT_POINT results know which day receives
     * the new point.
     */
    private int dayPosition;

    private int tourId;

    /**
     * REQUEST_ADD_POINT appends a new day; REQUEST_EDIT_POINT appends a point to the day at
     * dayPosition.
     */
    public final static int REQUEST_ADD_POINT = 200;
    public final static int REQUEST_EDIT_POINT = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // readIntentData fills days and coordinates, which initViews needs for drawRoute and the
        // adapter, so the order of these two calls matters.
        readIntentData();
        initViews(savedInstanceState);
    }

    private void readIntentData() {
        // Uses the same "add" key that showExitDialog writes, so the result of this screen can be
        // fed back in; a missing tourId extra becomes 0.
        JourneyDetailVO bean = (JourneyDetailVO) getIntent().getSerializableExtra("add");
        days = bean.getDays();
        tourId = getIntent().getIntExtra("tourId", 0);
        rebuildCoordinates();
    }

    private void initViews(Bundle savedInstanceState) {
        setStatusBar();
        tvTitle.setText("确认服务");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        // Twenty drawable ids in order, handed to the adapter together with days.
        iconResIds = new ArrayList<Integer>();
        iconResIds.add(R.mipmap.icon_xczl_d1);
        iconResIds.add(R.mipmap.icon_xczl_d2);
        iconResIds.add(R.mipmap.icon_xczl_d3);
        iconResIds.add(R.mipmap.icon_xczl_d4);
        iconResIds.add(R.mipmap.icon_xczl_d5);
        iconResIds.add(R.mipmap.icon_xczl_d6);
        iconResIds.add(R.mipmap.icon_xczl_d7);
        iconResIds.add(R.mipmap.icon_xczl_d8);
        iconResIds.add(R.mipmap.icon_xczl_d9);
        iconResIds.add(R.mipmap.icon_xczl_d10);
        iconResIds.add(R.mipmap.icon_xczl_d11);
        iconResIds.add(R.mipmap.icon_xczl_d12);
        iconResIds.add(R.mipmap.icon_xczl_d13);
        iconResIds.add(R.mipmap.icon_xczl_d14);
        iconResIds.add(R.mipmap.icon_xczl_d15);
        iconResIds.add(R.mipmap.icon_xczl_d16);
        iconResIds.add(R.mipmap.icon_xczl_d17);
        iconResIds.add(R.mipmap.icon_xczl_d18);
        iconResIds.add(R.mipmap.icon_xczl_d19);
        iconResIds.add(R.mipmap.icon_xczl_d20);
        // The map view needs the saved state forwarded before getMap is used or anything is drawn.
        map.onCreate(savedInstanceState);
        UiSettings uiSetting = map.getMap().getUiSettings();
        // All gestures and zoom controls are turned off, so the map works as a fixed preview; full
        // interaction is reached through onMap.
        uiSetting.setScrollGesturesEnabled(false);
        uiSetting.setZoomGesturesEnabled(false);
        uiSetting.setZoomControlsEnabled(false);
        uiSetting.setRotateGesturesEnabled(false);
        map.setSystemUiVisibility(2);
        drawRoute();

        adapter = new CollocationListAdapter(this, days, iconResIds, this);
        elv.setAdapter(adapter);

        //默认展开列表
        for (int i = 0; i < days.size(); i++) {
            elv.expandGroup(i);
        }
        // Returning true consumes group clicks, so the groups expanded above cannot be collapsed
        // by tapping their headers.
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    @Override
    public void onClickL(int group, int child, View v) {
        // Recorded for every tapped control, but only the sight, food and hotel branches need it
        // later, in onActivityResult.
        dayPosition = group;
        switch (v.getId()) {
            // Each of the three category buttons opens the same picker with a different "type"
            // extra. All share REQUEST_EDIT_POINT, so the chosen point is appended to this day.
            case R.id.btn_sight:
                Intent intent1 = new Intent(AddPointActivity.this, InsertDayActivity.class);
                intent1.putExtra("tourId", this.tourId);
                intent1.putExtra("type", "sight");
                startActivityForResult(intent1, REQUEST_EDIT_POINT);
                break;
            case R.id.btn_food:
                Intent intent2 = new Intent(AddPointActivity.this, InsertDayActivity.class);
                intent2.putExtra("tourId", this.tourId);
                intent2.putExtra("type", "food");
                startActivityForResult(intent2, REQUEST_EDIT_POINT);
                break;
            case R.id.btn_hotel:
                Intent intent3 = new Intent(AddPointActivity.this, InsertDayActivity.class);
                intent3.putExtra("tourId", this.tourId);
                intent3.putExtra("type", "hotel");
                startActivityForResult(intent3, REQUEST_EDIT_POINT);
                break;
            case R.id.iv_close:
                // Removes the whole day with all its points, then rebuilds the flat coordinate
                // list before redrawing.
                days.remove(group);
                rebuildCoordinates();
                drawRoute();
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_up:
                // The first point cannot move up. Otherwise it swaps with its predecessor; for
                // example child 2 swaps with child 1.
                if (child != 0) {
                    Collections.swap(days.get(group).getTourPOIs(), child, child - 1);
                    rebuildCoordinates();
                    drawRoute();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_down:
                // The last point cannot move down. The coordinate loop below repeats what
                // rebuildCoordinates does.
                if (child != days.get(group).getTourPOIs().size() - 1) {
                    Collections.swap(days.get(group).getTourPOIs(), child, child + 1);
                    coordinates.clear();
                    //地图展示
                    if (days != null && days.size() > 0) {
                        for (int i = 0; i < days.size(); i++) {
                            for (int j = 0; j < days.get(i).getTourPOIs().size(); j++) {
                                coordinates.add(days.get(i).getTourPOIs().get(j).getCoordinate());//添加地图坐标信息
                            }
                        }
                    }
                    drawRoute();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_delete:
                // The coordinate and city names are read before the point is removed, because the
                // removal shifts the indexes.
                String coordinate = days.get(group).getTourPOIs().get(child).getCoordinate();
                List<DaysBean.TourPOIsBean> tourPOIsBeen = days.get(group).getTourPOIs();
                // Day city names are recomputed from the remaining points. For example, cities [X,
                // Y, X] with child 1 deleted leave [X, X], which dedupes to "X".
                List<String> cityName = new ArrayList<>();
                for (int i = 0; i < tourPOIsBeen.size(); i++) {
                    cityName.add(tourPOIsBeen.get(i).getCityName());
                }
                cityName.remove(child);
                List<String> cityNameNoRepeat = ClassUtils.removeDuplicateWithOrder(cityName);
                String names = "";
                for (int i = 0; i < cityNameNoRepeat.size(); i++) {
                    if (TextUtils.isEmpty(names)) {
                        names = names + cityNameNoRepeat.get(i);
                    } else {
                        names = names + "," + cityNameNoRepeat.get(i);
                    }
                }
                // The city summary is updated before the point itself is removed from the same
                // list.
                days.get(group).setCityNames(names);
                days.get(group).getTourPOIs().remove(child);
                // Rebuilds the whole list so the removed occurrence is the one that was deleted.
                if (coordinates.indexOf(coordinate) >= 0) {
                    rebuildCoordinates();
                }
                // The group is re-expanded before the check below, which may remove the day once
                // it has no points left.
                elv.expandGroup(group);
                if (days.get(group).getTourPOIs().size() <= 0) {
                    days.remove(group);
                }
                adapter.notifyDataSetChanged();
                drawRoute();
                break;
            case R.id.ll_item://跳转详情页
                Intent intent4 = new Intent();
                // The category code selects the detail screen for food, hotel, shopping or sight,
                // and the POI id is passed as a string extra.
                String poiCategoryCode = days.get(group).getTourPOIs().get(child).getPoiCategoryCode();
                if (poiCategoryCode.equals("food")) {
                    intent4.setClass(this, FoodActivity.class);
                } else if (poiCategoryCode.equals("hotel")) {
                    intent4.setClass(this, HotelActivity.class);
                } else if (poiCategoryCode.equals("shopping")) {
                    intent4.setClass(this, ShoppingActivity.class);
                } else if (poiCategoryCode.equals("sight")) {
                    intent4.setClass(this, SightsActivity.class);
                }
                intent4.putExtra("id", "" + days.get(group).getTourPOIs().get(child).getPoiId());
                startActivity(intent4);
                break;
        }
    }


    /****************************************************************
     * 地图相关
     ***********************************************************************/
    //划线
    private void drawRoute() {
        // Clearing first removes the previous polyline and markers, so that each redraw shows only
        // the current route.
        map.getMap().clear();
        // An empty list leaves the map cleared with nothing drawn.
        if (coordinates != null && coordinates.size() != 0) {
            List<LatLng> latLngs = new ArrayList<>();
            ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
            for (int i = 0; i < coordinates.size(); i++) {
                // Each coordinate string is split into latitude and longitude by MapHelper. The
                // same point feeds both the polyline vertex and its marker.
                latLngs.add(new LatLng(MapHelper.getLantitude(coordinates.get(i)),
                        MapHelper.getLongtitude(coordinates.get(i))));
                markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                        .position(new LatLng(MapHelper.getLantitude(coordinates.get(i)), MapHelper.getLongtitude(coordinates.get(i))))
                );
            }
            map.getMap().addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(2f)
                    .color(Color.parseColor("#00bbbb")));
            map.getMap().addMarkers(markerOptions, true);
        }
    }

    @OnClick(R.id.btn_to_map)
    public void onMap() {
        //移到地图显示界面
        if (days.size() > 0 && coordinates.size() > 0) {
            Intent intent = new Intent(AddPointActivity.this, MapActivity.class);
            // Only the first day is passed, along with the full flattened coordinate list.
            intent.putExtra("dayList", days.get(0));
            // The cast holds because coordinates is created as an ArrayList and only ever cleared
            // and refilled, never reassigned.
            intent.putExtra("list", (ArrayList<String>) coordinates);
            intent.putExtra("typeCode", 0);
            startActivity(intent);
        } else {
            ToastHelper.showToastShort(this, "请先添加行程，然后查看地图！");
        }
    }

    @OnClick(R.id.tv_insert)
    public void onInsert() {
        // Unlike the per-day buttons, no "type" extra is sent, and the result adds a whole new
        // day.
        Intent intent = new Intent(AddPointActivity.this, InsertDayActivity.class);
        intent.putExtra("tourId", this.tourId);
        startActivityForResult(intent, REQUEST_ADD_POINT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK with data, so a cancelled picker changes nothing.
        if (requestCode == REQUEST_ADD_POINT && resultCode == RESULT_OK && data != null) {
            InsertDaysVO.ContentBean bean = (InsertDaysVO.ContentBean) data.getSerializableExtra("bean");
            //计算距离
            float distance = 0;
            // Distance runs from the last route coordinate to the new point. It reads the last
            // point of the last day, so that day must have at least one point.
            if (coordinates.size() > 0) {
                distance = AMapUtils.calculateLineDistance(
                        new LatLng(MapHelper.getLantitude(coordinates.get(coordinates.size() - 1)), MapHelper.getLongtitude(coordinates.get(coordinates.size() - 1))),
                        new LatLng(MapHelper.getLantitude(bean.getMapPoint()), MapHelper.getLongtitude(bean.getMapPoint())));
                // The previous final point stores the straight-line distance in metres to the new
                // point, as returned by AMapUtils.
                days.get(days.size() - 1).getTourPOIs().get(days.get(days.size() - 1).getTourPOIs().size() - 1).setNextDistance(String.valueOf(distance));
            }
            DaysBean daysBean = new DaysBean();
            // The new day is numbered after the existing ones; with three days it becomes day 4
            // and holds just the chosen point.
            daysBean.setDayNum(days.size() + 1);
            daysBean.setCityIds(String.valueOf(bean.getCityId()));
            daysBean.setCityNames(bean.getCityName());

            DaysBean.TourPOIsBean tourPOIsBean = new DaysBean.TourPOIsBean();
            tourPOIsBean.setPoiId(bean.getId());
            tourPOIsBean.setName(bean.getName());
            tourPOIsBean.setConsumeHours(bean.getConsumeHours());
            tourPOIsBean.setPoiCategoryCode(bean.getPoiCategory());
            // Every point inserted here gets node order 1 and the backup flag set.
            tourPOIsBean.setNodeOrder(1);
            tourPOIsBean.setNextDistance(String.valueOf(distance));
            tourPOIsBean.setBackup(true);
            tourPOIsBean.setCoordinate(bean.getMapPoint());
            tourPOIsBean.setImage(bean.getImage());
            List<DaysBean.TourPOIsBean> lists = new ArrayList<>();
            lists.add(tourPOIsBean);
            daysBean.setTourPOIs(lists);

            //地图数据
            MapPointsBean mapPointsBean = new MapPointsBean();
            mapPointsBean.setNodeOrder(1);
            mapPointsBean.setName(bean.getName());
            mapPointsBean.setMapPonit(bean.getMapPoint());
            List<MapPointsBean> mapPointsBeans = new ArrayList<>();
            mapPointsBeans.add(mapPointsBean);
            daysBean.setMapPoints(mapPointsBeans);
            // Because the new day is appended last, adding its point to the end of coordinates
            // keeps the flattening invariant without a full rebuild.
            days.add(daysBean);
            elv.expandGroup(days.size() - 1);
            coordinates.add(bean.getMapPoint());
            drawRoute();
        } else if (requestCode == REQUEST_EDIT_POINT && resultCode == RESULT_OK && data != null) {
            InsertDaysVO.ContentBean bean = (InsertDaysVO.ContentBean) data.getSerializableExtra("bean");
            // dayPosition was set by the row tap that launched this request.
            DaysBean daysBean = days.get(dayPosition);
            float distance = 0;
            if (coordinates.size() > 0) {
                // Measured from the chosen day's last point, not from the end of the whole route,
                // and divided by 1000, so this value is in kilometres.
                distance = AMapUtils.calculateLineDistance(
                        new LatLng(MapHelper.getLantitude(daysBean.getTourPOIs().get(daysBean.getTourPOIs().size() - 1).getCoordinate()), MapHelper.getLongtitude(daysBean.getTourPOIs().get(daysBean.getTourPOIs().size() - 1).getCoordinate())),
                        new LatLng(MapHelper.getLantitude(bean.getMapPoint()), MapHelper.getLongtitude(bean.getMapPoint()))) / 1000;
            }
            //城市拼接
            String[] cityArr = daysBean.getCityNames().split(",");
            List<String> cityList = new ArrayList<String>();
            for (int i = 0; i < cityArr.length; i++) {
                cityList.add(cityArr[i]);
            }
            cityList.add(bean.getCityName());
            String cityName = "";
            // The new city is merged into the day's comma-separated list without repeats, keeping
            // order. For example, "A,B" plus "A" stays "A,B", and "A" plus "C" becomes "A,C".
            List<String> cityList2 = ClassUtils.removeDuplicateWithOrder(cityList);
            for (int i = 0; i < cityList2.size(); i++) {
                if (i == 0) {
                    cityName = cityName + cityList2.get(i);
                } else {
                    cityName = cityName + "," + cityList2.get(i);
                }
            }
            daysBean.setCityNames(cityName);

            DaysBean.TourPOIsBean tourPOIsBean = new DaysBean.TourPOIsBean();
            tourPOIsBean.setCityName(bean.getCityName());
            tourPOIsBean.setAddress(bean.getAddress());
            tourPOIsBean.setCityId(bean.getCityId());
            tourPOIsBean.setPoiId(bean.getId());
            tourPOIsBean.setName(bean.getName());
            tourPOIsBean.setConsumeHours(bean.getConsumeHours());
            tourPOIsBean.setPoiCategoryCode(bean.getPoiCategory());
            tourPOIsBean.setNodeOrder(1);
            tourPOIsBean.setNextDistance(String.valueOf(distance));
            tourPOIsBean.setBackup(true);
            tourPOIsBean.setCoordinate(bean.getMapPoint());
            tourPOIsBean.setImage(bean.getImage());
            // The point and its map point are appended to the lists the day already holds, so the
            // new point ends that day.
            List<DaysBean.TourPOIsBean> lists = daysBean.getTourPOIs();
            lists.add(tourPOIsBean);
            daysBean.setTourPOIs(lists);

            //地图数据
            MapPointsBean mapPointsBean = new MapPointsBean();
            mapPointsBean.setNodeOrder(1);
            mapPointsBean.setName(bean.getName());
            mapPointsBean.setMapPonit(bean.getMapPoint());
            List<MapPointsBean> mapPointsBeans = daysBean.getMapPoints();
            mapPointsBeans.add(mapPointsBean);
            daysBean.setMapPoints(mapPointsBeans);
            // A point added inside a middle day shifts later coordinates, so the flat list is
            // rebuilt rather than appended to.
            rebuildCoordinates();
            adapter.notifyDataSetChanged();
            drawRoute();
        }
    }

    //重新构建坐标数组
    private void rebuildCoordinates() {
        // Clears and refills the same list object in place, so that the list can be cast to
        // ArrayList in onMap and also returned on save.
        coordinates.clear();
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                for (int j = 0; j < days.get(i).getTourPOIs().size(); j++) {
                    coordinates.add(days.get(i).getTourPOIs().get(j).getCoordinate());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity lifecycle calls, here and in the methods below,
        // to manage its rendering and resources.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the save prompt is shown instead of the activity closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("是否要保存操作？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitDialog.dismiss();
                        Intent intent = new Intent(AddPointActivity.this, JourneyDetailFragment.class);
                        JourneyDetailVO vo = new JourneyDetailVO();
                        // The result carries the edited days and coordinates under the "add" key
                        // that readIntentData reads.
                        vo.setPoiCoordinates(coordinates);
                        vo.setDays(days);
                        intent.putExtra("add", vo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // This path finishes without setResult, so the caller receives
                        // RESULT_CANCELED and the edits are dropped.
                        dialogInterface.dismiss();
                        finish();
                    }
                }).create();
        exitDialog.show();
    }
}
