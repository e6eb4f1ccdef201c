/*
 * Connects OrderPayFragment's annotated fields to views in an inflated layout and routes clicks on
 * two of them to its toProductList and reloadData methods, then undoes all of this on unbind. The
 * constructor looks up each view by id and throws if one is missing or of the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners. unbind works once; calling it
 * again throws.
 */
package com.melnorio.travel.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

/**
 * OrderPayFragment View 绑定
 */
public class OrderPayFragment_ViewBinding<T extends OrderPayFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    protected T target;

    private View ivToProductView;
    private View rlLoadingFailedView;

    @UiThread
    public OrderPayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // The view is looked up and cast in two steps because the untyped reference is kept in
        // ivToProductView for removing the listener later.
        View iv_to_product = Utils.findRequiredView(source, R.id.iv_to_product, "field 'ivToProduct' and method 'toProductList'");
        target.ivToProduct = Utils.castView(iv_to_product, R.id.iv_to_product, "field 'ivToProduct'", ImageView.class);
        ivToProductView = iv_to_product;
        // ButterKnife's debouncing listener ignores further clicks delivered in quick succession,
        // so one tap triggers one call.
        iv_to_product.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toProductList();
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        View rl_loading_failed = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'reloadData'");
        target.rlLoadingFailed = Utils.castView(rl_loading_failed, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        rlLoadingFailedView = rl_loading_failed;
        rl_loading_failed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reloadData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv = null;
        target.trl = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.ivToProduct = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment through
        // the anonymous click handlers.
        ivToProductView.setOnClickListener(null);
        ivToProductView = null;
        rlLoadingFailedView.setOnClickListener(null);
        rlLoadingFailedView = null;


        this.target = null;
    }
}
