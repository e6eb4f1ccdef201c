/*
 * Wires the views of a hotel booking screen into a HotelBookActivity and sends their clicks back
 * to it. The constructor looks up each view by resource id under a source view and stores most of
 * them in the activity's fields. It gives ten views a debouncing click listener that passes every
 * click to the single method onViewClicked, which must tell the views apart by the View it
 * receives. Those ten views are also kept in private handles so that unbind can detach the
 * listeners, and unbind may run only once per instance.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;

/**
 * The type bound lets one binding serve the activity or any subclass of it. The activity fields
 * written here are assigned from this class in the same package, so they cannot be private.
 */
public class HotelBookActivity_ViewBinding<T extends HotelBookActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind clears it; unbind uses that null to reject a second
   * call.
   */
  protected T target;

  /**
   * Each view* field holds a view that got a click listener, only so that unbind can remove that
   * listener later.
   */
  private View viewTvCity;

  private View viewTvSearchContent;

  private View viewPopupGround;

  private View viewIvClearSearchContent;

  private View viewLlBack;

  private View viewIvLocation;

  private View viewLlDate;

  private View viewTvSearch;

  private View viewTvCancel;

  private View viewTvCommit;

  /**
   * Meant to run on the UI thread. A missing id makes a lookup throw, with the quoted description
   * as its message, so the layout must contain every id used below.
   */
  @UiThread
  public HotelBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView checks both that the view exists and its type, while
    // keeping the untyped View for the handle and the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // Every listener calls the same target.onViewClicked, so a new clickable view needs a case
    // there. The debouncing base class drops a click that arrives before clicks are enabled again
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onViewClicked'");
    target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    viewTvSearchContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvCalendarView'", CommonCalendarView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    // popupGround is stored as a plain View, so no cast is needed.
    target.popupGround = view;
    viewPopupGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search_content, "field 'ivClearSearchContent' and method 'onViewClicked'");
    target.ivClearSearchContent = Utils.castView(view, R.id.iv_clear_search_content, "field 'ivClearSearchContent'", ImageView.class);
    viewIvClearSearchContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound only for clicks. The activity has no field for them, so their
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    viewLlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of working on handles that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Code that reads these activity fields after unbind sees null.
    target.tvTitle = null;
    target.tvCity = null;
    target.tvSearchContent = null;
    target.cvCalendarView = null;
    target.rlSelectDate = null;
    target.popupGround = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvDuration = null;
    target.ivClearSearchContent = null;

    // The anonymous listeners capture target, so removing them cuts the path from these views back
    // to the activity.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSearchContent.setOnClickListener(null);
    viewTvSearchContent = null;
    viewPopupGround.setOnClickListener(null);
    viewPopupGround = null;
    viewIvClearSearchContent.setOnClickListener(null);
    viewIvClearSearchContent = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
