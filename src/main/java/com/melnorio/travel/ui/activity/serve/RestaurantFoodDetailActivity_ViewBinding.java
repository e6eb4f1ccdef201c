/*
 * Looks up each view of the restaurant food detail screen inside a given root view, stores it in a
 * field of the activity, and sets up click handling, then undoes all of that on request. The
 * constructor does the whole binding in one pass. Every lookup is required, so a missing id or a
 * view of the wrong class stops construction with an exception. Eleven views get debounced click
 * listeners that forward to the activity's onViewClicked or onComment, and those views are also
 * kept in private fields so that unbind can detach the listeners later. unbind is meant to run
 * once after binding, and a second call throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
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
 * The type parameter lets a subclass of RestaurantFoodDetailActivity be bound by the same code.
 * Because target is typed as T, the assignments below write straight into the activity's own view
 * fields, so those fields cannot be private to the activity.
 */
public class RestaurantFoodDetailActivity_ViewBinding<T extends RestaurantFoodDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and unbind treats
   * null here as the sign that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds one view that was given a click listener. Some of them have
   * no matching activity field. unbind uses them to remove the listeners even after the activity's
   * own references have been cleared.
   */
  private View rlLoadingFailedView;

  private View ivImgView;

  private View tvBusinessPhoneView;

  private View llBackView;

  private View tvBookView;

  private View tvSeeBusinessView;

  private View tvCommentAmountView;

  private View ivRightView;

  private View llCouponView;

  private View vGroundView;

  private View ivCloseCouponListView;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners. If any id is
   * absent or its view has another class, the constructor throws partway through. The activity
   * fields assigned before that point stay set, and no Unbinder is handed back to release them.
   */
  @UiThread
  public RestaurantFoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. The quoted text is used only to name
    // the field in the error raised when the id is missing or the view has a different class.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Clickable views use a two-step form. The untyped view is fetched once, cast for the activity
    // field, kept in a private field, and then given its listener. The description names both the
    // field and the method, so a lookup failure reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // The debouncing listener ignores a further click until it re-enables itself on the main
    // thread. A fast double tap on this view therefore produces one doClick call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes along the view that was clicked. The activity's single onViewClicked serves nine
        // views and can tell them apart only from the view it receives, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    // The main image follows the same pattern. It is both an activity field and a click source
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get no listener, so they are only looked up, cast and assigned. No
    // private copy is kept, and unbind only clears the activity's reference to them.
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.llSpecialtyPrice = Utils.findRequiredViewAsType(source, R.id.ll_specialty_price, "field 'llSpecialtyPrice'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_phone, "field 'tvBusinessPhone' and method 'onViewClicked'");
    target.tvBusinessPhone = Utils.castView(view, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    tvBusinessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_business_info, "field 'rlBusinessInfo'", LinearLayout.class);
    target.llHotelBookDate = Utils.findRequiredViewAsType(source, R.id.ll_hotel_book_date, "field 'llHotelBookDate'", LinearLayout.class);
    target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.rv_meal_detail, "field 'rvMealDetail'", RecyclerView.class);
    target.llRestaurantMeal = Utils.findRequiredViewAsType(source, R.id.ll_restaurant_meal, "field 'llRestaurantMeal'", LinearLayout.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offer_service, "field 'llOfferService'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_intro_tip, "field 'tvIntroTip'", TextView.class);
    target.tvOfferServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_offer_service_tip, "field 'tvOfferServiceTip'", TextView.class);
    target.rvOfferServiceDetail = Utils.findRequiredViewAsType(source, R.id.rv_offer_service_detail, "field 'rvOfferServiceDetail'", RecyclerView.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    target.rvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail, "field 'rvNoticeDetail'", RecyclerView.class);
    target.wbIntro = Utils.findRequiredViewAsType(source, R.id.wb_intro, "field 'wbIntro'", WebView.class);
    // The back control also goes through the shared onViewClicked rather than a method of its own.
    // Its behaviour therefore depends on how the activity's handler treats this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The book button is another onViewClicked source. Like every view with a listener, its lookup
    // description mentions the handler method.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_freight_fee, "field 'tvFreightFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_business, "field 'tvSeeBusiness' and method 'onViewClicked'");
    target.tvSeeBusiness = Utils.castView(view, R.id.tv_see_business, "field 'tvSeeBusiness'", TextView.class);
    tvSeeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.llCheckOut = Utils.findRequiredViewAsType(source, R.id.ll_check_out, "field 'llCheckOut'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlCheckDate = Utils.findRequiredViewAsType(source, R.id.rl_check_date, "field 'rlCheckDate'", RelativeLayout.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    // The comment count and the right-hand icon below are the only clicks sent to onComment. That
    // call takes no argument, so both views lead to the same action whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    tvCommentAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // No view is passed here, unlike the onViewClicked listeners, so onComment needs no
        // branching on the source.
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onComment'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onComment();
      }
    });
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
    // Bound as a CheckBox. The class passed here, not the field name, is what the type check uses,
    // so the layout must provide a CheckBox or a subclass of it at this id.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The coupon row is another onViewClicked source. The coupon list views bound after it are
    // display-only and get no listener.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.tvBusinessNameCoupon = Utils.findRequiredViewAsType(source, R.id.tv_business_name_coupon, "field 'tvBusinessNameCoupon'", TextView.class);
    target.llCouponInfoList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info_list, "field 'llCouponInfoList'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // This view and the close icon below are looked up only to receive clicks. No activity field
    // is assigned, so the private field is the only reference this binding keeps, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.v_ground, "method 'onViewClicked'");
    vGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup in the constructor. A failure here leaves every earlier activity field and
    // listener already in place.
    view = Utils.findRequiredView(source, R.id.iv_close_coupon_list, "method 'onViewClicked'");
    ivCloseCouponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the method works on one reference throughout, even though
    // this.target is cleared at the very end.
    T target = this.target;
    // Guard against a repeat call. After a full unbind, this.target is null, so a second call
    // throws IllegalStateException here instead of failing later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity view field the constructor assigned, in the same order. Any code in
    // the activity that reads these fields after unbinding gets null and must check for it.
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivImg = null;
    target.tvCommodityName = null;
    target.tvImgCount = null;
    target.llSpecialtyPrice = null;
    target.tvBusinessName = null;
    target.tvBusinessAddress = null;
    target.tvBusinessPhone = null;
    target.rlBusinessInfo = null;
    target.llHotelBookDate = null;
    target.rvMealDetail = null;
    target.llRestaurantMeal = null;
    target.llOfferService = null;
    target.llNotice = null;
    target.llIntro = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvIntroTip = null;
    target.tvOfferServiceTip = null;
    target.rvOfferServiceDetail = null;
    target.tvNoticeDetail = null;
    target.rvNoticeDetail = null;
    target.wbIntro = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.tvBook = null;
    target.tvPriceTip = null;
    target.tvPriceRange = null;
    target.tvFreight = null;
    target.tvFreightFee = null;
    target.tvSeeBusiness = null;
    target.tvCenterName = null;
    target.rlName = null;
    target.tvIntro = null;
    target.tvDetail = null;
    target.tvCheckInDate = null;
    target.ivCheckInArrow = null;
    target.llCheckIn = null;
    target.tvCheckOutDate = null;
    target.ivCheckOutArrow = null;
    target.llCheckOut = null;
    target.tvDuration = null;
    target.rlCheckDate = null;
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
    target.svContent = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.rvCouponList = null;
    target.llCouponList = null;
    target.tvBusinessNameCoupon = null;
    target.llCouponInfoList = null;
    target.rlNoData = null;

    // The listeners must be removed because each anonymous listener captures target. If one stayed
    // attached, any view that outlives the activity would keep the whole activity reachable. Each
    // stored view is then dropped so this object holds no views either.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvBusinessPhoneView.setOnClickListener(null);
    tvBusinessPhoneView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvSeeBusinessView.setOnClickListener(null);
    tvSeeBusinessView = null;
    tvCommentAmountView.setOnClickListener(null);
    tvCommentAmountView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    // The two views that have no activity field can only be reached through these private fields,
    // so this is the sole place their listeners are removed.
    vGroundView.setOnClickListener(null);
    vGroundView = null;
    ivCloseCouponListView.setOnClickListener(null);
    ivCloseCouponListView = null;

    // Cleared last so that the null check at the top only blocks later calls once every reference
    // and listener above has been released.
    this.target = null;
  }
}
