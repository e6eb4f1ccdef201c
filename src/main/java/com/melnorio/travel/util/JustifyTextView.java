/*
 * A TextView that turns on inter-word justification in its constructor on API 26 and later, so
 * lines stretch to both edges. On older versions it renders as a plain TextView.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的文本（系统支持时按词间距拉伸，使每行左右对齐）
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
