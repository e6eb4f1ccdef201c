/*
 * Connects the views of one plane-ticket booking screen to fields of a
 * PlaneTicketBookDetailActivity, and later releases them. The constructor looks up each view by
 * resource id inside the given source view, casts it to the field's type and stores it in the
 * target. For fourteen of those views it also installs a debounced click listener that forwards to
 * the target's onViewClicked, and it keeps those fourteen views in its own fields so unbind can
 * detach the listeners. The constructor runs first and unbind may run once; a second unbind throws
 * because the target reference has already been cleared.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * T lets the same binding fill in a subclass of the activity. Because the fields are written from
 * this separate class, every bound field on the activity must be non-final and at least
 * package-private.
 */
public class PlaneTicketBookDetailActivity_ViewBinding<T extends PlaneTicketBookDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared only at the end of unbind, which relies on a null value
     * here to detect a repeated call. Nothing else should clear it.
     */
    protected T target;

    // Views with click listeners, kept so unbind() can detach them.
    private View llChangeTicketIntroView;
    private View llChildTicketIntroView;
    private View llBaggageIntroView;
    /**
     * Kept separately from target.rlPostAddress because unbind nulls the target's field before it
     * removes this view's listener.
     */
    private View rlPostAddressView;
    private View ivCheckRulesView;
    private View llBackView;
    private View ivSelectPhoneView;
    private View rlInsuranceView;
    /**
     * Holds the popup_ground view, whose target field is a plain View; the listener still has to
     * be removed through this copy.
     */
    private View popupGroundView;
    private View tvGotoPayView;
    private View rlPriceView;
    private View ivPersonInvoiceView;
    private View ivCompanyInvoiceView;
    /**
     * Last of the fourteen listener holders; each is assigned exactly once in the constructor and
     * released exactly once in unbind.
     */
    private View ivCreditCodeIntroView;

    /**
     * Must run on the main thread because it reads views and sets listeners. Each lookup throws
     * IllegalStateException, naming the described field, when the id is absent from source or the
     * view has another type. A layout missing any of these ids therefore fails here instead of
     * later with a NullPointerException.
     */
    @UiThread
    public PlaneTicketBookDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused temporary for views that also get a listener. The raw view is found first, then
        // cast for the target field, remembered in a private field, and finally given its
        // listener.
        View view;
        // Display-only views go through findRequiredViewAsType, which does the lookup and the cast
        // in one step. The quoted description is used only to build the error message.
        target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
        target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
        target.tvTicketInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_time, "field 'tvTicketInfoTime'", TextView.class);
        target.tvTicketInfoSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_seat_price, "field 'tvTicketInfoSeatPrice'", TextView.class);
        // The description names both the field and onViewClicked, so a failure message points at
        // the listener binding as well as the field.
        view = Utils.findRequiredView(source, R.id.ll_change_ticket_intro, "field 'llChangeTicketIntro' and method 'onViewClicked'");
        // castView checks the type of the view just found. The id is passed again only so the
        // error message can name it.
        target.llChangeTicketIntro = Utils.castView(view, R.id.ll_change_ticket_intro, "field 'llChangeTicketIntro'", LinearLayout.class);
        // Stored as an untyped View because unbind only needs it to call setOnClickListener(null).
        llChangeTicketIntroView = view;
        // DebouncingOnClickListener drops a click while an earlier accepted click's re-enable,
        // posted to the view, has not yet run. The flag is shared by all instances, so two quick
        // taps on different views here deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call this same method with the clicked view, so
                // onViewClicked must tell them apart from that argument. The listener captures
                // target, which keeps the activity reachable until unbind detaches it.
                target.onViewClicked(v);
            }
        });
        // Same four steps as the previous view: find, cast, remember for unbind, attach the
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_child_ticket_intro, "field 'llChildTicketIntro' and method 'onViewClicked'");
        target.llChildTicketIntro = Utils.castView(view, R.id.ll_child_ticket_intro, "field 'llChildTicketIntro'", LinearLayout.class);
        llChildTicketIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Third clickable view; like the others, its click reaches onViewClicked only through the
        // debounce check.
        view = Utils.findRequiredView(source, R.id.ll_baggage_intro, "field 'llBaggageIntro' and method 'onViewClicked'");
        target.llBaggageIntro = Utils.castView(view, R.id.ll_baggage_intro, "field 'llBaggageIntro'", LinearLayout.class);
        llBaggageIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two RecyclerViews are only located here; adapters and layout managers are left to
        // the target.
        target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
        target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'rvPassengerList'", RecyclerView.class);
        target.rvInsuranceOrderList = Utils.findRequiredViewAsType(source, R.id.rv_insurance_order_list, "field 'rvInsuranceOrderList'", RecyclerView.class);
        // Only located; reading or checking the entered phone number happens in the target.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        // cbDispatch gets no listener from this class, so any reaction to its checked state has to
        // be set up by the target.
        target.cbDispatch = Utils.findRequiredViewAsType(source, R.id.cb_dispatch, "field 'cbDispatch'", CheckBox.class);
        // The row is clickable as a whole; what a tap does is decided in onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_post_address, "field 'rlPostAddress' and method 'onViewClicked'");
        target.rlPostAddress = Utils.castView(view, R.id.rl_post_address, "field 'rlPostAddress'", RelativeLayout.class);
        rlPostAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // An ImageView bound with a listener; the cast fails here if the layout declares another
        // type under iv_check_rules.
        view = Utils.findRequiredView(source, R.id.iv_check_rules, "field 'ivCheckRules' and method 'onViewClicked'");
        target.ivCheckRules = Utils.castView(view, R.id.iv_check_rules, "field 'ivCheckRules'", ImageView.class);
        ivCheckRulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        // ll_back shares the common handler, so what a click on it does is decided inside
        // onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        // Fields bound without a type argument are stored as plain View, so no cast can fail for
        // them; only the missing-id check applies.
        target.vTimeLine = Utils.findRequiredView(source, R.id.v_time_line, "field 'vTimeLine'");
        target.vSeatLine = Utils.findRequiredView(source, R.id.v_seat_line, "field 'vSeatLine'");
        target.rlTicket = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'rlTicket'", RelativeLayout.class);
        target.llPassenger = Utils.findRequiredViewAsType(source, R.id.ll_passenger, "field 'llPassenger'", LinearLayout.class);
        target.vPassengerLine = Utils.findRequiredView(source, R.id.v_passenger_line, "field 'vPassengerLine'");
        target.vPassengersLine = Utils.findRequiredView(source, R.id.v_passengers_line, "field 'vPassengersLine'");
        target.rlPassengerInfo = Utils.findRequiredViewAsType(source, R.id.rl_passenger_info, "field 'rlPassengerInfo'", RelativeLayout.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        // Clickable image next to the phone field; its listener forwards like the others.
        view = Utils.findRequiredView(source, R.id.iv_select_phone, "field 'ivSelectPhone' and method 'onViewClicked'");
        target.ivSelectPhone = Utils.castView(view, R.id.iv_select_phone, "field 'ivSelectPhone'", ImageView.class);
        ivSelectPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPassenger = Utils.findRequiredViewAsType(source, R.id.rl_passenger, "field 'rlPassenger'", RelativeLayout.class);
        target.tvInsuranceTip = Utils.findRequiredViewAsType(source, R.id.tv_insurance_tip, "field 'tvInsuranceTip'", TextView.class);
        target.ivInsuranceArrow = Utils.findRequiredViewAsType(source, R.id.iv_insurance_arrow, "field 'ivInsuranceArrow'", ImageView.class);
        // The listener goes on the rl_insurance row itself; the tip text and arrow bound just
        // above receive no clicks of their own.
        view = Utils.findRequiredView(source, R.id.rl_insurance, "field 'rlInsurance' and method 'onViewClicked'");
        target.rlInsurance = Utils.castView(view, R.id.rl_insurance, "field 'rlInsurance'", RelativeLayout.class);
        rlInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExpenseTip = Utils.findRequiredViewAsType(source, R.id.tv_expense_tip, "field 'tvExpenseTip'", TextView.class);
        target.tvDispatchTip = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_tip, "field 'tvDispatchTip'", TextView.class);
        target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
        target.rlExpense = Utils.findRequiredViewAsType(source, R.id.rl_expense, "field 'rlExpense'", RelativeLayout.class);
        target.tvPostAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_post_address_tip, "field 'tvPostAddressTip'", TextView.class);
        target.ivPostAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_post_address_arrow, "field 'ivPostAddressArrow'", ImageView.class);
        target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
        target.llTicketCount = Utils.findRequiredViewAsType(source, R.id.ll_ticket_count, "field 'llTicketCount'", LinearLayout.class);
        target.llExpense = Utils.findRequiredViewAsType(source, R.id.ll_expense, "field 'llExpense'", LinearLayout.class);
        // Must be a support-library NestedScrollView; a plain ScrollView under this id would fail
        // the cast check.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // popup_ground is the only clickable view assigned without castView, so it may be any View
        // type in the layout.
        view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
        target.popupGround = view;
        popupGroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another untyped view, so only its presence in the layout is checked.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // Adult and child price rows are bound field by field with no listeners; filling in their
        // text is left to the target.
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
        target.rlTicketPriceL = Utils.findRequiredViewAsType(source, R.id.rl_ticket_price_l, "field 'rlTicketPriceL'", RelativeLayout.class);
        target.rlInsuranceL = Utils.findRequiredViewAsType(source, R.id.rl_insurance_l, "field 'rlInsuranceL'", RelativeLayout.class);
        target.tvExpressTipL = Utils.findRequiredViewAsType(source, R.id.tv_express_tip_l, "field 'tvExpressTipL'", TextView.class);
        target.tvExpressPriceL = Utils.findRequiredViewAsType(source, R.id.tv_express_price_l, "field 'tvExpressPriceL'", TextView.class);
        target.rlExpressL = Utils.findRequiredViewAsType(source, R.id.rl_express_l, "field 'rlExpressL'", RelativeLayout.class);
        target.rlPlaneTicketList = Utils.findRequiredViewAsType(source, R.id.rl_plane_ticket_list, "field 'rlPlaneTicketList'", RelativeLayout.class);
        // The pay view is a TextView with the shared debounced listener, so rapid repeated taps on
        // it reach onViewClicked only once per debounce window.
        view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
        target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
        tvGotoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
        target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
        // rl_price is clickable, while the arrow and total-price text inside it are bound only for
        // display.
        view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        rlPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPriceList = Utils.findRequiredViewAsType(source, R.id.ll_price_list, "field 'llPriceList'", LinearLayout.class);
        target.activityPlaneTicketBookDetail = Utils.findRequiredViewAsType(source, R.id.activity_plane_ticket_book_detail, "field 'activityPlaneTicketBookDetail'", RelativeLayout.class);
        // The person and company invoice images each get their own listener but share the handler,
        // so which one was tapped is known only from the view argument.
        view = Utils.findRequiredView(source, R.id.iv_person_invoice, "field 'ivPersonInvoice' and method 'onViewClicked'");
        target.ivPersonInvoice = Utils.castView(view, R.id.iv_person_invoice, "field 'ivPersonInvoice'", ImageView.class);
        ivPersonInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company_invoice, "field 'ivCompanyInvoice' and method 'onViewClicked'");
        target.ivCompanyInvoice = Utils.castView(view, R.id.iv_company_invoice, "field 'ivCompanyInvoice'", ImageView.class);
        ivCompanyInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The invoice and credit-code edit fields are only located; no text watchers are installed
        // here.
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
        target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
        target.rlCreditCode = Utils.findRequiredViewAsType(source, R.id.rl_credit_code, "field 'rlCreditCode'", RelativeLayout.class);
        target.tvInvoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tip, "field 'tvInvoiceTip'", TextView.class);
        target.tvCreditCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_credit_code_tip, "field 'tvCreditCodeTip'", TextView.class);
        // Last clickable view. From here on, the lookups are display-only.
        view = Utils.findRequiredView(source, R.id.iv_credit_code_intro, "field 'ivCreditCodeIntro' and method 'onViewClicked'");
        target.ivCreditCodeIntro = Utils.castView(view, R.id.iv_credit_code_intro, "field 'ivCreditCodeIntro'", ImageView.class);
        ivCreditCodeIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final lookups follow the same required-view rule; vInvoiceLine is also the last
        // target field cleared in unbind.
        target.llExpenseDetail = Utils.findRequiredViewAsType(source, R.id.ll_expense_detail, "field 'llExpenseDetail'", LinearLayout.class);
        target.tvTicketInfoAirport = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_airport, "field 'tvTicketInfoAirport'", TextView.class);
        target.vAirportLine = Utils.findRequiredView(source, R.id.v_airport_line, "field 'vAirportLine'");
        target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", TextView.class);
        target.tvPersonInvoice = Utils.findRequiredViewAsType(source, R.id.tv_person_invoice, "field 'tvPersonInvoice'", TextView.class);
        target.tvCompanyInvoice = Utils.findRequiredViewAsType(source, R.id.tv_company_invoice, "field 'tvCompanyInvoice'", TextView.class);
        target.vInvoiceLine = Utils.findRequiredView(source, R.id.v_invoice_line, "field 'vInvoiceLine'");
    }

    /**
     * Subclasses that override unbind must call this version; otherwise the target's view fields
     * and the fourteen listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local so the null check and the writes below all use the same
        // reference.
        T target = this.target;
        // On a second call this.target is already null, so the call throws here instead of
        // reaching the already-null listener fields below and failing with a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field the constructor set on the target, in the same order, so the
        // activity keeps no references into the view tree afterwards.
        target.tvOrgCity = null;
        target.tvDstCity = null;
        target.tvTicketInfoTime = null;
        target.tvTicketInfoSeatPrice = null;
        target.llChangeTicketIntro = null;
        target.llChildTicketIntro = null;
        target.llBaggageIntro = null;
        target.tvTicketCount = null;
        target.rvPassengerList = null;
        target.rvInsuranceOrderList = null;
        target.etPhoneNum = null;
        target.tvInsurance = null;
        target.cbDispatch = null;
        target.rlPostAddress = null;
        target.ivCheckRules = null;
        target.tvExpressPrice = null;
        target.tvRules = null;
        target.btnMenu = null;
        target.llBack = null;
        target.ivArrow = null;
        target.rlTitle = null;
        target.title = null;
        target.vTimeLine = null;
        target.vSeatLine = null;
        target.rlTicket = null;
        target.llPassenger = null;
        target.vPassengerLine = null;
        target.vPassengersLine = null;
        target.rlPassengerInfo = null;
        target.tvPhoneTitle = null;
        target.ivSelectPhone = null;
        target.rlPassenger = null;
        target.tvInsuranceTip = null;
        target.ivInsuranceArrow = null;
        target.rlInsurance = null;
        target.tvExpenseTip = null;
        target.tvDispatchTip = null;
        target.tvDispatch = null;
        target.rlExpense = null;
        target.tvPostAddressTip = null;
        target.ivPostAddressArrow = null;
        target.tvPostAddress = null;
        target.llTicketCount = null;
        target.llExpense = null;
        target.scrollView = null;
        // Only the target's reference is cleared here; the listener on the same view is removed
        // further down through popupGroundView.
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
        target.rlInsuranceL = null;
        target.tvExpressTipL = null;
        target.tvExpressPriceL = null;
        target.rlExpressL = null;
        target.rlPlaneTicketList = null;
        target.tvGotoPay = null;
        target.tvTip = null;
        target.tvTotlePrice = null;
        target.ivPriceArrow = null;
        target.rlPrice = null;
        target.llPriceList = null;
        target.activityPlaneTicketBookDetail = null;
        target.ivPersonInvoice = null;
        target.ivCompanyInvoice = null;
        target.etPersonName = null;
        target.rlInvoice = null;
        target.etCompanyName = null;
        target.etCreditCode = null;
        target.rlCreditCode = null;
        target.tvInvoiceTip = null;
        target.tvCreditCodeTip = null;
        target.ivCreditCodeIntro = null;
        target.llExpenseDetail = null;
        target.tvTicketInfoAirport = null;
        target.vAirportLine = null;
        target.tvDispatchTime = null;
        target.tvPersonInvoice = null;
        target.tvCompanyInvoice = null;
        target.vInvoiceLine = null;

        // Each listener is removed before its holder is nulled. Otherwise the view would keep a
        // listener whose anonymous class captured the target.
        llChangeTicketIntroView.setOnClickListener(null);
        llChangeTicketIntroView = null;
        llChildTicketIntroView.setOnClickListener(null);
        llChildTicketIntroView = null;
        llBaggageIntroView.setOnClickListener(null);
        llBaggageIntroView = null;
        rlPostAddressView.setOnClickListener(null);
        rlPostAddressView = null;
        ivCheckRulesView.setOnClickListener(null);
        ivCheckRulesView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivSelectPhoneView.setOnClickListener(null);
        ivSelectPhoneView = null;
        rlInsuranceView.setOnClickListener(null);
        rlInsuranceView = null;
        // popup_ground's listener is detached like the rest, even though its target field was
        // never cast.
        popupGroundView.setOnClickListener(null);
        popupGroundView = null;
        tvGotoPayView.setOnClickListener(null);
        tvGotoPayView = null;
        rlPriceView.setOnClickListener(null);
        rlPriceView = null;
        ivPersonInvoiceView.setOnClickListener(null);
        ivPersonInvoiceView = null;
        ivCompanyInvoiceView.setOnClickListener(null);
        ivCompanyInvoiceView = null;
        // The constructor either set all fourteen holders or threw, so none is null on the first
        // unbind and these calls cannot hit a null view.
        ivCreditCodeIntroView.setOnClickListener(null);
        ivCreditCodeIntroView = null;

        // Clearing the reference makes the check at the top fire on any later call, and it stops
        // this object from keeping the activity reachable.
        this.target = null;
    }
}
