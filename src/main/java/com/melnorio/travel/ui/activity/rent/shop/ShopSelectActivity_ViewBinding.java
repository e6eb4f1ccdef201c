/*
 * Connects ShopSelectActivity's annotated fields and click handler to the views of an inflated
 * layout, and undoes that on request. The constructor looks up each id in the source view, casts
 * it to the field's type and fails if a view is missing. It also gives four views a debouncing
 * click listener that forwards to target.onViewClicked. It keeps those four views so that unbind
 * can remove their listeners after nulling the fields; calling unbind a second time throws.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class ShopSelectActivity_ViewBinding<T extends ShopSelectActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The clickable views are held apart from the target's fields so that unbind can still reach
   * them to detach listeners after the fields are nulled.
   */
  private View llBackView;

  private View llShopselectCityView;

  private View rlLoadingFailedView;

  private View llMoreView;

  @UiThread
  public ShopSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found first as a plain View and then cast to the
    // field type, so the error text can name both the field and the method.
    View view;
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopselectMap = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_map, "field 'tvShopselectMap'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvShopselectCity = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_city, "field 'tvShopselectCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopselect_city, "field 'llShopselectCity' and method 'onViewClicked'");
    target.llShopselectCity = Utils.castView(view, R.id.ll_shopselect_city, "field 'llShopselectCity'", LinearLayout.class);
    llShopselectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvShopselectArea = Utils.findRequiredViewAsType(source, R.id.lv_shopselect_area, "field 'lvShopselectArea'", ListView.class);
    target.tvShopselectArea = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_area, "field 'tvShopselectArea'", TextView.class);
    target.lvShopselectShop = Utils.findRequiredViewAsType(source, R.id.lv_shopselect_shop, "field 'lvShopselectShop'", ListView.class);
    target.activityShopSelect = Utils.findRequiredViewAsType(source, R.id.activity_shop_select, "field 'activityShopSelect'", LinearLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
    target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    rlLoadingFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopselectIsnull = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_isnull, "field 'tvShopselectIsnull'", TextView.class);
    target.tvShopselectIsnull1 = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_isnull1, "field 'tvShopselectIsnull1'", TextView.class);
    // R.id.ll_more has no matching field, so it is looked up only to attach the click listener,
    // and its error text names only the method.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call instead of dereferencing view references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the views; any later use of them in
    // ShopSelectActivity would find null.
    target.btnMenu = null;
    target.llBack = null;
    target.tvShopselectMap = null;
    target.rlTitle = null;
    target.tvShopselectCity = null;
    target.llShopselectCity = null;
    target.lvShopselectArea = null;
    target.tvShopselectArea = null;
    target.lvShopselectShop = null;
    target.activityShopSelect = null;
    target.loadingBar = null;
    target.textView2 = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvShopselectIsnull = null;
    target.tvShopselectIsnull1 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llShopselectCityView.setOnClickListener(null);
    llShopselectCityView = null;
    rlLoadingFailedView.setOnClickListener(null);
    rlLoadingFailedView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;

    this.target = null;
  }
}
