/*
 * Binds BottomNaviActivity's views by resource id and wires three of them to click handlers, then
 * undoes the wiring on unbind. The constructor looks up each required view in source, casts it to
 * the field's type and stores it on target; views with handlers are also kept in private fields so
 * unbind can detach their listeners. unbind calls the superclass first, then nulls every bound
 * field and held view.
 */
package com.melnorio.travel.ui.activity.common;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class BottomNaviActivity_ViewBinding<T extends BottomNaviActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View loadingFailedView;

  private View playCheckView;

  private View closeView;

  @UiThread
  public BottomNaviActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with an exception if the id is missing from the layout or has the wrong
    // type; the description string names the field for that message.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'loadingFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    loadingFailedView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // loadingFailed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingFailed();
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'doPlay'");
    target.cb = Utils.castView(view1, R.id.cb, "field 'cb'", CheckBox.class);
    playCheckView = view1;
    // Clicks on the checkbox reach doPlay after the checkbox has toggled, which is why doPlay
    // reads isChecked as the new state.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlay();
      }
    });
    target.tvPlayText = Utils.findRequiredViewAsType(source, R.id.tv_play_text, "field 'tvPlayText'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.iv_main_close, "field 'ivMainClose' and method 'doClose'");
    target.ivMainClose = Utils.castView(view2, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    closeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_divider, "field 'bottomDivider'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the fields can still be nulled after super.unbind
    // runs.
    T target = this.target;

    super.unbind();

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.llStatus = null;
    target.viewPager = null;
    target.cb = null;
    target.tvPlayText = null;
    target.ivMainClose = null;
    target.rlPlayer = null;
    target.tabLayout = null;
    target.bottomDivider = null;

    loadingFailedView.setOnClickListener(null);
    loadingFailedView = null;
    playCheckView.setOnClickListener(null);
    playCheckView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
