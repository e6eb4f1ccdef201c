/*
 * Assigns every @BindView field of ViolationInfoActivity by looking up each id in the source view
 * and checking the view's class. unbind sets those fields back to null. There are no listeners
 * here, so binding and unbinding only touch fields. unbind clears the target reference last, which
 * makes any later call fail at once.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * T allows the same binding to serve subclasses of ViolationInfoActivity.
 */
public class ViolationInfoActivity_ViewBinding<T extends ViolationInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ViolationInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the inflated layout or the view is not the
        // expected class, and the quoted field name appears in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        target.rvViolationimg = Utils.findRequiredViewAsType(source, R.id.rv_violationimg, "field 'rvViolationimg'", RecyclerView.class);
        target.tvViolationinfo = Utils.findRequiredViewAsType(source, R.id.tv_violationinfo, "field 'tvViolationinfo'", TextView.class);
        target.tvViolationfee = Utils.findRequiredViewAsType(source, R.id.tv_violationfee, "field 'tvViolationfee'", TextView.class);
        target.tvServerfee = Utils.findRequiredViewAsType(source, R.id.tv_serverfee, "field 'tvServerfee'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here because the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.rvViolationimg = null;
        target.tvViolationinfo = null;
        target.tvViolationfee = null;
        target.tvServerfee = null;
        target.tvTotal = null;

        // Clearing the target last means a later unbind fails fast instead of writing null into
        // fields a second time.
        this.target = null;
    }
}
