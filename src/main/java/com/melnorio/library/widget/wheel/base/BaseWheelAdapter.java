/*
 * Base for the wheel adapters. It wraps a list, reports the list size as the item count and gives
 * subclasses bounds-checked access, so a subclass only has to turn one element into text.
 */
package com.melnorio.library.widget.wheel.base;

import android.content.Context;

import com.melnorio.travel.widget.wheel.view.wheelview.AbstractWheelTextAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {

    public static final int DEFAULT_LENGTH = -1;
    protected List<T> mList = null;


    public BaseWheelAdapter(Context context, List<T> list) {
        this(context, list, DEFAULT_LENGTH);
    }

    public BaseWheelAdapter(Context context, List<T> list, int length) {
        super(context);
        mList = list;
    }

    public T getItemData(int index) {

        // For example, with 3 items, indices 0 to 2 return elements, while -1 or 3 return null.
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
