/*
 * LinearLayout whose XML children get their px sizes, margins, padding and text size rescaled to
 * the screen. Each child's LayoutParams come from generateLayoutParams and capture the px
 * attributes in an AutoLayoutInfo at inflation. Before every measure, onMeasure lets
 * AutoLayoutHelper apply those infos, so weights and sizes are computed from the scaled values.
 */
package com.melnorio.common.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnorio.common.autolayout.utils.AutoLayoutHelper;
import com.melnorio.common.autolayout.utils.AutoLayoutInfo;

/**
 * type: 自动布局容器:
 * what: 子 View 布局文件里以 px 写的尺寸按设计稿换算的 LinearLayout
 */
public class AutoLinearLayout extends LinearLayout {

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater calls this for each XML child; it is the only route that reads attributes
        // into an AutoLayoutInfo.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are scaled before they are measured; the layout editor shows them unscaled.
        if (!isInEditMode()) {
            // Called on each measure; an info that has already been applied returns at once, so
            // values are scaled a single time.
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        /**
         * Stays null when the params were built from sizes or from other params; such children are
         * skipped.
         */
        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Attributes written in px are stored as design values here; dp, sp and match_parent
            // are ignored.
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }
    }
}
