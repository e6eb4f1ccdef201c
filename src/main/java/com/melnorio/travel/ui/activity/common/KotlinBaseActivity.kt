/*
 * Base activity that hides the title bar, makes the status and navigation bars translucent on
 * KitKat and later, inflates the subclass layout, binds views, and then calls initData before
 * initViews. Three bound layouts carry the loading, failed and no-data states, and subclasses can
 * swap them through the property setters. On non-Samsung devices a global-layout listener resizes
 * the content root to the visible window height plus the status bar height. The activity also
 * reports resume and pause to the analytics agent and keeps one reusable progress dialog.
 */
package com.melnorio.travel.ui.activity.common

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.melnorio.travel.R
import com.melnorio.travel.mvp.view.LoadView
import com.melnorio.common.util.DeviceUtils
import com.melnorio.common.autolayout.AutoLayoutActivity

abstract class KotlinBaseActivity : AutoLayoutActivity(), LoadView {




    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until then.
     */
    @BindView(R.id.rl_loading_failed)
    @JvmField protected var rlLoadingFailed: RelativeLayout? = null


    @BindView(R.id.loadingLayout)
    @JvmField protected var rlLoadingLayout: RelativeLayout? = null


    @BindView(R.id.rl_no_data)
    @JvmField protected var rlLoadingNoData: RelativeLayout? = null


    /**
     * Lets code outside the class replace the layout that showLoading and hideLoading toggle.
     */
    var loadingLayout: RelativeLayout?
        get() = rlLoadingLayout
        set(value) {
            rlLoadingLayout = value
        }




    var loadingFailed: RelativeLayout?
        get() = rlLoadingFailed
        set(value) {
            rlLoadingFailed = value
        }



    var loadingNoData: RelativeLayout?
        get() = rlLoadingNoData
        set(value) {
            rlLoadingNoData = value
        }





    /**
     * activity根布局
     */
    private var contentView: View? = null
    private var contentLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Height last written to the content layout params. It starts at 0, so the first nonzero
     * computed height always triggers a layout.
     */
    private var lastVisibleHeight: Int = 0


    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//去除标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        setContentView(getLayoutId())
        // The system content frame wraps the inflated layout, and adjustContentHeight rewrites its
        // layout params.
        val content = findViewById<View>(android.R.id.content)!!
        AndroidBug54971Workaround(content)
        // Binding must follow setContentView so the ids resolve, and must precede initData and
        // initViews so subclasses see bound fields.
        ButterKnife.bind(this)
        initData()
        initViews()
        PushAgent.getInstance(this).onAppStart()
    }



    override fun showLoading() {
        // Both views must be present even though this method only changes visibility; if either is
        // missing the call does nothing.
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout!!.setVisibility(View.VISIBLE)
            rlLoadingFailed!!.setVisibility(View.GONE)
        }
    }

    override fun hideLoading() {
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * The message is not shown; only the visibility of the two layouts changes.
     */
    override fun showNetError(msg: String) {
        if (rlLoadingLayout != null && rlLoadingFailed != null) {
            rlLoadingLayout!!.setVisibility(View.GONE)
            rlLoadingFailed!!.setVisibility(View.VISIBLE)
        }
    }


    /**
     * 避免一个bug：非三星设备上监听内容视图的布局变化，并按可见区域调整其高度
     *
     * @param content activity的内容根视图
     */
    fun AndroidBug54971Workaround(content: View) {
        // On Samsung devices no listener is added and contentView stays null, so the height
        // adjustment never runs.
        if (!DeviceUtils.isSamsung()) {
            contentView = content
            //监听视图树的变化
            contentView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustContentHeight()
                }


            })
            // The same params object is kept, and later height writes change it in place before
            // requestLayout.
            contentLayoutParams = contentView!!.layoutParams
        }

    }

    protected abstract fun initViews()

    protected abstract fun initData()

    private fun adjustContentHeight() {
        val h = computeVisibleHeight()
        // Only a changed height calls requestLayout, because requestLayout fires another global
        // layout callback; without this check the listener would loop.
        if (h != lastVisibleHeight) {
            contentLayoutParams!!.height = h
            contentView!!.requestLayout()
            lastVisibleHeight = h
        }

    }

    /**
     * Compute the current visible height of content view
     * 计算当前可见高度
     */
    private fun computeVisibleHeight(): Int {
        val r = Rect()
        contentView!!.getWindowVisibleDisplayFrame(r)
        // For example, a frame with top 72 and bottom 1200 plus a 72 px status bar gives 1200.
        // When a soft keyboard lifts the bottom to 700, the content shrinks to 700.
        return r.bottom - r.top + getStatusBarHeight()
    }



    /**
     * 标题栏高度加上状态栏高度
     */
    protected fun adjustTitleHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val t = findViewById<ViewGroup>(R.id.rl_title)!!
            val st = getStatusBarHeight()
            // The adjustment is posted so the title has been measured; its height reads 0 before
            // the first layout.
            t.post(HeightAdjuster(t, st))

        }
    }

    /**
     * 将状态栏占位布局的高度设为状态栏高度
     */
    fun adjustStatusBarHeight() {
        val tv = findViewById<ViewGroup>(R.id.ll_status)!!
        // Posted for the same reason as in adjustTitleHeight. The cast requires the placeholder's
        // parent to be a LinearLayout.
        tv.post(object : Runnable {
            override fun run() {
                val st = getStatusBarHeight()
                val containerLp = tv.layoutParams as LinearLayout.LayoutParams
                containerLp.height = st
                tv.layoutParams = containerLp
            }


        })
    }



    /**
     * 判断程序是否在前台运行
     */
    fun isAppInForeground(): Boolean {
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //The package name of this application
        val packageName = applicationContext.packageName
        //Return a list of the processes that are currently running
        val appProcesses = am.runningAppProcesses
        // ActivityManager can return null here, and that case counts as not in the foreground.
        if (appProcesses == null) {
            return false
        }

        for (app in appProcesses) {
            // Only a process whose name exactly matches the package counts; processes with a
            // suffixed name are ignored.
            if (app.processName == packageName && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    fun getStatusBarHeight(): Int {

        var statusBarHeight = 0
        var clazz: Class<*>? = null
        var `object`: Any? = null
        var height = 0
        try {
            // The internal dimension id is read by reflection. Any failure is printed and the
            // method returns 0, so callers then add no extra height.
            clazz = Class.forName("com.android.internal.R\$dimen")
            `object` = clazz!!.newInstance()
            height = Integer.parseInt(clazz!!.getField("status_bar_height").get(`object`).toString())
            statusBarHeight = resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return statusBarHeight
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setIndeterminate(false)
        progressDialog!!.setCancelable(true)
        progressDialog!!.setMessage(getString(R.string.loading))
        // A repeated call reuses the same dialog and applies its settings again.
        progressDialog!!.show()
    }

    fun dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog!!.dismiss()

    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Adds extraHeight to the group's current height; for example, a 96 px title with a 72 px
     * status bar becomes 168 px. Each run adds the height again, so posting it twice grows the
     * view twice.
     */
    internal class HeightAdjuster(group: ViewGroup, extraHeight: Int) : Runnable {

        private val group: ViewGroup
        // 状态栏高度
        private val extraHeight: Int
        init {
            this.group = group
            this.extraHeight = extraHeight

        }


        override fun run() {
            val height=group.height+extraHeight
                     val containerLp = group.layoutParams as LinearLayout.LayoutParams
            containerLp.height = height
            group.layoutParams = containerLp

        }
    }

}
