/*
 * Binds the order-success screen by storing the title view in the activity and attaching debounced
 * click listeners to the back, rate-now and home controls. Each listener passes the clicked view
 * to the activity's onViewClicked(View). unbind() nulls the title field, detaches all three
 * listeners and clears target, and it throws if called again.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class MallOrderSuccessActivity_ViewBinding<T extends MallOrderSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views have no fields in the activity, so these references are the only way
   * unbind() can reach them.
   */
  private View llBackView;

  private View btnOrderCommentView;

  private View btnHomeView;

  @UiThread
  public MallOrderSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_comment, "method 'onViewClicked'");
    btnOrderCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    btnHomeView = view;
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
    // target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;

    // Removing each listener drops the listener's captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;

    btnOrderCommentView.setOnClickListener(null);
    btnOrderCommentView = null;

    btnHomeView.setOnClickListener(null);
    btnHomeView = null;

    this.target = null;
  }
}
