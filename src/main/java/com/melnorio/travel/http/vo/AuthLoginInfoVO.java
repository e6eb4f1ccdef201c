/*
 * Holds login data from a third-party callback map; source and mobile start null and are filled
 * only by their setters.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 第三方授权登录信息：由授权回调的数据构造（uid、name、iconurl、gender），
 * 再补上来源（qq、sina、weixin）和绑定的手机号后提交
 */
public class AuthLoginInfoVO implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;
    private String gender;
    private String source;
    private String mobile;

    /**
     * Keys absent from the map leave their fields null, and a null map throws
     * NullPointerException. The keys differ from the field names: "name" feeds nickname and
     * "iconurl" feeds avatar.
     */
    public AuthLoginInfoVO(Map<String, String> data) {
        this.uid = data.get("uid");
        this.nickname = data.get("name");
        this.avatar = data.get("iconurl");
        this.gender = data.get("gender");
    }

    public String getUid() {
        return uid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
