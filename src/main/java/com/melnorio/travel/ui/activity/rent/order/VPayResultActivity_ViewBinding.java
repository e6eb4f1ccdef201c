/*
 * Binds VPayResultActivity's widget fields and its two click handlers through ButterKnife's Utils.
 * The constructor looks up each id in source, casting where a widget type is declared, and
 * attaches DebouncingOnClickListener instances that call toOrder or toHome. unbind nulls every
 * field it set, then detaches those listeners. A listed id missing from the layout, or of the
 * wrong type, makes the lookup throw IllegalStateException at bind time.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class VPayResultActivity_ViewBinding<T extends VPayResultActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * matching activity fields are nulled.
   */
  private View btnOrderView;

  private View btnHomeView;

  private View llMoreView;

  @UiThread
  public VPayResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // btn_order and, below, ll_more both forward to toOrder; the debounce gate is shared across
    // views, so tapping both in quick succession runs toOrder once.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'toOrder'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'toHome'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    // popupGround is taken as a plain View, so no cast is made.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'toOrder'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.activityPayResult = Utils.findRequiredViewAsType(source, R.id.activity_pay_result, "field 'activityPayResult'", RelativeLayout.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the activity fields can still be cleared
    // afterwards.
    VPayResultActivity target = this.target;
    super.unbind();

    target.tvPayStatus = null;
    target.tvOrderSn = null;
    target.tvDescription = null;
    target.btnOrder = null;
    target.btnHome = null;
    target.popupGround = null;
    target.tvTitle = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.llUserInfo = null;
    target.activityPayResult = null;
    target.tvDescription1 = null;

    // Removing the listeners drops the anonymous classes that captured target, so later clicks no
    // longer reach toOrder or toHome.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
