/*
 * Connects a HotelFragment to its inflated layout. The constructor finds each required view by id
 * in the source view, casts it and stores it in the matching target field. It also attaches click
 * listeners that call toSearch on three views and clearText on the close icon. The four clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind runs once,
 * after the constructor: it clears every target field and listener and then drops the target, so a
 * second call throws.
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

/**
 * The type parameter lets the binding fill in fields on HotelFragment or on any of its subclasses.
 */
public class HotelFragment_ViewBinding<T extends HotelFragment> implements Unbinder {
  protected T target;

  /**
   * This view and the three view fields after it are kept only so that unbind can remove the
   * listeners attached in the constructor.
   */
  private View ivSeachView;

  private View rlSeachView;

  private View etSeachView;

  private View ivCloseView;

  @UiThread
  public HotelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    ivSeachView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap opens search once.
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
    // Views with no click handler are found and cast in one call, so nothing is retained for them
    // apart from the target field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.et_seach, "field 'etSeach' and method 'toSearch'");
    target.etSeach = Utils.castView(view, R.id.et_seach, "field 'etSeach'", EditText.class);
    etSeachView = view;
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
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails here
    // instead of dereferencing null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSeach = null;
    target.rlSeach = null;
    target.rv = null;
    target.trl = null;
    target.scrollView = null;
    target.etSeach = null;
    target.tvSearch = null;
    target.ivClose = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.rvCommodity = null;
    target.rlList = null;

    // Each anonymous listener holds the target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    ivSeachView.setOnClickListener(null);
    ivSeachView = null;
    rlSeachView.setOnClickListener(null);
    rlSeachView = null;
    etSeachView.setOnClickListener(null);
    etSeachView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // The target is cleared last, and this is what arms the repeat-call check above.
    this.target = null;
  }
}
