/*
 * Loads one tour's itinerary for the product id passed in the fragment arguments. It shows the
 * days as a list that can be reordered by drag and deleted by swipe, a route preview on a map that
 * ignores touch, and counters for days, kilometres and stops. The server result goes through
 * bindJourney into the days, poiCoordinates and totals fields. Drag and delete callbacks,
 * onActivityResult and both buttons then read and change those fields in place, update the
 * counters and redraw the map with refreshMap. The next button turns the days into the host
 * TravelCustomActivity's TravelCustomBean and switches the host to tab 1.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melnorio.common.flowlayout.SimpleFlowLayout;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.bean.MapPointsBean;
import com.melnorio.travel.bean.TravelCustomBean;
import com.melnorio.travel.event.Counter;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.InsertDaysVO;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.ui.activity.custom.AddPointActivity;
import com.melnorio.travel.ui.activity.custom.InsertDayActivity;
import com.melnorio.travel.ui.activity.custom.TravelCustomActivity;
import com.melnorio.travel.ui.activity.travel.MapActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host must be a TravelCustomActivity, because the next button casts getActivity() to it, and
 * the arguments must carry an int under "productId".
 */
public class JourneyDetailFragment extends Fragment {

    /**
     * Request codes that let onActivityResult tell an inserted day from points edited in
     * AddPointActivity.
     */
    public static final int REQUEST_INSERT_DAY = 200;
    public static final int REQUEST_ADD_POINT = 201;

    /**
     * Read once from the arguments, then used for the detail request and copied into the tour bean
     * by the next button.
     */
    private int productId;
    /**
     * Id of the loaded journey. It is posted on RxBus, passed to AddPointActivity and
     * InsertDayActivity, and becomes the template tour id.
     */
    private int tourId;
    /**
     * Starts from the server totals and is then changed step by step by deletes and results;
     * updateStatistics clamps it at zero before display.
     */
    private int totalDays;
    /**
     * Kept in kilometres as an int, so every double or float added or subtracted is truncated
     * toward zero.
     */
    private int totalMileage;
    private int totalNodes;
    /**
     * Flat route of coordinate strings, one per POI, across all days in order; moves and deletes
     * rebuild it from days so both lists keep the same order.
     */
    private List<String> poiCoordinates;
    /**
     * The same list instance backs daysAdapter, so the code changes it in place and then notifies
     * the adapter.
     */
    private List<DaysBean> days;
    /**
     * Day marker icons by row index: index 0 is the first day, and rows past the twentieth get
     * resource 0.
     */
    private List<Integer> positionIcons = new ArrayList<>();

    private CommonAdapter<DaysBean> daysAdapter;
    SwipeMenuRecyclerView journeyRecyclerView;
    RelativeLayout loadFailedLayout;
    RelativeLayout loadingLayout;
    private TextureMapView mapView;
    private TextView daysTextView;
    private TextView milesTextView;
    private TextView addressTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // productId must be read before loadJourney, and initViews must find the views that the
        // request callbacks later touch.
        View view = inflater.inflate(R.layout.fragment_journey2, container, false);
        loadProductId();
        initViews(savedInstanceState, view);
        loadJourney();
        return view;
    }

    private void loadProductId() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is missing.
        productId = bundle.getInt("productId");
    }

    @Override
    public void onResume() {
        // The map view gets its lifecycle from this fragment: onResume, onPause,
        // onSaveInstanceState and onDestroyView each pass the call on to it.
        super.onResume();
        mapView.onResume();
    }

    private void initViews(Bundle savedInstanceState, View view) {
        journeyRecyclerView = view.findViewById(R.id.smrv_journey);
        loadFailedLayout = view.findViewById(R.id.rl_loading_failed);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        mapView = view.findViewById(R.id.map);
        daysTextView = view.findViewById(R.id.tv_days);
        milesTextView = view.findViewById(R.id.tv_miles);
        addressTextView = view.findViewById(R.id.tv_address);

        // The AMap view needs its own onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        // Turning off pan, zoom and rotate makes this map a static preview; the interactive map
        // opens from btn_to_map.
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        mapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Tapping the failure layout sends the same request again.
        loadFailedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadJourney();
            }
        });

        // The order of insertion sets which icon each row position gets.
        positionIcons.add(R.mipmap.icon_xczl_d1);
        positionIcons.add(R.mipmap.icon_xczl_d2);
        positionIcons.add(R.mipmap.icon_xczl_d3);
        positionIcons.add(R.mipmap.icon_xczl_d4);
        positionIcons.add(R.mipmap.icon_xczl_d5);
        positionIcons.add(R.mipmap.icon_xczl_d6);
        positionIcons.add(R.mipmap.icon_xczl_d7);
        positionIcons.add(R.mipmap.icon_xczl_d8);
        positionIcons.add(R.mipmap.icon_xczl_d9);
        positionIcons.add(R.mipmap.icon_xczl_d10);
        positionIcons.add(R.mipmap.icon_xczl_d11);
        positionIcons.add(R.mipmap.icon_xczl_d12);
        positionIcons.add(R.mipmap.icon_xczl_d13);
        positionIcons.add(R.mipmap.icon_xczl_d14);
        positionIcons.add(R.mipmap.icon_xczl_d15);
        positionIcons.add(R.mipmap.icon_xczl_d16);
        positionIcons.add(R.mipmap.icon_xczl_d17);
        positionIcons.add(R.mipmap.icon_xczl_d18);
        positionIcons.add(R.mipmap.icon_xczl_d19);
        positionIcons.add(R.mipmap.icon_xczl_d20);

        view.findViewById(R.id.btn_to_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only when there is at least one day and one coordinate; it
                // receives the first day, every coordinate and typeCode 0.
                if(days != null && poiCoordinates != null && days.size() > 0 && poiCoordinates.size() > 0){
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    intent.putExtra("dayList", days.get(0));
                    intent.putExtra("list",(ArrayList) poiCoordinates);
                    intent.putExtra("typeCode", 0);
                    startActivity(intent);
                }else {
                    ToastHelper.showToastShort(getContext(), "请先添加行程，然后查看地图！");
                }
            }
        });

        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the check, so the cast happens even when the list is empty.
                final TravelCustomBean bean = ((TravelCustomActivity) getActivity()).getTravelCustomBean();

                // Builds one bean day per list row and numbers the days by their current position,
                // so order after drags and deletes is kept.
                if(days != null && poiCoordinates != null && days.size() > 0 && poiCoordinates.size() > 0){
                    List<TravelCustomBean.TourBean.DaysBean> daysBeans = new ArrayList<>();
                    TravelCustomBean.TourBean tourBean = new TravelCustomBean.TourBean();

                    // Running index into poiCoordinates across all days, so the last stop of a day
                    // is measured to the first stop of the next day.
                    int order = 0;
                    for (int i = 0; i < days.size(); i++){
                        TravelCustomBean.TourBean.DaysBean daysBean = new TravelCustomBean.TourBean.DaysBean();
                        daysBean.setDayNum(i + 1);
                        daysBean.setCityIds(days.get(i).getCityIds());
                        daysBean.setCityNames(days.get(i).getCityNames());

                        List<TravelCustomBean.TourBean.DaysBean.TourPOIsBean> tourPOIsBeans = new ArrayList<>();
                        for (int j = 0; j < days.get(i).getTourPOIs().size(); j++){
                            TravelCustomBean.TourBean.DaysBean.TourPOIsBean tourPOIsBean = new TravelCustomBean.TourBean.DaysBean.TourPOIsBean();
                            tourPOIsBean.setPoiId(days.get(i).getTourPOIs().get(j).getPoiId());
                            // nodeOrder is zero-based within each day.
                            tourPOIsBean.setNodeOrder(j);
                            // Worked example: two days with two and one POI and coordinates A, B,
                            // C. The first POI gets A to B and order becomes 1, the second gets B
                            // to C and order becomes 2, and the third finds order equal to size
                            // minus one and gets 0.
                            if(order == poiCoordinates.size() - 1){
                                tourPOIsBean.setNextDistance(0);
                            }else {
                                String coordinate = poiCoordinates.get(order++);
                                LatLng center = new LatLng(MapHelper.getLantitude(coordinate), MapHelper.getLongtitude(coordinate));
                                String coordinateNext = poiCoordinates.get(order);
                                LatLng latLng = new LatLng(MapHelper.getLantitude(coordinateNext), MapHelper.getLongtitude(coordinateNext));
                                // calculateLineDistance returns a straight-line distance in
                                // metres, so dividing by 1000 stores kilometres.
                                tourPOIsBean.setNextDistance(AMapUtils.calculateLineDistance(center, latLng)/ 1000);
                            }
                            tourPOIsBean.setPoiCategory(days.get(i).getTourPOIs().get(j).getPoiCategoryCode());
                            tourPOIsBean.setBackup(days.get(i).getTourPOIs().get(j).isBackup());
                            tourPOIsBeans.add(tourPOIsBean);
                        }
                        daysBean.setTourPOIs(tourPOIsBeans);
                        daysBeans.add(daysBean);
                    }

                    tourBean.setDays(daysBeans);
                    tourBean.setProductId(productId);
                    tourBean.setTemplateTourId(tourId);
                    // The tour goes into the host's shared bean before the tab switch, so the next
                    // tab can read it.
                    bean.setTour(tourBean);
                    ((TravelCustomActivity) getActivity()).setCurrentTab(1);
                }else {
                    ToastHelper.showToastShort(getContext(), "请先添加行程，然后在进行下一步哦！");
                }
            }
        });
    }

    private void loadJourney() {
        // The request runs on the io scheduler and delivers on the main thread, where the
        // callbacks change views.
        HttpHelper.getInstance().getJourneyApi().getJourneyDetail(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        onJourney((JourneyDetailVO)o);
                    }

                    @Override
                    public void onStart() {
                        // Hides the failure layout left over from an earlier failed attempt while
                        // the request is pending.
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadFailedLayout.setVisibility(View.GONE);
                    }

                    public void onJourney(JourneyDetailVO journeyDetailVO) {
                        // A null result leaves the screen as it is; onFinish still hides the
                        // loading layout.
                        if (journeyDetailVO != null) {
                            bindJourney(journeyDetailVO);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(getContext(), message);
                        // The failure layout doubles as a retry button.
                        loadFailedLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the loading layout is always hidden
                        // again.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Deleting days subtracts from the totals, so a total can fall below zero; the clamped value
     * is written back into the field as well as shown.
     */
    private void updateStatistics(){
        if(totalNodes < 0){
            totalNodes = 0;
        }
        if(totalMileage < 0){
            totalMileage = 0;
        }
        if(totalDays < 0){
            totalDays = 0;
        }
        // The address view shows the stop count.
        addressTextView.setText(String.valueOf(totalNodes));
        milesTextView.setText(String.valueOf(totalMileage));
        daysTextView.setText(String.valueOf(totalDays));
    }

    private void bindJourney(JourneyDetailVO journeyDetailVO) {
        // Sticky post: an RxBus subscriber that registers later still receives the journey id.
        Counter counter = new Counter();
        counter.setCount(journeyDetailVO.getId());
        RxBus.getDefault().postSticky(counter);
        // The fields are filled before refreshMap and initRecyclerView, which read poiCoordinates
        // and days.
        tourId = journeyDetailVO.getId();
        poiCoordinates = journeyDetailVO.getPoiCoordinates();
        days = journeyDetailVO.getDays();
        totalDays = journeyDetailVO.getTotalDays();
        totalMileage = journeyDetailVO.getTotalMileage();
        totalNodes = journeyDetailVO.getTotalNodes();

        refreshMap();
        initRecyclerView();
        updateStatistics();
    }

    private void initRecyclerView() {
        // Sets up the swipe list; all of its listeners are attached before setAdapter at the end.
        journeyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        View footView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_footadd,
                journeyRecyclerView, false);
        journeyRecyclerView.setNestedScrollingEnabled(false);
        journeyRecyclerView.addFooterView(footView);

        // The adapter is handed the days list itself, so later changes to days show after a notify
        // call.
        daysAdapter = new CommonAdapter<DaysBean>(getContext(), days, R.layout.item_journey_day_list) {
            @Override
            protected void convert(ViewHolder holder, DaysBean o, int position) {
                bindDay(holder, o, position);
            }

            protected void bindDay(ViewHolder holder, DaysBean dayBean, int position) {
                // Each row hides the up, down and line views and shows view_line.
                holder.setVisible(R.id.up, false);
                holder.setVisible(R.id.down, false);
                holder.setVisible(R.id.line, false);
                holder.setVisible(R.id.view_line, true);
                ((ImageView)holder.getView(R.id.iv_postion)).setImageResource(
                        position < positionIcons.size() ? positionIcons.get(position) : 0);
                // One chip per comma-separated city name. For "A,B,C" it shows A, B and C, with
                // arrows after A and B only, because the last arrow is hidden.
                String[] names = dayBean.getCityNames().split(",");
                ((SimpleFlowLayout)holder.getView(R.id.flowlayout)).removeAllViews();
                for (int i = 0; i < names.length; i++){
                    View cityView = LayoutInflater.from(JourneyDetailFragment.this.getContext()).inflate(R.layout.item_mainjourney_text_arrow, null);
                    cityView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView textView = cityView.findViewById(R.id.tv_city);
                    textView.setText(names[i]);
                    ((SimpleFlowLayout)holder.getView(R.id.flowlayout)).addView(cityView);
                    if(i == names.length - 1){
                        cityView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
                    }
                }
            }
        };
        journeyRecyclerView.setLongPressDragEnabled(true);
        journeyRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Any row opens the same editor with a snapshot of the totals and the whole days
                // list; the edited days return under REQUEST_ADD_POINT.
                Intent intent = new Intent(getActivity(), AddPointActivity.class);
                JourneyDetailVO vo = new JourneyDetailVO();
                vo.setTotalDays(totalDays);
                vo.setTotalMileage(totalMileage);
                vo.setTotalNodes(totalNodes);
                vo.setDays(days);
                intent.putExtra("add", vo);
                intent.putExtra("tourId", tourId);
                startActivityForResult(intent, REQUEST_ADD_POINT);
            }
        });
        journeyRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition, toPosition;

                // Moves between different view types are refused, which keeps the footer out of a
                // drag.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;

                // Adapter positions count header views, so the header count is subtracted to get
                // days indices.
                fromPosition = srcHolder.getAdapterPosition() - journeyRecyclerView.getHeaderItemCount();
                toPosition = targetHolder.getAdapterPosition() - journeyRecyclerView.getHeaderItemCount();

                // Swapping in days before notifyItemMoved keeps the data order the same as the row
                // order.
                Collections.swap(days, fromPosition,
                        toPosition);
                daysAdapter.notifyItemMoved(fromPosition,
                        toPosition);

                // The route is rebuilt from the new day order so the map follows the drag.
                poiCoordinates.clear();
                for (DaysBean day : days) {
                    for (DaysBean.TourPOIsBean poi : day.getTourPOIs()) {
                        poiCoordinates.add(poi.getCoordinate());
                    }
                }

                refreshMap();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
            }
        });
        journeyRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
                // The drag state tints the held row. The idle state restores the selector and rebinds
                // every row, because bindDay picks the day icon by position and a move alone leaves
                // the old icons in place.
                if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    // Colour for the row being held.
                    int color = ContextCompat.getColor(getContext(), R.color.white_pressed);
                    srcHolder.itemView.setBackgroundColor(color);
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    ViewCompat.setBackground(srcHolder.itemView,
                            ContextCompat.getDrawable(getContext(), R.drawable.select_white));
                    try {
                        Thread.sleep(100);
                        daysAdapter.notifyDataSetChanged();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each row gets one right-side delete action.
        journeyRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(168)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });

        journeyRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                // The menu is closed first, then the delete is applied.
                closeable.closeMenu();
                double totalDistance = 0;
                // Used directly as the index into days.
                int adapterPosition = closeable.getAdapterPosition();
                // A POI's distance is subtracted only when its coordinate is on the route. The
                // coordinates are rebuilt from the remaining days below.
                for (int j = 0; j < days.get(adapterPosition).getTourPOIs().size(); j++){
                    int position = poiCoordinates.indexOf(days.get(adapterPosition).getTourPOIs().get(j).getCoordinate());
                    if(position >= 0){
                        // Worked example: a deleted day whose POIs carry 3.5 and 2 km takes 5.5
                        // off a total of 20. The int compound assignment stores (int) 14.5, which
                        // is 14.
                        totalDistance += days.get(adapterPosition).getTourPOIs().get(j).getNextDistanceKiloMeter();
                    }
                }

                totalMileage -= totalDistance;
                totalDays -= 1;
                // Read before days.remove, which drops the day these counts come from.
                totalNodes -=days.get(adapterPosition).getTourPOIs().size();
                days.remove(adapterPosition);
                // Rebuilt from the remaining days so the removed occurrences are the deleted day's.
                poiCoordinates.clear();
                for (int i = 0; i < days.size(); i++) {
                    for (int j = 0; j < days.get(i).getTourPOIs().size(); j++) {
                        poiCoordinates.add(days.get(i).getTourPOIs().get(j).getCoordinate());
                    }
                }
                // With no days left, any rounding remainder in the mileage is cleared.
                if(days.size() <= 0){
                    totalMileage = 0;
                }
                updateStatistics();
                // A full rebind so each remaining row gets the icon for its new position.
                daysAdapter.notifyDataSetChanged();
                refreshMap();
            }
        });

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer row adds a day; the chosen POI returns under REQUEST_INSERT_DAY.
                Intent intent = new Intent(getActivity(), InsertDayActivity.class);
                intent.putExtra("tourId", tourId);
                startActivityForResult(intent, REQUEST_INSERT_DAY);
            }
        });
        // The swipe list takes its click and menu listeners only before its adapter.
        journeyRecyclerView.setAdapter(daysAdapter);
    }

    /**
     * The map is cleared even when the route is empty, so a deleted last day leaves no old line or
     * markers.
     */
    private void refreshMap(){
        mapView.getMap().clear();
        if (poiCoordinates == null || poiCoordinates.size() == 0) {
            return;
        }

        // Each coordinate becomes one point of the polyline and one marker; the line joins the
        // points in list order.
        List<LatLng> list = new ArrayList<>();
        ArrayList<MarkerOptions> markerOptionList = new ArrayList<>();
        for (int i = 0; i < poiCoordinates.size(); i++) {
            list.add(new LatLng(MapHelper.getLantitude(poiCoordinates.get(i)),
                    MapHelper.getLongtitude(poiCoordinates.get(i))));

            // 标记点
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                    .position(new LatLng(MapHelper.getLantitude(poiCoordinates.get(i)),
                            MapHelper.getLongtitude(poiCoordinates.get(i))));
            markerOptionList.add(markerOption);
        }
        // 线
        mapView.getMap().addPolyline(new PolylineOptions().addAll(list).width(2).color(Color.parseColor("#00bbbb")));
        // The true flag asks AMap to move the camera so the markers are in view.
        mapView.getMap().addMarkers(markerOptionList,
                true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK with non-null data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSERT_DAY && resultCode == Activity.RESULT_OK) {
            if(data != null){
                // The inserted POI is serialised under "bean".
                InsertDaysVO.ContentBean bean = (InsertDaysVO.ContentBean) data.getSerializableExtra("bean");
                // With no route yet there is nothing to measure from, so mileage is reset to 0.
                if(poiCoordinates.size() <= 0){
                    totalMileage = 0;
                }else {
                    LatLng center = new LatLng(MapHelper.getLantitude(poiCoordinates.get(poiCoordinates.size() - 1)),
                            MapHelper.getLongtitude(poiCoordinates.get(poiCoordinates.size() - 1)));
                    LatLng latLng = new LatLng(MapHelper.getLantitude(bean.getMapPoint()),
                                    MapHelper.getLongtitude(bean.getMapPoint()));
                    // Distance from the current last coordinate to the new point. For example,
                    // 2500 m adds 2.5, which the int field truncates.
                    float distance = AMapUtils.calculateLineDistance(center, latLng);
                    totalMileage += distance / 1000;
                    // Writes the raw distance value, as a string, onto the last POI of the last
                    // day, which is now followed by the new day.
                    days.get(days.size() - 1).getTourPOIs().get(days.get(days.size() - 1).getTourPOIs().size() - 1).setNextDistance(String.valueOf(distance));
                }
                // An inserted day always brings exactly one stop.
                totalDays += 1;
                totalNodes += 1;
                updateStatistics();
                // New day numbered after the current ones, holding the single returned POI.
                DaysBean daysBean = new DaysBean();
                daysBean.setDayNum(days.size() + 1);
                daysBean.setCityIds(String.valueOf(bean.getCityId()));
                daysBean.setCityNames(bean.getCityName());
                DaysBean.TourPOIsBean tourPOIsBean = new DaysBean.TourPOIsBean();
                tourPOIsBean.setPoiId(bean.getId());
                tourPOIsBean.setName(bean.getName());
                tourPOIsBean.setConsumeHours(bean.getConsumeHours());
                tourPOIsBean.setPoiCategoryCode(bean.getPoiCategory());
                // The new POI gets next distance 0 because it is the end of the route.
                tourPOIsBean.setNodeOrder(1);
                tourPOIsBean.setNextDistance(String.valueOf(0));
                tourPOIsBean.setBackup(true);
                tourPOIsBean.setCoordinate(bean.getMapPoint());
                tourPOIsBean.setImage(bean.getImage());
                List<DaysBean.TourPOIsBean> list = new ArrayList<>();
                list.add(tourPOIsBean);
                daysBean.setTourPOIs(list);
                // The same point is also stored as the day's one map point.
                MapPointsBean mapPointsBean = new MapPointsBean();
                mapPointsBean.setNodeOrder(1);
                mapPointsBean.setName(bean.getName());
                mapPointsBean.setMapPonit(bean.getMapPoint());
                List<MapPointsBean> mapPointsBeen = new ArrayList<>();
                mapPointsBeen.add(mapPointsBean);
                daysBean.setMapPoints(mapPointsBeen);
                // The day and its coordinate are both appended at the end, so days and
                // poiCoordinates stay in the same order.
                days.add(daysBean);
                daysAdapter.notifyDataSetChanged();
                poiCoordinates.add(bean.getMapPoint());
                refreshMap();
            }
        }else if (requestCode == REQUEST_ADD_POINT && resultCode == Activity.RESULT_OK) {
            if(data != null){
                // Old sizes are kept so the totals can change by the difference. For example, 3
                // days and 7 points becoming 3 days and 9 points adds 0 days and 2 nodes.
                int lastSize = days.size();
                int ponitSize = poiCoordinates.size();
                // days is refilled in place because the adapter holds this list instance;
                // poiCoordinates is instead replaced by the returned list.
                days.clear();
                poiCoordinates.clear();
                days.addAll(((JourneyDetailVO)data.getSerializableExtra("add")).getDays());
                poiCoordinates = ((JourneyDetailVO)data.getSerializableExtra("add")).getPoiCoordinates();
                daysAdapter.notifyDataSetChanged();
                totalDays += days.size() - lastSize;
                totalNodes += poiCoordinates.size() - ponitSize;
                // One point or none means there are no segments, so mileage is 0.
                if(poiCoordinates.size() <= 1){
                    totalMileage = 0;
                }else {
                    // total mileage is recomputed from all consecutive points
                    double mile = 0;
                    // Each pair of neighbouring coordinates adds one straight-line segment in
                    // kilometres.
                    for (int i = 0; i < poiCoordinates.size() - 1; i++){
                        LatLng center = new LatLng(MapHelper.getLantitude(poiCoordinates.get(i)),
                                MapHelper.getLongtitude(poiCoordinates.get(i)));
                        LatLng latLng = new LatLng(MapHelper.getLantitude(poiCoordinates.get(i + 1)),
                                MapHelper.getLongtitude(poiCoordinates.get(i + 1)));
                        float distance = AMapUtils.calculateLineDistance(center, latLng);
                        mile += distance / 1000;
                    }
                    // Truncated toward zero, so segments of 1.6 and 2.7 km total 4.
                    totalMileage = (int) mile;
                }
                updateStatistics();
                daysAdapter.notifyDataSetChanged();
                refreshMap();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the map view, matching the onResume above.
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the same bundle, which onCreate later receives.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the fragment's view is released.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
