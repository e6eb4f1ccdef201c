/*
 * Serves a caller-owned list of ready-made Views as ViewPager pages. instantiateItem attaches the
 * view at a position, destroyItem detaches it, and getItemPosition tells the pager which pages
 * survive notifyDataSetChanged.
 */
package com.melnorio.common.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以一组现成 View 作为页面的 PagerAdapter；列表变化后 notifyDataSetChanged 即可
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so it is removed from any earlier parent first;
        // otherwise addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the list return POSITION_NONE, so the pager destroys them after
        // notifyDataSetChanged; views still present report their current index.
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
