/*
 * Wheel adapter over marriage entries, with each row labelled by its marriage name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.MarriageVO;

import java.util.List;

public class MarriageWheelAdapter extends BaseWheelAdapter<MarriageVO> {
    public MarriageWheelAdapter(Context context, List<MarriageVO> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        // Whatever getMarriageName returns becomes the row's label, a null name included, so the
        // ternary leaves the value unchanged.
        String marriageName = getItemData(position).getMarriageName();
        return marriageName != null ? marriageName : null;
    }
}
