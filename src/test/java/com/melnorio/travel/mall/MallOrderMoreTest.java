/*
 * Tests the order list and after-sale screens against the test server. The helpers create orders
 * directly over HTTP: submittedOrder posts a one-line cart order, receivedOrder also marks it
 * received, and group finds an order's row in a list adapter by id. One test returns a received
 * order and expects it under the refunds list; another pays an unpaid order from its tab. Others
 * check that the list holds each order once after reloading, that an empty tab shows no old rows,
 * and that a pay answer arriving after the screen is gone opens nothing. Each test logs in first,
 * and two clear saved preferences before that.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.library.ui.activity.pay.OrderPayActivity;
import com.melnorio.mall.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.http.vo.MallOrderListVO;
import com.melnorio.travel.mall.ui.activity.order.MallOrderListActivity;
import com.melnorio.travel.mall.ui.activity.refund.MallOrderRefundActivity;
import com.melnorio.travel.mall.ui.activity.refund.RefundOrderListActivity;
import com.melnorio.travel.mall.ui.activity.refund.RefundTypeSelectActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Jobs 38 and 39: an order left unpaid is paid later from its tab; a received order is sent back
 * (refund and return) and then shows under "退款/货".
 */
public class MallOrderMoreTest extends ScreenTestCase {

    @Test
    public void receivedOrderIsReturnedAndListedUnderRefunds() throws Exception {
        // Saved preferences are cleared before logging in, so no earlier user's session remains.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        // Logs in as the seed user, which is the user submittedOrder's untokened posts order as.
        TestLogin.loginAs(server, context(), "13800138000");
        JsonObject order = receivedOrder();
        String orderId = order.get("id").getAsString();
        // the order's line, as the order's screen sends it
        String lineId = order.getAsJsonArray("detailVOS").get(0).getAsJsonObject().get("id").getAsString();
        // sold by the shop of the goods bought, received just now
        assertEquals("稻香村糕点", order.get("poiName").getAsString());
        // The shop's telephone must come with the order, taken from the shop of the goods bought.
        assertEquals("13800138001", order.get("shopTelephone").getAsString());
        // The receive date must start with today's date in yyyy-MM-dd form, set when receivedOrder
        // reported it.
        assertTrue(order.get("receiptDate").getAsString().startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));

        RefundTypeSelectActivity type = start(RefundTypeSelectActivity.class,
                new Intent(context(), RefundTypeSelectActivity.class).putExtra("orderId", lineId));
        // rl_refund_and_return chooses refund together with return of the goods, rather than a
        // refund alone.
        TestLogin.click(type, R.id.rl_refund_and_return);
        Intent toReturn = shadowOf(type).getNextStartedActivity();
        assertEquals(MallOrderRefundActivity.class.getName(), toReturn.getComponent().getClassName());
        // The extra defaults to true here, so a missing isRefund fails the check; a return must
        // pass false explicitly.
        assertTrue(!toReturn.getBooleanExtra("isRefund", true));

        MallOrderRefundActivity form = start(MallOrderRefundActivity.class, toReturn);
        RecyclerView reasons = form.findViewById(R.id.rv_refund);
        // The reasons come from the server, so the form is used only once its list has rows.
        waitFor("the return reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0);
        TestLogin.click(form, R.id.btn_submit);
        // Submitting with no reason chosen must only toast and send nothing.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laying out the reasons list creates its view holders; before that
        // findViewHolderForAdapterPosition(0) returns null.
        reasons.layout(0, 0, 1080, 1920);
        TestLogin.click(reasons.findViewHolderForAdapterPosition(0).itemView);
        ((EditText) form.findViewById(R.id.et_refund_des)).setText("收到的果脯包装破损");
        TestLogin.click(form, R.id.btn_submit);
        // A successful return toasts this text and then closes the form, which the next line
        // checks.
        waitFor("the return sent", () -> "退货提交成功，等待退款".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JsonObject stored = TestLogin.call(server, "GET", "api/commodity/cartOrder/" + orderId, null, null);
        // the order stays complete; its line is being returned, no longer offers a return, and offers its negotiation
        assertEquals("cart_completed", stored.get("status").getAsString());
        JsonObject returned = stored.getAsJsonArray("detailVOS").get(0).getAsJsonObject();
        assertEquals("sales_returning", returned.get("status").getAsString());
        assertFalse(returned.get("salesReturn").getAsBoolean());
        assertTrue(returned.get("hasNegotiation").getAsBoolean());

        // the mall's "退款/货" list holds it
        RefundOrderListActivity refunds = start(RefundOrderListActivity.class);
        // The refunds list fills asynchronously, so the test polls its groups for the order's
        // number; rows can still be null before the adapter is set.
        ExpandableListView list = refunds.findViewById(R.id.elv_mall_order_list);
        String sn = order.get("sn").getAsString();
        waitFor("the order among the refunds", () -> {
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            for (int i = 0; rows != null && i < rows.getGroupCount(); i++) {
                if (sn.equals(((MallOrderListVO.ContentBean) rows.getGroup(i)).getSn())) {
                    return true;
                }
            }
            return false;
        });
        // each order listed has a line in an after-sale state; ours shows its line 退货中 and no receive button
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // Every order in the refunds list must have at least one line whose status is outside the
        // cart_ states; the |= keeps a line found earlier from being undone.
        for (int i = 0; i < rows.getGroupCount(); i++) {
            boolean afterSale = false;
            for (CommodityShoppingOrderDetailVO.DetailVOSBean line : ((MallOrderListVO.ContentBean) rows.getGroup(i)).getShoppingDetail()) {
                afterSale |= !line.getStatus().startsWith("cart_");
            }
            assertTrue(afterSale);
        }
        int g = group(rows, orderId);
        // The group's last child row is built fresh, with no view to reuse, and it is the one
        // checked for the line's status text and its receive button.
        View row = rows.getChildView(g, rows.getChildrenCount(g) - 1, true, null, list);
        assertEquals("退货中", ((TextView) row.findViewById(R.id.tv_commodity_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_receive).getVisibility());
    }

    @Test
    public void unpaidOrderIsPaidFromItsTab() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        TestLogin.loginAs(server, context(), "13800138000");
        // A new unpaid order is created so that the unpaid tab has at least one order known by id.
        String id = submittedOrder();

        MallOrderListActivity orders = start(MallOrderListActivity.class,
                new Intent(context(), MallOrderListActivity.class).putExtra("status", "unpaid"));
        ExpandableListView list = orders.findViewById(R.id.elv_mall_order_list);
        waitFor("the unpaid orders", () -> list.getExpandableListAdapter() != null
                && group(list.getExpandableListAdapter(), id) >= 0);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        for (int i = 0; i < rows.getGroupCount(); i++) {
            // Every order in the unpaid tab, not only the new one, must have the cart_unpaid
            // status.
            assertEquals("cart_unpaid", ((MallOrderListVO.ContentBean) rows.getGroup(i)).getStatus());
        }

        int g = group(rows, id);
        // The last child row of an order's group carries its buttons, here the pay button.
        View footer = rows.getChildView(g, rows.getChildrenCount(g) - 1, true, null, list);
        View pay = footer.findViewById(R.id.btn_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        TestLogin.click(pay);
        // The pay screen opens only after the pay info has loaded, so the test waits with peek,
        // which leaves the start in the queue for the next line to take.
        waitFor("the pay screen", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(id, toPay.getStringExtra("orderId"));
        // The pay screen gets the order id and the loaded pay info as extras.
        assertTrue(toPay.hasExtra("orderInfo"));
    }

    /** Back on the list after a second page was loaded (e.g. from an order's details), each order is listed once. */
    @Test
    public void listReloadedOnReturnHoldsEachOrderOnce() throws Exception {
        // Twenty new orders fill the first page exactly, so that loading more brings a second
        // page.
        TestLogin.loginAs(server, context(), "13800138000");
        for (int i = 0; i < 20; i++) {
            submittedOrder();
        }
        org.robolectric.android.controller.ActivityController<MallOrderListActivity> screen =
                startController(MallOrderListActivity.class, new Intent(context(), MallOrderListActivity.class));
        ExpandableListView list = screen.get().findViewById(R.id.elv_mall_order_list);
        // The first page must hold exactly 20 orders before the second page is asked for.
        waitFor("the first page", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 20);
        TwinklingRefreshLayout refresh = screen.get().findViewById(R.id.refresh);
        // The layout's private refreshListener is read by reflection and its onLoadMore called
        // directly, which loads the next page without a scroll gesture.
        java.lang.reflect.Field listener = TwinklingRefreshLayout.class.getDeclaredField("refreshListener");
        listener.setAccessible(true);
        ((RefreshListenerAdapter) listener.get(refresh)).onLoadMore(refresh);
        waitFor("the second page", () -> list.getExpandableListAdapter().getGroupCount() > 20);
        int shown = list.getExpandableListAdapter().getGroupCount();
        // Stopping and restarting the screen, as coming back from another screen does, makes the
        // list reload.
        screen.pause().stop().restart().start().resume();
        // The reload is taken as finished once the order count differs from what was shown after
        // the second page.
        waitFor("the list reloaded", () -> list.getExpandableListAdapter().getGroupCount() != shown);
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // Set.add returns false for an id already seen, so any order listed twice fails here.
            assertTrue(ids.add(((MallOrderListVO.ContentBean) list.getExpandableListAdapter().getGroup(i)).getId()));
        }
    }

    /** A tab with no orders of the user's shows none, not the orders of the tab before. */
    @Test
    public void emptyTabHoldsNoOrders() throws Exception {
        // A separate user is used so that its tabs hold only the one order made below.
        TestLogin.loginAs(server, context(), "13800138053");
        String token = PrefsUtil.getString(context(), "EXPIRES_IN_USER", "");
        // The new user's token is read from preferences, an address is created for that user with
        // it, and one order is submitted to that address under the same token.
        submittedOrder(token, TestLogin.call(server, "POST", "api/users/express/address",
                new FormBody.Builder().add("name", "李四").build(), token).get("id").getAsString());
        MallOrderListActivity orders = start(MallOrderListActivity.class,
                new Intent(context(), MallOrderListActivity.class).putExtra("status", "unpaid"));
        ExpandableListView list = orders.findViewById(R.id.elv_mall_order_list);
        // The unpaid tab must show exactly that user's one order.
        waitFor("the unpaid order", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        orders.findViewById(R.id.rb_wait_post).performClick();
        // Switching to the waiting-to-send tab must show the no-data view and leave no rows of the
        // previous tab in the adapter.
        waitFor("no orders to post", () -> orders.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    /** Leaving the list while the pay info loads: its late answer opens nothing from the gone screen. */
    @Test
    public void leavingWhilePayInfoLoadsIsQuiet() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        String id = submittedOrder();
        org.robolectric.android.controller.ActivityController<MallOrderListActivity> screen = startController(
                MallOrderListActivity.class, new Intent(context(), MallOrderListActivity.class).putExtra("status", "unpaid"));
        ExpandableListView list = screen.get().findViewById(R.id.elv_mall_order_list);
        waitFor("the unpaid orders", () -> list.getExpandableListAdapter() != null && group(list.getExpandableListAdapter(), id) >= 0);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        int g = group(rows, id);
        // Pressing pay starts loading the order's pay info, whose answer has to reach the screen
        // asynchronously.
        TestLogin.click(rows.getChildView(g, rows.getChildrenCount(g) - 1, true, null, list).findViewById(R.id.btn_pay));
        // The one-second sleep gives the server time to answer, so its callback is already queued
        // on the main looper before the screen is destroyed.
        Thread.sleep(1000); // the answer waits on the main looper
        // The screen is destroyed with the answer still waiting, so the answer then arrives for a
        // screen that is gone.
        screen.pause().stop().destroy();
        // Runs what the looper still holds once the screen is gone, so an exception thrown by the
        // late answer fails the test.
        idleFailingOnUncaught();
    }

    /**
     * Returns the position of the group whose order id, turned into a string, equals id, or -1
     * when no group has it; the tests use -1 to mean the order is not listed yet.
     */
    private static int group(ExpandableListAdapter rows, String id) {
        for (int i = 0; i < rows.getGroupCount(); i++) {
            if (id.equals(String.valueOf(((MallOrderListVO.ContentBean) rows.getGroup(i)).getId()))) {
                return i;
            }
        }
        return -1;
    }

    /** A mall order submitted as the order screen sends it (unpaid); its id. */
    private static String submittedOrder() throws Exception {
        // Submits as the seed user, with no token, to address 1.
        return submittedOrder(null, "1");
    }

    /** The same, submitted by the user whose token is given (null: the seed user) to that user's address. */
    private static String submittedOrder(String token, String addressId) throws Exception {
        // The address id is put into the JSON unquoted, so it must be a number as text such as
        // "1"; the order holds one line with one of shopping item 2.
        String body = "{\"orders\":[{\"addressId\":" + addressId + ",\"shoppings\":[{\"shoppingId\":2,\"total\":1}]}]}";
        Request.Builder request = new Request.Builder().url(server.getUrl() + "api/commodity/cartOrder")
                .post(RequestBody.create(MediaType.parse("application/json"), body));
        // With a null token no Authorization header is sent, so the order goes to the seed user.
        if (token != null) {
            request.header("Authorization", token);
        }
        // The response is closed by try-with-resources; a failed post fails the test, and the new
        // order's id is read from the JSON answer.
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(r.isSuccessful());
            return new JsonParser().parse(r.body().string()).getAsJsonObject().get("id").getAsString();
        }
    }

    /** A mall order bought and then received; its details. */
    private static JsonObject receivedOrder() throws Exception {
        // The order is submitted unpaid, marked received directly on the server, and then read
        // back with its lines and shop fields.
        String id = submittedOrder();
        TestLogin.call(server, "POST", "api/commodity/shoppingOrder/received?orderId=" + id, new FormBody.Builder().build(), null);
        return TestLogin.call(server, "GET", "api/commodity/cartOrder/" + id, null, null);
    }
}
