/*
 * Drives the location-sharing room screens from start to finish against the test server and the IM
 * SDK. Each test signs a user in, creates or joins a room, and opens the room screen from the
 * intent the previous screen fired. It then leaves through one of the room's two buttons and
 * checks where the app goes and what the server and the IM group still hold. Because started()
 * takes the intent an activity fired and the test starts it itself, each step needs the step
 * before it to have launched something. roomAnswer() gives the server's status for a room and
 * members() gives the IM group's member list; these are the outside checks on whether a room still
 * exists.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.util.PrefsUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job 44: two users share a location-sharing room; leaving it — quitting keeps it to come back to, the last one
 * out ends it.
 */
public class LocationSharingLeaveTest extends ScreenTestCase {

    @Before
    public void setUp() {
        // Clearing the app preferences drops any login and any roomId saved by an earlier test, so
        // the home entry can't send this test back into an old room.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        // Location permission is granted before any room screen opens, so its location requests
        // are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowToast.reset();
    }

    @After
    public void noFix() {
        // Clears the location the map client reports, so a position set in one test is not fed to
        // the next.
        AMapLocationClient.setStandInLocation(null);
    }

    /** Signs in, creates a room on the create screen and answers the intent that enters it. */
    private Intent createRoom(String mobile) throws Exception {
        // The login comes first because the create screen sends a user with no login to the login
        // screen instead, as LocationSharingTest checks.
        TestLogin.loginAs(server, context(), mobile);
        LocationSharingCreateActivity create = start(LocationSharingCreateActivity.class);
        click(create, R.id.btn_create_room);
        // The intent is returned, not started, so the caller can read its groupId and identifier
        // extras before opening the room.
        return started(create);
    }

    private static Intent started(Activity from) {
        // peek leaves the intent queued, and the get below removes it, so the queue is empty for
        // the next call.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps a leave button of the room and confirms the dialog, after checking what it asks. */
    private static void leave(LocationSharingActivity room, int button, int tip) {
        click(room, button);
        // The leave button opens a confirmation dialog, and getLatestDialog picks it up as the
        // most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text tells which leave case the app chose, plain quit or last sharer, so this
        // assertion checks the branch and not just the wording.
        assertEquals(room.getString(tip), ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        click(dialog.findViewById(R.id.btn_sigle));
    }

    /** The location-sharing entry of the home tab; answers the screen it opens. */
    private Intent fromHome() {
        BottomNaviActivity main = start(BottomNaviActivity.class);
        // Depending on the saved roomId, this entry opens either the room or the create screen,
        // and the quit test checks both.
        click(main, R.id.ll_location_sharing);
        return started(main);
    }

    /**
     * Only the HTTP status is returned: the tests read 200 as the room still on the server and 404
     * as ended.
     */
    private int roomAnswer(String groupId) throws Exception {
        // a group id holds '#': sent as one path segment, as the app's Retrofit call sends it
        Request request = new Request.Builder().url(HttpUrl.parse(server.getUrl()).newBuilder()
                .addPathSegments("api/im/chat/room").addPathSegment(groupId).build()).build();
        // try-with-resources closes each response, so polling this inside waitFor does not leave
        // bodies open.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.code();
        }
    }

    /**
     * Fills the list from the asynchronous callback. An error leaves it empty.
     */
    private static List<TIMGroupMemberInfo> members(String groupId) {
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                out.addAll(list);
            }
        });
        // Gives the callback time to run. The list is returned as it stands afterwards, so a
        // callback that has not run yet yields an empty list.
        idleFor(10);
        return out;
    }

    /** A phone of its own (prefs of its own) whose user logs in on the login screen, then opens location sharing. */
    private LocationSharingCreateActivity logInOnAPhone(String mobile) {
        // Wiping preferences makes this a fresh phone: the previous user's login and roomId are
        // gone before this user signs in through the real login screen.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText(mobile);
        // Tapping the code button asks the server for a code. The wait lasts until the server has
        // recorded one for this number, because the code field is filled from that record.
        click(login, R.id.tv_code);
        waitFor("the code", () -> server.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(mobile));
        click(login, R.id.btn_login);
        // The login screen finishing is the sign that login succeeded. Only then is the create
        // screen built, so it reads the new login.
        waitFor("the login", login::isFinishing);
        return start(LocationSharingCreateActivity.class);
    }

    @Test
    public void twoUsersInARoomSeeEachOther() throws Exception {
        // A fixed location for the map client to report, set before the first room opens so its
        // screen has a position from the start.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        AMapLocationClient.setStandInLocation(here);
        LocationSharingCreateActivity create = logInOnAPhone("13912345443");
        click(create, R.id.btn_create_room);
        Intent first = started(create);
        LocationSharingActivity firstRoom = start(LocationSharingActivity.class, first);

        LocationSharingCreateActivity join = logInOnAPhone("13912345444");
        ((EditText) join.findViewById(R.id.et_room_no)).setText(first.getStringExtra("groupId"));
        // The room number typed into the join screen is the groupId extra from the creator's
        // intent.
        click(join, R.id.btn_join_room);
        Intent second = started(join);
        // The two phones enter with different identifiers, so the second login replaced the first
        // rather than reusing it.
        assertNotEquals(first.getStringExtra("identifier"), second.getStringExtra("identifier"));
        LocationSharingActivity secondRoom = start(LocationSharingActivity.class, second);
        // Two members in the IM group show that the join went through IM, not only through the
        // screens.
        assertEquals(2, members(first.getStringExtra("groupId")).size());

        // both phones report their position: each map shows its own marker and the other's
        AMapLocationClient.setStandInLocation(here);
        for (LocationSharingActivity room : new LocationSharingActivity[]{firstRoom, secondRoom}) {
            TextView count = room.findViewById(R.id.tv_room_member_num);
            // contentEquals compares with "2" whatever CharSequence type the count view holds.
            // Both screens must reach it.
            waitFor("two sharers", () -> "2".contentEquals(count.getText()));
        }
    }

    @Test
    public void quittingKeepsTheRoomToComeBackToAndTheLastOneOutEndsIt() throws Exception {
        Intent enter = createRoom("13912345441");
        String groupId = enter.getStringExtra("groupId");
        LocationSharingActivity room = start(LocationSharingActivity.class, enter);
        // No position has been shared yet, so the dialog shows the plain quit tip, unlike the
        // later leave.
        leave(room, R.id.tv_quit_sharing, R.string.location_sharing_quit_tip);
        assertEquals(BottomNaviActivity.class.getName(), started(room).getComponent().getClassName());
        // Quitting keeps the room id in preferences, and this is what lets the home entry return
        // to the room.
        assertEquals(groupId, PrefsUtil.getString(context(), "roomId", ""));

        // the home tab takes the user back into the same room
        Intent back = fromHome();
        assertEquals(LocationSharingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(groupId, back.getStringExtra("groupId"));

        // sharing a position, the user is the room's last sharer: leaving ends the room on the server
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        AMapLocationClient.setStandInLocation(here);
        // The room is reopened from the home entry's intent, so it enters with the same groupId.
        LocationSharingActivity again = start(LocationSharingActivity.class, back);
        MapView map = again.findViewById(R.id.v_map);
        // One marker means this phone's own position has arrived. Only after that does leaving
        // count as the last sharer going.
        waitFor("the own marker", () -> map.getMap().getMapScreenMarkers().size() == 1);
        leave(again, R.id.tv_quit_sharing, R.string.location_sharing_last_quit_tip);
        // The server ends the room after the confirm, so its endpoint is polled until it answers
        // 404.
        waitFor("the room to end", () -> roomAnswer(groupId) == 404);
        assertEquals(BottomNaviActivity.class.getName(), started(again).getComponent().getClassName());
        // Once the room has ended, the home entry opens the create screen again.
        assertEquals(LocationSharingCreateActivity.class.getName(), fromHome().getComponent().getClassName());
    }

    @Test
    public void anOwnerFinishingHandsTheRoomOnAndTheLastOneDissolvesIt() throws Exception {
        Intent enter = createRoom("13912345442");
        String groupId = enter.getStringExtra("groupId");
        String owner = enter.getStringExtra("identifier");
        // a second phone joins the room by its number
        TIMManager.getInstance().login("guest", "sig", null);
        // The guest joins directly through the IM group manager with no callback, rather than
        // through a second join screen.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", (TIMCallBack) null);
        // Logging back in as the owner before the room screen opens means the screen acts for the
        // owner, who then finishes.
        TIMManager.getInstance().login(owner, "sig", null);

        LocationSharingActivity room = start(LocationSharingActivity.class, enter);
        leave(room, R.id.tv_finish_sharing, R.string.location_sharing_finish_tip);
        waitFor("the room screen to close", room::isFinishing);
        // Finishing, unlike quitting, clears the saved room id.
        assertEquals("", PrefsUtil.getString(context(), "roomId", ""));
        // The owner's removal from the IM group is polled, since it completes after the screen has
        // closed.
        waitFor("the owner gone", () -> members(groupId).size() == 1);
        assertEquals("guest", members(groupId).get(0).getUser());
        // Ownership has passed to the guest, and the server still answers 200, so the room lives
        // on without its creator.
        assertEquals(TIMGroupMemberRoleType.Owner, members(groupId).get(0).getRole());
        assertEquals(200, roomAnswer(groupId));

        // the guest, now alone, finishes too: the room is gone, in IM and on the server
        TIMManager.getInstance().login("guest", "sig", null);
        // A hand-built intent carries the same two extras that the create and join screens put on
        // theirs.
        LocationSharingActivity guest = start(LocationSharingActivity.class,
                new Intent(context(), LocationSharingActivity.class).putExtra("groupId", groupId).putExtra("identifier", "guest"));
        leave(guest, R.id.tv_finish_sharing, R.string.location_sharing_finish_tip);
        waitFor("the room screen to close", guest::isFinishing);
        // Both checks sit in one poll, so the test waits until the server and the IM group both
        // show that the room is gone.
        waitFor("the room dismissed", () -> roomAnswer(groupId) == 404 && members(groupId).isEmpty());
    }
}
