/*
 * Bound service that feeds location fixes to an AMap map view and, for a trip, announces points of
 * interest by speech as the user enters and leaves them. A client binds, gets the LocationBinder,
 * and calls setSourceTag and bindMap. bindMap installs the binder as the map's location source, so
 * the map itself calls activate to start a location client with a 5000 ms interval, and calls
 * deactivate to stop it. Each fix reaches onLocationChanged, which forwards it to the map. Unless
 * the source tag selects plain forwarding, it also walks tourPois, sets each POI's entry and exit
 * flags, speaks its text and posts a PoiRouteItem on RxBus.
 */
package com.melnorio.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.event.PoiRouteItem;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelBookActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service {
    public static final String TAG = LocationService.class.getSimpleName();

    /**
     * Map callback that receives each fix; activate sets it and deactivate clears it.
     */
    LocationSource.OnLocationChangedListener locationListener;

    LocationBinder binder = new LocationBinder();

    AMapLocationClientOption locationOption;

    AMapLocationClient locationClient;

    AMap aMap;

    MapView mapView;

    SpeechSynthesizer speechSynthesizer;

    /**
     * POIs checked on each fix; bindMap replaces the contents, and onLocationChanged sets the
     * entry and exit flags on these same bean objects, so the caller holding them sees the change.
     */
    List<DaysBean.TourPOIsBean> tourPois = new ArrayList<>();

    //源地址标识
    String sourceTag;

    /**
     * 返回一个IBinder对象
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder, so all clients share one map, one POI list and one
        // location client.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() executed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand() executed");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() executed");
    }

    /**
     * 绑定用的Binder，同时作为地图的定位源
     */
    public class LocationBinder extends Binder implements AMapLocationListener, LocationSource {

        /**
         * 绑定地图和行程点
         *
         * @param mapView
         * @param ids
         */
        public void bindMap(MapView mapView, List<DaysBean.TourPOIsBean> ids) {
            LocationService.this.mapView = mapView;

            // Clearing before addAll drops POIs from an earlier bind, so only the current trip's
            // points are checked.
            tourPois.clear();
            tourPois.addAll(ids);

            aMap = mapView.getMap();
            // With the binder as location source and my-location enabled, the map starts and stops
            // location through activate and deactivate.
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }

        /**
         * The tag picks the mode in onLocationChanged: the hotel-booking and fun-list tags only
         * forward fixes to the map, while any other value, or none, also runs the POI checks.
         */
        public void setSourceTag(String tag){
            sourceTag=tag;
        }

        /**
         * 激活定位
         *
         * @param onLocationChangedListener
         */
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            locationListener = onLocationChangedListener;

            //初始化定位
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
                locationOption = new AMapLocationClientOption();
                //设置定位回调监听
                locationClient.setLocationListener(this);
                //设置为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔(毫秒)
                locationOption.setInterval(5000);
                //设置定位参数
                locationClient.setLocationOption(locationOption);
                // 启动定位
                locationClient.startLocation();
            }
        }

        /**
         * 停止定位
         */
        @Override
        public void deactivate() {
            locationListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            // Nulling the client lets the next activate build and start a fresh one.
            locationClient = null;
        }

        /**
         * @param aMapLocation 定位后返回的aMapLocation
         */
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // For these two tags the fix goes straight to the map, without the success check or
            // the POI walk.
            if (!TextUtils.isEmpty(sourceTag)&&sourceTag.equals(HotelBookActivity.TAG)){
                locationListener.onLocationChanged(aMapLocation);
            }else if (!TextUtils.isEmpty(sourceTag)&&sourceTag.equals(FunnyListActivity.TAG)){
                locationListener.onLocationChanged(aMapLocation);
            }else if (locationListener != null && aMapLocation != null) {
                if (aMapLocation != null
                        && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    locationListener.onLocationChanged(aMapLocation);
                    LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                    for (int i = 0; i < tourPois.size(); i++) {
                        DaysBean.TourPOIsBean bean = tourPois.get(i);
                        // A POI whose entry and exit flags are both set is finished and skipped;
                        // every other POI is measured on each fix.
                        if (!bean.isInScope() || !bean.isOutScope()) {
                            String poiLatLng = tourPois.get(i).getCoordinate();

                            // Straight-line distance in metres between the fix and the POI, whose
                            // coordinate string MapHelper splits into latitude and longitude.
                            float distance = AMapUtils.calculateLineDistance(mLatLng, new LatLng(MapHelper.getLantitude(poiLatLng), MapHelper.getLongtitude(poiLatLng)));

                            // getInScope and getOutScope are radii compared with that distance.
                            // With radii 200 and 500, a fix at 150 enters the POI, later fixes
                            // between 200 and 500 change nothing, and one at 600 marks it left.
                            // Because of the else-if, one fix can enter or leave a POI, not both.
                            if (bean.isInScope()) {
                                if (distance > bean.getOutScope()) {
                                    bean.setOutScope(true);

                                    // Leaving announces the next POI, so getNext() must be
                                    // non-null here. Leaving posts status 2, entering status 1.
                                    speak(bean.getNext().getVoiceDesc());
                                    // Every POI but the last posts with the next POI's id.
                                    if (i < tourPois.size() - 1) {
                                        DaysBean.TourPOIsBean b = tourPois.get(i + 1);
                                        RxBus.getDefault().post(new PoiRouteItem(bean, i, b.getPoiId(), 2, bean.getNext().getVoiceDesc(), bean.getId()));
                                    } else {
                                        RxBus.getDefault().post(new PoiRouteItem(bean, i, 2, bean.getNext().getVoiceDesc(), bean.getId()));
                                    }
                                }
                            } else if (distance < bean.getInScope()) {
                                bean.setInScope(true);

                                speak(bean.getVoiceDesc());
                                // Stores the POI's background music URL in preferences under
                                // "music_url".
                                PrefsUtil.putString(getApplicationContext(), "music_url", bean.getBgm().getUrl());
                                RxBus.getDefault().post(new PoiRouteItem(bean, i, 1, bean.getVoiceDesc(), bean.getId()));
                            }
                        }

                    }

                } else {
                    // A failed fix is only logged; the map receives nothing.
                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    Log.e("AmapErr", errText);
                }
            }
        }
    }

    /**
     * 讲话
     */
    private void speak(String voice) {
        // A new synthesizer is created for each announcement and given voice, speed, volume and
        // engine parameters before it starts speaking; its callbacks go to speechListener.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), null);
        speechSynthesizer.setParameter("voice_name", "xiaoqi");
        speechSynthesizer.setParameter("speed", "44");
        speechSynthesizer.setParameter("volume", "80");
        speechSynthesizer.setParameter("engine_type", "cloud");
        speechSynthesizer.startSpeaking(voice, speechListener);
    }

    /**
     * Every callback is empty, so speech progress, completion and errors are ignored.
     */
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public boolean onUnbind(Intent intent) {
        // Runs when all clients have unbound; releases the map view and the location client.
        if (mapView != null) {
            mapView.onDestroy();
        }

        if (locationClient != null) {
            locationClient.onDestroy();
        }
        return super.onUnbind(intent);
    }
}
