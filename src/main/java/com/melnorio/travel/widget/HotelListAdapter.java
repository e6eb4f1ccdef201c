/*
 * Backs an expandable list of hotel rooms: each group is one room from the data list and its
 * children are that room's rate plans. Group and child rows are recycled through holder objects
 * kept in each view's tag, and every bind rebinds text, images and click listeners. Taps on the
 * detail link, the price row and the book button are forwarded with their positions to the
 * OnClickListener given at construction. The list is held by reference, so remove edits the
 * caller's list too, and the arrow icon follows each room's expand flag, which this adapter reads
 * but never sets.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.text.TextUtils;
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
import com.melnorio.travel.http.vo.HotelDetailVO;

import java.util.List;

public class HotelListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HotelDetailVO.RoomInfoListBean> data;
    private OnClickListener onClickListener;

    /**
     * Receives row taps; both parent callbacks always pass 0 as childPosition because a group row
     * has no child.
     */
    public interface OnClickListener {
        void onClickParentDetail(int groupPosition, int childPosition, View view);

        void onClickParentPrice(int groupPosition, int childPosition, View view);

        void onClickChildBook(int groupPosition, int childPosition, View view);
    }

    List<Integer> imgs;

    public HotelListAdapter(Context context, List<HotelDetailVO.RoomInfoListBean> data, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored by reference, so later changes to the caller's list show up after
        // notifyDataSetChanged.
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each room's child count is its number of rate plans; a room whose rate-plan list is null
        // throws here.
        return data.get(i).getRatePlanInfo().size();
    }

    @Override
    public Object getGroup(int i) {
        return data.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return data.get(i).getRatePlanInfo().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // getCombinedChildId packs the group and child positions into one long, so ids are unique
        // across the whole list but change when positions shift.
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ParentViewHolder viewHolder;
        // A new row is inflated, given its holder in the tag and scaled by AutoUtils once; a
        // recycled row skips all three and reuses the cached holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_hotel_room_parent, viewGroup, false);
            viewHolder = new ParentViewHolder(view);
            view.setTag(viewHolder);
            AutoUtils.auto(view);
        } else {
            viewHolder = (ParentViewHolder) view.getTag();
        }

        HotelDetailVO.RoomInfoListBean roomInfoListBean = data.get(groupPosition);

        viewHolder.tvName.setText(roomInfoListBean.getRoomNameCn());
        // Null area or bed description becomes an empty string, so an area of "30m²" with no bed
        // text shows as "30m² ".
        viewHolder.tvIntro.setText((roomInfoListBean.getArea() == null ? "" : roomInfoListBean.getArea()) + " " + (roomInfoListBean.getBedDescription() == null ? "" : roomInfoListBean.getBedDescription()));
        // Whole-number prices drop the decimal: 299.0 shows as "299", while 299.5 stays "299.5".
        String price = (roomInfoListBean.getRoomLowestPrice() == (int) roomInfoListBean.getRoomLowestPrice()) ?
                String.valueOf((int) roomInfoListBean.getRoomLowestPrice()) : String.valueOf(roomInfoListBean.getRoomLowestPrice());
        viewHolder.tvPrice.setText(price);
        // Both branches set an icon so a recycled row never keeps the previous room's arrow state.
        if (roomInfoListBean.isExpandFlag()) {
            viewHolder.ivPriceArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_jiudian_xq_jt_pre));
        } else {
            viewHolder.ivPriceArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_jiudian_xq_jt_nor));
        }

        // Only the first picture is shown, and the image is cleared when the room has none.
        if (roomInfoListBean.getPictures() != null && roomInfoListBean.getPictures().getPics().size() > 0) {
            // Shows the placeholder while loading and a separate error image if the load fails.
            Glide.with(context).load(roomInfoListBean.getPictures().getPics().get(0).getPath()).placeholder(R
                    .mipmap.img_place_holder).error(R.mipmap.img_jzsb).into(viewHolder.ivImg);
        } else {
            // Clearing cancels any pending load on a recycled ImageView, so an earlier room's
            // picture cannot arrive late and fill it.
            Glide.clear(viewHolder.ivImg);
            viewHolder.ivImg.setImageDrawable(null);
        }


        // Listeners are replaced on every bind so the captured groupPosition matches the row
        // currently shown.
        viewHolder.tvDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickParentDetail(groupPosition, 0, v);
            }
        });


        viewHolder.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickParentPrice(groupPosition, 0, v);
            }
        });

        return view;
    }

    /**
     * Caches the group row's child views so findViewById runs once per inflated row.
     */
    private class ParentViewHolder {
        private ImageView ivImg;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvDetailInfo;
        private TextView tvPrice;
        private ImageView ivPriceArrow;
        private LinearLayout llPrice;

        private ParentViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvIntro = (TextView) view.findViewById(R.id.tv_intro);
            tvDetailInfo = (TextView) view.findViewById(R.id.tv_detail_info);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            ivPriceArrow = (ImageView) view.findViewById(R.id.iv_price_arrow);
            llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_hotel_room_child, viewGroup, false);
            viewHolder = new ChildViewHolder(view);
            view.setTag(viewHolder);
            AutoUtils.auto(view);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        HotelDetailVO.RoomInfoListBean.RatePlanInfoBean ratePlanInfoBean = data.get(groupPosition).getRatePlanInfo().get(childPosition);
        viewHolder.tvType.setText(ratePlanInfoBean.getName());
        // The same whole-number rule as the room price: 158.0 shows as "158".
        String price = (ratePlanInfoBean.getRatePrice() == (int) ratePlanInfoBean.getRatePrice()) ?
                String.valueOf((int) ratePlanInfoBean.getRatePrice()) : String.valueOf(ratePlanInfoBean.getRatePrice());
        viewHolder.tvPrice.setText(price);
        // Breakfast and bed type are joined with a space.
        viewHolder.tvTypeInfo.setText(ratePlanInfoBean.getBreakfast() + " " + ratePlanInfoBean.getBedType());
        // The book button's background, label and clickability are reset on every bind, so a
        // recycled row always starts in the bookable state.
        viewHolder.tvBook.setBackground(context.getResources().getDrawable(R.drawable.selector_btn_hotel_book));
        viewHolder.tvBook.setText(context.getString(R.string.ticket_book));
        viewHolder.tvBook.setClickable(true);

        viewHolder.tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickChildBook(groupPosition, childPosition, v);
            }
        });

        // GONE removes the confirm label's space entirely when the plan has no confirm name.
        if (!TextUtils.isEmpty(ratePlanInfoBean.getConfirmName())) {
            viewHolder.tvConfirm.setVisibility(View.VISIBLE);
            viewHolder.tvConfirm.setText(ratePlanInfoBean.getConfirmName());
        } else {
            viewHolder.tvConfirm.setVisibility(View.GONE);
        }

        // The cancel object is null-checked before its name is read, since a plan may have no
        // cancel policy.
        if (ratePlanInfoBean.getCancel()!=null&&!TextUtils.isEmpty(ratePlanInfoBean.getCancel().getName())) {
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
            viewHolder.tvCancel.setText(ratePlanInfoBean.getCancel().getName());
        } else {
            viewHolder.tvCancel.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Caches the rate-plan row's child views, as ParentViewHolder does for rooms.
     */
    private class ChildViewHolder {
        private TextView tvBook;
        private TextView tvPrice;
        private TextView tvType;
        private TextView tvTypeInfo;
        private TextView tvCancel;
        private TextView tvConfirm;

        private ChildViewHolder(View view) {
            tvBook = (TextView) view.findViewById(R.id.tv_book);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTypeInfo = (TextView) view.findViewById(R.id.tv_type_info);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * A childPosition of -1 removes a whole room; any other value removes that rate plan from the
     * room. For example remove(2, -1) drops the third room, while remove(2, 0) drops the third
     * room's first plan.
     */
    public void remove(int groupPosition, int childPosition) {
        if (childPosition == -1) {
            this.data.remove(groupPosition);
            this.notifyDataSetChanged();
        } else {
            this.data.get(groupPosition).getRatePlanInfo().remove(childPosition);
            this.notifyDataSetChanged();
        }

    }
}
