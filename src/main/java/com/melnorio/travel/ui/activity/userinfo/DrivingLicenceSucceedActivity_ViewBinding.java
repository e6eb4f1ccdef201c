/*
 * Connects a DrivingLicenceSucceedActivity to its layout through ButterKnife. The constructor
 * fills three TextView fields on the activity and sends taps on the back row and the succeed view
 * to onBack and onSucceed. unbind undoes all of it and throws if it is called again.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class DrivingLicenceSucceedActivity_ViewBinding<T extends DrivingLicenceSucceedActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach both listeners, since the activity has no field for either
     * clickable view.
     */
    private View backView;
    private View succeedView;

    @UiThread
    public DrivingLicenceSucceedActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is missing from source or the
        // view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDrivingcode = Utils.findRequiredViewAsType(source, R.id.tv_drivingcode, "field 'tvDrivingcode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
        backView = view;
        // Debounced, so a quick double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_succeed, "method 'onSucceed'");
        succeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSucceed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvName = null;
        target.tvDrivingcode = null;

        backView.setOnClickListener(null);
        backView = null;
        succeedView.setOnClickListener(null);
        succeedView = null;

        this.target = null;
    }
}
