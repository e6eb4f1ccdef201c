/*
 * Pages through a fixed list of fragments and makes notifyDataSetChanged rebuild every page. It
 * sets refreshCount to the page count, so that many following getItemPosition calls return
 * POSITION_NONE, and the pager drops and re-creates those pages. After that, positions fall back
 * to the default behaviour.
 */
package com.melnorio.travel.ui.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private Context context;


    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    private int[] positions;

    private int refreshCount = 0;
    private List<String> titles;

    @Override
    public void notifyDataSetChanged() {
        // For example, with 3 fragments the next 3 getItemPosition calls report POSITION_NONE.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself rather than building a new one.
        return fragments.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
