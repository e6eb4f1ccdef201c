/*
 * Wheel adapter over BirthdayVO.Month entries, labelled with each entry's month value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;

import java.util.List;

public class MonthWheelAdapter extends BaseWheelAdapter<BirthdayVO.Month> {

    public MonthWheelAdapter(Context context, List<BirthdayVO.Month> data) {
        super(context, data);
    }

    protected CharSequence getItemText(int index) {
        // A null item from getItemData gives a null label instead of a NullPointerException.
        BirthdayVO.Month item = getItemData(index);
        return item != null ? item.getMonth() : null;
    }
}
