/*
 * Connects JourneyDaysActivity's annotated fields to views in the given source hierarchy and
 * routes taps on the more button to onViewClicked, on top of what MVPBaseActivity_ViewBinding
 * binds. The constructor fills each field by id and fails if a view is missing or of the wrong
 * type. unbind reverses this, clearing those fields and the click listener after the base has
 * unbound.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;
import com.melnorio.travel.widget.MyViewPager;

public class JourneyDaysActivity_ViewBinding<T extends JourneyDaysActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View moreView;

    @UiThread
    public JourneyDaysActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        View view;
        // Looked up untyped first because this one view both fills llMore and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        moreView = view;
        // The debouncing listener suppresses rapid repeated taps, so a burst of taps does not open
        // several popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll'", LinearLayout.class);
        target.vpDays = Utils.findRequiredViewAsType(source, R.id.vp_days, "field 'vpDays'", MyViewPager.class);
        target.popupGround = Utils.findRequiredView(source, R.id.ground, "field 'popupGround'");
        target.activityJourneyDays = Utils.findRequiredViewAsType(source, R.id.activity_journey_days, "field 'activityJourneyDays'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below are cleared on the same object,
        // whatever the base does with its own reference.
        T target = this.target;
        super.unbind();

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.ll = null;
        target.vpDays = null;
        target.popupGround = null;
        target.activityJourneyDays = null;

        // Removing the listener stops a late tap from calling onViewClicked on an unbound
        // activity.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
