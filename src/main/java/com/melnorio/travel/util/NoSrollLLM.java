/*
 * Linear layout manager that always reports it cannot scroll vertically, so vertical drags reach
 * an outer scroller while horizontal scrolling keeps LinearLayoutManager's own behaviour.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能竖向滚动的线性布局管理器，用于嵌在竖向滚动页面里的 RecyclerView（由外层负责竖向滚动，横向列表照常滑动）
 */
public class NoSrollLLM extends LinearLayoutManager {

    public NoSrollLLM(Context context) {
        super(context);
    }

    public NoSrollLLM(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
