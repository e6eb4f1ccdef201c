/*
 * Base screen for the app's MVP activities. onCreate sets up a titleless portrait window, with a
 * translucent status bar on KitKat and later, then inflates the subclass layout and installs the
 * content-height listener. It then binds views and calls initParams and initView in that order.
 * Three optional panels for loading, failure and no data are bound, and the LoadView methods
 * toggle the first two. The status-bar height, read by reflection, feeds both the content resize
 * and the title and status padding helpers. Resume and pause report to Umeng analytics, and one
 * reusable progress dialog backs the show and dismiss helpers.
 */
package com.melnorio.travel.mvp;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.cloud.SpeechSynthesizer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.melnorio.common.autolayout.AutoLayoutActivity;
import com.melnorio.common.autolayout.AutoLinearLayout;
import com.melnorio.common.autolayout.AutoRelativeLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.presenter.Presenter;
import com.melnorio.travel.mvp.view.LoadView;
import com.melnorio.common.util.DeviceUtils;

import java.lang.reflect.Field;
import java.util.List;

public abstract class MVPBaseActivity<T extends Presenter> extends AutoLayoutActivity implements LoadView {

    /**
     * These panels are bound only if the subclass layout has the matching id and stay null
     * otherwise, which is why the LoadView methods null-check them.
     */
    @Nullable
    @BindView(R.id.loadingLayout)
    public RelativeLayout rlLoadingLayout;
    @Nullable
    @BindView(R.id.rl_loading_failed)
    public RelativeLayout rlLoadingFailed;
    @Nullable
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlLoadingNoData;

    SpeechSynthesizer mTts;  //语音合成对象

    ProgressDialog progDialog;
    /**
     * These fields hold the content view being resized, its layout params and the last applied
     * height, and only AndroidBug54971Workaround sets them. usableHeightPrevious starts at 0, so
     * the first non-zero height is always applied.
     */
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(attachLayoutRes());
        // This runs after setContentView, so android.R.id.content already holds the inflated
        // layout.
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView because the bound views must exist, and subclasses
        // see initParams finish before initView starts.
        ButterKnife.bind(this);
        initParams();
        initView();
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 子类提供的布局资源
     */
    @LayoutRes
    protected abstract int attachLayoutRes();

    protected abstract void initParams();

    protected abstract void initView();

    @Override
    public void showLoading() {
        // Does nothing unless both the loading and failed panels are bound, and it hides any
        // earlier failure panel while loading.
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout.setVisibility(View.VISIBLE);
            rlLoadingFailed.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError(String error) {
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout.setVisibility(View.GONE);
            rlLoadingFailed.setVisibility(View.VISIBLE);
        }
    }

    public void AndroidBug54971Workaround(View view) {
        // On Samsung devices no listener is registered and the content keeps its normal height.
        // Elsewhere, each global layout pass re-checks the visible height.
        if (!DeviceUtils.isSamsung()) {
            mChildOfContent = view;
            mChildOfContent.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    /**
     * Writes the new height into the content view's params and requests layout only when the
     * height changed. The layout pass this triggers finds the same height and stops.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Returns the visible window frame height plus the status bar height, so a 1,700-pixel frame
     * with a 75-pixel bar gives 1,775. When the soft keyboard shrinks the visible frame, this
     * value drops and the content is resized to fit.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top) + getStatusBarHeight();
    }

    /**
     * Needs a view with id rl_title in the layout. The work is posted so the title has been
     * measured before its height is read.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ViewGroup titleView = (ViewGroup) findViewById(R.id.rl_title);
            final int statusBarHeight = getStatusBarHeight();
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    // With LinearLayout params, the title grows by the bar height, so 96 + 48
                    // gives 144 pixels. The auto layout params instead push the title down with a
                    // top margin of the bar height.
                    if (titleView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        int titleViewHeight = titleView.getHeight();
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                        lp.height = titleViewHeight + statusBarHeight;
                        titleView.setLayoutParams(lp);
                    } else if (titleView.getLayoutParams() instanceof AutoRelativeLayout.LayoutParams) {
                        AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) titleView.getLayoutParams();
                        lp.setMargins(0, statusBarHeight, 0, 0);
                        titleView.setLayoutParams(lp);
                    } else {
                        AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) titleView.getLayoutParams();
                        lp.setMargins(0, statusBarHeight, 0, 0);
                        titleView.setLayoutParams(lp);
                    }
                }
            });
        }

    }

    /**
     * Sizes ll_status to exactly the status bar height, and that view's params must be
     * LinearLayout params for the cast to succeed.
     */
    public void setStatusOnly() {
        final ViewGroup statusView = (ViewGroup) findViewById(R.id.ll_status);
        statusView.post(new Runnable() {
            @Override
            public void run() {
                int height = getStatusBarHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                lp.height = height;
                statusView.setLayoutParams(lp);
            }
        });
    }

    /**
     * True only if a running process has this app's package name as its process name and has
     * foreground importance. A null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the platform's internal status_bar_height resource id by reflection and converts it
     * to pixels. Any failure is printed and yields 0, so callers then add no offset.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> rClass = Class.forName("com.android.internal.R$dimen");
            Object r = rClass.newInstance();
            Field statusBarHeight = rClass.getField("status_bar_height");
            int status_bar_height = Integer.parseInt(statusBarHeight.get(r).toString());
            result = getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onResume() {
        // Paired with the call in onPause, so the analytics session spans the resumed period.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 显示弹出窗
    public void showProgressDialog() {
        // One dialog is created lazily and reused. Its style, cancelability and message are set
        // again on every show, and the user may cancel it.
        if (null == progDialog) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();
    }

    // 关闭弹出窗
    public void dissmissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (null != progDialog) {
            progDialog.dismiss();
        }
    }
}
