/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.SpeechSynthesizer (not the real SDK). The real
 * engine sends the text to iFlytek's cloud and plays the voice it returns; neither is here, so this
 * one plays no sound. It keeps the session's state and callbacks as the SDK does: startSpeaking posts
 * onSpeakBegin and then onCompleted(null) on the main Looper; pauseSpeaking holds the end back until
 * resumeSpeaking; stopSpeaking ends the session with no further callback; isSpeaking is true from
 * startSpeaking until the end (paused included).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> parameters = new HashMap<>();
    /** The running session, or null when nothing is being spoken. */
    private Session session;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            final InitListener initListener = listener;
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** Setting PARAMS to null clears every parameter set before. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Returns 0 (success); a session still running is ended without callbacks first. */
    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        final Session started = new Session(text == null ? "" : text, listener);
        session = started;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(started) && started.listener != null) {
                    started.listener.onSpeakBegin();
                }
            }
        });
        postEnd(started);
        return 0;
    }

    public synchronized void pauseSpeaking() {
        final Session current = session;
        if (current == null || current.paused) {
            return;
        }
        current.paused = true;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(current) && current.listener != null) {
                    current.listener.onSpeakPaused();
                }
            }
        });
    }

    public synchronized void resumeSpeaking() {
        final Session current = session;
        if (current == null || !current.paused) {
            return;
        }
        current.paused = false;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(current) && current.listener != null) {
                    current.listener.onSpeakResumed();
                }
            }
        });
        if (current.endHeldBack) {
            current.endHeldBack = false;
            postEnd(current);
        }
    }

    public synchronized void stopSpeaking() {
        session = null;
    }

    public synchronized boolean isSpeaking() {
        return session != null;
    }

    private synchronized boolean isCurrent(Session s) {
        return session == s;
    }

    /** Ends the session: last progress while still speaking, then onCompleted(null). */
    private void postEnd(final Session s) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    if (session != s) {
                        return;
                    }
                    if (s.paused) {
                        s.endHeldBack = true;
                        return;
                    }
                }
                if (s.listener != null) {
                    s.listener.onSpeakProgress(100, 0, s.text.length());
                }
                synchronized (SpeechSynthesizer.this) {
                    if (session != s) {
                        return;
                    }
                    session = null;
                }
                if (s.listener != null) {
                    s.listener.onCompleted(null);
                }
            }
        });
    }

    private static class Session {
        final String text;
        final SynthesizerListener listener;
        boolean paused;
        /** Set when the end came while paused; resumeSpeaking posts it again. */
        boolean endHeldBack;

        Session(String text, SynthesizerListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /** Made on each use, so it is always bound to the current main Looper. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
