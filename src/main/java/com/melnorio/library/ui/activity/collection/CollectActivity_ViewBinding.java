/*
 * Connects CollectActivity's fields to the views in its layout by id, and fails at once when a
 * required view is missing or has another type. It also routes clicks on rl_loading_failed to
 * onFailed. unbind sets every field to null, removes that click listener, and works only once.
 */
package com.melnorio.library.ui.activity.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.melnorio.library.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View loadingFailedView;

  @UiThread
  public CollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The view is first found untyped because it serves both a field and the onFailed click, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a double tap starts one retry rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailed();
      }
    });
    target.llIsnull = Utils.findRequiredViewAsType(source, R.id.ll_isnull, "field 'llIsnull'", LinearLayout.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", SwipeMenuRecyclerView.class);
    target.rvAllcollect = Utils.findRequiredViewAsType(source, R.id.rv_allcollect, "field 'rvAllcollect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.llIsnull = null;
    target.rvCollect = null;
    target.rvAllcollect = null;

    // Removing the listener drops the reference to the activity that the view held through it.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;

    // Clearing target last makes any further unbind call fail at the check above.
    this.target = null;
  }
}
