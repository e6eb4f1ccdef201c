/*
 * Supplies the navigator with the title count, one title view per index, the indicator and, for
 * adjust mode, each title's width weight.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.content.Context;

/**
 * CommonNavigator 的适配器：标题个数、每个标题 View、指示物和标题所占宽度比例
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** 平分模式下标题的宽度权重 */
    public float getTitleWeight(Context context, int index) {
        // The default weight of 1 splits the width evenly.
        return 1;
    }
}
