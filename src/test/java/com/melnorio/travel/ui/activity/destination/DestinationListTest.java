/*
 * Drives the destination flow through Robolectric. The first test starts the main
 * bottom-navigation screen and waits for its destination tab to show the located city. It follows
 * the "more" link into the region list, picks the third region's only city, and hands the list's
 * result back to the main screen. That screen must then switch its pager to the destination page
 * and show the chosen city. The second test opens the list directly with only a location name
 * stored, and checks that tapping the located city neither closes the list nor records history.
 */
package com.melnorio.travel.ui.activity.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.ui.fragment.home.DestinationFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;

/** Job 7: the home tab's destination list, by region; the city chosen opens on the destination tab and is kept as history. */
public class DestinationListTest extends ScreenTestCase {

    @Test
    public void cityChosenByRegionOpensItsDestinationTab() {
        // Clearing the preferences first means no stored city, history slot or flag from an
        // earlier test reaches this one; the next line then sets the StartActivity.isFirstKey flag
        // to false.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        BottomNaviActivity main = start(BottomNaviActivity.class);
        View located = destinationTab(main).getView();
        waitFor("the located city's page", () -> "北京".equals(text(located, R.id.tv_city_name)));

        // Starting the main screen queues intents of its own, and draining them all here makes the
        // next getNextStartedActivity return only the intent that the "more" click produces.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the location permission request
        }
        main.findViewById(R.id.ll_destination_more).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(DestinationListActivity.class.getName(), toList.getComponent().getClassName());

        DestinationListActivity list = start(DestinationListActivity.class, toList);
        ListView regions = list.findViewById(R.id.lv_province);
        // Exactly three regions must load before the click, so that position 2 below is the last
        // of them.
        waitFor("the regions", () -> regions.getAdapter().getCount() == 3);
        // Position 2 is the third region; its grid must become visible and hold exactly one city,
        // which the asserts below pin down.
        regions.performItemClick(null, 2, 2);
        GridView cities = list.findViewById(R.id.gv_city);
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals(1, cities.getAdapter().getCount());
        cities.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        // The result carries the chosen city's id as an int extra named "id"; a missing extra
        // would read as the default 0 and fail the assert.
        assertEquals(2, chosen.getIntExtra("id", 0));
        // Choosing a city also writes its name into the "past1city" history slot, which the second
        // test expects to stay empty in its case.
        assertEquals("西安", PrefsUtil.getString(context(), "past1city", ""));

        // Delivers the list's result to the main activity against the same request intent, as if
        // the list had finished; page 1 of the pager is the destination tab.
        shadowOf(main).receiveResult(toList, Activity.RESULT_OK, chosen);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View page = destinationTab(main).getView();
        waitFor("the chosen city's page", () -> "西安".equals(text(page, R.id.tv_city_name)));
    }

    @Test
    public void theLocatedCityTappedBeforeAnyDestinationWasOpenedKeepsTheList() {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putString(context(), "locationCityName", "北京市");
        // as the home tab opens it, before the destination tab has stored a city id
        DestinationListActivity list = start(DestinationListActivity.class);
        list.findViewById(R.id.tv_location).performClick();
        assertFalse(list.isFinishing());
        // No history entry is written, since no destination city id has been stored yet.
        assertEquals("", PrefsUtil.getString(context(), "past1city", ""));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the tab by type among the fragment manager's fragments rather than by pager position,
     * and fails the test when no such fragment is attached.
     */
    private static DestinationFragment destinationTab(BottomNaviActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DestinationFragment) {
                return (DestinationFragment) f;
            }
        }
        throw new AssertionError("no destination tab");
    }
}
