/*
 * Runs the mall shopping cart screen. It loads the cart grouped by shop into an expandable list
 * and lets the user select single items, whole shops or everything. The user can change quantities
 * inline or through a specification popup, delete items, move items to favorites, claim shop
 * coupons and send the selected items to order submission; an empty cart, a failed load or a
 * logged-out user shows a recommendation list instead. cartList backs the adapter and is edited in
 * place, and the selected total lives in tvTotalMoney's text, which most handlers read back,
 * adjust and write again. Each request kind keeps one Subscription: a new request unsubscribes the
 * previous one, and onDestroyView unsubscribes all of them.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.common.flowlayout.TagAdapter;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.mall.ui.activity.adapter.ShoppingCartAdapter;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.mall.ui.activity.mall.ShopActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderSubmitActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车界面
 */

public class ShoppingCartFragment extends Fragment {
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R2.id.tv_commodity_manager)
    TextView tvCommodityManager;
    @BindView(R2.id.tv_commodity_count)
    TextView tvCommodityCount;
    /**
     * Pull-to-refresh container: its refresh callback reloads the cart, and loadCart's onComplete
     * ends the header animation.
     */
    @BindView(R2.id.trl)
    TwinklingRefreshLayout trl;
    /**
     * Shows cartList as groups of shops with their items as children; loadCart expands every group
     * and the group click listener blocks collapsing.
     */
    @BindView(R2.id.elv_commodity)
    MyExpandableListView elvCommodity;
    @BindView(R2.id.ll_coupon_info_list)
    LinearLayout llCouponInfoList;
    @BindView(R2.id.tv_business_name_coupon)
    TextView tvBusinessNameCoupon;
    @BindView(R2.id.rv_coupon_list)
    RecyclerView rvCouponList;
    /**
     * Overlay for the specification popup, shown by onCommodityTypeClicked and hidden on confirm,
     * on close or on a tap on the dimmed background.
     */
    @BindView(R2.id.rl_select_content)
    RelativeLayout rlSelectContent;
    @BindView(R2.id.ll_select_content)
    LinearLayout llSelectContent;
    @BindView(R2.id.iv_pic)
    CircularImageView ivPic;
    @BindView(R2.id.iv_close_info)
    ImageView ivCloseInfo;
    @BindView(R2.id.tv_inventory)
    TextView tvInventory;
    @BindView(R2.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_plus)
    ImageView ivPlus;
    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R2.id.et_num)
    EditText etNum;
    @BindView(R2.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R2.id.tfl_commodity_type)
    TagFlowLayout tflCommodityType;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    @BindView(R2.id.popup_ground)
    View popupGround;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;
    @BindView(R2.id.tv_commodity_fixation)
    TextView tvCommodityFixation;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Empty-cart area holding the recommendations; loadRecommend shows it and a non-empty cart
     * load hides it.
     */
    @BindView(R2.id.svShoppingCartEmpty)
    NestedScrollView svShoppingCartEmpty;
    @BindView(R2.id.sv_content)
    NestedScrollView svContent;
    @BindView(R2.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.btn_to_see)
    Button btnToSee;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R2.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R2.id.iv_banner)
    ImageView ivBanner;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R2.id.rl_settlement)
    RelativeLayout rlSettlement;
    @BindView(R2.id.tv_total_money_tip)
    TextView tvTotalMoneyTip;
    /**
     * Holds the running total of selected items as text; handlers parse it with Float.valueOf, so
     * it must only ever hold a plain number such as "0" or a price string.
     */
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R2.id.tv_meal_num)
    TextView tvMealNum;
    @BindView(R2.id.tv_total_money_unit)
    TextView tvTotalMoneyUnit;
    @BindView(R2.id.tv_no_post_fee)
    TextView tvNoPostFee;
    @BindView(R2.id.rl_total_money)
    RelativeLayout rlTotalMoney;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.loading_bar)
    ProgressBar loadingBar;
    @BindView(R2.id.textView2)
    TextView textView2;
    /**
     * Loading overlay shown while the cart loads or items are being deleted.
     */
    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Merchant whose coupon sheet was opened last; receiveCoupon uses it to reload that merchant's
     * coupons after a failed claim, and 0 means no sheet has been opened yet.
     */
    private long merchantId;
    /**
     * Number of item lines across all shops from the last successful load, not the sum of
     * quantities.
     */
    int cartItemCount;
    /**
     * Scratch value for the selected total; most handlers first reload it from tvTotalMoney's
     * text, adjust it, then write it back.
     */
    private float totalMoney;
    /**
     * Root of the coupon sheet; its visibility is toggled while llCouponInfoList, inside it, gets
     * the slide animations.
     */
    @BindView(R2.id.ll_coupon_list)
    LinearLayout llCouponList;

    /**
     * Each Subscription holds the latest request of its kind so that a repeat request or
     * onDestroyView can unsubscribe it before its callbacks touch the views.
     */
    private Subscription cartSubscription;
    private Subscription batchSubscription;
    private Subscription updateSubscription;
    private Subscription recommendSubscription;
    private Subscription favoriteSubscription;
    private Subscription receiveCouponSubscription;
    private Subscription merchantCouponSubscription;

    /**
     * Shared with ShoppingCartAdapter, so it must be cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged must follow each change.
     */
    private ArrayList<ShoppingCartVO> cartList = new ArrayList<>();
    private ShoppingCartAdapter cartAdapter;

    /**
     * Backs the recommendation RecyclerView and is refilled by showRecommend.
     */
    private ArrayList<ShoppingSpecialtyVO.ContentBean> specialtyList = new ArrayList<>();
    private CommonAdapter<ShoppingSpecialtyVO.ContentBean> specialtyAdapter;

    /**
     * Specifications of the item whose popup is open; backs the tag layout's adapter.
     */
    private ArrayList<ShoppingCartVO.ShoppingBean.PricesBean> priceList = new ArrayList<>();
    /**
     * Draws one tag per specification and, for the highlighted one, also sets the popup's plus,
     * minus and confirm button states.
     */
    private TagAdapter specialtyTypeAdapter;
    /**
     * Specification highlighted in the popup; it starts as an empty bean and keeps its last value
     * when an opened item has no specification with a matching id.
     */
    ShoppingCartVO.ShoppingBean.PricesBean selectedPrice = new ShoppingCartVO.ShoppingBean.PricesBean();
    /**
     * While the popup is open this points at the item's own CheckedShoppingBean, so the popup's
     * plus and minus buttons change the item's chosen quantity directly.
     */
    ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = new ShoppingCartVO.ShoppingBean.CheckedShoppingBean();

    private ArrayList<CouponInfoVO> couponList = new ArrayList<>();
    private CommonAdapter<CouponInfoVO> couponAdapter;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The quantity and unit price of the item at the moment its popup opened.
     */
    private int previousQuantity = 0;
    /**
     * Together with previousQuantity, lets confirmSpecialty take the item's old subtotal off the
     * total before adding the new one.
     */
    private float previousPrice = 0F;

    /**
     * Cart line id of the item the popup was opened for; confirmSpecialty finds the item again by
     * matching this id.
     */
    private long selectedShoppingCartId = 0L;
    /**
     * In edit mode the submit button deletes the selected items instead of opening the order
     * screen.
     */
    private boolean editMode = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initViews runs, because every init step reads the bound
        // fields.
        View v = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        unbinder = ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    /**
     * Reloads the cart each time the fragment resumes, so changes made on other screens, such as a
     * submitted order, show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reload sets the total back to "0", so select-all is cleared to match it.
        tvSelectAll.setSelected(false);
        loadCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (cartSubscription != null)
            cartSubscription.unsubscribe();
        if (batchSubscription != null)
            batchSubscription.unsubscribe();
        if (updateSubscription != null)
            updateSubscription.unsubscribe();
        if (recommendSubscription != null)
            recommendSubscription.unsubscribe();
        if (favoriteSubscription != null)
            favoriteSubscription.unsubscribe();
        if (receiveCouponSubscription != null)
            receiveCouponSubscription.unsubscribe();
        if (merchantCouponSubscription != null)
            merchantCouponSubscription.unsubscribe();
    }

    @OnClick({R2.id.ll_back, R2.id.tv_select_all, R2.id.btn_submit, R2.id.btn_to_see, R2.id.popup_ground, R2.id.iv_close_info, R2.id.iv_reduce, R2.id.iv_plus, R2.id.btn_confirm, R2.id.v_ground, R2.id.iv_close_coupon_list, R2.id.tv_commodity_manager})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            getActivity().finish();

        } else if (i == R.id.tv_select_all) {
            toggleSelectAll();

        } else if (i == R.id.btn_submit) {
            submitOrder();

        } else if (i == R.id.btn_to_see) {
            Intent mainIntent = new Intent(getContext(), MallMainActivity.class);
            // CLEAR_TOP brings an existing MallMainActivity to the front and removes the screens
            // above it, and the extra asks it to show its main tab.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("toMainFragment", true);
            startActivity(mainIntent);

        } else if (i == R.id.popup_ground || i == R.id.iv_close_info) {
            // Closes the specification popup without applying anything; quantity changes already
            // made with plus or minus stay on the item's bean because checkedShopping points at
            // it.
            rlSelectContent.setVisibility(View.GONE);
            llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());

        } else if (i == R.id.iv_reduce) {
            decreaseQuantity();

        } else if (i == R.id.iv_plus) {
            increaseQuantity();

        } else if (i == R.id.btn_confirm) {
            confirmSpecialty();

        } else if (i == R.id.v_ground || i == R.id.iv_close_coupon_list) {
            // Closes the coupon sheet by sliding its content down and hiding the outer layout.
            llCouponInfoList.setAnimation(AnimationUtil.moveToViewBottom());
            llCouponList.setVisibility(View.GONE);

        } else if (i == R.id.tv_commodity_manager) {
            toggleEditMode();

        }
    }

    /**
     * Recomputes the total from scratch instead of adjusting the displayed text, so it sets the
     * total right again after any earlier change; it does nothing when the cart is empty.
     */
    private void toggleSelectAll() {
        if (cartList != null && cartList.size() > 0) {
            totalMoney = 0F;
            // Turning select-all off clears every shop and item flag, so the total stays 0 and the
            // no-postage note is hidden.
            if (tvSelectAll.isSelected()) {
                tvSelectAll.setSelected(false);
                for (ShoppingCartVO cartVO : cartList) {
                    cartVO.setSelectFlag(false);
                    List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
                    for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                        shopping.setSelectFlag(false);
                    }
                }
                cartAdapter.notifyDataSetChanged();
                tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                if (totalMoney > 0F)
                    tvNoPostFee.setVisibility(View.VISIBLE);
                else
                    tvNoPostFee.setVisibility(View.GONE);
            } else {
                tvSelectAll.setSelected(true);
                // Example: valid items priced 10 with quantity 2 and 5 with quantity 1 give a
                // total of 20 + 5 = 25.
                for (ShoppingCartVO cartVO : cartList) {
                    List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
                    for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                        // Invalid items and items not marked as counted stay unselected and add
                        // nothing to the total.
                        if (!shopping.isInvalidation() && shopping.isCount()) {
                            shopping.setSelectFlag(true);
                            ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
                            float itemPrice = FloatUtil.multiply(checkedShopping.getPrice(), checkedShopping.getCheckedTotal());
                            totalMoney = FloatUtil.add(totalMoney, itemPrice);
                        }
                    }
                    // Each shop is flagged as selected even when some of its items were skipped
                    // above.
                    cartVO.setSelectFlag(true);
                }
                cartAdapter.notifyDataSetChanged();
                tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                if (totalMoney > 0F)
                    tvNoPostFee.setVisibility(View.VISIBLE);
                else
                    tvNoPostFee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one new group per shop holding only its selected items, skipping invalid shops, and
     * collects those items' cart line ids for the edit-mode delete.
     */
    private void submitOrder() {
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<ShoppingCartVO> orderSubmitInfoList = new ArrayList<>();
        //提交订单的信息
        ArrayList<ShoppingCartVO> csList = new ArrayList<>();
        // Iterates over a copy so that the live adapter list is never walked directly here.
        csList.addAll(cartList);
        for (ShoppingCartVO cartVO : csList) {
            if (cartVO.isInvalidation())
                continue;
            ArrayList<ShoppingCartVO.ShoppingBean> orderSubmitShoppingList = new ArrayList<>();

            List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
            for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                if (shopping.isSelectFlag()) {
                    orderSubmitShoppingList.add(shopping);
                    ids.add(shopping.getShoppingCartId());
                }
            }
            if (orderSubmitShoppingList.size() > 0) {
                // A new group object keeps the live cart group unchanged; the item beans
                // themselves are shared between both lists.
                ShoppingCartVO csSubmit = new ShoppingCartVO();
                csSubmit.setPoiId(cartVO.getPoiId());
                csSubmit.setInvalidation(cartVO.isInvalidation());
                csSubmit.setName(cartVO.getName());
                csSubmit.setShopping(orderSubmitShoppingList);
                csSubmit.setSelectFlag(cartVO.isSelectFlag());
                csSubmit.setMerchantId(cartVO.getMerchantId());
                orderSubmitInfoList.add(csSubmit);
            }
        }

        // Nothing selected in any valid shop: shows a toast and neither deletes nor navigates.
        if (orderSubmitInfoList.size() <= 0) {
            ToastHelper.showToastShort(getContext(), getString(R.string.stf_no_select_tip));
        } else {
            if (editMode) {
                // Flags false and false make deleteShoppings show the server message and then
                // remove every selected item from the valid shops locally.
                deleteShoppings(ids, false, false);
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), MallOrderSubmitActivity.class);
                // The list goes into the Intent as a Serializable ArrayList, so ShoppingCartVO and
                // its nested beans must serialize when the Intent is sent.
                intent.putExtra("orderSubmitInfoList", orderSubmitInfoList);
                startActivity(intent);
            }
        }
    }

    /**
     * Popup minus button: lowers the quantity by one with a floor of 1; example 3 becomes 2 and
     * leaves minus active, 2 becomes 1 and greys minus out.
     */
    private void decreaseQuantity() {
        int checkedTotal = checkedShopping.getCheckedTotal();
        if (checkedTotal > 1) {
            --checkedTotal;
            // Any decrease leaves room below the stock, so plus can always be enabled again.
            ivPlus.setEnabled(true);
            if (checkedTotal > 1) {
                ivReduce.setEnabled(true);
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
            } else if (checkedTotal <= 1) {
                ivReduce.setEnabled(false);
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
            }

            checkedShopping.setCheckedTotal(checkedTotal);
            etNum.setText(String.valueOf(checkedTotal));
        }
    }

    /**
     * Popup plus button: raises the quantity by one up to the highlighted specification's stock;
     * example with stock 5, quantity 4 becomes 5 and plus is disabled.
     */
    private void increaseQuantity() {
        int checkedTotal = checkedShopping.getCheckedTotal();
        // At or above stock only a short out-of-stock toast is shown and nothing changes.
        if (checkedTotal >= selectedPrice.getAmount()) {
            ToastHelper.showToastShort(getContext(), "很抱歉，没有更多库存了");
        } else {
            checkedTotal++;
            // The else branch only runs when the quantity was 0 and has become 1.
            if (checkedTotal > 1) {
                ivReduce.setEnabled(true);
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
            } else {
                ivReduce.setEnabled(false);
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
            }

            if (checkedTotal < selectedPrice.getAmount()) {
                ivPlus.setEnabled(true);
            } else {
                ivPlus.setEnabled(false);
            }

            checkedShopping.setCheckedTotal(checkedTotal);
            etNum.setText(String.valueOf(checkedTotal));
        }
    }

    /**
     * Applies the popup's choice to the item with selectedShoppingCartId, moves the total by the
     * change in that item's subtotal, sends the change to the server and closes the popup.
     */
    private void confirmSpecialty() {
        if (cartList != null) {
            for (ShoppingCartVO cartVO : cartList) {
                // The break below only leaves this inner loop, so the remaining shops are still
                // scanned.
                for (ShoppingCartVO.ShoppingBean shopping : cartVO.getShopping()) {
                    if (shopping.getShoppingCartId() == selectedShoppingCartId) {
                        // Integer.parseInt throws NumberFormatException if the quantity field is
                        // empty or not a whole number.
                        checkedShopping.setCheckedTotal(Integer.parseInt(etNum.getText().toString()));
                        checkedShopping.setSpecificationId(selectedPrice.getId());
                        checkedShopping.setName(selectedPrice.getName());
                        checkedShopping.setTotal(selectedPrice.getAmount());
                        // The discounted price wins when positive: discount 8 with price 10 stores
                        // 8, discount 0 stores 10.
                        checkedShopping.setPrice(selectedPrice.getDiscountAmount() > 0F ? selectedPrice.getDiscountAmount() : selectedPrice.getPrice());
                        // Marks the item as counted so select-all and shop selection include it
                        // from now on.
                        shopping.setCount(true);
                        cartAdapter.notifyDataSetChanged();
                        updateSelectAllState();

                        // Only a selected item's change moves the total; unselected items just get
                        // their new specification.
                        if (shopping.isSelectFlag()) {
                            totalMoney = Float.valueOf(tvTotalMoney.getText().toString());
                            // Example: total 50 with an old subtotal of 2 x 10 = 20 and a new one
                            // of 3 x 8 = 24 gives 50 - 20 + 24 = 54.
                            totalMoney = FloatUtil.subtract(totalMoney, FloatUtil.multiply(previousQuantity, previousPrice));
                            totalMoney = FloatUtil.add(totalMoney, FloatUtil.multiply(checkedShopping.getCheckedTotal(), checkedShopping.getPrice()));
                            if (totalMoney > 0F) {
                                tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                                tvNoPostFee.setVisibility(View.VISIBLE);
                            } else {
                                // A total at or below zero is shown as "0" and the no-postage note
                                // is hidden.
                                tvTotalMoney.setText(String.valueOf(0));
                                tvNoPostFee.setVisibility(View.GONE);
                            }
                        }

                        // autoRefresh true reloads the whole cart once the server accepts the
                        // change, which also resets the total and selections.
                        syncShopping(shopping, true);
                        break;
                    }
                }
            }

        }

        // The popup closes even when no item matched the stored id.
        rlSelectContent.setVisibility(View.GONE);
        llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());
    }

    /**
     * Switches between normal and edit mode; in edit mode the total is hidden and the submit
     * button is relabelled as delete.
     */
    private void toggleEditMode() {
        if (!editMode) {
            editMode = true;
            tvCommodityManager.setText(getString(R.string.done));
            rlTotalMoney.setVisibility(View.GONE);
            btnSubmit.setText(getString(R.string.stf_delete_select));
        } else {
            editMode = false;
            tvCommodityManager.setText(getString(R.string.stf_manager));
            rlTotalMoney.setVisibility(View.VISIBLE);
            btnSubmit.setText(getString(R.string.stf_submit));
        }
    }

    /**
     * Sets up the title, the back button, the four lists and the refresh layout; the back button
     * is hidden when the fragment sits inside MallMainActivity.
     */
    private void initViews() {
        tvTitle.setText(getString(R.string.mall_main_shopping_trolley));

        if (getActivity() instanceof MallMainActivity)
            llBack.setVisibility(View.GONE);
        else
            llBack.setVisibility(View.VISIBLE);

        // The adapters have to exist before onResume's loadCart, whose callbacks notify them.
        initCartAdapter();
        initSpecialtyList();
        initSpecialtyTypes();
        initCouponList();

        // Only pull-down refresh is used; the load-more callback just calls the parent's method.
        trl.setEnableLoadmore(false);
        CommonRefreshUtils.initViews(getContext(), trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Cleared for the same reason as in onResume: loadCart's success resets the total
                // to "0".
                tvSelectAll.setSelected(false);
                loadCart();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    private void initCartAdapter() {
        // Every callback gets group and child positions that index into cartList and the group's
        // shopping list, so those lists must match what the adapter shows.
        cartAdapter = new ShoppingCartAdapter(getContext(), cartList, new ShoppingCartAdapter.ShoppingCartListener() {
            @Override
            public void onShopNameClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);

                //进入店铺
                Intent intent = new Intent();
                intent.setClass(getContext(), ShopActivity.class);
                // The shop screen takes the shop id as a String, so the poi id is converted.
                intent.putExtra(ShopActivity.SHOP_ID_EXTRA, String.valueOf(cartVO.getPoiId()));
                startActivity(intent);
            }

            @Override
            public void onShopSelectClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                // Starts from the displayed total rather than recomputing, so it relies on earlier
                // handlers having kept that text right.
                totalMoney = Float.valueOf(tvTotalMoney.getText().toString());
                if (cartVO.isSelectFlag()) {
                    //反选该组
                    cartVO.setSelectFlag(false);

                    List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
                    for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                        // Only valid, counted, selected items are taken off; example total 40
                        // minus an item of 2 x 10 gives 20.
                        if (!shopping.isInvalidation() && shopping.isCount() && shopping.isSelectFlag()) {
                            ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
                            float itemPrice = FloatUtil.multiply(checkedShopping.getPrice(), checkedShopping.getCheckedTotal());
                            totalMoney = FloatUtil.subtract(totalMoney, itemPrice);
                            shopping.setSelectFlag(false);
                        }
                    }
                } else {//全选该组
                    cartVO.setSelectFlag(true);
                    List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
                    for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                        // Only valid, counted, unselected items are added, so an item that is
                        // already selected is not counted twice.
                        if (!shopping.isInvalidation() && shopping.isCount() && !shopping.isSelectFlag()) {
                            ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
                            float itemPrice = FloatUtil.multiply(checkedShopping.getPrice(), checkedShopping.getCheckedTotal());
                            totalMoney = FloatUtil.add(totalMoney, itemPrice);
                            shopping.setSelectFlag(true);
                        }
                    }
                }

                cartAdapter.notifyDataSetChanged();
                tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                if (totalMoney > 0F)
                    tvNoPostFee.setVisibility(View.VISIBLE);
                else
                    tvNoPostFee.setVisibility(View.GONE);

                // The shop flag may have changed, so select-all is worked out again.
                updateSelectAllState();
            }

            @Override
            public void onShopCouponClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                if (cartVO != null && cartVO.getCouponInfoVOS() != null && cartVO.getCouponInfoVOS().size() > 0) {
                    llCouponList.setVisibility(View.VISIBLE);
                    llCouponInfoList.setAnimation(AnimationUtil.moveToViewLocation());
                    if (!TextUtils.isEmpty(cartVO.getName()))
                        tvBusinessNameCoupon.setText(cartVO.getName());
                    else
                        tvBusinessNameCoupon.setText("示例店铺");

                    couponList.clear();
                    couponList.addAll(cartVO.getCouponInfoVOS());
                    couponAdapter.notifyDataSetChanged();

                    merchantId = cartVO.getMerchantId();

                    //设置动态高度
                    ViewGroup.LayoutParams layoutParams = rvCouponList.getLayoutParams();
                    // More than four coupons caps the list at three fifths of the screen height,
                    // e.g. 1920 px gives 1920 * 3 / 5 = 1152 px; four or fewer wrap their content.
                    if (couponList.size() > 4) {
                        layoutParams.height = DeviceUtils.getScreenHeight(getContext()) * 3 / 5;
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    rvCouponList.setLayoutParams(layoutParams);
                } else {
                    llCouponInfoList.setAnimation(AnimationUtil.moveToViewBottom());
                    llCouponList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCommoditySelectClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);

                totalMoney = Float.valueOf(tvTotalMoney.getText().toString());

                if (!shopping.isSelectFlag()) {
                    //选中该商品
                    shopping.setSelectFlag(true);
                    // The shop flag starts true and is cleared by the first counted item that is
                    // still unselected; items not counted do not block it.
                    cartVO.setSelectFlag(true);

                    List<ShoppingCartVO.ShoppingBean> shoppings = cartVO.getShopping();
                    for (ShoppingCartVO.ShoppingBean s : shoppings) {
                        if (s.isCount()) {
                            if (!s.isSelectFlag()) {
                                cartVO.setSelectFlag(false);
                                break;
                            }
                        }
                    }

                    ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
                    float itemPrice = FloatUtil.multiply(checkedShopping.getPrice(), checkedShopping.getCheckedTotal());
                    totalMoney = FloatUtil.add(totalMoney, itemPrice);
                } else {
                    //反选该商品
                    shopping.setSelectFlag(false);
                    // Deselecting any item clears its shop's flag straight away.
                    cartVO.setSelectFlag(false);

                    ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
                    float itemPrice = FloatUtil.multiply(checkedShopping.getPrice(), checkedShopping.getCheckedTotal());
                    totalMoney = FloatUtil.subtract(totalMoney, itemPrice);
                }

                cartAdapter.notifyDataSetChanged();

                // Example: total 30 with an item of 3 x 10 deselected gives 0, shown as "0" with
                // the no-postage note hidden.
                if (totalMoney > 0F) {
                    tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                    tvNoPostFee.setVisibility(View.VISIBLE);
                } else {
                    tvTotalMoney.setText("0");
                    tvNoPostFee.setVisibility(View.GONE);
                }

                updateSelectAllState();
            }

            @Override
            public void onCommodityTypeClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
                // The popup works on the item's own bean from here on, so its plus and minus
                // buttons change the item directly.
                checkedShopping = shopping.getCheckedShopping();
                // Stores the item id on the bean before the popup is used.
                checkedShopping.setShoppingId(shopping.getId());
                if (shopping.getPrices() != null && shopping.getPrices().size() > 0) {
                    tflCommodityType.setVisibility(View.VISIBLE);
                    tvCommodityFixation.setVisibility(View.GONE);
                    Glide.with(getContext()).load(shopping.getImgUrl())
                            .placeholder(R.mipmap.img_place_holder)
                            .into(ivPic);
                    // Picks the specification whose id matches the item's current one; with no
                    // match, selectedPrice keeps its previous value.
                    for (ShoppingCartVO.ShoppingBean.PricesBean price : shopping.getPrices()) {
                        if (price.getId() == checkedShopping.getSpecificationId())
                            selectedPrice = price;
                    }
                    tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), selectedPrice.getAmount()));
                    tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), selectedPrice.getName()));
                    // Shows the quantity capped at stock, e.g. quantity 7 with stock 5 shows 5;
                    // the bean keeps 7 until confirm parses the field.
                    if (checkedShopping.getCheckedTotal() >= selectedPrice.getAmount())
                        etNum.setText(String.valueOf(selectedPrice.getAmount()));
                    else
                        etNum.setText(String.valueOf(checkedShopping.getCheckedTotal()));
                    priceList.clear();
                    priceList.addAll(shopping.getPrices());
                    // Redrawing the tags has to come after selectedPrice and the quantity field
                    // are set, because each tag's view reads both to set the button states.
                    specialtyTypeAdapter.notifyDataChanged();

                    if (selectedPrice.getDiscountAmount() > 0F)
                        tvPrice.setText(String.format(ShoppingCartFragment.this.getString(R.string.commodity_price), FloatUtil.floatToPriceString(selectedPrice.getDiscountAmount())));
                    else
                        tvPrice.setText(String.format(ShoppingCartFragment.this.getString(R.string.commodity_price), FloatUtil.floatToPriceString(selectedPrice.getPrice())));

                    // Snapshot of the current quantity and price for the total adjustment in
                    // confirmSpecialty.
                    previousQuantity = checkedShopping.getCheckedTotal();
                    previousPrice = checkedShopping.getPrice();
                    selectedShoppingCartId = shopping.getShoppingCartId();
                    rlSelectContent.setVisibility(View.VISIBLE);
                    llSelectContent.setAnimation(AnimationUtil.moveToViewLocation());
                }
            }

            @Override
            public void onReduceClicked(int groupPosition, int childPosition, View view) {
                decreaseItem(groupPosition, childPosition);
            }

            @Override
            public void onPlusClicked(int groupPosition, int childPosition, View view) {
                increaseItem(groupPosition, childPosition);
            }

            @Override
            public void onAddToCollectionClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
                //添加该商品到收藏列表
                if (shopping.isInvalidation()) {
                    ToastHelper.showToastShort(getContext(), "失效商品不能移入收藏夹");
                } else {
                    ArrayList<Long> ids = new ArrayList<>();
                    ids.add(shopping.getShoppingCartId());

                    addToFavorites(String.valueOf(shopping.getId()));
                    // everyDelete true makes deleteShoppings skip the toast and any local removal
                    // on success, because the item is removed right here.
                    deleteShoppings(ids, true, true);
                    cartVO.getShopping().remove(shopping);
                    // A shop left with no items is dropped so the adapter shows no empty group.
                    if (cartVO.getShopping().size() <= 0)
                        cartList.remove(cartVO);
                    cartAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDeleteClicked(int groupPosition, int childPosition, View view) {
                ShoppingCartVO cartVO = cartList.get(groupPosition);
                ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
                ArrayList<Long> ids = new ArrayList<>();
                ids.add(shopping.getShoppingCartId());
                deleteShoppings(ids, false, true);
            }
        });
        elvCommodity.setAdapter(cartAdapter);
        elvCommodity.setFocusable(true);
        // A child click opens the item's detail page, and returning false leaves the click
        // unconsumed.
        elvCommodity.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openItemDetail(groupPosition, childPosition);
                return false;
            }
        });
        // Returning true consumes group clicks, so groups opened by loadCart cannot be collapsed
        // by tapping.
        elvCommodity.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Select-all is on only if every valid shop is flagged; invalid shops are ignored, and a cart
     * with no valid shops also leaves it on.
     */
    private void updateSelectAllState() {
        boolean totalSelected = true;
        for (ShoppingCartVO cart : cartList) {
            if (cart.isInvalidation())
                continue;
            if (!cart.isSelectFlag()) {
                totalSelected = false;
                break;
            }
        }
        if (totalSelected)
            tvSelectAll.setSelected(true);
        else
            tvSelectAll.setSelected(false);
    }

    /**
     * Builds the specification tags and their click handling; picking a tag only changes the
     * popup's display and selectedPrice, and confirmSpecialty writes the choice to the item.
     */
    private void initSpecialtyTypes() {
        specialtyTypeAdapter = new TagAdapter(priceList) {
            @Override
            public View getView(FlowLayout parent, int position, Object t) {
                return createPriceTag(parent, position, (ShoppingCartVO.ShoppingBean.PricesBean) t);
            }

            public View createPriceTag(FlowLayout parent, int position, ShoppingCartVO.ShoppingBean.PricesBean price) {
                View v = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_specialty_type, tflCommodityType, false);
                TextView tvDescription = (TextView) v.findViewById(R.id.tv_description);
                tvDescription.setText(price.getName());
                // Only the highlighted tag sets the plus, minus and confirm states, using its own
                // stock and the quantity field.
                if (price.getId() == selectedPrice.getId()) {
                    tvDescription.setBackground(getResources().getDrawable(R.drawable.bg_primary_rectangle_with_10corner));
                    tvDescription.setTextColor(getResources().getColor(R.color.common_white));
                    //数量确定
                    if (price.getAmount() <= 0) { //库存为空
                        ivReduce.setClickable(false);
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivPlus.setClickable(false);
                        btnConfirm.setClickable(false);
                        btnConfirm.setBackground(getResources().getDrawable(R.mipmap.btn2_disabled));
                    } else {
                        // Plus stays clickable only below stock: quantity 3 with stock 3 disables
                        // it, quantity 2 leaves it active.
                        if (Integer.parseInt(etNum.getText().toString()) >= price.getAmount())
                            ivPlus.setClickable(false);
                        else
                            ivPlus.setClickable(true);
                        // Minus is blocked at 1 or below so the quantity cannot drop under one.
                        if (Integer.parseInt(etNum.getText().toString()) <= 1) {
                            ivReduce.setClickable(false);
                            ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        } else {
                            ivReduce.setClickable(true);
                            ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                        }

                        btnConfirm.setClickable(true);
                        btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_commodity_pecialty_submit_clickable));
                    }
                } else {
                    tvDescription.setBackground(getResources().getDrawable(R.drawable.bg_grey_rectangle_with_10corner));
                    tvDescription.setTextColor(getResources().getColor(R.color.common_black));
                }
                return v;
            }
        };
        tflCommodityType.setAdapter(specialtyTypeAdapter);
        tflCommodityType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //更改库存，更改价格
                ShoppingCartVO.ShoppingBean.PricesBean price = priceList.get(position);
                if (checkedShopping.getCheckedTotal() >= price.getAmount())
                    etNum.setText(String.valueOf(price.getAmount()));
                else
                    etNum.setText(String.valueOf(checkedShopping.getCheckedTotal()));
                if (price.getDiscountAmount() <= 0F)
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(price.getPrice())));
                else
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(price.getDiscountAmount())));
                tvInventory.setText(String.format(ShoppingCartFragment.this.getString(R.string.commodity_specialty_inventory), price.getAmount()));
                tvCommodity.setText(String.format(ShoppingCartFragment.this.getString(R.string.commodity_specialty_selected), price.getName()));
                // selectedPrice has to change before the redraw so the tapped tag gets the
                // highlight and drives the button states.
                selectedPrice = price;
                specialtyTypeAdapter.notifyDataChanged();
                // Returning true consumes the tag click.
                return true;
            }
        });
    }

    /**
     * Sets up the recommendation list shown when the cart is empty or cannot be loaded.
     */
    private void initSpecialtyList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCommodity.setLayoutManager(layoutManager);

        specialtyAdapter = new CommonAdapter<ShoppingSpecialtyVO.ContentBean>(getContext(), specialtyList, R.layout.item_mall_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, ShoppingSpecialtyVO.ContentBean commodity, int position) {
                bindSpecialty(holder, commodity, position);
            }

            // Fills one recommendation row with image, name, postage badge, feature, sales count
            // and price.
            protected void bindSpecialty(ViewHolder holder, ShoppingSpecialtyVO.ContentBean commodity, int position) {
                holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                Glide.with(getContext()).load(commodity.getImg()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));

                holder.setText(R.id.tv_name, commodity.getName());

                // A free-freight item shows the free-postage badge and hides the alternative
                // spacer; other items show the opposite.
                if (commodity.isFreeFreight()) {
                    holder.getView(R.id.v_free_post).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_free_post).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_free_post1).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.v_free_post).setVisibility(View.GONE);
                    holder.getView(R.id.iv_free_post).setVisibility(View.GONE);
                    holder.getView(R.id.v_free_post1).setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(commodity.getFeature())) {
                    holder.getView(R.id.tv_feature).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_feature, commodity.getFeature());
                } else {
                    holder.getView(R.id.tv_feature).setVisibility(View.GONE);
                }

                if (commodity.getSellCount() > 0) {
                    holder.getView(R.id.tv_sell_out_num).setVisibility(View.VISIBLE);
                    // Counts above 9999 are shown in units of ten thousand with one decimal: 12345
                    // / 10000 = 1.2345, shown as 1.2 with the suffix.
                    if (commodity.getSellCount() > 9999) {
                        float sellCountWan = Math.round(commodity.getSellCount()) / 10000F;
                        holder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.format("%s万", FloatUtil.floatToRoundHalfUp(sellCountWan, 1))));
                    } else {
                        holder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.valueOf(commodity.getSellCount())));
                    }
                } else {
                    // Items with no sales hide the sales text.
                    holder.getView(R.id.tv_sell_out_num).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(commodity.getPrice())));
            }
        };
        rvCommodity.setAdapter(specialtyAdapter);
        specialtyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Position must be inside specialtyList before it is used as an index.
                if (position + 1 <= specialtyList.size()) {

                    Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
                    intent.putExtra("specialtyId", String.valueOf(specialtyList.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Nested scrolling is off so the list scrolls with its outer NestedScrollView instead of
        // on its own.
        rvCommodity.setNestedScrollingEnabled(false);
    }

    /**
     * Sets up the coupon sheet's list over couponList; each row is drawn by bindCouponHolder.
     */
    private void initCouponList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCouponList.setLayoutManager(layoutManager);

        couponAdapter = new CommonAdapter<CouponInfoVO>(getContext(), couponList, R.layout.item_coupon_select) {
            @Override
            protected void convert(ViewHolder holder, CouponInfoVO coupon, int position) {
                bindCoupon(holder, coupon, position);
            }

            protected void bindCoupon(ViewHolder holder, CouponInfoVO coupon, int position) {
                bindCouponHolder(holder, coupon);
            }
        };
        rvCouponList.setAdapter(couponAdapter);
    }

    /**
     * Draws a coupon row only when its type is non-empty, and otherwise leaves the recycled row as
     * it was.
     */
    private void bindCouponHolder(ViewHolder holder, CouponInfoVO coupon) {
        if (!TextUtils.isEmpty(coupon.getCouponType())) {
            holder.getView(com.melnorio.library.R.id.tv_money_unit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_discount_unit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_name).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_limit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_valid_date).setSelected(true);
            //优惠券金额
            if (coupon.getCouponType().equals(CouponTypeEnum.discount.name())) {
                holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(coupon.getAmount()));
            } else {
                holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(coupon.getAmount()));
            }

            if (!TextUtils.isEmpty(coupon.getCouponName())) {
                holder.setText(R.id.tv_coupon_name, coupon.getCouponName());
            }
            //使用条件
            if (!TextUtils.isEmpty(coupon.getConsumeRule())) {
                // The limit text is shown only for rule "limited" with a positive minimum, e.g.
                // 100 shows the limit text with 100; any other rule shows the no-limit text.
                if (coupon.getConsumeRule().equals("limited") && coupon.getLowConsumeAmount() > 0F) {
                    holder.setText(R.id.tv_coupon_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(coupon.getLowConsumeAmount())));
                } else {
                    holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                }
            }
            //有效期
            holder.setText(R.id.tv_coupon_valid_date, DateUtils.getTimeAndDate(coupon.getExpireBegin(), "yyyy.MM.dd")
                    + "-" + DateUtils.getTimeAndDate(coupon.getExpireEnd(), "yyyy.MM.dd"));
            //领取状态
            holder.getView(R.id.iv_get_coupon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_coupon_select).setVisibility(View.GONE);
            // A coupon already drawn has its claim button disabled.
            if (coupon.isDrawStatus()) {
                holder.getView(R.id.iv_get_coupon).setEnabled(false);
            } else {
                holder.getView(R.id.iv_get_coupon).setEnabled(true);
            }

            //领取优惠券
            holder.getView(R.id.iv_get_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveCoupon(coupon);
                }
            });
        }
    }

    /**
     * Inline minus: lowers the quantity by one with a floor of 1, takes one unit price off the
     * total if the item is selected, then syncs without reloading.
     */
    private void decreaseItem(int groupPosition, int childPosition) {
        ShoppingCartVO cartVO = cartList.get(groupPosition);
        ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
        ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
        int checkedTotal = checkedShopping.getCheckedTotal();

        boolean reduced = checkedTotal > 1;
        if (reduced) {
            --checkedTotal;
            checkedShopping.setCheckedTotal(checkedTotal);
            cartAdapter.notifyDataSetChanged();
        }

        // Example: total 30, unit price 10, quantity 3 becomes 2 and the total becomes 20.
        if (reduced && shopping.isSelectFlag()) {
            totalMoney = Float.valueOf(tvTotalMoney.getText().toString());
            totalMoney = FloatUtil.subtract(totalMoney, checkedShopping.getPrice());
            if (totalMoney > 0F) {
                tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                tvNoPostFee.setVisibility(View.VISIBLE);
            } else {
                tvTotalMoney.setText("0");
                tvNoPostFee.setVisibility(View.GONE);
            }
        }

        // The sync runs even when the quantity was already 1 and nothing changed.
        syncShopping(shopping, false);
    }

    /**
     * Inline plus: raises the quantity by one while it is below the stock stored in the bean, adds
     * one unit price for a selected item, then syncs.
     */
    private void increaseItem(int groupPosition, int childPosition) {
        ShoppingCartVO cartVO = cartList.get(groupPosition);
        ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
        ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = shopping.getCheckedShopping();
        int checkedTotal = checkedShopping.getCheckedTotal();

        // The limit is the bean's total, which confirmSpecialty sets to the chosen specification's
        // stock.
        if (checkedTotal >= checkedShopping.getTotal()) {
            ToastHelper.showToastShort(getContext(), "很抱歉，没有更多库存了");
        } else {
            checkedTotal++;
            checkedShopping.setCheckedTotal(checkedTotal);
            cartAdapter.notifyDataSetChanged();
            if (shopping.isSelectFlag()) {
                totalMoney = Float.valueOf(tvTotalMoney.getText().toString());
                // Example: total 20, unit price 10, quantity 2 becomes 3 and the total becomes 30.
                totalMoney = FloatUtil.add(totalMoney, checkedShopping.getPrice());
                if (totalMoney > 0F) {
                    tvTotalMoney.setText(FloatUtil.floatToPriceString(totalMoney));
                    tvNoPostFee.setVisibility(View.VISIBLE);
                } else {
                    tvTotalMoney.setText("0");
                    tvNoPostFee.setVisibility(View.GONE);
                }
            }

            syncShopping(shopping, false);
        }
    }

    /**
     * Opens an item's detail page; invalid items do nothing.
     */
    private void openItemDetail(int groupPosition, int childPosition) {
        ShoppingCartVO cartVO = cartList.get(groupPosition);
        ShoppingCartVO.ShoppingBean shopping = cartVO.getShopping().get(childPosition);
        if (shopping.isInvalidation()) {
            return;
        }

        Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
        intent.putExtra("specialtyId", String.valueOf(shopping.getId()));
        startActivity(intent);
    }

    /**
     * Fills and shows the recommendation section only when the response has content; otherwise the
     * section is left as it was.
     */
    private void showRecommend(ShoppingSpecialtyVO vo) {
        if (vo != null && vo.getContent() != null && vo.getContent().size() > 0) {
            ivCommodity.setVisibility(View.VISIBLE);
            rvCommodity.setVisibility(View.VISIBLE);
            specialtyList.clear();
            specialtyList.addAll(vo.getContent());
            specialtyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logged-out users get only the recommendations; otherwise the cart is fetched again,
     * replacing any cart request already under way.
     */
    private void loadCart() {
        if (!CommonUtil.isLogin(getContext())) {
            loadRecommend();
        } else {
            if (cartSubscription != null)
                cartSubscription.unsubscribe();
            // The request runs on the io scheduler and its callbacks run on the Android main
            // thread.
            cartSubscription = MallApi.MallApiFactory.create().getShoppingCart()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ProgressCallback<List<ShoppingCartVO>>() {
                        @Override
                        public void onStart() {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(List<ShoppingCartVO> shoppingCartVOS) {
                            loadingLayout.setVisibility(View.GONE);
                            // Every successful load resets the total to "0" and hides the
                            // no-postage note, so callers must also clear select-all.
                            tvTotalMoney.setText("0");
                            tvNoPostFee.setVisibility(View.GONE);

                            if (shoppingCartVOS != null && shoppingCartVOS.size() > 0) {
                                svShoppingCartEmpty.setVisibility(View.GONE);

                                // Replaced in place because the adapter holds this same list.
                                cartList.clear();
                                cartList.addAll(shoppingCartVOS);
                                cartAdapter.notifyDataSetChanged();

                                // 默认展开所有组
                                for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                                    // Every group is expanded after the adapter knows the new
                                    // group count; group clicks cannot collapse them.
                                    elvCommodity.expandGroup(i);
                                }

                                // Counts lines, not quantities: two shops with 2 and 3 items give
                                // 5.
                                cartItemCount = 0;
                                for (ShoppingCartVO vo : shoppingCartVOS) {
                                    if (vo.getShopping() != null)
                                        cartItemCount += vo.getShopping().size();
                                }
                                tvCommodityCount.setText(String.format(getString(R.string.stf_commodity_count), cartItemCount));
                            } else {
                                // An empty cart clears the list and shows the recommendations.
                                cartList.clear();
                                cartAdapter.notifyDataSetChanged();
                                loadRecommend();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            loadingLayout.setVisibility(View.GONE);
                            // A failed load also falls back to the recommendations.
                            loadRecommend();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the pull-to-refresh animation after a cart request finishes.
                            trl.finishHeaderAndFooter();
                        }
                    }));
        }
    }

    /**
     * Sends an item's chosen quantity to the server, picking the endpoint by specification id, and
     * on success reloads the cart only when autoRefresh is true.
     */
    private void syncShopping(ShoppingCartVO.ShoppingBean shopping, boolean autoRefresh) {
        // Unsubscribing the previous update means only the latest update's callbacks run after
        // quick repeated taps.
        if (updateSubscription != null)
            updateSubscription.unsubscribe();

        // Specification id 0 sends only the cart line id and quantity; any other id goes along
        // with them.
        if (shopping.getCheckedShopping().getSpecificationId() == 0) {
            updateSubscription = MallApi.MallApiFactory.create()
                    .updateCartTotal(shopping.getShoppingCartId(), shopping.getCheckedShopping().getCheckedTotal())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(CommonVO commonVO) {
                            if (autoRefresh)
                                loadCart();
                        }

                        @Override
                        public void onFailure(String message) {
                            // Failures show the server message when there is one; the local
                            // quantity and total stay as they were changed.
                            if (!TextUtils.isEmpty(message))
                                ToastHelper.showToastShort(getContext(), message);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            updateSubscription = MallApi.MallApiFactory.create()
                    .updateCartSpecification(shopping.getShoppingCartId(), shopping.getCheckedShopping().getSpecificationId(), shopping.getCheckedShopping().getCheckedTotal())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(CommonVO commonVO) {
                            if (autoRefresh)
                                loadCart();
                        }

                        @Override
                        public void onFailure(String message) {
                            if (!TextUtils.isEmpty(message))
                                ToastHelper.showToastShort(getContext(), message);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    /**
     * Deletes cart lines on the server; on success everyDelete true does nothing more, otherwise
     * the server message is shown and local data is updated as itemDelete says.
     */
    private void deleteShoppings(ArrayList<Long> shoppingCartIds, final boolean everyDelete, final boolean itemDelete) {
        if (batchSubscription != null)
            batchSubscription.unsubscribe();
        batchSubscription = MallApi.MallApiFactory.create()
                .deleteCartItems(shoppingCartIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(CommonVO commonVO) {
                        if (!everyDelete) {
                            ToastHelper.showToastShort(getContext(), commonVO.getMsg());

                            if (itemDelete) {
                                // Copies are iterated because removing from a list during its own
                                // for-each loop throws ConcurrentModificationException.
                                ArrayList<ShoppingCartVO> csList = new ArrayList<>();
                                csList.addAll(cartList);
                                for (ShoppingCartVO cartVO : csList) {
                                    ArrayList<ShoppingCartVO.ShoppingBean> shoppings = new ArrayList<>();
                                    shoppings.addAll(cartVO.getShopping());
                                    for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                                        // itemDelete removes only the line matching the first id;
                                        // the break leaves the inner loop and the other shops are
                                        // still scanned.
                                        if (shopping.getShoppingCartId() == shoppingCartIds.get(0)) {
                                            cartVO.getShopping().remove(shopping);
                                            if (cartVO.getShopping().size() <= 0)
                                                cartList.remove(cartVO);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // The batch path removes every selected item in valid shops,
                                // matching the ids submitOrder collected in edit mode.
                                ArrayList<ShoppingCartVO> allList = new ArrayList<>();
                                allList.addAll(cartList);
                                for (ShoppingCartVO cartVO : allList) {
                                    if (!cartVO.isInvalidation()) {
                                        ArrayList<ShoppingCartVO.ShoppingBean> shoppings = new ArrayList<>();
                                        shoppings.addAll(cartVO.getShopping());
                                        for (ShoppingCartVO.ShoppingBean shopping : shoppings) {
                                            if (shopping.isSelectFlag()) {
                                                cartVO.getShopping().remove(shopping);
                                                // A shop whose last item is removed is dropped from
                                                // cartList.
                                                if (cartVO.getShopping().size() <= 0)
                                                    cartList.remove(cartVO);
                                            }
                                        }
                                    }
                                }
                            }

                            cartAdapter.notifyDataSetChanged();
                            tvSelectAll.setSelected(false);
                            // After any local removal select-all is cleared and the total is reset
                            // to "0".
                            tvTotalMoney.setText("0");
                            tvNoPostFee.setVisibility(View.GONE);
                            if (cartList.size() <= 0) {
                                // An empty cart switches to the recommendations.
                                loadRecommend();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(getContext(), message);
                    }

                    @Override
                    public void onComplete() {
                        // The loading overlay is hidden here after the request finishes.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Shows the empty-cart area at once, then fills the recommendations when the search returns;
     * failures are ignored.
     */
    private void loadRecommend() {
        svShoppingCartEmpty.setVisibility(View.VISIBLE);
        if (recommendSubscription != null)
            recommendSubscription.unsubscribe();

        recommendSubscription = MallApi.MallApiFactory.create().searchShopping("5", null, null, null, "0", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<ShoppingSpecialtyVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ShoppingSpecialtyVO specialtyVO) {
                        if (specialtyVO != null)
                            showRecommend(specialtyVO);
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Adds the product to favorites and ignores the result; the caller has already removed the
     * item from the cart.
     */
    private void addToFavorites(String productId) {
        if (favoriteSubscription != null)
            favoriteSubscription.unsubscribe();
        favoriteSubscription = MallApi.MallApiFactory.create().addFavorite(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CommonVO commonVO) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Claims a coupon template and reports the result in a toast.
     */
    private void receiveCoupon(CouponInfoVO coupon) {
        if (receiveCouponSubscription != null)
            receiveCouponSubscription.unsubscribe();
        receiveCouponSubscription = MallApi.MallApiFactory.create().receiveCoupon(String.valueOf(coupon.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(CouponReceiveVO couponReceiveVO) {
                        String info = "";
                        String validDate = DateUtils.getTimeAndDate(couponReceiveVO.getExpireEnd(), "yyyy.MM.dd");
                        // An empty or "fail" draw state shows the failure text and reloads the
                        // merchant's coupons when a merchant is known.
                        if (TextUtils.isEmpty(couponReceiveVO.getDrawState()) || couponReceiveVO.getDrawState().equals("fail")) {
                            info = getString(R.string.coupon_receive_toast3);
                            if (merchantId != 0L)
                                loadMerchantCoupons(merchantId);
                        } else {
                            // Remaining draws above 0 show the count and end date, e.g. 2
                            // remaining gives toast1 with 2; 0 gives toast2 with the date only.
                            if (couponReceiveVO.getAvailableDrawCount() > 0) {
                                info = String.format(getString(R.string.coupon_receive_toast1), couponReceiveVO.getAvailableDrawCount(), validDate);
                            } else {
                                info = String.format(getString(R.string.coupon_receive_toast2), validDate);
                            }

                            // With no draws left the coupon is marked as drawn and redrawn, which
                            // disables its claim button.
                            if (couponReceiveVO.getAvailableDrawCount() <= 0) {
                                coupon.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastHelper.showToastShort(getContext(), info);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(getContext(), message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Reloads a merchant's coupons into the open sheet; an empty or null response leaves the sheet
     * as it was.
     */
    private void loadMerchantCoupons(final long merchantId) {
        if (merchantCouponSubscription != null)
            merchantCouponSubscription.unsubscribe();
        merchantCouponSubscription = MallApi.MallApiFactory.create().getMerchantCoupons(String.valueOf(merchantId), "shopping")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<ArrayList<CouponInfoVO>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> coupons) {
                        if (coupons != null && coupons.size() > 0) {
                            couponList.clear();
                            couponList.addAll(coupons);
                            couponAdapter.notifyDataSetChanged();

                            // Also saves the list on the first shop with this merchant id so
                            // reopening its sheet shows it; return ends the loop at that match.
                            for (ShoppingCartVO cartVO : cartList) {
                                if (cartVO.getMerchantId() == merchantId) {
                                    cartVO.setCoupons(coupons);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
