package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnorio.travel.R;
import com.melnorio.travel.ScreenTestCase;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;
import com.melnorio.travel.util.PrefsUtil;

/** Base of the plane ticket tests: the way from the booking screen to a flight's seats. */
public abstract class PlaneTestCase extends ScreenTestCase {

    /** The seat list of today's first Beijing-Xi'an flight, from the booking screen (last destination Xi'an). */
    protected PlaneSeatListActivity openSeats() {
        return openSeats("北京", "西安", "XIY", false);
    }

    /**
     * The seat list of the first flight from org (the city chosen in the app) to dst (the last destination,
     * dstCode its airport), today's or, with nextDay, the next day's as the flight list's next-day button shows them.
     */
    protected PlaneSeatListActivity openSeats(String org, String dst, String dstCode, boolean nextDay) {
        TicketSightsBuyTest.login();
        PrefsUtil.putString(context(), "selectCityName", org + "市");
        PrefsUtil.putString(context(), "dstCityName", dst);
        PrefsUtil.putString(context(), "dstAirportCode", dstCode);
        PlaneTicketBookActivity book = start(PlaneTicketBookActivity.class);
        waitFor("origin " + org, () -> org.equals(Rows.text(book, R.id.tv_org_city)));
        TicketSightsBuyTest.click(book.findViewById(R.id.btn_search_plane_ticket));
        PlaneFlightListActivity flights = start(PlaneFlightListActivity.class, TicketSightsBuyTest.started(book));
        RecyclerView list = (RecyclerView) flights.findViewById(R.id.rv_plane_flight_list);
        if (nextDay) {
            String today = Rows.text(TicketSightsBuyTest.row(list, 0), R.id.tv_airline_company_name);
            waitFor("next day's price", () -> flights.findViewById(R.id.ll_nextday_price).getVisibility() == View.VISIBLE);
            TicketSightsBuyTest.click(flights.findViewById(R.id.rl_nextday));
            waitFor("next day's flights", () -> !today.equals(Rows.text(TicketSightsBuyTest.row(list, 0), R.id.tv_airline_company_name)));
        }
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(list, 0));
        return start(PlaneSeatListActivity.class, TicketSightsBuyTest.started(flights));
    }
}
