/*
 * Binds CouponDetailInfoActivity's view fields by looking up each view by id in a source view and
 * casting it to the field's type. The constructor fills all fourteen fields. It also attaches a
 * debouncing listener to the back area, the help area and the action button, each forwarding to
 * the activity's onViewClicked. Those three views are kept so unbind can detach their listeners.
 * unbind clears every field and listener and throws if called a second time.
 */
package com.melnorio.library.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

/**
 * T is the activity or a subclass of it, so one binding class serves both.
 */
public class CouponDetailInfoActivity_ViewBinding<T extends CouponDetailInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Views that hold click listeners, kept so unbind can remove them.
   */
  private View backView;
  private View moreView;
  private View couponButtonView;

  @UiThread
  public CouponDetailInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup fail with the quoted description
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are first found as plain View so the listener can be set, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvDiscountUnit = Utils.findRequiredViewAsType(source, R.id.tv_discount_unit, "field 'tvDiscountUnit'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponFrom = Utils.findRequiredViewAsType(source, R.id.tv_coupon_from, "field 'tvCouponFrom'", TextView.class);
    target.tvCouponValidDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_valid_date, "field 'tvCouponValidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(view, R.id.btn_coupon, "field 'btnCoupon'", Button.class);
    couponButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponScope = Utils.findRequiredViewAsType(source, R.id.tv_coupon_scope, "field 'tvCouponScope'", TextView.class);
    target.tvCouponIntro = Utils.findRequiredViewAsType(source, R.id.tv_coupon_intro, "field 'tvCouponIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.ivMore = null;
    target.llMore = null;
    target.tvCouponName = null;
    target.tvMoneyUnit = null;
    target.tvCoupon = null;
    target.tvDiscountUnit = null;
    target.llCoupon = null;
    target.tvCouponFrom = null;
    target.tvCouponValidDate = null;
    target.btnCoupon = null;
    target.tvCouponScope = null;
    target.tvCouponIntro = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;

    this.target = null;
  }
}
