/*
 * Binds five views of a MapActivity layout into the target's fields and later clears them. The
 * constructor fails fast if any id is missing or of another type. unbind nulls each field and then
 * drops the target, so a binding can be unbound only once.
 */
package com.melnorio.travel.ui.activity.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melnorio.travel.R;

/**
 * ButterKnife类，请勿修改
 */
public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  /**
   * Null once unbound; unbind uses this as its already-cleared marker.
   */
  protected T target;

  @UiThread
  public MapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is what appears in the error if the view is absent or of the wrong
    // class.
    target.activityMap = Utils.findRequiredViewAsType(source, R.id.activity_map, "field 'activityMap'", RelativeLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llStatusParent = Utils.findRequiredViewAsType(source, R.id.ll_status_parent, "field 'llStatusParent'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMap = null;
    target.llStatus = null;
    target.llStatusParent = null;
    target.ivBack = null;
    target.mMapView = null;

    this.target = null;
  }
}
