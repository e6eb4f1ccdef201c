/*
 * Covers the later order states of all three commodity kinds: a refused refund taken to
 * arbitration, deleting a finished order from the list, and sending return logistics picked on a
 * wheel. A shared helper runs the arbitration steps on any detail screen, then checks the server
 * copy at the path it is given. All three tests log in and use the orders already on the server,
 * by id: 4 for refused refunds and 5 for an agreed return. The logistics test hands the logistics
 * screen's result back to the detail screen by hand, because the two screens are started
 * separately.
 */
package com.melnorio.travel.ui.activity.serve.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.serve.LogisticsInfoActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 20, more: arbitration of refused refunds, deleting a finished order, return logistics. */
public class CommodityOrderMoreTest extends ScreenTestCase {

    /** Taps 申请仲裁 on a detail screen showing a refused refund; the order goes to arbitration. */
    private void arbitrate(Activity detail, String path) throws Exception {
        // Works for the shopping, food and room detail screens alike, as long as each uses the
        // same view ids. It waits until the loaded status reads as a refused refund.
        waitFor("refused refund", () -> "拒绝退款".equals(Rows.text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refund_or_au).getVisibility());
        assertEquals("申请仲裁", Rows.text(detail, R.id.btn_refund_or_au));
        // On a refused refund, the refund-or-arbitration button offers arbitration. Tapping it
        // sends the request and the status changes.
        Rows.click(detail.findViewById(R.id.btn_refund_or_au));
        waitFor("arbitration", () -> "仲裁中".equals(Rows.text(detail, R.id.tv_status)));
        assertEquals("已申请仲裁，请耐心等待处理", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_refund_or_au).getVisibility());
        // an order under arbitration offers nothing to do
        assertEquals(new ArrayList<String>(), CommodityOrderTest.shownActions(detail));
        String order = Rows.call("GET", path);
        // The path is the order's API address, so one helper can check each kind of order on the
        // server.
        assertTrue(order, order.contains("\"arbitrationing\""));
    }

    @Test
    public void refusedRefundsGoToArbitration() throws Exception {
        Rows.login(context());
        arbitrate(start(CommodityShoppingDetailActivity.class, new Intent(context(),
                CommodityShoppingDetailActivity.class).putExtra("orderId", "4")), "api/commodity/shoppingOrder/4");
        arbitrate(start(CommodityFoodDetailActivity.class, new Intent(context(),
                CommodityFoodDetailActivity.class).putExtra("orderId", "4")), "api/commodity/foodOrder/4");
        // a room order refused its refund is under the finished tab
        CommodityRoomListActivity rooms = start(CommodityRoomListActivity.class);
        RecyclerView rv = (RecyclerView) rooms.findViewById(R.id.rv_order_list);
        waitFor("room orders", () -> Rows.row(rv, "标准双床房") != null);
        Rows.click(rooms.findViewById(R.id.rb_completed));
        // Waits until the first tab's row is gone and a finished row is present. Otherwise the old
        // tab's rows might still be showing when the tap is made.
        waitFor("finished rooms", () -> Rows.row(rv, "标准双床房") == null && Rows.row(rv, "湖景大床房") != null);
        Rows.click(Rows.row(rv, "湖景大床房"));
        // The detail is started from the intent that the row tap queued, so it receives the same
        // order extras the list passes.
        arbitrate(start(CommodityRoomDetailActivity.class, shadowOf(rooms).getNextStartedActivity()),
                "api/commodity/roomOrder/4");
    }

    @Test
    public void deletesAReceivedOrderFromTheList() throws Exception {
        Rows.login(context());
        CommodityShoppingListActivity list = start(CommodityShoppingListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        waitFor("orders", () -> Rows.row(rv, "驴打滚") != null);
        // In the default tab, an order that is not finished shows no delete button.
        assertEquals(View.GONE, Rows.row(rv, "稻香村糕点").findViewById(R.id.btn_delete).getVisibility());
        Rows.click(list.findViewById(R.id.rb_completed));
        // As above, the tab switch counts as done only when the earlier tab's row has left and the
        // finished row has arrived.
        waitFor("finished orders", () -> Rows.row(rv, "稻香村糕点") == null && Rows.row(rv, "驴打滚") != null);
        View delete = Rows.row(rv, "驴打滚").findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        Rows.click(delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's title view is looked up through its decor view, then the right-hand button
        // confirms the deletion.
        assertEquals("删除订单", Rows.text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        Rows.click(dialog.findViewById(R.id.btn_right));
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the list, and the server's order list no longer holds the name, so the
        // deletion is made on both sides.
        assertNull(Rows.row(rv, "驴打滚"));
        assertTrue(Rows.call("GET", "api/commodity/shoppingOrder").indexOf("驴打滚") < 0);
    }

    @Test
    public void returnLogisticsPickedOnTheWheelAreSent() throws Exception {
        Rows.login(context());
        Intent i = new Intent(context(), CommodityShoppingDetailActivity.class).putExtra("orderId", "5");
        CommodityShoppingDetailActivity detail = start(CommodityShoppingDetailActivity.class, i);
        // the button is shown before the order arrives: its status tells it has
        waitFor("agreed return", () -> "退货中".equals(Rows.text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_status_a).getVisibility());
        Rows.click(detail.findViewById(R.id.btn_status_a));
        // The logistics screen is started for a result. Its request code travels back with
        // receiveResult later.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LogisticsInfoActivity.class.getName(), forResult.intent.getComponent().getClassName());

        LogisticsInfoActivity logistics = start(LogisticsInfoActivity.class, forResult.intent);
        ((EditText) logistics.findViewById(R.id.et_logistics_id)).setText("ZT7788990011");
        Rows.click(logistics.findViewById(R.id.tv_check));
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheel.isShowing());
        ((MyWheelView) wheel.getContentView().findViewById(R.id.wheel_one)).setCurrentItem(2);
        Rows.click(wheel.getContentView().findViewById(R.id.tv_wheel_confirm));
        assertEquals("中通快递", Rows.text(logistics, R.id.tv_check));
        // The title-bar action submits the form. The screen finishes once the server accepts it.
        Rows.click(logistics.findViewById(R.id.tv_right_title));
        waitFor("sent", logistics::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String order = Rows.call("GET", "api/commodity/shoppingOrder/5");
        assertTrue(order, order.contains("\"logisticsCode\":\"ZTO\"") && order.contains("ZT7788990011"));

        // Passes the logistics screen's result code and intent back to the detail screen, because
        // Robolectric does not link the two screens.
        shadowOf(detail).receiveResult(forResult.intent, shadowOf(logistics).getResultCode(),
                shadowOf(logistics).getResultIntent());
        waitFor("number shown", () -> Rows.text(detail, R.id.tv_logistics_id).contains("ZT7788990011"));
        // Once the tracking number is shown, the return-logistics button is hidden, so it cannot
        // be sent twice.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_status_a).getVisibility());
    }
}
