/*
 * Wires the views of a car rental booking screen into fields of a CarRentalActivity and routes
 * their clicks to two handler methods on it. The constructor looks up every required view in the
 * source tree, casts it to the field's type and stores it on the target. For 13 of those views it
 * also keeps its own reference and attaches a debouncing click listener. Nine of these call
 * onViewClicked and four call onClickShop, each passing the clicked view. unbind reverses this: it
 * clears the target's fields, detaches every listener and then drops the target, so it works only
 * once per binding.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class CarRentalActivity_ViewBinding<T extends CarRentalActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it back to null and uses that null
   * to detect a second call.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can reach the clickable views and remove their
   * listeners, even after the target's own fields are cleared.
   */
  private View viewLlBack;

  private View viewRlLoadingFailed;

  private View viewTvCarrentalSelectshop1;

  private View viewTvCarrentalSelectshop2;

  private View viewTvCarrentalCity1;

  private View viewTvCarrentalCity2;

  private View viewLlCarrentalDate1;

  private View viewLlCarrentalDate2;

  private View viewTvCarrentalSelectcar;

  private View viewTvShopnote1;

  private View viewTvUpperdoor1;

  private View viewTvShopnote2;

  private View viewTvUpperdoor2;

  /**
   * Runs on the UI thread because it touches views and sets listeners. Lookups happen in a fixed
   * order, and a required view that is missing or has the wrong type throws at that point, so the
   * target may be left partly bound.
   */
  @UiThread
  public CarRentalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // One local is reused for each clickable view because the view is needed three times: to cast
    // into the target field, to keep for unbind and to receive the listener.
    View view;
    // The description string appears only in the error thrown when the id is absent. It names both
    // the field and the handler so the failure message points at what needs the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches the handler once. The anonymous class captures the
    // final target parameter, not the field, so clearing this.target does not change which object
    // it calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked receives clicks from nine different
        // views and has to tell them apart itself, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The loading-failed layout is clickable as well and shares onViewClicked with the navigation
    // controls.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carrental_selectshop1, "field 'tvCarrentalSelectshop1' and method 'onViewClicked'");
    target.tvCarrentalSelectshop1 = Utils.castView(view, R.id.tv_carrental_selectshop1, "field 'tvCarrentalSelectshop1'", TextView.class);
    viewTvCarrentalSelectshop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carrental_selectshop2, "field 'tvCarrentalSelectshop2' and method 'onViewClicked'");
    target.tvCarrentalSelectshop2 = Utils.castView(view, R.id.tv_carrental_selectshop2, "field 'tvCarrentalSelectshop2'", TextView.class);
    viewTvCarrentalSelectshop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These date, time and day-count text views get fields only and no listener. The date taps are
    // caught by the enclosing llCarrentalDate1 and llCarrentalDate2 layouts bound below.
    target.tvCarrentalDate1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date1, "field 'tvCarrentalDate1'", TextView.class);
    target.tvCarrentalTime1 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time1, "field 'tvCarrentalTime1'", TextView.class);
    target.tvCarrentalDays = Utils.findRequiredViewAsType(source, R.id.tv_carrental_days, "field 'tvCarrentalDays'", TextView.class);
    target.tvCarrentalDate2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_date2, "field 'tvCarrentalDate2'", TextView.class);
    target.tvCarrentalTime2 = Utils.findRequiredViewAsType(source, R.id.tv_carrental_time2, "field 'tvCarrentalTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_carrental_city1, "field 'tvCarrentalCity1' and method 'onViewClicked'");
    target.tvCarrentalCity1 = Utils.castView(view, R.id.tv_carrental_city1, "field 'tvCarrentalCity1'", TextView.class);
    viewTvCarrentalCity1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carrental_city2, "field 'tvCarrentalCity2' and method 'onViewClicked'");
    target.tvCarrentalCity2 = Utils.castView(view, R.id.tv_carrental_city2, "field 'tvCarrentalCity2'", TextView.class);
    viewTvCarrentalCity2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_carrental_date1, "field 'llCarrentalDate1' and method 'onViewClicked'");
    target.llCarrentalDate1 = Utils.castView(view, R.id.ll_carrental_date1, "field 'llCarrentalDate1'", LinearLayout.class);
    viewLlCarrentalDate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_carrental_date2, "field 'llCarrentalDate2' and method 'onViewClicked'");
    target.llCarrentalDate2 = Utils.castView(view, R.id.ll_carrental_date2, "field 'llCarrentalDate2'", LinearLayout.class);
    viewLlCarrentalDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carrental_selectcar, "field 'tvCarrentalSelectcar' and method 'onViewClicked'");
    target.tvCarrentalSelectcar = Utils.castView(view, R.id.tv_carrental_selectcar, "field 'tvCarrentalSelectcar'", TextView.class);
    viewTvCarrentalSelectcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout of the screen and the two hint texts are bound for display only.
    target.activityCarRental = Utils.findRequiredViewAsType(source, R.id.activity_car_rental, "field 'activityCarRental'", LinearLayout.class);
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.tvHinttime = Utils.findRequiredViewAsType(source, R.id.tv_hinttime, "field 'tvHinttime'", TextView.class);
    // The two note and two door-service texts, in pairs 1 and 2, go to onClickShop rather than
    // onViewClicked, so shop-option clicks are handled apart from the navigation and selection
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_shopnote1, "field 'tvShopnote1' and method 'onClickShop'");
    target.tvShopnote1 = Utils.castView(view, R.id.tv_shopnote1, "field 'tvShopnote1'", TextView.class);
    viewTvShopnote1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upperdoor1, "field 'tvUpperdoor1' and method 'onClickShop'");
    target.tvUpperdoor1 = Utils.castView(view, R.id.tv_upperdoor1, "field 'tvUpperdoor1'", TextView.class);
    viewTvUpperdoor1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopnote2, "field 'tvShopnote2' and method 'onClickShop'");
    target.tvShopnote2 = Utils.castView(view, R.id.tv_shopnote2, "field 'tvShopnote2'", TextView.class);
    viewTvShopnote2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upperdoor2, "field 'tvUpperdoor2' and method 'onClickShop'");
    target.tvUpperdoor2 = Utils.castView(view, R.id.tv_upperdoor2, "field 'tvUpperdoor2'", TextView.class);
    viewTvUpperdoor2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before the check so the null test and the clearing below work
    // on the same reference.
    T target = this.target;
    // A second call finds target already null and throws instead of failing later with a
    // NullPointerException on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 28 bound fields are nulled so the target no longer holds the view tree after unbinding,
    // including the 15 views that had no listener.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvCarrentalSelectshop1 = null;
    target.tvCarrentalSelectshop2 = null;
    target.tvCarrentalDate1 = null;
    target.tvCarrentalTime1 = null;
    target.tvCarrentalDays = null;
    target.tvCarrentalDate2 = null;
    target.tvCarrentalTime2 = null;
    target.tvCarrentalCity1 = null;
    target.tvCarrentalCity2 = null;
    target.llCarrentalDate1 = null;
    target.llCarrentalDate2 = null;
    target.tvCarrentalSelectcar = null;
    target.activityCarRental = null;
    target.tvCollecttitle = null;
    target.tvHinttime = null;
    target.tvShopnote1 = null;
    target.tvUpperdoor1 = null;
    target.tvShopnote2 = null;
    target.tvUpperdoor2 = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that still points to the target and could call its handlers after unbind.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewTvCarrentalSelectshop1.setOnClickListener(null);
    viewTvCarrentalSelectshop1 = null;
    viewTvCarrentalSelectshop2.setOnClickListener(null);
    viewTvCarrentalSelectshop2 = null;
    viewTvCarrentalCity1.setOnClickListener(null);
    viewTvCarrentalCity1 = null;
    viewTvCarrentalCity2.setOnClickListener(null);
    viewTvCarrentalCity2 = null;
    viewLlCarrentalDate1.setOnClickListener(null);
    viewLlCarrentalDate1 = null;
    viewLlCarrentalDate2.setOnClickListener(null);
    viewLlCarrentalDate2 = null;
    viewTvCarrentalSelectcar.setOnClickListener(null);
    viewTvCarrentalSelectcar = null;
    viewTvShopnote1.setOnClickListener(null);
    viewTvShopnote1 = null;
    viewTvUpperdoor1.setOnClickListener(null);
    viewTvUpperdoor1 = null;
    viewTvShopnote2.setOnClickListener(null);
    viewTvShopnote2 = null;
    viewTvUpperdoor2.setOnClickListener(null);
    viewTvUpperdoor2 = null;

    // Cleared last, after every field and listener, so a failure part way through does not leave
    // the binding marked as already unbound.
    this.target = null;
  }
}
