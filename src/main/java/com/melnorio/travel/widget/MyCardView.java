/*
 * Card view whose children accept the auto-layout attributes. generateLayoutParams builds
 * AutoFrameLayout params from each child's XML, and onMeasure has the helper resize children from
 * those params before the normal card measurement.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.melnorio.common.autolayout.AutoFrameLayout;
import com.melnorio.common.autolayout.utils.AutoLayoutHelper;

public class MyCardView extends CardView {
    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public MyCardView(Context context) {
        super(context);
    }

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor's preview the helper is skipped, so children are measured at their
        // raw sizes.
        if (!isInEditMode()) {
            // The adjustment must come before super.onMeasure so the card measures the
            // already-scaled children.
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
