/*
 * Runs one ordered walk through SettingsActivity: the cache size and clearing, the update check,
 * the About screen, and then logout, after which a fresh SettingsActivity is opened. Logout comes
 * last because it finishes the settings activity and clears the session that every earlier step
 * runs under. setUp clears the preferences and toasts, then signs in.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/** Settings: clear the cache, check for an update, About, log out. */
public class SettingsTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    private static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearsTheCacheChecksForUpdateAndLogsOut() throws Exception {
        File cached = new File(context().getCacheDir(), "images.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 3 × 1024 × 1024 = 3,145,728 bytes, which is shown as "3.00MB": the size is
            // divided by 1024 twice and given two decimals. After clearing, the label reads "0MB"
            // with no decimals.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_settings_clean);
        assertEquals("3.00MB", size.getText().toString());
        click(settings, R.id.ll_settings_clean);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0MB", size.getText().toString());
        // A second clear with nothing left gives 暂无缓存 instead of 清除成功.
        click(settings, R.id.ll_settings_clean);
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());

        click(settings, R.id.ll_new_version);
        // Waited for, because the answer to the update check is not immediate.
        toastIs("已是最新版本");

        click(settings, R.id.tv_settings_aboutus);
        // Robolectric only records the started intent, so the test builds AboutUsActivity itself
        // from that intent.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutUs.findViewById(R.id.tv_title)).getText().toString());
        click(aboutUs, R.id.ll_back);
        assertTrue(aboutUs.isFinishing());
        assertEquals("zh", PrefsUtil.getString(context(), "multiLanguage", ""));

        AtomicBoolean loggedOut = new AtomicBoolean();
        // Subscribes before the logout click, so the LogoutEvent published during logout is
        // captured.
        RxBus.getDefault().toObservable(LogoutEvent.class).subscribe(e -> loggedOut.set(true));
        View exit = settings.findViewById(R.id.tv_settings_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the logout through the dialog's positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by logout run before its effects are checked.
        idleFor(10);
        assertTrue(settings.isFinishing());
        // With "x" as the default, a removed token key would fail this check; only a stored empty
        // value passes.
        assertEquals("", PrefsUtil.getString(context(), "EXPIRES_IN_USER", "x"));
        assertTrue(loggedOut.get());

        // logged out, the settings hide the exit and ask to log in for the fingerprint
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no session left, the fresh settings screen hides the exit row.
        assertEquals(View.GONE, again.findViewById(R.id.tv_settings_exit).getVisibility());
        // The gesture row refuses without a login and shows a toast instead.
        click(again, R.id.ll_new_gesture);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
