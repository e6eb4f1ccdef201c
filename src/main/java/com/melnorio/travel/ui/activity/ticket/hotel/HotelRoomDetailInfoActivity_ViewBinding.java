/*
 * Binds the hotel room detail screen's views to fields of the given activity and routes taps on
 * the back and book views to its onViewClicked handler. The constructor looks up each view by id
 * in the source view and assigns it. The two clickable views are also kept here so unbind can
 * detach their listeners. unbind may run only once, and it sets the target's view fields back to
 * null.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class HotelRoomDetailInfoActivity_ViewBinding<T extends HotelRoomDetailInfoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View backView;

  private View bookView;

  @UiThread
  public HotelRoomDetailInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view or the view has the wrong type,
    // and the message names the field, so a layout change fails here at once rather than with a
    // later null pointer.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvAddBed = Utils.findRequiredViewAsType(source, R.id.tv_add_bed, "field 'tvAddBed'", TextView.class);
    target.tvSmoking = Utils.findRequiredViewAsType(source, R.id.tv_smoking, "field 'tvSmoking'", TextView.class);
    target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed, "field 'tvBed'", TextView.class);
    target.rvFacilities = Utils.findRequiredViewAsType(source, R.id.rv_facilities, "field 'rvFacilities'", RecyclerView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vpImg'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    // Both clickable views share one handler, and the activity tells them apart by the clicked
    // view passed in.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "method 'onViewClicked'");
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.ivImg = null;
    target.tvArea = null;
    target.tvFloor = null;
    target.tvAddBed = null;
    target.tvSmoking = null;
    target.tvBed = null;
    target.rvFacilities = null;
    target.rvService = null;
    target.vpImg = null;
    target.tvPage = null;
    target.rlImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    bookView.setOnClickListener(null);
    bookView = null;

    this.target = null;
  }
}
