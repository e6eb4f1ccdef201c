/*
 * Lists share channels, each with a lowercase channel code, a Chinese label and an icon mipmap id.
 * Unlike the sibling enums, it has only getters, so its values cannot be changed at run time. No
 * lookup from code back to constant exists here.
 */
package com.melnorio.travel.bean;

import com.melnorio.travel.R;

public enum ShareTypeEnum {

    WE_CHAT("wechat_friend", "微信", R.mipmap.icon_wechat),      //微信
    WE_CIRCEL("wechat_moments", "朋友圈", R.mipmap.icon_pyq),      //朋友圈
    SINA("weibo", "微博", R.mipmap.icon_weibo),           //微博
    QRCODE("qrcode", "二维码", R.mipmap.icon_qrcode),          //二维码
    QQ("qq_friend", "QQ好友", R.mipmap.icon_qq),              //QQ好友
    Q_ZONE("qq_moments", "QQ空间", R.mipmap.icon_qzone),      //QQ空间
    SMS("sms", "短信", R.mipmap.icon_sns);              //短信


    private String code;
    private String name;
    private int image;

    ShareTypeEnum(String code, String name, int image) {
        this.code = code;
        this.name = name;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
