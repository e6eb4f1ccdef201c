/*
 * Binds a HotelActivity's view fields to the views of a laid-out tree, wires six click handlers,
 * and undoes all of it on request. The constructor looks up each id under source, casts it to the
 * field's declared type and stores it in the target. For each clickable view it also keeps the raw
 * View in a private field and attaches a debouncing listener that forwards to a target method.
 * unbind clears every target field, detaches those six listeners through the kept references and
 * finally drops target, so it works once per binding and must follow the constructor.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.FoldTextView;

/**
 * Generic over T so that a subclass of HotelActivity, which inherits the same fields and click
 * methods, can be bound by this class too.
 */
public class HotelActivity_ViewBinding<T extends HotelActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. It is set back to null by unbind, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from ll_more. The next four View fields serve the
   * same purpose for their own clickable ids.
   */
  private View moreView;

  private View loadingFailedView;

  private View bannerView;

  private View sightPhoneView;

  private View gotoView;

  /**
   * ll_goto_comment has no matching field in the target, so this reference is the only handle
   * unbind has on it.
   */
  private View gotoCommentView;

  /**
   * Must run on the main thread. Every lookup is required, so an id absent from the layout, or a
   * view of an incompatible class, makes the constructor throw. Fields assigned before the failing
   * line stay set in the target.
   */
  @UiThread
  public HotelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The uncast View is needed both to cast into the target field
    // and to attach, and later remove, the listener.
    View view;
    // The quoted text is used only in the library's error message when the lookup or the cast
    // fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The lookup and the cast are split here so that the uncast View can be kept in moreView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    // With the library's debouncing listener, a click sets a shared flag that is cleared by a post
    // to the main thread. Further clicks arriving in that window are dropped rather than calling
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Same pattern as ll_more: field plus handler, with the raw view kept in loadingFailedView for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedFailed();
      }
    });
    // The banner image is both a bound field and a click target that forwards to toBanner.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'toBanner'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toBanner();
      }
    });
    target.tvSightImgCount = Utils.findRequiredViewAsType(source, R.id.tv_sight_img_count, "field 'tvSightImgCount'", TextView.class);
    target.tvSightName = Utils.findRequiredViewAsType(source, R.id.tv_sight_name, "field 'tvSightName'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // Bound as a plain View because no narrower type is requested; popupGround below is handled
    // the same way.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // The phone text view is both a field and a click target that forwards to doCall.
    view = Utils.findRequiredView(source, R.id.tv_sight_phone, "field 'tvSightPhone' and method 'doCall'");
    target.tvSightPhone = Utils.castView(view, R.id.tv_sight_phone, "field 'tvSightPhone'", TextView.class);
    sightPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doCall();
      }
    });
    target.tvSightClock = Utils.findRequiredViewAsType(source, R.id.tv_sight_clock, "field 'tvSightClock'", TextView.class);
    target.llSightClock = Utils.findRequiredViewAsType(source, R.id.ll_sight_clock, "field 'llSightClock'", LinearLayout.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", LinearLayout.class);
    target.tvRoomAmount = Utils.findRequiredViewAsType(source, R.id.tv_roomAmount, "field 'tvRoomAmount'", TextView.class);
    target.tvBuildDate = Utils.findRequiredViewAsType(source, R.id.tv_buildDate, "field 'tvBuildDate'", TextView.class);
    target.llBuildDate = Utils.findRequiredViewAsType(source, R.id.ll_buildDate, "field 'llBuildDate'", LinearLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    target.llTraffic = Utils.findRequiredViewAsType(source, R.id.ll_traffic, "field 'llTraffic'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
    // ll_goto forwards its clicks to gotoGuide, and the raw view is kept in gotoView.
    view = Utils.findRequiredView(source, R.id.ll_goto, "field 'llGoto' and method 'gotoGuide'");
    target.llGoto = Utils.castView(view, R.id.ll_goto, "field 'llGoto'", LinearLayout.class);
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoGuide();
      }
    });
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.llRoomAmount = Utils.findRequiredViewAsType(source, R.id.ll_roomAmount, "field 'llRoomAmount'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.llMinPrice = Utils.findRequiredViewAsType(source, R.id.ll_min_price, "field 'llMinPrice'", LinearLayout.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
    target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", RelativeLayout.class);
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
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // Method-only binding: the view is looked up just to attach onComment and is never assigned
    // into the target. Its absence still makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.ll_goto_comment, "method 'onComment'");
    gotoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onComment();
      }
    });
  }

  /**
   * Subclasses overriding this must call it. It throws IllegalStateException on any call after a
   * completed unbind, because target is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views, the map view among them, be collected
    // independently of the activity. Any later use of these fields by the activity meets null.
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
    target.tvFood = null;
    target.llFood = null;
    target.tvRoomAmount = null;
    target.tvBuildDate = null;
    target.llBuildDate = null;
    target.tvService = null;
    target.tvTraffic = null;
    target.llTraffic = null;
    target.tvDescription = null;
    target.llDescription = null;
    target.flNearby = null;
    target.llGoto = null;
    target.popupGround = null;
    target.llRoomAmount = null;
    target.llService = null;
    target.tvMinPrice = null;
    target.llMinPrice = null;
    target.rvRooms = null;
    target.llRoom = null;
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

    // Listeners are removed through the kept views rather than through target fields. Those fields
    // are already null at this point, and for ll_goto_comment no field ever existed. Removing the
    // listeners also releases the anonymous classes that capture target.
    moreView.setOnClickListener(null);
    moreView = null;
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    sightPhoneView.setOnClickListener(null);
    sightPhoneView = null;
    gotoView.setOnClickListener(null);
    gotoView = null;
    gotoCommentView.setOnClickListener(null);
    gotoCommentView = null;

    // Cleared last, so the null check at the top only trips once every earlier cleanup step has
    // run.
    this.target = null;
  }
}
