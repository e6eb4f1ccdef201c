/*
 * Lets a ViewPager's children carry auto-layout attributes from XML. generateLayoutParams builds
 * the nested LayoutParams, which reads an AutoLayoutInfo from the same attributes. Each measure
 * pass first has the helper adjust the children and then measures normally.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.melnorio.common.autolayout.utils.AutoLayoutHelper;
import com.melnorio.common.autolayout.utils.AutoLayoutInfo;

public class MyViewPager extends ViewPager
{
    /**
     * One helper tied to this pager and reused on every measure pass.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children's XML attributes are parsed into this pager's LayoutParams: ViewPager's own params,
     * which addView keeps, carrying the auto-layout info that adjustChildren applies.
     */
    @Override
    public ViewPager.LayoutParams generateLayoutParams(final AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode())
        {
            mHelper.adjustChildren();
        }
        // Runs after the adjustment, so children are measured with whatever the helper changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends ViewPager.LayoutParams implements AutoLayoutHelper.AutoLayoutParams
    {
        private final AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            // Read once per child, from the same attributes ViewPager parsed above.
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo()
        {
            return mAutoLayoutInfo;
        }
    }
}
