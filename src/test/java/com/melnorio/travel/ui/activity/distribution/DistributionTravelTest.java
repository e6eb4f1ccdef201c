/*
 * Logs in, opens the affiliate home screen, and waits for the total commission to load. It then
 * uses three of the home screen's detail buttons in turn. Each time it checks the started intent's
 * target, builds that activity from the intent, and waits for its list to hold at least three
 * rows. From the product list it shares the second product as a QR code and checks the link and
 * title passed on. Last, the home's own QR entry must lead to a QR screen whose image receives a
 * drawable. The home activity stays alive throughout, so each getNextStartedActivity returns the
 * intent of the click just before it.
 */
package com.melnorio.travel.ui.activity.distribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.mall.MallTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 41: the travel side's affiliate page -> people, commissions, a product's QR share, the QR code of the share link. */
public class DistributionTravelTest extends MallTestSupport {

    @Test
    public void totalsPeopleCommissionsAndQrCode() {
        login();
        DistributionActivity home = Robolectric.buildActivity(DistributionActivity.class).setup().get();
        // The total is shown with two decimals, as "199.00".
        waitFor("totals", () -> "199.00".equals(((TextView) view(home, R.id.tv_total_commission)).getText().toString()));

        click(home, R.id.iv_recommend_detail);
        Intent people = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionPersonListActivity.class.getName(), people.getComponent().getClassName());
        DistributionPersonListActivity personList = Robolectric.buildActivity(DistributionPersonListActivity.class, people).setup().get();
        ListView persons = view(personList, R.id.ll_person_list);
        // The adapter is checked for null because the list has none until its data arrives.
        waitFor("people", () -> persons.getAdapter() != null && persons.getAdapter().getCount() >= 3);

        click(home, R.id.iv_commission_detail);
        Intent commissions = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionCommissionListActivity.class.getName(), commissions.getComponent().getClassName());
        DistributionCommissionListActivity commissionList = Robolectric.buildActivity(DistributionCommissionListActivity.class, commissions).setup().get();
        ListView rows = view(commissionList, R.id.ll_commission_list);
        waitFor("commissions", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);

        click(home, R.id.iv_products);
        Intent products = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionProductListActivity.class.getName(), products.getComponent().getClassName());
        DistributionProductListActivity productList = Robolectric.buildActivity(DistributionProductListActivity.class, products).setup().get();
        ListView items = view(productList, R.id.ll_product_list);
        waitFor("products", () -> items.getAdapter() != null && items.getAdapter().getCount() >= 3);
        // a travel product's row, shared as the QR code of its link: the QR screen shows that product
        View row = items.getAdapter().getView(1, null, items);
        assertEquals("西安兵马俑两日游", ((TextView) row.findViewById(R.id.tv_product_title)).getText().toString());
        row.findViewById(R.id.iv_share).performClick();
        // After the share icon, the QR option is clicked on the product list screen, not on the
        // home screen.
        click(productList, R.id.ll_qrcode);
        // peekNextStartedActivity waits without consuming the intent; the following
        // getNextStartedActivity takes it.
        waitFor("the product's share", () -> shadowOf(productList).peekNextStartedActivity() != null);
        Intent shared = shadowOf(productList).getNextStartedActivity();
        // The share link must carry the product's id, 2, in its query.
        assertEquals("https://m.example/share/qrcode?productId=2", shared.getStringExtra("shareUrl"));
        DistributionQrcodeActivity productCode = Robolectric.buildActivity(DistributionQrcodeActivity.class, shared).setup().get();
        // The QR screen takes the product's title from the intent and shows it as its content
        // text.
        assertEquals("西安兵马俑两日游", ((TextView) view(productCode, R.id.tv_content)).getText().toString());

        // The home screen's own QR entry starts its intent only after the share info loads, hence
        // the wait.
        click(home, R.id.ll_qrcode);
        waitFor("share info", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent qr = shadowOf(home).getNextStartedActivity();
        assertEquals(DistributionQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        DistributionQrcodeActivity code = Robolectric.buildActivity(DistributionQrcodeActivity.class, qr).setup().get();
        ImageView image = view(code, R.id.iv_qrcode);
        // The QR image is filled in after setup, so the test waits for a drawable instead of
        // asserting at once.
        waitFor("QR code", () -> image.getDrawable() != null);
    }
}
