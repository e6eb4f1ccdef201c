/*
 * Adds nothing to FlowLayout beyond its two constructors; children are added directly with addView
 * and wrapped by FlowLayout's measure and layout.
 */
package com.melnorio.common.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 直接 addView 使用的流式布局（不经过适配器），子 View 按行排列、自动换行
 */
public class SimpleFlowLayout extends FlowLayout {

    public SimpleFlowLayout(Context context) {
        super(context);
    }

    public SimpleFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
