/*
 * Contract for header and footer motion in a pull-to-refresh layout: follow the finger, animate to
 * the refresh or load position on release, spring back, or hide by fling velocity, with pureScroll
 * marking plain scrolls.
 */
package com.melnorio.common.tkrefreshlayout.processor;

public interface IAnimRefresh {
    /**
     * 松手后，头部滑动到刷新位置
     */
    void animHeadToRefresh();

    /**
     * 松手后，头部回弹
     *
     * @param pureScroll 为TRUE表示只是单纯的scroll
     */
    void animHeadBack(boolean pureScroll);

    /**
     * 在拖动列表函数中，真正的让列表开始滑动
     */
    void scrollHeadByMove(float moveY);

    /**
     * 根据速度vy隐藏头部
     */
    void animHeadHideByVy(int vy);

    /**
     * 松手后，底部滑动到加载位置
     */
    void animBottomToLoad();

    /**
     * 松手后，将底部收回
     *
     * @param pureScroll 为TRUE表示只是单纯的scroll
     */
    void animBottomBack(boolean pureScroll);

    /**
     * 在拖动列表函数中，真正的让列表开始滑动
     */
    void scrollBottomByMove(float moveY);

    /**
     * 根据速度vy隐藏底部
     */
    void animBottomHideByVy(int vy);

}
