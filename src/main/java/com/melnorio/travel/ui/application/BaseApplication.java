/*
 * Creates the push agent once when the process starts and hands it out to screens through
 * getPushAgent.
 */
package com.melnorio.travel.ui.application;

import android.app.Application;

import com.umeng.message.PushAgent;

/**
 * 应用入口：启动时初始化推送，供“我的”页面设置推送别名、开关推送
 */
public class BaseApplication extends Application {

    private PushAgent mPushAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        mPushAgent = PushAgent.getInstance(this);
    }

    public PushAgent getPushAgent() {
        return mPushAgent;
    }
}
