/*
 * Fills and clears the four view fields of a CommentSuccessActivity. The constructor looks up each
 * id in the given root view, casts it, and writes it straight into the activity's package-visible
 * fields, failing with an error that names the field if a view is missing or of another type.
 * unbind nulls those fields and then its own target.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CommentSuccessActivity_ViewBinding<T extends CommentSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llcomplete = Utils.findRequiredViewAsType(source, R.id.comment_complete, "field 'llcomplete'", LinearLayout.class);
    target.lllook = Utils.findRequiredViewAsType(source, R.id.comment_look, "field 'lllook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.llcomplete = null;
    target.lllook = null;

    this.target = null;
  }
}
