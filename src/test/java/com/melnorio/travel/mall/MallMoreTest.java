/*
 * Covers screens around a mall order, each built from an intent and waited on until its server
 * data arrives. The logistics test goes from an order's detail to its parcel list and then to one
 * parcel's tracking. The next test checks that the favourites, my-reviews and shop goods lists
 * fill. Two short tests check that the review screen refuses too little text and that the web page
 * shows the title passed in.
 */
package com.melnorio.travel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.mall.R;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.ui.activity.collection.MallCollectActivity;
import com.melnorio.library.ui.activity.comment.MyCommentListActivity;
import com.melnorio.library.ui.activity.comment.SendCommentActivity;
import com.melnorio.library.ui.activity.logistics.LogisticsInfoDetailActivity;
import com.melnorio.travel.mall.ui.activity.mall.ShopActivity;
import com.melnorio.travel.mall.ui.activity.order.LogisticsPackageListActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Jobs 36-38 around the order: logistics, favourites, my reviews, a shop, the review's length rule. */
public class MallMoreTest extends MallTestSupport {

    /**
     * Order 103 on the test server has been sent in two parcels, so the detail screen must show
     * the parcel count, and its parcel list must hold exactly two rows.
     */
    @Test
    public void logisticsPackagesThenTrack() {
        login();
        // the sent order's detail counts its two parcels; tapping the row lists them
        Intent order = new Intent(context(), MallOrderDetailActivity.class).putExtra("orderId", "103");
        MallOrderDetailActivity detail = Robolectric.buildActivity(MallOrderDetailActivity.class, order).setup().get();
        // The details load asynchronously, so the test waits until the order number is shown
        // before reading the logistics tip.
        waitFor("order details", () -> ((TextView) view(detail, R.id.tv_order_sn)).getText().toString().contains("SN202602103"));
        // The expected tip is the app's own format string filled with a count of 2, so a change to
        // the wording does not break the test.
        assertEquals(detail.getString(R.string.order_logistics_more, 2), ((TextView) view(detail, R.id.tv_post_tip)).getText().toString());
        click(detail, R.id.ll_post_info);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(LogisticsPackageListActivity.class.getName(), intent.getComponent().getClassName());
        LogisticsPackageListActivity packages = Robolectric.buildActivity(LogisticsPackageListActivity.class, intent).setup().get();
        RecyclerView list = view(packages, R.id.rv_logistics_info);
        waitFor("packages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Laying out the list creates the view holders, so that the first row can be clicked.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(packages).getNextStartedActivity();
        assertEquals(LogisticsInfoDetailActivity.class.getName(), next.getComponent().getClassName());

        LogisticsInfoDetailActivity track = Robolectric.buildActivity(LogisticsInfoDetailActivity.class, next).setup().get();
        RecyclerView steps = view(track, com.melnorio.library.R.id.rv_logistics_info);
        // The tracking screen is read only after its steps have arrived, because that is when its
        // carrier and waybill labels are filled.
        waitFor("tracking steps", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() > 0);
        // the carrier and number of the package chosen
        assertEquals("物流公司：顺丰速运", ((TextView) view(track, com.melnorio.library.R.id.tv_logistics_company)).getText().toString());
        // The carrier and waybill must belong to the first parcel, the one tapped.
        assertEquals("运单编号：SN202604301", ((TextView) view(track, com.melnorio.library.R.id.tv_logistics_order)).getText().toString());
    }

    @Test
    public void favouritesAndMyReviewsAndShop() {
        login();
        MallCollectActivity favourites = Robolectric.buildActivity(MallCollectActivity.class).setup().get();
        RecyclerView collected = view(favourites, com.melnorio.library.R.id.rv_collect);
        // At least two favourites must appear for the logged-in user.
        waitFor("favourites", () -> collected.getAdapter() != null && collected.getAdapter().getItemCount() >= 2);

        // from=mall makes the reviews screen list the user's mall reviews.
        Intent mine = new Intent(context(), MyCommentListActivity.class).putExtra("from", "mall");
        MyCommentListActivity reviews = Robolectric.buildActivity(MyCommentListActivity.class, mine).setup().get();
        ListView list = view(reviews, com.melnorio.library.R.id.my_comment_list);
        waitFor("my reviews", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // The shop is opened by id through its own extra key, and its goods list must fill.
        Intent shopIntent = new Intent(context(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID_EXTRA, "1");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        RecyclerView goods = view(shop, R.id.rv_specialty);
        waitFor("shop's goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
    }

    @Test
    public void reviewShorterThanTenCharactersIsRefused() {
        login();
        // One line of an order to review is passed to the review screen as a parcelable list, as
        // the order screen would pass it.
        SendCommentBean bean = new SendCommentBean();
        bean.setOrderId("1");
        bean.setId(1);
        bean.setProductName("北京果脯");
        bean.setParentId("1");
        ArrayList<SendCommentBean> beans = new ArrayList<>();
        beans.add(bean);
        Intent intent = new Intent(context(), SendCommentActivity.class)
                .putExtra("productType", "commodity_shopping").putParcelableArrayListExtra("shoppingList", beans);
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, intent).setup().get();
        // No review text is typed before tv_collecttitle is pressed, so the length rule must stop
        // the send.
        click(send, com.melnorio.library.R.id.tv_collecttitle);
        assertNotNull("the length dialog", ShadowDialog.getLatestDialog());
        // A refused review shows only the dialog and starts no other screen.
        assertEquals(null, shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void webPageShowsItsTitle() {
        // The page URL is the test server's base URL, so the load stays local, and no login is
        // needed to check the title.
        Intent intent = new Intent(context(), com.melnorio.library.ui.activity.webview.WebViewActivity.class)
                .putExtra("title", "优惠券说明").putExtra("url", server.getUrl());
        com.melnorio.library.ui.activity.webview.WebViewActivity web =
                Robolectric.buildActivity(com.melnorio.library.ui.activity.webview.WebViewActivity.class, intent).setup().get();
        assertEquals("优惠券说明", ((android.widget.TextView) view(web, com.melnorio.library.R.id.tv_title)).getText().toString());
    }
}
