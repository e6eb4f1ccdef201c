/*
 * Runs a resend button's countdown. Each tick disables the text view and shows the whole seconds
 * left before a fixed suffix. At the end it re-enables the view, clears the text and restores the
 * background drawable if one was given.
 */
package com.melnorio.library.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.widget.TextView;

import com.melnorio.library.R;

/**
 * 重发按钮倒计时
 */
public class TimeCount extends CountDownTimer {
    TextView tv;
    int img;
    Context context;
    public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    /**
     * Restores img as the background when the countdown ends; the background is not changed
     * while counting.
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView tv, @DrawableRes int img) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.img = img;
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView tv,@DrawableRes int img , Context context) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.img = img;
        this.context = context;
    }


    @Override
    public void onFinish() {
        tv.setEnabled(true);
        // img stays 0 when the three-argument constructor is used, and then the background is left
        // alone.
        if (img !=0){
            tv.setBackgroundResource(img);
        }
        tv.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setEnabled(false);
        // Only the five-argument constructor sets context, so only then is the background forced
        // to white on every tick.
        if (context != null) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Seconds are truncated: 59999 ms left shows 59.
        tv.setText(millisUntilFinished/1000+" 秒后重发");
    }
}
