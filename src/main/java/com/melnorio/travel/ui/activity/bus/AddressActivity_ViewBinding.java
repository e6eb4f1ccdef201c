/*
 * Connects an AddressActivity's view fields to the views found under a source view and sends taps
 * on the city label and the close icon to onCity and onClose. The constructor resolves each
 * required id and throws if one is missing. unbind undoes this by nulling the fields and detaching
 * both click listeners, and it can run only once per binding.
 */
package com.melnorio.travel.ui.activity.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View cityView;
    private View closeView;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        View view;
        // tv_city is looked up as a plain View first because it backs both a field and a click
        // handler, and is cast to TextView afterwards.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onCity'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        cityView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so onCity is not fired twice by one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCity();
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClose();
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.rlTitle = null;
        target.tvCity = null;
        target.etAddress = null;
        target.ivClose = null;
        target.rvSearch = null;
        target.rlRefresh = null;

        cityView.setOnClickListener(null);
        cityView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
