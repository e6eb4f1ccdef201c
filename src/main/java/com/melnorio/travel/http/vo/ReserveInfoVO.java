/*
 * Carries only an id, kept as text, read through one getter.
 */
package com.melnorio.travel.http.vo;

public class ReserveInfoVO {
    private String id;

    public String getId() {
        return id;
    }
}
