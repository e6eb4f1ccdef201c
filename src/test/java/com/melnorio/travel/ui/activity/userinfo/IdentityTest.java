/*
 * Tests real-name verification. The form rejects, one click at a time, a missing name, a missing
 * ID number, a wrong number and a missing photo. A photo is supplied through the album dialog,
 * after which submitting starts ZMFaceActivity with the name and number. That screen, lacking the
 * required app here, shows a download prompt. The callback URI is then resolved to ValidActivity
 * and delivered to the running instance, which switches to the masked, verified view. Finally the
 * server's user record is checked.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Real-name verification: name, ID number and the ID photo are checked, the Zhima certification is
 * asked for (ZMFaceActivity), and its callback marks the user verified.
 */
public class IdentityTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13912345028");
    }

    private static void toastIs(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void verifiesTheUserThroughZhima() throws Exception {
        // The controller is kept so newIntent can later deliver the callback to this same
        // instance.
        ActivityController<ValidActivity> controller = Robolectric.buildActivity(ValidActivity.class).setup();
        ValidActivity valid = controller.get();
        waitFor("the identity to load", () -> valid.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        EditText name = valid.findViewById(R.id.et_name);
        EditText card = valid.findViewById(R.id.et_code);
        assertEquals(View.GONE, valid.findViewById(R.id.rl_success).getVisibility());

        // Each click shows the first rule still failing: name, then ID number, then number format,
        // then photo.
        click(valid, R.id.btn_login);
        assertEquals("请先输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李雷");
        click(valid, R.id.btn_login);
        assertEquals("请先输入身份证号码", ShadowToast.getTextOfLatestToast());
        // This number and the next differ only in the last digit, and only the second passes the
        // screen's number check.
        card.setText("110105199003078036");
        click(valid, R.id.btn_login);
        assertEquals("输入身份证号码有误", ShadowToast.getTextOfLatestToast());
        card.setText("110105199003078035");
        click(valid, R.id.btn_login);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        // the ID photo picked from the album
        File photo = new File(context().getCacheDir(), "id-front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TextView upload = valid.findViewById(R.id.tv_ID);
        assertEquals("上传身份证正面", upload.getText().toString());
        // The upload field opens a source dialog; tv_local picks the album, which starts an
        // activity whose intent is captured next.
        click(upload);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_local));
        Intent album = shadowOf(valid).getNextStartedActivity();
        // receiveResult pairs the result with the request that started the album, so the
        // activity's result handling sees the photo's Uri.
        shadowOf(valid).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The photo is handled asynchronously. Each pass drains any recorded intent and submits
        // again, until ZMFaceActivity is the next started activity.
        waitFor("the photo", () -> {
            shadowOf(valid).getNextStartedActivity();
            click(valid, R.id.btn_login);
            Intent next = shadowOf(valid).peekNextStartedActivity();
            return next != null && ZMFaceActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent face = shadowOf(valid).getNextStartedActivity();
        assertEquals("李雷", face.getStringExtra("name"));
        assertEquals("110105199003078035", face.getStringExtra("code"));

        // the certification page needs Alipay, which is not installed here
        ZMFaceActivity zm = Robolectric.buildActivity(ZMFaceActivity.class, face).setup().get();
        // The prompt shows that the certification screen received the extras and got as far as
        // checking for the app it needs.
        waitFor("the Alipay question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "是否下载并安装支付宝完成认证?".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString()));

        // Zhima calls the app back with its result: Android hands it to the open screen
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("xl://app.example:9443/ZMXY?params=p1&sign=s1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity shows the manifest routes the callback URI to ValidActivity with
        // singleTask. That is why newIntent on the existing instance stands in for Android's
        // delivery, rather than a new activity being built.
        ActivityInfo to = context().getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(ValidActivity.class.getName(), to.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, to.launchMode);
        controller.newIntent(back);
        // The verified view disables the fields and masks the name to its last character. The ID
        // number becomes 14 asterisks followed by its last four digits.
        waitFor("the verified view", () -> !name.isEnabled() && "*雷".equals(name.getText().toString()));
        assertEquals("**************8035", card.getText().toString());
        assertEquals(View.VISIBLE, valid.findViewById(R.id.rl_success).getVisibility());

        JsonObject user = TestLogin.call(server, "GET", "api/users/" + PrefsUtil.getString(context(), "userid", ""), null, null);
        // The server record must carry the verified flag and the unmasked name and number.
        assertTrue(user.get("authentication").getAsBoolean());
        assertEquals("李雷", user.get("name").getAsString());
        assertEquals("110105199003078035", user.get("identityCard").getAsString());
    }
}
