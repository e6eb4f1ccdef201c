/*
 * Shows the splash screen and checks for an update on each resume; it moves on only through the
 * update callbacks. Each non-fatal outcome calls scheduleNavigation, which waits out the rest of a
 * two-second minimum since onCreate, then opens GuideActivity on first launch or
 * BottomNaviActivity after that. A cancelled forced update, or an error while the "forcedUpdate"
 * preference is true or unset, finishes the activity instead.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.melnorio.travel.R;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.update.UpdateManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 做一个两秒钟的延迟
 */
public class StartActivity extends BaseActivity {

    /**
     * Defaults to true when unset, so a fresh install counts as first launch until
     * scheduleNavigation stores false.
     */
    public static final String isFirstKey = "IsFirst";//第一次进入引导页面的key

    //开始计时
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AAAA","onCreate: StartActivity");
        setContentView(R.layout.activity_start);
        
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT ){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        //进入该页面的时间
        startTime = System.currentTimeMillis();

        //判断启动是否正确
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Not being the task root while started by a launcher MAIN intent means the app's task
            // already exists, so finishing returns to it instead of running the splash again.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        new UpdateManager(this, updateListener).checkUpdate();
    }

    //更新操作监听
    private UpdateManager.IUpdate updateListener = new UpdateManager.IUpdate() {
        @Override
        public void beforeDownload() {

        }

        @Override
        public void updateCancel(boolean isForce) {
            if (isForce) {
                finish();
            } else {
                scheduleNavigation();
            }
        }

        @Override
        public void updateFinish() {
            scheduleNavigation();
        }

        @Override
        public void noUpdate() {
            scheduleNavigation();
        }

        @Override
        public void updateError(final String errorStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToastShort(StartActivity.this, errorStr);
                    if (PrefsUtil.getBoolean(StartActivity.this, "forcedUpdate", true)) {
                        finish();
                    } else {
                        scheduleNavigation();
                    }
                }
            });

        }
    };

    //准备导航
    private void scheduleNavigation() {
        long now = System.currentTimeMillis();
        // Elapsed time is cut to whole seconds: 700 ms elapsed gives 2 - 0 = 2 s, 1 700 ms gives 1
        // s, and 3 500 ms gives -1, which is clamped to 0. A startTime of 0 waits the full 2 s.
        int waitSeconds = startTime == 0 ? 2 :
                (int) (2L - (now - startTime) / 1000) < 0 ? 0 : (int) (2L - (now - startTime) / 1000);
        // The timer fires on the main thread, so map can start activities and finish; its null
        // result is dropped by the empty subscribe.
        Observable.timer(waitSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        //判断即将启动的窗口
                        if (PrefsUtil.getBoolean(StartActivity.this, isFirstKey, true)) {
                            PrefsUtil.putBoolean(StartActivity.this, isFirstKey, false);
                            startActivity(new Intent(StartActivity.this, GuideActivity.class));
                        } else {
                            startActivity(new Intent(StartActivity.this, BottomNaviActivity.class));
                        }
                        finish();
                        return null;
                    }
                }).subscribe();
    }
}
