package com.melnorio.travel.ui.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;

import okhttp3.FormBody;

/** Jobs 26 and 28: the home tab's bus entry asks for a login, then for a verified identity, before the charter screen. */
public class BusEntryTest extends ScreenTestCase {

    @Test
    public void busEntryNeedsALoginAndAVerifiedIdentity() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        BottomNaviActivity main = start(BottomNaviActivity.class);
        RecyclerView products = main.findViewById(R.id.rv_product);
        waitFor("the home page", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals(LoginActivity.class.getName(), tapBus(main).getComponent().getClassName());

        // a new user is not verified yet: the identity page, marked as coming from the home page
        TestLogin.loginAs(server, context(), "13912345046");
        Intent toValid = tapBus(main);
        assertEquals(ValidActivity.class.getName(), toValid.getComponent().getClassName());
        assertTrue(toValid.getBooleanExtra("isMain", false));

        // once verified, the same entry opens the charter screen
        TestLogin.call(server, "POST", "api/users/identity", new FormBody.Builder()
                .add("cardNo", "110105199003078035").add("userName", "王五").build(),
                PrefsUtil.getString(context(), "EXPIRES_IN_USER", ""));
        assertEquals(BusRentActivity.class.getName(), tapBus(main).getComponent().getClassName());
    }

    /** Taps the bus tile; the screen it opens once the identity check has answered. */
    private static Intent tapBus(BottomNaviActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what was opened before (e.g. the location permission request)
        }
        TestLogin.click(main, R.id.tv_bus);
        waitFor("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }
}
