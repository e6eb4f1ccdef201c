/*
 * Binds a GuideActivity layout, including a map view, into the activity's fields and wires seven
 * views to its handler methods through debounced click listeners. The constructor looks up and
 * casts each view. For clickable ones it keeps a private reference so unbind can later detach the
 * listener. unbind nulls the target fields, removes the listeners and drops the target, so calling
 * it twice throws.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Private copies of the clickable views, kept only so unbind can call setOnClickListener(null)
   * on them.
   */
  private View ivGuideDialogCloseView;

  private View rlGuideDialogView;

  private View ivGuideLocationView;

  private View ivMusicOnView;

  private View ivMusicOffView;

  private View ivBackView;

  private View rlGoGuideView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, or the view is not a MapView, the lookup throws
    // IllegalStateException naming the field.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    // The close icon and the dialog container below both call doDisMissDialog.
    view = Utils.findRequiredView(source, R.id.iv_guide_dialog_close, "field 'ivGuideDialogClose' and method 'doDisMissDialog'");
    target.ivGuideDialogClose = Utils.castView(view, R.id.iv_guide_dialog_close, "field 'ivGuideDialogClose'", ImageView.class);
    ivGuideDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDisMissDialog();
      }
    });
    // Because the container itself is clickable, a tap on it that no child consumes also
    // dismisses.
    view = Utils.findRequiredView(source, R.id.rl_guide_dialog, "field 'rlGuideDialog' and method 'doDisMissDialog'");
    target.rlGuideDialog = Utils.castView(view, R.id.rl_guide_dialog, "field 'rlGuideDialog'", RelativeLayout.class);
    rlGuideDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDisMissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_location, "field 'ivGuideLocation' and method 'doSetCamaraLocation'");
    // The field is cast to Button, not ImageView. If the view at this id is not a Button, castView
    // throws IllegalStateException while binding.
    target.ivGuideLocation = Utils.castView(view, R.id.iv_guide_location, "field 'ivGuideLocation'", Button.class);
    ivGuideLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetCamaraLocation();
      }
    });
    target.ivGuideDialogBanner = Utils.findRequiredViewAsType(source, R.id.iv_guide_dialog_banner, "field 'ivGuideDialogBanner'", ImageView.class);
    target.tvSlogen = Utils.findRequiredViewAsType(source, R.id.tv_slogen, "field 'tvSlogen'", TextView.class);
    // Music on and off are two separate views with separate handlers, musicOn and setIvMusicOff.
    view = Utils.findRequiredView(source, R.id.iv_music_on, "field 'ivMusicOn' and method 'musicOn'");
    target.ivMusicOn = Utils.castView(view, R.id.iv_music_on, "field 'ivMusicOn'", ImageView.class);
    ivMusicOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.musicOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_off, "field 'ivMusicOff' and method 'setIvMusicOff'");
    target.ivMusicOff = Utils.castView(view, R.id.iv_music_off, "field 'ivMusicOff'", ImageView.class);
    ivMusicOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvMusicOff();
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llStatusParent = Utils.findRequiredViewAsType(source, R.id.ll_status_parent, "field 'llStatusParent'", LinearLayout.class);
    // The debouncing listener drops repeat taps before the next main-loop pass, so doFinish runs
    // once for a double tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'doFinish'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFinish();
      }
    });
    target.tvGoThereText = Utils.findRequiredViewAsType(source, R.id.tv_go_there_text, "field 'tvGoThereText'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    // Tapping the whole rlGoGuide layout calls goGuide.
    view = Utils.findRequiredView(source, R.id.rl_go_guide, "field 'rlGoGuide' and method 'goGuide'");
    target.rlGoGuide = Utils.castView(view, R.id.rl_go_guide, "field 'rlGoGuide'", RelativeLayout.class);
    rlGoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map = null;
    target.activityMain = null;
    target.ivGuideDialogClose = null;
    target.rlGuideDialog = null;
    target.ivGuideLocation = null;
    target.ivGuideDialogBanner = null;
    target.tvSlogen = null;
    target.ivMusicOn = null;
    target.ivMusicOff = null;
    target.llStatus = null;
    target.llStatusParent = null;
    target.ivBack = null;
    target.tvGoThereText = null;
    target.tvDestination = null;
    target.rlGoGuide = null;

    // Listeners are detached through the stored views, because the target fields were nulled
    // above. Each anonymous listener captures target, so this stops the views from keeping the
    // activity reachable.
    ivGuideDialogCloseView.setOnClickListener(null);
    ivGuideDialogCloseView = null;
    rlGuideDialogView.setOnClickListener(null);
    rlGuideDialogView = null;
    ivGuideLocationView.setOnClickListener(null);
    ivGuideLocationView = null;
    ivMusicOnView.setOnClickListener(null);
    ivMusicOnView = null;
    ivMusicOffView.setOnClickListener(null);
    ivMusicOffView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlGoGuideView.setOnClickListener(null);
    rlGoGuideView = null;

    // Nulled last so any further unbind call hits the exception above.
    this.target = null;
  }
}
