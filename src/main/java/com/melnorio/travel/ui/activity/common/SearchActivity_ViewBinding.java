/*
 * Connects SearchActivity's layout to its fields. The constructor finds thirteen views under
 * source and stores them, typed, in the activity, and hooks debounced clicks on ll_more and
 * tv_cancel to onMore and onCancel. unbind nulls those fields, removes both listeners and marks
 * the binding as released.
 */
package com.melnorio.travel.ui.activity.common;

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

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Raw View holders for the two clickable views, kept so unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View llMoreView;

  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type, such as tfl_recommend not being a TagFlowLayout,
    // makes the lookup throw IllegalStateException with the quoted field name, so construction
    // stops at the first mismatch.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // ll_more is looked up once, cast for the field and reused as the listener holder, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.tflRecommend = Utils.findRequiredViewAsType(source, R.id.tfl_recommend, "field 'tflRecommend'", TagFlowLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.tflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the released flag: a second unbind finds it null and throws instead of
    // touching cleared holders.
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

    // The listeners capture target, so clearing them releases the activity from the views.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
