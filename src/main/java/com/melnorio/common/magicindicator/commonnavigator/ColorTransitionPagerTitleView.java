/*
 * Extends the plain title by blending the text color with ArgbEvaluator while the page scrolls,
 * instead of switching color only on selection.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * 滑动时文字颜色在普通色和选中色之间渐变的标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leavePercent of 0 gives the selected color and 1 gives the normal color; 0.5 gives the
        // midpoint blend. onEnter runs the same blend in reverse.
        setTextColor((Integer) evaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
