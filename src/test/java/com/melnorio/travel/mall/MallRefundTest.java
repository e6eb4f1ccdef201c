package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnorio.mall.R;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;
import com.melnorio.travel.mall.ui.activity.refund.ConsultHistoryActivity;
import com.melnorio.travel.mall.ui.activity.refund.LogisticsInfoWriteActivity;
import com.melnorio.travel.mall.ui.activity.refund.MallOrderRefundActivity;
import com.melnorio.travel.mall.ui.activity.refund.RefundTypeSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 39: refund only -> a reason is required -> the order's line is refunding on the server. */
public class MallRefundTest extends MallTestSupport {

    @Test
    public void refundNeedsAReason() throws Exception {
        login();
        // the mall's screens send the id of the order's line
        Intent intent = new Intent(context(), RefundTypeSelectActivity.class).putExtra("orderId", "121");
        RefundTypeSelectActivity type = Robolectric.buildActivity(RefundTypeSelectActivity.class, intent).setup().get();
        click(type, R.id.rl_refund_only);
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(MallOrderRefundActivity.class.getName(), next.getComponent().getClassName());
        // The refund-only choice sets isRefund to true. The default of false makes a missing extra
        // fail this assertion.
        assertTrue(next.getBooleanExtra("isRefund", false));

        MallOrderRefundActivity refund = Robolectric.buildActivity(MallOrderRefundActivity.class, next).setup().get();
        RecyclerView reasons = view(refund, R.id.rv_refund);
        // Waiting for the reasons to load first means the submit below fails only because no
        // reason is chosen, not because the list is still empty.
        waitFor("reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0);
        click(refund, R.id.btn_submit);
        assertEquals("请选择退款原因", toast());

        // the reason button opens the reason panel, its close button shuts it
        assertEquals(android.view.View.GONE, view(refund, R.id.i_refund).getVisibility());
        click(refund, R.id.btn_check);
        assertEquals(android.view.View.VISIBLE, view(refund, R.id.i_refund).getVisibility());
        // RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition(0) returns null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Closing the panel must keep the reason chosen above, because the submit after it is
        // expected to succeed.
        click(refund, R.id.btn_close);
        assertEquals(android.view.View.GONE, view(refund, R.id.i_refund).getVisibility());
        click(refund, R.id.btn_submit);
        waitFor("refund sent", () -> "退款提交成功，等待退款".equals(toast()));
        // the order keeps its own status; its line is refunding
        com.google.gson.JsonObject order = new com.google.gson.JsonParser().parse(serverGet("api/commodity/cartOrder/102")).getAsJsonObject();
        assertEquals("cart_wait_send_goods", order.get("status").getAsString());
        com.google.gson.JsonObject line = order.getAsJsonArray("detailVOS").get(0).getAsJsonObject();
        assertEquals("refunding", line.get("status").getAsString());
        assertEquals("退款中", line.get("statusText").getAsString());

        // its detail: still waiting to be sent, so no pay bar, and its logistics section shown
        Intent toDetail = new Intent(context(), MallOrderDetailActivity.class).putExtra("orderId", "102");
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, toDetail).setup().get();
        // Waits until the detail shows the same waiting-to-be-sent status the server reported for
        // order 102.
        waitFor("order details", () -> "待发货".equals(((TextView) view(detail, R.id.tv_order_status)).getText().toString()));
        assertEquals(View.GONE, view(detail, R.id.ll_pay).getVisibility());
        assertEquals(View.VISIBLE, view(detail, R.id.ll_post).getVisibility());
    }

    /** The camera app is in front while the refund screen is recreated; the photo taken still fills its slot. */
    @Test
    public void photoTakenWhileScreenRecreated() {
        login();
        // Both permissions are granted up front, so the take-photo tap can go straight to a camera
        // intent.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Intent intent = new Intent(context(), MallOrderRefundActivity.class).putExtra(MallOrderRefundActivity.ORDER_ID, "121");
        org.robolectric.android.controller.ActivityController<MallOrderRefundActivity> screen =
                Robolectric.buildActivity(MallOrderRefundActivity.class, intent).setup();
        click(screen.get(), R.id.iv_photo1);
        click(screen.get(), R.id.btn_take_photo);
        // The camera intent is captured before recreation. Its result is then delivered to the new
        // instance returned by screen.get(), which has to fill slot 1 from what it kept across
        // recreation.
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // The first slot's close button being visible is taken as the sign that the photo filled
        // slot 1 after recreation.
        assertEquals(View.VISIBLE, view(screen.get(), R.id.iv_photo_close1).getVisibility());
    }

    @Test
    public void consultHistoryThenReturnLogisticsNeedsNumberAndCompany() {
        login();
        Intent intent = new Intent(context(), ConsultHistoryActivity.class)
                .putExtra(ConsultHistoryActivity.EXTRA_SHOPPING_ORDER_ID, "121")
                .putExtra(ConsultHistoryActivity.EXTRA_CAN_POST_BACK_FLAG, true);
        ConsultHistoryActivity consult = Robolectric.buildActivity(ConsultHistoryActivity.class, intent).setup().get();
        RecyclerView history = view(consult, R.id.rv_consult_history);
        waitFor("negotiation history", () -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0);
        // the history of the line asked (order 102's)
        assertEquals("稻香村糕点", ((android.widget.TextView) view(consult, R.id.tv_commodity_name)).getText().toString());
        click(consult, R.id.btn_consult);
        Intent next = shadowOf(consult).getNextStartedActivity();
        assertEquals(LogisticsInfoWriteActivity.class.getName(), next.getComponent().getClassName());

        LogisticsInfoWriteActivity write = Robolectric.buildActivity(LogisticsInfoWriteActivity.class, next).setup().get();
        click(write, R.id.tv_right_title);
        // Submit is the title bar's right-hand text. With both fields empty, the logistics number
        // is checked first.
        assertEquals("请输入物流单号", toast());
        ((android.widget.EditText) view(write, R.id.et_logistics_id)).setText("SF1234567890");
        click(write, R.id.tv_right_title);
        // Once a number is typed, the same submit stops at the missing company, so the checks run
        // number first, then company.
        assertEquals("请输入物流公司", toast());
    }
}
