/*
 * Builds screens with start from ScreenTestCase and reaches the test server through
 * TestLogin.call; resetUpdate puts the update record back to version code 1, not forced, after
 * each test. One test accepts a forced update whose download URL is on the test server, with
 * storage permission granted, package installs allowed and external storage mounted, then checks
 * the install intent and the saved file. Another opens the user protocol from LoginActivity in
 * WebViewActivity. The last taps About's title eleven times under a Chinese locale, turns the
 * resulting process exit into a SecurityException, and checks that the restarted main screen is in
 * English.
 */
package com.melnorio.travel.ui.activity.common;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.ui.activity.userinfo.AboutUsActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.security.Permission;
import java.util.Locale;

import okhttp3.FormBody;

/** The forced update's download and install; the login screen's user protocol; About's switch to English. */
public class StartMoreTest extends ScreenTestCase {

    @Before
    public void clearPrefs() {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
    }

    @After
    public void resetUpdate() throws Exception {
        setUpdate("1", "false", "https://dl.example/app.apk");
    }

    private static void setUpdate(String versionCode, String force, String url) throws Exception {
        // Sends the same PUT as StartActivityTest's setUpdate, plus a downloadUrl field.
        TestLogin.call(server, "PUT", "stub/object/update", new FormBody.Builder().add("versionCode", versionCode)
                .add("forceUpdate", force).add("downloadUrl", url).build(), null);
    }

    @Test
    public void acceptedForcedUpdateDownloadsAndInstallsTheApk() throws Exception {
        // The download URL is a path on the test server, so whatever non-empty body it serves
        // becomes the file checked at the end.
        setUpdate("2", "true", server.getUrl() + "stub/sms?mobile=1");
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        Application app = (Application) context().getApplicationContext();
        // Grants the permission, allows install requests and mounts external storage, so none of
        // these checks stops the download or the install.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StartActivity start = start(StartActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Polls in 200 ms steps; peek leaves the intent queued for the take that follows.
        waitFor("the installer", () -> {
            idleFor(200);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over as a content URI under the app's provider authority, not as a
        // file path.
        assertEquals("content://com.melnorio.travel.provider/external/wdltldy.apk", install.getData().toString());
        // The file must exist and hold data, since length() is 0 for a missing file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "wdltldy.apk").length() > 0);
    }

    @Test
    public void userProtocolOpensInTheWebScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_tips);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is the web host followed by AppConfig's protocol path.
        assertEquals("http://m.travel-app.example" + AppConfig.WEB_USER_PROTOCOL, web.getStringExtra("url"));
        WebViewActivity screen = start(WebViewActivity.class, web);
        // The web screen's title must equal the login screen's reminder-title string.
        assertEquals(login.getString(R.string.login_user_reminder_title),
                ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The app ends its process after the switch: the test keeps its own by refusing the exit. */
    private static final class NoExit extends SecurityManager {
        /**
         * Both checkPermission overloads allow everything, so installing this manager and later
         * setting it back to null are not refused.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here turns System.exit into a SecurityException raised from inside the
            // click below.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    @SuppressWarnings("removal")
    public void elevenTapsOnTheAboutTitleRestartInEnglish() {
        AboutUsActivity about = start(AboutUsActivity.class);
        // Confirms the zh-rCN qualifier is in effect before any tap.
        assertEquals("zh", about.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Ten taps start nothing; the eleventh, below, is the one that switches the language.
        for (int i = 0; i < 10; i++) {
            click(about, R.id.tv_title);
        }
        assertEquals(null, shadowOf(about).peekNextStartedActivity());
        // Runs pending work between the tenth and the eleventh tap.
        idleFor(10);
        // The manager is installed only around the eleventh tap and removed in finally, so code
        // after it runs without it.
        System.setSecurityManager(new NoExit());
        boolean exited = false;
        try {
            // The exit happens inside this call, so the catch below receives it.
            about.findViewById(R.id.tv_title).performClick();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        // multiLanguage holds the chosen language code.
        assertEquals("en", PrefsUtil.getString(context(), "multiLanguage", ""));
        // The main screen's intent was queued before the exit was attempted.
        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(BottomNaviActivity.class.getName(), home.getComponent().getClassName());
        BottomNaviActivity main = start(BottomNaviActivity.class, home);
        assertEquals(Locale.ENGLISH.getLanguage(),
                main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The home tab's label is read from the news_title text in the tab's custom view.
        assertEquals("Home", ((android.widget.TextView) tabs.getTabAt(0).getCustomView()
                .findViewById(R.id.news_title)).getText().toString());
    }
}
