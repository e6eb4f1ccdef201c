/*
 * Tests the profile's extra fields on SetInfoActivity through ScreenTestCase's start. The avatar
 * test follows the camera intent, writes the crop output file itself, and checks that the server's
 * avatar changed and an image is shown. The wheel tests pick values in a popup and confirm through
 * one helper that waits for the success toast and the shown value, then check the server record.
 * The region and education tests reopen the screen to check stored values; for the region, the
 * wheels must also open on the stored choice.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job 29, more: avatar (camera and crop), birthday, region, career and education are stored and shown. */
public class ProfileMoreTest extends ScreenTestCase {
    /**
     * Reassigned when a test starts a new visit, so shown() always reads the latest screen.
     */
    private SetInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13912345002");
        screen = start(SetInfoActivity.class);
        // The nickname appearing marks the end of the profile load, so tests start from a filled
        // screen.
        waitFor("the profile", () -> "用户5002".equals(shown(R.id.tv_nickname)));
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JsonObject user() throws Exception {
        // Reads the user record by the userid the login stored.
        return TestLogin.call(server, "GET", "api/users/" + PrefsUtil.getString(context(), "userid", ""), null, null);
    }

    private static View wheel(int id) {
        // Wheels live in the latest popup window; asserting it is showing makes a stale, closed
        // popup fail here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** Confirms the open wheel and waits until the server's answer is shown again. */
    private void confirm(int shownId, String value) {
        // Confirming sends the value to the server; the toast marks its reply, and the second wait
        // requires the screen to show the value afterwards.
        click(wheel(R.id.tv_wheel_confirm));
        waitFor("修改成功", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("shown " + value, () -> value.equals(shown(shownId)));
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // Captured first so the test can prove the upload replaced it.
        String before = user().get("avatar").getAsString();
        // Granted up front so tapping take-photo goes straight to the camera intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(screen, R.id.rl_setinfo_portrait);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_take_photo_list).getVisibility());
        click(screen, R.id.tv_take_photo);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera result carries no data; the app then starts the crop intent, which names the
        // output file.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop screen writes its picture where the app asked it to
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", cropped);

        // Delivering the crop result triggers the upload of the file just written.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor("uploaded", () -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, user().get("avatar").getAsString());
        assertTrue(((ImageView) screen.findViewById(R.id.iv_setinfo_portrait)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void birthdayPickedOnTheWheels() throws Exception {
        click(screen, R.id.ll_setinfo_birthday);
        ((MyWheelView) wheel(R.id.year_wheel)).setCurrentItem(1990 - 1930);
        ((MyWheelView) wheel(R.id.month_wheel)).setCurrentItem(4);
        ((MyWheelView) wheel(R.id.day_wheel)).setCurrentItem(8);
        confirm(R.id.tv_setinfo_birthday, "1990-05-09");
        assertEquals("1990-05-09", user().get("birthday").getAsString());
    }

    @Test
    public void regionPickedOnTheWheelsComesBackSelected() throws Exception {
        // The region wheels are filled from area data cached in the files dir under address, so
        // the wait holds until that file has content.
        waitFor("areas cached", () -> new File(context().getFilesDir(), "address").length() > 0);
        click(screen, R.id.ll_setinfo_address);
        ((MyWheelView) wheel(R.id.province_wheel)).setCurrentItem(1);
        ((MyWheelView) wheel(R.id.city_wheel)).setCurrentItem(1);
        confirm(R.id.tv_setinfo_address, "河南省洛阳市");
        assertEquals("河南省洛阳市", user().get("address").getAsString());
        assertEquals(410300, user().get("areaCode").getAsInt());

        // a new visit (areas from the cache) shows the stored region and opens the wheels on it
        screen = start(SetInfoActivity.class);
        waitFor("stored region", () -> "河南省洛阳市".equals(shown(R.id.tv_setinfo_address)));
        click(screen, R.id.ll_setinfo_address);
        assertEquals(1, ((MyWheelView) wheel(R.id.province_wheel)).getCurrentItem());
        assertEquals(1, ((MyWheelView) wheel(R.id.city_wheel)).getCurrentItem());
    }

    @Test
    public void careerAndEducationPickedOnTheWheel() throws Exception {
        click(screen, R.id.ll_setinfo_profession);
        ((MyWheelView) wheel(R.id.wheel_one)).setCurrentItem(1);
        confirm(R.id.tv_setinfo_profession, "工程师");
        assertEquals("工程师", user().get("careerName").getAsString());

        click(screen, R.id.ll_setinfo_education);
        ((MyWheelView) wheel(R.id.wheel_one)).setCurrentItem(2);
        confirm(R.id.tv_setinfo_education, "本科");
        // a new visit shows the stored education
        screen = start(SetInfoActivity.class);
        waitFor("stored education", () -> "本科".equals(shown(R.id.tv_setinfo_education)));
    }
}
