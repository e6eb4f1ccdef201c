/*
 * Robolectric tests that walk three screen flows: from the destination tab through the scenic list
 * to a ticket detail, from the reserve screen to its booking-notice screen, and from map cards to
 * sight and hotel detail screens. Each step reads the intent the current screen fired from its
 * Robolectric shadow, checks the target class and extras, and starts the next screen with that
 * same intent. The row and click helpers come from TicketSightsBuyTest. Shared-preference values
 * such as the first-run flag, login keys and the stored latitude and longitude are written before
 * the screen under test starts.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import static com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest.click;
import static com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelDetailActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.travel.ui.fragment.home.DestinationFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;

/** Jobs 21 and 11: scenic tickets from a destination, the reserve hint, and the tourist map's ticket/hotel card links. */
public class SightsMoreTest extends ScreenTestCase {

    @Test
    public void destinationListsItsScenicSpotsAndOpensTheTicketDetail() {
        // Clears every stored preference first, so login or location values left by earlier tests
        // cannot change what the main screen shows.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        BottomNaviActivity main = start(BottomNaviActivity.class);
        DestinationFragment tab = null;
        // Picks the DestinationFragment among the attached fragments, and the last match wins; if
        // there is none, tab stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DestinationFragment) {
                tab = (DestinationFragment) f;
            }
        }
        View page = tab.getView();
        // Polls until the page shows this city name, which is the value expected later in the
        // SightsOrCity extra.
        waitFor("the located city's page",
                () -> "北京".equals(((TextView) page.findViewById(R.id.tv_city_name)).getText().toString()));
        // Drains every queued start, so the next getNextStartedActivity returns the list screen
        // opened by the tap rather than an earlier request.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the location permission request
        }
        click(page.findViewById(R.id.rv_sight_service));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketSightsListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("北京", toList.getStringExtra("SightsOrCity"));

        TicketSightsListActivity list = start(TicketSightsListActivity.class, toList);
        RecyclerView sights = list.findViewById(R.id.rv_sights);
        assertEquals("故宫博物院", ((TextView) row(sights, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(sights, 0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketSightsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The scenic id travels as a String extra, so the check compares against "1" and not the
        // integer 1.
        assertEquals("1", toDetail.getStringExtra("scenicId"));

        // a new search empties the list at once: a row still on screen opens nothing
        View shown = row(sights, 0);
        EditText input = list.findViewById(R.id.et_input);
        input.setText("长城");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This is a plain performClick on the view grabbed before the search; the null check below
        // proves the emptied list no longer maps that row to a sight.
        shown.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void reserveHintShowsTheBookingNotice() {
        // Writes the user id, phone and token, so the reserve screen loads as a signed-in user.
        TicketSightsBuyTest.login();
        TicketSightsReserveActivity reserve = start(TicketSightsReserveActivity.class,
                new Intent(context(), TicketSightsReserveActivity.class).putExtra("productId", "1"));
        TextView fee = reserve.findViewById(R.id.tv_fee);
        // Waits until the fee shows 199, which means the product's reserve data has arrived before
        // the hint is tapped.
        waitFor("reserve info", () -> fee.getText().toString().contains("199"));
        click(reserve.findViewById(R.id.tv_reserve_hint));
        Intent toHint = shadowOf(reserve).getNextStartedActivity();
        assertEquals(TicketSightsReserveHintActivity.class.getName(), toHint.getComponent().getClassName());

        TicketSightsReserveHintActivity hint = start(TicketSightsReserveHintActivity.class, toHint);
        assertEquals(hint.getString(R.string.ticket_sights_detail_reserve_hint),
                ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("环境优雅，服务周到，值得一去。", ((TextView) hint.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, hint.findViewById(R.id.tv_notice).getVisibility());
    }

    @Test
    public void mapCardsOfTicketedSightsAndHotelsOpenTheirDetails() throws Exception {
        // The same location setup as TouristMapTest.located: stored coordinates, the fine-location
        // permission and an enabled GPS provider, all in place before the map starts.
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TouristMapActivity map = start(TouristMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.mv_map)).getMap();
        ViewPager cards = map.findViewById(R.id.vp_card);

        // Tapping a marker moves the card pager to that place's card, so the card at
        // getCurrentItem is the one that belongs to the marker.
        aMap.performMarkerClick(marker(aMap, "故宫博物院"));
        card(map, cards.getCurrentItem()).performClick();
        Intent sight = shadowOf(map).getNextStartedActivity();
        assertEquals(TicketSightsDetailActivity.class.getName(), sight.getComponent().getClassName());
        assertEquals("1", sight.getStringExtra("scenicId"));

        // The hotel type control is tapped only after its row becomes visible, which happens once
        // the service types have loaded.
        waitFor("the service types", () -> map.findViewById(R.id.ll_hotel).getVisibility() == View.VISIBLE);
        map.findViewById(R.id.cb_hotel).performClick();
        aMap.performMarkerClick(marker(aMap, "北京饭店"));
        card(map, cards.getCurrentItem()).performClick();
        Intent hotel = shadowOf(map).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        // The hotel id is read back through the activity's own extra-name constant, with the value
        // 1 as a String.
        assertEquals("1", hotel.getStringExtra(HotelDetailActivity.EXTRA_HOTEL_ID));
    }

    /** The map's card at position (the screen's card list is package-private). */
    private static View card(TouristMapActivity map, int position) throws Exception {
        // Looks the field up by its name at run time, so renaming cardViews fails here with
        // NoSuchFieldException rather than at compile time; a position past the list's end throws
        // IndexOutOfBoundsException.
        java.lang.reflect.Field f = TouristMapActivity.class.getDeclaredField("cardViews");
        f.setAccessible(true);
        return ((java.util.List<View>) f.get(map)).get(position);
    }

    /** The marker titled so, waited for. */
    private static Marker marker(AMap map, String title) {
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals; the first marker whose title equals the argument is kept.
        Marker[] found = new Marker[1];
        waitFor("marker " + title, () -> {
            for (Marker m : map.getMapScreenMarkers()) {
                if (title.equals(m.getTitle())) {
                    found[0] = m;
                    return true;
                }
            }
            return false;
        });
        // This is reached only after waitFor reports that the predicate held, so found[0] holds
        // the matched marker.
        return found[0];
    }
}
