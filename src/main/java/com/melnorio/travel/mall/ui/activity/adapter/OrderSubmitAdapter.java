/*
 * Binds a list of ShoppingCartVO groups to a two-level expandable list for the order submit
 * screen. Each group row shows a shop name, and each child row shows one commodity. The last child
 * of a group also carries that shop's order summary: freight, coupon, item count, total and a
 * leave-message box. Taps and message edits go to an OrderSubmitListener along with the group and
 * child positions from the moment the row was bound. Typed messages are kept per ShoppingCartVO
 * object, so recycled rows show the text that belongs to their own shop.
 */
package com.melnorio.travel.mall.ui.activity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.autolayout.utils.AutoUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class OrderSubmitAdapter extends BaseExpandableListAdapter {

    private Context context;
    private OrderSubmitListener listener;
    private LayoutInflater inflater;

    /**
     * Stored without copying, so this adapter and the caller share one list. Removals made by
     * removeItem are seen by the caller, and the caller's own changes are seen here.
     */
    private List<ShoppingCartVO> carts;

    /**
     * Keyed by object identity rather than equals(), so two shop VOs that compare equal still keep
     * separate messages. It is written on every text change and read back each time the summary
     * row is rebound.
     */
    private final Map<ShoppingCartVO, String> leaveMessages = new IdentityHashMap<ShoppingCartVO, String>();

    public OrderSubmitAdapter(Context context, List<ShoppingCartVO> objects, OrderSubmitListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.carts = objects;
    }

    @Override
    public int getGroupCount() {
        return carts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's getShopping() list is non-null; a null list throws here.
        return carts.get(groupPosition).getShopping().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return carts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return carts.get(groupPosition).getShopping().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one id with the base-class helper, so child ids
        // follow positions and change when items are removed.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * The row's holder is kept as the view's tag, so a recycled convertView skips inflation.
     * AutoUtils.auto runs only once, when the view is first inflated.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderSubmitGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_submit_parent, parent, false);
            holder = new OrderSubmitGroupHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (OrderSubmitGroupHolder) convertView.getTag();
        }

        // Set on every bind so the shop block shows whatever visibility the layout gives it by
        // default.
        holder.shopInfoLayout.setVisibility(View.VISIBLE);
        ShoppingCartVO vo = carts.get(groupPosition);
        holder.shopNameText.setText(vo.getName());

        return convertView;
    }

    /**
     * Rebinds a recycled or new commodity row. Parts the layout shares with other screens are
     * hidden, the summary block is filled only for the group's last child, and then the
     * commodity's image, name, specification, price, refund hint and click callbacks are set.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrderSubmitChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_submit_child, parent, false);
            holder = new OrderSubmitChildHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (OrderSubmitChildHolder) convertView.getTag();
        }

        // The child layout also holds list, status and operation views that this screen does not
        // use; they are hidden on every bind because recycled views keep earlier visibility.
        holder.listLayout.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.VISIBLE);
        holder.statusText.setVisibility(View.GONE);
        holder.operationText.setVisibility(View.GONE);

        final ShoppingCartVO vo = carts.get(groupPosition);
        ShoppingCartVO.ShoppingBean shoppingBean = carts.get(groupPosition).getShopping().get(childPosition);

        // Only the last child shows the summary. For a group of 3 commodities, children 0 and 1
        // satisfy 1<3 and 2<3 and hide it, while child 2 gives 3<3, which is false, so it shows.
        if (childPosition + 1 < vo.getShopping().size()) {
            holder.submitLayout.setVisibility(View.GONE);
        } else {
            holder.submitLayout.setVisibility(View.VISIBLE);
            // A positive freight fee is formatted into order_post_type; zero or less uses the
            // no-money wording.
            if (vo.getTotalFreightFee() > 0) {
                holder.postTypeText.setText(String.format(context.getString(R.string.order_post_type), FloatUtil.floatToPriceString(vo.getTotalFreightFee())));
            } else {
                holder.postTypeText.setText(context.getString(R.string.order_post_type_no_money));
            }
            if (vo.getCurrentCoupon() != null) {
                final CouponAvailableListVO.CouponDetailListsBean couponBean = vo.getCurrentCoupon();
                // A coupon id of -1 marks a "don't use a coupon" choice. The row stays clickable
                // and shows its arrow so another coupon can be picked.
                if (couponBean.getCouponId() == -1) {
                    holder.couponText.setTextColor(context.getResources().getColor(R.color.col2));
                    holder.couponArrow.setVisibility(View.VISIBLE);
                    holder.couponText.setText(context.getString(R.string.coupon_no_use));
                    holder.couponLayout.setClickable(true);
                } else {
                    // A positive amount is a usable coupon: cash coupons show as a negative money
                    // amount, and any other type shows the raw amount followed by the 折 suffix. An
                    // amount of zero or less is treated the same as having no coupon.
                    if (couponBean.getAmount() > 0) {
                        holder.couponArrow.setVisibility(View.VISIBLE);
                        holder.couponText.setTextColor(context.getResources().getColor(R.color.col7));
                        if (couponBean.getCouponType().equals("cash")) {
                            holder.couponText.setText(String.format(context.getString(R.string.order_money_neg), FloatUtil.floatToPriceString(couponBean.getAmount())));
                        } else {
                            holder.couponText.setText(String.valueOf(couponBean.getAmount()) + "折");
                        }
                        holder.couponLayout.setClickable(true);
                    } else {
                        holder.couponText.setTextColor(context.getResources().getColor(R.color.col12));
                        holder.couponArrow.setVisibility(View.GONE);
                        holder.couponText.setText(context.getString(R.string.order_coupon_no));
                        holder.couponLayout.setClickable(false);
                    }
                }

            } else {
                // With no current coupon at all, the row is greyed out, loses its arrow and shows
                // the no-coupon text.
                holder.couponText.setTextColor(context.getResources().getColor(R.color.col12));
                holder.couponArrow.setVisibility(View.GONE);
                holder.couponText.setText(context.getString(R.string.order_coupon_no));
                holder.couponLayout.setClickable(false);
            }
            // Counts commodity entries in the group, not the sum of their quantities.
            holder.commodityCountText.setText(String.format(context.getString(R.string.stf_commodity_count), vo.getShopping().size()));
            if (vo.getTotalMoney() > 0) {
                // A positive total is shown as ¥ plus FloatUtil's price string.
                holder.moneyText.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(vo.getTotalMoney())));
                holder.moneyTipText.setVisibility(View.GONE);
            } else {
                // a non-positive total is shown as 0.01 together with the system tip
                holder.moneyText.setText("¥0.01");
                holder.moneyTipText.setVisibility(View.VISIBLE);
            }
            // The previous watcher must be detached before setText. Otherwise restoring this row's
            // text would fire a watcher bound to another shop, write into that shop's map entry
            // and report stale positions to the listener.
            if (holder.leaveMessageWatcher != null) {
                holder.leaveMessageEdit.removeTextChangedListener(holder.leaveMessageWatcher);
            }
            String leaveMessage = leaveMessages.get(vo);
            // A shop with no stored message shows an empty box.
            holder.leaveMessageEdit.setText(leaveMessage == null ? "" : leaveMessage);
            // Built fresh on each bind so it captures this row's VO and positions. It is attached
            // only after setText, so restoring text never triggers it.
            holder.leaveMessageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stored first so that a rebind of this row shows the latest text, then
                    // forwarded to the listener.
                    leaveMessages.put(vo, editable.toString());
                    listener.onLeaveMessageChanged(editable.toString(), groupPosition, childPosition);
                }
            };
            holder.leaveMessageEdit.addTextChangedListener(holder.leaveMessageWatcher);
        }

        // An empty URL leaves the image view as it is; otherwise Glide loads it with centre-crop
        // and a placeholder.
        if (!TextUtils.isEmpty(shoppingBean.getImgUrl())) {
            Glide.with(context).load(shoppingBean.getImgUrl()).centerCrop().
                    placeholder(R.mipmap.img_place_holder).into(holder.image);
        }

        if (!TextUtils.isEmpty(shoppingBean.getName())) {
            holder.nameText.setText(shoppingBean.getName());
        }
        // Shows the checked specification and its quantity, for example "Large X 2". Assumes
        // getCheckedShopping() is non-null for every commodity.
        if (!TextUtils.isEmpty(shoppingBean.getCheckedShopping().getName())) {
            holder.typeText.setText(shoppingBean.getCheckedShopping().getName() + " X " + shoppingBean.getCheckedShopping().getCheckedTotal());
        }
        holder.priceText.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(shoppingBean.getCheckedShopping().getPrice())));

        // The refund hint appears only for commodities that cannot be returned.
        if (shoppingBean.isCanReturn()) {
            holder.notSupportRefundText.setVisibility(View.GONE);
        } else {
            holder.notSupportRefundText.setVisibility(View.VISIBLE);
        }
        // Click listeners are replaced on every bind so a recycled view reports the positions of
        // its current row.
        holder.notSupportRefundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefundHintClicked(groupPosition, childPosition);
            }
        });
        // Taps on the coupon row are reported through onCouponClicked with this child's positions.
        holder.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCouponClicked(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    /**
     * A childPosition of -1 removes the whole group; any other value removes one commodity.
     * Removing a group's last commodity leaves an empty group in the list. Either way the shared
     * list is changed and the view refreshed.
     */
    public void removeItem(int groupPosition, int childPosition) {
        if (childPosition == -1) {
            carts.remove(groupPosition);
            notifyDataSetChanged();
        } else {
            carts.get(groupPosition).getShopping().remove(childPosition);
            notifyDataSetChanged();
        }
    }


    /**
     * Receives user actions from the rows. Positions are those at bind time and index the shared
     * list.
     */
    public interface OrderSubmitListener {

        void onCouponClicked(int groupPosition, int childPosition);

        void onLeaveMessageChanged(String message, int groupPosition, int childPosition);

        void onRefundHintClicked(int groupPosition, int childPosition);

    }

    private class OrderSubmitGroupHolder {

        private LinearLayout shopInfoLayout;
        private TextView shopNameText;

        private OrderSubmitGroupHolder(View convertView) {
            shopInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_info);
            shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
        }

    }

    /**
     * Views are looked up once per inflated child row and reused on every bind.
     */
    private class OrderSubmitChildHolder {

        private RelativeLayout infoLayout;
        private LinearLayout submitLayout;
        private LinearLayout listLayout;
        private CircularImageView image;
        private TextView notSupportRefundText;
        private TextView statusText;
        private TextView nameText;
        private TextView typeText;
        private TextView priceText;
        private TextView operationText;
        private LinearLayout couponLayout;
        private TextView couponText;
        private TextView postTypeText;
        private TextView commodityCountText;
        private TextView moneyText;
        private TextView moneyTipText;
        private TextView orderPriceText;
        private Button deleteButton;
        private Button commentButton;
        private Button payButton;
        private EditText leaveMessageEdit;
        /**
         * The watcher currently attached to leaveMessageEdit, kept so the next bind can detach it
         * before reusing the view.
         */
        private TextWatcher leaveMessageWatcher;
        private ImageView couponArrow;

        private OrderSubmitChildHolder(View convertView) {
            infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_commodity_info);
            submitLayout = (LinearLayout) convertView.findViewById(R.id.ll_submit_order);
            listLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_list);
            image = (CircularImageView) convertView.findViewById(R.id.iv_commodity);
            notSupportRefundText = (TextView) convertView.findViewById(R.id.tv_not_support_refund);
            statusText = (TextView) convertView.findViewById(R.id.tv_commodity_status);
            nameText = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            typeText = (TextView) convertView.findViewById(R.id.tv_commodity_type);
            priceText = (TextView) convertView.findViewById(R.id.tv_price);
            operationText = (TextView) convertView.findViewById(R.id.tv_commodity_operation);

            couponLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            couponText = (TextView) convertView.findViewById(R.id.tv_coupon);
            couponArrow = (ImageView) convertView.findViewById(R.id.iv_coupon_arrow);
            postTypeText = (TextView) convertView.findViewById(R.id.tv_post_type);
            leaveMessageEdit = (EditText) convertView.findViewById(R.id.et_leave_msg);

            commodityCountText = (TextView) convertView.findViewById(R.id.tv_order_commodity_count);
            moneyText = (TextView) convertView.findViewById(R.id.tv_order_money);
            moneyTipText = (TextView) convertView.findViewById(R.id.tv_order_money_system_tip);
            orderPriceText = (TextView) convertView.findViewById(R.id.tv_order_price);
            deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
            commentButton = (Button) convertView.findViewById(R.id.btn_comment);
            payButton = (Button) convertView.findViewById(R.id.btn_pay);
        }

    }

}
