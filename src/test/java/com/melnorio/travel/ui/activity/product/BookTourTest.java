/*
 * Walks the booking path from a product page to a paid deposit, and a confirmed order through
 * signing to paying the rest. Each price the screens show is checked, along with the server's
 * order states. reserve() chains the product page, the day-and-travellers screen and the booking
 * form, building each screen from the intent the previous one fired. It returns the pay screen's
 * intent, or null when the form refuses. PayTask.setAnswerPaid decides whether a payment attempt
 * comes back paid, and shifted() moves the data file's days relative to today.
 */
package com.melnorio.travel.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.order.OrderDetailActivity;
import com.melnorio.travel.ui.activity.order.PayActivity;
import com.melnorio.travel.ui.activity.order.PayResultActivity;
import com.melnorio.travel.ui.activity.order.SignActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Job 12: book a tour package: a day and its price, travellers and contact, then the deposit. */
public class BookTourTest extends AppTestCase {

    @Before
    public void loggedIn() {
        // The same preferences login as user 1 used by the order tests.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token-1");
    }

    @After
    public void unpaid() {
        // Puts the payment answer back to unpaid, so a test that switched it on does not make a
        // later test's payment succeed.
        PayTask.setAnswerPaid(false);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A day as data.json writes it, seen from its "today", moved as the stand-in moves it to the real today. */
    public static String shifted(String written) {
        // Moves a day by the gap between the base day and today. For example, a day written six
        // days after the base day comes out six days after today, and the base day itself comes
        // out as today.
        return LocalDate.parse(written)
                .plusDays(ChronoUnit.DAYS.between(LocalDate.parse("2026-12-15"), LocalDate.now())).toString();
    }

    /** SelectDate -> ProductReserve, filled in; returns the PayActivity intent it starts. */
    private Intent reserve(String name, String phone) {
        // the product's page lists its days with their prices; the second is picked
        Intent toProduct = new Intent(context(), ProductDetailActivity.class);
        // The product id goes in as an int extra, unlike the string order ids used elsewhere.
        toProduct.putExtra("productId", 1);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, toProduct).setup().get();
        RecyclerView dates = product.findViewById(R.id.rv_productdetail_banqi);
        // The page must list exactly two days before the second one is tapped.
        waitFor("the product's days", () -> dates.getAdapter() != null && dates.getAdapter().getItemCount() == 2);
        dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        dates.layout(0, 0, 1080, 400);
        // Tapping the second day's row opens the day screen with that row's start day.
        dates.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent in = shadowOf(product).getNextStartedActivity();
        assertEquals(SelectDateActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(shifted("2026-12-21"), in.getStringExtra("travelStartDate"));
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class, in).setup().get();
        // The second day's adult price is ¥299, and the deposit shown is ¥89, which is 30% of 299
        // (89.7) without its fraction.
        waitFor("the day's price", () -> text(select, R.id.tv_adult_price).equals("\u00a5299"));
        assertEquals("\u00a589", text(select, R.id.productreserve_tv_price));
        // the calendar's first month, the first day's: that day (the 20th in data.json) is tapped instead, at its own price
        CommonCalendarView calendar = select.findViewById(R.id.cv_selectdate_date);
        // getView builds the first month's view straight from the calendar's adapter, so its cells
        // can be clicked without the calendar itself being laid out.
        ViewGroup month = (ViewGroup) calendar.getAdapter().getView(0, null, calendar);
        // Cells show only the day of the month, so the target day is reduced to that number.
        String first = String.valueOf(LocalDate.parse(shifted("2026-12-20")).getDayOfMonth());
        // The month view's first two children are skipped, and each later child is read as a row
        // of seven day cells.
        for (int row = 2; row < month.getChildCount(); row++) {
            for (int day = 0; day < 7; day++) {
                ViewGroup cell = (ViewGroup) ((ViewGroup) month.getChildAt(row)).getChildAt(day);
                if (((TextView) cell.getChildAt(0)).getText().toString().equals(first)) {
                    cell.performClick();
                }
            }
        }
        // Tapping the earlier day switches the adult price to ¥199. With one adult the deposit is
        // 30% of 199, which is 59.7, expected as ¥59.
        assertEquals("\u00a5199", text(select, R.id.tv_adult_price));
        // one adult; the deposit is 30% of the total
        assertEquals("\u00a559", text(select, R.id.productreserve_tv_price));
        select.findViewById(R.id.tv_select_submit).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ProductReserveActivity.class.getName(), next.getComponent().getClassName());

        // The form is built from the day screen's intent, so it carries the chosen day and
        // travellers.
        ProductReserveActivity form = Robolectric.buildActivity(ProductReserveActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.productreserve_et_name)).setText(name);
        ((EditText) form.findViewById(R.id.productreserve_et_phone)).setText(phone);
        // the booking notice is ticked already
        form.findViewById(R.id.tv_select_submit).performClick();
        // Waits for either outcome: the form starts the pay screen, or it refuses with a toast.
        waitFor("the order", () -> shadowOf(form).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        // Null when only a toast appeared, which the bad-phone test relies on.
        return shadowOf(form).getNextStartedActivity();
    }

    static JsonObject get(String path) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path).build())
                .execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    static void post(String path) throws Exception {
        // The response is closed straight away, since only the call's effect on the server
        // matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + path)
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
    }

    @Test
    public void bookingStoresTheOrderAndTheDepositIsPaidThroughAlipay() throws Exception {
        Intent toPay = reserve("赵六", "13912345678");
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        String orderId = toPay.getStringExtra("orderId");
        JsonObject order = get("api/orders/" + orderId);
        assertEquals("赵六", order.getAsJsonObject("touristInfo").get("contactName").getAsString());
        // A new order is in the created state, and needPay holds the full price of one adult,
        // 199.00, not the deposit.
        assertEquals("created", order.get("orderStateCode").getAsString());
        assertEquals("199.00", order.get("needPay").getAsString());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        // The pay screen is ready once it shows the order number the server gave.
        waitFor("the deposit", () -> text(pay, R.id.tv_order_sn).equals(order.get("orderSn").getAsString()));
        assertEquals("\u00a559", text(pay, R.id.tv_pay_money));
        // The payment row is selected first, and the looper is then run so the selection is in
        // place before paying.
        pay.findViewById(R.id.rl_zfb).performClick();
        idleFor(1000);
        // the payment stand-in answers unpaid: the pay screen stays, no result screen
        pay.findViewById(R.id.btn_pay).performClick();
        idleFor(1000);
        waitFor("the unpaid answer", () -> true);
        // An unpaid answer starts no screen, so the pay screen stays.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // Switched to paid before the second tap, so this attempt succeeds.
        PayTask.setAnswerPaid(true);
        idleFor(1000);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the result screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("订金支付成功", text(done, R.id.tv_pay_status));

        // Alipay tells the server (the stand-in's stub/paid): the order waits for confirmation
        post("stub/paid?sn=" + order.get("orderSn").getAsString());
        // After the paid notice, the server moves the order from created to unconfirmed.
        assertEquals("unconfirmed", get("api/orders/" + orderId).get("orderStateCode").getAsString());
    }

    @Test
    public void aWeChatPayAttemptLeavesNoThreadBehind() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, reserve("赵六", "13912345678")).setup().get();
        waitFor("the deposit", () -> text(pay, R.id.tv_pay_money).equals("\u00a559"));
        pay.findViewById(R.id.rl_wx).performClick();
        idleFor(1000);
        pay.findViewById(R.id.btn_pay).performClick();
        // The only check is the base class's wait on the pay thread after the tap.
        waitForWeChatPayThreadToEnd(PayActivity.class);
    }

    @Test
    public void aBadPhoneIsRefusedAndNoOrderIsMade() throws Exception {
        // Counts the orders on a first page of up to 100, so a newly made order would show as one
        // more.
        int before = get("api/orders?page=0&size=100").getAsJsonArray("content").size();
        // A seven-digit phone is refused, so reserve returns null because no pay screen starts.
        assertEquals(null, reserve("赵六", "1391234"));
        assertEquals("电话格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(before, get("api/orders?page=0&size=100").getAsJsonArray("content").size());
    }
    @Test
    public void aConfirmedOrderIsSignedWithAnEmailAndTheRestIsPaid() throws Exception {
        // order 2 is confirmed, its deposit (89 of 299) paid
        Intent in = new Intent(context(), OrderDetailActivity.class);
        // Order 2 is the server's confirmed order, with its deposit already paid.
        in.putExtra("orderId", "2");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, in).setup().get();
        waitFor("the sign button", () -> text(detail, R.id.btn_sign).equals("签约付款"));
        // The deadline in the hint is the shifted day before the tour starts.
        assertEquals("提示：请于" + shifted("2026-12-20") + "前完成签约付款，否则订单将被取消", text(detail, R.id.tv_pay_delay));
        detail.findViewById(R.id.btn_sign).performClick();
        Intent toSign = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, toSign).setup().get();
        EditText email = (EditText) sign.findViewById(R.id.et_email);
        // Paying with an empty email only raises a toast, and no screen is started.
        sign.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先输入邮箱再支付余款", ShadowToast.getTextOfLatestToast());
        email.setText("qian7@example");
        // The looper runs between taps so each new text is in place before the next attempt.
        idleFor(1000);
        sign.findViewById(R.id.btn_pay).performClick();
        // An address with no top-level domain is refused with a different toast.
        assertEquals("格式错误，请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        email.setText("qian7@example.com");
        idleFor(1000);
        sign.findViewById(R.id.btn_pay).performClick();
        Intent toPay = shadowOf(sign).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The email typed on the signing screen is handed on to the pay screen.
        assertEquals("qian7@example.com", toPay.getStringExtra("email"));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        // The rest is 299 minus the 89 deposit, which gives ¥210.
        waitFor("the rest to pay", () -> text(pay, R.id.tv_pay_money).equals("\u00a5210"));
        pay.findViewById(R.id.rl_zfb).performClick();
        idleFor(1000);
        PayTask.setAnswerPaid(true);
        // The paid answer is set before this tap, so the first attempt comes back paid.
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the result screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("支付成功", text(done, R.id.tv_pay_status));

        // The order number is read from the pay screen's view, which still holds it after the
        // result screen was started.
        post("stub/paid?sn=" + text(pay, R.id.tv_order_sn));
        // Paying the rest moves order 2 to signed.
        assertEquals("signed", get("api/orders/2").get("orderStateCode").getAsString());
    }
}
