/*
 * Tests the mailing-address picker for orders. The first test ticks the first row, confirms with
 * the title button, and compares the AddressVO handed back with the first address the server
 * lists. The second test adds an address, ticks it, and deletes it through the screen's own delete
 * method. Confirming then gives RESULT_CANCELED, so a deleted pick is never returned.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import okhttp3.FormBody;

/** Picking a mailing address for an order: the ticked row is handed back to the caller. */
public class PickAddressTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    @Test
    public void picksAnAddress() throws Exception {
        MailingAddressSelectActivity pick = Robolectric.buildActivity(MailingAddressSelectActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = pick.findViewById(R.id.rv_address_list);
        // Waits for the loaded list, then lays it out at phone size so rows get bound.
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        waitFor("the rows", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.v_select));
        // tv_collecttitle confirms the selection and finishes with the result read below.
        click(pick, R.id.tv_collecttitle);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picked address comes back as a serialized AddressVO under selectAddress.
        AddressVO picked = (AddressVO) shadowOf(pick).getResultIntent().getSerializableExtra("selectAddress");
        String first;
        // A plain OkHttpClient fetches the address list. Its first entry must match the picked
        // first row, so the screen is expected to list addresses in the server's order.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getUrl() + "api/users/express/address").build()).execute()) {
            first = new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonArray()
                    .get(0).getAsJsonObject().get("address").getAsString();
        }
        assertEquals(first, picked.getAddress());
    }

    @Test
    public void aDeletedPickIsNotHandedBack() throws Exception {
        // A fresh address is added so deleting it leaves the seeded addresses untouched for other
        // tests.
        TestLogin.call(server, "POST", "api/users/express/address", new FormBody.Builder().add("name", "赵六")
                .add("mobile", "13912345678").add("region", "北京市 北京市 东城区").add("address", "花园路9号").build(), null);
        MailingAddressSelectActivity pick = Robolectric.buildActivity(MailingAddressSelectActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = pick.findViewById(R.id.rv_address_list);
        // Rows.row returns null until a row for that address is bound, so the wait covers both
        // loading and layout.
        waitFor("the new address", () -> Rows.row(rows, "花园路9号") != null);
        View row = Rows.row(rows, "花园路9号");
        // The adapter position is taken before deleting, since deleteAddress works on a position.
        int at = rows.getChildAdapterPosition(row);
        click(row.findViewById(R.id.v_select));
        // the swipe menu's delete, on the ticked row
        Method delete = MailingAddressSelectActivity.class.getDeclaredMethod("deleteAddress", int.class);
        delete.setAccessible(true);
        delete.invoke(pick, at);
        waitFor("the list without it", () -> Rows.row(rows, "花园路9号") == null);
        click(pick, R.id.tv_collecttitle);
        // With the ticked address gone, confirming hands nothing back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
    }
}
