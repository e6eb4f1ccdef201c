/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.SpeechRecognizer (not the real SDK). The real
 * recognizer sends the microphone or written audio to iFlytek's cloud and returns the words heard.
 * This one cannot hear: the audio written to it is dropped, and a session answers with the text a
 * test gave through the static setStandInText(String), or, when none was given, with the SDK's
 * "no speech" error 10118. Callbacks come on the main Looper: startListening posts onBeginOfSpeech;
 * stopListening posts onEndOfSpeech, then onResult(result, true) with the dictation JSON the SDK
 * sends ({"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"..."}]}]}) or onError.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The SDK's code and text for a session in which no speech was heard. */
    private static final int ERROR_NO_MATCH = 10118;
    private static final String NO_MATCH_DESCRIPTION = "您好像没有说话哦";

    private static volatile String standInText;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * Test hook, not part of the SDK: the words every following session "hears" (null or empty: none,
     * so sessions end with error 10118).
     */
    public static void setStandInText(String text) {
        standInText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            final InitListener initListener = listener;
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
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

    /** Returns 0 (success). */
    public synchronized int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        listening = true;
        final RecognizerListener l = recognizerListener;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onBeginOfSpeech();
                }
            }
        });
        return 0;
    }

    /** The audio is not recognised by this stand-in; returns 0 (success). */
    public int writeAudio(byte[] buffer, int offset, int length) {
        return 0;
    }

    public synchronized boolean isListening() {
        return listening;
    }

    /** Ends the session's input; the result (or the no-speech error) follows on the main Looper. */
    public synchronized void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        final RecognizerListener l = listener;
        listener = null;
        final String text = standInText;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                l.onEndOfSpeech();
                if (text == null || text.isEmpty()) {
                    l.onError(new SpeechError(ERROR_NO_MATCH, NO_MATCH_DESCRIPTION));
                } else {
                    l.onResult(new RecognizerResult(resultJson(text)), true);
                }
            }
        });
    }

    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject wordSlot = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(wordSlot)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Made on each use, so it is always bound to the current main Looper. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
