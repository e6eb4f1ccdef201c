package com.melnorio.travel.mall.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.userinfo.SettingsActivity;

import org.junit.Test;

/** The mall's "me" tab: its settings entry opens the app's settings screen. */
public class MallMeSettingsTest extends ScreenTestCase {

    @Test
    public void settingsEntryOpensTheSettingsScreen() throws Exception {
        TestLogin.loginAs(server, context(), "13800138046");
        MallMainActivity mall = start(MallMainActivity.class);
        ((TabLayout) mall.findViewById(com.melnorio.mall.R.id.tabLayout)).getTabAt(2).select();
        while (shadowOf(mall).getNextStartedActivity() != null) {
            // drops what the mall opened before
        }
        TestLogin.click(mall, com.melnorio.mall.R.id.tv_mefargment_settings);
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // the manifest lists it, so the system can start it
        assertEquals(SettingsActivity.class.getName(),
                context().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        start(SettingsActivity.class, next);
    }

    /** Leaving the mall while the "me" tab loads the profile: its late answer must not reach the unbound views. */
    @Test
    public void leavingWhileTheProfileLoadsIsQuiet() throws Exception {
        TestLogin.loginAs(server, context(), "13800138046");
        org.robolectric.android.controller.ActivityController<MallMainActivity> mall =
                startController(MallMainActivity.class, new Intent(context(), MallMainActivity.class));
        waitFor("the me tab", () -> mall.get().findViewById(com.melnorio.mall.R.id.tv_mefargment_settings) != null);
        mall.pause().resume(); // back on the mall, the tab asks again
        Thread.sleep(1000); // the answer waits on the main looper
        mall.pause().stop().destroy();
        idleFailingOnUncaught();
    }
}
