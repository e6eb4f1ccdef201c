/*
 * Supplies the district entries of one city to the third wheel, using each entry's area name as
 * its text. An index outside the list, or a null element, gives null text.
 */
package com.melnorio.library.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.library.http.vo.AreasVO;
import com.melnorio.library.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class RegionWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean.CitiesBean.CountriesBean> {

    public RegionWheelAdapter(Context context, List<AreasVO.AreasBean.CitiesBean.CountriesBean> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AreasVO.AreasBean.CitiesBean.CountriesBean data = getItemData(index);
        return data == null ? null : data.getAreaname();
    }
}
