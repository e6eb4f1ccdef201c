/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.InitListener (not the real SDK). The app always
 * passes null where this type is asked for; a listener given anyway is told the engine is ready (0).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
