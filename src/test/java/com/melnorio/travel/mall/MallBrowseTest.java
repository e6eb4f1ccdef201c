package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.mall.ui.activity.mall.CommodityListActivity;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.mall.ui.activity.search.SearchActivity;
import com.melnorio.travel.mall.ui.fragment.home.MallMainFragment;
import com.melnorio.travel.ui.activity.common.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 37, browse: the mall home, search, the result list and a commodity's page (favourite, cart). */
public class MallBrowseTest extends MallTestSupport {

    @Test
    public void homeListsCommodities() {
        login();
        MallMainActivity activity = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView list = view(activity, R.id.rv_commodity);
        // At least three commodities, loaded asynchronously from the server.
        waitFor("commodities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void searchRefusesEmptyKeywordAndListsMatches() {
        Intent intent = new Intent(context(), SearchActivity.class).putExtra("from", MallMainFragment.class.getName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        click(search, R.id.tv_search);
        // An empty keyword only shows a toast; the assertion below checks that no screen was
        // started.
        assertEquals("请先输入搜索关键词", toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) view(search, R.id.et_seach)).setText("果脯");
        click(search, R.id.tv_search);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityListActivity.class.getName(), next.getComponent().getClassName());
        // The keyword reaches the result list as the "key" extra.
        assertEquals("果脯", next.getStringExtra("key"));

        CommodityListActivity results = Robolectric.buildActivity(CommodityListActivity.class, next).setup().get();
        RecyclerView list = view(results, R.id.rv_commodity);
        waitFor("search results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void commodityGoesToFavouritesAndCart() throws Exception {
        login();
        // The commodity id is passed as a String extra.
        Intent intent = new Intent(context(), CommodityDetailActivity.class).putExtra("specialtyId", "3");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        // The name is filled in once the server has answered, so its text marks the detail as
        // loaded.
        waitFor("detail", () -> ((android.widget.TextView) view(detail, R.id.tv_commodity_name)).getText().length() > 0);

        click(detail, R.id.rl_collection);
        // Polls the server until the favourite with shoppingId "3" is stored.
        waitFor("favourite stored", () -> serverGet("api/commodity/shopping/favorites").contains("\"shoppingId\":\"3\""));

        click(detail, R.id.tv_add_to_shopping_trolley);
        // Confirms the add, which shows the toast that is awaited below.
        click(detail, R.id.btn_confirm);
        waitFor("added toast", () -> "已加入购物车".equals(toast()));
        assertTrue(serverGet("api/commodity/shoppingCart").contains("\"id\":3"));
        // the new line is priced at the chosen (first) specification's ¥199, not at the commodity's ¥88
        JsonArray lines = new JsonParser().parse(serverGet("api/commodity/shoppingCart")).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonArray("shopping");
        // The new line is taken as the last one of the first group, and the delta of 0 asks for an
        // exact price.
        assertEquals(199.0, lines.get(lines.size() - 1).getAsJsonObject()
                .getAsJsonObject("checkedShopping").get("price").getAsDouble(), 0);

        // claim the shop's first coupon: it becomes one of my unused coupons
        click(detail, R.id.ll_coupon);
        RecyclerView coupons = view(detail, R.id.rv_coupon_list);
        waitFor("shop coupons", () -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() > 0);
        // Measured and laid out so that the row for position 0 exists.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        // Splitting on "couponName" gives one more piece than there are coupons, for example 2
        // coupons give 3 pieces. Only the difference of one is compared, so the extra piece
        // cancels out.
        int before = serverGet("api/user/coupon?filter_eq_status=unused").split("couponName").length;
        // The claim icon inside the first row, not the row itself.
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_get_coupon).performClick();
        waitFor("coupon claimed", () -> serverGet("api/user/coupon?filter_eq_status=unused").split("couponName").length == before + 1);

        // the mark is the asking user's: a second user sees the commodity not marked
        TestLogin.loginAs(server, context(), "13912345282");
        // The same intent, so the same commodity is opened for the second user.
        CommodityDetailActivity other = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        TextView mark = view(other, R.id.tv_share);
        // The mark's text is empty until the detail has loaded.
        waitFor("the second user's detail", () -> mark.getText().length() > 0);
        assertEquals("收藏", mark.getText().toString());
    }
}
