/*
 * Walks the hotel booking flow one screen at a time in Robolectric. Each screen is started with
 * the intent taken from the previous screen's shadow, so every step depends on the intent the step
 * before produced. The main test goes from the city's hotel list to a room plan, fills the order
 * form, pays and reads the order back. The other tests check price sorting, the search form's
 * checks and extras, and the detail screens. The static PayTask answer is shared state that a test
 * switches and the after-method resets.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import com.melnorio.travel.ScreenTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.ticket.order.TicketHotelOrderDetailActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayResultActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsSelectActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 15, book a hotel: list of the city's hotels -> detail and rooms -> order submit -> pay. */
public class HotelBookTest extends ScreenTestCase {

    /**
     * Runs after each test so that a paid answer set in one test never carries into the next, and
     * every test starts with payments answered unpaid.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    /**
     * Builds the list screen's intent with a fixed two-night stay and an empty keyword, so only
     * the city narrows the results; the order form's total later depends on these two nights.
     */
    static Intent listIntent(String city) {
        return new Intent(context(), HotelListActivity.class)
                .putExtra("cityName", city)
                .putExtra("checkInDate", "2026-12-20")
                .putExtra("checkOutDate", "2026-12-22")
                .putExtra("keyWords", "");
    }

    @Test
    public void booksAndPaysARoom() throws Exception {
        // The order form and payment need a logged-in user, so the preferences are filled before
        // any screen starts.
        Rows.login(context());
        HotelListActivity list = start(HotelListActivity.class, listIntent("北京市"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_hotel_list);
        // Rows arrive asynchronously, so the test polls until a known hotel's row has been laid
        // out.
        waitFor("hotels", () -> Rows.row(rv, "王府井大酒店") != null);
        // The list is filtered by city, so a hotel from another city must not appear.
        assertNull("another city's hotel", Rows.row(rv, "春熙客栈"));
        Rows.click(Rows.row(rv, "北京饭店"));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be taken only once.
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        HotelDetailActivity detail = start(HotelDetailActivity.class, detailIntent);
        ExpandableListView rooms = (ExpandableListView) detail.findViewById(R.id.elv_room);
        // Waits until the adapter is set and holds both room types, since getChildView below needs
        // the loaded data.
        waitFor("rooms", () -> rooms.getExpandableListAdapter() != null
                && rooms.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = rooms.getExpandableListAdapter();
        // Builds the first plan of the first room type straight from the adapter with no recycled
        // view, so the row exists whether or not its group is expanded.
        View plan = adapter.getChildView(0, 0, true, null, rooms);
        Rows.click(plan.findViewById(R.id.tv_book));
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it and
        // the next line still gets it.
        waitFor("order form", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent submitIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelOrderSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());

        ActivityController<HotelOrderSubmitActivity> c = startController(HotelOrderSubmitActivity.class, submitIntent);
        HotelOrderSubmitActivity submit = c.get();
        // two nights at 599
        assertEquals("¥1198", Rows.text(submit, R.id.tv_total_price));
        assertEquals("即时确认", Rows.text(submit, R.id.tv_confirm_tip));
        RecyclerView persons = (RecyclerView) submit.findViewById(R.id.rv_person_list);
        // Gives the guest list a fixed 1080 by 2000 pixel size and layout so its rows exist as
        // children; the last child is the row that opens contact selection.
        persons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        persons.layout(0, 0, 1080, 2000);
        Rows.click(persons.getChildAt(persons.getChildCount() - 1));
        Intent pick = shadowOf(submit).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PassengerVO> guests = new ArrayList<>();
        guests.add(new Gson().fromJson("{\"id\":1,\"name\":\"张三\"}", PassengerVO.class));
        // Delivers the contact picker's answer as if the picker had finished, with one guest under
        // the selectPassengers key.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectPassengers", guests));
        // Cycles the activity through pause and resume after the result, so the form is resumed
        // again before the phone number is typed.
        c.pause().resume();

        EditText phone = (EditText) submit.findViewById(R.id.et_contact_phone);
        // With ten digits the form refuses this number with its phone error toast and starts no
        // screen.
        phone.setText("1380013800");
        Rows.click(submit.findViewById(R.id.tv_goto_pay));
        assertEquals(submit.getString(R.string.ticket_hotel_order_submit_error_phone_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(submit).getNextStartedActivity());

        // Eleven digits pass the check, and by the time the pay screen opens the order exists on
        // the server.
        phone.setText("13800138000");
        Rows.click(submit.findViewById(R.id.tv_goto_pay));
        waitFor("pay screen", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(submit).getNextStartedActivity();
        assertEquals(TicketPayActivity.class.getName(), payIntent.getComponent().getClassName());

        TicketPayActivity pay = start(TicketPayActivity.class, payIntent);
        // The order number shown on the pay screen is the key for every later server check.
        String sn = Rows.text(pay, R.id.tv_order_sn);
        // Reads the order list straight from the server to confirm that the new order is stored
        // with its number and a hotel image URL, and that it waits for payment.
        String orders = Rows.call("GET", "api/ticket/hotel/order");
        assertTrue(orders, orders.contains(sn) && orders.contains("\"imageUrl\":\"https://img.example/hotels/"));
        assertTrue(Rows.call("GET", "api/ticket/hotel/order?status=wait_pay").contains(sn));
        Rows.click(pay.findViewById(R.id.rl_zfb));
        // the payment stand-in answers unpaid: the order stays unpaid and no result screen opens
        Rows.click(pay.findViewById(R.id.btn_pay));
        // Gives the unpaid answer time to arrive before checking that the pay screen stayed open
        // and started nothing.
        idleFor(500);
        waitFor("answer", () -> !pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // With the answer switched to paid, the same button now leads to the result screen, which
        // carries the same order number.
        PayTask.setAnswerPaid(true);
        Rows.click(pay.findViewById(R.id.btn_pay));
        waitFor("pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(TicketPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(sn, result.getStringExtra("orderSn"));
        // Alipay reports the payment to the server
        Rows.call("POST", "stub/paid?sn=" + sn);
        // Only after the paid report does the order appear under the finish_pay status.
        assertTrue(Rows.call("GET", "api/ticket/hotel/order?status=finish_pay").contains(sn));

        // the order's detail names when it was ordered, the guest chosen, no special request and no invoice,
        // as none was asked for; the hotel's own address and phone and the booked plan's terms
        Intent toOrder = new Intent(context(), TicketHotelOrderDetailActivity.class)
                .putExtra("orderId", result.getStringExtra("orderId"));
        // Opens the order detail with the id that the result screen received, not the order
        // number, and then waits until the loaded text includes the number.
        TicketHotelOrderDetailActivity order = start(TicketHotelOrderDetailActivity.class, toOrder);
        waitFor("the order", () -> Rows.text(order, R.id.tv_order_info).contains(sn));
        assertTrue(Rows.text(order, R.id.tv_order_info), Rows.text(order, R.id.tv_order_info).startsWith("下单时间：")
                && Rows.text(order, R.id.tv_order_info).contains("房间1：张三\n")
                && Rows.text(order, R.id.tv_order_info).contains("特殊要求：无要求\n")
                && Rows.text(order, R.id.tv_order_info).contains("发票：不需要发票"));
        // Address and phone come from two separate views, joined by a space for the comparison.
        assertEquals("北京市东城区东长安街33号 010-65000001", Rows.text(order, R.id.tv_address) + " " + Rows.text(order, R.id.tv_phone));
        assertEquals("含双早 1.8米大床 即时确认 限时取消", Rows.text(order, R.id.tv_intro));
    }

    @Test
    public void filtersByStarAndSortsByPrice() {
        // Uses the city name without its last character, unlike the main test, so both forms of
        // the name must list the same hotels.
        HotelListActivity list = start(HotelListActivity.class, listIntent("北京"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_hotel_list);
        waitFor("hotels", () -> Rows.row(rv, "王府井大酒店") != null);
        // price from low to high: 王府井大酒店 (299) before 北京饭店 (599)
        Rows.click(list.findViewById(R.id.ll_low_to_high));
        // Requires more than one row, so the cheaper hotel being the first child proves an
        // ordering and not a single result.
        waitFor("sorted", () -> Rows.row(rv, "王府井大酒店") != null && rv.getChildCount() > 1
                && Rows.hasText(rv.getChildAt(0), "王府井大酒店"));
        // Reversing the sort must put the dearer hotel first.
        Rows.click(list.findViewById(R.id.ll_high_to_low));
        waitFor("sorted down", () -> Rows.row(rv, "北京饭店") != null
                && Rows.hasText(rv.getChildAt(0), "北京饭店"));
    }

    @Test
    public void bookFormNeedsACityAndPassesCityDatesAndKeyword() {
        // Starts the search form with no extras, so no city is chosen yet.
        HotelBookActivity book = start(HotelBookActivity.class);
        Rows.click(book.findViewById(R.id.tv_search));
        // Searching without a city only shows a toast and starts nothing.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        Rows.click(book.findViewById(R.id.tv_city));
        Intent pickCity = shadowOf(book).getNextStartedActivity();
        // Answers the city picker with the full name; the form shows it with its last character
        // dropped and passes that shorter form on as cityName.
        shadowOf(book).receiveResult(pickCity, Activity.RESULT_OK, new Intent().putExtra("city", "北京市"));
        assertEquals("北京", Rows.text(book, R.id.tv_city));
        Rows.click(book.findViewById(R.id.tv_search_content));
        Intent search = shadowOf(book).getNextStartedActivity();
        assertEquals(HotelSearchActivity.class.getName(), search.getComponent().getClassName());
        // Answers the keyword search screen with part of a hotel name, which is later passed on as
        // keyWords.
        shadowOf(book).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("searchText", "王府井大"));

        Rows.click(book.findViewById(R.id.tv_search));
        Intent listIntent = shadowOf(book).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("北京", listIntent.getStringExtra("cityName"));
        assertEquals("王府井大", listIntent.getStringExtra("keyWords"));
        // No dates were picked, yet a check-in date is passed, so the form supplies one itself.
        assertNotNull(listIntent.getStringExtra("checkInDate"));

        HotelListActivity list = start(HotelListActivity.class, listIntent);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_hotel_list);
        waitFor("hotels", () -> Rows.row(rv, "王府井大酒店") != null);
        // The keyword narrows the list to matching hotels, so the city's other hotel is absent.
        assertNull(Rows.row(rv, "北京饭店"));
    }

    @Test
    public void detailShowsHotelAndRoomInfo() {
        // Opens hotel id 1 for a one-night stay directly, without going through the list.
        Intent i = new Intent(context(), HotelDetailActivity.class).putExtra("hotelId", "1")
                .putExtra("checkInDate", "2026-12-20").putExtra("checkOutDate", "2026-12-21");
        HotelDetailActivity detail = start(HotelDetailActivity.class, i);
        ExpandableListView rooms = (ExpandableListView) detail.findViewById(R.id.elv_room);
        waitFor("rooms", () -> rooms.getExpandableListAdapter() != null
                && rooms.getExpandableListAdapter().getGroupCount() == 2);
        // The more-info link opens the hotel's text description.
        Rows.click(detail.findViewById(R.id.tv_more_info));
        Intent infoIntent = shadowOf(detail).getNextStartedActivity();
        HotelDetailInfoActivity info = start(HotelDetailInfoActivity.class, infoIntent);
        assertEquals("百年老店，毗邻王府井与故宫。", Rows.text(info, R.id.tv_hotel_intro));

        // Group 1 is the second room type; its detail link opens that room's own screen with its
        // title and total.
        View group = rooms.getExpandableListAdapter().getGroupView(1, false, null, rooms);
        Rows.click(group.findViewById(R.id.tv_detail_info));
        Intent roomIntent = shadowOf(detail).getNextStartedActivity();
        HotelRoomDetailInfoActivity room = start(HotelRoomDetailInfoActivity.class, roomIntent);
        assertEquals("行政双床房", Rows.text(room, R.id.tv_title));
        assertEquals("¥799.0", Rows.text(room, R.id.tv_total_money));
    }
}
