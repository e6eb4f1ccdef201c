/*
 * Covers the car rental order screens in Robolectric against the server at server.getUrl(). The
 * cases are opening an order from the list, cancelling it through a confirm dialog, dropping an
 * answer that arrives after the detail screen is destroyed, a pay attempt on the rl_wx row, and a
 * violation flow that sets a handling way and pays the deposit, first with an unpaid and then with
 * a paid PayTask answer. Server state is read back through call after each change. openFromList
 * stores the clicked row in the row field, which the cancel test reads afterwards. Each test runs
 * logged in and ends with PayTask answering unpaid.
 */
package com.melnorio.travel.ui.activity.rent.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Car rental orders: the list, cancelling a reserved order, handling a violation and paying its deposit. */
public class CarOrdersTest extends ScreenTestCase {




    @Before
    public void logIn() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
    }

    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    /**
     * The request rules are the same as in the booking helper, but the body is parsed with Gson
     * and must be a JSON object, or getAsJsonObject throws.
     */
    static JsonObject call(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getUrl() + path);
        if (!"GET".equals(method)) {
            b.method(method, RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        return new JsonParser().parse(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    static void click(View v) {
        v.performClick();
        idleFor(10);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), it);
        assertEquals(type.getName(), it.getComponent().getClassName());
        return start(type, it);
    }

    /** The laid-out row of the list whose tv_name reads name. */
    static View rowNamed(RecyclerView rv, String name) {
        // Robolectric runs no layout pass by itself, so the list is measured and laid out by hand.
        // The 20000-pixel height lets many more rows become children than one screen would hold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name);
            // getText returns a CharSequence, so contentEquals compares characters whatever its
            // type; children without tv_name are skipped.
            if (tv != null && name.contentEquals(tv.getText())) {
                return rv.getChildAt(i);
            }
        }
        // null means the row is not there yet; callers poll through waitFor.
        return null;
    }

    /** The list row openFromList last opened. */
    View row;

    /**
     * Each call starts a fresh list screen, waits until the named row is laid out, clicks it and
     * expects the detail screen to start from the list.
     */
    VOrderDetailActivity openFromList(String name) {
        VOrderListActivity list = start(VOrderListActivity.class, new Intent(context(), VOrderListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_now);
        // rowNamed runs once inside the wait and again to keep the view, because the wait returns
        // nothing.
        waitFor("order " + name, () -> rowNamed(rv, name) != null);
        row = rowNamed(rv, name);
        click(row);
        return next(list, VOrderDetailActivity.class);
    }

    static TextView status(VOrderDetailActivity detail) {
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The status text stays empty until the order is loaded, so non-empty text marks the
        // detail as bound.
        waitFor("order detail", () -> status.getText().length() > 0);
        return status;
    }

    @Test
    public void cancelsAReservedOrder() throws Exception {
        VOrderDetailActivity detail = openFromList("丰田凯美瑞");
        // the row shows the rent and the deposit together
        assertEquals("¥3598.0", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已预订", status(detail).getText().toString());
        click(detail.findViewById(R.id.btn_cancel));
        // The dialog must be showing and must hold tv_description, so an unrelated latest dialog
        // does not end the wait.
        waitFor("cancel question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("取消订单后，预付款将原路退还，确定取消吗？",
                ((TextView) ask.findViewById(R.id.tv_description)).getText().toString());
        // only asking leaves the order as it was
        assertEquals("reserved", call("GET", "api/carent/orders/2").get("statusCode").getAsString());
        click(ask.findViewById(R.id.btn_ok));
        waitFor("cancelled", () -> "已取消".contentEquals(status(detail).getText()));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The server record must move from reserved to canceled, matching the 已取消 status shown on
        // screen.
        assertEquals("canceled", call("GET", "api/carent/orders/2").get("statusCode").getAsString());
        // the paid prepayment is thawed
        assertEquals("¥ 598.00", ((TextView) detail.findViewById(R.id.tv_returnfee)).getText().toString());
        // The refund date only has to be non-empty.
        assertTrue(((TextView) detail.findViewById(R.id.tv_returndate)).getText().length() > 0);
        // a cancelled order has nothing left to do: no cancel button stays, nor opens with it or a pay button
        assertFalse(detail.findViewById(R.id.btn_cancel).isShown());
        // A new detail screen for order 2 loads the cancelled order from scratch, so the hidden
        // buttons are checked on a fresh bind as well as after the in-place update.
        VOrderDetailActivity cancelled = start(VOrderDetailActivity.class,
                new Intent(context(), VOrderDetailActivity.class).putExtra("orderId", "2"));
        status(cancelled);
        assertFalse(cancelled.findViewById(R.id.btn_cancel).isShown());
        assertFalse(cancelled.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void anAnswerAfterLeavingTheDetailIsDropped() throws Exception {
        // create() alone runs onCreate. destroy follows at once, before any answer to the detail
        // request can be handled.
        ActivityController<VOrderDetailActivity> left = Robolectric.buildActivity(VOrderDetailActivity.class,
                new Intent(context(), VOrderDetailActivity.class).putExtra("orderId", "1")).create();
        TextView status = left.get().findViewById(R.id.tv_order_status);
        left.destroy();
        // the answer comes after the screen has gone; it binds nothing and starts no countdown
        Thread.sleep(1000);
        // The real-time sleep gives the background answer time to arrive; idleFor then runs
        // whatever it posted to the main looper, and the status must still read empty.
        idleFor(1000);
        assertEquals("", status.getText().toString());
    }

    @Test
    public void aWeChatPayAttemptLeavesNoThreadBehind() {
        // The pay screen is opened for order 1 directly, without the list.
        VPayActivity pay = start(VPayActivity.class, new Intent(context(), VPayActivity.class).putExtra("id", "1"));
        waitFor("rent to pay", () -> ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().length() > 1);
        // rl_wx is clicked before pay, so the pay attempt uses that row's option.
        click(pay.findViewById(R.id.rl_wx));
        click(pay.findViewById(R.id.btn_pay));
        waitForWeChatPayThreadToEnd(VPayActivity.class);
    }

    @Test
    public void handlesAViolationAndPaysItsDeposit() throws Exception {
        VOrderDetailActivity detail = openFromList("本田CR-V");
        assertEquals("已还车", status(detail).getText().toString());
        // the rent is paid: only the violation deposit is offered, not the rent
        assertFalse(detail.findViewById(R.id.btn_pay).isShown());
        // The info view and the handling view are both on the detail screen; each must start its
        // own screen, taken in turn by next.
        click(detail.findViewById(R.id.tv_violationinfo));
        ViolationInfoActivity info = next(detail, ViolationInfoActivity.class);
        assertNotNull(info);

        click(detail.findViewById(R.id.ll_violationdispose));
        ViolationDispoSeSelectActivity way = next(detail, ViolationDispoSeSelectActivity.class);
        // id_type2 is the way picked; afterwards the server must report 自行处理 as the handling way
        // text for order 3.
        click(way.findViewById(R.id.id_type2));
        click(way.findViewById(R.id.btn_submit));
        waitFor("handle way sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the button is gone, so the way cannot be sent twice from this
        // screen.
        assertEquals(View.GONE, way.findViewById(R.id.btn_submit).getVisibility());
        assertEquals("自行处理", call("GET", "api/carent/orders/3").getAsJsonObject("carPeccancy")
                .get("handleWayText").getAsString());

        TextView payButton = detail.findViewById(R.id.btn_payviolation);
        // The 2000 deposit reads ¥ 2000, with a space, on the detail button and ¥2000, without
        // one, on the pay screen.
        assertEquals("支付违章押金¥ 2000", payButton.getText().toString());
        click(payButton);
        VPayActivity pay = next(detail, VPayActivity.class);
        waitFor("deposit to pay", () -> ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().length() > 1);
        assertEquals("¥2000", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        // Alipay answers unpaid: the user is asked again, nothing is paid
        click(pay.findViewById(R.id.btn_pay));
        waitFor("unpaid answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // peek leaves the queue untouched; null shows the unpaid answer started no result screen.
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);
        // The unpaid dialog is dismissed before the second pay attempt.
        ShadowDialog.getLatestDialog().dismiss();

        PayTask.setAnswerPaid(true);
        click(pay.findViewById(R.id.btn_pay));
        waitFor("pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        VPayResultActivity result = next(pay, VPayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // The order's sn is read from the server and posted to stub/paid as the paid notice,
        // before the detail is reopened.
        call("POST", "stub/paid?sn=" + call("GET", "api/carent/orders/3").get("sn").getAsString());

        // A new list and detail are opened, which replaces the row field.
        VOrderDetailActivity again = openFromList("本田CR-V");
        status(again);
        // The wait needs both the deposit button hidden and the handling text loaded. That text is
        // then expected to read 未处理.
        waitFor("deposit paid", () -> again.findViewById(R.id.btn_payviolation).getVisibility() != View.VISIBLE
                && ((TextView) again.findViewById(R.id.tv_violationdispose)).getText().length() > 0);
        assertEquals("未处理", ((TextView) again.findViewById(R.id.tv_violationdispose)).getText().toString());
        // all paid: no pay button at all
        assertFalse(again.findViewById(R.id.btn_pay).isShown());
    }
}
