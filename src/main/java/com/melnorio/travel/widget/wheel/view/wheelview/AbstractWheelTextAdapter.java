/*
 * Base for wheel adapters: subclasses supply the item count and each index's text, and MyWheelView
 * reads both when it draws and scrolls.
 */
package com.melnorio.travel.widget.wheel.view.wheelview;

import android.content.Context;

/**
 * 滚轮的文字适配器：给出条目个数和每一条显示的文字
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** 条目个数 */
    public abstract int getItemsCount();

    /** 第 index 条显示的文字 */
    protected abstract CharSequence getItemText(int index);
}
