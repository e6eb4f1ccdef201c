/*
 * Presents a three-column province, city and district picker in a bottom popup and reports the
 * selected names. Construction inflates the layout, binds the three wheels, registers this object
 * as their change listener and loads the area tree from an XML asset. Loading binds the province
 * wheel, and the lower wheels follow in cascade. Turning the province wheel rebuilds the city and
 * district wheels; turning the city wheel rebuilds only the district wheel. confirm reads the
 * three indices back out of the tree.
 */
package com.melnorio.library.widget.wheel.view;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.R;
import com.melnorio.library.http.vo.AreasVO;
import com.melnorio.library.widget.wheel.adapter.CityWheelAdapter;
import com.melnorio.library.widget.wheel.adapter.ProvinceWheelAdapter;
import com.melnorio.library.widget.wheel.adapter.RegionWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnRegionChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;
import com.melnorio.library.widget.wheel.view.wheelview.XmlParserHandler;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class RegionAddressWheel implements MyOnWheelChangedListener {

    private Activity context;
    private LayoutInflater layoutInflater = null;
    private WindowManager.LayoutParams layoutParams = null;
    private PopupWindow popupWindow = null;
    private View parentView;
    @BindView(R.id.province_wheel)
    MyWheelView provinceWheel;
    @BindView(R.id.city_wheel)
    MyWheelView cityWheel;
    @BindView(R.id.region_wheel)
    MyWheelView regionWheel;
    /**
     * Root of the area tree: each province holds its cities and each city its districts. Every
     * wheel index is resolved against this tree.
     */
    private List<AreasVO.AreasBean> province = null;
    private OnRegionChangeListener onRegionChangeListener = null;

    public RegionAddressWheel(Activity context) {
        this.context = context;
        init();
    }


    private void init() {
        layoutParams = this.context.getWindow().getAttributes();
        layoutInflater = this.context.getLayoutInflater();
        initView();
        initPopupWindow();

    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_three, null);
        ButterKnife.bind(this, parentView);
        regionWheel.setVisibility(View.VISIBLE);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        regionWheel.setVisibleItems(5);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        regionWheel.addChangingListener(this);
        // Loading inside the constructor binds all three wheels before the popup exists. A new
        // picker therefore already shows the province wheel's current item, with its city and
        // district wheels at index 0.
        initProvinceDatas();
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(parentView, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * A new province adapter is installed, then updateCitiy is called directly so the city and
     * district wheels match the province wheel's current item.
     */
    private void bindData() {
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
        updateCitiy();
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCitiy();
        }

        if (wheel == cityWheel) {
            updateRegion();
        }
    }


    /**
     * A province whose city list is null or empty leaves the city and district wheels on their
     * previous adapters.
     */
    private void updateCitiy() {
        int currentProvince = provinceWheel.getCurrentItem();
        List<AreasVO.AreasBean.CitiesBean> cities = province.get(currentProvince).getCities();
        if (cities != null && cities.size() > 0) {
            cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));
            // Resetting to 0 stops an old city index from pointing past the end of a shorter city
            // list.
            cityWheel.setCurrentItem(0);
            updateRegion();
        }
    }

    private void updateRegion() {
        int currentProvince = provinceWheel.getCurrentItem();
        int currentCity = cityWheel.getCurrentItem();
        // Walks the tree by both current indices. It relies on updateCitiy having first set the
        // city adapter for this same province.
        List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries = province.get(currentProvince).getCities().get(currentCity).getCountries();
        if (countries != null && countries.size() > 0) {
            regionWheel.setViewAdapter(new RegionWheelAdapter(context, countries));
            regionWheel.setCurrentItem(0);
        }
    }

    /**
     * Dims the host window to 60% opacity, then shows the popup at the bottom. The dismiss
     * listener restores the opacity.
     */
    public void show(View anchor) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setProvince(List<AreasVO.AreasBean> lists) {
        this.province = lists;
        bindData();
    }

    /**
     * Moves the wheels to the entries whose names match, ignoring case: the province first, then a
     * city within it, then a district within that city. An empty province name does nothing. An
     * empty city or district name stops right after the level above it has been set.
     */
    public void defaultValue(String provinceName, String cityName, String regionName) {
        if (!TextUtils.isEmpty(provinceName)) {
            for (int i = 0, size = province.size(); i < size; i++) {
                AreasVO.AreasBean provinceBean = province.get(i);
                if (provinceBean != null && provinceBean.getAreaname().equalsIgnoreCase(provinceName)) {
                    provinceWheel.setCurrentItem(i);
                    if (TextUtils.isEmpty(cityName)) return;

                    List<AreasVO.AreasBean.CitiesBean> cities = provinceBean.getCities();
                    for (int j = 0, size2 = cities.size(); j < size2; j++) {
                        AreasVO.AreasBean.CitiesBean city = cities.get(j);
                        if (city != null && city.getAreaname().equalsIgnoreCase(cityName)) {
                            // The city adapter is set again for the matched province before its
                            // index is applied, so index j refers to this province's city list.
                            cityWheel.setViewAdapter(new CityWheelAdapter(context, cities));
                            cityWheel.setCurrentItem(j);
                            if (TextUtils.isEmpty(regionName)) return;

                            List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries = city.getCountries();
                            for (int k = 0, size3 = countries.size(); k < size3; k++) {
                                AreasVO.AreasBean.CitiesBean.CountriesBean region = countries.get(k);
                                if (region != null && region.getAreaname().equalsIgnoreCase(regionName)) {
                                    regionWheel.setCurrentItem(k);
                                    regionWheel.setViewAdapter(new RegionWheelAdapter(context, countries));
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

        // Nothing is read when no listener is set, but the popup still closes.
        if (onRegionChangeListener != null) {
            int indexProvince = provinceWheel.getCurrentItem();
            int indexCity = cityWheel.getCurrentItem();
            int indexRegion = regionWheel.getCurrentItem();

            List<AreasVO.AreasBean.CitiesBean> cities = null;
            String provinceString = null;
            // Each level is checked against its index. When a level is missing, its name and every
            // lower name stay null and are passed on as null.
            if (province != null && province.size() > indexProvince) {
                AreasVO.AreasBean provinceBean = province.get(indexProvince);
                cities = provinceBean.getCities();
                provinceBean.getId();
                provinceString = provinceBean.getAreaname();
            }

            List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries = null;
            String cityString = null;
            if (cities != null && cities.size() > indexCity) {
                AreasVO.AreasBean.CitiesBean cityBean = cities.get(indexCity);
                countries = cityBean.getCountries();
                cityBean.getId();
                cityString = cityBean.getAreaname();
            }

            String regionString = null;
            if (countries != null && countries.size() > indexRegion) {
                AreasVO.AreasBean.CitiesBean.CountriesBean countriesBean = countries.get(indexRegion);
                countriesBean.getId();
                regionString = countriesBean.getAreaname();
            }
            onRegionChangeListener.onAddressChange(provinceString, cityString, regionString);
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
        // Reads province_data.xml from the app assets with a SAX parser whose handler collects the
        // province list, then hands that list to setProvince to bind the wheels. Any Throwable
        // thrown along the way is caught and ignored, so a failure before setProvince leaves the
        // wheels without data.
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            province = handler.getDataList();
            setProvince(province);
        } catch (Throwable e1) {
        }
    }
}
