/*
 * Binds DailyRentFragment's annotated view fields and click methods to an inflated layout for
 * ButterKnife. The constructor looks up each view by id and assigns it to the fragment's field.
 * Where the fragment declares a click method, it installs a debouncing listener that calls it and
 * keeps the view in a private field. unbind reverses this: it nulls the fragment's view fields,
 * detaches the listeners and drops the target, so it can run only once per binding.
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

/**
 * Typed on T so subclasses of the fragment can reuse this binding; target stays set until unbind.
 */
public class DailyRentFragment_ViewBinding<T extends DailyRentFragment> implements Unbinder {
  protected T target;

  private View viewDepartTime;

  private View viewUseDay;

  private View viewDepartCity;

  private View viewDepartAddress;

  private View viewMiddleCity;

  private View viewMiddleAddress;

  private View viewEndAddress;

  private View viewSubmit;

  /**
   * Must run on the UI thread against the fragment's inflated root. Each lookup throws an
   * exception naming the field or method if its id is missing from the layout.
   */
  @UiThread
  public DailyRentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_depart_time, "field 'tvDepartTime' and method 'onDepartTime'");
    target.tvDepartTime = Utils.castView(view, R.id.tv_depart_time, "field 'tvDepartTime'", TextView.class);
    viewDepartTime = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a fast double tap does not open a picker or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_day, "field 'tvUseDay' and method 'onUseDay'");
    target.tvUseDay = Utils.castView(view, R.id.tv_use_day, "field 'tvUseDay'", TextView.class);
    viewUseDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depart_city, "field 'tvDepartCity' and method 'onDepartCity'");
    target.tvDepartCity = Utils.castView(view, R.id.tv_depart_city, "field 'tvDepartCity'", TextView.class);
    viewDepartCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_depart_address, "field 'tvDepartAddress' and method 'onDepartAddress'");
    target.tvDepartAddress = Utils.castView(view, R.id.tv_depart_address, "field 'tvDepartAddress'", TextView.class);
    viewDepartAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_city, "field 'tvMiddleCity' and method 'onDMiddleCity'");
    target.tvMiddleCity = Utils.castView(view, R.id.tv_middle_city, "field 'tvMiddleCity'", TextView.class);
    viewMiddleCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDMiddleCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_address, "field 'tvMiddleAddress' and method 'onMiddleAddress'");
    target.tvMiddleAddress = Utils.castView(view, R.id.tv_middle_address, "field 'tvMiddleAddress'", TextView.class);
    viewMiddleAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMiddleAddress();
      }
    });
    // These two views have no click method, so each is looked up and cast in one step and no view
    // is kept for unbinding.
    target.lvAddAddress = Utils.findRequiredViewAsType(source, R.id.lv_add_address, "field 'lvAddAddress'", MyListView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onEndAddress'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    viewEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndAddress();
      }
    });
    // The submit view has no field on the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  /**
   * A second call throws because target is null after the first; CallSuper requires any subclass
   * that overrides this to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDepartTime = null;
    target.tvUseDay = null;
    target.tvDepartCity = null;
    target.tvDepartAddress = null;
    target.tvMiddleCity = null;
    target.tvMiddleAddress = null;
    target.lvAddAddress = null;
    target.tvEndCity = null;
    target.tvEndAddress = null;

    // The listeners are removed so the views no longer reference the fragment through the
    // anonymous listener classes.
    viewDepartTime.setOnClickListener(null);
    viewDepartTime = null;
    viewUseDay.setOnClickListener(null);
    viewUseDay = null;
    viewDepartCity.setOnClickListener(null);
    viewDepartCity = null;
    viewDepartAddress.setOnClickListener(null);
    viewDepartAddress = null;
    viewMiddleCity.setOnClickListener(null);
    viewMiddleCity = null;
    viewMiddleAddress.setOnClickListener(null);
    viewMiddleAddress = null;
    viewEndAddress.setOnClickListener(null);
    viewEndAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
