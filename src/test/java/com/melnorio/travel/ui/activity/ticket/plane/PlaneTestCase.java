package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.v7.widget.RecyclerView;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;
import com.melnorio.travel.util.PrefsUtil;

/** Base of the plane ticket tests: the way from the booking screen to a flight's seats. */
public abstract class PlaneTestCase extends ScreenTestCase {

    /** The seat list of today's first Beijing-Xi'an flight, from the booking screen (last destination Xi'an). */
    protected PlaneSeatListActivity openSeats() {
        TicketSightsBuyTest.login();
        PrefsUtil.putString(context(), "dstCityName", "西安");
        PrefsUtil.putString(context(), "dstAirportCode", "XIY");
        PlaneTicketBookActivity book = start(PlaneTicketBookActivity.class);
        TicketSightsBuyTest.click(book.findViewById(R.id.btn_search_plane_ticket));
        PlaneFlightListActivity flights = start(PlaneFlightListActivity.class, TicketSightsBuyTest.started(book));
        TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) flights.findViewById(R.id.rv_plane_flight_list), 0));
        return start(PlaneSeatListActivity.class, TicketSightsBuyTest.started(flights));
    }
}
