/*
 * A RecyclerView that measures its height to fit all of its items and then stores that height in
 * its layout params.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 按内容撑开全部高度的RecycleView
 */
public class CommonRecycleView extends RecyclerView {
    public CommonRecycleView(Context context) {
        super(context);
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that the 30 size bits of a measure spec can
        // hold, so with AT_MOST the height is limited only by the content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
