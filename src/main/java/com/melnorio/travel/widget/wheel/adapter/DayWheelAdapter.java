/*
 * Wheel adapter over BirthdayVO.Month.Day entries, labelled with each entry's day value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;

import java.util.List;

public class DayWheelAdapter extends BaseWheelAdapter<BirthdayVO.Month.Day> {

    public DayWheelAdapter(Context context, List<BirthdayVO.Month.Day> data) {
        super(context, data);
    }

    protected CharSequence getItemText(int index) {
        BirthdayVO.Month.Day item = getItemData(index);
        // A null item from getItemData gives a null label instead of a NullPointerException.
        return item != null ? item.getDay() : null;
    }
}
