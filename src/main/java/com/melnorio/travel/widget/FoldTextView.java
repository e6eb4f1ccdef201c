/*
 * Starts as a TextView limited to FOLD_LINES lines with an ellipsis at the end; each click flips
 * folded and swaps the limit between that and Integer.MAX_VALUE.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的文本：默认只显示前几行，末尾省略；点击在展开全文和折叠之间切换
 */
public class FoldTextView extends TextView implements View.OnClickListener {
    private static final int FOLD_LINES = 3;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
        // The view is its own click listener, so a later setOnClickListener call replaces it and
        // the toggling stops.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
    }
}
