/*
 * Connects a CitySelectActivity instance to the views of its layout. The constructor looks up each
 * required view by resource id under the given source view, casts it to the field's type and
 * stores it on the target. It also hooks three of those views (ll_back, rl_loading_failed,
 * iv_cityselect_cancel) to the target's onViewClicked(View). The binding keeps the target and
 * those three clickable views so that unbind() can later null every view field, detach the three
 * listeners and drop the target. Binding must happen on the UI thread before the activity reads
 * any bound field, and unbind() may succeed only once.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.SideLetterBar;

/**
 * The type parameter lets one binding serve CitySelectActivity or a subclass; target stays
 * non-null from construction until unbind() clears it, and that null is how a second unbind() is
 * detected.
 */
public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two hold the clickable views themselves, kept only so unbind() can
   * still remove their listeners after the target's fields have been nulled.
   */
  private View llBackView;

  private View rlLoadingFailedView;

  private View ivCityselectCancelView;

  /**
   * Each lookup throws at once, naming the field, if the id is absent under source or the view is
   * not of the expected class, so a layout change fails here instead of as a later null access.
   */
  @UiThread
  public CitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Clickable views are found untyped first so the same View object can be cast into the
    // target's field and also kept in llBackView; the description string names both the field and
    // the method, so a lookup error names both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself after the
    // previous one, so a quick double tap calls onViewClicked once; passing the clicked View lets
    // the shared handler tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel' and method 'onViewClicked'");
    target.ivCityselectCancel = Utils.castView(view, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel'", ImageView.class);
    ivCityselectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityCitySelect = Utils.findRequiredViewAsType(source, R.id.activity_city_select, "field 'activityCitySelect'", LinearLayout.class);
    target.etCityselectSearch = Utils.findRequiredViewAsType(source, R.id.et_cityselect_search, "field 'etCityselectSearch'", EditText.class);
    target.lvCityselectCity = Utils.findRequiredViewAsType(source, R.id.lv_cityselect_city, "field 'lvCityselectCity'", ListView.class);
    target.lvCityselectSearch = Utils.findRequiredViewAsType(source, R.id.lv_cityselect_search, "field 'lvCityselectSearch'", ListView.class);
    target.tvCityselectIsnull = Utils.findRequiredViewAsType(source, R.id.tv_cityselect_isnull, "field 'tvCityselectIsnull'", TextView.class);
    // These two are bound as plain View with no cast, so any view class in the layout is accepted
    // for them.
    target.vCityselect1 = Utils.findRequiredView(source, R.id.v_cityselect_1, "field 'vCityselect1'");
    target.vCityselect2 = Utils.findRequiredView(source, R.id.v_cityselect_2, "field 'vCityselect2'");
    target.slbCityselect = Utils.findRequiredViewAsType(source, R.id.slb_cityselect, "field 'slbCityselect'", SideLetterBar.class);
    target.tvCityselectHit = Utils.findRequiredViewAsType(source, R.id.tv_cityselect_hit, "field 'tvCityselectHit'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first one set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the layout's views be released even if the activity object lives on;
    // the activity must not use these fields after this point.
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.ivCityselectCancel = null;
    target.activityCitySelect = null;
    target.etCityselectSearch = null;
    target.lvCityselectCity = null;
    target.lvCityselectSearch = null;
    target.tvCityselectIsnull = null;
    target.vCityselect1 = null;
    target.vCityselect2 = null;
    target.slbCityselect = null;
    target.tvCityselectHit = null;

    // Removing each listener drops the view's reference, through the anonymous listener, to the
    // captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    ivCityselectCancelView.setOnClickListener(null);
    ivCityselectCancelView = null;

    this.target = null;
  }
}
