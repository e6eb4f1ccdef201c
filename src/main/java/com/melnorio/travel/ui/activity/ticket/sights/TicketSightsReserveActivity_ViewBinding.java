/*
 * Fills the view fields of a TicketSightsReserveActivity with the views found under a source view
 * by resource id, and sends taps on eight of those views to methods of the activity. The
 * constructor must run first. It sets every field, keeps each clickable view in a private field of
 * its own, and gives each one a DebouncingOnClickListener that calls the matching activity method.
 * unbind undoes this: it nulls the target's fields, removes those listeners and clears the target.
 * A binding can therefore be unbound once; a second call throws IllegalStateException.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * TicketSightsReserveActivity的ViewBinding
 */
public class TicketSightsReserveActivity_ViewBinding<T extends TicketSightsReserveActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * Each clickable view is also kept here, apart from the target's field, so unbind can still
     * reach it to remove its listener after the target fields have been nulled.
     */
    private View rbMoreDayView;
    private View minusView;
    private View plusView;
    private View touristAddView;
    private View payView;
    private View loadingFailedView;
    private View ticketAddressView;
    private View reserveHintView;

    @UiThread
    public TicketSightsReserveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
        target.rbTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_tomorrow, "field 'rbTomorrow'", RadioButton.class);
        // A view that both fills a field and takes a click is looked up once as a plain View and
        // then cast to the field type. The stored field, the listener and the saved reference for
        // unbind then all point at the same instance.
        View view = Utils.findRequiredView(source, R.id.rb_more_day, "field 'rbMoreDay' and method 'rbMoreDay'");
        target.rbMoreDay = Utils.castView(view, R.id.rb_more_day, "field 'rbMoreDay'", RadioButton.class);
        this.rbMoreDayView = view;
        // The debouncing listener keeps a burst of quick taps from calling rbMoreDay several times
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rbMoreDay();
            }
        });
        target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
        // The local view is reused for each clickable view, so its value must be saved into that
        // view's own field before it is reassigned; otherwise unbind could not detach the earlier
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'minus'");
        target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
        this.minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minus();
            }
        });
        // The tourist count field is bound only as an EditText. Its value is changed through minus
        // and plus on the views around it, not by a listener here.
        target.etTouristNumber = Utils.findRequiredViewAsType(source, R.id.et_tourist_number, "field 'etTouristNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'plus'");
        target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        this.plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plus();
            }
        });
        target.etTicketName = Utils.findRequiredViewAsType(source, R.id.et_ticket_name, "field 'etTicketName'", EditText.class);
        target.etTicketCard = Utils.findRequiredViewAsType(source, R.id.et_ticket_card, "field 'etTicketCard'", EditText.class);
        target.etTicketMobile = Utils.findRequiredViewAsType(source, R.id.et_ticket_mobile, "field 'etTicketMobile'", EditText.class);
        target.llTicketInfo = Utils.findRequiredViewAsType(source, R.id.ll_ticket_info, "field 'llTicketInfo'", LinearLayout.class);
        target.rvTouristInfo = Utils.findRequiredViewAsType(source, R.id.rv_tourist_info, "field 'rvTouristInfo'", RecyclerView.class);
        // The method name TouristAdd is taken as it stands; the listener must call exactly this
        // activity method.
        view = Utils.findRequiredView(source, R.id.btn_tourist_add, "field 'btnTouristAdd' and method 'TouristAdd'");
        target.btnTouristAdd = Utils.castView(view, R.id.btn_tourist_add, "field 'btnTouristAdd'", Button.class);
        this.touristAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.TouristAdd();
            }
        });
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        // The pay button's tap goes to setBtnPay, a method with a setter-style name that takes no
        // argument.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'setBtnPay'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        this.payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnPay();
            }
        });
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // The loading-failed layout is clickable as a whole, and a tap on it calls
        // setRlLoadingFailed.
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'setRlLoadingFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        this.loadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlLoadingFailed();
            }
        });
        target.etTicketEmail = Utils.findRequiredViewAsType(source, R.id.et_ticket_email, "field 'etTicketEmail'", EditText.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        // The address field is an EditText that also takes a click, which calls
        // setEtTicketAddress.
        view = Utils.findRequiredView(source, R.id.et_ticket_address, "field 'etTicketAddress' and method 'setEtTicketAddress'");
        target.etTicketAddress = Utils.castView(view, R.id.et_ticket_address, "field 'etTicketAddress'", EditText.class);
        this.ticketAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEtTicketAddress();
            }
        });
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.llTourist = Utils.findRequiredViewAsType(source, R.id.ll_tourist, "field 'llTourist'", LinearLayout.class);
        target.tvBriefName = Utils.findRequiredViewAsType(source, R.id.tv_brief_name, "field 'tvBriefName'", TextView.class);
        target.tvBriefPrice = Utils.findRequiredViewAsType(source, R.id.tv_brief_price, "field 'tvBriefPrice'", TextView.class);
        target.tvBriefNumber = Utils.findRequiredViewAsType(source, R.id.tv_brief_number, "field 'tvBriefNumber'", TextView.class);
        target.rlBrief = Utils.findRequiredViewAsType(source, R.id.rl_brief, "field 'rlBrief'", RelativeLayout.class);
        target.cbBrief = Utils.findRequiredViewAsType(source, R.id.cb_brief, "field 'cbBrief'", CheckBox.class);
        target.tvTouristHint = Utils.findRequiredViewAsType(source, R.id.tv_tourist_hint, "field 'tvTouristHint'", TextView.class);
        // The reserve hint text is clickable and calls setReserveHint.
        view = Utils.findRequiredView(source, R.id.tv_reserve_hint, "field 'tvReserveHint' and method 'setReserveHint'");
        target.tvReserveHint = Utils.castView(view, R.id.tv_reserve_hint, "field 'tvReserveHint'", TextView.class);
        this.reserveHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setReserveHint();
            }
        });
        target.tvMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_max_number, "field 'tvMaxNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and checked first, so a second unbind fails at once
        // instead of throwing a NullPointerException partway through.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every view field lets the activity drop its references to the view hierarchy,
        // with the same order as in the constructor.
        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.tvName = null;
        target.rbToday = null;
        target.rbTomorrow = null;
        target.rbMoreDay = null;
        target.rgTime = null;
        target.ivMinus = null;
        target.etTouristNumber = null;
        target.ivPlus = null;
        target.etTicketName = null;
        target.etTicketCard = null;
        target.etTicketMobile = null;
        target.llTicketInfo = null;
        target.rvTouristInfo = null;
        target.btnTouristAdd = null;
        target.tvFee = null;
        target.btnPay = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.etTicketEmail = null;
        target.llEmail = null;
        target.etTicketAddress = null;
        target.llAddress = null;
        target.llTourist = null;
        target.tvBriefName = null;
        target.tvBriefPrice = null;
        target.tvBriefNumber = null;
        target.rlBrief = null;
        target.cbBrief = null;
        target.tvTouristHint = null;
        target.tvReserveHint = null;
        target.tvMaxNumber = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped; otherwise a view that outlives the activity would keep it reachable through the
        // listener.
        this.rbMoreDayView.setOnClickListener(null);
        this.rbMoreDayView = null;
        this.minusView.setOnClickListener(null);
        this.minusView = null;
        this.plusView.setOnClickListener(null);
        this.plusView = null;
        this.touristAddView.setOnClickListener(null);
        this.touristAddView = null;
        this.payView.setOnClickListener(null);
        this.payView = null;
        this.loadingFailedView.setOnClickListener(null);
        this.loadingFailedView = null;
        this.ticketAddressView.setOnClickListener(null);
        this.ticketAddressView = null;
        this.reserveHintView.setOnClickListener(null);
        this.reserveHintView = null;

        // Cleared last, which marks this binding as spent for the check at the top.
        this.target = null;
    }
}
