/*
 * Supplies one prebuilt fragment per page of a day-by-day ViewPager and builds the matching tab
 * views: page 0 is an overview tab, and page n is the tab for days.get(n). days and fragments are
 * indexed by the same position, so days must hold at least as many entries as fragments.
 * notifyDataSetChanged and getItemPosition together force every page to be rebuilt after a data
 * change.
 */
package com.melnorio.travel.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.util.CommonUtil;

import java.util.List;

public class DayPagerAdapter extends FragmentStatePagerAdapter {
    private List<DaysBean> days;

    private List<? extends Fragment> fragments;

    private Context context;

    private int[] tabIcons;

    public DayPagerAdapter(FragmentManager fm, List<DaysBean> days, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.days = days;
        this.fragments = fragments;
        this.context = context;
    }

    /**
     * Number of pending getItemPosition calls that must still answer POSITION_NONE.
     */
    private int refreshCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // The counter is set to the page count before the ViewPager queries positions during the
        // notify.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With 4 fragments, the first 4 calls after notifyDataSetChanged return POSITION_NONE, so
        // every page is destroyed and re-created from getItem; later calls fall back to the
        // default answer.
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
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

    public View createTabView(int position, boolean isFillTapsNum) {
        View tab = LayoutInflater.from(context).inflate(R.layout.item_main_tab_title, null);
        if (isFillTapsNum) {
            // With the flag set, each tab takes a fifth of the screen width, so five tabs fill it.
            tab.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtil.getScreenWidth(context) / 5, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        TextView tv = (TextView) tab.findViewById(R.id.tv);
        ImageView ivOverview = (ImageView) tab.findViewById(R.id.iv_overview);
        TextView tvDay = (TextView) tab.findViewById(R.id.tv_day);
        // Tab 0 shows the overview text and icon; other tabs show "第N天" with the day's date.
        if (position == 0) {
            tv.setText("总览");
            ivOverview.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.GONE);
        } else {
            tv.setText("第" + days.get(position).getDayNum() + "天");
            ivOverview.setVisibility(View.GONE);
            tvDay.setVisibility(View.VISIBLE);
        }
        // The date is set for tab 0 too, but there the date view is hidden.
        tvDay.setText(days.get(position).getDayDate());
        return tab;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the DaysBean's string form with three leading spaces.
        return new SpannableString("   " + days.get(position));
    }
}
