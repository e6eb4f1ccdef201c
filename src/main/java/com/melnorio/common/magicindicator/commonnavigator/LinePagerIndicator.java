/*
 * Draws a filled bar along the bottom edge of its own area, placed under the current title and
 * sliding toward the next one as the scroll offset grows. The page callbacks only store the
 * position and offset and then invalidate. onDraw reads the title views' current bounds on each
 * draw, so it follows layout changes without extra notification.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的横线，随页面滑动在标题之间移动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** 横线与标题等宽 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 横线与标题文字等宽 */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private final float mLineHeight;
    private List<Integer> mColors;
    private List<View> mTitleViews;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // 3dp in pixels, for example 6px at density 2.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** 横线颜色，只取第一个 */
    public void setColors(Integer... colors) {
        // Calling this with no arguments gives an empty list, and onDraw then leaves the paint
        // color unchanged.
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // Keeps the list reference itself, so later changes to the navigator's list show up on the
        // next draw.
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // The offset is reset so the bar snaps fully under the selected title.
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        // Wrap mode narrows the bar to the measured text width, centred on the title. A title
        // spanning 0–100 with 40px of text gives 30–70. Titles that are not TextViews keep their
        // full edges.
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        // Clamps into the list. A position of -1 uses title 0, and on the last title next equals
        // current, so the bar stays put.
        int current = Math.min(Math.max(mPosition, 0), mTitleViews.size() - 1);
        int next = Math.min(current + 1, mTitleViews.size() - 1);
        float[] from = edges(mTitleViews.get(current));
        float[] to = edges(mTitleViews.get(next));
        // Each edge is interpolated on its own. Going from 0–100 to 100–220 at offset 0.25 gives
        // 25–130, so the bar also changes width as it moves.
        mLineRect.set(from[0] + (to[0] - from[0]) * mPositionOffset, getHeight() - mLineHeight,
                from[1] + (to[1] - from[1]) * mPositionOffset, getHeight());
        // Only the first color is used; with none set, the paint keeps its previous color.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
        canvas.drawRect(mLineRect, mPaint);
    }
}
