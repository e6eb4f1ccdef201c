/*
 * Checks the basic room flow with activities built directly through Robolectric. Creating a room
 * needs a login, a created room can be joined by its number, and a text sent in the room is listed
 * once and drawn as a sent bubble. roomScreen() takes the intent the create screen fires, which
 * the tests read for groupId and identifier or pass straight to the room screen. messages() reads
 * the room screen's private message list by reflection, so entries are counted apart from what the
 * list view draws.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Location sharing: a room is created through the IM replacement, joined by its number, and a text sent there reaches it. */
public class LocationSharingTest extends AppTestCase {

    @Before
    public void setUp() {
        // Each test starts logged out, with no saved room and no toast from a previous test.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
    }

    private static Intent roomScreen(LocationSharingCreateActivity create) {
        // Waits for a start with peek, then removes it with get, so a later call sees only newer
        // starts.
        waitFor("the room screen", () -> shadowOf(create).peekNextStartedActivity() != null);
        return shadowOf(create).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> messages(LocationSharingActivity room) throws Exception {
        // The field is looked up by name, so renaming it in the room screen breaks these tests
        // when they run, not when they compile.
        Field f = LocationSharingActivity.class.getDeclaredField("messages");
        f.setAccessible(true);
        return (List<Object>) f.get(room);
    }

    @Test
    public void aRoomIsCreatedAfterAnEarlierWaitWasCancelled() throws Exception {
        TestLogin.loginAs(server, context(), "13912345045");
        // setup() takes the activity through create, start and resume, so its buttons respond to
        // clicks.
        LocationSharingCreateActivity create = Robolectric.buildActivity(LocationSharingCreateActivity.class).setup().get();
        click(create, R.id.btn_create_room);
        // the user backs out of the first wait, then tries again
        ShadowDialog.getLatestDialog().cancel();
        // Real time passes so a request the cancelled wait had started can finish, and the looper
        // then runs so its answer is handled.
        Thread.sleep(500);
        idleFor(10);
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue. Any screen started after it comes from the second tap alone.
        while (shadowOf(create).getNextStartedActivity() != null) {
            // drops a room the first try opened before it was cancelled
        }
        click(create, R.id.btn_create_room);
        assertEquals(LocationSharingActivity.class.getName(), roomScreen(create).getComponent().getClassName());
    }

    @Test
    public void createsJoinsAndTalksInARoom() throws Exception {
        LocationSharingCreateActivity create = Robolectric.buildActivity(LocationSharingCreateActivity.class).setup().get();
        click(create, R.id.btn_create_room);
        // Without a login, tapping create opens the login screen instead of making a room.
        assertEquals(LoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        TestLogin.loginAs(server, context(), "13912345044");
        // A new create screen is built after logging in, so it reads the fresh login.
        create = Robolectric.buildActivity(LocationSharingCreateActivity.class).setup().get();
        click(create, R.id.btn_create_room);
        Intent enter = roomScreen(create);
        assertEquals(LocationSharingActivity.class.getName(), enter.getComponent().getClassName());
        String groupId = enter.getStringExtra("groupId");
        assertFalse(groupId == null || groupId.isEmpty());
        // Creating a room stores an IM signature, and the identifier sent to the room is the one
        // stored.
        assertFalse(PrefsUtil.getString(context(), "userSig", "").isEmpty());
        assertEquals(PrefsUtil.getString(context(), "identifier", ""), enter.getStringExtra("identifier"));

        // the room number lets one join the same room
        LocationSharingCreateActivity join = Robolectric.buildActivity(LocationSharingCreateActivity.class).setup().get();
        click(join, R.id.btn_join_room);
        // With the number field still empty, join only raises the room-number hint toast.
        waitFor("the number hint", () -> "请输入房间号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) join.findViewById(R.id.et_room_no)).setText(groupId);
        click(join, R.id.btn_join_room);
        assertEquals(groupId, roomScreen(join).getStringExtra("groupId"));

        LocationSharingActivity room = Robolectric.buildActivity(LocationSharingActivity.class, enter).setup().get();
        // Counted before sending, since the room may already list messages when it opens.
        int before = messages(room).size();
        ((EditText) room.findViewById(R.id.et_input)).setText("我在东门等你们");
        click(room, R.id.btn_send);
        waitFor("the message in the room", () -> messages(room).size() > before);
        // Runs the looper longer so that any copy of the message delivered back to the room would
        // have arrived before the count is checked.
        idleFor(500);
        // listed once, when sent: the sender isn't handed its own message again
        assertEquals(before + 1, messages(room).size());
        assertEquals("", ((EditText) room.findViewById(R.id.et_input)).getText().toString());

        // the chat list shows it as a sent bubble
        ListView list = room.findViewById(R.id.ll_message_list);
        waitFor("the bubble in the chat list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_send_text);
                // isShown needs the view and all its parents to be visible, so a hidden send view
                // holding the same text does not count.
                if (text.isShown() && "我在东门等你们".contentEquals(text.getText())) {
                    return true;
                }
            }
            return false;
        });

        // the voice button, the input never focused, shows the hold-to-talk panel
        shadowOf(room.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // After the voice tap, the keyboard button becoming visible marks the switch to the talk
        // panel. Record permission is granted before the tap.
        click(room, R.id.btn_voice);
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.btn_keyboard).getVisibility());
    }
}
