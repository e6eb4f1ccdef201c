/*
 * Builds a travel screen with a top banner and a row of category tabs over swipeable pages. On
 * create it reads the "index" and "vo" extras. When a category object is passed in, pages and tabs
 * are built at once; otherwise the category list is fetched and the same two steps run when it
 * arrives. setupPagerFragments must run before refreshIndicator, because the tab click handlers
 * and the indicator binding use the pager it assigns. The banner request is started separately and
 * its subscription is kept for onDestroy, while taps on banner slides open product details, this
 * screen again or a web page.
 */
package com.melnorio.travel.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.loopbanner.IconHintView;
import com.melnorio.common.loopbanner.OnItemClickListener;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ColorTransitionPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigator;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigatorAdapter;
import com.melnorio.common.magicindicator.commonnavigator.IPagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.IPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.LinePagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.SimplePagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.ViewPagerHelper;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.BannerVO;
import com.melnorio.travel.http.vo.CategoryVO;
import com.melnorio.travel.ui.adapter.BannerPagerAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.fragment.travel.TravelCommonFragment;
import com.melnorio.travel.ui.pager.FragmentListPagerAdapter;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 旅游模块
 */

public class TravelModelActivity extends BaseActivity {
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.loop_view_pager)
    RollPagerView loopViewPager;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Looked up by the same id as viewPager, but only inside setupPagerFragments, so it stays null
     * until the pages are built.
     */
    private ViewPager pager;
    /**
     * Position of the page and tab selected first, taken from the "index" extra with 0 as default.
     */
    private int index;
    /**
     * Holds only the banner request, so onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * Supplies both the page codes and the tab titles; comes either from the intent or from
     * requestCategory.
     */
    private CategoryVO category;
    /**
     * Filled by setupPagerFragments and handed to the pager adapter as its page list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_model);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come after setContentView, since it looks up views in the inflated layout,
        // and before readIntentExtras, whose request callbacks touch loadingLayout and
        // rlLoadingFailed.
        ButterKnife.bind(this);

        readIntentExtras();

        //请求顶部轮播图
        requestBanner();
    }

    /**
     * Chooses the path: a passed-in category builds the screen straight away, a missing one
     * triggers a network request that ends in the same two calls.
     */
    private void readIntentExtras() {
        index = getIntent().getIntExtra("index", 0);
        category = (CategoryVO) getIntent().getSerializableExtra("vo");
        if (category != null) {
            setupPagerFragments();
            refreshIndicator();
        } else {
            requestCategory();
        }
    }

    /**
     * 分类标签（导航）请求处理
     */
    private void requestCategory() {
        // The request runs on an io thread and delivers callbacks on the main thread, so the
        // callbacks can change view visibility directly.
        HttpHelper.getInstance().getProductApi().getCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

            @Override
            public void onStart() {
                // The failure panel is hidden at the start of each attempt, so a retry from
                // onFailed clears the previous failure state.
                loadingLayout.setVisibility(View.VISIBLE);
                rlLoadingFailed.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object o) {
                showCategory((CategoryVO) o);
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToastShort(BaseActivity.getContext(), error);
                // Shows the failure panel, whose click handler onFailed calls requestCategory
                // again.
                rlLoadingFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }

            // A null result is ignored and leaves the screen without pages or tabs.
            public void showCategory(CategoryVO vo) {
                if (vo != null) {
                    category = vo;
                    setupPagerFragments();
                    refreshIndicator();
                }
            }
        }));
    }

    /**
     * 设置页面Fragment pager
     */
    private void setupPagerFragments() {
        setNoTitleStatusBar();
        // Up to six pages. Pages take their codes from at most the first five category entries,
        // and the last page is "product".
        int codeCount = Math.min(5, category.getContent().size());
        // The loop runs codeCount + 1 times. With 3 entries codeCount is 3, giving pages for
        // entries 0, 1, 2 and then "product" (4 pages). With 8 entries codeCount is 5, giving 6
        // pages.
        for (int i = 0; i <= codeCount; i++) {
            TravelCommonFragment keepFragment = new TravelCommonFragment();
            Bundle bundle = new Bundle();
            if (i==codeCount){
                bundle.putString("code", "product");
            }else{
                bundle.putString("code", category.getContent().get(i).getCode());

            }
            // Each page learns its code only through this arguments Bundle under the key "code".
            keepFragment.setArguments(bundle);
            fragments.add(keepFragment);
        }
        pager = (ViewPager) findViewById(R.id.view_pager);
        // The pager must be assigned here before setupIndicator, which binds to it and calls
        // setCurrentItem on it.
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, this));

    }

    /**
     * 请求顶部轮播图
     */
    private void requestBanner() {

        // The result is stored in subscription so that onDestroy can cancel it if the activity
        // goes away first.
        subscription = HttpHelper.getInstance().getProductApi().getBanner("app_productlist_slider")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object o) {
                        showBanner((BannerVO) o);
                    }

                    // Delegates to the activity's showBanner, qualified because this inner method
                    // has the same name; a null result leaves the banner area unchanged.
                    public void showBanner(BannerVO vo) {
                        if (vo != null) {
                            TravelModelActivity.this.showBanner(vo);
                        }
                    }

                    // Errors are ignored, leaving whatever the layout shows by default.
                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * 展示顶部图片
     */
    private void showBanner(BannerVO vo) {

        List<String> list = new ArrayList<>();

        final List<BannerVO.SlidersBean> sliders = vo.getSliders();
        // Exactly one slide shows a static image and hides the carousel. Any other count, zero
        // included, goes to the carousel branch.
        if (sliders.size() == 1) {
            ivBanner.setVisibility(View.VISIBLE);
            loopViewPager.setVisibility(View.GONE);
            // Loads through the application context with a placeholder while loading and a
            // separate image on failure.
            Glide.with(getContext().getApplicationContext())
                    .load(sliders.get(0).getImageUrl())
                    .placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb)
                    .into(ivBanner);
        } else {
            for (int i = 0; i < sliders.size(); i++) {
                list.add(sliders.get(i).getImageUrl());
            }

            BannerPagerAdapter adapter = new BannerPagerAdapter(loopViewPager, this);
            loopViewPager.setAdapter(adapter);
            loopViewPager.setHintView(new IconHintView(this, R.mipmap.index_banner_icon_pre, R.mipmap.index_banner_icon_nor));
            loopViewPager.setHintPadding(0, 0, 20, 35);
            // The URLs are given to the adapter after it is attached to the carousel.
            adapter.setImageUrls(list);
            loopViewPager.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Routing per slide: action "code" with target "product" opens product
                    // details, and any other "code" target reopens this screen. Action "url" opens
                    // BannerActivity with the slide's name and its target as the address. Any
                    // other action does nothing.
                    if (sliders.get(position).getAction().equals("code")) {//APP内部跳转
                        //目标
                        if (sliders.get(position).getTarget().equals("product")) {//产品
                            try {
                                Intent intent = new Intent(TravelModelActivity.this, ProductDetailActivity.class);
                                // The product id is the "id" field of the slide's params JSON, so
                                // {"id": 12} sends productId 12. Unparsable JSON is printed and no
                                // screen opens.
                                intent.putExtra("productId", new JSONObject(sliders.get(position).getParamsJson()).getInt("id"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {//打开旅游模块首个分类
                            Intent intent = new Intent(TravelModelActivity.this, TravelModelActivity.class);
                            // The new instance gets no "vo" extra, so it fetches the category list
                            // itself and opens at the first tab.
                            intent.putExtra("index", 0);
                            startActivity(intent);
                        }
                    } else if (sliders.get(position).getAction().equals("url")) {//网页跳转
                        Intent intent = new Intent(TravelModelActivity.this, BannerActivity.class);
                        intent.putExtra("name", sliders.get(position).getName());
                        intent.putExtra("url", sliders.get(position).getTarget());
                        startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * 刷新tab导航
     */
    private void refreshIndicator() {
        setupIndicator(category);
    }

    /**
     * 导航适配
     */

    private void setupIndicator(CategoryVO vo) {
        // Tabs are every entry name followed by the "more" title. With 3 entries this gives 4 tabs
        // over the 4 pages built for them, the fourth tab landing on the "product" page.
        final List<String> titles = new ArrayList<>();
        // The tab count is the number of category entries plus one "more" tab. The tabs line up
        // with the pages only when there are at most five entries.
        for (int i = 0; i < vo.getContent().size(); i++) {
            titles.add(vo.getContent().get(i).getName());
        }
        titles.add(getString(R.string.home_hot_more));
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setPadding(30, 0, 30, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00bbbb"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab position is used directly as a page position, which holds only
                        // when tabs and pages line up.
                        pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#00bbbb"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Requires pager to be non-null, which setupPagerFragments guarantees when called first.
        ViewPagerHelper.bind(magicIndicator, pager);

        // The page and the navigator are both moved to the starting index so the highlighted tab
        // matches the page shown on open.
        pager.setCurrentItem(index);
        magicIndicator.getNavigator().onPageSelected(index);

    }


    @OnClick(R.id.tv_search)
    public void onSearch() {
        //跳转搜索页面
        Intent intent = new Intent(this, SearchActivity.class);
        // Tells the search screen it was opened from the travel section.
        intent.putExtra("isTravel", true);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onLocation() {
        finish();
    }

    @OnClick(R.id.iv_service)
    public void onService() {
        startActivity(new Intent(this, ServerActivity.class));
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // Retry from the failure panel repeats the whole category request, including the loading
        // state.
        requestCategory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a banner request still in flight so its callback cannot reach the views of a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
