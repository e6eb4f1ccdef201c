/*
 * Looks up each view NaviActivity uses inside the given source view, stores each one in the
 * activity's fields, and sends clicks on the detail and cancel buttons to the activity's toDetail
 * and docancelDialog methods. The constructor does every lookup in one pass, so the layout must
 * already be in place when it runs. unbind later nulls every field the constructor set and
 * detaches both click listeners. One instance serves one activity, and a second unbind finds
 * target already null and throws.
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

import com.amap.api.navi.AMapNaviView;
import com.melnorio.travel.R;

public class NaviActivity_ViewBinding<T extends NaviActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held apart from target.btnToDetail so unbind can still remove the listener from this exact
   * view after the activity's field has been nulled.
   */
  private View viewBtnToDetail;

  private View viewBtnCancel;

  @UiThread
  public NaviActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.naviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'naviView'", AMapNaviView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivJt = Utils.findRequiredViewAsType(source, R.id.iv_jt, "field 'ivJt'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The view is fetched untyped once and then cast, so one instance serves both the field and
    // the click listener; the description names both uses for the error a failed lookup raises.
    view = Utils.findRequiredView(source, R.id.btn_to_detail, "field 'btnToDetail' and method 'toDetail'");
    target.btnToDetail = Utils.castView(view, R.id.btn_to_detail, "field 'btnToDetail'", Button.class);
    viewBtnToDetail = view;
    // The listener captures target, the final constructor parameter, and forwards each accepted
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'docancelDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.docancelDialog();
      }
    });
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStatus = null;
    target.naviView = null;
    target.ivType = null;
    target.tvName = null;
    target.tvDistance = null;
    target.ivJt = null;
    target.tvDesc = null;
    target.btnToDetail = null;
    target.btnCancel = null;
    target.rlDialog = null;

    // Removing the listeners drops the views' references to the activity, which the listeners hold
    // through the captured target.
    viewBtnToDetail.setOnClickListener(null);
    viewBtnToDetail = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    this.target = null;
  }
}
