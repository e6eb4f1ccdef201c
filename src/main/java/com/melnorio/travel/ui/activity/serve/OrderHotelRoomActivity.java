/*
 * Lets the user book one or more rooms of one hotel room type for a stay. It reads the stay, the
 * room and the price from the launching Intent, shows a room-count picker and a guest grid, prices
 * the order, fetches matching coupons and submits the order as JSON. Each room-count choice runs
 * updateProductAmount, which recomputes the total and starts a new coupon query. The coupon answer
 * or failure flows through updateCouponView into bindOrderFee, so the shown price and the fee
 * breakdown follow the latest query. The passengers list keeps a placeholder item at its end for
 * the add cell, so the real guest count is its size minus one. A successful submit opens the
 * payment screen.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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

import com.google.gson.Gson;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.ui.activity.coupon.CouponSelectActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.HotelRoomOrderBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.mall.bean.CouponGetBean;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsSelectActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderHotelRoomActivity extends BaseActivity {

    /**
     * Keys of the Intent extras, read once in readIntentExtras. The room id must hold a decimal
     * number because it is parsed with Long.parseLong. Missing remain-room, price and merchant
     * extras default to zero.
     */
    public static final String CHECK_IN_DATE_KEY = "checkInDate";
    public static final String CHECK_OUT_DATE_KEY = "checkOutDate";
    public static final String MERCHANT_ID_KEY = "merchantId";
    public static final String HOTEL_ID_KEY = "hotelId";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String ROOM_NAME_KEY = "roomName";
    public static final String REMAIN_ROOM_NUM_KEY = "remainRoomNum";
    public static final String PRICE_KEY = "price";
    public static final String REFUND_NOTICE_KEY = "refundNotice";
    public static final String ROOM_NOTICE_KEY = "roomNotice";
    /**
     * Request codes for the contacts and coupon pickers. onActivityResult dispatches on them, so
     * they must stay distinct.
     */
    public static final int REQUEST_SELECT_PASSENGERS = 100;
    public static final int REQUEST_SELECT_COUPON = 110;
    /**
     * Created in initRoomNumAdapter and initPassengerAdapter. The adapters hold roomNumList and
     * passengers themselves, so those lists are changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private CommonAdapter roomNumAdapter, passengerAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvCalendarView;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rv_room_num)
    RecyclerView rvRoomNum;
    @BindView(R.id.rl_select_room_num)
    RelativeLayout rlSelectRoomNum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_refund_notice)
    TextView tvRefundNotice;
    @BindView(R.id.tv_room_notice)
    TextView tvRoomNotice;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_most_room_num_tip)
    TextView tvMostRoomNumTip;
    @BindView(R.id.tv_select_room)
    TextView tvSelectRoom;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.rv_person_list)
    RecyclerView rvPersonList;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_order_fee)
    LinearLayout llOrderFee;
    @BindView(R.id.ll_post_fee)
    LinearLayout llPostFee;
    @BindView(R.id.ll_coupon_fee)
    LinearLayout llCouponFee;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_commodity_total_money)
    TextView tvCommodityTotalMoney;
    @BindView(R.id.tv_order_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_order_commodity_money)
    TextView tvCommodityMoney;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_total_money)
    TextView tvCouponTotalMoney;
    /**
     * Both notices fall back to an empty string when their extras are missing or empty.
     */
    private String refundNotice, roomNotice;
    /**
     * Body of the coupon query: one merchant entry with one product, built in readIntentExtras.
     * updateProductAmount overwrites that product's amount with the order total before each query.
     */
    private ArrayList<CouponGetBean> couponBeans = new ArrayList<>();
    private String hotelId = "";
    private String roomId = "";
    private String roomName = "";
    private float unitPrice = 0.0f;
    private String checkInDate = "";
    private String checkOutDate = "";
    private String extraText1 = "";
    private String extraText2 = "";
    private long merchantId;
    /**
     * Rooms still bookable; the picker rejects any count above this.
     */
    private int remainRoomNum;
    /**
     * Holds the chosen guests, followed by addPassengerItem as the last element, which renders as
     * the add cell.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    /**
     * One label per selectable count; the cell at position p stands for p + 1 rooms.
     */
    private ArrayList<String> roomNumList = new ArrayList<>();
    /**
     * selectedRoomNum drives pricing and validation. previousRoomNum saves it when the picker
     * opens, so closing the picker without a choice restores it.
     */
    private int selectedRoomNum = 1;
    private int previousRoomNum = 1;
    /**
     * Nights of the stay; it stays 1 unless both dates are present.
     */
    private long dayCount = 1;
    private float totalPrice = 1;
    /**
     * Amount after the coupon, set by updateCouponView; totalPrice is the amount before the
     * coupon.
     */
    private float payAmount = 0;
    /**
     * Placeholder for the add cell, put back by onResume and removed before the contacts picker
     * opens. contains and remove match on this same instance.
     */
    PassengerVO addPassengerItem = new PassengerVO();
    @BindView(R.id.rv_order_fee_list)
    RecyclerView rvOrderFeeList;
    @BindView(R.id.ll_order_fee_list)
    LinearLayout llOrderFeeList;
    @BindView(R.id.ll_real_money)
    LinearLayout llRealMoney;
    @BindView(R.id.rl_order_fee_list)
    RelativeLayout rlOrderFeeList;
    @BindView(R.id.tv_real_money_system_tip)
    TextView tvRealMoneySystemTip;
    @BindView(R.id.ll_price_list)
    LinearLayout llPriceList;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Coupons offered for the current total, and the chosen one. It is null after a query that
     * returns no coupons, which updateCouponView treats as no coupon available.
     */
    private ArrayList<CouponAvailableListVO.CouponDetailListsBean> couponList = new ArrayList<>();
    private CouponAvailableListVO.CouponDetailListsBean selectedCoupon = new CouponAvailableListVO.CouponDetailListsBean();
    /**
     * Handles of the running order and coupon calls. Each is unsubscribed before a new call starts
     * and in onDestroy.
     */
    private Subscription orderSubscription;
    private Subscription couponSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hotel_room);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // readIntentExtras must run before initViews. updateProductAmount in initViews reads
        // couponBeans.get(0) and the price fields that readIntentExtras fills.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult, so the placeholder goes back at the end after the contacts
        // picker replaced the list or after openPassengerSelect removed it. The contains check
        // keeps it from being added twice.
        if (!passengers.contains(addPassengerItem)) {
            passengers.add(addPassengerItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending callbacks from touching views or opening screens once the
        // activity is gone.
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }

        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // The list is replaced with the picker's result; onResume appends the placeholder
            // afterwards if the result lacks it.
            if (requestCode == REQUEST_SELECT_PASSENGERS && resultCode == RESULT_OK && data != null) {
                ArrayList<PassengerVO> selectedPassengers = (ArrayList<PassengerVO>) data.getExtras().getSerializable("selectPassengers");
                passengers.clear();
                passengers.addAll(selectedPassengers);
                passengerAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_SELECT_COUPON && resultCode == RESULT_OK && data != null) {
                // The picked coupon replaces selectedCoupon, and the price is recomputed from the
                // current totalPrice without a new coupon query.
                selectedCoupon = data.getExtras().getParcelable("selectCouponId");
                updateCouponView();
            }
        }

    }

    /**
     * Handles the clicks for the popup, the price breakdown, the coupon row, submit and back; ids
     * that match no case do nothing.
     */
    @OnClick({2131231520, 2131233284, 2131231942, 2131232568, 2131232668, 2131231415, 2131231418, 2131231559,
            2131232168, 2131231686})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing the popup, whether by its close control or by tapping the dimmed background,
            // drops any pending room count by restoring previousRoomNum.
            case R.id.iv_select_room_num_close:
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                selectedRoomNum = previousRoomNum;
                break;
            case R.id.ll_back:
                finish();
                break;
            // Toggles the fee breakdown sheet. The arrow points up while the sheet is hidden and
            // down while it is shown.
            case R.id.rl_price:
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
            case R.id.ll_coupon:
                // The picker gets the offered coupons, the current choice and the total before any
                // discount.
                Intent intent = new Intent(OrderHotelRoomActivity.this, CouponSelectActivity.class);
                intent.putExtra("couponList", couponList);
                intent.putExtra("selectCouponId", selectedCoupon);
                intent.putExtra("orderMoney", totalPrice);
                startActivityForResult(intent, REQUEST_SELECT_COUPON);
                break;
            // Opening the room picker records the current count so that a dismissal can restore
            // it.
            case R.id.iv_select_num:
                popupGround.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.VISIBLE);
                previousRoomNum = selectedRoomNum;
                break;
            case R.id.popup_ground:
                selectedRoomNum = previousRoomNum;
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_order:
                submitOrder();
                break;
            // Tapping the breakdown sheet hides it the same way the price row does.
            case R.id.ll_order_fee_list:
                rlOrderFeeList.setVisibility(View.GONE);
                llOrderFeeList.setAnimation(AnimationUtil.moveToViewBottom());
                ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                break;
        }
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.commodity_hotel_order_title));
        ivCheckInArrow.setVisibility(View.GONE);
        ivCheckOutArrow.setVisibility(View.GONE);
        tvRefundNotice.setText(refundNotice);
        tvRoomNotice.setText(roomNotice);
        // Dates are shown only when check-in is set. dayCount takes the DateUtils.dayDiff result
        // only when check-out is also set; otherwise the duration reads 1 and dayCount keeps its
        // default.
        if (!TextUtils.isEmpty(checkInDate)) {
            tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
            if (!TextUtils.isEmpty(checkOutDate)) {
                dayCount = DateUtils.dayDiff(checkInDate, checkOutDate);
                tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
                tvDuration.setText(String.valueOf(dayCount));
            } else {
                tvDuration.setText(String.valueOf(1));
            }
        }
        // First price computation and first coupon query, which in turn fill the total and coupon
        // views.
        updateProductAmount();
        // The phone field starts with the value stored under userphone, or empty.
        etPhoneNum.setText(PrefsUtil.getString(this, "userphone", ""));
        tvCenterName.setVisibility(View.VISIBLE);
        tvCenterName.setText(roomName);
        tvMostRoomNumTip.setText(String.format(getString(R.string.ticket_hotel_room_limit_tip), remainRoomNum));
        initRoomNumAdapter();
        initPassengerAdapter();
    }

    private void initRoomNumAdapter() {
        // Four columns, so the eight counts fill two rows. Nested scrolling is off so the grid
        // scrolls with its container.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvRoomNum.setLayoutManager(gridLayoutManager);
        rvRoomNum.setNestedScrollingEnabled(false);
        roomNumAdapter = new CommonAdapter(this, roomNumList, R.layout.item_select_room_num) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindRoomNumItem(holder, (String) o, position);
            }

            protected void bindRoomNumItem(ViewHolder holder, String roomNumText, int position) {
                holder.setText(R.id.tv_room_num, roomNumText);
                // The cell whose position + 1 equals selectedRoomNum is highlighted;
                // notifyDataSetChanged after a choice repaints every cell.
                if (selectedRoomNum == (position + 1)) {
                    holder.getView(R.id.tv_room_num).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getView(R.id.tv_room_num).setBackgroundColor(getResources().getColor(R.color.line1));
                }
            }
        };
        rvRoomNum.setAdapter(roomNumAdapter);
        roomNumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position + 1 is the room count. With remainRoomNum 3, tapping the fifth cell
                // asks for 5 rooms, so only the limit toast shows and the choice stays unchanged.
                if (position + 1 <= remainRoomNum) {
                    selectedRoomNum = position + 1;
                    tvRoomNum.setText(selectedRoomNum + "间");
                    // Reprices the order and starts a new coupon query for the new count before
                    // the popup closes.
                    updateProductAmount();
                    roomNumAdapter.notifyDataSetChanged();
                    popupGround.setVisibility(View.GONE);
                    rlSelectDate.setVisibility(View.GONE);
                    rlSelectRoomNum.setVisibility(View.GONE);
                } else {
                    ToastHelper.showToastShort(OrderHotelRoomActivity.this, String.format(getString(R.string.ticket_hotel_order_submit_no_more_room_tip), remainRoomNum));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initPassengerAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPersonList.setLayoutManager(gridLayoutManager);
        rvPersonList.setNestedScrollingEnabled(false);
        // Binding is passed to the activity's bindPassengerItem, which reads passengers and
        // selectedRoomNum directly.
        passengerAdapter = new CommonAdapter(this, passengers, R.layout.item_passenger_name) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindPassengerItem(holder, (PassengerVO) o, position);
            }

            protected void bindPassengerItem(ViewHolder holder, PassengerVO passengerVO, int position) {
                OrderHotelRoomActivity.this.bindPassengerItem(holder, passengerVO, position);
            }
        };
        rvPersonList.setAdapter(passengerAdapter);
        passengerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the last cell, the placeholder, opens the contacts picker; taps on guest
                // cells do nothing.
                openPassengerSelect(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void bindPassengerItem(ViewHolder holder, PassengerVO vo, final int position) {
        // The last cell shows the add layout instead of a name.
        if (position == passengers.size() - 1) {
            holder.getView(R.id.rl_passenger).setVisibility(View.GONE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_passenger).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.GONE);
            holder.setText(R.id.tv_passenger_name, vo.getName());
        }

        holder.getView(R.id.iv_passenger_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused when the guest count is already at or below the room count.
                // With 2 rooms and 3 guests (size 4), one delete is allowed and the next is
                // refused. position is captured at bind time, so the list is refreshed after each
                // removal to rebind positions.
                if (passengers.size() - 1 <= selectedRoomNum) {
                    ToastHelper.showToastShort(OrderHotelRoomActivity.this, getString(R.string.ticket_hotel_submit_person_tip));
                } else {
                    passengers.remove(position);
                    passengerAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void openPassengerSelect(int position) {
        Intent intent = new Intent();
        // The placeholder is removed so the picker receives only real guests; onResume restores it
        // on return.
        if (position == passengers.size() - 1) {
            intent = new Intent(OrderHotelRoomActivity.this, ContactsSelectActivity.class);
            passengers.remove(addPassengerItem);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedPassenger", passengers);
            bundle.putString("from", "hotel");
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SELECT_PASSENGERS);
        }


    }

    /**
     * Fills the fee breakdown sheet from totalPrice, payAmount and the chosen coupon. It is called
     * at the end of updateCouponView, so it matches the shown total.
     */
    private void bindOrderFee() {
        rvOrderFeeList.setVisibility(View.GONE);
        llOrderFee.setVisibility(View.VISIBLE);
        llPostFee.setVisibility(View.GONE);
        llRealMoney.setVisibility(View.GONE);
        tvCommodityType.setText(getString(R.string.commodity_hotel_fee));
        tvCommodityTotalMoney.setText(FloatUtil.floatToPriceString(totalPrice));
        // Shows the room name followed by the night count, then the unit price times the room
        // count, e.g. 200.0x2.
        tvCommodityName.setText(String.format("%s%s%s%s", roomName, "(", dayCount, "天)"));
        tvCommodityMoney.setText(String.format("%s%s%s", unitPrice, "x", selectedRoomNum));
        // The coupon line shows totalPrice - payAmount, which is the discount; for a 1200 total
        // paid at 1020 it shows 180.
        if (selectedCoupon != null && selectedCoupon.getCouponId() != -1 && selectedCoupon.getAmount() > 0) {
            llCouponFee.setVisibility(View.VISIBLE);
            tvCouponTotalMoney.setText(FloatUtil.floatToPriceString(totalPrice - payAmount));
            tvCouponName.setText(selectedCoupon.getCouponName());
            tvCouponMoney.setText(FloatUtil.floatToPriceString(totalPrice - payAmount));
        } else {
            llCouponFee.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        checkInDate = getIntent().getStringExtra(CHECK_IN_DATE_KEY);
        checkOutDate = getIntent().getStringExtra(CHECK_OUT_DATE_KEY);
        hotelId = getIntent().getStringExtra(HOTEL_ID_KEY);
        roomId = getIntent().getStringExtra(ROOM_ID_KEY);
        roomName = getIntent().getStringExtra(ROOM_NAME_KEY);
        remainRoomNum = getIntent().getIntExtra(REMAIN_ROOM_NUM_KEY, 0);
        unitPrice = getIntent().getFloatExtra(PRICE_KEY, 0);
        refundNotice = getIntent().getStringExtra(REFUND_NOTICE_KEY);
        roomNotice = getIntent().getStringExtra(ROOM_NOTICE_KEY);
        merchantId = getIntent().getLongExtra(MERCHANT_ID_KEY, 0);
        if (TextUtils.isEmpty(refundNotice)) {
            refundNotice = "";
        }

        if (TextUtils.isEmpty(roomNotice)) {
            roomNotice = "";
        }

        // Exactly eight counts are offered, so the picker allows at most eight rooms whatever
        // remainRoomNum is.
        roomNumList.add(getString(R.string.ticket_hotel_room_num1));
        roomNumList.add(getString(R.string.ticket_hotel_room_num2));
        roomNumList.add(getString(R.string.ticket_hotel_room_num3));
        roomNumList.add(getString(R.string.ticket_hotel_room_num4));
        roomNumList.add(getString(R.string.ticket_hotel_room_num5));
        roomNumList.add(getString(R.string.ticket_hotel_room_num6));
        roomNumList.add(getString(R.string.ticket_hotel_room_num7));
        roomNumList.add(getString(R.string.ticket_hotel_room_num8));
        // The coupon query is limited to this merchant with the hotel type, and this room is its
        // only product. The product amount starts at the unit price and is replaced by the total
        // in updateProductAmount.
        CouponGetBean couponGetBean = new CouponGetBean();
        couponGetBean.setMerchantId(merchantId);
        couponGetBean.setMerchantType("hotel");


        ArrayList<CouponGetBean.ProductsBean> products = new ArrayList<>();
        CouponGetBean.ProductsBean productsBean = new CouponGetBean.ProductsBean();
        productsBean.setId(Long.parseLong(roomId));
        productsBean.setAmount(unitPrice);

        products.add(productsBean);

        couponGetBean.setProducts(products);
        couponBeans.add(couponGetBean);
    }

    private void updateProductAmount() {
        // The total before coupon is unit price times rooms times nights: 200 x 2 rooms x 3 nights
        // = 1200. It is copied into the coupon query so offers are checked against the whole
        // order, then a new query starts. The shown total changes only when that query answers or
        // fails.
        totalPrice = 0;
        totalPrice = unitPrice * selectedRoomNum * dayCount;
        couponBeans.get(0).getProducts().get(0).setAmount(totalPrice);
        loadCoupons();
    }

    private void updateCouponView() {
        // Starts from the undiscounted total; only a selected coupon with a positive amount lowers
        // it.
        payAmount = totalPrice;
        if (selectedCoupon != null) {
            // A coupon id of -1 is the choice of no coupon: the row stays clickable and the full
            // total applies.
            if (selectedCoupon.getCouponId() == -1) {
                //无优惠券
                ivCouponArrow.setVisibility(View.VISIBLE);
                tvCoupon.setTextColor(getResources().getColor(R.color.col2));
                tvCoupon.setText(getString(R.string.coupon_no_use));
                llCoupon.setClickable(true);
            } else if (selectedCoupon.getAmount() > 0) {
                //有优惠券
                ivCouponArrow.setVisibility(View.VISIBLE);
                tvCoupon.setTextColor(getResources().getColor(R.color.col7));

                // Cash coupons subtract their amount: 1200 - 50 = 1150. Other types are treated as
                // a rate in tenths: an amount of 8.5 gives 1200 * 8.5 / 10 = 1020.00, rounded half
                // up to two decimals.
                if (selectedCoupon.getCouponType().equals("cash")) {
                    tvCoupon.setText(String.format(getString(R.string.order_money_neg), FloatUtil.floatToPriceString(selectedCoupon.getAmount())));
                    payAmount = totalPrice - selectedCoupon.getAmount();
                } else {
                    tvCoupon.setText(String.valueOf(selectedCoupon.getAmount()) + "折");
                    payAmount = new BigDecimal((totalPrice * selectedCoupon.getAmount()) / 10f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                llCoupon.setClickable(true);
            } else {
                ivCouponArrow.setVisibility(View.GONE);
                tvCoupon.setTextColor(getResources().getColor(R.color.col12));
                tvCoupon.setText(getString(R.string.order_coupon_no));
                llCoupon.setClickable(false);
            }
        } else {
            ivCouponArrow.setVisibility(View.GONE);
            tvCoupon.setTextColor(getResources().getColor(R.color.col12));
            tvCoupon.setText(getString(R.string.order_coupon_no));
            llCoupon.setClickable(false);
        }


        if (payAmount > 0) {
            tvTotalMoney.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(payAmount)));
        } else {
            tvTotalMoney.setText("¥0");
        }


        // A total of zero or below is shown as 0.01 together with the system tip.
        if (payAmount > 0) {
            tvTotalMoney.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(payAmount)));
            tvRealMoneySystemTip.setVisibility(View.GONE);
        } else {
            tvTotalMoney.setText("¥0.01");
            tvRealMoneySystemTip.setVisibility(View.VISIBLE);
        }

        bindOrderFee();
    }

    private boolean validateOrder() {
        // Checks run in this order: at least one entry, guests equal to rooms, a phone present,
        // then a phone of eleven characters. The first failure shows its toast and stops the
        // submit.
        if (passengers == null || passengers.size() < 1) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_no_person_tip));
            return false;
        }

        // size() - 1 leaves out the placeholder; with 2 rooms, exactly 2 guests are required.
        if (passengers.size() - 1 != selectedRoomNum) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_less_room_tip));
            return false;
        }

        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_no_phone_tip));
            return false;
        }

        if (etPhoneNum.getText().toString().length() != 11) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_error_phone_tip));
            return false;
        }

        return true;
    }

    private void submitOrder() {

        if (!validateOrder()) {
            return;
        }

        HotelRoomOrderBean roomOrder = new HotelRoomOrderBean();
        roomOrder.setStartDate(DateUtil.toDateStr(checkInDate));
        roomOrder.setEndDate(DateUtil.toDateStr(checkOutDate));
        roomOrder.setRoomCount(String.valueOf(selectedRoomNum));
        roomOrder.setPersons(passengers.size() - 1);
        roomOrder.setClientType("app");
        roomOrder.setHotelId(hotelId);
        roomOrder.setRoomId(roomId);
        // The names of every entry except the placeholder are joined with commas and the trailing
        // comma is cut, so guests A and B give A,B.
        String userNames = "";
        if (passengers.size() - 1 > 0) {
            for (int i = 0; i < passengers.size() - 1; i++) {
                userNames += passengers.get(i).getName() + ",";
            }

            if (!userNames.equals("")) {
                userNames = userNames.substring(0, userNames.length() - 1);
            }
        }
        roomOrder.setUserNames(userNames);
        roomOrder.setPhone(etPhoneNum.getText().toString());

        // A coupon id goes into the order only when it is positive, so the -1 no-coupon choice and
        // a null selection both leave it out.
        if (selectedCoupon != null && selectedCoupon.getCouponId() > 0) {
            roomOrder.setCouponId(String.valueOf(selectedCoupon.getCouponId()));
        }

        String json = new Gson().toJson(roomOrder);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);

        // A submit made while the previous one is still running cancels that one, so only the
        // latest response reaches handleOrderSuccess.
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        // The call runs on the io scheduler and delivers on the main thread, where the views and
        // the progress dialog are used. The response is cast to PlaneOrderSubmitVO.
        orderSubscription = HttpHelper.getInstance().getTourApi().submitHotelRoomOrder(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleOrderSuccess((PlaneOrderSubmitVO) o);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(OrderHotelRoomActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Opens the payment screen with the order result and this screen's source tag, and this screen
     * stays open behind it. A null result only shows the server error toast.
     */
    public void handleOrderSuccess(PlaneOrderSubmitVO orderResult) {
        if (orderResult != null) {
            Intent intent = new Intent(OrderHotelRoomActivity.this, TicketPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", orderResult);
            bundle.putInt("paytype", 3);
            bundle.putString("from", "commodity_room");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastHelper.showToastShort(OrderHotelRoomActivity.this, getString(R.string.server_error));
        }
    }

    private void loadCoupons() {
        // Cancelling the previous query keeps an answer for an older total from overwriting the
        // one for the current total.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        couponSubscription = MallApi.MallApiFactory.create().getAvailableCoupons(couponBeans).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleCouponList((ArrayList<CouponAvailableListVO>) o);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    // Failures are silent. The previous coupon state stays, and updateCouponView
                    // reprices it for the current total.
                    @Override
                    public void onError(String errorMsg) {
                        updateCouponView();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Only the first result entry is read, matching the single entry in couponBeans, and its first
     * coupon becomes the default selection. A missing or empty list clears the offers and sets the
     * selection to null, which hides the coupon row's arrow.
     */
    public void handleCouponList(ArrayList<CouponAvailableListVO> result) {
        if (result != null && result.size() > 0 && result.get(0) != null && result.get(0).getCouponDetailLists() != null && result.get(0).getCouponDetailLists().size() > 0) {
            couponList.clear();
            couponList.addAll(result.get(0).getCouponDetailLists());
            selectedCoupon = couponList.get(0);
        } else {
            couponList.clear();
            selectedCoupon = null;
        }
        updateCouponView();
    }

}
