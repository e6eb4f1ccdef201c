/*
 * Binds SearchFragment's annotated fields to views in its inflated layout and sends taps on the
 * failure view and the cancel icon to onViewClicked, which tells them apart by id. Lookups go
 * through Butter Knife's Utils, which throws if an id is missing or the view has another type.
 * Only the two clickable views are kept here, so that unbind can remove their listeners before
 * dropping the target.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  protected T target;

  private View loadingFailedView;

  private View cancelIconView;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Found as a plain View so the same reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // Both listeners pass the tapped view along, because one fragment method handles both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are typed View, so no cast is needed.
    target.vCityselect1 = Utils.findRequiredView(source, R.id.v_cityselect_1, "field 'vCityselect1'");
    target.etCityselectSearch = Utils.findRequiredViewAsType(source, R.id.et_cityselect_search, "field 'etCityselectSearch'", EditText.class);
    target.vCityselect2 = Utils.findRequiredView(source, R.id.v_cityselect_2, "field 'vCityselect2'");
    view = Utils.findRequiredView(source, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel' and method 'onViewClicked'");
    target.ivCityselectCancel = Utils.castView(view, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel'", ImageView.class);
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code that touches these fields, such as a late network callback, sees
    // null; SearchFragment clears its subscriptions right after unbinding for that reason.
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.vCityselect1 = null;
    target.etCityselectSearch = null;
    target.vCityselect2 = null;
    target.ivCityselectCancel = null;
    target.iv = null;
    target.tv = null;
    target.rlNoData = null;
    target.rv = null;
    target.trl = null;

    // Removing the listeners stops taps from reaching a fragment whose fields are already null.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;

    this.target = null;
  }
}
