/*
 * Drives the main screen in Robolectric against the test server that AppTestCase exposes as
 * server. Each test builds BottomNaviActivity with setup() and then polls with waitFor until the
 * views that load asynchronously show the expected data. Before every test, clearPrefs empties the
 * shared preferences and stores false under StartActivity.isFirstKey, so each test starts with no
 * stored user. The helpers read a TextView's text, find a tab's fragment, click a view and report
 * the screen it started, and sign in directly over HTTP so the logged-in test needs no login
 * screen.
 */
package com.melnorio.travel.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnorio.common.loopbanner.LoopPagerAdapter;
import com.melnorio.common.loopbanner.RollPagerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.userinfo.SettingsActivity;
import com.melnorio.travel.ui.fragment.home.DestinationFragment;
import com.melnorio.travel.ui.fragment.home.JourneyFragment;
import com.melnorio.travel.ui.fragment.home.MeFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The main screen: the home tab shows the server's banners, hot destinations and products; the tabs switch. */
public class BottomNaviActivityTest extends AppTestCase {

    @Before
    public void clearPrefs() {
        // Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously, so the cleared state
        // is in place before any activity is built.
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        // This runs after the clear, because the clear would otherwise remove it.
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if root holds no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsBannersDestinationsAndProducts() {
        // setup() runs create, start, postCreate, resume and visible, so the fragments and their
        // views exist by the time it returns.
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        // Any view's root is the window's top view, so the finds below search the whole window
        // rather than only the list.
        View home = main.findViewById(R.id.rv_product).getRootView();
        RecyclerView products = main.findViewById(R.id.rv_product);
        // The products arrive from the server after setup, so the child rows are read only once
        // the adapter is set and holds exactly two items.
        waitFor("the home page's products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child rows without a measure and layout pass, so getChildAt
        // would return null; a 1080 by 2000 pixel area gives room for both rows.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 2000);
        assertEquals("北京故宫深度一日游", text(products.getChildAt(0), R.id.tv_title));
        // the products leaving from the located city (北京市)
        assertEquals("张家界天门山三日游", text(products.getChildAt(1), R.id.tv_title));
        // four hot destinations fill the four slots
        assertEquals("北京", text(home, R.id.tv_city0));
        // Only the first and last of the four city slots are checked.
        assertEquals("杭州", text(home, R.id.tv_city3));
        assertEquals("交通便利，适合亲子出游。", text(home, R.id.tv_destination0));
        // two banners go into the loop pager
        RollPagerView banners = main.findViewById(R.id.loop_view_pager);
        // Polls until the pager's adapter is a LoopPagerAdapter whose real count is two.
        waitFor("the banners", () -> banners.getmViewPager().getAdapter() instanceof LoopPagerAdapter
                && ((LoopPagerAdapter) banners.getmViewPager().getAdapter()).getRealCount() == 2);
    }

    @Test
    public void fourTabsSwitch() {
        // The test checks that the main screen has four tabs and that selecting each one moves the
        // pager to the page with the same index.
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        // Walking from index 3 down to 0 means each selection after the first moves away from the
        // page the previous step left current.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // Runs the main looper's pending tasks so the pager has switched pages before
            // getCurrentItem is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Either the tab's custom view or the tab itself may report selected; the custom view
            // is read first, so a tab without one throws here.
            assertTrue(tabs.getTabAt(i).getCustomView().isSelected() || tabs.getTabAt(i).isSelected());
        }
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * type, and fails the test with an AssertionError when there is none.
     */
    private static <T extends Fragment> T tab(BottomNaviActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Clicks the view and returns the class of the screen it opened. */
    private static String screenOpenedBy(BottomNaviActivity main, View view) {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue and the read after the click sees only that click's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what was opened before (e.g. the location permission request)
        }
        // lets ButterKnife's click debouncing re-enable clicks after the previous one
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        // and after it, so no click stays disabled for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when the click started nothing or started an intent without an explicit
        // component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Signs in through the server's SMS login and stores what LoginActivity stores. */
    private static void login(String mobile) throws Exception {
        // Both calls run synchronously on the test thread, against the same server the app talks
        // to.
        OkHttpClient http = new OkHttpClient();
        // This request only makes the server create a code for the number; its response is closed
        // unread.
        http.newCall(new Request.Builder().url(server.getUrl() + "api/users/login/sendVerifyCode")
                .post(new FormBody.Builder().add("mobile", mobile).build()).build()).execute().close();
        // server.lastCode(mobile) reads back the code made by the previous request, which is why
        // that request must come first.
        JsonObject answer;
        try (Response r = http.newCall(new Request.Builder().url(server.getUrl() + "api/users/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("verifyCode", server.lastCode(mobile))
                        .add("type", "android").build()).build()).execute()) {
            assertTrue(r.isSuccessful());
            // The body can be read only once, and it is read inside the try-with-resources that
            // closes the response.
            answer = new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
        JsonObject user = answer.getAsJsonObject("user");
        // user.id is stored as userid, the number as userphone and the token as EXPIRES_IN_USER;
        // LoginTest checks these same keys after a real login.
        PrefsUtil.putString(context(), "userid", user.get("id").getAsString());
        PrefsUtil.putString(context(), "userphone", mobile);
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", answer.get("token").getAsString());
    }

    @Test
    public void destinationTabShowsTheLocatedCity() {
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // tab() looks up the fragment in the manager, so the DestinationFragment must already be
        // attached after tab 1 is selected.
        View page = tab(main, DestinationFragment.class).getView();
        // The city name changes only once the server's data for the located city arrives, so the
        // slogan and the list are read after it.
        waitFor("the destination home page", () -> "北京".equals(text(page, R.id.tv_city_name)));
        assertEquals("交通便利，适合亲子出游。", text(page, R.id.tv_city_slogan));
        RecyclerView lines = page.findViewById(R.id.rv_travel_list);
        // This is read without polling, so the list's adapter must already be set by the time the
        // city name is shown.
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    @Test
    public void cityChosenInSearchOpensItsDestinationTab() {
        // the running main screen gets the search's intent (onNewIntent), as a singleTask screen does
        ActivityController<BottomNaviActivity> running = Robolectric.buildActivity(BottomNaviActivity.class).setup();
        BottomNaviActivity main = running.get();
        // the located city's page has loaded before the user searches
        View located = tab(main, DestinationFragment.class).getView();
        // Waiting for the first load ensures that the later check sees the chosen city replace the
        // located one, not the first load finishing late.
        waitFor("the located city's page", () -> "北京".equals(text(located, R.id.tv_city_name)));
        // The extras from=searchDescity and id=2 carry the city picked in search; id 2 is expected
        // to show as 西安.
        Intent fromSearch = new Intent(context(), BottomNaviActivity.class)
                .putExtra("from", "searchDescity").putExtra("id", "2");
        // The activity is paused before the new intent is delivered and resumed after it, the
        // order a running activity goes through when onNewIntent is called.
        running.pause().newIntent(fromSearch).resume();
        // This is read right after resume, so the switch to tab 1 must happen while the intent is
        // handled.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View page = tab(main, DestinationFragment.class).getView();
        waitFor("the chosen city's page", () -> "西安".equals(text(page, R.id.tv_city_name)));
        assertEquals("提前一天预订，凭短信入园。", text(page, R.id.tv_city_slogan));
    }

    @Test
    public void journeyAndMeTabsAskToLogInWhenLoggedOut() {
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        View journey = tab(main, JourneyFragment.class).getView();
        assertEquals(View.VISIBLE, journey.findViewById(R.id.ll_journey_unlogin).getVisibility());
        // After clearPrefs nothing about a user is stored, so the journey tab shows its logged-out
        // panel and its login button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), screenOpenedBy(main, journey.findViewById(R.id.btn_login)));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        View me = tab(main, MeFragment.class).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_mefragment_nologin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_mefragment_login).getVisibility());
        // Every one of these four entries must open LoginActivity while logged out; screenOpenedBy
        // drains earlier intents, so each check sees only its own click.
        for (int id : new int[]{R.id.rl_order, R.id.tv_mefargment_points, R.id.tv_collect, R.id.ll_mefragment_nologin}) {
            assertEquals(LoginActivity.class.getName(), screenOpenedBy(main, me.findViewById(id)));
        }
        // settings opens without logging in
        assertEquals(SettingsActivity.class.getName(), screenOpenedBy(main, me.findViewById(R.id.tv_mefargment_settings)));
    }

    @Test
    public void journeyAndMeTabsShowTheUsersDataWhenLoggedIn() throws Exception {
        // Signs in before the activity is built, so the user is already stored when the fragments
        // start.
        login("13800138000");
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View journey = tab(main, JourneyFragment.class).getView();
        // The pager's adapter stays null until the user's journeys have loaded.
        waitFor("the user's journeys", () -> ((ViewPager) journey.findViewById(R.id.vp)).getAdapter() != null);
        assertEquals(View.GONE, journey.findViewById(R.id.ll_journey_unlogin).getVisibility());
        int count = ((ViewPager) journey.findViewById(R.id.vp)).getAdapter().getCount();
        assertTrue(count > 0);
        // The indicator shows the position over the total, starting at 1; with 3 journeys, for
        // example, it reads 1/3.
        assertEquals("1/" + count, text(journey, R.id.tv_vp_indicator));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        View me = tab(main, MeFragment.class).getView();
        // The member level is read only after the user name has appeared.
        waitFor("the user's page", () -> "旅行者".equals(text(me, R.id.tv_mefragment_user)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_mefragment_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_mefragment_nologin).getVisibility());
        assertEquals("一星会员", text(me, R.id.tv_mefragment_member));
    }
}
