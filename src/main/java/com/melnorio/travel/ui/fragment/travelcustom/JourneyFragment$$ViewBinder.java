/*
 * Binds the journey screen's views to the fields of a JourneyFragment and routes three views'
 * clicks to its methods. The constructor looks up each view by id and casts it to the field's
 * type, so every field is set before the fragment uses it. unbind() clears those same fields, and
 * JourneyFragment calls it from onDestroyView.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class JourneyFragment$$ViewBinder<T extends JourneyFragment> implements Unbinder {
    /**
     * Kept so that unbind() can clear the same fragment's fields after construction.
     */
    private T target;

    /**
     * Each ButterKnife findRequiredView/castView pair throws at once if the id is absent from
     * source or the view has another type, so a layout change fails here rather than later as a
     * null field.
     */
    public JourneyFragment$$ViewBinder(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.map, "field 'map'");
        target.map = Utils.castView(view, R.id.map, "field 'map'", TextureMapView.class);
        // The description names both the field and the click method, so a missing view's error
        // message covers both bindings.
        view = Utils.findRequiredView(source, R.id.btn_to_map, "field 'btnToMap' and method 'toMap'");
        target.btnToMap = Utils.castView(view, R.id.btn_to_map, "field 'btnToMap'", Button.class);
        // ButterKnife's debouncing listener drops a second click that arrives before the next
        // frame, so a double tap calls toMap only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
        target.tvDays = Utils.castView(view, R.id.tv_days, "field 'tvDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_miles, "field 'tvMiles'");
        target.tvMiles = Utils.castView(view, R.id.tv_miles, "field 'tvMiles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.smrv_journey, "field 'smrvJourney'");
        target.smrvJourney = Utils.castView(view, R.id.smrv_journey, "field 'smrvJourney'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
        target.loadingBar = Utils.castView(view, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = Utils.castView(view, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFailed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insert, "field 'tvInsert' and method 'onInsert'");
        target.tvInsert = Utils.castView(view, R.id.tv_insert, "field 'tvInsert'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInsert();
            }
        });
    }

    /**
     * Nulls all eleven bound fields but leaves the click listeners on the views, which still refer
     * to the target.
     */
    @Override
    public void unbind() {
        target.map = null;
        target.btnToMap = null;
        target.tvDays = null;
        target.tvMiles = null;
        target.tvAddress = null;
        target.smrvJourney = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.tvInsert = null;
    }
}
