/*
 * Binds ShopMapActivity's annotated fields to views found in the given source view and routes taps
 * on the search and close icons to doSearch and onClickClose. The constructor must run before the
 * activity touches those fields; unbind reverses it by nulling every field and removing both click
 * listeners.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class ShopMapActivity_ViewBinding<T extends ShopMapActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * The search and close icons are kept so unbind can remove the click listeners set on them.
   */
  private View searchButton;

  private View closeButton;

  @UiThread
  public ShopMapActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvShopselectMap = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_map, "field 'tvShopselectMap'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.etSearchShop = Utils.findRequiredViewAsType(source, R.id.et_search_shop, "field 'etSearchShop'", EditText.class);
    // Looked up once, then cast for the field and kept for the listener, since this view backs
    // both ivSearch and the doSearch click.
    View view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'doSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.activityShopMap = Utils.findRequiredViewAsType(source, R.id.activity_shop_map, "field 'activityShopMap'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so the fields below can be cleared whatever
    // the parent does with this.target.
    T target = this.target;
    super.unbind();

    target.btnMenu = null;
    target.llBack = null;
    target.tvShopselectMap = null;
    target.llMore = null;
    target.rlTitle = null;
    target.map = null;
    target.etSearchShop = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.llSearch = null;
    target.sv = null;
    target.activityShopMap = null;
    target.ivClose = null;

    // Listeners are detached before the view references are dropped so the views no longer call
    // back into the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
