/*
 * Binds RefundOrderListActivity's title and content container. It also attaches a debounced click
 * listener to ll_back that calls onViewClicked, which finishes the activity. unbind clears both
 * fields and the listener, then drops target, so a second unbind throws IllegalStateException.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class RefundOrderListActivity_ViewBinding<T extends RefundOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * ll_back has no field in the activity. This reference is the only way unbind can reach the
     * view to detach its listener.
     */
    private View viewLlBack;

    @UiThread
    public RefundOrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
        // Looked up as a plain View because only a listener is needed. The description string
        // names the method so that a missing id gives a readable error.
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.frameContent = null;

        // Detaching the listener lets the view no longer call into the finished activity through
        // the anonymous listener's captured target.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;

        this.target = null;
    }
}
