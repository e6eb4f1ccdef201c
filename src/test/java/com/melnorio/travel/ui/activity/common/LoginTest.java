/*
 * Runs LoginActivity in Robolectric against the test server. A test types a phone number, clicks
 * the send-code view, reads the generated code back with server.lastCode and types it in. Before
 * each test, clearPrefs empties the shared preferences and resets ShadowToast, so no earlier user
 * or toast carries over. toastIs polls until the latest toast has the given text, and click comes
 * from TestLogin.
 */
package com.melnorio.travel.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;

/** Log in by phone and SMS code: the code the server "sends" logs in; the checks before sending. */
public class LoginTest extends AppTestCase {

    @Before
    public void clearPrefs() {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
    }

    private static void toastIs(String text) {
        // Polls because some toasts appear only after the server replies; the toasts for the
        // checks in phoneAndCodeAreChecked are read directly.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithTheSentCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13912345678");
        click(login, R.id.tv_code);
        toastIs("验证码已发送");
        // Reading the code from the server shows the request reached it, not just that the toast
        // appeared.
        String code = server.lastCode("13912345678");
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login, R.id.btn_login);
        // isFinishing becomes true once the screen finishes itself after a successful login.
        waitFor("the login screen to close", login::isFinishing);

        assertFalse(PrefsUtil.getString(context(), "userid", "").isEmpty());
        assertEquals("13912345678", PrefsUtil.getString(context(), "userphone", ""));
        // The nickname is 用户 followed by the last four digits of the number: 13912345678 gives
        // 用户5678.
        assertEquals("用户5678", PrefsUtil.getString(context(), "nickname", ""));
        assertFalse(PrefsUtil.getString(context(), "EXPIRES_IN_USER", "").isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13912340000");
        click(login, R.id.tv_code);
        toastIs("验证码已发送");
        // Picks a code that cannot match: 000000, unless the server happened to send 000000, in
        // which case 111111.
        String wrong = "000000".equals(server.lastCode("13912340000")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        click(login, R.id.btn_login);
        toastIs("验证码错误");
        // After the refusal the screen stays open and no user id is stored.
        assertFalse(login.isFinishing());
        assertTrue(PrefsUtil.getString(context(), "userid", "").isEmpty());
    }

    @Test
    public void phoneAndCodeAreChecked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, asking for a code is refused.
        click(login, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_user_name)).setText("1391234");
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13912345678");
        // A valid number with an empty code field is refused at login.
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
