package com.melnorio.travel.widget.wheel.view.wheelview;

/**
 * 滚轮当前项改变的回调
 */
public interface MyOnWheelChangedListener {
    /**
     * @param wheel    当前项改变的滚轮
     * @param oldValue 原来的下标
     * @param newValue 新的下标
     */
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
