/*
 * Runs the whole self-drive booking in Robolectric against the server at server.getUrl(). The
 * steps are city and shop choice on the rental screen, car choice, the reserve screen's terms and
 * option ticks, payment with PayTask answering paid, and the order detail, after which the order
 * is cross-checked over HTTP. logIn runs before and unpaid after each test, so every test starts
 * logged in and ends with PayTask answering unpaid. Each screen is taken from the intents its
 * predecessor started, through next, so the screens must start in this order. The static helpers
 * call, row and click are also used by the other booking tests.
 */
package com.melnorio.travel.ui.activity.rent.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.rent.order.VOrderDetailActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopSelectActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Self-drive rental: shop, car, order, Alipay payment; the order is then reserved. */
public class CarRentalTest extends ScreenTestCase {




    @Before
    public void logIn() {
        // A user id and a non-empty token make the screens treat the user as logged in.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
    }

    @After
    public void unpaid() {
        // The test sets PayTask to answer paid; resetting it here keeps a later test from being
        // paid without asking.
        PayTask.setAnswerPaid(false);
    }

    static String call(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getUrl() + path);
        // OkHttp rejects a POST without a body, so any method other than GET gets an empty
        // text/plain body.
        if (!"GET".equals(method)) {
            b.method(method, RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        // The request runs synchronously with a new client each time. The status code is not
        // checked; only the body is read as text.
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    /** The row view of a RecyclerView's adapter, bound to position. */
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // The holder is created and bound outside of layout, so the returned view is not attached
        // to the RecyclerView. Listeners set during binding still answer performClick.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        idleFor(10);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the recorded queue, so each started
        // screen can be taken only once. A null intent fails with the name of the screen that
        // should have started it.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), it);
        assertEquals(type.getName(), it.getComponent().getClassName());
        return start(type, it);
    }

    @Test
    public void rentsACarAndPaysForIt() throws Exception {
        // the user's identity was verified earlier (as ValidActivity sends it)
        call("POST", "api/users/identity?cardNo=110101199001011230&userName=%E5%BC%A0%E4%B8%89");

        // the main screen's default city, as it stores it
        PrefsUtil.putString(context(), "locationCityName", "西安市");
        PrefsUtil.putString(context(), "locationCityCode", "610100");
        // The controller is kept so the test can stop, restart and resume the rental screen as
        // other screens come to the front.
        ActivityController<CarRentalActivity> open = startController(CarRentalActivity.class,
                new Intent(context(), CarRentalActivity.class));
        CarRentalActivity rental = open.get();
        click(rental.findViewById(R.id.tv_carrental_city1));
        // The for-result record is kept so the city result can later be delivered against the same
        // request.
        Intent toCities = shadowOf(rental).getNextStartedActivityForResult().intent;
        CitySelectActivity cities = next(rental, CitySelectActivity.class);
        // The rental screen is paused and stopped while the city list is in front, as it would be
        // on a device.
        open.pause().stop();
        ListView cityList = cities.findViewById(R.id.lv_cityselect_city);
        waitFor("cities", () -> cityList.getAdapter() != null);
        // Row 3 of the city list is built and its tv_cityselect_type4 view is clicked. The rental
        // screen's city text must then read 北京市.
        TextView beijing = cityList.getAdapter().getView(3, null, cityList).findViewById(R.id.tv_cityselect_type4);
        click(beijing);
        // as Android 10+ does: the stopped screen is started again first, then handed the result
        open.restart();
        shadowOf(rental).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        open.resume();
        assertEquals("北京市", ((TextView) rental.findViewById(R.id.tv_carrental_city1)).getText().toString());
        click(rental.findViewById(R.id.tv_carrental_selectshop1));
        ShopSelectActivity shops = next(rental, ShopSelectActivity.class);
        open.pause().stop();
        ListView list = shops.findViewById(R.id.lv_shopselect_shop);
        waitFor("shops", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // the pick goes back to the open rental screen (singleTask), not to a second one
        Intent picked = shadowOf(shops).getNextStartedActivity();
        // The launch mode is read from the manifest entry of the started component. Because it is
        // singleTask, the pick is delivered through newIntent on the existing controller rather
        // than by starting a new screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                context().getPackageManager().getActivityInfo(picked.getComponent(), 0).launchMode);
        // restart, newIntent and resume follow the lifecycle a singleTask screen goes through when
        // it is brought back with a new intent.
        open.restart().newIntent(picked).resume();
        assertEquals("北京南站门店", ((TextView) rental.findViewById(R.id.tv_carrental_selectshop1)).getText().toString());
        click(rental.findViewById(R.id.tv_carrental_selectcar));

        CarTypeActivity types = next(rental, CarTypeActivity.class);
        RecyclerView rv = types.findViewById(R.id.rv_cartype_cartype);
        waitFor("cars", () -> rv.getAdapter().getItemCount() == 4);
        // the identity check asked for on resume has come back
        java.lang.reflect.Field identity = CarTypeActivity.class.getDeclaredField("identityInfo");
        identity.setAccessible(true);
        waitFor("identity", () -> identity.get(types) != null);
        idleFor(500);
        // Position 3 is the fourth of the 4 cars; its name is checked before its book view is
        // clicked.
        View car = row(rv, 3);
        assertEquals("别克GL8", ((TextView) car.findViewById(R.id.tv_cartype_name)).getText().toString());
        click(car.findViewById(R.id.tv_cartype_book));
        // peek leaves the intent queued, so next can still take it afterwards.
        waitFor("reserve screen", () -> shadowOf(types).peekNextStartedActivity() != null);

        CarReserveActivity reserve = next(types, CarReserveActivity.class);
        assertEquals("北京南站门店", ((TextView) reserve.findViewById(R.id.tv_carreserve_shopname1)).getText().toString());
        assertEquals("¥ 5000.00", ((TextView) reserve.findViewById(R.id.tv_carreserve_content)).getText().toString());
        // the terms are ticked at first; without them nothing is sent
        click(reserve.findViewById(R.id.iv_tick));
        // With the terms unticked, submit must only show the toast; the tick that follows restores
        // them before the real submit.
        click(reserve.findViewById(R.id.tv_carreserve_submit));
        assertEquals("请勾选预订须知", ShadowToast.getTextOfLatestToast());
        click(reserve.findViewById(R.id.iv_tick));
        // the 不计免赔 option, ticked, is charged with the order
        click(reserve.findViewById(R.id.iv_check));
        // The total 620 matches the detail checked below: 520 for the car plus 100 for the ticked
        // option.
        assertEquals("¥ 620", ((TextView) reserve.findViewById(R.id.tv_total)).getText().toString());
        click(reserve.findViewById(R.id.tv_carreserve_submit));
        waitFor("pay screen", () -> shadowOf(reserve).peekNextStartedActivity() != null);

        VPayActivity pay = next(reserve, VPayActivity.class);
        // The amount arrives after the order loads, so the wait needs text longer than one
        // character before the exact ¥620 is compared.
        waitFor("order to pay", () -> ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().length() > 1);
        assertEquals("¥620", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        // From here PayTask answers paid, so the pay click leads to the result screen.
        PayTask.setAnswerPaid(true);
        click(pay.findViewById(R.id.btn_pay));
        waitFor("pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);

        VPayResultActivity result = next(pay, VPayResultActivity.class);
        // The order number on the result screen must start with SN. It keys the paid notice and
        // the order lookups below.
        String sn = ((TextView) result.findViewById(R.id.tv_order_sn)).getText().toString();
        assertTrue(sn, sn.startsWith("SN"));
        // Alipay tells the server the order was paid
        call("POST", "stub/paid?sn=" + sn);
        click(result.findViewById(R.id.btn_order));

        VOrderDetailActivity detail = next(result, VOrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        waitFor("order detail", () -> status.getText().length() > 0);
        assertEquals("已预订", status.getText().toString());
        assertEquals("取车门店：北京南站门店", ((TextView) detail.findViewById(R.id.tv_store)).getText().toString());
        assertEquals("订单金额：¥620.0", ((TextView) detail.findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals("¥ 520", ((TextView) detail.findViewById(R.id.tv_carreserve_totalfee)).getText().toString());
        assertEquals("¥ 100", ((TextView) detail.findViewById(R.id.tv_optional_price)).getText().toString());
        // The server's own record is fetched by sn to confirm the car model stored with the order.
        JSONObject order = new JSONObject(call("GET", "api/carent/orders/" + sn));
        assertEquals("别克GL8", order.getString("brandModel"));
        // an order without the option neither holds nor charges it
        String plain = new JSONObject(call("POST", "api/carent/orders?storeCarModelId=4"
                + "&startDate=2026-12-20%2010:00&endDate=2026-12-21%2010:00")).getString("id");
        // The second order is posted straight to the API without the option. Its record must hold
        // an empty options array and a total of 520, the rent above without the 100.
        order = new JSONObject(call("GET", "api/carent/orders/" + plain));
        assertEquals(0, order.getJSONArray("options").length());
        assertEquals(520, order.getInt("totalPrice"));
    }
}
