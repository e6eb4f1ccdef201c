/*
 * Binds MallOrderListFragment's annotated fields to views in its inflated layout and routes taps
 * on the no-data and loading-failed views to the fragment's two click handlers. The constructor
 * looks up each view by id and fails if a required one is missing. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind nulls every bound field and can succeed
 * only once per binding.
 */
package com.melnorio.travel.mall.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;

public class MallOrderListFragment_ViewBinding<T extends MallOrderListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View noDataView;
    private View loadingFailedView;

    @UiThread
    public MallOrderListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.ivToProduct = Utils.findRequiredViewAsType(source, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
        // Found and then cast in two steps because this view backs both a field and a click
        // method; the description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onViewClicked1'");
        target.rlNoData = Utils.castView(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        noDataView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, then calls the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.elvMallOrderList = Utils.findRequiredViewAsType(source, R.id.elv_mall_order_list, "field 'elvMallOrderList'", MyExpandableListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.ivToProduct = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;
        target.elvMallOrderList = null;
        target.refresh = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        noDataView.setOnClickListener(null);
        noDataView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;

        this.target = null;
    }
}
