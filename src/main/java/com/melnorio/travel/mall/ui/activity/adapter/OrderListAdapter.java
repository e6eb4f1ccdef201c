/*
 * Binds a list of mall orders to an expandable list. Each order is a group row and each of its
 * shopping-detail lines is a child row. Group rows show the order serial, status text and shop
 * name. Child rows show one commodity, and the last child of each order also carries the order
 * footer with the pay amount and the action button allowed by the order's status. Clicks are
 * forwarded to an OrderActionListener with the group and child positions, and removeItem edits the
 * shared orders list in place before refreshing.
 */
package com.melnorio.travel.mall.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.autolayout.utils.AutoUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.bean.MallOrderCommodityStatusEnum;
import com.melnorio.travel.mall.bean.MallOrderStatusEnum;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.mall.http.vo.MallOrderListVO;

import java.util.List;

public class OrderListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private OrderActionListener listener;
    /**
     * This is the caller's list, used directly, so removals made by removeItem are visible to the
     * caller as well.
     */
    private List<MallOrderListVO.ContentBean> orders;

    public OrderListAdapter(Context contexts, List<MallOrderListVO.ContentBean> orders,
                            OrderActionListener listener) {
        this.context = contexts;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the number of shopping-detail lines in that order, so an order with
        // an empty detail list expands to nothing.
        return orders.get(i).getShoppingDetail().size();
    }

    @Override
    public Object getGroup(int i) {
        return orders.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return orders.get(i).getShoppingDetail().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The framework's getCombinedChildId packs the group and child ids into one long.
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Rows are recycled. A view is inflated, given a holder and scaled by AutoUtils only once;
        // later binds reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_list_parent, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MallOrderListVO.ContentBean order = orders.get(groupPosition);
        holder.orderSn.setText(order.getSn());
        holder.orderStatus.setText(order.getStatusText());
        holder.shopName.setText(order.getPoiName());
        // The listener is rebuilt on every bind so a recycled row reports its current group. Group
        // clicks always pass 0 as the child position.
        holder.shopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(groupPosition, 0, v);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_submit_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // These lines reset what a recycled row may carry. The child layout is used here only in
        // its commodity form: the submit-order section is hidden, and the footer stays hidden
        // until the last-child check below.
        holder.commodityInfo.setVisibility(View.VISIBLE);
        holder.submitOrderLayout.setVisibility(View.GONE);
        holder.orderListLayout.setVisibility(View.GONE);
        holder.commodityStatus.setVisibility(View.VISIBLE);
        MallOrderListVO.ContentBean order = orders.get(groupPosition);
        CommodityShoppingOrderDetailVO.DetailVOSBean detail = order.getShoppingDetail().get(childPosition);
        // Image, name and specification are written only when present, so an empty value leaves
        // what the reused view already held.
        if (!TextUtils.isEmpty(detail.getImageUrl())) {
            Glide.with(context).load(detail.getImageUrl()).centerCrop().placeholder(R.mipmap.img_place_holder).into(holder.commodityImage);
        }
        if (!TextUtils.isEmpty(detail.getName())) {
            holder.commodityName.setText(detail.getName());
        }
        if (!TextUtils.isEmpty(detail.getStatus())) {
            // The status string is mapped to a commodity status. ORDER_OTHER_STATUS hides the
            // status label; any other value shows the status text from the detail line.
            MallOrderCommodityStatusEnum orderCommodityStatus =
                    MallOrderCommodityStatusEnum.getOrderCommodityStatus(detail.getStatus());
            switch (orderCommodityStatus) {
                case ORDER_OTHER_STATUS:
                    holder.commodityStatus.setVisibility(View.GONE);
                    break;
                default:
                    holder.commodityStatus.setVisibility(View.VISIBLE);
                    holder.commodityStatus.setText(detail.getStatusText());
                    break;
            }
        }
        // The text is the specification, then " X ", then the total, for example "Red X 2".
        if (!TextUtils.isEmpty(detail.getSpecification())) {
            holder.commodityType.setText(detail.getSpecification() + " X " +
                    detail.getTotal());
        }
        // Only the last detail line of an order gets the footer. With three lines, positions 0 and
        // 1 give 1 < 3 and 2 < 3 and hide it, while position 2 gives 3 < 3, which is false, and
        // shows it.
        if (childPosition + 1 < order.getShoppingDetail().size()) {
            holder.orderListLayout.setVisibility(View.GONE);
        } else {
            holder.orderListLayout.setVisibility(View.VISIBLE);
            // The pay amount is formatted by FloatUtil and inserted into the order_money string
            // resource.
            holder.orderPrice.setText(String.format(context.getString(R.string.order_money),
                    FloatUtil.floatToPriceString(order.getPayAmount())));
            // All four buttons start hidden. A status that matches none of the branches below, or
            // a last line with no status, therefore shows no button.
            holder.payButton.setVisibility(View.GONE);
            holder.receiveButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            // The check is on this detail line's status, but the branches compare the order's own
            // status, which must be non-null here.
            if (!TextUtils.isEmpty(detail.getStatus())) {
                if (order.getStatus().equals(MallOrderStatusEnum.ORDER_WAIT_PAY.getOrderStatusCode())) {
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.receiveButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (order.getStatus().equals(MallOrderStatusEnum.ORDER_WAIT_POST.getOrderStatusCode())) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.receiveButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (order.getStatus().equals(MallOrderStatusEnum.ORDER_WAIT_RECEIVE.getOrderStatusCode())) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.receiveButton.setVisibility(View.VISIBLE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (order.getStatus().equals(MallOrderStatusEnum.ORDER_COMPLETE.getOrderStatusCode())) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.receiveButton.setVisibility(View.GONE);
                    if (order.isCanComment()) {
                        holder.commentButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentButton.setVisibility(View.GONE);
                    }
                    holder.deleteButton.setVisibility(View.GONE);
                } else if (order.getStatus().equals(MallOrderStatusEnum.ORDER_CLOSED.getOrderStatusCode())) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.receiveButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Listeners are set on every bind, even on hidden buttons, so each recycled row reports
        // the positions it currently shows.
        holder.commodityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommodityClick(groupPosition, childPosition, v);
            }
        });
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayClick(groupPosition, childPosition, v);
            }
        });
        holder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceiveClick(groupPosition, childPosition, v);
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(groupPosition, childPosition, v);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(groupPosition, childPosition, v);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * Caches the group row's views so findViewById runs once per inflated row.
     */
    private class GroupViewHolder {
        private LinearLayout orderParent;
        private LinearLayout shopInfo;
        private TextView orderSn;
        private TextView orderStatus;
        private TextView shopName;

        private GroupViewHolder(View view) {
            orderParent = (LinearLayout) view.findViewById(R.id.ll_order_parent);
            shopInfo = (LinearLayout) view.findViewById(R.id.ll_shop_info);
            orderSn = (TextView) view.findViewById(R.id.tv_order_sn);
            orderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            shopName = (TextView) view.findViewById(R.id.tv_shop_name);
        }
    }

    /**
     * Holds every view of the child layout, including the submit-order fields that this adapter
     * only hides. The adapter binds only the commodity info block, status, name, type, image,
     * footer layout, orderPrice and the four buttons.
     */
    private class ChildViewHolder {
        private RelativeLayout commodityInfo;
        private LinearLayout submitOrderLayout;
        private LinearLayout orderListLayout;
        private CircularImageView commodityImage;
        private TextView commodityStatus;
        private TextView commodityName;
        private TextView commodityType;
        private TextView price;
        private TextView commodityOperation;
        private TextView postType;
        private EditText leaveMessage;

        private TextView commodityCount;
        private TextView orderMoney;
        private TextView orderPrice;

        private Button deleteButton;
        private Button commentButton;
        private Button payButton;
        private Button receiveButton;

        private ChildViewHolder(View view) {
            commodityInfo = (RelativeLayout) view.findViewById(R.id.rl_commodity_info);
            submitOrderLayout = (LinearLayout) view.findViewById(R.id.ll_submit_order);
            orderListLayout = (LinearLayout) view.findViewById(R.id.ll_order_list);
            commodityImage = (CircularImageView) view.findViewById(R.id.iv_commodity);
            commodityStatus = (TextView) view.findViewById(R.id.tv_commodity_status);
            commodityName = (TextView) view.findViewById(R.id.tv_commodity_name);
            commodityType = (TextView) view.findViewById(R.id.tv_commodity_type);
            price = (TextView) view.findViewById(R.id.tv_price);
            commodityOperation = (TextView) view.findViewById(R.id.tv_commodity_operation);
            postType = (TextView) view.findViewById(R.id.tv_post_type);
            leaveMessage = (EditText) view.findViewById(R.id.et_leave_msg);

            commodityCount = (TextView) view.findViewById(R.id.tv_order_commodity_count);
            orderMoney = (TextView) view.findViewById(R.id.tv_order_money);
            orderPrice = (TextView) view.findViewById(R.id.tv_order_price);

            deleteButton = (Button) view.findViewById(R.id.btn_delete);
            commentButton = (Button) view.findViewById(R.id.btn_comment);
            payButton = (Button) view.findViewById(R.id.btn_pay);
            receiveButton = (Button) view.findViewById(R.id.btn_receive);
        }
    }

    /**
     * A childPosition of -1 removes the whole order; any other value removes one detail line from
     * that order. An order left with no lines stays as an empty group. After a removal, the later
     * indices shift down by one.
     */
    public void removeItem(int groupPosition, int childPosition) {
        if (childPosition == -1) {
            orders.remove(groupPosition);
            notifyDataSetChanged();
        } else {
            orders.get(groupPosition).getShoppingDetail().remove(childPosition);
            notifyDataSetChanged();
        }
    }


    /**
     * Every call carries the group position, the child position and the clicked view. The child
     * position is always 0 for onGroupClick.
     */
    public interface OrderActionListener {
        void onGroupClick(int groupPosition, int childPosition, View view);

        void onCommodityClick(int groupPosition, int childPosition, View view);

        void onDeleteClick(int groupPosition, int childPosition, View view);

        void onCommentClick(int groupPosition, int childPosition, View view);

        void onReceiveClick(int groupPosition, int childPosition, View view);

        void onPayClick(int groupPosition, int childPosition, View view);
    }

}
