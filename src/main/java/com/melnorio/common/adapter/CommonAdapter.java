/*
 * Adds nothing to BaseRecyclerAdapter; subclasses still implement convert to bind each item of the
 * single layout.
 */
package com.melnorio.common.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器
 */
public abstract class CommonAdapter<T> extends BaseRecyclerAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }
}
