/*
 * Fills the view fields of a ViolationDispoSeSelectActivity, or a subclass, with views looked up
 * by id in the given source view. It also attaches click listeners to the two type images that
 * call the target's noSelf and isSelf methods. The constructor does all the wiring at once, so
 * every field is set before the activity uses it. unbind undoes the wiring: it clears the fields,
 * removes both listeners and drops the target, and it can run only once.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

/**
 * The type parameter lets one binding class serve the activity and any subclass of it.
 */
public class ViolationDispoSeSelectActivity_ViewBinding<T extends ViolationDispoSeSelectActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept here so that unbind can still remove their listeners after
     * the target's fields have been set to null.
     */
    private View typeOneView;
    private View typeTwoView;

    @UiThread
    public ViolationDispoSeSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong class, and the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlLoadingFailed = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        // This view is looked up as a plain View first because it backs both a field and a click
        // method; castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.id_type1, "field 'idType1' and method 'noSelf'");
        target.idType1 = Utils.castView(view, R.id.id_type1, "field 'idType1'", ImageView.class);
        typeOneView = view;
        // The debouncing listener ignores repeated taps that arrive close together, so a quick
        // double tap calls noSelf once; target is captured from the final constructor parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noSelf();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_type2, "field 'idType2' and method 'isSelf'");
        target.idType2 = Utils.castView(view, R.id.id_type2, "field 'idType2'", ImageView.class);
        typeTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isSelf();
            }
        });
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call set this.target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llBack = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.idType1 = null;
        target.idType2 = null;
        target.btnSubmit = null;
        target.tvStore = null;
        target.tvUser = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        typeOneView.setOnClickListener(null);
        typeOneView = null;
        typeTwoView.setOnClickListener(null);
        typeTwoView = null;

        this.target = null;
    }
}
