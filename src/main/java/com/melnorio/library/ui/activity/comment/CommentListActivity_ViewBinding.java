/*
 * Fills CommentListActivity's view fields from a root view by resource id and clears them again on
 * unbind. The constructor looks up each view with findRequiredViewAsType, which fails if an id is
 * missing or has the wrong widget type. unbind nulls the same fields and refuses to run twice.
 */
package com.melnorio.library.ui.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.library.R;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after the activity's layout is inflated, since every field is looked
   * up in the given view.
   */
  @UiThread
  public CommentListActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);

    target.textAllNum = Utils.findRequiredViewAsType(view, R.id.comment_list_allnum, "field 'textAllNum'", TextView.class);
    target.textTypeFirst = Utils.findRequiredViewAsType(view, R.id.comment_list_top_type0, "field 'textTypeFirst'", TextView.class);
    target.textTypeSecond = Utils.findRequiredViewAsType(view, R.id.comment_list_top_type1, "field 'textTypeSecond'", TextView.class);
    target.textTypeThird = Utils.findRequiredViewAsType(view, R.id.comment_list_top_type2, "field 'textTypeThird'", TextView.class);
    target.btnAll = Utils.findRequiredViewAsType(view, R.id.comment_mylist_all, "field 'btnAll'", Button.class);
    target.btnHaveImg = Utils.findRequiredViewAsType(view, R.id.comment_mylist_haveimg, "field 'btnHaveImg'", Button.class);
    target.noNetworkImg = Utils.findRequiredViewAsType(view, R.id.comment_list_nonetwork, "field 'noNetworkImg'", ImageButton.class);
    target.trl = Utils.findRequiredViewAsType(view, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;

    target.textAllNum = null;
    target.textTypeFirst = null;
    target.textTypeSecond = null;
    target.textTypeThird = null;
    target.btnAll = null;
    target.btnHaveImg = null;
    target.noNetworkImg = null;
    target.trl = null;

    // Dropping the reference marks this binding as spent, so the guard above can detect a repeat
    // call.
    this.target = null;
  }
}
