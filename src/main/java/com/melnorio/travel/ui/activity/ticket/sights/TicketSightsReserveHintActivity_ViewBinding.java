/*
 * Fills the seven view fields of a TicketSightsReserveHintActivity with the views found under a
 * source view by resource id, and clears them again in unbind. No click listeners are attached
 * here; the activity wires its back button itself. The constructor runs first, and unbind may be
 * called only once per binding.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * TicketSightsReserveHintActivity的ViewBinding
 */
public class TicketSightsReserveHintActivity_ViewBinding<T extends TicketSightsReserveHintActivity> implements Unbinder {
    /**
     * The activity being bound; null after unbind.
     */
    protected T target;

    @UiThread
    public TicketSightsReserveHintActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Checking the local copy first makes a second unbind throw IllegalStateException instead
        // of nulling fields on a stale target.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.rvNotice = null;
        target.tvNotice = null;
        target.nsv = null;
        target.tvNoneData = null;

        // Cleared last so the null check above catches any later call.
        this.target = null;
    }
}
