/*
 * Wheel adapter over the CountriesBean entries nested under a city bean, with each row labelled by
 * its area name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class RegionWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean.CitiesBean.CountriesBean> {


    public RegionWheelAdapter(Context context, List<AreasVO.AreasBean.CitiesBean.CountriesBean> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        AreasVO.AreasBean.CitiesBean.CountriesBean item = getItemData(position);
        // A null item from getItemData yields a null label rather than a NullPointerException.
        return item != null ? item.getAreaname() : null;
    }
}
