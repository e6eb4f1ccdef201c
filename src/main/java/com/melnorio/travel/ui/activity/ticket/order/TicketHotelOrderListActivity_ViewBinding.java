/*
 * Connects TicketHotelOrderListActivity's view fields to the views under a layout root. It also
 * routes clicks on the loading-failed panel, the no-data image and the back control to the
 * activity's single onViewClicked(View) method. The constructor does every lookup and listener
 * setup at once. unbind() reverses that by clearing the activity's fields and the three listeners,
 * and it may run only once per instance.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * T lets this binding serve the activity or a subclass of it. Every target field assigned here
 * needs at least package visibility for the direct writes below to compile.
 */
public class TicketHotelOrderListActivity_ViewBinding<T extends TicketHotelOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are also held privately, because unbind() still needs them to detach listeners
   * after the activity's own fields are nulled. viewLlBack has no matching activity field at all.
   */
  private View viewRlLoadingFailed;

  private View viewIvNoneData;

  private View viewLlBack;

  @UiThread
  public TicketHotelOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException naming the quoted field. The typed
    // variants also throw when the view has a different class, so a layout change fails here
    // rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    // The debouncing listener drops a tap that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call this same method with the clicked view. The view's id is the
        // only thing that tells the retry panel, the no-data image and the back control apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_none_data, "field 'ivNoneData' and method 'onViewClicked'");
    target.ivNoneData = Utils.castView(view, R.id.iv_none_data, "field 'ivNoneData'", ImageView.class);
    viewIvNoneData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    target.vWaitPay = Utils.findRequiredView(source, R.id.v_wait_pay, "field 'vWaitPay'");
    target.vFinishPay = Utils.findRequiredView(source, R.id.v_finish_pay, "field 'vFinishPay'");
    target.vFinishDone = Utils.findRequiredView(source, R.id.v_finish_done, "field 'vFinishDone'");
    target.vCanceled = Utils.findRequiredView(source, R.id.v_canceled, "field 'vCanceled'");
    // The back control is bound for its click only, so nothing is written to the activity here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    // A second call fails here before anything is touched. Otherwise the listener fields below
    // would already be null and would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivNoneData = null;
    target.rvOrderList = null;
    target.trl = null;
    target.rgType = null;
    target.vAll = null;
    target.vWaitPay = null;
    target.vFinishPay = null;
    target.vFinishDone = null;
    target.vCanceled = null;

    // Detaching listeners drops the anonymous classes' captured reference to target, so the views
    // no longer keep the activity reachable.
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewIvNoneData.setOnClickListener(null);
    viewIvNoneData = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    // Cleared last, so the guard at the top only trips after a complete unbind.
    this.target = null;
  }
}
