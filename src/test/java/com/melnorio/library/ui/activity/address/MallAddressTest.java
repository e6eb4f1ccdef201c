/*
 * Adds a mall address from the address list. The add row opens the modify screen, a seven-digit
 * phone number is rejected with a toast, and a complete form is saved and then found on the
 * server.
 */
package com.melnorio.library.ui.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.library.R;
import com.melnorio.travel.mall.MallTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 40: the mall's address book -> add an address -> the server stores it. */
public class MallAddressTest extends MallTestSupport {

    @Test
    public void addAddress() throws Exception {
        login();
        Intent manage = new Intent(context(), MailingAddressSelectActivity.class).putExtra("pageType", 2);
        // setup runs the activity through create, start and resume, so its views and listeners are
        // ready.
        MailingAddressSelectActivity list = Robolectric.buildActivity(MailingAddressSelectActivity.class, manage).setup().get();
        click(list, R.id.rl_add_mailing_address);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MailingAddressModifyActivity.class.getName(), next.getComponent().getClassName());

        MailingAddressModifyActivity modify = Robolectric.buildActivity(MailingAddressModifyActivity.class, next).setup().get();
        ((EditText) view(modify, R.id.et_receiver)).setText("王五");
        ((EditText) view(modify, R.id.et_phone)).setText("1380013");
        click(modify, R.id.tv_collecttitle);
        // Checked straight after the tap with no wait, so this rejection is expected to happen
        // synchronously.
        assertEquals("请输入正确的联系电话", toast());

        ((EditText) view(modify, R.id.et_phone)).setText("13900139000");
        ((TextView) view(modify, R.id.tv_region)).setText("北京市 东城区");
        ((EditText) view(modify, R.id.et_address)).setText("王府井大街1号");
        ((EditText) view(modify, R.id.et_post_code)).setText("100006");
        click(modify, R.id.tv_collecttitle);
        waitFor("saved", () -> "保存成功".equals(toast()));
        // Finding the street text in the server's address list shows the save reached the server.
        assertTrue(serverGet("api/users/express/address").contains("王府井大街1号"));
    }
}
