/*
 * Binds PlaneDateSelectActivity's view fields to views from a source hierarchy. It also sends
 * clicks on the back button, the more button and the loading-failed area to the activity's
 * onViewClicked. The constructor does all the lookups and listener setup; unbind clears the fields
 * and listeners and may run only once. The three clickable views are held in private fields so
 * their listeners can still be detached after the activity's fields are nulled.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;

/**
 * Typed on T so it also accepts subclasses, and it assigns the activity's package-visible fields
 * directly.
 */
public class PlaneDateSelectActivity_ViewBinding<T extends PlaneDateSelectActivity> implements Unbinder {
    /**
     * Stays set until unbind; a null here means the bindings were already cleared.
     */
    protected T target;

    private View viewLlBack;

    private View viewLlMore;

    private View viewRlLoadingFailed;

    /**
     * Runs on the UI thread; each required lookup throws when its id is missing from source, so a
     * layout lacking any of these views fails at bind time.
     */
    @UiThread
    public PlaneDateSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up uncast first so the same view can be kept here, cast into llBack and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // Clicks pass through a debouncing listener that drops rapid repeats, then reach
        // onViewClicked, which checks clickEnabled and branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        viewLlMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Cast to CommonCalendarView, so the layout must declare that widget type at this id.
        target.cvSelectdateDate = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvSelectdateDate'", CommonCalendarView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // Bound as a plain View with no cast, matching the activity field's declared type.
        target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityPlaneDateSelect = Utils.findRequiredViewAsType(source, R.id.activity_plane_date_select, "field 'activityPlaneDateSelect'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of touching listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the activity drop its references to the view tree.
        target.tvTitle = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.cvSelectdateDate = null;
        target.sv = null;
        target.popupGround = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.activityPlaneDateSelect = null;

        // Listeners are detached because each one captures target; leaving them in place would
        // keep the activity reachable through its views.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlMore.setOnClickListener(null);
        viewLlMore = null;
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;

        // Cleared last so the guard at the top of unbind catches any later call.
        this.target = null;
    }
}
