/*
 * Shows toasts through one shared Toast: the first call creates it, and later calls change its
 * text and show it again.
 */
package com.melnorio.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Describe:  自定义Toast类，复用同一个Toast，相同内容不重复创建
 */
public class ToastHelper {
    /**
     * Text and timestamp of the previous call; oneTime is updated on every call, even when nothing
     * is shown, so the gap is measured between calls.
     */
    private static String lastMessage;
    private static long oneTime = 0;
    private static Toast mToast;

    /**
     * 短时间的吐司
     * @param context 上下文
     * @param message 内容
     */
    public static void showToastShort(Context context,String message){
        setToastContent(context,message,Toast.LENGTH_SHORT);
    }

    /**
     * 长时间的吐司
     * @param context 上下文
     * @param message 内容
     */
    public static void showToastLong(Context context,String message){
        setToastContent(context,message,Toast.LENGTH_LONG);
    }


    private static void setToastContent(Context context,String message,int duration){
        if ( mToast == null ) {
            // Created from the first caller's context; later calls reuse this Toast and do not use
            // their own context.
            mToast = Toast.makeText( context, message, duration );
            oneTime = System.currentTimeMillis();
            lastMessage  = message;
            mToast.setText( message );
            mToast.show();
        } else {
            long twoTime = System.currentTimeMillis();
            // A repeat of the last message is shown again only when the time check passes; a
            // different message always replaces the text and is shown.
            if (message.equals(lastMessage)) {
                if (twoTime - oneTime > duration ) {
                    mToast.show();
                }
            } else {
                lastMessage = message;
                mToast.setText( message );
                mToast.show();
            }
            oneTime = twoTime;
        }

    }
}
