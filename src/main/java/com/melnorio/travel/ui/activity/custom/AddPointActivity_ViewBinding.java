/*
 * Wires an AddPointActivity to its layout: the constructor finds each required view under source
 * by id, casts it and stores it in the matching target field, and attaches debounced click
 * listeners that forward taps on the map button to onMap and on the insert text to onInsert.
 * unbind reverses this by clearing every field and listener and dropping the target, so it may run
 * once; a second call throws IllegalStateException. A view missing from source, or of another
 * type, makes Butter Knife's lookup throw, with the quoted field text in the message.
 */
package com.melnorio.travel.ui.activity.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.MyExpandableListView;

public class AddPointActivity_ViewBinding<T extends AddPointActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are kept here as plain View references so unbind can remove their listeners
     * after the target's typed fields are cleared.
     */
    private View viewBtnToMap;

    private View viewTvInsert;

    @UiThread
    public AddPointActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", MyExpandableListView.class);
        target.activityMain3 = Utils.findRequiredViewAsType(source, R.id.activity_main3, "field 'activityMain3'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
        // Looked up once as a plain View because it serves both the btnToMap field and the onMap
        // listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_to_map, "field 'btnToMap' and method 'onMap'");
        target.btnToMap = Utils.castView(view, R.id.btn_to_map, "field 'btnToMap'", Button.class);
        viewBtnToMap = view;
        // Debouncing ignores further clicks until the main thread re-enables them, so a fast
        // double tap runs onMap only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insert, "field 'tvInsert' and method 'onInsert'");
        target.tvInsert = Utils.castView(view, R.id.tv_insert, "field 'tvInsert'", TextView.class);
        viewTvInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInsert();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already released, so a second unbind fails loudly
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.elv = null;
        target.activityMain3 = null;
        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.map = null;
        target.btnToMap = null;
        target.tvInsert = null;

        // Detaching the listeners removes the path from these views to the target captured by the
        // anonymous listeners.
        viewBtnToMap.setOnClickListener(null);
        viewBtnToMap = null;
        viewTvInsert.setOnClickListener(null);
        viewTvInsert = null;

        this.target = null;
    }
}
