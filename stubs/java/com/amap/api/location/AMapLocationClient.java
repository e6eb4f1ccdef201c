/*
 * Stand-in for AMap location SDK com.amap.api.location.AMapLocationClient. The real client reads the
 * device's GPS, Wi-Fi and cell towers and asks AMap's server for the address; neither exists here, so
 * this client starts and stops but delivers no fix (the app keeps its default city and position),
 * unless a test hands it a position with setStandInLocation: then every started client reports that
 * position to its listener as the SDK does, on the main thread, at once and then at the option's
 * interval until it is stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** The clients started and not yet stopped (used on the main thread only). */
    private static final List<AMapLocationClient> startedClients = new ArrayList<>();
    private static AMapLocation standInLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            reportFix();
        }
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /**
     * Test hook, not part of the SDK: the fix (position, city, address parts) every started client
     * reports from now on, also the clients started before this call. Null: no fix, as without a call
     * (and the clients started so far are forgotten); a test that sets one resets it when it ends.
     */
    public static void setStandInLocation(AMapLocation location) {
        standInLocation = location;
        List<AMapLocationClient> clients = new ArrayList<>(startedClients);
        if (location == null) {
            startedClients.clear();
        }
        for (AMapLocationClient client : clients) {
            client.handler.removeCallbacks(client.report);
            if (location != null) {
                client.handler.post(client.report);
            }
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        if (!startedClients.contains(this)) {
            startedClients.add(this);
        }
        handler.removeCallbacks(report);
        if (standInLocation != null) {
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        startedClients.remove(this);
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** One fix to the listener, then the next after the option's interval. */
    private void reportFix() {
        AMapLocation standIn = standInLocation;
        if (!started || standIn == null) {
            return;
        }
        handler.postDelayed(report, option.getInterval());
        if (listener != null) {
            listener.onLocationChanged(copyOf(standIn));
        }
    }

    /** A new fix object each time, as the SDK hands out, timed now. */
    private static AMapLocation copyOf(AMapLocation standIn) {
        AMapLocation fix = new AMapLocation(standIn);
        fix.setTime(System.currentTimeMillis());
        fix.setErrorCode(standIn.getErrorCode());
        fix.setErrorInfo(standIn.getErrorInfo());
        fix.setProvince(standIn.getProvince());
        fix.setCity(standIn.getCity());
        fix.setDistrict(standIn.getDistrict());
        fix.setStreet(standIn.getStreet());
        fix.setStreetNum(standIn.getStreetNum());
        return fix;
    }
}
