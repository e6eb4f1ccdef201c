/*
 * Connects CommodityFoodListActivity's layout views to its fields and routes two clicks to it. The
 * constructor looks up each view by id, casts it where the field has a narrower type, and attaches
 * debouncing listeners that call onFailed and onNoneData. unbind undoes all of this in reverse: it
 * nulls every field, detaches both listeners and drops the target reference. It may run only once
 * per binding.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * Holds the activity from construction until unbind.
 */
public class CommodityFoodListActivity_ViewBinding<T extends CommodityFoodListActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View failedView;
    private View noneDataView;

    @UiThread
    public CommodityFoodListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // A single lookup serves both the field and the click method, so the description names
        // both. The view is cast separately into the field.
        failedView = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = Utils.castView(failedView, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        // Butter Knife's debouncing listener drops a click that arrives right after the previous
        // one, so a quick double tap retries the load only once.
        failedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFailed();
            }
        });
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbUnpaid = Utils.findRequiredViewAsType(source, R.id.rb_unpaid, "field 'rbUnpaid'", RadioButton.class);
        target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
        target.rbCompleted = Utils.findRequiredViewAsType(source, R.id.rb_completed, "field 'rbCompleted'", RadioButton.class);
        target.rbCanceled = Utils.findRequiredViewAsType(source, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        // The five tab indicators are assigned as plain View, so no cast is needed.
        target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
        target.viewUnpaid = Utils.findRequiredView(source, R.id.view_unpaid, "field 'viewUnpaid'");
        target.viewPaid = Utils.findRequiredView(source, R.id.view_paid, "field 'viewPaid'");
        target.viewCompleted = Utils.findRequiredView(source, R.id.view_completed, "field 'viewCompleted'");
        target.viewCanceled = Utils.findRequiredView(source, R.id.view_canceled, "field 'viewCanceled'");
        noneDataView = Utils.findRequiredView(source, R.id.iv_none_data, "field 'ivNoneData' and method 'onNoneData'");
        target.ivNoneData = Utils.castView(noneDataView, R.id.iv_none_data, "field 'ivNoneData'", ImageView.class);
        // Same pattern as the failure view: a debounced click calls onNoneData.
        noneDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoneData();
            }
        });
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.tvRightTitle = null;
        target.ivMore = null;
        target.llMore = null;
        target.ivMoreDian = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.rbAll = null;
        target.rbUnpaid = null;
        target.rbPaid = null;
        target.rbCompleted = null;
        target.rbCanceled = null;
        target.rgType = null;
        target.viewAll = null;
        target.viewUnpaid = null;
        target.viewPaid = null;
        target.viewCompleted = null;
        target.viewCanceled = null;
        target.ivNoneData = null;
        target.rvOrderList = null;
        target.refresh = null;

        // Removes the listeners, whose anonymous classes capture the target, so the views stop
        // referring to the activity.
        failedView.setOnClickListener(null);
        failedView = null;
        noneDataView.setOnClickListener(null);
        noneDataView = null;

        // Marks the binding as cleared.
        this.target = null;
    }
}
