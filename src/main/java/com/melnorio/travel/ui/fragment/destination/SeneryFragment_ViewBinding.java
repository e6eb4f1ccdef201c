/*
 * Connects a SeneryFragment's fields to views in its inflated layout and routes clicks. The search
 * icon, search bar and text box call toSearch, and the close icon calls clearText. The constructor
 * runs from ButterKnife.bind in onCreateView. unbind runs from onDestroyView, reverses that setup
 * and nulls the target, so calling it again throws. Because unbind nulls trl, the fragment's
 * network callbacks can use trl being null to tell that the view is gone.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class SeneryFragment_ViewBinding<T extends SeneryFragment> implements Unbinder {
  protected T target;

  private View ivSeachView;

  private View rlSeachView;

  private View etSeachView;

  private View ivCloseView;

  @UiThread
  public SeneryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from source, so the layout must contain every one
    // of these views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Views that get a click handler are first found as plain views, then cast, and kept in a
    // private field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    ivSeachView = view;
    // The debouncing listener drops rapid repeat taps, which keeps one tap from starting
    // SearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    rlSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
    target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
    etSeachView = view;
    // Tapping the text box opens the search screen as well, so the field is never edited in place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's loadSights callbacks see trl as null and skip their view updates.
    target.rv = null;
    target.trl = null;
    target.scrollView = null;
    target.ivSeach = null;
    target.rlSeach = null;
    target.etSeach = null;
    target.tvSearch = null;
    target.ivClose = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;

    // Each listener captures the target, so detaching them stops the views from keeping the
    // fragment reachable.
    ivSeachView.setOnClickListener(null);
    ivSeachView = null;
    rlSeachView.setOnClickListener(null);
    rlSeachView = null;
    etSeachView.setOnClickListener(null);
    etSeachView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Clearing the target last is what makes the repeat-call check work.
    this.target = null;
  }
}
