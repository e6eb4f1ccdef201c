package com.melnorio.travel.http.vo;

public class ModifyUserInfoVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
