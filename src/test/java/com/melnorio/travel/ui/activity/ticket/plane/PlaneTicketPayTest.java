/*
 * Pays for or abandons booked flights and checks how each order then appears on the result,
 * detail, order-list and invoice screens. Each test reaches an order form through openForm from a
 * PlaneTestCase seat list, adds travellers with choosePassengers and submits with submit, which
 * also picks Alipay on the pay screen. PayTask.setAnswerPaid decides whether the pay call reports
 * success, and unpaid sets it back to false after each test. For a paid order the server is then
 * told of the payment before the result screen is read.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.Rows;
import com.melnorio.travel.ui.activity.ticket.order.InvoiceInfoActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketPlaneOrderDetailActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketPlaneOrderListAcitivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayResultActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsBuyTest;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsSelectActivity;
import com.melnorio.travel.util.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 23: a booked flight paid (or not) on the pay screen, then shown among the plane orders. */
public class PlaneTicketPayTest extends PlaneTestCase {

    /**
     * Runs after every test, so a paid answer set by one test never carries into the next.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    /** From a flight's seat list to the order form of its seat (0 economy, 1 first class). */
    private ActivityController<PlaneTicketBookDetailActivity> openForm(PlaneSeatListActivity seats, int seat) {
        // Row seat of the seat list starts the form, which is built under a controller because
        // pickFor is passed the controller.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) seats.findViewById(R.id.rv_plane_flight_list), seat));
        return startController(PlaneTicketBookDetailActivity.class, TicketSightsBuyTest.started(seats));
    }

    /** Ticks the travellers named in the passenger picker the form's "+" tile opens, and hands them back. */
    private void choosePassengers(ActivityController<PlaneTicketBookDetailActivity> form, String... names) {
        RecyclerView tiles = (RecyclerView) form.get().findViewById(R.id.rv_passenger_list);
        // The last tile is the add tile that opens the passenger picker.
        TicketSightsBuyTest.click(TicketSightsBuyTest.row(tiles, tiles.getAdapter().getItemCount() - 1));
        pickFor(form, ContactsSelectActivity.class, picker -> {
            // The picker's title shows it was opened for flight passengers.
            assertEquals("选择乘机人", Rows.text(picker, R.id.tv_title));
            RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_passenger_list);
            for (String name : names) {
                // Each named row is waited for because the traveller list loads from the server; a
                // name that never shows ends the test in the wait.
                waitFor(name, () -> Rows.row(list, name) != null);
                TicketSightsBuyTest.click(Rows.row(list, name).findViewById(R.id.iv_select));
            }
            // The title-bar button confirms the ticked travellers and returns them to the form.
            TicketSightsBuyTest.click(picker.findViewById(R.id.tv_collecttitle));
        });
        // the chosen travellers and the "+" tile
        assertEquals(names.length + 1, tiles.getAdapter().getItemCount());
    }

    /** The text of the form's prompt dialog, closed. */
    private static String prompt() {
        // The latest dialog is the form's prompt after a refused submit.
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString();
        // The single button closes the prompt, so the next refused submit shows a fresh one.
        TicketSightsBuyTest.click(d.findViewById(R.id.btn_sigle));
        return text;
    }

    /** Submits the form; the pay screen it opens, for the order the server stored. */
    private TicketPayActivity submit(ActivityController<PlaneTicketBookDetailActivity> form) {
        TicketSightsBuyTest.click(form.get().findViewById(R.id.tv_goto_pay));
        Intent toPay = TicketSightsBuyTest.started(form.get());
        assertEquals(TicketPayActivity.class.getName(), toPay.getComponent().getClassName());
        TicketPayActivity pay = start(TicketPayActivity.class, toPay);
        // Alipay is chosen as the method here, before the caller presses pay.
        TicketSightsBuyTest.click(pay.findViewById(R.id.rl_zfb));
        return pay;
    }

    private static View firstRow(Activity orders, int list) {
        // The first row of the given list, used to check the newest order in a tab.
        return TicketSightsBuyTest.row((RecyclerView) orders.findViewById(list), 0);
    }

    @Test
    public void paysAndShowsThePaidOrder() throws Exception {
        // tomorrow's first Beijing-Xi'an flight, first class
        ActivityController<PlaneTicketBookDetailActivity> form = openForm(openSeats("北京", "西安", "XIY", true), 1);
        choosePassengers(form, "张三", "李四");
        // (2400 fare + 50 tax + 30 for the accident insurance the form preselects) for each of two adults
        assertEquals("¥4960", Rows.text(form.get(), R.id.tv_totle_price));
        TicketPayActivity pay = submit(form);
        String sn = Rows.text(pay, R.id.tv_order_sn);
        // The pay screen shows the form's amount with one decimal place: ¥4960 becomes ¥4960.0.
        assertEquals("¥4960.0", Rows.text(pay, R.id.tv_pay_money));

        // From here the pay call answers paid, so pressing pay starts the result screen.
        PayTask.setAnswerPaid(true);
        TicketSightsBuyTest.click(pay.findViewById(R.id.btn_pay));
        Intent toResult = TicketSightsBuyTest.started(pay);
        assertEquals(TicketPayResultActivity.class.getName(), toResult.getComponent().getClassName());
        // The result screen receives the same order number the pay screen showed.
        assertEquals(sn, toResult.getStringExtra("orderSn"));
        // Alipay reports the payment to the server
        Rows.call("POST", "stub/paid?sn=" + sn);

        // The result screen is started only after the server has been told the order is paid, so
        // it reads the paid state.
        TicketPayResultActivity result = start(TicketPayResultActivity.class, toResult);
        assertEquals("预订成功", Rows.text(result, R.id.tv_pay_status));
        assertEquals("订单号：" + sn, Rows.text(result, R.id.tv_order_sn));
        TicketSightsBuyTest.click(result.findViewById(R.id.btn_order));
        // the home screen, then the order's detail on top of it (the latest start comes first)
        Intent toDetail = shadowOf(result).getNextStartedActivity();
        assertEquals(TicketPlaneOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(BottomNaviActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        TicketPlaneOrderDetailActivity detail = start(TicketPlaneOrderDetailActivity.class, toDetail);
        // The wait also ends on any toast, so a failed detail load stops it early and the next
        // assertion shows the toast text as its message.
        waitFor("paid order", () -> "已支付".equals(Rows.text(detail, R.id.tv_order_status)) || ShadowToast.getLatestToast() != null);
        assertEquals(ShadowToast.getTextOfLatestToast(), "已支付", Rows.text(detail, R.id.tv_order_status));
        assertEquals(sn, Rows.text(detail, R.id.tv_order_code));
        assertEquals("张三,李四", Rows.text(detail, R.id.tv_name_only));
        // The expected info line is tomorrow's ISO date, DateUtil.toWeekZhouDay's text for it,
        // then route and cabin, matching the flight opened with nextDay.
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow + DateUtil.toWeekZhouDay(tomorrow) + " 北京-西安|头等舱", Rows.text(detail, R.id.tv_ticket_info));
        // Fare and tax are shown per passenger, while the total covers both passengers and their
        // insurance: (2400 + 50 + 30) × 2 = 4960.
        assertEquals("¥2400.00", Rows.text(detail, R.id.tv_ticket_price));
        assertEquals("¥50", Rows.text(detail, R.id.tv_tax_fuel_price));
        assertEquals("¥4960.00", Rows.text(detail, R.id.tv_tv_total_price));
        // The first insurance row names the accident insurance the form preselected.
        assertEquals("航空意外险", Rows.text(TicketSightsBuyTest.row((RecyclerView) detail.findViewById(R.id.rv_insurance_list), 0),
                R.id.tv_insurance_price_tip));

        TicketPlaneOrderListAcitivity orders = start(TicketPlaneOrderListAcitivity.class);
        // rv_paied lists the paid orders; the newest one heads it and hides its pay button.
        View paid = firstRow(orders, R.id.rv_paied);
        assertEquals("已支付", Rows.text(paid, R.id.tv_ticket_status));
        assertEquals("¥4960.00", Rows.text(paid, R.id.tv_price));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_to_pay).getVisibility());
    }

    @Test
    public void unpaidOrderWaitsInTheList() throws Exception {
        ActivityController<PlaneTicketBookDetailActivity> form = openForm(openSeats(), 0);
        choosePassengers(form, "李四");
        TicketPayActivity pay = submit(form);
        String sn = Rows.text(pay, R.id.tv_order_sn);
        // the payment stand-in answers unpaid: the cancel prompt, no result screen
        TicketSightsBuyTest.click(pay.findViewById(R.id.btn_pay));
        // The wait needs a showing dialog with an OK button, which is what marks the cancel
        // prompt.
        waitFor("cancel prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // An unpaid answer starts no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        TicketSightsBuyTest.click(cancel.findViewById(R.id.btn_ok));
        // OK only closes the prompt; the pay screen stays open for another try.
        assertTrue(!cancel.isShowing() && !pay.isFinishing());

        // giving up leads to the plane orders
        TicketSightsBuyTest.click(pay.findViewById(R.id.ll_back));
        // Going back asks whether to give up, and btn_phone confirms it.
        TicketSightsBuyTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_phone));
        Intent toOrders = shadowOf(pay).getNextStartedActivity();
        assertEquals(TicketPlaneOrderListAcitivity.class.getName(), toOrders.getComponent().getClassName());
        // Two starts are recorded: the orders list comes out first, then the home screen, and the
        // pay screen finishes.
        assertEquals(BottomNaviActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());

        TicketPlaneOrderListAcitivity orders = start(TicketPlaneOrderListAcitivity.class, toOrders);
        View waiting = firstRow(orders, R.id.rv_unpaied);
        assertEquals("待支付", Rows.text(waiting, R.id.tv_ticket_status));
        // its pay button opens the pay screen for the same order again
        TicketSightsBuyTest.click(waiting.findViewById(R.id.btn_to_pay));
        Intent again = TicketSightsBuyTest.started(orders);
        assertEquals(TicketPayActivity.class.getName(), again.getComponent().getClassName());
        // The reopened pay screen shows the first order number, so the list offers the same order
        // again.
        assertEquals(sn, Rows.text(start(TicketPayActivity.class, again), R.id.tv_order_sn));
    }

    /** Sent with the declared flight origin, giving up leads to the plane orders, as with none. */
    @Test
    public void flightOriginGivesUpToThePlaneOrders() throws Exception {
        ActivityController<PlaneTicketBookDetailActivity> form = openForm(openSeats(), 0);
        choosePassengers(form, "李四");
        TicketSightsBuyTest.click(form.get().findViewById(R.id.tv_goto_pay));
        // The flight-origin extra is added to the pay intent before the pay screen is built from
        // it.
        TicketPayActivity pay = start(TicketPayActivity.class, TicketSightsBuyTest.started(form.get())
                .putExtra(TicketPayActivity.extraFrom, TicketPayActivity.extraFlight));
        TicketSightsBuyTest.click(pay.findViewById(R.id.ll_back));
        TicketSightsBuyTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_phone));
        // Only the first start is checked: the orders list, as in unpaidOrderWaitsInTheList.
        assertEquals(TicketPlaneOrderListAcitivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mailsTheItineraryWithTheInsurancesChosen() throws Exception {
        // today's Xi'an-Beijing flight, economy
        ActivityController<PlaneTicketBookDetailActivity> form = openForm(openSeats("西安", "北京", "PEK", false), 0);
        PlaneTicketBookDetailActivity f = form.get();
        choosePassengers(form, "张三");
        // the delay insurance added to the preselected accident insurance
        TicketSightsBuyTest.click(f.findViewById(R.id.rl_insurance));
        pickFor(form, InsuranceSelectActivity.class, picker -> {
            RecyclerView kinds = (RecyclerView) picker.findViewById(R.id.rv_insurance_type_list);
            // Row 1 of the kinds list nests the delay insurance products, and row 0 of it is
            // ticked.
            RecyclerView delay = (RecyclerView) TicketSightsBuyTest.row(kinds, 1).findViewById(R.id.rv_insurance_type_list);
            TicketSightsBuyTest.click(TicketSightsBuyTest.row(delay, 0));
            TicketSightsBuyTest.click(picker.findViewById(R.id.tv_collecttitle));
        });
        assertEquals("航空意外险、航班延误险", Rows.text(f, R.id.tv_insurance));
        // One adult at the ¥720 fare and ¥50 tax that the detail shows later gives 770, so the two
        // insurances together add 50 to reach 820.
        assertEquals("¥820", Rows.text(f, R.id.tv_totle_price));

        // mailing the itinerary costs 10 and needs an invoice title and an address
        TicketSightsBuyTest.click(f.findViewById(R.id.cb_dispatch));
        // Ticking the mailing box adds the fee: 820 + 10 = 830.
        assertEquals("¥830", Rows.text(f, R.id.tv_totle_price));
        TicketSightsBuyTest.click(f.findViewById(R.id.tv_goto_pay));
        // With mailing on and no invoice name, the submit is refused; prompt reads the message and
        // closes the dialog.
        assertEquals("请完善发票信息", prompt());
        ((EditText) f.findViewById(R.id.et_person_name)).setText("张三");
        TicketSightsBuyTest.click(f.findViewById(R.id.tv_goto_pay));
        // Once the name is set, the next missing item the form reports is the address.
        assertEquals("请选择邮寄地址", prompt());
        TicketSightsBuyTest.click(f.findViewById(R.id.rl_post_address));
        pickFor(form, MailingAddressSelectActivity.class, picker -> {
            TicketSightsBuyTest.click(TicketSightsBuyTest.row((RecyclerView) picker.findViewById(R.id.rv_address_list), 0)
                    .findViewById(R.id.v_select));
            TicketSightsBuyTest.click(picker.findViewById(R.id.tv_collecttitle));
        });
        assertTrue(Rows.text(f, R.id.tv_post_address).endsWith("北京市东城区景山前街4号"));
        // With name and address set, the submit goes through and the pay screen starts.
        TicketSightsBuyTest.click(f.findViewById(R.id.tv_goto_pay));
        assertEquals(TicketPayActivity.class.getName(), TicketSightsBuyTest.started(f).getComponent().getClassName());

        // the order waiting for payment, opened from the plane orders
        TicketPlaneOrderListAcitivity orders = start(TicketPlaneOrderListAcitivity.class);
        View waiting = firstRow(orders, R.id.rv_unpaied);
        // The list shows the total with two decimals, mailing fee included.
        assertEquals("¥830.00", Rows.text(waiting, R.id.tv_price));
        assertEquals("西安", Rows.text(waiting, R.id.tv_org_city));
        assertEquals("北京", Rows.text(waiting, R.id.tv_end_citys));
        TicketSightsBuyTest.click(waiting);
        TicketPlaneOrderDetailActivity detail = start(TicketPlaneOrderDetailActivity.class, TicketSightsBuyTest.started(orders));
        waitFor("order", () -> "待支付".equals(Rows.text(detail, R.id.tv_order_status)));
        // Two insurance rows: the preselected accident insurance and the delay insurance added
        // above.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_insurance_order_list)).getAdapter().getItemCount());
        assertEquals("¥10.00", Rows.text(detail, R.id.tv_express_price_l));
        assertTrue(Rows.text(detail, R.id.tv_ticket_info), Rows.text(detail, R.id.tv_ticket_info).endsWith(" 西安-北京|经济舱"));
        assertEquals("¥720.00", Rows.text(detail, R.id.tv_adult_price));
        assertEquals("¥50", Rows.text(detail, R.id.tv_adult_add_price));
        TicketSightsBuyTest.click(detail.findViewById(R.id.rl_invoice));
        InvoiceInfoActivity invoice = start(InvoiceInfoActivity.class, TicketSightsBuyTest.started(detail));
        // The invoice screen names the mailing fee as its content and repeats the address and name
        // entered in the form.
        assertEquals("行程单邮寄费", Rows.text(invoice, R.id.tv_dispatch_content));
        assertTrue(Rows.text(invoice, R.id.tv_post_address).endsWith("北京市东城区景山前街4号"));
        assertEquals("张三", Rows.text(invoice, R.id.tv_contact_name));
    }
}
