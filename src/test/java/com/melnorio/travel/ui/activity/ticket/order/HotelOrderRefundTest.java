/*
 * Drives the hotel order list and detail screens against seeded orders. The list shows each
 * order's state and filters by tab, and a paid order's detail offers a refund that is confirmed
 * through a dialog. The server is queried directly to check the stored state. The last test calls
 * the refund endpoint with no screen at all.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16, hotel orders: the list shows each order with its state; a refund request changes it. */
public class HotelOrderRefundTest extends ScreenTestCase {

    @Test
    public void listsOrdersAndRefundsAPaidOne() throws Exception {
        Rows.login(context());
        TicketHotelOrderListActivity list = start(TicketHotelOrderListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        // Waits for the paid order's row, since the list loads asynchronously.
        waitFor("orders", () -> Rows.row(rv, "SN202602902") != null);
        View paid = Rows.row(rv, "SN202602902");
        // Each row shows its order's status text: one seeded order is paid, the other waits for
        // payment.
        assertEquals("已支付", Rows.text(paid, R.id.tv_order_status));
        assertEquals("待支付", Rows.text(Rows.row(rv, "SN202602901"), R.id.tv_order_status));

        // the "paid" tab holds only paid orders
        Rows.click(list.findViewById(R.id.rb_finish_pay));
        // After switching to the paid tab, the unpaid order must vanish while the paid one stays.
        waitFor("paid tab", () -> Rows.row(rv, "SN202602901") == null && Rows.row(rv, "SN202602902") != null);

        Rows.click(Rows.row(rv, "SN202602902"));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketHotelOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TicketHotelOrderDetailActivity detail = start(TicketHotelOrderDetailActivity.class, detailIntent);
        // Waits until the detail has loaded the paid status before checking the refund control.
        waitFor("detail", () -> "已支付".equals(Rows.text(detail, R.id.tv_order_status)));
        View refund = detail.findViewById(R.id.tv_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        Rows.click(refund);
        // The refund click opens a confirmation dialog, and its single button sends the request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Rows.click(dialog.findViewById(R.id.btn_single));
        // The detail updates its status in place once the request succeeds, and shows a completion
        // toast.
        waitFor("refunding", () -> "退款中".equals(Rows.text(detail, R.id.tv_order_status)));
        assertEquals("申请退款操作完成", ShadowToast.getTextOfLatestToast());
        // On the server, order 2 is now stored as refunding.
        assertTrue(Rows.call("GET", "api/ticket/hotel/order/2").contains("\"refunding\""));
    }

    @Test
    public void emptyTabShowsNoOrders() {
        Rows.login(context());
        TicketHotelOrderListActivity list = start(TicketHotelOrderListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        // Waits for the first load, so the tab switch below replaces a filled list.
        waitFor("orders", () -> Rows.row(rv, "SN202602901") != null);
        // no order of the seed has its tickets issued
        Rows.click(list.findViewById(R.id.rb_finish_done));
        // An empty tab shows the no-data image and leaves the adapter with no items.
        waitFor("empty tab", () -> list.findViewById(R.id.iv_none_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderCannotBeRefunded() throws Exception {
        // Calls the refund endpoint directly for order 1, and the server refuses it with a message
        // saying it cannot be refunded.
        String answer = Rows.call("PUT", "api/ticket/hotel/order/refund?orderId=1");
        assertTrue(answer, answer.contains("不可退款"));
    }
}
