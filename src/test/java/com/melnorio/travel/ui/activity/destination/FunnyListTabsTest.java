/*
 * Opens FunnyListActivity for city id "1" on a chosen tab, and checks that the tab's fragment
 * lists the city's places. It then checks that clicking the business toggle swaps that place list
 * for a list of goods. Both tests follow the same order: open, find the fragment by type, wait for
 * its "rv" list, click "rl_business", then wait for "rv_commodity" to become visible while "rv"
 * goes GONE. Row names are read with DestinationExploreTest.names.
 */
package com.melnorio.travel.ui.activity.destination;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.fragment.destination.HotelFragment;
import com.melnorio.travel.ui.fragment.destination.SpecialtyFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 8: a destination city's lodging and specialty tabs list its places, and the toggle lists their goods. */
public class FunnyListTabsTest extends ScreenTestCase {

    @Before
    public void located() {
        // Runs before each test, so every screen opened here finds a latitude and longitude in the
        // preferences.
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
    }

    /**
     * The "index" extra picks the tab the activity opens on; the tests pass INDEX_HOTEL or
     * INDEX_SPECIALTY.
     */
    private FunnyListActivity open(int index) {
        return start(FunnyListActivity.class, new Intent(context(), FunnyListActivity.class)
                .putExtra("destcityId", "1").putExtra("cityName", "北京").putExtra("index", index));
    }

    /**
     * Looks a fragment up by class and returns it already cast, failing with the type's simple
     * name when no such fragment is attached.
     */
    private static <T extends Fragment> T tab(FunnyListActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void hotelTabListsTheHotelsThenTheirRooms() {
        FunnyListActivity activity = open(FunnyListActivity.INDEX_HOTEL);
        View tab = tab(activity, HotelFragment.class).getView();
        RecyclerView hotels = tab.findViewById(R.id.rv);
        // Waits for at least three rows and then compares only the first three, so any further
        // rows the server returns do not break the assert.
        waitFor("the hotels of 北京", () -> DestinationExploreTest.names(hotels).size() >= 3);
        assertEquals(Arrays.asList("北京饭店", "王府井大酒店", "前门客栈"), DestinationExploreTest.names(hotels).subList(0, 3));
        // On the hotel tab the toggle is already visible before it is clicked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_business).getVisibility());

        TestLogin.click(activity, R.id.rl_business);
        // The rooms list lives in the same fragment view as the hotel list; the toggle only
        // changes which of the two is shown.
        RecyclerView rooms = tab.findViewById(R.id.rv_commodity);
        waitFor("the rooms", () -> rooms.getVisibility() == View.VISIBLE
                && DestinationExploreTest.names(rooms).size() >= 3);
        assertEquals(Arrays.asList("豪华大床房", "标准双床房", "家庭套房"), DestinationExploreTest.names(rooms).subList(0, 3));
        // After the toggle the hotel list is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, hotels.getVisibility());
    }

    @Test
    public void specialtyTabListsTheShopsThenTheirGoods() {
        FunnyListActivity activity = open(FunnyListActivity.INDEX_SPECIALTY);
        View tab = tab(activity, SpecialtyFragment.class).getView();
        RecyclerView shops = tab.findViewById(R.id.rv);
        waitFor("the shops of 北京", () -> DestinationExploreTest.names(shops).size() >= 3);
        assertEquals(Arrays.asList("王府井百货", "秀水街", "潘家园市场"), DestinationExploreTest.names(shops).subList(0, 3));

        // The specialty tab uses the same toggle id as the hotel tab.
        TestLogin.click(activity, R.id.rl_business);
        RecyclerView goods = tab.findViewById(R.id.rv_commodity);
        waitFor("the specialties", () -> goods.getVisibility() == View.VISIBLE
                && DestinationExploreTest.names(goods).size() >= 3);
        assertEquals(Arrays.asList("北京果脯", "稻香村糕点", "六必居酱菜"), DestinationExploreTest.names(goods).subList(0, 3));
        // The shop list is hidden the same way the hotel list is.
        assertEquals(View.GONE, shops.getVisibility());
    }
}
