/*
 * Holds a single msg string, readable only through its getter and null until assigned.
 */
package com.melnorio.travel.http.vo;

public class CodeVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
