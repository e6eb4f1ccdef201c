/*
 * Connects the journey screen's layout views to fields of a MainJourneyActivity and sends their
 * clicks to its methods. The constructor runs the superclass binding first. It then looks up each
 * view by resource id inside source and fails with the quoted description if a view is missing or
 * has the wrong type. Seven clickable views get debounced listeners and are kept in private
 * fields. unbind clears every field bound here on the activity, then detaches and drops those
 * seven listeners, so it expects to run once after the constructor.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;
import com.melnorio.travel.widget.FoldTextView;

public class MainJourneyActivity_ViewBinding<T extends MainJourneyActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Each of these seven fields holds a view that received a click listener here; they are kept
     * only so unbind can detach that listener later.
     */
    private View btnToMapView;
    private View llBackView;
    private View llMoreView;
    private View llBackPreView;
    private View llMorePreView;
    private View rlLoadingFailedView;
    private View tvSeeView;

    @UiThread
    public MainJourneyActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so views it binds are in place before the journey-specific
        // lookups below.
        super(target, source);

        // findRequiredViewAsType searches source for the id and casts the result; the quoted text
        // appears in the exception raised when the view is absent or is not of the given class.
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.llStatusParent = Utils.findRequiredViewAsType(source, R.id.ll_status_parent, "field 'llStatusParent'", LinearLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvSencondTitle = Utils.findRequiredViewAsType(source, R.id.tv_sencond_title, "field 'tvSencondTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", FoldTextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
        View view;
        // For a view that also has a handler, the view is fetched untyped once, then cast for the
        // activity field, stored for unbind, and given its listener; the description names both
        // field and method so a lookup failure points at both.
        view = Utils.findRequiredView(source, R.id.btn_to_map, "field 'btnToMap' and method 'toMap'");
        target.btnToMap = Utils.castView(view, R.id.btn_to_map, "field 'btnToMap'", Button.class);
        btnToMapView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled, so a quick double tap calls toMap once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.toMap();
            }
        });
        target.tvNewStart = Utils.findRequiredViewAsType(source, R.id.tv_new_start, "field 'tvNewStart'", TextView.class);
        target.llMid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
        target.tvNewEnd = Utils.findRequiredViewAsType(source, R.id.tv_new_end, "field 'tvNewEnd'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tv_miles, "field 'tvMiles'", TextView.class);
        target.tvNodes = Utils.findRequiredViewAsType(source, R.id.tv_nodes, "field 'tvNodes'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.rvTablayoutItem = Utils.findRequiredViewAsType(source, R.id.rv_tablayout_item, "field 'rvTablayoutItem'", RecyclerView.class);
        target.activityMainJourney = Utils.findRequiredViewAsType(source, R.id.activity_main_journey, "field 'activityMainJourney'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnBackPre = Utils.findRequiredViewAsType(source, R.id.btn_back_pre, "field 'btnBackPre'", ImageView.class);
        target.btnBackNor = Utils.findRequiredViewAsType(source, R.id.btn_back_nor, "field 'btnBackNor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack', method 'onClickedBack', and method 'doFinish'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                // onClickedBack runs before doFinish, so any back handling happens before the
                // finish request; llBackPre below repeats the same pair in the same order.
                target.onClickedBack();
                target.doFinish();
            }
        });
        target.ivMorePre = Utils.findRequiredViewAsType(source, R.id.iv_more_pre, "field 'ivMorePre'", ImageView.class);
        target.ivMoreNor = Utils.findRequiredViewAsType(source, R.id.iv_more_nor, "field 'ivMoreNor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                // The clicked view is passed through, which lets one onViewClicked method serve
                // both llMore and llMorePre and tell them apart by v.
                target.onViewClicked(v);
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back_pre, "field 'llBackPre', method 'onClickedBack', and method 'doFinish'");
        target.llBackPre = Utils.castView(view, R.id.ll_back_pre, "field 'llBackPre'", LinearLayout.class);
        llBackPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClickedBack();
                target.doFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_pre, "field 'llMorePre' and method 'onViewClicked'");
        target.llMorePre = Utils.castView(view, R.id.ll_more_pre, "field 'llMorePre'", LinearLayout.class);
        llMorePreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
        target.rlTitleBarNor = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'", RelativeLayout.class);
        // popupGround, and viewPadding below, are bound as plain View with no cast, so any view
        // class at those ids is accepted.
        target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'loadingFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        rlLoadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                // A tap anywhere on the failed-loading layout calls loadingFailed.
                target.loadingFailed();
            }
        });
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.ivMoreDian1 = Utils.findRequiredViewAsType(source, R.id.iv_more_dian1, "field 'ivMoreDian1'", ImageView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // tvSee is the last clickable view bound; its field is filled before the listener is set,
        // like the other six.
        view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onClickSee'");
        target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
        tvSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClickSee();
            }
        });
        target.llHit = Utils.findRequiredViewAsType(source, R.id.ll_hit, "field 'llHit'", LinearLayout.class);
        target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, and all the nulling below
        // goes through that local rather than reading this.target again.
        MainJourneyActivity target = (MainJourneyActivity) this.target;
        super.unbind();
        // Nulling each field stops the activity from holding references to the layout's views
        // after unbind; any use of these fields afterwards sees null.
        target.llStatus = null;
        target.llStatusParent = null;
        target.ivBanner = null;
        target.tvMainTitle = null;
        target.tvSencondTitle = null;
        target.tvDescription = null;
        target.mMapView = null;
        target.btnToMap = null;
        target.tvNewStart = null;
        target.llMid = null;
        target.tvNewEnd = null;
        target.tvDays = null;
        target.tvMiles = null;
        target.tvNodes = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.rvTablayoutItem = null;
        target.activityMainJourney = null;
        target.tvTitle = null;
        target.btnBackPre = null;
        target.btnBackNor = null;
        target.llBack = null;
        target.ivMorePre = null;
        target.ivMoreNor = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitleBar = null;
        target.llBackPre = null;
        target.llMorePre = null;
        target.rlTitleBarNor = null;
        target.popupGround = null;
        target.rlLoadingFailed = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.ivMoreDian1 = null;
        target.tvDay = null;
        target.tvSee = null;
        target.llHit = null;
        target.viewPadding = null;

        // Removing each listener drops the anonymous listener objects, which capture target, from
        // the views; the fields are then nulled, so a second unbind would dereference null here.
        btnToMapView.setOnClickListener(null);
        btnToMapView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        llBackPreView.setOnClickListener(null);
        llBackPreView = null;
        llMorePreView.setOnClickListener(null);
        llMorePreView = null;
        rlLoadingFailedView.setOnClickListener(null);
        rlLoadingFailedView = null;
        tvSeeView.setOnClickListener(null);
        tvSeeView = null;
    }
}
