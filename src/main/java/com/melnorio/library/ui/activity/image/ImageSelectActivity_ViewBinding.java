/*
 * Butter Knife binding for ImageSelectActivity. The constructor looks up the required title, grid
 * and done views by id and assigns them to the activity's fields. It also attaches debouncing
 * click listeners on the done and back views, and both forward to onViewClicked. unbind undoes
 * this, clearing the fields and listeners, and may run only once.
 */
package com.melnorio.library.ui.activity.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ImageSelectActivity_ViewBinding<T extends ImageSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; viewBack is kept for the same reason.
   */
  private View viewCollectTitle;

  private View viewBack;

  @UiThread
  public ImageSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    View view;
    // The done view is both a field and a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
    target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    viewCollectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvImage = null;
    target.tvCollecttitle = null;

    viewCollectTitle.setOnClickListener(null);
    viewCollectTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
