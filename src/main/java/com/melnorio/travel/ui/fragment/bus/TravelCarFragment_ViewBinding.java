/*
 * Connects a TravelCarFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view in source and stores the typed TextView or MyListView in
 * the fragment's fields. It also attaches click listeners that forward to the fragment's handler
 * methods. Views that carry a listener are kept in this object's private fields as well, because
 * unbind clears the fragment's fields first and still needs those views to detach the listeners.
 * Construction is marked for the UI thread, and unbind may run only once per instance.
 */
package com.melnorio.travel.ui.fragment.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.MyListView;

public class TravelCarFragment_ViewBinding<T extends TravelCarFragment> implements Unbinder {
  /**
   * The fragment being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * This field and the nine view fields after it hold each clicked view only so unbind can remove
   * its listener.
   */
  private View tvJourneyTypeView;

  private View tvDepartTimeView;

  private View tvUseDayView;

  private View tvDepartCityView;

  private View tvDepartAddressView;

  private View tvMiddleCityView;

  private View tvMiddleAddressView;

  private View tvEndCityView;

  private View tvEndAddressView;

  private View submitView;

  /**
   * Each required lookup fails at once if its id is absent, with a message built from the
   * description string. A layout change that drops an id therefore breaks binding here rather than
   * leaving a null field for later.
   */
  @UiThread
  public TravelCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every lookup. Each value is copied into its matching private field before the
    // next assignment overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_journey_type, "field 'tvJourneyType' and method 'onJourneyType'");
    target.tvJourneyType = Utils.castView(view, R.id.tv_journey_type, "field 'tvJourneyType'", TextView.class);
    tvJourneyTypeView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // fast double tap calls the handler once. Each listener captures target, which is why unbind
    // must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onJourneyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depart_time, "field 'tvDepartTime' and method 'onDepartTime'");
    target.tvDepartTime = Utils.castView(view, R.id.tv_depart_time, "field 'tvDepartTime'", TextView.class);
    tvDepartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDepartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_day, "field 'tvUseDay' and method 'onUseDay'");
    target.tvUseDay = Utils.castView(view, R.id.tv_use_day, "field 'tvUseDay'", TextView.class);
    tvUseDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUseDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depart_city, "field 'tvDepartCity' and method 'onDepartCity'");
    target.tvDepartCity = Utils.castView(view, R.id.tv_depart_city, "field 'tvDepartCity'", TextView.class);
    tvDepartCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDepartCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depart_address, "field 'tvDepartAddress' and method 'onDepartAddress'");
    target.tvDepartAddress = Utils.castView(view, R.id.tv_depart_address, "field 'tvDepartAddress'", TextView.class);
    tvDepartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDepartAddress();
      }
    });
    // The handler called here is onDMiddleCity, as the description string states. Renaming it in
    // the fragment means changing both.
    view = Utils.findRequiredView(source, R.id.tv_middle_city, "field 'tvMiddleCity' and method 'onDMiddleCity'");
    target.tvMiddleCity = Utils.castView(view, R.id.tv_middle_city, "field 'tvMiddleCity'", TextView.class);
    tvMiddleCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDMiddleCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_address, "field 'tvMiddleAddress' and method 'onMiddleAddress'");
    target.tvMiddleAddress = Utils.castView(view, R.id.tv_middle_address, "field 'tvMiddleAddress'", TextView.class);
    tvMiddleAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMiddleAddress();
      }
    });
    // The list has no click handler, so it is found and cast in one call and no private view field
    // is kept for it.
    target.lvAddAddress = Utils.findRequiredViewAsType(source, R.id.lv_add_address, "field 'lvAddAddress'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity' and method 'onEndCity'");
    target.tvEndCity = Utils.castView(view, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    tvEndCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEndCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onEndAddress'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEndAddress();
      }
    });
    // The submit row has no fragment field. Only its click is bound, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches every listener attached in the constructor,
   * then drops target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJourneyType = null;
    target.tvDepartTime = null;
    target.tvUseDay = null;
    target.tvDepartCity = null;
    target.tvDepartAddress = null;
    target.tvMiddleCity = null;
    target.tvMiddleAddress = null;
    target.lvAddAddress = null;
    target.tvEndCity = null;
    target.tvEndAddress = null;

    // Removing each listener stops the view from holding an anonymous listener that references
    // target.
    tvJourneyTypeView.setOnClickListener(null);
    tvJourneyTypeView = null;
    tvDepartTimeView.setOnClickListener(null);
    tvDepartTimeView = null;
    tvUseDayView.setOnClickListener(null);
    tvUseDayView = null;
    tvDepartCityView.setOnClickListener(null);
    tvDepartCityView = null;
    tvDepartAddressView.setOnClickListener(null);
    tvDepartAddressView = null;
    tvMiddleCityView.setOnClickListener(null);
    tvMiddleCityView = null;
    tvMiddleAddressView.setOnClickListener(null);
    tvMiddleAddressView = null;
    tvEndCityView.setOnClickListener(null);
    tvEndCityView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
