/*
 * Supplies province entries to a wheel view, using each entry's area name as its text. An
 * out-of-range index or a null element gives null text rather than an exception.
 */
package com.melnorio.library.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.library.http.vo.AreasVO;
import com.melnorio.library.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class ProvinceWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean> {

    public ProvinceWheelAdapter(Context context, List<AreasVO.AreasBean> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AreasVO.AreasBean data = getItemData(index);
        return data == null ? null : data.getAreaname();
    }
}
