/*
 * Connects CommodityRoomListActivity's annotated fields and click handlers to the views of an
 * inflated layout. The constructor looks up each view by id under source, casts it to the field's
 * type and assigns it, and attaches debounced click listeners that call onFailed and onNoneData.
 * unbind reverses this: it sets every field to null, removes the two listeners and drops the
 * target, so a second call throws.
 */
package com.melnorio.travel.ui.activity.serve.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CommodityRoomListActivity_ViewBinding<T extends CommodityRoomListActivity> implements Unbinder {
	/**
	 * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
	 */
	protected T target;

	/**
	 * These two views are also kept here so that unbind can remove their click listeners after the
	 * target's fields have been set to null.
	 */
	private View loadingFailedView;
	private View noneDataView;

	@UiThread
	public CommodityRoomListActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
		target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
		target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
		target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
		target.ivMoreDian = Utils.findRequiredViewAsType(source, R.id.iv_more_dian, "field 'ivMoreDian'", ImageView.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
		target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
		// For a view that also has a handler, the plain View is found once, cast into the field,
		// and that same instance gets the listener.
		loadingFailedView = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
		target.rlLoadingFailed = Utils.castView(loadingFailedView, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
		// DebouncingOnClickListener ignores a click that comes right after another, so a fast
		// double tap on the failure layout starts one retry, not two.
		loadingFailedView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onFailed();
			}
		});
		target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
		target.rbUnpaid = Utils.findRequiredViewAsType(source, R.id.rb_unpaid, "field 'rbUnpaid'", RadioButton.class);
		target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
		target.rbComp = Utils.findRequiredViewAsType(source, R.id.rb_completed, "field 'rbComp'", RadioButton.class);
		target.rbCanceled = Utils.findRequiredViewAsType(source, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
		target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
		// The tab indicators are bound as plain View because onCheckedChanged only changes their
		// visibility.
		target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
		target.viewUnpaid = Utils.findRequiredView(source, R.id.view_unpaid, "field 'viewUnpaid'");
		target.viewPaid = Utils.findRequiredView(source, R.id.view_paid, "field 'viewPaid'");
		target.viewCompleted = Utils.findRequiredView(source, R.id.view_completed, "field 'viewCompleted'");
		target.viewCanceled = Utils.findRequiredView(source, R.id.view_canceled, "field 'viewCanceled'");
		noneDataView = Utils.findRequiredView(source, R.id.iv_none_data, "field 'ivNoneData' and method 'onNoneData'");
		target.ivNoneData = Utils.castView(noneDataView, R.id.iv_none_data, "field 'ivNoneData'", ImageView.class);
		noneDataView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onNoneData();
			}
		});
		target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied into a local so that the null check and the clearing below use one reference.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitle = null;
		target.llBack = null;
		target.tvRightTitle = null;
		target.ivMore = null;
		target.llMore = null;
		target.ivMoreDian = null;
		target.rlTitle = null;
		target.loadingBar = null;
		target.textView2 = null;
		target.loadingLayout = null;
		target.rlLoadingFailed = null;
		target.rbAll = null;
		target.rbUnpaid = null;
		target.rbPaid = null;
		target.rbComp = null;
		target.rbCanceled = null;
		target.rgType = null;
		target.viewAll = null;
		target.viewUnpaid = null;
		target.viewPaid = null;
		target.viewCompleted = null;
		target.viewCanceled = null;
		target.ivNoneData = null;
		target.rvOrderList = null;
		target.refresh = null;

		// The listeners are removed so these views stop holding the anonymous classes, which
		// capture the target.
		loadingFailedView.setOnClickListener(null);
		loadingFailedView = null;
		noneDataView.setOnClickListener(null);
		noneDataView = null;

		// Clearing target last means a second unbind hits the IllegalStateException above.
		this.target = null;
	}
}
