/*
 * Connects OrderStatusActivity's annotated fields to views found under a source view, and wires
 * the ll_more click to onViewClicked. The constructor looks up each id and casts the view to its
 * field type; a missing id or wrong type throws, naming the field. The ll_more view is also kept
 * in moreView so unbind can detach its listener. unbind then sets every field back to null and
 * clears the target, and a second call throws.
 */
package com.melnorio.travel.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.melnorio.travel.R;

public class OrderStatusActivity_ViewBinding<T extends OrderStatusActivity> implements Unbinder {

    protected T target;
    private View moreView;


    @UiThread
    public OrderStatusActivity_ViewBinding(final T target, View source) {

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.activityOrderStatus = Utils.findRequiredViewAsType(source, R.id.activity_order_status, "field 'activityOrderStatus'", LinearLayout.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target. tvBook= Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2= Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
        target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", RelativeLayout.class);

        // The description names both the field and the method, so a missing ll_more view reports
        // both uses in the error.
        View view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        moreView = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread posts its
        // next frame, so a quick double tap opens one popup rather than two.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        // popupGround is declared as a plain View, so it is found without a type cast.
        target.popupGround = Utils.findRequiredView(source, R.id.popup_ground, "field 'popupGround'");
        target.tvTimerCancel = Utils.findRequiredViewAsType(source, R.id.tv_timer_cancel, "field 'tvTimerCancel'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.rlTitle = null;
        target.activityOrderStatus = null;
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvPrice = null;
        target.tvOrderStatus = null;
        target.rvOrderStatus = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.srl = null;
        target.tvBook  = null;
        target.tv1 = null;
        target. tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.llTimer = null;
        target.llCountDown = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.popupGround = null;
        target.tvTimerCancel = null;

        // Removing the listener stops the view from keeping this binding and its target alive
        // after unbind.
        moreView.setOnClickListener(null);
        moreView = null;

        // Clearing the target releases the activity and marks this binding as cleared for the
        // check above.
        this.target = null;
    }
}
