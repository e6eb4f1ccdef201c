/*
 * Wires the close icon of ChildTicketStipulateActivity to its toBack method when the activity
 * binds itself, and undoes that wiring in unbind. The constructor throws if the layout has no
 * iv_close. unbind may run only once, since a second call finds target null and throws.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class ChildTicketStipulateActivity_ViewBinding<T extends ChildTicketStipulateActivity> implements Unbinder {
  protected T target;

  private View viewIvClose;

  @UiThread
  public ChildTicketStipulateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'toBack'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
