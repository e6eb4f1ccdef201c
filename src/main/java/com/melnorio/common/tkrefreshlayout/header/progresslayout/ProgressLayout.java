/*
 * Header or footer view made of a 36dp indeterminate circular ProgressBar centred in a
 * FrameLayout, so only as much of the spinner shows as the container's height allows.
 */
package com.melnorio.common.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新的头部：居中的圆形进度条，随下拉露出，刷新时持续转动
 */
public class ProgressLayout extends FrameLayout {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Converts 36dp to px, e.g. 72px at density 2.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** 进度条颜色，取第一个颜色 */
    public void setColorSchemeColors(int... colors) {
        // A null or empty argument leaves the current colour in place.
        if (colors != null && colors.length > 0) {
            // The tint is applied through a SRC_IN colour filter, so the spinner's shape keeps its
            // alpha and takes only this colour.
            progressBar.getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        }
    }
}
