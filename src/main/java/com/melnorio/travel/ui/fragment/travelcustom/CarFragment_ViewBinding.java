/*
 * Binds the views of an inflated car rental layout into a CarFragment's fields and sends clicks on
 * six of them to that fragment's handlers, and unbind undoes both. The constructor needs the
 * inflated root as source. Each lookup goes through Butter Knife's Utils, which throws if an id is
 * missing or its view has the wrong type, naming the field or method in the message. Each
 * clickable view is also held in a private field here so unbind can detach its listener. A binding
 * works only once: after unbind, target is null and a second unbind throws.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * View fields below.
   */
  private View btnMoreView;

  private View rentalDate1View;

  private View rentalDate2View;

  private View useCarView;

  private View loadingFailedView;

  private View submitView;

  @UiThread
  public CarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it is found once as a
    // plain View, cast for the field, then given the listener.
    View view;
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'",
        RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive while another debounced click
    // is still being handled, so a double tap calls onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.tvCarrentalDate1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date1, "field 'tvCarrentalDate1'", TextView.class);
    target.tvCarrentalTime1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time1, "field 'tvCarrentalTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carrental_date1, "field 'llCarrentalDate1' and method 'onDate'");
    target.llCarrentalDate1 = Utils.castView(view, R.id.ll_carrental_date1, "field 'llCarrentalDate1'", LinearLayout.class);
    rentalDate1View = view;
    // Both date rows call onDate with the clicked view, so the fragment must tell the two rows
    // apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate(p0);
      }
    });
    target.tvCarrentalDays = Utils.findRequiredViewAsType(source, R.id.tv_carrental_days, "field 'tvCarrentalDays'", TextView.class);
    target.tvCarrentalDate2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date2, "field 'tvCarrentalDate2'", TextView.class);
    target.tvCarrentalTime2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time2, "field 'tvCarrentalTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carrental_date2, "field 'llCarrentalDate2' and method 'onDate'");
    target.llCarrentalDate2 = Utils.castView(view, R.id.ll_carrental_date2, "field 'llCarrentalDate2'", LinearLayout.class);
    rentalDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_usecar, "field 'ivUsecar' and method 'onUseCar'");
    target.ivUsecar = Utils.castView(view, R.id.iv_usecar, "field 'ivUsecar'", ImageView.class);
    useCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseCar();
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailed();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // btn_submit gets a listener but no fragment field, so submitView is the only reference this
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the last line of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment no longer holds views of a destroyed layout;
    // fragment code that runs after this must expect null.
    target.rvCar = null;
    target.btnMore = null;
    target.tvCarrentalDate1 = null;
    target.tvCarrentalTime1 = null;
    target.llCarrentalDate1 = null;
    target.tvCarrentalDays = null;
    target.tvCarrentalDate2 = null;
    target.tvCarrentalTime2 = null;
    target.llCarrentalDate2 = null;
    target.ivUsecar = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, so a late click on a view still on
    // screen no longer calls into the fragment.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    rentalDate1View.setOnClickListener(null);
    rentalDate1View = null;
    rentalDate2View.setOnClickListener(null);
    rentalDate2View = null;
    useCarView.setOnClickListener(null);
    useCarView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
