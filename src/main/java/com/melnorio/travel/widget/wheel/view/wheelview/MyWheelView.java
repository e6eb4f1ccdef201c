/*
 * Draws a vertical picker that stacks the adapter's texts one item height apart around the view's
 * center line, with the current item larger and darker between two divider lines. Each touch drag
 * goes to scrollBy, which adds up a pixel offset and moves the current item whenever the offset
 * passes half an item. On release, a ValueAnimator replays the remaining distance through scrollBy
 * until the offset rests on a whole item. Drags, flings and direct calls all change the item
 * through setCurrentItem, which notifies the listeners.
 */
package com.melnorio.travel.widget.wheel.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列适配器的文字，当前项居中加深显示；上下拖动或快速滑动切换，
 * 松手后停在最近的一项，每次当前项改变都通知 MyOnWheelChangedListener
 */
public class MyWheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Row pitch in pixels, set to 40 dp (80 px at density 2), and used for measuring, drawing and
     * snapping.
     */
    private final float itemHeight;
    /** 当前项相对中线的偏移（px），拖动中不为 0 */
    private float scrollOffset;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    /**
     * Kept so that a new touch can cancel a snap or fling that is still running.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Listeners are called in the order they were added; adding one listener twice makes it fire
     * twice.
     */
    private final List<MyOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Drops any partial drag offset so the new items draw on whole rows; currentItem is left
        // unchanged.
        scrollOffset = 0;
        invalidate();
    }

    /** 同时可见的条数，决定控件高度 */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // onMeasure uses this count to set the height, so a layout pass is needed, not just a
        // redraw.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 选中第 index 项（超出范围时取最近的一项），改变时通知监听 */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps into 0..count-1: with 10 items, -3 becomes 0 and 12 becomes 9.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener can add listeners during the callback without a
            // concurrent-modification error.
            for (MyOnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(MyOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows (5 × 80 px = 400 px); resolveSize lets an exact or smaller
        // parent limit take precedence.
        int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = getItemsCount();
        // scaledDensity makes the 17 and 15 text sizes follow the user's font scale, like sp
        // units.
        float density = getResources().getDisplayMetrics().scaledDensity;
        // Draws one extra row beyond each visible half (3 each side when 5 are visible), so a row
        // sliding in during a drag is already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            boolean current = i == currentItem;
            textPaint.setColor(current ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            textPaint.setTextSize((current ? 17 : 15) * density);
            // Row i sits (i - currentItem) rows from the center, shifted by the live drag offset.
            float y = centerY + (i - currentItem) * itemHeight + scrollOffset;
            // Subtracting half of ascent plus descent moves the baseline so the glyphs are
            // centered vertically on y.
            canvas.drawText(text.toString(), centerX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** 拖动 dy（向下为正）：偏移过半格就换到上一项或下一项，两端不再移动 */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        // With 80 px rows, an offset of 50 on item 3 becomes -30 on item 2; the loop repeats for
        // drags longer than one row.
        while (scrollOffset > itemHeight / 2 && currentItem > 0) {
            scrollOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            scrollOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        // At the first or last item the offset cannot lean past the end, so it is set to zero
        // instead of showing empty space.
        if ((currentItem == 0 && scrollOffset > 0) || (currentItem >= getItemsCount() - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false when disabled or empty lets the event go to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollAnimator != null) {
                    // Cancelling also ends the animator, so its end listener zeroes the offset
                    // before the new drag starts.
                    scrollAnimator.cancel();
                }
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Computes velocity in pixels per second; the tracker is then recycled and cleared
                // so the next gesture obtains a fresh one.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // 快速滑动时按速度多滚几项，最后停在整格上
                float distance = Math.abs(velocity) > 500 ? velocity * 0.3f : 0;
                // Snaps to the nearest whole row. With 80 px rows, an offset of 30 and no fling
                // gives a target of 0, a move of -30. A fling of -1000 px/s adds -300; (30 - 300)
                // / 80 rounds to -3, so the wheel moves -270 and lands three items on.
                float target = Math.round((scrollOffset + distance) / itemHeight) * itemHeight;
                animateScroll(target - scrollOffset);
                break;
        }
        return true;
    }

    private void animateScroll(float distance) {
        scrollAnimator = ValueAnimator.ofFloat(0, distance);
        // Runs 200 ms plus 1 ms per 2 px, capped at 800 ms; a move of -270 px takes 335 ms.
        scrollAnimator.setDuration(Math.min(800, 200 + (long) Math.abs(distance) / 2));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Tracks the distance already fed to scrollBy, so each frame passes only the new
            // increment.
            private float done = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - done);
                done = value;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears any rounding left after the last frame so the wheel rests exactly on the
                // current item.
                scrollOffset = 0;
                invalidate();
            }
        });
        scrollAnimator.start();
    }
}
