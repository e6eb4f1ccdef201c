/*
 * Wheel adapter over a list of city beans; each wheel row shows the entry's area name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class CityWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean.CitiesBean> {
    public CityWheelAdapter(Context context, List<AreasVO.AreasBean.CitiesBean> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        // A null item from getItemData gives a null label rather than a NullPointerException.
        AreasVO.AreasBean.CitiesBean item = getItemData(position);
        return item != null ? item.getAreaname() : null;
    }
}
