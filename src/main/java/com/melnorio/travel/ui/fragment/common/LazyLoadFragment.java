/*
 * Base for ViewPager pages. It calls loadData every time the page becomes visible, not just the
 * first time, and calls onInvisible every time the page stops being visible.
 */
package com.melnorio.travel.ui.fragment.common;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
    protected boolean isVisibleToUser; // 对用户是否可见

    /**
     * 通过Fragment类的提供的接口setUserVisibleHint(boolean isVisibleToUser)可以得知，
     * Fragment当前状态是否对用户可见。大致可通过重写setUserVisibleHint(boolean isVisibleToUser)方法类实现懒加载
     *
     * isVisibleToUser是当ViewPage内的Fragment切换使用才会被回调，
     * 即ViewPage里的Fragment切换会回调Fragment里的setUserVisibleHint(boolean isVisibleToUser)方法，
     * 而没有嵌套ViewPage的Fragment则不会被回调
     *
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so the branch follows the argument.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected abstract void loadData();

    protected void onInvisible() {
    }

}
