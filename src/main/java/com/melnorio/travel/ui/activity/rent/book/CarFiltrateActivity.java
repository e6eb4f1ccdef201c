/*
 * Shows a car filter screen with three tabs (price range, car type and brand), each filled from
 * the car rental API and displayed in one shared ListView with a check icon on each row. onCreate
 * binds the views, creates the empty lists, builds the adapter for the current tab, sets up the
 * tabs and the click handler, then starts loading the first tab. A tab's data is fetched only
 * while its cached response object is still null. Switching tabs rebuilds that tab's adapter and
 * replaces the item-click handler. Each click re-derives the check flags so only the tapped row is
 * checked, and the complete button returns the chosen values as string extras.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.CarRentalService;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarBandVO;
import com.melnorio.travel.http.vo.CarModelVO;
import com.melnorio.travel.http.vo.CarPriceRangeVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab selection drives all reloading through onTabSelected; the unselected and reselected
 * callbacks are left empty.
 */
public class CarFiltrateActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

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
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tl_carfiltrate_type)
    TabLayout tlCarfiltrateType;
    @BindView(R.id.rv_carfiltrate_type)
    ListView rvCarfiltrateType;
    @BindView(R.id.carfiltrate_complete)
    TextView carfiltrateComplete;
    @BindView(R.id.activity_car_filtrate)
    LinearLayout activityCarFiltrate;

    /**
     * Data sources for the three adapters. They are created once in initData and afterwards only
     * cleared and refilled in place, so an adapter rebuilt on a tab switch still shows rows loaded
     * earlier.
     */
    private List<CarPriceRangeVO.PricesBean> priceList;
    private List<CarModelVO.CarTypesBean> carTypeList;
    private List<CarBandVO.BrandsBean> brandList;

    /**
     * Every createAdapter call overwrites the matching field, and the loaders and click handlers
     * notify whatever instance the field holds at that moment.
     */
    private CommonAdapter<CarPriceRangeVO.PricesBean> priceAdapter;
    private CommonAdapter<CarModelVO.CarTypesBean> carTypeAdapter;
    private CommonAdapter<CarBandVO.BrandsBean> brandAdapter;
    /**
     * Row position in the price list, not an ID. It starts from the "carPriceRange" extra and is
     * returned as "priceId".
     */
    private int selectedPriceIndex;
    /**
     * Both stay null until a row in their tab is tapped; after that they hold the string form of
     * the tapped item's ID.
     */
    private String selectedModelId;
    private String selectedBrandId;

    /**
     * Cached responses. A non-null value means the tab has loaded, so loadData skips the request.
     * Click handlers rebuild the check flags from these, not from the displayed lists.
     */
    CarPriceRangeVO priceRangeVO = null;
    CarModelVO carModelVO = null;
    CarBandVO carBandVO = null;

    /**
     * 0 is price, 1 is type and 2 is brand, matching the order in which initViews adds the tabs.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_filtrate);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initData();
        createAdapter(currentTab);
        initViews();
        loadData(currentTab);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        priceList = new ArrayList<>();
        carTypeList = new ArrayList<>();
        brandList = new ArrayList<>();
        // Defaults to 0 when the extra is absent. onPriceRangeLoaded indexes the loaded prices
        // with it, so it must be a valid position in that list.
        selectedPriceIndex = getIntent().getIntExtra("carPriceRange", 0);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText("车型筛选");
        // The titles mean price, type and brand. Their order fixes the positions 0 to 2 that
        // onTabSelected and loadData rely on.
        String tabTitles[] = new String[]{"价格", "类型", "品牌"};
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tlCarfiltrateType.newTab();
            tab.setText(tabTitles[i]);
            tlCarfiltrateType.addTab(tab);
        }
        rvCarfiltrateType.setAdapter(createAdapter(currentTab));
        // This first handler only reacts on the price tab; onTabSelected replaces it with one that
        // covers all three tabs. For example, tapping position 2 clears every flag, checks index
        // 2, sets selectedPriceIndex to 2 and refills priceList.
        rvCarfiltrateType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentTab == 0) {
                    selectedPriceIndex = position;
                    if (priceRangeVO != null) {
                        if (priceList != null) {
                            // The displayed list is emptied and refilled with the same beans
                            // rather than replaced, so the field the adapter was built over stays
                            // in use.
                            priceList.clear();
                        }
                        List<CarPriceRangeVO.PricesBean> prices = priceRangeVO.getPrices();
                        for (int i = 0; i < prices.size(); i++) {
                            prices.get(i).setCheck(false);
                            if (position == i) {
                                prices.get(i).setCheck(true);
                            }
                        }
                        // 数据源更改
                        priceList.addAll(prices);
                        priceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tlCarfiltrateType.addOnTabSelectedListener(this);
    }

    /**
     * 加载数据
     */
    private void loadData(int currentTab) {
        // Each case runs only while its cached response is null. A failed request leaves it null,
        // so the retry panel or selecting the tab again starts a new request.
        CarRentalService service = HttpHelper.getInstance().getCarRentalApi();
        switch (currentTab) {
            case 0:
                if (priceRangeVO == null) {
                    // subscribeOn(Schedulers.io()) runs the request on an IO thread, and
                    // observeOn(mainThread) delivers the results on the Android main thread, which
                    // the callbacks need because they touch views and adapters.
                    service.getCarPriceRanges()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonSubscriber(new StreamCallback() {
                                @Override
                                public void onNext(Object vo) {
                                    onPriceRangeLoaded((CarPriceRangeVO) vo);
                                }

                                @Override
                                public void onStart() {
                                    // Shows the spinner and hides any failure panel left over from
                                    // a previous attempt.
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    rlLoadingFailed.setVisibility(View.GONE);
                                }

                                // Caches the response, checks the row at selectedPriceIndex and
                                // appends the rows to priceList. Appending without clearing is
                                // correct because a load only starts while the cache is null, and
                                // the list is then still empty. An empty price list or an
                                // out-of-range index would make get throw
                                // IndexOutOfBoundsException.
                                private void onPriceRangeLoaded(CarPriceRangeVO priceRange) {
                                    if (priceRange != null) {
                                        priceRangeVO = priceRange;
                                        List<CarPriceRangeVO.PricesBean> prices = priceRangeVO.getPrices();
                                        prices.get(selectedPriceIndex).setCheck(true);
                                        priceList.addAll(prices);
                                        priceAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // The failure panel is clickable and retries through
                                    // onViewClicked.
                                    rlLoadingFailed.setVisibility(View.VISIBLE);
                                    ToastHelper.showToastShort(CarFiltrateActivity.this, msg);
                                }

                                @Override
                                public void onFinish() {
                                    // Hides the spinner that onStart showed.
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            }));
                }
                break;
            case 1:
                if (carModelVO == null) {
                    service.getCarModels()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonSubscriber(new StreamCallback() {
                                @Override
                                public void onNext(Object vo) {
                                    onCarModelLoaded((CarModelVO) vo);
                                }

                                @Override
                                public void onStart() {
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    rlLoadingFailed.setVisibility(View.GONE);
                                }

                                // Unlike prices, car types get no preselected row; every row stays
                                // unchecked until one is tapped.
                                private void onCarModelLoaded(CarModelVO carModel) {
                                    if (carModel != null) {
                                        carModelVO = carModel;
                                        carTypeList.addAll(carModelVO.getCarTypes());
                                        carTypeAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    rlLoadingFailed.setVisibility(View.VISIBLE);
                                    ToastHelper.showToastShort(CarFiltrateActivity.this, msg);
                                }

                                @Override
                                public void onFinish() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            }));
                }
                break;
            case 2:
                if (carBandVO == null) {
                    service.getCarBrands()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new CommonSubscriber(new StreamCallback() {
                                @Override
                                public void onNext(Object vo) {
                                    onCarBandLoaded((CarBandVO) vo);
                                }

                                @Override
                                public void onStart() {
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    rlLoadingFailed.setVisibility(View.GONE);
                                }

                                // Brands are likewise shown with no row checked until the user
                                // taps one.
                                private void onCarBandLoaded(CarBandVO carBand) {
                                    if (carBand != null) {
                                        carBandVO = carBand;
                                        brandList.addAll(carBandVO.getBrands());
                                        brandAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    rlLoadingFailed.setVisibility(View.VISIBLE);
                                    ToastHelper.showToastShort(CarFiltrateActivity.this, msg);
                                }

                                @Override
                                public void onFinish() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            }));
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                currentTab = 0;
                break;
            case 1:
                currentTab = 1;
                break;
            case 2:
                currentTab = 2;
                break;
        }
        loadData(currentTab);
        // Each createAdapter call builds a new adapter and overwrites its field. The instance set
        // on the list at the next line is therefore the field's latest value, which later
        // notifications reach. The null check never fails here, because currentTab is always 0 to
        // 2.
        if (createAdapter(currentTab) != null) {
            rvCarfiltrateType.setAdapter(createAdapter(currentTab));
            rvCarfiltrateType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // currentTab is read when the click happens, so this one handler serves
                    // whichever tab is showing.
                    switch (currentTab) {
                        case 0:
                            selectedPriceIndex = position;
                            if (priceRangeVO != null) {
                                if (priceList != null) {
                                    priceList.clear();
                                }
                                List<CarPriceRangeVO.PricesBean> prices = priceRangeVO.getPrices();
                                for (int i = 0; i < prices.size(); i++) {
                                    prices.get(i).setCheck(false);
                                    if (position == i) {
                                        prices.get(i).setCheck(true);
                                    }
                                }
                                // 数据源更改
                                priceList.addAll(prices);
                                priceAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if (carModelVO != null) {
                                if (carTypeList != null) {
                                    carTypeList.clear();
                                }
                                List<CarModelVO.CarTypesBean> carTypes = carModelVO.getCarTypes();
                                for (int i = 0; i < carTypes.size(); i++) {
                                    carTypes.get(i).setCheck(false);
                                    if (position == i) {
                                        carTypes.get(i).setCheck(true);
                                    }
                                }
                                // position indexes carTypes, which carTypeList mirrors in the same
                                // order. Concatenating "" turns the ID into a string, so an ID of
                                // 5 is stored as "5".
                                selectedModelId = carTypes.get(position).getTypeId() + "";
                                // 数据源更改
                                carTypeList.addAll(carTypes);
                                carTypeAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            if (carBandVO != null) {
                                if (brandList != null) {
                                    brandList.clear();
                                }
                                List<CarBandVO.BrandsBean> brands = carBandVO.getBrands();
                                for (int i = 0; i < brands.size(); i++) {
                                    brands.get(i).setCheck(false);
                                    if (position == i) {
                                        brands.get(i).setCheck(true);
                                    }
                                }
                                // Brand selection is recorded the same way, as the brand ID in
                                // string form.
                                selectedBrandId = brands.get(position).getBrandId() + "";
                                // 数据源更改
                                brandList.addAll(brands);
                                brandAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 创建适配器
     */
    private CommonAdapter createAdapter(int currentTab) {
        CommonAdapter adapter = null;
        switch (currentTab) {
            case 0:
                priceAdapter = new CommonAdapter<CarPriceRangeVO.PricesBean>(this, priceList, R.layout.item_car_filtrate_item) {
                    @Override
                    public void convert(ViewHolder holder, CarPriceRangeVO.PricesBean pricesBean, int position) {
                        bindPrice(holder, pricesBean, position);
                    }

                    // The icon is set on both branches of the check, so a recycled row never keeps
                    // the previous item's state. The row shows getDesc as its text.
                    private void bindPrice(ViewHolder holder, CarPriceRangeVO.PricesBean pricesBean, int position) {
                        TextView tvCarfiltrateText;
                        ImageView ivCarFiltrateImg;
                        tvCarfiltrateText = holder.getView(R.id.tv_carfiltrate_content);
                        ivCarFiltrateImg = holder.getView(R.id.iv_carfiltrate_img);
                        ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        tvCarfiltrateText.setText(pricesBean.getDesc());
                        if (pricesBean.isCheck()) {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
                        } else {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        }
                    }
                };
                adapter = priceAdapter;
                break;
            case 1:
                carTypeAdapter = new CommonAdapter<CarModelVO.CarTypesBean>(this, carTypeList, R.layout.item_car_filtrate_item) {
                    @Override
                    public void convert(ViewHolder holder, CarModelVO.CarTypesBean carTypesBean, int position) {
                        bindCarType(holder, carTypesBean, position);
                    }

                    // Same binding as for prices, with getTypeName as the row text.
                    private void bindCarType(ViewHolder holder, CarModelVO.CarTypesBean carTypesBean, int position) {
                        TextView tvCarfiltrateText;
                        ImageView ivCarFiltrateImg;
                        tvCarfiltrateText = holder.getView(R.id.tv_carfiltrate_content);
                        ivCarFiltrateImg = holder.getView(R.id.iv_carfiltrate_img);
                        ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        tvCarfiltrateText.setText(carTypesBean.getTypeName());
                        if (carTypesBean.isCheck()) {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
                        } else {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        }
                    }
                };
                adapter = carTypeAdapter;
                break;
            case 2:
                brandAdapter = new CommonAdapter<CarBandVO.BrandsBean>(this, brandList, R.layout.item_car_filtrate_item) {
                    @Override
                    public void convert(ViewHolder holder, CarBandVO.BrandsBean brandsBean, int position) {
                        bindBrand(holder, brandsBean, position);
                    }

                    // Same binding, with getBrandName as the row text.
                    private void bindBrand(ViewHolder holder, CarBandVO.BrandsBean brandsBean, int position) {
                        TextView tvCarfiltrateText;
                        ImageView ivCarFiltrateImg;
                        tvCarfiltrateText = holder.getView(R.id.tv_carfiltrate_content);
                        ivCarFiltrateImg = holder.getView(R.id.iv_carfiltrate_img);
                        ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        tvCarfiltrateText.setText(brandsBean.getBrandName());
                        if (brandsBean.isCheck()) {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
                        } else {
                            ivCarFiltrateImg.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
                        }
                    }
                };
                adapter = brandAdapter;
                break;
        }
        return adapter;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Handles the three click targets wired in CarFiltrateActivity_ViewBinding.
     */
    @OnClick({R.id.rl_loading_failed, R.id.ll_back, R.id.carfiltrate_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carfiltrate_complete:
                Intent intent = new Intent();
                // The price is returned as the index in string form: selecting position 3 sends
                // "3". modelId and bandId stay null if those tabs were never tapped.
                intent.putExtra("priceId", selectedPriceIndex + "");
                intent.putExtra("modelId", selectedModelId);
                intent.putExtra("bandId", selectedBrandId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_loading_failed:
                // Retries the current tab; its cache is still null after a failure, so the request
                // runs again.
                loadData(currentTab);
                break;
                case R.id.ll_back:
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no
                // extras.
                finish();
                break;
        }
    }
}
