/*
 * Binds LocationSharingCreateActivity's title and room-number fields to views in source, and sends
 * taps on back, join and create to its onViewClicked. Those three clickable views get no fields on
 * the activity, so they are kept only in private references for unbind to detach their listeners.
 * unbind nulls both fields, removes the listeners and clears target, and calling it twice throws.
 */
package com.melnorio.travel.ui.activity.locationsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class LocationSharingCreateActivity_ViewBinding<T extends LocationSharingCreateActivity> implements Unbinder {
    protected T target;

    private View llBackView;

    private View btnJoinRoomView;

    private View btnCreateRoomView;

    @UiThread
    public LocationSharingCreateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.et_room_no, "field 'etRoomNo'", EditText.class);
        // Only the method is named in the quoted text because this view has no field. That text
        // appears in the error if ll_back is missing.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_join_room, "method 'onViewClicked'");
        btnJoinRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_room, "method 'onViewClicked'");
        btnCreateRoomView = view;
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
        // The null check makes a repeat unbind fail instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.etRoomNo = null;

        // Each listener captures target, so it is removed before the kept view is dropped.
        llBackView.setOnClickListener(null);
        llBackView = null;
        btnJoinRoomView.setOnClickListener(null);
        btnJoinRoomView = null;
        btnCreateRoomView.setOnClickListener(null);
        btnCreateRoomView = null;

        this.target = null;
    }
}
