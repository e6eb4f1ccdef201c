/*
 * Part of the Umeng share SDK stand-in (not a class of the real SDK): the error the stand-in answers
 * with. The platforms' apps (WeChat, QQ, Weibo) are not installed here, which Umeng reports as code 2008.
 */
package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

final class UmengErrors {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UmengErrors() {
    }

    static Throwable notInstalled() {
        return new Throwable("错误码：2008 错误信息：没有安装应用");
    }
}
