/*
 * Tests the audio guide screens. Each screen is built with Robolectric.buildActivity, and the next
 * one is started by hand from the intent its tap recorded. Before each test the speech engine is
 * set up and a fixed location is written to prefs. What was read is checked through the prefs keys
 * SightsDetailSightName, SightsDetailInfo and SightsDetailID and the engine's isReadingText. The
 * map tests send fence broadcasts with SightsMapActivity's action and wait for the shown intro.
 */
package com.melnorio.travel.ui.activity.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.serve.SightListActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.voice.XunFeiVoice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 10: the audio guide. From the guide list to a sight, its spots and a spot's page, which reads
 * the spot's text through the speech engine until it completes; on the sight's map, entering a spot's
 * fence reads it, and a spot entered while another is read follows when that one completes.
 */
public class AudioGuideTest extends AppTestCase {

    @Before
    public void speechAndLocation() {
        // BottomNaviActivity sets the engine up when the app starts
        XunFeiVoice.getInstance().init(context());
        // Writes the location as separate Lat and Lon values and as one "lon,lat" string under
        // service_location.
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
        PrefsUtil.putString(context(), "service_location", "116.3972,39.9163");
    }

    /**
     * Lays the list out at 1080×1920 so its first rows have child views. The index is of the
     * laid-out children, which matches the adapter position only while the list is at its top.
     */
    private static void tapRow(RecyclerView rv, int row) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(row).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSpotsPageReadsItsTextUntilTheEngineCompletes() {
        Intent open = new Intent(context(), SightListActivity.class).putExtra("destcityId", "1");
        SightListActivity guides = Robolectric.buildActivity(SightListActivity.class, open).setup().get();
        RecyclerView guideList = guides.findViewById(R.id.rv);
        waitFor("the guided sights", () -> guideList.getAdapter().getItemCount() == 2);
        tapRow(guideList, 0);
        Intent toSight = shadowOf(guides).getNextStartedActivity();
        assertEquals(SightsActivity.class.getName(), toSight.getComponent().getClassName());

        SightsActivity sight = Robolectric.buildActivity(SightsActivity.class, toSight).setup().get();
        waitFor("the sight", () -> text(sight, R.id.tv_sight_name).startsWith("故宫博物院"));
        sight.findViewById(R.id.tv_spotmore).performClick();
        Intent toSpots = shadowOf(sight).getNextStartedActivity();

        SightsListActivity spots = Robolectric.buildActivity(SightsListActivity.class, toSpots).setup().get();
        RecyclerView spotList = spots.findViewById(R.id.rv_travel_list);
        waitFor("the spots", () -> spotList.getAdapter().getItemCount() == 3);
        tapRow(spotList, 1);
        Intent toSpot = shadowOf(spots).getNextStartedActivity();
        assertEquals("乾清宫", toSpot.getStringExtra("name"));

        // Runs only create, start and resume, not setup, which would also run postCreate and make
        // the screen visible.
        SightsDetailActivity spot = Robolectric.buildActivity(SightsDetailActivity.class, toSpot).create().start().resume().get();
        CheckBox play = spot.findViewById(R.id.cb_play);
        // the detail arrives and reading starts at once; the stand-in engine completes on the looper
        waitFor("the spot's reading", () -> "乾清宫".equals(PrefsUtil.getString(context(), "SightsDetailSightName", "")));
        assertEquals("交通便利，适合亲子出游。", PrefsUtil.getString(context(), "SightsDetailInfo", ""));
        assertEquals("2", PrefsUtil.getString(context(), "SightsDetailID", ""));
        // Reading has ended once the play box is unchecked and the engine is no longer reading.
        waitFor("the end of the reading", () -> !play.isChecked() && !XunFeiVoice.getInstance().isReadingText());
    }

    @Test
    public void enteringSpotsOnTheMapReadsThemOneAfterTheOther() {
        Intent open = new Intent(context(), SightsMapActivity.class)
                .putExtra("sightsId", "1").putExtra("areaId", "1").putExtra("title", "故宫博物院");
        SightsMapActivity map = Robolectric.buildActivity(SightsMapActivity.class, open).setup().get();
        LinearLayout lines = map.findViewById(R.id.ll_lines);
        waitFor("the sight's routes", () -> lines.getChildCount() == 3);
        assertEquals("1 中轴线经典路线", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Leaves time after the routes appear before the fence broadcasts are sent.
        idleFor(500);

        // the fence client broadcasts entering the route's first spot, then its second while the first is read
        context().sendBroadcast(fence(1, "0"));
        // Sent before the looper has handled the first, so it arrives while the first spot is
        // read. The map only shows 乾清宫 once that reading completes.
        context().sendBroadcast(fence(1, "1"));
        waitFor("the second spot after the first completes", () -> "乾清宫".equals(text(map, R.id.tv_intro)));
        // On the map, the stored info carries the spot's name before its text.
        assertEquals("乾清宫：交通便利，适合亲子出游。", PrefsUtil.getString(context(), "SightsDetailInfo", ""));
        assertEquals("2", PrefsUtil.getString(context(), "SightsDetailID", ""));
    }

    @Test
    public void withAutoPlayOffEnteringASpotReadsNothing() {
        Intent open = new Intent(context(), SightsMapActivity.class)
                .putExtra("sightsId", "1").putExtra("areaId", "1").putExtra("title", "故宫博物院");
        SightsMapActivity map = Robolectric.buildActivity(SightsMapActivity.class, open).setup().get();
        LinearLayout lines = map.findViewById(R.id.ll_lines);
        waitFor("the sight's routes", () -> lines.getChildCount() == 3);
        idleFor(500);
        CheckBox auto = map.findViewById(R.id.cb_switch);
        // Checked first so that the click toggles it off. The assert confirms auto-play is off.
        auto.setChecked(true);
        auto.performClick();
        assertTrue(!auto.isChecked());
        // Clears the name key, so any reading the broadcast starts would write it and fail the
        // check below.
        PrefsUtil.putString(context(), "SightsDetailSightName", "");
        context().sendBroadcast(fence(1, "0"));
        idleFor(500);
        assertEquals("", PrefsUtil.getString(context(), "SightsDetailSightName", ""));
    }

    /**
     * Builds a fence broadcast with the event code and the spot's customId as extras. The tests
     * use event 1 for entering.
     */
    private static Intent fence(int event, String customId) {
        return new Intent(SightsMapActivity.broadcastAction).putExtra("event", event).putExtra("customId", customId);
    }
}
