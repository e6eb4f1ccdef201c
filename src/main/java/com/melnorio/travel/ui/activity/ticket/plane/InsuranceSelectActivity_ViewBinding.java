/*
 * Binds InsuranceSelectActivity's title, category list and done button fields. Done and back
 * clicks go to onViewClicked with the clicked view, so the handler can tell them apart by id.
 * unbind clears the three fields and both listeners, and may run only once.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class InsuranceSelectActivity_ViewBinding<T extends InsuranceSelectActivity> implements Unbinder {
  protected T target;

  private View viewTvCollecttitle;

  private View viewLlBack;

  @UiThread
  public InsuranceSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvInsuranceList = Utils.findRequiredViewAsType(source, R.id.rv_insurance_type_list, "field 'rvInsuranceList'", RecyclerView.class);
    // tv_collecttitle is both a field and a click source, so it is looked up once as a plain View
    // and then cast to TextView for the field; castView throws if the class does not match.
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    viewTvCollecttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvInsuranceList = null;
    target.tvCollecttitle = null;

    viewTvCollecttitle.setOnClickListener(null);
    viewTvCollecttitle = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    this.target = null;
  }
}
