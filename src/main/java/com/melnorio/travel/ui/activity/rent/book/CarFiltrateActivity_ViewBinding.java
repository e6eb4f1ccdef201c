/*
 * Connects CarFiltrateActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by ID under source, casts it to the field's type and stores it on
 * target. It also hooks the back, retry and complete views to target.onViewClicked. unbind
 * reverses all of this by clearing every field and listener, and it may be called only once.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CarFiltrateActivity_ViewBinding<T extends CarFiltrateActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * target's fields have been nulled.
     */
    private View llBackView;
    private View loadingFailedView;
    private View completeView;

    @UiThread
    public CarFiltrateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        // For clickable views, lookup and cast are separate steps so the plain View can be stored
        // and given a listener.
        View llBack = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(llBack, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = llBack;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. All three
        // listeners forward the view to onViewClicked, which branches on its ID.
        llBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        View loadingFailedLayout = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(loadingFailedLayout, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = loadingFailedLayout;
        loadingFailedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tlCarfiltrateType = Utils.findRequiredViewAsType(source, R.id.tl_carfiltrate_type, "field 'tlCarfiltrateType'", TabLayout.class);
        target.rvCarfiltrateType = Utils.findRequiredViewAsType(source, R.id.rv_carfiltrate_type, "field 'rvCarfiltrateType'", ListView.class);
        View completeIV = Utils.findRequiredView(source, R.id.carfiltrate_complete, "field 'carfiltrateComplete' and method 'onViewClicked'");
        target.carfiltrateComplete = Utils.castView(completeIV, R.id.carfiltrate_complete, "field 'carfiltrateComplete'", TextView.class);
        completeView = completeIV;
        completeIV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.activityCarFiltrate = Utils.findRequiredViewAsType(source, R.id.activity_car_filtrate, "field 'activityCarFiltrate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.rlTitleBar = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.tlCarfiltrateType = null;
        target.rvCarfiltrateType = null;
        target.carfiltrateComplete = null;
        target.activityCarFiltrate = null;

        // Each anonymous listener captures target, so detaching them releases the activity from
        // these views.
        llBackView.setOnClickListener(null);
        llBackView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;
        completeView.setOnClickListener(null);
        completeView = null;

        // Cleared last, so any later unbind call fails at the check above.
        this.target = null;
    }
}
