/*
 * Empty vertical LinearLayout that callers fill with their own loading layout for the pull-up
 * footer.
 */
package com.melnorio.common.tkrefreshlayout.Footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 上拉加载时露出的底部视图容器，调用方把自己的“加载中”布局加进来
 */
public class NewLoadingView extends LinearLayout {

    public NewLoadingView(Context context) {
        this(context, null);
    }

    public NewLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so views the caller adds stack top to bottom.
        setOrientation(VERTICAL);
    }
}
