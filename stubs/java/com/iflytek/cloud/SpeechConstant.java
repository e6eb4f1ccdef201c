/*
 * Stand-in for iFlytek MSC SDK com.iflytek.cloud.SpeechConstant (not the real SDK): the parameter
 * names the app sets on the synthesizer and recognizer, with the SDK's key strings (LocationService
 * sets the same keys as raw strings, e.g. "voice_name").
 */
package com.iflytek.cloud;

public class SpeechConstant {
    /** Clears all parameters when set to null. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String RESULT_TYPE = "result_type";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String AUDIO_SOURCE = "audio_source";
}
