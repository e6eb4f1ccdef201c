/*
 * Binds the views of a hotel room detail screen to fields of a HotelRoomDetailActivity, then
 * releases them again. The constructor looks up each view by resource id inside a source view,
 * casts it to the field's type, and stores it on the target. It also gives fifteen views a
 * debouncing click listener: thirteen forward the clicked View to onViewClicked and two call
 * onComment(). The binder holds those fifteen views in its own fields so that unbind() can detach
 * their listeners. unbind() must run once, after construction; it clears the target's fields,
 * removes the listeners and drops the target, and a second call throws.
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

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;

/**
 * Because of the type bound, the same binder serves HotelRoomDetailActivity and any subclass of
 * it. Every assignment goes through T, so the fields it writes must be reachable from the base
 * activity type.
 */
public class HotelRoomDetailActivity_ViewBinding<T extends HotelRoomDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). unbind() sets it to null at the end
   * and then uses that null to detect that it has already run.
   */
  protected T target;

  /**
   * Each private View field below keeps one clickable view so that unbind() can call
   * setOnClickListener(null) on it. Two of them, groundView and closeCouponListView, have no
   * matching field on the target, so this binder holds the only reference to them.
   */
  private View loadingFailedView;

  private View imgView;

  private View businessPhoneView;

  private View hotelBookDateView;

  private View popupGroundView;

  private View backView;

  private View bookView;

  private View seeBusinessView;

  private View commentAmountView;

  private View rightView;

  private View cancelView;

  private View commitView;

  private View couponView;

  private View groundView;

  private View closeCouponListView;

  /**
   * Must run on the main thread, because it touches views and installs listeners. Each lookup
   * throws if the id is missing from source or the view has a different class, and the quoted
   * description string goes into that error message. Lookups run top to bottom, so a failure
   * partway leaves the target with only its earlier fields set and this binder without a usable
   * unbind().
   */
  @UiThread
  public HotelRoomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it receives the raw lookup result, is cast
    // into the target field, is saved into the matching binder field, and then gets the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Clickable views are looked up as a plain View first and cast second, instead of with
    // findRequiredViewAsType. The uncast View is still needed for the binder field and the
    // listener, and the description names both the field and the method so a missing id reports
    // what each needed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click it ignores further clicks until a re-enable message posted to the main thread
    // runs. A rapid double tap, even one landing on two different bound views, therefore reaches a
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, which is why unbind() has to
        // detach it later. Every onViewClicked view uses this same call, so the passed View is the
        // only thing that tells the handler which view was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.llSpecialtyPrice = Utils.findRequiredViewAsType(source, R.id.ll_specialty_price, "field 'llSpecialtyPrice'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_phone, "field 'tvBusinessPhone' and method 'onViewClicked'");
    target.tvBusinessPhone = Utils.castView(view, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    businessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The booking-date row is both stored as a LinearLayout field and made clickable. Its listener
    // calls the same onViewClicked as the other rows, passing this row as the argument.
    view = Utils.findRequiredView(source, R.id.ll_hotel_book_date, "field 'llHotelBookDate' and method 'onViewClicked'");
    target.llHotelBookDate = Utils.castView(view, R.id.ll_hotel_book_date, "field 'llHotelBookDate'", LinearLayout.class);
    hotelBookDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRestaurantMeal = Utils.findRequiredViewAsType(source, R.id.ll_restaurant_meal, "field 'llRestaurantMeal'", LinearLayout.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offer_service, "field 'llOfferService'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // popup_ground is stored as a plain View with no cast, so its layout element can be of any
    // View class without failing the binding.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the layout id differ here: the calendar is found by
    // R.id.cv_selectdate_date. Renaming that id in the layout means changing this lookup too, or
    // binding throws.
    target.cvCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvCalendarView'", CommonCalendarView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.rvOfferServiceDetail = Utils.findRequiredViewAsType(source, R.id.rv_offer_service_detail, "field 'rvOfferServiceDetail'", RecyclerView.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    target.rvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail, "field 'rvNoticeDetail'", RecyclerView.class);
    target.wbIntro = Utils.findRequiredViewAsType(source, R.id.wb_intro, "field 'wbIntro'", WebView.class);
    // The back row follows the same find, cast, store and listen sequence. Its click also lands in
    // onViewClicked rather than in a dedicated method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // tv_book goes to onViewClicked as well, so booking, cancelling, committing and the coupon row
    // are all told apart only by the View argument.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    bookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_freight_fee, "field 'tvFreightFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_business, "field 'tvSeeBusiness' and method 'onViewClicked'");
    target.tvSeeBusiness = Utils.castView(view, R.id.tv_see_business, "field 'tvSeeBusiness'", TextView.class);
    seeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The prefix in the field name does not decide the type. The LinearLayout class passed here
    // must match the element in the layout, otherwise the lookup throws a cast error naming
    // rlBusinessInfo.
    target.rlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_business_info, "field 'rlBusinessInfo'", LinearLayout.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
    target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
    target.llCheckOut = Utils.findRequiredViewAsType(source, R.id.ll_check_out, "field 'llCheckOut'", LinearLayout.class);
    target.rlCheckDate = Utils.findRequiredViewAsType(source, R.id.rl_check_date, "field 'rlCheckDate'", RelativeLayout.class);
    target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.rv_meal_detail, "field 'rvMealDetail'", RecyclerView.class);
    target.tvOfferServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_offer_service_tip, "field 'tvOfferServiceTip'", TextView.class);
    target.tvIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_intro_tip, "field 'tvIntroTip'", TextView.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    // The comment-count text and the iv_right image both call onComment() with no argument. Either
    // one opens the same action, and the handler cannot tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    commentAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onComment'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // CircleImageView is an app widget, so the layout must declare that exact class at
    // iv_user_icon for the typed lookup to succeed.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The five level images are bound as separate fields, ivLevel1 to ivLevel5, not as an array.
    // Adding a sixth means adding a lookup here and a matching null assignment in unbind().
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // Despite the tv prefix, this field is typed and looked up as a CheckBox.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // svContent is a support NestedScrollView, so the layout must use that class, not a framework
    // ScrollView, for the cast to pass.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.tvBusinessNameCoupon = Utils.findRequiredViewAsType(source, R.id.tv_business_name_coupon, "field 'tvBusinessNameCoupon'", TextView.class);
    target.llCouponInfoList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info_list, "field 'llCouponInfoList'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // v_ground and iv_close_coupon_list get listeners but are written to no target field. That is
    // why their descriptions mention only the method, and why only this binder can later clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.v_ground, "method 'onViewClicked'");
    groundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_coupon_list, "method 'onViewClicked'");
    closeCouponListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, rather than silently detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields keeps views from being reached through the activity
    // after unbinding. Any code that reads these fields afterwards gets null.
    target.tvTitle = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivImg = null;
    target.tvCommodityName = null;
    target.tvImgCount = null;
    target.llSpecialtyPrice = null;
    target.tvBusinessName = null;
    target.tvBusinessAddress = null;
    target.tvBusinessPhone = null;
    target.tvName = null;
    target.tvDuration = null;
    target.llHotelBookDate = null;
    target.llRestaurantMeal = null;
    target.llOfferService = null;
    target.llNotice = null;
    target.llIntro = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.popupGround = null;
    target.cvCalendarView = null;
    target.rlSelectDate = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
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
    target.rlBusinessInfo = null;
    target.tvCenterName = null;
    target.rlName = null;
    target.tvIntro = null;
    target.tvDetail = null;
    target.ivCheckInArrow = null;
    target.llCheckIn = null;
    target.ivCheckOutArrow = null;
    target.llCheckOut = null;
    target.rlCheckDate = null;
    target.rvMealDetail = null;
    target.tvOfferServiceTip = null;
    target.tvIntroTip = null;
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
    target.tvCancel = null;
    target.tvSelectDate = null;
    target.tvCommit = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.rvCouponList = null;
    target.llCouponList = null;
    target.tvBusinessNameCoupon = null;
    target.llCouponInfoList = null;
    target.rlNoData = null;

    // Each anonymous listener holds the captured target, so a view that outlives unbinding would
    // keep the activity reachable through it. Setting the listener to null breaks that link, and
    // nulling the binder field drops this binder's own reference to the view.
    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    businessPhoneView.setOnClickListener(null);
    businessPhoneView = null;
    hotelBookDateView.setOnClickListener(null);
    hotelBookDateView = null;
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    backView.setOnClickListener(null);
    backView = null;
    bookView.setOnClickListener(null);
    bookView = null;
    seeBusinessView.setOnClickListener(null);
    seeBusinessView = null;
    commentAmountView.setOnClickListener(null);
    commentAmountView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    // These last two views exist only in binder fields, so this is the one place their listeners
    // are removed.
    groundView.setOnClickListener(null);
    groundView = null;
    closeCouponListView.setOnClickListener(null);
    closeCouponListView = null;

    // Runs last, after every listener is detached. Only then does the null-target check at the top
    // of unbind() treat the bindings as cleared.
    this.target = null;
  }
}
