/*
 * Butter Knife binding for the base activity. The constructor looks up the three loading panels in
 * the source view and assigns them to the target, each as optional, so a missing id leaves its
 * field null. unbind clears those fields and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.melnorio.travel.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class MVPBaseActivity_ViewBinding<T extends MVPBaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MVPBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlLoadingLayout = Utils.findOptionalViewAsType(source, R.id.loadingLayout, "field 'rlLoadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findOptionalViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.rlLoadingNoData = Utils.findOptionalViewAsType(source, R.id.rl_no_data, "field 'rlLoadingNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLoadingLayout = null;
    target.rlLoadingFailed = null;
    target.rlLoadingNoData = null;

    this.target = null;
  }
}
