/*
 * Binds the tourist map screen's views to fields of a TouristMapActivity and sends clicks on
 * fifteen of those views to the activity's single onViewClicked handler. The constructor finds
 * each view by resource id inside the source view and casts it to the field's type. For every
 * clickable view it also keeps a private reference and attaches a debouncing listener. unbind
 * undoes all of this: it nulls the target's fields, detaches each stored listener and drops the
 * target, so a second unbind throws. The layout holding every id used here must already be
 * inflated under source before construction, which runs on the UI thread.
 */
package com.melnorio.travel.ui.activity.touristmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.common.viewpager.WrapContentHeightViewPager;
import com.melnorio.travel.R;

/**
 * Generic over T so a subclass of TouristMapActivity can be bound with its own field types intact;
 * one instance serves one target and cannot be reused once unbind has run.
 */
public class TouristMapActivity_ViewBinding<T extends TouristMapActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses its null state to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each view* field holds a clicked view so unbind can remove its listener after the target's
   * fields are already nulled; for ivBack and rlSearch these are the only references kept, since
   * the target has no field for them.
   */
  private View viewRlOneCard;

  private View viewIvNavigation;

  private View viewCbSight;

  private View viewCbCar;

  private View viewCbFood;

  private View viewCbHotel;

  private View viewCbShopping;

  private View viewCbFun;

  private View viewCbMore;

  private View viewIvMyLocation;

  private View viewTvSearchArea;

  private View viewVGround;

  private View viewIvDelete;

  private View viewIvBack;

  private View viewRlSearch;

  /**
   * Any lookup that fails stops construction with an IllegalStateException, so bindings made
   * before the failure stay set on the target and no listener after it is attached.
   */
  @UiThread
  public TouristMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable; each clickable view passes through it before being stored in its
    // view* field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent from source or the view is not a MapView, so a layout change shows up as a failure
    // here rather than a later null or cast error.
    target.vMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'vMap'", MapView.class);
    target.rvMoreService = Utils.findRequiredViewAsType(source, R.id.rv_more_service, "field 'rvMoreService'", RecyclerView.class);
    // Clickable views are found untyped first, then cast, so the same reference can be both stored
    // in the target field and kept locally for unbind; the description names the method too so a
    // missing view error mentions the handler.
    view = Utils.findRequiredView(source, R.id.rl_one_card, "field 'rlOneCard' and method 'onViewClicked'");
    target.rlOneCard = Utils.castView(view, R.id.rl_one_card, "field 'rlOneCard'", RelativeLayout.class);
    viewRlOneCard = view;
    // The anonymous listener captures the final target parameter. Every clickable view calls the
    // same onViewClicked(v), so the handler must tell sources apart by v's id. The debouncing base
    // class drops a second click that arrives before its posted re-enable runs, so fast double
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    viewIvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCardWithPic = Utils.findRequiredViewAsType(source, R.id.rl_card_with_pic, "field 'rlCardWithPic'", RelativeLayout.class);
    target.tvNameService = Utils.findRequiredViewAsType(source, R.id.tv_name_service, "field 'tvNameService'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressService = Utils.findRequiredViewAsType(source, R.id.tv_address_service, "field 'tvAddressService'", TextView.class);
    target.tvDistanceService = Utils.findRequiredViewAsType(source, R.id.tv_distance_service, "field 'tvDistanceService'", TextView.class);
    target.rlCardWithNoPic = Utils.findRequiredViewAsType(source, R.id.rl_card_with_no_pic, "field 'rlCardWithNoPic'", RelativeLayout.class);
    // For a CheckBox the platform toggles the checked state before calling the click listener, so
    // onViewClicked sees the state after the tap; the same holds for the other cb* boxes below.
    view = Utils.findRequiredView(source, R.id.cb_sight, "field 'cbSight' and method 'onViewClicked'");
    target.cbSight = Utils.castView(view, R.id.cb_sight, "field 'cbSight'", CheckBox.class);
    viewCbSight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_car, "field 'cbCar' and method 'onViewClicked'");
    target.cbCar = Utils.castView(view, R.id.cb_car, "field 'cbCar'", CheckBox.class);
    viewCbCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_food, "field 'cbFood' and method 'onViewClicked'");
    target.cbFood = Utils.castView(view, R.id.cb_food, "field 'cbFood'", CheckBox.class);
    viewCbFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_hotel, "field 'cbHotel' and method 'onViewClicked'");
    target.cbHotel = Utils.castView(view, R.id.cb_hotel, "field 'cbHotel'", CheckBox.class);
    viewCbHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_shopping, "field 'cbShopping' and method 'onViewClicked'");
    target.cbShopping = Utils.castView(view, R.id.cb_shopping, "field 'cbShopping'", CheckBox.class);
    viewCbShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fun, "field 'cbFun' and method 'onViewClicked'");
    target.cbFun = Utils.castView(view, R.id.cb_fun, "field 'cbFun'", CheckBox.class);
    viewCbFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_more, "field 'cbMore' and method 'onViewClicked'");
    target.cbMore = Utils.castView(view, R.id.cb_more, "field 'cbMore'", CheckBox.class);
    viewCbMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
    target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
    viewIvMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_area, "field 'tvSearchArea' and method 'onViewClicked'");
    target.tvSearchArea = Utils.castView(view, R.id.tv_search_area, "field 'tvSearchArea'", TextView.class);
    viewTvSearchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast because the target field is typed View; the castView step
    // would add nothing.
    view = Utils.findRequiredView(source, R.id.v_ground, "field 'vGround' and method 'onViewClicked'");
    target.vGround = view;
    viewVGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tvSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to LinearLayout, so the element with this id in the layout must be a LinearLayout or
    // construction fails.
    target.rlCardPagerContainer = Utils.findRequiredViewAsType(source, R.id.rl_card_pager_container, "field 'rlCardPagerContainer'", LinearLayout.class);
    target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", WrapContentHeightViewPager.class);
    target.tvMoreDataTip = Utils.findRequiredViewAsType(source, R.id.tv_more_data_tip, "field 'tvMoreDataTip'", TextView.class);
    target.llSight = Utils.findRequiredViewAsType(source, R.id.ll_sight, "field 'llSight'", LinearLayout.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", LinearLayout.class);
    target.llHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    target.llShopping = Utils.findRequiredViewAsType(source, R.id.ll_shopping, "field 'llShopping'", LinearLayout.class);
    target.llFun = Utils.findRequiredViewAsType(source, R.id.ll_fun, "field 'llFun'", LinearLayout.class);
    // Only the click method is requested here, so the description omits a field, and viewIvBack is
    // the sole reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like ivBack, rlSearch is bound for clicks only; the target never receives the view itself.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed clear, hits this check because target is set to null
    // only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments any activity code that touches these fields sees null, so it must
    // not run after unbind.
    target.vMap = null;
    target.rvMoreService = null;
    target.rlOneCard = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvFeature = null;
    target.tvDistance = null;
    target.ivNavigation = null;
    target.rlCardWithPic = null;
    target.tvNameService = null;
    target.tvPhone = null;
    target.tvAddressService = null;
    target.tvDistanceService = null;
    target.rlCardWithNoPic = null;
    target.cbSight = null;
    target.cbCar = null;
    target.cbFood = null;
    target.cbHotel = null;
    target.cbShopping = null;
    target.cbFun = null;
    target.cbMore = null;
    target.ivMyLocation = null;
    target.tvSearchArea = null;
    target.vGround = null;
    target.tvSearchText = null;
    target.ivDelete = null;
    target.rlCardPagerContainer = null;
    target.vpCard = null;
    target.tvMoreDataTip = null;
    target.llSight = null;
    target.llCar = null;
    target.llFood = null;
    target.llHotel = null;
    target.llShopping = null;
    target.llFun = null;

    // Removing each listener matters because every listener holds the target. A view that outlives
    // this binding would otherwise keep the activity reachable and could still call onViewClicked
    // after the fields are null.
    viewRlOneCard.setOnClickListener(null);
    viewRlOneCard = null;
    viewIvNavigation.setOnClickListener(null);
    viewIvNavigation = null;
    viewCbSight.setOnClickListener(null);
    viewCbSight = null;
    viewCbCar.setOnClickListener(null);
    viewCbCar = null;
    viewCbFood.setOnClickListener(null);
    viewCbFood = null;
    viewCbHotel.setOnClickListener(null);
    viewCbHotel = null;
    viewCbShopping.setOnClickListener(null);
    viewCbShopping = null;
    viewCbFun.setOnClickListener(null);
    viewCbFun = null;
    viewCbMore.setOnClickListener(null);
    viewCbMore = null;
    viewIvMyLocation.setOnClickListener(null);
    viewIvMyLocation = null;
    viewTvSearchArea.setOnClickListener(null);
    viewTvSearchArea = null;
    viewVGround.setOnClickListener(null);
    viewVGround = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
