/*
 * Connects ShopActivity's view fields to the views of an inflated layout and routes five clickable
 * views to methods of the activity. The constructor walks the ids in a fixed order and writes each
 * view into a target field. For clickable views it also installs a debouncing listener that calls
 * the named method, and it keeps the view in a private field of this class. unbind clears every
 * target field and listener, then the target itself, so it works only once per binding.
 */
package com.melnorio.travel.mall.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.FoldTextView;
import com.melnorio.mall.R;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * This field and the four view fields below exist only so unbind can remove the listeners set in
   * the constructor.
   */
  private View llMoreView;

  private View rlLoadingFailedView;

  private View ivBannerView;

  private View tvSightPhoneView;

  /**
   * ll_goto_comment is bound to a method but to no target field, so this is the only reference
   * kept to it.
   */
  private View llGotoCommentView;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Every lookup is required: an id missing from source, or a view of another class, throws and
    // stops the binding of the remaining fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // ll_more is looked up once, cast to LinearLayout for the field, and given a listener that
    // calls onViewClicked on the target.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The loading bar, its text and its layout are plain fields with no listener.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // A click on rl_loading_failed calls onClickedFailed, which differs from the method
    // MallMainActivity binds to the same id.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFailed();
      }
    });
    // iv_banner is both stored as an ImageView and wired to toBanner.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'toBanner'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBanner();
      }
    });
    target.tvSightImgCount = Utils.findRequiredViewAsType(source, R.id.tv_sight_img_count, "field 'tvSightImgCount'", TextView.class);
    target.tvSightName = Utils.findRequiredViewAsType(source, R.id.tv_sight_name, "field 'tvSightName'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.rvSpecialty = Utils.findRequiredViewAsType(source, R.id.rv_specialty, "field 'rvSpecialty'", RecyclerView.class);
    target.llSpecialty = Utils.findRequiredViewAsType(source, R.id.ll_specialty, "field 'llSpecialty'", RelativeLayout.class);
    // Custom widget types are checked the same way: this view must be a FoldTextView, and
    // iv_user_icon below must be a CircleImageView.
    target.tvIntro1 = Utils.findRequiredViewAsType(source, R.id.tv_intro1, "field 'tvIntro1'", FoldTextView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // vLine, and popupGround further down, are bound as plain View, so any view class is accepted
    // for those ids.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // tv_sight_phone is stored as a TextView and its clicks call doCall.
    view = Utils.findRequiredView(source, R.id.tv_sight_phone, "field 'tvSightPhone' and method 'doCall'");
    target.tvSightPhone = Utils.castView(view, R.id.tv_sight_phone, "field 'tvSightPhone'", TextView.class);
    tvSightPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    target.tvSightClock = Utils.findRequiredViewAsType(source, R.id.tv_sight_clock, "field 'tvSightClock'", TextView.class);
    target.llSightClock = Utils.findRequiredViewAsType(source, R.id.ll_sight_clock, "field 'llSightClock'", LinearLayout.class);
    target.tvFeatureGood = Utils.findRequiredViewAsType(source, R.id.tv_feature_good, "field 'tvFeatureGood'", TextView.class);
    target.llFeatureGood = Utils.findRequiredViewAsType(source, R.id.ll_feature_good, "field 'llFeatureGood'", LinearLayout.class);
    target.tvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tvAreas'", TextView.class);
    target.llAreas = Utils.findRequiredViewAsType(source, R.id.ll_areas, "field 'llAreas'", LinearLayout.class);
    target.tvFloorAmount = Utils.findRequiredViewAsType(source, R.id.tv_floorAmount, "field 'tvFloorAmount'", TextView.class);
    target.llFloorAmount = Utils.findRequiredViewAsType(source, R.id.ll_floorAmount, "field 'llFloorAmount'", LinearLayout.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    target.tvCommentAmount = Utils.findRequiredViewAsType(source, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Five separate ImageView fields, ivLevel1 to ivLevel5, are bound one by one rather than as a
    // list.
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level5, "field 'ivLevel5'", ImageView.class);
    target.tvCommentCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_create_date, "field 'tvCommentCreateDate'", TextView.class);
    target.rlUserComment = Utils.findRequiredViewAsType(source, R.id.rl_user_comment, "field 'rlUserComment'", RelativeLayout.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    // tv_comment_isopen must be a CheckBox, even though the field name starts with tv.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    // Only the method is bound for ll_goto_comment, so the description text names no field and
    // nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.ll_goto_comment, "method 'onComment'");
    llGotoCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding the views after unbind; target code that
    // reads them later sees null.
    target.tvTitle = null;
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
    target.rvSpecialty = null;
    target.llSpecialty = null;
    target.tvIntro1 = null;
    target.tvSightLocation = null;
    target.vLine = null;
    target.tvSightPhone = null;
    target.tvSightClock = null;
    target.llSightClock = null;
    target.tvFeatureGood = null;
    target.llFeatureGood = null;
    target.tvAreas = null;
    target.llAreas = null;
    target.tvFloorAmount = null;
    target.llFloorAmount = null;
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
    target.popupGround = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.rvCoupon = null;

    // Listeners are removed through the kept views, since the target fields are already null and
    // ll_goto_comment never had one.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    tvSightPhoneView.setOnClickListener(null);
    tvSightPhoneView = null;
    llGotoCommentView.setOnClickListener(null);
    llGotoCommentView = null;

    // Cleared last; from here on, the check above makes unbind throw.
    this.target = null;
  }
}
