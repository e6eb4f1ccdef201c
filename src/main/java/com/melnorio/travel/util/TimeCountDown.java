/*
 * Counts down and writes the time left as four single digits (minute tens, minute units, second
 * tens, second units) into four TextViews on each tick. When the count ends, it shows an optional
 * dialog, guarded by an optional activity. The three constructors differ only in which of these
 * extra fields they set, and onFinish tolerates the ones left null.
 */
package com.melnorio.travel.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

public class TimeCountDown extends CountDownTimer {
    TextView tv1, tv2, tv3, tv4;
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

    /**
     * Leaves activity null, so onFinish shows the dialog without checking any activity state.
     */
    public TimeCountDown(long millisInFuture, long countDownInterval, TextView tv1, TextView tv2, TextView tv3, TextView tv4, AlertDialog timeUpDialog) {
        super(millisInFuture, countDownInterval);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.timeUpDialog = timeUpDialog;
    }
    /**
     * Leaves both the dialog and the activity null, so onFinish does nothing and only the ticking
     * display is driven.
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
        // The dialog is shown whenever it was passed in. When an activity was passed in too, it is
        // skipped if the activity is finishing. Showing it on a finishing activity's window would throw.
        if(timeUpDialog != null){
            if(activity == null || !activity.isFinishing()){
                timeUpDialog.show();
            }
        }
    }

    private String getTV1Nmb(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms still counts as 0 minutes. A single-digit value
        // gets a leading "0" in the tens view.
        String minute = String.valueOf(millisUntilFinished / 1000 / 60);
        if (minute.length() == 1)
            return "0";
        else
            return minute.substring(0, 1);
    }

    private String getTV2Nmb(long millisUntilFinished) {
        String minute = String.valueOf(millisUntilFinished / 1000 / 60);
        if (minute.length() == 1)
            return minute;
        else
            return minute.substring(1);
    }

    private String getTV3Nmb(long millisUntilFinished) {
        // The modulo keeps only the seconds within the current minute. For example, 125000 ms
        // gives 125 % 60 = 5.
        String second = String.valueOf(millisUntilFinished / 1000 % 60);
        if (second.length() == 1)
            return "0";
        else
            return second.substring(0, 1);
    }

    private String getTV4Nmb(long millisUntilFinished) {
        String second = String.valueOf(millisUntilFinished / 1000 % 60);
        if (second.length() == 1)
            return second;
        else
            return second.substring(1);
    }
}
