/*
 * Binds the activity's annotated fields to views in the layout and wires its click handlers, all
 * in the constructor. Each lookup uses a required-view helper whose description string names the
 * field and method in the error raised when an id is missing. Views that carry click handlers are
 * also held in fields here so unbind can detach their listeners. unbind reverses the work once: it
 * clears the activity's view fields, removes the listeners and drops the target, and a second call
 * throws.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class TicketSightsActivity_ViewBinding<T extends TicketSightsActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views holding click listeners, kept only so unbind can clear them.
   */
  private View tvCityView;

  private View btnSearchView;

  private View llBackView;

  private View rlLoadingFailedView;

  private View btnMoreView;

  private View btnMoresView;

  @UiThread
  public TicketSightsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: found as a plain View, cast to the field type,
    // stored, then given its handler.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'tvCity'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on one being handled, so a
    // quick double tap does not start the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCity();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'more'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Search and both more buttons all call more(v); the view passed in lets more() tell
        // search from the others by id.
        target.more(v);
      }
    });
    target.rvSights = Utils.findRequiredViewAsType(source, R.id.rv_sights, "field 'rvSights'", RecyclerView.class);
    target.rvLocal = Utils.findRequiredViewAsType(source, R.id.rv_local, "field 'rvLocal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'llBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llBack();
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'loadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadingFailed();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'more'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mores, "field 'btnMores' and method 'more'");
    target.btnMores = Utils.castView(view, R.id.btn_mores, "field 'btnMores'", Button.class);
    btnMoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views; any later use of them in the
    // activity would hit null.
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvCity = null;
    target.etInput = null;
    target.btnSearch = null;
    target.rvSights = null;
    target.rvLocal = null;
    target.llBack = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.srlRefresh = null;
    target.tvNodata = null;
    target.btnMore = null;
    target.btnMores = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // cannot call back into the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnMoresView.setOnClickListener(null);
    btnMoresView = null;

    this.target = null;
  }
}
