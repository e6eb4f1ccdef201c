/*
 * Wheel adapter whose rows show a date value followed directly by its week value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.DateVO;

import java.util.List;

public class DateWheelAdapter extends BaseWheelAdapter<DateVO> {

    public DateWheelAdapter(Context context, List<DateVO> data) {
        super(context, data);
    }

    protected CharSequence getItemText(int index) {
        DateVO item = getItemData(index);
        // The + is string concatenation, because the result must be a CharSequence; a null item
        // gives a null label.
        return item != null ? item.getDate() + item.getWeek() : null;
    }
}
