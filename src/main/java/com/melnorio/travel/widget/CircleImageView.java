/*
 * Clips the ImageView's drawing to the largest circle that fits in the content area inside the
 * padding, then lets ImageView draw the image through that clip.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按控件内切圆裁剪显示（用于头像等）
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is taken off the size, so a 100x80 view with 10 px padding on every side gets a
        // circle of radius 30 centred at (50, 40).
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2,
                Math.min(width, height) / 2, Path.Direction.CW);
        // save and restoreToCount undo the clip, so nothing drawn after this onDraw is clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
