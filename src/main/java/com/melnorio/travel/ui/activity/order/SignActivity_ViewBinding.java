/*
 * Binds SignActivity's header, form and popup views and wires three of them to click handlers,
 * after the base binding has run. Views that get a listener are kept in fields so that unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.melnorio.travel.ui.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class SignActivity_ViewBinding<T extends SignActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Holds the views whose anonymous listeners capture target, so unbind can release them.
   */
  private View rlNeedKnowView;

  private View btnPayView;

  private View llMoreView;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    // A single lookup feeds both the field and the listener. If the view is missing, the
    // description string names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.rl_need_know, "field 'rlNeedKnow' and method 'toBuyService'");
    target.rlNeedKnow = Utils.castView(view, R.id.rl_need_know, "field 'rlNeedKnow'", RelativeLayout.class);
    rlNeedKnowView = view;
    // DebouncingOnClickListener ignores a click posted before the previous one has been handled,
    // so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuyService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'doPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // This is the only way doPay is reached, so the email check runs once for each debounced tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
    target.activitySign = Utils.findRequiredViewAsType(source, R.id.activity_sign, "field 'activitySign'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, and the fields below are
    // cleared through that local.
    SignActivity target = (SignActivity) this.target;
    super.unbind();

    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitle = null;
    target.rlNeedKnow = null;
    target.btnPay = null;
    target.activitySign = null;
    target.llMore = null;
    target.etEmail = null;
    target.tvTips = null;
    target.ivMoreDian = null;
    target.popupGround = null;

    // Detaching the listeners breaks the references from each view back to the activity held by
    // the anonymous listener classes.
    rlNeedKnowView.setOnClickListener(null);
    rlNeedKnowView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
