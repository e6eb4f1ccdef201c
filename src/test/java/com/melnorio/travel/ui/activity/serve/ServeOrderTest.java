/*
 * Orders three kinds of commodity end to end against the test server: a hotel room, a restaurant
 * meal with a coupon, and a mailed specialty. Each test logs in, opens a detail screen, moves to
 * the order screen through the started intent, and fills the form after first checking that a bad
 * submit is refused. It then calls the pay helper, which completes the payment flow and returns
 * the order number. The test then checks the stored order over the server API and opens its
 * order-detail screen. The pay helper and the @After hook share static PayTask state, so the paid
 * answer is set only during a payment and is cleared after every test. Two further tests open the
 * food list, with and without a stored position.
 */
package com.melnorio.travel.ui.activity.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.serve.order.CommodityFoodDetailActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityRoomDetailActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityShoppingDetailActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Jobs 17-19: a room at a destination hotel, restaurant food with a coupon and a local specialty
 * mailed to an address, each ordered from its detail screen and paid.
 */
public class ServeOrderTest extends ScreenTestCase {

    /**
     * Runs after every test, even a failing one, so the paid answer that pay sets never carries
     * into the next test.
     */
    @After
    public void unpaid() {
        // Clears the static answer so the next payment starts unpaid unless a test asks otherwise.
        PayTask.setAnswerPaid(false);
    }

    /** The amount the last pay screen showed. */
    String payMoney;

    /** Pays on TicketPayActivity (the stand-in set to answer paid); returns the order number. */
    String pay(Activity from, String kind) throws Exception {
        // The order screen starts the pay screen only after the server accepts the order, so the
        // helper waits until an intent is queued. peekNextStartedActivity does not consume it.
        waitFor("pay screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(TicketPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The "from" extra tells the pay screen which kind of order it pays, such as
        // commodity_room. Each test passes its own value.
        assertEquals(kind, payIntent.getStringExtra("from"));
        TicketPayActivity pay = start(TicketPayActivity.class, payIntent);
        // The order number and amount are read from the pay screen before paying. The result
        // screen must repeat the same number.
        String sn = Rows.text(pay, R.id.tv_order_sn);
        payMoney = Rows.text(pay, R.id.tv_pay_money);
        // The Alipay row is selected before the answer is set to paid and before btn_pay is
        // pressed. This order matches the screen's own flow.
        Rows.click(pay.findViewById(R.id.rl_zfb));
        PayTask.setAnswerPaid(true);
        Rows.click(pay.findViewById(R.id.btn_pay));
        // The result screen is started only after the payment answer returns, so the helper waits
        // on the queue again.
        waitFor("pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(TicketPayResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        TicketPayResultActivity result = start(TicketPayResultActivity.class, resultIntent);
        assertEquals("订单号：" + sn, Rows.text(result, R.id.tv_order_sn));
        // Posts the order number to stub/paid so that the server records the order as paid. The
        // later status=paid queries and the detail screens depend on this.
        Rows.call("POST", "stub/paid?sn=" + sn);
        return sn;
    }

    @Test
    public void booksARoomAtAHotel() throws Exception {
        // Each test logs in first, because the order and pay calls are made for a user.
        Rows.login(context());
        // an ¥88 room: no coupon's minimum is reached
        Intent i = new Intent(context(), HotelRoomDetailActivity.class).putExtra("roomId", "3");
        HotelRoomDetailActivity detail = start(HotelRoomDetailActivity.class, i);
        // At ¥88, the room is below every coupon's minimum, so the total paid stays 88.
        waitFor("room", () -> "家庭套房".equals(Rows.text(detail, R.id.tv_commodity_name)));
        Rows.click(detail.findViewById(R.id.tv_book));
        // The book tap starts the order screen directly. It is the next queued intent.
        Intent orderIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderHotelRoomActivity.class.getName(), orderIntent.getComponent().getClassName());

        // A controller is kept, not only the activity, so the screen can be paused and resumed
        // after the passenger result.
        ActivityController<OrderHotelRoomActivity> c = startController(OrderHotelRoomActivity.class, orderIntent);
        OrderHotelRoomActivity order = c.get();
        RecyclerView persons = (RecyclerView) order.findViewById(R.id.rv_person_list);
        persons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The person list must be laid out before any of its rows exist as child views.
        persons.layout(0, 0, 1080, 2000);
        // The last laid-out row is the one whose tap starts the passenger picker. Its intent is
        // read next as the request to answer.
        Rows.click(persons.getChildAt(persons.getChildCount() - 1));
        Intent pick = shadowOf(order).getNextStartedActivity();
        ArrayList<PassengerVO> guests = new ArrayList<>();
        guests.add(new Gson().fromJson("{\"id\":1,\"name\":\"张三\"}", PassengerVO.class));
        // Answers the picker as if one passenger had been chosen, with the list under the key
        // selectPassengers.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectPassengers", guests));
        // The pause and resume cycle follows the result, as when coming back from a real picker.
        c.pause().resume();

        EditText phone = (EditText) order.findViewById(R.id.et_phone_num);
        // Ten digits, one short of a mobile number: the submit must be refused with the phone tip
        // toast, and no pay screen may start.
        phone.setText("1380013800");
        Rows.click(order.findViewById(R.id.tv_submit_order));
        assertEquals(order.getString(R.string.ticket_hotel_order_submit_error_phone_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        // The number with 11 digits is accepted, and the submit leads on to the pay screen.
        phone.setText("13800138000");
        Rows.click(order.findViewById(R.id.tv_submit_order));
        String sn = pay(order, "commodity_room");
        String stored = Rows.call("GET", "api/commodity/roomOrder?status=paid");
        // The paid list must hold both the order number and the chosen passenger's name, so the
        // passenger was saved with the order.
        assertTrue(stored, stored.contains(sn) && stored.contains("张三"));
        // one night, and the paid order may be refunded
        String mine = Rows.call("GET", "api/commodity/roomOrder/" + sn);
        // The stored order has day 1, one night, and refund true. Price 88 × 1 room × 1 night
        // gives the 88 checked below.
        assertTrue(mine, mine.contains("\"day\":\"1\"") && mine.contains("\"refund\":true"));
        // its detail shows the room's own hotel and price x rooms x nights
        CommodityRoomDetailActivity shown = start(CommodityRoomDetailActivity.class,
                new Intent(context(), CommodityRoomDetailActivity.class).putExtra(CommodityRoomDetailActivity.EXTRA_ORDER_ID, sn));
        // The detail is loaded by order number, so the test waits until the number appears before
        // it reads other fields.
        waitFor("room order", () -> Rows.text(shown, R.id.tv_sn).contains(sn));
        assertEquals("前门客栈", Rows.text(shown, R.id.tv_poi_name));
        assertEquals("88", Rows.text(shown, R.id.tv_commodity_total_money));
        // paid, it is not offered to pay again
        assertFalse(shown.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void ordersFoodWithACoupon() throws Exception {
        Rows.login(context());
        Intent i = new Intent(context(), RestaurantFoodDetailActivity.class).putExtra("foodId", "2");
        RestaurantFoodDetailActivity detail = start(RestaurantFoodDetailActivity.class, i);
        // The detail is ready once the dish name shows. Only then is the book tap tried.
        waitFor("food", () -> "涮肉四人餐".equals(Rows.text(detail, R.id.tv_commodity_name)));
        Rows.click(detail.findViewById(R.id.tv_book));
        Intent orderIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderRestaurantFoodActivity.class.getName(), orderIntent.getComponent().getClassName());

        ActivityController<OrderRestaurantFoodActivity> c = startController(OrderRestaurantFoodActivity.class, orderIntent);
        OrderRestaurantFoodActivity order = c.get();
        // loaded: the first coupon is shown taken off (the row is clickable from the start)
        waitFor("coupons", () -> Rows.text(order, R.id.tv_coupon).startsWith("-¥"));
        Rows.click(order.findViewById(R.id.ll_coupon));
        // The coupon picker receives the whole list in the couponList extra. The test chooses from
        // that same list.
        Intent select = shadowOf(order).getNextStartedActivity();
        ArrayList<CouponAvailableListVO.CouponDetailListsBean> coupons =
                (ArrayList<CouponAvailableListVO.CouponDetailListsBean>) select.getSerializableExtra("couponList");
        CouponAvailableListVO.CouponDetailListsBean tenOff = null;
        // Keeps the last coupon with the wanted name. If none matches, tenOff stays null and the
        // result carries a null extra.
        for (CouponAvailableListVO.CouponDetailListsBean cp : coupons) {
            if ("满100减10".equals(cp.getCouponName())) {
                tenOff = cp;
            }
        }
        // Choosing the 10-off coupon of the type "10 off over 100" on a 299 meal gives 299 − 10 =
        // 289, the total checked next.
        shadowOf(order).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("selectCouponId", tenOff));
        assertEquals("¥289", Rows.text(order, R.id.tv_totle_price));

        ((EditText) order.findViewById(R.id.et_phone_num)).setText("");
        Rows.click(order.findViewById(R.id.tv_submit_order));
        // With the phone cleared, the submit is refused with the no-phone tip. The number is then
        // filled in and the order is sent.
        assertEquals(order.getString(R.string.commodity_restaurant_order_no_phone_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_phone_num)).setText("13800138000");
        Rows.click(order.findViewById(R.id.tv_submit_order));
        String sn = pay(order, "commodity_food");
        String stored = Rows.call("GET", "api/commodity/foodOrder?status=paid");
        // The stored paid order carries payAmount 289.0 and the coupon's name, so the discount
        // reached the server.
        assertTrue(stored, stored.contains(sn) && stored.contains("\"payAmount\":289.0") && stored.contains("满100减10"));
        // its detail shows the dish's restaurant, the price before the coupon and the coupon's part
        CommodityFoodDetailActivity shown = start(CommodityFoodDetailActivity.class,
                new Intent(context(), CommodityFoodDetailActivity.class).putExtra(CommodityFoodDetailActivity.ORDER_ID_EXTRA, sn));
        waitFor("food order", () -> Rows.text(shown, R.id.tv_sn).contains(sn));
        assertEquals("东来顺涮肉", Rows.text(shown, R.id.tv_poi_name));
        // The detail shows 299 as the price before the coupon and 10 as the coupon's share. Their
        // difference is the 289 paid.
        assertEquals("299", Rows.text(shown, R.id.tv_commodity_total_money));
        assertEquals("10", Rows.text(shown, R.id.tv_coupon_money));
        assertFalse(shown.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void buysASpecialtyMailedToAnAddress() throws Exception {
        Rows.login(context());
        Intent i = new Intent(context(), ShoppingSpecialtyDetailActivity.class).putExtra("specialtyId", "2");
        ShoppingSpecialtyDetailActivity detail = start(ShoppingSpecialtyDetailActivity.class, i);
        waitFor("specialty", () -> "稻香村糕点".equals(Rows.text(detail, R.id.tv_commodity_name)));
        Rows.click(detail.findViewById(R.id.tv_book));
        // The book tap alone starts nothing. The confirm button it brings up must be tapped before
        // the order intent is queued.
        Rows.click(detail.findViewById(R.id.btn_confirm));
        Intent orderIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderShoppingSpecialtyActivity.class.getName(), orderIntent.getComponent().getClassName());

        OrderShoppingSpecialtyActivity order = start(OrderShoppingSpecialtyActivity.class, orderIntent);
        Rows.click(order.findViewById(R.id.tv_submit_order));
        // Submitting with no receiver is refused, and this toast is the first check made on the
        // form.
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());

        Rows.click(order.findViewById(R.id.btn_address));
        Intent pick = shadowOf(order).getNextStartedActivity();
        // The addresses are fetched from the server, so the chosen one is a real stored address.
        JsonArray addresses = new JsonParser().parse(Rows.call("GET", "api/users/express/address")).getAsJsonArray();
        // The second address (index 1) is picked. The stored order must then contain that
        // address's text.
        AddressVO address = new Gson().fromJson(addresses.get(1), AddressVO.class);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectAddress", address));
        // The receiver field is filled from the chosen address's name.
        assertEquals(address.getName(), Rows.text(order, R.id.et_receipt_receiver));
        Rows.click(order.findViewById(R.id.tv_submit_order));
        String sn = pay(order, "commodity_shopping");
        // payMoney was set inside pay from the pay screen. Its one-decimal form, ¥199.0, is the
        // specialty's price.
        assertEquals("¥199.0", payMoney);
        String stored = Rows.call("GET", "api/commodity/shoppingOrder?status=paid");
        assertTrue(stored, stored.contains(sn) && stored.contains(address.getAddress())
                && stored.contains("\"imageUrl\":\"https://img.example/specialties/2.jpg\""));
        // its detail shows the specialty's shop, no tracking number and no checks yet
        CommodityShoppingDetailActivity shown = start(CommodityShoppingDetailActivity.class,
                new Intent(context(), CommodityShoppingDetailActivity.class).putExtra("orderId", sn));
        // As on the other detail screens, every field is read only after the order number has
        // appeared.
        waitFor("specialty order", () -> Rows.text(shown, R.id.tv_sn).contains(sn));
        assertEquals("稻香村糕点", Rows.text(shown, R.id.tv_poi_name));
        assertEquals("联系电话：13800138001", Rows.text(shown, R.id.tv_merchant_phone));
        // the specialty ships free: 包邮, no freight fee
        assertEquals("包邮", Rows.text(shown, R.id.tv_freight));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_freight_fee).getVisibility());
        // A new specialty order has no tracking number yet, so a placeholder is shown. The check
        // section stays hidden.
        assertEquals("物流单号：暂无", Rows.text(shown, R.id.tv_logistics_id));
        assertEquals(View.GONE, shown.findViewById(R.id.ll_order_check).getVisibility());
        assertFalse(shown.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void foodListOpensTheFoodDetail() {
        // the position the main screen stores once located
        com.melnorio.travel.util.PrefsUtil.putString(context(), "Lat", "39.9163");
        com.melnorio.travel.util.PrefsUtil.putString(context(), "Lon", "116.3972");
        Intent i = new Intent(context(), RestaurantFoodListActivity.class).putExtra("destcityId", "1");
        RestaurantFoodListActivity list = start(RestaurantFoodListActivity.class, i);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_commodity);
        // This tab shows the commodity list, rv_commodity, in place of the places list. The food
        // rows are awaited only after the switch.
        Rows.click(list.findViewById(R.id.ll_commodity));
        waitFor("foods", () -> Rows.row(rv, "涮肉四人餐") != null);
        // Tapping the row found by the dish name starts the food detail, whose foodId must be that
        // dish's id.
        Rows.click(Rows.row(rv, "涮肉四人餐"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RestaurantFoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is "2", the same dish that ordersFoodWithACoupon orders.
        assertEquals("2", detail.getStringExtra("foodId"));
    }

    @Test
    public void foodListWithoutALocationShowsItsRows() {
        // no position stored yet, e.g. location denied: the rows show without a distance
        Intent i = new Intent(context(), RestaurantFoodListActivity.class).putExtra("destcityId", "1");
        RestaurantFoodListActivity list = start(RestaurantFoodListActivity.class, i);
        // The places list, rv, loads first even with no stored position. Its row proves the list
        // did not fail without one.
        RecyclerView places = (RecyclerView) list.findViewById(R.id.rv);
        waitFor("places", () -> Rows.row(places, "全聚德烤鸭店") != null);
        // After switching tabs, the commodity rows must still load with no position stored.
        Rows.click(list.findViewById(R.id.ll_commodity));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_commodity);
        waitFor("foods", () -> Rows.row(rv, "涮肉四人餐") != null);
    }
}
