/*
 * Finds every view that the plane-ticket order-detail screen uses inside a given source view,
 * stores each one in a field of the target activity, and sends clicks on seven of those views to
 * the activity's single onViewClicked(View) handler. The constructor does all lookups in one pass,
 * so the layout holding all these ids must already be in source when it runs. Every lookup is
 * required: a missing id or a view of the wrong class fails construction at once, not at first
 * use. The seven clickable views are also kept privately so that unbind() can detach their
 * listeners. unbind() then nulls every activity field, clears those listeners and drops the
 * target, after which a second call throws.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * Implements butterknife's Unbinder for any subtype of the activity. Every binding writes straight
 * into the target's fields, so those fields must be visible from this package and must not be
 * private. Renaming a field or changing its declared type in the activity means changing the
 * matching lookup here.
 */
public class TicketPlaneOrderDetailActivity_ViewBinding<T extends TicketPlaneOrderDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and reset to null only at the end of unbind(); unbind() reads null as
     * "already cleared" and uses it to refuse a second call.
     */
    protected T target;

    /**
     * Each of these seven fields holds a view that has a click listener. They point at the same
     * objects as the matching activity fields, but unbind() nulls the activity fields first, so
     * these private copies are the only way left to reach the views and remove their listeners.
     */
    private View llBackView;
    private View passengerInfoArrowView;
    private View invoiceView;
    private View gotoPayView;
    private View priceView;
    private View flightStipulateView;
    private View loadingFailedView;

    /**
     * Must run on the main thread, because it reads the view tree and attaches listeners. source
     * is the root searched for every id below, usually the activity's content view.
     */
    @UiThread
    public TicketPlaneOrderDetailActivity_ViewBinding(final T target, View source) {
        // Stored before any lookup. If a lookup throws, the constructor ends with that exception
        // and no binding object reaches the caller, so there is nothing to unbind.
        this.target = target;

        // Finds the id under source and casts it to the given class. The quoted text is used only
        // in the error message raised when the id is absent or the view has a different class.
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        // For clickable views, the lookup and the cast are separate steps: the plain View returned
        // here is what gets the listener and goes into the private field, and the cast copy goes
        // into the activity field.
        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener drops a click that comes in while an earlier debounced
        // click is still being handled, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven clickable views call this one method. The clicked view is passed in,
                // and it is the only thing the handler has to tell the seven sources apart.
                target.onViewClicked(v);
            }
        });
        // The title-bar views: arrow, origin and destination city texts, and the two title
        // containers. None of them gets a listener here.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
        target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_code_tip, "field 'tvOrderCodeTip'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        // The five remaining-time text views are bound one by one, each to its own field, so the
        // activity can fill them separately.
        target.tvOrderRemainTime1 = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time1, "field 'tvOrderRemainTime1'", TextView.class);
        target.tvOrderRemainTime2 = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time2, "field 'tvOrderRemainTime2'", TextView.class);
        target.tvOrderRemainTime3 = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time3, "field 'tvOrderRemainTime3'", TextView.class);
        target.tvOrderRemainTime4 = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time4, "field 'tvOrderRemainTime4'", TextView.class);
        target.tvOrderRemainTime5 = Utils.findRequiredViewAsType(source, R.id.tv_order_remain_time5, "field 'tvOrderRemainTime5'", TextView.class);
        target.rlOrderRemainTime = Utils.findRequiredViewAsType(source, R.id.rl_order_remain_time, "field 'rlOrderRemainTime'", RelativeLayout.class);
        target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
        target.tvTicketInfo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tvTicketInfo'", TextView.class);
        // Bound as a plain View with no cast, so any view class at this id is accepted. The same
        // holds for the other divider and background views bound with findRequiredView alone.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
        // The flight segment views: departure and arrival date, time and airport, the duration,
        // and the airline row.
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvStartAirport = Utils.findRequiredViewAsType(source, R.id.tv_start_airport, "field 'tvStartAirport'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvEndAirport = Utils.findRequiredViewAsType(source, R.id.tv_end_airport, "field 'tvEndAirport'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivAirlineCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_airline_company_logo, "field 'ivAirlineCompanyLogo'", ImageView.class);
        target.tvAirline = Utils.findRequiredViewAsType(source, R.id.tv_airline, "field 'tvAirline'", TextView.class);
        target.llAirline = Utils.findRequiredViewAsType(source, R.id.ll_airline, "field 'llAirline'", LinearLayout.class);
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
        target.rlOrderTicket = Utils.findRequiredViewAsType(source, R.id.rl_order_ticket, "field 'rlOrderTicket'", RelativeLayout.class);
        target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
        // The passenger-info arrow image is clickable. Its row container and texts are bound
        // without listeners, so only a tap on this image reaches onViewClicked.
        View view2 = Utils.findRequiredView(source, R.id.iv_passenger_info_arrow, "field 'ivPassengerInfoArrow' and method 'onViewClicked'");
        target.ivPassengerInfoArrow = Utils.castView(view2, R.id.iv_passenger_info_arrow, "field 'ivPassengerInfoArrow'", ImageView.class);
        passengerInfoArrowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to the support-library RecyclerView imported above. A platform or AndroidX
        // RecyclerView at this id would fail the cast here.
        target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'rvPassengerList'", RecyclerView.class);
        target.tvNameOnly = Utils.findRequiredViewAsType(source, R.id.tv_name_only, "field 'tvNameOnly'", TextView.class);
        target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
        target.tvPassengerPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone_tip, "field 'tvPassengerPhoneTip'", TextView.class);
        target.tvPassengerPhone = Utils.findRequiredViewAsType(source, R.id.tv_passenger_phone, "field 'tvPassengerPhone'", TextView.class);
        target.rlPassenger = Utils.findRequiredViewAsType(source, R.id.rl_passenger, "field 'rlPassenger'", RelativeLayout.class);
        target.tvInvoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tip, "field 'tvInvoiceTip'", TextView.class);
        target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
        // The whole invoice row is the click target. The tip text and arrow image bound just above
        // sit inside it and have no listeners of their own.
        View view3 = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
        target.rlInvoice = Utils.castView(view3, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        invoiceView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Total-price and refund rows. They are plain display views, so the activity only writes
        // text or visibility into them.
        target.tvTotalPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_total_price_tip, "field 'tvTotalPriceTip'", TextView.class);
        target.tvTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_tv_total_price, "field 'tvTvTotalPrice'", TextView.class);
        target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rlTotalPrice'", RelativeLayout.class);
        target.tvRefundPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_refund_price_tip, "field 'tvRefundPriceTip'", TextView.class);
        target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
        target.tvRefundTo = Utils.findRequiredViewAsType(source, R.id.tv_refund_to, "field 'tvRefundTo'", TextView.class);
        target.rlRefundPrice = Utils.findRequiredViewAsType(source, R.id.rl_refund_price, "field 'rlRefundPrice'", RelativeLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        // Must be the support NestedScrollView class, or the cast fails during construction.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // popupGround and vLine are bound as untyped Views, so the activity can only use View
        // methods on them without casting.
        target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // The adult fare row: unit, count, multiply sign and price, followed by a second set of
        // the same four for an added amount. The child fare block below repeats this layout with
        // child ids.
        target.tvAdultPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_adult_price_tip, "field 'tvAdultPriceTip'", TextView.class);
        target.tvAdultUnit = Utils.findRequiredViewAsType(source, R.id.tv_adult_unit, "field 'tvAdultUnit'", TextView.class);
        target.tvAdultNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_num, "field 'tvAdultNum'", TextView.class);
        target.tvAdultMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_adult_multi_sign, "field 'tvAdultMultiSign'", TextView.class);
        target.tvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'tvAdultPrice'", TextView.class);
        target.tvAdultPriceAddTip = Utils.findRequiredViewAsType(source, R.id.tv_adult_price_add_tip, "field 'tvAdultPriceAddTip'", TextView.class);
        target.tvAdultAddUnit = Utils.findRequiredViewAsType(source, R.id.tv_adult_add_unit, "field 'tvAdultAddUnit'", TextView.class);
        target.tvAdultAddNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_add_num, "field 'tvAdultAddNum'", TextView.class);
        target.tvAdultAddMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_adult_add_multi_sign, "field 'tvAdultAddMultiSign'", TextView.class);
        target.tvAdultAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_add_price, "field 'tvAdultAddPrice'", TextView.class);
        target.rlAdultTicket = Utils.findRequiredViewAsType(source, R.id.rl_adult_ticket, "field 'rlAdultTicket'", RelativeLayout.class);
        // The child fare row binds the same ten kinds of view as the adult row, in the same order,
        // under child ids.
        target.tvChildPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_child_price_tip, "field 'tvChildPriceTip'", TextView.class);
        target.tvChildUnit = Utils.findRequiredViewAsType(source, R.id.tv_child_unit, "field 'tvChildUnit'", TextView.class);
        target.tvChildNum = Utils.findRequiredViewAsType(source, R.id.tv_child_num, "field 'tvChildNum'", TextView.class);
        target.tvChildMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_child_multi_sign, "field 'tvChildMultiSign'", TextView.class);
        target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
        target.tvChildPriceAddTip = Utils.findRequiredViewAsType(source, R.id.tv_child_price_add_tip, "field 'tvChildPriceAddTip'", TextView.class);
        target.tvChildAddUnit = Utils.findRequiredViewAsType(source, R.id.tv_child_add_unit, "field 'tvChildAddUnit'", TextView.class);
        target.tvChildAddNum = Utils.findRequiredViewAsType(source, R.id.tv_child_add_num, "field 'tvChildAddNum'", TextView.class);
        target.tvChildAddMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_child_add_multi_sign, "field 'tvChildAddMultiSign'", TextView.class);
        target.tvChildAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_add_price, "field 'tvChildAddPrice'", TextView.class);
        target.rlChildTicket = Utils.findRequiredViewAsType(source, R.id.rl_child_ticket, "field 'rlChildTicket'", RelativeLayout.class);
        // Containers for the ticket-price, insurance and express parts of the price list, plus the
        // list holding them.
        target.rlTicketPriceL = Utils.findRequiredViewAsType(source, R.id.rl_ticket_price_l, "field 'rlTicketPriceL'", RelativeLayout.class);
        target.rvInsuranceOrderList = Utils.findRequiredViewAsType(source, R.id.rv_insurance_order_list, "field 'rvInsuranceOrderList'", RecyclerView.class);
        target.rlInsuranceL = Utils.findRequiredViewAsType(source, R.id.rl_insurance_l, "field 'rlInsuranceL'", RelativeLayout.class);
        target.tvExpressTipL = Utils.findRequiredViewAsType(source, R.id.tv_express_tip_l, "field 'tvExpressTipL'", TextView.class);
        target.tvExpressPriceL = Utils.findRequiredViewAsType(source, R.id.tv_express_price_l, "field 'tvExpressPriceL'", TextView.class);
        target.rlExpressL = Utils.findRequiredViewAsType(source, R.id.rl_express_l, "field 'rlExpressL'", RelativeLayout.class);
        target.rlPlaneTicketList = Utils.findRequiredViewAsType(source, R.id.rl_plane_ticket_list, "field 'rlPlaneTicketList'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
        // The pay button. A tap reaches onViewClicked with this view like any other clickable
        // here, and it is debounced the same way, so a double tap triggers one call.
        View view4 = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
        target.tvGotoPay = Utils.castView(view4, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
        gotoPayView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
        // The price row is clickable. ivPriceArrow, bound just above it, has no listener, so a tap
        // anywhere on the row, the arrow included, is handled through this row's listener.
        View view5 = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = Utils.castView(view5, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        priceView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPriceList = Utils.findRequiredViewAsType(source, R.id.ll_price_list, "field 'llPriceList'", LinearLayout.class);
        // The root layout of the screen is bound as a RelativeLayout, so changing the root's class
        // in the layout breaks this cast.
        target.activityTicketOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_ticket_order_detail, "field 'activityTicketOrderDetail'", RelativeLayout.class);
        // The flight rules text view is clickable and shares the same handler as the other six
        // clickable views.
        View view6 = Utils.findRequiredView(source, R.id.tv_flight_stipulate, "field 'tvFlightStipulate' and method 'onViewClicked'");
        target.tvFlightStipulate = Utils.castView(view6, R.id.tv_flight_stipulate, "field 'tvFlightStipulate'", TextView.class);
        flightStipulateView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ticket price and tax-and-fuel breakdown views: tip text, count and price for each.
        target.tvTicketPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price_tip, "field 'tvTicketPriceTip'", TextView.class);
        target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
        target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
        target.tvTaxFuelTip = Utils.findRequiredViewAsType(source, R.id.tv_tax_fuel_tip, "field 'tvTaxFuelTip'", TextView.class);
        target.tvTaxFuelNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_fuel_num, "field 'tvTaxFuelNum'", TextView.class);
        target.tvTaxFuelPrice = Utils.findRequiredViewAsType(source, R.id.tv_tax_fuel_price, "field 'tvTaxFuelPrice'", TextView.class);
        target.rvInsuranceList = Utils.findRequiredViewAsType(source, R.id.rv_insurance_list, "field 'rvInsuranceList'", RecyclerView.class);
        // Loading, empty and load-failed state containers. Only the failed state gets a listener,
        // so a tap on it is the one state that calls onViewClicked.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view7, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Later parts of the fare breakdown: unit and multiply-sign texts for ticket and
        // tax-and-fuel, their row containers, and the express price row.
        target.rlPassengerName = Utils.findRequiredViewAsType(source, R.id.rl_passenger_name, "field 'rlPassengerName'", RelativeLayout.class);
        target.tvTicketUnit = Utils.findRequiredViewAsType(source, R.id.tv_ticket_unit, "field 'tvTicketUnit'", TextView.class);
        target.tvTicketMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_ticket_multi_sign, "field 'tvTicketMultiSign'", TextView.class);
        target.rlTicketPrice = Utils.findRequiredViewAsType(source, R.id.rl_ticket_price, "field 'rlTicketPrice'", RelativeLayout.class);
        target.tvTaxFuelUnit = Utils.findRequiredViewAsType(source, R.id.tv_tax_fuel_unit, "field 'tvTaxFuelUnit'", TextView.class);
        target.tvTaxFuelMultiSign = Utils.findRequiredViewAsType(source, R.id.tv_tax_fuel_multi_sign, "field 'tvTaxFuelMultiSign'", TextView.class);
        target.rlTaxFuelOrder = Utils.findRequiredViewAsType(source, R.id.rl_tax_fuel_order, "field 'rlTaxFuelOrder'", RelativeLayout.class);
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.rlExpressPrice = Utils.findRequiredViewAsType(source, R.id.rl_express_price, "field 'rlExpressPrice'", RelativeLayout.class);
        // Last lookup. Lookups are independent of each other, so their order does not change the
        // result, but the first missing id stops the constructor, and the lookups after it are not
        // done.
        target.tvOrderFailTip = Utils.findRequiredViewAsType(source, R.id.tv_order_fail_tip, "field 'tvOrderFailTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the nulling below use one read of the field.
        T target = this.target;
        // Called a second time, this throws instead of doing nothing, so each binding may be
        // unbound once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every activity field lets the view tree be collected even if the activity
        // outlives it. Activity code that reads any of these fields after unbind() gets null.
        target.btnMenu = null;
        target.llBack = null;
        target.ivArrow = null;
        target.tvOrgCity = null;
        target.tvDstCity = null;
        target.rlTitle = null;
        target.title = null;
        target.tvOrderStatus = null;
        target.tvOrderCodeTip = null;
        target.tvOrderCode = null;
        target.tvOrderRemainTime1 = null;
        target.tvOrderRemainTime2 = null;
        target.tvOrderRemainTime3 = null;
        target.tvOrderRemainTime4 = null;
        target.tvOrderRemainTime5 = null;
        target.rlOrderRemainTime = null;
        target.rlOrderCode = null;
        target.tvTicketInfo = null;
        target.vLine1 = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.tvStartAirport = null;
        target.tvEndDate = null;
        target.tvEndTime = null;
        target.tvEndAirport = null;
        target.tvDuration = null;
        target.ivAirlineCompanyLogo = null;
        target.tvAirline = null;
        target.llAirline = null;
        target.vLine2 = null;
        target.rlOrderTicket = null;
        target.tvPassenger = null;
        target.ivPassengerInfoArrow = null;
        target.rvPassengerList = null;
        target.tvNameOnly = null;
        target.vLine3 = null;
        target.tvPassengerPhoneTip = null;
        target.tvPassengerPhone = null;
        target.rlPassenger = null;
        target.tvInvoiceTip = null;
        target.ivInvoiceArrow = null;
        target.rlInvoice = null;
        target.tvTotalPriceTip = null;
        target.tvTvTotalPrice = null;
        target.rlTotalPrice = null;
        target.tvRefundPriceTip = null;
        target.tvRefundPrice = null;
        target.tvRefundTo = null;
        target.rlRefundPrice = null;
        target.llPrice = null;
        target.scrollView = null;
        target.popupGround = null;
        target.vLine = null;
        target.tvAdultPriceTip = null;
        target.tvAdultUnit = null;
        target.tvAdultNum = null;
        target.tvAdultMultiSign = null;
        target.tvAdultPrice = null;
        target.tvAdultPriceAddTip = null;
        target.tvAdultAddUnit = null;
        target.tvAdultAddNum = null;
        target.tvAdultAddMultiSign = null;
        target.tvAdultAddPrice = null;
        target.rlAdultTicket = null;
        target.tvChildPriceTip = null;
        target.tvChildUnit = null;
        target.tvChildNum = null;
        target.tvChildMultiSign = null;
        target.tvChildPrice = null;
        target.tvChildPriceAddTip = null;
        target.tvChildAddUnit = null;
        target.tvChildAddNum = null;
        target.tvChildAddMultiSign = null;
        target.tvChildAddPrice = null;
        target.rlChildTicket = null;
        target.rlTicketPriceL = null;
        target.rvInsuranceOrderList = null;
        target.rlInsuranceL = null;
        target.tvExpressTipL = null;
        target.tvExpressPriceL = null;
        target.rlExpressL = null;
        target.rlPlaneTicketList = null;
        target.tvTip = null;
        target.tvTotlePrice = null;
        target.tvGotoPay = null;
        target.ivPriceArrow = null;
        target.rlPrice = null;
        target.llPriceList = null;
        target.activityTicketOrderDetail = null;
        target.tvFlightStipulate = null;
        target.tvTicketPriceTip = null;
        target.tvTicketNum = null;
        target.tvTicketPrice = null;
        target.tvTaxFuelTip = null;
        target.tvTaxFuelNum = null;
        target.tvTaxFuelPrice = null;
        target.rvInsuranceList = null;
        target.loadingLayout = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;
        target.rlPassengerName = null;
        target.tvTicketUnit = null;
        target.tvTicketMultiSign = null;
        target.rlTicketPrice = null;
        target.tvTaxFuelUnit = null;
        target.tvTaxFuelMultiSign = null;
        target.rlTaxFuelOrder = null;
        target.tvExpressPrice = null;
        target.rlExpressPrice = null;
        target.tvOrderFailTip = null;

        // Each anonymous listener captures the final target parameter, so a listener left on a
        // view would keep the activity reachable through that view. Clearing the listener before
        // dropping the private field breaks that link.
        llBackView.setOnClickListener(null);
        llBackView = null;
        passengerInfoArrowView.setOnClickListener(null);
        passengerInfoArrowView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        gotoPayView.setOnClickListener(null);
        gotoPayView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        flightStipulateView.setOnClickListener(null);
        flightStipulateView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;

        // Cleared last. From here on, a call to unbind() hits the null check and throws.
        this.target = null;
    }
}
