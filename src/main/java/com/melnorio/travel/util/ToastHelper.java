/*
 * Shows toasts through one shared static Toast instance, so rapid calls replace its text rather
 * than queueing new toasts. The same message repeated is shown again only when more time than the
 * duration argument has passed since the previous call. A new message is always shown at once.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static long oneTime = 0;
    private static String oldMsg = "";
    private static Toast mToast = null;

    /**
     * 直接显示，使用同一个 Toast 实例
     *
     * @param msg 需要显示的内容
     */
    public static void showToastShort(final Context mContext, String msg) {
        setToastContent(mContext, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 直接显示，使用同一个 Toast 实例
     *
     * @param msg 需要显示的内容
     */
    public static void showToastLong(final Context mContext, String msg) {
        setToastContent(mContext, msg, Toast.LENGTH_LONG);
    }

    /**
     * 吐司显示
     */
    private static void setToastContent(final Context mContext, String msg, int duration) {

        if (null == mToast) {
            // The Toast is built with the first caller's context and reused for all later calls.
            mToast = Toast.makeText(mContext, msg, duration);
            oneTime = System.currentTimeMillis();
            oldMsg = msg;
            mToast.setText(msg);
            mToast.show();
        } else {
            long twoTime = System.currentTimeMillis();
            // The timing is measured from the previous call, not the previous show, because
            // oneTime is updated on every call. A message repeated quickly keeps being suppressed.
            if (msg.equals(oldMsg)) {
                if ((twoTime - oneTime) > duration) {
                    mToast.show();
                }
            } else {
                oldMsg = msg;
                mToast.setText(msg);
                mToast.show();
            }
            oneTime = twoTime;
        }

    }

}
