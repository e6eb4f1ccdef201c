/*
 * Hosts one CommonNavigator as its only child and forwards the three ViewPager page callbacks to
 * it. Each forward is skipped while no navigator is set, so callbacks that arrive before
 * setNavigator do nothing.
 */
package com.melnorio.common.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melnorio.common.magicindicator.commonnavigator.CommonNavigator;

/**
 * ViewPager 的标签指示器容器：放入一个导航器（CommonNavigator），把页面滚动、选中事件转给它
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Passing the same instance returns early, so the current navigator is not removed and
        // re-added.
        if (mNavigator == navigator) {
            return;
        }
        // Clears every child, including the previous navigator, before attaching the new one, so
        // at most one navigator is hosted; passing null leaves the container empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
