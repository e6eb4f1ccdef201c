/*
 * Contract for the indicator: it receives the title views on each rebuild and then the same three
 * page callbacks the ViewPager delivers.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.view.View;

import java.util.List;

/**
 * 导航栏中跟随页面移动的指示物（如下划线）
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 各标题 View，指示物按它们的位置绘制 */
    void onPositionDataProvide(List<View> titleViews);
}
