/*
 * Connects a ShopDetailActivity to its layout views. The constructor finds every required view
 * under the source view, casts it to the field's type, assigns it to the activity and attaches
 * debouncing click listeners to six views. Five of those (ll_back, tv_shopdetail_phone,
 * tv_shopdetail_book, rl_go_there, ll_comment) call onViewClicked(View), while rl_loading_failed
 * calls the no-argument onViewClicked(), matching the activity's two @OnClick groups. The six
 * clickable views are also kept here so unbind() can detach their listeners after nulling the
 * activity's fields; unbind() works once and throws if called again.
 */
package com.melnorio.travel.ui.activity.rent.shop;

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

/**
 * target holds the activity from construction until unbind(); its null value marks the binding as
 * cleared.
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the five after it keep the clickable views only so unbind() can remove their
   * listeners.
   */
  private View llBackView;

  private View rlLoadingFailedView;

  private View tvShopdetailPhoneView;

  private View tvShopdetailBookView;

  private View rlGoThereView;

  private View llCommentView;

  /**
   * Must run on the UI thread after the activity's layout is set; any id missing under source, or
   * bound to a view of another class, throws at once, naming the field.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Clickable views are found as plain View first so the same object goes both into the typed
    // field on the activity and into the matching View field here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other listeners, this one drops the clicked view and calls the no-argument
        // onViewClicked, which the activity uses to retry loading.
        target.onViewClicked();
      }
    });
    target.tvShopdetailName = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_name, "field 'tvShopdetailName'", TextView.class);
    target.tvShopdetailTime = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_time, "field 'tvShopdetailTime'", TextView.class);
    target.tvShopdetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopdetail_address, "field 'tvShopdetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopdetail_phone, "field 'tvShopdetailPhone' and method 'onViewClicked'");
    target.tvShopdetailPhone = Utils.castView(view, R.id.tv_shopdetail_phone, "field 'tvShopdetailPhone'", TextView.class);
    tvShopdetailPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopdetail_book, "field 'tvShopdetailBook' and method 'onViewClicked'");
    target.tvShopdetailBook = Utils.castView(view, R.id.tv_shopdetail_book, "field 'tvShopdetailBook'", TextView.class);
    tvShopdetailBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityShopDetail = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail, "field 'activityShopDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_there, "field 'rlGoThere' and method 'onViewClicked'");
    target.rlGoThere = Utils.castView(view, R.id.rl_go_there, "field 'rlGoThere'", RelativeLayout.class);
    rlGoThereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The review, title and go-there text fields and the review icon are bound without click
    // listeners.
    target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
    target.tvCommentGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_grade, "field 'tvCommentGrade'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvGoThere = Utils.findRequiredViewAsType(source, R.id.tv_go_there, "field 'tvGoThere'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first one set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the layout's views be released independently of the activity object;
    // the activity must not use them afterward.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvShopdetailName = null;
    target.tvShopdetailTime = null;
    target.tvShopdetailAddress = null;
    target.tvShopdetailPhone = null;
    target.tvShopdetailBook = null;
    target.activityShopDetail = null;
    target.rlGoThere = null;
    target.tvCollecttitle = null;
    target.tvCommentGrade = null;
    target.tvComment = null;
    target.tvGoThere = null;
    target.ivComment = null;
    target.llComment = null;

    // Removing each listener drops the view's reference, through the anonymous listener, to the
    // captured target, so a view that outlives the binding cannot call back into the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    tvShopdetailPhoneView.setOnClickListener(null);
    tvShopdetailPhoneView = null;
    tvShopdetailBookView.setOnClickListener(null);
    tvShopdetailBookView = null;
    rlGoThereView.setOnClickListener(null);
    rlGoThereView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;

    this.target = null;
  }
}
