/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.SynthesizerListener (not the real SDK): the
 * callbacks of one speech-synthesis session, delivered on the main thread.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** Called once when the session ends by itself; the error is null when it ended normally. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
