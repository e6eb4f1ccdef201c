/*
 * Wraps a ViewDragHelper that can capture only the last child, which onFinishInflate stores, and
 * drags it horizontally between 0 and range, which is 60% of the width. Touch events reach the
 * helper through onInterceptTouchEvent and onTouchEvent. On release the helper settles the view
 * fully open or shut, and computeScroll keeps asking for frames until settling ends. close moves
 * the view back to 0.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单布局：第一个子 View 是菜单，第二个是主界面。主界面向右拖开露出菜单，
 * 松手时按位置打开或关闭；close 把主界面收回
 */
public class DragLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View mainView;
    /**
     * Largest left offset of the main view, set in onSizeChanged; it is 0 until the first size
     * change, so no drag can move the view before then.
     */
    private int range;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the main view can be dragged; touches on the menu are not captured.
                return child == mainView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the main view between closed at 0 and fully open at range, so it cannot be
                // dragged past either end.
                return Math.max(0, Math.min(left, range));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A rightward fling opens and any leftward one closes; with no velocity the
                // halfway point decides. With width 1000, range is 600, so a release at left 301
                // opens and at 300 closes.
                boolean open = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > range / 2);
                dragHelper.settleCapturedViewAt(open ? range : 0, 0);
                invalidate();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child is taken as the main view; with two children the first is the menu, which
        // FrameLayout draws underneath.
        mainView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        range = (int) (w * 0.6f);
    }

    /** 收起菜单，animate 为 true 时滑回，否则直接归位 */
    public void close(boolean animate) {
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns false when there is nothing to animate, and the else branch
        // then snaps the view back by its current offset.
        if (animate && dragHelper.smoothSlideViewTo(mainView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mainView.offsetLeftAndRight(-mainView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each frame of a settle started by onViewReleased or close.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true claims the whole gesture, so the helper receives all of its events.
        return true;
    }
}
