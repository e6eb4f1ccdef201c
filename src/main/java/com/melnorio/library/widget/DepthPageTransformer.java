package com.melnorio.library.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpage左右滑动时候的动画
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View view, float position) {
        // The condition compares position with 1, so every page left of the centre takes this
        // branch. Beyond -1, the scale drops below MIN_SCALE: position -2 gives 0.85 - 0.15 = 0.7.
        if (position <= MAX_SCALE) {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

            // At position 0 the scale is 1. At ±0.5 it is 0.925, and the page is shifted by only
            // about 1.85 px toward the centre.
            view.setScaleX(scaleFactor);
            if (position > 0) {//移动到中间
                view.setTranslationX(-scaleFactor * 2);//非第一页往前滑
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);//非第一页往后滑、
            }

            view.setScaleY(scaleFactor);
        } else {
            // Keep off-screen pages at the minimum scale.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
