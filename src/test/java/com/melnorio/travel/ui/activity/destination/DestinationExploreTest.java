/*
 * Tests a destination city's fun list. FunnyListActivity is opened with a city id and name, its
 * scenery or food tab is found among the support fragments, and that tab's list is read. Rows are
 * read by binding a fresh holder for each position, so no layout is needed. A keyword either goes
 * through SearchActivity, whose result is handed back to the list screen, or is given to the tab's
 * onActivityResult directly. The before step stores a fixed location for every test.
 */
package com.melnorio.travel.ui.activity.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.fragment.destination.FoodFragment;
import com.melnorio.travel.ui.fragment.destination.SeneryFragment;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 8: a destination city's fun list shows that city's sights, and a keyword narrows them. */
public class DestinationExploreTest extends AppTestCase {

    @Before
    public void located() {
        PrefsUtil.putString(context(), "Lat", "39.9163");
        PrefsUtil.putString(context(), "Lon", "116.3972");
    }

    /** The texts of tv_name in the list's rows, each row bound as the list binds it on screen. */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rv) {
        // Creates and binds a new holder for each adapter position instead of reading on-screen
        // children. This reads every item, including rows that would be off screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * setup runs the whole create-to-visible lifecycle, so the tabs' fragments and views exist on
     * return.
     */
    private FunnyListActivity open(String destcityId, String cityName) {
        Intent intent = new Intent(context(), FunnyListActivity.class);
        intent.putExtra("destcityId", destcityId);
        intent.putExtra("cityName", cityName);
        return Robolectric.buildActivity(FunnyListActivity.class, intent).setup().get();
    }

    /**
     * Returns the first SeneryFragment attached to the activity, and fails the test if there is
     * none.
     */
    private static SeneryFragment scenery(FunnyListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeneryFragment) {
                return (SeneryFragment) f;
            }
        }
        throw new AssertionError("no scenery tab");
    }

    @Test
    public void sceneryTabListsTheCitysSightsAndAKeywordNarrowsThem() {
        FunnyListActivity activity = open("1", "北京");
        SeneryFragment tab = scenery(activity);
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        waitFor("the sights of 北京", () -> names(rv).size() == 2);
        assertEquals(Arrays.asList("故宫博物院", "颐和园"), names(rv));

        tab.getView().findViewById(R.id.rl_seach).performClick();
        // The search screen is started for a result, so the request is taken from the for-result
        // queue.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), request.intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_seach)).setText("颐和");
        search.findViewById(R.id.tv_search).performClick();
        // The result code and intent the search screen set are handed back to the list screen, as
        // its onActivityResult would get them after the search finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());

        waitFor("the narrowed list", () -> names(rv).size() == 1);
        assertEquals(Arrays.asList("颐和园"), names(rv));
        // The tab's own search box now shows the keyword.
        assertEquals("颐和", ((EditText) tab.getView().findViewById(R.id.et_seach)).getText().toString());
    }

    @Test
    public void aKeywordAfterTheLastPageNarrowsTheListFromItsFirstPage() throws Exception {
        SeneryFragment tab = scenery(open("1", "北京"));
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        waitFor("the sights of 北京", () -> names(rv).size() == 2);
        // pulled up past the end: the next page is empty
        TwinklingRefreshLayout trl = tab.getView().findViewById(R.id.trl);
        Field listener = TwinklingRefreshLayout.class.getDeclaredField("refreshListener");
        listener.setAccessible(true);
        ((RefreshListenerAdapter) listener.get(trl)).onLoadMore(trl);
        // The end-of-list toast shows the pull past the last page has been handled before the
        // keyword is applied.
        waitFor("the end of the list", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Gives the tab the keyword directly, with the request and result codes 1000 and a "key"
        // extra. The list must narrow from its first page, not from the empty page after the end.
        tab.onActivityResult(1000, 1000, new Intent().putExtra("key", "颐和"));
        waitFor("the narrowed list", () -> names(rv).size() == 1);
        assertEquals(Arrays.asList("颐和园"), names(rv));
    }

    @Test
    public void foodTabListsTheRestaurants() {
        Intent intent = new Intent(context(), FunnyListActivity.class).putExtra("destcityId", "1")
                .putExtra("cityName", "北京").putExtra("index", FunnyListActivity.INDEX_FOOD);
        FunnyListActivity activity = Robolectric.buildActivity(FunnyListActivity.class, intent).setup().get();
        // tab stays null if no FoodFragment is attached, and the view lookup below would then
        // throw.
        FoodFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoodFragment) {
                tab = (FoodFragment) f;
            }
        }
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        waitFor("the restaurants", () -> names(rv).size() >= 3);
        // Checks only the first three restaurants, so any more after them do not affect the test.
        assertEquals(Arrays.asList("全聚德烤鸭店", "东来顺涮肉", "护国寺小吃"), names(rv).subList(0, 3));
    }

    @Test
    public void anotherCityListsOnlyItsOwnSights() {
        RecyclerView rv = scenery(open("2", "西安")).getView().findViewById(R.id.rv);
        // City id 2 lists one sight, with none from city 1.
        waitFor("the sights of 西安", () -> names(rv).size() == 1);
        assertEquals(Arrays.asList("大雁塔"), names(rv));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Intent intent = new Intent(context(), SearchActivity.class).putExtra("searchKey", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_seach)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请先输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the search screen open.
        assertEquals(false, search.isFinishing());
    }
}
