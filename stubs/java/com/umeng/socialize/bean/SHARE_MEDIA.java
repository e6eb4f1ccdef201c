/*
 * Stand-in for Umeng share SDK com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS
}
