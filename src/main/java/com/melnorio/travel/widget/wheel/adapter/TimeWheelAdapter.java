/*
 * Wheel adapter over time entries, with each row labelled by the entry's time value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.TimeVO;

import java.util.List;

public class TimeWheelAdapter extends BaseWheelAdapter<TimeVO> {

    public TimeWheelAdapter(Context context,List<TimeVO> data) {
        super(context, data);
    }

    protected CharSequence getItemText(int index) {
        TimeVO item = getItemData(index);
        // A null item from getItemData gives a null label instead of a NullPointerException.
        return item != null ? item.getTime() : null;
    }
}
