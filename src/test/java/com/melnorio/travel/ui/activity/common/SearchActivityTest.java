/*
 * Tests the search screen by reaching it the way a user does. openFromHome builds the main screen,
 * clicks its search field, takes the intent that click started and builds SearchActivity from it.
 * Typing a keyword lists matching products and sights, whose rows rowText reads back, and clicking
 * a row starts the product screen. The unknown and blank keywords are submitted through the
 * editor's search action. Before each test, clearPrefs resets the preferences and stores false
 * under isFirstKey.
 */
package com.melnorio.travel.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search from the home screen: a keyword lists the matching items; an empty keyword is refused. */
public class SearchActivityTest extends AppTestCase {

    @Before
    public void clearPrefs() {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
    }

    private static SearchActivity openFromHome() {
        BottomNaviActivity main = Robolectric.buildActivity(BottomNaviActivity.class).setup().get();
        // Runs pending main-looper tasks first, so anything the screen starts during startup is
        // already queued before the drain below.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one intent, so the loop ends with the queue empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the location permission request
        }
        main.findViewById(R.id.tv_search).performClick();
        // lets ButterKnife's click debouncing enable clicks again
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // next is null if the click started nothing, and this line then throws.
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Building with the captured intent hands SearchActivity whatever extras the home screen
        // put in it.
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    private static String rowText(View row) {
        // Joins name1 and name2 and adds name3 only while it is visible; for example, name1 A,
        // name2 B and a hidden name3 C give AB.
        return ((TextView) row.findViewById(R.id.tv_name1)).getText().toString()
                + ((TextView) row.findViewById(R.id.tv_name2)).getText()
                + (row.findViewById(R.id.tv_name3).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.tv_name3)).getText() : "");
    }

    @Test
    public void keywordListsMatchingItemsAndOpensAProduct() {
        SearchActivity search = openFromHome();
        EditText input = search.findViewById(R.id.et_search);
        // No editor action is sent, so the results must appear from the typed text alone.
        input.setText("故宫");
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitFor("the search results", () -> results.getVisibility() == View.VISIBLE
                && results.getAdapter().getItemCount() > 0);
        // 北京故宫深度一日游 (product) and 故宫博物院 (sight)
        assertEquals(2, results.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no child rows for getChildAt.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 2000);
        assertEquals("北京故宫深度一日游", rowText(results.getChildAt(0)));
        assertEquals("故宫博物院", rowText(results.getChildAt(1)));

        results.getChildAt(0).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The default is 0 when the extra is missing, so reading 1 shows the product's id was
        // passed.
        assertEquals(1, product.getIntExtra("productId", 0));
    }

    @Test
    public void unknownKeywordSaysNothingWasFound() {
        SearchActivity search = openFromHome();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("火星");
        // Sends the search action, as pressing the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The message quotes the keyword that was searched for.
        waitFor("the not-found message", () -> "没有找到关于“火星”任何内容。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.rv_search).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity search = openFromHome();
        EditText input = search.findViewById(R.id.et_search);
        // Three spaces count as an empty keyword.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        // Either GONE or INVISIBLE passes.
        assertTrue(search.findViewById(R.id.rv_search).getVisibility() != View.VISIBLE);
    }
}
