/*
 * Shows a city's listings as four swipeable tabs, backed by SeneryFragment, HotelFragment,
 * FoodFragment and SpecialtyFragment, with a title indicator bound to the ViewPager. initParams
 * reads the destination id, city name and starting tab from the Intent, and falls back to a stored
 * location name for the title. initView then builds the fragments, the pager and the indicator
 * from those values. A shared businessMode flag, flipped by the two toggle views rlCommodity and
 * rlBusiness, is passed to whichever of the hotel, food or specialty fragments is current. The
 * same visibility rules run on a swipe, a tab tap and a toggle tap.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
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
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.pager.FragmentListPagerAdapter;
import com.melnorio.travel.ui.fragment.destination.FoodFragment;
import com.melnorio.travel.ui.fragment.destination.HotelFragment;
import com.melnorio.travel.ui.fragment.destination.SeneryFragment;
import com.melnorio.travel.ui.fragment.destination.SpecialtyFragment;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunnyListActivity extends MVPBaseActivity {

    public final static String TAG = FunnyListActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.activity_funny_list)
    LinearLayout activityFunnyList;
    @BindView(R.id.rl_commodity)
    RelativeLayout rlCommodity;
    @BindView(R.id.rl_business)
    RelativeLayout rlBusiness;

    /**
     * Tab labels, in the same order as the fragments list and the INDEX_ constants; getCount and
     * getTitleView read them through titleList.
     */
    private static final String[] TITLES = new String[]{"景区", "住宿", "美食", "特产"};

    private List<String> titleList = Arrays.asList(TITLES);

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment instances are created with the activity and kept in fields, so the mode
     * switches below can reach them directly rather than through the pager adapter.
     */
    private SeneryFragment seneryFragment = new SeneryFragment();

    private HotelFragment hotelFragment = new HotelFragment();

    private FoodFragment foodFragment = new FoodFragment();

    private SpecialtyFragment specialtyFragment = new SpecialtyFragment();

    //目的地id
    private String destCityId = "";
    //城市名称
    private String cityName = "";

    /**
     * Tab to open first, from the Intent's "index" extra; it defaults to 0, the first tab.
     */
    private int initialIndex;

    /**
     * Page positions; they must match the order in which initView adds the fragments to the list.
     */
    public static final int INDEX_SCENERY = 0;

    public static final int INDEX_HOTEL = 1;

    public static final int INDEX_FOOD = 2;

    public static final int INDEX_SPECIALTY = 3;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_funny_list;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // cityName must already be set by initParams at this point; it is formatted into the
        // funny_list_title string.
        tvTitle.setText(getString(R.string.funny_list_title, cityName));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // All four fragments share this one Bundle instance as their arguments, so each reads the
        // same destcityId, and an empty or null id is passed on as it is.
        Bundle bundle = new Bundle();
        bundle.putString("destcityId", destCityId);


        seneryFragment.setArguments(bundle);

        hotelFragment.setArguments(bundle);

        foodFragment.setArguments(bundle);

        specialtyFragment.setArguments(bundle);

        fragments.add(seneryFragment);
        fragments.add(hotelFragment);
        fragments.add(foodFragment);
        fragments.add(specialtyFragment);

        // The adapter gets the list in tab order, so pager position n shows fragments.get(n).
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toggle shows the opposite mode: with businessMode true rlCommodity is
                // visible and rlBusiness hidden, and the reverse when it is false. The new page's
                // fragment is then given the current mode; for example, swiping to position 1 with
                // businessMode true calls hotelFragment.setShowRooms(true).
                switch (position) {
                    case INDEX_HOTEL:
                        if (businessMode) {
                            rlCommodity.setVisibility(View.VISIBLE);
                            rlBusiness.setVisibility(View.GONE);
                        } else {
                            rlCommodity.setVisibility(View.GONE);
                            rlBusiness.setVisibility(View.VISIBLE);
                        }
                        hotelFragment.setShowRooms(businessMode);
                        break;
                    case INDEX_FOOD:
                        if (businessMode) {
                            rlCommodity.setVisibility(View.VISIBLE);
                            rlBusiness.setVisibility(View.GONE);
                        } else {
                            rlCommodity.setVisibility(View.GONE);
                            rlBusiness.setVisibility(View.VISIBLE);
                        }
                        foodFragment.setCommodityMode(businessMode);
                        break;
                    case INDEX_SPECIALTY:
                        if (businessMode) {
                            rlCommodity.setVisibility(View.VISIBLE);
                            rlBusiness.setVisibility(View.GONE);
                        } else {
                            rlCommodity.setVisibility(View.GONE);
                            rlBusiness.setVisibility(View.VISIBLE);
                        }
                        specialtyFragment.switchMode(businessMode);
                        break;
                    // The first tab, INDEX_SCENERY, has no mode, so both toggle views are hidden.
                    default:
                        rlCommodity.setVisibility(View.GONE);
                        rlBusiness.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set, because initIndicator binds to the pager and selects
        // initialIndex on it.
        initIndicator();
    }

    private void initIndicator() {
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        indicator.setBackgroundColor(Color.WHITE);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true); // 自适应模式，Indicator会平分整个宽度

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs; otherwise there is one title per entry.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setText(titleList.get(position));
                view.setNormalColor(Color.parseColor("#333333"));
                view.setSelectedColor(Color.parseColor("#00bbbb"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager and then applies the same toggle and
                        // fragment-mode rules as onPageSelected. Tapping the tab already shown
                        // leaves the page unchanged, so this path is what reapplies the rules in
                        // that case.
                        viewpager.setCurrentItem(position);
                        switch (position) {
                            case INDEX_HOTEL:
                                if (businessMode) {
                                    rlCommodity.setVisibility(View.VISIBLE);
                                    rlBusiness.setVisibility(View.GONE);
                                } else {
                                    rlCommodity.setVisibility(View.GONE);
                                    rlBusiness.setVisibility(View.VISIBLE);
                                }
                                hotelFragment.setShowRooms(businessMode);
                                break;
                            case INDEX_FOOD:
                                if (businessMode) {
                                    rlCommodity.setVisibility(View.VISIBLE);
                                    rlBusiness.setVisibility(View.GONE);
                                } else {
                                    rlCommodity.setVisibility(View.GONE);
                                    rlBusiness.setVisibility(View.VISIBLE);
                                }
                                foodFragment.setCommodityMode(businessMode);
                                break;
                            case INDEX_SPECIALTY:
                                if (businessMode) {
                                    rlCommodity.setVisibility(View.VISIBLE);
                                    rlBusiness.setVisibility(View.GONE);
                                } else {
                                    rlCommodity.setVisibility(View.GONE);
                                    rlBusiness.setVisibility(View.VISIBLE);
                                }
                                specialtyFragment.switchMode(businessMode);
                                break;
                            default:
                                rlCommodity.setVisibility(View.GONE);
                                rlBusiness.setVisibility(View.GONE);
                                break;
                        }
                    }
                });

                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title spans the full width of that title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#00bbbb"));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets equal weight, so in adjust mode each of the four takes a
                // quarter of the width.
                return 1.0f;
            }
        });
        indicator.setNavigator(navigator);
        // The binding forwards pager scrolls and selections to the navigator, so the indicator
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewpager);
        //设置初始位置
        viewpager.setCurrentItem(initialIndex);
        // Marks the starting title as selected on the navigator directly, alongside the pager's
        // setCurrentItem call above.
        indicator.getNavigator().onPageSelected(initialIndex);

    }

    @Override
    protected void initParams() {
        //获取目的地id
        destCityId = getIntent().getStringExtra("destcityId");
        cityName = getIntent().getStringExtra("cityName");
        initialIndex = getIntent().getIntExtra("index", 0);
        // A missing or empty cityName falls back to the stored locationCityName, and to an empty
        // string if that is also unset.
        if (TextUtils.isEmpty(cityName)) {
            cityName = PrefsUtil.getString(FunnyListActivity.this, "locationCityName", "");
        }
    }

    public LatLng getLatLng(String address){
        // Builds the point from the latitude and longitude that MapHelper derives from the address
        // string.
        return new LatLng(MapHelper.getLantitude(address),MapHelper.getLongtitude(address));
    }

    /**
     * Parses the stored "Lat" and "Lon" strings. If either was never stored, null is returned,
     * and AMapUtils.calculateLineDistance gives 0 for a null point.
     */
    public LatLng getCurrentLatLng(){
        String lat = PrefsUtil.getString(this, "Lat", "");
        String lon = PrefsUtil.getString(this, "Lon", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return null;
        }
        // Stored values that are non-empty but not valid numbers make Double.valueOf throw a
        // NumberFormatException.
        return new LatLng(Double.valueOf(lat), Double.valueOf(lon));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Current mode, shared by the pager listener, the tab clicks and onViewClicked. It starts
     * false, so on the mode-aware tabs rlBusiness is the toggle shown first.
     */
    boolean businessMode = false;

    @OnClick({R.id.rl_commodity, R.id.rl_business})
    public void onViewClicked(View view) {
        // rlCommodity turns business mode off and rlBusiness turns it on; each one hides itself
        // and shows the other.
        switch (view.getId()) {
            case R.id.rl_commodity:
                rlCommodity.setVisibility(View.GONE);
                rlBusiness.setVisibility(View.VISIBLE);
                businessMode = false;
                break;
            case R.id.rl_business:
                rlCommodity.setVisibility(View.VISIBLE);
                rlBusiness.setVisibility(View.GONE);
                businessMode = true;
                break;
        }

        // Only the visible tab's fragment is told the new mode; the other fragments receive it
        // when their page is next selected.
        switch (viewpager.getCurrentItem()) {
            case INDEX_HOTEL:
                hotelFragment.setShowRooms(businessMode);
                break;
            case INDEX_FOOD:
                foodFragment.setCommodityMode(businessMode);
                break;
            case INDEX_SPECIALTY:
                specialtyFragment.switchMode(businessMode);
                break;
        }
    }
}
