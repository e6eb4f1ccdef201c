/*
 * Binds a ServerFragment's title bar views, a RecyclerView, a SwipeRefreshLayout and its loading
 * views into the fragment's fields, and sends clicks on three views to the fragment. Each id is
 * looked up as required and cast to its field type. The phone row, the llQiyu row and the
 * load-failed layout are also kept here, each with a debounced listener that calls doCall,
 * toQiYuServer or doLoadFailed. unbind, allowed once, clears the fields, detaches those three
 * listeners and finally drops the target.
 */
package com.melnorio.travel.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class ServerFragment_ViewBinding<T extends ServerFragment> implements Unbinder {
  protected T target;

  /**
   * Only the three views that get listeners are kept, so that unbind can detach them.
   */
  private View llPhoneView;

  private View llQiyuView;

  private View rlLoadingFailedView;

  /**
   * Runs on the UI thread; a missing id or a wrong view class throws IllegalStateException naming
   * the quoted field, so every id here must exist in source.
   */
  @UiThread
  public ServerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'doCall'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    // Clicks pass through the debouncing listener, which drops taps arriving before the last
    // accepted one is re-enabled on the main thread; none of the three handlers receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiyu, "field 'llQiyu' and method 'toQiYuServer'");
    target.llQiyu = Utils.castView(view, R.id.ll_qiyu, "field 'llQiyu'", LinearLayout.class);
    llQiyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQiYuServer();
      }
    });
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'doLoadFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoadFailed();
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.llTop = null;
    target.llPhone = null;
    target.llQiyu = null;
    target.tvUnread = null;
    target.rvQuestions = null;
    target.srl = null;
    target.rlTitleBar = null;
    target.rlLoadingFailed = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;

    // The listeners capture the target, so each is removed before the kept reference is dropped,
    // leaving no path from these views back to the fragment.
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llQiyuView.setOnClickListener(null);
    llQiyuView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    this.target = null;
  }
}
