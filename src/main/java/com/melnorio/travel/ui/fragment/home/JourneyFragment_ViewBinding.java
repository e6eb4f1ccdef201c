/*
 * Connects JourneyFragment's annotated fields and click handlers to the views of its inflated
 * layout; ButterKnife.bind(this, rootView) creates this binding and returns it as the fragment's
 * Unbinder. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it, and for three views also sets a click listener that calls toLogin, toProductList or
 * onFailed. unbind reverses this: it nulls every field, removes the three listeners and clears
 * target, so a second call throws.
 */
package com.melnorio.travel.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets this binding serve JourneyFragment or any subclass of it.
 */
public class JourneyFragment_ViewBinding<T extends JourneyFragment> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners are kept here so unbind can remove the listeners after the target's
   * fields are nulled.
   */
  private View btnLoginView;

  private View btnToProductListView;

  private View rlLoadingFailedView;

  @UiThread
  public JourneyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is missing
    // from source, and castView throws if the view is not a Button; one lookup serves both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the next main-thread
    // pass, so a rapid double tap calls toLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toLogin();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for views that only need a
    // field.
    target.llJourneyUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_journey_unlogin, "field 'llJourneyUnlogin'", LinearLayout.class);
    target.tvNoJourney = Utils.findRequiredViewAsType(source, R.id.tv_no_journey, "field 'tvNoJourney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_product_list, "field 'btnToProductList' and method 'toProductList'");
    target.btnToProductList = Utils.castView(view, R.id.btn_to_product_list, "field 'btnToProductList'", Button.class);
    btnToProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toProductList();
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rlJournyWithoutList = Utils.findRequiredViewAsType(source, R.id.rl_journy_without_list, "field 'rlJournyWithoutList'", RelativeLayout.class);
    target.rlJourneyFg = Utils.findRequiredViewAsType(source, R.id.rl_journy_fg, "field 'rlJourneyFg'", RelativeLayout.class);
    target.tvVpIndicator = Utils.findRequiredViewAsType(source, R.id.tv_vp_indicator, "field 'tvVpIndicator'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // rlLoadingFailed is both a field and the retry target, so tapping it calls onFailed and
    // reloads.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFailed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the fragment's references to the destroyed view hierarchy, so
    // fragment code that runs after onDestroyView must null-check them.
    target.btnLogin = null;
    target.llJourneyUnlogin = null;
    target.tvNoJourney = null;
    target.btnToProductList = null;
    target.vp = null;
    target.rlJournyWithoutList = null;
    target.rlJourneyFg = null;
    target.tvVpIndicator = null;
    target.tvTitle = null;
    target.llBack = null;
    target.btnMenu = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.srl = null;
    target.rlTitleBar = null;
    target.rlLoadingFailed = null;

    // Listener removal uses the saved views because the target's matching fields are already null
    // at this point.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnToProductListView.setOnClickListener(null);
    btnToProductListView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Clearing target marks the binding as released for the guard above.
    this.target = null;
  }
}
