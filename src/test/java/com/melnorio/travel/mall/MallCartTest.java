/*
 * Checks two cart edits against the server: a plus click on the first row raises that line's
 * count, and a delete click removes one line. The screen is laid out so that its rows exist as
 * child views, and the private first helper finds a button in them by id. Each change is confirmed
 * by polling the server's cart response, not by reading the screen.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.melnorio.mall.R;
import com.melnorio.travel.mall.ui.activity.shoppingcart.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 37, the cart: one more of a line (the server's count follows), then the line deleted. */
public class MallCartTest extends MallTestSupport {

    @Test
    public void changeCountThenDelete() throws Exception {
        login();
        // One cart line is added on the server first, so the cart has a row to change and delete.
        serverPost("api/commodity/shoppingCart?shoppingId=3&poiId=2&total=1");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ExpandableListView list = view(cart, R.id.elv_commodity);
        waitFor("cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The expandable list creates its row views only when measured and laid out; without this,
        // first would search an empty list and find no buttons.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);

        View plus = first(list, R.id.iv_plus);
        assertNotNull(plus);
        String before = serverGet("api/commodity/shoppingCart");
        plus.performClick();
        // Any change of the cart body is taken as the new count being stored, so the snapshot must
        // be read before the click.
        waitFor("count stored", () -> !serverGet("api/commodity/shoppingCart").equals(before));

        // split returns one more piece than there are shoppingCartId occurrences (3 lines give 4
        // pieces), so after one delete the piece count drops by exactly one.
        int lines = serverGet("api/commodity/shoppingCart").split("shoppingCartId").length;
        first(list, R.id.tv_delete).performClick();
        waitFor("line deleted", () -> serverGet("api/commodity/shoppingCart").split("shoppingCartId").length == lines - 1);
        // Removing the one line must not empty the whole cart response.
        assertFalse(serverGet("api/commodity/shoppingCart").isEmpty());
    }

    /** The first view with that id in the list's rows. */
    private static View first(ViewGroup group, int id) {
        // Depth-first, in child order: a child whose id matches is returned before its own subtree
        // is searched, and null comes back when no view under the group has the id.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = first((ViewGroup) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
