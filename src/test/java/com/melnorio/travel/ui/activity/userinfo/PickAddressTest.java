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
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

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
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        waitFor("the rows", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.v_select));
        click(pick, R.id.tv_collecttitle);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddressVO picked = (AddressVO) shadowOf(pick).getResultIntent().getSerializableExtra("selectAddress");
        String first;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.getUrl() + "api/users/express/address").build()).execute()) {
            first = new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonArray()
                    .get(0).getAsJsonObject().get("address").getAsString();
        }
        assertEquals(first, picked.getAddress());
    }
}
