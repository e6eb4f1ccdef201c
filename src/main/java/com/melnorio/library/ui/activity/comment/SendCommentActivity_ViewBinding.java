/*
 * Binds SendCommentActivity's views from a source view by id. Six of them also route clicks to the
 * target's single onViewClicked handler, through ButterKnife's debouncing listener. Each clickable
 * view is kept in a private field, so unbind can remove its listener after clearing the target's
 * fields. The constructor must run on the UI thread, and unbind can run only once, since it throws
 * when target is already null.
 */
package com.melnorio.library.ui.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class SendCommentActivity_ViewBinding<T extends SendCommentActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist only so unbind can detach the click listeners. The target's own
   * fields are nulled before the listeners are removed.
   */
  private View popupGroundView;

  private View tvTakePhotoView;

  private View tvGetPictureView;

  private View tvCancelView;

  private View llBackView;

  private View tvCollecttitleView;

  @UiThread
  public SendCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, holding the raw view until it is cast and given a
    // listener.
    View view;
    target.rvCommodityList = Utils.findRequiredViewAsType(source, R.id.rv_commodity_list, "field 'rvCommodityList'", RecyclerView.class);
    // popupGround is stored as a plain View, so no cast is made before it is assigned.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    // All six clickable views call the same onViewClicked, so the activity must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    // castView checks the already-found view against the declared field type and throws with the
    // field name on a mismatch.
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    tvTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_picture, "field 'tvGetPicture' and method 'onViewClicked'");
    target.tvGetPicture = Utils.castView(view, R.id.tv_get_picture, "field 'tvGetPicture'", TextView.class);
    tvGetPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click listener, so unbind only nulls their target fields.
    target.llTakePhotoList = Utils.findRequiredViewAsType(source, R.id.ll_take_photo_list, "field 'llTakePhotoList'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    tvCollecttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCommodityList = null;
    target.popupGround = null;
    target.tvTakePhoto = null;
    target.tvGetPicture = null;
    target.tvCancel = null;
    target.llTakePhotoList = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvCollecttitle = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.title = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // target activity.
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvGetPictureView.setOnClickListener(null);
    tvGetPictureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCollecttitleView.setOnClickListener(null);
    tvCollecttitleView = null;

    // Clearing target last is what makes any later unbind call fail the null check.
    this.target = null;
  }
}
