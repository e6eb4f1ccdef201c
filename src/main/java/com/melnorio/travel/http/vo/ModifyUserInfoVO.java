/*
 * Holds only a message string, read through its one getter.
 */
package com.melnorio.travel.http.vo;

/**
 * 用户修改昵称；修改用户姓名等接口的返回数据
 */
public class ModifyUserInfoVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
