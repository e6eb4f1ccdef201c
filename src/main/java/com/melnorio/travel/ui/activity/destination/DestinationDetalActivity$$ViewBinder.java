/*
 * Looks up every view the destination detail screen needs, casts each one to its field type,
 * stores it on the activity, and wires the clickable rows to the activity's handlers. The
 * constructor does all the binding in one pass after the parent binding has run, so the activity's
 * fields are filled before it uses them. unbind reverses this by clearing the same fields. Each
 * lookup is required: if an id is missing from the layout, or the view has a different type, the
 * ButterKnife helpers throw with the quoted field description. Layout and fields must therefore be
 * kept in step.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

/**
 * The type parameter lets the same binder fill fields on DestinationDetalActivity or on any
 * subclass of it.
 */
public class DestinationDetalActivity$$ViewBinder<T extends DestinationDetalActivity> extends MVPBaseActivity_ViewBinding<T> {

    public DestinationDetalActivity$$ViewBinder(final T target, View source) {
        // The parent binding runs first; the lookups below cover only the fields declared on this
        // activity.
        super(target, source);

        // One reusable local holds each found view between its lookup and its cast or listener
        // setup.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
        target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back_nor, "field 'btnBackNor'");
        target.btnBackNor = Utils.castView(view, R.id.btn_back_nor, "field 'btnBackNor'", ImageView.class);

        // The description names both the field and the method, so an error for a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.ll_back_pre, "field 'llBackPre' and method 'doFinish'");
        target.llBackPre = Utils.castView(view, R.id.ll_back_pre, "field 'llBackPre'", LinearLayout.class);
        // The debouncing listener ignores a click that arrives before the main thread has come
        // back round after the previous one, so a fast double tap does not call doFinish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFinish();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_more_nor, "field 'ivMoreNor'");
        target.ivMoreNor = Utils.castView(view, R.id.iv_more_nor, "field 'ivMoreNor'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_more_pre, "field 'llMorePre' and method 'onMore'");
        target.llMorePre = Utils.castView(view, R.id.ll_more_pre, "field 'llMorePre'", LinearLayout.class);
        // The clicked view is passed on, so onMore can anchor its popup under whichever more row
        // was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_more_dian, "field 'ivMoreDian'");
        target.ivMoreDian = Utils.castView(view, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'");
        target.rlTitleBarNor = Utils.castView(view, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back_pre, "field 'btnBackPre'");
        target.btnBackPre = Utils.castView(view, R.id.btn_back_pre, "field 'btnBackPre'", ImageView.class);
        // This second row is also routed to doFinish, so either back row closes the screen.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doFinish'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_pre, "field 'ivMorePre'");
        target.ivMorePre = Utils.castView(view, R.id.iv_more_pre, "field 'ivMorePre'", ImageView.class);
        // This second row is also routed to onMore; whichever of the two is tapped becomes the
        // popup anchor.
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onMore'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_dian1, "field 'ivMoreDian1'");
        target.ivMoreDian1 = Utils.castView(view, R.id.iv_more_dian1, "field 'ivMoreDian1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
        target.rlTitleBar = Utils.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_destination_detal, "field 'activityDestinationDetal'");
        target.activityDestinationDetal = Utils.castView(view, R.id.activity_destination_detal, "field 'activityDestinationDetal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_funny, "field 'rvFunny'");
        target.rvFunny = Utils.castView(view, R.id.rv_funny, "field 'rvFunny'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rv_travel_list, "field 'rvTravelList'");
        target.rvTravelList = Utils.castView(view, R.id.rv_travel_list, "field 'rvTravelList'", RecyclerView.class);
        // A tap hands off to toFunnyList, which starts the list screen with the current city id
        // and name.
        view = Utils.findRequiredView(source, R.id.ll_funny_more, "field 'llFunnyMore' and method 'toFunnyList'");
        target.llFunnyMore = Utils.castView(view, R.id.ll_funny_more, "field 'llFunnyMore'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFunnyList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_travel_more, "field 'llTravelMore' and method 'toTravelList'");
        target.llTravelMore = Utils.castView(view, R.id.ll_travel_more, "field 'llTravelMore'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTravelList();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_slogen, "field 'tvSlogen'");
        target.tvSlogen = Utils.castView(view, R.id.tv_slogen, "field 'tvSlogen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        // popupGround is declared as a plain View, so the found view is stored without a cast.
        target.popupGround = view;

        view = Utils.findRequiredView(source, R.id.rl_travel_more, "field 'rlTravelMore'");
        target.rlTravelMore = Utils.castView(view, R.id.rl_travel_more, "field 'rlTravelMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the parent's unbind runs. Clearing the fields
        // below then does not depend on what the parent does with its own reference.
        T target = this.target;
        super.unbind();

        // Every field set in the constructor is nulled here, so the activity holds no views after
        // unbinding. A field added to the constructor needs a matching line here.
        target.llStatus = null;
        target.btnBackNor = null;
        target.llBackPre = null;
        target.ivMoreNor = null;
        target.llMorePre = null;
        target.ivMoreDian = null;
        target.rlTitleBarNor = null;
        target.tvTitle = null;
        target.btnBackPre = null;
        target.llBack = null;
        target.ivMorePre = null;
        target.llMore = null;
        target.ivMoreDian1 = null;
        target.rlTitleBar = null;
        target.activityDestinationDetal = null;
        target.scrollView = null;
        target.ivBanner = null;
        target.rvFunny = null;
        target.rvTravelList = null;
        target.llFunnyMore = null;
        target.llTravelMore = null;
        target.tvName = null;
        target.tvSlogen = null;
        target.popupGround = null;
        target.rlTravelMore = null;
    }

}
