/*
 * Binds the destination list screen's views into the target activity's fields and wires four
 * clickable views to handler methods: the retry panel, the back row, the search text and the
 * location text. Each click goes through a DebouncingOnClickListener, which drops a click that
 * follows another too closely, before calling the target. The four clickable views are also kept
 * in private fields so that unbind can detach their listeners. unbind then nulls the target's
 * fields and may be called only once.
 */
package com.melnorio.travel.ui.activity.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.travel.R;

public class DestinationListActivity_ViewBinding<T extends DestinationListActivity> implements Unbinder {
  protected T target;

  /**
   * These views carry click listeners and are kept so unbind can remove them; each is non-null
   * from construction until unbind.
   */
  private View viewBack;

  private View viewSearch;

  private View viewLoadingFailed;

  private View viewLocation;

  /**
   * Must run on the UI thread after the layout is set; target is final so the anonymous click
   * handlers can call it.
   */
  @UiThread
  public DestinationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a handler: the view is found once, cast to
    // the field's type, remembered, then given its listener.
    View view;
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'doLoadFailed'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    viewLoadingFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping the failure panel restarts loading from the recommendations request.
        target.doLoadFailed();
      }
    });
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'toBack'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.tflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
    target.tflRecommend = Utils.findRequiredViewAsType(source, R.id.tfl_recommend, "field 'tflRecommend'", TagFlowLayout.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.gvCity = Utils.findRequiredViewAsType(source, R.id.gv_city, "field 'gvCity'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.btnMenu = null;
    target.llBack = null;
    target.tvSearch = null;
    target.rlTitle = null;
    target.lvProvince = null;
    target.tvNull = null;
    target.tflHistory = null;
    target.tflRecommend = null;
    target.llFirst = null;
    target.gvCity = null;
    target.tvLocation = null;

    // Removing the listeners drops the handlers' references to the target, so these views no
    // longer hold on to the activity.
    viewLoadingFailed.setOnClickListener(null);
    viewLoadingFailed = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;

    this.target = null;
  }
}
