/*
 * Holds an identifier and a userSig string, both read and written through plain getters and
 * setters with no validation of either value.
 */
package com.melnorio.travel.http.vo;

public class TengXunLoginInfoVO {
    private String identifier;
    private String userSig;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
