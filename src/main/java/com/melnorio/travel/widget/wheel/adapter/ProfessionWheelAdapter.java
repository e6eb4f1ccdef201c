/*
 * Wheel adapter over CareersBean entries, with each row labelled by the entry's name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.ProfessionVO;

import java.util.List;

public class ProfessionWheelAdapter extends BaseWheelAdapter<ProfessionVO.CareersBean> {
    public ProfessionWheelAdapter(Context context, List<ProfessionVO.CareersBean> data) {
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
