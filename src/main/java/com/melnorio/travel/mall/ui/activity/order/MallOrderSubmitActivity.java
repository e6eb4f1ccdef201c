/*
 * Runs the mall checkout screen. It takes the merchant-grouped carts passed in the launching
 * intent and turns them into coupon-query beans. It then loads the default address and the
 * available coupons at the same time. When coupons arrive, the first usable coupon for each
 * merchant is attached to its cart. recalculateTotal then spreads each coupon over the items, adds
 * freight and shows the order total. On submit, the carts, the chosen address id and the coupon
 * ids are packed into one order request, and a successful reply opens the payment screen.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.callback.CommonCallback;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.AddressVO;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.http.vo.PlaneOrderSubmitVO;
import com.melnorio.library.ui.activity.address.MailingAddressSelectActivity;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.coupon.CouponSelectActivity;
import com.melnorio.library.ui.activity.pay.OrderPayActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.bean.CouponGetBean;
import com.melnorio.travel.mall.bean.OrderSubmitBean;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;
import com.melnorio.travel.mall.ui.activity.adapter.OrderSubmitAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商城下单提交页
 */

public class MallOrderSubmitActivity extends BaseActivity {
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_rightTitle)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.tv_receiver_address_null)
    TextView tvReceiverAddressNull;
    @BindView(R2.id.rl_post_address)
    RelativeLayout rlPostAddress;
    @BindView(R2.id.elv_order_list)
    MyExpandableListView elvOrderList;
    @BindView(R2.id.textView2)
    TextView textView2;
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R2.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(R2.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R2.id.ll_more_dian)
    LinearLayout llMore;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R2.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    @BindView(R2.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.pb_loading)
    ProgressBar loadingBar;
    @BindView(R2.id.loading_normal)
    RelativeLayout loadingLayout;
    @BindView(R2.id.scroll_view)
    NestedScrollView svContent;
    @BindView(R2.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R2.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R2.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R2.id.iv_select_post_address)
    ImageView ivSelectPostAddress;
    @BindView(R2.id.rl_post_address_info)
    RelativeLayout rlPostAddressInfo;
    /**
     * Built over the same list object that shoppingCartList holds after parseIntentData. If that
     * field were later pointed at a new list, the adapter would keep showing the old one.
     */
    private OrderSubmitAdapter orderAdapter;
    /**
     * Kept so a repeated submit can cancel the earlier request, and so onDestroy can stop its
     * callbacks from touching views after the screen is gone.
     */
    private Subscription submitSubscription;
    private Subscription couponSubscription;
    public static final int REQUEST_CODE_COUPON = 110;
    /**
     * Replaced by the intent's list in parseIntentData. Each entry is one merchant group, and the
     * adapter's group positions index into it.
     */
    private ArrayList<ShoppingCartVO> shoppingCartList = new ArrayList<>();
    /**
     * Built in parseIntentData in the same order as shoppingCartList, one bean per cart, and sent
     * as the body of the coupon request.
     */
    private ArrayList<CouponGetBean> couponGetList = new ArrayList<>();
    /**
     * Holds the last successful coupon response. It is cleared and refilled on each success so
     * earlier results never mix in.
     */
    private ArrayList<CouponAvailableListVO> availableCoupons = new ArrayList<>();
    /**
     * Set when a group's coupon row is tapped. It tells the coupon result in onActivityResult
     * which cart the chosen coupon belongs to.
     */
    private ShoppingCartVO selectedShoppingCart = new ShoppingCartVO();
    /**
     * Zero until a default or picked address arrives. The same id is written into every order in
     * submitOrder.
     */
    private int addressId = 0;
    public static final int REQUEST_CODE_ADDRESS = 200;
    public static final String ORDER_SUBMIT_INFO_LIST_EXTRA = "orderSubmitInfoList";
    public static final String SPECIALTY_ID_EXTRA = "specialtyId";

    /**
     * Intent parsing must run before setupOrderList and requestCouponList, because the adapter and
     * the coupon request body both come from the parsed list. The address and coupon requests then
     * run independently, and either may finish first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        parseIntentData();
        setupOrderList();
        requestAddressList();
        requestCouponList();
    }

    /**
     * Cancels the coupon and submit requests, because their callbacks change views and open
     * dialogs on this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
    }

    /**
     * The annotation takes the R2 constants, while the runtime comparison below uses R ids. In a
     * library module the R fields are not compile-time constants, so R2 supplies ones that
     * annotations can accept.
     */
    @OnClick({R2.id.ll_back, R2.id.tv_submit_order,R2.id.rl_post_address})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.tv_submit_order) {
            submitOrder();
        }else if(i == R.id.rl_post_address){
            Intent intent = new Intent(this, MailingAddressSelectActivity.class);
            intent.putExtra("pageType",MailingAddressSelectActivity.PAGE_TYPE_SELECT);
            startActivityForResult(intent, REQUEST_CODE_ADDRESS);
        }
    }

    /**
     * Results are handled only with RESULT_OK, so a cancelled picker leaves the current address
     * and coupon unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A returned address replaces the "no address" prompt with the filled address block.
            // validateOrder later relies on that block being visible.
            if (requestCode == REQUEST_CODE_ADDRESS && data != null) {
                AddressVO address = (AddressVO) data.getSerializableExtra("selectAddress");
                if (address != null) {
                    tvReceiverAddressNull.setVisibility(View.GONE);
                    rlPostAddressInfo.setVisibility(View.VISIBLE);
                    tvReceiverName.setText(address.getName());
                    tvReceiverPhone.setText(address.getMobile());
                    tvReceiverAddress.setText(address.getRegion() + address.getAddress()+"");
                    addressId = address.getId();
                }
            } else if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK) {
                // The coupon picker returns the chosen coupon under "selectCouponId". If that
                // extra is missing, the cart keeps its coupon and the total is not recomputed.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // getParcelable is called twice: the first call only checks that the value is
                    // present before it is read and applied.
                    if(selectedShoppingCart != null && bundle.getParcelable("selectCouponId") != null){
                        CouponAvailableListVO.CouponDetailListsBean selectedCoupon = bundle.getParcelable("selectCouponId");
                        selectedShoppingCart.setCurrentCoupon(selectedCoupon);
                        recalculateTotal();
                    }
                }
            }
        }
    }

    /**
     * Sets the status bar and title, then binds the adapter. Its callbacks write back into
     * shoppingCartList entries by group position.
     */
    private void setupOrderList() {
        setStatusBar();
        tvTitle.setText(R.string.commodity_specialty_order_title);
        orderAdapter = new OrderSubmitAdapter(getContext(), shoppingCartList, new OrderSubmitAdapter.OrderSubmitListener() {
            @Override
            public void onLeaveMessageChanged(String leaveMessage, int groupPosition, int childPosition) {
                // The remark is stored on the cart itself. validateOrder checks its length and
                // submitOrder sends it.
                shoppingCartList.get(groupPosition).setRemark(leaveMessage);
            }

            @Override
            public void onCouponClicked(int groupPosition, int childPosition) {
                // The bounds check keeps a stale or invalid position from reaching get(). In that
                // case no picker opens and selectedShoppingCart is left as it was.
                if(groupPosition >= 0 && groupPosition < shoppingCartList.size()){
                    selectedShoppingCart = shoppingCartList.get(groupPosition);
                    if(selectedShoppingCart != null){
                        Intent intent = new Intent(getContext(), CouponSelectActivity.class);
                        // The picker gets the cart's usable coupons and its current one, so it can
                        // mark the preselected coupon.
                        intent.putExtra("couponList",selectedShoppingCart.getUsableCoupons());
                        intent.putExtra("selectCouponId",selectedShoppingCart.getCurrentCoupon());
                        startActivityForResult(intent, REQUEST_CODE_COUPON);
                    }
                }

            }

            @Override
            public void onRefundHintClicked(int groupPosition, int childPosition) {
                showRefundNotSupportDialog();
            }
        });
        elvOrderList.setAdapter(orderAdapter);
        // Returning true consumes the group click, so groups cannot be collapsed. Together with
        // the loop below, every merchant group stays expanded.
        elvOrderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView mexpandableListView,
                                        View v, int groupPosition, long id) {
                //去掉默认关闭
                return true;
            }
        });
        // Runs once at setup. Groups are not re-expanded after later data changes, because the
        // group count comes only from the intent list.
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            elvOrderList.expandGroup(i);
        }
    }

    /**
     * Shown when the submit reply is neither an address nor a coupon message. The single button
     * closes the whole screen as well as the dialog, and the dialog's title view is left as the
     * layout sets it.
     */
    private void showNoMoreCommodityDialog() {
        // The local tvTitle below is the dialog's own title view, not the page title field.
        final View dialogView = LayoutInflater.from(MallOrderSubmitActivity.this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(MallOrderSubmitActivity.this).setView(dialogView).show();

        final ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        final TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        final TextView tvContent = dialogView.findViewById(R.id.tv_dialog_content);
        final Button btnCertain = dialogView.findViewById(R.id.btn_sigle);
        final LinearLayout llTwoBtn = dialogView.findViewById(R.id.ll_two_btn);

        btnCertain.setVisibility(View.VISIBLE);
        llTwoBtn.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        tvContent.setText(getString(R.string.order_no_more_commodity));

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });

    }

    /**
     * Shown from an item's refund hint. Unlike the other dialog, it makes the title visible and
     * its button only dismisses it, so the screen stays open.
     */
    private void showRefundNotSupportDialog() {
        final View dialogView = LayoutInflater.from(MallOrderSubmitActivity.this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(MallOrderSubmitActivity.this).setView(dialogView).show();

        final ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        final TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        final TextView tvContent = dialogView.findViewById(R.id.tv_dialog_content);
        final Button btnCertain = dialogView.findViewById(R.id.btn_sigle);
        final LinearLayout llTwoBtn = dialogView.findViewById(R.id.ll_two_btn);

        tvTitle.setVisibility(View.VISIBLE);
        btnCertain.setVisibility(View.VISIBLE);
        llTwoBtn.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);

        tvTitle.setText(getString(R.string.order_not_support_refund));
        tvContent.setText(getString(R.string.order_not_support_refund_tip));

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * For each cart it builds a coupon-query bean with the merchant id, a fixed merchant type and
     * one product per item. Each product carries the item's line amount.
     */
    private void parseIntentData() {
        shoppingCartList = getIntent().getParcelableArrayListExtra(ORDER_SUBMIT_INFO_LIST_EXTRA);
        //封装一份coupon数据，留作请求优惠卷接口使用
        if (shoppingCartList != null) {
            for (ShoppingCartVO shoppingCartVO : shoppingCartList) {
                CouponGetBean couponGetBean = new CouponGetBean();
                couponGetBean.setMerchantId(shoppingCartVO.getMerchantId());
                couponGetBean.setMerchantType("shopping");
                ArrayList<CouponGetBean.ProductsBean> products = new ArrayList<>();
                // setProducts is called on every pass with the same growing list. If a cart has no
                // items, the call never runs and the bean keeps whatever products value it starts
                // with.
                for (ShoppingCartVO.ShoppingBean shoppingItem : shoppingCartVO.getShopping()) {
                    // Line amount is price times checked quantity; adding 0 leaves it unchanged.
                    // Example: price 12.5 and quantity 2 give 25.
                    float amount = FloatUtil.add(0, FloatUtil.multiply(shoppingItem.getCheckedShopping().getPrice(), shoppingItem.getCheckedShopping().getCheckedTotal()));
                    CouponGetBean.ProductsBean product = new CouponGetBean.ProductsBean();
                    product.setId(shoppingItem.getId());
                    product.setAmount(amount);
                    products.add(product);
                    couponGetBean.setProducts(products);
                }
                couponGetList.add(couponGetBean);
            }
        }
    }

    /**
     * For each cart, it takes the first coupon entry with the same merchant id. If that entry has
     * details, their list becomes the cart's usable coupons and the first one is preselected. The
     * loop stops at the first matching entry even when it has no details.
     */
    private void applyCouponsToOrders(){
        for(ShoppingCartVO shoppingCart : shoppingCartList){
            for(CouponAvailableListVO coupon : availableCoupons){
                if(shoppingCart.getMerchantId() == coupon.getMerchantId()){
                    if(coupon.getCouponDetailLists() != null && coupon.getCouponDetailLists().size() > 0){
                        //设置优惠卷
                        shoppingCart.setUsableCoupons((ArrayList<CouponAvailableListVO.CouponDetailListsBean>) coupon.getCouponDetailLists());
                        // Preselecting index 0 means the user gets a coupon without opening the
                        // picker. Carts with no match keep whatever coupon they had before.
                        shoppingCart.setCurrentCoupon(coupon.getCouponDetailLists().get(0));
                    }
                    break;
                }
            }
        }
        // Runs even when nothing matched, so the total and per-item coupon prices are always
        // written after the coupon request succeeds.
        recalculateTotal();
    }

    /**
     * For each cart, it first writes every item's couponPrice (its share of the coupon) and then
     * works out freight and cart totals. The cart sums feed orderTotal, which is shown and pushed
     * to the adapter. A coupon counts only when it is non-null, its id is not -1 and its amount is
     * positive; otherwise every share is reset to 0.
     */
    private void recalculateTotal() {
        float orderTotal = 0;
        for(ShoppingCartVO shoppingCart : shoppingCartList){
            //首先计算优惠卷
            if(shoppingCart.getCurrentCoupon() != null  && shoppingCart.getCurrentCoupon().getCouponId() != -1
                    && shoppingCart.getCurrentCoupon().getAmount() > 0){
                // Scope "category" spreads the coupon over every item in the cart. Any other scope
                // applies it only to items whose id is in the coupon's productIds.
                if(shoppingCart.getCurrentCoupon().getScopeType().equals("category")){//类别适用
                    float total = 0;
                    for(ShoppingCartVO.ShoppingBean shopping : shoppingCart.getShopping()){
                        float amount = FloatUtil.multiply(shopping.getCheckedShopping().getPrice(), shopping.getCheckedShopping().getCheckedTotal());
                        total = FloatUtil.add(amount, total);
                    }
                    //商品优惠重置置0
                    for(int i = 0;i < shoppingCart.getShopping().size(); i++){
                        // Shares are cleared first so that items the split below skips do not keep
                        // a value from an earlier coupon.
                        shoppingCart.getShopping().get(i).getCheckedShopping().setCouponPrice(0);
                    }
                    float totalCouponPrice = shoppingCart.getCurrentCoupon().getAmount();
                    //折扣
                    if(!TextUtils.isEmpty(shoppingCart.getCurrentCoupon().getCouponType()) && shoppingCart.getCurrentCoupon().getCouponType().equals("discount")){
                        // For type "discount", the amount is read in tenths of the price. The
                        // discounted line is price times amount times quantity over 10, rounded
                        // half up to 2 places, and the share is the original line minus that.
                        // Example: price 20, quantity 2, amount 8 give 32.00, so the share is 8.
                        for(int i = 0;i< shoppingCart.getShopping().size();i++){
                            ShoppingCartVO.ShoppingBean shopping = shoppingCart.getShopping().get(i);
                            float price = shopping.getCheckedShopping().getPrice();
                            int quantity = shopping.getCheckedShopping().getCheckedTotal();
                            float amount = price * totalCouponPrice * quantity;
                            BigDecimal discount = new BigDecimal(amount/10).setScale(2, BigDecimal.ROUND_HALF_UP);
                            shopping.getCheckedShopping().setCouponPrice(FloatUtil.subtract(FloatUtil.multiply(shopping.getCheckedShopping().getPrice(), shopping.getCheckedShopping().getCheckedTotal()),discount.floatValue()));
                        }
                    }else{
                        //金额折扣
                        float checkedTotal = 0;
                        // Fixed-amount coupon: each item except the last gets amount times its
                        // line over the cart total, rounded half up to 2 places. The last item
                        // takes what is left, so the shares add up to the coupon amount exactly.
                        for(int i = 0;i < shoppingCart.getShopping().size(); i++){
                            ShoppingCartVO.ShoppingBean shopping = shoppingCart.getShopping().get(i);
                            if(i == shoppingCart.getShopping().size() - 1){
                                //最后一个
                                float change = totalCouponPrice - checkedTotal;
                                shopping.getCheckedShopping().setCouponPrice(change);
                            }else{
                                float price = shopping.getCheckedShopping().getPrice();
                                int quantity = shopping.getCheckedShopping().getCheckedTotal();
                                float amount = price * totalCouponPrice * quantity;
                                BigDecimal discount = new BigDecimal(amount/total).setScale(2, BigDecimal.ROUND_HALF_UP);
                                checkedTotal += discount.floatValue();
                                shopping.getCheckedShopping().setCouponPrice(discount.floatValue());
                            }
                        }
                    }
                }else{//商品适用
                    // Here total sums only lines whose id appears in productIds. It is the
                    // denominator for the proportional split below.
                    float total = 0;
                    for(int productId : shoppingCart.getCurrentCoupon().getProductIds()){
                        for(ShoppingCartVO.ShoppingBean shopping : shoppingCart.getShopping()){
                            if(productId == shopping.getId()){
                                float amount = FloatUtil.multiply(shopping.getCheckedShopping().getPrice(), shopping.getCheckedShopping().getCheckedTotal());
                                total = FloatUtil.add(amount, total);
                            }
                        }
                    }
                    //商品优惠重置置0
                    for(int i = 0;i < shoppingCart.getShopping().size(); i++){
                        shoppingCart.getShopping().get(i).getCheckedShopping().setCouponPrice(0);
                    }
                    float totalCouponPrice = shoppingCart.getCurrentCoupon().getAmount();
                    float checkedTotal = 0;
                    ShoppingCartVO.ShoppingBean lastShopping = null;
                    //有多个适用商品，分摊优惠
                    for (int productId : shoppingCart.getCurrentCoupon().getProductIds()) {
                        // The discount branch uses the same tenths formula as the category case,
                        // but only for items whose id matches.
                        if(!TextUtils.isEmpty(shoppingCart.getCurrentCoupon().getCouponType()) && shoppingCart.getCurrentCoupon().getCouponType().equals("discount")){//折扣
                            for(int i = 0;i< shoppingCart.getShopping().size();i++){
                                ShoppingCartVO.ShoppingBean shopping = shoppingCart.getShopping().get(i);
                                if(productId == shopping.getId()){
                                    float price = shopping.getCheckedShopping().getPrice();
                                    int quantity = shopping.getCheckedShopping().getCheckedTotal();
                                    float amount = price * totalCouponPrice * quantity;
                                    BigDecimal discount = new BigDecimal(amount/10).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    shopping.getCheckedShopping().setCouponPrice(FloatUtil.subtract(FloatUtil.multiply(shopping.getCheckedShopping().getPrice(), shopping.getCheckedShopping().getCheckedTotal()),discount.floatValue()));
                                }
                            }
                        }else{//金额抵扣
                            // The split loop runs once per productId, and each pass touches only
                            // items with that id. checkedTotal runs across all passes. When the
                            // last item of the whole group matches, it takes what is left after
                            // every pass; otherwise the item gets its rounded proportional share.
                            for(int i = 0;i < shoppingCart.getShopping().size(); i++){
                                ShoppingCartVO.ShoppingBean shopping = shoppingCart.getShopping().get(i);
                                if(productId == shopping.getId()){
                                    // On an earlier pass this remainder can be computed before all
                                    // shares are known. lastShopping is kept so it can be
                                    // corrected after the loops.
                                    if(i == shoppingCart.getShopping().size() - 1){
                                        //最后一个
                                        float change = totalCouponPrice - checkedTotal;
                                        shopping.getCheckedShopping().setCouponPrice(change);
                                        lastShopping = shopping;
                                    }else{
                                        float price = shopping.getCheckedShopping().getPrice();
                                        int quantity = shopping.getCheckedShopping().getCheckedTotal();
                                        float amount = price * totalCouponPrice * quantity;
                                        BigDecimal discount = new BigDecimal(amount/total).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        checkedTotal += discount.floatValue();
                                        shopping.getCheckedShopping().setCouponPrice(discount.floatValue());
                                    }
                                }
                            }

                        }
                    }
                    if(lastShopping != null){
                        lastShopping.getCheckedShopping().setCouponPrice(totalCouponPrice - checkedTotal);
                    }

                }
            }else{
                // No usable coupon, so every share is zeroed. The freight step then works on full
                // line prices.
                for(int i = 0;i < shoppingCart.getShopping().size(); i++){
                    shoppingCart.getShopping().get(i).getCheckedShopping().setCouponPrice(0);
                }
            }

            //计算包邮
            float totalAfterDeadline = 0f;
            // totalAfterDeadline collects only freight fees, and totalAfterDeadlineNofreight
            // collects each item's discounted price plus its freight. They go to
            // setTotalFreightFee and setTotalMoney respectively.
            float totalAfterDeadlineNofreight = 0f;
            for (ShoppingCartVO.ShoppingBean shopping : shoppingCart.getShopping()) {
                float originalTotal = FloatUtil.multiply(shopping.getCheckedShopping().getPrice(), shopping.getCheckedShopping().getCheckedTotal());
                // The price after the coupon is floored at 0, so a share larger than the line
                // cannot make the item negative.
                float couponTotal = FloatUtil.subtract(originalTotal, shopping.getCheckedShopping().getCouponPrice());
                if(couponTotal <= 0){
                    couponTotal = 0;
                }
                float freightFee = 0f;
                if (shopping.isFreight() && couponTotal < shopping.getFreightLimit()) {
                    //运费判定：标识、限额
                    freightFee = shopping.getFreightFee();
                } else {
                    freightFee = 0f;
                }
                float shoppingPrice = FloatUtil.add(couponTotal, freightFee);
                totalAfterDeadline = FloatUtil.add(totalAfterDeadline, freightFee);
                totalAfterDeadlineNofreight = FloatUtil.add(shoppingPrice, totalAfterDeadlineNofreight);
            }
            shoppingCart.setTotalFreightFee(totalAfterDeadline);
            shoppingCart.setTotalMoney(totalAfterDeadlineNofreight);
            // A cart whose total is 0 or less still adds 0.01 to the order total. Example: carts
            // of 0 and 20 give 20.01.
            if(totalAfterDeadlineNofreight <= 0){
                orderTotal = FloatUtil.add(orderTotal,0.01f);
            }else{
                orderTotal = FloatUtil.add(orderTotal,totalAfterDeadlineNofreight);
            }
        }
        // Because each cart adds at least 0.01, this branch is reached only when there are no
        // carts.
        if(orderTotal <= 0){
            tvTotalMoney.setText(String.format(getString(R.string.order_money), "0.01"));
        }else{
            tvTotalMoney.setText(String.format(getString(R.string.order_money),FloatUtil.floatToPriceString(orderTotal)));
        }
        // Needed because shares and cart totals were written into the adapter's own list objects
        // in place.
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The address block must be
     * visible with non-empty text, and each cart remark may be at most 50 characters.
     */
    private boolean validateOrder() {
        if(rlPostAddressInfo.getVisibility() == View.GONE || TextUtils.isEmpty(tvReceiverAddress.getText().toString())){
            ToastHelper.showToastShort(this,"请选择收货地址");
            return false;
        }
        for (ShoppingCartVO shoppingCart : shoppingCartList) {
            if (!TextUtils.isEmpty(shoppingCart.getRemark())) {
                if (shoppingCart.getRemark().length() > 50) {
                    ToastHelper.showToastShort(this, getString(R.string.order_msg_most_length));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only default addresses are filled in. An empty or failed reply leaves the "no address"
     * prompt, and the user must pick one before submitting.
     */
    private void requestAddressList() {
        ApiService api = ApiService.ServiceCreator.create();
        api.getAddresses().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<List<AddressVO>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<AddressVO> addressVOList) {
                        // A null or empty reply is ignored, so the screen keeps its prompt.
                        if(addressVOList != null && addressVOList.size() > 0){
                            //加载默认地址
                            fillDefaultAddress(addressVOList);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(MallOrderSubmitActivity.this, msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends couponGetList and cancels any earlier request, so only the newest reply updates
     * availableCoupons.
     */
    private void requestCouponList(){
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        MallApi api = MallApi.MallApiFactory.create();
        couponSubscription = api.getAvailableCoupons(couponGetList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<ArrayList<CouponAvailableListVO>>() {
                    @Override
                    public void onStart() {
                        // The loading overlay covers the screen from the start of the request
                        // until onComplete hides it.
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(ArrayList<CouponAvailableListVO> couponAvailableListVO) {
                        availableCoupons.clear();
                        availableCoupons.addAll(couponAvailableListVO);
                        //获取到可用的优惠卷，关联到订单里面
                        applyCouponsToOrders();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure shows the failed layout and leaves carts without new coupons,
                        // so totals are not recomputed on this path.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Every default entry is applied in turn, so if several are flagged, the last one in the list
     * is shown and its id is kept.
     */
    private void fillDefaultAddress(List<AddressVO> addressVOList) {
        for(AddressVO address : addressVOList){
            if(address.isDefault()){
                tvReceiverAddressNull.setVisibility(View.GONE);
                rlPostAddressInfo.setVisibility(View.VISIBLE);
                addressId = address.getId();
                tvReceiverName.setText(address.getName());
                tvReceiverPhone.setText(address.getMobile());
                tvReceiverAddress.setText(address.getRegion() + address.getAddress()+"");
            }
        }
    }

    /**
     * Nothing is sent unless validateOrder passes. Each cart becomes one order entry holding its
     * point id, remark, the shared address id, an optional coupon id and its items.
     */
    private void submitOrder() {
        if (!validateOrder()) {
            return;
        }
        // Both fields switch together to "app_mall" when the CommonUtil check passes; otherwise
        // they stay "app".
        String clientType = "app";
        String orderSource = "app";
        if (CommonUtil.isYingxiangMallApp(this)) {
            clientType = "app_mall";
            orderSource = "app_mall";
        }
        OrderSubmitBean order = new OrderSubmitBean();
        order.setClientType(clientType);
        order.setOrderSource(orderSource);
        ArrayList<OrderSubmitBean.OrderBean> orderList = new ArrayList<>();
        for (ShoppingCartVO shoppingCart : shoppingCartList) {
            OrderSubmitBean.OrderBean orderItem = new OrderSubmitBean.OrderBean();
            orderItem.setPoiId(shoppingCart.getPoiId());
            if (!TextUtils.isEmpty(shoppingCart.getRemark())) {
                orderItem.setRemark(shoppingCart.getRemark());
            } else {
                orderItem.setRemark("");
            }
            // Every order in the request gets the same address.
            orderItem.setAddressId(addressId);
            // Only positive ids are sent, so the -1 and 0 coupon ids leave couponId unset on that
            // order.
            if(shoppingCart.getCurrentCoupon() != null && shoppingCart.getCurrentCoupon().getCouponId() > 0){
                orderItem.setCouponId(String.valueOf(shoppingCart.getCurrentCoupon().getCouponId()));
            }
            ArrayList<OrderSubmitBean.OrderBean.ShoppingBean> shoppingList = new ArrayList<>();
            for (ShoppingCartVO.ShoppingBean shopping : shoppingCart.getShopping()) {
                OrderSubmitBean.OrderBean.ShoppingBean shoppingItem = new OrderSubmitBean.OrderBean.ShoppingBean();
                shoppingItem.setShoppingId(shopping.getId());
                shoppingItem.setTotal(shopping.getCheckedShopping().getCheckedTotal());
                // A zero specification id is treated as "none" and left off the item.
                if (shopping.getCheckedShopping().getSpecificationId() != 0) {
                    shoppingItem.setSpecificationId(shopping.getCheckedShopping().getSpecificationId());
                }
                shoppingList.add(shoppingItem);
            }
            orderItem.setShoppings(shoppingList);
            orderList.add(orderItem);
        }
        order.setOrders(orderList);
        // Cancelling the earlier submit means a second tap replaces the pending request instead of
        // adding another.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        MallApi api = MallApi.MallApiFactory.create();

        submitSubscription = api.submitCartOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new CommonCallback<PlaneOrderSubmitVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(PlaneOrderSubmitVO planeOrderSubmitVO) {
                        // This screen stays open after the payment screen starts. A null reply
                        // only shows a server-error toast.
                        if (planeOrderSubmitVO != null) {
                            Intent intent = new Intent(MallOrderSubmitActivity.this, OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderInfo", planeOrderSubmitVO);
                            // The payment screen receives the order under "orderInfo", type 3 and
                            // the source "commodity_shopping".
                            bundle.putInt("paytype", 3);
                            bundle.putString("from", "commodity_shopping");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {                           
                            ToastHelper.showToastShort(MallOrderSubmitActivity.this, getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onCommonResult(CommonVO commonVO) {
                        // A message that mentions the address ("地址") or the coupon ("优惠券") is
                        // shown as a toast, so the user can correct it and submit again. Any other
                        // result opens the dialog and disables the submit button for good.
                        if (commonVO != null && !TextUtils.isEmpty(commonVO.getMsg()) && (commonVO.getMsg().contains("地址") || commonVO.getMsg().contains("优惠券"))) {               
                            ToastHelper.showToastShort(MallOrderSubmitActivity.this, commonVO.getMsg());
                        } else {
                            // Skipping the dialog while finishing avoids showing a window for an
                            // activity that is going away.
                            if(!isFinishing()){
                                showNoMoreCommodityDialog();
                            }
                            tvSubmitOrder.setClickable(false);
                            tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.line1));                    }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog opened in onStart.
                        dissmissProgressDialog();
                    }
                }));
    }
}
