package com.melnorio.common.util;

import android.content.Context;

/**
 * type: util:
 * what: 尺寸单位换算
 */
public class DisplayUtil {

    /**
     * sp 转 px，四舍五入，例如 scaledDensity 为 3 时 12sp -> 36px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
