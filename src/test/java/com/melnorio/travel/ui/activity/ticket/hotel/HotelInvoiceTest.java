/*
 * Checks the invoice form's save button on its error path and on two save paths. A first save
 * returns the new invoice to the caller and stores it on the server. A reopening by id then
 * updates that same record, so the second part depends on the id returned by the first.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import com.melnorio.travel.ScreenTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.InvoiceVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 15, the hotel order's invoice: an e-mail without '@' is refused; a right one is saved on the server. */
public class HotelInvoiceTest extends ScreenTestCase {

    @Test
    public void refusesBadEmailAndSavesInvoice() throws Exception {
        // Saving an invoice needs a logged-in user.
        Rows.login(context());
        HotelInvoiceActivity a = start(HotelInvoiceActivity.class);
        ((CheckBox) a.findViewById(R.id.cb_invoice_need)).setChecked(true);
        // Picks the personal invoice type, whose name field is filled next.
        Rows.click(a.findViewById(R.id.iv_person_invoice));
        ((EditText) a.findViewById(R.id.et_person_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_contact)).setText("李四");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900139000");
        ((EditText) a.findViewById(R.id.et_email)).setText("lisi.example.com");
        // The right-hand title acts as the save button; with an e-mail lacking '@' it only shows
        // the format toast.
        Rows.click(a.findViewById(R.id.tv_right_title));
        assertEquals("邮箱格式有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_email)).setText("lisi@example.com");
        Rows.click(a.findViewById(R.id.tv_right_title));
        // A valid save finishes the screen asynchronously, after the server answers.
        waitFor("saved", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The saved invoice comes back as a Parcelable under the invoice key, carrying the id the
        // server gave it.
        InvoiceVO saved = shadowOf(a).getResultIntent().getParcelableExtra("invoice");
        assertEquals("李四", saved.getTitleDesc());
        assertTrue(saved.getId() > 0);
        // Fetches the record by that id to confirm the e-mail reached the server.
        assertTrue(Rows.call("GET", "api/users/invoice/" + saved.getId()).contains("lisi@example.com"));

        // the stored invoice, switched off and on again, is updated, not added once more
        HotelInvoiceActivity again = start(HotelInvoiceActivity.class,
                new android.content.Intent().putExtra(HotelInvoiceActivity.EXTRA_INVOICE_ID, saved.getId()));
        // The reopened screen loads the stored invoice by id, and waiting for the name means the
        // save below sends the loaded form rather than an empty one.
        waitFor("stored invoice", () -> "李四".equals(Rows.text(again, R.id.et_person_name)));
        ((CheckBox) again.findViewById(R.id.cb_invoice_need)).setChecked(false);
        ((CheckBox) again.findViewById(R.id.cb_invoice_need)).setChecked(true);
        Rows.click(again.findViewById(R.id.tv_right_title));
        waitFor("updated", again::isFinishing);
        // An update shows its own toast, and the returned id equals the first one, so no second
        // record was made.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(saved.getId(), ((InvoiceVO) shadowOf(again).getResultIntent().getParcelableExtra("invoice")).getId());
    }
}
