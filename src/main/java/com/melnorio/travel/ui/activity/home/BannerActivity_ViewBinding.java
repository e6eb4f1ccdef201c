/*
 * Butter Knife binding for the banner activity. The constructor fills eleven view fields on the
 * activity and attaches click listeners to the failure layout and the back row; unbind clears the
 * fields and the listeners. Binding must run after the content view is set, because every lookup
 * searches the given source view and throws when an id is missing.
 */
package com.melnorio.travel.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
    protected T target;

    private View viewRlLoadingFailed;
    private View viewLlBack;

    @UiThread
    public BannerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type,
        // and the description string names the field in the error message.
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        View view;
        // This view and the back row are both fields and click targets. Each is found once and
        // then cast, with a description naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onViewClick'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        viewRlLoadingFailed = view;
        // Routes to onViewClick, which retries, while the back row below routes to onViewClicked,
        // which finishes. The names differ by one letter, so a layout edit must keep each id with
        // its handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.wvBannerWebview = Utils.findRequiredViewAsType(source, R.id.wv_banner_webview, "field 'wvBannerWebview'", WebView.class);
        target.activityBanner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'activityBanner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlNoData = null;
        target.rlLoadingFailed = null;
        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.rlTitle = null;
        target.wvBannerWebview = null;
        target.activityBanner = null;

        // The stored views are needed only here, to detach their listeners, which capture the
        // activity.
        viewRlLoadingFailed.setOnClickListener(null);
        viewRlLoadingFailed = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;


        // Clearing the target last is what makes the check above reject a repeated unbind.
        this.target = null;
    }
}
