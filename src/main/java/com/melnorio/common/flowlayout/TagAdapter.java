/*
 * Holds the tag list and a reference to the TagFlowLayout that took it in setAdapter.
 * notifyDataChanged asks that layout to rebuild every tag; before attachment it does nothing.
 */
package com.melnorio.common.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的适配器：每个数据项生成一个标签 View；数据变化后调用 notifyDataChanged 重建标签
 */
public abstract class TagAdapter<T> {
    /**
     * The given list itself is kept. Changes to it show only after notifyDataChanged.
     */
    private final List<T> mTagDatas;
    private TagFlowLayout mAttachedLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mAttachedLayout != null) {
            mAttachedLayout.changeAdapter();
        }
    }

    void attachTo(TagFlowLayout layout) {
        mAttachedLayout = layout;
    }
}
