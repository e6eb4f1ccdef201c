/*
 * Connects the views of an order list screen to the fields of a VOrderListActivity and routes
 * their clicks to its handler methods. The constructor lets the base binding set the shared fields
 * first. It then looks up each view in source by id, casts it and stores it on the target. Seven
 * of those views also get a click listener and are kept in this binding's own fields. unbind
 * reverses this: the superclass runs first, then every target field is nulled and each kept view
 * loses its listener.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity_ViewBinding;

/**
 * The bound on T lets the binding serve subclasses of VOrderListActivity, and the listeners below
 * call the handler methods through that type.
 */
public class VOrderListActivity_ViewBinding<T extends VOrderListActivity> extends MVPBaseActivity_ViewBinding<T> {
  @UiThread
  public VOrderListActivity_ViewBinding(T target, View source) {
    // The base binding receives the same target and source, so its fields are set before the
    // screen-specific ones below.
    super(target, source);

    // Reused for each clickable view: it holds the raw lookup result until that view is cast,
    // stored and given a listener.
    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source, so a layout missing any of these ids fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding it broke.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'click'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // A separate reference is kept because unbind nulls target.llBack before it detaches this
    // listener.
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread. That flag is shared, so a quick tap on a second debounced view is dropped as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back, left and right all call the same click method, and the passed view is the only way
        // the target can tell them apart.
        target.click(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    // The divider lines need no specific type, so they are bound as plain View without a cast.
    target.lineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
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
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.loadingLayoutLeft = Utils.findRequiredViewAsType(source, R.id.loadingLayout_left, "field 'loadingLayoutLeft'", RelativeLayout.class);
    target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
    // The left and right no-data panels both call noData, with the tapped view as the argument.
    view = Utils.findRequiredView(source, R.id.rl_no_data_left, "field 'rlNoDataLeft' and method 'noData'");
    target.rlNoDataLeft = Utils.castView(view, R.id.rl_no_data_left, "field 'rlNoDataLeft'", RelativeLayout.class);
    rlNoDataLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noData(v);
      }
    });
    // Both failed-load panels share onClick in the same way.
    view = Utils.findRequiredView(source, R.id.rl_loading_failed_left, "field 'rlLoadingFailedLeft' and method 'onClick'");
    target.rlLoadingFailedLeft = Utils.castView(view, R.id.rl_loading_failed_left, "field 'rlLoadingFailedLeft'", RelativeLayout.class);
    rlLoadingFailedLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left and right columns mirror each other: each has its own list, progress bar, empty and
    // failure panels, and refresh layout.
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
    target.activityVehicleOrderList = Utils.findRequiredViewAsType(source, R.id.activity_vehicle_order_list, "field 'activityVehicleOrderList'", LinearLayout.class);
  }

  /**
   * Only the seven views that received listeners are kept here; the other fields need nothing but
   * nulling on unbind.
   */
  private View llBackView;
  private View llLeftView;
  private View llRightView;
  private View rlNoDataLeftView;
  private View rlLoadingFailedLeftView;
  private View rlNoDataRightView;
  private View rlLoadingFailedRightView;

  @Override
  public void unbind() {
    // Taken before super.unbind() runs, so the nulling below still reaches the target whatever the
    // superclass does with its own reference.
    VOrderListActivity target = this.target;

    // As in the constructor, the base binding is handled before the screen-specific fields.
    super.unbind();
    target.tvTitle = null;
    target.btnMenu = null;
    target.llBack = null;
    target.rlTitleBar = null;
    target.rlTitle = null;
    target.tvNow = null;
    target.lineLeft = null;
    target.llLeft = null;
    target.tvHistory = null;
    target.lineRight = null;
    target.llRight = null;
    target.rvNow = null;
    target.loadingBar = null;
    target.textView2 = null;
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
    target.activityVehicleOrderList = null;

    // Removing each listener drops the views' hold on the anonymous classes, which capture the
    // target. These references are set only by the constructor.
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
  }
}
