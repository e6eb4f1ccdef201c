/*
 * Renders one tab of a trip's day-by-day view from a DaysBean passed in the arguments. The index
 * argument picks the mode. Index 0 fills the trip summary (slogan, dates, totals, first, middle
 * and last cities) from the bean's OverviewBean and hides the list. Any other index shows the
 * day's points of interest in a vertical RecyclerView, where each row's images and connectors
 * follow its category code and position and a tap opens that category's detail screen.
 * readArguments must run before the branch in onCreateView, since both index and overviewBean come
 * from it.
 */
package com.melnorio.travel.ui.fragment.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.bean.OverviewBean;
import com.melnorio.travel.ui.activity.serve.AmusementActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.serve.TrafficActivity;

import java.util.ArrayList;
import java.util.List;

public class TravelDayFragment extends Fragment {
    /**
     * View references looked up by id in onCreateView. The summary views are filled only when
     * index is 0.
     */
    RecyclerView recyclerView;
    TextView nameView;
    TextView dateRangeView;
    TextView allDaysView;
    TextView milesView;
    TextView startView;
    TextView newStartView;
    TextView endView;
    TextView newEndView;
    LinearLayout midLayout;
    View rootView;
    DaysBean daysBean;
    OverviewBean overviewBean;
    /**
     * Tab position read from the arguments; 0 selects the summary page.
     */
    int index = 0;
    private CommonAdapter<DaysBean.TourPOIsBean> adapter;
    /**
     * setupPoiList replaces this with the day's own list, the same object the adapter receives.
     * Row binding and click handling therefore index the rows that are shown.
     */
    private List<DaysBean.TourPOIsBean> pois = new ArrayList<>();

    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout serves both modes; bindOverview and setupPoiList each set the RecyclerView's
        // visibility.
        rootView = inflater.inflate(R.layout.item_main_tablayout_title, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        readArguments();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tablayout_item);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        dateRangeView = (TextView) rootView.findViewById(R.id.tv_start_and_end);
        allDaysView = (TextView) rootView.findViewById(R.id.tv_all_days);
        milesView = (TextView) rootView.findViewById(R.id.tv_miles);
        startView = (TextView) rootView.findViewById(R.id.tv_start);
        newStartView = (TextView) rootView.findViewById(R.id.tv_new_start);
        endView = (TextView) rootView.findViewById(R.id.tv_end);
        newEndView = (TextView) rootView.findViewById(R.id.tv_new_end);
        midLayout = (LinearLayout) rootView.findViewById(R.id.ll_mid);

        if (index == 0) {
            bindOverview();
        } else {
            setupPoiList();
        }
        return rootView;
    }

    private void readArguments() {
        // A missing "index" argument reads as 0 through getInt's default, which selects the
        // summary mode.
        daysBean = (DaysBean) getArguments().getSerializable("dayList");
        index = getArguments().getInt("index");
        if (index == 0) {
            // Only the summary tab reads the overview, so other tabs leave overviewBean null.
            overviewBean = daysBean.getOverviewBean();
        }

    }

    private void setupPoiList() {
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        pois = daysBean.getTourPOIs();
        adapter = new CommonAdapter<DaysBean.TourPOIsBean>(getActivity(), pois, R.layout.item_main_tab_list) {
            @Override
            protected void convert(ViewHolder holder, DaysBean.TourPOIsBean tourPOIsBean, int position) {
             bindPoiItem(holder, tourPOIsBean, position);
            }

            // Rows form a vertical chain: the up connector is hidden on the first row and the down
            // connector on the last. With three stops, row 0 has no up, row 2 has no down, and row
            // 1 shows both. A single stop hides both.
            protected void bindPoiItem(ViewHolder holder, DaysBean.TourPOIsBean mData, int position) {
                if (position == 0) {
                    holder.setVisible(R.id.up, false);
                } else {
                    holder.setVisible(R.id.up, true);
                }

                if (position == pois.size() - 1) {
                    holder.setVisible(R.id.down, false);
                    holder.setVisible(R.id.line, true);
                } else {
                    holder.setVisible(R.id.down, true);
                    holder.setVisible(R.id.line, true);
                }

                holder.setText(R.id.tv_name, mData.getName());
                holder.setText(R.id.tv_address, mData.getAddress());
                holder.setText(R.id.tv_featrue, mData.getFeature());

                // Rows with no category code get no arrow, icon or position image set here.
                // The icon and position image start from the layout's own images on every bind.
                restoreLayoutImage((ImageView) holder.getView(R.id.iv_sign));
                restoreLayoutImage((ImageView) holder.getView(R.id.iv_postion));
                if (!TextUtils.isEmpty(mData.getPoiCategoryCode())) {
                    if (mData.getPoiCategoryCode().equals("traffic")) {
                        holder.setInVisible(R.id.iv_arrow,false);
                    }else {
                        holder.setVisible(R.id.iv_arrow,true);
                    }

                    // The icon is picked by exact, case-sensitive match. A code outside food,
                    // hotel, traffic, sight and shopping, such as amusement, keeps the restored
                    // layout icon.
                    if (mData.getPoiCategoryCode().equals("food")) {
                        ((ImageView) holder.getView(R.id.iv_sign)).setImageResource(R.mipmap.img_comments_eat);
                    } else if (mData.getPoiCategoryCode().equals("hotel")) {
                        ((ImageView) holder.getView(R.id.iv_sign)).setImageResource(R.mipmap.img_comments_hotel);
                    } else if (mData.getPoiCategoryCode().equals("traffic")) {
                        ((ImageView) holder.getView(R.id.iv_sign)).setImageResource(R.mipmap.img_comments_airfield);
                    } else if (mData.getPoiCategoryCode().equals("sight")) {
                        ((ImageView) holder.getView(R.id.iv_sign)).setImageResource(R.mipmap.img_comments_scenic);
                    } else if (mData.getPoiCategoryCode().equals("shopping")) {
                        ((ImageView) holder.getView(R.id.iv_sign)).setImageResource(R.mipmap.img_comments_buy);
                    }

                    // Row n for n from 1 to 7 shows img_passport(n+1). Rows 0 and 8 onward keep
                    // the layout's image.
                    if (position == 1) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport2);
                    } else if (position == 2) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport3);
                    } else if (position == 3) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport4);
                    } else if (position == 4) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport5);
                    } else if (position == 5) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport6);
                    } else if (position == 6) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport7);
                    } else if (position == 7) {
                        ((ImageView) holder.getView(R.id.iv_postion)).setImageResource(R.mipmap.img_passport8);
                    }

                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the row in the shared pois list by adapter position. Sight, hotel,
                // shopping and food pass getPoiId as the extra, while traffic and amusement pass
                // getId. Any other code starts nothing.
                DaysBean.TourPOIsBean data = pois.get(position);
                if (data.getPoiCategoryCode().equals("sight")) {
                    Intent intent = new Intent(getActivity(), SightsActivity.class);
                    intent.putExtra(SightsActivity.ID_KEY, String.valueOf(data.getPoiId()));
                    startActivity(intent);
                } else if (data.getPoiCategoryCode().equals("hotel")) {
                    Intent intent = new Intent(getActivity(), HotelActivity.class);
                    intent.putExtra(HotelActivity.EXTRA_ID, String.valueOf(data.getPoiId()));
                    startActivity(intent);
                } else if (data.getPoiCategoryCode().equals("shopping")) {
                    Intent intent = new Intent(getActivity(), ShoppingActivity.class);
                    intent.putExtra(ShoppingActivity.EXTRA_ID, String.valueOf(data.getPoiId()));
                    startActivity(intent);
                } else if (data.getPoiCategoryCode().equals("food")) {
                    Intent intent = new Intent(getActivity(), FoodActivity.class);
                    intent.putExtra(FoodActivity.idExtra, String.valueOf(data.getPoiId()));
                    startActivity(intent);
                } else if (data.getPoiCategoryCode().equals("traffic")) {
                    Intent intent = new Intent(getActivity(), TrafficActivity.class);
                    intent.putExtra(TrafficActivity.extraId, String.valueOf(data.getId()));
                    startActivity(intent);
                } else if (data.getPoiCategoryCode().equals("amusement")) {
                    Intent intent = new Intent(getActivity(), AmusementActivity.class);
                    intent.putExtra(AmusementActivity.extraId, String.valueOf(data.getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    /**
     * Remembers an ImageView's first drawable in a tag keyed by R.id.iv_postion and restores it on
     * every later call. RecyclerView reuses row views, so without this a row bound after a food
     * row at position 2 would keep that row's icon and passport image whenever its own code or
     * position sets none. The first call on a view must come before any setImageResource on it,
     * which bindPoiItem ensures by restoring first.
     */
    private static void restoreLayoutImage(ImageView imageView) {
        Drawable[] initial = (Drawable[]) imageView.getTag(R.id.iv_postion);
        if (initial == null) {
            // A one-element array keeps a layout image of null apart from a tag that was never
            // set.
            initial = new Drawable[]{imageView.getDrawable()};
            imageView.setTag(R.id.iv_postion, initial);
        }
        imageView.setImageDrawable(initial[0]);
    }

    private void bindOverview() {
        recyclerView.setVisibility(View.GONE);
        nameView.setText(overviewBean.getSlogan());
        dateRangeView.setText("(" + overviewBean.getStartDate() + " - " + overviewBean.getEndDate() + ")");
        if (index == 0) {
            allDaysView.setText(overviewBean.getTotalDays() + "");
            milesView.setText(overviewBean.getTotalMileage() + "");

            // The first city name fills both start views and the last fills both end views. With a
            // single city, start and end show the same name. get(0) requires at least one entry.
            startView.setText(overviewBean.getCityNames().get(0));
            endView.setText(overviewBean.getCityNames().get(overviewBean.getCityNames().size() - 1));
            newStartView.setText(overviewBean.getCityNames().get(0));
            newEndView.setText(overviewBean.getCityNames().get(overviewBean.getCityNames().size() - 1));
            // Middle cities are the entries between the first and the last. With 3 to 6 names,
            // every middle one gets its own chip: 5 names add chips for entries 1, 2 and 3. With 2
            // or fewer names, nothing is added.
            if (overviewBean.getCityNames().size() > 2 && overviewBean.getCityNames().size() <= 6) {
                for (int i = 1; i < overviewBean.getCityNames().size() - 1; i++) {
                    String cities = overviewBean.getCityNames().get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_travel_passport4, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv);
                    textView.setText(cities);
                    midLayout.addView(view);
                }
            } else if (overviewBean.getCityNames().size() > 6) {
                // 中间城市过多时只显示前三个，第四个位置显示省略号
                for (int i = 1; i < overviewBean.getCityNames().size() - 1; i++) {
                    // Stops after i reaches 4, so with more than six names exactly four chips are
                    // added: entries 1 to 3, then the ellipsis. With 8 names, entries 4 to 6 are
                    // not shown.
                    if (i == 5) break;
                    String cities = overviewBean.getCityNames().get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_travel_passport4, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv);
                    if (i == 4) {
                        textView.setText("...");
                    } else {
                        textView.setText(cities);
                    }
                    midLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding created in onCreateView.
        unbinder.unbind();
    }
}
