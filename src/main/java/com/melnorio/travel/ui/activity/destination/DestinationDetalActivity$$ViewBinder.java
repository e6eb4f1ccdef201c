package com.melnorio.travel.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity$$ViewBinder;

/**
 * Binds each annotated field and click handler of DestinationDetalActivity to its view in the
 * layout. The base binder runs first for the fields it owns.
 */
public class DestinationDetalActivity$$ViewBinder<T extends DestinationDetalActivity> extends MVPBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the layout, and castView converts the
        // view to the field's declared type. Layout ids and field types must therefore stay in
        // step with the annotations.
        view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
        target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
        view = (View) finder.findRequiredView(source, R.id.btn_back_nor, "field 'btnBackNor'");
        target.btnBackNor = finder.castView(view, R.id.btn_back_nor, "field 'btnBackNor'");

        // Each title bar has its own back area, and both call doFinish, so either bar can close
        // the screen.
        view = (View) finder.findRequiredView(source, R.id.ll_back_pre, "field 'llBackPre' and method 'doFinish'");
        target.llBackPre = finder.castView(view, R.id.ll_back_pre, "field 'llBackPre'");
        // The debouncing listener ignores taps that come in quick succession, so one burst of taps
        // on back calls doFinish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFinish();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_more_nor, "field 'ivMoreNor'");
        target.ivMoreNor = finder.castView(view, R.id.iv_more_nor, "field 'ivMoreNor'");

        // Both "more" areas pass the tapped view to onMore, which uses it as the popup's anchor.
        view = (View) finder.findRequiredView(source, R.id.ll_more_pre, "field 'llMorePre' and method 'onMore'");
        target.llMorePre = finder.castView(view, R.id.ll_more_pre, "field 'llMorePre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_more_dian, "field 'ivMoreDian'");
        target.ivMoreDian = finder.castView(view, R.id.iv_more_dian, "field 'ivMoreDian'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'");
        target.rlTitleBarNor = finder.castView(view, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_back_pre, "field 'btnBackPre'");
        target.btnBackPre = finder.castView(view, R.id.btn_back_pre, "field 'btnBackPre'");
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doFinish'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFinish();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more_pre, "field 'ivMorePre'");
        target.ivMorePre = finder.castView(view, R.id.iv_more_pre, "field 'ivMorePre'");
        view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onMore'");
        target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more_dian1, "field 'ivMoreDian1'");
        target.ivMoreDian1 = finder.castView(view, R.id.iv_more_dian1, "field 'ivMoreDian1'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.activity_destination_detal, "field 'activityDestinationDetal'");
        target.activityDestinationDetal = finder.castView(view, R.id.activity_destination_detal, "field 'activityDestinationDetal'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view = (View) finder.findRequiredView(source, R.id.rv_funny, "field 'rvFunny'");
        target.rvFunny = finder.castView(view, R.id.rv_funny, "field 'rvFunny'");
        view = (View) finder.findRequiredView(source, R.id.rv_travel_list, "field 'rvTravelList'");
        target.rvTravelList = finder.castView(view, R.id.rv_travel_list, "field 'rvTravelList'");
        view = (View) finder.findRequiredView(source, R.id.ll_funny_more, "field 'llFunnyMore' and method 'toFunnyList'");
        target.llFunnyMore = finder.castView(view, R.id.ll_funny_more, "field 'llFunnyMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFunnyList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_travel_more, "field 'llTravelMore' and method 'toTravelList'");
        target.llTravelMore = finder.castView(view, R.id.ll_travel_more, "field 'llTravelMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTravelList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_slogen, "field 'tvSlogen'");
        target.tvSlogen = finder.castView(view, R.id.tv_slogen, "field 'tvSlogen'");
        view = (View) finder.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        // popupGround is declared as a plain View, so it is assigned without a cast.
        target.popupGround = view;

        view = (View) finder.findRequiredView(source, R.id.rl_travel_more, "field 'rlTravelMore'");
        target.rlTravelMore = finder.castView(view, R.id.rl_travel_more, "field 'rlTravelMore'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first. Then every field bound above is cleared, so the activity
        // no longer holds its views after unbinding. Any field added to bind must also be cleared
        // here.
        super.unbind(target);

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
