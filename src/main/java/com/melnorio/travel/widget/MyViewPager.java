package com.melnorio.travel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.melnorio.common.autolayout.AutoFrameLayout;
import com.melnorio.common.autolayout.utils.AutoLayoutHelper;

public class MyViewPager extends ViewPager
{
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children's XML attributes are parsed into AutoFrameLayout.LayoutParams instead of
     * ViewPager's own params.
     */
    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(final AttributeSet attrs)
    {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Skipped in the layout editor; otherwise adjustChildren runs first, so super measures the
        // children after adjustment.
        if (!isInEditMode())
        {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
