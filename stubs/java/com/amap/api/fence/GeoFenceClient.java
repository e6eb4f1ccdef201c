/*
 * Stand-in for AMap location SDK com.amap.api.fence.GeoFenceClient. The real client watches the device's
 * position against the fences and broadcasts to the pending intent's action when it enters or leaves one;
 * no position is had here, so the fences are kept but never fire.
 */
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.DPoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final Map<String, DPoint> fences = new LinkedHashMap<>();
    private int activateAction = GEOFENCE_IN;
    private PendingIntent pendingIntent;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    public PendingIntent createPendingIntent(String action) {
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    public void addGeoFence(DPoint point, float radius, String customId) {
        fences.put(customId, point);
    }

    public void removeGeoFence() {
        fences.clear();
    }
}
