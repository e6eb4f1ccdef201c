/*
 * Connects DistributionPersonActivity's annotated fields to views found in a source view, and
 * routes clicks from four views to onViewClicked. The constructor resolves every required view and
 * assigns it to the target. It also keeps each clickable view so that unbind can detach its
 * listener. unbind clears the target's view fields and listeners, and may be called only once per
 * binding.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.mall.R;

public class DistributionPersonActivity_ViewBinding<T extends DistributionPersonActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View llBackClickView;
    private View rlLoadingFailedClickView;
    private View rbNextClickView;
    private View rbNextNextClickView;

    @UiThread
    public DistributionPersonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // ll_back is both a field and a click source, so it is found once, cast for the field, and
        // given a listener.
        View llBack = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(llBack, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = llBack;
        // ButterKnife's debouncing listener keeps rapid repeat taps from all being delivered.
        llBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
        target.viewNext = Utils.findRequiredView(source, R.id.view_next, "field 'viewNext'");
        target.viewNextNext = Utils.findRequiredView(source, R.id.view_next_next, "field 'viewNextNext'");
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        View rlLoadingFailed = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(rlLoadingFailed, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        rlLoadingFailedClickView = rlLoadingFailed;
        rlLoadingFailed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        // rb_next and rb_next_next have no fields; only their views are kept for unbind.
        View rbNext = Utils.findRequiredView(source, R.id.rb_next, "method 'onViewClicked'");
        rbNextClickView = rbNext;
        rbNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rbNextNext = Utils.findRequiredView(source, R.id.rb_next_next, "method 'onViewClicked'");
        rbNextNextClickView = rbNextNext;
        rbNextNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final T target = this.target;
        // target is nulled before any field is cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.llBack = null;
        target.rvPerson = null;
        target.viewNext = null;
        target.viewNextNext = null;
        target.trl = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.rlNoData = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        rlLoadingFailedClickView.setOnClickListener(null);
        rlLoadingFailedClickView = null;
        rbNextClickView.setOnClickListener(null);
        rbNextClickView = null;
        rbNextNextClickView.setOnClickListener(null);
        rbNextNextClickView = null;
    }
}
