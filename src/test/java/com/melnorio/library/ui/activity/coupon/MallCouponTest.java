package com.melnorio.library.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melnorio.library.R;
import com.melnorio.travel.mall.MallTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 35: my coupons (unused tab, from the mall's "me" page) -> a coupon's details -> the shop to use it in. */
public class MallCouponTest extends MallTestSupport {

    @Test
    public void listAndOpenCoupon() {
        login();
        // The list screen reads the "from" extra; 2 is the value this path passes.
        Intent intent = new Intent(context(), CouponListActivity.class).putExtra("from", 2);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        RecyclerView list = view(coupons, R.id.rv_coupon_list);
        // The list is filled from the server's answer, so the main looper must run until the
        // adapter holds at least one row.
        waitFor("coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list has no size until it is measured and laid out, and without a layout
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand.
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponDetailInfoActivity.class.getName(), next.getComponent().getClassName());

        CouponDetailInfoActivity detail = Robolectric.buildActivity(CouponDetailInfoActivity.class, next).setup().get();
        assertEquals("满100减10", ((TextView) view(detail, R.id.tv_coupon_name)).getText().toString());
        // "use" opens the shop it is for
        click(detail, R.id.btn_coupon);
        Intent use = shadowOf(detail).getNextStartedActivity();
        // Compared by class name as a string.
        assertEquals("com.melnorio.travel.mall.ui.activity.mall.ShopActivity", use.getComponent().getClassName());
        // The shop id travels as a String extra.
        assertEquals("1", use.getStringExtra("id"));
    }
}
