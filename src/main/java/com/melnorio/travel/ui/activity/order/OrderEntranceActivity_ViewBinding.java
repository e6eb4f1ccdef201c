/*
 * Connects OrderEntranceActivity to its inflated views. The constructor looks up every annotated
 * id in the given source view, casts it to the field's declared type and stores it in the
 * activity's field. For the eight clickable rows it also installs a listener that forwards taps to
 * onViewClicked, and it keeps its own reference to each of those rows so that unbind can later
 * detach the listeners. unbind reverses the constructor: it nulls every view field on the
 * activity, clears the listeners and finally drops the target, after which a second unbind call
 * throws. The constructor runs on the UI thread and needs a source that already holds the
 * activity's layout.
 */
package com.melnorio.travel.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class OrderEntranceActivity_ViewBinding<T extends OrderEntranceActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null at the end and checks it at the
   * start to detect a repeated call.
   */
  protected T target;

  /**
   * The back row is kept after binding so unbind can remove its click listener; the seven fields
   * below do the same for the order rows.
   */
  private View viewBack;

  private View viewTravelOrder;

  private View viewHotelOrder;

  private View viewRentOrder;

  private View viewBusOrder;

  private View viewSightsOrder;

  private View viewFoodOrder;

  private View viewRoomOrder;

  /**
   * Fails fast on a mismatched layout. Utils.findRequiredView throws IllegalStateException when an
   * id is absent from source, and the typed lookups and castView throw it when a view is not of
   * the expected class; the quoted field description goes into the message. Lookups run in the
   * order written, so the first failure stops binding and leaves later fields unset.
   */
  @UiThread
  public OrderEntranceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: it first holds the plain View that gets the listener and the
    // kept reference, and it is then cast into the typed field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // clears the listener. DebouncingOnClickListener drops clicks that follow one another too
    // closely and calls doClick for the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on unchanged, so onViewClicked can tell the rows apart by
        // view.getId().
        target.onViewClicked(v);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTravelOrderName = Utils.findRequiredViewAsType(source, R.id.tv_travel_order_name, "field 'tvTravelOrderName'", TextView.class);
    target.tvTravelOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_travel_order_num, "field 'tvTravelOrderNum'", TextView.class);
    target.ivTravelOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_travel_order_arrow, "field 'ivTravelOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_travel_order, "field 'llTravelOrder' and method 'onViewClicked'");
    target.llTravelOrder = Utils.castView(view, R.id.ll_travel_order, "field 'llTravelOrder'", LinearLayout.class);
    viewTravelOrder = view;
    // Same pattern as the back row: the row view fills llTravelOrder and forwards its clicks to
    // the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRentOrderName = Utils.findRequiredViewAsType(source, R.id.tv_rent_order_name, "field 'tvRentOrderName'", TextView.class);
    target.tvRentOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_rent_order_num, "field 'tvRentOrderNum'", TextView.class);
    target.ivRentOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_rent_order_arrow, "field 'ivRentOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent_order, "field 'llRentOrder' and method 'onViewClicked'");
    target.llRentOrder = Utils.castView(view, R.id.ll_rent_order, "field 'llRentOrder'", LinearLayout.class);
    viewRentOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusOrderName = Utils.findRequiredViewAsType(source, R.id.tv_bus_order_name, "field 'tvBusOrderName'", TextView.class);
    target.tvBusOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_bus_order_num, "field 'tvBusOrderNum'", TextView.class);
    target.ivBusOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_bus_order_arrow, "field 'ivBusOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bus_order, "field 'llBusOrder' and method 'onViewClicked'");
    target.llBusOrder = Utils.castView(view, R.id.ll_bus_order, "field 'llBusOrder'", LinearLayout.class);
    viewBusOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSightsOrderName = Utils.findRequiredViewAsType(source, R.id.tv_sights_order_name, "field 'tvSightsOrderName'", TextView.class);
    target.tvSightsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_sights_order_num, "field 'tvSightsOrderNum'", TextView.class);
    target.ivSightsOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_sights_order_arrow, "field 'ivSightsOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sights_order, "field 'llSightsOrder' and method 'onViewClicked'");
    target.llSightsOrder = Utils.castView(view, R.id.ll_sights_order, "field 'llSightsOrder'", LinearLayout.class);
    viewSightsOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHotelOrderName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_name, "field 'tvHotelOrderName'", TextView.class);
    target.tvHotelOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_hotel_order_num, "field 'tvHotelOrderNum'", TextView.class);
    target.ivHotelOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_hotel_order_arrow, "field 'ivHotelOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel_order, "field 'llHotelOrder' and method 'onViewClicked'");
    target.llHotelOrder = Utils.castView(view, R.id.ll_hotel_order, "field 'llHotelOrder'", LinearLayout.class);
    viewHotelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFoodOrderName = Utils.findRequiredViewAsType(source, R.id.tv_food_order_name, "field 'tvFoodOrderName'", TextView.class);
    target.tvFoodOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_food_order_num, "field 'tvFoodOrderNum'", TextView.class);
    target.ivFoodOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_food_order_arrow, "field 'ivFoodOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_food_order, "field 'llFoodOrder' and method 'onViewClicked'");
    target.llFoodOrder = Utils.castView(view, R.id.ll_food_order, "field 'llFoodOrder'", LinearLayout.class);
    viewFoodOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shopping row is bound only for its name, count and arrow views; no row container or
    // listener is set up for it here.
    target.tvShoppingOrderName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_name, "field 'tvShoppingOrderName'", TextView.class);
    target.tvShoppingOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_num, "field 'tvShoppingOrderNum'", TextView.class);
    target.ivShoppingOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_shopping_order_arrow, "field 'ivShoppingOrderArrow'", ImageView.class);
    target.tvRoomOrderName = Utils.findRequiredViewAsType(source, R.id.tv_room_order_name, "field 'tvRoomOrderName'", TextView.class);
    target.tvRoomOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_room_order_num, "field 'tvRoomOrderNum'", TextView.class);
    target.ivRoomOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_room_order_arrow, "field 'ivRoomOrderArrow'", ImageView.class);
    // Last clickable row. After it, every field named in the activity's @BindView list has been
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_room_order, "field 'llRoomOrder' and method 'onViewClicked'");
    target.llRoomOrder = Utils.castView(view, R.id.ll_room_order, "field 'llRoomOrder'", LinearLayout.class);
    viewRoomOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can be called only once per binding. The local copy lets the guard and the nulling work on one
   * snapshot of the field. After it returns, every view field on the activity is null, so any
   * later access to them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's hold on its view tree.
    target.tvTitle = null;
    target.llBack = null;
    target.tvRightTitle = null;
    target.ivMore = null;
    target.llMore = null;
    target.ivMoreDian = null;
    target.rlTitle = null;
    target.tvTravelOrderName = null;
    target.tvTravelOrderNum = null;
    target.ivTravelOrderArrow = null;
    target.llTravelOrder = null;
    target.tvRentOrderName = null;
    target.tvRentOrderNum = null;
    target.ivRentOrderArrow = null;
    target.llRentOrder = null;
    target.tvBusOrderName = null;
    target.tvBusOrderNum = null;
    target.ivBusOrderArrow = null;
    target.llBusOrder = null;
    target.tvSightsOrderName = null;
    target.tvSightsOrderNum = null;
    target.ivSightsOrderArrow = null;
    target.llSightsOrder = null;
    target.tvHotelOrderName = null;
    target.tvHotelOrderNum = null;
    target.ivHotelOrderArrow = null;
    target.llHotelOrder = null;
    target.tvFoodOrderName = null;
    target.tvFoodOrderNum = null;
    target.ivFoodOrderArrow = null;
    target.llFoodOrder = null;
    target.tvShoppingOrderName = null;
    target.tvShoppingOrderNum = null;
    target.ivShoppingOrderArrow = null;
    target.tvRoomOrderName = null;
    target.tvRoomOrderNum = null;
    target.ivRoomOrderArrow = null;
    target.llRoomOrder = null;

    // Each listener is removed before its reference is dropped, because the listener holds target
    // and would otherwise keep the activity reachable from a view that outlives it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTravelOrder.setOnClickListener(null);
    viewTravelOrder = null;
    viewRentOrder.setOnClickListener(null);
    viewRentOrder = null;
    viewBusOrder.setOnClickListener(null);
    viewBusOrder = null;
    viewSightsOrder.setOnClickListener(null);
    viewSightsOrder = null;
    viewHotelOrder.setOnClickListener(null);
    viewHotelOrder = null;
    viewFoodOrder.setOnClickListener(null);
    viewFoodOrder = null;
    viewRoomOrder.setOnClickListener(null);
    viewRoomOrder = null;

    // Cleared last, so the null check at the top makes any later unbind call throw
    // IllegalStateException.
    this.target = null;
  }
}
