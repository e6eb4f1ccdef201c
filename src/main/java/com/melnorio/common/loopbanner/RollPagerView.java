/*
 * Hosts a full-size ViewPager and an optional IconHintView at the bottom. mPlayTask, posted on the
 * main-thread Handler, moves one page on each PLAY_DELAY and reposts itself only while there is
 * more than one real page. startPlay clears any pending post before posting. A touch down stops
 * play; up or cancel, attach and data changes restart it; detach stops it. Taps go through a
 * GestureDetector that reports the current page's real index.
 */
package com.melnorio.common.loopbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 自动轮播的 ViewPager：循环翻页，每隔几秒翻到下一页，手指按住时暂停；
 * 底部显示页码指示，单击回调当前页的真实下标
 */
public class RollPagerView extends RelativeLayout {
    /**
     * In milliseconds.
     */
    private static final long PLAY_DELAY = 4000;

    private final ViewPager mViewPager;
    private LoopPagerAdapter mAdapter;
    private IconHintView mHintView;
    /**
     * Kept so a hint view added later gets the same padding.
     */
    private int hintLeft, hintTop, hintRight, hintBottom;
    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getRealCount() > 1) {
                // Smooth scroll to the next virtual page; modulo maps it back to a real page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mAdapter != null && mAdapter.getRealCount() > 0) {
                    // Maps the virtual position to the real dot.
                    mHintView.setCurrent(position % mAdapter.getRealCount());
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && mAdapter != null && mAdapter.getRealCount() > 0) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem() % mAdapter.getRealCount());
                }
                // Returning false has no effect on delivery: dispatchTouchEvent passes every event
                // to the pager anyway.
                return false;
            }
        });
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /** 数据变化：回到第一页的位置，重建页码指示，重新开始轮播 */
    void onDataChanged() {
        if (mAdapter == null) {
            return;
        }
        int realCount = mAdapter.getRealCount();
        if (realCount > 1) {
            // Starts in the middle with real page 0 showing. For example, 3 real pages give 3 *
            // 500 = 1500, and 1500 % 3 = 0.
            mViewPager.setCurrentItem(realCount * (LoopPagerAdapter.LOOP_TIMES / 2), false);
        }
        if (mHintView != null) {
            // A single page gets no dots.
            mHintView.initView(realCount > 1 ? realCount : 0);
            mHintView.setCurrent(0);
        }
        startPlay();
    }

    public void setHintView(IconHintView hintView) {
        // Replaces any earlier hint view.
        removeHintView();
        mHintView = hintView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        hintView.setGravity(android.view.Gravity.CENTER);
        hintView.setPadding(hintLeft, hintTop, hintRight, hintBottom);
        addView(hintView, params);
        if (mAdapter != null) {
            int realCount = mAdapter.getRealCount();
            hintView.initView(realCount > 1 ? realCount : 0);
            // Marks the page already showing.
            hintView.setCurrent(realCount > 0 ? mViewPager.getCurrentItem() % realCount : 0);
        }
    }

    /** 页码指示的内边距（px） */
    public void setHintPadding(int left, int top, int right, int bottom) {
        hintLeft = left;
        hintTop = top;
        hintRight = right;
        hintBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    public void removeHintView() {
        if (mHintView != null) {
            removeView(mHintView);
            mHintView = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** 显示在窗口上且多于一页时才轮播 */
    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        // Not attached means no post now; onAttachedToWindow starts play later.
        if (isAttachedToWindow() && mAdapter != null && mAdapter.getRealCount() > 1) {
            mHandler.postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    private void stopPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, so taps on the pages still count
        // as clicks.
        mGestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task, so it stops posting while the view is off the window.
        stopPlay();
        super.onDetachedFromWindow();
    }
}
