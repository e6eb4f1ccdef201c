/*
 * Supplies city entries to a wheel view, using each entry's area name as its text. An index
 * outside the list gives null text instead of an exception, because getItemData bounds-checks it.
 */
package com.melnorio.library.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.library.http.vo.AreasVO;
import com.melnorio.library.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class CityWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean.CitiesBean> {


    public CityWheelAdapter(Context context, List<AreasVO.AreasBean.CitiesBean> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AreasVO.AreasBean.CitiesBean data = getItemData(index);
        return data == null ? null : data.getAreaname();
    }
}
