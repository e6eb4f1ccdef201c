/*
 * Binds the views of the shopping specialty detail screen onto fields of the activity passed in,
 * and sends clicks on fifteen of them to that activity's handler methods. The constructor looks up
 * each view by id in the source view, casts it to the field's declared type and assigns it, and it
 * adds a debouncing click listener where a handler is tied to the view. Those clickable views are
 * also kept in this object's private fields, so that unbind can later detach their listeners.
 * Construction must come first, and unbind may run once; a second call throws, because target is
 * cleared at its end.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep one handle and release every binding
 * through a single unbind call; T lets a subclass of the activity reuse the same binding.
 */
public class ShoppingSpecialtyDetailActivity_ViewBinding<T extends ShoppingSpecialtyDetailActivity> implements Unbinder {
  /**
   * Stays set from the constructor until unbind finishes, and unbind uses its null value to detect
   * that bindings were already cleared; it is protected, so a subclass binding can reach it in its
   * own unbind.
   */
  protected T target;

  /**
   * Each of the fifteen private View fields holds the raw view that got a click listener, so
   * unbind can call setOnClickListener(null) on it without going back through the activity's
   * fields.
   */
  private View rlLoadingFailedView;

  private View ivImgView;

  private View tvBusinessPhoneView;

  private View popupGroundView;

  private View ivReduceView;

  private View llBackView;

  private View llMoreView;

  private View tvBookView;

  private View tvSeeBusinessView;

  private View tvCommentAmountView;

  private View ivRightView;

  private View ivCloseInfoView;

  private View ivPlusView;

  private View btnConfirmView;

  private View llConsultView;

  @UiThread
  public ShoppingSpecialtyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener; each such view is first
    // found as a plain View, then cast, then kept in its private field and given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast, and throws IllegalStateException if
    // the id is missing or the view has another type; the quoted description becomes part of that
    // exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Lookups run in source order, so a failure stops the constructor partway. For example, if the
    // layout had no iv_img, tvTitle, loadingLayout and rlLoadingFailed would already be assigned
    // and this listener already set when the exception naming "field 'ivImg' and method
    // 'onViewClicked'" is thrown, and no binding object would be returned to unbind them.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    // castView checks the type of the view that was already found, so the same instance ends up
    // both in the activity's field and in rlLoadingFailedView.
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after an earlier click, and that flag is shared across all such listeners, so two fast taps
    // on different bound views produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because eleven different views share onViewClicked,
        // and the activity has to tell them apart by the view or its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are only assigned to the target and get no private field here, since
    // unbind has no listener to remove from them.
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llSpecialtyPrice = Utils.findRequiredViewAsType(source, R.id.ll_specialty_price, "field 'llSpecialtyPrice'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_phone, "field 'tvBusinessPhone' and method 'onViewClicked'");
    target.tvBusinessPhone = Utils.castView(view, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    tvBusinessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_business_info, "field 'rlBusinessInfo'", LinearLayout.class);
    target.llHotelBookDate = Utils.findRequiredViewAsType(source, R.id.ll_hotel_book_date, "field 'llHotelBookDate'", LinearLayout.class);
    target.llRestaurantMeal = Utils.findRequiredViewAsType(source, R.id.ll_restaurant_meal, "field 'llRestaurantMeal'", LinearLayout.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offer_service, "field 'llOfferService'", LinearLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_intro_tip, "field 'tvIntroTip'", TextView.class);
    // popupGround is declared as a plain View on the target, so the view found here is stored
    // without a castView step.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    popupGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvMealNum = Utils.findRequiredViewAsType(source, R.id.tv_meal_num, "field 'tvMealNum'", TextView.class);
    // ivReduce and ivPlus, bound further down, both route to onViewClicked, so any change to the
    // quantity in etNum depends on how the activity handles each of those two views.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.llSelectContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'llSelectContent'", LinearLayout.class);
    // TagFlowLayout comes from the app's common flowlayout package, and like every other required
    // lookup it throws if the view under this id is not of that type.
    target.tflCommodityType = Utils.findRequiredViewAsType(source, R.id.tfl_commodity_type, "field 'tflCommodityType'", TagFlowLayout.class);
    target.tvCommodityFixation = Utils.findRequiredViewAsType(source, R.id.tv_commodity_fixation, "field 'tvCommodityFixation'", TextView.class);
    // The WebView is only looked up and assigned here; what it loads and how it is configured are
    // left to the activity.
    target.wbIntro = Utils.findRequiredViewAsType(source, R.id.wb_intro, "field 'wbIntro'", WebView.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_freight_fee, "field 'tvFreightFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Unlike the views around it, llMore routes to onMore, which takes no arguments, so the
    // clicked view is not passed on; ivMore above is only bound and gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_business, "field 'tvSeeBusiness' and method 'onViewClicked'");
    target.tvSeeBusiness = Utils.castView(view, R.id.tv_see_business, "field 'tvSeeBusiness'", TextView.class);
    tvSeeBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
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
    target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.rv_meal_detail, "field 'rvMealDetail'", RecyclerView.class);
    target.tvOfferServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_offer_service_tip, "field 'tvOfferServiceTip'", TextView.class);
    target.rvOfferServiceDetail = Utils.findRequiredViewAsType(source, R.id.rv_offer_service_detail, "field 'rvOfferServiceDetail'", RecyclerView.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    target.rvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail, "field 'rvNoticeDetail'", RecyclerView.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    // tvCommentAmount and ivRight both route to onComment, so a tap on either one runs the same
    // handler, and the debounce flag keeps a quick tap on both from running it twice.
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    tvCommentAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // ivRight needs its own private field, separate from tvCommentAmountView, even though it calls
    // the same handler, because unbind has to detach each view's listener one by one.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onComment'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // tvCommentIsopen is cast to CheckBox, so a layout that uses a plain TextView under this id
    // fails at bind time with an IllegalStateException, not later when the field is used.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // svContent is the NestedScrollView for the page's content; like every field bound here it
    // stays non-null only between construction and unbind.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_info, "field 'ivCloseInfo' and method 'onViewClicked'");
    target.ivCloseInfo = Utils.castView(view, R.id.iv_close_info, "field 'ivCloseInfo'", ImageView.class);
    ivCloseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnConfirm is another onViewClicked source, so the activity's handler has to tell it apart
    // from ivReduce, ivPlus and the others by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.ivFidelity = Utils.findRequiredViewAsType(source, R.id.iv_fidelity, "field 'ivFidelity'", ImageView.class);
    target.tvPriceDis = Utils.findRequiredViewAsType(source, R.id.tv_price_dis, "field 'tvPriceDis'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    // llConsult routes to onService, the only view bound to that handler in this class.
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onService'");
    // Cast to RelativeLayout, which must match both the declared type of llConsult on the activity
    // and the actual view in the layout, or binding fails here.
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", RelativeLayout.class);
    llConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    // The last lookup; if it succeeds, every field on the target is set and all fifteen listeners
    // are attached.
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing that follows use one
    // reference, while this.target itself is only cleared at the very end.
    T target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every view field assigned in the constructor is set back to null, so the activity keeps no
    // references to views after unbind; any code in the activity that reads these fields
    // afterwards gets null.
    target.tvTitle = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivImg = null;
    target.tvCommodityName = null;
    target.tvImgCount = null;
    target.tvPriceRange = null;
    target.tvFreight = null;
    target.llSpecialtyPrice = null;
    target.tvBusinessName = null;
    target.tvBusinessAddress = null;
    target.tvBusinessPhone = null;
    target.rlBusinessInfo = null;
    target.llHotelBookDate = null;
    target.llRestaurantMeal = null;
    target.llOfferService = null;
    target.llNotice = null;
    target.llIntro = null;
    target.tvIntroTip = null;
    target.popupGround = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.tvCommodity = null;
    target.tvCommodityType = null;
    target.tvMealNum = null;
    target.ivReduce = null;
    target.etNum = null;
    target.llSelectContent = null;
    target.tflCommodityType = null;
    target.tvCommodityFixation = null;
    target.wbIntro = null;
    target.tvFreightFee = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.tvBook = null;
    target.tvPriceTip = null;
    target.tvSeeBusiness = null;
    target.tvName = null;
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
    target.rvMealDetail = null;
    target.tvOfferServiceTip = null;
    target.rvOfferServiceDetail = null;
    target.tvNoticeDetail = null;
    target.rvNoticeDetail = null;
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
    target.ivCloseInfo = null;
    target.ivPlus = null;
    target.btnConfirm = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.ivFidelity = null;
    target.tvPriceDis = null;
    target.ivMessage = null;
    target.llConsult = null;
    target.llBook = null;

    // Detaching the listeners drops the anonymous objects that captured target, so the views no
    // longer hold a path back to the activity; each saved view is cleared right after its listener
    // is removed.
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvBusinessPhoneView.setOnClickListener(null);
    tvBusinessPhoneView = null;
    popupGroundView.setOnClickListener(null);
    popupGroundView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvSeeBusinessView.setOnClickListener(null);
    tvSeeBusinessView = null;
    tvCommentAmountView.setOnClickListener(null);
    tvCommentAmountView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivCloseInfoView.setOnClickListener(null);
    ivCloseInfoView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llConsultView.setOnClickListener(null);
    llConsultView = null;

    // Cleared last, so a later unbind call hits the check above and throws, and this binding keeps
    // no reference to the activity.
    this.target = null;
  }
}
