/*
 * Wraps the Umeng share API to fetch user info from, or remove authorization for, Sina Weibo, QQ
 * and WeChat. The constructor registers platform keys through PlatformConfig and keeps the
 * activity and one listener. Every request method passes these to the same UMShareAPI, so results
 * for all six calls arrive on that one listener.
 */
package com.melnorio.umeng.auth;

import android.app.Activity;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方授权管理类
 */
public class UmengAuthManager {

    private Activity activity;
    private UMShareAPI shareApi;
    private UMAuthListener authListener;

    /**
     * PlatformConfig is static, so these keys apply app-wide and are set again each time a manager
     * is constructed, not only for this instance.
     */
    public UmengAuthManager(Activity activity, UMAuthListener authListener) {
        // 初始化微信、微博、QQ(在授权登录时用)
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        this.activity = activity;
        // The API instance comes from the application context, while the activity itself is passed
        // to each request.
        shareApi = UMShareAPI.get(activity.getApplicationContext());
        this.authListener = authListener;
    }

    /**
     * 新浪授权登录
     */
    public void getSinaInfo() {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * QQ授权登录
     */
    public void getQQInfo() {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
    }

    /**
     * 微信授权登录
     */
    public void getWeixinInfo() {
        shareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 新浪删除授权
     */
    public void deleteSinaOauth() {
        // Deletion results come back on the same authListener as login results.
        shareApi.deleteOauth(activity, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * QQ删除授权
     */
    public void deleteQQOauth() {
        shareApi.deleteOauth(activity, SHARE_MEDIA.QQ, authListener);
    }

    /**
     * 微信删除授权
     */
    public void deleteWeixinOauth() {
        shareApi.deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

}
