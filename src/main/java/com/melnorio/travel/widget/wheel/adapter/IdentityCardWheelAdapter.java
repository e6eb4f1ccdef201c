/*
 * Wheel adapter over identity card entries, with each row labelled by its card name.
 */
package com.melnorio.travel.widget.wheel.adapter;

import android.content.Context;

import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.IdentityCardVO;

import java.util.List;

public class IdentityCardWheelAdapter extends BaseWheelAdapter<IdentityCardVO> {
    public IdentityCardWheelAdapter(Context context, List<IdentityCardVO> data) {
        super(context, data);
    }

    @Override
    protected CharSequence getItemText(int position) {
        // Whatever getCardName returns becomes the row's label, a null name included, so the
        // ternary leaves the value unchanged.
        String cardName = getItemData(position).getCardName();
        return cardName != null ? cardName : null;
    }

}
