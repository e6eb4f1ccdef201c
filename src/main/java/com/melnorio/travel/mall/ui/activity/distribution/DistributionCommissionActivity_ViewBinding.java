/*
 * Butter Knife binding for the commission screen. The constructor looks up each required view in
 * the inflated layout by id, stores it in the activity's package-visible fields, and attaches a
 * debouncing click listener to eight of them. Every one of these listeners forwards to the
 * activity's single onViewClicked. The clickable views are also kept in private fields of this
 * binder so unbind can detach their listeners later. unbind may run once: it nulls the activity's
 * view fields, removes the listeners and drops the target, and a second call throws.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.mall.R;

public class DistributionCommissionActivity_ViewBinding<T extends DistributionCommissionActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Views that received click listeners, held only so unbind can clear those listeners; the back
     * view is never stored in the activity itself.
     */
    private View rightTitleView;
    private View commissionHistoryView;
    private View withdrawHistoryView;
    private View loadingFailedView;
    private View commissionHistory1View;
    private View withdrawHistory1View;
    private View withdrawView;
    private View backView;

    /**
     * Runs on the UI thread with the layout already in place, and source is the root searched for
     * every id. Any id that is absent makes the lookup throw with the quoted field description in
     * its message, so the layout must contain all of these views.
     */
    @UiThread
    public DistributionCommissionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A clickable view is fetched once as a plain View and cast separately for the activity
        // field, and the raw View is kept for unbinding; a view of the wrong widget class throws
        // naming the field.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        rightTitleView = view;
        // Each listener debounces rapid repeat taps and hands the view to onViewClicked, which
        // must tell the buttons apart by id because all eight share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoneyEnable = Utils.findRequiredViewAsType(source, R.id.tv_money_enable, "field 'tvMoneyEnable'", TextView.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
        target.tvMoneyFrozen = Utils.findRequiredViewAsType(source, R.id.tv_money_frozen, "field 'tvMoneyFrozen'", TextView.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
        // These markers are bound as plain View without a type check, so any widget class in the
        // layout is accepted.
        target.vCommissionHistory = Utils.findRequiredView(source, R.id.v_commission_history, "field 'vCommissionHistory'");
        target.vWithdrawHistory = Utils.findRequiredView(source, R.id.v_withdraw_history, "field 'vWithdrawHistory'");
        target.rvCommission = Utils.findRequiredViewAsType(source, R.id.rv_commission, "field 'rvCommission'", RecyclerView.class);
        target.trl = Utils.findRequiredViewAsType(source, R.id.trl, "field 'trl'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_commission_history, "field 'rbCommissionHistory' and method 'onViewClicked'");
        target.rbCommissionHistory = Utils.castView(view, R.id.rb_commission_history, "field 'rbCommissionHistory'", RadioButton.class);
        commissionHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_withdraw_history, "field 'rbWithdrawHistory' and method 'onViewClicked'");
        target.rbWithdrawHistory = Utils.castView(view, R.id.rb_withdraw_history, "field 'rbWithdrawHistory'", RadioButton.class);
        withdrawHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_withdraw, "field 'rvWithdraw'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        // A second set of history markers and radio buttons is bound under ids ending in 1,
        // mirroring the first pair with its own listeners further down.
        target.vCommissionHistory1 = Utils.findRequiredView(source, R.id.v_commission_history1, "field 'vCommissionHistory1'");
        target.vWithdrawHistory1 = Utils.findRequiredView(source, R.id.v_withdraw_history1, "field 'vWithdrawHistory1'");
        target.llItemTitle = Utils.findRequiredViewAsType(source, R.id.ll_item_title, "field 'llItemTitle'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.rb_commission_history1, "field 'rbCommissionHistory1' and method 'onViewClicked'");
        target.rbCommissionHistory1 = Utils.castView(view, R.id.rb_commission_history1, "field 'rbCommissionHistory1'", RadioButton.class);
        commissionHistory1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_withdraw_history1, "field 'rbWithdrawHistory1' and method 'onViewClicked'");
        target.rbWithdrawHistory1 = Utils.castView(view, R.id.rb_withdraw_history1, "field 'rbWithdrawHistory1'", RadioButton.class);
        withdrawHistory1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back container is bound only for its click; the description names no field because
        // the activity has none for it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the activity's fields drops its references to the inflated views once the layout
        // is no longer needed.
        target.tvTitle = null;
        target.tvRightTitle = null;
        target.tvMoneyEnable = null;
        target.tvMoneyTotal = null;
        target.tvMoneyFrozen = null;
        target.rgLevel = null;
        target.vCommissionHistory = null;
        target.vWithdrawHistory = null;
        target.rvCommission = null;
        target.trl = null;
        target.rbCommissionHistory = null;
        target.rbWithdrawHistory = null;
        target.rvWithdraw = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.rlNoData = null;
        target.vCommissionHistory1 = null;
        target.vWithdrawHistory1 = null;
        target.llItemTitle = null;
        target.scrollView = null;
        target.rbCommissionHistory1 = null;
        target.rbWithdrawHistory1 = null;
        target.btnWithdraw = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // captures the activity and would otherwise keep it reachable from the view.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        commissionHistoryView.setOnClickListener(null);
        commissionHistoryView = null;
        withdrawHistoryView.setOnClickListener(null);
        withdrawHistoryView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;
        commissionHistory1View.setOnClickListener(null);
        commissionHistory1View = null;
        withdrawHistory1View.setOnClickListener(null);
        withdrawHistory1View = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Clearing the target last marks this binder as spent for the check at the top.
        this.target = null;
    }
}
