/*
 * Contract for animating the header or footer past its edge to a given height at a given speed.
 */
package com.melnorio.common.tkrefreshlayout.processor;

public interface IAnimOverScroll {
    /**
     * 让头部平滑滑动到maxHeadHeight
     */
    void animOverScrollTop(float speed, int maxHeadHeight);

    /**
     * 让底部平滑滑动到maxBottomHeight
     */
    void animOverScrollBottom(float speed, int maxBottomHeight);
}
