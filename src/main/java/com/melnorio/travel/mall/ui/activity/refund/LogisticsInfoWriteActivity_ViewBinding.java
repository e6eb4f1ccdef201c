/*
 * Connects LogisticsInfoWriteActivity's fields to the views in its layout and routes clicks on
 * tv_right_title and tv_check to setTvRightTitle and setTvCheck. Every lookup is required, so the
 * constructor can run only once the content view is set, and unbind undoes the work once.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

public class LogisticsInfoWriteActivity_ViewBinding<T extends LogisticsInfoWriteActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked views so unbind can detach their listeners.
   */
  private View rightTitleView;

  private View checkView;

  @UiThread
  public LogisticsInfoWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that carries both a field and a click handler.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The description names both the field and the method, so a missing view gives a message that
    // points to both.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'setTvRightTitle'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener suppresses rapid repeat taps, which keeps one burst of taps from
    // submitting the same logistics data twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvRightTitle();
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'setTvCheck'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvCheck();
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.etLogisticsId = Utils.findRequiredViewAsType(source, R.id.et_logistics_id, "field 'etLogisticsId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivShoppingTrolley = null;
    target.llShoppingTrolley = null;
    target.rlTitle = null;
    target.tvCheck = null;
    target.ll = null;
    target.view = null;
    target.etLogisticsId = null;

    // Removing the listeners stops the views from keeping references to the target after
    // unbinding.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
