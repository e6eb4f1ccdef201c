/*
 * A bottom popup with three linked wheels for province, city and region, built from the asset
 * province_data.xml. During construction the views are bound, this object is registered on all
 * three wheels, and the XML is parsed into a province tree that is bound at once. The wheels
 * cascade: moving the province rebuilds the city wheel and resets it to the first city, which in
 * turn rebuilds the region wheel. defaultValue walks the three name levels to preselect a match,
 * and confirm resolves each current index into a name, leaving null wherever a level is missing.
 */
package com.melnorio.travel.widget.wheel.view;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.widget.wheel.adapter.CityWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.ProvinceWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.RegionWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnRegionChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;
import com.melnorio.travel.widget.wheel.view.wheelview.XmlParserHandler;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/** 三滚轮 */
public class RegionAddressWheel implements MyOnWheelChangedListener {

    private Activity context = null;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;
    @BindView(R.id.province_wheel)
    MyWheelView provinceWheel;
    @BindView(R.id.city_wheel)
    MyWheelView cityWheel;
    @BindView(R.id.region_wheel)
    MyWheelView regionWheel;
    /**
     * Province tree, each province holding cities and each city holding countries; filled from the
     * asset during construction and replaceable through setProvince.
     */
    private List<AreasVO.AreasBean> province = null;
    private OnRegionChangeListener onRegionChangeListener = null;

    public RegionAddressWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        this.layoutParams = context.getWindow().getAttributes();
        this.layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /** 初始化View */
    private void initView() {
        this.parentView = layoutInflater.inflate(R.layout.layout_wheel_item, null);
        ButterKnife.bind(this, parentView);
        // The shared layout's third wheel is made visible here.
        regionWheel.setVisibility(View.VISIBLE);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        regionWheel.setVisibleItems(5);
        // All three wheels report changes, but onChanged acts only on the province and city
        // wheels.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        regionWheel.addChangingListener(this);
        // Parses and binds data during construction, before initPopupWindow creates the popup.
        initProvinceDatas();
    }

    /** 初始化窗口 */
    private void initPopupWindow() {
        // Truncated 40% of screen height, e.g. 1920 px gives 768 px.
        int height = (int) (Utils.getScreenHeight(context) * 0.4);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha set in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /** 绑定数据 */
    private void bindData() {
        // The province adapter goes in first, then updateCitiy fills the cities of the selected
        // province, which fills its regions.
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
        updateCitiy();
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds cities and then regions; a city change rebuilds only regions;
        // region changes do nothing.
        if (wheel == provinceWheel) {
            updateCitiy();
        }
        if (wheel == cityWheel) {
            updateRegion();
        }
    }

    /**
     * Reads the selected province's cities; if there are none, the city and region wheels keep
     * their previous adapters.
     */
    private void updateCitiy() {
        int pCurrent = provinceWheel.getCurrentItem();
        AreasVO.AreasBean bean = province.get(pCurrent);
        List<AreasVO.AreasBean.CitiesBean> citiesBeen = bean.getCities();
        if (citiesBeen != null && citiesBeen.size() > 0) {
            cityWheel.setViewAdapter(new CityWheelAdapter(context, citiesBeen));
            // City index is reset to 0 before updateRegion so that regions are read for the first
            // city.
            cityWheel.setCurrentItem(0);
            updateRegion();
        }
    }

    private void updateRegion() {
        int pCurrent = provinceWheel.getCurrentItem();
        int cCurrent = cityWheel.getCurrentItem();
        AreasVO.AreasBean bean = province.get(pCurrent);
        List<AreasVO.AreasBean.CitiesBean> cities = bean.getCities();
        // Stops when the city index exceeds this province's list, e.g. index 5 with 3 cities.
        if (cities == null || cCurrent >= cities.size()) {
            return;
        }
        AreasVO.AreasBean.CitiesBean cityBean = cities.get(cCurrent);
        List<AreasVO.AreasBean.CitiesBean.CountriesBean> regions = cityBean.getCountries();
        // An empty or null region list leaves the region wheel on its previous adapter.
        if (regions != null && regions.size() > 0) {
            regionWheel.setViewAdapter(new RegionWheelAdapter(context, regions));
            regionWheel.setCurrentItem(0);
        }
    }

    /**
     * 底部显示背景透明
     *
     * @param parent parent
     */
    public void show(View parent) {
        // Dims the activity window behind the popup until dismiss.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the tree and rebuilds all adapters through bindData.
     */
    public void setProvince(List<AreasVO.AreasBean> province) {
        this.province = province;
        bindData();
    }

    /** 设置默认值 */
    public void defaultValue(String textProvince, String textCity, String textRegion) {
        // Case-insensitive name search down the levels; an empty lower-level name stops the walk
        // after the level above is selected.
        if (!TextUtils.isEmpty(textProvince)) {
            for (int i = 0; i < province.size(); i++) {
                AreasVO.AreasBean bean = province.get(i);
                // No break, so when two provinces match, the later index is the one left selected.
                if (bean != null && bean.getAreaname().equalsIgnoreCase(textProvince)) {
                    provinceWheel.setCurrentItem(i);
                    if (TextUtils.isEmpty(textCity)) {
                        return;
                    }
                    List<AreasVO.AreasBean.CitiesBean> cities = bean.getCities();
                    for (int j = 0; j < cities.size(); j++) {
                        AreasVO.AreasBean.CitiesBean cityBean = cities.get(j);
                        if (cityBean != null && cityBean.getAreaname().equalsIgnoreCase(textCity)) {
                            // The city adapter is rebuilt from the matched province before index j
                            // is selected, so j refers to that province's list.
                            cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));
                            cityWheel.setCurrentItem(j);
                            if (TextUtils.isEmpty(textRegion)) {
                                return;
                            }
                            List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries = cityBean.getCountries();
                            for (int k = 0; k < countries.size(); k++) {
                                AreasVO.AreasBean.CitiesBean.CountriesBean countriesBean = countries.get(k);
                                if (countriesBean != null && countriesBean.getAreaname().equalsIgnoreCase(textRegion)) {
                                    // Region index k is set, then the matched city's regions are
                                    // bound as the region adapter.
                                    regionWheel.setCurrentItem(k);
                                    RegionWheelAdapter regionWheelAdapter = new RegionWheelAdapter(context, countries);
                                    regionWheel.setViewAdapter(regionWheelAdapter);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        // Without a listener nothing is resolved, but the popup still closes.
        if (onRegionChangeListener != null) {
            List<AreasVO.AreasBean.CitiesBean> citiesBeen = null;
            List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries = null;
            AreasVO.AreasBean bean;
            AreasVO.AreasBean.CitiesBean cityBean;
            AreasVO.AreasBean.CitiesBean.CountriesBean countriesBean;
            String textProvince = null;
            String textCity = null;
            String textRegion = null;
            // Each level is resolved only when the level above resolved and its index fits the
            // list.
            int provinceItem = provinceWheel.getCurrentItem();
            int cityItem = cityWheel.getCurrentItem();
            int regionItem = regionWheel.getCurrentItem();
            //省
            if (province != null && province.size() > provinceItem) {
                bean = province.get(provinceItem);
                citiesBeen = bean.getCities();
                textProvince = bean.getAreaname();
            }
            //市
            if (citiesBeen != null && citiesBeen.size() > cityItem) {
                cityBean = citiesBeen.get(cityItem);
                countries = cityBean.getCountries();
                textCity = cityBean.getAreaname();
            }
            //区
            if (countries != null && countries.size() > regionItem) {
                countriesBean = countries.get(regionItem);
                textRegion = countriesBean.getAreaname();
            }
            // E.g. a province with no cities gives its name with null city and region.
            onRegionChangeListener.onAddressChange(textProvince, textCity, textRegion);
        }
        cancel();
    }

    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    public void setOnRegionChangeListener(OnRegionChangeListener onRegionChangeListener) {
        this.onRegionChangeListener = onRegionChangeListener;
    }

    /**
     * 解析省市区的XML数据
     */
    private void initProvinceDatas() {
        // SAX-parses province_data.xml with XmlParserHandler and hands the result to setProvince.
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // If parsing throws, setProvince is never reached and no data is bound.
            parser.parse(inputStream, handler);
            inputStream.close();
            province = handler.getDataList();
            // Reassigns the same list and binds all wheels.
            setProvince(province);
        } catch (Throwable ignore) {
        }
    }
}
