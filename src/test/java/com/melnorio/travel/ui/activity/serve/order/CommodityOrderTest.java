/*
 * Covers the specialty, food and room order screens: list tabs, detail states and the actions each
 * state allows, refunds with a chosen reason, a photo or a typed reason, confirming receipt, and
 * the checks on the return-logistics form. Tests open a list, tap a row, and start the detail from
 * the queued intent. Results from refund screens are passed back with receiveResult. The shared
 * shownActions helper turns a detail screen's visible buttons into a list of names, so each
 * state's allowed actions can be compared exactly, for example ["btn_pay"] for an unpaid order.
 * The server's copy is read through Rows.call to confirm each change.
 */
package com.melnorio.travel.ui.activity.serve.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.serve.LogisticsInfoActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 20: specialty orders listed with their state; refund for a reason, confirm receipt, return logistics. */
public class CommodityOrderTest extends ScreenTestCase {

    /** The action buttons (pay; refund, return or arbitration; refund fee; receipt) an order detail shows. */
    static List<String> shownActions(Activity detail) {
        // The names are collected in a fixed order: pay, refund-or-arbitration, refund fee, then
        // receipt. Expected lists must follow that order.
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.btn_pay, R.id.btn_refund_or_au, R.id.btn_refund_fee, R.id.btn_c}) {
            View button = detail.findViewById(id);
            // A null check covers screens whose layout lacks one of the buttons. isShown is false
            // when any ancestor is hidden, so a button inside a hidden bar counts as not shown.
            if (button != null && button.isShown()) {
                // The resource entry name, such as btn_pay, is used so the expected lists can be
                // written as plain strings.
                shown.add(detail.getResources().getResourceEntryName(id));
            }
        }
        return shown;
    }

    @Test
    public void refundsAPaidOrderForAReason() throws Exception {
        Rows.login(context());
        CommodityShoppingListActivity list = start(CommodityShoppingListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        waitFor("orders", () -> Rows.row(rv, "稻香村糕点") != null);
        assertNotNull(Rows.row(rv, "北京果脯"));
        // an unpaid order offers only to pay
        Rows.click(Rows.row(rv, "北京果脯"));
        // The unpaid order's detail is started from the intent of the row tap. It must offer
        // nothing but paying.
        CommodityShoppingDetailActivity unpaid = start(CommodityShoppingDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor("unpaid detail", () -> "待支付".equals(Rows.text(unpaid, R.id.tv_status)));
        assertEquals(Arrays.asList("btn_pay"), shownActions(unpaid));
        Rows.click(Rows.row(rv, "稻香村糕点"));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityShoppingDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        CommodityShoppingDetailActivity detail = start(CommodityShoppingDetailActivity.class, detailIntent);
        waitFor("detail", () -> "已支付".equals(Rows.text(detail, R.id.tv_status)));
        // A paid specialty shows only the refund-fee button, so shownActions returns
        // ["btn_refund_fee"].
        assertTrue(detail.findViewById(R.id.btn_refund_fee).isShown());
        // a paid order is not paid again
        assertEquals(Arrays.asList("btn_refund_fee"), shownActions(detail));
        Rows.click(detail.findViewById(R.id.btn_refund_fee));
        // The refund screen starts only after a check, so the test waits for the queued intent.
        waitFor("refund screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        Intent refundIntent = forResult.intent;
        assertEquals(ShoppingRefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        // The request code must be REQUEST_CODE_REFUND, which is how the detail recognises the
        // refund result later.
        assertEquals(CommodityShoppingDetailActivity.REQUEST_CODE_REFUND, forResult.requestCode);

        ShoppingRefundActivity refund = start(ShoppingRefundActivity.class, refundIntent);
        RecyclerView causes = (RecyclerView) refund.findViewById(R.id.rv_refund);
        waitFor("causes", () -> causes.getAdapter() != null && causes.getAdapter().getItemCount() > 0);
        // The refund amount shown is the paid price of order 2, 299.00, with two decimals.
        assertEquals("299.00", Rows.text(refund, R.id.tv_refund_price));
        Rows.click(refund.findViewById(R.id.btn_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // A submit without a reason is refused. The server still has the order as paid, so nothing
        // was sent.
        assertTrue(Rows.call("GET", "api/commodity/shoppingOrder/2").contains("\"paid\""));

        // The cause chooser, i_refund, is hidden until btn_check opens it.
        assertEquals(android.view.View.GONE, refund.findViewById(R.id.i_refund).getVisibility());
        Rows.click(refund.findViewById(R.id.btn_check));
        assertEquals(android.view.View.VISIBLE, refund.findViewById(R.id.i_refund).getVisibility());
        Rows.row(causes, "");
        // Picks the first cause row, then closes the chooser before the description is typed.
        Rows.click(causes.getChildAt(0));
        Rows.click(refund.findViewById(R.id.btn_close));
        ((EditText) refund.findViewById(R.id.et_refund_des)).setText("不想要了");
        Rows.click(refund.findViewById(R.id.btn_submit));
        waitFor("refunded", () -> "退款提交成功，等待退款".equals(ShadowToast.getTextOfLatestToast()));
        String order = Rows.call("GET", "api/commodity/shoppingOrder/2");
        // The server now has the order as refunding, with the typed description saved beside the
        // cause.
        assertTrue(order, order.contains("\"refunding\"") && order.contains("不想要了"));
        // the detail takes the refunded order back
        shadowOf(detail).receiveResult(refundIntent, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        assertEquals("退款中", Rows.text(detail, R.id.tv_status));
        // a refund under way leaves nothing to do
        assertEquals(new ArrayList<String>(), shownActions(detail));
    }

    @Test
    public void refundsWithAPhotoFromTheCamera() throws Exception {
        Rows.login(context());
        // The camera path needs both storage and camera permissions, which are granted before the
        // refund screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A new order is made directly on the server for shopping item 3 with address 1. It is
        // marked paid, so the test does not depend on the existing orders.
        JsonObject order = new JsonParser().parse(Rows.call("POST", "api/commodity/shoppingOrder/submit?shoppingId=3&address=1")).getAsJsonObject();
        Rows.call("POST", "stub/paid?sn=" + order.get("orderSn").getAsString());
        // The id, not the order number, is what the refund screen expects in ORDER_ID.
        String id = order.get("id").getAsString();
        ShoppingRefundActivity refund = start(ShoppingRefundActivity.class,
                new Intent(context(), ShoppingRefundActivity.class).putExtra(ShoppingRefundActivity.ORDER_ID, id));
        RecyclerView causes = (RecyclerView) refund.findViewById(R.id.rv_refund);
        waitFor("causes", () -> causes.getAdapter() != null && causes.getAdapter().getItemCount() > 0);
        Rows.click(refund.findViewById(R.id.iv_photo1));
        Rows.click(refund.findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(refund).getNextStartedActivityForResult().intent;
        // the camera writes its picture where the app asked it to
        String name = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // Writes a three-byte file under that name in the external cache directory, so the file
        // exists when the camera result comes back with null data.
        Files.write(new File(context().getExternalCacheDir(), name).toPath(), new byte[]{1, 2, 3});
        shadowOf(refund).receiveResult(camera, Activity.RESULT_OK, null);
        Rows.click(refund.findViewById(R.id.btn_check));
        Rows.row(causes, "");
        Rows.click(causes.getChildAt(0));
        Rows.click(refund.findViewById(R.id.btn_submit));
        waitFor("refunded", () -> "退款提交成功，等待退款".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyTabShowsNoOrdersOfTheLastTab() {
        Rows.login(context());
        CommodityShoppingListActivity list = start(CommodityShoppingListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        waitFor("orders", () -> Rows.row(rv, "稻香村糕点") != null);
        // no order of the seed is canceled or refunded
        ((android.widget.RadioGroup) list.findViewById(R.id.rg_type)).check(R.id.rb_canceled);
        waitFor("the empty tab", () -> list.findViewById(R.id.iv_none_data).getVisibility() == View.VISIBLE);
        // An empty answer must clear the adapter too. The rows of the previous tab must not remain
        // while the empty image is shown.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() throws Exception {
        Rows.login(context());
        Intent i = new Intent(context(), CommodityShoppingDetailActivity.class).putExtra("orderId", "3");
        CommodityShoppingDetailActivity detail = start(CommodityShoppingDetailActivity.class, i);
        // Order 3 is shipped, so the receipt button, btn_c, is shown.
        waitFor("detail", () -> "已发货".equals(Rows.text(detail, R.id.tv_status)));
        assertTrue(detail.findViewById(R.id.btn_c).isShown());
        // a refund of shipped goods first asks whether they are sent back
        Rows.click(detail.findViewById(R.id.btn_refund_fee));
        waitFor("the shipped notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_no) != null);
        ShadowDialog.getLatestDialog().dismiss();
        Rows.click(detail.findViewById(R.id.btn_c));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Receipt is confirmed in a dialog. The status and the server copy then read received.
        Rows.click(dialog.findViewById(R.id.btn_OK));
        waitFor("received", () -> "已收货".equals(Rows.text(detail, R.id.tv_status)));
        assertTrue(Rows.call("GET", "api/commodity/shoppingOrder/3").contains("\"received\""));
        // a return of the received goods pays back this order's own amount
        Rows.click(detail.findViewById(R.id.btn_refund_or_au));
        waitFor("return screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        ShoppingRefundActivity back = start(ShoppingRefundActivity.class, shadowOf(detail).getNextStartedActivity());
        // The amount appears only after the screen loads, so the wait is on a non-empty price
        // text.
        waitFor("return causes", () -> !Rows.text(back, R.id.tv_refund_price).isEmpty());
        assertEquals("88.00", Rows.text(back, R.id.tv_refund_price));
    }

    @Test
    public void returnLogisticsNeedsANumber() {
        Rows.login(context());
        Intent i = new Intent(context(), LogisticsInfoActivity.class).putExtra("orderId", "3");
        LogisticsInfoActivity a = start(LogisticsInfoActivity.class, i);
        // With both fields empty, the number is checked first.
        Rows.click(a.findViewById(R.id.tv_right_title));
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_logistics_id)).setText("SF1234567890");
        Rows.click(a.findViewById(R.id.tv_right_title));
        // With only a number given, the company is required next. The screen stays open.
        assertEquals("请输入物流公司", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void refundsFoodForAWrittenReasonAndListsRooms() throws Exception {
        Rows.login(context());
        CommodityFoodListActivity list = start(CommodityFoodListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_order_list);
        waitFor("food orders", () -> Rows.row(rv, "涮肉四人餐") != null);
        // An order that is not finished shows no delete button in the food list either.
        assertEquals(android.view.View.GONE, Rows.row(rv, "涮肉四人餐").findViewById(R.id.btn_delete).getVisibility());
        Rows.click(Rows.row(rv, "烤鸭双人套餐"));
        CommodityFoodDetailActivity unpaid = start(CommodityFoodDetailActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor("unpaid detail", () -> "待支付".equals(Rows.text(unpaid, R.id.tv_status)));
        assertEquals(Arrays.asList("btn_pay"), shownActions(unpaid));
        Rows.click(Rows.row(rv, "涮肉四人餐"));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityFoodDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        CommodityFoodDetailActivity detail = start(CommodityFoodDetailActivity.class, detailIntent);
        // The food detail is ready when the refund bar becomes visible. Its button is the only
        // action offered.
        waitFor("detail", () -> detail.findViewById(R.id.ll_refund_or_au).getVisibility() == android.view.View.VISIBLE);
        assertEquals(Arrays.asList("btn_refund_or_au"), shownActions(detail));
        Rows.click(detail.findViewById(R.id.btn_refund_or_au));
        waitFor("refund dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused with a toast, and the dialog stays open for
        // the text.
        Rows.click(dialog.findViewById(R.id.btn_OK));
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.tv_content)).setText("行程有变");
        Rows.click(dialog.findViewById(R.id.btn_OK));
        waitFor("refunded", () -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        String order = Rows.call("GET", "api/commodity/foodOrder/2");
        // Food order 2 is now refunding on the server, with the typed reason.
        assertTrue(order, order.contains("\"refunding\"") && order.contains("行程有变"));

        CommodityRoomListActivity rooms = start(CommodityRoomListActivity.class);
        RecyclerView roomList = (RecyclerView) rooms.findViewById(R.id.rv_order_list);
        waitFor("room orders", () -> Rows.row(roomList, "标准双床房") != null);
        // Room orders, like the others, hide the delete button while not finished.
        assertEquals(android.view.View.GONE, Rows.row(roomList, "标准双床房").findViewById(R.id.btn_delete).getVisibility());
        Rows.click(Rows.row(roomList, "标准双床房"));
        CommodityRoomDetailActivity room = start(CommodityRoomDetailActivity.class, shadowOf(rooms).getNextStartedActivity());
        waitFor("room order", () -> "已支付".equals(Rows.text(room, R.id.tv_status)));
        // A paid room offers refund-or-arbitration only, unlike a paid specialty, which offers the
        // refund fee.
        assertEquals(Arrays.asList("btn_refund_or_au"), shownActions(room));
        Rows.click(Rows.row(roomList, "豪华大床房"));
        CommodityRoomDetailActivity unpaidRoom = start(CommodityRoomDetailActivity.class, shadowOf(rooms).getNextStartedActivity());
        waitFor("unpaid room order", () -> "待支付".equals(Rows.text(unpaidRoom, R.id.tv_status)));
        // An unpaid room order offers only to pay, just as the specialty and food ones do.
        assertEquals(Arrays.asList("btn_pay"), shownActions(unpaidRoom));
    }
}
