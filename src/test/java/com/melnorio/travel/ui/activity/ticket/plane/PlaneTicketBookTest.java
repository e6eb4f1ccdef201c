/*
 * Books a plane ticket against the app's server, from the booking screen through the city and date
 * pickers, flight list, seat list and order form to the pay screen, and checks the order list
 * afterwards. chooseCity and search build each screen with Robolectric from the intent the
 * previous one started and hand picker results back with receiveResult. The booking test reads the
 * stored order through the API to check flight, amount, passengers and status. The other two tests
 * check the date picker's daily prices and the refusal of a search whose origin and destination
 * match.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnorio.travel.AppTestCase;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.ticket.order.TicketPlaneOrderListAcitivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 23: book a plane ticket, from the booking screen to the pay screen with a stored order. */
public class PlaneTicketBookTest extends AppTestCase {

    /** Picks the city named name in PlaneCitySelectActivity and hands it back to the booking screen. */
    private void chooseCity(PlaneTicketBookActivity book, int field, String name) {
        // The city field starts the city picker for a result; its intent is kept so the result can
        // be delivered against it later.
        TicketSightsBuyTest.click(book.findViewById(field));
        Intent toCities = shadowOf(book).getNextStartedActivityForResult().intent;
        // A start for a result is also recorded in the plain start queue; this pop drops that
        // copy, so the caller's next getNextStartedActivity sees the search's start.
        shadowOf(book).getNextStartedActivity();
        PlaneCitySelectActivity cities = Robolectric.buildActivity(PlaneCitySelectActivity.class, toCities).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_cityselect_city);
        // More than three rows must load before the loop runs, since the search starts at index 3.
        waitFor("cities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // Rows 0 to 2 are skipped, and each later row is read through its tv_cityselect_type4
        // view; the first exact match is clicked and the loop stops.
        for (int i = 3; i < list.getAdapter().getCount(); i++) {
            TextView city = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_cityselect_type4);
            if (name.equals(city.getText().toString())) {
                TicketSightsBuyTest.click(city);
                break;
            }
        }
        // If no row matched, nothing was clicked and the picker is still open, so this assertion
        // fails; a clicked city finishes the picker.
        assertTrue(cities.isFinishing());
        // The picker's result intent is delivered to the booking screen as an OK result of the
        // start kept above.
        shadowOf(book).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
    }

    private PlaneFlightListActivity search() {
        TicketSightsBuyTest.login();
        PlaneTicketBookActivity book = Robolectric.buildActivity(PlaneTicketBookActivity.class).setup().get();
        chooseCity(book, R.id.tv_end_city, "西安");
        assertEquals("西安", ((TextView) book.findViewById(R.id.tv_end_city)).getText().toString());
        TicketSightsBuyTest.click(book.findViewById(R.id.btn_search_plane_ticket));
        Intent toFlights = shadowOf(book).getNextStartedActivity();
        assertEquals(PlaneFlightListActivity.class.getName(), toFlights.getComponent().getClassName());
        // The flight list is built from the intent the search button started, which carries the
        // chosen route.
        return Robolectric.buildActivity(PlaneFlightListActivity.class, toFlights).setup().get();
    }

    @Test
    public void booksFlightAndOpensPayment() throws Exception {
        PlaneFlightListActivity flights = search();
        RecyclerView flightList = (RecyclerView) flights.findViewById(R.id.rv_plane_flight_list);
        // today's two Beijing-Xi'an flights; tomorrow's and the return flight are not listed
        waitFor("flights", () -> flightList.getAdapter().getItemCount() == 2);
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(flightList, 0));
        Intent toSeats = shadowOf(flights).getNextStartedActivity();
        assertEquals(PlaneSeatListActivity.class.getName(), toSeats.getComponent().getClassName());

        PlaneSeatListActivity seats = Robolectric.buildActivity(PlaneSeatListActivity.class, toSeats).setup().get();
        RecyclerView seatList = (RecyclerView) seats.findViewById(R.id.rv_plane_flight_list);
        // Row 0 of the seat list opens the order form for that seat.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(seatList, 0));
        Intent toForm = TicketSightsBuyTest.started(seats);
        assertEquals(PlaneTicketBookDetailActivity.class.getName(), toForm.getComponent().getClassName());

        PlaneTicketBookDetailActivity form = Robolectric.buildActivity(PlaneTicketBookDetailActivity.class, toForm)
                .setup().get();
        // two adult passengers from the traveller list, as the passenger picker returns them
        ArrayList<PassengerVO> chosen = new Gson().fromJson(TicketSightsBuyTest.get("api/ticket/tour/passenger"),
                new TypeToken<ArrayList<PassengerVO>>() { }.getType());
        RecyclerView passengerTiles = (RecyclerView) form.findViewById(R.id.rv_passenger_list);
        // The last tile is the add tile; clicking it starts the passenger picker for a result.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(passengerTiles, passengerTiles.getAdapter().getItemCount() - 1));
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        // Drops the plain-queue copy of the picker start, as in chooseCity, so started later finds
        // the pay screen's start.
        shadowOf(form).getNextStartedActivity();
        Intent picked = new Intent();
        picked.putExtra("selectPassengers", chosen);
        // The server's traveller list is handed back under selectPassengers instead of driving the
        // picker screen itself.
        shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK, picked);
        // receiveResult only calls onActivityResult, so onResume is called by hand to run the
        // resume step that follows a returned result on a device.
        form.onResume();
        TicketSightsBuyTest.click(form.findViewById(R.id.tv_goto_pay));
        Intent toPay = TicketSightsBuyTest.started(form);
        assertEquals(TicketPayActivity.class.getName(), toPay.getComponent().getClassName());
        // The pay intent carries the submitted order, and its id is used to read the stored order
        // from the server.
        PlaneOrderSubmitVO submitted = (PlaneOrderSubmitVO) toPay.getSerializableExtra("orderInfo");

        String order = TicketSightsBuyTest.get("api/ticket/flight/order/" + submitted.getId());
        // (800 fare + 50 tax + 30 for the accident insurance the form preselects) for each of two adults
        assertTrue(order, order.contains("\"flightNo\":\"CA1201\"") && order.contains("\"totalAmount\":\"1760.00\"")
                && order.contains("张三") && order.contains("李四") && order.contains("待支付"));

        // the new order heads the plane orders waiting for payment
        TicketPlaneOrderListAcitivity orders = Robolectric.buildActivity(TicketPlaneOrderListAcitivity.class).setup().get();
        // rv_unpaied holds the orders waiting for payment, and the new order must be its first
        // row.
        View first = TicketSightsBuyTest.row((RecyclerView) orders.findViewById(R.id.rv_unpaied), 0);
        assertEquals("中国国航CA1201", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("¥1760.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
    }

    /** True when some TextView under view shows text. */
    private static boolean shows(View view, String text) {
        // Depth-first: the view itself is checked, then each child of a group in order, stopping
        // at the first exact match; any other view matches nothing.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void datePickerShowsRoutePrices() {
        TicketSightsBuyTest.login();
        PlaneTicketBookActivity book = Robolectric.buildActivity(PlaneTicketBookActivity.class).setup().get();
        chooseCity(book, R.id.tv_end_city, "西安");
        TicketSightsBuyTest.click(book.findViewById(R.id.rv_date));
        Intent toDates = shadowOf(book).getNextStartedActivityForResult().intent;
        // Choosing Xi'an in chooseCity is what puts the XIY airport code into the date picker's
        // intent.
        assertEquals("XIY", toDates.getStringExtra("arrCode"));
        PlaneDateSelectActivity dates = Robolectric.buildActivity(PlaneDateSelectActivity.class, toDates).setup().get();
        // shows walks the calendar's whole view tree, so a price is found in whichever TextView
        // the calendar draws it.
        View calendar = dates.findViewById(R.id.cv_selectdate_date);
        // the cheapest seat of today's and tomorrow's Beijing-Xi'an flights
        waitFor("daily prices", () -> shows(calendar, "¥ 680") && shows(calendar, "¥ 560"));
    }

    @Test
    public void sameCityIsRefused() {
        TicketSightsBuyTest.login();
        PlaneTicketBookActivity book = Robolectric.buildActivity(PlaneTicketBookActivity.class).setup().get();
        // Setting the destination to Beijing makes it match the origin, so the search is refused
        // with a toast.
        chooseCity(book, R.id.tv_end_city, "北京");
        TicketSightsBuyTest.click(book.findViewById(R.id.btn_search_plane_ticket));
        assertEquals("出发地和目的地不能相同", ShadowToast.getTextOfLatestToast());
    }
}
