/*
 * Binds a screen's views into fields of a FoodActivity and routes six views' clicks to its
 * methods, using Butter Knife's helper calls. The constructor finds each view by resource id under
 * the given root view, casts it to the field's widget type and stores it on the target. Six views
 * also get a debounced click listener that calls a no-argument method on the target, and each is
 * kept in a private field here. Calling unbind later clears the target's fields and those six
 * listeners. It must run at most once per instance, because the second call throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.FoldTextView;

/**
 * The type parameter lets this binder fill any subclass of FoodActivity, and the fields it writes
 * must not be private on that class for the assignments to compile.
 */
public class FoodActivity_ViewBinding<T extends FoodActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, where it is set to null and so also marks that the
   * bindings were cleared.
   */
  protected T target;

  /**
   * These six fields keep the views that were given click listeners, so unbind can detach those
   * listeners without looking the views up again; the comment-entry view is reachable only through
   * its field here.
   */
  private View viewLlMore;

  private View viewRlLoadingFailed;

  private View viewIvBanner;

  private View viewTvSightPhone;

  private View viewLlGotoComment;

  private View viewLlGoto;

  /**
   * Must run on the UI thread, and every id must be present under source; a missing view or one of
   * the wrong class fails here with a message that names the field or method, instead of failing
   * later with a null value.
   */
  @UiThread
  public FoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so the exact
    // instance that was cast and stored is the one that gets the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The view is fetched uncast first because the same instance serves two purposes, and the
    // description names both the field and the click method so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClickMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind removes the listener; the debouncing base class filters repeated
    // clicks and forwards each accepted one to onClickMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Same pattern as above; a tap on the failure panel is passed on to onClickedFailed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFailed();
      }
    });
    // A tap on the banner image is forwarded to toBanner.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'toBanner'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    viewIvBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBanner();
      }
    });
    target.tvSightImgCount = Utils.findRequiredViewAsType(source, R.id.tv_sight_img_count, "field 'tvSightImgCount'", TextView.class);
    target.tvSightName = Utils.findRequiredViewAsType(source, R.id.tv_sight_name, "field 'tvSightName'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    // The field's declared type is the app's own FoldTextView, so the layout must use that exact
    // widget or the cast fails.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // Stored as a plain View with no cast, so any widget class in the layout is accepted for this
    // id.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // A tap on the phone text is forwarded to doCall.
    view = Utils.findRequiredView(source, R.id.tv_sight_phone, "field 'tvSightPhone' and method 'doCall'");
    target.tvSightPhone = Utils.castView(view, R.id.tv_sight_phone, "field 'tvSightPhone'", TextView.class);
    viewTvSightPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    target.tvSightClock = Utils.findRequiredViewAsType(source, R.id.tv_sight_clock, "field 'tvSightClock'", TextView.class);
    target.llSightClock = Utils.findRequiredViewAsType(source, R.id.ll_sight_clock, "field 'llSightClock'", LinearLayout.class);
    target.tvRecommendMenu = Utils.findRequiredViewAsType(source, R.id.tv_recommendMenu, "field 'tvRecommendMenu'", TextView.class);
    target.llRecommendMenu = Utils.findRequiredViewAsType(source, R.id.ll_recommendMenu, "field 'llRecommendMenu'", LinearLayout.class);
    target.tvOfferService = Utils.findRequiredViewAsType(source, R.id.tv_offerService, "field 'tvOfferService'", TextView.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offerService, "field 'llOfferService'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // A tap on this layout is forwarded to gotoGuide.
    view = Utils.findRequiredView(source, R.id.ll_goto, "field 'llGoto' and method 'gotoGuide'");
    target.llGoto = Utils.castView(view, R.id.ll_goto, "field 'llGoto'", LinearLayout.class);
    viewLlGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGuide();
      }
    });
    // Like vLine, this is bound as an untyped View.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerView.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", RelativeLayout.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    target.tvCommentAmount = Utils.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // Bound as a CheckBox even though the id is named like a text view, so the layout element must
    // be a CheckBox.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // No activity field receives this view and the description names only the method, so the view
    // is kept only in viewLlGotoComment, and its taps call onComment.
    view = Utils.findRequiredView(source, R.id.ll_goto_comment, "method 'onComment'");
    viewLlGotoComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
  }

  /**
   * The CallSuper annotation requires any override to call this method, so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so the call fails fast here before it can touch
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set. Activity code that reads one of these fields after
    // unbind will get null.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivBanner = null;
    target.tvSightImgCount = null;
    target.tvSightName = null;
    target.tvFeature = null;
    target.tvIntro = null;
    target.map = null;
    target.tvSightLocation = null;
    target.vLine = null;
    target.tvSightPhone = null;
    target.tvSightClock = null;
    target.llSightClock = null;
    target.tvRecommendMenu = null;
    target.llRecommendMenu = null;
    target.tvOfferService = null;
    target.llOfferService = null;
    target.tvDescription = null;
    target.llDescription = null;
    target.flNearby = null;
    target.scroll = null;
    target.llGoto = null;
    target.popupGround = null;
    target.rvFood = null;
    target.llFood = null;
    target.tvCommentTotalGrade = null;
    target.tvCommentAmount = null;
    target.ivRight = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivLevel1 = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevel4 = null;
    target.ivLevel5 = null;
    target.tvCommentCreateDate = null;
    target.rlUserComment = null;
    target.tvCommentText = null;
    target.tvCommentIsopen = null;
    target.rvImg = null;
    target.llComment = null;
    target.rvCoupon = null;
    target.tvNoData = null;
    target.rlNoData = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. Each field is nulled only after its listener has been detached.
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewIvBanner.setOnClickListener(null);
    viewIvBanner = null;
    viewTvSightPhone.setOnClickListener(null);
    viewTvSightPhone = null;
    viewLlGoto.setOnClickListener(null);
    viewLlGoto = null;
    viewLlGotoComment.setOnClickListener(null);
    viewLlGotoComment = null;

    // Done last, so a second unbind hits the guard above and never runs a partial teardown.
    this.target = null;
  }
}
