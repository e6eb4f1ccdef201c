/*
 * Stand-in for AMap 3D map SDK com.amap.api.maps.model.BitmapDescriptor: a marker icon, kept as the
 * resource id or view it was made from (nothing is drawn here).
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
