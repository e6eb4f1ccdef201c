/*
 * Shows a countdown as four single-digit text views: minute tens, minute units, second tens and
 * second units. It can also pop a dialog when the countdown ends. Each tick splits the remaining
 * time with the four getTV helpers. onFinish acts only when a dialog was passed in, so the
 * four-view constructor gives a display-only timer.
 */
package com.melnorio.library.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

public class TimeCountDown extends CountDownTimer {
    TextView tv1,tv2,tv3,tv4;
    AlertDialog timeUpDialog;
    Activity activity;

    public TimeCountDown(long millisInFuture, long countDownInterval, TextView tv1, TextView tv2, TextView tv3, TextView tv4, AlertDialog timeUpDialog, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.timeUpDialog = timeUpDialog;
        this.activity = activity;
    }

    public TimeCountDown(long millisInFuture, long countDownInterval, TextView tv1, TextView tv2, TextView tv3, TextView tv4,AlertDialog dialog) {
        super(millisInFuture, countDownInterval);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.timeUpDialog = dialog;
    }

    /**
     * No dialog is stored here, so onFinish does nothing.
     */
    public TimeCountDown(long millisInFuture, long countDownInterval, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        super(millisInFuture, countDownInterval);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv1.setText(getTV1Nmb(millisUntilFinished));
        tv2.setText(getTV2Nmb(millisUntilFinished));
        tv3.setText(getTV3Nmb(millisUntilFinished));
        tv4.setText(getTV4Nmb(millisUntilFinished));

    }

    @Override
    public void onFinish() {
        // The dialog is shown whenever it was given. When an activity was given too, it is skipped if
        // the activity is finishing, so it does not open on a closing window.
        if (timeUpDialog != null && (activity == null || !activity.isFinishing())) {
            timeUpDialog.show();
        }
    }


    /**
     * Returns the first character of the minute count, or "0" if the count has one digit. Example:
     * 754000 ms is 754 s, or 12 min 34 s, which gives "1", "2", "3", "4" across the views.
     */
    private String getTV1Nmb(long millisUntilFinished) {
        long min = (millisUntilFinished/1000)/60;
        String nmb = String.valueOf(min);
        if (nmb.length() == 1) {
            nmb = "0";
        } else {
            nmb = nmb.substring(0,1);
        }
        return  nmb;
    }

    /**
     * Returns every character after the first, so at 100 minutes or more tv2 holds two digits
     * while tv1 holds one.
     */
    private String getTV2Nmb(long millisUntilFinished) {
        long min = (millisUntilFinished/1000)/60;
        String nmb = String.valueOf(min);
        if (nmb.length() != 1) {
            nmb = nmb.substring(1);
        }
        return  nmb;
    }

    /**
     * Seconds come from the remainder mod 60, so they are always 0 to 59 and this returns exactly
     * one digit, the tens.
     */
    private String getTV3Nmb(long millisUntilFinished) {
        long sce = (millisUntilFinished / 1000) % 60;
        String nmb = String.valueOf(sce);
        if (nmb.length() == 1) {
            nmb = "0";
        } else {
            nmb = nmb.substring(0,1);
        }

        return  nmb;
    }

    private String getTV4Nmb(long millisUntilFinished) {
        long sce = (millisUntilFinished / 1000) % 60;
        String nmb = String.valueOf(sce);
        if (nmb.length() != 1) {
            nmb = nmb.substring(1);
        }
        return  nmb;
    }
}
