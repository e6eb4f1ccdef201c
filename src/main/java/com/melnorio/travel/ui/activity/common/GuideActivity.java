/*
 * Shows a swipeable intro of one page per image in guideImages. initPages inflates every page up
 * front and shows the enter button only on the last one; it also collects the four dot indicators.
 * GuidePagerAdapter hands those same view instances to the ViewPager by position. onPageSelected
 * swaps the dot images and records currentPosition. dispatchTouchEvent reads currentPosition, and
 * either a long leftward swipe on the last page or a tap on its enter button opens
 * BottomNaviActivity and finishes this screen.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.travel.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide_viewpager)
    ViewPager vpGuideViewpager;
    @BindView(R.id.iv_guide_hit1)
    ImageView ivGuideHit1;
    @BindView(R.id.iv_guide_hit2)
    ImageView ivGuideHit2;
    @BindView(R.id.iv_guide_hit3)
    ImageView ivGuideHit3;
    @BindView(R.id.iv_guide_hit4)
    ImageView ivGuideHit4;
    @BindView(R.id.activity_guide2)
    RelativeLayout activityGuide2;

    /**
     * Each entry becomes one page. The count must not exceed the four indicator views, because
     * onPageSelected indexes the indicators by page position.
     */
    private int[] guideImages = new int[]{R.mipmap.bg_7201, R.mipmap.bg_7202, R.mipmap.bg_7203, R.mipmap.bg_7204};
    private List<ImageView> indicators = new ArrayList<>();

    /**
     * Built once in initPages and reused. The adapter adds and removes these same instances
     * instead of inflating new ones.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Horizontal touch positions in pixels from the last down and up events, compared in
     * dispatchTouchEvent to measure a swipe.
     */
    private float touchDownX;
    private float touchUpX;
    /**
     * Set only by onPageSelected, and read by dispatchTouchEvent to tell whether the last page is
     * showing.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);
        // Binding must come before initPages, which adds the bound indicator fields to the list;
        // before binding those fields are null.
        ButterKnife.bind(this);
        initPages();
        initViewPager();
    }

    //初始化引导页
    private void initPages() {
        for (int i = 0; i < guideImages.length; i++) {
            // Inflated without a parent. createPage attaches the view to the pager's container
            // later.
            View item = LayoutInflater.from(GuideActivity.this).inflate(R.layout.layout_guide_item, null);
            ImageView ivGround = (ImageView) item.findViewById(R.id.iv_guide_ground);
            ivGround.setImageResource(guideImages[i]);
            // With four images, only index 3 shows the enter button. The button stays hidden on
            // every other page.
            if (i == guideImages.length - 1) {
                item.findViewById(R.id.tv_guide_into).setVisibility(View.VISIBLE);
            }
            pageViews.add(item);
        }
        //加载点的图片
        indicators.add(ivGuideHit1);
        indicators.add(ivGuideHit2);
        indicators.add(ivGuideHit3);
        indicators.add(ivGuideHit4);
    }

    private void initViewPager() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        vpGuideViewpager.setAdapter(pagerAdapter);
        vpGuideViewpager.addOnPageChangeListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断手指的滑动的方向和位置
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = ev.getX();
                //向左滑动
                if (currentPosition == guideImages.length - 1) {
                    // Worked example: down at x=600 and up at x=450 gives -150, which is below
                    // -100, so the screen leaves. A 80 px swipe gives -80 and does nothing.
                    if ((touchUpX - touchDownX) < -100) {
                        startActivity(new Intent(GuideActivity.this, BottomNaviActivity.class));
                        finish();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    //改变点的状态
    @Override
    public void onPageSelected(int position) {
        // Resets every dot to the normal image, then marks only the selected one.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(R.mipmap.icon_ydy_lb_nor);
        }
        indicators.get(position).setImageResource(R.mipmap.icon_ydy_lb_pre);
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page is identified by its own instance, because instantiateItem returns the view
            // itself as the key.
            return arg0 == (arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container. It stays in pageViews so it can be added
            // again when the pager returns to it.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // Every page layout contains the enter button, so this lookup finds it even where it
            // is hidden. The listener is attached again each time the page is instantiated.
            view.findViewById(R.id.tv_guide_into).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GuideActivity.this, BottomNaviActivity.class));
                    finish();
                }
            });
            container.addView(view);
            return view;
        }
    }
}
