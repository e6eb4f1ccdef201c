/*
 * Connects DistributionPersonListActivity's annotated fields and click handler to the views of an
 * inflated layout. The constructor finds each required view by id, casts it to the field's type
 * and assigns it to the target. Clicks on the back button and the failure overlay reach
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the target's fields
 * and detaching both listeners; calling it a second time throws.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class DistributionPersonListActivity_ViewBinding<T extends DistributionPersonListActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewRlLoadingFailed;

  private View viewIvBack;

  @UiThread
  public DistributionPersonListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llPersonList = Utils.findRequiredViewAsType(source, R.id.ll_person_list, "field 'llPersonList'", ListView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click listener. The description string names both
    // uses, so a missing view is reported against each of them.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvM1PersonNum = Utils.findRequiredViewAsType(source, R.id.tv_m1_person_num, "field 'tvM1PersonNum'", TextView.class);
    target.tvM2PersonNum = Utils.findRequiredViewAsType(source, R.id.tv_m2_person_num, "field 'tvM2PersonNum'", TextView.class);
    // The back button has no field, so it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPersonList = null;
    target.trl = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvM1PersonNum = null;
    target.tvM2PersonNum = null;

    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
