/*
 * Covers third-party sign-in. The first test only presses the QQ, WeChat and Weibo buttons on
 * LoginActivity, and each answers with a not-installed toast while the screen stays open. The
 * second test checks on the server that an unbound QQ uid is refused, binds that uid to a phone
 * through ThirdLoginPhone with an SMS code, and confirms the uid now signs in by itself. It then
 * lists, fails to add and removes linked accounts in SettingsThirdCount. setUp does not sign in,
 * so the session used by the later steps comes from the bind.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.AuthLoginInfoVO;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.common.ThirdLoginPhone;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Third-party accounts: the sign-in stand-in answers "app not installed"; a new account binds a
 * phone in ThirdLoginPhone and is signed in; the linked accounts are listed and removed.
 */
public class ThirdAccountTest extends AppTestCase {

    @Before
    public void clearPrefs() {
        // Nothing is stored, so the test starts signed out and the bind step creates the session.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
    }

    private static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInStandInSaysNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_qq);
        toastIs("尚未安装QQ");
        click(login, R.id.btn_login_wxchat);
        toastIs("尚未安装微信");
        click(login, R.id.btn_login_sina);
        toastIs("尚未安装微博");
        assertFalse(login.isFinishing());
    }

    @Test
    public void newAccountBindsAPhoneThenIsListedAndRemoved() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-openid-77");
        profile.put("name", "QQ游客");
        // The uid and source given here must match those posted to api/users/auth/login below. The
        // name becomes the label shown for the linked QQ account.
        AuthLoginInfoVO auth = new AuthLoginInfoVO(profile);
        auth.setSource("qq");
        // what LoginActivity asks first: this account is bound to nobody yet
        try {
            TestLogin.call(server, "POST", "api/users/auth/login",
                    new FormBody.Builder().add("uid", "qq-openid-77").add("source", "qq").build(), null);
            // This AssertionError would also be caught below, but its message lacks 请先绑定用户, so the
            // assertTrue fails and a wrongful sign-in is still reported.
            throw new AssertionError("an unbound account signed in");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("请先绑定用户"));
        }

        // The activity reads the third-party profile from this extra key.
        Intent intent = new Intent(context(), ThirdLoginPhone.class).putExtra("ThirdLoginPhoneUserInfo", auth);
        ThirdLoginPhone bind = Robolectric.buildActivity(ThirdLoginPhone.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_user_name)).setText("13912340077");
        click(bind, R.id.tv_code);
        toastIs("验证码已发送");
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastCode("13912340077"));
        click(bind, R.id.btn_login);
        // The bind screen closes only after a successful bind.
        waitFor("the bind screen to close", bind::isFinishing);
        assertEquals("13912340077", PrefsUtil.getString(context(), "userphone", ""));
        // A non-empty token shows that the bind also signed the user in.
        assertFalse(PrefsUtil.getString(context(), "EXPIRES_IN_USER", "").isEmpty());
        // the account now signs in by itself
        assertEquals("13912340077", TestLogin.call(server, "POST", "api/users/auth/login",
                new FormBody.Builder().add("uid", "qq-openid-77").add("source", "qq").build(), null)
                .getAsJsonObject("user").get("mobile").getAsString());

        SettingsThirdCount accounts = Robolectric.buildActivity(SettingsThirdCount.class).setup().get();
        CheckBox qq = accounts.findViewById(R.id.cb_qq_status);
        // The linked accounts come from the server, so the test waits for the QQ box.
        waitFor("the linked QQ account", qq::isChecked);
        assertEquals("QQ游客", ((TextView) accounts.findViewById(R.id.tv_qq_name)).getText().toString());
        CheckBox weixin = accounts.findViewById(R.id.cb_weixin_status);
        assertFalse(weixin.isChecked());
        // linking WeChat goes through the sign-in stand-in
        click(weixin);
        toastIs("尚未安装微信");
        // nothing was linked: the box is unchecked again
        assertFalse(weixin.isChecked());

        // A checked box asks for confirmation before unlinking.
        click(qq);
        assertEquals("解除QQ绑定后，将无法使用QQ登录，确定解除吗？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        toastIs("解绑成功");
        // After unlinking, the name label falls back to plain "QQ".
        waitFor("the list without QQ", () -> !qq.isChecked()
                && "QQ".equals(((TextView) accounts.findViewById(R.id.tv_qq_name)).getText().toString()));
        // The server's list of linked accounts is now empty.
        assertEquals(0, TestLogin.call(server, "GET", "api/users/auth", null, null).getAsJsonArray("content").size());
    }
}
