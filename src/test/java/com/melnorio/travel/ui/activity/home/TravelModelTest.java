/*
 * Reaches TravelModelActivity the way a user does, from the home tab's domestic tile, which opens
 * the pager on page 4. The first test lays out that page's list to read its single row, then
 * checks that clicking the row starts the product detail with the product's id. The second test
 * restarts the test server with eleven products, so the first load gives ten rows. It then reaches
 * the pull-to-refresh layout's private listener by reflection and runs a load-more inside
 * restartServer's callback, where the page must fail. A later load-more must bring the eleventh
 * row. restartServer(null, null) in finally puts the default server back for later tests.
 */
package com.melnorio.travel.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.StartActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.pager.FragmentListPagerAdapter;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job 12, first step: a travel-mode tile of the home tab lists its category's products; a row opens the product. */
public class TravelModelTest extends ScreenTestCase {

    /** The travel modes opened from the home tab's domestic tile, on the page of 国内游. */
    private TravelModelActivity openDomestic() {
        context().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().clear().commit();
        PrefsUtil.putBoolean(context(), StartActivity.isFirstKey, false);
        BottomNaviActivity main = start(BottomNaviActivity.class);
        RecyclerView homeProducts = main.findViewById(R.id.rv_product);
        // Waits for the home product list before draining, so that the intents started while the
        // home screen loads are already queued.
        waitFor("the home page", () -> homeProducts.getAdapter() != null && homeProducts.getAdapter().getItemCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the location permission request
        }
        main.findViewById(R.id.tv_domestic).performClick();
        Intent toModels = shadowOf(main).getNextStartedActivity();
        assertEquals(TravelModelActivity.class.getName(), toModels.getComponent().getClassName());

        TravelModelActivity models = start(TravelModelActivity.class, toModels);
        // Page index 4 is the domestic page the tile selects.
        assertEquals(4, ((ViewPager) models.findViewById(R.id.view_pager)).getCurrentItem());
        return models;
    }

    @Test
    public void domesticTileListsItsProductsAndOpensOne() {
        TravelModelActivity models = openDomestic();
        ViewPager pager = models.findViewById(R.id.view_pager);
        // the page of 国内游 lists only that category's product
        waitFor("the category's products", () -> {
            // shownList returns null until the page's fragment has a view, so each check is
            // null-safe.
            RecyclerView rv = shownList(pager);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        RecyclerView rv = shownList(pager);
        // An exact width and an at-most height, followed by layout, let
        // findViewHolderForAdapterPosition(0) find a bound holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西安兵马俑两日游", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("¥299", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        row.performClick();
        Intent toProduct = shadowOf(models).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        // The product id travels as an int extra named "productId".
        assertEquals(2, toProduct.getIntExtra("productId", 0));
    }

    /** A pull-up whose page fails to load: the next pull-up brings that page. */
    @Test
    public void aPageThatFailedComesWithTheNextPullUp() throws Exception {
        String data = dataWithMore("products", 1, 10); // eleven of 国内游, a page and one more
        restartServer(data, null);
        try {
            ViewPager pager = openDomestic().findViewById(R.id.view_pager);
            waitFor("the first page", () -> {
                RecyclerView rv = shownList(pager);
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10;
            });
            // The page's list sits directly inside the refresh layout, so its parent is the layout
            // that owns the load-more listener.
            TwinklingRefreshLayout trl = (TwinklingRefreshLayout) shownList(pager).getParent();
            // The listener is a private field, reached by reflection under the name
            // "refreshListener"; renaming that field breaks this test.
            Field listener = TwinklingRefreshLayout.class.getDeclaredField("refreshListener");
            listener.setAccessible(true);
            RefreshListenerAdapter pull = (RefreshListenerAdapter) listener.get(trl);
            // The load-more runs inside the callback and must end in the failed-page view, found
            // on the refresh layout's parent.
            restartServer(data, () -> {
                pull.onLoadMore(trl);
                waitFor("the failed page", () -> ((View) trl.getParent()).findViewById(R.id.rl_loading_failed)
                        .getVisibility() == View.VISIBLE);
            });
            pull.onLoadMore(trl);
            // The wait ends on either outcome, eleven rows or the no-more-data toast, and the
            // assert after it then tells them apart.
            waitFor("the next page", () -> shownList(pager).getAdapter().getItemCount() == 11
                    || "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(11, shownList(pager).getAdapter().getItemCount());
        } finally {
            restartServer(null, null);
        }
    }

    /** The list of the pager's current page. */
    private static RecyclerView shownList(ViewPager pager) {
        // getItem of FragmentListPagerAdapter gives the current page's fragment, whose view stays
        // null until the fragment is created.
        View page = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.rv);
    }
}
