/*
 * Binds PassengerSelectActivity's annotated fields to views in a given layout and sends clicks on
 * four of them to onViewClicked, and unbind reverses both. The constructor looks up each id in
 * source, checks its type and writes the view into the target. For ll_back, tv_collecttitle,
 * rl_add_passenger and rl_loading_failed it also keeps the view and sets a debouncing click
 * listener. unbind clears every field, removes those four listeners and drops the target, so
 * calling it a second time throws.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * The type parameter lets the same binding serve any subclass of the activity.
 */
public class PassengerSelectActivity_ViewBinding<T extends PassengerSelectActivity> extends Object implements Unbinder {
	protected T target;

	/**
	 * Each stored view is kept only so unbind can take its click listener off again.
	 */
	private View backView;

	private View collectTitleView;

	private View addPassengerView;

	private View loadingFailedView;

	/**
	 * The Utils lookups throw when an id is missing or has the wrong type, and the quoted
	 * description names the field and method in that error.
	 */
	@UiThread
	public PassengerSelectActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
		target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
		backView = view;
		// The debouncing listener drops rapid repeated taps and passes the tapped view on, so
		// onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_collecttitle, "field 'tvCollecttitle' and method 'onViewClicked'");
		target.tvCollecttitle = Utils.castView(view, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
		collectTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
		target.ivAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_add_passenger, "field 'rlAddPassenger' and method 'onViewClicked'");
		target.rlAddPassenger = Utils.castView(view, R.id.rl_add_passenger, "field 'rlAddPassenger'", RelativeLayout.class);
		addPassengerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.ivNoPassenger = Utils.findRequiredViewAsType(source, R.id.iv_no_passenger, "field 'ivNoPassenger'", ImageView.class);
		target.rlNoPassenger = Utils.findRequiredViewAsType(source, R.id.rl_no_passenger, "field 'rlNoPassenger'",
				RelativeLayout.class);
		target.rvPassengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'rvPassengerList'",
				SwipeMenuRecyclerView.class);
		target.activityMailingAddressSelect = Utils.findRequiredViewAsType(source, R.id.activity_mailing_address_select,
				"field 'activityMailingAddressSelect'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClicked'");
		target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
		loadingFailedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A null target means unbind has already run.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// After this the activity no longer refers to any bound view.
		target.tvTitle = null;
		target.btnMenu = null;
		target.llBack = null;
		target.tvCollecttitle = null;
		target.rlTitleBar = null;
		target.rlTitle = null;
		target.title = null;
		target.ivAddIcon = null;
		target.rlAddPassenger = null;
		target.ivNoPassenger = null;
		target.rlNoPassenger = null;
		target.rvPassengerList = null;
		target.activityMailingAddressSelect = null;
		target.rlLoadingFailed = null;

		// The anonymous listeners refer to target, so they are removed before the views are
		// released.
		backView.setOnClickListener(null);
		backView = null;
		collectTitleView.setOnClickListener(null);
		collectTitleView = null;
		addPassengerView.setOnClickListener(null);
		addPassengerView = null;
		loadingFailedView.setOnClickListener(null);
		loadingFailedView = null;

		// Marks the binding as cleared, so a later unbind call throws.
		this.target = null;
	}
}
