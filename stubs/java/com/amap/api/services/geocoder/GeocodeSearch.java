/*
 * Stand-in for AMap search SDK com.amap.api.services.geocoder.GeocodeSearch. Geocoding is done by AMap's
 * server, which can't be reached here: the synchronous call throws AMapException and the asynchronous
 * one answers the listener with AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchCallbacks;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        SearchCallbacks.post(new Runnable() {
            @Override
            public void run() {
                target.onGeocodeSearched(new GeocodeResult(query), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
