/*
 * Checks the favourites list against the server. A product is favourited through the API and the
 * server's count is taken. The favourites screen must then list that many rows. Edit mode reveals
 * a second list, whose first row's delete has to lower both the server count and the adapter count
 * by one. Finally, signing in as a different user shows the product's favourite label unmarked,
 * proving the mark belongs to the asking user.
 */
package com.melnorio.travel.ui.activity.userinfo;

import static com.melnorio.travel.ui.activity.common.TestLogin.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

/** Favourites: what was favourited is listed; in edit mode a row's delete removes it on the server. */
public class FavouritesTest extends AppTestCase {

    @Before
    public void setUp() throws Exception {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        ShadowToast.reset();
        TestLogin.loginAs(server, context(), "13800138000");
    }

    /**
     * The page's content field may be the array itself or an object that wraps a content array,
     * and both shapes are counted. For example, {"content":[a,b]} gives 2 and
     * {"content":{"content":[a]}} gives 1.
     */
    private static int favourites() throws Exception {
        JsonElement c = TestLogin.call(server, "GET", "api/favorites?page=0", null, null).get("content");
        return c.isJsonArray() ? c.getAsJsonArray().size() : c.getAsJsonObject().getAsJsonArray("content").size();
    }

    @Test
    public void listsAndRemovesFavourites() throws Exception {
        // a product favourited on its detail screen
        TestLogin.call(server, "POST", "api/favorites", new FormBody.Builder().add("productId", "2").build(), null);
        // The count is read after the POST, so it already includes the product just added.
        int before = favourites();

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView rows = collect.findViewById(R.id.rv_collect);
        waitFor("the favourites", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == before);

        // Clicking the title switches to edit mode, which makes rv_allcollect visible.
        click(collect, R.id.tv_collecttitle);
        RecyclerView editRows = collect.findViewById(R.id.rv_allcollect);
        assertEquals(View.VISIBLE, editRows.getVisibility());
        // Under Robolectric a RecyclerView binds no children until it is measured and laid out,
        // and exact 1080x1920 specs give it a phone-sized area.
        editRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        editRows.layout(0, 0, 1080, 1920);
        waitFor("the edit rows", () -> editRows.getChildCount() > 0);
        click(editRows.getChildAt(0).findViewById(R.id.iv_delete));
        // The delete goes to the server asynchronously, and this toast appears only after the
        // answer, so the counts are read after it.
        waitFor("toast", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, favourites());
        assertEquals(before - 1, editRows.getAdapter().getItemCount());

        // the mark is the asking user's: a second user sees the first user's favourite not marked
        TestLogin.loginAs(server, context(), "13912345281");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(context(), ProductDetailActivity.class).putExtra("productId", 2)).setup().get();
        TextView mark = product.findViewById(R.id.tv_collectcontent);
        // The label stays empty until the product has loaded, so waiting on any text avoids
        // reading it too early.
        waitFor("the product", () -> mark.getText().length() > 0);
        assertEquals("收藏", mark.getText().toString());
    }
}
