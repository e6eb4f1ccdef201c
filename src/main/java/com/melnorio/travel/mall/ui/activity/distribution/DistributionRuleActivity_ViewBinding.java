/*
 * Binds the rule page's title view and routes back taps to the activity's no-argument
 * onViewClicked(). unbind clears the field, the listener and the target in that order, and throws
 * if called again.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class DistributionRuleActivity_ViewBinding<T extends DistributionRuleActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public DistributionRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Held only so unbind can remove the listener and release the anonymous listener's hold on the
    // target.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
