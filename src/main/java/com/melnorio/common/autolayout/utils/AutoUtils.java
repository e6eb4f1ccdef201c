/*
 * Scales a view built in code, or inflated outside an auto-layout container, by treating its
 * current layout size, margins, padding and text size as design px. The values are read back from
 * the view rather than from XML, so dp or sp values the framework already converted are scaled as
 * well.
 */
package com.melnorio.common.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * type: 自动布局工具:
 * what: 对代码中创建或单独填充的 View（如列表项根布局）按设计稿换算尺寸
 */
public class AutoUtils {

    /**
     * 把 view 当前的宽高、外边距、内边距和字号视为设计稿 px 并换算。
     * 只应对新填充的 View 调用一次，再次调用会再换算一次。
     */
    public static void auto(View view) {
        AutoLayoutConfig config = AutoLayoutConfig.getInstance(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only fixed sizes are scaled; match_parent and wrap_content are negative.
            if (lp.width > 0) lp.width = config.scaleWidth(lp.width);
            if (lp.height > 0) lp.height = config.scaleHeight(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // Margins are scaled unconditionally; a zero margin stays zero because scale
                // returns 0 for 0.
                mlp.leftMargin = config.scaleWidth(mlp.leftMargin);
                mlp.topMargin = config.scaleHeight(mlp.topMargin);
                mlp.rightMargin = config.scaleWidth(mlp.rightMargin);
                mlp.bottomMargin = config.scaleHeight(mlp.bottomMargin);
            }
            // Setting the params again makes the view request a layout with the changed values.
            view.setLayoutParams(lp);
        }
        view.setPadding(config.scaleWidth(view.getPaddingLeft()), config.scaleHeight(view.getPaddingTop()),
                config.scaleWidth(view.getPaddingRight()), config.scaleHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize returns px as a float; the cast drops the fraction before scaling.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight((int) tv.getTextSize()));
        }
    }
}
