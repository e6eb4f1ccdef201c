/*
 * Tests where StartActivity leads, against the test server's update record. setUpdate changes that
 * record with an HTTP PUT, and resetUpdate puts it back to version code 1, not forced, after each
 * test. nextScreen moves time forward in 500 ms steps until the start screen has started another
 * activity, then takes that intent. The tests cover a first run through GuideActivity to
 * BottomNaviActivity, a later run straight to the main screen, and the forced and optional update
 * dialogs.
 */
package com.melnorio.travel.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The start: update check, the two-second wait, the intro on the first run, the main screen later. */
public class StartActivityTest extends AppTestCase {

    @Before
    public void clearPrefs() {
        // Unlike the other screens' tests, isFirstKey is not set here, so each test is a first run
        // unless it stores false itself.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
    }

    @After
    public void resetUpdate() throws Exception {
        // @After runs even when a test fails, so a raised version code does not carry into later
        // tests.
        setUpdate("1", "false");
    }

    private static void setUpdate(String versionCode, String force) throws Exception {
        Request put = new Request.Builder().url(server.getUrl() + "stub/object/update")
                .put(new FormBody.Builder().add("versionCode", versionCode).add("forceUpdate", force).build()).build();
        try (Response r = new OkHttpClient().newCall(put).execute()) {
            // A failed PUT fails the test at once, before any screen is built.
            assertTrue(r.isSuccessful());
        }
    }

    /** Lets the update check answer and the start screen's wait pass; returns the screen it opened. */
    private static Intent nextScreen(StartActivity start) {
        // Each check first calls idleFor(500), so the polling itself lets the start screen's delay
        // run out.
        waitFor("the start screen to open the next screen", () -> {
            idleFor(500);
            // peek leaves the intent queued for the getNextStartedActivity call that follows.
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsIntroThenMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextScreen(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The start screen finishes itself after handing on.
        assertTrue(start.isFinishing());
        // The default passed is true, so reading false shows the flag was written.
        assertFalse(PrefsUtil.getBoolean(context(), StartActivity.isFirstKey, true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager keeps only some pages as child views, so the last child is a fallback and the
        // loop then picks whichever child's enter button is visible.
        pager.setCurrentItem(3);
        View into = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_guide_into);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(R.id.tv_guide_into);
            if (v.getVisibility() == View.VISIBLE) {
                into = v;
            }
        }
        assertEquals(View.VISIBLE, into.getVisibility());
        into.performClick();
        assertEquals(BottomNaviActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunOpensMainScreenDirectly() {
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(BottomNaviActivity.class.getName(), nextScreen(start).getComponent().getClassName());
        // With no update pending, versionName and forcedUpdate are still stored; the true default
        // makes the false check meaningful.
        assertEquals("1.0", PrefsUtil.getString(context(), "versionName", ""));
        assertFalse(PrefsUtil.getBoolean(context(), "forcedUpdate", true));
    }

    @Test
    public void forcedUpdateShowsUpdateDialogWithoutLater() throws Exception {
        // Version code 2, above the one resetUpdate restores, with force set to true.
        setUpdate("2", "true");
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        View later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Passes whether the dialog has no negative button or a hidden one.
        assertTrue(later == null || later.getVisibility() != View.VISIBLE);
        // The default passed is false, so reading true shows the flag was stored.
        assertTrue(PrefsUtil.getBoolean(context(), "forcedUpdate", false));
        // a forced update keeps the user on the start screen
        idleFor(3000);
        // Three seconds is longer than the start screen's wait, yet nothing has been started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheAppGoesOn() throws Exception {
        setUpdate("2", "false");
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Putting the update off lets the start flow continue to the main screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(BottomNaviActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }
}
