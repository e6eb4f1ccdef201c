/*
 * Connects each annotated field of TrafficActivity to its view in a source hierarchy, and attaches
 * click listeners that call the activity's handler methods. The constructor fills all fields with
 * required lookups, which fail instead of leaving a field null. Views that are also click targets
 * are looked up once, cast into the field and kept in a private field. unbind reverses the work:
 * it nulls the activity's fields, detaches those listeners and clears target, so a second unbind
 * throws.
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

public class TrafficActivity_ViewBinding<T extends TrafficActivity> implements Unbinder {
  /**
   * Cleared last in unbind; a null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these five holds a clicked view, so unbind can remove its listener after the
   * activity's own field is nulled.
   */
  private View moreView;
  private View failedView;
  private View bannerView;
  private View phoneView;
  private View gotoView;

  @UiThread
  public TrafficActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The lookup and the cast are separate steps so the same view object serves both the field and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClickMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps on the menu gives one
    // onClickMore call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // Tapping the failure panel reruns the detail request through onClickedFailed.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onClickedFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    failedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFailed();
      }
    });
    // The banner image opens the gallery through toBanner.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'toBanner'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBanner();
      }
    });
    target.tvSightImgCount = Utils.findRequiredViewAsType(source, R.id.tv_sight_img_count, "field 'tvSightImgCount'", TextView.class);
    target.tvSightName = Utils.findRequiredViewAsType(source, R.id.tv_sight_name, "field 'tvSightName'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", FoldTextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvSightLocation = Utils.findRequiredViewAsType(source, R.id.tv_sight_location, "field 'tvSightLocation'", TextView.class);
    // The divider is only shown or hidden, so it is kept as a plain View without a cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // The phone text view is both bound and clickable; doCall reads its current text.
    view = Utils.findRequiredView(source, R.id.tv_sight_phone, "field 'tvSightPhone' and method 'doCall'");
    target.tvSightPhone = Utils.castView(view, R.id.tv_sight_phone, "field 'tvSightPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCall();
      }
    });
    target.tvSightClock = Utils.findRequiredViewAsType(source, R.id.tv_sight_clock, "field 'tvSightClock'", TextView.class);
    target.llSightClock = Utils.findRequiredViewAsType(source, R.id.ll_sight_clock, "field 'llSightClock'", LinearLayout.class);
    target.tvTraffictype = Utils.findRequiredViewAsType(source, R.id.tv_traffictype, "field 'tvTraffictype'", TextView.class);
    target.llTraffictype = Utils.findRequiredViewAsType(source, R.id.ll_traffictype, "field 'llTraffictype'", LinearLayout.class);
    target.tvOfferService = Utils.findRequiredViewAsType(source, R.id.tv_offerService, "field 'tvOfferService'", TextView.class);
    target.llOfferService = Utils.findRequiredViewAsType(source, R.id.ll_offerService, "field 'llOfferService'", LinearLayout.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    target.llTraffic = Utils.findRequiredViewAsType(source, R.id.ll_traffic, "field 'llTraffic'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.flNearby = Utils.findRequiredViewAsType(source, R.id.fl_nearby, "field 'flNearby'", FrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The go-to row starts navigation through gotoGuide.
    view = Utils.findRequiredView(source, R.id.ll_goto, "field 'llGoto' and method 'gotoGuide'");
    target.llGoto = Utils.castView(view, R.id.ll_goto, "field 'llGoto'", LinearLayout.class);
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGuide();
      }
    });
    // The popup backdrop is bound as a plain View, since the activity only changes its visibility.
    target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the null check and all field clearing work on one reference.
    T target = this.target;
    // The guard makes a second call fail at once instead of acting on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to the view hierarchy.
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
    target.tvTraffictype = null;
    target.llTraffictype = null;
    target.tvOfferService = null;
    target.llOfferService = null;
    target.tvTraffic = null;
    target.llTraffic = null;
    target.tvTips = null;
    target.llTips = null;
    target.flNearby = null;
    target.scroll = null;
    target.llGoto = null;
    target.popupGround = null;

    // Detaching listeners breaks the link from the views back to target before the stored views
    // are released.
    moreView.setOnClickListener(null);
    moreView = null;
    failedView.setOnClickListener(null);
    failedView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    gotoView.setOnClickListener(null);
    gotoView = null;

    // Set only after all cleanup, so the guard above sees a null target only when the work is
    // complete.
    this.target = null;
  }
}
