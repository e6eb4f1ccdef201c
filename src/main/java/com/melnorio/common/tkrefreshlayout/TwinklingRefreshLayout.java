/*
 * Turns vertical drags past the content's top or bottom edge into a pull-down header and a pull-up
 * footer. Touch events go from onInterceptTouchEvent and onTouchEvent to RefreshProcessor, which
 * decides when a pull starts and passes distances to CoContext. CoContext holds the refreshing and
 * loading flags, resizes the two FrameLayout containers and shifts the content with translationY.
 * The containers are added as the last children once, on inflation or attachment, and child 0 is
 * taken as the content. A refresh or load ends only when the caller calls finishHeaderAndFooter or
 * finishLoadmore, and no new pull starts before then.
 */
package com.melnorio.common.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.common.tkrefreshlayout.processor.Decorator;
import com.melnorio.common.tkrefreshlayout.processor.IAnimRefresh;
import com.melnorio.common.tkrefreshlayout.processor.IDecorator;

/**
 * 下拉刷新、上拉加载的布局。布局里的第一个子 View 是内容（RecyclerView、ScrollView 等）。
 * 内容到顶后继续下拉露出头部，拉过头部高度松手即刷新（onRefresh）；内容到底后继续上拉露出底部，
 * 拉过底部高度松手即加载更多（onLoadMore）。完成后调用 finishHeaderAndFooter / finishLoadmore 收起。
 * 高度参数的单位是 dp。
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    /** 手指移动距离折算成拉出高度的比例 */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every open and close animation built by animHeight.
     */
    private static final long ANIM_DURATION = 300;

    /**
     * Read once in the constructor to turn dp arguments into px, e.g. 60dp becomes 180px at
     * density 3.
     */
    private final float density;
    /** 触发刷新的头部高度、最大下拉高度、触发加载的底部高度、最大上拉高度（px） */
    private float mHeadHeight;
    private float mMaxHeadHeight;
    /**
     * The bottom heights have no setters, so they stay at their constructor defaults of 60dp and
     * 120dp.
     */
    private float mBottomHeight;
    private float mMaxBottomHeight;

    /**
     * CoContext ANDs both switches with View.isEnabled(), so disabling the view blocks both kinds
     * of pull.
     */
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    /** 悬浮刷新：头部盖在内容上，内容不随下拉移动 */
    private boolean floatRefresh = false;

    /**
     * Created in the constructor so setHeaderView and setBottomView work before attachment;
     * setHeight resizes them from an initial height of 0.
     */
    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    /**
     * Set to child 0 at attach time. It is null when the layout has no children, and then the
     * scroll checks treat the content as sitting at both edges.
     */
    private View mChildView;
    private View mHeaderView;
    private View mBottomView;

    /**
     * May be null, in which case reaching the trigger height still changes state but calls no
     * callback.
     */
    private RefreshListenerAdapter refreshListener;
    private final CoContext cp;
    private final IDecorator decorator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Default trigger and maximum heights, e.g. 180px and 360px at density 3.
        mHeadHeight = 60 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mMaxBottomHeight = 120 * density;
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
        cp = new CoContext();
        // The processor is built with no next decorator, so every touch decision comes from
        // RefreshProcessor.
        decorator = new RefreshProcessor(cp, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attachment repeats this call for layouts built in code; the parent check in
        // attachHeadAndBottom turns the second call into a no-op.
        attachHeadAndBottom();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachHeadAndBottom();
    }

    /** 头部、底部容器加在内容之后，绘制在内容之上；初始高度为 0 */
    private void attachHeadAndBottom() {
        // The header container already has a parent after the first run, so the containers are
        // added only once.
        if (mHeadLayout.getParent() != null) {
            return;
        }
        // Read before the containers are added, so index 0 is still the caller's content.
        mChildView = getChildAt(0);
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headParams.addRule(ALIGN_PARENT_TOP);
        // Added after the content, so the container draws over it; this is what lets the header
        // float over unmoved content.
        addView(mHeadLayout, headParams);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLayout, bottomParams);
        // A header or footer set before attachment is kept; otherwise a spinner is used.
        if (mHeaderView == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        if (mBottomView == null) {
            setBottomView(new ProgressLayout(getContext()));
        }
    }

    public void setHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        // Replaces any earlier header. A null argument leaves the current header in place.
        mHeadLayout.removeAllViews();
        // The header fills its container, so more of it shows as the container's height grows.
        mHeadLayout.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mHeaderView = headerView;
    }

    public void setBottomView(View bottomView) {
        if (bottomView == null) {
            return;
        }
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(bottomView);
        mBottomView = bottomView;
    }

    /** 最大下拉高度（dp） */
    public void setMaxHeadHeight(float maxHeightDp) {
        // Keeps the trigger height no higher than the maximum so a refresh can still be reached,
        // e.g. a 40dp maximum also lowers a 60dp trigger to 40dp.
        mMaxHeadHeight = maxHeightDp * density;
        mHeadHeight = Math.min(mHeadHeight, mMaxHeadHeight);
    }

    /** 下拉超过该高度（dp）松手即刷新 */
    public void setHeaderHeight(float headHeightDp) {
        // Raises the maximum when needed so it is never below the trigger, e.g. a 150dp trigger
        // with a 120dp maximum lifts the maximum to 150dp.
        mHeadHeight = headHeightDp * density;
        mMaxHeadHeight = Math.max(mMaxHeadHeight, mHeadHeight);
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 自动展开头部并刷新 */
    public void startRefresh() {
        // Does nothing while a refresh or load is running. Otherwise the header opens to the
        // trigger height and onRefresh fires when that animation ends.
        if (!cp.isRefreshing() && !cp.isLoadingMore()) {
            cp.animHeadToRefresh();
        }
    }

    /** 结束加载更多，收起底部 */
    public void finishLoadmore() {
        cp.finishLoadmore();
    }

    /** 结束刷新和加载更多，收起头部和底部 */
    public void finishHeaderAndFooter() {
        // Each finish call is a no-op for a part that is not running, so this is safe after either
        // kind of pull.
        cp.finishRefreshing();
        cp.finishLoadmore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the gesture from the content once a pull has been
        // detected.
        return decorator.interceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = decorator.dealTouchEvent(event);
        // Claiming ACTION_DOWN keeps the following MOVE and UP events coming here even when no
        // child took the down, which pulls over empty content need.
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    /**
     * 处理器共享的上下文：刷新/加载状态、各个高度，以及头部、底部的移动和动画
     */
    public class CoContext implements IAnimRefresh {
        /**
         * Set only when an opening animation ends and cleared only by the finish methods; while
         * either flag is set, detectPull refuses to start a new pull.
         */
        private boolean isRefreshing;
        private boolean isLoadingMore;
        /**
         * Kept so that a new animation on the same edge can cancel the one still running.
         */
        private ValueAnimator headAnimator;
        private ValueAnimator bottomAnimator;
        /**
         * The platform drag threshold in px; a move must go beyond it before a pull starts.
         */
        private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        public boolean isRefreshing() {
            return isRefreshing;
        }

        public boolean isLoadingMore() {
            return isLoadingMore;
        }

        public boolean enableRefresh() {
            return enableRefresh && isEnabled();
        }

        public boolean enableLoadmore() {
            return enableLoadmore && isEnabled();
        }

        public int getTouchSlop() {
            return touchSlop;
        }

        public float getHeadHeight() {
            return mHeadHeight;
        }

        public float getBottomHeight() {
            return mBottomHeight;
        }

        public float getCurrentHeadHeight() {
            // Reads the container's layout height, which is 0 until the container has been
            // attached with params.
            return mHeadLayout.getLayoutParams() == null ? 0 : mHeadLayout.getLayoutParams().height;
        }

        public float getCurrentBottomHeight() {
            return mBottomLayout.getLayoutParams() == null ? 0 : mBottomLayout.getLayoutParams().height;
        }

        /** 内容还能否向上滚（未到顶） */
        public boolean canChildScrollUp() {
            // canScrollVertically(-1) checks upward scrolling, so false means the content is at
            // its top.
            return mChildView != null && mChildView.canScrollVertically(-1);
        }

        /** 内容还能否向下滚（未到底） */
        public boolean canChildScrollDown() {
            return mChildView != null && mChildView.canScrollVertically(1);
        }

        /**
         * Clearing the flag first means a second call does nothing; after that the header animates
         * back to 0.
         */
        void finishRefreshing() {
            if (isRefreshing) {
                isRefreshing = false;
                animHeadBack(false);
            }
        }

        void finishLoadmore() {
            if (isLoadingMore) {
                isLoadingMore = false;
                animBottomBack(false);
            }
        }

        @Override
        public void animHeadToRefresh() {
            // The flag is set and onRefresh is called only when the animation ends without being
            // cancelled. The isRefreshing check fires at most one callback per refresh.
            headAnimator = animHeight(headAnimator, true, mHeadHeight, new Runnable() {
                @Override
                public void run() {
                    if (!isRefreshing) {
                        isRefreshing = true;
                        if (refreshListener != null) {
                            refreshListener.onRefresh(TwinklingRefreshLayout.this);
                        }
                    }
                }
            });
        }

        @Override
        public void animHeadBack(boolean pureScroll) {
            headAnimator = animHeight(headAnimator, true, 0, null);
        }

        @Override
        public void scrollHeadByMove(float moveY) {
            // Clamps the pull to the range 0 to max, e.g. a 400px pull at density 3 stops at
            // 360px.
            setHeight(true, Math.max(0, Math.min(moveY, mMaxHeadHeight)));
        }

        @Override
        public void animHeadHideByVy(int vy) {
            animHeadBack(true);
        }

        @Override
        public void animBottomToLoad() {
            bottomAnimator = animHeight(bottomAnimator, false, mBottomHeight, new Runnable() {
                @Override
                public void run() {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        if (refreshListener != null) {
                            refreshListener.onLoadMore(TwinklingRefreshLayout.this);
                        }
                    }
                }
            });
        }

        @Override
        public void animBottomBack(boolean pureScroll) {
            bottomAnimator = animHeight(bottomAnimator, false, 0, null);
        }

        @Override
        public void scrollBottomByMove(float moveY) {
            setHeight(false, Math.max(0, Math.min(moveY, mMaxBottomHeight)));
        }

        @Override
        public void animBottomHideByVy(int vy) {
            animBottomBack(true);
        }

        private ValueAnimator animHeight(ValueAnimator running, final boolean head, float to, final Runnable onEnd) {
            // On cancel, Android calls onAnimationCancel and then onAnimationEnd on the old
            // animator. Its cancelled flag stops its end action, so an interrupted open never
            // starts a refresh or load.
            if (running != null) {
                running.cancel();
            }
            // Starts from the current height, so an animation that interrupts another continues
            // from where that one stopped.
            float from = head ? getCurrentHeadHeight() : getCurrentBottomHeight();
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeight(head, (Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                // One flag per animator, so a cancel affects only that animator's end action.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && onEnd != null) {
                        onEnd.run();
                    }
                }
            });
            animator.start();
            return animator;
        }

        /** 改变头部或底部的高度，内容随之移动（悬浮刷新时内容不随头部移动） */
        private void setHeight(boolean head, float height) {
            FrameLayout layout = head ? mHeadLayout : mBottomLayout;
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (params == null) {
                return;
            }
            // Truncated to whole pixels.
            params.height = (int) height;
            layout.setLayoutParams(params);
            if (mChildView != null) {
                // In float mode the content stays put under the header. The footer always pushes
                // the content up by its own height so that the footer shows beneath it.
                if (head && !floatRefresh) {
                    mChildView.setTranslationY(height);
                } else if (!head) {
                    mChildView.setTranslationY(-height);
                }
            }
        }
    }

    /**
     * 处理触摸：内容到顶后下拉、到底后上拉时接管事件，拉动头部/底部，松手时决定刷新、加载或回弹
     */
    private static class RefreshProcessor extends Decorator {
        private static final int PULL_NONE = 0;
        private static final int PULL_DOWN = 1;
        private static final int PULL_UP = 2;
        /**
         * Y anchor for totalDy: first the down position, then the position where the pull was
         * detected.
         */
        private float mTouchY;
        private int pullState = PULL_NONE;

        RefreshProcessor(CoContext coContext, IDecorator next) {
            super(coContext, next);
        }

        /** 是否开始一次下拉或上拉 */
        private boolean detectPull(MotionEvent ev) {
            // A running refresh or load blocks any new pull until the caller finishes it.
            if (cp.isRefreshing() || cp.isLoadingMore()) {
                return false;
            }
            float dy = ev.getY() - mTouchY;
            // A downward move beyond the slop with the content at its top starts a pull-down, and
            // an upward move at the bottom starts a pull-up. For example, with a 24px slop, +30px
            // from a list at its top is a pull-down.
            if (dy > cp.getTouchSlop() && cp.enableRefresh() && !cp.canChildScrollUp()) {
                pullState = PULL_DOWN;
            } else if (dy < -cp.getTouchSlop() && cp.enableLoadmore() && !cp.canChildScrollDown()) {
                pullState = PULL_UP;
            } else {
                return false;
            }
            // Moves the anchor to the detection point so the header grows from 0 instead of
            // jumping by the slop distance.
            mTouchY = ev.getY();
            return true;
        }

        @Override
        public boolean interceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onFingerDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Runs only once per gesture. After detection, returning true takes the
                    // gesture from the content.
                    if (pullState == PULL_NONE && detectPull(ev)) {
                        return true;
                    }
                    break;
            }
            // With no next decorator, the layout falls back to RelativeLayout's own interception.
            return decorator != null && decorator.interceptTouchEvent(ev);
        }

        @Override
        public boolean dealTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onFingerDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // When no pull is running and none is detected now, the move is left
                    // unhandled.
                    if (pullState == PULL_NONE && !detectPull(ev)) {
                        break;
                    }
                    // Only totalDy is used, measured from the anchor, e.g. 200px of finger travel
                    // gives a 100px header at DRAG_RATE 0.5.
                    onFingerScroll(null, ev, 0, 0, 0, ev.getY() - mTouchY);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Read before onFingerUp resets pullState, so the release that ends a pull is
                    // still reported as handled.
                    boolean pulling = pullState != PULL_NONE;
                    onFingerUp(ev, ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    if (pulling) {
                        return true;
                    }
                    break;
            }
            return decorator != null && decorator.dealTouchEvent(ev);
        }

        @Override
        public void onFingerDown(MotionEvent event) {
            mTouchY = event.getY();
            // Each new touch starts with no pull, whatever the last gesture left behind.
            pullState = PULL_NONE;
        }

        @Override
        public void onFingerScroll(MotionEvent firstDown, MotionEvent lastMotion, float dx, float dy,
                                   float totalDx, float totalDy) {
            if (pullState == PULL_DOWN) {
                // If the finger moves back past the anchor, the negative distance is clamped to 0,
                // which closes the header instead of shrinking it below zero.
                cp.scrollHeadByMove(Math.max(0, totalDy) * DRAG_RATE);
            } else if (pullState == PULL_UP) {
                cp.scrollBottomByMove(Math.max(0, -totalDy) * DRAG_RATE);
            }
        }

        @Override
        public void onFingerUp(MotionEvent ev, boolean isCancelledEvent) {
            if (pullState == PULL_DOWN) {
                // A release at or past the trigger height opens to that height and starts a
                // refresh, e.g. a 200px header passes 180px at density 3. A cancelled gesture
                // always springs back.
                if (!isCancelledEvent && cp.getCurrentHeadHeight() >= cp.getHeadHeight()) {
                    cp.animHeadToRefresh();
                } else {
                    cp.animHeadBack(false);
                }
            } else if (pullState == PULL_UP) {
                if (!isCancelledEvent && cp.getCurrentBottomHeight() >= cp.getBottomHeight()) {
                    cp.animBottomToLoad();
                } else {
                    cp.animBottomBack(false);
                }
            }
            // Resetting here lets the next move run detection again.
            pullState = PULL_NONE;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return decorator != null && decorator.dispatchTouchEvent(event);
        }

        @Override
        public void onFingerFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (decorator != null) {
                decorator.onFingerFling(e1, e2, velocityX, velocityY);
            }
        }
    }
}
