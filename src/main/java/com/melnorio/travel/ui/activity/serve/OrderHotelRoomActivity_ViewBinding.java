/*
 * Connects the views of the hotel room ordering screen to fields of the target activity, and sends
 * clicks on ten of those views to its single onViewClicked method. The constructor looks up each
 * view in source by resource id through ButterKnife's Utils, which fails fast when a required view
 * is absent or has another type. It writes the views into the target's fields. Each clickable view
 * is also kept in a private field here, so unbind can detach its listener after the target's
 * fields are cleared. The constructor runs once, and unbind may then succeed once; a second unbind
 * throws.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;

/**
 * The type parameter is bounded by OrderHotelRoomActivity, so any subclass of the activity can be
 * passed as target and the field writes still compile against the declared fields.
 */
public class OrderHotelRoomActivity_ViewBinding<T extends OrderHotelRoomActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind. Once unbind clears it, this null is what signals
	 * that the bindings were already released.
	 */
	protected T target;
	/**
	 * Each of these ten fields holds a view that got a click listener, so unbind can remove that
	 * listener. Two of them, for iv_select_num and iv_select_room_num_close, have no counterpart
	 * field on the target, so the listener can be reached only through these fields.
	 */
	private android.view.View popupGroundView;
	private android.view.View backView;
	private android.view.View submitOrderView;
	private android.view.View cancelView;
	private android.view.View commitView;
	private android.view.View couponView;
	private android.view.View priceView;
	private android.view.View orderFeeListView;
	private android.view.View selectNumView;
	private android.view.View selectRoomNumCloseView;

	@UiThread
	public OrderHotelRoomActivity_ViewBinding(final T target, android.view.View source) {
		this.target = target;

		// Reused for every view that needs both a field and a click listener. It holds the uncast
		// View, so the listener can be set without depending on the field's declared type.
		View view;
		// findRequiredViewAsType combines lookup and cast. A missing id or a view of another class
		// throws here, which aborts the binding of every later view in this constructor.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
		target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
		// popupGround is assigned the raw View with no castView step, so the target's field
		// accepts a plain View for this id.
		view = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround' and method 'onViewClicked'");
		target.popupGround = view;
		popupGroundView = view;
		// DebouncingOnClickListener suppresses a rapid repeat click before forwarding through
		// doClick. A fast double tap on submit or commit therefore reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				// Every click binding in this constructor forwards to the same onViewClicked(v),
				// so the activity must tell sources apart by the id of v.
				target.onViewClicked(v);
			}
		});
		target.cvCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_selectdate_date, "field 'cvCalendarView'", CommonCalendarView.class);
        target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
        // For views that are both a field and a click target, findRequiredView returns the View
        // used for the listener. castView then checks and converts it for the typed field,
        // throwing with the description if the class does not match.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Stored before the listener is attached, so the reference exists for unbind no matter
        // which view this is.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
        target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
        submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectRoom = Utils.findRequiredViewAsType(source, R.id.tv_select_room, "field 'tvSelectRoom'", TextView.class);
        target.rvRoomNum = Utils.findRequiredViewAsType(source, R.id.rv_room_num, "field 'rvRoomNum'", RecyclerView.class);
        target.tvMostRoomNumTip = Utils.findRequiredViewAsType(source, R.id.tv_most_room_num_tip, "field 'tvMostRoomNumTip'", TextView.class);
        target.rlSelectRoomNum = Utils.findRequiredViewAsType(source, R.id.rl_select_room_num, "field 'rlSelectRoomNum'", RelativeLayout.class);
        target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
        target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.rvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_person_list, "field 'rvPersonList'", RecyclerView.class);
        target.ivCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'ivCheckInArrow'", ImageView.class);
        target.ivCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'ivCheckOutArrow'", ImageView.class);
        target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_center_name, "field 'tvCenterName'", TextView.class);
        target.tvRefundNotice = Utils.findRequiredViewAsType(source, R.id.tv_refund_notice, "field 'tvRefundNotice'", TextView.class);
        target.tvRoomNotice = Utils.findRequiredViewAsType(source, R.id.tv_room_notice, "field 'tvRoomNotice'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
        // The coupon row is clickable as a whole LinearLayout. tvCoupon and ivCouponArrow above
        // are bound only as fields, so taps on them reach onViewClicked only through this parent's
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRealMoneySystemTip = Utils.findRequiredViewAsType(source, R.id.tv_real_money_system_tip, "field 'tvRealMoneySystemTip'", TextView.class);
        target.ivPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
        // The price row is a clickable RelativeLayout. ivPriceArrow is bound only as a field, so
        // the row's listener is the one that handles taps there.
        view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.llPriceList = Utils.findRequiredViewAsType(source, R.id.ll_price_list, "field 'llPriceList'", LinearLayout.class);
        target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
        target.tvCommodityTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_money, "field 'tvCommodityTotalMoney'", TextView.class);
        target.rvOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rv_order_fee_list, "field 'rvOrderFeeList'", RecyclerView.class);
        target.llOrderFee = Utils.findRequiredViewAsType(source, R.id.ll_order_fee, "field 'llOrderFee'", LinearLayout.class);
        target.tvCouponTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_money, "field 'tvCouponTotalMoney'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.llCouponFee = Utils.findRequiredViewAsType(source, R.id.ll_coupon_fee, "field 'llCouponFee'", LinearLayout.class);
        target.llRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'llRealMoney'", LinearLayout.class);
        // ll_order_fee_list is clickable, while rl_order_fee_list, bound further down, is only a
        // field. Both ids are distinct and must both exist in the layout, or the constructor
        // throws.
        view = Utils.findRequiredView(source, R.id.ll_order_fee_list, "field 'llOrderFeeList' and method 'onViewClicked'");
        target.llOrderFeeList = Utils.castView(view, R.id.ll_order_fee_list, "field 'llOrderFeeList'", LinearLayout.class);
        orderFeeListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_order_commodity_name, "field 'tvCommodityName'", TextView.class);
        target.tvCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_commodity_money, "field 'tvCommodityMoney'", TextView.class);
        target.llPostFee = Utils.findRequiredViewAsType(source, R.id.ll_post_fee, "field 'llPostFee'", LinearLayout.class);
        target.rlOrderFeeList = Utils.findRequiredViewAsType(source, R.id.rl_order_fee_list, "field 'rlOrderFeeList'", RelativeLayout.class);
        // Bound for its click only. The description names just the method, and the view lives
        // solely in selectNumView, so the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.iv_select_num, "method 'onViewClicked'");
        selectNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // Same click-only pattern as iv_select_num. Its click also goes to onViewClicked, so the
        // activity's id check must cover this close button too.
        view = Utils.findRequiredView(source, R.id.iv_select_room_num_close, "method 'onViewClicked'");
        selectRoomNumCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local so the null check and all field writes use one reference, while
		// this.target itself is cleared only at the end.
		T target = this.target;
		// Guards against a second unbind. After the first call this.target is null, so calling
		// again throws instead of dereferencing cleared listener fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulls every field the constructor assigned on the target, so the activity no longer
		// keeps references to the views after unbind. Anything in the activity that reads these
		// fields afterward sees null.
		target.tvTitle = null;
		target.tvTotalMoney = null;
		target.etPhoneNum = null;
		target.popupGround = null;
		target.cvCalendarView = null;
        target.rlSelectDate = null;
        target.llBack = null;
        target.rlTitle = null;
        target.llTitle = null;
        target.tvSubmitOrder = null;
        target.tvName = null;
        target.svContent = null;
        target.tvCancel = null;
        target.tvSelectDate = null;
        target.tvCommit = null;
        target.tvSelectRoom = null;
        target.rvRoomNum = null;
        target.tvMostRoomNumTip = null;
        target.rlSelectRoomNum = null;
        target.tvCheckInDate = null;
        target.tvCheckOutDate = null;
        target.tvRoomNum = null;
        target.tvDuration = null;
        target.rvPersonList = null;
        target.ivCheckInArrow = null;
        target.ivCheckOutArrow = null;
        target.tvCenterName = null;
        target.tvRefundNotice = null;
        target.tvRoomNotice = null;
        target.tvCoupon = null;
        target.ivCouponArrow = null;
        target.llCoupon = null;
        target.tvRealMoneySystemTip = null;
        target.ivPriceArrow = null;
        target.rlPrice = null;
        target.llPriceList = null;
        target.tvCommodityType = null;
        target.tvCommodityTotalMoney = null;
        target.rvOrderFeeList = null;
        target.llOrderFee = null;
        target.tvCouponTotalMoney = null;
        target.tvCouponName = null;
        target.tvCouponMoney = null;
        target.llCouponFee = null;
        target.llRealMoney = null;
        target.llOrderFeeList = null;
        target.tvCommodityName = null;
        target.tvCommodityMoney = null;
        target.llPostFee = null;
        target.rlOrderFeeList = null;

        // Listeners are removed through this binding's own fields, not the target's, because the
        // target fields were just nulled and two clickable views never had one. Each view's
        // listener is set to null before its field is cleared, covering all ten click bindings
        // from the constructor.
        popupGroundView.setOnClickListener(null);
        popupGroundView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitOrderView.setOnClickListener(null);
        submitOrderView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        orderFeeListView.setOnClickListener(null);
        orderFeeListView = null;
        selectNumView.setOnClickListener(null);
        selectNumView = null;
        selectRoomNumCloseView.setOnClickListener(null);
        selectRoomNumCloseView = null;

        // Cleared last, after all views are released. A later unbind then hits the check above and
        // throws.
        this.target = null;
    }
}
