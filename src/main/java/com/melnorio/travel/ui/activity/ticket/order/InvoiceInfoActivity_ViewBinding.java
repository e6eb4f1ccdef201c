/*
 * Binds the invoice screen to its layout: the constructor finds each required view in source,
 * stores it in the activity's fields and routes clicks on the back container to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listener, and a second unbind throws
 * because target has already been cleared.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class InvoiceInfoActivity_ViewBinding<T extends InvoiceInfoActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the click listener it set.
	 */
	private View backView;

	@UiThread
	public InvoiceInfoActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Throws if the view is missing or not a TextView, naming the field in the message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDispatchMode = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_mode, "field 'tvDispatchMode'", TextView.class);
		target.tvDispatchContent = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_content, "field 'tvDispatchContent'", TextView.class);
		target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
		target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
		target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
		backView = view;
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitle = null;
		target.tvDispatchMode = null;
		target.tvDispatchContent = null;
		target.tvPostAddress = null;
		target.tvContactName = null;
		target.tvContactPhone = null;

		backView.setOnClickListener(null);
		backView = null;

		// Cleared last so a repeated call fails the check above.
		this.target = null;
	}
}
