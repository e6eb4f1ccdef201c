/*
 * Narrows the multi-type adapter to one layout: every viewType maps to the layout id given at
 * construction, and subclasses only implement convert.
 */
package com.melnorio.common.recyclerviewadapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：每一项用同一个布局，子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
