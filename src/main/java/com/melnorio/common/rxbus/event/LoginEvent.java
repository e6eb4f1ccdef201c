/*
 * Event carrying the id of the user who just logged in.
 */
package com.melnorio.common.rxbus.event;

/**
 * 登录成功事件，带登录用户的 id
 */
public class LoginEvent {

    private int userId;

    public LoginEvent(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
