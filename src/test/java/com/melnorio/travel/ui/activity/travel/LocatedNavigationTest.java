/*
 * Checks two ways into walking navigation while the phone is located at Tiananmen: the day guide's
 * go button and the navigation icon on the tourist map's card. Setup logs user 1 in, grants fine
 * location, turns GPS on and gives AMapLocationClient a fix at HERE with province, city and
 * district; teardown clears that fix after each test. Both tests finish in walk, which checks that
 * the navigation intent starts at HERE and ends at the given point, then opens NaviActivity and
 * waits for its remaining-distance text.
 */
package com.melnorio.travel.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 14 and 11: with the phone located (at Tiananmen), the day guide's "go there" and the tourist
 * map's navigation open walking navigation from there, and the walk is planned.
 */
public class LocatedNavigationTest extends ScreenTestCase {
    /**
     * walk compares each intent's startPoint to this value with equals, so a screen has to take
     * its start from the location fix exactly.
     */
    private static final LatLng HERE = new LatLng(39.9087, 116.3975);

    @Before
    public void locatedWithGps() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(HERE.latitude);
        here.setLongitude(HERE.longitude);
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setDistrict("东城区");
        // The fix is set before any screen starts; the tests expect the screens' own location to
        // equal HERE.
        AMapLocationClient.setStandInLocation(here);
    }

    @After
    public void noFix() {
        // Cleared after each test so that the fix does not carry into a later test of the run.
        AMapLocationClient.setStandInLocation(null);
    }

    /**
     * The view is cast to TextView, so an id that is missing or not a text view throws.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first marker with that title; no match throws an AssertionError, which the
     * tourist map test catches while it waits.
     */
    private static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** The tourist map's card of the place named. */
    private static View card(ViewGroup pager, String name) {
        // Only direct children of the pager are searched, so only cards already attached can be
        // found; a child without tv_name is skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** Opens the navigation screen the intent names and waits for its planned walk. */
    private NaviActivity walk(Intent navi, LatLng end) {
        // The intent is checked first, so a wrong target or wrong points fail before any
        // navigation screen is built.
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(HERE, navi.getParcelableExtra("startPoint"));
        assertEquals(end, navi.getParcelableExtra("endPoint"));
        NaviActivity screen = start(NaviActivity.class, navi);
        // The planned walk shows as text beginning with 剩余 (remaining), and the screen must still
        // be running once it appears.
        waitFor("the planned walk", () -> text(screen, R.id.tv_desc).startsWith("剩余"));
        assertEquals(false, screen.isFinishing());
        return screen;
    }

    @Test
    public void theGuidesGoThereWalksFromHereToTheNextPoint() throws Exception {
        // Tour 1 is fetched from the server, so the guide gets the same VO the days screen would
        // pass it.
        String tour = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getUrl() + "api/tours/path/1").build()).execute().body().string();
        // the extras JourneyDaysFragment's guide button sends; the guide binds the app's LocationService
        Intent in = new Intent(context(), GuideActivity.class);
        in.putExtra("vo", new Gson().fromJson(tour, JourneyDetailVO.class));
        in.putExtra("pos", 0);
        in.putExtra("pathId", "1");
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationService.class), service.onBind(new Intent(context(), LocationService.class)));
        GuideActivity guide = start(GuideActivity.class, in);
        AMap aMap = ((MapView) guide.findViewById(R.id.map)).getMap();
        // The guide's map must show a marker exactly at HERE before the route is checked.
        waitFor("my place on the guide's map", () -> {
            for (Marker m : aMap.getMapScreenMarkers()) {
                if (HERE.equals(m.getPosition())) {
                    return true;
                }
            }
            return false;
        });

        // the day's route is drawn, with the next point as the destination
        waitFor("the day's route", () -> !aMap.getPolylines().isEmpty());
        // The destination is the day's first point, 故宫博物院, at 39.918, 116.397, the endPoint that
        // walk expects below.
        assertEquals("故宫博物院", text(guide, R.id.tv_destination));
        guide.findViewById(R.id.rl_go_guide).performClick();
        NaviActivity navi = walk(shadowOf(guide).getNextStartedActivity(), new LatLng(39.918, 116.397));
        // From HERE to that point the planned walk reads 1.0 km and about 14 minutes.
        assertEquals("剩余1.0公里  约14分钟", text(navi, R.id.tv_desc));
    }

    @Test
    public void theTouristMapsNavigationWalksFromHereToThePlace() {
        TouristMapActivity map = start(TouristMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.mv_map)).getMap();
        // marker throws while the sight is missing, so the AssertionError becomes false and the
        // wait goes on.
        waitFor("the nearby sights", () -> {
            try {
                marker(aMap, "故宫博物院");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        // The map's own location layer must report the fix's latitude.
        assertEquals(HERE.latitude, aMap.getMyLocation().getLatitude(), 1e-9);

        // Clicking the marker brings the sight's card into the pager; its navigation icon then
        // starts the intent, whose end must equal the marker's position.
        aMap.performMarkerClick(marker(aMap, "故宫博物院"));
        card(map.findViewById(R.id.vp_card), "故宫博物院").findViewById(R.id.iv_navigation).performClick();
        walk(shadowOf(map).getNextStartedActivity(), marker(aMap, "故宫博物院").getPosition());
    }
}
