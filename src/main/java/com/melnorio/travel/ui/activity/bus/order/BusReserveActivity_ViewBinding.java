/*
 * Binds the views of a bus reservation screen onto fields of its activity and routes clicks on
 * four of those views to the activity's handler methods, while unbind undoes all of it. The
 * constructor looks up every id inside the source view and fails right away if a required view is
 * absent or has the wrong class. It keeps each clickable view in a private field so that unbind
 * can later detach its listener. unbind is meant to run once after construction, because it clears
 * target at the end and any second call throws.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets a subclass of BusReserveActivity reuse this binder, and every field
 * assigned below must be non-private for these direct writes to compile.
 */
public class BusReserveActivity_ViewBinding<T extends BusReserveActivity>implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and unbind treats null here as its
     * already-cleared marker.
     */
    protected T target;
    /**
     * These four views are held only so that unbind can remove the click listeners set on them.
     * They are cleared together with the target's fields.
     */
    private View protocolView;
    private View submitView;
    private View priceInfoView;
    private View protocolTextView;

    @UiThread
    public BusReserveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted description in its message, when the id is missing
        // from source or the view is not of the given class. A layout change therefore fails here
        // and never shows up later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rvUseCar = Utils.findRequiredViewAsType(source, R.id.rv_use_car, "field 'rvUseCar'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvJourneyDay = Utils.findRequiredViewAsType(source, R.id.tv_journey_day, "field 'tvJourneyDay'", TextView.class);
        target.tvStartAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_start_address_content, "field 'tvStartAddressContent'", TextView.class);
        target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
        target.tvMiddleAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_middle_address_content, "field 'tvMiddleAddressContent'", TextView.class);
        target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
        target.tvEndAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_end_address_content, "field 'tvEndAddressContent'", TextView.class);
        target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);

        //协议勾选图标
        View view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onProtocol'");
        // The lookup is split into findRequiredView and castView because the same view object is
        // needed twice: typed for the activity field, and untyped for the listener and for the
        // reference kept for unbind.
        target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", ImageView.class);
        protocolView = view;
        // The debouncing listener ignores further clicks until it re-enables itself after the
        // current one, so a fast double tap reaches onProtocol only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProtocol();
            }
        });


        // These three views get no listener and are only assigned, so unbind just nulls them.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);

        //提交按钮
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtn'");
        // The local view variable is reused for each clickable view. It is stored in its own field
        // before it is reassigned, so unbind can still reach it.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps on the submit button go to the activity's onBtn, debounced the same way as
                // the protocol icon.
                target.onBtn();
            }
        });


        //价格说明
        view = Utils.findRequiredView(source, R.id.tv_priceInfo, "field 'tvPriceInfo' and method 'onPriceInfo'");
        target.tvPriceInfo = Utils.castView(view, R.id.tv_priceInfo, "field 'tvPriceInfo'", TextView.class);
        priceInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps on the price description text go to onPriceInfo.
                target.onPriceInfo();
            }
        });

        //协议文字
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onPro'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        protocolTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The protocol text has a separate handler, onPro, apart from the check icon's
                // onProtocol, so the text and the icon can react differently.
                target.onPro();
            }
        });
    }

    /**
     * A subclass binder that overrides unbind must call this version so that these fields and
     * listeners are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail further down when it calls
        // setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity keeps no view references after unbinding.
        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.tvContacts = null;
        target.tvPhone = null;
        target.rvUseCar = null;
        target.tvStartTime = null;
        target.tvJourneyDay = null;
        target.tvStartAddressContent = null;
        target.tvStartAddress = null;
        target.tvMiddleAddressContent = null;
        target.rvMiddle = null;
        target.tvEndAddressContent = null;
        target.tvEndAddress = null;
        target.ivProtocol = null;
        target.tv = null;
        target.tvTotal = null;
        target.llTotal = null;
        target.btnSubmit = null;
        target.tvPriceInfo = null;
        target.tvProtocol = null;
        // Each listener is removed before its view reference is dropped, because afterwards there
        // is no handle left to detach it.
        protocolView.setOnClickListener(null);
        protocolView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        priceInfoView.setOnClickListener(null);
        priceInfoView = null;
        protocolTextView.setOnClickListener(null);
        protocolTextView = null;

        // Cleared last so the guard at the top fires only once the whole teardown has finished.
        this.target = null;
    }
}
