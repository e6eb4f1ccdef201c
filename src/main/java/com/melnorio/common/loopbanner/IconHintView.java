/*
 * Shows one ImageView per page in a horizontal row. RollPagerView calls initView when the page
 * count changes and setCurrent when a page is selected.
 */
package com.melnorio.common.loopbanner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图的页码指示：每页一个图标，当前页用选中图标，其余用普通图标
 */
public class IconHintView extends LinearLayout {
    private final int focusResId;
    private final int normalResId;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        setOrientation(HORIZONTAL);
    }

    /** 按页数重建图标 */
    void initView(int length) {
        // Old dots are removed first; a length of 0 leaves the row empty.
        removeAllViews();
        // 3dp on each side, so neighbouring dots are 6dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setImageResource(normalResId);
            addView(dot, params);
        }
    }

    /** 标出当前页 */
    void setCurrent(int current) {
        // An index outside the range leaves every dot normal.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
        }
    }
}
