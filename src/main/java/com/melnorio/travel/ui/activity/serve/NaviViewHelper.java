/*
 * Builds the pieces of a navigation screen as static helpers with no shared state, so each caller
 * passes in the views and map it owns. One helper fills a nearby-places strip whose item taps open
 * a detail screen chosen by category. Two others set up a fixed, non-interactive map and center it
 * on a labelled marker. The last asks the user to turn on GPS before routing, or starts navigation
 * straight away with the given start and end points.
 */
package com.melnorio.travel.ui.activity.serve;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.NearbyBean;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.util.GPSHelper;

import java.util.List;

/**
 * Description: 导航View帮助类
 */
public class NaviViewHelper {
    /**
     * Description: 创建附近View
     */
    public static View createNearbyView(Activity activity, @NonNull ViewGroup parent, final List<NearbyBean> nearbyList, LatLng location) {
        // Inflates without attaching to parent, so the caller decides where the returned view
        // goes.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_navigation_nearby, parent, false);
        // A single Intent is shared by every item's click listener, so each tap overwrites its
        // target class and its "id" extra before starting.
        final Intent intent = new Intent();
        // With a null or empty list, the view comes back with only the layout's own defaults,
        // because the list and its container are made visible only inside this branch.
        if (nearbyList != null && nearbyList.size() > 0) {
            TextView tvFoodsNum = (TextView) view.findViewById(R.id.tv_nearbyfood);
            tvFoodsNum.setText("" + nearbyList.size());

            RecyclerView rvFoods = (RecyclerView) view.findViewById(R.id.rv_nearbyfood);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvFoods.setLayoutManager(layoutManager);
            CommonAdapter adapter = new CommonAdapter(activity, nearbyList, R.layout.item_navigation_nearby) {
                @Override
                protected void convert(ViewHolder viewHolder, Object item, int position) {
                    bindItem(viewHolder, (NearbyBean) item, position);
                }

                // Reads each field from nearbyList at the bound position rather than from bean, so
                // the adapter's positions must stay aligned with that same list.
                protected void bindItem(ViewHolder holder, NearbyBean bean, final int position) {
                    holder.setText(R.id.tv_distance, nearbyList.get(position).getDistance());

                    Glide.with(activity).load(nearbyList.get(position).getImage())
                            .placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));

                    holder.setText(R.id.tv_name, nearbyList.get(position).getName());

                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String poicategory = nearbyList.get(position).getPoiCategory();
                            // The category picks the screen: "sight" goes to SightsActivity and
                            // "food" to FoodActivity, and any other value, unknown ones included,
                            // falls through to AmusementActivity.
                            if (poicategory.equals("sight")) {
                                intent.setClass(activity, SightsActivity.class);
                            } else if (poicategory.equals("food")) {
                                intent.setClass(activity, FoodActivity.class);
                            } else {
                                intent.setClass(activity, AmusementActivity.class);
                            }
                            // The POI id is sent as a String, since it is concatenated onto "", so
                            // the receiving screen must read it back as a String.
                            intent.putExtra("id", "" + nearbyList.get(position).getPoiId());
                            activity.startActivity(intent);
                        }
                    });
                }
            };
            rvFoods.setAdapter(adapter);
            rvFoods.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_nearbyfoods).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Description: 初始化Map
     */
    public static AMap initMap(Bundle savedInstanceState, TextureMapView textureMapView, AMap aMap) {
        // The map view must get this lifecycle call with the saved state before getMap() is used.
        textureMapView.onCreate(savedInstanceState);
        UiSettings uiSettings = null;
        // An AMap that already exists is reused instead of being fetched again, and callers must
        // keep the returned instance.
        if (aMap == null) {
            aMap = textureMapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        // Scrolling, zoom gestures, zoom buttons and rotation are all turned off, so the map stays
        // a static preview of wherever the camera is moved.
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        return aMap;
    }

    /**
     * Description: 添加定位marker
     */
    public static LatLng addLocationMarker(Context context, AMap aMap, TextureMapView textureMapView, double lat, double lng, String text) {
        LatLng latLng;
        // Latitude must lie in [-90, 90] and longitude in [-360, 360]. For example, lat 95 fails
        // the check and the fixed fallback point is used instead.
        if (lat < -90 || lat > 90 || lng < -360 || lng > 360) {//坐标超出范围时使用默认坐标
            latLng = new LatLng(34.7466, 113.625367);
        } else {
            latLng = new LatLng(lat, lng);
        }
        // CameraPosition takes the target, then zoom 14, then tilt 0 and bearing 0, which gives a
        // flat, north-up view.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0)));
        View detailView = LayoutInflater.from(context).inflate(R.layout.layout_map_details, textureMapView, false);
        TextView tv_details_name = (TextView) detailView.findViewById(R.id.tv_map_details_name);
        tv_details_name.setText(text);
        // The marker icon is a bitmap rendered from the inflated label view, and the centre anchor
        // places the label's middle on the point.
        aMap.addMarker(new MarkerOptions()
                //地理标记图标
                .icon(BitmapDescriptorFactory.fromView(detailView))
                //锚点
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(true));
        // Returns the point that was actually used, which is the fallback when the input was out
        // of range.
        return latLng;
    }

    /**
     * Description: 提示GPS导航
     */
    public static void showGpsNaviDialog(final Context context, final LatLng start, final LatLng end) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("为了更好的给您提供服务，请打开GPS开关和网络权限\n");
        builder.setPositiveButton("去设置打开", new DialogInterface.OnClickListener() {

                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                     dialogInterface.dismiss();
                     // Only opens the GPS settings and does not start navigation, so routing has
                     // to be started again afterwards.
                     GPSHelper.openGPS(context);
                 }
             }

        );
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {

                 @Override
                 public void onClick(DialogInterface dialogInterface, int i) {
                     dialogInterface.dismiss();

                     Intent intent = new Intent(context, NaviActivity.class);
                     // The extra keys "startPoint" and "endPoint" must match the ones NaviActivity
                     // reads.
                     intent.putExtra("startPoint", start);
                     intent.putExtra("endPoint", end);
                     context.startActivity(intent);
                 }
             }

        );
        builder.create().show();
    }
}
