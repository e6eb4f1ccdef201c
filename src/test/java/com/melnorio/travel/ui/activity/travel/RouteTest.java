/*
 * Starts MapActivity with the extras a journey or a single day would send and checks the route
 * drawn on its AMap, or, when there are no points, that loading ends. route flattens the points of
 * every polyline into one list, dropping a point equal to the one just before it, so lines that
 * share an end point join without repeating it.
 */
package com.melnorio.travel.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 14: the journey map draws the planned drive route through the journey's
 * points. (The day's guide: LocatedNavigationTest; the walk to a point: PoiDetailTest.)
 */
public class RouteTest extends ScreenTestCase {

    @Before
    public void loggedInWithGps() {
        // Each screen starts with user 1 logged in and the GPS provider on.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The points of the route line drawn on the map, without repeats. */
    private static List<LatLng> route(AMap map) {
        List<LatLng> out = new ArrayList<>();
        for (Polyline line : map.getPolylines()) {
            for (LatLng p : line.getOptions().getPoints()) {
                // Only back-to-back repeats are dropped: lines [A,B] and [B,C] give [A,B,C], while
                // [A,B,A] stays as it is.
                if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    @Test
    public void theJourneyMapDrawsTheRouteThroughEveryPoint() {
        // the extras MainJourneyActivity's "map" button sends: the journey's point coordinates
        Intent in = new Intent(context(), MapActivity.class);
        in.putExtra("typeCode", 0);
        // Each entry is longitude then latitude, so "116.397,39.918" must come out as
        // LatLng(39.918, 116.397), as the assertion below expects.
        in.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("116.397,39.918", "116.403,39.927", "116.391,39.999")));
        MapActivity map = start(MapActivity.class, in);
        AMap aMap = ((TextureMapView) map.findViewById(R.id.map)).getMap();
        waitFor("the route", () -> !aMap.getPolylines().isEmpty());
        // After repeats are dropped, the whole line must be exactly these three points, in the
        // order of the list.
        assertEquals(Arrays.asList(new LatLng(39.918, 116.397), new LatLng(39.927, 116.403), new LatLng(39.999, 116.391)),
                route(aMap));
    }

    @Test
    public void theJourneyMapWithoutPointsStopsLoading() {
        // a journey without point coordinates: there is no route to ask for
        Intent in = new Intent(context(), MapActivity.class);
        in.putExtra("typeCode", 0);
        in.putStringArrayListExtra("list", new ArrayList<String>());
        start(MapActivity.class, in);
        // The latest dialog is the loading one; it has to exist, or this line throws, and it must
        // no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDayMapWithoutPointsStopsLoading() {
        // A day with an empty tourPOIs list is passed as dayList, in place of the typeCode and
        // list extras.
        DaysBean day = new DaysBean();
        day.setTourPOIs(new ArrayList<DaysBean.TourPOIsBean>());
        Intent in = new Intent(context(), MapActivity.class);
        in.putExtra("dayList", day);
        start(MapActivity.class, in);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
