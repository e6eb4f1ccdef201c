/*
 * Makes the travel module's CircleImageView available under this library's package, passing both
 * constructors straight through and adding no behaviour.
 */
package com.melnorio.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melnorio.travel.widget.CircleImageView;

/**
 * 圆形图片（按控件内切圆裁剪显示）
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
