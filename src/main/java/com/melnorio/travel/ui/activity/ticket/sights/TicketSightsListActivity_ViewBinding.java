/*
 * Binds TicketSightsListActivity's annotated view fields and click handlers to views found by id
 * in a source view, and undoes that in unbind. The constructor looks up each required view, casts
 * it to the field's type and assigns it to the target. For clickable views it also keeps the view
 * in a private field and attaches a DebouncingOnClickListener that forwards to the activity's
 * handler. unbind nulls every target field, detaches those listeners and clears target, so calling
 * it a second time throws.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class TicketSightsListActivity_ViewBinding<T extends TicketSightsListActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses a null target to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Views holding click listeners, kept so unbind can detach them.
     */
    private View viewRlLoadingFailed;
    private View viewEtInput;
    private View viewIvBack;
    private View viewIvService;
    private View viewIvClearSearchContent;

    @UiThread
    public TicketSightsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each quoted description is the text ButterKnife puts in the exception it throws when the
        // id is missing or the view has the wrong type.
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'loadingFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        // ButterKnife's debouncing listener ignores a click that comes while an earlier click's
        // reset is still pending, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadingFailed();
            }
        });
        // The input box is routed to onViewClicked, which has no case for et_input, so tapping it
        // runs no extra code there.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        viewEtInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.rvSights = Utils.findRequiredViewAsType(source, R.id.rv_sights, "field 'rvSights'", RecyclerView.class);
        target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rb_default, "field 'rbDefault'", RadioButton.class);
        target.rbDistance = Utils.findRequiredViewAsType(source, R.id.rb_distance, "field 'rbDistance'", RadioButton.class);
        target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RadioButton.class);
        target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
        // iv_back is bound to two methods, and the listener below calls llBack and then
        // onViewClicked, in that order.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'llBack', and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.llBack();
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
        target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
        viewIvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_search_content, "field 'ivClearSearchContent' and method 'onViewClicked'");
        target.ivClearSearchContent = Utils.castView(view, R.id.iv_clear_search_content, "field 'ivClearSearchContent'", ImageView.class);
        viewIvClearSearchContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of with a NullPointerException on the cleared
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.etInput = null;
        target.btnSearch = null;
        target.rvSights = null;
        target.trlRefresh = null;
        target.tvNodata = null;
        target.rbDefault = null;
        target.rbDistance = null;
        target.rbPrice = null;
        target.rgSort = null;
        target.ivBack = null;
        target.ivService = null;
        target.ivClearSearchContent = null;
        target.rlSearch = null;
        target.rlTitle = null;
        target.title = null;

        // Listeners are removed so the views no longer hold references to the target after
        // unbinding.
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;
        viewEtInput.setOnClickListener(null);
        viewEtInput = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvService.setOnClickListener(null);
        viewIvService = null;
        viewIvClearSearchContent.setOnClickListener(null);
        viewIvClearSearchContent = null;

        // Cleared last, so a repeated unbind hits the check above.
        this.target = null;
    }
}
