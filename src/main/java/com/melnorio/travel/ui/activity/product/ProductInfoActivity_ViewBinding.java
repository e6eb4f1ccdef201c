/*
 * Assigns ProductInfoActivity's map, root layout and scroll view from the source view. unbind
 * nulls them and the target, and throws if the binding was already cleared.
 */
package com.melnorio.travel.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;

/**
 * ButterKnife类，请勿修改
 */
public class ProductInfoActivity_ViewBinding<T extends ProductInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only the MapView reference is assigned here. Nothing in this binding forwards lifecycle
    // calls to it.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.activityProductInfo = Utils.findRequiredViewAsType(source, R.id.activity_product_info, "field 'activityProductInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map = null;
    target.activityProductInfo = null;
    target.scrollView = null;

    this.target = null;
  }
}
