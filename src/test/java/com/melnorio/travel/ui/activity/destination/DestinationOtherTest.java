/*
 * Opens the destination detail screens directly with intents built for Robolectric, instead of
 * navigating to them, and reads what they show. One test checks a city's list of travel lines.
 * Another stores a location and starts four kinds of place detail screens, waiting for each to
 * show its place name. The last starts a sight detail with an empty stored location and expects a
 * toast. The texts helper reads RecyclerView rows without any layout pass, by creating and binding
 * a holder for each adapter position.
 */
package com.melnorio.travel.ui.activity.destination;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.serve.AmusementActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.serve.TrafficActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rest of jobs 8 and 9: a city's travel lines, the other kinds of places, and a detail page without a location. */
public class DestinationOtherTest extends AppTestCase {

    /**
     * The adapter is held as a raw generic type, so the cast in the next line is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<String> texts(RecyclerView rv, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type, so this works even when the
            // RecyclerView has not been measured and has no attached children; the cost is one
            // inflation per row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void travelLinesAreTheChosenCitys() {
        // The city id goes in as the string "2" under "destcityId", together with the city's
        // display name.
        Intent intent = new Intent(context(), TravelLineListActivity.class)
                .putExtra("destcityId", "2").putExtra("cityName", "西安");
        TravelLineListActivity lines = Robolectric.buildActivity(TravelLineListActivity.class, intent).setup().get();
        RecyclerView rv = lines.findViewById(R.id.rv_travel_list);
        waitFor("the lines of 西安", () -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("西安兵马俑两日游"), texts(rv, R.id.tv_title));
        // The price shows in decimal form as "299.0", not in the "¥299" form that the travel-mode
        // list uses.
        assertEquals(Arrays.asList("299.0"), texts(rv, R.id.tv_price));
    }

    @Test
    public void eachKindOfPlaceShowsItsOwnDetail() {
        // The combined location string lists longitude before latitude, matching the separate
        // "Lat" and "Lon" keys set below.
        PrefsUtil.putString(context(), "service_location", "116.3972,39.9163");
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
        // Each screen's id extra key is taken from that activity's own constant, because the four
        // screens name it differently (EXTRA_ID, extraId).
        Activity hotel = Robolectric.buildActivity(HotelActivity.class,
                new Intent(context(), HotelActivity.class).putExtra(HotelActivity.EXTRA_ID, "2")).setup().get();
        Activity shop = Robolectric.buildActivity(ShoppingActivity.class,
                new Intent(context(), ShoppingActivity.class).putExtra(ShoppingActivity.EXTRA_ID, "3")).setup().get();
        Activity traffic = Robolectric.buildActivity(TrafficActivity.class,
                new Intent(context(), TrafficActivity.class).putExtra(TrafficActivity.extraId, "1")).setup().get();
        Activity fun = Robolectric.buildActivity(AmusementActivity.class,
                new Intent(context(), AmusementActivity.class).putExtra(AmusementActivity.extraId, "3")).setup().get();
        // All four activities are set up before any waiting starts; contains lets the title carry
        // text around the place name.
        waitFor("the hotel", () -> text(hotel, R.id.tv_sight_name).contains("王府井大酒店"));
        waitFor("the shop", () -> text(shop, R.id.tv_sight_name).contains("潘家园市场"));
        waitFor("the station", () -> text(traffic, R.id.tv_sight_name).contains("北京南站"));
        waitFor("the amusement", () -> text(fun, R.id.tv_sight_name).contains("798艺术区"));
    }

    @Test
    public void aDetailWithoutALocationSaysSo() {
        // An empty stored location is the case under test.
        PrefsUtil.putString(context(), "service_location", "");
        Robolectric.buildActivity(SightsActivity.class,
                new Intent(context(), SightsActivity.class).putExtra(SightsActivity.ID_KEY, "1")).setup();
        // The toast is read right after setup with no waiting, so it must be shown during the
        // activity's creation steps.
        assertEquals(context().getString(R.string.no_location_access), ShadowToast.getTextOfLatestToast());
    }
}
