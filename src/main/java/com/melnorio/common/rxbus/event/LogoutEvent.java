package com.melnorio.common.rxbus.event;

/**
 * 退出登录事件（主动退出或登录失效）
 */
public class LogoutEvent {
}
