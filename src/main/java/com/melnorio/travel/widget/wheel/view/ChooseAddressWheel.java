/*
 * Shows a bottom popup with a province wheel and a dependent city wheel, filled from a list of
 * AreasVO.AreasBean entries. The constructor inflates the layout, binds the wheels and builds the
 * popup. setProvince must supply the data before show, defaultValue or any province change,
 * because those index into that list. Turning the province wheel rebuilds the city adapter and
 * returns it to the first city. Confirm passes the chosen names and one id to the listener, and
 * then dismisses the popup, which restores the window's full opacity.
 */
package com.melnorio.travel.widget.wheel.view;

import android.app.Activity;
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
import com.melnorio.travel.http.vo.AreasVO.AreasBean.CitiesBean;
import com.melnorio.travel.widget.wheel.adapter.CityWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.ProvinceWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnAddressChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

public class ChooseAddressWheel implements MyOnWheelChangedListener {

    //总的View
    private View parentView;

    //PopupWindow
    private PopupWindow popupWindow = null;

    //布局参数
    private WindowManager.LayoutParams layoutParams = null;

    //布局填充
    private LayoutInflater layoutInflater = null;

    @BindView(R.id.province_wheel)
    MyWheelView provinceWheel;

    @BindView(R.id.city_wheel)
    MyWheelView cityWheel;

    //获取到的省市数据
    private List<AreasVO.AreasBean> province = null;

    //回调函数
    private OnAddressChangeListener onAddressChangeListener = null;

    private Activity context;

    public ChooseAddressWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // Shared attributes object: show lowers its alpha to 0.6 and the dismiss listener raises
        // it back to 1.
        this.layoutParams = context.getWindow().getAttributes();
        this.layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_item, null);
        // Must run before the wheel setup below, because it fills provinceWheel and cityWheel.
        ButterKnife.bind(this, parentView);
        provinceWheel.setVisibleItems(5);//可视化个数
        cityWheel.setVisibleItems(5);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
    }

    /**
     * 初始化滑轮弹窗
     */
    private void initPopupWindow() {
        // The popup is full width and 40% of the screen height, and the int cast drops any
        // fraction.
        popupWindow = new PopupWindow(parentView,
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4));
        //软键盘弹出时调整布局大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部不可点击
        popupWindow.setOutsideTouchable(false);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        //设置popwindow消失窗口背景色变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dim applied in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置适配
     */
    private void bindData() {
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(context, province));
        // The city wheel follows whatever index the province wheel is on.
        updateCitiy();
    }

    /**
     * 选中发生改变时调用该方法
     */
    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Only province changes need work; scrolling the city wheel changes nothing here.
        if (wheel == provinceWheel) {
            updateCitiy();
        }
    }

    /**
     * 动态更新城市
     */
    private void updateCitiy() {
        int currentProvince = provinceWheel.getCurrentItem();
        // Needs a valid province index. If that province has no cities, the city wheel keeps its
        // previous adapter and position.
        List<CitiesBean> citys = province.get(currentProvince).getCities();
        if (null != citys && citys.size() > 0) {
            cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
            cityWheel.setCurrentItem(0);
        }
    }

    /**
     * 显示手动选择地址滚轮
     */
    public void show(View view) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置省市数据
     *
     * @param province 获取到的省市数据
     */
    public void setProvince(List<AreasVO.AreasBean> province) {
        // Later calls index into this list, so it should be set before show, defaultValue or any
        // wheel change.
        this.province = province;
        bindData();
    }

    /**
     * 设置默认选中的省市
     */
    public void defaultValue(String provinceText, String cityText) {
        // Names are matched case-insensitively against getAreaname. When the city text is empty,
        // the method returns right after selecting the province and does not touch the city wheel
        // here.
        if (!TextUtils.isEmpty(provinceText)) {
            for (int i = 0; i < province.size(); i++) {
                AreasVO.AreasBean provinces = province.get(i);
                if (null != provinces && provinces.getAreaname().equalsIgnoreCase(provinceText)) {
                    provinceWheel.setCurrentItem(i);
                    if (TextUtils.isEmpty(cityText)) return;
                    List<CitiesBean> citys = provinces.getCities();
                    for (int j = 0; j < citys.size(); j++) {
                        CitiesBean cities = citys.get(j);
                        if (null != cities && cities.getAreaname().equalsIgnoreCase(cityText)) {
                            // The city adapter is replaced only on a match; if no city name
                            // matches, the city wheel is left as it was.
                            cityWheel.setViewAdapter(new CityWheelAdapter(context, citys));
                            cityWheel.setCurrentItem(j);
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击确认后将选中的省市传出，并关闭滑轮
     * 传出的 id 为城市 id，没有城市时为省份 id
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (null != onAddressChangeListener) {
            int currentProvince = provinceWheel.getCurrentItem();
            int currentCity = cityWheel.getCurrentItem();

            // provinceName and cityName carry area names; the numeric id goes in specialId.
            String provinceName = null;
            String cityName = null;
            // Stays 0 when the province index is out of range. Otherwise it takes the province id,
            // and then the city id if a city exists. For example, a province with id 11 and no
            // cities reports 11 with a null city name.
            int specialId = 0;

            List<CitiesBean> city = null;
            if (province != null && province.size() > currentProvince) {
                city = province.get(currentProvince).getCities();
                specialId = province.get(currentProvince).getId();
                provinceName = province.get(currentProvince).getAreaname();
            }
            // The city id replaces the province id only when the city index fits the city list.
            if (null != city && city.size() > currentCity) {
                specialId = city.get(currentCity).getId();
                cityName = city.get(currentCity).getAreaname();
            }
            onAddressChangeListener.onAddressChange(provinceName, cityName, specialId);
        }
        // Runs whether or not a listener is set.
        cancel();
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        // Dismissing runs the listener set in initPopupWindow, which restores the window's
        // opacity.
        popupWindow.dismiss();
    }

    //选择城市（回调函数）
    public void setOnAddressChangeListener(
            OnAddressChangeListener onAddressChangeListener) {
        this.onAddressChangeListener = onAddressChangeListener;
    }
}
