/*
 * Grid layout manager that always refuses vertical scrolling, so its RecyclerView leaves vertical
 * drags to an enclosing scrolling parent.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不能自己滚动的网格布局管理器，用于嵌在可滚动页面里的 RecyclerView（由外层负责滚动）
 */
public class NoScrollGLM extends GridLayoutManager {

    public NoScrollGLM(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
