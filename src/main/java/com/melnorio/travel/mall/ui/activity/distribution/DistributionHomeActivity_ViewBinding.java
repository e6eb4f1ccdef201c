/*
 * Butter Knife binding for the distribution home screen. The constructor stores six required views
 * in the activity's fields and attaches a debouncing click listener to six views, each forwarding
 * to the activity's onViewClicked, which tells them apart by id. Only the title bar's right text
 * is both a field and clickable. The other five clickable views are held only in this binder so
 * unbind can detach their listeners. unbind may run once: it clears the fields and listeners and
 * drops the target, and a second call throws.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.MarqueeTextView;
import com.melnorio.mall.R;

public class DistributionHomeActivity_ViewBinding<T extends DistributionHomeActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  protected T target;

  /**
   * Raw clickable views kept only for detaching their listeners in unbind.
   */
  private View rightTitleView;

  private View backView;

  private View personListView;

  private View commissionListView;

  private View seeRuleView;

  private View invitationView;

  /**
   * A missing id in source throws with the quoted description, and a view of the wrong class fails
   * the typed lookup. The layout must therefore match these classes, including the marquee view.
   */
  @UiThread
  public DistributionHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalPerson = Utils.findRequiredViewAsType(source, R.id.tv_total_person, "field 'tvTotalPerson'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", MarqueeTextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views are bound only for their clicks, so their descriptions name no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_list, "method 'onViewClicked'");
    personListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_commission_list, "method 'onViewClicked'");
    commissionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_rule, "method 'onViewClicked'");
    seeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invitation, "method 'onViewClicked'");
    invitationView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTotalPerson = null;
    target.tvTotalCommission = null;
    target.tvNews = null;
    target.tvInvite = null;
    target.tvRightTitle = null;

    // Each listener is removed because the anonymous listeners capture the activity, which would
    // otherwise stay reachable from the views.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    personListView.setOnClickListener(null);
    personListView = null;
    commissionListView.setOnClickListener(null);
    commissionListView = null;
    seeRuleView.setOnClickListener(null);
    seeRuleView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;

    this.target = null;
  }
}
