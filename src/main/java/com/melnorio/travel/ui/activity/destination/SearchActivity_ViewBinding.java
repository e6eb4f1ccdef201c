/*
 * Binds SearchActivity's view fields by id and sends taps on tvSearch to doSearch and taps on
 * btnClear to doClear; unbind clears the fields and removes both listeners.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

/**
 * Assigns the activity's own fields after the base binding has handled the views it binds.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View searchView;

  private View clearView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each view is required: a missing id or a view of the wrong type makes Butter Knife throw an
    // IllegalStateException that names the field.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.activitySearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'activitySearch'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'doSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener ignores repeat taps until the main thread runs again, so a double
    // tap does not store the keyword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'doClear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClear();
      }
    });
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'etSeach'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    super.unbind();

    target.llStatus = null;
    target.activitySearch = null;
    target.ivClose = null;
    target.tvSearch = null;
    target.rvSearch = null;
    target.btnClear = null;
    target.etSeach = null;

    // Removing the listeners and nulling the fields leaves no references from the views back to
    // the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
