/*
 * Holds one message string, which has no setter and so reads null unless assigned from outside
 * this class.
 */
package com.melnorio.travel.http.vo;

public class CustomizeVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
