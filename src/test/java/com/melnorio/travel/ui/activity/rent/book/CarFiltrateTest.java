/*
 * Walks from the shop list through the rental screen to the car-type list, then narrows the car
 * list twice through the filter screen and checks the count each time: 4 unfiltered, 2 after the
 * price row, 1 after the brand row. choose does one round trip. It opens the filter screen for a
 * result, selects a tab and a row, confirms, and hands the result intent back to the car-type
 * screen, which must then reload its list.
 */
package com.melnorio.travel.ui.activity.rent.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.rent.shop.ShopSelectActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;

/** Job 24: the car list is narrowed to a price range, then to one brand, on the filter screen. */
public class CarFiltrateTest extends ScreenTestCase {

    @Test
    public void carsAreFilteredByPriceAndBrand() {
        // A user id and a non-empty token are stored before any screen starts, so the flow runs as
        // a logged-in user.
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
        // The extras open the shop list in its rental mode for one city code. The rental screen is
        // then taken from the intents the shop list started.
        ShopSelectActivity shops = start(ShopSelectActivity.class, new Intent(context(), ShopSelectActivity.class)
                .putExtra("isCarRental", true).putExtra("cityCode", "110100").putExtra("city", "北京市"));
        ListView list = shops.findViewById(R.id.lv_shopselect_shop);
        // The shop adapter fills later, so the click waits for at least one row; getView(0) builds
        // the row view handed to the click.
        waitFor("shops", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CarRentalActivity rental = start(CarRentalActivity.class, shadowOf(shops).getNextStartedActivity());
        CarRentalTest.click(rental.findViewById(R.id.tv_carrental_selectcar));
        CarTypeActivity types = start(CarTypeActivity.class, shadowOf(rental).getNextStartedActivity());
        RecyclerView cars = types.findViewById(R.id.rv_cartype_cartype);
        waitFor("all cars", () -> cars.getAdapter().getItemCount() == 4);

        // choose asserts each row's text before clicking it, so a reordered filter list fails
        // there rather than at the count check.
        choose(types, 0, 2, "200-300元");
        waitFor("the cars of the price range", () -> cars.getAdapter().getItemCount() == 2);
        // The second round starts from the screen already showing 2 cars, with the brand row on
        // tab 2.
        choose(types, 2, 1, "丰田");
        waitFor("the brand's cars only", () -> cars.getAdapter().getItemCount() == 1);
    }

    /** Opens the filter screen, picks the row (named name) of the tab and brings the choice back. */
    private void choose(CarTypeActivity types, int tab, int row, String name) {
        CarRentalTest.click(types.findViewById(R.id.ll_cartype_filtrate));
        // The recorded for-result intent is kept so that receiveResult below can match it to the
        // request the filter screen was started with.
        Intent toFilter = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(CarFiltrateActivity.class.getName(), toFilter.getComponent().getClassName());
        CarFiltrateActivity filter = start(CarFiltrateActivity.class, toFilter);
        ((TabLayout) filter.findViewById(R.id.tl_carfiltrate_type)).getTabAt(tab).select();
        AbsListView rows = filter.findViewById(R.id.rv_carfiltrate_type);
        // Waits until the list holds more than row entries, so getView(row) has a position to
        // build.
        waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        assertEquals(name, ((TextView) rows.getAdapter().getView(row, null, rows)
                .findViewById(R.id.tv_carfiltrate_content)).getText().toString());
        // No view is passed; row serves as both position and id.
        rows.performItemClick(null, row, row);
        CarRentalTest.click(filter.findViewById(R.id.carfiltrate_complete));
        // Complete must have set RESULT_OK. Its result intent is then delivered to the car-type
        // screen, as the system would do when that screen returns to the front.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(types).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }
}
