/*
 * Robolectric tests that buy scenic tickets against the test server, from the ticket home list
 * through detail, reserve form, tourist picker and payment, to the paid order's detail. Each
 * screen is built from the intent the previous one started, and the tourist picker's intents are
 * passed through a Parcel in both directions, as they would be on a device. The public static
 * helpers (login, row, click, parcelled, started, get) are also used by other test classes.
 * PayTask's answer is set inside a test and reset after each one.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.ticket.common.TicketUserInfoActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketSightsPayActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 21: buy scenic-spot tickets, from the ticket home screen to the paid result. */
public class TicketSightsBuyTest extends AppTestCase {

    /**
     * Writes a user id, a phone number and a token under the keys the screens read, so any screen
     * started afterwards sees a signed-in user.
     */
    public static void login() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "userphone", "13800138000");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
    }

    /** The row at position of a list, laid out first. */
    public static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items; for example, position 0 needs at
        // least one item.
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView binds view holders only during layout, so without this measure and layout
        // pass findViewHolderForAdapterPosition would return null. The height is capped at 5000
        // when measuring, and the laid-out height is at least 2000, so only rows within that span
        // get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 2000));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The intent as the other screen gets it: through a parcel, so lists in it are copies. */
    public static Intent parcelled(Intent intent) {
        // setDataPosition(0) rewinds the parcel before reading it back, and the finally block
        // recycles it even when reading throws.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A tap, some time after the last one: the click, then the main looper runs. */
    public static void click(View view) {
        // Reopens ButterKnife's static debounce flag so that back-to-back taps in a test are not
        // swallowed.
        try {
            // time has passed since the last tap: ButterKnife's debounce is open again
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling the main looper runs the work posted by the click before the caller makes its
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, waited for; the latest toast tells why when none comes. */
    public static Intent started(Activity activity) {
        try {
            // peek leaves the entry queued, so the getNextStartedActivity below both returns and
            // consumes it.
            waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen started; toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String get(String path) throws Exception {
        // The path is appended directly to server.getUrl(), and callers pass paths such as
        // "api/ticket/scenic/order/…" that have no leading slash.
        return new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path).build())
                .execute().body().string();
    }

    @After
    public void unpaid() {
        // Resets the paid answer, so a test that set it to true does not leak a paid result into
        // the next test.
        PayTask.setAnswerPaid(false);
    }

    /**
     * Shared start for all three tests: log in, tap the first local sight, tap the first ticket's
     * reserve button, then wait for the 199 fee that shows the reserve data has loaded.
     */
    private TicketSightsReserveActivity openReserve() {
        login();
        TicketSightsActivity home = Robolectric.buildActivity(TicketSightsActivity.class).setup().get();
        RecyclerView local = (RecyclerView) home.findViewById(R.id.rv_local);
        click(row(local, 0));
        Intent toDetail = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketSightsDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        TicketSightsDetailActivity detail = Robolectric.buildActivity(TicketSightsDetailActivity.class, toDetail)
                .setup().get();
        RecyclerView tickets = (RecyclerView) detail.findViewById(R.id.rv_buy_ticket);
        click(row(tickets, 0).findViewById(R.id.btn_reserve));
        Intent toReserve = shadowOf(detail).getNextStartedActivity();
        assertEquals(TicketSightsReserveActivity.class.getName(), toReserve.getComponent().getClassName());

        TicketSightsReserveActivity reserve = Robolectric.buildActivity(TicketSightsReserveActivity.class, toReserve)
                .setup().get();
        TextView fee = (TextView) reserve.findViewById(R.id.tv_fee);
        waitFor("reserve info", () -> fee.getText().toString().contains("199"));
        return reserve;
    }

    /** Picks the first `count` tourists in TicketUserInfoActivity and hands them back to the form. */
    private void chooseTourists(TicketSightsReserveActivity reserve, int count) {
        click(reserve.findViewById(R.id.btn_tourist_add));
        Intent toTourists = shadowOf(reserve).getNextStartedActivityForResult().intent;
        // Also discards the same start from the plain started-activity queue, so the later
        // started(reserve) returns the pay screen rather than this picker.
        shadowOf(reserve).getNextStartedActivity();
        TicketUserInfoActivity tourists = Robolectric.buildActivity(TicketUserInfoActivity.class, parcelled(toTourists))
                .setup().get();
        RecyclerView list = (RecyclerView) tourists.findViewById(R.id.rv_passenger_list);
        for (int i = 0; i < count; i++) {
            click(row(list, i).findViewById(R.id.iv_select));
        }
        // Tapping this title confirms the picked tourists; the picker's result intent is read
        // right after it.
        click(tourists.findViewById(R.id.tv_collecttitle));
        // Delivers RESULT_OK, together with the parcelled result, against the original request
        // intent, which triggers the reserve screen's onActivityResult.
        shadowOf(reserve).receiveResult(toTourists, Activity.RESULT_OK, parcelled(shadowOf(tourists).getResultIntent()));
        assertEquals(count, ((RecyclerView) reserve.findViewById(R.id.rv_tourist_info)).getAdapter().getItemCount());
    }

    @Test
    public void aWeChatPayAttemptLeavesNoThreadBehind() throws Exception {
        TicketSightsReserveActivity reserve = openReserve();
        ((EditText) reserve.findViewById(R.id.et_ticket_name)).setText("王五");
        ((EditText) reserve.findViewById(R.id.et_ticket_mobile)).setText("13900139000");
        // One tourist matches the single ticket on the form, since one tap on plus raises the
        // count to 2 in buysTicketsAndPays.
        chooseTourists(reserve, 1);
        click(reserve.findViewById(R.id.btn_pay));
        TicketSightsPayActivity pay = Robolectric.buildActivity(TicketSightsPayActivity.class, started(reserve)).setup().get();
        // A text length over one counts as the loaded payment amount.
        waitFor("pay info", () -> ((TextView) pay.findViewById(R.id.tv_pay_total)).getText().length() > 1);
        click(pay.findViewById(R.id.rl_wx));
        click(pay.findViewById(R.id.btn_pay));
        waitForWeChatPayThreadToEnd(TicketSightsPayActivity.class);
    }

    @Test
    public void buysTicketsAndPays() throws Exception {
        TicketSightsReserveActivity reserve = openReserve();
        ((EditText) reserve.findViewById(R.id.et_ticket_name)).setText("王五");
        ((EditText) reserve.findViewById(R.id.et_ticket_mobile)).setText("13900139000");
        // Raises the ticket count from 1 to 2, and two tourists are then chosen to match it.
        click(reserve.findViewById(R.id.iv_plus));
        assertEquals("2", ((EditText) reserve.findViewById(R.id.et_tourist_number)).getText().toString());
        chooseTourists(reserve, 2);
        click(reserve.findViewById(R.id.btn_pay));
        Intent toPay = started(reserve);
        assertEquals(TicketSightsPayActivity.class.getName(), toPay.getComponent().getClassName());
        String orderId = toPay.getStringExtra("orderId");
        String order = get("api/ticket/scenic/order/" + orderId);
        // The server's copy of the order must carry the contact name and a bookNumber of 2.
        assertTrue(order, order.contains("王五") && order.contains("\"bookNumber\":2"));

        TicketSightsPayActivity pay = Robolectric.buildActivity(TicketSightsPayActivity.class, toPay).setup().get();
        TextView total = (TextView) pay.findViewById(R.id.tv_pay_total);
        // The expected total of ¥398 is the two tickets at 199 each (2 × 199).
        waitFor("pay info", () -> total.getText().toString().equals("¥398"));
        click(pay.findViewById(R.id.rl_zfb));
        // Set after choosing the payment method and before the pay tap, so that PayTask answers
        // paid for this attempt.
        PayTask.setAnswerPaid(true);
        click(pay.findViewById(R.id.btn_pay));
        Intent result = started(pay);
        assertEquals(VPayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the same order id that the pay screen was given.
        assertEquals(orderId, result.getStringExtra("orderId"));

        // Alipay tells the server (here the stand-in's control route); the order then shows paid
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "stub/paid?sn=" + result.getStringExtra("orderSn"))
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute().close();
        VPayResultActivity paid = Robolectric.buildActivity(VPayResultActivity.class, result).setup().get();
        click(paid.findViewById(R.id.btn_order));
        Intent toDetail = started(paid);
        assertEquals(com.melnorio.travel.ui.activity.ticket.order.TicketSightsOrderDetailActivity.class.getName(),
                toDetail.getComponent().getClassName());
        android.app.Activity detail = Robolectric.buildActivity(
                com.melnorio.travel.ui.activity.ticket.order.TicketSightsOrderDetailActivity.class, toDetail).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        // Waits because the detail screen loads the order status asynchronously.
        waitFor("paid order", () -> "已支付".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refund).getVisibility());
        String orders = com.melnorio.travel.ui.activity.ticket.hotel.Rows.call("GET", "api/ticket/scenic/order");
        assertTrue(orders, orders.contains("\"imageUrl\":\"https://img.example/scenics/"));
        // the ticket bought is entered as that ticket says
        assertEquals("入园方式：凭短信入园", ((TextView) detail.findViewById(R.id.tv_use_type)).getText().toString());
    }

    @Test
    public void touristsMustMatchTickets() {
        // This test adds two tickets but picks only one tourist and fills no contact fields; the
        // pay tap must start no screen and show the take_info toast.
        TicketSightsReserveActivity reserve = openReserve();
        click(reserve.findViewById(R.id.iv_plus));
        chooseTourists(reserve, 1);
        click(reserve.findViewById(R.id.btn_pay));
        assertEquals(reserve.getString(R.string.ticket_sights_reserve_take_info), ShadowToast.getTextOfLatestToast());
    }
}
