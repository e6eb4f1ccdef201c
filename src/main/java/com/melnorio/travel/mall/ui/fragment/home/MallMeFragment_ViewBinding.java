/*
 * Connects the fragment_mall_me layout to a MallMeFragment. The constructor looks each view up by
 * id, casts it to the field's type and stores it on the fragment; for clickable entries it also
 * attaches a debouncing listener and keeps the View in a private field. The constructor runs once
 * per binding on the UI thread, and unbind() later reverses both kinds of work and nulls target,
 * after which the binding cannot be used again. The private View fields exist only so unbind() can
 * detach the same listeners the constructor attached.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.mall.R;

/**
 * Binds the views of fragment_mall_me into the fragment's fields and routes every clickable entry
 * to target.onViewClicked(View), which tells them apart by id. unbind() undoes all of it.
 */
public class MallMeFragment_ViewBinding<T extends MallMeFragment> implements Unbinder {
  /**
   * The fragment that receives the bound views; it becomes null after unbind(), which is how a
   * second unbind() call is detected.
   */
  protected T target;
  /**
   * The twelve fields from here down hold each clickable view, including tv_coupon, which has no
   * fragment field, so that their listeners can be removed in unbind().
   */
  private View tvOrderView;
  private View rlWaitPayOrderView;
  private View rlWaitPostOrderView;
  private View rlWaitReceiveOrderView;
  private View rlWaitCommentOrderView;
  private View rlRefundOrderView;
  private View tvCouponView;
  private View tvPostAddressView;
  private View tvCollectView;
  private View tvCommentView;
  private View tvMefargmentSettingsView;
  private View flInviteView;

  @UiThread
  public MallMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable entry is first found as a plain View so that one
    // reference can be cast into the fragment field, remembered for unbind(), and given a
    // listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; a view here whose class is not
    // CircleImageView throws instead of being assigned.
    target.ivMefragmentUserimg = Utils.findRequiredViewAsType(source, R.id.iv_mefragment_userimg, "field 'ivMefragmentUserimg'", CircleImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView; the fragment field is assigned only
    // after that check passes.
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view re-enables clicks, then hands the accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not the field, so only
        // removing the listener in unbind() stops clicks from reaching the fragment.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the user name and the order counters get a field but no listener,
    // so unbind() only nulls them.
    target.tvMefragmentUser = Utils.findRequiredViewAsType(source, R.id.tv_mefragment_user, "field 'tvMefragmentUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund_order, "field 'rlRefundOrder' and method 'onViewClicked'");
    target.rlRefundOrder = Utils.castView(view, R.id.rl_refund_order, "field 'rlRefundOrder'", RelativeLayout.class);
    rlRefundOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mefargment_settings, "field 'tvMefargmentSettings' and method 'onViewClicked'");
    target.tvMefargmentSettings = Utils.castView(view, R.id.tv_mefargment_settings, "field 'tvMefargmentSettings'", TextView.class);
    tvMefargmentSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    // The four order-state rows and the refund row all share one handler, so adding a row means
    // adding a block here and also making the fragment recognise the new id.
    view = Utils.findRequiredView(source, R.id.rl_wait_pay_order, "field 'rlWaitPayOrder' and method 'onViewClicked'");
    target.rlWaitPayOrder = Utils.castView(view, R.id.rl_wait_pay_order, "field 'rlWaitPayOrder'", RelativeLayout.class);
    rlWaitPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_post_order, "field 'rlWaitPostOrder' and method 'onViewClicked'");
    target.rlWaitPostOrder = Utils.castView(view, R.id.rl_wait_post_order, "field 'rlWaitPostOrder'", RelativeLayout.class);
    rlWaitPostOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_receive_order, "field 'rlWaitReceiveOrder' and method 'onViewClicked'");
    target.rlWaitReceiveOrder = Utils.castView(view, R.id.rl_wait_receive_order, "field 'rlWaitReceiveOrder'", RelativeLayout.class);
    rlWaitReceiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_comment_order, "field 'rlWaitCommentOrder' and method 'onViewClicked'");
    target.rlWaitCommentOrder = Utils.castView(view, R.id.rl_wait_comment_order, "field 'rlWaitCommentOrder'", RelativeLayout.class);
    rlWaitCommentOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvWaitComment = Utils.findRequiredViewAsType(source, R.id.tv_wait_comment, "field 'tvWaitComment'", TextView.class);
    target.tvWaitCommentOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_comment_order_num, "field 'tvWaitCommentOrderNum'", TextView.class);
    target.tvWaitPost = Utils.findRequiredViewAsType(source, R.id.tv_wait_post, "field 'tvWaitPost'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvWaitPostOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_post_order_num, "field 'tvWaitPostOrderNum'", TextView.class);
    target.tvWaitReceiveOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_order_num, "field 'tvWaitReceiveOrderNum'", TextView.class);
    target.tvWaitReceive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
    target.tvSeeAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_see_all_order, "field 'tvSeeAllOrder'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_address, "field 'tvPostAddress' and method 'onViewClicked'");
    target.tvPostAddress = Utils.castView(view, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    tvPostAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_refund_num, "field 'tvWaitRefundNum'", TextView.class);
    target.tvWaitPayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_order_num, "field 'tvWaitPayOrderNum'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // The invite entry is the FrameLayout, so taps on the frame reach onViewClicked; tvInvite is
    // bound for display only.
    view = Utils.findRequiredView(source, R.id.fl_invite, "field 'flInvite' and method 'onViewClicked'");
    target.flInvite = Utils.castView(view, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    flInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMefragmentUserimg1 = Utils.findRequiredViewAsType(source, R.id.iv_mefragment_userimg_1, "field 'ivMefragmentUserimg1'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.rlMefragmentLogin = Utils.findRequiredViewAsType(source, R.id.rl_mefragment_login, "field 'rlMefragmentLogin'", RelativeLayout.class);
    // tv_coupon is looked up only for its click and has no fragment field; tvCouponView is the
    // only reference to it, which unbind() needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind() it is null, so a second call
    // throws IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment fields first means any fragment code that runs after this point sees
    // null views and must check for them before use.
    target.ivMefragmentUserimg = null;
    target.rlHeader = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.tvMefragmentUser = null;
    target.rlRefundOrder = null;
    target.tvMefargmentSettings = null;
    target.ivOrder = null;
    target.rlOrder = null;
    target.rlWaitPayOrder = null;
    target.rlWaitPostOrder = null;
    target.rlWaitReceiveOrder = null;
    target.rlWaitCommentOrder = null;
    target.tvRefund = null;
    target.tvWaitComment = null;
    target.tvWaitCommentOrderNum = null;
    target.tvWaitPost = null;
    target.textView2 = null;
    target.loadingBar = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.refresh = null;
    target.tvWaitPostOrderNum = null;
    target.tvWaitReceiveOrderNum = null;
    target.tvWaitReceive = null;
    target.tvSeeAllOrder = null;
    target.tvCouponNumber = null;
    target.tvOrder = null;
    target.tvPostAddress = null;
    target.tvWaitRefundNum = null;
    target.tvWaitPayOrderNum = null;
    target.tvWaitPay = null;
    target.tvInvite = null;
    target.flInvite = null;
    target.ivMefragmentUserimg1 = null;
    target.llUserInfo = null;
    target.rlMefragmentLogin = null;

    // Each clickable view has its listener removed before the reference is dropped; otherwise the
    // views would keep the anonymous listeners, and through them the fragment, reachable for as
    // long as the views live.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    rlWaitPayOrderView.setOnClickListener(null);
    rlWaitPayOrderView = null;
    rlWaitPostOrderView.setOnClickListener(null);
    rlWaitPostOrderView = null;
    rlWaitReceiveOrderView.setOnClickListener(null);
    rlWaitReceiveOrderView = null;
    rlWaitCommentOrderView.setOnClickListener(null);
    rlWaitCommentOrderView = null;
    rlRefundOrderView.setOnClickListener(null);
    rlRefundOrderView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvPostAddressView.setOnClickListener(null);
    tvPostAddressView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvMefargmentSettingsView.setOnClickListener(null);
    tvMefargmentSettingsView = null;
    flInviteView.setOnClickListener(null);
    flInviteView = null;

    // Nulled last, so the guard above rejects later unbind() calls only once all the clearing
    // above has finished.
    this.target = null;
  }
}
