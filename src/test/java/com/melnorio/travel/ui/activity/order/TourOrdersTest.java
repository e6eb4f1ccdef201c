/*
 * Follows tour orders through the list, detail and state screens against the test server. Orders
 * are made and marked paid by direct HTTP calls rather than through the booking screens. call()
 * gets a path or posts a form and parses the JSON answer, text() reads a TextView, and rowOf()
 * lays a list out tall enough to hold every row before searching it for an order number. The last
 * four tests close a screen early and check that its countdown stops or that a late answer raises
 * no toast. Two of them hold the server's store lock while the screen opens and closes, so its
 * request is answered only after the screen is gone.
 */
package com.melnorio.travel.ui.activity.order;

import static com.melnorio.travel.ui.activity.product.BookTourTest.shifted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.ui.fragment.order.OrderHandleFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Job 13: a booked tour order whose deposit is paid shows in the "handled" tab, its detail and its state. */
public class TourOrdersTest extends AppTestCase {

    @Before
    public void loggedIn() {
        // A login written straight into preferences as user 1, with no login screen or server
        // round trip.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
    }

    static JsonObject call(String path, RequestBody body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getUrl() + path);
        // A null body makes a GET, and any body makes a POST.
        if (body != null) {
            b.post(body);
        }
        // An answer that is not a JSON object makes getAsJsonObject throw, which fails the test at
        // this call.
        String s = new OkHttpClient().newCall(b.build()).execute().body().string();
        return new JsonParser().parse(s).getAsJsonObject();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in server's store, under whose lock it answers each request. */
    static Object storeOf(Object server) throws Exception {
        // The store is a private field of the server object, so it is reached by reflection.
        Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        return store.get(server);
    }

    /** Runs the main looper for a second of real time, in which the stand-in's held answer arrives. */
    static void answersHeld() {
        // Loops through waitFor until a second of wall-clock time has passed, so the looper keeps
        // running while the delayed answer is delivered.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    /** The row of the list showing that order number, laid out first; null when none. */
    static View rowOf(RecyclerView list, String sn) {
        // A 20000-pixel-tall frame lets every row of a test list be laid out. Only rows that have
        // been laid out are children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows show the number after a fixed label, so the label is prefixed before comparing.
            if (text(row, R.id.tv_order_sn).equals("订单号：" + sn)) {
                return row;
            }
        }
        return null;
    }

    /** A tour order for the 21st, as the booking form sends it; returns its id. */
    private String submit(String productId, String adults) throws Exception {
        // The start day goes through shifted(), so it matches the days the server serves relative
        // to today.
        return call("api/orders/submit", new FormBody.Builder()
                .add("productId", productId).add("travelAdult", adults).add("travelChild", "0")
                .add("contactName", "钱七").add("contactTelephone", "13712345678")
                .add("travelStartDate", shifted("2026-12-21")).add("contactWx", "").add("note", "").add("source", "android")
                .build()).get("id").getAsString();
    }

    @Test
    public void aPaidDepositOrderIsInTheHandledTabWithItsState() throws Exception {
        // Product 2 with two adults. Its number is read back from the order so that the paid call
        // can name it.
        String id = submit("2", "2");
        String sn = call("api/orders/" + id, null).get("orderSn").getAsString();
        // An empty POST to the paid stub marks the deposit paid, keyed by the order number rather
        // than the id.
        call("stub/paid?sn=" + sn, RequestBody.create(null, new byte[0]));

        OrderEntranceActivity entrance = Robolectric.buildActivity(OrderEntranceActivity.class).setup().get();
        // The entrance's travel-order entry is tapped only to obtain its intent, which gets the
        // tab index before the list is built.
        entrance.findViewById(R.id.ll_travel_order).performClick();
        Intent toList = shadowOf(entrance).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), toList.getComponent().getClassName());
        // Index 1 opens the list on the handled tab.
        toList.putExtra("index", 1);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, toList).setup().get();
        OrderHandleFragment handled = null;
        // Keeps the handled fragment if one is attached; the assertion below fails if none is.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderHandleFragment) {
                handled = (OrderHandleFragment) f;
            }
        }
        assertNotNull(handled);
        RecyclerView rv = handled.getView().findViewById(R.id.rv);
        // The row appears once the tab's request has answered. rowOf is called again after the
        // wait to get that row.
        waitFor("the order in the handled tab", () -> rowOf(rv, sn) != null);
        View row = rowOf(rv, sn);
        assertEquals("待确认", text(row, R.id.tv_order_status));
        // Two adults at the product's ¥299 give the ¥598.0 in the row.
        assertEquals("¥598.0", text(row, R.id.tv_price));

        row.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(id, toDetail.getStringExtra("orderId"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        View root = detail.findViewById(android.R.id.content);
        waitFor("the order's detail", () -> text(root, R.id.tv_order_status).startsWith("待确认"));
        // its product's price, its itinerary's two days, the deposit (30% of ¥598) as a refund if it is cancelled
        assertEquals("¥299.00", text(root, R.id.tv_price));
        // The itinerary covers two days, from the start day to the day after, each moved by
        // shifted().
        assertEquals("出行日期：" + shifted("2026-12-21") + "至" + shifted("2026-12-22"), text(root, R.id.tv_tuor_date));
        // Worked number: 30% of 598 is 179.4, which is expected here as ¥179.00.
        assertEquals("¥179.00", text(root, R.id.tv_pay_back));
        // it waits for the agency: no refund yet, and nothing to sign, pay or look at
        assertFalse(root.findViewById(R.id.tv_pay_back).isShown());
        assertFalse(root.findViewById(R.id.btn_sign).isShown());
        JsonObject info = call("api/orders/" + id, null).getAsJsonObject("orderInfo");
        assertEquals("2", info.get("tourId").getAsString());
        // The signing deadline is the day before the start day.
        assertEquals(shifted("2026-12-20"), info.get("signDeadline").getAsString());

        // Tapping the order-info block opens the state screen for the same order.
        detail.findViewById(R.id.ll_order_info).performClick();
        Intent toStatus = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), toStatus.getComponent().getClassName());
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, toStatus).setup().get();
        View sroot = status.findViewById(android.R.id.content);
        waitFor("the order's state", () -> text(sroot, R.id.tv_order_status).equals("待确认"));
        // The state screen's price field ends with the order number, so only the suffix is
        // compared.
        assertTrue(text(sroot, R.id.tv_price).endsWith(sn));
    }

    @Test
    public void aCompletedOrderOffersItsReviewUntilItIsSent() throws Exception {
        // Order 3 on the server is this user's completed order.
        TestLogin.loginAs(server, context(), "13800138000");
        Intent open = new Intent(context(), OrderDetailActivity.class).putExtra("orderId", "3");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        waitFor("the completed order",
                () -> text(detail.findViewById(android.R.id.content), R.id.tv_order_status).startsWith("已完成"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_comment).getVisibility());
        // it is paid and done: no pay button
        assertFalse(detail.findViewById(R.id.btn_sign).isShown());
        // The review button leads to the comment screen for this order.
        TestLogin.click(detail, R.id.btn_comment);
        Intent toReview = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), toReview.getComponent().getClassName());
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, toReview).setup().get();
        ((EditText) send.findViewById(R.id.send_comment_bottom_edit)).setText("熊猫基地很好玩，孩子非常喜欢。");
        TestLogin.click(send, R.id.send_comment_send);
        // Sending the review starts another screen, and that start is the sign the review went
        // through.
        waitFor("the review sent", () -> shadowOf(send).peekNextStartedActivity() != null);

        // A new detail screen for the same order reads it from the server again and no longer
        // offers the review.
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        waitFor("the order again",
                () -> text(again.findViewById(android.R.id.content), R.id.tv_order_status).startsWith("已完成"));
        assertEquals(View.GONE, again.findViewById(R.id.btn_comment).getVisibility());
    }

    @Test
    public void anOrderOfAProductWithoutItineraryOffersNoItinerary() throws Exception {
        // product 4 has no itinerary: its order's tourId is 0
        String id = submit("4", "1");
        assertEquals("0", call("api/orders/" + id, null).getAsJsonObject("orderInfo").get("tourId").getAsString());

        Intent open = new Intent(context(), OrderDetailActivity.class).putExtra("orderId", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        View root = detail.findViewById(android.R.id.content);
        // The status is matched by its prefix because startsWith also accepts any text that
        // follows it.
        waitFor("the new order", () -> text(root, R.id.tv_order_status).startsWith("待付订金"));
        assertEquals("查看行程", text(root, R.id.btn_sign));
        // The itinerary button keeps its label but is not shown, since the product has no
        // itinerary.
        assertFalse(root.findViewById(R.id.btn_sign).isShown());
    }

    @Test
    public void aRefreshedStateLeavesNoCountdownRunningOnceClosed() throws Exception {
        Intent open = new Intent(context(), OrderStatusActivity.class).putExtra("orderId", submit("4", "1"));
        ActivityController<OrderStatusActivity> c = Robolectric.buildActivity(OrderStatusActivity.class, open).setup();
        View root = c.get().findViewById(android.R.id.content);
        // A non-empty first countdown field shows that the timer has started.
        waitFor("the countdown", () -> !text(root, R.id.tv1).isEmpty());
        SwipeRefreshLayout srl = root.findViewById(R.id.srl);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is switched on first, so the wait below can see the screen switch it off when
        // the refresh answer is in.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitFor("the refresh", () -> !srl.isRefreshing());
        // The screen is closed through pause, stop and destroy, in that order.
        c.pause().stop().destroy();
        // Takes a snapshot of both countdown fields and runs the looper for three seconds. Any
        // timer still ticking after destroy, including one restarted by the refresh, would change
        // them.
        String shown = text(root, R.id.tv3) + text(root, R.id.tv4);
        idleFor(3000);
        assertEquals(shown, text(root, R.id.tv3) + text(root, R.id.tv4));
    }

    @Test
    public void aStateClosedBeforeItsAnswerToastsNoError() throws Exception {
        Intent open = new Intent(context(), OrderStatusActivity.class).putExtra("orderId", submit("4", "1"));
        synchronized (storeOf(server)) { // the stand-in answers under this lock: closed before the answer
            Robolectric.buildActivity(OrderStatusActivity.class, open).setup().pause().stop().destroy();
        }
        // Runs the looper after the lock is released, so the delayed answer arrives while the
        // screen is already destroyed.
        answersHeld();
        // the answer is not bound to the closed screen: its image load would fail there and toast an error
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailClosedBeforeItsAnswerToastsNoError() throws Exception {
        Intent open = new Intent(context(), OrderDetailActivity.class).putExtra("orderId", submit("4", "1"));
        // As with the state screen, the detail request is held until the screen is destroyed.
        synchronized (storeOf(server)) {
            Robolectric.buildActivity(OrderDetailActivity.class, open).setup().pause().stop().destroy();
        }
        answersHeld();
        // A null latest toast means no toast of any kind was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailClosedDuringItsDepositCountdownStopsIt() throws Exception {
        Intent open = new Intent(context(), OrderDetailActivity.class).putExtra("orderId", submit("4", "1"));
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
        View root = c.get().findViewById(android.R.id.content);
        // A submitted order that is still unpaid shows a deposit countdown, and its text appearing
        // means the timer is running.
        waitFor("the deposit countdown", () -> !text(root, R.id.tv_pay_delay).isEmpty());
        c.pause().stop().destroy();
        String shown = text(root, R.id.tv_pay_delay);
        // Three seconds of looper time after destroy must leave the countdown text unchanged.
        idleFor(3000);
        assertEquals(shown, text(root, R.id.tv_pay_delay));
    }
}
