/*
 * Wheel adapter over trip mode ContentBean entries, with each row labelled by the entry's name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.http.vo.TripModeVO;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class TypeWheelAdapter extends BaseWheelAdapter<TripModeVO.ContentBean> {
    public TypeWheelAdapter(Context context, List<TripModeVO.ContentBean> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        // Whatever getName returns becomes the row's label, a null name included, so the ternary
        // leaves the value unchanged.
        String name = getItemData(position).getName();
        return name != null ? name : null;
    }
}
