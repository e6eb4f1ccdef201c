/*
 * Runs a two-step booking flow in one activity, with a pager whose page count equals the number of
 * unlocked steps, a tab indicator that always lists both steps, and one shared TravelCustomBean.
 * initView seeds the bean's car part, posts the sticky start date, and builds both fragments and
 * the adapter. The journey step later calls setCurrentTab(1), which raises the page count and
 * moves the pager. Tabs for steps not yet unlocked answer taps with a toast instead of switching
 * pages.
 */
package com.melnorio.travel.ui.activity.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ColorTransitionPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigator;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigatorAdapter;
import com.melnorio.common.magicindicator.commonnavigator.IPagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.IPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.LinePagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ViewPagerHelper;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.TravelCustomBean;
import com.melnorio.travel.event.TextHolder;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.travelcustom.CarFragment;
import com.melnorio.travel.ui.fragment.travelcustom.JourneyDetailFragment;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制行程：第一步调整行程（JourneyDetailFragment），第二步选车并提交（CarFragment）。两步共用
 * getTravelCustomBean() 这一个 bean。用车一页只有在行程一页点"下一步"（setCurrentTab(1)）后才创建，
 * 这样它收到的是本次行程的 Counter。
 * Extras: "productId"（产品 id），"endDateTime"（可预订日期，"yyyy-MM-dd"，作为用车日期的起点）。
 */
public class TravelCustomActivity extends BaseActivity {

    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_END_DATE_TIME = "endDateTime";

    /**
     * Pager positions of the two steps; setCurrentTab accepts only indexes in this range.
     */
    private static final int TAB_JOURNEY = 0;
    private static final int TAB_CAR = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Final and created with the activity, so every call to getTravelCustomBean returns this one
     * object.
     */
    private final TravelCustomBean travelCustomBean = new TravelCustomBean();
    /**
     * titles and fragments are parallel lists indexed by pager position: index 0 is the journey
     * step and index 1 is the car step.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /** Steps the user has reached; the pager shows only these pages. */
    private int unlockedSteps = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_custom);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView, because the lookups search the content just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("定制行程");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each step shows its own loading and failure views.
        loadingLayout.setVisibility(View.GONE);
        rlLoadingFailed.setVisibility(View.GONE);

        // CarFragment submits the car section through this bean and writes into it directly.
        travelCustomBean.setCar(new TravelCustomBean.CarBean());

        // The car step starts its date lists from this date (sticky, so it arrives when the step
        // is created later).
        String endDateTime = getIntent().getStringExtra(EXTRA_END_DATE_TIME);
        // A null or empty date posts nothing, so in that case the car step gets no start date from
        // this screen.
        if (!TextUtils.isEmpty(endDateTime)) {
            TextHolder textHolder = new TextHolder();
            textHolder.setText(endDateTime);
            RxBus.getDefault().postSticky(textHolder);
        }

        JourneyDetailFragment journeyFragment = new JourneyDetailFragment();
        Bundle args = new Bundle();
        // A missing productId reaches the journey step as 0.
        args.putInt(EXTRA_PRODUCT_ID, getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0));
        journeyFragment.setArguments(args);
        fragments.add(journeyFragment);
        // The car fragment object exists from the start, but the adapter hands it to the pager
        // only once getCount reaches 2.
        fragments.add(new CarFragment());
        titles.add("行程安排");
        titles.add("用车");

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Read again on each notifyDataSetChanged, so the second page appears only after
                // setCurrentTab raises unlockedSteps to 2.
                return unlockedSteps;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Always 2, whatever unlockedSteps is, so the car tab is visible before its page
                // exists.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(position));
                // Titles shift from #333333 to #00bbbb as their page becomes selected, matching
                // the colour of the indicator line below.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#00bbbb"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A step not reached yet opens only through the previous step's button.
                        if (position < unlockedSteps) {
                            // While unlockedSteps is 1, tapping the car tab (position 1) fails the
                            // test above and shows the toast; after setCurrentTab(1) the same tap
                            // switches pages.
                            viewPager.setCurrentItem(position);
                        } else {
                            ToastHelper.showToastShort(TravelCustomActivity.this, "请先完成行程安排，点击下一步");
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#00bbbb"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection following the pager's scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 共用的定制数据：行程一步写入 tour，用车一步写入 car 后提交。
     */
    public TravelCustomBean getTravelCustomBean() {
        // Returns the field itself, so writes made by either step are visible to the other without
        // copying back.
        return travelCustomBean;
    }

    /**
     * 切换到指定步骤，到达的步骤此后可以通过标题切回。
     */
    public void setCurrentTab(int index) {
        // Indexes below 0 or above 1 are ignored and change nothing.
        if (index < TAB_JOURNEY || index > TAB_CAR) {
            return;
        }
        // Unlocked steps only grow: setCurrentTab(1) from 1 raises the count to 2 and notifies the
        // adapter, while a later setCurrentTab(0) leaves it at 2. The notify must come before
        // setCurrentItem, because ViewPager clamps a requested item to the current count, and with
        // a count of 1 index 1 would land on 0.
        if (index + 1 > unlockedSteps) {
            unlockedSteps = index + 1;
            pagerAdapter.notifyDataSetChanged();
        }
        // pagerAdapter is created in initView, so this method relies on onCreate having run before
        // a fragment calls it.
        viewPager.setCurrentItem(index);
    }
}
