/*
 * Binds the view tree of a MeFragment into that fragment's view fields and sends clicks on its
 * tappable views to the fragment, then undoes both on request. The constructor looks up each
 * required id in the given source view, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps the view in a private field of this binder and installs a
 * debounced listener that calls back into the target. unbind may run at most once, after the
 * constructor; it clears the target's fields, detaches every listener kept here and drops the
 * target.
 */
package com.melnorio.travel.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;

/**
 * T lets subclasses of MeFragment use this binding too; target stays set from construction until
 * unbind, and a null target is what marks the binding as already cleared.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each View field below keeps a view that got a click listener here, because unbind must remove
   * that listener later; views that only fill target fields are not kept.
   */
  private View rlLoadingFailedView;

  private View ivUserImgView;

  private View tvMemberView;

  private View llUserInfoView;

  private View ivRenzhengView;

  private View ivShareView;

  private View llNologinView;

  private View rlOrderView;

  private View tvMyJourneyView;

  private View tvPointsView;

  private View tvCouponView;

  private View tvCollectView;

  private View tvCommentView;

  private View tvSettingsView;

  /**
   * Holds the tv_common_info view, which is bound only for its click and has no matching field on
   * the target, so this is the only reference unbind has for detaching its listener.
   */
  private View commonInfoView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view found is not of the requested class, Butter Knife throws an IllegalStateException whose
   * message includes the quoted field or method description, so the layout and the target's fields
   * must stay in step.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found instance is cast into the target field,
    // kept in this binder and given its listener.
    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Clickable views are found untyped first and cast afterwards, because the untyped reference
    // is the one stored here and wired to a listener.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'doLoadFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // The debouncing listener drops any debounced click, on this or another view, that arrives
    // before the last accepted one is re-enabled on the main thread, so a fast double tap triggers
    // the retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The retry handler takes no argument, unlike the other click handlers bound here.
        target.doLoadFailed();
      }
    });
    // This image only fills a field and gets no listener; the separate userimg view below is the
    // clickable one and is cast to CircleImageView.
    target.ivMefragmentUserimg1 = Utils.findRequiredViewAsType(source, R.id.iv_mefragment_userimg1, "field 'ivMefragmentUserimg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mefragment_userimg, "field 'ivMefragmentUserimg' and method 'onViewClicked'");
    target.ivMefragmentUserimg = Utils.castView(view, R.id.iv_mefragment_userimg, "field 'ivMefragmentUserimg'", CircleImageView.class);
    ivUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All remaining clicks go to the single onViewClicked, which receives the tapped view so
        // the fragment can tell which one fired, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvMefragmentUser = Utils.findRequiredViewAsType(source, R.id.tv_mefragment_user, "field 'tvMefragmentUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mefragment_member, "field 'tvMefragmentMember' and method 'onViewClicked'");
    target.tvMefragmentMember = Utils.castView(view, R.id.tv_mefragment_member, "field 'tvMefragmentMember'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng' and method 'onViewClicked'");
    target.ivRenzheng = Utils.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    ivRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMefragmentLogin = Utils.findRequiredViewAsType(source, R.id.rl_mefragment_login, "field 'rlMefragmentLogin'", RelativeLayout.class);
    target.tvMefragmentLogin = Utils.findRequiredViewAsType(source, R.id.tv_mefragment_login, "field 'tvMefragmentLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mefragment_nologin, "field 'llMefragmentNologin' and method 'onViewClicked'");
    target.llMefragmentNologin = Utils.castView(view, R.id.ll_mefragment_nologin, "field 'llMefragmentNologin'", LinearLayout.class);
    llNologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_order_hint, "field 'tvOrderHint'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mefargment_myjourney, "field 'tvMefargmentMyjourney' and method 'onViewClicked'");
    target.tvMefargmentMyjourney = Utils.castView(view, R.id.tv_mefargment_myjourney, "field 'tvMefargmentMyjourney'", TextView.class);
    tvMyJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mefargment_points, "field 'tvMefargmentPoints' and method 'onViewClicked'");
    target.tvMefargmentPoints = Utils.castView(view, R.id.tv_mefargment_points, "field 'tvMefargmentPoints'", TextView.class);
    tvPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMefragmentPointsnumber = Utils.findRequiredViewAsType(source, R.id.tv_mefragment_pointsnumber, "field 'tvMefragmentPointsnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mefargment_coupon, "field 'tvMefargmentCoupon' and method 'onViewClicked'");
    target.tvMefargmentCoupon = Utils.castView(view, R.id.tv_mefargment_coupon, "field 'tvMefargmentCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMefragmentCouponnumber = Utils.findRequiredViewAsType(source, R.id.tv_mefragment_couponnumber, "field 'tvMefragmentCouponnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.tv_mefargment_settings, "field 'tvMefargmentSettings' and method 'onViewClicked'");
    target.tvMefargmentSettings = Utils.castView(view, R.id.tv_mefargment_settings, "field 'tvMefargmentSettings'", TextView.class);
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // The description names only the method, since this view is wired for clicks without being
    // assigned to any target field.
    view = Utils.findRequiredView(source, R.id.tv_common_info, "method 'onViewClicked'");
    commonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because the target is checked before anything
   * is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared through it while this.target stays set until
    // the very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the fragment outlive its view tree without holding on to
    // those views.
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivMefragmentUserimg1 = null;
    target.ivMefragmentUserimg = null;
    target.rlHeader = null;
    target.tvMefragmentUser = null;
    target.tvMefragmentMember = null;
    target.llUserInfo = null;
    target.ivRenzheng = null;
    target.ivShare = null;
    target.rlMefragmentLogin = null;
    target.tvMefragmentLogin = null;
    target.llMefragmentNologin = null;
    target.ivOrder = null;
    target.tvOrderHint = null;
    target.tvOrder = null;
    target.rlOrder = null;
    target.tvMefargmentMyjourney = null;
    target.tvMefargmentPoints = null;
    target.tvMefragmentPointsnumber = null;
    target.tvMefargmentCoupon = null;
    target.tvMefragmentCouponnumber = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.tvMefargmentSettings = null;
    target.refresh = null;

    // Each kept view drops its listener, since the listener captures the target and would
    // otherwise keep the fragment reachable from the views; the binder's own reference is then
    // cleared too.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivUserImgView.setOnClickListener(null);
    ivUserImgView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    ivRenzhengView.setOnClickListener(null);
    ivRenzhengView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llNologinView.setOnClickListener(null);
    llNologinView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    tvMyJourneyView.setOnClickListener(null);
    tvMyJourneyView = null;
    tvPointsView.setOnClickListener(null);
    tvPointsView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    commonInfoView.setOnClickListener(null);
    commonInfoView = null;

    // Cleared last, so a second unbind call hits the null check and throws.
    this.target = null;
  }
}
