/*
 * Drives the mall's order screens end to end with Robolectric. The order list loads from the
 * server, order 103's detail is opened, and its receipt is confirmed through a dialog. The server
 * is then read directly to check the order is completed. Each later screen is built from the
 * intent the previous one started, so the chain fails as soon as a screen starts a different
 * activity. A second test recreates the list screen and counts the list fragments left in its
 * fragment manager.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnorio.mall.R;
import com.melnorio.library.ui.activity.comment.SendCommentActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderListActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 38: the mall order list -> an order's details -> confirm receipt -> success -> review. */
public class MallOrdersTest extends MallTestSupport {

    @Test
    public void receiveOrderThenReview() throws Exception {
        login();
        MallOrderListActivity orders = Robolectric.buildActivity(MallOrderListActivity.class).setup().get();
        ExpandableListView list = view(orders, R.id.elv_mall_order_list);
        // Loading is asynchronous, so waitFor polls until the adapter exists and holds at least
        // the three groups expected from the server. Checking the count alone would throw while
        // the adapter is still null.
        waitFor("orders", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() >= 3);

        Intent intent = new Intent(context(), MallOrderDetailActivity.class).putExtra("orderId", "103");
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, intent).setup().get();
        waitFor("order details", () -> ((TextView) view(detail, R.id.tv_order_sn)).getText().toString().contains("SN202602103"));

        click(detail, R.id.btn_receive);
        // The confirmation is the latest dialog shown, so its single button must be clicked right
        // after the receive tap, before any other dialog can replace it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sigle).performClick();
        // peek leaves the started intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor("received", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(serverGet("api/commodity/cartOrder/103").contains("cart_completed"));
        // the completed order has nothing left to do: its detail shows neither pay nor receive
        MallOrderDetailActivity completed = Robolectric.buildActivity(MallOrderDetailActivity.class, intent).setup().get();
        // A new activity on the same intent loads order 103 again, so its status shows the
        // server's state after receipt rather than the first screen's.
        waitFor("completed order details", () -> "交易完成".equals(((TextView) view(completed, R.id.tv_order_status)).getText().toString()));
        assertFalse("a completed order shows no button",
                view(completed, R.id.btn_pay).isShown() || view(completed, R.id.btn_receive).isShown());

        // The success screen is built from the very intent the detail started, so it gets whatever
        // extras the detail put there.
        MallOrderSuccessActivity done = Robolectric.buildActivity(MallOrderSuccessActivity.class, success).setup().get();
        click(done, R.id.btn_order_comment);
        Intent review = shadowOf(done).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), review.getComponent().getClassName());
        // The review screen is told which kind of product it reviews through productType.
        assertEquals("commodity_shopping", review.getStringExtra("productType"));
    }

    /** Recreated (e.g. the phone turned), the order list screen still holds one list, not two overlapping. */
    @Test
    public void recreatedScreenKeepsOneList() {
        login();
        org.robolectric.android.controller.ActivityController<MallOrderListActivity> screen =
                Robolectric.buildActivity(MallOrderListActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores the fragments it held. If the activity also adds a fresh list
        // fragment on creation, the loop below counts two.
        screen.recreate();
        int lists = 0;
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            lists += f instanceof com.melnorio.travel.mall.ui.fragment.order.MallOrderListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }
}
