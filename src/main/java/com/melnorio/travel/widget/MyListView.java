/*
 * Makes a ListView measure itself at the total height of its rows, not at the height its parent
 * offers.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView
{
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 (536870911) is the largest size that fits a MeasureSpec's 30 size
     * bits, since the top two bits hold the mode. Under AT_MOST, ListView adds up its row heights
     * until it reaches that cap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure with an unbounded height so every item is laid out
        super.onMeasure(
                widthMeasureSpec
                ,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST)
        );
    }
}
