/*
 * Drives the whole buying path on screen against the test server: the cart's select-all and submit
 * open the order screen, which must refuse an over-long remark and a missing address. A valid
 * order then opens the pay screen, and Alipay's PayTask answers unpaid and then paid. The
 * server-side order is checked at each step, and its detail screen is checked before and after
 * payment. The static chooseAddress helper picks the first mailing address through the selection
 * screen. The paid/unpaid answer is static PayTask state, so the After hook puts it back to unpaid
 * for later tests.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnorio.mall.R;
import com.melnorio.library.ui.activity.address.MailingAddressSelectActivity;
import com.melnorio.library.ui.activity.pay.OrderPayActivity;
import com.melnorio.library.ui.activity.pay.OrderPayResultActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderSubmitActivity;
import com.melnorio.travel.mall.ui.activity.shoppingcart.ShoppingCartActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 37, buy: the cart -> order submit (address) -> pay with Alipay -> pay result. */
public class MallBuyTest extends MallTestSupport {

    /**
     * PayTask's answer is static and shared by every test in the run, so it is set back to unpaid
     * after each test, even one that failed after setting it paid.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    @Test
    public void cartToOrderToPayment() throws Exception {
        login();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ExpandableListView list = view(cart, R.id.elv_commodity);
        // The cart loads from the server on its own, so the test polls until the list's adapter
        // holds at least one shop group before clicking anything.
        waitFor("cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);

        click(cart, R.id.btn_submit);
        // With no line ticked, submit must start nothing; getNextStartedActivity also pops the
        // queue, so the later check sees only the start caused by select-all.
        assertNull("nothing selected yet", shadowOf(cart).getNextStartedActivity());
        click(cart, R.id.tv_select_all);
        click(cart, R.id.btn_submit);
        Intent toSubmit = shadowOf(cart).getNextStartedActivity();
        assertEquals(MallOrderSubmitActivity.class.getName(), toSubmit.getComponent().getClassName());

        // a remark is at most 50 characters: the order is not sent
        Intent longRemark = new Intent(toSubmit);
        // The lines the cart passes to the order screen are read back out of the copied intent so
        // that one shop's remark can be changed without touching the cart.
        java.util.ArrayList<com.melnorio.travel.mall.http.vo.ShoppingCartVO> groups =
                longRemark.getParcelableArrayListExtra(MallOrderSubmitActivity.ORDER_SUBMIT_INFO_LIST_EXTRA);
        StringBuilder remark = new StringBuilder();
        // 51 characters, one more than the 50 allowed, so the order screen must refuse the order.
        for (int i = 0; i < 51; i++) {
            remark.append('字');
        }
        groups.get(0).setRemark(remark.toString());
        longRemark.putParcelableArrayListExtra(MallOrderSubmitActivity.ORDER_SUBMIT_INFO_LIST_EXTRA, groups);
        MallOrderSubmitActivity refused = Robolectric.buildActivity(MallOrderSubmitActivity.class, longRemark).setup().get();
        // An address is chosen first so that the remark rule, and not the missing address, is what
        // stops this submit.
        chooseAddress(refused);
        click(refused, R.id.tv_submit_order);
        assertEquals(refused.getString(R.string.order_msg_most_length), toast());
        assertNull(shadowOf(refused).getNextStartedActivity());
        // The remark is shortened back so that the second order screen, built from toSubmit,
        // passes the length check.
        groups.get(0).setRemark("工作日送货"); // the extras share this object with toSubmit

        MallOrderSubmitActivity submit = Robolectric.buildActivity(MallOrderSubmitActivity.class, toSubmit).setup().get();
        // The first submit comes before any address is chosen, so it must stop at the address
        // toast.
        click(submit, R.id.tv_submit_order);
        assertEquals("请选择收货地址", toast());
        chooseAddress(submit);
        // The earlier address toast is cleared; otherwise the wait below would end at once on that
        // old toast and the no-message check would fail.
        org.robolectric.shadows.ShadowToast.reset();
        click(submit, R.id.tv_submit_order);
        // The order post is asynchronous: it ends either with the pay screen starting or with an
        // error toast, and the next line turns a toast into a failure that shows its text.
        waitFor("order answered", () -> shadowOf(submit).peekNextStartedActivity() != null || toast() != null);
        assertNull("no message expected", toast());
        Intent toPay = shadowOf(submit).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        // Every cart line was selected, so after ordering no cart line, and so no shoppingCartId,
        // may remain on the server.
        assertFalse("the bought lines left the cart", serverGet("api/commodity/shoppingCart").contains("shoppingCartId"));

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, toPay).setup().get();
        // the goods bought, each at its chosen specification's price as its cart row shows it
        // (六必居酱菜's ¥199, not the commodity's ¥88), less each shop's coupon taken
        String sn = ((TextView) view(pay, R.id.tv_order_sn)).getText().toString();
        // The order number shown on the pay screen is used to fetch the stored order, whose body
        // must name the bought goods and the shop coupon taken.
        String order = serverGet("api/commodity/cartOrder/" + sn);
        assertTrue(order, order.contains("六必居酱菜") && order.contains("\"couponName\":\"满100减10\""));
        // The total shown must match to the yuan: the specification prices of all selected lines
        // less each shop's coupon.
        assertEquals("¥1574", ((TextView) view(pay, R.id.tv_pay_money)).getText().toString());
        // rl_zfb selects Alipay as the payment method before pay is pressed.
        click(pay, R.id.rl_zfb);
        click(pay, R.id.btn_pay);
        // Lets the pay call and its answer run for half a second of looper time before checking
        // that no result screen opened.
        idleFor(500);
        waitFor("payment answered", () -> true);
        assertNull("the stand-in answers unpaid", shadowOf(pay).getNextStartedActivity());
        // still unpaid, its detail offers to pay
        MallOrderDetailActivity unpaid = Robolectric.buildActivity(MallOrderDetailActivity.class,
                new Intent(context(), MallOrderDetailActivity.class).putExtra("orderId", sn)).setup().get();
        // A fresh detail screen for the same order is polled until it shows the order number,
        // which means the order details have arrived.
        waitFor("unpaid order details", () -> ((TextView) view(unpaid, R.id.tv_order_sn)).getText().toString().contains(sn));
        assertTrue("an unpaid order shows the pay button", view(unpaid, R.id.btn_pay).isShown());

        // From here PayTask answers paid, so pressing pay again on the same screen must open the
        // pay result screen.
        PayTask.setAnswerPaid(true);
        click(pay, R.id.btn_pay);
        waitFor("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OrderPayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // once the payment is reported the order waits for sending
        serverPost("stub/paid?sn=" + sn);
        // After the payment is reported the order must be listed under the waitSendGoods status.
        assertTrue(serverGet("api/commodity/cartOrder?status=waitSendGoods").contains(sn));

        // its detail: the first goods' shop, paid today, not sent or received, no parcels yet
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class,
                new Intent(context(), MallOrderDetailActivity.class).putExtra("orderId", sn)).setup().get();
        // The detail screen is rebuilt after payment so that it loads the paid order rather than
        // showing the unpaid state above.
        waitFor("order details", () -> ((TextView) view(detail, R.id.tv_order_sn)).getText().toString().contains(sn));
        assertFalse("a paid order shows no pay button", view(detail, R.id.btn_pay).isShown());
        assertEquals("北京果脯", ((TextView) view(detail, R.id.tv_shop_name)).getText().toString());
        // The pay time is only checked for today's date, formatted as yyyy-MM-dd, not for the time
        // of day.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(((TextView) view(detail, R.id.tv_order_pay_time)).getText().toString().contains(today));
        // A paid but unsent order shows neither the send time nor the receive time.
        assertEquals(android.view.View.GONE, view(detail, R.id.tv_order_post_time).getVisibility());
        assertEquals(android.view.View.GONE, view(detail, R.id.tv_order_receive_time).getVisibility());
        // With no parcels yet the logistics row shows its plain tip text, not a parcel count.
        assertEquals(detail.getString(R.string.order_logistics_id_tip), ((TextView) view(detail, R.id.tv_post_tip)).getText().toString());
    }

    /** The address row as the user picks it: MailingAddressSelectActivity, tick the first address, done. */
    static void chooseAddress(android.app.Activity order) {
        // Picks the first address as a user would: opens the selection screen for a result, builds
        // it from that request's intent, ticks the first row's v_select, confirms with
        // tv_collecttitle and hands the result back to the order screen, whose address field must
        // then hold text.
        click(order, R.id.rl_post_address);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        // A start for a result is also queued as an ordinary start, so it is popped here;
        // otherwise a later getNextStartedActivity on the order screen would return this address
        // request.
        shadowOf(order).getNextStartedActivity();
        assertEquals(MailingAddressSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        MailingAddressSelectActivity select = Robolectric.buildActivity(MailingAddressSelectActivity.class, request.intent).setup().get();
        RecyclerView list = view(select, com.melnorio.library.R.id.rv_address_list);
        // The address list loads from the server, so the test waits until it has at least one row.
        waitFor("addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // The RecyclerView must be measured and laid out, or findViewHolderForAdapterPosition(0)
        // finds no holder and returns null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.melnorio.library.R.id.v_select).performClick();
        click(select, com.melnorio.library.R.id.tv_collecttitle);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(select).getResultCode());
        // receiveResult passes the selection screen's result to the order screen with the original
        // request intent, as onActivityResult would receive it.
        shadowOf(order).receiveResult(request.intent, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(((TextView) view(order, R.id.tv_receiver_address)).getText().length() > 0);
    }
}
