/*
 * Base for fragments that load their data once, the first time they become visible. Visibility
 * arrives either from ViewPager through setUserVisibleHint or from show/hide through
 * onHiddenChanged, and both lead to loadOnce. If ViewPager reports visibility before the view
 * exists, pendingLoad defers the load until onViewCreated has set activity and rootView. Becoming
 * invisible calls onInvisible every time.
 */
package com.melnorio.travel.ui.fragment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    protected View rootView;
    /**
     * 是否第一次加载
     */
    protected boolean firstLoad = true;

    /**
     * Set when visibility was reported before onViewCreated. Cleared when the deferred load runs
     * or the page turns invisible again.
     */
    private boolean pendingLoad;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        rootView = view;
        initViews(view);
        // Runs the deferred load only after rootView and activity are assigned, so loadData can
        // use them.
        if (pendingLoad) {
            pendingLoad = false;
            loadOnce();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 在根布局中查找View
     *
     * @param id  控件id
     * @param <E> 控件类型
     * @return 找到的View
     */
    protected <E extends View> E findView(int id) {
        // Unchecked cast: a wrong E surfaces as a ClassCastException at the caller. Uses rootView,
        // which is set in onViewCreated.
        return (E) rootView.findViewById(id);
    }


    /**
     * show/hide 切换时回调
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOnce();
        } else {
            onInvisible();
        }
    }

    /**
     * 配合ViewPager的使用
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before the view is created. The load then waits for
        // onViewCreated, so rootView and activity are set.
        if (isVisibleToUser) {
            if (rootView == null) {
                pendingLoad = true;
            } else {
                loadOnce();
            }
        } else {
            // Cancels a deferred load, so a page that was swiped past before its view existed does
            // not load when it is created.
            pendingLoad = false;
            onInvisible();
        }
    }

    /**
     * 加载数据<p>
     * 第一次可见时加载数据
     */
    protected void loadOnce() {
        if (firstLoad) {
            loadData();
            // Cleared only after loadData returns. An exception from loadData leaves firstLoad
            // true, so the next visible callback tries again.
            firstLoad = false;
        }
    }

    /**
     * 初始化View控件
     */
    private void initViews(View view) {

    }

    /**
     * 加载本界面数据
     */
    protected void loadData() {
    }

    /**
     * 切换为不可见时回调
     */
    protected void onInvisible() {

    }

    protected void openActivity(Class<? extends Activity> className) {
        // Uses the activity field, which onViewCreated sets, so call this only once the view has
        // been created.
        Intent intent = new Intent(activity, className);
        startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void logError(String msg) {
        Log.e("TravelGuide", msg);
    }
}
