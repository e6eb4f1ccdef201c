/*
 * Shows the bus charter screen: a title bar, a tab strip and a ViewPager whose pages come from a
 * data dictionary fetched from the server. onCreate binds the views, wires the back button, then
 * starts the request. The response feeds setupTabs, which builds one page fragment per recognised
 * service code and a matching list of titles. It then links the MagicIndicator strip to the pager,
 * so swipes and title taps stay in sync. The loading overlay shows while the request runs and the
 * failure panel shows on error; tapping that panel repeats the request.
 */
package com.melnorio.travel.ui.activity.bus;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ColorTransitionPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigator;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigatorAdapter;
import com.melnorio.common.magicindicator.commonnavigator.IPagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.IPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.LinePagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ViewPagerHelper;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.BusDataDictionaryVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.pager.FragmentListPagerAdapter;
import com.melnorio.travel.ui.fragment.bus.DailyRentFragment;
import com.melnorio.travel.ui.fragment.bus.TransferFragment;
import com.melnorio.travel.ui.fragment.bus.TravelCarFragment;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusRentActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    /**
     * Pages handed to the pager adapter; setupTabs appends to it in the order the dictionary lists
     * the codes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_rent);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout, and initView and loadTabs use those fields right after.
        ButterKnife.bind(this);
        initView();
        loadTabs();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("客车包车");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 加载所有Tab
     */
    private void loadTabs() {
        // Asks for the dictionary with the type key BUS_SERVICE_TYPE. The call is subscribed on an
        // io thread and observed on the main thread, which the callbacks need because they change
        // views.
        HttpHelper.getInstance().getSceneApi().getDataDictionary("BUS_SERVICE_TYPE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(
                new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleTabData((BusDataDictionaryVO) o);
                    }

                    @Override
                    public void onStart() {
                        // Each attempt, including a retry from the failure panel, hides any
                        // earlier failure panel and shows the overlay again.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    void handleTabData(BusDataDictionaryVO data) {
                        if (data != null)
                            setupTabs(data);
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(BusRentActivity.this, message);
                        // The failure panel stays visible until the next onStart; tapping it calls
                        // onFailed.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // This is the only place in this class where the loading overlay is
                        // hidden.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 绘制出所有Tab
     */
    private void setupTabs(BusDataDictionaryVO data) {
        // An empty list leaves the pager without an adapter and the strip without a navigator, so
        // no tabs appear.
        if (data.getContent().size() < 1) return;
        final List<BusDataDictionaryVO.ContentBean> contents = new ArrayList<>();

        for (int i = 0; i < data.getContent().size(); i++) {
            BusDataDictionaryVO.ContentBean contentBean = data.getContent().get(i);
            // Only the codes DR, DL and DJ produce a page. Only those entries are kept in
            // contents, so the title strip below lines up with the pages by index.
            switch (contentBean.getCode()) {
                case "DR":
                    fragments.add(new DailyRentFragment());
                    break;
                case "DL":
                    fragments.add(new TravelCarFragment());
                    break;
                case "DJ":
                    fragments.add(new TransferFragment());
                    break;
                default:
                    continue;
            }
            // Only the three known codes reach this line, because the default case skips it
            // through continue. For example, the codes DR, XX, DJ give the pages DailyRentFragment
            // and TransferFragment and the titles for DR and DJ.
            contents.add(contentBean);
        }

        // The pages appear in the order they were added, which matches contents index for index.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, this);
        mViewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode, together with a title weight of 1 for every tab, splits the strip width
        // evenly. Follow touch moves the indicator while the user drags a page.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Here contents is never null, so the null branch is not
                // reached from this method.
                return contents == null ? 0 : contents.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(contents.get(index).getName());
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00bbbb"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as its title view.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#00bbbb"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets the pager's scroll and selection events move the strip's
        // indicator and title colours.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Bound to the failure panel by the generated binding class; it reruns the whole request,
     * including the panel reset in onStart.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        loadTabs();
    }
}
