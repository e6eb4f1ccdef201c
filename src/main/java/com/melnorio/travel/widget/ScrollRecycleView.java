/*
 * Extends RecyclerView so it measures at its full content height and can bring an adapter position
 * to the top edge, animated or instantly. Both move methods compare the target with the visible
 * range. A target below that range is first scrolled into view; then the listener from
 * addScrollListener, guided by index and move, lifts its top to the view's top.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecycleView extends RecyclerView {
    private int index;
    /**
     * Set only when a target started below the visible range. Each listener callback clears it
     * before aligning, so alignment runs at most once per request.
     */
    private boolean move;
    private LinearLayoutManager layoutManager;

    public ScrollRecycleView(Context context) {
        super(context);
    }

    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height is capped at Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(
                widthMeasureSpec
                ,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST)
        );
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The move methods need the first and last visible positions, so any other manager type
        // fails this cast with a ClassCastException.
        layoutManager = (LinearLayoutManager) layout;
    }

    /**
     * Call once. Without it, a target that started below the screen stays wherever the first
     * scroll stopped.
     */
    public void addScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    // Example: index 20 with first visible 16 gives child 4, whose top offset is
                    // the distance still to scroll.
                    int n = index - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < getChildCount()) {
                        int top = getChildAt(n).getTop();
                        smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached after a scrollToPosition jump, which changes the laid-out range without
                // leaving the idle state, so scrollBy aligns at once.
                if (move && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    int n = index - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < getChildCount()) {
                        int top = getChildAt(n).getTop();
                        scrollBy(0, top);
                    }
                }
            }
        });
    }

    public void smoothMoveToPosition(int n) {
        // Stops any running scroll so it cannot move the list after index is recorded.
        stopScroll();
        index = n;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Scrolling backwards to an item ends with it at the top edge, so no follow-up is needed.
        if (n <= firstItem)
            smoothScrollToPosition(n);
        else if (n <= lastItem) {
            // Example: first visible 3 and n 5 give child 2, and a top of 240 scrolls the list up
            // 240 pixels.
            int top = getChildAt(n - firstItem).getTop();
            smoothScrollBy(0, top);
        }
        else {
            // Scrolling forwards stops once the item is just visible at the bottom, which is why
            // the listener follow-up is needed.
            smoothScrollToPosition(n);
            move = true;//记录需要在OnScrollListener中滚动到制定item
        }
    }

    public void moveToPosition(int n) {
        stopScroll();
        index = n;
        //先从RecyclerView的LayoutManager中获取可视范围内第一个Item的位置与最后一个Item的位置。
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {//当要置顶的项在当前显示的第一个项的前面时
            scrollToPosition(n);//则调用scrollToPosition跳转
        } else if (n <= lastItem) {//当要置顶的项已经在屏幕上显示时
            int top = getChildAt(n - firstItem).getTop();
            scrollBy(0, top);//则调用scrollBy定位
        } else {//当要置顶的项在当前显示的最后一项的后面时
            scrollToPosition(n);//先调用scrollToPosition跳转到指定项，
            move = true;//记录需要在OnScrollListener中滚动到制定项
        }
    }

}
