/*
 * Drives a bus day-rent charter from the form through the car list, confirmation, pay and result
 * screens, then the order detail screen's cancel, refund and finish actions. Screens are started
 * one from another by taking each started intent and starting it, so extras such as the order id
 * carry over. Order state is checked both in the views and straight from the test server over HTTP
 * with the stored token. The static helpers here are also used by BusTransferTest. Prefs are
 * seeded before each test, and PayTask is reset after each so a paid answer does not reach the
 * next test.
 */
package com.melnorio.travel.ui.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.bus.order.BusOrderDetailActivity;
import com.melnorio.travel.ui.activity.bus.order.BusOrderListActivity;
import com.melnorio.travel.ui.activity.bus.order.BusReserveActivity;
import com.melnorio.travel.ui.activity.bus.order.PayActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.ui.fragment.bus.DailyRentFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Chartering a bus for a day rent and paying for it; the bus orders: cancel, cancel after payment, finish. */
public class BusCharterTest extends ScreenTestCase {




    @Before
    public void logIn() {
        // call reads EXPIRES_IN_USER back as its Authorization header, so its requests act for the
        // same token the prefs hold.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
        PrefsUtil.putString(context(), "locationCityName", "北京");
    }

    @After
    public void unpaid() {
        // setAnswerPaid is static, so its answer stays set across tests unless put back here.
        PayTask.setAnswerPaid(false);
    }

    /**
     * Requests the test server directly, outside the app's screens, and parses the body as one
     * JSON object. The path is appended to server.getUrl() with no separator, e.g.
     * "api/busOrders/1".
     */
    static JsonObject call(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getUrl() + path)
                .header("Authorization", PrefsUtil.getString(context(), "EXPIRES_IN_USER", ""));
        // A non-GET method gets an empty text body, since OkHttp refuses POST with no body.
        if (!"GET".equals(method)) {
            b.method(method, RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        // A body that is not a JSON object makes getAsJsonObject throw, which fails the test.
        return new JsonParser().parse(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    static String status(int id) throws Exception {
        // The server's own state for an order, read from busOrder.orderStatus, e.g. "unpaid"
        // before payment and "paid_unmarked" after the paid stub.
        return call("GET", "api/busOrders/" + id).getAsJsonObject("busOrder").get("orderStatus").getAsString();
    }

    static void click(View v) {
        v.performClick();
        // Lets work that the click posted run before the next step reads the views.
        idleFor(10);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call moves exactly one screen on;
        // starting from that same intent keeps its extras.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), it);
        assertEquals(type.getName(), it.getComponent().getClassName());
        return start(type, it);
    }

    /** Confirms the wheel that the last tap opened. */
    static void confirmWheel() {
        // Takes the newest popup known to the application, so the tap just before must be the one
        // that opened the wheel; otherwise an older popup would be confirmed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no wheel shown", popup);
        click(popup.getContentView().findViewById(R.id.tv_wheel_confirm));
    }

    /** Answers the address screen the fragment opened, as AddressActivity does. */
    static void pickAddress(Activity host, String address) {
        // Consumes the intent the form started and feeds a result back to the host's
        // onActivityResult, as a finished picker would.
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("city", "北京").putExtra("address", address));
        idleFor(10);
    }

    static View row(RecyclerView rv, int position) {
        // Creates and binds a fresh holder instead of reading a laid-out child, so any position
        // can be read; the view returned is not attached to rv.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static Dialog dialogWith(int id) {
        // Polls until the newest dialog is showing and holds the given view, so an older dialog
        // still on record is not returned.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chartersABusForADayAndPays() throws Exception {
        BusRentActivity rent = start(BusRentActivity.class, new Intent(context(), BusRentActivity.class));
        // the pager adds its pages when it is laid out, a frame later
        waitFor("charter kinds", () -> {
            idleFor(20);
            return !rent.getSupportFragmentManager().getFragments().isEmpty();
        });
        // All fragments are scanned, not only the shown page's; the last DailyRentFragment found
        // is kept.
        DailyRentFragment daily = null;
        for (Fragment f : rent.getSupportFragmentManager().getFragments()) {
            if (f instanceof DailyRentFragment) {
                daily = (DailyRentFragment) f;
            }
        }
        assertNotNull(daily);
        View form = daily.getView();

        // Submitting the empty form checks the first validation toast; the later submit checks the
        // one still left once time, days and start address are set.
        click(form.findViewById(R.id.ll_submit));
        assertEquals("请填写出发时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_depart_time));
        // Each wheel is confirmed as it opened, at its initial selection.
        confirmWheel();
        click(form.findViewById(R.id.tv_use_day));
        confirmWheel();
        click(form.findViewById(R.id.tv_depart_address));
        // pickAddress consumes the picker intent the tap just started, so tap and answer must come
        // in pairs.
        pickAddress(rent, "王府井大街88号");
        click(form.findViewById(R.id.ll_submit));
        assertEquals("请填写下地地点", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_end_address));
        pickAddress(rent, "八达岭长城");
        click(form.findViewById(R.id.ll_submit));

        ReserveCarActivity cars = next(rent, ReserveCarActivity.class);
        RecyclerView rv = cars.findViewById(R.id.rv_carlist);
        // The car list fills after the server answers; three models are expected.
        waitFor("bus models", () -> rv.getAdapter().getItemCount() == 3);
        View bus = row(rv, 0);
        assertEquals("宇通 33座", ((TextView) bus.findViewById(R.id.tv_cartype_name)).getText().toString());
        // Ticking a model and submitting with zero cars must be refused; the two plus taps that
        // follow give two cars.
        click(bus.findViewById(R.id.ll_reserve));
        click(cars.findViewById(R.id.btn_submit));
        assertEquals("预订车辆的数量不能为0", ShadowToast.getTextOfLatestToast());
        click(bus.findViewById(R.id.iv_plus));
        click(bus.findViewById(R.id.iv_plus));
        click(cars.findViewById(R.id.btn_submit));
        // The next screen starts only after an answer; peeking waits without consuming the intent
        // that next then takes.
        waitFor("order to confirm", () -> shadowOf(cars).peekNextStartedActivity() != null);

        BusReserveActivity confirm = next(cars, BusReserveActivity.class);
        click(confirm.findViewById(R.id.btn_submit));
        waitFor("pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayActivity pay = next(confirm, PayActivity.class);
        TextView money = pay.findViewById(R.id.tv_pay_money);
        // Waits for more than one character, so a lone currency sign does not count as loaded.
        waitFor("amount", () -> money.getText().length() > 1);
        int id = pay.getIntent().getIntExtra("id", -1);
        JsonObject order = call("GET", "api/busOrders/" + id);
        // Days come from the server's copy of the order, so the expected amount follows it: with 3
        // days the text must read ¥4800.
        int days = order.getAsJsonObject("busOrder").get("days").getAsInt();
        // two 33-seat buses at 800 a day
        assertEquals("¥" + (1600 * days), money.getText().toString());
        assertEquals("unpaid", status(id));

        // Set just before the tap, so this pay attempt answers paid and leads to the result
        // screen.
        PayTask.setAnswerPaid(true);
        click(pay.findViewById(R.id.btn_pay));
        waitFor("pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        VPayResultActivity result = next(pay, VPayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        // The app's result screen does not change the server state; the stub marks the order paid
        // by its sn.
        call("POST", "stub/paid?sn=" + order.get("sn").getAsString());
        assertEquals("paid_unmarked", status(id));
    }

    @Test
    public void givingUpAPayScreenThatFailedToLoadOpensTheOrder() {
        // a cancelled order is no longer to be paid: its pay info fails to load
        PayActivity pay = start(PayActivity.class, new Intent(context(), PayActivity.class).putExtra("id", 3));
        // Order 3's pay info does not load, so the pay screen shows its failure panel.
        waitFor("load failed", () -> pay.findViewById(R.id.rl_loading_failed).getVisibility() == View.VISIBLE);
        // Backing out raises a dialog; its btn_phone choice must open the detail for the same id,
        // 3.
        click(pay.findViewById(R.id.ll_back));
        click(dialogWith(R.id.btn_phone).findViewById(R.id.btn_phone));
        Intent toDetail = shadowOf(pay).getNextStartedActivity();
        assertEquals(BusOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(3, toDetail.getIntExtra("id", -1));
    }

    @Test
    public void aWeChatPayAttemptLeavesNoThreadBehind() throws Exception {
        // Gives order 1 a total on the server first, so the pay screen has an amount to show.
        call("POST", "stub/busPrice?id=1&totalPrice=1600");
        PayActivity pay = start(PayActivity.class, new Intent(context(), PayActivity.class).putExtra("id", 1));
        waitFor("amount", () -> ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().length() > 1);
        click(pay.findViewById(R.id.rl_wx));
        click(pay.findViewById(R.id.btn_pay));
        // The pay-path thread started by the tap must have ended before the test may finish.
        waitForWeChatPayThreadToEnd(PayActivity.class);
    }

    @Test
    public void cancelsPaysBackAndFinishesBusOrders() throws Exception {
        BusOrderListActivity list = start(BusOrderListActivity.class, new Intent(context(), BusOrderListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_now);
        // At least two ongoing orders must be listed; the details are then built directly with
        // Robolectric, not by tapping the list.
        waitFor("ongoing orders", () -> rv.getAdapter().getItemCount() >= 2);

        // an unpaid order is cancelled outright
        BusOrderDetailActivity unpaid = Robolectric.buildActivity(BusOrderDetailActivity.class,
                new Intent(context(), BusOrderDetailActivity.class).putExtra("id", 1)).setup().get();
        TextView state = unpaid.findViewById(R.id.tv_state);
        waitFor("unpaid order", () -> "待支付".contentEquals(state.getText()));
        click(unpaid.findViewById(R.id.btn_clear));
        // Confirming in the dialog cancels outright, and the server state must read canceled too.
        click(dialogWith(R.id.btn_to_product_info2).findViewById(R.id.btn_to_product_info2));
        waitFor("cancelled", () -> "已取消".contentEquals(state.getText()));
        assertEquals("canceled", status(1));

        // a paid order: the refund is shown first, then asked for
        BusOrderDetailActivity paid = Robolectric.buildActivity(BusOrderDetailActivity.class,
                new Intent(context(), BusOrderDetailActivity.class).putExtra("id", 2)).setup().get();
        TextView paidState = paid.findViewById(R.id.tv_state);
        waitFor("paid order", () -> "进行中".contentEquals(paidState.getText()));
        click(paid.findViewById(R.id.btn_clear));
        // For order 2, seven days before departure the fee is 0.00, so the whole 500.00 goes back:
        // 500.00 − 0.00 = 500.00.
        Dialog refund = dialogWith(R.id.tv_refund_fee);
        assertEquals("500.00", ((TextView) refund.findViewById(R.id.tv_refund_fee)).getText().toString());
        assertEquals("距出发还有7天，退费", ((TextView) refund.findViewById(R.id.tv_refund_content)).getText().toString());
        assertEquals("订单金额¥500.00，扣除手续费¥0.00，退款¥500.00将原路退回",
                ((TextView) refund.findViewById(R.id.tv_content)).getText().toString());
        click(refund.findViewById(R.id.btn_OK));
        // After the refund is asked for, both the screen and the server must show the refunding
        // state.
        waitFor("refunding", () -> "退款中".contentEquals(paidState.getText()));
        assertEquals("refunding", status(2));

        // a new paid order is finished
        call("POST", "stub/paid?sn=" + call("GET", "api/busOrders/2").get("sn").getAsString());
        BusOrderDetailActivity ongoing = Robolectric.buildActivity(BusOrderDetailActivity.class,
                new Intent(context(), BusOrderDetailActivity.class).putExtra("id", 2)).setup().get();
        TextView ongoingState = ongoing.findViewById(R.id.tv_state);
        waitFor("ongoing order", () -> "进行中".contentEquals(ongoingState.getText()));
        // Ending the trip through the dialog's confirm must leave the server state finish_paid.
        click(ongoing.findViewById(R.id.btn_end));
        click(dialogWith(R.id.btn_to_product_info2).findViewById(R.id.btn_to_product_info2));
        waitFor("finished", () -> "已完成".contentEquals(ongoingState.getText()));
        assertEquals("finish_paid", status(2));
    }
}
