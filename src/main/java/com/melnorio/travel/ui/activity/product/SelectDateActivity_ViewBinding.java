/*
 * Connects SelectDateActivity's view fields to the views of its inflated layout, and sends taps on
 * eight of those views to the activity's single onViewClicked(View) handler. The constructor looks
 * up every view by resource id and stores it in the matching package-visible field of the target.
 * It also keeps a private reference to each clickable view so that unbind can later detach that
 * view's listener. unbind reverses the work: it nulls every bound field, clears the eight
 * listeners and drops the target, so a later call to unbind throws. The constructor must run on
 * the UI thread after the layout has been set.
 */
package com.melnorio.travel.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;

/**
 * The type parameter lets a subclass of SelectDateActivity be bound by this class, and the
 * protected target lets a subclass binder reach the same instance.
 */
public class SelectDateActivity_ViewBinding<T extends SelectDateActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes. unbind treats null here as proof that it has
   * already run.
   */
  protected T target;

  /**
   * Kept apart from target.llBack because unbind nulls the target fields before it removes
   * listeners, so it needs its own reference to reach the view.
   */
  private View viewLlBack;

  private View viewLlMore;

  private View viewImgSub1;

  private View viewImgPlus1;

  private View viewImgSub2;

  private View viewImgPlus2;

  private View viewSelectSubmit;

  private View viewLoadingFailed;

  /**
   * Each lookup throws if source has no view with the id. The typed lookups also throw if the view
   * is of another class. The quoted description names the field in that error, so a layout change
   * surfaces here at bind time instead of as a null or wrongly typed field later.
   */
  @UiThread
  public SelectDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is fetched untyped first so that one View object can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once. Every clickable view here passes
    // itself as v, so the handler must tell the eight apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Typed as the calendar widget from the common calendar package, so the layout must declare
    // exactly that class at this id or binding fails.
    target.cvSelectdateDate = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvSelectdateDate'", CommonCalendarView.class);
    target.tvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'tvAdultPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productreserve_img_sub1, "field 'productreserveImgSub1' and method 'onViewClicked'");
    target.productreserveImgSub1 = Utils.castView(view, R.id.productreserve_img_sub1, "field 'productreserveImgSub1'", ImageView.class);
    viewImgSub1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productreserveEtAdultnumber = Utils.findRequiredViewAsType(source, R.id.productreserve_et_adultnumber, "field 'productreserveEtAdultnumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.productreserve_img_plus1, "field 'productreserveImgPlus1' and method 'onViewClicked'");
    target.productreserveImgPlus1 = Utils.castView(view, R.id.productreserve_img_plus1, "field 'productreserveImgPlus1'", ImageView.class);
    viewImgPlus1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMinerson = Utils.findRequiredViewAsType(source, R.id.tv_minerson, "field 'tvMinerson'", TextView.class);
    target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productreserve_img_sub2, "field 'productreserveImgSub2' and method 'onViewClicked'");
    target.productreserveImgSub2 = Utils.castView(view, R.id.productreserve_img_sub2, "field 'productreserveImgSub2'", ImageView.class);
    viewImgSub2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productreserveEtChildnumber = Utils.findRequiredViewAsType(source, R.id.productreserve_et_childnumber, "field 'productreserveEtChildnumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.productreserve_img_plus2, "field 'productreserveImgPlus2' and method 'onViewClicked'");
    target.productreserveImgPlus2 = Utils.castView(view, R.id.productreserve_img_plus2, "field 'productreserveImgPlus2'", ImageView.class);
    viewImgPlus2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view2 is bound as a plain View, so no type check is made for it. Any widget class at this id
    // is accepted.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.productreserveTvPrice = Utils.findRequiredViewAsType(source, R.id.productreserve_tv_price, "field 'productreserveTvPrice'", TextView.class);
    target.productreserveTvTotalfee = Utils.findRequiredViewAsType(source, R.id.productreserve_tv_totalfee, "field 'productreserveTvTotalfee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_submit, "field 'tvSelectSubmit' and method 'onViewClicked'");
    target.tvSelectSubmit = Utils.castView(view, R.id.tv_select_submit, "field 'tvSelectSubmit'", TextView.class);
    viewSelectSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // popupGround is also bound untyped, like view2.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The whole rlLoadingFailed container is the click target, so a tap anywhere inside it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activitySelectDate = Utils.findRequiredViewAsType(source, R.id.activity_select_date, "field 'activitySelectDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled only at the very end, so this check makes any second call throw rather
    // than fail on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.cvSelectdateDate = null;
    target.tvAdultPrice = null;
    target.productreserveImgSub1 = null;
    target.productreserveEtAdultnumber = null;
    target.productreserveImgPlus1 = null;
    target.tvMinerson = null;
    target.tvChildPrice = null;
    target.productreserveImgSub2 = null;
    target.productreserveEtChildnumber = null;
    target.productreserveImgPlus2 = null;
    target.view2 = null;
    target.sv = null;
    target.productreserveTvPrice = null;
    target.productreserveTvTotalfee = null;
    target.tvSelectSubmit = null;
    target.popupGround = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.ivToProduct = null;
    target.rlNoData = null;
    target.rlLoadingFailed = null;
    target.activitySelectDate = null;

    // Each anonymous listener captured the activity through the final target parameter. Clearing
    // the listener removes that path from the view back to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewImgSub1.setOnClickListener(null);
    viewImgSub1 = null;
    viewImgPlus1.setOnClickListener(null);
    viewImgPlus1 = null;
    viewImgSub2.setOnClickListener(null);
    viewImgSub2 = null;
    viewImgPlus2.setOnClickListener(null);
    viewImgPlus2 = null;
    viewSelectSubmit.setOnClickListener(null);
    viewSelectSubmit = null;
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;

    // Marks this binder as spent for the null check at the top.
    this.target = null;
  }
}
