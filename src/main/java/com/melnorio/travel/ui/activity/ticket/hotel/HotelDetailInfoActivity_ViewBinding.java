/*
 * Connects a HotelDetailInfoActivity to its inflated views. The constructor looks up six views by
 * id into the activity's fields and hooks the back and copy-address views to onViewClicked. unbind
 * reverses this by nulling the fields and listeners, and it may run only once.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class HotelDetailInfoActivity_ViewBinding<T extends HotelDetailInfoActivity> implements Unbinder {
  /**
   * Held until unbind, where a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewCopyAddress;

  @UiThread
  public HotelDetailInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist with the given type, and the description string names
    // the field in the failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvHotelFacilities = Utils.findRequiredViewAsType(source, R.id.rv_hotel_facilities, "field 'rvHotelFacilities'", RecyclerView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.tvHotelIntro = Utils.findRequiredViewAsType(source, R.id.tv_hotel_intro, "field 'tvHotelIntro'", TextView.class);
    target.rvHotelPerimeterService = Utils.findRequiredViewAsType(source, R.id.rv_hotel_perimeter_service, "field 'rvHotelPerimeterService'", RecyclerView.class);
    target.rvHotelPolicy = Utils.findRequiredViewAsType(source, R.id.rv_hotel_policy, "field 'rvHotelPolicy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // Both listeners forward to the same method, which tells the views apart by id. The debouncing
    // base ignores a rapid repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onViewClicked'");
    viewCopyAddress = view;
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
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvHotelFacilities = null;
    target.tvHotelAddress = null;
    target.tvHotelIntro = null;
    target.rvHotelPerimeterService = null;
    target.rvHotelPolicy = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopyAddress.setOnClickListener(null);
    viewCopyAddress = null;

    this.target = null;
  }
}
