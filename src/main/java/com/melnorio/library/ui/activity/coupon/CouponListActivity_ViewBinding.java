/*
 * Binds CouponListActivity's nineteen view fields by looking up each view by id in a source view.
 * Each is cast to its field's type, except the three underline views, which stay plain View. Only
 * the back area gets a listener, a debouncing one that calls the activity's no-argument
 * onViewClicked. That view is kept in backView so unbind can detach the listener. unbind nulls
 * every field and the listener and throws if called again.
 */
package com.melnorio.library.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;

public class CouponListActivity_ViewBinding<T extends CouponListActivity> implements Unbinder {
  protected T target;

  /**
   * The only clickable view bound here, kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public CouponListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View so the listener can be set, then cast to LinearLayout for the field; a
    // missing view or wrong type fails with the quoted field description.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    // Debounced, so a rapid double tap calls finish through onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rbUnused = Utils.findRequiredViewAsType(source, R.id.rb_unused, "field 'rbUnused'", RadioButton.class);
    target.rbUsed = Utils.findRequiredViewAsType(source, R.id.rb_used, "field 'rbUsed'", RadioButton.class);
    target.rbExpired = Utils.findRequiredViewAsType(source, R.id.rb_expired, "field 'rbExpired'", RadioButton.class);
    // The radio group is only looked up here; its change listener is attached by the activity in
    // initViews.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // The underline views are bound as plain View without a cast, matching their field type.
    target.viewUnused = Utils.findRequiredView(source, R.id.view_unused, "field 'viewUnused'");
    target.viewUsed = Utils.findRequiredView(source, R.id.view_used, "field 'viewUsed'");
    target.viewExpired = Utils.findRequiredView(source, R.id.view_expired, "field 'viewExpired'");
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivShoppingTrolley = null;
    target.ivShare = null;
    target.llShoppingTrolley = null;
    target.rlTitle = null;
    target.rbUnused = null;
    target.rbUsed = null;
    target.rbExpired = null;
    target.rgType = null;
    target.viewUnused = null;
    target.viewUsed = null;
    target.viewExpired = null;
    target.llLine = null;
    target.frameContent = null;

    // Detaching the listener drops the view's reference to it, and through it to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
