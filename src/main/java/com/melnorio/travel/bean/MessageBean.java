/*
 * Renders one chat message into a recycled list row and handles the row's play, stop, resend and
 * speech-to-text actions. showMessage must run first on each bind: it stores the listener and
 * computes the width limits from the screen, then picks the right-hand panel for the user's own
 * messages or the left-hand panel for others, then shows the send status. Both panels read only
 * element 0 of the message to choose between text and sound. Playback and transcription share one
 * rule for the local file: own messages use filePath, others use a uuid-named .wav in the voice
 * cache, downloaded first when absent. isPlaying, hasRead and soundToText live on the bean, so
 * they outlast any one row view.
 */
package com.melnorio.travel.bean;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.common.util.FileHelper;
import com.melnorio.travel.util.voice.MediaPlayerUtil;
import com.melnorio.travel.util.voice.XunFeiUtils;
import com.melnorio.travel.util.voice.XunFeiVoice;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageBean {
    /**
     * The wrapped message; every display and audio decision reads it, mostly through
     * getElement(0).
     */
    TIMMessage message;
    protected final String TAG = "MessageBean";
    /**
     * hasTime controls whether the time header is shown and is set only by setHasTime. hasRead
     * starts false, so a received voice message shows its unread badge until it is tapped or
     * long-pressed.
     */
    private boolean hasTime, hasRead;
    /**
     * Local audio path for the user's own voice messages; playAudio and convertToText use it as is
     * for those messages, so it has to be set before either runs.
     */
    private String filePath;
    /**
     * Pixel limits for voice bubble width, recomputed from the display width on every showMessage
     * call.
     */
    private int mMaxItemWidth, mMinItemWidth;
    private OnRecyclerListListener onRecyclerListListener;
    /**
     * Collects partial recognition text across onResult calls until the last result arrives; it is
     * emptied after a successful conversion.
     */
    StringBuffer soundToText = new StringBuffer();
    /**
     * Kept on the bean, not the view, so a rebound row can restart or reset the voice animation to
     * match.
     */
    private boolean isPlaying = false;

    public MessageBean(TIMMessage msg) {
        this.message = msg;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * A null previous message means this is the first one, so the time is always shown. Otherwise
     * the time shows only when the gap is strictly more than 5 * 60 = 300: timestamps 1000 and 700
     * differ by exactly 300 and hide it, while 1000 and 650 differ by 350 and show it.
     */
    public void setHasTime(TIMMessage preMessage) {
        if (preMessage == null) {
            hasTime = true;
        } else {
            hasTime = message.timestamp() - preMessage.timestamp() > 5 * 60 ? true : false;

        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * 显示每条消息
     */
    public void showMessage(final ViewHolder viewHolder, final Context context, OnRecyclerListListener listener) {
        // Stored for the resend and conversion callbacks, which can only fire after this bind has
        // run.
        onRecyclerListListener = listener;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // For a 1080-pixel-wide screen this gives a maximum of 648 and a minimum of 108 pixels.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.1f);
        // The time text is set even when the header is hidden, so a rebound row always carries the
        // right value.
        viewHolder.getView(R.id.tv_time).setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.setText(R.id.tv_time, DateUtil.getChatTimeStr(message.timestamp()));
        if (message.isSelf()) {
            showRightPanel(viewHolder, context);
        } else {
            showLeftPanel(viewHolder, context);
        }
        // Runs for both sides; on the left side it only touches the send-status views.
        showStatus(viewHolder);
    }

    /**
     * Shows the right-hand layout and hides the left one, since the row view may have been used
     * for the other side before.
     */
    private void showRightPanel(final ViewHolder viewHolder, final Context context) {
        viewHolder.getView(R.id.rl_left_panel).setVisibility(View.GONE);
        viewHolder.getView(R.id.rl_right_panel).setVisibility(View.VISIBLE);
        viewHolder.setText(R.id.tv_right_sender, getSender());
        
        // Only element 0 decides the layout; a message whose first element is neither text nor
        // sound keeps whatever the recycled view last showed.
        if (message.getElement(0) instanceof TIMTextElem) {
            viewHolder.getView(R.id.tv_send_text).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_send_voice).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_send_sound_duration).setVisibility(View.GONE);
            // Text bubbles go back to wrap_content, which undoes a fixed width set on this view by
            // an earlier voice bind.
            ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.rl_right_message).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // getMessagetext joins all text elements, not just element 0.
            viewHolder.setText(R.id.tv_send_text, getMessagetext().toString());
            viewHolder.getView(R.id.rl_right_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            viewHolder.getView(R.id.rl_right_message).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        } else if (message.getElement(0) instanceof TIMSoundElem) {
            // The voice branch hides the text view and shows the voice icon and a duration label
            // built from getDuration().
            viewHolder.getView(R.id.tv_send_text).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_send_voice).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_send_sound_duration).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_send_sound_duration, ((TIMSoundElem) message.getElement(0)).getDuration() + "”");
            // The icon's background must be an AnimationDrawable, or this cast throws.
            final AnimationDrawable frameAnimatio = (AnimationDrawable) viewHolder.getView(R.id.iv_send_voice).getBackground();
            // Matches the animation to isPlaying: a stopped clip shows frame 0 and a playing one
            // keeps animating after a rebind.
            if (!isPlaying) {
                frameAnimatio.stop();
                frameAnimatio.selectDrawable(0);
            } else {
                frameAnimatio.start();
            }
            ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.rl_right_message).getLayoutParams();
            // Width grows linearly with duration. With min 108 and max 648, a 10-unit clip gives
            // 108 + 648 / 60 * 10 = 216 pixels and a 60-unit clip gives 756. Nothing caps longer
            // clips.
            layoutParams.width = (int) (mMinItemWidth + mMaxItemWidth / 60f * ((TIMSoundElem) message.getElement(0)).getDuration());
            viewHolder.getView(R.id.rl_right_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // initRemote is called before every start or stop.
                    MediaPlayerUtil.getInStance().initRemote();
                    // Starts playback only when neither the animation nor the flag says it is
                    // playing; otherwise stops the player and resets the icon to frame 0.
                    if (!frameAnimatio.isRunning() && !isPlaying) {
                        playAudio(frameAnimatio, context);
                    } else {
                        MediaPlayerUtil.getInStance().stop();
                        isPlaying = false;
                        frameAnimatio.stop();
                        frameAnimatio.selectDrawable(0);
                    }
                }
            });
            // Returning true consumes the long press so it is not also handled as a click.
            viewHolder.getView(R.id.rl_right_message).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showItemTraslate(viewHolder, context);
                    return true;
                }
            });
        }
        // Removes the message through TIMMessageExt, then passes the same message to the
        // listener's resendMessage.
        viewHolder.getView(R.id.iv_send_error).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				new TIMMessageExt(message).remove();
				onRecyclerListListener.resendMessage(message);
			}
        });
    }

    /**
     * Mirrors showRightPanel for received messages, adding the unread badge for voice messages.
     */
    private void showLeftPanel(final ViewHolder viewHolder, final Context context) {
        viewHolder.getView(R.id.rl_left_panel).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.rl_right_panel).setVisibility(View.GONE);
        viewHolder.setText(R.id.tv_left_sender, getSender());
        if (message.getElement(0) instanceof TIMTextElem) {
            viewHolder.getView(R.id.tv_receive_text).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_receive_voice).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_receive_sound_duration).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_sound_unread).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.rl_left_message).getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.setText(R.id.tv_receive_text, getMessagetext().toString());
            viewHolder.getView(R.id.rl_left_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            
            viewHolder.getView(R.id.rl_left_message).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        } else if (message.getElement(0) instanceof TIMSoundElem) {
            viewHolder.getView(R.id.tv_receive_text).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_receive_voice).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_receive_sound_duration).setVisibility(View.VISIBLE);
            // The badge is driven by hasRead, so a voice message stays marked as read after the
            // row is recycled.
            if (hasRead) {
                viewHolder.getView(R.id.tv_sound_unread).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.tv_sound_unread).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.tv_receive_sound_duration, ((TIMSoundElem) message.getElement(0)).getDuration() + "”");
            final AnimationDrawable frameAnimatio = (AnimationDrawable) viewHolder.getView(R.id.iv_receive_voice).getBackground();
            if (!isPlaying) {
                frameAnimatio.stop();
                frameAnimatio.selectDrawable(0);
            } else {
                frameAnimatio.start();
            }
            ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.rl_left_message).getLayoutParams();
            // Same linear width rule as the right panel.
            layoutParams.width = (int) (mMinItemWidth + mMaxItemWidth / 60f * ((TIMSoundElem) message.getElement(0)).getDuration());
            viewHolder.getView(R.id.rl_left_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaPlayerUtil.getInStance().initRemote();
                    // The left side toggles on isPlaying alone, without checking whether the
                    // animation is running.
                    if (isPlaying) {
                        MediaPlayerUtil.getInStance().stop();
                        isPlaying = false;
                        frameAnimatio.stop();
                        frameAnimatio.selectDrawable(0);
                    } else {
                        playAudio(frameAnimatio, context);
                    }
                    // The first tap marks the message read both on the bean and in the view.
                    if (viewHolder.getView(R.id.tv_sound_unread).getVisibility() == View.VISIBLE) {
                        hasRead = true;
                        viewHolder.getView(R.id.tv_sound_unread).setVisibility(View.GONE);
                    }
                }
            });
            viewHolder.getView(R.id.rl_left_message).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens the convert popup and also counts as reading the message.
                    showItemTraslate(viewHolder, context);
                    if (viewHolder.getView(R.id.tv_sound_unread).getVisibility() == View.VISIBLE) {
                        hasRead = true;
                        viewHolder.getView(R.id.tv_sound_unread).setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Statuses other than these three leave both the error icon and the progress bar as the
     * recycled view had them.
     */
    private void showStatus(ViewHolder viewHolder) {
        switch (message.status()) {
            case Sending:
                viewHolder.getView(R.id.iv_send_error).setVisibility(View.GONE);
                viewHolder.getView(R.id.pb_sending).setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.getView(R.id.iv_send_error).setVisibility(View.GONE);
                viewHolder.getView(R.id.pb_sending).setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.getView(R.id.iv_send_error).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.pb_sending).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Gives an empty string instead of null, so the sender label is always set.
     */
    private String getSender() {
        return message.getSender() == null ? "" : message.getSender();
    }

    /**
     * Joins the text of every Text element in order, skipping non-text ones. Example: elements
     * [Text "Hi", Sound, Text " there"] give "Hi there".
     */
    private SpannableStringBuilder getMessagetext() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        boolean isAppendBlank = false;
        List<TIMElem> elems = new ArrayList<TIMElem>();
        // elems is filled on each pass before it is read, so elems.get(i) is the element at index
        // i.
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                isAppendBlank = true;
                spannable.append(((TIMTextElem) elems.get(i)).getText());
            }
        }
        // With no text elements the result is a single space.
        if (isAppendBlank == false)
            spannable.insert(0, " ");
        return spannable;

    }

    /**
     * Plays element 0 as sound, downloading it first for received messages that are not yet
     * cached, and keeps isPlaying and the animation in step with the player.
     */
    private void playAudio(final AnimationDrawable frameAnimatio, final Context context) {
        TIMSoundElem soundElem = (TIMSoundElem) message.getElement(0);
        // Creates the voice cache folder so a download into it has somewhere to go.
        File pathFile = new File(FileHelper.getInnerCachePath(context).getAbsolutePath() + "/voice/");
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        final String localFilePath;
        // Own messages play from filePath; received ones from <cache>/voice/<uuid>.wav, so each
        // sound element maps to one cached file.
        if (message.isSelf()) {
            localFilePath = filePath;
        } else {
            localFilePath = FileHelper.getInnerCachePath(context).getAbsolutePath() + "/voice/" + soundElem.getUuid() + ".wav";
        }
        File file = new File(localFilePath);
        // A cached file plays right away; otherwise it is fetched first and played in the download
        // callback.
        if (file.exists()) {
            try {
                MediaPlayerUtil.getInStance().play(localFilePath);
                frameAnimatio.start();
                isPlaying = true;
                // When the player reports a stop, the flag and the animation are reset, so the
                // next tap starts playback again.
                MediaPlayerUtil.getInStance().setEventListener(new MediaPlayerUtil.EventListener() {
                    @Override
                    public void onStop() {
                        isPlaying = false;
                        frameAnimatio.stop();
                        frameAnimatio.selectDrawable(0);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A failed download is only logged, so the icon does not animate and isPlaying stays
            // false.
            soundElem.getSoundToFile(localFilePath, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, s);
                }

                @Override
                public void onSuccess() {
                    try {
                        MediaPlayerUtil.getInStance().play(localFilePath);
                        frameAnimatio.start();
                        isPlaying = true;
                        MediaPlayerUtil.getInStance().setEventListener(new MediaPlayerUtil.EventListener() {
                            @Override
                            public void onStop() {
                                isPlaying = false;
                                frameAnimatio.stop();
                                frameAnimatio.selectDrawable(0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Callbacks to the hosting list: resend a failed message, plus the start, success and failure
     * of speech-to-text conversion.
     */
    public interface OnRecyclerListListener {
        void resendMessage(TIMMessage message);

        void soundConverting();

        void soundConvertSuccess(String soundText);

        void soundConvertFail();
    }

    /**
     * Opens a small popup next to a voice bubble; tapping the popup starts speech-to-text. Text
     * messages get no popup.
     */
    private void showItemTraslate(final ViewHolder viewHolder, final Context context) {
        if (message.getElement(0) instanceof TIMSoundElem) { // 音频可弹出PopupWindow
            // Used below to turn dp offsets into pixels.
            float density = context.getResources().getDisplayMetrics().density;// 获得当前屏幕密度;
            int viewLocationX;
            int[] location = new int[2];
            int viewWidth;
            int viewHeight;
            // Measures the bubble on the side this message is drawn on.
            if (message.isSelf()) {
                viewHolder.getView(R.id.rl_right_message).getLocationOnScreen(location);
                viewWidth = viewHolder.getView(R.id.rl_right_message).getWidth();
                viewHeight = viewHolder.getView(R.id.rl_right_message).getHeight();

            } else {
                viewHolder.getView(R.id.rl_left_message).getLocationOnScreen(location);
                viewWidth = viewHolder.getView(R.id.rl_left_message).getWidth();
                viewHeight = viewHolder.getView(R.id.rl_left_message).getHeight();
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the popup sizes itself with wrap_content.
            View layout = inflater.inflate(R.layout.layout_voice_convert, null);
            final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Not focusable but touchable outside, so a touch elsewhere dismisses it without
            // taking focus from the list.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);

            // 绑定动作

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts conversion, then closes the popup.
                    convertToText(message, context);
                    popupWindow.dismiss();// 让PopupWindow消失
                }
            });
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;

            // Own messages align the popup with the bubble's left edge; received ones put it at
            // the left edge of the screen.
            if (message.isSelf()) {
                viewLocationX = location[0];
            } else {
                viewLocationX = 0;
            }
            int viewHeight2 = layout.getHeight();
            // With density 3, a bubble whose top is above 270 pixels gets the popup just below it
            // at top + bubble height; otherwise the popup sits 120 pixels (40 dp) above the
            // bubble's top.
            if (location[1] - 90 * density < 0) {
                popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, viewLocationX, location[1] + viewHeight);
            } else
                popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, viewLocationX, location[1] - (int) (40 * density));
            popupWindow.update();

        }
    }

    /**
     * Transcribes element 0 as Mandarin speech. It uses the same local file rule as playAudio,
     * downloading the sound when it is not cached, and reports the outcome through the stored
     * listener.
     */
    private void convertToText(TIMMessage message, final Context context) {
        // The listener hears soundConverting before any file or recognizer work starts.
        onRecyclerListListener.soundConverting();
        TIMSoundElem soundElem = (TIMSoundElem) message.getElement(0);
        File pathFile = new File(FileHelper.getInnerCachePath(context).getAbsolutePath() + "/voice/");
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        final String localFilePath;
        // Same path choice as in playAudio, so a file downloaded for playback is reused here and
        // the reverse.
        if (message.isSelf()) {
            localFilePath = filePath;
        } else {
            localFilePath = FileHelper.getInnerCachePath(context).getAbsolutePath() + "/voice/" + soundElem.getUuid() + ".wav";
        }
        File file = new File(localFilePath);
        if (file.exists()) {
            try {

                // Reads the whole audio file into memory so it can be sent to the recognizer in
                // one write.
                InputStream inputStream = new FileInputStream(localFilePath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                final XunFeiUtils xunFeiUtils = XunFeiUtils.getXunFeiUtils(context);
                // Any text being read aloud is stopped before recognition starts.
                if (XunFeiVoice.getInstance().isReadingText()) {
                    XunFeiVoice.getInstance().doStopRead();
                }
                xunFeiUtils.setLanguage("zh_cn", "mandarin");// 中文普通话
                xunFeiUtils.setAudioSource("-1");// 识别音频源为音频流
                // The listener must be registered before writeAudio, because results arrive
                // through it.
                xunFeiUtils.startListening(new RecognizerListener() {
                    @Override
                    public void onVolumeChanged(int i, byte[] bytes) {

                    }

                    @Override
                    public void onBeginOfSpeech() {

                    }

                    @Override
                    public void onEndOfSpeech() {

                    }

                    @Override
                    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                        // Partial results only append. On the last one, non-empty text goes to
                        // soundConvertSuccess and the buffer is cleared; empty text goes to
                        // soundConvertFail.
                        if (isLast) {
                            soundToText.append(xunFeiUtils.printResult(recognizerResult).get(1));
                            if (!TextUtils.isEmpty(soundToText.toString())) {
                                onRecyclerListListener.soundConvertSuccess(soundToText.toString());
                                soundToText.delete(0, soundToText.length());
                            } else {
                                onRecyclerListListener.soundConvertFail();
                            }
                        } else {
                            soundToText.append(xunFeiUtils.printResult(recognizerResult).get(1));
                        }
                    }

                    @Override
                    public void onError(SpeechError speechError) {
                        // A recognizer error reports failure; soundToText keeps any partial text
                        // collected so far.
                        onRecyclerListListener.soundConvertFail();
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
                if (buffer != null) {
                    // The whole file goes in as one write; stopListening then marks the end of
                    // input so the recognizer can produce its final result.
                    xunFeiUtils.writeAudio(buffer, 0, buffer.length);
                    xunFeiUtils.stopListening();
                } else {
                    onRecyclerListListener.soundConvertFail();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same download-then-convert path; a download error reports soundConvertFail right
            // away.
            soundElem.getSoundToFile(localFilePath, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    onRecyclerListListener.soundConvertFail();
                }

                @Override
                public void onSuccess() {
                    try {
                        InputStream inputStream = new FileInputStream(localFilePath);
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        inputStream.close();
                        final XunFeiUtils xunFeiUtils = XunFeiUtils.getXunFeiUtils(context);
                        if (XunFeiVoice.getInstance().isReadingText()) {
                            XunFeiVoice.getInstance().doStopRead();
                        }
                        xunFeiUtils.setLanguage("zh_cn", "mandarin");// 中文普通话
                        xunFeiUtils.setAudioSource("-1");// 识别音频源为音频流
                        xunFeiUtils.startListening(new RecognizerListener() {
                            @Override
                            public void onVolumeChanged(int i, byte[] bytes) {

                            }

                            @Override
                            public void onBeginOfSpeech() {

                            }

                            @Override
                            public void onEndOfSpeech() {

                            }

                            @Override
                            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                                if (isLast) {
                                    soundToText.append(xunFeiUtils.printResult(recognizerResult).get(1));
                                    if (!TextUtils.isEmpty(soundToText.toString())) {
                                        onRecyclerListListener.soundConvertSuccess(soundToText.toString());
                                        soundToText.delete(0, soundToText.length());
                                    } else {
                                        onRecyclerListListener.soundConvertFail();
                                    }
                                } else {
                                    soundToText.append(xunFeiUtils.printResult(recognizerResult).get(1));
                                }
                            }

                            @Override
                            public void onError(SpeechError speechError) {

                                onRecyclerListListener.soundConvertFail();
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                            }
                        });
                        if (buffer != null) {
                            xunFeiUtils.writeAudio(buffer, 0, buffer.length);
                            xunFeiUtils.stopListening();
                        } else {
                            onRecyclerListListener.soundConvertFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
