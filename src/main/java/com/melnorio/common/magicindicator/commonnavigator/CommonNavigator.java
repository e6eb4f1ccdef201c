/*
 * Lays out a horizontal row of title views from a CommonNavigatorAdapter, with one indicator view
 * stacked over them, and turns ViewPager callbacks into title and indicator updates. setAdapter
 * and setAdjustMode both rebuild everything through buildViews, which fills mTitleViews.
 * onPageScrolled and onPageSelected then index that list and scroll the row so the current title
 * sits near the middle. mSelectedIndex survives rebuilds, so the selection is applied again after
 * the adapter changes. In adjust mode the titles share the width by weight and the row is not
 * scrolled.
 */
package com.melnorio.common.magicindicator.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航栏：一排标题（可横向滚动，或平分宽度）加一个指示物，跟随 ViewPager 切换选中的标题
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    /** 平分模式：标题按权重平分宽度，不滚动 */
    private boolean mAdjustMode;
    /** 滑动过程中导航栏跟着滚动，否则在选中后才滚动 */
    private boolean mFollowTouch = true;
    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    /**
     * Holds only titles that are Views. The indicator is handed this same list object, so later
     * clears and additions in buildViews show through to it.
     */
    private final List<View> mTitleViews = new ArrayList<>();
    /**
     * The last position passed to onPageSelected; buildViews reuses it to restore the selection.
     */
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        // Both containers fill the same content frame, so a title's getLeft() is also a valid x
        // inside the indicator container. The indicator container is added second, so it draws
        // over the titles.
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // WRAP_CONTENT width lets the row grow past the screen and scroll. The fillViewport flag,
        // set in buildViews, stretches the row to the visible width in adjust mode.
        mScrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        // Rebuilds at once because the title layout params depend on the mode.
        buildViews();
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        buildViews();
    }

    private void buildViews() {
        // Clears first, so a null adapter leaves an empty bar.
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mTitleViews.clear();
        if (mAdapter == null) {
            return;
        }
        mScrollView.setFillViewport(mAdjustMode);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped; if any are skipped, indices in mTitleViews no
            // longer match adapter indices.
            if (!(titleView instanceof View)) {
                continue;
            }
            // In adjust mode each title gets width 0 plus a weight. For example, weights 1, 1 and
            // 2 give 25%, 25% and 50% of the width.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) titleView, lp);
            mTitleViews.add((View) titleView);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitleViews);
        }
        // Clamps the saved selection into range. With 3 titles and mSelectedIndex 5 this selects
        // 2; with no titles it passes 0.
        onPageSelected(Math.min(mSelectedIndex, Math.max(count - 1, 0)));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleViews.size();
        // An out-of-range position skips the title updates, but the indicator still gets the raw
        // values.
        if (position >= 0 && position < count) {
            ((IPagerTitleView) mTitleViews.get(position)).onLeave(position, count, positionOffset, true);
            if (position + 1 < count) {
                ((IPagerTitleView) mTitleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
            }
            if (mFollowTouch && !mAdjustMode) {
                View current = mTitleViews.get(position);
                // On the last title next equals current, so the centre does not move.
                View next = mTitleViews.get(Math.min(position + 1, count - 1));
                // Interpolates between the two title centres. Centres of 50 and 160 at offset 0.5
                // give 105, and a 200px viewport then scrolls to 5, keeping that point mid-screen.
                // HorizontalScrollView clamps values that lie past its ends.
                float center = current.getLeft() + current.getWidth() / 2f
                        + ((next.getLeft() + next.getWidth() / 2f) - (current.getLeft() + current.getWidth() / 2f)) * positionOffset;
                mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /** 选中第 position 个标题，其余取消选中 */
    public void onPageSelected(int position) {
        // Stored before any range check, so even an out-of-range value is kept and later clamped
        // by buildViews.
        mSelectedIndex = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        // Without follow-touch the row moves only here, animating so the selected title's centre
        // reaches mid-viewport.
        if (!mFollowTouch && !mAdjustMode && position >= 0 && position < count) {
            View current = mTitleViews.get(position);
            mScrollView.smoothScrollTo((int) (current.getLeft() + current.getWidth() / 2f - mScrollView.getWidth() / 2f), 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
