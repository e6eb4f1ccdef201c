/*
 * Event carrying the new on/off state of fingerprint login.
 */
package com.melnorio.common.rxbus.event;

/**
 * 指纹登录开关变化事件，open 为变化后是否开启
 */
public class FingerprintEvent {

    private boolean open;

    public FingerprintEvent(boolean open) {
        this.open = open;
    }

    public boolean getOpen() {
        return open;
    }
}
