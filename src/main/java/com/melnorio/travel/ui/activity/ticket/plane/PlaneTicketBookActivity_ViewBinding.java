/*
 * Connects the activity's view fields to views in its layout. It also sends clicks from the two
 * city labels, the back view, the date row and the search button to onViewClicked. The constructor
 * finds each view by id and keeps the clickable ones in fields, so unbind can later detach their
 * listeners, clear the activity's view fields and drop the target. Binding must happen after the
 * layout is set, and unbind can succeed only once.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class PlaneTicketBookActivity_ViewBinding<T extends PlaneTicketBookActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewOrgCity;

  private View viewDstCity;

  private View viewBack;

  private View viewSearch;

  private View viewDate;

  @UiThread
  public PlaneTicketBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the id is missing from the layout or has the wrong view
    // type; the text names the field for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_org_city, "field 'tvOrgCity' and method 'onViewClicked'");
    target.tvOrgCity = Utils.castView(view, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    viewOrgCity = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // does not start a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tvDstCity' and method 'onViewClicked'");
    target.tvDstCity = Utils.castView(view, R.id.tv_end_city, "field 'tvDstCity'", TextView.class);
    viewDstCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // The back and date views are bound only for clicks, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_date, "method 'onViewClicked'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_plane_ticket, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.tvDate = null;
    target.tvWeek = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewOrgCity.setOnClickListener(null);
    viewOrgCity = null;
    viewDstCity.setOnClickListener(null);
    viewDstCity = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
