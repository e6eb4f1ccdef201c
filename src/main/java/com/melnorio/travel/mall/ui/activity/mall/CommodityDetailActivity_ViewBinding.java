/*
 * Binds the views of a commodity detail screen to fields of a CommodityDetailActivity and sends
 * their clicks to that activity's handlers. The constructor looks up each view by resource id
 * under a source view, casts it to the type the field expects and stores it on the target. Views
 * that handle clicks also get a DebouncingOnClickListener and are kept in private fields of this
 * binder. unbind() is meant to run once after construction: it nulls the target's view fields,
 * removes every listener this binder attached, and forgets the target, so a second call throws.
 */
package com.melnorio.travel.mall.ui.activity.mall;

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

import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;

/**
 * The type parameter lets any subclass of CommodityDetailActivity be bound with the same code.
 * Whether target is null is the only record of whether unbind() has already run.
 */
public class CommodityDetailActivity_ViewBinding<T extends CommodityDetailActivity> implements Unbinder {
  /**
   * Protected so that a subclass binder can reach the same activity. It is set first in the
   * constructor and cleared last in unbind().
   */
  protected T target;

  /**
   * Each viewXxx field holds a view that received a click listener. unbind() needs it to detach
   * that listener after the target's own field has already been nulled.
   */
  private View viewLlBack;

  private View viewIvShoppingTrolley;

  private View viewRlShop;

  private View viewRlCollection;

  private View viewLlConsult;

  private View viewTvAddToShoppingTrolley;

  private View viewTvBook;

  private View viewIvImg;

  private View viewTvSeeBusiness;

  private View viewTvBusinessPhone;

  private View viewTvCommentAmount;

  private View viewIvRight;

  private View viewPopupGround;

  private View viewIvCloseInfo;

  private View viewIvReduce;

  private View viewIvPlus;

  private View viewBtnConfirm;

  private View viewRlLoadingFailed;

  private View viewIvShare;

  private View viewLlCoupon;

  private View viewLlInvite;

  /**
   * This field and the next two are the only references to their views, because the target has no
   * field for v_ground, iv_close_coupon_list or iv_goto_see; only their clicks are bound.
   */
  private View viewVGround;

  private View viewIvCloseCouponList;

  private View viewIvGotoSee;

  /**
   * Runs every lookup in one pass over the source view. ButterKnife's required lookups throw an
   * exception whose message includes the quoted description (for example "field 'tvTitle'") if an
   * id is missing or the view has the wrong type, so the layout must contain every id used below.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Such a view is needed three times: for the
    // cast field, for the binder field and for the listener.
    View view;
    // Lookup and cast in one call, used for views that have no click handler, so the binder keeps
    // no reference of its own to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, because a missing ll_back breaks the
    // field binding and the click binding together.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the view that was already found against the field's type instead of looking
    // it up a second time.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-loop pass. A second tap on any bound view before that pass is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click except iv_share goes to the same onViewClicked, which gets the clicked view
        // and must tell the sources apart from it.
        target.onViewClicked(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    // Same pattern as ll_back: look up, cast to ImageView, keep a reference for unbind(), attach a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley' and method 'onViewClicked'");
    target.ivShoppingTrolley = Utils.castView(view, R.id.iv_shopping_trolley, "field 'ivShoppingTrolley'", ImageView.class);
    viewIvShoppingTrolley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShoppingTrolley = Utils.findRequiredViewAsType(source, R.id.ll_shopping_trolley, "field 'llShoppingTrolley'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onViewClicked'");
    // Although the field is named ll, the cast is to RelativeLayout, so ll_consult must be a
    // RelativeLayout (or a subclass) in the layout, or binding fails.
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", RelativeLayout.class);
    viewLlConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_shopping_trolley, "field 'tvAddToShoppingTrolley' and method 'onViewClicked'");
    target.tvAddToShoppingTrolley = Utils.castView(view, R.id.tv_add_to_shopping_trolley, "field 'tvAddToShoppingTrolley'", TextView.class);
    viewTvAddToShoppingTrolley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    viewTvBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.ivFidelity = Utils.findRequiredViewAsType(source, R.id.iv_fidelity, "field 'ivFidelity'", ImageView.class);
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.tvPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.tvPriceDis = Utils.findRequiredViewAsType(source, R.id.tv_price_dis, "field 'tvPriceDis'", TextView.class);
    target.llSpecialtyPrice = Utils.findRequiredViewAsType(source, R.id.ll_specialty_price, "field 'llSpecialtyPrice'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_business, "field 'tvSeeBusiness' and method 'onViewClicked'");
    target.tvSeeBusiness = Utils.castView(view, R.id.tv_see_business, "field 'tvSeeBusiness'", TextView.class);
    viewTvSeeBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_phone, "field 'tvBusinessPhone' and method 'onViewClicked'");
    target.tvBusinessPhone = Utils.castView(view, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    viewTvBusinessPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast here is the reverse: rl_business_info must be a LinearLayout despite its rl prefix.
    target.rlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_business_info, "field 'rlBusinessInfo'", LinearLayout.class);
    // Several RecyclerViews are bound here and below (meal detail, offer service, notice, images,
    // coupon list); this code only looks them up, and their adapters are not set here.
    target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.rv_meal_detail, "field 'rvMealDetail'", RecyclerView.class);
    target.llRestaurantMeal = Utils.findRequiredViewAsType(source, R.id.ll_restaurant_meal, "field 'llRestaurantMeal'", LinearLayout.class);
    target.tvOfferServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_offer_service_tip, "field 'tvOfferServiceTip'", TextView.class);
    target.rvOfferServiceDetail = Utils.findRequiredViewAsType(source, R.id.rv_offer_service_detail, "field 'rvOfferServiceDetail'", RecyclerView.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offer_service, "field 'llOfferService'", LinearLayout.class);
    target.tvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    target.rvNoticeDetail = Utils.findRequiredViewAsType(source, R.id.rv_notice_detail, "field 'rvNoticeDetail'", RecyclerView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_intro_tip, "field 'tvIntroTip'", TextView.class);
    // wb_intro has to be a WebView; it is bound like any other view and not configured here.
    target.wbIntro = Utils.findRequiredViewAsType(source, R.id.wb_intro, "field 'wbIntro'", WebView.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onViewClicked'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    viewTvCommentAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CircleImageView comes from com.melnorio.travel.widget, while ivPic below uses
    // CircularImageView from com.melnorio.library.widget. The two casts target different classes
    // and are not interchangeable.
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
    // tvCommentIsopen is bound as a CheckBox, so tv_comment_isopen must be a CheckBox (or a
    // subclass) despite the tv prefix.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    // popup_ground is the one clickable view assigned without castView. The target field accepts a
    // plain View, so any widget type under that id binds.
    view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
    target.popupGround = view;
    viewPopupGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircularImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_info, "field 'ivCloseInfo' and method 'onViewClicked'");
    target.ivCloseInfo = Utils.castView(view, R.id.iv_close_info, "field 'ivCloseInfo'", ImageView.class);
    viewIvCloseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvCommodityFixation = Utils.findRequiredViewAsType(source, R.id.tv_commodity_fixation, "field 'tvCommodityFixation'", TextView.class);
    // tfl_commodity_type must be the TagFlowLayout from com.melnorio.common.flowlayout.
    target.tflCommodityType = Utils.findRequiredViewAsType(source, R.id.tfl_commodity_type, "field 'tflCommodityType'", TagFlowLayout.class);
    target.tvMealNum = Utils.findRequiredViewAsType(source, R.id.tv_meal_num, "field 'tvMealNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    viewIvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_num is bound between iv_reduce and iv_plus. Both buttons send their clicks to
    // onViewClicked, and no text-change listener is attached to the EditText here.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_confirm is cast to Button; its click also goes through the shared debounce.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'llSelectContent'", LinearLayout.class);
    target.rlSelectContent = Utils.findRequiredViewAsType(source, R.id.rl_select_content, "field 'rlSelectContent'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // rl_loading_failed is clickable as a whole RelativeLayout; its click reaches onViewClicked
    // like the others.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvNoCommodity = Utils.findRequiredViewAsType(source, R.id.tv_no_commodity, "field 'tvNoCommodity'", TextView.class);
    // iv_share is the one view whose click goes to onMore() instead of onViewClicked, and onMore()
    // receives no view argument.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onMore'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.tvBusinessNameCoupon = Utils.findRequiredViewAsType(source, R.id.tv_business_name_coupon, "field 'tvBusinessNameCoupon'", TextView.class);
    target.llCouponInfoList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info_list, "field 'llCouponInfoList'", LinearLayout.class);
    target.tvSellingPoint = Utils.findRequiredViewAsType(source, R.id.tv_selling_point, "field 'tvSellingPoint'", TextView.class);
    target.tvSellOutNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_out_num, "field 'tvSellOutNum'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description omits any field because the target has no v_ground field; the view is kept
    // only in viewVGround so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.v_ground, "method 'onViewClicked'");
    viewVGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like v_ground, iv_close_coupon_list is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_close_coupon_list, "method 'onViewClicked'");
    viewIvCloseCouponList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup; iv_goto_see is also click-only and stored only in viewIvGotoSee.
    view = Utils.findRequiredView(source, R.id.iv_goto_see, "method 'onViewClicked'");
    viewIvGotoSee = view;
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
    // Reads the field into a local so the check and all the nulling below use one reference.
    T target = this.target;
    // A second unbind(), or one after this binder has been cleared, fails here before anything
    // else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field set in the constructor, so the activity no longer refers to the
    // views. Any later use of these fields sees null.
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.ivShoppingTrolley = null;
    target.llShoppingTrolley = null;
    target.rlTitle = null;
    target.rlShop = null;
    target.rlCollection = null;
    target.ivMessage = null;
    target.llConsult = null;
    target.tvAddToShoppingTrolley = null;
    target.tvBook = null;
    target.llBook = null;
    target.ivImg = null;
    target.tvCommodityName = null;
    target.ivFidelity = null;
    target.tvImgCount = null;
    target.tvPriceRange = null;
    target.tvPriceTip = null;
    target.tvPriceDis = null;
    target.llSpecialtyPrice = null;
    target.tvBusinessName = null;
    target.tvSeeBusiness = null;
    target.tvBusinessAddress = null;
    target.tvBusinessPhone = null;
    target.rlBusinessInfo = null;
    target.rvMealDetail = null;
    target.llRestaurantMeal = null;
    target.tvOfferServiceTip = null;
    target.rvOfferServiceDetail = null;
    target.llOfferService = null;
    target.tvNoticeDetail = null;
    target.rvNoticeDetail = null;
    target.llNotice = null;
    target.tvIntroTip = null;
    target.wbIntro = null;
    target.llIntro = null;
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
    // popupGround is nulled like the cast fields even though it was stored as a plain View.
    target.popupGround = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.tvCommodity = null;
    target.ivCloseInfo = null;
    target.tvCommodityType = null;
    target.tvCommodityFixation = null;
    target.tflCommodityType = null;
    target.tvMealNum = null;
    target.ivReduce = null;
    target.etNum = null;
    target.ivPlus = null;
    target.btnConfirm = null;
    target.llSelectContent = null;
    target.rlSelectContent = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivCollection = null;
    target.tvNoCommodity = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.rvCouponList = null;
    target.llCouponList = null;
    target.tvBusinessNameCoupon = null;
    target.llCouponInfoList = null;
    target.tvSellingPoint = null;
    target.tvSellOutNum = null;
    target.tvInvite = null;
    target.llInvite = null;

    // Listeners are removed through the binder's own view references, not the target's, because
    // the target fields were nulled above and three clickable views never had a target field.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvShoppingTrolley.setOnClickListener(null);
    viewIvShoppingTrolley = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewLlConsult.setOnClickListener(null);
    viewLlConsult = null;
    viewTvAddToShoppingTrolley.setOnClickListener(null);
    viewTvAddToShoppingTrolley = null;
    viewTvBook.setOnClickListener(null);
    viewTvBook = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvSeeBusiness.setOnClickListener(null);
    viewTvSeeBusiness = null;
    viewTvBusinessPhone.setOnClickListener(null);
    viewTvBusinessPhone = null;
    viewTvCommentAmount.setOnClickListener(null);
    viewTvCommentAmount = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewPopupGround.setOnClickListener(null);
    viewPopupGround = null;
    viewIvCloseInfo.setOnClickListener(null);
    viewIvCloseInfo = null;
    viewIvReduce.setOnClickListener(null);
    viewIvReduce = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    // Removing this listener also drops the anonymous class that calls onMore().
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    // The last three click-only views are detached here; this is the only place they are released.
    viewVGround.setOnClickListener(null);
    viewVGround = null;
    viewIvCloseCouponList.setOnClickListener(null);
    viewIvCloseCouponList = null;
    viewIvGotoSee.setOnClickListener(null);
    viewIvGotoSee = null;

    // Cleared last, so the state check at the top of unbind() sees null on any further call.
    this.target = null;
  }
}
