/*
 * Binds the hotel list screen's views to fields of a HotelListActivity and sends clicks on
 * seventeen views to its one onViewClicked handler, following Butterknife's Unbinder contract. The
 * constructor finds every view by id under the source view and fills twenty-six fields on the
 * target, among them lists, a calendar view, a refresh layout and loading and empty-state layouts.
 * unbind reverses each step in turn: it nulls the fields, detaches the listeners from the stored
 * clickable views, and finally clears the target. The target field is the only state the two
 * methods share to know whether a binding is live, so unbind works once per constructed binding.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * describe:酒店列表
 */
public class HotelListActivity_ViewBinding<T extends HotelListActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. A null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * viewTarget5 through viewTarget21 exist only so unbind can reach each clickable view again and
   * remove its listener, including views the target has no field for.
   */
  private View viewTarget5;

  private View viewTarget6;

  private View viewTarget7;

  private View viewTarget8;

  private View viewTarget9;

  private View viewTarget10;

  private View viewTarget11;

  private View viewTarget12;

  private View viewTarget13;

  private View viewTarget14;

  private View viewTarget15;

  private View viewTarget16;

  private View viewTarget17;

  private View viewTarget18;

  private View viewTarget19;

  private View viewTarget20;

  private View viewTarget21;

  /**
   * Must be called on the main thread with the layout root as source. A missing id or a view of
   * the wrong class throws IllegalStateException, and the message quotes the field or method being
   * bound. If one lookup fails, the fields assigned before it stay set on the target.
   */
  @UiThread
  public HotelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    // The search text view is both a field and a click source. It is found once, cast to TextView
    // for the field, and kept in viewTarget5 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onViewClicked'");
    target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    viewTarget5 = view;
    // Each debouncing listener ignores a click that arrives before an earlier click has been
    // handled. Every listener here forwards to the same onViewClicked, so that method must branch
    // on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecommendFilter = Utils.findRequiredViewAsType(source, R.id.tv_recommend_filter, "field 'tvRecommendFilter'", TextView.class);
    target.tvStarFilter = Utils.findRequiredViewAsType(source, R.id.tv_star_filter, "field 'tvStarFilter'", TextView.class);
    target.rvHotelList = Utils.findRequiredViewAsType(source, R.id.rv_hotel_list, "field 'rvHotelList'", RecyclerView.class);
    target.rlNoHotel = Utils.findRequiredViewAsType(source, R.id.rl_no_hotel, "field 'rlNoHotel'", RelativeLayout.class);
    // No cast is applied, so popupGround takes whatever view class carries this id.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    viewTarget6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is cv_selectdate_date, not a name matching cvCalendarView, so a search by field
    // name will not find it in the layout.
    target.cvCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvCalendarView'", CommonCalendarView.class);
    target.rlRecommendFilterList = Utils.findRequiredViewAsType(source, R.id.rl_recommend_filter_list, "field 'rlRecommendFilterList'", LinearLayout.class);
    target.rvStarFilterList = Utils.findRequiredViewAsType(source, R.id.rv_star_filter_list, "field 'rvStarFilterList'", RecyclerView.class);
    target.rvPriceFilterList = Utils.findRequiredViewAsType(source, R.id.rv_price_filter_list, "field 'rvPriceFilterList'", RecyclerView.class);
    target.rlStarPriceFilterList = Utils.findRequiredViewAsType(source, R.id.rl_star_price_filter_list, "field 'rlStarPriceFilterList'", LinearLayout.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvLowToHigh = Utils.findRequiredViewAsType(source, R.id.tv_low_to_high, "field 'tvLowToHigh'", TextView.class);
    target.tvHighToLow = Utils.findRequiredViewAsType(source, R.id.tv_high_to_low, "field 'tvHighToLow'", TextView.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    // Found by the id trl and typed as the library's TwinklingRefreshLayout. Another view class
    // under that id makes this call throw.
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The loading-failed layout is bound both as a field and as a clickable view, so taps on it
    // reach onViewClicked in the same way as the other listeners.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewTarget7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivLowToHigh = Utils.findRequiredViewAsType(source, R.id.iv_low_to_high, "field 'ivLowToHigh'", ImageView.class);
    target.ivHighToLow = Utils.findRequiredViewAsType(source, R.id.iv_high_to_low, "field 'ivHighToLow'", ImageView.class);
    target.ivDecoration = Utils.findRequiredViewAsType(source, R.id.iv_decoration, "field 'ivDecoration'", ImageView.class);
    // The clear-search icon is kept as a field and registered for clicks. Its listener is later
    // removed through viewTarget8.
    view = Utils.findRequiredView(source, R.id.iv_clear_search_content, "field 'ivClearSearchContent' and method 'onViewClicked'");
    target.ivClearSearchContent = Utils.castView(view, R.id.iv_clear_search_content, "field 'ivClearSearchContent'", ImageView.class);
    viewTarget8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here down each view is bound only for clicks. The target gets no field for it, so the
    // viewTarget field is the sole reference unbind has.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewTarget9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    viewTarget10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_date, "method 'onViewClicked'");
    viewTarget11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_filter, "method 'onViewClicked'");
    viewTarget12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_star_filter, "method 'onViewClicked'");
    viewTarget13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cancel and tv_commit, and later tv_clear_select and tv_confirm, are bound for clicks
    // only. Any text or state change on them must look the view up separately.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTarget14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTarget15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four rows ll_recommend, ll_low_to_high, ll_high_to_low and ll_decoration take the click,
    // while their text and icon children were bound above as fields.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    viewTarget16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_low_to_high, "method 'onViewClicked'");
    viewTarget17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_to_low, "method 'onViewClicked'");
    viewTarget18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_decoration, "method 'onViewClicked'");
    viewTarget19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_select, "method 'onViewClicked'");
    viewTarget20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTarget21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Overrides must call this version because of the
   * CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy so the check and the field clears below all use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing all twenty-six view fields lets the views be freed once the activity drops them.
    // Code on the target that reads these fields afterwards gets null.
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvSearchContent = null;
    target.tvRecommendFilter = null;
    target.tvStarFilter = null;
    target.rvHotelList = null;
    target.rlNoHotel = null;
    target.popupGround = null;
    target.cvCalendarView = null;
    target.rlRecommendFilterList = null;
    target.rvStarFilterList = null;
    target.rvPriceFilterList = null;
    target.rlStarPriceFilterList = null;
    target.rlSelectDate = null;
    target.tvRecommend = null;
    target.tvLowToHigh = null;
    target.tvHighToLow = null;
    target.tvDecoration = null;
    target.trl = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivRecommend = null;
    target.ivLowToHigh = null;
    target.ivHighToLow = null;
    target.ivDecoration = null;
    target.ivClearSearchContent = null;

    // The seventeen listeners each capture the target, so detaching them breaks the path from any
    // still-referenced view back to the activity.
    viewTarget5.setOnClickListener(null);
    viewTarget5= null;

    viewTarget6.setOnClickListener(null);
    viewTarget6= null;

    viewTarget7.setOnClickListener(null);
    viewTarget7= null;

    viewTarget8.setOnClickListener(null);
    viewTarget8= null;

    viewTarget9.setOnClickListener(null);
    viewTarget9= null;

    viewTarget10.setOnClickListener(null);
    viewTarget10= null;

    viewTarget11.setOnClickListener(null);
    viewTarget11= null;

    viewTarget12.setOnClickListener(null);
    viewTarget12= null;

    viewTarget13.setOnClickListener(null);
    viewTarget13= null;

    viewTarget14.setOnClickListener(null);
    viewTarget14= null;

    viewTarget15.setOnClickListener(null);
    viewTarget15= null;

    viewTarget16.setOnClickListener(null);
    viewTarget16= null;

    viewTarget17.setOnClickListener(null);
    viewTarget17= null;

    viewTarget18.setOnClickListener(null);
    viewTarget18= null;

    viewTarget19.setOnClickListener(null);
    viewTarget19= null;

    viewTarget20.setOnClickListener(null);
    viewTarget20= null;

    viewTarget21.setOnClickListener(null);
    viewTarget21= null;

    // Done last because this field is what the null check at the top of unbind tests.
    this.target = null;
  }
}
