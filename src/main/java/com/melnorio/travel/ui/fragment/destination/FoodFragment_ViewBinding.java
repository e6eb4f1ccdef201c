// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FoodFragment's list, empty-state, refresh and search views and wires four click targets:
 * the search bar, search icon and search text call toSearch, and the close icon calls clearText.
 * unbind clears both the fields and the listeners.
 */
public class FoodFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind throws.
   */
  private FoodFragment target;

  /**
   * Each such field keeps a clicked view so that unbind can detach its listener after the target's
   * own field is cleared.
   */
  private View view2131427888;

  private View view2131427531;

  private View view2131427886;

  private View view2131427882;

  @UiThread
  public FoodFragment_ViewBinding(final FoodFragment target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click target.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // quoted text names the field in that error.
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'etSeach'", EditText.class);
    // Looked up once as a plain View, so the same object can be cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'toSearch'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    view2131427888 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clearText'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131427531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    // The search icon here and the search text below also call toSearch, so all three start the
    // same search.
    view = Utils.findRequiredView(source, R.id.iv_seach, "field 'ivSeach' and method 'toSearch'");
    target.ivSeach = Utils.castView(view, R.id.iv_seach, "field 'ivSeach'", ImageView.class);
    view2131427886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131427882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // rvCommodity has no click handler and is bound as a plain field.
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlList = null;
    target.rlNoData = null;
    target.scrollView = null;
    target.rv = null;
    target.tv = null;
    target.iv = null;
    target.trl = null;
    target.etSeach = null;
    target.rlSeach = null;
    target.ivClose = null;
    target.ivSeach = null;
    target.tvSearch = null;
    target.rvCommodity = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    view2131427888.setOnClickListener(null);
    view2131427888 = null;
    view2131427531.setOnClickListener(null);
    view2131427531 = null;
    view2131427886.setOnClickListener(null);
    view2131427886 = null;
    view2131427882.setOnClickListener(null);
    view2131427882 = null;
  }
}
