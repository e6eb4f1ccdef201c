package com.melnorio.travel.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.Gson;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 14: the journey map and the day's guide draw the planned drive route through the journey's
 * points. (The walk to a point and its length and time: PoiDetailTest.)
 */
public class RouteTest extends ScreenTestCase {

    @Before
    public void loggedInWithGps() {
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
        in.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("116.397,39.918", "116.403,39.927", "116.391,39.999")));
        MapActivity map = start(MapActivity.class, in);
        AMap aMap = ((TextureMapView) map.findViewById(R.id.map)).getMap();
        waitFor("the route", () -> !aMap.getPolylines().isEmpty());
        assertEquals(Arrays.asList(new LatLng(39.918, 116.397), new LatLng(39.927, 116.403), new LatLng(39.999, 116.391)),
                route(aMap));
    }

    @Test
    public void theGuideDrawsTheDaysRoute() throws Exception {
        String tour = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getUrl() + "api/tours/path/1").build()).execute().body().string();
        // the extras JourneyDaysFragment's guide button sends
        Intent in = new Intent(context(), GuideActivity.class);
        in.putExtra("vo", new Gson().fromJson(tour, JourneyDetailVO.class));
        in.putExtra("pos", 0);
        in.putExtra("pathId", "1");
        // the guide binds the app's LocationService
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationService.class), service.onBind(new Intent(context(), LocationService.class)));
        GuideActivity guide = start(GuideActivity.class, in);
        AMap aMap = ((MapView) guide.findViewById(R.id.map)).getMap();
        waitFor("the day's route", () -> !aMap.getPolylines().isEmpty());
        assertEquals(Arrays.asList(new LatLng(39.918, 116.397), new LatLng(39.927, 116.403)), route(aMap));
        assertEquals("故宫博物院", ((TextView) guide.findViewById(R.id.tv_destination)).getText().toString());
    }
}
