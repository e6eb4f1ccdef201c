/*
 * Wires an order-form activity's views to its fields and routes four clickable views to one
 * handler. The constructor looks up each view by resource id inside the given source view and
 * stores it into a field of the target activity. For the area selector, address button, back area
 * and submit-order view, it also keeps a private reference and attaches a click listener that
 * calls the activity's onViewClicked. unbind reverses all of this: it nulls every field on the
 * target, detaches the four listeners and drops the target, so it can succeed only once per
 * constructed binding.
 */
package com.melnorio.travel.ui.activity.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * Generic over T so a subclass of the activity can be bound with the same code. Every field
 * written here must be accessible from this class, so none of them can be private on T.
 */
public class OrderShoppingSpecialtyActivity_ViewBinding<T extends OrderShoppingSpecialtyActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value afterwards is the marker that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * These four references exist only so unbind can remove the click listeners from the same view
     * objects that received them.
     */
    private View selectAreaView;
    private View addressButtonView;
    private View backView;
    private View submitOrderView;

    /**
     * Must run on the UI thread, with a source view whose hierarchy already contains every listed
     * id. A missing id makes the lookup throw, so the layout and this field list must change
     * together.
     */
    @UiThread
    public OrderShoppingSpecialtyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Looks up the id and casts the view to the given class. The quoted text names the field
        // in the error raised when the view is absent or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.etReceiptReceiver = Utils.findRequiredViewAsType(source, R.id.et_receipt_receiver, "field 'etReceiptReceiver'", EditText.class);
        target.etReceiptPhone = Utils.findRequiredViewAsType(source, R.id.et_receipt_phone, "field 'etReceiptPhone'", EditText.class);
        target.tvReceiptAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address_area, "field 'tvReceiptAddressArea'", TextView.class);
        target.etReceiptAddressStreet = Utils.findRequiredViewAsType(source, R.id.et_receipt_address_street, "field 'etReceiptAddressStreet'", EditText.class);
        target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
        View view;
        // Clickable views are found as plain View first, so the same object can be cast into the
        // field and also given a listener. The message names both the field and the handler that
        // depend on this view.
        view = Utils.findRequiredView(source, R.id.iv_select_area, "field 'ivSelectArea' and method 'onViewClicked'");
        target.ivSelectArea = Utils.castView(view, R.id.iv_select_area, "field 'ivSelectArea'", ImageView.class);
        selectAreaView = view;
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap on this view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method with the tapped view, so the activity
                // must tell them apart from the view it receives.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onViewClicked'");
        target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", Button.class);
        addressButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a listener need no private reference, because unbind only has to
        // null their fields.
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
        target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
        submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvReceiptInfo = Utils.findRequiredViewAsType(source, R.id.tv_receipt_info, "field 'tvReceiptInfo'", TextView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        // These three are stored as plain View, so the lookup checks only that they are present,
        // not their type.
        target.vReceiverLine = Utils.findRequiredView(source, R.id.v_receiver_line, "field 'vReceiverLine'");
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.vPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLine'");
        target.tvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'", TextView.class);
        target.vAddressLine = Utils.findRequiredView(source, R.id.v_address_line, "field 'vAddressLine'");
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
    }

    /**
     * Clears everything the constructor set. A second call throws instead of doing nothing,
     * because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Code in the activity that reads any of these fields after unbind will see null and must
        // guard against it.
        target.tvTitle = null;
        target.tvTotalMoney = null;
        target.tvBusinessName = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvFreight = null;
        target.etReceiptReceiver = null;
        target.etReceiptPhone = null;
        target.tvReceiptAddressArea = null;
        target.etReceiptAddressStreet = null;
        target.tvOrderTotalMoney = null;
        target.ivSelectArea = null;
        target.btnAddress = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.tvSubmitOrder = null;
        target.llPrice = null;
        target.tvReceiptInfo = null;
        target.tvGoods = null;
        target.vReceiverLine = null;
        target.tvPhone = null;
        target.vPhoneLine = null;
        target.tvReceiptAddress = null;
        target.vAddressLine = null;
        target.svContent = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;

        // The anonymous listeners capture target, so leaving them on the views would keep the
        // activity reachable through its own views.
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
        addressButtonView.setOnClickListener(null);
        addressButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitOrderView.setOnClickListener(null);
        submitOrderView = null;

        // Set last, so the null check above rejects any later call to unbind.
        this.target = null;
    }
}
