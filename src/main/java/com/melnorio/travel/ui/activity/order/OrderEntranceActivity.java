/*
 * Shows a menu of order categories, each with a count badge, and opens the matching order list
 * screen when a row is tapped. The counts arrive once, as a serializable extra under
 * ORDER_INFO_KEY, and are read in onCreate. refreshOrderCounts then writes them into the badge
 * views, so the layout must be set and the views bound before it runs. Nothing here fetches the
 * counts again, so the badges keep the values they had at launch until the activity is recreated.
 * Every row tap goes through onViewClicked, which maps the tapped view id to a target activity.
 */
package com.melnorio.travel.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.MineOtherVO;
import com.melnorio.travel.ui.activity.bus.order.BusOrderListActivity;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.order.VOrderListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityFoodListActivity;
import com.melnorio.travel.ui.activity.serve.order.CommodityRoomListActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketHotelOrderListActivity;
import com.melnorio.travel.ui.activity.ticket.order.TicketSightsOrderListActivity;

public class OrderEntranceActivity extends BaseActivity {

    /**
     * Extra key the caller must use to pass a MineOtherVO.OrderCountDetailBean. A Serializable of
     * another type under this key makes the cast in onCreate throw ClassCastException.
     */
    public static final String ORDER_INFO_KEY = "orderInfo";

    /**
     * These fields are filled by ButterKnife.bind in onCreate from ids in activity_order_entrance,
     * and they are null until that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_travel_order_name)
    TextView tvTravelOrderName;

    @BindView(R.id.tv_travel_order_num)
    TextView tvTravelOrderNum;
    @BindView(R.id.iv_travel_order_arrow)
    ImageView ivTravelOrderArrow;
    @BindView(R.id.ll_travel_order)
    LinearLayout llTravelOrder;
    @BindView(R.id.tv_rent_order_name)
    TextView tvRentOrderName;
    @BindView(R.id.tv_rent_order_num)
    TextView tvRentOrderNum;
    @BindView(R.id.iv_rent_order_arrow)
    ImageView ivRentOrderArrow;
    @BindView(R.id.ll_rent_order)
    LinearLayout llRentOrder;
    @BindView(R.id.tv_bus_order_name)
    TextView tvBusOrderName;
    @BindView(R.id.tv_bus_order_num)
    TextView tvBusOrderNum;
    @BindView(R.id.iv_bus_order_arrow)
    ImageView ivBusOrderArrow;
    @BindView(R.id.ll_bus_order)
    LinearLayout llBusOrder;
    @BindView(R.id.tv_sights_order_name)
    TextView tvSightsOrderName;
    @BindView(R.id.tv_sights_order_num)
    TextView tvSightsOrderNum;

    @BindView(R.id.iv_sights_order_arrow)
    ImageView ivSightsOrderArrow;
    @BindView(R.id.ll_sights_order)
    LinearLayout llSightsOrder;
    @BindView(R.id.tv_hotel_order_name)
    TextView tvHotelOrderName;
    @BindView(R.id.tv_hotel_order_num)
    TextView tvHotelOrderNum;
    @BindView(R.id.iv_hotel_order_arrow)
    ImageView ivHotelOrderArrow;
    @BindView(R.id.ll_hotel_order)
    LinearLayout llHotelOrder;
    @BindView(R.id.tv_food_order_name)
    TextView tvFoodOrderName;
    @BindView(R.id.tv_food_order_num)
    TextView tvFoodOrderNum;
    @BindView(R.id.iv_food_order_arrow)
    ImageView ivFoodOrderArrow;
    @BindView(R.id.ll_food_order)
    LinearLayout llFoodOrder;
    @BindView(R.id.tv_shopping_order_name)
    TextView tvShoppingOrderName;
    @BindView(R.id.tv_shopping_order_num)
    TextView tvShoppingOrderNum;
    @BindView(R.id.iv_shopping_order_arrow)
    ImageView ivShoppingOrderArrow;
    @BindView(R.id.tv_room_order_name)
    TextView tvRoomOrderName;
    @BindView(R.id.tv_room_order_num)
    TextView tvRoomOrderNum;
    @BindView(R.id.iv_room_order_arrow)
    ImageView ivRoomOrderArrow;
    @BindView(R.id.ll_room_order)
    LinearLayout llRoomOrder;

    /**
     * Counts read from the launching intent. When the extra is absent this is null, and
     * refreshOrderCounts then leaves every badge with the visibility the layout gives it.
     */
    private MineOtherVO.OrderCountDetailBean orderCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById and ButterKnife.bind, because both search this layout.
        setContentView(R.layout.activity_order_entrance);

        // Receives the content root of the layout that was just set.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Binding has to happen before refreshOrderCounts, which dereferences tvTitle and the
        // count views; those are null until this call.
        ButterKnife.bind(this);

        // getSerializableExtra returns null when the key is missing, and casting null succeeds, so
        // a missing extra yields a null orderCount rather than an exception.
        orderCount = (MineOtherVO.OrderCountDetailBean) getIntent().getSerializableExtra(ORDER_INFO_KEY);



        refreshOrderCounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles taps on every row id listed here, and the switch picks the screen. For example, a
     * tap on ll_bus_order sets BusOrderListActivity as the explicit class of a fresh Intent and
     * starts it, leaving this screen on the back stack. No extras are added, so each list screen
     * starts without data from here. ll_back finishes this activity instead, and its Intent goes
     * unused.
     */
    @OnClick({R.id.ll_back, R.id.ll_bus_order, R.id.ll_food_order, R.id.ll_hotel_order, R.id.ll_rent_order, R.id.ll_room_order, R.id.ll_sights_order, R.id.ll_travel_order})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // A view id with no case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_travel_order://旅游订单
                intent.setClass(getContext(), OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_room_order://酒店客房订单
                intent.setClass(getContext(), CommodityRoomListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_rent_order://旅游租车
                intent.setClass(this, VOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bus_order://汽车票
                intent.setClass(this, BusOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sights_order://景区门票
                intent.setClass(getContext(), TicketSightsOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hotel_order://门票酒店
                intent.setClass(getContext(), TicketHotelOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_food_order://点餐
                intent.setClass(getContext(), CommodityFoodListActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sets the status bar and title, then handles each of eight categories the same way: a
     * positive count shows the badge with the number, and anything else hides it with GONE. For
     * example, a travel count of 3 makes tvTravelOrderNum visible with the text "3", while a count
     * of 0 removes the badge from the layout so it takes no space in the row.
     */
    private void refreshOrderCounts() {
        setStatusBar();
        // The title comes from a fixed string resource and is set whether or not counts arrived.
        tvTitle.setText(getString(R.string.ticket_hotel_order_info));

        // Without counts, the title and status bar are still set, but no badge is touched.
        if (orderCount != null) {
            if (orderCount.getTravelOrder() > 0) {
                tvTravelOrderNum.setVisibility(View.VISIBLE);
                tvTravelOrderNum.setText(String.valueOf(orderCount.getTravelOrder()));
            } else {
                tvTravelOrderNum.setVisibility(View.GONE);
            }

            if (orderCount.getCarOrder() > 0) {
                tvRentOrderNum.setVisibility(View.VISIBLE);
                tvRentOrderNum.setText(String.valueOf(orderCount.getCarOrder()));
            } else {
                tvRentOrderNum.setVisibility(View.GONE);
            }

            if (orderCount.getBusOrderCount() > 0) {
                tvBusOrderNum.setVisibility(View.VISIBLE);
                tvBusOrderNum.setText(String.valueOf(orderCount.getBusOrderCount()));
            } else {
                tvBusOrderNum.setVisibility(View.GONE);
            }


            if (orderCount.getScenicOrderCount() > 0) {
                tvSightsOrderNum.setVisibility(View.VISIBLE);
                tvSightsOrderNum.setText(String.valueOf(orderCount.getScenicOrderCount()));
            } else {
                tvSightsOrderNum.setVisibility(View.GONE);
            }


            if (orderCount.getHotelOrderCount() > 0) {
                tvHotelOrderNum.setVisibility(View.VISIBLE);
                tvHotelOrderNum.setText(String.valueOf(orderCount.getHotelOrderCount()));
            } else {
                tvHotelOrderNum.setVisibility(View.GONE);
            }


            if (orderCount.getCommodityFoodOrderCount() > 0) {
                tvFoodOrderNum.setVisibility(View.VISIBLE);
                tvFoodOrderNum.setText(String.valueOf(orderCount.getCommodityFoodOrderCount()));
            } else {
                tvFoodOrderNum.setVisibility(View.GONE);
            }

            if (orderCount.getCommodityRoomOrderCount() > 0) {
                tvRoomOrderNum.setVisibility(View.VISIBLE);
                tvRoomOrderNum.setText(String.valueOf(orderCount.getCommodityRoomOrderCount()));
            } else {
                tvRoomOrderNum.setVisibility(View.GONE);
            }

            if (orderCount.getCommodityShoppingOrderCount() > 0) {
                tvShoppingOrderNum.setVisibility(View.VISIBLE);
                tvShoppingOrderNum.setText(String.valueOf(orderCount.getCommodityShoppingOrderCount()));
            } else {
                tvShoppingOrderNum.setVisibility(View.GONE);
            }
        }
    }
}
