/*
 * Runs the driving-licence screen end to end against the test server. The first test signs a user
 * in and opens the screen with the extras a verified user brings. It checks the validation toasts
 * in order (date, then photo) and feeds a photo through the activity's result method. It then
 * waits for the upload to open the success screen, reads the stored licence back from the server,
 * and checks that a second visit redirects straight to success. The second test shows that a wrong
 * licence number is rejected before the date is checked, and that correcting it moves validation
 * on to the date rule.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** Adding a driving licence: date and photo are required; the upload leads to the success screen. */
public class DrivingLicenceTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        // Clearing the app's preferences and the toast record keeps a session or a toast left by
        // an earlier test from satisfying this test's checks.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
    }

    @Test
    public void uploadsTheLicence() throws Exception {
        // loginAs returns the server's user object, and its id becomes the userId extra the screen
        // reads.
        JsonObject user = TestLogin.loginAs(server, context(), "13912345030");
        int userId = user.get("id").getAsInt();
        // as SetInfoActivity starts it for a verified user
        Intent start = new Intent(context(), DrivingLicenceActivity.class).putExtra("userId", userId)
                .putExtra("name", "韩梅梅").putExtra("drivingCode", "110105199003078035");
        DrivingLicenceActivity licence = Robolectric.buildActivity(DrivingLicenceActivity.class, start).setup().get();
        // The screen queries the server when it starts and shows loadingLayout until the answer
        // arrives, so touching the form earlier would race that query.
        waitFor("the licence query", () -> licence.findViewById(R.id.loadingLayout).getVisibility() != android.view.View.VISIBLE);
        // The name arrives unmasked in the extras and is shown with its first character replaced
        // by an asterisk, keeping the last two characters.
        assertEquals("*梅梅", ((TextView) licence.findViewById(R.id.tv_name)).getText().toString());

        // With nothing filled in, the date rule fires first, so the photo rule can only be reached
        // once a date is set.
        click(licence, R.id.tv_next);
        assertEquals("驾驶证初次领证时间不能为空", ShadowToast.getTextOfLatestToast());
        click(licence, R.id.ll_date);
        // The date picker is a popup window, found as the application's latest popup; confirming
        // it without turning the wheels accepts their starting date.
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(wheel.getContentView().findViewById(R.id.tv_wheel_confirm));
        click(licence, R.id.tv_next);
        assertEquals("请上传驾驶证正反页图片", ShadowToast.getTextOfLatestToast());

        // A small real PNG in the cache dir is the file handed over as the picked licence photo,
        // so the screen has something it can decode and upload.
        File photo = new File(context().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is called through reflection with setAccessible, with 1000 as request
        // code, RESULT_OK and the photo's file Uri as data, the way a picker result would arrive.
        Method result = DrivingLicenceActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(licence, 1000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The photo is processed asynchronously, so next is clicked on each pass until a started
        // activity is recorded; peek leaves that intent queued for getNextStartedActivity below.
        waitFor("the upload", () -> {
            if (shadowOf(licence).peekNextStartedActivity() == null) {
                click(licence, R.id.tv_next);
            }
            return shadowOf(licence).peekNextStartedActivity() != null;
        });
        Intent done = shadowOf(licence).getNextStartedActivity();
        assertEquals(DrivingLicenceSucceedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Building the success screen from the recorded intent shows that the extras passed along
        // still produce the same masked name.
        DrivingLicenceSucceedActivity succeed = Robolectric.buildActivity(DrivingLicenceSucceedActivity.class, done).setup().get();
        assertEquals("*梅梅", ((TextView) succeed.findViewById(R.id.tv_name)).getText().toString());

        // The stored record is read straight from the server, so the check covers the upload and
        // not just the UI.
        JsonObject stored = TestLogin.call(server, "GET", "api/users/driver/licence/user?userId=" + userId, null, null)
                .getAsJsonObject("driverLicence");
        assertEquals("110105199003078035", stored.get("licenceNo").getAsString());
        // the next visit goes straight to the success screen
        DrivingLicenceActivity again = Robolectric.buildActivity(DrivingLicenceActivity.class, start).setup().get();
        // The same start intent is reused; with a licence already stored, the screen forwards to
        // success without any input.
        waitFor("the redirect", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(DrivingLicenceSucceedActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCorrectedLicenceNumberIsReadAgain() throws Exception {
        JsonObject user = TestLogin.loginAs(server, context(), "13912345032");
        Intent start = new Intent(context(), DrivingLicenceActivity.class).putExtra("userId", user.get("id").getAsInt());
        DrivingLicenceActivity licence = Robolectric.buildActivity(DrivingLicenceActivity.class, start).setup().get();
        waitFor("the licence query", () -> licence.findViewById(R.id.loadingLayout).getVisibility() != android.view.View.VISIBLE);
        ((EditText) licence.findViewById(R.id.et_name)).setText("韩梅梅");
        EditText code = licence.findViewById(R.id.et_drivingcode);
        code.setText("110105199003078036");
        click(licence, R.id.tv_next);
        // The two numbers differ only in the last digit, and only the second passes the screen's
        // number check.
        assertEquals("驾驶证号输入有误", ShadowToast.getTextOfLatestToast());
        code.setText("110105199003078035");
        click(licence, R.id.tv_next);
        assertEquals("驾驶证初次领证时间不能为空", ShadowToast.getTextOfLatestToast());
    }
}
