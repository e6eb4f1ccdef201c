/*
 * Opens the order list on its pay tab for a logged-in user and finds the confirmed order's row. It
 * follows that row's sign-and-pay button to the signing screen, then logs in as another user and
 * expects the same tab to show its empty view. payTab() finds the tab's view by looking among the
 * list's fragments for the pay fragment.
 */
package com.melnorio.travel.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.fragment.order.OrderPayFragment;

import org.junit.Test;

/**
 * Job 13: the "待付款" tab of my tour orders lists a confirmed order whose button leads to signing and the rest of
 * the payment; another user's tab doesn't list it.
 */
public class TourOrderPayTabTest extends ScreenTestCase {

    private static View payTab(OrderListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderPayFragment) {
                return f.getView();
            }
        }
        // Null if no pay fragment is among the manager's fragments.
        return null;
    }

    @Test
    public void confirmedOrderIsSignedFromThePayTab() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        // Index 2 opens the list on the pay tab. The same intent is reused for the second user.
        Intent toPayTab = new Intent(context(), OrderListActivity.class).putExtra("index", 2);
        OrderListActivity list = start(OrderListActivity.class, toPayTab);
        RecyclerView rv = payTab(list).findViewById(R.id.rv);
        waitFor("the confirmed order", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // A RecyclerView has no rows to find until it is measured and laid out, so it is given a
        // fixed phone-sized frame first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        TextView button = row.findViewById(R.id.btn_to_sign);
        assertEquals("签约付款", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        TestLogin.click(button);
        Intent toSign = shadowOf(list).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());
        // The signing screen receives the order id as a string extra.
        assertEquals("2", toSign.getStringExtra("orderId"));

        // a second user's tab holds none of the first user's orders
        TestLogin.loginAs(server, context(), "13912345023");
        View empty = payTab(start(OrderListActivity.class, toPayTab)).findViewById(R.id.rl_no_data);
        // The empty view turns visible once the second user's list has loaded with nothing in it.
        waitFor("the second user's empty tab", () -> empty.getVisibility() == View.VISIBLE);
    }
}
