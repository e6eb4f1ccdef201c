/*
 * Stand-in for AMap location SDK com.amap.api.location.AMapLocationClient. The real client reads the
 * device's GPS, Wi-Fi and cell towers and asks AMap's server for the address; neither exists here, so
 * this client starts and stops but delivers no fix (the app keeps its default city and position).
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
