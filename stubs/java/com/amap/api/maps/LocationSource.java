/*
 * Stand-in for AMap 3D map SDK com.amap.api.maps.LocationSource: the app hands the map its location fixes.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
