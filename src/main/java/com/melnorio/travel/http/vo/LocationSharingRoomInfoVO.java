/*
 * Holds one string value, num, which is exposed only through its getter.
 */
package com.melnorio.travel.http.vo;

public class LocationSharingRoomInfoVO {
    private String num;

    public String getNum() {
        return num;
    }
}
