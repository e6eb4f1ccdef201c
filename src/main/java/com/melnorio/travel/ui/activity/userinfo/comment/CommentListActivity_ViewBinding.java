/*
 * Assigns each view-bound field of a CommentListActivity from a root view and clears them again in
 * unbind. ButterKnife.bind(this) in the activity's onCreate constructs this class with the
 * activity's window view, so the layout must already be set. The fields are written directly, so
 * the activity has to keep them non-private.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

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
import com.melnorio.travel.R;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view has another type; the quoted field name
    // only labels that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.textAllNum = Utils.findRequiredViewAsType(source, R.id.comment_list_allnum, "field 'textAllNum'", TextView.class);
    target.textTypeFirst = Utils.findRequiredViewAsType(source, R.id.comment_list_top_type0, "field 'textTypeFirst'", TextView.class);
    target.textTypeSecond = Utils.findRequiredViewAsType(source, R.id.comment_list_top_type1, "field 'textTypeSecond'", TextView.class);
    target.textTypeThird = Utils.findRequiredViewAsType(source, R.id.comment_list_top_type2, "field 'textTypeThird'", TextView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.comment_mylist_all, "field 'btnAll'", Button.class);
    target.btnHaveImg = Utils.findRequiredViewAsType(source, R.id.comment_mylist_haveimg, "field 'btnHaveImg'", Button.class);
    target.noNetworkImg = Utils.findRequiredViewAsType(source, R.id.comment_list_nonetwork, "field 'noNetworkImg'", ImageButton.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of nulling the fields again.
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

    this.target = null;
  }
}
