/*
 * Connects a ViewPager to a MagicIndicator by adding a listener that forwards every page callback
 * unchanged.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.support.v4.view.ViewPager;

import com.melnorio.common.magicindicator.MagicIndicator;

/**
 * 把 ViewPager 的滚动、选中事件接到 MagicIndicator 上
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // addOnPageChangeListener adds a listener rather than replacing one, so binding the same
        // pair twice delivers each event twice. The listener is not removed here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
