/*
 * Binds an AddressMapActivity's views and click handlers from an inflated layout, and undoes that
 * on unbind. The constructor looks up each required id under source, casts it and stores it in a
 * field of the target. For the submit, close and search views it also attaches a debounced click
 * listener that calls the target's matching method. Those three views are kept in fields so that
 * unbind can detach their listeners after the base binding has been released and the target's
 * fields have been set to null.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

public class AddressMapActivity_ViewBinding<T extends AddressMapActivity> extends MVPBaseActivity_ViewBinding<T> {
  /**
   * These clickable views are held only so that unbind can remove the listeners set in the
   * constructor. Each one is null after unbind.
   */
  private View submitView;
  private View closeView;
  private View searchView;

  @UiThread
  public AddressMapActivity_ViewBinding(final T target, View source) {
    // Every required lookup below throws an exception naming the field when the id is not found
    // under source. A layout that drops one of these ids therefore fails here, at bind time.
    super(target, source);

    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvSetaddress = Utils.findRequiredViewAsType(source, R.id.tv_setaddress, "field 'tvSetaddress'", TextView.class);
    target.tvShopselectMap = Utils.findRequiredViewAsType(source, R.id.tv_shopselect_map, "field 'tvShopselectMap'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'OnSubmit'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls OnSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSubmit();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'doSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", TwinklingRefreshLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so the fields below are cleared
    // on that same object.
    T target = this.target;

    super.unbind();

    target.btnMenu = null;
    target.llBack = null;
    target.tvSetaddress = null;
    target.tvShopselectMap = null;
    target.llSubmit = null;
    target.rlTitle = null;
    target.map = null;
    target.etSearchAddress = null;
    target.ivClose = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.rlRefresh = null;
    target.rvSearch = null;

    // After this runs, the three view fields are null, so unbind can run only once per binding.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
