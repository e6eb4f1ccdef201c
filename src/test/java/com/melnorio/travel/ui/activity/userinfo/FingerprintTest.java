/*
 * Tests fingerprint sign-in: the shadowed device is set up with fingerprint hardware, one enrolled
 * print and a secure keyguard. Enrolment goes through the settings screen, which needs a public
 * key before it opens SettingsGestureActivity; ticking the box there starts a scan, and passing
 * the scan leads to an SMS-code dialog. After enrolling, the session expiry is blanked and the
 * login screen is opened; it starts its own scan and, on success, restores the session. Finally
 * the box is unticked and the server is asked whether fingerprint is still open for this device.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fingerprint sign-in: enrol in the settings (SMS code), sign in with it, turn it off. */
public class FingerprintTest extends AppTestCase {
    /**
     * The device's FingerprintManager, whose Robolectric shadow sets up hardware and enrolled
     * prints and decides scan outcomes.
     */
    private FingerprintManager fingerprints;

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        // Feature flag, detected hardware, one enrolled print and a secure keyguard together give
        // a device on which fingerprint authentication can run.
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints = (FingerprintManager) context().getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintShadow().setIsHardwareDetected(true);
        fingerprintShadow().setDefaultFingerprints(1);
        shadowOf((KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
    }

    private org.robolectric.shadows.ShadowFingerprintManager fingerprintShadow() {
        // Shadow.extract reaches the shadow behind the real manager, so the test can drive what
        // the app's callbacks receive.
        return org.robolectric.shadow.api.Shadow.extract(fingerprints);
    }

    private static void toastIs(String text) {
        // Toasts here follow asynchronous server replies, so the helper waits for the text instead
        // of asserting at once.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void enrolSignInAndTurnOff() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView status = settings.findViewById(R.id.tv_gesture_status);
        assertEquals("未开启", status.getText().toString());
        // Lets the settings screen's start-up work run before the key is polled for.
        idleFor(500);
        // The click can start SettingsGestureActivity before the public key has arrived, so the
        // loop clicks and drains the recorded intent until one carries the key. Because
        // getNextStartedActivity consumes it, the next line clicks again for a fresh intent.
        waitFor("the public key", () -> {
            click(settings, R.id.ll_new_gesture);
            Intent next = shadowOf(settings).getNextStartedActivity();
            return next != null && next.getStringExtra("SettingsGesturePublicKey") != null;
        });
        click(settings, R.id.ll_new_gesture);
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsGestureActivity.class.getName(), open.getComponent().getClassName());

        // enrol: the box starts the scan, the scan passes, the SMS code confirms
        SettingsGestureActivity gesture = Robolectric.buildActivity(SettingsGestureActivity.class, open).setup().get();
        CheckBox box = gesture.findViewById(R.id.cb_fingerprint);
        assertFalse(box.isChecked());
        click(box);
        // Reports success to the scan that clicking the box started.
        fingerprintShadow().authenticationSucceeds();
        // The dialog is ready only when its input exists, it is showing, and the test server has
        // recorded a code sent to that number; the test then types that same code.
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_text) != null
                && server.lastCode("13800138000") != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ev_text)).setText(server.lastCode("13800138000"));
        click(dialog.findViewById(R.id.btn_ok));
        toastIs("指纹已开通");
        assertTrue(box.isChecked());

        // sign in again with the fingerprint: the login screen asks for it by itself
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // authenticationSucceeds throws while no scan is pending, so it is retried until the login
        // screen has begun its scan.
        waitFor("the fingerprint scan", () -> {
            try {
                fingerprintShadow().authenticationSucceeds();
                return true;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        waitFor("the login screen to close", login::isFinishing);
        assertFalse(PrefsUtil.getString(context(), "EXPIRES_IN_USER", "").isEmpty());
        // The session now belongs to user 1, the same id queried below.
        assertEquals("1", PrefsUtil.getString(context(), "userid", ""));

        // turn it off
        click(box);
        // Unticking asks for confirmation in a dialog, and btn_ok accepts it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        toastIs("指纹已关闭");
        assertFalse(box.isChecked());
        // The server keys the fingerprint record by user, device id and source; open being false
        // shows it was switched off on the server and not just in the box.
        assertFalse(TestLogin.call(server, "GET", "api/users/fingerprint?userId=1&meiid="
                + com.melnorio.common.util.DeviceUtils.getUniquePsuedoID() + "&source=android", null, null)
                .get("open").getAsBoolean());
    }
}
