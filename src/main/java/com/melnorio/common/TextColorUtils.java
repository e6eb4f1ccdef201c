/*
 * Builds a SpannableString that colours one range of a text, clamping the range to the text's
 * bounds.
 */
package com.melnorio.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字局部着色
 */
public class TextColorUtils {

    /**
     * 把 text 中 [start, end) 的文字设为 color，超出文字长度的部分按文字长度截止
     */
    public static SpannableString foreground(int start, int end, String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Clamping keeps 0 <= from <= to <= length. For example, a text of length 5 with start 3
        // and end 9 colours 3..5; start 7 gives an empty 5..5 span.
        int from = Math.max(0, Math.min(start, span.length()));
        int to = Math.max(from, Math.min(end, span.length()));
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
