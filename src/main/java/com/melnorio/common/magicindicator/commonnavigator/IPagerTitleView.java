/*
 * Contract for one title. CommonNavigator calls onSelected or onDeselected on every title for each
 * selection, and onLeave and onEnter on the two titles around a scroll.
 */
package com.melnorio.common.magicindicator.commonnavigator;

/**
 * 导航栏中的一个标题：被选中、取消选中，以及滑动过程中离开、进入的回调
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 当前页滑走，leavePercent 从 0 到 1 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** 下一页滑入，enterPercent 从 0 到 1 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
