/*
 * Draws a dashed line across the view's width or down its height, chosen by the dl_DashOrientation
 * attribute. The constructor reads dash length (dl_LineWidth), gap (dl_DashWidth), thickness
 * (dl_LineHeight) and color into one paint. onMeasure sets the cross axis to the line's thickness
 * and stores the padded length. The draw methods then repeat one dash along that length.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melnorio.travel.R;

/**
 * 自定义虚线View，支持水平和垂直方向
 */
public class DashedLineView extends View {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * Gap between dashes, in pixels when no attribute is given.
     */
    public static final int DEFAULT_DASH_WIDTH = 20;

    /**
     * Line thickness, used both as the paint's stroke width and as the view's cross-axis size.
     */
    public static final int DEFAULT_LINE_HEIGHT = 10;
    /**
     * Length of each dash.
     */
    public static final int DEFAULT_LINE_WIDTH = 20;
    public static final int DEFAULT_LINE_COLOR = 0xff9e9e9e;
    public static final int DEFAULT_DASH_ORIENTATION = ORIENTATION_HORIZONTAL;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float dashWidth;
    private float lineHeight;
    private float lineWidth;
    private int lineColor;
    private int dashOrientation;

    /**
     * Length available for dashes, set in onMeasure and read while drawing.
     */
    private int widthSize;
    private int heightSize;

    private static final String TAG = "DashView";

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable
                .DashedLineView);
        dashWidth = mTypedArray.getDimension(R.styleable.DashedLineView_dl_DashWidth, DEFAULT_DASH_WIDTH);
        lineHeight = mTypedArray.getDimension(R.styleable.DashedLineView_dl_LineHeight, DEFAULT_LINE_HEIGHT);
        lineWidth = mTypedArray.getDimension(R.styleable.DashedLineView_dl_LineWidth, DEFAULT_LINE_WIDTH);
        lineColor = mTypedArray.getColor(R.styleable.DashedLineView_dl_LineColor, DEFAULT_LINE_COLOR);
        dashOrientation = mTypedArray.getInteger(R.styleable.DashedLineView_dl_DashOrientation, DEFAULT_DASH_ORIENTATION);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineHeight);
        mTypedArray.recycle();

    }

    public DashedLineView(Context context) {
        this(context, null);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size minus padding: an exact width of 200 px with 10 px of padding on each side
        // gives 180.
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (dashOrientation == ORIENTATION_HORIZONTAL) {
            // The thickness is truncated to whole pixels, so 10.5 becomes 10, and the height spec
            // passed in is not used.
            setMeasuredDimension(widthSize, (int) lineHeight);
        } else {
            setMeasuredDimension((int) lineHeight, heightSize);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (dashOrientation) {
            case ORIENTATION_VERTICAL:
                drawVerticalLine(canvas);
                break;
            case ORIENTATION_HORIZONTAL:
            // Any orientation value other than vertical draws a horizontal line.
            default:
                drawHorizontalLine(canvas);
                break;
        }

    }

    /**
     * 绘制水平虚线
     *
     * @param canvas
     */
    public void drawHorizontalLine(Canvas canvas) {
        canvas.save();
        float[] pts = {0, 0, lineWidth, 0};
        // Moving down by half the thickness keeps the stroke, which is centered on the line,
        // inside the view.
        canvas.translate(0, lineHeight / 2);
        // Each pass draws one dash at the current origin and then shifts by dash plus gap. With
        // the defaults of 20 and 20 and a width of 100, dashes start at 0, 40 and 80, and the last
        // one ends at 100.
        for (float i = 0; i <= widthSize; i += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, mPaint);
            canvas.translate((lineWidth + dashWidth), 0);
        }
        // Restoring undoes all of the translations, so later drawing on this canvas is not offset.
        canvas.restore();
    }


    /**
     * 绘制垂直虚线
     *
     * @param canvas
     */
    public void drawVerticalLine(Canvas canvas) {
        canvas.save();
        float[] pts = {0, 0, 0, lineWidth};
        canvas.translate(lineHeight / 2, 0);
        // Uses the same stepping as the horizontal case, but along the height.
        for (float i = 0; i <= heightSize; i += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, mPaint);
            canvas.translate(0, (lineWidth + dashWidth));
        }
        canvas.restore();

    }

}
