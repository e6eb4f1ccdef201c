/*
 * Binds the search screen's views to fields of the given activity and wires the cancel view to its
 * onCancel handler. The constructor looks up every view by id in the source view. unbind may run
 * only once, and it detaches the cancel listener and sets all the bound fields to null.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.travel.R;

public class HotelSearchActivity_ViewBinding<T extends HotelSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View cancelView;

  @UiThread
  public HotelSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or the view has the wrong type,
    // and the message names the field.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tflRecommend = Utils.findRequiredViewAsType(source, R.id.tfl_recommend, "field 'tflRecommend'", TagFlowLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // The cancel view is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
    target.tflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStatus = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.etSearch = null;
    target.ivClose = null;
    target.tvFinish = null;
    target.llMore = null;
    target.tflRecommend = null;
    target.rvSearch = null;
    target.tvCancel = null;
    target.tflHistory = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
