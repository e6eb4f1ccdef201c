/*
 * Stores one child's design-px values in an array indexed by the slot constants. On the first
 * fillAttrs call it converts them through AutoLayoutConfig and writes them into the view's
 * LayoutParams, padding and text size. Widths, left and right margins and left and right padding
 * scale with screen width. Heights, top and bottom margins and padding, and text size scale with
 * screen height.
 */
package com.melnorio.common.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * type: 自动布局信息:
 * what: 一个子 View 在布局文件中以 px 写的尺寸（宽高、外边距、内边距、字号），按设计稿换算后设给 View。
 * 未写或不是 px 的属性保持原样。
 */
public class AutoLayoutInfo {

    static final int WIDTH = 0;
    static final int HEIGHT = 1;
    static final int MARGIN_LEFT = 2;
    static final int MARGIN_TOP = 3;
    static final int MARGIN_RIGHT = 4;
    static final int MARGIN_BOTTOM = 5;
    static final int PADDING_LEFT = 6;
    static final int PADDING_TOP = 7;
    static final int PADDING_RIGHT = 8;
    static final int PADDING_BOTTOM = 9;
    static final int TEXT_SIZE = 10;
    /**
     * COUNT is the array length and must stay one past the last slot.
     */
    static final int COUNT = 11;

    /**
     * 设计稿 px，-1 表示未设
     */
    private final int[] designPx = new int[COUNT];
    /**
     * Cleared by set(); an info with nothing written is never applied.
     */
    private boolean empty = true;
    /**
     * Applied once: later changes made in code (e.g. a status bar margin) are kept.
     */
    private boolean applied;

    AutoLayoutInfo() {
        for (int i = 0; i < COUNT; i++) {
            designPx[i] = -1;
        }
    }

    void set(int attr, int px) {
        designPx[attr] = px;
        empty = false;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * 把换算后的值设给 view 及其 LayoutParams
     */
    public void fillAttrs(View view) {
        if (applied || empty) {
            return;
        }
        // Marked before applying, so later measure passes skip this view even though the container
        // calls adjustChildren on every measure.
        applied = true;
        AutoLayoutConfig config = AutoLayoutConfig.getInstance(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // A slot of 0 is still written, as 0, since the test is >= 0. For example, width 375
            // on a 750 design and a 1080 px screen becomes 540.
            if (designPx[WIDTH] >= 0) lp.width = config.scaleWidth(designPx[WIDTH]);
            if (designPx[HEIGHT] >= 0) lp.height = config.scaleHeight(designPx[HEIGHT]);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (designPx[MARGIN_LEFT] >= 0) mlp.leftMargin = config.scaleWidth(designPx[MARGIN_LEFT]);
                if (designPx[MARGIN_TOP] >= 0) mlp.topMargin = config.scaleHeight(designPx[MARGIN_TOP]);
                if (designPx[MARGIN_RIGHT] >= 0) mlp.rightMargin = config.scaleWidth(designPx[MARGIN_RIGHT]);
                if (designPx[MARGIN_BOTTOM] >= 0) mlp.bottomMargin = config.scaleHeight(designPx[MARGIN_BOTTOM]);
            }
        }
        // Sides not written in px keep the view's current padding, so only the written sides
        // change.
        int l = designPx[PADDING_LEFT] >= 0 ? config.scaleWidth(designPx[PADDING_LEFT]) : view.getPaddingLeft();
        int t = designPx[PADDING_TOP] >= 0 ? config.scaleHeight(designPx[PADDING_TOP]) : view.getPaddingTop();
        int r = designPx[PADDING_RIGHT] >= 0 ? config.scaleWidth(designPx[PADDING_RIGHT]) : view.getPaddingRight();
        int b = designPx[PADDING_BOTTOM] >= 0 ? config.scaleHeight(designPx[PADDING_BOTTOM]) : view.getPaddingBottom();
        view.setPadding(l, t, r, b);
        // Text size follows screen height; 28 px on a 1334 design and a 1920 px screen becomes 40
        // px.
        if (designPx[TEXT_SIZE] >= 0 && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeight(designPx[TEXT_SIZE]));
        }
    }
}
