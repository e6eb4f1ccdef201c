/*
 * Callbacks that BaseRecyclerAdapter invokes on item click and long click. Callback supplies a
 * long-click handler so only onItemClick must be written.
 */
package com.melnorio.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的单击、长按回调
 */
public interface OnItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    /** @return true 表示长按已处理 */
    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

    /** 只处理单击时用：长按默认不处理 */
    abstract class Callback implements OnItemClickListener {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
