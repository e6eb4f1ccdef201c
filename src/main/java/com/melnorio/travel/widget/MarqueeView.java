/*
 * Text view that claims to be focused at all times; Android only scrolls marquee-ellipsized text
 * in a focused or selected view, so the text keeps scrolling without taking real focus.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        //重写此方法，告诉系统这个View已经获得了焦点
        return true;
    }
}
