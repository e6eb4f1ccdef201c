/*
 * Connects each view field of MallCollectActivity to its view in a given layout root and routes
 * clicks on the retry area to onFailed. unbind clears those fields and the click listener again.
 */
package com.melnorio.library.ui.activity.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.library.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Description: 商城 — 商品收藏界面 视图对象绑定
 */
public class MallCollectActivity_ViewBinding<T extends MallCollectActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View rlLoadingFailedView;

    @UiThread
    public MallCollectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type fails at once with an
        // error naming the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);

        // This view is looked up once and then both cast into the field and used for the click
        // handler, so the message names the field and the method.
        View viewRLLoadingFailed = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = Utils.castView(viewRLLoadingFailed, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        rlLoadingFailedView = viewRLLoadingFailed;
        // A debouncing listener ignores rapid repeat taps, so one burst of taps triggers a single
        // retry.
        rlLoadingFailedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFailed();
            }
        });

        target.llIsnull = Utils.findRequiredViewAsType(source, R.id.ll_isnull, "field 'llIsnull'", LinearLayout.class);

        target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", SwipeMenuRecyclerView.class);
        target.rvAllcollect = Utils.findRequiredViewAsType(source, R.id.rv_allcollect, "field 'rvAllcollect'", RecyclerView.class);
    }

    @CallSuper @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.tvCollecttitle = null;
        target.rlTitleBar = null;
        target.rlTitle = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;
        target.llIsnull = null;
        target.rvCollect = null;
        target.rvAllcollect = null;

        // Detaching the listener drops its reference to the target, so a later tap on the view no
        // longer reaches the activity.
        rlLoadingFailedView.setOnClickListener(null);
        rlLoadingFailedView = null;

        this.target = null;
    }
}
