/*
 * Wheel adapter over the province-level AreasBean list; each row shows the entry's area name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;

import java.util.List;

public class ProvinceWheelAdapter extends BaseWheelAdapter<AreasVO.AreasBean>
{
    public ProvinceWheelAdapter(Context context, List<AreasVO.AreasBean> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position)
    {
        AreasVO.AreasBean item = getItemData(position);
        // A null item from getItemData gives a null label instead of a NullPointerException.
        return item != null ? item.getAreaname() : null;
    }
}
