/*
 * Binds a DestinationFragment to its layout and later unbinds it. The constructor finds each view
 * by id in source, casts it to the declared widget type and assigns it to the fragment. It also
 * attaches debounced click listeners that pass taps to the fragment's navigation methods, and
 * unbind reverses all of this. The binding holds target plus a private reference to every
 * clickable view, and these references are the only way unbind reaches views bound for a click
 * handler alone. The constructor runs on the UI thread, and unbind may run once per binding.
 */
package com.melnorio.travel.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

import com.melnorio.travel.R;

public class DestinationFragment_ViewBinding<T extends DestinationFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. A null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each private View field like this one mirrors one view that has a click listener. This lets
   * unbind detach the listener after the matching fragment field is nulled, or when the fragment
   * has no field for that view at all.
   */
  private View rvCityNameView;

  private View llTravelMoreView;

  private View rvCarServiceView;

  private View rvHotelServiceView;

  private View rvSightServiceView;

  private View rvFoodServiceView;

  private View llFunnyMoreView;

  private View llFoodMoreView;

  private View llHotelMoreView;

  private View tvSearchView;

  private View rlLoadingFailedView;

  private View rvSpecialtyServiceView;

  private View llLocalFoodView;

  private View llLocalCarView;

  private View llLocalHotelView;

  private View llGotoMapView;

  private View llLocalSightView;

  private View llLocalSearchView;

  /**
   * Marked for the UI thread because it reads views and sets listeners, which Android views expect
   * to happen on that thread.
   */
  @UiThread
  public DestinationFragment_ViewBinding(final T target, View source) {
    // Lookups run in the written order, and any missing id makes findRequiredView throw with the
    // field or method named in the message. Views assigned before such a failure remain on target,
    // since nothing rolls them back.
    this.target = target;

    // Reused for every view that needs both a field and a listener. Its value must be copied into
    // the matching private field before the next lookup overwrites it.
    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvSwitchCity = Utils.findRequiredViewAsType(source, R.id.tv_switch_city, "field 'tvSwitchCity'", ImageView.class);
    // Found as a plain View and then cast, because the same object needs both a typed fragment
    // field and a listener.
    view = Utils.findRequiredView(source, R.id.rv_city_name, "field 'rvCityName' and method 'toChangeCity'");
    target.rvCityName = Utils.castView(view, R.id.rv_city_name, "field 'rvCityName'", RelativeLayout.class);
    rvCityNameView = view;
    // Debounced listener: a burst of quick taps on the city row does not call toChangeCity once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toChangeCity();
      }
    });
    target.tvCitySlogan = Utils.findRequiredViewAsType(source, R.id.tv_city_slogan, "field 'tvCitySlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_travel_more, "field 'llTravelMore' and method 'toTravelList'");
    target.llTravelMore = Utils.castView(view, R.id.ll_travel_more, "field 'llTravelMore'", LinearLayout.class);
    llTravelMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toTravelList();
      }
    });
    // Bound as a field only. The toTravelList tap is taken by llTravelMore above, not by this
    // layout.
    target.rlTravelMore = Utils.findRequiredViewAsType(source, R.id.rl_travel_more, "field 'rlTravelMore'", RelativeLayout.class);
    target.rvTravelList = Utils.findRequiredViewAsType(source, R.id.rv_travel_list, "field 'rvTravelList'", RecyclerView.class);
    target.ivCarService = Utils.findRequiredViewAsType(source, R.id.iv_car_service, "field 'ivCarService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_car_service, "field 'rvCarService' and method 'toCarService'");
    target.rvCarService = Utils.castView(view, R.id.rv_car_service, "field 'rvCarService'", RelativeLayout.class);
    rvCarServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toCarService();
      }
    });
    target.ivHotelService = Utils.findRequiredViewAsType(source, R.id.iv_hotel_service, "field 'ivHotelService'", ImageView.class);
    // The hotel service tile calls toHotelList, while the hotel section's more link further down
    // calls toHotelListMore, so the two entry points reach different methods.
    view = Utils.findRequiredView(source, R.id.rv_hotel_service, "field 'rvHotelService' and method 'toHotelList'");
    target.rvHotelService = Utils.castView(view, R.id.rv_hotel_service, "field 'rvHotelService'", RelativeLayout.class);
    rvHotelServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toHotelList();
      }
    });
    target.ivSightService = Utils.findRequiredViewAsType(source, R.id.iv_sight_service, "field 'ivSightService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_sight_service, "field 'rvSightService' and method 'toSightTicket'");
    target.rvSightService = Utils.castView(view, R.id.rv_sight_service, "field 'rvSightService'", RelativeLayout.class);
    rvSightServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSightTicket();
      }
    });
    target.ivFoodService = Utils.findRequiredViewAsType(source, R.id.iv_food_service, "field 'ivFoodService'", ImageView.class);
    // toFoodList is reached from two views: this food service tile and the food section's more
    // link bound below.
    view = Utils.findRequiredView(source, R.id.rv_food_service, "field 'rvFoodService' and method 'toFoodList'");
    target.rvFoodService = Utils.castView(view, R.id.rv_food_service, "field 'rvFoodService'", RelativeLayout.class);
    rvFoodServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toFoodList();
      }
    });
    target.llTravel = Utils.findRequiredViewAsType(source, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_funny_more, "field 'llFunnyMore' and method 'toFunnyList'");
    target.llFunnyMore = Utils.castView(view, R.id.ll_funny_more, "field 'llFunnyMore'", LinearLayout.class);
    llFunnyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toFunnyList();
      }
    });
    target.rvFunny = Utils.findRequiredViewAsType(source, R.id.rv_funny, "field 'rvFunny'", RecyclerView.class);
    target.llFunny = Utils.findRequiredViewAsType(source, R.id.ll_funny, "field 'llFunny'", LinearLayout.class);
    // Same handler as the food service tile above, so a change to toFoodList affects both taps.
    view = Utils.findRequiredView(source, R.id.ll_food_more, "field 'llFoodMore' and method 'toFoodList'");
    target.llFoodMore = Utils.castView(view, R.id.ll_food_more, "field 'llFoodMore'", LinearLayout.class);
    llFoodMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toFoodList();
      }
    });
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerView.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel_more, "field 'llHotelMore' and method 'toHotelListMore'");
    target.llHotelMore = Utils.castView(view, R.id.ll_hotel_more, "field 'llHotelMore'", LinearLayout.class);
    llHotelMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toHotelListMore();
      }
    });
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'rvHotel'", RecyclerView.class);
    target.llHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only tv_search carries a listener here; tvSearch1 and the two search text views below are
    // bound as fields alone.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSearch();
      }
    });
    target.tvSearchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tvSearchText'", TextView.class);
    target.rlTitleBarNor = Utils.findRequiredViewAsType(source, R.id.rl_title_bar_nor, "field 'rlTitleBarNor'", RelativeLayout.class);
    target.tvSearch1 = Utils.findRequiredViewAsType(source, R.id.tv_search1, "field 'tvSearch1'", TextView.class);
    target.tvSearchText1 = Utils.findRequiredViewAsType(source, R.id.tv_search_text1, "field 'tvSearchText1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // popupGround keeps the plain View type, so no cast check is made for it.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.activityDestinationDetal = Utils.findRequiredViewAsType(source, R.id.activity_destination_detal, "field 'activityDestinationDetal'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The loading failure layout is both a fragment field and clickable, and taps on it call
    // onFailed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFailed();
      }
    });
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.llSeries = Utils.findRequiredViewAsType(source, R.id.ll_series, "field 'llSeries'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Bound without any listener, so the binding neither sets nor clears refresh callbacks on it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvLocalSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_local_search_tip, "field 'tvLocalSearchTip'", TextView.class);
    // From here on, views are bound for a click method only. The fragment gets no field for them,
    // so the private View field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rv_specialty_service, "method 'toSpecialtyList'");
    rvSpecialtyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSpecialtyList();
      }
    });
    // The six views from here down all call onViewClicked and pass it clickedView. The fragment
    // must therefore tell them apart by the clicked view's id, not by which method ran.
    view = Utils.findRequiredView(source, R.id.ll_goto_map, "method 'onViewClicked'");
    llGotoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same handler as the map entry above; only the clicked view's identity distinguishes this
    // tap.
    view = Utils.findRequiredView(source, R.id.ll_local_sight, "method 'onViewClicked'");
    llLocalSightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_car, "method 'onViewClicked'");
    llLocalCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_food, "method 'onViewClicked'");
    llLocalFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_hotel, "method 'onViewClicked'");
    llLocalHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the onViewClicked group, and the last lookup, so reaching the end means every
    // required id was found.
    view = Utils.findRequiredView(source, R.id.ll_local_search, "method 'onViewClicked'");
    llLocalSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first so the fragment no longer holds views from the destroyed
    // layout. The clickable views stay reachable through the private fields for the listener step
    // below.
    target.ivBanner = null;
    target.tvCityName = null;
    target.tvSwitchCity = null;
    target.rvCityName = null;
    target.tvCitySlogan = null;
    target.llTravelMore = null;
    target.rlTravelMore = null;
    target.rvTravelList = null;
    target.ivCarService = null;
    target.rvCarService = null;
    target.ivHotelService = null;
    target.rvHotelService = null;
    target.ivSightService = null;
    target.rvSightService = null;
    target.ivFoodService = null;
    target.rvFoodService = null;
    target.llTravel = null;
    target.llFunnyMore = null;
    target.rvFunny = null;
    target.llFunny = null;
    target.llFoodMore = null;
    target.rvFood = null;
    target.llFood = null;
    target.llHotelMore = null;
    target.rvHotel = null;
    target.llHotel = null;
    target.scrollView = null;
    target.tvSearch = null;
    target.tvSearchText = null;
    target.rlTitleBarNor = null;
    target.tvSearch1 = null;
    target.tvSearchText1 = null;
    target.rlTitleBar = null;
    target.popupGround = null;
    target.llStatus = null;
    target.activityDestinationDetal = null;
    target.loadingBar = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.textView2 = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.llSeries = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.refresh = null;
    target.tvLocalSearchTip = null;

    // Each listener captures target, so it is removed before the private reference is dropped;
    // otherwise a view that outlived the fragment would keep it reachable. All eighteen stored
    // views are non-null here, because a constructor that returned normally set every one of them.
    rvCityNameView.setOnClickListener(null);
    rvCityNameView = null;
    llTravelMoreView.setOnClickListener(null);
    llTravelMoreView = null;
    rvCarServiceView.setOnClickListener(null);
    rvCarServiceView = null;
    rvHotelServiceView.setOnClickListener(null);
    rvHotelServiceView = null;
    rvSightServiceView.setOnClickListener(null);
    rvSightServiceView = null;
    rvFoodServiceView.setOnClickListener(null);
    rvFoodServiceView = null;
    llFunnyMoreView.setOnClickListener(null);
    llFunnyMoreView = null;
    llFoodMoreView.setOnClickListener(null);
    llFoodMoreView = null;
    llHotelMoreView.setOnClickListener(null);
    llHotelMoreView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    // Method-only views such as this one and the onViewClicked group can be reached only through
    // these private fields, so they cannot be cleared through target.
    rvSpecialtyServiceView.setOnClickListener(null);
    rvSpecialtyServiceView = null;
    llGotoMapView.setOnClickListener(null);
    llGotoMapView = null;
    llLocalSightView.setOnClickListener(null);
    llLocalSightView = null;
    llLocalCarView.setOnClickListener(null);
    llLocalCarView = null;
    llLocalFoodView.setOnClickListener(null);
    llLocalFoodView = null;
    llLocalHotelView.setOnClickListener(null);
    llLocalHotelView = null;
    llLocalSearchView.setOnClickListener(null);
    llLocalSearchView = null;

    // Cleared last, so the guard at the top catches any later call.
    this.target = null;
  }
}
