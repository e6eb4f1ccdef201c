/*
 * Holds an open flag and a publicKey string; open reads false when unset.
 */
package com.melnorio.travel.http.vo;

public class FingerprintInfoVO {
    private boolean open;
    private String publicKey;

    public boolean isOpen() {
        return open;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
