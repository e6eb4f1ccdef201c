/*
 * Binds PayResultActivity's fields to views in its layout and wires llMore, btnOrder and btnHome
 * to onViewClicked, toOrderDetail and toHome. The constructor fetches each view by id and throws
 * if one is missing or has the wrong type. It keeps the three clickable views in its own fields.
 * unbind() clears the activity's fields and then detaches those listeners, and it must run only
 * once, after the constructor.
 */
package com.melnorio.travel.ui.activity.order;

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

public class PayResultActivity_ViewBinding<T extends PayResultActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * These three fields hold the views given listeners below, so unbind() can remove the listeners
   * after the target's fields are null.
   */
  private View llMoreView;

  private View btnOrderView;

  private View btnHomeView;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.activityPayResult = Utils.findRequiredViewAsType(source, R.id.activity_pay_result, "field 'activityPayResult'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // The debouncing listener ignores taps until its re-enable, posted to the main thread after a
    // click, has run. A double tap on llMore therefore builds only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // Debouncing here keeps a double tap on btnOrder from starting the order detail twice.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'toOrderDetail'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderDetail();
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
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    // popupGround is bound as a plain View, with no type check.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
  }

  @Override
  public void unbind() {
    // The local copy keeps the clearing below independent of what super.unbind() does with
    // this.target.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.tvPayStatus = null;
    target.activityPayResult = null;
    target.llMore = null;
    target.tvOrderSn = null;
    target.tvDescription = null;
    target.btnOrder = null;
    target.btnHome = null;
    target.ivMoreDian = null;
    target.popupGround = null;

    // The listeners are removed only after the target's fields are cleared. These view fields are
    // null once this has run, so unbind() must not be called a second time.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
