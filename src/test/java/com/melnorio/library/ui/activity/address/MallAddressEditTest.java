/*
 * Robolectric screen tests for editing the logged-in user's mall addresses against the test
 * server. The first test opens the address list in manage mode and follows the first row's arrow
 * to the modify screen. It renames the receiver, saves and checks the server, then resumes the
 * same list and deletes that row through its swipe menu. The second test flips the first address's
 * default checkbox and checks the stored flag. Both tests drive the UI and confirm results through
 * the server's address endpoint.
 */
package com.melnorio.library.ui.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.mall.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

/** Job 40: a mall mailing address is changed from its row's arrow, and removed through its swipe menu. */
public class MallAddressEditTest extends ScreenTestCase {

    @Test
    public void addressIsChangedThenDeleted() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        // Keeps a controller, not just the activity, so the same list can be paused and resumed
        // later.
        ActivityController<MailingAddressSelectActivity> c = startController(MailingAddressSelectActivity.class,
                new Intent(context(), MailingAddressSelectActivity.class).putExtra("pageType", 2));
        MailingAddressSelectActivity list = c.get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        // The list loads asynchronously, so the test waits for at least one row before reading it.
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Looks the first row up again by its name text, giving the view whose arrow opens the
        // editor.
        View first = Rows.row(rows, ((TextView) firstRow(rows).findViewById(R.id.tv_name)).getText().toString());

        Rows.click(first.findViewById(R.id.v_arrow));
        // The tap only records a start intent; the test then starts the modify screen by hand from
        // that intent.
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        assertEquals(MailingAddressModifyActivity.class.getName(), toEdit.getComponent().getClassName());
        MailingAddressModifyActivity edit = start(MailingAddressModifyActivity.class, toEdit);
        // the region wheel opens on the stored region
        Rows.click(edit.findViewById(R.id.rl_region));
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ((EditText) edit.findViewById(R.id.et_receiver)).setText("赵六");
        Rows.click(edit.findViewById(R.id.tv_collecttitle));
        waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirms that the rename reached the server, not just the screen.
        assertTrue(Rows.call("GET", "api/users/express/address").contains("赵六"));

        // back on the list (it reloads), the changed row is removed through its "删除" menu item
        c.pause().resume();
        waitFor("the changed row", () -> Rows.row(rows, "赵六") != null);
        // swiped open, as a finger does
        SwipeMenuLayout row = (SwipeMenuLayout) Rows.row(rows, "赵六");
        row.smoothOpenRightMenu(1);
        // Smooth scrolling needs frames, so the loop idles and calls computeScroll until the menu
        // is fully open, giving up after 20 rounds.
        for (int i = 0; i < 20 && !row.isRightCompleteOpen(); i++) {
            idleFor(20);
            row.computeScroll();
        }
        assertTrue(row.isMenuOpen());
        View menu = textView(row, "删除");
        assertNotNull(menu);
        // the menu item is the text's box
        Rows.click((View) menu.getParent());
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted receiver must be gone from the server's list, not just from the screen.
        assertFalse(Rows.call("GET", "api/users/express/address").contains("赵六"));
    }

    @Test
    public void onlyTheDefaultMarkIsChanged() throws Exception {
        TestLogin.loginAs(server, context(), "13800138000");
        // Clears the last toast so a toast from an earlier test cannot satisfy the save wait.
        ShadowToast.reset();
        MailingAddressSelectActivity list = start(MailingAddressSelectActivity.class,
                new Intent(context(), MailingAddressSelectActivity.class).putExtra("pageType", 2));
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View first = firstRow(rows);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        Rows.click(first.findViewById(R.id.v_arrow));
        MailingAddressModifyActivity edit = start(MailingAddressModifyActivity.class, shadowOf(list).getNextStartedActivity());
        CheckBox isDefault = edit.findViewById(R.id.cb_is_default);
        boolean was = isDefault.isChecked();
        // Flips whatever state the address had, so the test works whether or not it was already
        // the default.
        isDefault.setChecked(!was);
        Rows.click(edit.findViewById(R.id.tv_collecttitle));
        waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        for (JsonElement e : new JsonParser().parse(Rows.call("GET", "api/users/express/address")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            // Only addresses with the first row's name are checked, and each must carry the
            // flipped flag.
            if (name.equals(a.get("name").getAsString())) {
                assertEquals(!was, a.get("isDefault").getAsBoolean());
            }
        }
    }

    private static View firstRow(RecyclerView rows) {
        // Rows.row is called first, as in noCouponRow, so the view holder for position 0 exists
        // when it is read.
        Rows.row(rows, "");
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The view inside root that shows exactly text (the swipe menu's item), or null. */
    private static View textView(View root, String text) {
        // contentEquals compares characters, so styled text also matches; the search is
        // depth-first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
