/*
 * Binds PlaneCitySelectActivity's view fields to the views in a source hierarchy. It also sends
 * clicks on the back button, the loading-failed area and the search-cancel icon to the activity's
 * onViewClicked. The constructor does every lookup and listener registration at once, and unbind
 * undoes both, so they are called in that order and unbind only once. Views that get listeners are
 * also kept in private fields, because unbind still needs them after the activity's own fields
 * have been nulled.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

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
 * Typed on T so the same binding serves PlaneCitySelectActivity or a subclass of it, writing
 * directly into the activity's package-visible view fields.
 */
public class PlaneCitySelectActivity_ViewBinding<T extends PlaneCitySelectActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof that it already
   * ran.
   */
  protected T target;

  /**
   * Holds the back view separately so its click listener can still be removed after target.llBack
   * has been cleared.
   */
  private View viewLlBack;

  private View viewRlLoadingFailed;

  private View viewIvCityselectCancel;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is absent from source, so a
   * layout missing any of these views fails here instead of leaving a null field to fail later.
   */
  @UiThread
  public PlaneCitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // Looked up as a plain View first and then cast, so the same instance serves both the typed
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back delivers one click;
    // all three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewRlLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel' and method 'onViewClicked'");
    target.ivCityselectCancel = Utils.castView(view, R.id.iv_cityselect_cancel, "field 'ivCityselectCancel'", ImageView.class);
    viewIvCityselectCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityCitySelect = Utils.findRequiredViewAsType(source, R.id.activity_city_select, "field 'activityCitySelect'", LinearLayout.class);
    target.etCityselectSearch = Utils.findRequiredViewAsType(source, R.id.et_cityselect_search, "field 'etCityselectSearch'", EditText.class);
    target.lvCityselectCity = Utils.findRequiredViewAsType(source, R.id.lv_cityselect_city, "field 'lvCityselectCity'", ListView.class);
    target.lvCityselectSearch = Utils.findRequiredViewAsType(source, R.id.lv_cityselect_search, "field 'lvCityselectSearch'", ListView.class);
    target.tvCityselectIsnull = Utils.findRequiredViewAsType(source, R.id.tv_cityselect_isnull, "field 'tvCityselectIsnull'", TextView.class);
    // These two are bound as plain View with no cast, so any widget type at these ids is accepted.
    target.vCityselect1 = Utils.findRequiredView(source, R.id.v_cityselect_1, "field 'vCityselect1'");
    target.vCityselect2 = Utils.findRequiredView(source, R.id.v_cityselect_2, "field 'vCityselect2'");
    target.slbCityselect = Utils.findRequiredViewAsType(source, R.id.slb_cityselect, "field 'slbCityselect'", SideLetterBar.class);
    target.tvCityselectHit = Utils.findRequiredViewAsType(source, R.id.tv_cityselect_hit, "field 'tvCityselectHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of dereferencing listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each field lets the activity drop its references to the view tree, and any later
    // use of these fields inside the activity sees null.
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

    // Listeners are removed before the references are dropped, since each listener captures target
    // and would otherwise keep the activity reachable from its views.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlLoadingFailed.setOnClickListener(null);
    viewRlLoadingFailed = null;
    viewIvCityselectCancel.setOnClickListener(null);
    viewIvCityselectCancel = null;

    // Nulled last; this is the marker the guard at the top of unbind checks.
    this.target = null;
  }
}
