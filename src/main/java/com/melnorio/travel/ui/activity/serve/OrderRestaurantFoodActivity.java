/*
 * Builds the order-confirmation screen for one restaurant meal: it reads the meal, its price and
 * the chosen combo items from the launching intent, shows them, and lets the user pick 1 to 9
 * portions before submitting the order and opening the payment screen. Calls run onCreate,
 * readIntentExtras, showMealInfo, recalculateTotal, loadCoupons, handleCouponList,
 * updateCouponView and then refreshFeeView, and each quantity change re-enters at
 * recalculateTotal. quantity, totalPrice, couponPrice, selectedCoupon and couponRequests are
 * shared by these steps. readIntentExtras must run before recalculateTotal, because
 * recalculateTotal writes into the coupon request that readIntentExtras creates.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.ui.activity.coupon.CouponSelectActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.RestaurantFoodOrderBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.http.vo.RestaurantFoodDetailVO;
import com.melnorio.travel.mall.bean.CouponGetBean;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 餐厅订单提交
 */
public class OrderRestaurantFoodActivity extends BaseActivity {
    /**
     * Request code for CouponSelectActivity, checked again in onActivityResult to accept the
     * chosen coupon.
     */
    public static final int REQUEST_CODE_COUPON = 110;

    /**
     * Intent keys read by readIntentExtras: merchantId is read as a long defaulting to 0, and
     * mealId must hold digits because it is parsed with Long.parseLong.
     */
    public static final String EXTRA_MERCHANT_ID = "merchantId";
    public static final String EXTRA_MEAL_ID = "mealId";
    public static final String EXTRA_MEAL_NAME = "mealName";
    public static final String EXTRA_MEAL_FORMAT = "mealFormat";
    /**
     * Read with getFloatExtra, so callers must put a float; a missing value gives a price of 0.
     */
    public static final String EXTRA_MEAL_PRICE = "mealPrice";
    public static final String EXTRA_RESTAURANT_ID = "restaurantId";
    /**
     * Parcelable ArrayList of ComboBean shown in the fee popup; missing means an empty list.
     */
    public static final String EXTRA_COMBO_LIST = "comboList";

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_meal_name)
    TextView tvMealName;
    @BindView(R.id.tv_meal_format)
    TextView tvMealFormat;
    @BindView(R.id.tv_meal_price)
    TextView tvMealPrice;
    @BindView(R.id.tv_meal_money)
    TextView tvMealMoney;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_commodity_total_money)
    TextView tvCommodityTotalMoney;
    @BindView(R.id.rv_order_fee_list)
    RecyclerView rvOrderFeeList;
    @BindView(R.id.ll_order_fee)
    LinearLayout llOrderFee;
    @BindView(R.id.ll_post_fee)
    LinearLayout llPostFee;
    @BindView(R.id.ll_real_money)
    LinearLayout llRealMoney;
    @BindView(R.id.ll_coupon_fee)
    LinearLayout llCouponFee;
    @BindView(R.id.tv_coupon_total_money)
    TextView tvCouponTotalMoney;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_totle_price)
    TextView tvTotalPrice;
    /**
     * Shown only when the price after the coupon is zero or below and the fixed ¥0.01 is displayed
     * instead.
     */
    @BindView(R.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(R.id.ll_order_fee_list)
    LinearLayout llOrderFeeList;
    /**
     * Overlay holding the fee list; rl_price toggles it and tapping ll_order_fee_list closes it.
     */
    @BindView(R.id.rl_order_fee_list)
    RelativeLayout rlOrderFeeList;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;

    /**
     * readIntentExtras replaces a null or empty extra with "" again, so these strings are never
     * null after onCreate.
     */
    private String mealId = "";
    private String mealName = "";
    private String mealFormat = "";
    private float mealPrice;
    /**
     * quantity × mealPrice before any coupon; this is the amount sent as orderMoney to the coupon
     * screen.
     */
    private float totalPrice = 0;//要支付的总价格
    /**
     * Payable amount after the coupon. It equals totalPrice when no coupon applies; e.g. a total
     * of 50 gives 40 with a 10 cash coupon and 42.50 with an 8.5 discount coupon.
     */
    private float couponPrice = 0;//优惠券优惠后的价格
    /**
     * The plus and reduce handlers keep this between 1 and 9.
     */
    private int quantity = 1; //数量，默认为1
    private String restaurantId = "";//餐厅ID

    private CommonAdapter<RestaurantFoodDetailVO.ComboBean> feeAdapter;//套餐说明adapter

    /**
     * Holds one request built in readIntentExtras; recalculateTotal overwrites the amount of its
     * single product and loadCoupons sends the list as the request body.
     */
    private ArrayList<CouponGetBean> couponRequests = new ArrayList<>();
    /**
     * Last list returned by the server, handed to the coupon screen so the user can choose from
     * it.
     */
    private ArrayList<CouponAvailableListVO.CouponDetailListsBean> availableCoupons = new ArrayList<>();
    /**
     * Starts as an empty bean, then holds the first returned coupon, the user's pick from the
     * coupon screen, or null when the server returned none.
     */
    private CouponAvailableListVO.CouponDetailListsBean selectedCoupon = new CouponAvailableListVO.CouponDetailListsBean();

    /**
     * Kept so onDestroy can cancel pending calls; couponSubscription is also cancelled before each
     * new coupon load.
     */
    private Subscription submitSubscription;
    private Subscription couponSubscription;
    private long merchantId;
    private ArrayList<RestaurantFoodDetailVO.ComboBean> comboList = new ArrayList<>();//餐厅套餐集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_restaurant_food);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before showMealInfo, which writes to the bound views straight away.
        ButterKnife.bind(this);
        // Fills couponRequests, which recalculateTotal inside showMealInfo reads at index 0.
        readIntentExtras();
        showMealInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks from updating views or opening screens after the activity is
        // gone.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //优惠券选择返回
        if (data != null && requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK) {
            if (data != null) {
                // The coupon screen returns its choice under the same "selectCouponId" key used to
                // send the current selection, and the view is redrawn without a new coupon
                // request.
                selectedCoupon = data.getExtras().getParcelable("selectCouponId");
                updateCouponView();
            }
        }
    }

    @OnClick({R.id.tv_submit_order, R.id.rl_price, R.id.ll_order_fee_list, R.id.ll_coupon, R.id.ll_back, R.id.iv_plus, R.id.iv_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_submit_order://提交订单
                submitOrder();
                break;
            case R.id.rl_price://已选费用列表弹出层
                // Opens or closes the fee popup with a slide animation; the arrow points down
                // while the popup is open.
                if (rlOrderFeeList.getVisibility() == View.VISIBLE) {
                    rlOrderFeeList.setVisibility(View.GONE);
                    llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                } else {
                    rlOrderFeeList.setVisibility(View.VISIBLE);
                    llOrderFeeList.setAnimation(AnimationUtil.moveToViewLocation());
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.ll_order_fee_list://已选费用列表点击
                rlOrderFeeList.setVisibility(View.GONE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
                ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                break;
            case R.id.ll_coupon:    //跳转优惠券页面
                // Sends the current coupon list, the current selection and the total before coupon
                // so the coupon screen can judge each coupon against the order amount.
                Intent intent5 = new Intent(this, CouponSelectActivity.class);
                intent5.putExtra("couponList", availableCoupons);
                intent5.putExtra("selectCouponId", selectedCoupon);
                intent5.putExtra("orderMoney", totalPrice);
                startActivityForResult(intent5, REQUEST_CODE_COUPON);
                break;
            case R.id.iv_plus: //加1份
                // At 9 a toast is shown and quantity stays unchanged.
                if (quantity >= 9) {
                    ToastHelper.showToastShort(this, "很抱歉，最多可订购9份");
                } else {
                    quantity = quantity + 1;
                    // The reduce button is enabled while quantity is above 1 and greyed and
                    // disabled at 1.
                    if (quantity > 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                        ivReduce.setClickable(true);
                    } else {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivReduce.setClickable(false);
                    }
                    etNum.setText(String.valueOf(quantity));
                    // Recalculating also starts a new coupon request for the new total.
                    recalculateTotal();
                }
                break;
            case R.id.iv_reduce: //减1份
                // At 1 the tap does nothing; dropping to 1 greys and disables the reduce button.
                if (quantity > 1) {
                    quantity = quantity - 1;
                    if (quantity > 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                        ivReduce.setClickable(true);
                    } else if (quantity <= 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivReduce.setClickable(false);
                    }
                    etNum.setText(String.valueOf(quantity));
                    recalculateTotal();
                }
                break;
        }
    }

    //页面内容显示
    private void showMealInfo() {
        setStatusBar();

        tvTitle.setText(R.string.commodity_restaurant_order_title);//设置标题
        tvMealName.setText(mealName);//设置套餐名称
        tvMealFormat.setText(mealFormat);//设置套餐描述
        // Unit price formatted through a string resource, e.g. 25.5 is shown through
        // floatToPriceString inside that template.
        tvMealPrice.setText(String.format(getString(R.string.commodity_restaurant_order_price_unit), FloatUtil.floatToPriceString(mealPrice)));

        // Pre-fills the contact phone from the stored "userphone" preference, or leaves it empty.
        etPhoneNum.setText(PrefsUtil.getString(this, "userphone", ""));

        initOrderFeeList();

        // Starts the first coupon load; the payable amounts are filled in only when that call
        // succeeds or fails.
        recalculateTotal();
    }


    /**
     * 初始化已选列表费用
     */
    private void initOrderFeeList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderFeeList.setLayoutManager(manager);

        // The adapter is given comboList as it stands here, so readIntentExtras must already have
        // assigned it.
        feeAdapter = new CommonAdapter<RestaurantFoodDetailVO.ComboBean>(OrderRestaurantFoodActivity.this, comboList, R.layout.item_order_fee_list) {
            @Override
            protected void convert(ViewHolder holder, RestaurantFoodDetailVO.ComboBean comboBean, int position) {
                bindComboItem(holder, comboBean, position);
            }

            protected void bindComboItem(ViewHolder holder, RestaurantFoodDetailVO.ComboBean item, int position) {
                // Shows the name with the portion count, e.g. a combo "A" with amount 2 becomes
                // "A(2份)".
                holder.setText(R.id.tv_commodity_name, item.getName()+"("+item.getAmount()+"份)");//设置套餐名
                // Reads quantity when the row is bound, so notifyDataSetChanged in refreshFeeView
                // shows the new multiplier, e.g. "12.00x3".
                holder.setText(R.id.tv_commodity_money, String.format("%s%s%s",
                        FloatUtil.floatToPriceString(item.getPrice()), "x", quantity));//设置套餐价格
            }
        };
        rvOrderFeeList.setAdapter(feeAdapter);
    }


    /**
     * 刷新套餐费用列表
     */
    private void refreshFeeView() {
        // Only the combo list and the coupon line are used for the restaurant order; the fee
        // title, postage and paid rows are hidden.
        rvOrderFeeList.setVisibility(View.VISIBLE);
        llOrderFee.setVisibility(View.GONE);//费用说明title
        llPostFee.setVisibility(View.GONE);
        llRealMoney.setVisibility(View.GONE);//实付
        tvCommodityType.setText(getString(R.string.commodity_restaurant_fee));//费用说明title
        // Subtotal before coupon.
        tvCommodityTotalMoney.setText(FloatUtil.floatToPriceString(totalPrice));//小计
        feeAdapter.notifyDataSetChanged();
        // The coupon row stays hidden when there is no coupon, when the "don't use" choice (id -1)
        // is picked, or when the coupon amount is not positive.
        if (selectedCoupon == null || selectedCoupon.getCouponId() == -1 || selectedCoupon.getAmount() <= 0) {
            llCouponFee.setVisibility(View.GONE);
        } else {
            llCouponFee.setVisibility(View.VISIBLE);
            // totalPrice - couponPrice is the discount, e.g. 50 - 40 shows 10.
            tvCouponTotalMoney.setText(FloatUtil.floatToPriceString(totalPrice - couponPrice));//小计
            tvCouponName.setText(selectedCoupon.getCouponName());
            tvCouponMoney.setText(FloatUtil.floatToPriceString(totalPrice - couponPrice));//优惠券金额
        }
    }


    //通过intent传值，获取参数
    private void readIntentExtras() {
        // Sent with the coupon request; 0 when the extra is missing.
        merchantId = getIntent().getLongExtra(EXTRA_MERCHANT_ID, 0);

        mealId = getIntent().getStringExtra(EXTRA_MEAL_ID);
        if (TextUtils.isEmpty(mealId)) {
            mealId = "";
        }
        mealName = getIntent().getStringExtra(EXTRA_MEAL_NAME);
        if (TextUtils.isEmpty(mealName)) {
            mealName = "";
        }
        mealFormat = getIntent().getStringExtra(EXTRA_MEAL_FORMAT);
        if (TextUtils.isEmpty(mealFormat)) {
            mealFormat = "";
        }
        mealPrice = getIntent().getFloatExtra(EXTRA_MEAL_PRICE, 0);

        restaurantId = getIntent().getStringExtra(EXTRA_RESTAURANT_ID);
        if (TextUtils.isEmpty(restaurantId)) {
            restaurantId = "";
        }

        //接受餐厅中已选费用
        comboList = getIntent().getParcelableArrayListExtra(EXTRA_COMBO_LIST);
        // A missing extra gives an empty list so the adapter and the popup still work.
        if (comboList == null) {
            comboList = new ArrayList<>();
        }
        // Builds the only coupon query: this merchant, type "food", and one product with the meal
        // id; its amount starts at the unit price and is later replaced by the full total.
        CouponGetBean couponGetBean = new CouponGetBean();
        couponGetBean.setMerchantId(merchantId);
        couponGetBean.setMerchantType("food");
        ArrayList<CouponGetBean.ProductsBean> products = new ArrayList<>();
        CouponGetBean.ProductsBean productsBean = new CouponGetBean.ProductsBean();
        // mealId must be numeric text here, as Long.parseLong throws NumberFormatException for
        // empty or non-digit strings.
        productsBean.setId(Long.parseLong(mealId));
        productsBean.setAmount(mealPrice);
        products.add(productsBean);
        couponGetBean.setProducts(products);
        couponRequests.add(couponGetBean);
    }

    //重新计算餐厅费用
    private void recalculateTotal() {
        totalPrice = 0;
        // e.g. 3 portions at 25.5 give 76.5.
        totalPrice = quantity * mealPrice;
        // Updates the product created in readIntentExtras so the server checks coupon rules
        // against the whole order amount, not the unit price.
        couponRequests.get(0).getProducts().get(0).setAmount(totalPrice);
        // Every recalculation reloads coupons, and a successful reply selects the first returned
        // coupon again.
        loadCoupons();//刷新优惠券
    }

    //加载更新优惠券到UI
    private void updateCouponView() {
        // Starts from the full total so every path without a discount pays totalPrice.
        couponPrice = totalPrice;
        if (selectedCoupon != null) {
            // Id -1 marks the "don't use a coupon" choice; the row stays clickable so a coupon can
            // be picked again.
            if (selectedCoupon.getCouponId() == -1l) {//不使用优惠券选项
                ivCouponArrow.setVisibility(View.VISIBLE);
                tvCoupon.setTextColor(getResources().getColor(R.color.col2));
                tvCoupon.setText(getString(R.string.coupon_no_use));
                llCoupon.setClickable(true);
            } else {
                // A positive amount is either a cash value or a discount value, depending on
                // couponType.
                if (selectedCoupon.getAmount() > 0) {//展示优惠金额
                    ivCouponArrow.setVisibility(View.VISIBLE);
                    tvCoupon.setTextColor(getResources().getColor(R.color.col7));
                    // "cash" subtracts the amount, e.g. 50 - 10 = 40. Other types treat the amount
                    // as tenths, e.g. 50 × 8.5 / 10 = 42.5, rounded half up to 2 decimals through
                    // BigDecimal.
                    if (selectedCoupon.getCouponType().equals("cash")) {
                        tvCoupon.setText(String.format(getString(R.string.order_money_neg),
                                FloatUtil.floatToPriceString(selectedCoupon.getAmount())));
                        couponPrice = totalPrice - selectedCoupon.getAmount();
                    } else {
                        tvCoupon.setText(String.valueOf(selectedCoupon.getAmount()) + "折");
                        couponPrice = new BigDecimal((totalPrice * selectedCoupon.getAmount()) / 10).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    }
                    llCoupon.setClickable(true);
                } else {//没有可用的优惠券
                    // An amount of zero or less counts as no usable coupon, so the row is greyed
                    // and made unclickable.
                    ivCouponArrow.setVisibility(View.GONE);
                    tvCoupon.setTextColor(getResources().getColor(R.color.col12));
                    tvCoupon.setText(getString(R.string.order_coupon_no));
                    llCoupon.setClickable(false);
                }
            }
        } else {//没有可用的优惠券
            // selectedCoupon is null after an empty coupon reply, which shows the same disabled
            // state.
            ivCouponArrow.setVisibility(View.GONE);
            tvCoupon.setTextColor(getResources().getColor(R.color.col12));
            tvCoupon.setText(getString(R.string.order_coupon_no));
            llCoupon.setClickable(false);
        }
        // A result of zero or below, e.g. a 10 cash coupon on a total of 5 giving -5, is shown as
        // ¥0.01 with the system tip.
        if (couponPrice > 0) {
            tvMealMoney.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(couponPrice)));
            tvTotalPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(couponPrice)));
            tvRealMoneySystemTip.setVisibility(View.GONE);
        } else {
            tvMealMoney.setText("¥0.01");
            tvTotalPrice.setText("¥0.01");
            tvRealMoneySystemTip.setVisibility(View.VISIBLE);
        }
        // Runs last so the fee popup uses the couponPrice just computed.
        refreshFeeView();
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // Only an empty phone field is rejected; the text is not otherwise checked.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.commodity_restaurant_order_no_phone_tip));
        } else {
            RestaurantFoodOrderBean orderRequest = new RestaurantFoodOrderBean();
            orderRequest.setFoodId(mealId);
            orderRequest.setAmount(String.valueOf(quantity));
            orderRequest.setPhone(etPhoneNum.getText().toString());
            orderRequest.setClientType("app");
            orderRequest.setPoiId(restaurantId);

            //有可用优惠券时带上优惠券ID，否则调用无优惠券的接口
            boolean couponAvailable = selectedCoupon != null && selectedCoupon.getCouponId() > 0;
            Observable<?> restaurantFoodCreateApi;
            // Only a coupon id above 0 uses the coupon endpoint; the -1 "don't use" choice and
            // null use the plain endpoint.
            if (couponAvailable) {
                restaurantFoodCreateApi = HttpHelper.getInstance().getTourApi().createRestaurantFoodOrderWithCoupon(mealId,
                        String.valueOf(quantity), etPhoneNum.getText().toString(), "app",
                        restaurantId, String.valueOf(selectedCoupon.getCouponId()));
            } else {
                restaurantFoodCreateApi = HttpHelper.getInstance().getTourApi().createRestaurantFoodOrder(mealId,
                        String.valueOf(quantity), etPhoneNum.getText().toString(), "app", restaurantId);
            }
            // The network call runs on the io scheduler and results are delivered on the main
            // thread, where the callbacks update the UI.
            submitSubscription = restaurantFoodCreateApi
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onNext(Object o) {
                            // The response is cast to PlaneOrderSubmitVO, so the API must emit
                            // that type.
                            showOrderResult((PlaneOrderSubmitVO) o);
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastShort(OrderRestaurantFoodActivity.this, message);
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinish() {
                            dissmissProgressDialog();
                        }

                        public void showOrderResult(PlaneOrderSubmitVO order) {
                            // A non-null order opens TicketPayActivity with the order, paytype 3
                            // and source "commodity_food"; this screen stays open underneath.
                            if (order != null) {
                                Intent intent = new Intent(OrderRestaurantFoodActivity.this, TicketPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderInfo", order);
                                bundle.putInt("paytype", 3);
                                bundle.putString("from", "commodity_food");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastHelper.showToastShort(OrderRestaurantFoodActivity.this, getString(R.string.server_error));
                            }
                        }
                    }));
        }
    }

    /**
     * 获取可用优惠券
     */
    private void loadCoupons() {
        // Cancelling the earlier request stops a slower reply for an older quantity from
        // overwriting the newer result.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        couponSubscription = MallApi.MallApiFactory.create().getAvailableCoupons(couponRequests)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleCouponList((ArrayList<CouponAvailableListVO>) o);
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the view is redrawn with the current selection against the
                        // new total, and availableCoupons stays as it was.
                        updateCouponView();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    public void handleCouponList(ArrayList<CouponAvailableListVO> body) {
                        // Only the first response element is read, matching the single request in
                        // couponRequests.
                        if (body != null && body.size() > 0 && body.get(0) != null
                                && body.get(0).getCouponDetailLists() != null && body.get(0).getCouponDetailLists().size() > 0) {
                            availableCoupons.clear();
                            availableCoupons.addAll(body.get(0).getCouponDetailLists());
                            // Selects the first coupon automatically, replacing any earlier manual
                            // choice.
                            selectedCoupon = availableCoupons.get(0);
                        } else {
                            availableCoupons.clear();
                            // Null makes updateCouponView show the disabled "no coupon" state and
                            // makes submitOrder use the plain endpoint.
                            selectedCoupon = null;
                        }
                        updateCouponView();
                    }
                }));
    }
}
