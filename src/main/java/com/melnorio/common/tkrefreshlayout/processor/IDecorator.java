/*
 * Contract that each touch-processing unit implements. dispatchTouchEvent, interceptTouchEvent and
 * dealTouchEvent return true when the event is fully handled, so later units can be skipped. The
 * finger callbacks report the down event, scrolls with per-step and accumulated distance, fling
 * velocities, and either a real lift or a cancel.
 */
package com.melnorio.common.tkrefreshlayout.processor;

import android.view.MotionEvent;

public interface IDecorator{
    /**
     * 处理触摸事件的接口实现
     *
     * @return TRUE表示已经处理好了
     */
    boolean dealTouchEvent(MotionEvent ev);
    /**
     * 处理下手指事件
     */
    void onFingerDown(final MotionEvent event);

    /**
     * 处理滑动事件。e1:表示开始滑动时候的位置 e2：表示当前滑动事件的位置 距离：表示累积的距离
     */
    void onFingerScroll(final MotionEvent firstDown, final MotionEvent lastMotion, float dx,
                        float dy, float totalDx, float totalDy);

    /**
     * 处理抬起手指事件。isCancelledEvent表示这个事件是取消手势还是真抬起手指
     */
    void onFingerUp(final MotionEvent ev, boolean isCancelledEvent);
    /**
     * @return 返回TRUE，表示已经处理完了，不需要再调用后面的功能进行处理了
     * 做一些分发事件啊之类的东西
     */
    boolean dispatchTouchEvent(final MotionEvent event);

    /**
     * 处理快速滑动事件
     */
    void onFingerFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    /**
     * @return 返回TRUE，表示已经处理完了，不需要再调用后面的功能进行处理了
     * 做一些拦截事件之类的东西
     */
    boolean interceptTouchEvent(MotionEvent ev);
    
}
