/*
 * Shows getRealCount() pages to ViewPager as LOOP_TIMES times as many, mapping each position back
 * with modulo, so RollPagerView can start in the middle and scroll either way. Data changes go
 * through notifyDataSetChanged, which also tells the pager view to reset.
 */
package com.melnorio.common.loopbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环的轮播适配器：页数放大为真实数量的很多倍，位置对真实数量取余，
 * 子类只需给出真实数量和每一页的 View
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /** 放大倍数，首尾之间足够长，左右都能一直滑 */
    static final int LOOP_TIMES = 1000;
    /**
     * Notified on data changes.
     */
    protected final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    /** 真实页数 */
    public abstract int getRealCount();

    /** position 为真实下标 */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // 0 or 1 page is not multiplied, so a single page cannot be swiped. For example, 3 real
        // pages give 3000.
        return realCount <= 1 ? realCount : realCount * LOOP_TIMES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 1502 with 3 real pages shows real page 2.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** 数据变化后所有页重建 */
    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and rebuilt on each notify, so new data always shows.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after super, so the pager already has the new count when RollPagerView moves the
        // current item.
        mViewPager.onDataChanged();
    }
}
