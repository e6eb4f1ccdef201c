/*
 * Wheel adapter over sex entries, with each row labelled by the entry's sex value.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.SexVO;

import java.util.List;

public class SexWheelAdapter extends BaseWheelAdapter<SexVO> {
    public SexWheelAdapter(Context context, List<SexVO> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        // Whatever getSex returns becomes the row's label, a null value included.
        String sex = getItemData(position).getSex();
        return sex != null ? sex : null;
    }

}
