/*
 * Binds the posters screen's title, pager and three page-indicator dots to its fields and routes
 * taps on the back and share views to onViewClicked(View). The constructor does every lookup and
 * wires both listeners at once. unbind clears the fields, then the listeners, then the target, so
 * a second unbind throws.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class DistributionPostersActivity_ViewBinding<T extends DistributionPostersActivity> implements Unbinder {
  protected T target;

  /**
   * Private references kept only so unbind can detach the listeners from the back and share views.
   */
  private View viewBack;

  private View viewShare;

  @UiThread
  public DistributionPostersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpCard = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
    // Both views call the same handler with the tapped view, which the activity switches on by id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewShare = view;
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
    // target is null only after an earlier unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.vpCard = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
