/*
 * Stand-in for Umeng share SDK com.umeng.socialize.ShareAction. Sharing is not rebuilt: share() answers
 * the callback with Umeng's "app not installed" error (2008); open() has no share board to show.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Keeps only the platform and the callback; share() posts onStart and then the 2008 error to the
 * main thread, never onResult, and does nothing without a callback.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The text and media are dropped here, unlike Umeng, which shares them.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        UmengErrors.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, UmengErrors.notInstalled());
            }
        });
    }

    public void open() {
    }
}
