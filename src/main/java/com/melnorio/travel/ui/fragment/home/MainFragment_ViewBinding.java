/*
 * Binds the home fragment's view fields to views found by resource id under a source view, and
 * forwards clicks on 22 of those views to handler methods on the fragment. The constructor does
 * every lookup and listener attachment in one pass. Each clickable view is also kept in a private
 * field of this class, so unbind can detach its listener even after the fragment's own field is
 * nulled. unbind clears all fragment view fields, removes every listener and drops the target, so
 * a second call throws IllegalStateException.
 */
package com.melnorio.travel.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.travel.R;

/**
 * T is the fragment type being bound, so a subclass of MainFragment can reuse these bindings; all
 * assignments go straight into the fragment's non-private view fields.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here as its sign that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these 22 private fields holds a view that got a click listener, so unbind can call
   * setOnClickListener(null) on it. They stay separate from the target's fields because the
   * target's fields are nulled first and one view, ll_shopping, has no target field at all.
   */
  private View viewRlLoadingFailed;

  private View viewTvLocation;

  private View viewTvSearch;

  private View viewIvService;

  private View viewLlDriving;

  private View viewTvFreedom;

  private View viewTvPackage;

  private View viewTvAround;

  private View viewTvDomestic;

  private View viewLlHotel;

  private View viewTvTicketSights;

  private View viewTvCar;

  private View viewTvBus;

  private View viewTvEguide;

  private View viewTvFood;

  private View viewLlTouristMap;

  private View viewLlLocationSharing;

  private View viewLlTranslate;

  private View viewLlDrivingMore;

  private View viewLlDestinationMore;

  private View viewLlMore;

  private View viewLlShopping;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every lookup is
   * required, so a layout missing any listed id stops construction with an exception whose message
   * uses the quoted field or method description.
   */
  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a listener, so the found
    // view can be stored, cast and given a listener without a second lookup.
    View view;
    // Views with no click handler take a single lookup that finds the view and casts it to the
    // given class in one step.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Clickable views take two steps: a plain lookup whose description names both the field and
    // the handler method, then a cast for the typed field, so an error message says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    // The debouncing listener drops a click that arrives before the previous click has been reset
    // on the main looper. Rapid repeated taps on these views then call the fragment handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFailed();
      }
    });
    // The location, search and service views follow the same pattern, each with its own
    // no-argument handler on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onService'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    // These three views and tvDriving below are only read or updated by the fragment, so they get
    // a typed lookup and no listener.
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'loopViewPager'", RollPagerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvDriving = Utils.findRequiredViewAsType(source, R.id.tv_driving, "field 'tvDriving'", TextView.class);
    // llDriving is the first of several views sharing onClick(View). The view itself is passed so
    // the fragment can tell which one was tapped, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_driving, "field 'llDriving' and method 'onClick'");
    target.llDriving = Utils.castView(view, R.id.ll_driving, "field 'llDriving'", LinearLayout.class);
    viewLlDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvFreedom, tvPackage, tvAround and tvDomestic all pass the tapped view to the same onClick
    // as llDriving, llDrivingMore and llMore.
    view = Utils.findRequiredView(source, R.id.tv_freedom, "field 'tvFreedom' and method 'onClick'");
    target.tvFreedom = Utils.castView(view, R.id.tv_freedom, "field 'tvFreedom'", TextView.class);
    viewTvFreedom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package, "field 'tvPackage' and method 'onClick'");
    target.tvPackage = Utils.castView(view, R.id.tv_package, "field 'tvPackage'", TextView.class);
    viewTvPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_around, "field 'tvAround' and method 'onClick'");
    target.tvAround = Utils.castView(view, R.id.tv_around, "field 'tvAround'", TextView.class);
    viewTvAround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_domestic, "field 'tvDomestic' and method 'onClick'");
    target.tvDomestic = Utils.castView(view, R.id.tv_domestic, "field 'tvDomestic'", TextView.class);
    viewTvDomestic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The hotel row dispatches to onCar, and the tv_car view below dispatches to toCar; each
    // binding calls exactly the method named in its description string.
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'llHotel' and method 'onCar'");
    target.llHotel = Utils.castView(view, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    viewLlHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCar();
      }
    });
    // The ticket view calls a handler named tvTicket on the fragment, not a field of that name.
    view = Utils.findRequiredView(source, R.id.tv_ticket_sights, "field 'tvTicketSights' and method 'tvTicket'");
    target.tvTicketSights = Utils.castView(view, R.id.tv_ticket_sights, "field 'tvTicketSights'", TextView.class);
    viewTvTicketSights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'toCar'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus, "field 'tvBus' and method 'onBus'");
    target.tvBus = Utils.castView(view, R.id.tv_bus, "field 'tvBus'", TextView.class);
    viewTvBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBus();
      }
    });
    // The e-guide and food views each get their own no-argument handler.
    view = Utils.findRequiredView(source, R.id.tv_eguide, "field 'tvEguide' and method 'onTvEGuide'");
    target.tvEguide = Utils.castView(view, R.id.tv_eguide, "field 'tvEguide'", TextView.class);
    viewTvEguide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvEGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_food, "field 'tvFood' and method 'onTvFood'");
    target.tvFood = Utils.castView(view, R.id.tv_food, "field 'tvFood'", TextView.class);
    viewTvFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvFood();
      }
    });
    // tvShopping is bound only as a field; taps on the shopping entry are handled through the
    // ll_shopping container bound at the end of the constructor.
    target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
    target.tvTouristMap = Utils.findRequiredViewAsType(source, R.id.tv_tourist_map, "field 'tvTouristMap'", TextView.class);
    // For tourist map, location sharing and translate, the TextView is bound without a listener
    // and the enclosing LinearLayout carries the click, so a tap anywhere in the row triggers the
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_tourist_map, "field 'llTouristMap' and method 'onTouristMap'");
    target.llTouristMap = Utils.castView(view, R.id.ll_tourist_map, "field 'llTouristMap'", LinearLayout.class);
    viewLlTouristMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouristMap();
      }
    });
    target.tvLocationSharing = Utils.findRequiredViewAsType(source, R.id.tv_location_sharing, "field 'tvLocationSharing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_sharing, "field 'llLocationSharing' and method 'onLocationSharing'");
    target.llLocationSharing = Utils.castView(view, R.id.ll_location_sharing, "field 'llLocationSharing'", LinearLayout.class);
    viewLlLocationSharing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationSharing();
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_translate, "field 'llTranslate' and method 'onTranslate'");
    target.llTranslate = Utils.castView(view, R.id.ll_translate, "field 'llTranslate'", LinearLayout.class);
    viewLlTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTranslate();
      }
    });
    // This view also routes to the shared onClick(View) and is told apart from the others by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.ll_driving_more, "field 'llDrivingMore' and method 'onClick'");
    target.llDrivingMore = Utils.castView(view, R.id.ll_driving_more, "field 'llDrivingMore'", LinearLayout.class);
    viewLlDrivingMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second RollPagerView, separate from loopViewPager above, with the same lookup-only
    // binding.
    target.loopDriving = Utils.findRequiredViewAsType(source, R.id.loop_driving, "field 'loopDriving'", RollPagerView.class);
    target.llDriving00 = Utils.findRequiredViewAsType(source, R.id.ll_driving00, "field 'llDriving00'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_destination_more, "field 'llDestinationMore' and method 'onDestination'");
    target.llDestinationMore = Utils.castView(view, R.id.ll_destination_more, "field 'llDestinationMore'", LinearLayout.class);
    viewLlDestinationMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDestination();
      }
    });
    // The destination block binds four numbered slots. Slot 0 uses a LinearLayout container and
    // slots 1 to 3 use RelativeLayouts; each slot has an image, a second image, a city label and a
    // destination label.
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvDestination0 = Utils.findRequiredViewAsType(source, R.id.tv_destination0, "field 'tvDestination0'", TextView.class);
    target.ivDestination0 = Utils.findRequiredViewAsType(source, R.id.iv_destination0, "field 'ivDestination0'", ImageView.class);
    target.ivAuto0 = Utils.findRequiredViewAsType(source, R.id.iv_auto0, "field 'ivAuto0'", ImageView.class);
    target.tvCity0 = Utils.findRequiredViewAsType(source, R.id.tv_city0, "field 'tvCity0'", TextView.class);
    target.llDestination0 = Utils.findRequiredViewAsType(source, R.id.ll_destination0, "field 'llDestination0'", LinearLayout.class);
    target.ivDestination1 = Utils.findRequiredViewAsType(source, R.id.iv_destination1, "field 'ivDestination1'", ImageView.class);
    target.ivAuto1 = Utils.findRequiredViewAsType(source, R.id.iv_auto1, "field 'ivAuto1'", ImageView.class);
    target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tvCity1'", TextView.class);
    target.tvDestination1 = Utils.findRequiredViewAsType(source, R.id.tv_destination1, "field 'tvDestination1'", TextView.class);
    target.rlDestination1 = Utils.findRequiredViewAsType(source, R.id.rl_destination1, "field 'rlDestination1'", RelativeLayout.class);
    target.ivDestination2 = Utils.findRequiredViewAsType(source, R.id.iv_destination2, "field 'ivDestination2'", ImageView.class);
    target.ivAuto2 = Utils.findRequiredViewAsType(source, R.id.iv_auto2, "field 'ivAuto2'", ImageView.class);
    target.tvCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'tvCity2'", TextView.class);
    target.tvDestination2 = Utils.findRequiredViewAsType(source, R.id.tv_destination2, "field 'tvDestination2'", TextView.class);
    target.rlDestination2 = Utils.findRequiredViewAsType(source, R.id.rl_destination2, "field 'rlDestination2'", RelativeLayout.class);
    target.ivDestination3 = Utils.findRequiredViewAsType(source, R.id.iv_destination3, "field 'ivDestination3'", ImageView.class);
    target.ivAuto3 = Utils.findRequiredViewAsType(source, R.id.iv_auto3, "field 'ivAuto3'", ImageView.class);
    target.tvCity3 = Utils.findRequiredViewAsType(source, R.id.tv_city3, "field 'tvCity3'", TextView.class);
    target.tvDestination3 = Utils.findRequiredViewAsType(source, R.id.tv_destination3, "field 'tvDestination3'", TextView.class);
    target.rlDestination3 = Utils.findRequiredViewAsType(source, R.id.rl_destination3, "field 'rlDestination3'", RelativeLayout.class);
    target.llDestination00 = Utils.findRequiredViewAsType(source, R.id.ll_destination00, "field 'llDestination00'", LinearLayout.class);
    // Last of the views routed to the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The product list, the ll container and the swipe-refresh layout are lookup-only; they get no
    // listener here.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // ll_shopping is bound only for its listener. The description names only the method, there is
    // no target field to cast into, and so unbind has no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'onTvShopping'");
    viewLlShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvShopping();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind fails here before anything else
    // runs, rather than dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every view field the constructor assigned on the fragment, so the fragment no longer
    // holds references into a view hierarchy that may be discarded. There are 61 fields, which is
    // one fewer than the bindings because ll_shopping has none.
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.ivService = null;
    target.ivMoreDian = null;
    target.loopViewPager = null;
    target.ivBanner = null;
    target.tvDriving = null;
    target.llDriving = null;
    target.tvFreedom = null;
    target.tvPackage = null;
    target.tvAround = null;
    target.tvDomestic = null;
    target.llHotel = null;
    target.tvTicketSights = null;
    target.tvCar = null;
    target.tvBus = null;
    target.tvEguide = null;
    target.tvFood = null;
    target.tvShopping = null;
    target.tvTouristMap = null;
    target.llTouristMap = null;
    target.tvLocationSharing = null;
    target.llLocationSharing = null;
    target.tvTranslate = null;
    target.llTranslate = null;
    target.llDrivingMore = null;
    target.loopDriving = null;
    target.llDriving00 = null;
    target.llDestinationMore = null;
    target.tvFeature = null;
    target.tvDestination0 = null;
    target.ivDestination0 = null;
    target.ivAuto0 = null;
    target.tvCity0 = null;
    target.llDestination0 = null;
    target.ivDestination1 = null;
    target.ivAuto1 = null;
    target.tvCity1 = null;
    target.tvDestination1 = null;
    target.rlDestination1 = null;
    target.ivDestination2 = null;
    target.ivAuto2 = null;
    target.tvCity2 = null;
    target.tvDestination2 = null;
    target.rlDestination2 = null;
    target.ivDestination3 = null;
    target.ivAuto3 = null;
    target.tvCity3 = null;
    target.tvDestination3 = null;
    target.rlDestination3 = null;
    target.llDestination00 = null;
    target.llMore = null;
    target.rvProduct = null;
    target.ll = null;
    target.refresh = null;

    // Removes each of the 22 listeners. The anonymous listeners capture the target, so leaving
    // them on the views would keep the fragment reachable from the views.
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewLlDriving.setOnClickListener(null);
    viewLlDriving = null;
    viewTvFreedom.setOnClickListener(null);
    viewTvFreedom = null;
    viewTvPackage.setOnClickListener(null);
    viewTvPackage = null;
    viewTvAround.setOnClickListener(null);
    viewTvAround = null;
    viewTvDomestic.setOnClickListener(null);
    viewTvDomestic = null;
    viewLlHotel.setOnClickListener(null);
    viewLlHotel = null;
    viewTvTicketSights.setOnClickListener(null);
    viewTvTicketSights = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvBus.setOnClickListener(null);
    viewTvBus = null;
    viewTvEguide.setOnClickListener(null);
    viewTvEguide = null;
    viewTvFood.setOnClickListener(null);
    viewTvFood = null;
    viewLlTouristMap.setOnClickListener(null);
    viewLlTouristMap = null;
    viewLlLocationSharing.setOnClickListener(null);
    viewLlLocationSharing = null;
    viewLlTranslate.setOnClickListener(null);
    viewLlTranslate = null;
    viewLlDrivingMore.setOnClickListener(null);
    viewLlDrivingMore = null;
    viewLlDestinationMore.setOnClickListener(null);
    viewLlDestinationMore = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlShopping.setOnClickListener(null);
    viewLlShopping = null;

    // Dropping the target last makes it the marker checked at the top of unbind and releases this
    // object's reference to the fragment.
    this.target = null;
  }
}
