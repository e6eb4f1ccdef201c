/*
 * Drives the itinerary screens against the test server: the main journey screen's day list opens
 * the days screen, whose map button opens the guide, and the guide's handling of a point-entered
 * event is checked at the server through the tour JSON. The helpers get, journey and poiStatus
 * fetch tour path 1 over OkHttp, and daysScreen builds the days screen straight from that JSON, so
 * every test reads and changes the same server state. Setup stores user 1's login in preferences
 * and turns the GPS provider on before any screen is started.
 */
package com.melnorio.travel.ui.activity.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.event.PoiRouteItem;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 14: my itinerary, its days, and the guide, which sends and shows a point's visited state. */
public class JourneyGuideTest extends AppTestCase {

    @Before
    public void loggedInWithGps() {
        // User 1 is also the user whose point state the refresh test posts, so the screens and the
        // server calls agree on whose journey it is.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled on the shadow LocationManager, a screen that asks whether
        // GPS is on finds it on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The path is appended to the server's URL, and the whole body must be a JSON object; an array
     * or other value makes getAsJsonObject throw.
     */
    static JsonObject get(String path) throws Exception {
        String s = new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path).build())
                .execute().body().string();
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /**
     * Searches every day's tourPOIs array of tour path 1 and returns the tourPoiStatus of the
     * first point with that id; an id found on no day ends in an AssertionError instead of a
     * default value.
     */
    static int poiStatus(int poiId) throws Exception {
        JsonObject tour = get("api/tours/path/1");
        for (com.google.gson.JsonElement day : tour.getAsJsonArray("days")) {
            for (com.google.gson.JsonElement poi : day.getAsJsonObject().getAsJsonArray("tourPOIs")) {
                if (poi.getAsJsonObject().get("id").getAsInt() == poiId) {
                    return poi.getAsJsonObject().get("tourPoiStatus").getAsInt();
                }
            }
        }
        throw new AssertionError("no poi " + poiId);
    }

    /** The days screen of the journey as MainJourneyActivity opens it, on its first day. */
    static JourneyDaysActivity daysScreen(JourneyDetailVO vo) {
        // The days list and the whole VO go in as serializable extras; the cast only succeeds when
        // the list that getDays returns is itself Serializable.
        Intent in = new Intent(context(), JourneyDaysActivity.class);
        in.putExtra("daysList", (Serializable) vo.getDays());
        in.putExtra("journeyDetailVO", vo);
        // setup takes the activity through create, start and resume to visible, so its fragments
        // have views by the time it returns.
        return Robolectric.buildActivity(JourneyDaysActivity.class, in).setup().get();
    }

    static JourneyDetailVO journey() throws Exception {
        // Each call parses a fresh JourneyDetailVO, so a test may change it, as
        // aPlaceOfAnotherKindOpensNothing does, without affecting any other test.
        return new Gson().fromJson(get("api/tours/path/1"), JourneyDetailVO.class);
    }

    @Test
    public void theGuideSendsAndShowsThatAPointWasVisited() throws Exception {
        Intent in = new Intent(context(), MainJourneyActivity.class);
        in.putExtra("journeyId", "1");
        MainJourneyActivity main = Robolectric.buildActivity(MainJourneyActivity.class, in).setup().get();
        RecyclerView days = main.findViewById(R.id.rv_tablayout_item);
        // The wait needs both an adapter and exactly the two days of journey 1 before any row is
        // used.
        waitFor("the journey's days", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out; this pass at
        // 1080 wide and at most 2000 tall gives rows their holders.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 1080, 2000);
        // the journey's route on the map: its start and end are marked (the two points, then the
        // route drawn between them, which marks its own start and end)
        main.findViewById(R.id.btn_to_map).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // start recorded.
        Intent toMap = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        com.amap.api.maps.TextureMapView mapView = map.findViewById(R.id.map);
        List<Marker> marks = mapView.getMap().getMapScreenMarkers();
        // The count is read right after setup; the two latitudes tie markers 0 and 1 to the
        // journey's two points in their order.
        assertEquals(4, marks.size());
        assertEquals(39.918, marks.get(0).getPosition().latitude, 1e-6);
        assertEquals(39.927, marks.get(1).getPosition().latitude, 1e-6);
        // Lets a second of queued main-looper work run before the test returns to the main screen.
        idleFor(1000);

        // The layout pass is repeated just before the click so that
        // findViewHolderForAdapterPosition(0) finds a bound holder; with none it returns null and
        // the click below throws.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 1080, 2000);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDays = shadowOf(main).getNextStartedActivity();
        assertEquals(JourneyDaysActivity.class.getName(), toDays.getComponent().getClassName());

        JourneyDaysActivity daysScreen = Robolectric.buildActivity(JourneyDaysActivity.class, toDays).setup().get();
        View toGuide = daysScreen.findViewById(R.id.btn_to_map);
        assertNotNull(toGuide);
        toGuide.performClick();
        Intent guideIntent = shadowOf(daysScreen).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // the guide binds the app's LocationService
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        IBinder binder = service.onBind(new Intent(context(), LocationService.class));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationService.class), binder);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // Half a second of looper time lets queued work, such as the bind callback, run before the
        // event is posted.
        idleFor(500);

        // LocationService's event on entering the day's first point (故宫博物院, tour POI 1)
        JourneyDetailVO vo = (JourneyDetailVO) guideIntent.getSerializableExtra("vo");
        // The VO is read back from the guide's own intent, so the point used is the one the guide
        // was given.
        DaysBean.TourPOIsBean poi = vo.getDays().get(0).getTourPOIs().get(0);
        // A status of 0 before the event means the later reading of 1 can only come from the
        // guide's reaction to it.
        assertEquals(0, poiStatus(poi.getId()));
        // The event is posted on RxBus's default instance; the arguments after the point are 0, 1,
        // its voice text and its id.
        RxBus.getDefault().post(new PoiRouteItem(poi, 0, 1, poi.getVoiceDesc(), poi.getId()));
        // poiStatus asks the server again on every check until the point reads 1.
        waitFor("the point's state at the server", () -> poiStatus(poi.getId()) == 1);
        assertEquals("故宫博物院", ((TextView) guide.findViewById(R.id.tv_slogen)).getText().toString());
    }

    @Test
    public void aDaysGuideOpensOnThatDayAfterTheOtherDayWasShown() throws Exception {
        // Builds the days screen from the server's journey without passing through the main
        // screen.
        JourneyDaysActivity daysScreen = daysScreen(journey());
        View first = daysScreen.fragments.get(0).getView();
        // Moves to the second day with ll_right, then back with ll_left on the second day's page;
        // the guide button pressed afterwards belongs to the first page, so its intent must still
        // carry pos 0.
        first.findViewById(R.id.ll_right).performClick();
        idleFor(100);
        daysScreen.fragments.get(1).getView().findViewById(R.id.ll_left).performClick();
        idleFor(100);
        first.findViewById(R.id.btn_to_map).performClick();
        assertEquals("第1天", ((TextView) first.findViewById(R.id.tv_day)).getText().toString());
        // -1 is the default, so a missing pos extra fails as well as a wrong one.
        assertEquals(0, shadowOf(daysScreen).getNextStartedActivity().getIntExtra("pos", -1));
    }

    @Test
    public void aPlaceOfAnotherKindOpensNothing() throws Exception {
        JourneyDetailVO vo = journey();
        // The category code is changed before the screen is built, so the first row is drawn for
        // that other kind of place.
        vo.getDays().get(0).getTourPOIs().get(0).setPoiCategoryCode("other");
        JourneyDaysActivity daysScreen = daysScreen(vo);
        // checkActivities(true) makes starting an activity that cannot be resolved throw, so an
        // unexpected start cannot pass unnoticed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ViewGroup places = daysScreen.fragments.get(0).getView().findViewById(R.id.ll_items);
        places.getChildAt(0).performClick();
        // Null means the row click started no activity at all.
        assertNull(shadowOf(daysScreen).getNextStartedActivity());
    }

    @Test
    public void theRefreshedGuideMarksThePointThatIsNext() throws Exception {
        // the server holds 景山公园, the day's second point, as the next one
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "api/tours/userPoi")
                .post(new FormBody.Builder().add("userId", "1").add("tourPoiId", "2").add("poiStatus", "3").build())
                .build()).execute().close();
        // These are the extras the days screen's guide button sends: the VO, day position 0 and
        // path id 1.
        Intent in = new Intent(context(), GuideActivity.class);
        in.putExtra("vo", journey());
        in.putExtra("pos", 0);
        in.putExtra("pathId", "1");
        // As in the first test, the binder is registered before the guide is built, so the bind
        // made during setup finds it.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), LocationService.class), service.onBind(new Intent(context(), LocationService.class)));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, in).setup().get();
        AMap aMap = ((MapView) guide.findViewById(R.id.map)).getMap();
        // Every check scans all markers on the map by title until one named 景山公园 is present.
        waitFor("the next point's marker", () -> {
            for (Marker m : aMap.getMapScreenMarkers()) {
                if ("景山公园".equals(m.getTitle())) {
                    return true;
                }
            }
            return false;
        });
    }
}
