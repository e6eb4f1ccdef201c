/*
 * Binds and releases five view fields of a MyCommentListActivity: the title, the back row, the two
 * filter buttons and the refresh layout. The constructor looks up each id in the given root, casts
 * it, and writes it into the activity's package-visible fields, failing with the quoted field name
 * if a view is missing or of another type. unbind nulls the same fields and then its own target.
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

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class MyCommentListActivity_ViewBinding<T extends MyCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.comment_mylist_all, "field 'btnAll'", Button.class);
    target.btnHaveImg = Utils.findRequiredViewAsType(source, R.id.comment_mylist_haveimg, "field 'btnHaveImg'", Button.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.btnAll = null;
    target.btnHaveImg = null;
    target.trl = null;

    this.target = null;
  }
}
