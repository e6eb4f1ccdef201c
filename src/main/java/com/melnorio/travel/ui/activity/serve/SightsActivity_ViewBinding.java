/*
 * Connects SightsActivity's view fields to views in a source hierarchy, found by resource ID, and
 * routes taps on nine of those views to the activity's handler methods. The constructor first lets
 * the base binding run, then looks up each view in turn. Views that only need a field are found
 * and cast in one step. Clickable views are also kept in private fields of this binding, so that
 * unbind can later detach their listeners. unbind reverses the work: it nulls every field it set
 * on the activity, then clears and drops each stored click listener.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * T is bounded by SightsActivity, so the same binding code works for SightsActivity and any
 * subclass of it, and the constructor can write straight to its fields.
 */
public class SightsActivity_ViewBinding<T extends SightsActivity> extends MVPBaseActivity_ViewBinding<T> {
    /**
     * Each of these nine fields is set once in the constructor to a view that got a click
     * listener. They are read only in unbind, to remove that listener again.
     */
    private View llMoreView;
    private View rlLoadingFailedView;
    private View ivBannerView;
    private View tvGotoView;
    private View tvSightPhoneView;
    private View tvSpotmoreView;
    private View tvSightspotView;
    private View llEguideView;
    private View ivBuyTicketView;

    /**
     * The annotation marks the constructor for the main thread only, since it touches views and
     * attaches listeners to them.
     */
    @UiThread
    public SightsActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so it binds any fields it declares and stores target;
        // unbind later reads that stored target back.
        super(target, source);

        // A scratch variable reused for each clickable view: it holds the raw View between lookup,
        // cast, storage in a field and listener registration.
        View view;
        // findRequiredViewAsType finds the ID under source and casts the result. The quoted text
        // names the field, so a missing view or a wrong type fails with an error message that
        // points at tvTitle.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Clickable views take two steps, find and then cast, so the uncast View stays in hand for
        // the listener and the stored field. The description names both the field and the method
        // for error reporting.
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        // ButterKnife's DebouncingOnClickListener passes clicks to doClick but drops a repeat
        // click that arrives before clicks are re-enabled on the main thread. A quick double tap
        // therefore calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so the clicked view v is ignored; llMore is the
                // only view routed to onViewClicked.
                target.onViewClicked();
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // A tap on the loading-failed layout calls reLoadData, so the failure view itself works as
        // the retry control.
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reLoadData'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        rlLoadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reLoadData();
            }
        });
        // The banner image is clickable and calls toBanner. Its count label, bound just below, is
        // not clickable.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'toBanner'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBanner();
            }
        });
        target.tvSightImgCount = Utils.findRequiredViewAsType(source, R.id.tv_sight_img_count, "field 'tvSightImgCount'", TextView.class);
        target.tvSightName = Utils.findRequiredViewAsType(source, R.id.tv_sight_name, "field 'tvSightName'", TextView.class);
        target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
        // The map view is only bound here. Forwarding its lifecycle calls is left to the activity,
        // which owns the field from this point on.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
        target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'gotoGuide'");
        target.tvGoto = Utils.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
        tvGotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoGuide();
            }
        });
        // vLine is stored as a plain View with no cast, so any view type with this ID is accepted.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // A tap on the phone text calls doCall; the text view doubles as the call button.
        view = Utils.findRequiredView(source, R.id.tv_sight_phone, "field 'tvSightPhone' and method 'doCall'");
        target.tvSightPhone = Utils.castView(view, R.id.tv_sight_phone, "field 'tvSightPhone'", TextView.class);
        tvSightPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCall();
            }
        });
        target.tvSightClock = Utils.findRequiredViewAsType(source, R.id.tv_sight_clock, "field 'tvSightClock'", TextView.class);
        target.llSightClock = Utils.findRequiredViewAsType(source, R.id.ll_sight_clock, "field 'llSightClock'", LinearLayout.class);
        target.tvFeaturedItems = Utils.findRequiredViewAsType(source, R.id.tv_featuredItems, "field 'tvFeaturedItems'", TextView.class);
        target.llFeaturedItems = Utils.findRequiredViewAsType(source, R.id.ll_featuredItems, "field 'llFeaturedItems'", LinearLayout.class);
        target.tvRecommendPeople = Utils.findRequiredViewAsType(source, R.id.tv_recommendPeople, "field 'tvRecommendPeople'", TextView.class);
        target.llRecommendPeople = Utils.findRequiredViewAsType(source, R.id.ll_recommendPeople, "field 'llRecommendPeople'", LinearLayout.class);
        target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
        target.llEquipment = Utils.findRequiredViewAsType(source, R.id.ll_equipment, "field 'llEquipment'", LinearLayout.class);
        target.tvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tvAreas'", TextView.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        target.tvConsumeHours = Utils.findRequiredViewAsType(source, R.id.tv_consumeHours, "field 'tvConsumeHours'", TextView.class);
        target.llConsumeHours = Utils.findRequiredViewAsType(source, R.id.ll_consumeHours, "field 'llConsumeHours'", LinearLayout.class);
        target.tvMaxCapacity = Utils.findRequiredViewAsType(source, R.id.tv_maxCapacity, "field 'tvMaxCapacity'", TextView.class);
        target.llMaxCapacity = Utils.findRequiredViewAsType(source, R.id.ll_maxCapacity, "field 'llMaxCapacity'", LinearLayout.class);
        // The "more" label over the spot list calls toSightSpots, while rvSightspot below only
        // gets its field.
        view = Utils.findRequiredView(source, R.id.tv_spotmore, "field 'tvSpotmore' and method 'toSightSpots'");
        target.tvSpotmore = Utils.castView(view, R.id.tv_spotmore, "field 'tvSpotmore'", TextView.class);
        tvSpotmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSightSpots();
            }
        });
        target.rvSightspot = Utils.findRequiredViewAsType(source, R.id.rv_sightspot, "field 'rvSightspot'", RecyclerView.class);
        // tvSightspot and llEguide, bound further down, both call eGuide. Each gets its own
        // listener and stored field, and unbind detaches both separately.
        view = Utils.findRequiredView(source, R.id.tv_sightspot, "field 'tvSightspot' and method 'eGuide'");
        target.tvSightspot = Utils.castView(view, R.id.tv_sightspot, "field 'tvSightspot'", TextView.class);
        tvSightspotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.eGuide();
            }
        });
        target.llSightspot = Utils.findRequiredViewAsType(source, R.id.ll_sightspot, "field 'llSightspot'", LinearLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
        target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
        // This is the second view routed to eGuide, so a tap on either view runs the same handler.
        view = Utils.findRequiredView(source, R.id.ll_eguide, "field 'llEguide' and method 'eGuide'");
        target.llEguide = Utils.castView(view, R.id.ll_eguide, "field 'llEguide'", LinearLayout.class);
        llEguideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.eGuide();
            }
        });
        // popupGround is bound as a plain View, like vLine, and has no listener.
        target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvHumidityTip = Utils.findRequiredViewAsType(source, R.id.tv_humidity_tip, "field 'tvHumidityTip'", TextView.class);
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
        target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
        target.tvQualityTip = Utils.findRequiredViewAsType(source, R.id.tv_quality_tip, "field 'tvQualityTip'", TextView.class);
        // The handler name BuyTicket is used exactly as it appears on the activity; the binding
        // calls it by that name.
        view = Utils.findRequiredView(source, R.id.iv_buy_ticket, "field 'ivBuyTicket' and method 'BuyTicket'");
        target.ivBuyTicket = Utils.castView(view, R.id.iv_buy_ticket, "field 'ivBuyTicket'", ImageView.class);
        ivBuyTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.BuyTicket();
            }
        });
    }

    /**
     * Releases everything the constructor set up, so the activity and this binding no longer point
     * at the view hierarchy.
     */
    @Override
    public void unbind() {
        // target is copied into a local before super.unbind() runs. The field clearing below then
        // does not depend on this.target once the base class has done its own unbind.
        SightsActivity target = this.target;
        super.unbind();

        // Each field is nulled so the activity stops holding references to the views. Any code
        // that reads these fields after unbind sees null.
        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.ivBanner = null;
        target.tvSightImgCount = null;
        target.tvSightName = null;
        target.tvFeature = null;
        target.ll = null;
        target.tvIntro = null;
        target.map = null;
        target.tvSightLocation = null;
        target.tvGoto = null;
        target.vLine = null;
        target.tvSightPhone = null;
        target.tvSightClock = null;
        target.llSightClock = null;
        target.tvFeaturedItems = null;
        target.llFeaturedItems = null;
        target.tvRecommendPeople = null;
        target.llRecommendPeople = null;
        target.tvEquipment = null;
        target.llEquipment = null;
        target.tvAreas = null;
        target.llArea = null;
        target.tvConsumeHours = null;
        target.llConsumeHours = null;
        target.tvMaxCapacity = null;
        target.llMaxCapacity = null;
        target.tvSpotmore = null;
        target.rvSightspot = null;
        target.tvSightspot = null;
        target.llSightspot = null;
        target.tvDescription = null;
        target.llDescription = null;
        target.flNearby = null;
        target.llEguide = null;
        target.popupGround = null;
        target.ivWeatherIcon = null;
        target.tvWeather = null;
        target.tvHumidityTip = null;
        target.tvHumidity = null;
        target.tvQuality = null;
        target.tvWind = null;
        target.rlWeather = null;
        target.tvQualityTip = null;
        target.ivBuyTicket = null;

        // Each anonymous listener captures the final target, so clearing it breaks the link from
        // view to activity. Only then is the stored view reference dropped.
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        rlLoadingFailedView.setOnClickListener(null);
        rlLoadingFailedView = null;
        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
        tvGotoView.setOnClickListener(null);
        tvGotoView = null;
        tvSightPhoneView.setOnClickListener(null);
        tvSightPhoneView = null;
        tvSpotmoreView.setOnClickListener(null);
        tvSpotmoreView = null;
        tvSightspotView.setOnClickListener(null);
        tvSightspotView = null;
        // Both eGuide entry points are cleared: llEguideView here, and tvSightspotView just above.
        llEguideView.setOnClickListener(null);
        llEguideView = null;
        ivBuyTicketView.setOnClickListener(null);
        ivBuyTicketView = null;
    }
}
