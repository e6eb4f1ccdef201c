/*
 * Robolectric test of the tourist map: with a stored location, a granted permission and an enabled
 * GPS provider set before each test, the map shows the service-type rows the server returns,
 * places markers for the chosen type, and opens a place's page from its card. Because the test is
 * in the activity's package, it reads the card list directly. The titles and marker helpers read
 * the markers currently on screen; marker does not wait, so each call comes after a waitFor on
 * titles.
 */
package com.melnorio.travel.ui.activity.touristmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 11: the tourist map shows the server's service types, the nearby places of the chosen type as
 * markers, and the card of the marker tapped, which opens the place's page.
 */
public class TouristMapTest extends AppTestCase {

    @Before
    public void located() {
        // Latitude and longitude are stored as strings, before the activity is built in the test.
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Skips markers whose title is null or empty; the order follows getMapScreenMarkers, and the
     * list assertions below depend on that order.
     */
    private static List<String> titles(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getTitle() != null && !m.getTitle().isEmpty()) {
                out.add(m.getTitle());
            }
        }
        return out;
    }

    private static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    @Test
    public void theMapShowsTypesNearbyPlacesAndTheTappedPlacesCard() {
        TouristMapActivity activity = Robolectric.buildActivity(TouristMapActivity.class).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.mv_map)).getMap();

        // Waiting on the food row is enough to know that the type list has arrived, and the other
        // rows are then checked directly; the car row stays hidden.
        waitFor("the service types", () -> activity.findViewById(R.id.ll_food).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sight).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shopping).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_car).getVisibility());

        // Waits for exactly three titled markers before comparing names and their order.
        waitFor("the nearby sights", () -> titles(map).size() == 3);
        assertEquals(Arrays.asList("故宫博物院", "大雁塔", "颐和园"), titles(map));

        map.performMarkerClick(marker(map, "颐和园"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_card_pager_container).getVisibility());
        ViewPager cards = activity.findViewById(R.id.vp_card);
        View card = activity.cardViews.get(cards.getCurrentItem());
        assertEquals("颐和园", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        card.performClick();
        Intent sight = shadowOf(activity).getNextStartedActivity();
        assertEquals(SightsActivity.class.getName(), sight.getComponent().getClassName());
        // The sight id is a String extra; the third marker tapped carries id 3.
        assertEquals("3", sight.getStringExtra(SightsActivity.ID_KEY));

        // Switching to food replaces the markers, and the equality check confirms that no sight
        // titles remain.
        activity.findViewById(R.id.cb_food).performClick();
        waitFor("the nearby restaurants", () -> titles(map).contains("东来顺涮肉"));
        assertEquals(Arrays.asList("全聚德烤鸭店", "东来顺涮肉", "护国寺小吃"), titles(map));
        map.performMarkerClick(marker(map, "东来顺涮肉"));
        activity.cardViews.get(cards.getCurrentItem()).performClick();
        Intent food = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodActivity.class.getName(), food.getComponent().getClassName());
        // The restaurant's id, 2, arrives under FoodActivity's own extra name.
        assertEquals("2", food.getStringExtra(FoodActivity.idExtra));
    }
}
