/*
 * Carries a single message string, msg, with no setter.
 */
package com.melnorio.travel.http.vo;

public class UpdatePOIVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
