package com.melnorio.travel.http.vo;

import java.io.Serializable;

public class AuthLoginInfoVO implements Serializable {
    private String mobile;
    private String source;
    private String uid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUid() {
        return uid;
    }
}
