/*
 * A RelativeLayout whose height is forced to match its width.
 */
package com.melnorio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义正方形图片布局
 */

public class MySquareLayout extends RelativeLayout {


    public MySquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the size from the parent's spec, or 0 when the spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Both specs are EXACTLY and both are built from the width, so children are laid out in a
        // square. A 300-pixel-wide spec gives a 300×300 layout whatever height was asked for.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY); //高度和宽度一样

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
