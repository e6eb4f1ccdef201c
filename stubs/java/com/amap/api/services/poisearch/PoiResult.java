/*
 * Stand-in for AMap search SDK com.amap.api.services.poisearch.PoiResult.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final PoiSearch.Query query;
    /**
     * Starts empty and this stub never fills it, unlike AMap, whose result holds the POIs found.
     */
    private final ArrayList<PoiItem> pois = new ArrayList<>();

    public PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
