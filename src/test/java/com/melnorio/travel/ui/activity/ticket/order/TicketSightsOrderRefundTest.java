/*
 * Drives a paid scenic-ticket order from the order list through its detail to the refund screen,
 * then checks the refund on screen and in the stored order. openRefund logs in, filters the list
 * to the paid tab and opens the first row's detail and its refund button, building each screen
 * with Robolectric from the intent the previous one started. refundsPaidOrder first tries a refund
 * with no cause chosen, then picks the first cause and reads the order back through the API.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 22: a paid scenic-ticket order is found in the paid tab, opened and refunded. */
public class TicketSightsOrderRefundTest extends AppTestCase {

    private TicketSightsOrderRefundActivity openRefund() {
        TicketSightsBuyTest.login();
        TicketSightsOrderListActivity list = Robolectric.buildActivity(TicketSightsOrderListActivity.class).setup().get();
        RecyclerView orders = (RecyclerView) list.findViewById(R.id.rv_order_list);
        // At least three orders must load before the full count is taken, so that the paid filter
        // can be seen to shrink the list; with fewer orders the wait never ends.
        waitFor("all orders", () -> orders.getAdapter().getItemCount() >= 3);
        int all = orders.getAdapter().getItemCount();
        ((RadioButton) list.findViewById(R.id.rb_paid)).setChecked(true);
        // The filter counts as applied only once the list is non-empty and shorter than the full
        // list: with 5 orders of which 2 are paid, a count of 2 passes, while 5 means the filter
        // has not run yet.
        waitFor("paid orders only", () -> orders.getAdapter().getItemCount() > 0 && orders.getAdapter().getItemCount() < all);
        View row = TicketSightsBuyTest.row(orders, 0);
        assertEquals("已支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(orders, 0));
        // The detail screen is built from the intent the row click recorded, so the screens can
        // only be reached in this order.
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketSightsOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        TicketSightsOrderDetailActivity detail = Robolectric.buildActivity(TicketSightsOrderDetailActivity.class, toDetail)
                .setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        // The detail loads after it is built, so the refund section is checked only once the
        // status shows the paid text.
        waitFor("order detail", () -> "已支付".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refund).getVisibility());
        TicketSightsBuyTest.click(detail.findViewById(R.id.btn_refund));
        Intent toRefund = shadowOf(detail).getNextStartedActivity();
        assertEquals(TicketSightsOrderRefundActivity.class.getName(), toRefund.getComponent().getClassName());
        return Robolectric.buildActivity(TicketSightsOrderRefundActivity.class, toRefund).setup().get();
    }

    @Test
    public void refundsPaidOrder() throws Exception {
        TicketSightsOrderRefundActivity refund = openRefund();
        // The order id travels in the refund intent under this key, and is used at the end to read
        // the order back from the server.
        String orderId = refund.getIntent().getStringExtra("ticketSightsOrderRefundOrderId");
        // no cause chosen: refused
        TicketSightsBuyTest.click(refund.findViewById(R.id.btn_refund));
        assertEquals(refund.getString(R.string.ticket_sights_order_refund_cause), ShadowToast.getTextOfLatestToast());
        assertTrue(!refund.isFinishing());

        ((RadioButton) refund.findViewById(R.id.rb0)).setChecked(true);
        TicketSightsBuyTest.click(refund.findViewById(R.id.btn_refund));
        // The refund screen finishing is the sign that the server has answered the refund request.
        waitFor("refund answer", refund::isFinishing);
        assertEquals("已申请退款", ShadowToast.getTextOfLatestToast());
        String order = TicketSightsBuyTest.get("api/ticket/scenic/order/" + orderId);
        // The stored order must carry the refunding status and the first cause's text, which shows
        // the cause ticked with rb0 reached the server.
        assertTrue(order, order.contains("退款中") && order.contains("行程有变"));
    }
}
