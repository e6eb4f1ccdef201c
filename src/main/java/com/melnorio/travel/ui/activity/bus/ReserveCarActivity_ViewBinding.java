/*
 * Looks up the activity's views by resource id inside a source view, stores them in the activity's
 * fields, and wires two clickable views to the activity's onFailed and onSubmit handlers. The
 * constructor does all the binding in one pass. unbind later clears each field and listener and
 * drops the target. It must follow construction, and calling it a second time throws.
 */
package com.melnorio.travel.ui.activity.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class ReserveCarActivity_ViewBinding<T extends ReserveCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view in the constructor.
   */
  private View viewRlLoadingFailed;

  private View viewBtnSubmit;

  @UiThread
  public ReserveCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The description names both the field and the click method, so an error about a missing view
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap should call
    // onFailed once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFailed();
      }
    });
    target.rvCarlist = Utils.findRequiredViewAsType(source, R.id.rv_carlist, "field 'rvCarlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
    target.tvNocar = Utils.findRequiredViewAsType(source, R.id.tv_nocar, "field 'tvNocar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is used for the null check and all the clears; this.target is set to null
    // only at the end, which is what makes a second call throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.rvCarlist = null;
    target.btnSubmit = null;
    target.tvNocar = null;
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.trlRefresh = null;

    // Removing the listeners keeps the views from holding anonymous listeners that capture the
    // target after unbinding.
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
