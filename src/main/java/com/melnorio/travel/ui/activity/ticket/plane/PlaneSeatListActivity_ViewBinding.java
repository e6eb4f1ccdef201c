/*
 * Connects the seat list activity's layout to twelve view fields and routes back-button taps to
 * onViewClicked. unbind reverses both and may run only once. The back container has no field on
 * the activity, so this object's own reference is the only way to remove its listener.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * 机票余座
 */

public class PlaneSeatListActivity_ViewBinding<T extends PlaneSeatListActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind. A repeated call uses that null to throw rather than clear twice.
   */
  protected T target;

  private View llBackView;

  @UiThread
  public PlaneSeatListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartAirport = Utils.findRequiredViewAsType(source, R.id.tv_start_airport, "field 'tvStartAirport'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndAirport = Utils.findRequiredViewAsType(source, R.id.tv_end_airport, "field 'tvEndAirport'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The field name differs from the id, so renaming either one requires changing this line.
    target.rvPlaneTickettList = Utils.findRequiredViewAsType(source, R.id.rv_plane_flight_list, "field 'rvPlaneTickettList'", RecyclerView.class);
    target.ivAirlineCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_airline_company_logo, "field 'ivAirlineCompanyLogo'", ImageView.class);
    target.tvFlight = Utils.findRequiredViewAsType(source, R.id.tv_flight, "field 'tvFlight'", TextView.class);
    // Looked up for its click only. The description names just the method because no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debounced listener drops a tap that arrives before a previously posted re-enable has
    // run, so a fast double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvStartAirport = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.tvEndAirport = null;
    target.tvDuration = null;
    target.rvPlaneTickettList = null;
    target.ivAirlineCompanyLogo = null;
    target.tvFlight = null;

    // Uses the stored reference, because the activity holds no field for the back container.
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
