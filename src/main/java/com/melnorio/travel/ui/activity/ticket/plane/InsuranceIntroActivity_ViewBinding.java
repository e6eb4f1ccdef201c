/*
 * Binds InsuranceIntroActivity's status container, intro and name views, and sends close-icon
 * clicks to onViewClicked, which takes no view argument. unbind nulls the three fields, removes
 * the listener and clears the target; calling it twice throws.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class InsuranceIntroActivity_ViewBinding<T extends InsuranceIntroActivity> implements Unbinder {
  protected T target;

  private View viewIvClose;

  @UiThread
  public InsuranceIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget class makes these lookups throw during binding, inside
    // onCreate.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStatus = null;
    target.tvIntro = null;
    target.tvName = null;

    // Clearing the listener releases the activity, since the anonymous listener holds a reference
    // to it.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
