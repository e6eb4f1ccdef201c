/*
 * Connects AmusementActivity's view fields and click methods to the inflated layout. The
 * constructor looks up each view by id in the source view and assigns it to the target's field.
 * For five views it also installs a debounced click listener that forwards to the matching target
 * method, and it keeps those views. unbind reverses all of this: it nulls every field, detaches
 * the five listeners, and clears the target, so a second call throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.melnorio.travel.widget.FoldTextView;

/**
 * The type parameter accepts AmusementActivity or any subclass, so the same binding fills the
 * fields a subclass inherits.
 */
public class AmusementActivity_ViewBinding<T extends AmusementActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null at the end, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Views that received click listeners are kept in these fields so unbind can remove the
   * listeners after the target's fields are cleared.
   */
  private View viewLlMore;

  private View viewRlLoadingFailed;

  private View viewIvBanner;

  private View viewTvSightPhone;

  private View viewLlGoto;

  /**
   * Must run on the UI thread. A lookup fails when an id is absent from source or the view has
   * another type, and the description string names the field in that error.
   */
  @UiThread
  public AmusementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click handler.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Found untyped first, so the same instance can be cast into the field and also kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClickMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewLlMore = view;
    // Debounced, so a quick second tap does not call onClickMore again before the first click has
    // been handled.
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
    // The retry panel's click goes to onClickedFailed, which reloads the detail.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedFailed();
      }
    });
    // The banner click opens the image list through toBanner.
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
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // No cast is needed because vLine is declared as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // The phone text view gets both its field and a click that calls doCall.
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
    target.tvFeaturep = Utils.findRequiredViewAsType(source, R.id.tv_featurep, "field 'tvFeaturep'", TextView.class);
    target.llFeature = Utils.findRequiredViewAsType(source, R.id.ll_feature, "field 'llFeature'", LinearLayout.class);
    target.tvAmusement = Utils.findRequiredViewAsType(source, R.id.tv_amusement, "field 'tvAmusement'", TextView.class);
    target.llAmusement = Utils.findRequiredViewAsType(source, R.id.ll_amusement, "field 'llAmusement'", LinearLayout.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", TextView.class);
    target.llFlow = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'llFlow'", LinearLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.tvPalytime = Utils.findRequiredViewAsType(source, R.id.tv_palytime, "field 'tvPalytime'", TextView.class);
    target.llPalytime = Utils.findRequiredViewAsType(source, R.id.ll_palytime, "field 'llPalytime'", LinearLayout.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    target.llTraffic = Utils.findRequiredViewAsType(source, R.id.ll_traffic, "field 'llTraffic'", LinearLayout.class);
    target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The navigation row's click goes to gotoGuide.
    view = Utils.findRequiredView(source, R.id.ll_goto, "field 'llGoto' and method 'gotoGuide'");
    target.llGoto = Utils.castView(view, R.id.ll_goto, "field 'llGoto'", LinearLayout.class);
    viewLlGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoGuide();
      }
    });
    // popupGround is also a plain View, so it is assigned without a type check.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
    target.activityAmusement = Utils.findRequiredViewAsType(source, R.id.activity_amusement, "field 'activityAmusement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvFeaturep = null;
    target.llFeature = null;
    target.tvAmusement = null;
    target.llAmusement = null;
    target.tvFlow = null;
    target.llFlow = null;
    target.tvPerson = null;
    target.llPerson = null;
    target.tvPalytime = null;
    target.llPalytime = null;
    target.tvTraffic = null;
    target.llTraffic = null;
    target.flNearby = null;
    target.scroll = null;
    target.llGoto = null;
    target.popupGround = null;
    target.activityAmusement = null;

    // Removing each listener breaks the link from the view back to the target through the
    // reference that the anonymous listener captured.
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

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
