package com.melnorio.travel.mall.ui.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.mall.R;

/**
 * The type Shopping cart activity view binding.
 *
 * @param <T> the type parameter
 */
public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
    /**
     * The Target.
     */
    protected T target;

    /**
     * Instantiates a new Shopping cart activity view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public ShoppingCartActivity_ViewBinding(T target, View source) {
        this.target = target;

        // This throws if activity_shopping_trolley has no frame_content view.
        target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.frameContent = null;

        this.target = null;
    }
}
