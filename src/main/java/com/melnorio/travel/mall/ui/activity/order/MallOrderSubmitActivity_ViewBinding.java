/*
 * Binds the order-submission screen by finding the title bar, total and submit controls, receiver
 * details, address row, expandable order list, scroll container and loading and failure layouts
 * inside source, then storing them in the activity's fields. Three of these views, the back
 * control, the submit text and the post-address row, also get debounced click listeners. All three
 * listeners call the activity's onViewClicked(View) with the clicked view, so the activity tells
 * them apart by id. unbind() nulls every field, detaches the three listeners and clears target,
 * and a second call throws.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;

public class MallOrderSubmitActivity_ViewBinding<T extends MallOrderSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here as well as in the activity, so unbind() can still
   * reach them to remove their listeners after the activity fields are nulled.
   */
  private View llBackView;

  private View tvSubmitOrderView;

  private View rlPostAddressView;

  @UiThread
  public MallOrderSubmitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses, so
    // an error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws if it is not.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the shared handler can branch on its id.
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.ivShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    // As with the back control, the debouncing listener drops further taps until the first tap's
    // re-enable step has run, which keeps a double tap from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.ivSelectPostAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_post_address, "field 'ivSelectPostAddress'", ImageView.class);
    target.tvReceiverAddressNull = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address_null, "field 'tvReceiverAddressNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_post_address, "field 'rlPostAddress' and method 'onViewClicked'");
    target.rlPostAddress = Utils.castView(view, R.id.rl_post_address, "field 'rlPostAddress'", RelativeLayout.class);
    rlPostAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.elvOrderList = Utils.findRequiredViewAsType(source, R.id.elv_order_list, "field 'elvOrderList'", MyExpandableListView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    // These ids use camel case in the resources, unlike the snake_case ids above, so renaming them
    // in the layout means changing these references too.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.rlPostAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_post_address_info, "field 'rlPostAddressInfo'", RelativeLayout.class);
    target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works only once: target becomes null at its end, so a repeat call fails here.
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
    target.tvTotalMoney = null;
    target.tvSubmitOrder = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.ivSelectPostAddress = null;
    target.tvReceiverAddressNull = null;
    target.rlPostAddress = null;
    target.elvOrderList = null;
    target.svContent = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.rlPostAddressInfo = null;
    target.tvRealMoneySystemTip = null;

    // Listeners are removed after the fields are nulled; this works because the views are reached
    // through the binder's own copies, not through the activity's fields.
    llBackView.setOnClickListener(null);
    llBackView = null;

    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;

    rlPostAddressView.setOnClickListener(null);
    rlPostAddressView = null;

    this.target = null;
  }
}
