/*
 * Keeps one MediaPlayer, created lazily behind a double-checked singleton, and tracks its state in
 * four flags. play(path) resets the player and prepares asynchronously; onPrepared starts playback
 * only if preparing is still set, so a pause or stop during preparation cancels the pending start.
 * play() resumes the current source or re-arms a start that was cancelled. isPlaying counts a
 * pending preparation as playing. play(path) calls initRemote itself, so callers may skip calling
 * it first.
 */
package com.melnorio.travel.util.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 全局唯一的音频播放器：播放本地文件或网络地址（背景音乐、语音讲解、语音消息）。
 * 一段音频自然播完时回调 EventListener.onStop；主动 stop/pause 不回调。
 */
public class MediaPlayerUtil {
    private static final String TAG = "MediaPlayerUtil";
    /**
     * volatile lets the double-checked lock in getInStance hand other threads a fully built
     * instance.
     */
    private static volatile MediaPlayerUtil instance;

    private MediaPlayer mediaPlayer;
    private EventListener eventListener;
    /** 已设置音源且未 stop */
    private boolean opened;
    /** 正在准备网络音源，准备好后开始播放 */
    private boolean preparing;
    /** 当前音源已准备完成 */
    private boolean prepared;
    /**
     * Set when a source plays to its end; play() then seeks back to 0 before starting again.
     */
    private boolean completed;

    private MediaPlayerUtil() {
    }

    public static MediaPlayerUtil getInStance() {
        if (instance == null) {
            synchronized (MediaPlayerUtil.class) {
                if (instance == null) {
                    instance = new MediaPlayerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 准备好播放器（本地与网络音源都可播放），不影响正在播放的音频
     */
    public void initRemote() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared is set even when no start is pending, so a later play() can start at
                // once without waiting.
                prepared = true;
                // preparing is false here if pause or stop came in during asynchronous
                // preparation, so the player stays prepared but silent.
                if (preparing) {
                    preparing = false;
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                if (eventListener != null) {
                    eventListener.onStop();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "," + extra);
                preparing = false;
                opened = false;
                // Returning true marks the error as handled, so onCompletion does not follow and
                // the listener gets no onStop; reset returns the player to idle for the next
                // play(path).
                mp.reset();
                return true;
            }
        });
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 从头播放 path（文件路径或网络地址）
     */
    public void play(String path) {
        initRemote();
        try {
            // reset lets setDataSource run no matter what state the previous source left the
            // player in.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            opened = true;
            completed = false;
            prepared = false;
            // preparing is set before prepareAsync, so onPrepared sees it when it fires later and
            // starts playback.
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + path, e);
            // A bad path or a failed setDataSource leaves nothing opened, so play() does nothing
            // until a new play(path) call.
            opened = false;
            preparing = false;
        }
    }

    /**
     * 继续播放当前音源；已播完的从头再播
     */
    public void play() {
        // There is nothing to resume without an open source, and while preparing is set a start is
        // already pending.
        if (mediaPlayer == null || !opened || preparing) {
            return;
        }
        // Opened but not prepared means a pause cut in during preparation; setting preparing again
        // lets onPrepared start playback when it fires.
        if (!prepared) {
            preparing = true;
            return;
        }
        try {
            if (completed) {
                completed = false;
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "resume", e);
        }
    }

    public void pause() {
        // Clearing preparing cancels a start still waiting on onPrepared; opened stays true, so
        // play() can resume later.
        preparing = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        preparing = false;
        opened = false;
        if (mediaPlayer != null) {
            try {
                // The catch keeps the reset below running even if the player refuses stop in its
                // current state.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop", e);
            }
            mediaPlayer.reset();
        }
    }

    /**
     * 正在播放（或正在准备网络音源）
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            // A source still being prepared counts as playing, so callers see the start that is
            // pending.
            return preparing || mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 已打开一个音源且未停止（可用 play() 继续）
     */
    public boolean isOpenMediaPlayer() {
        // Stays true after pause and after natural completion; only stop, onError or a failed
        // play(path) clear it.
        return opened;
    }

    public interface EventListener {
        /** 一段音频播放结束 */
        void onStop();
    }
}
