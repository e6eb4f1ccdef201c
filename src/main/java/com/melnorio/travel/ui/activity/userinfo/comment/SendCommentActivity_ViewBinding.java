/*
 * Connects a SendCommentActivity to its layout. It writes the title, back row, send row, popup
 * ground and photo-list container into the activity's fields. Taps on the popup ground and on the
 * take-photo, get-picture and cancel views all go to one onViewClicked method, which tells them
 * apart by the view passed in. Each listener is a DebouncingOnClickListener, so rapid repeat taps
 * are dropped. The four tapped views are kept in this object's own fields, so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class SendCommentActivity_ViewBinding<T extends SendCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the other three view fields below serve the same
   * purpose.
   */
  private View popupGroundView;

  private View takePhotoView;

  private View getPictureView;

  private View cancelView;

  @UiThread
  public SendCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.send_comment_send, "field 'llSend'", LinearLayout.class);
    View view;
    // One lookup serves both the popupGround field and its click handler, so the same view is
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTakePhotoList = Utils.findRequiredViewAsType(source, R.id.ll_take_photo_list, "field 'llTakePhotoList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_picture, "method 'onViewClicked'");
    getPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.llSend = null;
    target.popupGround = null;
    target.llTakePhotoList = null;

    // Removing the listeners drops their captured references to the activity before the view
    // fields are cleared.
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    getPictureView.setOnClickListener(null);
    getPictureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
