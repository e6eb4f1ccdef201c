/*
 * Feeds an ExpandableListView with one group per DaysBean and one child row per entry in that
 * day's getTourPOIs() list. Each group row shows the image from imgs at the group's index. Each
 * child row shows the point's image, name and consume hours, with hotel, sight and food buttons,
 * up and down arrows, a delete icon and an add-point row. Every click, from a group or a child
 * row, goes to the single OnClickLisent with the positions and the clicked view, so the receiver
 * chooses the action from the view. remove edits the data in place and refreshes the list.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.autolayout.utils.AutoUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;

import java.util.List;

public class CollocationListAdapter extends BaseExpandableListAdapter {

    private List<DaysBean> data;
    /**
     * Indexed by group position, so it needs at least as many entries as data has groups.
     */
    List<Integer> imgs;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives every click that this adapter handles.
     */
    private OnClickLisent onClickListener;

    public CollocationListAdapter(Context context, List<DaysBean> data, List<Integer> imgs, OnClickLisent onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.imgs = imgs;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;

    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getTourPOIs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getTourPOIs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, so a group's id changes when an earlier group is removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id using the BaseExpandableListAdapter helper.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isLastChild, View view, ViewGroup parent) {
        ParentViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_custom_addpp, parent, false);
            holder = new ParentViewHolder(view);
            view.setTag(holder);
            AutoUtils.auto(view);
        } else {
            holder = (ParentViewHolder) view.getTag();
        }
        // Listeners are set on every bind, not only on inflation, because a recycled row would
        // otherwise report the positions it was first bound to.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group close icon reports childPosition 0, the same as a click on the first
                // child. The view passed, with id iv_close rather than the child row's iv_delete,
                // tells the two apart.
                onClickListener.onClickL(groupPosition, 0, v);
            }
        });
        holder.ivDay.setImageResource(imgs.get(groupPosition));

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup
            parent) {
        ChildViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_custom_addpc, parent, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
            AutoUtils.auto(view);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // A day with a single point hides the up and down arrows, since that point has no
        // neighbour to move past.
        if (data.get(groupPosition).getTourPOIs().size() == 1) {
            holder.ivUp.setVisibility(View.GONE);
            holder.ivDown.setVisibility(View.GONE);
        } else {
            holder.ivUp.setVisibility(View.VISIBLE);
            holder.ivDown.setVisibility(View.VISIBLE);
        }
        // All seven child click targets send the same positions; only the view passed differs.
        holder.btnHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        holder.btnSight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        holder.btnFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        holder.ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        holder.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        // Glide shows img_place_holder while the image loads and img_jzsb if the load fails.
        Glide.with(context).load(data.get(groupPosition).getTourPOIs().get(childPosition)
                .getImage()).placeholder(R.mipmap.img_place_holder).error
                (R.mipmap.img_jzsb).into(holder.ivImg);
        holder.tvName.setText(data.get(groupPosition).getTourPOIs().get(childPosition).getName());
        holder.tvRank.setText(data.get(groupPosition).getTourPOIs().get(childPosition).getConsumeHours());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickL(groupPosition, childPosition, v);
            }
        });
        // Only the last child of each group shows the add-point row: with 3 points, childPosition
        // 2 shows it, while 0 and 1 hide it.
        if (childPosition == data.get(groupPosition).getTourPOIs().size() - 1) {
            holder.llAddPoint.setVisibility(View.VISIBLE);
        } else {
            holder.llAddPoint.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * childPosition -1 removes the whole group at groupPosition. Any other value is a child index
     * within that group. imgs is left unchanged, so the remaining groups take the images at their
     * new positions.
     */
    public void remove(int groupPosition, int childPosition) {
        if (childPosition == -1) {
            data.remove(groupPosition);
            notifyDataSetChanged();
        } else {
            data.get(groupPosition).getTourPOIs().remove(childPosition);
            // notifyDataSetChanged rebinds the visible rows, so their listeners capture the
            // shifted positions.
            notifyDataSetChanged();
        }

    }

    /**
     * Returning true lets the list deliver clicks on child rows.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the two group-row images, looked up once per inflated view.
     */
    private class ParentViewHolder {
        private ImageView ivClose, ivDay;

        private ParentViewHolder(View view) {
            ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ivDay = (ImageView) view.findViewById(R.id.iv_day);
        }
    }

    /**
     * Caches the child-row views; ivClose is bound to iv_delete, not iv_close.
     */
    private class ChildViewHolder {
        private ImageView ivImg, ivUp, ivDown, ivClose;
        private TextView tvName, tvRank, btnHotel, btnSight, btnFood;
        private LinearLayout llItem, llAddPoint;

        private ChildViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivUp = (ImageView) view.findViewById(R.id.iv_up);
            ivDown = (ImageView) view.findViewById(R.id.iv_down);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            ivClose = (ImageView) view.findViewById(R.id.iv_delete);
            btnFood = (TextView) view.findViewById(R.id.btn_food);
            btnHotel = (TextView) view.findViewById(R.id.btn_hotel);
            btnSight = (TextView) view.findViewById(R.id.btn_sight);
            llAddPoint = (LinearLayout) view.findViewById(R.id.ll_addpoint);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    /**
     * childPosition is 0 when the click comes from the group close icon.
     */
    public interface OnClickLisent {
        void onClickL(int groupPosition, int childPosition, View view);
    }
}
