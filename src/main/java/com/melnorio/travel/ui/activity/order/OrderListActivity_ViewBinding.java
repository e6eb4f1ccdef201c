/*
 * Connects the annotated fields of OrderListActivity to views found under a source view. The
 * constructor looks up each id and casts the view to the field's type;
 * Utils.findRequiredViewAsType throws if an id is missing or has another type, naming the field in
 * the message. unbind later sets the same fields back to null.
 */
package com.melnorio.travel.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.travel.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {

    protected T target;


    @UiThread
    public OrderListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.activityOrderList = Utils.findRequiredViewAsType(source, R.id.activity_order_list, "field 'activityOrderList'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.rlTitle = null;
        target.magicIndicator1 = null;
        target.viewPager = null;
        target.activityOrderList = null;

        // Dropping the reference releases the activity and marks this binding as cleared.
        this.target = null;
    }
}
