/*
 * Opens three account screens for a signed-in user and waits for each to show what the test server
 * holds: the points count and a place name, three coupons with the first row's text, and the
 * user's phone and name. Preferences are cleared and the user signed in before each test.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** What the server holds for the signed-in user: points, coupons and the user page. */
public class MyAccountTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    private static String text(android.app.Activity a, int id) {
        // Reads a TextView's current text; used inside waits, so it is called repeatedly while the
        // screen loads.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAreShown() throws Exception {
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        // the user's points, as many as the Me tab counts
        String expected = TestLogin.call(server, "GET", "api/usercenter/mine", null, null).get("memberPoint").getAsString();
        waitFor("the points", () -> expected.equals(text(points, R.id.tv_couponactivity_couponnumber)));
        assertEquals("故宫", text(points, R.id.tv_couponactivity_name));
    }

    @Test
    public void couponsAreListed() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_recycler);
        // The screen loads asynchronously, so the wait holds until the adapter exists and reports
        // three coupons.
        waitFor("the coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // lay the list out at a phone's size to bind its rows
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are bound only after layout, so the first child appears shortly after.
        waitFor("the first row", () -> list.getChildCount() > 0);
        assertEquals("满100减10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupontext)).getText().toString());
    }

    @Test
    public void userPageShowsTheUser() {
        UserInfoActivity me = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The phone is bound together with the rest of the user data, so once it shows, the name
        // can be read directly.
        waitFor("the user", () -> "13800138000".equals(text(me, R.id.tv_user_phone)));
        assertEquals("张三", text(me, R.id.tv_user_name));
    }
}
