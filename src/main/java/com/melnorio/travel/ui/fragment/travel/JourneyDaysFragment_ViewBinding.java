/*
 * Connects the journey-days fragment to its inflated layout: the constructor looks up each
 * required view by id, assigns it to the fragment's fields, and attaches click handlers. Three
 * views (ll_left, tv_left_day, iv_left) all call selectLeft, and three others (ll_right,
 * tv_day_right, iv_right) all call selectRight, so a tap anywhere on either side does the same
 * thing. btn_to_map calls toMap. unbind reverses the constructor: it clears the fragment fields
 * and the click listeners, then drops the target. It can run only once.
 */
package com.melnorio.travel.ui.fragment.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.common.flowlayout.SimpleFlowLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.FoldTextView;

public class JourneyDaysFragment_ViewBinding<T extends JourneyDaysFragment> implements Unbinder {
  /**
   * Fragment these bindings write into. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept in their own fields, apart from the target's fields, so that unbind
   * can remove their listeners after the target's references are gone.
   */
  private View llLeftView;

  private View llRightView;

  private View btnToMapView;

  private View tvLeftDayView;

  private View tvDayRightView;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public JourneyDaysFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'selectLeft'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener drops rapid repeat taps, so selectLeft is not fired twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'selectRight'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRight();
      }
    });
    // Views that only need a field and no click handler are fetched and cast in one call.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", FoldTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_map, "field 'btnToMap' and method 'toMap'");
    target.btnToMap = Utils.castView(view, R.id.btn_to_map, "field 'btnToMap'", Button.class);
    btnToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMap();
      }
    });
    // Second of the three views wired to selectLeft; any change to left-side behaviour belongs in
    // selectLeft, not here.
    view = Utils.findRequiredView(source, R.id.tv_left_day, "field 'tvLeftDay' and method 'selectLeft'");
    target.tvLeftDay = Utils.castView(view, R.id.tv_left_day, "field 'tvLeftDay'", TextView.class);
    tvLeftDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_right, "field 'tvDayRight' and method 'selectRight'");
    target.tvDayRight = Utils.castView(view, R.id.tv_day_right, "field 'tvDayRight'", TextView.class);
    tvDayRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRight();
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", SimpleFlowLayout.class);
    // The arrow image is the third left-side trigger, reusing the same selectLeft callback.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'selectLeft'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'selectRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRight();
      }
    });
    // The remaining views are plain references, such as the item container and the loading and
    // failure overlays, with no listeners.
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below work on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLeft = null;
    target.llRight = null;
    target.tvDescription = null;
    target.mMapView = null;
    target.btnToMap = null;
    target.tvLeftDay = null;
    target.tvDayRight = null;
    target.tvDay = null;
    target.tvDate = null;
    target.userInfoLayout = null;
    target.flowLayout = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llItems = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;

    // The anonymous listeners hold a reference to target, so detaching them stops the views from
    // keeping the fragment reachable.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    btnToMapView.setOnClickListener(null);
    btnToMapView = null;
    tvLeftDayView.setOnClickListener(null);
    tvLeftDayView = null;
    tvDayRightView.setOnClickListener(null);
    tvDayRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // Cleared last; any later call to unbind then throws at the check above.
    this.target = null;
  }
}
