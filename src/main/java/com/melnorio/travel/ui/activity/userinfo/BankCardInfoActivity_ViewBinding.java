/*
 * Connects BankCardInfoActivity's annotated view fields and click handlers to its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, requires it to exist with
 * the declared type, and routes taps on tv_captcha and tv_tick to clickCaptcha and clickTick
 * through debouncing listeners. It keeps those two views so unbind can detach their listeners.
 * unbind then nulls every bound field and the target, so a second unbind throws.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class BankCardInfoActivity_ViewBinding<T extends BankCardInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
     * first.
     */
    private View viewTvCaptcha;
    private View viewTvTick;

    @UiThread
    public BankCardInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the library's error when the id is missing
        // from the layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etCVN2 = Utils.findRequiredViewAsType(source, R.id.et_CVN2, "field 'etCVN2'", EditText.class);
        target.etIndate = Utils.findRequiredViewAsType(source, R.id.et_indate, "field 'etIndate'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        // The captcha view is fetched untyped first because one lookup serves both the field and
        // the click listener; castView then checks and narrows it to TextView.
        view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha' and method 'clickCaptcha'");
        target.tvCaptcha = Utils.castView(view, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
        viewTvCaptcha = view;
        // DebouncingOnClickListener drops a tap that follows another too closely, so a quick
        // double tap calls clickCaptcha once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCaptcha();
            }
        });
        target.tvIDCode = Utils.findRequiredViewAsType(source, R.id.tv_IDCode, "field 'tvIDCode'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
        // Same pattern as the captcha view: one lookup gives both the tvTick field and the view
        // that forwards taps to clickTick.
        view = Utils.findRequiredView(source, R.id.tv_tick, "field 'tvTick' and method 'clickTick'");
        target.tvTick = Utils.castView(view, R.id.tv_tick, "field 'tvTick'", TextView.class);
        viewTvTick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTick();
            }
        });
        target.activityBankCardInfo = Utils.findRequiredViewAsType(source, R.id.activity_bank_card_info, "field 'activityBankCardInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, because this.target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.btnMenu = null;
        target.llBack = null;
        target.rlTitleBar = null;
        target.rlTitle = null;
        target.tvBankname = null;
        target.tvName = null;
        target.etCVN2 = null;
        target.etIndate = null;
        target.etPhone = null;
        target.etCaptcha = null;
        target.tvCaptcha = null;
        target.tvIDCode = null;
        target.tvUsername = null;
        target.ivTick = null;
        target.tvTick = null;
        target.activityBankCardInfo = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable after unbind.
        viewTvCaptcha.setOnClickListener(null);
        viewTvCaptcha = null;
        viewTvTick.setOnClickListener(null);
        viewTvTick = null;

        this.target = null;
    }
}
