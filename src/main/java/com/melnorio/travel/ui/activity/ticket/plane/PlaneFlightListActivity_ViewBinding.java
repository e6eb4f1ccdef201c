/*
 * Connects the flight list activity's layout to the activity's view fields and routes taps on
 * seven containers to its shared onViewClicked method. The constructor looks up every id in the
 * source view and writes the result straight into the target's fields. For clickable views it also
 * keeps its own reference, so that unbind can later detach the listener. The constructor must run
 * once on the UI thread before the views are used. unbind must then run exactly once: it clears
 * every field, removes the listeners and forgets the target.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * 机票列表页面
 */

public class PlaneFlightListActivity_ViewBinding<T extends PlaneFlightListActivity> implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and a later unbind uses that null to
   * detect that the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the six View fields below it hold the clickable views independently of the target.
   * unbind nulls the target's fields first and still needs these references to remove the click
   * listeners.
   */
  private View llBackView;

  private View rlTadayView;

  private View rlBeforedayView;

  private View rlNextdayView;

  private View rlTimeFilterView;

  private View rlPriceFilterView;

  private View rlLoadingFailedView;

  /**
   * Fails with an exception, whose message carries the description string, if any id is missing
   * from source or has the wrong widget type. Fields bound before the failing lookup stay set on
   * the target.
   */
  @UiThread
  public PlaneFlightListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, between looking it up, storing it and
    // attaching its listener.
    View view;
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Plain lookup first, then castView checks the type. The same View can then serve as both the
    // typed field and the listener holder.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a tap that arrives before a previously posted re-enable has
    // run, so a fast double tap reaches onViewClicked once. The clicked view is passed on so the
    // activity can tell which container was tapped by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The same find, cast, store and listen sequence repeats for each clickable container. All of
    // them share the one onViewClicked handler, so a new clickable id needs a matching case there.
    view = Utils.findRequiredView(source, R.id.rl_taday, "field 'rlTaday' and method 'onViewClicked'");
    target.rlTaday = Utils.castView(view, R.id.rl_taday, "field 'rlTaday'", RelativeLayout.class);
    rlTadayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBeforeday = Utils.findRequiredViewAsType(source, R.id.iv_beforeday, "field 'ivBeforeday'", ImageView.class);
    target.tvBeforeday = Utils.findRequiredViewAsType(source, R.id.tv_beforeday, "field 'tvBeforeday'", TextView.class);
    target.tvBeforedayPriceNor = Utils.findRequiredViewAsType(source, R.id.tv_beforeday_price_nor, "field 'tvBeforedayPriceNor'", TextView.class);
    target.tvBeforedayPrice = Utils.findRequiredViewAsType(source, R.id.tv_beforeday_price, "field 'tvBeforedayPrice'", TextView.class);
    // This id is bound as a LinearLayout, even though the field name starts like the
    // RelativeLayout fields. A layout change to another type would make this lookup throw.
    target.rlBeforedayPrice = Utils.findRequiredViewAsType(source, R.id.rl_beforeday_price, "field 'rlBeforedayPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_beforeday, "field 'rlBeforeday' and method 'onViewClicked'");
    target.rlBeforeday = Utils.castView(view, R.id.rl_beforeday, "field 'rlBeforeday'", RelativeLayout.class);
    rlBeforedayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNextday = Utils.findRequiredViewAsType(source, R.id.iv_nextday, "field 'ivNextday'", ImageView.class);
    target.tvNextday = Utils.findRequiredViewAsType(source, R.id.tv_nextday, "field 'tvNextday'", TextView.class);
    target.tvNextdayPriceNor = Utils.findRequiredViewAsType(source, R.id.tv_nextday_price_nor, "field 'tvNextdayPriceNor'", TextView.class);
    target.tvNextdayPrice = Utils.findRequiredViewAsType(source, R.id.tv_nextday_price, "field 'tvNextdayPrice'", TextView.class);
    target.llNextdayPrice = Utils.findRequiredViewAsType(source, R.id.ll_nextday_price, "field 'llNextdayPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_nextday, "field 'rlNextday' and method 'onViewClicked'");
    target.rlNextday = Utils.castView(view, R.id.rl_nextday, "field 'rlNextday'", RelativeLayout.class);
    rlNextdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date row container is bound for display only and gets no listener here. Only the three
    // day containers inside it route clicks.
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.ivTimeFilter = Utils.findRequiredViewAsType(source, R.id.iv_time_filter, "field 'ivTimeFilter'", ImageView.class);
    target.tvTimeFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'tvTimeFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_filter, "field 'rlTimeFilter' and method 'onViewClicked'");
    target.rlTimeFilter = Utils.castView(view, R.id.rl_time_filter, "field 'rlTimeFilter'", RelativeLayout.class);
    rlTimeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPriceFilter = Utils.findRequiredViewAsType(source, R.id.iv_price_filter, "field 'ivPriceFilter'", ImageView.class);
    target.tvPriceFilter = Utils.findRequiredViewAsType(source, R.id.tv_price_filter, "field 'tvPriceFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_price_filter, "field 'rlPriceFilter' and method 'onViewClicked'");
    target.rlPriceFilter = Utils.castView(view, R.id.rl_price_filter, "field 'rlPriceFilter'", RelativeLayout.class);
    rlPriceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", LinearLayout.class);
    target.rvPlaneFlightList = Utils.findRequiredViewAsType(source, R.id.rv_plane_flight_list, "field 'rvPlaneFlightList'", RecyclerView.class);
    // The loading bar, its text and loadingLayout are bound as plain fields. Any switching between
    // the loading, empty and failed states is done by the activity through these references.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlNoFlights = Utils.findRequiredViewAsType(source, R.id.rl_no_flights, "field 'rlNoFlights'", RelativeLayout.class);
    // The failed-load container is clickable too. A tap on it reaches the same onViewClicked as
    // the navigation and filter containers.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the layout root, so the activity can reach the whole screen through a field.
    target.activityPlaneFlightList = Utils.findRequiredViewAsType(source, R.id.activity_plane_flight_list, "field 'activityPlaneFlightList'", RelativeLayout.class);
  }

  /**
   * Clears the target's view fields and then the listeners, so the activity holds no views after
   * teardown. A second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnMenu = null;
    target.llBack = null;
    target.ivArrow = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.rlTitle = null;
    target.title = null;
    target.ivDate = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvPriceUnit = null;
    target.tvPrice = null;
    target.rlTaday = null;
    target.ivBeforeday = null;
    target.tvBeforeday = null;
    target.tvBeforedayPriceNor = null;
    target.tvBeforedayPrice = null;
    target.rlBeforedayPrice = null;
    target.rlBeforeday = null;
    target.ivNextday = null;
    target.tvNextday = null;
    target.tvNextdayPriceNor = null;
    target.tvNextdayPrice = null;
    target.llNextdayPrice = null;
    target.rlNextday = null;
    target.rlDate = null;
    target.ivTimeFilter = null;
    target.tvTimeFilter = null;
    target.rlTimeFilter = null;
    target.ivPriceFilter = null;
    target.tvPriceFilter = null;
    target.rlPriceFilter = null;
    target.rlFilter = null;
    target.rvPlaneFlightList = null;
    target.loadingBar = null;
    target.textView = null;
    target.loadingLayout = null;
    target.rlNoFlights = null;
    target.rlLoadingFailed = null;
    target.activityPlaneFlightList = null;

    // Listeners are removed through this object's own references, since the target's matching
    // fields were already nulled above. Each reference is then dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlTadayView.setOnClickListener(null);
    rlTadayView = null;
    rlBeforedayView.setOnClickListener(null);
    rlBeforedayView = null;
    rlNextdayView.setOnClickListener(null);
    rlNextdayView = null;
    rlTimeFilterView.setOnClickListener(null);
    rlTimeFilterView = null;
    rlPriceFilterView.setOnClickListener(null);
    rlPriceFilterView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Marks the bindings as cleared, which the null check at the top of unbind relies on.
    this.target = null;
  }
}
