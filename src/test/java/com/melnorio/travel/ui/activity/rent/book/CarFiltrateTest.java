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

/** Job 24: the car list is narrowed to one brand on the filter screen. */
public class CarFiltrateTest extends ScreenTestCase {

    @Test
    public void carsAreFilteredByBrand() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
        ShopSelectActivity shops = start(ShopSelectActivity.class, new Intent(context(), ShopSelectActivity.class)
                .putExtra("isCarRental", true).putExtra("cityCode", "1").putExtra("city", "北京"));
        ListView list = shops.findViewById(R.id.lv_shopselect_shop);
        waitFor("shops", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CarRentalActivity rental = start(CarRentalActivity.class, shadowOf(shops).getNextStartedActivity());
        CarRentalTest.click(rental.findViewById(R.id.tv_carrental_selectcar));
        CarTypeActivity types = start(CarTypeActivity.class, shadowOf(rental).getNextStartedActivity());
        RecyclerView cars = types.findViewById(R.id.rv_cartype_cartype);
        waitFor("all cars", () -> cars.getAdapter().getItemCount() == 4);

        CarRentalTest.click(types.findViewById(R.id.ll_cartype_filtrate));
        Intent toFilter = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(CarFiltrateActivity.class.getName(), toFilter.getComponent().getClassName());
        CarFiltrateActivity filter = start(CarFiltrateActivity.class, toFilter);
        ((TabLayout) filter.findViewById(R.id.tl_carfiltrate_type)).getTabAt(2).select();
        AbsListView brands = filter.findViewById(R.id.rv_carfiltrate_type);
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2);
        assertEquals("丰田", ((TextView) brands.getAdapter().getView(1, null, brands)
                .findViewById(R.id.tv_carfiltrate_content)).getText().toString());
        brands.performItemClick(null, 1, 1);
        CarRentalTest.click(filter.findViewById(R.id.carfiltrate_complete));
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(types).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the brand's cars only", () -> cars.getAdapter().getItemCount() == 1);
    }
}
