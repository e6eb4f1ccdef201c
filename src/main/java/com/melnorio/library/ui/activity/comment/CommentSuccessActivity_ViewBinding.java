/*
 * Connects the four view fields of CommentSuccessActivity to views found under a source view by
 * id, each checked for the expected type. unbind clears those fields and the stored target, so it
 * can run only once per binding.
 */
package com.melnorio.library.ui.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class CommentSuccessActivity_ViewBinding<T extends CommentSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llcomplete = Utils.findRequiredViewAsType(source, R.id.comment_complete, "field 'llcomplete'", LinearLayout.class);
    target.lllook = Utils.findRequiredViewAsType(source, R.id.comment_look, "field 'lllook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.llcomplete = null;
    target.lllook = null;

    this.target = null;
  }
}
