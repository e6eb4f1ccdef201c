/*
 * Checks two booking rules in Robolectric. A rental screen opened with a fixed pick-up store
 * answers a click on the return store or the return city with a refusal toast. A book click on the
 * car-type list while the stored token is empty starts the login screen instead of a booking.
 */
package com.melnorio.travel.ui.activity.rent.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.CarShopDetailVO;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.util.PrefsUtil;

import org.junit.Test;
import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules booking rests on: same city and store for the return, a login before booking. */
public class CarRentalRulesTest extends ScreenTestCase {




    @Test
    public void returnsOnlyAtThePickUpStore() {
        // The store object is built in place and passed as the storeVO extra, so the rental screen
        // starts with a pick-up store already chosen.
        CarShopDetailVO shop = new CarShopDetailVO();
        shop.setId(1);
        shop.setStoreName("北京南站门店");
        shop.setAreaName("北京");
        shop.setAreaId("1");
        shop.setMaxRentDays(30);
        shop.setAdvanceTime(2);
        shop.setOpenTime("08:00");
        shop.setCloseTime("20:00");
        // setup() runs create, start and resume, so the views are live before they are clicked.
        CarRentalActivity rental = Robolectric.buildActivity(CarRentalActivity.class,
                new Intent(context(), CarRentalActivity.class).putExtra("storeVO", shop)).setup().get();

        // idleFor lets the main looper run the click handler before the latest toast is read. The
        // return-city toast then replaces the return-store one as the latest.
        rental.findViewById(R.id.tv_carrental_selectshop2).performClick();
        idleFor(10);
        assertEquals("暂不支持异店还车", ShadowToast.getTextOfLatestToast());
        rental.findViewById(R.id.tv_carrental_city2).performClick();
        idleFor(10);
        assertEquals("暂不支持异地还车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingAsksForALoginFirst() {
        // The empty token is what must send the book click to the login screen; userid is not set
        // in this test.
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "");
        // The shop id goes in as a String array and the dates as plain text, which are the extras
        // the car-type screen is opened with here.
        CarTypeActivity types = Robolectric.buildActivity(CarTypeActivity.class,
                new Intent(context(), CarTypeActivity.class).putExtra("shopId", new String[]{"1"})
                        .putExtra("startDate", "2026-12-20 10:00").putExtra("endDate", "2026-12-22 10:00"))
                .setup().get();
        RecyclerView rv = types.findViewById(R.id.rv_cartype_cartype);
        waitFor("cars", () -> rv.getAdapter().getItemCount() > 0);
        // row binds a fresh view holder for position 0 instead of a laid-out child, and the book
        // view inside it is clicked directly.
        View car = CarRentalTest.row(rv, 0);
        car.findViewById(R.id.tv_cartype_book).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
