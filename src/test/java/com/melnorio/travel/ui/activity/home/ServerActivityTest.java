/*
 * Logs a user in, opens the main screen, taps the service entry, and follows it into
 * ServerActivity. There the test checks the FAQ list, the online-chat entry and the hotline. The
 * chat entry shows an unavailable toast, yet must still pass the logged-in user's id as the SDK
 * token and the user's phone number as "cellphone" to the UdeskSDKManager singleton. The hotline
 * starts a dial intent only after the confirm dialog's positive button is clicked.
 */
package com.melnorio.travel.ui.activity.home;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UdeskSDKManager;

/** Job 45: the home tab's service entry shows the server's FAQs, calls the hotline, and opens Udesk chat as the user. */
public class ServerActivityTest extends ScreenTestCase {

    @Test
    public void serviceShowsFaqsCallsAndOpensChatForTheUser() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        // The returned user object supplies the id that the chat token is compared against.
        JsonObject user = TestLogin.loginAs(server, context(), "13800138045");
        BottomNaviActivity main = start(BottomNaviActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen opened by itself
        }
        click(main, R.id.iv_service);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), next.getComponent().getClassName());

        ServerActivity service = start(ServerActivity.class, next);
        RecyclerView faqs = service.findViewById(R.id.rv_questions);
        waitFor("the FAQ list", () -> faqs.getAdapter().getItemCount() == 2);
        // measure with 0, 0 passes UNSPECIFIED specs, and layout then gives the list a real size
        // so it creates child views; without it, getChildAt(0) would return null.
        faqs.measure(0, 0);
        faqs.layout(0, 0, 1080, 1000);
        assertEquals("如何预订？", ((TextView) faqs.getChildAt(0).findViewById(R.id.tv_faq)).getText().toString());

        // Resetting the toasts makes the next assert read the toast from this click, not one left
        // over from loading.
        ShadowToast.reset();
        click(service, R.id.ll_qiyu);
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("id").getAsString(), UdeskSDKManager.getInstance().getSdkToken());
        assertEquals("13800138045", UdeskSDKManager.getInstance().getUserInfo().get("cellphone"));

        click(service, R.id.ll_phone);
        // The dialog is the support AlertDialog, so its positive button can be fetched and clicked
        // directly.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, so the test needs no call permission; the number
        // is passed as a tel: URI.
        assertEquals("tel:0000-55501234", dial.getDataString());
    }
}
