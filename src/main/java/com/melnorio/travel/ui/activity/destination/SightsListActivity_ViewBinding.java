/*
 * Fills each view field of SightsListActivity by looking up its id in the given source view,
 * requiring that the view exists and has the declared type. It also wires the more button to toMap
 * through a debouncing listener. unbind sets all thirteen view fields to null and detaches that
 * listener. After unbind, a callback that reaches the activity sees null views.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

/**
 * The base binding is constructed before these fields are looked up, and its unbind runs before
 * these fields are cleared.
 */
public class SightsListActivity_ViewBinding<T extends SightsListActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener set on the more view.
     */
    private View moreView;

    @UiThread
    public SightsListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted description if the id is absent or the view has a
        // different type.
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShopselectMap = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_map, "field 'tvShopselectMap'", TextView.class);
        View view;
        // ll_more is looked up once and serves both the field and the click handler, so the
        // message names both uses.
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'toMap'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        moreView = view;
        // The debouncing listener drops rapid repeated taps, so toMap is not run twice from one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMap();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rvTravelList = Utils.findRequiredViewAsType(source, R.id.rv_travel_list, "field 'rvTravelList'", RecyclerView.class);
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        target.activitySightsList = Utils.findRequiredViewAsType(source, R.id.activity_sights_list, "field 'activitySightsList'", LinearLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.btnMenu = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvShopselectMap = null;
        target.llMore = null;
        target.rlTitle = null;
        target.rvTravelList = null;
        target.trl = null;
        target.activitySightsList = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        // Detaching the listener stops the view from calling toMap on a target whose view fields
        // are now null.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
