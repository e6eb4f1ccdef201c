/*
 * Binds the shopping cart, with shops as groups and commodities as children, to an expandable
 * list. A group row shows either a placeholder for an invalid shop, or the shop name, a select
 * button and a coupon entry. The select button is enabled only when the shop has a valid,
 * countable commodity, and the coupon entry appears only when the shop has coupon info. Each child
 * row takes one of three states: invalid, not countable (the specification must be chosen again),
 * or normal with selection and quantity controls. Taps are forwarded to a ShoppingCartListener
 * with positions, and the adapter itself changes data only in removeItem, on the list the caller
 * passed in.
 */
package com.melnorio.travel.mall.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.melnorio.common.autolayout.utils.AutoUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.mall.R;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;

import java.util.List;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ShoppingCartListener listener;
    private LayoutInflater inflater;

    /**
     * Kept by reference, not copied, so removeItem and the caller act on the same list.
     */
    private List<ShoppingCartVO> carts;

    public ShoppingCartAdapter(Context context, List<ShoppingCartVO> objects, ShoppingCartListener listener) {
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
     * Reuses the holder stored as the view's tag, then fills the row according to whether the shop
     * is invalid.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShoppingCartGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_parent, parent, false);
            holder = new ShoppingCartGroupHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ShoppingCartGroupHolder) convertView.getTag();
        }
        ShoppingCartVO vo = carts.get(groupPosition);
        // An invalid shop shows only the placeholder view. Name, selection and coupon are hidden,
        // and no listeners are bound in this branch.
        if (vo.isInvalidation()) {
            holder.shopInfoLayout.setVisibility(View.GONE);
            holder.noShopView.setVisibility(View.VISIBLE);
            holder.couponText.setVisibility(View.GONE);
        } else {
            holder.shopInfoLayout.setVisibility(View.VISIBLE);
            holder.noShopView.setVisibility(View.GONE);

            holder.shopNameText.setText(vo.getName());
            // The button is enabled as soon as one non-null commodity is both valid and countable.
            // For example, [invalid, valid-but-not-countable] leaves it disabled, and adding one
            // valid, countable commodity enables it.
            if (vo.getShopping() != null) {
                // the shop can only be selected if it has at least one valid, countable commodity
                boolean hasSelectableCommodity = false;
                for (ShoppingCartVO.ShoppingBean shoppingBean : vo.getShopping()) {
                    if (shoppingBean != null) {
                        if (!shoppingBean.isInvalidation() && shoppingBean.isCount()) {
                            hasSelectableCommodity = true;
                            break;
                        }
                    }
                }
                if (!hasSelectableCommodity) {
                    holder.shopSelectButton.setEnabled(false);
                } else {
                    holder.shopSelectButton.setEnabled(true);
                    // The selected state mirrors the shop's selectFlag only while the button is
                    // enabled.
                    if (vo.isSelectFlag()) {
                        holder.shopSelectButton.setSelected(true);
                    } else {
                        holder.shopSelectButton.setSelected(false);
                    }
                }
            }
            // The coupon entry is shown only when the shop has at least one CouponInfoVO.
            if (vo.getCouponInfoVOS() != null && vo.getCouponInfoVOS().size() > 0) {
                holder.couponText.setVisibility(View.VISIBLE);
            } else {
                holder.couponText.setVisibility(View.GONE);
            }
            // Group callbacks pass 0 as the child position, since a group row has no child.
            holder.shopNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShopNameClicked(groupPosition, 0, view);
                }
            });
            holder.shopSelectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShopSelectClicked(groupPosition, 0, view);
                }
            });
            holder.couponText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShopCouponClicked(groupPosition, 0, view);
                }
            });
        }

        return convertView;
    }

    /**
     * Rebinds a commodity row: its background, one of three states, image and name, the checked
     * specification's text and price, and the click callbacks.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ShoppingCartChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_child, parent, false);
            holder = new ShoppingCartChildHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);
        } else {
            holder = (ShoppingCartChildHolder) convertView.getTag();
        }


        final ShoppingCartVO vo = carts.get(groupPosition);
        ShoppingCartVO.ShoppingBean shoppingBean = vo.getShopping().get(childPosition);
        ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedBean = shoppingBean.getCheckedShopping();
        // The last commodity in a shop gets the bg_shopping_trolley_commodity drawable and the
        // others a white background. With 2 commodities, child 0 is white and child 1 uses the
        // drawable.
        if (childPosition + 1 < vo.getShopping().size()) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_shopping_trolley_commodity);
        }

        // Invalid commodity: the disabled overlay shows, texts are drawn unselected, and
        // selection, specification and quantity controls are all disabled. The quantity is still
        // shown.
        if (shoppingBean.isInvalidation()) {
            holder.addToCollectionText.setVisibility(View.GONE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.disableImage.setVisibility(View.VISIBLE);
            holder.reselectLayout.setVisibility(View.GONE);
            holder.selectButton.setEnabled(false);
            holder.nameText.setSelected(false);
            holder.typeText.setSelected(false);
            holder.typeArrow.setSelected(false);
            holder.typeLayout.setClickable(false);
            holder.typeArrow.setVisibility(View.GONE);
            holder.reduceImage.setEnabled(false);
            holder.plusImage.setEnabled(false);
            holder.numText.setSelected(false);
            holder.numText.setText(String.valueOf(checkedBean.getCheckedTotal()));
        } else if (!shoppingBean.isCount()) {
            holder.addToCollectionText.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.disableImage.setVisibility(View.GONE);
            holder.reselectLayout.setVisibility(View.VISIBLE);
            holder.selectButton.setEnabled(false);
            holder.nameText.setSelected(true);
        } else {
            holder.addToCollectionText.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.disableImage.setVisibility(View.GONE);
            holder.reselectLayout.setVisibility(View.GONE);
            holder.selectButton.setEnabled(true);
            if (shoppingBean.isSelectFlag()) {
                holder.selectButton.setSelected(true);
            } else {
                holder.selectButton.setSelected(false);
            }

            holder.nameText.setSelected(true);
            holder.typeText.setSelected(true);
            holder.typeArrow.setSelected(true);

            holder.numText.setSelected(true);
            holder.numText.setText(String.valueOf(checkedBean.getCheckedTotal()));

            // The reduce button is disabled at a quantity of 1 or less, and plus is disabled once
            // the quantity reaches the stock total. With a total of 5, a quantity of 5 disables
            // plus and a quantity of 1 disables reduce.
            if (checkedBean.getCheckedTotal() <= 1) {
                holder.reduceImage.setEnabled(false);
            } else {
                holder.reduceImage.setEnabled(true);
            }
            if (checkedBean.getCheckedTotal() < checkedBean.getTotal()) {
                holder.plusImage.setEnabled(true);
            } else {
                holder.plusImage.setEnabled(false);
            }

            // The select listener is bound only in this branch, where the button is enabled.
            holder.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCommoditySelectClicked(groupPosition, childPosition, view);
                }
            });
        }

        if (!TextUtils.isEmpty(shoppingBean.getImgUrl())) {
            Glide.with(context).load(shoppingBean.getImgUrl()).centerCrop().
                    placeholder(R.mipmap.img_place_holder).into(holder.image);
        }

        if (!TextUtils.isEmpty(shoppingBean.getName())) {
            holder.nameText.setText(shoppingBean.getName());
        }

        // When specifications exist, the specification arrow is shown unless the commodity is
        // invalid. The entry whose id matches the checked specification id supplies the type text
        // and price; if none matches, both texts keep their previous content.
        if (shoppingBean.getPrices() != null && shoppingBean.getPrices().size() >= 1) {
            if (shoppingBean.isInvalidation()) {
                holder.typeArrow.setVisibility(View.GONE);
            } else {
                holder.typeArrow.setVisibility(View.VISIBLE);
            }
            // show the name and price of the currently checked specification
            for (ShoppingCartVO.ShoppingBean.PricesBean pricesBean : shoppingBean.getPrices()) {
                if (pricesBean != null && pricesBean.getId() == checkedBean.getSpecificationId()) {
                    if (!TextUtils.isEmpty(pricesBean.getName())) {
                        holder.typeText.setText(pricesBean.getName());
                    }
                    holder.priceText.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(pricesBean.getPrice())));
                    break;
                }
            }
        } else {
            // Without a specification list, the row falls back to the commodity name and the
            // checked entry's own price, and hides the arrow.
            holder.typeArrow.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shoppingBean.getName())) {
                holder.typeText.setText(shoppingBean.getName());
            }
            holder.priceText.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(checkedBean.getPrice())));
        }

        // Bound only when reselectImage is itself marked visible; this method never sets that
        // image's visibility.
        if (holder.reselectImage.getVisibility() == View.VISIBLE) {
            holder.reselectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCommodityTypeClicked(groupPosition, childPosition, view);
                }
            });
        }
        // The type picker opens only when the arrow is visible, which means the commodity has
        // specifications and is not invalid.
        if (holder.typeArrow.getVisibility() == View.VISIBLE) {
            holder.typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCommodityTypeClicked(groupPosition, childPosition, view);
                }
            });
        }
        // Bound on every row. The enabled flags set above decide whether a tap reaches these
        // listeners, because a disabled view does not perform clicks from touch.
        holder.reduceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReduceClicked(groupPosition, childPosition, view);
            }
        });
        holder.plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlusClicked(groupPosition, childPosition, view);
            }
        });
        // Add-to-collection and delete callbacks are bound for every commodity, whatever its
        // state.
        holder.addToCollectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddToCollectionClicked(groupPosition, childPosition, view);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClicked(groupPosition, childPosition, view);
            }
        });
        return convertView;
    }

    /**
     * A childPosition of -1 removes the whole shop; any other value removes one commodity from it.
     * An emptied shop stays in the list. The shared list is changed, then the view is refreshed.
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
     * Each callback gets the group and child positions at bind time plus the tapped view.
     * Shop-level callbacks always receive 0 as the child position.
     */
    public interface ShoppingCartListener {

        void onShopNameClicked(int groupPosition, int childPosition, View convertView);

        void onShopSelectClicked(int groupPosition, int childPosition, View convertView);

        void onShopCouponClicked(int groupPosition, int childPosition, View convertView);

        void onCommoditySelectClicked(int groupPosition, int childPosition, View convertView);

        void onCommodityTypeClicked(int groupPosition, int childPosition, View convertView);

        void onReduceClicked(int groupPosition, int childPosition, View convertView);

        void onPlusClicked(int groupPosition, int childPosition, View convertView);

        void onAddToCollectionClicked(int groupPosition, int childPosition, View convertView);

        void onDeleteClicked(int groupPosition, int childPosition, View convertView);


    }

    /**
     * Views in a shop row, looked up once per inflated view.
     */
    private class ShoppingCartGroupHolder {

        private View noShopView;
        private LinearLayout shopInfoLayout;
        private RadioButton shopSelectButton;
        private TextView shopNameText;
        private TextView couponText;

        private ShoppingCartGroupHolder(View convertView) {
            noShopView = convertView.findViewById(R.id.v_no_shop);
            shopInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_info);
            shopSelectButton = (RadioButton) convertView.findViewById(R.id.cb_shop_select_btn);
            shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            couponText = (TextView) convertView.findViewById(R.id.tv_coupon);
        }

    }

    /**
     * Views in a commodity row, looked up once per inflated view and reused across binds.
     */
    private class ShoppingCartChildHolder {

        private SwipeLayout swipeLayout;
        private TextView addToCollectionText;
        private TextView deleteText;
        private RadioButton selectButton;
        private CircularImageView image;
        private ImageView disableImage;
        private TextView nameText;
        private LinearLayout typeLayout;
        private TextView typeText;
        private ImageView typeArrow;
        private TextView priceText;
        private ImageView reduceImage;
        private TextView numText;
        private ImageView plusImage;
        private LinearLayout reselectLayout;
        private TextView reselectTipText;
        private ImageView reselectImage;
        private LinearLayout countLayout;

        private ShoppingCartChildHolder(View convertView) {
            swipeLayout = (SwipeLayout) convertView.findViewById(R.id.sl_view);
            addToCollectionText = (TextView) convertView.findViewById(R.id.tv_add_to_collection);
            deleteText = (TextView) convertView.findViewById(R.id.tv_delete);
            selectButton = (RadioButton) convertView.findViewById(R.id.cb_commodity_select_btn);
            image = (CircularImageView) convertView.findViewById(R.id.iv_commodity);
            disableImage = (ImageView) convertView.findViewById(R.id.iv_commodity_disable);
            nameText = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            typeLayout = (LinearLayout) convertView.findViewById(R.id.ll_commodity_type);
            typeText = (TextView) convertView.findViewById(R.id.tv_commodity_type);
            typeArrow = (ImageView) convertView.findViewById(R.id.iv_commodity_type);
            priceText = (TextView) convertView.findViewById(R.id.tv_price);
            reduceImage = (ImageView) convertView.findViewById(R.id.iv_reduce);
            numText = (TextView) convertView.findViewById(R.id.tv_num);
            plusImage = (ImageView) convertView.findViewById(R.id.iv_plus);
            reselectLayout = (LinearLayout) convertView.findViewById(R.id.ll_reselect_type);
            reselectTipText = (TextView) convertView.findViewById(R.id.tv_reselect_tip);
            reselectImage = (ImageView) convertView.findViewById(R.id.iv_reselect);
            countLayout = (LinearLayout) convertView.findViewById(R.id.ll_commodity_count);
        }

    }

}
