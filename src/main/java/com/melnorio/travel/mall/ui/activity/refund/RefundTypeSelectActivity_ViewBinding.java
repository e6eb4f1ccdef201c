/*
 * Connects RefundTypeSelectActivity's title field and its three clickable views. The back,
 * refund-only and refund-and-return views each get a debounced listener that forwards the clicked
 * view to the single onViewClicked, which tells them apart by id. unbind clears the title field,
 * detaches all three listeners, then drops target, so a second call throws IllegalStateException.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class RefundTypeSelectActivity_ViewBinding<T extends RefundTypeSelectActivity> implements Unbinder {
    protected T target;

    /**
     * None of these three views has a field in the activity. The binding keeps them only so unbind
     * can remove their listeners.
     */
    private View viewLlBack;
    private View viewRlRefundOnly;
    private View viewRlRefundAndReturn;

    @UiThread
    public RefundTypeSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        // Passing v rather than calling a separate method per view is what lets onViewClicked
        // choose the branch by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // With debouncing, repeated fast taps on an option open the refund screen once rather than
        // several times.
        view = Utils.findRequiredView(source, R.id.rl_refund_only, "method 'onViewClicked'");
        viewRlRefundOnly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_refund_and_return, "method 'onViewClicked'");
        viewRlRefundAndReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;

        // Listeners are removed on all three views before target is cleared. Otherwise the
        // anonymous listeners would keep the activity reachable from the views.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewRlRefundOnly.setOnClickListener(null);
        viewRlRefundOnly = null;
        viewRlRefundAndReturn.setOnClickListener(null);
        viewRlRefundAndReturn = null;

        this.target = null;
    }
}
