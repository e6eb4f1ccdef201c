/*
 * Checks that dropping the order's preselected coupon on the selection screen raises the
 * restaurant order total. The order screen starts with the best coupon applied. The selection
 * screen, fed a parcelled copy of the intent, shows that coupon as selected. The test then picks
 * and confirms the no-coupon row, and the parcelled result sets the total back to the undiscounted
 * price.
 */
package com.melnorio.library.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.serve.OrderRestaurantFoodActivity;
import com.melnorio.travel.ui.activity.serve.RestaurantFoodDetailActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;

import org.junit.Test;

/** Job 35, applying a coupon: the order's coupon list, one picked on the selection screen, replaces the one taken at first, here by none. */
public class CouponSelectTest extends ScreenTestCase {

    @Test
    public void theCouponTakenCanBeDroppedOnTheSelectionScreen() {
        Rows.login(context());
        RestaurantFoodDetailActivity detail = start(RestaurantFoodDetailActivity.class,
                new Intent(context(), RestaurantFoodDetailActivity.class).putExtra("foodId", "1"));
        // The detail loads asynchronously; the product name appearing marks it as ready.
        waitFor("food", () -> "烤鸭双人套餐".equals(Rows.text(detail, R.id.tv_commodity_name)));
        Rows.click(detail.findViewById(R.id.tv_book));
        OrderRestaurantFoodActivity order = start(OrderRestaurantFoodActivity.class, shadowOf(detail).getNextStartedActivity());
        // The test treats the coupon row becoming clickable as the sign that coupons have loaded.
        waitFor("coupons", () -> order.findViewById(R.id.ll_coupon).isClickable());
        // the best coupon is taken at first
        assertEquals("¥189", Rows.text(order, R.id.tv_totle_price));
        Rows.click(order.findViewById(R.id.ll_coupon));
        Intent toSelect = shadowOf(order).getNextStartedActivity();
        assertEquals(CouponSelectActivity.class.getName(), toSelect.getComponent().getClassName());

        // the screen gets the list through a parcel, as on a phone; the last row is "no coupon"
        CouponSelectActivity select = start(CouponSelectActivity.class, TicketSightsBuyTest.parcelled(toSelect));
        RecyclerView list = select.findViewById(R.id.rv_coupon_list);
        // The coupon preselected on the order screen arrives already marked.
        assertTrue(Rows.row(list, "满100减10").findViewById(R.id.iv_coupon_select).isSelected());
        Rows.click(noCouponRow(list).findViewById(R.id.iv_no_use_coupon_select));
        assertTrue(noCouponRow(list).findViewById(R.id.iv_no_use_coupon_select).isSelected());
        // Picking no coupon also clears the previous coupon's mark, so only one choice stays
        // selected.
        assertTrue(!Rows.row(list, "满100减10").findViewById(R.id.iv_coupon_select).isSelected());
        Rows.click(select.findViewById(R.id.tv_right_title));
        assertTrue(select.isFinishing());

        shadowOf(order).receiveResult(toSelect, Activity.RESULT_OK,
                TicketSightsBuyTest.parcelled(shadowOf(select).getResultIntent()));
        // ¥199 is ¥189 plus the ¥10 that the dropped coupon had taken off.
        assertEquals("¥199", Rows.text(order, R.id.tv_totle_price));
    }

    /** The list's last row, "no coupon", laid out. */
    private static View noCouponRow(RecyclerView list) {
        Rows.row(list, "");
        // The no-coupon row is at the adapter's last position, count minus one.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }
}
