/*
 * Drives the point-of-interest screens through Robolectric against the server data set up by
 * AppTestCase. The sight test goes from the loaded detail to three exits, each read from the
 * activity's started-intent queue: the call dialog and then the dialer, the image list and then
 * the large image, and navigation to the sight's coordinates. The @Before method first stores a
 * service location and enables GPS, so that the navigation screen has a starting point. Two
 * shorter tests check that navigation closes when it has no start point, and that a restaurant's
 * detail loads.
 */
package com.melnorio.travel.ui.activity.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: a point of interest's detail page shows the server's data, its images open in a list and
 * then large, the phone number can be called, and "go there" opens navigation to it.
 */
public class PoiDetailTest extends AppTestCase {

    /**
     * Runs before each test, so every screen here starts with a stored position, granted
     * fine-location permission and GPS enabled.
     */
    @Before
    public void locatedWithGps() {
        // The stored value is longitude first, then latitude, separated by a comma.
        PrefsUtil.putString(context(), "service_location", "116.3972,39.9163");
        Application app = (Application) context();
        // Without this grant, a location-based screen would behave as if the user had refused
        // location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled through the LocationManager shadow as well, because a granted permission
        // does not enable any provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Reads a TextView's current text as a String. It throws ClassCastException if the id is not a
     * TextView, and NullPointerException if the id is missing from the layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a phone-sized screen and taps its row. */
    private static void tapRow(RecyclerView rv, int row) {
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt(row) would return null and the tap would fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The row index counts only children that are laid out. The 1080x1920 size must be tall
        // enough for the wanted row to be created.
        rv.getChildAt(row).performClick();
    }

    @Test
    public void sightDetailShowsItsDataImagesPhoneAndNavigation() {
        Intent open = new Intent(context(), SightsActivity.class).putExtra(SightsActivity.ID_KEY, "1");
        SightsActivity sight = Robolectric.buildActivity(SightsActivity.class, open).setup().get();
        // The name is filled in only after the detail arrives, so the test waits on its prefix
        // before asserting the full text, which ends in the image count in brackets.
        waitFor("the sight", () -> text(sight, R.id.tv_sight_name).startsWith("故宫博物院"));
        assertEquals("故宫博物院(2)", text(sight, R.id.tv_sight_name));
        assertEquals("北京市东城区景山前街4号", text(sight, R.id.tv_sight_location));
        // The image count shown is 2, which matches the two rows the image list shows later.
        assertEquals("2", text(sight, R.id.tv_sight_img_count));
        // what follows the nearby list: the nearby places shown, then the guide's spots
        assertEquals(View.VISIBLE, sight.findViewById(R.id.ll_nearbyfoods).getVisibility());
        // The guide's spots list holds two entries. Its adapter is read directly, so no layout is
        // needed.
        assertEquals(2, ((RecyclerView) sight.findViewById(R.id.rv_sightspot)).getAdapter().getItemCount());

        // the phone number: a dialog, then the dialer
        sight.findViewById(R.id.tv_sight_phone).performClick();
        // The phone tap shows a confirmation dialog rather than dialling straight away. The latest
        // dialog is taken to be that confirmation.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, call.isShowing());
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run for 100 ms before the dialer intent is read, so that work
        // posted after the button click has run.
        idleFor(100);
        // getNextStartedActivity removes the intent from the queue, so each later read returns the
        // next screen started.
        Intent dial = shadowOf(sight).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());

        // the images: all of them, then the tapped one large
        sight.findViewById(R.id.iv_banner).performClick();
        // The banner tap starts the image list. That intent is fed into a new ImageListActivity,
        // because Robolectric does not start it by itself.
        Intent list = shadowOf(sight).getNextStartedActivity();
        ImageListActivity images = Robolectric.buildActivity(ImageListActivity.class, list).setup().get();
        RecyclerView rv = images.findViewById(R.id.rv_image_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Taps the second image (index 1), so the large-image screen's title reads 2/2: position 2
        // of 2 images.
        tapRow(rv, 1);
        Intent big = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageBigActivity.class.getName(), big.getComponent().getClassName());
        ImageBigActivity large = Robolectric.buildActivity(ImageBigActivity.class, big).setup().get();
        assertEquals("2/2", text(large, R.id.tv_title));

        // navigation from here to the sight: the walk planned, its length and time shown
        sight.findViewById(R.id.tv_goto).performClick();
        Intent navi = shadowOf(sight).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        LatLng end = navi.getParcelableExtra("endPoint");
        assertNotNull(navi.getParcelableExtra("startPoint"));
        // The end point is compared with a tolerance of 1e-4 degrees, the same as the four
        // decimals given.
        assertEquals(39.9713, end.latitude, 1e-4);
        assertEquals(116.5072, end.longitude, 1e-4);
        NaviActivity naviActivity = Robolectric.buildActivity(NaviActivity.class, navi).setup().get();
        // The description holds the remaining distance (11.2 km) and time (2 h 30 min). It appears
        // only once the route answer arrives.
        waitFor("the route answer", () -> text(naviActivity, R.id.tv_desc).equals("剩余11.2公里  约2小时30分钟"));
        assertEquals(false, naviActivity.isFinishing());
    }

    @Test
    public void navigationWithoutAStartPointCloses() {
        // Only an endPoint extra is given, so the screen has no startPoint. It shows the error
        // toast and finishes during setup.
        Intent navi = new Intent(context(), NaviActivity.class).putExtra("endPoint", new LatLng(39.9, 116.4));
        NaviActivity activity = Robolectric.buildActivity(NaviActivity.class, navi).setup().get();
        assertEquals("获取不到起点或终点位置，无法导航", ShadowToast.getTextOfLatestToast());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void foodDetailShowsTheRestaurant() {
        // The extra key is FoodActivity.idExtra, not SightsActivity.ID_KEY. The value "2" is the
        // restaurant's id.
        Intent open = new Intent(context(), FoodActivity.class).putExtra(FoodActivity.idExtra, "2");
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class, open).setup().get();
        waitFor("the restaurant", () -> text(food, R.id.tv_sight_name).contains("东来顺涮肉"));
    }
}
