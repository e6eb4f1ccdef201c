/*
 * Binds the views of a MallMainFragment layout to the fragment's fields and sends clicks on five
 * of them to the fragment's single onViewClicked handler. The constructor looks up each view by id
 * in the source view and casts it to the field's type. It also keeps its own reference to each
 * clickable view. unbind later nulls the fragment's fields, detaches those click listeners and
 * clears target, so a binding can be released only once.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.mall.R;

public class MallMainFragment_ViewBinding<T extends MallMainFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Held apart from the fragment's field so unbind can still reach the view to remove its listener
   * after that field is nulled; the next four view fields work the same way.
   */
  private View viewRlLoadingFailed;

  private View viewLlBack;

  private View viewRlUdest;

  private View viewRlSeach;

  private View viewFlInvite;

  /**
   * Each required lookup fails with an exception carrying the quoted description if the id is
   * absent from source or the view has a different type. A layout change that drops one of these
   * ids therefore breaks binding at creation, not later at first use.
   */
  @UiThread
  public MallMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The view is found once and reused, so the same instance is cast into the field, remembered
    // for unbind and given the listener; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    // The debouncing listener ignores a second click that lands before the reset it posts to the
    // main thread has run, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this handler; the fragment tells them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The layout id ll_udest feeds the field rlUdest as a LinearLayout; lookups and error messages
    // use the ids and field names exactly as written here.
    view = Utils.findRequiredView(source, R.id.ll_udest, "field 'rlUdest' and method 'onViewClicked'");
    target.rlUdest = Utils.castView(view, R.id.ll_udest, "field 'rlUdest'", LinearLayout.class);
    viewRlUdest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seach, "field 'rlSeach' and method 'onViewClicked'");
    target.rlSeach = Utils.castView(view, R.id.rl_seach, "field 'rlSeach'", RelativeLayout.class);
    viewRlSeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_view_pager, "field 'loopViewPager'", RollPagerView.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_invite, "field 'flInvite' and method 'onViewClicked'");
    target.flInvite = Utils.castView(view, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    viewFlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters: fields first, then listeners, then target, so a later call finds target null
   * and throws instead of touching views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.rlUdest = null;
    target.tvSearch = null;
    target.rlSeach = null;
    target.loopViewPager = null;
    target.rvCommodity = null;
    target.ivBanner = null;
    target.refresh = null;
    target.svContent = null;
    target.ivService = null;
    target.tvInvite = null;
    target.flInvite = null;

    // Each anonymous listener captures target, so clearing it stops a view that outlives the
    // binding from keeping the fragment reachable.
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlUdest.setOnClickListener(null);
    viewRlUdest = null;
    viewRlSeach.setOnClickListener(null);
    viewRlSeach = null;
    viewFlInvite.setOnClickListener(null);
    viewFlInvite = null;

    this.target = null;
  }
}
