/*
 * Looks up every view the sight-list screen needs inside a source view, stores each one in the
 * matching field of the target activity, and gives five of them click listeners that call the
 * target's onViewClicked, toSearch or clearText. The constructor does all binding at once, and
 * unbind reverses it: it clears the target's view fields, detaches the listeners and drops the
 * target. The five private View fields are the state the two methods share. They let unbind reach
 * the exact views that got listeners. A second unbind call fails because the target is already
 * null.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * The type parameter lets the same binder fill fields of SightListActivity or any subclass of it.
 */
public class SightListActivity_ViewBinding<T extends SightListActivity> implements Unbinder {
  /**
   * Held until unbind; unbind treats null here as proof that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the four below keep the raw views that received click listeners, so unbind can
   * detach exactly those listeners.
   */
  private View llBackView;

  private View ivSearchView;

  private View etSearchView;

  private View ivClearView;

  private View rlSearchView;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is missing from source, and
   * the quoted description names the field in that error.
   */
  @UiThread
  public SightListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once as plain View and then cast.
    // The uncast reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener suppresses rapid repeated taps, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Three views here (the search icon, the search text box and the surrounding layout) all route
    // to toSearch, so a tap anywhere on the search bar, even inside the EditText, starts the
    // search.
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
    target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The close icon is the only view wired to clearText.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
  }

  /**
   * Order matters: target fields are nulled first, then listeners are removed, and only then is
   * target cleared, so a failure part-way leaves target set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.ivSeach = null;
    target.etSeach = null;
    target.tvSearch = null;
    target.ivClose = null;
    target.rlSeach = null;
    target.rv = null;
    target.trl = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer keeps the activity alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    // With target null, the check at the top makes any later unbind call throw
    // IllegalStateException.
    this.target = null;
  }
}
