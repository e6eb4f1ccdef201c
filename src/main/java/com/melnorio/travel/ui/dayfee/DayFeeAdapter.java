/*
 * Supplies a list view with day cells that show a date and a price from a list of day-fee entries.
 * A cell is blank when its price is 0 or its day text is "111". Days flagged as inside the rent
 * period get a tinted background, and all other days are white.
 */
package com.melnorio.travel.ui.dayfee;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.CarDayFeeVO;

import java.util.List;

public class DayFeeAdapter extends BaseAdapter {
    private Context context;
    private List<CarDayFeeVO.DayFeesBean> dayFees;

    public DayFeeAdapter(Context context, List<CarDayFeeVO.DayFeesBean> dayFees) {
        this.context = context;
        this.dayFees = dayFees;
    }

    @Override
    public int getCount() {
        // A null list reports zero items.
        return dayFees == null ? 0 : dayFees.size();
    }

    @Override
    public Object getItem(int i) {
        return getDayFee(i);
    }

    /**
     * Typed access to an entry. An index outside the list fails in List.get.
     */
    public CarDayFeeVO.DayFeesBean getDayFee(int i) {
        return dayFees.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public class DayFeeViewHolder {
        public TextView dateView;
        public TextView priceView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cartype_rent_item, parent,
                false);
        TextView dateView = (TextView) view.findViewById(R.id.tv_cartype_date);
        TextView priceView = (TextView) view.findViewById(R.id.tv_cartype_price);
        View divider = view.findViewById(R.id.view);
        // Hides the divider on positions 6, 13, 20 and so on, the last cell of each group of
        // seven.
        if ((position + 1) % 7 == 0) {
            divider.setVisibility(View.GONE);
        }

        //区分rent日期
        if (dayFees.get(position).getPrice() == 0 || dayFees.get(position).getDay().equals("111")) {
            dateView.setText("");
            priceView.setText("");
            dateView.setBackgroundColor(Color.parseColor("#ffffff"));
            priceView.setBackgroundColor(Color.parseColor("#ffffff"));//颜色
        } else if (dayFees.get(position).isDuringRentDate()) {
            dateView.setText(dayFees.get(position).getDay());
            priceView.setText("¥" + dayFees.get(position).getPrice());
            dateView.setBackgroundColor(Color.parseColor("#f4d0ba"));
            priceView.setBackgroundColor(Color.parseColor("#f4d0ba"));
        } else if (!dayFees.get(position).isDuringRentDate()) {
            dateView.setText(dayFees.get(position).getDay());
            priceView.setText("¥" + dayFees.get(position).getPrice());
            dateView.setBackgroundColor(Color.parseColor("#ffffff"));
            priceView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return view;
    }
}
