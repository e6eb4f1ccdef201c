/*
 * Connects SearchActivity's views to its fields and its two click methods in the ButterKnife
 * binding pattern. The constructor looks each view up by id in source, casts it and stores it on
 * target, and gives the search text and the clear button debouncing listeners that call doSearch
 * and doClear. unbind undoes all of this and clears target, so a second call throws
 * IllegalStateException.
 */
package com.melnorio.travel.mall.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

/**
 * The type Search activity view binding.
 *
 * @param <T> the type parameter
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * The Target.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listeners from these two views later.
     */
    private View tvSearchView;
    private View btnClearView;

    /**
     * Instantiates a new Search activity view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes this lookup throw, naming the field in the
        // message.
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.activitySearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'activitySearch'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'doSearch'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener ignores further clicks until the pending one has run, so a fast
        // double tap runs doSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch();
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'doClear'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClear();
            }
        });
        // The id is spelled et_seach here and in the activity's annotation; both must match the
        // layout.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so this guard catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llStatus = null;
        target.activitySearch = null;
        target.ivClose = null;
        target.tvSearch = null;
        target.rvSearch = null;
        target.btnClear = null;
        target.etSearch = null;

        // Removing the listeners stops these views from holding on to the activity through their
        // click callbacks.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;

        this.target = null;
    }
}
