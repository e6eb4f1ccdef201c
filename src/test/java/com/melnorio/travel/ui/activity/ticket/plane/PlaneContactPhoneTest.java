/*
 * Checks that the plane order form asks for the contacts permission before it opens the address
 * book, explains a refusal with a toast, and once allowed fills the contact phone from a picked
 * contact. The permission answers are fed straight to onRequestPermissionsResult, and the picker's
 * answer is served by two RoboCursor results built by cursor, one for the chosen contact and one
 * for its phone number.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job 23: the contact phone of a plane order is taken from the phone's address book, once reading it is allowed. */
public class PlaneContactPhoneTest extends PlaneTestCase {

    @Test
    public void contactPhoneIsPickedFromTheAddressBook() {
        PlaneSeatListActivity seats = openSeats();
        TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) seats.findViewById(R.id.rv_plane_flight_list), 0));
        PlaneTicketBookDetailActivity form = start(PlaneTicketBookDetailActivity.class, TicketSightsBuyTest.started(seats));
        String[] contacts = {Manifest.permission.READ_CONTACTS};

        // The loop pops every result-start queued while the form was set up, so the next poll sees
        // only what the phone icon starts.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // drops what the form started before
        }
        // the address book is asked for first; a refusal is explained
        TicketSightsBuyTest.click(form.findViewById(R.id.iv_select_phone));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        // the system's permission question, no picker yet
        assertEquals(PlaneTicketBookDetailActivity.REQUEST_CONTACT_PERMISSION, shadowOf(form).getNextStartedActivityForResult().requestCode);
        // Nothing else is queued, so the contact picker has not been started before the permission
        // is answered.
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        form.onRequestPermissionsResult(PlaneTicketBookDetailActivity.REQUEST_CONTACT_PERMISSION, contacts,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝访问通讯录的权限，请移步设置开启访问通讯录权限。", ShadowToast.getTextOfLatestToast());

        // allowed: the picker opens, and the chosen contact's number fills the contact phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(contacts);
        form.onRequestPermissionsResult(PlaneTicketBookDetailActivity.REQUEST_CONTACT_PERMISSION, contacts,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        Uri chosen = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Both cursors are registered before the result is delivered, since the form reads them
        // while it handles that result.
        shadowOf(form.getContentResolver()).setCursor(chosen, cursor(ContactsContract.Contacts._ID, "7"));
        shadowOf(form.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                cursor(ContactsContract.CommonDataKinds.Phone.NUMBER, "139 1234 5678"));
        // The picker's answer is delivered as an OK result whose data is the chosen contact's Uri.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        // The number comes back with its spaces removed: 139 1234 5678 becomes 13912345678.
        assertEquals("13912345678", ((EditText) form.findViewById(R.id.et_phone_num)).getText().toString());
    }

    /**
     * Builds a cursor with one column and one row holding value, so each query it answers yields
     * exactly one value.
     */
    private static RoboCursor cursor(String column, String value) {
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Collections.singletonList(column));
        c.setResults(new Object[][]{{value}});
        return c;
    }
}
