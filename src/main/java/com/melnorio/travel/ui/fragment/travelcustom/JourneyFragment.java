/*
 * Shows one product's journey: it fetches the details by product id and fills a three-number
 * summary, a per-day list and a fixed map with a driving route. The network result goes into
 * showJourney, which stores the coordinate and day lists that drawRoute and the swipe-delete
 * handler share. Deleting a day adjusts the totals, rebuilds the coordinates from the remaining
 * days and redraws the route. drawRoute only starts an asynchronous drive search, and
 * onDriveRouteSearched draws the route later. The map view's lifecycle follows the fragment's, and
 * onDestroyView unsubscribes and unbinds the views, after which map is null.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.Unbinder;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melnorio.common.adapter.CommonAdapter;
import com.melnorio.common.adapter.ViewHolder;
import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.overlay.DriveRouteOverlay;
import com.melnorio.travel.http.TravelApiService;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.ui.activity.travel.MapActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;
import com.melnorio.travel.util.map.MapHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JourneyFragment extends Fragment implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.btn_to_map)
    Button btnToMap;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_miles)
    TextView tvMiles;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.smrv_journey)
    SwipeMenuRecyclerView smrvJourney;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_insert)
    TextView tvInsert;

    private Unbinder unbinder;
    private RouteSearch routeSearch;
    /**
     * Ordered coordinate strings for the whole journey. The first and last become the route's
     * endpoints and the rest become waypoints.
     */
    private List<String> coordinates;
    private CommonAdapter<DaysBean> daysAdapter;
    private List<DaysBean> days;
    /**
     * The summary totals are copied from the server once and then decremented locally on each day
     * deletion.
     */
    private int totalDays;
    private int totalMileage;
    private int totalNodes;
    private int productId;
    /**
     * Filled by initMap with 20 entries, where index i holds the d(i+1) icon. The day list picks
     * an icon by row position.
     */
    private List<Integer> dayIcons = new ArrayList<>();
    private Subscription journeySubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_journey2, container, false);
        // Binding must come before map.onCreate because map is one of the bound fields.
        unbinder = ButterKnife.bind(this, root);
        // The map view needs its own lifecycle calls; onResume, onPause, onSaveInstanceState and
        // onDestroyView below forward the rest.
        map.onCreate(savedInstanceState);
        // Order matters: productId must be read before loadJourney uses it, and initMap creates
        // routeSearch and dayIcons before the journey data arrives.
        readArguments();
        initMap();
        loadJourney();

        return root;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // getArguments() must be non-null here. A missing "productId" key yields 0, because
        // Bundle.getInt defaults to 0.
        productId = args.getInt("productId");
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    private void initMap() {
        UiSettings uiSettings = map.getMap().getUiSettings();
        // All touch gestures and zoom buttons are turned off, so the embedded map cannot be moved.
        // toMap opens MapActivity for the full map.
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        routeSearch = new RouteSearch(getContext());
        // This fragment receives every route-search result. Only drive searches are issued, and
        // they arrive in onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);

        map.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        dayIcons.add(R.mipmap.icon_xczl_d1);
        dayIcons.add(R.mipmap.icon_xczl_d2);
        dayIcons.add(R.mipmap.icon_xczl_d3);
        dayIcons.add(R.mipmap.icon_xczl_d4);
        dayIcons.add(R.mipmap.icon_xczl_d5);
        dayIcons.add(R.mipmap.icon_xczl_d6);
        dayIcons.add(R.mipmap.icon_xczl_d7);
        dayIcons.add(R.mipmap.icon_xczl_d8);
        dayIcons.add(R.mipmap.icon_xczl_d9);
        dayIcons.add(R.mipmap.icon_xczl_d10);
        dayIcons.add(R.mipmap.icon_xczl_d11);
        dayIcons.add(R.mipmap.icon_xczl_d12);
        dayIcons.add(R.mipmap.icon_xczl_d13);
        dayIcons.add(R.mipmap.icon_xczl_d14);
        dayIcons.add(R.mipmap.icon_xczl_d15);
        dayIcons.add(R.mipmap.icon_xczl_d16);
        dayIcons.add(R.mipmap.icon_xczl_d17);
        dayIcons.add(R.mipmap.icon_xczl_d18);
        dayIcons.add(R.mipmap.icon_xczl_d19);
        dayIcons.add(R.mipmap.icon_xczl_d20);
    }

    private void loadJourney() {
        // The request runs on the io scheduler and delivers to the main thread, so the callbacks
        // below can touch views. The subscription is stored so that onDestroyView can cancel it.
        journeySubscription = TravelApiService.getInstance().getJourneyApi().getJourneyDetail(productId).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object result) {
                        // The untyped result is cast to JourneyDetailVO, so any other result type
                        // would throw a ClassCastException here.
                        onJourney((JourneyDetailVO) result);
                    }

                    @Override
                    public void onStart() {
                        // Hiding the failure panel here lets a retry from onFailed start from a
                        // clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);

                    }

                    public void onJourney(JourneyDetailVO journeyDetailVO) {
                        // A null body shows nothing and leaves the previous data in place.
                        if (journeyDetailVO != null) {
                            showJourney(journeyDetailVO);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(JourneyFragment.this.getContext(), message);
                        // Showing the failure panel makes it clickable, and onFailed reruns
                        // loadJourney.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void updateSummary() {
        // The node count goes into tvAddress and the mileage into tvMiles. The same method
        // refreshes all three fields after a deletion.
        tvAddress.setText(String.valueOf(totalNodes));
        tvMiles.setText(String.valueOf(totalMileage));
        tvDays.setText(String.valueOf(totalDays));
    }

    private void showJourney(JourneyDetailVO journeyDetailVO) {
        // These two lists are the shared state mutated by the delete handler, so they must support
        // remove and clear.
        coordinates = journeyDetailVO.getPoiCoordinates();
        days = journeyDetailVO.getDays();

        totalDays = journeyDetailVO.getTotalDays();
        totalMileage = journeyDetailVO.getTotalMileage();
        totalNodes = journeyDetailVO.getTotalNodes();
        updateSummary();

        // The route is drawn before the list is built; the search itself completes later.
        drawRoute();

        smrvJourney.setLayoutManager(new LinearLayoutManager(getContext()));
        smrvJourney.setNestedScrollingEnabled(false);
        daysAdapter = new CommonAdapter<DaysBean>(getContext(), days, R.layout.item_journey_day_list) {
            @Override
            protected void convert(ViewHolder holder, DaysBean daysBean, int position) {
                // Only positions 1 to 19 set an icon, and every other row leaves the ImageView as
                // it is.
                holder.setVisible(R.id.up, false);
                holder.setVisible(R.id.down, false);
                holder.setVisible(R.id.line, false);
                holder.setVisible(R.id.view_line, true);
                if (position > 0 && position < dayIcons.size()) {
                    ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(dayIcons.get(position));
                }
                ((FlowLayout) holder.getView(R.id.flowlayout)).removeAllViews();
                // The flow layout is emptied first because holders are recycled, so stale city
                // chips would otherwise pile up. Splitting "A,B,C" gives three chips with arrows
                // after A and B only; an empty string gives one empty chip without an arrow.
                String[] citys = daysBean.getCityNames().split(",");
                for (int i = 0; i < citys.length; i++) {
                    View view = LayoutInflater.from(JourneyFragment.this.getContext()).inflate(R.layout.item_mainjourney_text_arrow, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
                    tvCity.setText(citys[i]);
                    FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowlayout);
                    flowLayout.addView(view);
                    if (i == citys.length - 1) {
                        view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
                    }
                }
            }
        };
        smrvJourney.setAdapter(daysAdapter);


        // Long-press dragging is enabled, but no move listener reorders days or coordinates.
        smrvJourney.setLongPressDragEnabled(true);

        smrvJourney.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // A single right-side swipe item; its click is handled below as deleting the day.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(Color.parseColor("#ff8951"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(168)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);

            }
        });
        // 菜单点击监听。
        smrvJourney.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                // The menu is closed before the row is removed, and the position is read before
                // any list change.
                closeable.closeMenu();
                int adapterPosition = closeable.getAdapterPosition();

                float distance = 0;
                // Each tour POI's next distance must parse as an int, or Integer.parseInt throws.
                for (int i = 0; i < days.get(adapterPosition).getTourPOIs().size(); i++){
                    distance += Integer.parseInt(days.get(adapterPosition).getTourPOIs().get(i).getNextDistance());
                }
                // The summed distance is divided by 1000, rounded half up and clamped at 0. For
                // example, 1200 and 2600 sum to 3800, giving 4.3 and then 4, so a total of 10
                // becomes 6, while a total of 3 becomes 0 instead of -1.
                totalMileage = totalMileage - (int)(distance / 1000 + 0.5) >0 ?totalMileage - (int)(distance / 1000 + 0.5):0;
                totalDays = totalDays - 1;
                // The node count drops by the number of POIs in the deleted day.
                totalNodes = totalNodes - days.get(adapterPosition).getTourPOIs().size();

                updateSummary();

                // The removal must come after the reads of days.get(adapterPosition) above.
                days.remove(adapterPosition);
                // Rebuilt from the remaining days so the removed occurrences are the deleted day's.
                coordinates.clear();
                for (int i = 0; i < days.size(); i++) {
                    for (int j = 0; j < days.get(i).getTourPOIs().size(); j++) {
                        coordinates.add(days.get(i).getTourPOIs().get(j).getCoordinate());
                    }
                }
                // Rows after the removed one are rebound because their icon depends on position.
                // With 5 days, deleting index 1 leaves 4 and rebinds positions 1 to 3.
                daysAdapter.notifyItemRemoved(adapterPosition);
                daysAdapter.notifyItemRangeChanged(adapterPosition, days.size() - adapterPosition);
                drawRoute();
            }
        });
    }

    private void drawRoute() {
        // Clearing first removes the previous markers and route overlay, so a redraw after
        // deletion starts empty. With no coordinates the map stays blank.
        map.getMap().clear();
        if (coordinates == null|| coordinates.size() == 0) return ;
        // MapHelper splits each coordinate string into latitude and longitude.
        LatLonPoint startPoint = new LatLonPoint(MapHelper.getLantitude(coordinates.get(0)),MapHelper.getLongtitude(coordinates.get(0)));
        map.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                .position(AMapUtil.convertToLatLng(startPoint)));
        LatLonPoint endPoint = new LatLonPoint(MapHelper.getLantitude(coordinates.get(coordinates.size() - 1)),MapHelper.getLongtitude(coordinates.get(coordinates.size() - 1)));
        map.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                .position(AMapUtil.convertToLatLng(endPoint)));

        // With 4 coordinates, index 0 is the start, index 3 is the end, and indexes 1 and 2 become
        // waypoints. With a single coordinate, start and end are the same point and there are no
        // waypoints.
        RouteSearch.FromAndTo queryFromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        List<LatLonPoint> poiNodes = new ArrayList<>();
        for (int i = 1; i < coordinates.size() - 1; i++){
            poiNodes.add(new LatLonPoint(MapHelper.getLantitude(coordinates.get(i)),MapHelper.getLongtitude(coordinates.get(i))));
        }
        for (int i = 0; i < poiNodes.size(); i++) {
            map.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                    .position(AMapUtil.convertToLatLng(poiNodes.get(i))));
        }
        // A default driving query through the waypoints. The result comes back asynchronously in
        // onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(queryFromAndTo, RouteSearch.DrivingDefault, poiNodes, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @OnClick(R.id.btn_to_map)
    public void toMap() {
        // The full map needs at least one day and one coordinate; otherwise a short toast is
        // shown.
        if (days != null && coordinates != null && days.size() > 0 && coordinates.size() > 0) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            // Only the first day is passed, together with the full coordinate list.
            intent.putExtra("dayList", days.get(0));
            // This cast requires the list from getPoiCoordinates to be an ArrayList at runtime, or
            // it throws ClassCastException.
            intent.putExtra("list", (ArrayList<String>) coordinates);
            intent.putExtra("typeCode", 0);
            startActivity(intent);
        } else {
            ToastHelper.showToastShort(getContext(), "请先添加行程，然后查看地图！");
        }
    }

    @OnClick(R.id.tv_insert)
    public void onInsert() {
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // A retry resubscribes and overwrites journeySubscription.
        loadJourney();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbinding, while the field still holds the view.
        map.onDestroy();
        super.onDestroyView();
        if (journeySubscription != null) {
            // Cancelling stops the load callbacks from touching views after they are unbound.
            journeySubscription.unsubscribe();
        }
        // Unbinding nulls every bound field, which is why onDriveRouteSearched checks map for
        // null.
        unbinder.unbind();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // The search is asynchronous and may finish after onDestroyView has nulled the bound
        // views.
        if (map == null) return;
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first path is drawn. A non-null but empty path list falls through
                    // with no toast.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            getContext(),
                            map.getMap(), drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisible(false);

                    drivingRouteOverlay.setTrafficVisible(false);
                    // Removing before adding keeps the overlay from being doubled if it already
                    // had items on the map.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Fits the camera to the route, which is the only way the view moves since
                    // gestures are disabled.
                    drivingRouteOverlay.zoomToSpan();
                } else if (driveRouteResult.getPaths() == null) {
                    ToastHelper.showToastShort(getContext(), "对不起，没有搜索到相关数据");
                }

            } else {
                ToastHelper.showToastShort(getContext(), "对不起，没有搜索到相关数据");
            }
        } else {
            ToastHelper.showToastShort(getContext(), "对不起，没有搜索到相关数据");
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
