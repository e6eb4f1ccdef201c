/*
 * Binds the five annotated views of MyCommentListActivity by id from a source view: the title,
 * back layout, both filter buttons and the refresh layout. Each lookup fails if the view is
 * missing or has another type. contentLayout and emptyLayout are not bound here, because the
 * activity looks them up itself. unbind nulls the five fields and the target.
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

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.library.R;

public class MyCommentListActivity_ViewBinding<T extends MyCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field in the exception that is thrown when the lookup
    // fails.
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
    // unbind is single-use. A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.btnAll = null;
    target.btnHaveImg = null;
    // The activity's other view references are left untouched, because this binding never assigned
    // them.
    target.trl = null;

    this.target = null;
  }
}
