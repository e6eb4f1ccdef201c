/*
 * Connects CommentActivity's annotated fields to the views of its layout and routes the upload
 * button to clickUpload. The constructor looks up each id under the source view, throwing if a
 * required view is absent or has the wrong type. It also keeps the upload button so that unbind()
 * can remove its listener. unbind() nulls every bound field and then the target, so a second call
 * throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * 评价
 */

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  private View viewBtnUpload;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.skillRatingBar = Utils.findRequiredViewAsType(source, R.id.skillRatingBar, "field 'skillRatingBar'", RatingBar.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rvCommentPhotos = Utils.findRequiredViewAsType(source, R.id.rv_comment_photos, "field 'rvCommentPhotos'", RecyclerView.class);
    View view;
    // The upload button is both a field and a click target, so it is found once, cast, stored in
    // viewBtnUpload and given a DebouncingOnClickListener that ignores rapid repeat clicks before
    // calling clickUpload.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'clickUpload'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpload();
      }
    });
    target.activityCommon = Utils.findRequiredViewAsType(source, R.id.activity_common, "field 'activityCommon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.skillRatingBar = null;
    target.tvCommentText = null;
    target.etComment = null;
    target.rvCommentPhotos = null;
    target.btnUpload = null;
    target.activityCommon = null;

    // Clearing the listener stops the button from calling into the target after its fields have
    // been nulled.
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;

    this.target = null;
  }
}
