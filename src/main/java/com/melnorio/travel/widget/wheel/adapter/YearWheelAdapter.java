/*
 * Wheel adapter over BirthdayVO entries, with each row labelled by its year value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;

import java.util.List;

public class YearWheelAdapter extends BaseWheelAdapter<BirthdayVO> {

    public YearWheelAdapter(Context context, List<BirthdayVO> data) {
        super(context, data);
    }

    protected CharSequence getItemText(int index) {
        // A null item from getItemData gives a null label instead of a NullPointerException.
        BirthdayVO item = getItemData(index);
        return item != null ? item.getYear() : null;
    }
}
