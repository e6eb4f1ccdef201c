/*
 * Builds the 300ms slide-in and slide-out animations for bottom panels; both move only vertically,
 * by the view's own height.
 */
package com.melnorio.common.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * type: util:
 * what: 底部弹出面板的进出动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 从自身底部之下移到原位置（显示）
     */
    public static TranslateAnimation moveToViewLocation() {
        // Y starts at 1.0 of the view's own height and ends at 0, e.g. a 400px panel begins 400px
        // below its place and slides up.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置移到自身底部之下（隐藏）
     */
    public static TranslateAnimation moveToViewBottom() {
        // Without fillAfter the view returns to its layout position when the animation ends, so
        // the caller must hide it after the slide-out.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
