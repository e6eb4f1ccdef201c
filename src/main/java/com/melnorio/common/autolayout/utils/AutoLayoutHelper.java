/*
 * Scales child views in two steps. At inflation, getAutoLayoutInfo reads a child's size, margin,
 * padding and textSize attributes that are written in px into an AutoLayoutInfo. At measure time,
 * adjustChildren walks the host's direct children and has each info apply itself. The attribute
 * ids are sorted once in the static block, and ATTR_KINDS stays index-aligned with ATTRS, so a
 * TypedArray index maps straight to a slot.
 */
package com.melnorio.common.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * type: 自动布局辅助类:
 * what: 容器在测量前调用 adjustChildren，把子 View 布局文件里的 px 尺寸按设计稿换算成屏幕 px
 */
public class AutoLayoutHelper {

    /**
     * Android attributes read from the layout, in ascending id order as obtainStyledAttributes
     * requires.
     */
    private static final int[] ATTRS;
    /**
     * Slot in AutoLayoutInfo for the ATTRS entry at the same index. -1 marks the padding shorthand
     * and -2 the margin shorthand; each fills four slots.
     */
    private static final int[] ATTR_KINDS;

    static {
        int[][] pairs = {
                {android.R.attr.textSize, AutoLayoutInfo.TEXT_SIZE},
                {android.R.attr.padding, -1},
                {android.R.attr.paddingLeft, AutoLayoutInfo.PADDING_LEFT},
                {android.R.attr.paddingTop, AutoLayoutInfo.PADDING_TOP},
                {android.R.attr.paddingRight, AutoLayoutInfo.PADDING_RIGHT},
                {android.R.attr.paddingBottom, AutoLayoutInfo.PADDING_BOTTOM},
                {android.R.attr.layout_width, AutoLayoutInfo.WIDTH},
                {android.R.attr.layout_height, AutoLayoutInfo.HEIGHT},
                {android.R.attr.layout_margin, -2},
                {android.R.attr.layout_marginLeft, AutoLayoutInfo.MARGIN_LEFT},
                {android.R.attr.layout_marginTop, AutoLayoutInfo.MARGIN_TOP},
                {android.R.attr.layout_marginRight, AutoLayoutInfo.MARGIN_RIGHT},
                {android.R.attr.layout_marginBottom, AutoLayoutInfo.MARGIN_BOTTOM},
        };
        // The pairs are sorted rather than the ids alone, so each kind stays with its id.
        java.util.Arrays.sort(pairs, new java.util.Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[0] < b[0] ? -1 : (a[0] == b[0] ? 0 : 1);
            }
        });
        ATTRS = new int[pairs.length];
        ATTR_KINDS = new int[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            ATTRS[i] = pairs[i][0];
            ATTR_KINDS[i] = pairs[i][1];
        }
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * 换算所有带自动布局信息的子 View（每个子 View 只换算一次）
     */
    public void adjustChildren() {
        // Only direct children are visited; deeper views are scaled only when their own parent is
        // an auto-layout container.
        for (int i = 0, n = host.getChildCount(); i < n; i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Children whose LayoutParams are not auto-layout params, such as those added in code
            // with plain params, are skipped.
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /**
     * 读取布局属性中以 px 为单位的尺寸
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        // Without attributes the info stays empty, and fillAttrs does nothing for it.
        if (attrs == null) {
            return info;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            TypedValue value = new TypedValue();
            // Shorthands first, so the single-side attributes written beside them win.
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < ATTRS.length; i++) {
                    int kind = ATTR_KINDS[i];
                    // Pass 0 handles only the shorthands (negative kinds) and pass 1 only the
                    // single slots. For example, padding 20px with paddingLeft 10px ends as left
                    // 10 and the other three sides 20.
                    if ((kind < 0) != (pass == 0)) {
                        continue;
                    }
                    // Only dimension values in px are taken. dp and sp values, and enum values
                    // such as match_parent, which are not dimensions, are left as the framework
                    // resolved them.
                    if (!a.getValue(i, value) || value.type != TypedValue.TYPE_DIMENSION
                            || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) {
                        continue;
                    }
                    // Fractional px is truncated; 10.7px becomes 10.
                    int px = (int) TypedValue.complexToFloat(value.data);
                    if (kind == -1) {
                        info.set(AutoLayoutInfo.PADDING_LEFT, px);
                        info.set(AutoLayoutInfo.PADDING_TOP, px);
                        info.set(AutoLayoutInfo.PADDING_RIGHT, px);
                        info.set(AutoLayoutInfo.PADDING_BOTTOM, px);
                    } else if (kind == -2) {
                        info.set(AutoLayoutInfo.MARGIN_LEFT, px);
                        info.set(AutoLayoutInfo.MARGIN_TOP, px);
                        info.set(AutoLayoutInfo.MARGIN_RIGHT, px);
                        info.set(AutoLayoutInfo.MARGIN_BOTTOM, px);
                    } else {
                        info.set(kind, px);
                    }
                }
            }
        } finally {
            // The TypedArray is recycled even if reading throws.
            a.recycle();
        }
        return info;
    }

    /**
     * 自动布局容器的 LayoutParams 实现此接口
     */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
