/*
 * Adapts a list to ListView or GridView rows that all use one layout. getView gets a ViewHolder,
 * reused from convertView or newly inflated, and passes it with the item to the subclass's
 * convert.
 */
package com.melnorio.common.listviewadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：每一项用同一个布局，子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Kept as given, not copied; null gives a count of zero.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    /** false 时每一项都新建 View，不复用 convertView（各项状态互不影响） */
    private final boolean mReuseView;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        // Reuse is on by default.
        this(context, datas, layoutId, true);
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId, boolean reuseView) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mReuseView = reuseView;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes the position so the holder records the row it now shows.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position, mReuseView);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
