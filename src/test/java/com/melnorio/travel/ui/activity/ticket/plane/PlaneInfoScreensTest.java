/*
 * Checks three screens reached from booking flows: the flight rules opened from a seat row, the
 * insurance intro opened from the insurance picker, and the address step of a mailed scenic
 * ticket. The plane tests start from the seat list that openSeats gives, and each next screen is
 * started from the intent the previous one recorded. The scenic test drives the reserve form
 * through its traveller and address pickers with pickFor, then reads the stored order through the
 * API.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsReserveActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketSightsPayActivity;
import com.melnorio.travel.ui.activity.ticket.common.TicketUserInfoActivity;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** Job 23: the flight rules and insurance intro screens; job 21: a mailed scenic ticket's address. */
public class PlaneInfoScreensTest extends PlaneTestCase {

    @Test
    public void seatRulesShowTheServersStipulate() {
        PlaneSeatListActivity seats = openSeats();
        // The click goes to the row's rules link rather than to the row, so the rules screen
        // starts instead of the order form.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) seats.findViewById(R.id.rv_plane_flight_list), 0)
                .findViewById(R.id.tv_stipulate));
        Intent toRules = TicketSightsBuyTest.started(seats);
        assertEquals(FlightStipulateActivity.class.getName(), toRules.getComponent().getClassName());
        FlightStipulateActivity rules = start(FlightStipulateActivity.class, toRules);
        // The rules load from the server; the wait holds until the refund rule shows, and the
        // other two rules are then read without waiting.
        waitFor("rules", () -> "起飞前24小时外退票收取10%手续费".equals(Rows.text(rules, R.id.tv_refund_ticket)));
        assertEquals("起飞前2小时外可免费改期一次", Rows.text(rules, R.id.tv_change_ticket));
        assertEquals("不得签转", Rows.text(rules, R.id.tv_modify_ticket));
    }

    @Test
    public void insuranceIntroShowsTheProduct() {
        PlaneSeatListActivity seats = openSeats();
        TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) seats.findViewById(R.id.rv_plane_flight_list), 0));
        PlaneTicketBookDetailActivity form = start(PlaneTicketBookDetailActivity.class, TicketSightsBuyTest.started(seats));
        TicketSightsBuyTest.click(form.findViewById(R.id.rl_insurance));
        InsuranceSelectActivity picker = start(InsuranceSelectActivity.class,
                TicketSightsBuyTest.parcelled(TicketSightsBuyTest.started(form)));
        RecyclerView kinds = (RecyclerView) picker.findViewById(R.id.rv_insurance_type_list);
        // The picker nests one list per insurance kind under the same id; row 1 holds the kind
        // whose first product the intro below must name.
        RecyclerView delay = (RecyclerView) TicketSightsBuyTest.row(kinds, 1).findViewById(R.id.rv_insurance_type_list);
        // Only the product's intro link is clicked, so the product is opened for reading rather
        // than chosen.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(delay, 0).findViewById(R.id.tv_insurance_intro));
        Intent toIntro = TicketSightsBuyTest.started(picker);
        assertEquals(InsuranceIntroActivity.class.getName(), toIntro.getComponent().getClassName());
        InsuranceIntroActivity intro = start(InsuranceIntroActivity.class, toIntro);
        assertEquals("航班延误险", Rows.text(intro, R.id.tv_name));
        assertTrue(Rows.text(intro, R.id.tv_intro), Rows.text(intro, R.id.tv_intro).contains("保额：延误2小时赔200元"));
    }

    @Test
    public void mailedScenicTicketSendsTheChosenAddress() throws Exception {
        TicketSightsBuyTest.login();
        // the Summer Palace student ticket is mailed
        ActivityController<TicketSightsReserveActivity> form = startController(TicketSightsReserveActivity.class,
                new Intent().putExtra("productId", "6"));
        TicketSightsReserveActivity f = form.get();
        // The address section becomes visible only once the reserve info for product 6 has loaded,
        // so its visibility serves as the load signal.
        waitFor("reserve info", () -> f.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        ((EditText) f.findViewById(R.id.et_ticket_name)).setText("王五");
        ((EditText) f.findViewById(R.id.et_ticket_mobile)).setText("13900139000");
        // A traveller is ticked in the traveller picker and confirmed with the title-bar button
        // before any pay attempt.
        TicketSightsBuyTest.click(f.findViewById(R.id.btn_tourist_add));
        pickFor(form, TicketUserInfoActivity.class, picker -> {
            TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) picker.findViewById(R.id.rv_passenger_list), 0)
                    .findViewById(R.id.iv_select));
            TicketSightsBuyTest.click(picker.findViewById(R.id.tv_collecttitle));
        });
        TicketSightsBuyTest.click(f.findViewById(R.id.btn_pay));
        // Paying without an address is refused with the take-address prompt, so this product
        // cannot be ordered without one.
        assertEquals(f.getString(R.string.ticket_sights_reserve_take_address), ShadowToast.getTextOfLatestToast());
        TicketSightsBuyTest.click(f.findViewById(R.id.et_ticket_address));
        pickFor(form, MailingAddressSelectActivity.class, picker -> {
            // The first saved address is ticked and confirmed, after which the address field must
            // end with its street.
            TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) picker.findViewById(R.id.rv_address_list), 0)
                    .findViewById(R.id.v_select));
            TicketSightsBuyTest.click(picker.findViewById(R.id.tv_collecttitle));
        });
        assertTrue(Rows.text(f, R.id.et_ticket_address).endsWith("北京市东城区景山前街4号"));
        // With every field filled, the second attempt starts the pay screen, whose orderId extra
        // names the order the server stored.
        TicketSightsBuyTest.click(f.findViewById(R.id.btn_pay));
        Intent toPay = TicketSightsBuyTest.started(f);
        assertEquals(TicketSightsPayActivity.class.getName(), toPay.getComponent().getClassName());
        String order = TicketSightsBuyTest.get("api/ticket/scenic/order/" + toPay.getStringExtra("orderId"));
        // The stored order carries the chosen address, so the address was sent with the order and
        // not only shown in the form.
        assertTrue(order, order.contains("北京市东城区景山前街4号"));
    }
}
