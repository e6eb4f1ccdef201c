/*
 * Butter Knife binding for the QR activity. The constructor looks up three views into the
 * activity's fields and routes clicks on the back and save icons to onViewClicked; unbind undoes
 * both.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorio.travel.R;

public class DistributionQrcodeActivity_ViewBinding<T extends DistributionQrcodeActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;
    private View viewIvStoreQrcode;

    @UiThread
    public DistributionQrcodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, so a
        // layout change fails at bind time instead of later.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store_qrcode, "method 'onViewClicked'");
        viewIvStoreQrcode = view;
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
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivQrcode = null;
        target.tvContent = null;
        target.llQrcode = null;

        // The clicked views are kept in fields only so their listeners can be removed here.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvStoreQrcode.setOnClickListener(null);
        viewIvStoreQrcode = null;


        this.target = null;
    }
}
