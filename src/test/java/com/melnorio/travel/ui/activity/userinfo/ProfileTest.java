/*
 * Drives SetInfoActivity under Robolectric against the test server that AppTestCase provides, and
 * checks each edit in three places: the toast, the user record read back from the server, and a
 * fresh visit to the screen. The nickname and e-mail edits go through a text dialog, and the sex
 * edit goes through a wheel popup. setUp signs in as a fixed number before each test. The helpers
 * shown and edit read the screen field, so the test must assign it before calling them.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile: nickname, e-mail and sex are sent, stored and shown again; the nickname rule. */
public class ProfileTest extends AppTestCase {
    /**
     * Reassigned for the second visit, so later calls to shown read the new activity.
     */
    private SetInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        // Clears stored preferences before login, so no user id or token from an earlier test
        // remains; user() reads the "userid" written by this login.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        // Resets the toast history, so getTextOfLatestToast only sees toasts from this test.
        ShadowToast.reset();
        // The default nickname expected below, 用户5001, ends in the same four digits as this
        // number.
        TestLogin.loginAs(server, context(), "13912345001");
    }

    /**
     * Waits instead of asserting at once, because success toasts follow a server reply. Validation
     * toasts are asserted straight after the click.
     */
    private static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Relies on the row click opening its dialog synchronously; otherwise getLatestDialog would
     * return an older dialog.
     */
    private void edit(int row, String text) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_popup_content)).setText(text);
        click(dialog.findViewById(R.id.tv_popup_notarize));
    }

    private JsonObject user() throws Exception {
        // Reads the user record from the server, so the asserts check what was stored rather than
        // what the screen shows.
        return TestLogin.call(server, "GET", "api/users/" + PrefsUtil.getString(context(), "userid", ""), null, null);
    }

    @Test
    public void editsAreSentAndShownAgain() throws Exception {
        screen = Robolectric.buildActivity(SetInfoActivity.class).setup().get();
        // The profile is fetched from the server, so the test waits until the nickname appears.
        waitFor("the profile", () -> "用户5001".equals(shown(R.id.tv_nickname)));

        // "ab" has 2 characters, below the 4 to 16 rule. The dialog stays open, so the next
        // attempts reuse getLatestDialog.
        edit(R.id.ll_nickname, "ab");
        assertEquals("昵称长度4-16个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_popup_content)).setText("旅行123");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_notarize));
        // Digits are refused even though the length passes.
        assertEquals("昵称仅支持中英文", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_popup_content)).setText("一二三四五六七八九");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_notarize));
        // Nine Chinese characters fail the 4 to 16 rule and five pass, which fits each Chinese
        // character counting as two: 18 is over 16, 10 is within it.
        assertEquals("昵称长度4-16个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_popup_content)).setText("小小旅行家");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_notarize));
        toastIs("修改成功");
        assertEquals("小小旅行家", user().get("nickname").getAsString());

        edit(R.id.ll_setinfo_email, "not-a-mail");
        assertEquals("邮箱格式输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ev_popup_content)).setText("traveller@example.com");
        // Ensures the wait below can only be met by a toast raised by this click.
        ShadowToast.reset();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_notarize));
        toastIs("修改成功");
        assertEquals("traveller@example.com", user().get("email").getAsString());

        click(screen, R.id.ll_setinfo_sex);
        // The sex picker is a PopupWindow, not a Dialog, so it is taken from the application's
        // shadow.
        PopupWindow wheel = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((MyWheelView) wheel.getContentView().findViewById(R.id.wheel_one)).setCurrentItem(1);
        // Needed here: the latest toast is still the e-mail's 修改成功, which would satisfy the wait
        // at once.
        ShadowToast.reset();
        click(wheel.getContentView().findViewById(R.id.tv_wheel_confirm));
        toastIs("修改成功");
        assertEquals("女", user().get("genderName").getAsString());

        // a new visit shows what the server holds
        screen = Robolectric.buildActivity(SetInfoActivity.class).setup().get();
        waitFor("the stored profile", () -> "小小旅行家".equals(shown(R.id.tv_nickname)));
        assertEquals("traveller@example.com", shown(R.id.tv_setinfo_email));
        assertEquals("女", shown(R.id.tv_setinfo_sex));
    }
}
