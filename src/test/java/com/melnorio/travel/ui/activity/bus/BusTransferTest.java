/*
 * Charters an airport or station transfer and a travel car through car choice, confirmation and
 * payment, checks the order list, and checks which address fields the transfer form shows and
 * sends for each trip type. Uses BusCharterTest's static helpers for HTTP calls, taps, wheel
 * confirm and row binding, and adds its own to find a form by walking the pager, pick a trip type
 * from its wheel, answer the address picker with a position, book cars, pay and find an order row
 * by sn. Prefs log in a fixed user before each test; the travel-car test then logs in and verifies
 * a user of its own. PayTask is reset after each test, and order state is read back from the
 * server by id or sn.
 */
package com.melnorio.travel.ui.activity.bus;

import static com.melnorio.travel.ui.activity.bus.BusCharterTest.call;
import static com.melnorio.travel.ui.activity.bus.BusCharterTest.click;
import static com.melnorio.travel.ui.activity.bus.BusCharterTest.confirmWheel;
import static com.melnorio.travel.ui.activity.bus.BusCharterTest.row;
import static com.melnorio.travel.ui.activity.bus.BusCharterTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.bean.BusReservationBean;
import com.melnorio.travel.ui.activity.bus.order.BusOrderDetailActivity;
import com.melnorio.travel.ui.activity.bus.order.BusOrderListActivity;
import com.melnorio.travel.ui.activity.bus.order.BusReserveActivity;
import com.melnorio.travel.ui.activity.bus.order.PayActivity;
import com.melnorio.travel.ui.activity.common.TestLogin;
import com.melnorio.travel.ui.activity.rent.order.VPayResultActivity;
import com.melnorio.travel.ui.fragment.bus.TransferFragment;
import com.melnorio.travel.ui.fragment.bus.TravelCarFragment;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

/** Chartering an airport/station transfer and a travel car, through to payment and the order list. */
public class BusTransferTest extends ScreenTestCase {
    /**
     * Fixed positions sent back as "lat,lon" in the picker's result, so each address carries the
     * same position in every run.
     */
    private static final String HOTEL = "39.914,116.410";
    private static final String AIRPORT = "40.052,116.611";
    private static final String GREAT_WALL = "40.356,116.020";

    @Before
    public void logIn() {
        PrefsUtil.putString(context(), "userid", "1");
        PrefsUtil.putString(context(), "EXPIRES_IN_USER", "token1");
        PrefsUtil.putString(context(), "locationCityName", "北京");
    }

    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        // Unlike BusCharterTest.next, waits for the intent first, so callers need no wait of their
        // own before it.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), it.getComponent().getClassName());
        return start(type, it);
    }

    /** The form of the given charter kind, its tab shown. */
    static View form(BusRentActivity rent, Class<? extends Fragment> kind) {
        // Walks the pages in order and returns the first fragment of the kind whose user-visible
        // hint is set; its page stays current, so later taps reach a form that is shown. A kind on
        // no page fails the test.
        ViewPager pager = rent.findViewById(R.id.view_pager);
        waitFor("charter kinds", () -> {
            idleFor(20);
            return pager.getAdapter() != null;
        });
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            // Lets the selected page's fragment be created and marked visible before the fragments
            // are checked.
            idleFor(50);
            for (Fragment f : rent.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getUserVisibleHint()) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Picks the index-th of the count trip types, once the wheel lists them all. */
    static void chooseTripType(View form, int index, int count) {
        // The whole pick is retried inside the poll: the wheel is filled later, so selecting the
        // last index count-1 and reading it back proves all count entries are there. With index 2
        // and count 3, item 2 must read back as current before it is confirmed.
        waitFor("trip types", () -> {
            click(form.findViewById(R.id.tv_journey_type));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            MyWheelView wheel = popup.getContentView().findViewById(R.id.wheel_one);
            wheel.setCurrentItem(count - 1);
            if (wheel.getCurrentItem() != count - 1) {
                // Dismissed so the next try's tap opens a new popup, which getLatestPopupWindow
                // then returns.
                popup.dismiss();
                return false;
            }
            wheel.setCurrentItem(index);
            click(popup.getContentView().findViewById(R.id.tv_wheel_confirm));
            return true;
        });
    }

    /** Answers the address screen the form opened as AddressActivity does: city, address, "lat,lon". */
    static void pickAddress(View form, int field, String address, String positions) {
        // Tapping the field is what starts the picker; the host comes from the form's context, so
        // that context must be the activity.
        click(form.findViewById(field));
        Activity host = (Activity) form.getContext();
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), asked.getComponent().getClassName());
        // Besides city and address, positions carries the "lat,lon" string.
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("city", "北京")
                .putExtra("address", address).putExtra("positions", positions));
        idleFor(10);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Ticks the model in the given row of the car list and sets its number of cars. */
    static void reserve(ReserveCarActivity cars, int position, int amount) {
        RecyclerView rv = cars.findViewById(R.id.rv_carlist);
        // Waits for the three models before binding the row.
        waitFor("bus models", () -> rv.getAdapter().getItemCount() == 3);
        View model = row(rv, position);
        // Ticks the model and then taps plus amount times: amount 2 gives two cars.
        click(model.findViewById(R.id.ll_reserve));
        for (int i = 0; i < amount; i++) {
            click(model.findViewById(R.id.iv_plus));
        }
    }

    /** Pays by Alipay on the bus pay screen; the amount it showed. */
    String payByAlipay(PayActivity pay) {
        // Waits for the amount, sets PayTask to answer paid, pays, and checks the result screen's
        // status text; returns the pay screen's amount text, e.g. "¥500".
        TextView money = pay.findViewById(R.id.tv_pay_money);
        waitFor("amount", () -> money.getText().length() > 1);
        PayTask.setAnswerPaid(true);
        click(pay.findViewById(R.id.btn_pay));
        VPayResultActivity result = next(pay, VPayResultActivity.class);
        assertEquals("支付成功", text(result.getWindow().getDecorView(), R.id.tv_pay_status));
        return money.getText().toString();
    }

    /** The row of the ongoing bus orders that shows the order sn. */
    static View orderRow(BusOrderListActivity list, String sn) {
        RecyclerView rv = list.findViewById(R.id.rv_now);
        // A one-slot array, since the lambda can only capture an effectively final local and must
        // hand back the row it found.
        View[] found = new View[1];
        waitFor("order " + sn + " listed", () -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View r = row(rv, i);
                // endsWith matches even when the text has something before the sn.
                if (text(r, R.id.tv_order_sn).endsWith(sn)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void transfersBothWaysAndPays() throws Exception {
        BusRentActivity rent = start(BusRentActivity.class);
        View form = form(rent, TransferFragment.class);
        // The third of three trip types; both boarding and drop-off addresses are filled below as
        // well as the terminus.
        chooseTripType(form, 2, 3);
        assertEquals("接送机/站", text(form, R.id.tv_journey_type));
        click(form.findViewById(R.id.tv_depart_time));
        confirmWheel();
        pickAddress(form, R.id.tv_up_address, "王府井大街88号", HOTEL);
        pickAddress(form, R.id.tv_terminus_address, "首都国际机场T3航站楼", AIRPORT);
        pickAddress(form, R.id.tv_down_address, "八达岭长城", GREAT_WALL);
        click(form.findViewById(R.id.ll_submit));

        ReserveCarActivity cars = next(rent, ReserveCarActivity.class);
        // One car of the first model, whose row must then show 500.00.
        reserve(cars, 0, 1);
        assertEquals("¥ 500.00", text(row(cars.<RecyclerView>findViewById(R.id.rv_carlist), 0), R.id.tv_price));
        click(cars.findViewById(R.id.btn_submit));

        BusReserveActivity confirm = next(cars, BusReserveActivity.class);
        assertEquals("行程类型：接送机/站", text(confirm.getWindow().getDecorView(), R.id.tv_journey_day));
        // The terminus is the one stop listed in the middle rows of the confirmation.
        assertEquals("【北京】首都国际机场T3航站楼",
                text(row(confirm.<RecyclerView>findViewById(R.id.rv_middle), 0), R.id.tv_content));
        assertEquals("¥ 500.00", text(confirm.getWindow().getDecorView(), R.id.tv_total));
        click(confirm.findViewById(R.id.btn_submit));

        PayActivity pay = next(confirm, PayActivity.class);
        // The order id comes from the pay screen's own intent.
        int id = pay.getIntent().getIntExtra("id", -1);
        assertEquals("¥500", payByAlipay(pay));
        String sn = call("GET", "api/busOrders/" + id).get("sn").getAsString();
        // Marks the order paid on the server by sn, so the list shows it as ongoing.
        call("POST", "stub/paid?sn=" + sn);

        View listed = orderRow(start(BusOrderListActivity.class), sn);
        assertEquals("进行中", text(listed, R.id.tv_order_status));
        // the row's own fields are filled, not copies in its model's sub-row
        assertNull(listed.<ViewGroup>findViewById(R.id.ll_img).getChildAt(0).findViewById(R.id.tv_order_sn));
        assertEquals("上车地址：王府井大街88号", text(listed, R.id.tv_pick_address));
        assertEquals("33座|大型客车|豪华", text(listed, R.id.tv_box_name));
    }

    @Test
    public void chartersATravelCarPricedByTheServiceThenPays() throws Exception {
        // a user of its own, verified as the bus entry asks: the order's contact
        TestLogin.loginAs(server, context(), "13912345047");
        // The identity POST verifies the new user, whose name and phone the confirmation and
        // detail screens must show as contact.
        TestLogin.call(server, "POST", "api/users/identity", new FormBody.Builder().add("cardNo", "110105199003078035")
                .add("userName", "赵六").build(), PrefsUtil.getString(context(), "EXPIRES_IN_USER", ""));
        BusRentActivity rent = start(BusRentActivity.class);
        View form = form(rent, TravelCarFragment.class);
        // The first of two trip types; here the form also takes a use-day count and a middle stop.
        chooseTripType(form, 0, 2);
        assertEquals("单程", text(form, R.id.tv_journey_type));
        click(form.findViewById(R.id.tv_depart_time));
        confirmWheel();
        click(form.findViewById(R.id.tv_use_day));
        confirmWheel();
        pickAddress(form, R.id.tv_depart_address, "王府井大街88号", HOTEL);
        pickAddress(form, R.id.tv_middle_address, "颐和园", "39.999,116.275");
        pickAddress(form, R.id.tv_end_address, "八达岭长城", GREAT_WALL);
        click(form.findViewById(R.id.ll_submit));

        // a travel car is priced by the service: no price on the models
        ReserveCarActivity cars = next(rent, ReserveCarActivity.class);
        // Two cars of the second model; this kind hides the price.
        reserve(cars, 1, 2);
        assertNotEquals(View.VISIBLE,
                row(cars.<RecyclerView>findViewById(R.id.rv_carlist), 1).findViewById(R.id.tv_price).getVisibility());
        click(cars.findViewById(R.id.btn_submit));

        BusReserveActivity confirm = next(cars, BusReserveActivity.class);
        assertEquals("行程天数：1", text(confirm.getWindow().getDecorView(), R.id.tv_journey_day));
        assertEquals("1.【北京】颐和园", text(row(confirm.<RecyclerView>findViewById(R.id.rv_middle), 0), R.id.tv_content));
        assertEquals("赵六 13912345047", text(confirm.getWindow().getDecorView(), R.id.tv_contacts) + " "
                + text(confirm.getWindow().getDecorView(), R.id.tv_phone));
        click(confirm.findViewById(R.id.btn_submit));

        // Submitting a travel car opens the order detail, not a pay screen, and the server holds
        // the order as unfilled until priced.
        BusOrderDetailActivity detail = next(confirm, BusOrderDetailActivity.class);
        TextView state = detail.findViewById(R.id.tv_state);
        waitFor("order shown", () -> "价格核算中".contentEquals(state.getText()));
        assertEquals("赵六 13912345047", text(detail.getWindow().getDecorView(), R.id.tv_contacts) + " "
                + text(detail.getWindow().getDecorView(), R.id.tv_phone));
        int id = detail.getIntent().getIntExtra("id", -1);
        assertEquals("unfilled", status(id));

        // the service prices it; the list then offers to pay
        call("POST", "stub/busPrice?id=" + id + "&totalPrice=1200");
        String sn = call("GET", "api/busOrders/" + id).get("sn").getAsString();
        BusOrderListActivity list = start(BusOrderListActivity.class);
        View listed = orderRow(list, sn);
        assertEquals("待支付", text(listed, R.id.tv_order_status));
        assertEquals("19座|中型客车|舒适", text(listed, R.id.tv_box_name));
        // The listed order is now to be paid, and its pay button opens the pay screen.
        click(listed.findViewById(R.id.btn_pay));
        // giving up opens the order, still to pay; it is paid from there
        PayActivity pay = next(list, PayActivity.class);
        waitFor("amount", () -> text(pay.getWindow().getDecorView(), R.id.tv_pay_money).length() > 1);
        // Back, then btn_phone in the dialog: the same route as the failed-load test, here on a
        // loaded pay screen.
        click(pay.findViewById(R.id.ll_back));
        click(BusCharterTest.dialogWith(R.id.btn_phone).findViewById(R.id.btn_phone));
        BusOrderDetailActivity left = next(pay, BusOrderDetailActivity.class);
        waitFor("the order given up", () -> "待支付".contentEquals(left.<TextView>findViewById(R.id.tv_state).getText()));
        // The detail's submit opens a new pay screen for the same order.
        click(left.findViewById(R.id.btn_submit));
        assertEquals("¥1200", payByAlipay(next(left, PayActivity.class)));
    }

    @Test
    public void transferLeavesOutTheSideItsTripTypeSkips() {
        BusRentActivity rent = start(BusRentActivity.class);
        View form = form(rent, TransferFragment.class);
        click(form.findViewById(R.id.tv_depart_time));
        confirmWheel();

        // pick-up at the airport: no boarding address
        chooseTripType(form, 0, 3);
        assertFalse(form.findViewById(R.id.tv_up_address).isShown());
        assertTrue(form.findViewById(R.id.tv_down_address).isShown());
        pickAddress(form, R.id.tv_terminus_address, "首都国际机场T3航站楼", AIRPORT);
        pickAddress(form, R.id.tv_down_address, "八达岭长城", GREAT_WALL);
        click(form.findViewById(R.id.ll_submit));
        // The form hands the trip to the car list as the serialized busReserve extra, which is
        // read here from the consumed intent.
        BusReservationBean trip = (BusReservationBean) shadowOf(rent).getNextStartedActivity()
                .getSerializableExtra("busReserve");
        assertNotNull(trip);
        assertEquals("receive", trip.getTripType());
        assertEquals("首都国际机场T3航站楼", trip.getLeaveAddress());
        assertEquals("八达岭长城", trip.getDestAddress());

        // drop-off at the airport: no drop-off address, and the addresses start over
        chooseTripType(form, 1, 3);
        assertTrue(form.findViewById(R.id.tv_up_address).isShown());
        assertFalse(form.findViewById(R.id.tv_down_address).isShown());
        click(form.findViewById(R.id.ll_submit));
        // The submit before any new pick shows the boarding address is empty after the switch.
        assertEquals("请填写上车地点", ShadowToast.getTextOfLatestToast());
        pickAddress(form, R.id.tv_up_address, "王府井大街88号", HOTEL);
        // The terminus is picked again as well before the second submit.
        pickAddress(form, R.id.tv_terminus_address, "首都国际机场T3航站楼", AIRPORT);
        click(form.findViewById(R.id.ll_submit));
        trip = (BusReservationBean) shadowOf(rent).getNextStartedActivity().getSerializableExtra("busReserve");
        assertEquals("send", trip.getTripType());
        assertEquals("王府井大街88号", trip.getLeaveAddress());
        assertEquals("首都国际机场T3航站楼", trip.getDestAddress());
    }
}
