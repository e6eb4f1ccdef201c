/*
 * Holds the message the server returns after sending a verification code.
 */
package com.melnorio.library.http.vo;

/**
 * 发送验证码的返回
 */
public class CodeVO {
    /**
     * 提示信息*/
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
