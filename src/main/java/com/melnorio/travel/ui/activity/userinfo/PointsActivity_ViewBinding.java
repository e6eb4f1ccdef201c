/*
 * Connects a PointsActivity to its layout through ButterKnife. The constructor fills the
 * activity's seven view fields and sends back-row taps to onViewClicked. unbind nulls those fields
 * and detaches the listener, and it refuses a second call.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class PointsActivity_ViewBinding<T extends PointsActivity> implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are already gone.
     */
    protected T target;

    private View backView;

    @UiThread
    public PointsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view has a different class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponactivityCouponnumber = Utils.findRequiredViewAsType(source, R.id.tv_couponactivity_couponnumber, "field 'tvCouponactivityCouponnumber'", TextView.class);
        target.tvCouponactivityName = Utils.findRequiredViewAsType(source, R.id.tv_couponactivity_name, "field 'tvCouponactivityName'", TextView.class);
        target.tvCouponactivityExplain = Utils.findRequiredViewAsType(source, R.id.tv_couponactivity_explain, "field 'tvCouponactivityExplain'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        // The back row has no field on the activity, so backView is the only handle unbind has for
        // removing its listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        // Debounced, so a rapid double tap calls onViewClicked once.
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

        // Nulling the fields drops the activity's references into the view tree; any use of them
        // after unbind throws NullPointerException.
        target.tvTitle = null;
        target.tvCouponactivityCouponnumber = null;
        target.tvCouponactivityName = null;
        target.tvCouponactivityExplain = null;
        target.loadingLayout = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;

        // The listener captures target, so leaving it attached would keep the activity reachable
        // from the view.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
