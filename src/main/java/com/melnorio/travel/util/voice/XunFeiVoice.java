/*
 * Wraps one shared iFlytek SpeechSynthesizer that reads text aloud through the cloud engine. init
 * must run first: it loads the voice name and speed from preferences and creates the synthesizer,
 * and the methods that null-check the synthesizer do nothing before that. setLanguage and
 * updateParam reset the engine parameters and re-apply the stored voice and speed, a fixed volume
 * of 80 and the cloud engine. Each doReadText stops any speech in progress before starting the new
 * text. A pause flag kept by doPause, doResume and doStopRead separates paused speech from active
 * reading.
 */
package com.melnorio.travel.util.voice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.melnorio.travel.util.PrefsUtil;

/**
 * 讯飞语音合成
 */
public class XunFeiVoice {
    /**
     * Created in init and null until then.
     */
    private SpeechSynthesizer mTts;
    /**
     * Set by doPause and cleared by doResume and doStopRead; no other method changes it.
     */
    private boolean isPauseFlag = false;

    private static final XunFeiVoice xunFeiVoice = new XunFeiVoice();

    /**
     * Receives callbacks only for texts started through doReadText(String).
     */
    private ISynthesizerListener iSynthesizerListener;
    /**
     * Voice name and speed are kept so that each parameter reset can restore them.
     */
    private String announcer;
    private String speed;

    private XunFeiVoice() {
    }

    public static XunFeiVoice getInstance() {
        return xunFeiVoice;
    }

    public void init(Context context) {
        // When the preference is absent, the defaults are voice "xiaoyan2" and speed "50", both
        // passed to the engine as strings.
        announcer = PrefsUtil.getString(context, "announcer", "xiaoyan2");
        speed = PrefsUtil.getString(context, "speed", "50");
        // The application context is used so that the long-lived singleton does not keep the
        // caller's context.
        mTts = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);

        mTts.setParameter(SpeechConstant.VOICE_NAME, announcer);
        mTts.setParameter(SpeechConstant.SPEED, speed);
        mTts.setParameter(SpeechConstant.VOLUME, "80");
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
    }

    /**
     * 设置语言--外语补充
     * @param language
     * @param accent
     */
    public synchronized void setLanguage(String language, @Nullable String accent) {
        if (null != mTts) {
            // PARAMS is reset first, so every value the engine needs is set again below, and then
            // language and accent are added; accent may be null.
            mTts.setParameter(SpeechConstant.PARAMS, null);
            mTts.setParameter(SpeechConstant.VOICE_NAME, announcer);
            mTts.setParameter(SpeechConstant.SPEED, speed);
            mTts.setParameter(SpeechConstant.VOLUME, "80");
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.LANGUAGE, language);
            mTts.setParameter(SpeechConstant.ACCENT, accent);
        }
    }

    public void setListener(ISynthesizerListener iSynthesizerListener) {
        this.iSynthesizerListener = iSynthesizerListener;
    }

    public void updateParam(String announcer, String speed) {
        this.announcer = announcer;
        this.speed = speed;

        // This is the same reset as in setLanguage, but language and accent are not set again
        // here.
        mTts.setParameter(SpeechConstant.PARAMS, null);
        mTts.setParameter(SpeechConstant.VOICE_NAME, announcer);
        mTts.setParameter(SpeechConstant.SPEED, speed);
        mTts.setParameter(SpeechConstant.VOLUME, "80");
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
    }

    /**
     * 单独调用该方法将不使用外部提供的监听
     *
     * @param text
     */
    public synchronized void doReadText(String text, SynthesizerListener listener) {
        if (null != mTts) {
            // The class lock is taken in addition to the instance lock that this synchronized
            // method already holds.
            synchronized (XunFeiVoice.class) {
                // Stopping first makes the new text replace the current one.
                if (null != mTts && mTts.isSpeaking()) {
                    mTts.stopSpeaking();
                }
                mTts.startSpeaking(text, listener);
            }
        }
    }

    /**
     * 使用通过setListener设置的监听
     *
     * @param text
     */
    public synchronized void doReadText(String text) {
        // If no listener has been set through setListener, this overload does nothing.
        if (null != mTts && null != iSynthesizerListener) {
            synchronized (XunFeiVoice.class) {
                if (null != mTts && mTts.isSpeaking()) {
                    mTts.stopSpeaking();
                }
                // Each callback reads the iSynthesizerListener field when it fires, so a later
                // setListener call also redirects the callbacks of speech already started.
                mTts.startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        iSynthesizerListener.onSpeakBegin();
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {
                        iSynthesizerListener.onBufferProgress(i, i1, i2, s);
                    }

                    @Override
                    public void onSpeakPaused() {
                        iSynthesizerListener.onSpeakPaused();
                    }

                    @Override
                    public void onSpeakResumed() {
                        iSynthesizerListener.onSpeakResumed();
                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {
                        iSynthesizerListener.onSpeakProgress(i, i1, i2);
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        iSynthesizerListener.onCompleted(speechError);
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                        iSynthesizerListener.onEvent(i, i1, i2, bundle);
                    }
                });
            }

        }
    }

    /**
     * 暂停
     */
    public synchronized void doPause() {
        if (null != mTts) {
            mTts.pauseSpeaking();
            isPauseFlag = true;
        }
    }

    /**
     * 继续
     */
    public synchronized void doResume() {
        if (null != mTts) {
            mTts.resumeSpeaking();
            isPauseFlag = false;
        }
    }

    /**
     * 停止合成播放
     */
    public synchronized void doStopRead() {
        if (null != mTts) {
            mTts.stopSpeaking();
            isPauseFlag = false;
        }
    }

    public boolean isReadingText() {
        // True only while the engine reports speaking and doPause has not been called since the
        // last resume or stop.
        return null != mTts && mTts.isSpeaking() && !isPauseFlag;
    }

    public boolean isSpeakingText() {
        return null != mTts && mTts.isSpeaking();
    }

    public boolean isStop() {
        // Returns false before init has run, because mTts is still null.
        return null != mTts && !mTts.isSpeaking();
    }

    public boolean isPauseReading() {
        return isPauseFlag;
    }

    /**
     * Has the same callbacks as SynthesizerListener, and doReadText(String) passes each one
     * through with its arguments unchanged.
     */
    public interface ISynthesizerListener {
        void onSpeakBegin();

        void onBufferProgress(int i, int i1, int i2, String s);

        void onSpeakPaused();

        void onSpeakResumed();

        void onSpeakProgress(int i, int i1, int i2);

        void onCompleted(SpeechError speechError);

        void onEvent(int i, int i1, int i2, Bundle bundle);
    }
}
