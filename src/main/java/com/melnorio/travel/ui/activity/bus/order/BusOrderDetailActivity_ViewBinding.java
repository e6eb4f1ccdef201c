/*
 * Binds the views of a bus order detail screen to fields of the target activity and connects five
 * clickable views to its handler methods. The constructor looks up each view by resource id in the
 * source view tree and assigns it to a field on the target. Five of those views also get a
 * debounced click listener that calls a method on the target, and this class keeps each of them in
 * a private field. unbind clears every target field it set, detaches those five listeners and
 * drops the target, so it can succeed only once per binding.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets the binding serve any subclass of the activity; the private View fields
 * exist only so unbind can reach the clickable views after the constructor returns.
 */
public class BusOrderDetailActivity_ViewBinding<T extends BusOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null state to reject a second
   * call.
   */
  protected T target;

  /**
   * The view whose listener calls onPriceInfo, kept so unbind can remove that listener; the next
   * four fields do the same for onCancel, onSubmit, onEnd and onFailed.
   */
  private View priceInfoView;

  private View cancelView;

  private View submitView;

  private View endView;

  private View loadingFailedView;

  /**
   * Touches views and sets listeners, so it must run on the main thread.
   */
  @UiThread
  public BusOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given type, and the
    // quoted text names the field in that error. A layout missing any of these ids therefore fails
    // here rather than with a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStatePrice = Utils.findRequiredViewAsType(source, R.id.tv_state_price, "field 'tvStatePrice'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rvUseCar = Utils.findRequiredViewAsType(source, R.id.rv_use_car, "field 'rvUseCar'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvJourneyDay = Utils.findRequiredViewAsType(source, R.id.tv_journey_day, "field 'tvJourneyDay'", TextView.class);
    target.tvStartAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_start_address_content, "field 'tvStartAddressContent'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvMiddleAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_middle_address_content, "field 'tvMiddleAddressContent'", TextView.class);
    target.rvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'rvMiddle'", RecyclerView.class);
    target.tvEndAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_end_address_content, "field 'tvEndAddressContent'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    // Lookup and cast are split for clickable views so one View reference can be cast for the
    // field, stored for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_priceInfo, "field 'tvPriceInfo' and method 'onPriceInfo'");
    target.tvPriceInfo = Utils.castView(view, R.id.tv_priceInfo, "field 'tvPriceInfo'", TextView.class);
    priceInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a quick double tap calls onPriceInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceInfo();
      }
    });
    // The field is btnClear, but a click on it calls onCancel; the view is kept in cancelView.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onCancel'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onEnd'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnd();
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The whole failed-loading layout is the click target, so a tap anywhere on it calls onFailed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFailed();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvBusTick1 = Utils.findRequiredViewAsType(source, R.id.tv_bus_tick_1, "field 'tvBusTick1'", TextView.class);
    target.tvBusTick2 = Utils.findRequiredViewAsType(source, R.id.tv_bus_tick_2, "field 'tvBusTick2'", TextView.class);
    target.tvBusTick3 = Utils.findRequiredViewAsType(source, R.id.tv_bus_tick_3, "field 'tvBusTick3'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call ends here with an exception
    // instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind, and any later use of
    // them in the activity sees null.
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.tvState = null;
    target.tvStatePrice = null;
    target.tvContacts = null;
    target.tvPhone = null;
    target.rvUseCar = null;
    target.tvStartTime = null;
    target.tvJourneyDay = null;
    target.tvStartAddressContent = null;
    target.tvStartAddress = null;
    target.tvMiddleAddressContent = null;
    target.rvMiddle = null;
    target.tvEndAddressContent = null;
    target.tvEndAddress = null;
    target.tvPriceInfo = null;
    target.btnClear = null;
    target.tvTotal = null;
    target.llTotal = null;
    target.btnSubmit = null;
    target.btnEnd = null;
    target.srl = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.llBtn = null;
    target.tvBusTick1 = null;
    target.tvBusTick2 = null;
    target.tvBusTick3 = null;

    // Each anonymous listener captures the target, so removing it breaks the chain from view to
    // listener to activity.
    priceInfoView.setOnClickListener(null);
    priceInfoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    endView.setOnClickListener(null);
    endView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;

    // Cleared last, so the guard above still catches a second call.
    this.target = null;
  }
}
