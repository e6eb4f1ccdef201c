/*
 * Connects a BusOrderListActivity to the views of its layout and later releases them. The
 * constructor looks up each required view under the given root, casts it to the field's type,
 * stores it on the target and attaches click handlers to seven of them. The private View fields
 * keep those seven views so that unbind can detach their listeners. unbind may run only once after
 * construction: it clears every target field and listener, then drops the target, and a second
 * call throws.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class BusOrderListActivity_ViewBinding<T extends BusOrderListActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is assigned in the
   * constructor right after its view is looked up.
   */
  private View llBackView;

  private View llLeftView;

  private View llRightView;

  private View rlNoDataLeftView;

  private View rlLoadingFailedLeftView;

  private View rlNoDataRightView;

  private View rlLoadingFailedRightView;

  /**
   * Each lookup throws if the id is absent under source or the view has the wrong type, and the
   * quoted field description goes into the message, so a layout missing any of these ids fails
   * here instead of later through a null field.
   */
  @UiThread
  public BusOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first because the same view also gets a listener; the description names
    // both the field and the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed on the main thread, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    // ll_back, ll_left and ll_right all route to the same click method, and the tapped view passed
    // in is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'click'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.lineRight = Utils.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'click'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvNow = Utils.findRequiredViewAsType(source, R.id.rv_now, "field 'rvNow'", RecyclerView.class);
    target.loadingLayoutLeft = Utils.findRequiredViewAsType(source, R.id.loadingLayout_left, "field 'loadingLayoutLeft'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    // Both empty-state panels call noData and both load-failure panels call onClick, each passing
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.rl_no_data_left, "field 'rlNoDataLeft' and method 'noData'");
    target.rlNoDataLeft = Utils.castView(view, R.id.rl_no_data_left, "field 'rlNoDataLeft'", RelativeLayout.class);
    rlNoDataLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_left, "field 'rlLoadingFailedLeft' and method 'onClick'");
    target.rlLoadingFailedLeft = Utils.castView(view, R.id.rl_loading_failed_left, "field 'rlLoadingFailedLeft'", RelativeLayout.class);
    rlLoadingFailedLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.trlNow = Utils.findRequiredViewAsType(source, R.id.trl_now, "field 'trlNow'", TwinklingRefreshLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.loadingBarRight = Utils.findRequiredViewAsType(source, R.id.loadingBar_right, "field 'loadingBarRight'", ProgressBar.class);
    target.textView2Right = Utils.findRequiredViewAsType(source, R.id.textView2_right, "field 'textView2Right'", TextView.class);
    target.loadingLayoutRight = Utils.findRequiredViewAsType(source, R.id.loadingLayout_right, "field 'loadingLayoutRight'", RelativeLayout.class);
    target.ivToProductRight = Utils.findRequiredViewAsType(source, R.id.iv_to_product_right, "field 'ivToProductRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_data_right, "field 'rlNoDataRight' and method 'noData'");
    target.rlNoDataRight = Utils.castView(view, R.id.rl_no_data_right, "field 'rlNoDataRight'", RelativeLayout.class);
    rlNoDataRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noData(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_right, "field 'rlLoadingFailedRight' and method 'onClick'");
    target.rlLoadingFailedRight = Utils.castView(view, R.id.rl_loading_failed_right, "field 'rlLoadingFailedRight'", RelativeLayout.class);
    rlLoadingFailedRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.trlHistory = Utils.findRequiredViewAsType(source, R.id.trl_history, "field 'trlHistory'", TwinklingRefreshLayout.class);
  }

  /**
   * Overrides must call this. Clearing the target fields lets the activity drop its view
   * references, and removing the listeners breaks each view's reference back to the target held by
   * the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llBack = null;
    target.rlTitle = null;
    target.loadingLayout = null;
    target.rlLoadingFailed = null;
    target.tvNow = null;
    target.lineLeft = null;
    target.llLeft = null;
    target.tvHistory = null;
    target.lineRight = null;
    target.llRight = null;
    target.rvNow = null;
    target.loadingLayoutLeft = null;
    target.ivToProduct = null;
    target.rlNoDataLeft = null;
    target.rlLoadingFailedLeft = null;
    target.trlNow = null;
    target.rvHistory = null;
    target.loadingBarRight = null;
    target.textView2Right = null;
    target.loadingLayoutRight = null;
    target.ivToProductRight = null;
    target.rlNoDataRight = null;
    target.rlLoadingFailedRight = null;
    target.trlHistory = null;

    // Each listener is removed before its field is nulled, since that field is the only handle
    // left to the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    rlNoDataLeftView.setOnClickListener(null);
    rlNoDataLeftView = null;
    rlLoadingFailedLeftView.setOnClickListener(null);
    rlLoadingFailedLeftView = null;
    rlNoDataRightView.setOnClickListener(null);
    rlNoDataRightView = null;
    rlLoadingFailedRightView.setOnClickListener(null);
    rlLoadingFailedRightView = null;

    // Cleared last so that the guard above fires on any later call.
    this.target = null;
  }
}
