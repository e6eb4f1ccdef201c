/*
 * Connects ConsultHistoryActivity's view fields and its onViewClicked handler to the views under a
 * given root. The constructor finds each required view by id and casts it to the field's type. For
 * the back container, the action button and the load-failed panel it also adds a debouncing
 * listener that forwards to target.onViewClicked, and keeps those three views for later. unbind
 * reverses all of this, and a second call throws IllegalStateException.
 */
package com.melnorio.travel.mall.ui.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;

public class ConsultHistoryActivity_ViewBinding<T extends ConsultHistoryActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these references to remove the listeners.
   */
  private View llBackView;

  private View btnConsultView;

  private View rlLoadingFailedView;

  @UiThread
  public ConsultHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need both the raw View for the listener
    // and the cast value for the field.
    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, and the quoted
    // description names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onViewClicked'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", Button.class);
    btnConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCommodityImg = Utils.findRequiredViewAsType(source, R.id.iv_commodity_img, "field 'ivCommodityImg'", CircularImageView.class);
    target.rvConsultHistory = Utils.findRequiredViewAsType(source, R.id.rv_consult_history, "field 'rvConsultHistory'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivShoppingTrolley = null;
    target.llShoppingTrolley = null;
    target.rlTitle = null;
    target.btnConsult = null;
    target.ivCommodityImg = null;
    target.rvConsultHistory = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvCommodityName = null;
    target.tvCommodityType = null;

    // The listeners are removed so these views no longer reach the activity through them once
    // unbind has run.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnConsultView.setOnClickListener(null);
    btnConsultView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;

    // Clearing target last is what arms the guard at the top of unbind.
    this.target = null;
  }
}
