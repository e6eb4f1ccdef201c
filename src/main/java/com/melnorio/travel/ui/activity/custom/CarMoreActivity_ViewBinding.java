/*
 * Binds CarMoreActivity's views: the constructor finds each required view under source by id,
 * stores it in the target's field, and makes the loading-failed layout call onFailed through a
 * debounced click listener. unbind clears the fields, removes that listener and drops the target,
 * so only one unbind is allowed; a second throws IllegalStateException. A view missing from source
 * or of the wrong type makes the lookup throw, with the quoted field text in the message.
 */
package com.melnorio.travel.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class CarMoreActivity_ViewBinding<T extends CarMoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept as a plain View so unbind can detach the retry listener after rlLoadingFailed is
     * cleared on the target.
     */
    private View viewRlLoadingFailed;

    @UiThread
    public CarMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        // Taps on the failure view that arrive before the first is handled are dropped, so a
        // double tap starts one retry, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFailed();
            }
        });
        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
        target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
        target.activityCarMore = Utils.findRequiredViewAsType(source, R.id.activity_car_more, "field 'activityCarMore'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.rvCar = null;
        target.trlRefresh = null;
        target.activityCarMore = null;

        // Removing the listener breaks the path from this view to the target held by the anonymous
        // listener.
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;

        this.target = null;
    }
}
