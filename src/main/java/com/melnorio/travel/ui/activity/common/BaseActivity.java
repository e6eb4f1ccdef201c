/*
 * Sets up every screen that extends it and gives subclasses shared helpers. On creation it hides
 * the title, locks portrait, asks for a translucent status bar on KitKat and later, and records
 * itself in a static context. Helpers pad a title bar or a status spacer by the status bar height,
 * which is read by reflection. Another helper resizes a root view to the window's visible height,
 * speaks text through an iFlytek SpeechSynthesizer, and manages one reusable progress dialog with
 * a cancel flag. Umeng analytics sessions follow onResume and onPause.
 */
package com.melnorio.travel.ui.activity.common;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.analytics.MobclickAgent;
import com.melnorio.common.autolayout.AutoLayoutActivity;
import com.melnorio.common.autolayout.AutoLinearLayout;
import com.melnorio.common.autolayout.AutoRelativeLayout;
import com.melnorio.travel.R;
import com.melnorio.common.util.DeviceUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Android中每一个Activity都是继承于Context。顾名思义，context意为上下文，也就是语境和环境。也可理解为一个场景,而Activity正好符合这
 * 样的情境，Activity用于表现程序中的活动场景。
 */
public class BaseActivity extends AutoLayoutActivity{


    /**
     * 最近创建的Activity的上下文
     */
    public static Context context;
    /**
     * @return the context
     */
    public static Context getContext() {
        // Null until some BaseActivity has run onCreate; afterwards it is the most recently
        // created activity, not necessarily the one on screen.
        return context;
    }
    /**
     * Created on first show and reused by both show methods, so settings from one call stay on the
     * object for the next.
     */
    private ProgressDialog progDialog = null;//进度展示对话框
    /**
     * Only the cancel listener sets this to true; every show call resets it to false.
     */
    private boolean isProgressDialogCanceled = false;//进度展示对话框是否被取消
    //语音相关
    private SpeechSynthesizer mTts;//语音合成
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is set, so subclasses must call
        // setContentView after this super call returns.
        Log.i("AAAAA", "onCreate:BaseActivity ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the check; content then draws under
        // the status bar, which setStatusBar and setNoTitleStatusBar make room for.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Each new BaseActivity overwrites this, and nothing here resets it when an activity is
        // destroyed.
        context = BaseActivity.this;


    }


    /**
     * 根据窗口可见区域的高度调整根布局的高度
     */
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero usable height always writes the
     * height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    /**
     * 把根布局设置进来
     * @param activityRootView
     */
    public void AndroidBug54971Workaround(View activityRootView) {
        // On devices DeviceUtils reports as Samsung nothing is registered, so no resizing ever
        // happens and these fields stay null.
        if (!DeviceUtils.isSamsung()) {
            mChildOfContent = activityRootView;
            // The listener runs on every global layout, for example when the soft keyboard shrinks
            // or restores the visible frame.
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            // The root view must already have layout params here, because
            // possiblyResizeChildOfContent writes their height in place.
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }

    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Relayout is requested only on a change, because requestLayout itself causes another
        // global layout and would otherwise repeat endlessly.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Visible frame height plus status bar height; with top 72, bottom 1200 and a 72 px status
        // bar this gives 1128 + 72 = 1200.
        return (r.bottom - r.top) + getStatusBarHeight();

    }
//-------------------------------------------------------------------------------------------------------------
    /**
     * 获取系统状态栏高度
     * @return
     */
    public int getStatusBarHeight(){
        int height = 0;
        try {
            // Reflection reads the status_bar_height resource id from the platform's internal R
            // class, then converts it to pixels for this screen.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            height = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            // Any failure leaves height at 0, so callers add no offset.
            e1.printStackTrace();
        }
        return height;
    }
//-------------------------------------------------------------------------------------------------------------
    /**
     * 按状态栏高度调整标题栏
     */
    protected void setStatusBar(){
        // Same API check as the translucent flag in onCreate, so the bar is only padded when
        // content is drawn under it.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            // The layout must contain rl_title; if it does not, titleBar is null and post()
            // throws.
            final ViewGroup titleBar = (ViewGroup) findViewById(R.id.rl_title);
            final int statusBarHeight = getStatusBarHeight();
            // Posting runs the code after layout, when getHeight() returns the measured height
            // rather than 0.
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {

                        // In a LinearLayout the bar grows to hold the status bar, e.g. 96 + 72 =
                        // 168 px.
                        int titleHeight = titleBar.getHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
                        params.height = titleHeight + statusBarHeight;
                        titleBar.setLayoutParams(params);
                    } else if (titleBar.getLayoutParams() instanceof AutoRelativeLayout.LayoutParams) {
                        // In an AutoRelativeLayout the bar is pushed down by a top margin instead;
                        // this also sets its other margins to 0.
                        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) titleBar.getLayoutParams();
                        params.setMargins(0, statusBarHeight, 0, 0);
                        titleBar.setLayoutParams(params);
                    } else {
                        // Any other params type is cast to AutoLinearLayout.LayoutParams, so a
                        // parent of another kind throws ClassCastException here.
                        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) titleBar.getLayoutParams();
                        params.setMargins(0, statusBarHeight, 0, 0);
                        titleBar.setLayoutParams(params);
                    }
                }
            });

        }
    }

    public void setNoTitleStatusBar(){
        // The layout must contain ll_status; unlike setStatusBar this runs on every API level, and
        // params of any type other than the two handled are left unchanged.
        final ViewGroup statusLayout = (ViewGroup) findViewById(R.id.ll_status);
        statusLayout.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = getStatusBarHeight();
                if (statusLayout.getLayoutParams() instanceof AutoRelativeLayout.LayoutParams) {
                    AutoRelativeLayout.LayoutParams statusLayoutParams = (AutoRelativeLayout.LayoutParams) statusLayout.getLayoutParams();
                    statusLayoutParams.height=statusBarHeight;
                    statusLayout.setLayoutParams(statusLayoutParams);
                } else if (statusLayout.getLayoutParams() instanceof AutoLinearLayout.LayoutParams) {
                    AutoLinearLayout.LayoutParams statusLayoutParams = (AutoLinearLayout.LayoutParams) statusLayout.getLayoutParams();
                    statusLayoutParams.height=statusBarHeight;
                    statusLayout.setLayoutParams(statusLayoutParams);
                }

            }

        });

    }



    /**
     * 判断应用是否在前台
     * @return
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A process counts as this app only if its name equals the package name exactly, so
        // processes with a suffixed name never match.
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }



    /**
     * 朗读文本
     * @param str
     * @param mSynListener
     */
    public void doReadText(String  str,SynthesizerListener mSynListener){
        //1.创建 SpeechSynthesizer 对象,
        mTts= SpeechSynthesizer.createSynthesizer(getApplicationContext(),null);
        // Each call creates a new synthesizer and replaces mTts, so doStopRead only reaches the
        // latest one; a null result skips speaking silently. Parameters are passed as strings, and
        // the cloud engine needs a network connection.
        if(mTts!=null){
            //2.设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME,"xiaoqi");
            //3.设置语速
            mTts.setParameter(SpeechConstant.SPEED,"44");
            //4.设置音量80
            mTts.setParameter(SpeechConstant.VOLUME,"80");
            //5.设置在线合成
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //6.开始合成
            mTts.startSpeaking(str,mSynListener);
        }
    }

    /**
     * Same setup as the two-argument version, but it uses this class's mSynListener, which only
     * logs errors.
     */
    public void doReadText(String str ){
        //1.创建 SpeechSynthesizer 对象,
        mTts= SpeechSynthesizer.createSynthesizer(getApplicationContext(),null);
        if(mTts!=null){
            //2.设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME,"xiaoqi");
            //3.设置语速
            mTts.setParameter(SpeechConstant.SPEED,"44");
            //4.设置音量80
            mTts.setParameter(SpeechConstant.VOLUME,"80");
            //5.设置在线合成
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //6.开始合成
            mTts.startSpeaking(str,mSynListener);
        }
    }

    /**
     * 停止播放
     */
    public void doStopRead(){
        // Does nothing if no text has been read yet.
        if(mTts!=null){
            mTts.stopSpeaking();
        }
    }
    /**
     * Every callback is empty except onCompleted, which logs the error if there is one.
     */
    private SynthesizerListener mSynListener =new SynthesizerListener() {
        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // 正常结束时没有错误对象
            if (speechError != null) {
                Log.e("baseAct",speechError.getMessage());
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng tracks a session between these paired calls, so subclasses overriding them must
        // call super.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }


    /**
     * 显示进度展示对话框
     */

    public void showProgressDialog() {

        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        // The cancel listener is set again on every call; a back press sets the flag, which
        // loading code can read through isProgressDialogCanceled().
        progDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Reset to false each time the dialog is shown, so this reflects only the
                        // current load.
                        isProgressDialogCanceled = true;
                    }
                });
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        // The flag is reset before show(), so it describes only this showing of the dialog.
        isProgressDialogCanceled = false;
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();

    }
    /**
     * 显示不可取消的进度展示对话框
     */

    public void showProgressDialogNoCancel() {

        // No listener is set here, but one left by an earlier showProgressDialog stays on the
        // reused dialog; since this dialog cannot be cancelled, that listener does not fire.
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        isProgressDialogCanceled = false;
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();

    }


    /**
     * 关闭进度展示对话框
     */
    public void dissmissProgressDialog() {

        // Does nothing if no dialog was ever created; dismiss() does not trigger the cancel
        // listener, so the flag keeps its value.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * True only if the user cancelled the dialog since the most recent show call.
     */
    public boolean isProgressDialogCanceled() {
        return isProgressDialogCanceled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a showing dialog from outliving its activity's window.
        dissmissProgressDialog();
    }
}
