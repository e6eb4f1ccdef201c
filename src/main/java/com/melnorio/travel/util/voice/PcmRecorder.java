/*
 * Records from the microphone on a new thread for each startRecord. Recording stops through the
 * volatile recording flag, which stopRecord clears and the loop checks after each read. startTime
 * and stopTime are stamped on whichever thread ends the recording, and getTimeInterval measures
 * the time between them. Audio reaches the file only through WavWriter, which is opened after the
 * microphone starts and closed after it is released.
 */
package com.melnorio.travel.util.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 录音：16k 单声道 16 位 PCM，边录边写进 WAV 文件（WavWriter）。最长 60 秒，到时自动停止并回调
 * sendA60sVoiceMessage；无法打开麦克风（没有录音权限）时回调 noRecorderPermission。
 * 两个回调都在录音线程里调用。
 */
public class PcmRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * The limit is checked after each buffer is read, so a recording can run past 60 s by up to
     * one read.
     */
    private static final long MAX_DURATION_MS = 60 * 1000;

    private final OnRecorderListener listener;
    /**
     * volatile lets the record thread see the false written by stopRecord without a lock.
     */
    private volatile boolean recording;
    private long startTime;
    private long stopTime;

    public PcmRecorder(OnRecorderListener listener) {
        this.listener = listener;
    }

    public void startRecord(final String filePath) {
        if (recording) {
            // A start while the flag is set returns at once without starting another thread.
            return;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        // Clearing stopTime makes getTimeInterval count up to the current time until the recording
        // ends.
        stopTime = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(filePath);
            }
        }, "PcmRecorder").start();
    }

    private void record(String filePath) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            // getMinBufferSize returns zero or a negative error code for unsupported settings; the
            // fallback is 16000 * 2 / 10 = 3200 bytes, which is 100 ms of 16-bit mono audio.
            bufferSize = SAMPLE_RATE * 2 / 10;
        }
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            // These checks turn an AudioRecord that did not fully open into an exception, so the
            // catch below treats it the same as a failed constructor.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("AudioRecord not recording");
            }
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            recording = false;
            stopTime = System.currentTimeMillis();
            // Any failure to open the microphone is reported as missing permission.
            listener.noRecorderPermission();
            return;
        }
        WavWriter writer = new WavWriter(filePath, 1, SAMPLE_RATE, ENCODING);
        byte[] buffer = new byte[bufferSize];
        boolean reachedLimit = false;
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // read returns 0 or a negative error code when nothing usable was read; only positive
            // counts are written.
            if (read > 0) {
                writer.writeToFile(buffer, read);
            }
            // Elapsed time is measured from startTime set in startRecord, so thread startup counts
            // toward the 60 s.
            if (System.currentTimeMillis() - startTime >= MAX_DURATION_MS) {
                reachedLimit = true;
                break;
            }
        }
        audioRecord.stop();
        audioRecord.release();
        writer.closeFile();
        // Only the time limit triggers a callback; a stop through stopRecord ends silently once
        // the file is closed.
        if (reachedLimit) {
            recording = false;
            stopTime = System.currentTimeMillis();
            listener.sendA60sVoiceMessage();
        }
    }

    public void stopRecord() {
        if (recording) {
            recording = false;
            // stopTime is taken here, before the record thread finishes its last read and closes
            // the file.
            stopTime = System.currentTimeMillis();
        }
    }

    /**
     * 录音时长（秒）
     */
    public long getTimeInterval() {
        // Whole seconds, truncated: a recording of 59.9 s reads as 59.
        long end = stopTime > 0 ? stopTime : System.currentTimeMillis();
        return (end - startTime) / 1000;
    }

    public interface OnRecorderListener {
        void noRecorderPermission();

        void sendA60sVoiceMessage();
    }
}
