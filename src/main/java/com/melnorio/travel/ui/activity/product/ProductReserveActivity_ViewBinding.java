/*
 * Binds a ProductReserveActivity's view fields to views looked up by id inside a source view, and
 * sends clicks on six of those views to the activity's onViewClicked handlers. The constructor
 * resolves every id in turn and assigns the result to the matching field on the target, and it
 * keeps the six clickable views in its own fields. unbind reverses this: it nulls every target
 * field, detaches the listeners and drops its reference to the target. A successful unbind clears
 * the target, so a second call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets a subclass of ProductReserveActivity be bound as well, as long as it
 * still has all the fields and onViewClicked overloads used here.
 */
public class ProductReserveActivity_ViewBinding<T extends ProductReserveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses a null target to detect that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This and the next five View fields hold the clickable views only so that unbind can remove
   * their click listeners; the target's own fields are nulled before that step runs.
   */
  private View llBackView;

  private View llMoreView;

  private View llReserveAttentionView;

  private View llReserveTickView;

  private View tvSelectSubmitView;

  private View rlLoadingFailedView;

  /**
   * Each Utils.findRequired call throws instead of returning null when the id is absent from
   * source or the view has the wrong type, so a successfully built binding leaves every listed
   * field non-null.
   */
  @UiThread
  public ProductReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup and the cast are split here, unlike plain fields, because the uncast View is also
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The anonymous listener captures target, so the view holds a path to the activity until
    // unbind clears the listener. The debouncing base class can drop a click that follows another
    // one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.productreserveEtName = Utils.findRequiredViewAsType(source, R.id.productreserve_et_name, "field 'productreserveEtName'", EditText.class);
    target.productreserveEtPhone = Utils.findRequiredViewAsType(source, R.id.productreserve_et_phone, "field 'productreserveEtPhone'", EditText.class);
    target.productreserveEtWeixin = Utils.findRequiredViewAsType(source, R.id.productreserve_et_weixin, "field 'productreserveEtWeixin'", EditText.class);
    target.productreserveEtRemark = Utils.findRequiredViewAsType(source, R.id.productreserve_et_remark, "field 'productreserveEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_reserve_attention, "field 'llReserveAttention' and method 'onViewClicked'");
    target.llReserveAttention = Utils.castView(view, R.id.ll_reserve_attention, "field 'llReserveAttention'", LinearLayout.class);
    llReserveAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clickable views, this one calls the no-argument onViewClicked overload,
        // so the activity must declare both forms.
        target.onViewClicked();
      }
    });
    target.ivReserveTick = Utils.findRequiredViewAsType(source, R.id.iv_reserve_tick, "field 'ivReserveTick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reserve_tick, "field 'llReserveTick' and method 'onViewClicked'");
    target.llReserveTick = Utils.castView(view, R.id.ll_reserve_tick, "field 'llReserveTick'", LinearLayout.class);
    llReserveTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productreserveTvPrice = Utils.findRequiredViewAsType(source, R.id.productreserve_tv_price, "field 'productreserveTvPrice'", TextView.class);
    target.productreserveTvTotalfee = Utils.findRequiredViewAsType(source, R.id.productreserve_tv_totalfee, "field 'productreserveTvTotalfee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_submit, "field 'tvSelectSubmit' and method 'onViewClicked'");
    target.tvSelectSubmit = Utils.castView(view, R.id.tv_select_submit, "field 'tvSelectSubmit'", TextView.class);
    tvSelectSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is looked up last, after all child views. Each lookup searches only within
    // source.
    target.activityProductReserve = Utils.findRequiredViewAsType(source, R.id.activity_product_reserve, "field 'activityProductReserve'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below use one value.
    T target = this.target;
    // A null target means this binding was already unbound, so a second call fails here and does
    // not clear listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.textView6 = null;
    target.productreserveEtName = null;
    target.productreserveEtPhone = null;
    target.productreserveEtWeixin = null;
    target.productreserveEtRemark = null;
    target.llReserveAttention = null;
    target.ivReserveTick = null;
    target.llReserveTick = null;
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
    target.activityProductReserve = null;

    // The listeners are cleared after the target fields are nulled. Each cleared listener stops
    // the view from keeping the captured activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llReserveAttentionView.setOnClickListener(null);
    llReserveAttentionView = null;
    llReserveTickView.setOnClickListener(null);
    llReserveTickView = null;
    tvSelectSubmitView.setOnClickListener(null);
    tvSelectSubmitView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Clearing target last is what makes the guard above reject any later unbind call.
    this.target = null;
  }
}
