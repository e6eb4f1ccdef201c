/*
 * Holds the server's message string for replies that carry nothing else.
 */
package com.melnorio.library.http.vo;

/**
 * 通用返回：服务端的提示信息
 */
public class CommonVO {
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
