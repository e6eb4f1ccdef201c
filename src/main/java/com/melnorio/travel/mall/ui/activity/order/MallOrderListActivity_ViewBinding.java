/*
 * Looks up the order-list screen's title, five filter radio buttons with their radio group, five
 * plain indicator views, a line container and a content frame inside source, and stores each in
 * the activity's fields. Clicks on the back control go to the activity's no-argument
 * onViewClicked(). The constructor does all the binding at once. unbind() reverses it by nulling
 * those fields and detaching the listener, and it works only once per instance.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class MallOrderListActivity_ViewBinding<T extends MallOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the back listener, because the activity has no field for this
   * view.
   */
  private View llBackView;

  @UiThread
  public MallOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbWaitPost = Utils.findRequiredViewAsType(source, R.id.rb_wait_post, "field 'rbWaitPost'", RadioButton.class);
    target.rbWaitReceive = Utils.findRequiredViewAsType(source, R.id.rb_wait_receive, "field 'rbWaitReceive'", RadioButton.class);
    target.rbWaitComment = Utils.findRequiredViewAsType(source, R.id.rb_wait_comment, "field 'rbWaitComment'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // The five indicator views are bound as plain View, with no cast.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewWaitPay = Utils.findRequiredView(source, R.id.view_wait_pay, "field 'viewWaitPay'");
    target.viewWaitPost = Utils.findRequiredView(source, R.id.view_wait_post, "field 'viewWaitPost'");
    target.viewWaitReceive = Utils.findRequiredView(source, R.id.view_wait_receive, "field 'viewWaitReceive'");
    target.viewWaitComment = Utils.findRequiredView(source, R.id.view_wait_comment, "field 'viewWaitComment'");
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener drops further clicks on any debounced view until a re-enable step,
    // posted after the first click, has run, so a quick double tap calls onViewClicked() once.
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
    // target is set to null at the end of unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.rbAll = null;
    target.rbWaitPay = null;
    target.rbWaitPost = null;
    target.rbWaitReceive = null;
    target.rbWaitComment = null;
    target.rgType = null;
    target.viewAll = null;
    target.viewWaitPay = null;
    target.viewWaitPost = null;
    target.viewWaitReceive = null;
    target.viewWaitComment = null;
    target.llLine = null;
    target.frameContent = null;

    // The listener captures target, so it is removed here to stop the view keeping the activity
    // reachable after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
