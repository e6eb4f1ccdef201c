/*
 * Binds TransferFragment's view fields to their layout views and routes clicks on nine of them to
 * its handlers, then undoes all of this on unbind. The constructor looks up each view by ID, casts
 * it into the target's field and keeps a reference to each clickable view so its listener can be
 * removed later. unbind nulls the target's view fields, detaches each listener and drops the
 * target last, after which a second call throws.
 */
package com.melnorio.travel.ui.fragment.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * Generic in the target type, so a subclass of TransferFragment can be bound by the same code.
 */
public class TransferFragment_ViewBinding<T extends TransferFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listeners; llUp and llDown have no click handler
     * and are not stored.
     */
    private View journeyTypeView;
    private View departTimeView;
    private View upCityView;
    private View upAddressView;
    private View terminusCityView;
    private View terminusAddressView;
    private View downCityView;
    private View downAddressView;
    private View submitView;

    @UiThread
    public TransferFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the ID is not found under source, and its description string
        // names the field and method in that error; castView likewise fails when the view is not
        // of the requested class.
        view = Utils.findRequiredView(source, R.id.tv_journey_type, "field 'tvJourneyType' and method 'onUseDay'");
        target.tvJourneyType = Utils.castView(view, R.id.tv_journey_type, "field 'tvJourneyType'", TextView.class);
        journeyTypeView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a double
        // tap does not open two pickers or start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_depart_time, "field 'tvDepartTime' and method 'onDepartTime'");
        target.tvDepartTime = Utils.castView(view, R.id.tv_depart_time, "field 'tvDepartTime'", TextView.class);
        departTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDepartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_city, "field 'tvUpCity' and method 'onupCity'");
        target.tvUpCity = Utils.castView(view, R.id.tv_up_city, "field 'tvUpCity'", TextView.class);
        upCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onupCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_address, "field 'tvUpAddress' and method 'onupAddress'");
        target.tvUpAddress = Utils.castView(view, R.id.tv_up_address, "field 'tvUpAddress'", TextView.class);
        upAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onupAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terminus_city, "field 'tvTerminusCity' and method 'onTerminusCity'");
        target.tvTerminusCity = Utils.castView(view, R.id.tv_terminus_city, "field 'tvTerminusCity'", TextView.class);
        terminusCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTerminusCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terminus_address, "field 'tvTerminusAddress' and method 'onTerminusAddress'");
        target.tvTerminusAddress = Utils.castView(view, R.id.tv_terminus_address, "field 'tvTerminusAddress'", TextView.class);
        terminusAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTerminusAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down_city, "field 'tvDownCity' and method 'onDownCity'");
        target.tvDownCity = Utils.castView(view, R.id.tv_down_city, "field 'tvDownCity'", TextView.class);
        downCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down_address, "field 'tvDownAddress' and method 'ondownAddress'");
        target.tvDownAddress = Utils.castView(view, R.id.tv_down_address, "field 'tvDownAddress'", TextView.class);
        downAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ondownAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onSubmit'");
        target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        // The row containers need only a typed lookup, since no click method is attached to them.
        target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
        target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: it is cleared last, so a repeat call finds null and
        // throws instead of touching released views. @CallSuper requires subclasses that override
        // this to call it.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvJourneyType = null;
        target.tvDepartTime = null;
        target.tvUpCity = null;
        target.tvUpAddress = null;
        target.tvTerminusCity = null;
        target.tvTerminusAddress = null;
        target.tvDownCity = null;
        target.tvDownAddress = null;
        target.llSubmit = null;
        target.llUp = null;
        target.llDown = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the fragment after unbinding.
        journeyTypeView.setOnClickListener(null);
        journeyTypeView = null;
        departTimeView.setOnClickListener(null);
        departTimeView = null;
        upCityView.setOnClickListener(null);
        upCityView = null;
        upAddressView.setOnClickListener(null);
        upAddressView = null;
        terminusCityView.setOnClickListener(null);
        terminusCityView = null;
        terminusAddressView.setOnClickListener(null);
        terminusAddressView = null;
        downCityView.setOnClickListener(null);
        downCityView = null;
        downAddressView.setOnClickListener(null);
        downAddressView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
