/*
 * Binds MainActivity's view fields from a source hierarchy and wires five clickable views to its
 * navigation methods, each through a debouncing listener. Every lookup is by id and is required,
 * so a missing or mistyped view makes construction fail. The clickable views are also kept in
 * private fields because unbind needs them to detach their listeners. unbind nulls target, so a
 * binding can be released once and a second call throws.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;
import com.melnorio.travel.widget.DragLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  protected T target;

  /**
   * Each of these five holds a view that was given a click listener, so unbind can remove it
   * later.
   */
  private View mainRightView;

  private View mainLeftView;

  private View headerView;

  private View planView;

  private View helpView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.btnGuide = Utils.findRequiredViewAsType(source, R.id.btn_guide, "field 'btnGuide'", ImageView.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DragLayout.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.vpDays = Utils.findRequiredViewAsType(source, R.id.vp_days, "field 'vpDays'", ViewPager.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    // Reused for each clickable view: it is looked up once, cast into its field, stored for unbind
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_main_right, "field 'llMainRight' and method 'toGuide'");
    target.llMainRight = Utils.castView(view, R.id.ll_main_right, "field 'llMainRight'", LinearLayout.class);
    mainRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toGuide();
      }
    });
    // The left side calls handleMenu; the header, plan and help views below follow the same
    // pattern with toUserInfo, toTuors and toHelp.
    view = Utils.findRequiredView(source, R.id.ll_main_left, "field 'llMainLeft' and method 'handleMenu'");
    target.llMainLeft = Utils.castView(view, R.id.ll_main_left, "field 'llMainLeft'", LinearLayout.class);
    mainLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleMenu();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'toUserInfo'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'toTuors'");
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toTuors();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btnTest'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'toHelp'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toHelp();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method, which releases the fields listed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before anything else: after a first unbind the stored view fields are null, so a
    // second call fails here with a clear message rather than a NullPointerException at
    // setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references so it no longer holds the released views.
    target.btnGuide = null;
    target.dl = null;
    target.btnMenu = null;
    target.rlTitle = null;
    target.mMapView = null;
    target.tvSetting = null;
    target.vpDays = null;
    target.tl = null;
    target.llMainRight = null;
    target.llMainLeft = null;
    target.tvTitle = null;
    target.statusView = null;
    target.rlHeader = null;
    target.tvPlan = null;
    target.llBottom = null;
    target.tvPhone = null;
    target.btnTest = null;
    target.tvHelp = null;

    // Listeners are detached so a tap after unbind no longer calls into the activity.
    mainRightView.setOnClickListener(null);
    mainRightView = null;
    mainLeftView.setOnClickListener(null);
    mainLeftView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    planView.setOnClickListener(null);
    planView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // Set last, after all clearing, so the guard above only trips once a release has finished.
    this.target = null;
  }
}
