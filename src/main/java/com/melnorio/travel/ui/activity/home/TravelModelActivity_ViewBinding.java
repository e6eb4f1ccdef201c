/*
 * Connects TravelModelActivity's annotated view fields and click methods to views under a given
 * root view. The constructor finds each required view by id and type and assigns it to the target.
 * For four ids it also installs a click listener that forwards to onFailed, onSearch, onService or
 * onLocation, and keeps those views. unbind reverses all of this by nulling the target's fields,
 * detaching the four listeners and dropping the target, so a second unbind throws.
 */
package com.melnorio.travel.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.travel.R;

public class TravelModelActivity_ViewBinding<T extends TravelModelActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The four click-bound views are kept only so unbind can remove their listeners.
   */
  private View viewLoadingFailed;

  private View viewSearch;

  private View viewService;

  private View viewBack;

  @UiThread
  public TravelModelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener.
    View view;
    // Each lookup is required: a missing or wrongly typed view fails, with the description string
    // naming the field in the error.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The view is looked up once and then used both as the rlLoadingFailed field and as the retry
    // click target.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap triggers a single
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFailed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onService'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'loopViewPager'", RollPagerView.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The back button has no field, only a click method, so it is reachable for cleanup only
    // through viewBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onLocation'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since everything below has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llStatus = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.tvSearch = null;
    target.ivService = null;
    target.ivMoreDian = null;
    target.loopViewPager = null;
    target.magicIndicator1 = null;
    target.viewPager = null;
    target.ivBanner = null;

    // Listeners are removed so the views no longer keep the target alive through the anonymous
    // listener classes.
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
