package com.melnorio.travel.ui.fragment.travelcustom;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds each JourneyFragment view field by id from source and wires its click handlers; the string
 * names the field or method in the error raised when the id is absent.
 */
public class JourneyFragment$$ViewBinder<T extends JourneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.map, "field 'map'");
        target.map = finder.castView(view, R.id.map, "field 'map'");
        view = finder.findRequiredView(source, R.id.btn_to_map, "field 'btnToMap' and method 'toMap'");
        target.btnToMap = finder.castView(view, R.id.btn_to_map, "field 'btnToMap'");
        // Debouncing drops repeated taps that arrive in quick succession, so toMap does not start
        // the map screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toMap();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
        target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
        view = finder.findRequiredView(source, R.id.tv_miles, "field 'tvMiles'");
        target.tvMiles = finder.castView(view, R.id.tv_miles, "field 'tvMiles'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.smrv_journey, "field 'smrvJourney'");
        target.smrvJourney = finder.castView(view, R.id.smrv_journey, "field 'smrvJourney'");
        view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
        target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = finder.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'");
        // Tapping the failure panel calls onFailed, which reloads the journey.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFailed();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_insert, "field 'tvInsert' and method 'onInsert'");
        target.tvInsert = finder.castView(view, R.id.tv_insert, "field 'tvInsert'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInsert();
            }
        });
    }

    /**
     * Clears every bound field so the fragment holds no views after its view is destroyed.
     */
    @Override
    public void unbind(T target) {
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
