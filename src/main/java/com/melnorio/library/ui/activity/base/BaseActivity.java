/*
 * Base activity that gives each subclass a title-less, portrait window with a translucent status
 * bar, reports every resume and pause to the analytics agent, and owns one spinner dialog that
 * onDestroy dismisses. onCreate also stores the activity in the static context field, so
 * getContext returns whichever instance ran onCreate last. After setContentView, a subclass can
 * call AndroidBug54971Workaround to keep its content view's height matched to the visible window
 * frame on every layout pass. It can also call setStatusBar once its views exist, which pushes the
 * title bar below the translucent status bar.
 */
package com.melnorio.library.ui.activity.base;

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

import com.umeng.analytics.MobclickAgent;
import com.melnorio.common.autolayout.AutoLayoutActivity;
import com.melnorio.common.autolayout.AutoLinearLayout;
import com.melnorio.common.autolayout.AutoRelativeLayout;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.library.R;

import java.util.List;

public class BaseActivity extends AutoLayoutActivity {


    private ProgressDialog progDialog;
    private boolean isProgressDialogCanceled = false;

    /**
     * Each onCreate overwrites this static reference, so readers get the most recently created
     * activity, which is not necessarily the one in front.
     */
    public static Context context;

    public static Context getContext(){
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AAAAA", "onCreate:BaseActivity ");
        // requestWindowFeature() 这个方法要在 setContentView() 前调用
        // 因为 setContentView 其实是在把各种View组装起来
        // 等到 setContentView 完成后，系统就会检测到 requestWindowFeature
        // 就会抛出 AndroidRuntimeException 了
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Orientation is fixed to portrait for every subclass, before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The translucent status flag is only added from KitKat on. setStatusBar uses the same
        // guard, so older devices get no title-bar offset either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        context = this;
    }


    private View mChildOfContent; // 最外层布局
    /**
     * Last height applied. It starts at 0, so the first layout pass that measures a non-zero
     * height always resizes the view.
     */
    private int usableHeightPrevious;
    /**
     * Layout params of the content view, captured once and changed in place on each resize.
     */
    private ViewGroup.LayoutParams frameLayoutParams;

    /**
     * Returns early when DeviceUtils.isSamsung() is true. Otherwise it keeps the given view and
     * registers a listener that runs on every global layout pass for as long as the view's tree
     * lives.
     */
    public void AndroidBug54971Workaround(View content) {
        // 若为三星手机，则不必AndroidBug54971Workaround
        if (DeviceUtils.isSamsung()) {
            return;
        }
        this.mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });

        // Captured in the same call that adds the listener, so the params are assigned before the
        // listener can first fire.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }



    /**
     * Writes a new height only when it differs from the last one. requestLayout causes another
     * layout pass and therefore another callback, and this equality check ends that cycle.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Visible frame height plus status bar height. Example: frame top 72, bottom 1920 and a 72
        // px status bar give 1920. When the keyboard lifts bottom to 1100, the result is (1100 -
        // 72) + 72 = 1100, so the content ends above the keyboard.
        return (r.bottom - r.top) + getStatusBarHeight();
    }


    /**
     * 获取状态栏高度
     * */
    public int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Looks up the status bar height resource id by reflection in the platform's internal
            // dimen class, then resolves it to pixels with the app's resources. Any failure along
            // the way is printed and 0 is returned, so callers then add no offset.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // field.get returns the boxed int id, which is turned into text and parsed back to an
            // int.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public void setNoTitleStatusBar(){
    }

    /**
     * Needs a view with id rl_title in the current layout, so it must run after setContentView.
     * The work is posted so it runs after the title bar has been measured and getHeight returns
     * its real height.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            final ViewGroup titleBar = (ViewGroup) findViewById(R.id.rl_title);
            final int statusBarHeight=getStatusBarHeight();
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    if (titleBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
                        int height = titleBar.getHeight();
                        // The bar grows by the status bar height: for example, a 132 px bar with a
                        // 72 px status bar becomes 204 px tall.
                        layoutParams.height = height + statusBarHeight;
                        titleBar.setLayoutParams(layoutParams);
                    } else if (titleBar.getLayoutParams() instanceof AutoRelativeLayout.LayoutParams) {
                        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) titleBar.getLayoutParams();
                        // A top margin equal to the status bar height moves the whole bar below it
                        // instead of enlarging it.
                        layoutParams.setMargins(0, statusBarHeight, 0, 0);
                        titleBar.setLayoutParams(layoutParams);
                    } else {

                        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) titleBar.getLayoutParams();
                        layoutParams.setMargins(0, statusBarHeight, 0, 0);
                        titleBar.setLayoutParams(layoutParams);

                    }
                }
            });
        }
    }





    /**
     * 判断应用是否在前台
     *
     * @return 应用进程在前台时返回 true
     */
    public boolean isAppOnForeground() {
        // Returns true only when a running process whose name equals the package name has
        // foreground importance. A null process list gives false.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // The analytics agent is told of each resume here and of each pause in onPause, so the two
        // calls pair up per activity.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared dialog so it is not left showing after the activity is destroyed.
        dissmissProgressDialog();
    }


    /**
     * One dialog is reused per activity, and each call re-applies its settings and shows it. The
     * user can cancel it, and a cancel sets the flag that isProgressDialogCanceled reports.
     */
    public void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);

        progDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only ever set to true; no code in this class sets it back to false.
                isProgressDialogCanceled = true;
            }
        });
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();
    }
    /**
     * Same dialog as showProgressDialog, but back presses and outside touches cannot cancel it, so
     * it stays up until dissmissProgressDialog is called.
     */
    public void showProgressDialogNoCancel() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();
    }



    /**
     * Does nothing if no dialog has been created yet.
     */
    public void dissmissProgressDialog() {
        if (progDialog != null)
            progDialog.dismiss();
    }

    public boolean isProgressDialogCanceled() {
        return isProgressDialogCanceled;
    }

}
