/*
 * Connects the view fields of SettingsThirdCount to its layout and later undoes that link. The
 * constructor looks up each view by ID under source and casts it to the field's type; a missing
 * view makes ButterKnife throw with the quoted field description. rl_loading_failed is also wired
 * to onFailed through a debouncing click listener. unbind reverses this by nulling every field,
 * detaching that listener and clearing target, so a second call throws.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class SettingsThirdCount_ViewBinding<T extends SettingsThirdCount>
        implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached below.
     */
    private View failedView;

    @UiThread
    public SettingsThirdCount_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvCollecttitle = Utils.findRequiredViewAsType(source, R.id.tv_collecttitle, "field 'tvCollecttitle'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvQqIcon = Utils.findRequiredViewAsType(source, R.id.tv_qq_icon, "field 'tvQqIcon'", ImageView.class);
        target.tvQqName = Utils.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'tvQqName'", TextView.class);
        target.cbQqStatus = Utils.findRequiredViewAsType(source, R.id.cb_qq_status, "field 'cbQqStatus'", CheckBox.class);
        target.thirdQq = Utils.findRequiredViewAsType(source, R.id.third_qq, "field 'thirdQq'", LinearLayout.class);
        target.tvWeixinIcon = Utils.findRequiredViewAsType(source, R.id.tv_weixin_icon, "field 'tvWeixinIcon'", ImageView.class);
        target.tvWeixinName = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name, "field 'tvWeixinName'", TextView.class);
        target.cbWeixinStatus = Utils.findRequiredViewAsType(source, R.id.cb_weixin_status, "field 'cbWeixinStatus'", CheckBox.class);
        target.thirdWxchat = Utils.findRequiredViewAsType(source, R.id.third_wxchat, "field 'thirdWxchat'", LinearLayout.class);
        target.tvSinaIcon = Utils.findRequiredViewAsType(source, R.id.tv_sina_icon, "field 'tvSinaIcon'", ImageView.class);
        target.tvSinaName = Utils.findRequiredViewAsType(source, R.id.tv_sina_name, "field 'tvSinaName'", TextView.class);
        target.cbSinaStatus = Utils.findRequiredViewAsType(source, R.id.cb_sina_status, "field 'cbSinaStatus'", CheckBox.class);
        target.thirdSina = Utils.findRequiredViewAsType(source, R.id.third_sina, "field 'thirdSina'", LinearLayout.class);
        target.gestureHint = Utils.findRequiredViewAsType(source, R.id.gesture_hint, "field 'gestureHint'", LinearLayout.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.rl_loading_failed, "field 'rlLoadingFailed' and method 'onFailed'");
        target.rlLoadingFailed = Utils.castView(view, R.id.rl_loading_failed, "field 'rlLoadingFailed'", RelativeLayout.class);
        failedView = view;
        // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
        // double tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFailed();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against releasing twice, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.tvCollecttitle = null;
        target.rlTitleBar = null;
        target.rlTitle = null;
        target.tvQqIcon = null;
        target.tvQqName = null;
        target.cbQqStatus = null;
        target.thirdQq = null;
        target.tvWeixinIcon = null;
        target.tvWeixinName = null;
        target.cbWeixinStatus = null;
        target.thirdWxchat = null;
        target.tvSinaIcon = null;
        target.tvSinaName = null;
        target.cbSinaStatus = null;
        target.thirdSina = null;
        target.gestureHint = null;
        target.loadingBar = null;
        target.textView2 = null;
        target.loadingLayout = null;
        target.rlLoadingFailed = null;

        // Removing the listener keeps a later click from calling onFailed on a released activity.
        failedView.setOnClickListener(null);
        failedView = null;

        // Clearing target last makes any further unbind call hit the guard above.
        this.target = null;
    }
}
