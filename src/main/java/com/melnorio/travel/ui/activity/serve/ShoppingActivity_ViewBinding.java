/*
 * Connects a ShoppingActivity to the views of its inflated layout. The constructor looks up each
 * view in source by resource id, checks it against the widget type of the matching activity field
 * and stores it there. Seven of the views also get a click listener that forwards to a handler
 * method on the activity, and those views are kept in private fields. unbind later nulls the
 * activity fields, removes those listeners and drops the target, so it works only once per
 * binding.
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
 * The type parameter lets any ShoppingActivity subclass be bound, and its fields are written
 * directly through target.
 */
public class ShoppingActivity_ViewBinding<T extends ShoppingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks a binding that has
   * already been unbound.
   */
  protected T target;

  /**
   * This and the six View fields below hold exactly the views that received a click listener, so
   * unbind can detach each listener without looking the views up again.
   */
  private View llMoreView;

  private View rlLoadingFailedView;

  private View ivBannerView;

  private View tvSightPhoneView;

  private View llGotoView;

  /**
   * Together with ivRightView, this gives two separate tap targets that both end in the same
   * onComment handler.
   */
  private View tvCommentAmountView;

  private View ivRightView;

  /**
   * Every lookup is a required one, and the quoted description string names the field and method
   * for the failure message if the id is absent or has the wrong widget type. A layout change that
   * drops or retypes any of these ids therefore breaks construction, not a later click.
   */
  @UiThread
  public ShoppingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed both for the listener and for
    // the private field before the typed cast is stored on the activity.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // The debouncing listener drops a second click that arrives before the first one's event pass
    // has finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Tapping the failed-loading area calls onClickedFailed, which is the retry path the activity
    // exposes for this layout.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFailed();
      }
    });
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
    // tvIntro must be a FoldTextView at this id, not a plain TextView, or the type check fails.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // A tap on the phone field calls doCall on the activity.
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
    target.tvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tvAreas'", TextView.class);
    target.tvFloorAmount = Utils.findRequiredViewAsType(source, R.id.tv_floorAmount, "field 'tvFloorAmount'", TextView.class);
    target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goto, "field 'llGoto' and method 'gotoGuide'");
    target.llGoto = Utils.castView(view, R.id.ll_goto, "field 'llGoto'", LinearLayout.class);
    llGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGuide();
      }
    });
    // Also bound as a plain View, so the layout can use any view type here.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.llFeatureGood = Utils.findRequiredViewAsType(source, R.id.ll_feature_good, "field 'llFeatureGood'", LinearLayout.class);
    target.llFloorAmount = Utils.findRequiredViewAsType(source, R.id.ll_floorAmount, "field 'llFloorAmount'", LinearLayout.class);
    target.llAreas = Utils.findRequiredViewAsType(source, R.id.ll_areas, "field 'llAreas'", LinearLayout.class);
    target.rvSpecialty = Utils.findRequiredViewAsType(source, R.id.rv_specialty, "field 'rvSpecialty'", RecyclerView.class);
    target.llSpecialty = Utils.findRequiredViewAsType(source, R.id.ll_specialty, "field 'llSpecialty'", RelativeLayout.class);
    target.tvCommentTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_comment_total_grade, "field 'tvCommentTotalGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onComment'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    tvCommentAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    // Uses the same onComment handler as tvCommentAmount, so a change to that method affects both
    // taps.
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
    // The type check uses CheckBox, so the widget at this id must be a CheckBox or a subclass of
    // it.
    target.tvCommentIsopen = Utils.findRequiredViewAsType(source, R.id.tv_comment_isopen, "field 'tvCommentIsopen'", CheckBox.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or the fields
   * and listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so the null check and every write below use one reference.
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of hitting null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the view tree. Code in the
    // activity that reads these fields after unbind will see null.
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
    target.tvFeatureGood = null;
    target.tvAreas = null;
    target.tvFloorAmount = null;
    target.flNearby = null;
    target.llGoto = null;
    target.popupGround = null;
    target.llFeatureGood = null;
    target.llFloorAmount = null;
    target.llAreas = null;
    target.rvSpecialty = null;
    target.llSpecialty = null;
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

    // Each anonymous listener captures target, so clearing it removes the view's path back to the
    // activity. The view field is nulled right after because it is not needed again.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    tvSightPhoneView.setOnClickListener(null);
    tvSightPhoneView = null;
    llGotoView.setOnClickListener(null);
    llGotoView = null;
    tvCommentAmountView.setOnClickListener(null);
    tvCommentAmountView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // Cleared last so that the guard above rejects any later unbind call.
    this.target = null;
  }
}
