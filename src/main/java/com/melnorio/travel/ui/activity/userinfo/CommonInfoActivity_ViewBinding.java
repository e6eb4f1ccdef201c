/*
 * Binds the common-info screen's views from a layout root into a CommonInfoActivity and routes
 * seven clickable views to its single onViewClicked handler. The constructor assigns the typed
 * fields onto the target and keeps its own reference to every clickable view. unbind reverses
 * both, nulling the target fields, removing each listener and then dropping the target. Because
 * every listener passes the clicked view through, the activity tells the sources apart by the
 * view's id. The binding is single use: after unbind the target is null and a further unbind
 * throws.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommonInfoActivity_ViewBinding<T extends CommonInfoActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view; ll_back, ll_tourist, ll_post_address, ll_invoice and
     * rl_add_info have no field on the target, so these are the only references through which
     * unbind can detach their listeners.
     */
    private View noDateView;
    private View loadingFailedView;
    private View backView;
    private View touristView;
    private View postAddressView;
    private View invoiceView;
    private View addInfoView;

    @UiThread
    public CommonInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // These three line views are fetched without a type check, so any View class in the layout
        // is accepted.
        target.lineTourist = Utils.findRequiredView(source, R.id.line_tourist, "field 'lineTourist'");
        target.linePostAddress = Utils.findRequiredView(source, R.id.line_post_address, "field 'linePostAddress'");
        target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
        target.tvAddNewContact = Utils.findRequiredViewAsType(source, R.id.tv_add_new_contact, "field 'tvAddNewContact'", TextView.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.rl_no_date, "field 'rlNoDate' and method 'onViewClicked'");
        target.rlNoDate = Utils.castView(view, R.id.rl_no_date, "field 'rlNoDate'", RelativeLayout.class);
        noDateView = view;
        // The clicked view is forwarded unchanged; onViewClicked must switch on its id because
        // no-data, loading-failed, back, the three tabs and add-info all share this one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        loadingFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvTourist = Utils.findRequiredViewAsType(source, R.id.rv_tourist, "field 'rvTourist'", SwipeMenuRecyclerView.class);
        target.rvPostAddress = Utils.findRequiredViewAsType(source, R.id.rv_post_address, "field 'rvPostAddress'", SwipeMenuRecyclerView.class);
        target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", SwipeMenuRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // Only a listener is bound here and nothing is written to the target, so the activity
        // cannot reach this view through a field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tourist, "method 'onViewClicked'");
        touristView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_post_address, "method 'onViewClicked'");
        postAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onViewClicked'");
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_info, "method 'onViewClicked'");
        addInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call because the last step clears this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.lineTourist = null;
        target.linePostAddress = null;
        target.lineInvoice = null;
        target.tvAddNewContact = null;
        target.rlNoDate = null;
        target.rlLoadingFailed = null;
        target.rvTourist = null;
        target.rvPostAddress = null;
        target.rvInvoice = null;
        target.tvNoData = null;

        // Listeners are removed through the binding's own references, which stay valid even though
        // the matching target fields were nulled above; skipping this would leave listeners that
        // still hold the activity.
        noDateView.setOnClickListener(null);
        noDateView = null;
        loadingFailedView.setOnClickListener(null);
        loadingFailedView = null;
        backView.setOnClickListener(null);
        backView = null;
        touristView.setOnClickListener(null);
        touristView = null;
        postAddressView.setOnClickListener(null);
        postAddressView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        addInfoView.setOnClickListener(null);
        addInfoView = null;

        this.target = null;
    }
}
