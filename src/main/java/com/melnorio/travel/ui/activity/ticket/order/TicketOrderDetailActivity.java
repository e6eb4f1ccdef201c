/*
 * Shows one plane-ticket order whose id arrives in the EXTRA_ORDER_ID intent extra. onCreate binds
 * the views, builds the pay-timeout dialog and three list adapters, then fetches the order on an
 * IO thread and binds it on the main thread. Each non-null response replaces orderVO and refills
 * passengerList and insuranceList, which the adapters render. The click handlers later read that
 * same orderVO for the invoice, the stipulate screen and payment. Orders in state "wait_pay" get a
 * price list and a countdown, other states get the plain price block, and paying fetches pay info
 * and opens TicketPayActivity.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.adapter.CommonAdapter;
import com.melnorio.common.adapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpClient;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.http.vo.PlaneOrderVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.ticket.plane.FlightStipulateActivity;
import com.melnorio.travel.util.TimeCountDown;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_insurance_order_list)
    RecyclerView rvInsuranceOrderList;
    @BindView(R.id.tv_passenger_phone)
    TextView tvPassengerPhone;
    @BindView(R.id.tv_ticket_info)
    TextView tvTicketInfo;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_ticket_price)
    RelativeLayout rlTicketPrice;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_start_airport)
    TextView tvStartAirport;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_end_airport)
    TextView tvEndAirport;
    @BindView(R.id.tv_total_price_tip)
    TextView tvTotalPriceTip;
    @BindView(R.id.tv_airline)
    TextView tvAirline;
    @BindView(R.id.rv_passenger_list)
    RecyclerView rvPassengerList;
    @BindView(R.id.tv_flight_stipulate)
    TextView tvFlightStipulate;
    @BindView(R.id.rv_insurance_list)
    RecyclerView rvInsuranceList;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.rl_refund_price)
    RelativeLayout rlRefundPrice;
    @BindView(R.id.ll_airline)
    LinearLayout llAirline;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.rl_passenger)
    RelativeLayout rlPassenger;
    @BindView(R.id.rl_passenger_name)
    RelativeLayout rlPassengerName;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.rl_order_ticket)
    RelativeLayout rlOrderTicket;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.rl_order_remain_time)
    RelativeLayout rlOrderRemainTime;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.tv_order_code_tip)
    TextView tvOrderCodeTip;
    @BindView(R.id.iv_airline_company_logo)
    ImageView ivAirlineCompanyLogo;
    @BindView(R.id.tv_refund_price_tip)
    TextView tvRefundPriceTip;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_refund_to)
    TextView tvRefundTo;
    @BindView(R.id.tv_passenger)
    TextView tvPassenger;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_name_only)
    TextView tvNameOnly;
    @BindView(R.id.iv_passenger_info_arrow)
    ImageView ivPassengerInfoArrow;
    @BindView(R.id.tv_passenger_phone_tip)
    TextView tvPassengerPhoneTip;
    @BindView(R.id.tv_invoice_tip)
    TextView tvInvoiceTip;
    @BindView(R.id.iv_invoice_arrow)
    ImageView ivInvoiceArrow;
    @BindView(R.id.tv_ticket_price_tip)
    TextView tvTicketPriceTip;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_ticket_multi_sign)
    TextView tvTicketMultiSign;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.tv_ticket_unit)
    TextView tvTicketUnit;
    @BindView(R.id.tv_tax_fuel_tip)
    TextView tvTaxFuelTip;
    @BindView(R.id.tv_tax_fuel_price)
    TextView tvTaxFuelPrice;
    @BindView(R.id.tv_tax_fuel_multi_sign)
    TextView tvTaxFuelMultiSign;
    @BindView(R.id.tv_tax_fuel_num)
    TextView tvTaxFuelNum;
    @BindView(R.id.tv_tax_fuel_unit)
    TextView tvTaxFuelUnit;
    @BindView(R.id.tv_tv_total_price)
    TextView tvTvTotalPrice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_ticket_order_detail)
    RelativeLayout activityTicketOrderDetail;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_ticket_price_l)
    RelativeLayout rlTicketPriceL;
    @BindView(R.id.rl_express_l)
    RelativeLayout rlExpressL;
    @BindView(R.id.tv_express_price_l)
    TextView tvExpressPriceL;
    @BindView(R.id.tv_express_tip_l)
    TextView tvExpressTipL;
    @BindView(R.id.rl_insurance_l)
    RelativeLayout rlInsuranceL;
    @BindView(R.id.rl_express_price)
    RelativeLayout rlExpressPrice;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.tv_order_remain_time1)
    TextView tvOrderRemainTime1;
    @BindView(R.id.tv_order_remain_time2)
    TextView tvOrderRemainTime2;
    @BindView(R.id.tv_order_remain_time3)
    TextView tvOrderRemainTime3;
    @BindView(R.id.tv_order_remain_time4)
    TextView tvOrderRemainTime4;
    @BindView(R.id.tv_order_remain_time5)
    TextView tvOrderRemainTime5;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_adult_price_tip)
    TextView tvAdultPriceTip;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_adult_multi_sign)
    TextView tvAdultMultiSign;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_adult_unit)
    TextView tvAdultUnit;
    @BindView(R.id.tv_child_price_tip)
    TextView tvChildPriceTip;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_multi_sign)
    TextView tvChildMultiSign;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.tv_child_unit)
    TextView tvChildUnit;
    @BindView(R.id.rl_adult_ticket)
    RelativeLayout rlAdultTicket;
    @BindView(R.id.rl_child_ticket)
    RelativeLayout rlChildTicket;
    @BindView(R.id.tv_adult_price_add_tip)
    TextView tvAdultPriceAddTip;
    @BindView(R.id.tv_adult_add_price)
    TextView tvAdultAddPrice;
    @BindView(R.id.tv_adult_add_multi_sign)
    TextView tvAdultAddMultiSign;
    @BindView(R.id.tv_adult_add_num)
    TextView tvAdultAddNum;
    @BindView(R.id.tv_adult_add_unit)
    TextView tvAdultAddUnit;
    @BindView(R.id.tv_child_price_add_tip)
    TextView tvChildPriceAddTip;
    @BindView(R.id.tv_child_add_price)
    TextView tvChildAddPrice;
    @BindView(R.id.tv_child_add_multi_sign)
    TextView tvChildAddMultiSign;
    @BindView(R.id.tv_child_add_num)
    TextView tvChildAddNum;
    @BindView(R.id.tv_child_add_unit)
    TextView tvChildAddUnit;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_price_list)
    LinearLayout llPriceList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_plane_ticket_list)
    RelativeLayout rlPlaneTicketList;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.rl_tax_fuel_order)
    RelativeLayout rlTaxFuelOrder;
    @BindView(R.id.tv_order_fail_tip)
    TextView tvOrderFailTip;
    /**
     * Built once in initPayTimeUpDialog and handed to each TimeCountDown, so it must exist before
     * any order is bound.
     */
    private AlertDialog payTimeUpDialog;
    private CommonAdapter passengerAdapter;
    private CommonAdapter insuranceAdapter;
    private CommonAdapter insuranceOrderAdapter;

    /**
     * Starts as an empty object so the click handlers have something to read before the first
     * response arrives; loadOrderDetail swaps in the fetched instance.
     */
    private PlaneOrderVO orderVO = new PlaneOrderVO();

    private String orderId = "";
    /**
     * Created only for "wait_pay" orders with time left; onDestroy cancels the instance held here.
     */
    private TimeCountDown countDownTimer;

    /**
     * Refilled in place by bindOrderDetail; its size is also used as the ticket, tax and insurance
     * quantity.
     */
    private List<PassengerVO> passengerList = new ArrayList<>();
    private List<PlaneOrderVO.InsProductsBean> insuranceList = new ArrayList<>();

    /**
     * Key the caller must use to pass the order id that readIntentData reads.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Starts true, so the first tap on the passenger arrow collapses the list into the single
     * comma-joined name line.
     */
    boolean passengerInfoExpanded = true;

    /**
     * Order matters: the views must be bound before initViews touches them, and orderId must be
     * read before loadOrderDetail sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_detail);
        ButterKnife.bind(this);
        readIntentData();
        initViews();
        loadOrderDetail();
    }

    /**
     * Cancelling the countdown stops it from ticking into views, or showing the timeout dialog,
     * after the screen has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * One handler serves every clickable view; the Intent and Bundle are created up front, and
     * some cases build a new Intent instead.
     */
    @OnClick({R.id.iv_passenger_info_arrow, R.id.rl_invoice, R.id.ll_back, R.id.tv_goto_pay, R.id.rl_loading_failed, R.id.rl_price, R.id.tv_flight_stipulate})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_passenger_info_arrow:
                // Toggles between the full passenger list and the one-line name summary, swapping
                // the arrow icon so it points the way the next tap will go.
                if (passengerInfoExpanded) {
                    rvPassengerList.setVisibility(View.GONE);
                    tvNameOnly.setVisibility(View.VISIBLE);
                    ivPassengerInfoArrow.setImageResource(R.mipmap.icon_nav_return_down);
                    passengerInfoExpanded = false;
                } else {
                    rvPassengerList.setVisibility(View.VISIBLE);
                    tvNameOnly.setVisibility(View.GONE);
                    ivPassengerInfoArrow.setImageResource(R.mipmap.icon_nav_return_up);
                    passengerInfoExpanded = true;
                }
                break;
            case R.id.rl_invoice:
                // Passes the order's voucher object to the invoice screen; the row is hidden by
                // bindOrderDetail when the voucher is null.
                mIntent.setClass(TicketOrderDetailActivity.this, InvoiceInfoActivity.class);
                mBundle.putSerializable("invoiceInfo", orderVO.getVoucher());
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.ll_back:
                mIntent = new Intent(TicketOrderDetailActivity.this, TicketOrderListAcitivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing order list in the task
                // and drop the activities above it, rather than stacking a new copy.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
                break;
            case R.id.rl_price:
                // Shows or hides the price breakdown together with its popup backdrop, so the two
                // are always in the same state.
                if (rlPlaneTicketList.getVisibility() == View.VISIBLE) {
                    rlPlaneTicketList.setVisibility(View.GONE);
                    popupGround.setVisibility(View.GONE);
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                } else {
                    rlPlaneTicketList.setVisibility(View.VISIBLE);
                    popupGround.setVisibility(View.VISIBLE);
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.tv_flight_stipulate:
                mIntent = new Intent(this, FlightStipulateActivity.class);
                mBundle.putSerializable("stipulateInfo", orderVO.getStipulate());
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.tv_goto_pay:
                // Uses the id of the order last loaded into orderVO, not the orderId string from
                // the intent.
                submitOrderForPay(String.valueOf(orderVO.getId()));
                break;
            case R.id.rl_loading_failed:
                // Tapping the failure view simply runs the same load again, and its onStart hides
                // this view.
                loadOrderDetail();
                break;
            default:
                break;
        }
    }

    /**
     * getStringExtra returns null when the extra is missing, which replaces the "" default before
     * loadOrderDetail sends it.
     */
    private void readIntentData() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    /**
     * The dialog is built first because bindOrderDetail passes the payTimeUpDialog reference into
     * TimeCountDown at construction time, and the adapters must exist before a response calls
     * notifyDataSetChanged on them.
     */
    private void initViews() {
        setStatusBar();
        initPayTimeUpDialog();
        initPassengerAdapter();
        initInsuranceAdapter();
        initInsuranceOrderAdapter();
    }

    /**
     * <p>
     * 初始化乘机人信息适配器
     */
    private void initPassengerAdapter() {
        // A vertical list of the passengers; each row shows name, type, ID type and ID number, and
        // bindOrderDetail refills passengerList before notifying this adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPassengerList.setLayoutManager(layoutManager);
        passengerAdapter = new CommonAdapter<PassengerVO>(this, passengerList, R.layout.item_passenger_info_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PassengerVO item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName());
                viewHolder.setText(R.id.tv_type, item.getType());
                viewHolder.setText(R.id.tv_identity_tip, item.getIdentityType());
                viewHolder.setText(R.id.tv_identity, item.getIdentityNo());
            }
        };
        rvPassengerList.setAdapter(passengerAdapter);
    }

    /**
     * <p>
     * 初始化保险产品适配器
     */
    private void initInsuranceAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInsuranceList.setLayoutManager(layoutManager);
        // The quantity shown beside each product is passengerList.size(), not a per-product count,
        // so the passengers must be bound first; bindOrderDetail fills them before the insurance
        // list.
        insuranceAdapter = new CommonAdapter<PlaneOrderVO.InsProductsBean>(this, insuranceList, R.layout.item_insurance_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                viewHolder.setText(R.id.tv_insurance_price_tip, item.getName());
                viewHolder.setText(R.id.tv_insurance_num, String.valueOf(passengerList.size()));
                float cost = Float.valueOf(item.getHighestPrice());
                // Whole prices drop the decimal part: a price of 30.0 shows as ¥30, while 25.5
                // stays ¥25.5.
                if (cost == ((int) cost)) {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + (int) cost);
                } else {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + cost);
                }
            }
        };
        rvInsuranceList.setAdapter(insuranceAdapter);
    }

    /**
     * <p>
     * 初始化保险产品适配器
     */
    private void initInsuranceOrderAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInsuranceOrderList.setLayoutManager(layoutManager);
        // Same row layout and formatting as insuranceAdapter, reading the same insuranceList, but
        // it feeds rvInsuranceOrderList; bindOrderDetail notifies both adapters after each refill.
        insuranceOrderAdapter = new CommonAdapter<PlaneOrderVO.InsProductsBean>(this, insuranceList, R.layout.item_insurance_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                viewHolder.setText(R.id.tv_insurance_price_tip, item.getName());
                viewHolder.setText(R.id.tv_insurance_num, String.valueOf(passengerList.size()));
                float cost = Float.valueOf(item.getHighestPrice());
                // Same rule as the other insurance adapter: 30.0 becomes ¥30 and 25.5 stays ¥25.5.
                if (cost == ((int) cost)) {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + (int) cost);
                } else {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + cost);
                }
            }
        };
        rvInsuranceOrderList.setAdapter(insuranceOrderAdapter);
    }

    /**
     * <p>
     * 绑定订单数据
     */
    private void bindOrderDetail() {
        // Copies orderVO into every view: header, flight, passengers, contact, invoice, prices and
        // insurance, then picks one of two layouts by orderState. It runs once per successful
        // load, so each state-dependent visibility and margin is set in both branches.
        if (orderVO != null) {
            // 订单状态
            tvOrderStatus.setText(orderVO.getStatusText());

            // 订单号
            tvOrderCode.setText(orderVO.getOrderNo());

            // 航班信息
            PlaneOrderVO.FlightBean flightVO = orderVO.getFlight();
            tvOrgCity.setText(flightVO.getOrgCityName());
            ivArrow.setVisibility(View.VISIBLE);
            tvDstCity.setText(flightVO.getDstCityName());
            // Builds one summary line from the departure date, weekday, the two city names and the
            // seat message, with no separator between date and weekday.
            tvTicketInfo.setText(flightVO.getDepDate() + flightVO.getWeek() + " " + flightVO.getOrgCityName() + "-" + flightVO.getDstCityName() + "|" + flightVO.getSeatMsg());
            // Drops the first five characters, so a date of the form YYYY-MM-DD shows only MM-DD;
            // the arrival date gets the same cut.
            tvStartDate.setText(flightVO.getDepDate().substring(5, flightVO.getDepDate().length()));
            tvEndDate.setText(flightVO.getArriDate().substring(5, flightVO.getArriDate().length()));
            tvStartTime.setText(flightVO.getDepTime());
            tvEndTime.setText(flightVO.getArriTime());
            tvDuration.setText(flightVO.getFlightTime());
            // A terminal value of "--" is left out, so only a real terminal is appended to the
            // airport name.
            tvStartAirport.setText(flightVO.getOrgAirportName() + (flightVO.getOrgJetquay().equals("--") ? "" : flightVO.getOrgJetquay()));
            tvEndAirport.setText(flightVO.getDstAirportName() + (flightVO.getDstJetquay().equals("--") ? "" : flightVO.getDstJetquay()));
            // 航空公司logo
            if (TextUtils.isEmpty(flightVO.getAirlineLogo())) {
                ivAirlineCompanyLogo.setVisibility(View.GONE);
            } else {
                ivAirlineCompanyLogo.setVisibility(View.VISIBLE);
                // A logo URL is present here; the placeholder shows while Glide loads it, and the
                // view is hidden in the other branch.
                Glide.with(this).load(flightVO.getAirlineLogo()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivAirlineCompanyLogo);
            }

            // 航空公司
            tvAirline.setText(flightVO.getAirlineName() + flightVO.getFlightNo() + " | " + flightVO.getPlaneType());

            // 乘机人信息列表
            if (orderVO.getPassengerList() != null) {
                // Refilled only when the response has a list; a null list leaves the previous
                // passengers in place.
                passengerList.clear();
                passengerList.addAll(orderVO.getPassengerList());
                passengerAdapter.notifyDataSetChanged();
            }
            // passengerType ends up as the last passenger's type, and the price labels and the
            // express-fee check use it.
            String passengerName = "", passengerType = "";
            // Names are joined with trailing commas, e.g. A and B give "A,B,", and the trailing
            // comma is cut below to leave "A,B".
            for (PassengerVO passengerVO : passengerList) {
                passengerName += passengerVO.getName() + "," ;
                passengerType = passengerVO.getType();
            }
            // With no passengers the string stays empty, and skipping the cut keeps substring from
            // being called with an end of -1.
            if (!"".equals(passengerName)) {
                passengerName = passengerName.substring(0, passengerName.length() - 1);
            }
            tvNameOnly.setText(passengerName);
            // 联系人信息

            StringBuilder stringBuilder = new StringBuilder(orderVO.getLinkMobile());
            // Masks characters 3 to 6 of the contact number, so 12345678901 becomes 123****8901.
            stringBuilder.replace(3, 7, "****");
            tvPassengerPhone.setText(stringBuilder.toString());

            // 发票信息
            if (orderVO.getVoucher() == null) {
                rlInvoice.setVisibility(View.GONE);
            } else {
                rlInvoice.setVisibility(View.VISIBLE);
            }

            // 机票价格
            tvTicketPriceTip.setText(passengerType + "票");
            // The fare, the tax line and their quantities repeat the same per-passenger values,
            // with passengerList.size() as the count.
            tvTicketPrice.setText("¥" + flightVO.getParPrice());
            tvTicketNum.setText(String.valueOf(passengerList.size()));

            // 税费
            tvTaxFuelPrice.setText("¥" + (flightVO.getFuelTax() + flightVO.getAirportTax()));
            // The tax label shows the fuel tax and airport tax values together as one
            // per-passenger figure, with the same passenger count as the fare.
            tvTaxFuelNum.setText(String.valueOf(passengerList.size()));

            // 总计
            tvTvTotalPrice.setText("¥" + orderVO.getTotalAmount());

            // 保险产品列表
            if (orderVO.getInsProducts() != null) {
                // Both insurance adapters read this list, so both are notified; a null product
                // list keeps the old items.
                insuranceList.clear();
                insuranceList.addAll(orderVO.getInsProducts());
                insuranceOrderAdapter.notifyDataSetChanged();
                insuranceAdapter.notifyDataSetChanged();
            }

            //订单失败
            if ("fail_ticket".equals(orderVO.getOrderState()))
                tvOrderFailTip.setVisibility(View.VISIBLE);
            else tvOrderFailTip.setVisibility(View.GONE);

            // 待付款
            if ("wait_pay".equals(orderVO.getOrderState())) {
                // Unpaid orders show the price list, which carries the pay button, and hide the
                // plain price block; the else branch does the reverse.
                llPriceList.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);

                // Gives the scroll view a bottom margin of 130 pixels while the price list is
                // shown; the other branch resets it to 0, so a later reload in another state drops
                // the gap.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 130);
                scrollView.setLayoutParams(mlp);

                // 待付款订单显示剩余支付时间
                if (orderVO.getRemainingSecond() > 0) {
                    // The timer is only created when time remains, and the remaining seconds are
                    // turned into milliseconds with a one-second tick, e.g. 900 s gives 900000 ms
                    // and 900 ticks.
                    rlOrderRemainTime.setVisibility(View.VISIBLE);
                    // TimeCountDown receives four of the remaining-time views, the timeout dialog
                    // and this activity.
                    countDownTimer = new TimeCountDown(orderVO.getRemainingSecond() * 1000, 1000L,
                            tvOrderRemainTime1, tvOrderRemainTime2, tvOrderRemainTime4, tvOrderRemainTime5, payTimeUpDialog, this);
                    countDownTimer.start();
                }

                // The total here is the same order total shown in the plain price block.
                tvTotlePrice.setText("¥" + orderVO.getTotalAmount());

                // The adult rows reuse the same fare, tax and passenger-count values as the plain
                // block, whatever passengerType is.
                tvAdultPriceTip.setText(passengerType + "票");
                tvAdultPrice.setText("¥" + flightVO.getParPrice());
                tvAdultNum.setText(String.valueOf(passengerList.size()));

                // Same tax figure and passenger count as the tax row in the plain block.
                tvAdultAddPrice.setText("¥" + (flightVO.getFuelTax() + flightVO.getAirportTax()));
                tvAdultAddNum.setText(String.valueOf(passengerList.size()));

                // The insurance row appears only when the order has at least one product.
                if (insuranceList != null && insuranceList.size() > 0) {
                    rlInsuranceL.setVisibility(View.VISIBLE);
                } else {
                    rlInsuranceL.setVisibility(View.GONE);
                }

                // The express fee appears only when there is a voucher and the last passenger's
                // type is not the "儿童" literal; it shows the voucher's amount.
                if (orderVO.getVoucher() != null && !"儿童".equals(passengerType)) {
                    rlExpressL.setVisibility(View.VISIBLE);
                    tvExpressPriceL.setText("¥" + orderVO.getVoucher().getAmount());
                } else {
                    rlExpressL.setVisibility(View.GONE);
                }
            } else {
                // The countdown row is hidden here as well, so an order that leaves "wait_pay" on
                // reload stops showing it.
                llPriceList.setVisibility(View.GONE);
                rlOrderRemainTime.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);

                // Resets the bottom margin that the "wait_pay" branch sets to 130.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 0);
                scrollView.setLayoutParams(mlp);

                // Here the insurance list view itself is hidden when there are no products,
                // instead of a single row.
                if (insuranceList != null && insuranceList.size() > 0) {
                    rvInsuranceList.setVisibility(View.VISIBLE);
                } else {
                    rvInsuranceList.setVisibility(View.GONE);
                }
                // Same voucher and passenger-type rule as in the "wait_pay" branch, applied to the
                // plain block's express row.
                if (orderVO.getVoucher() != null && !"儿童".equals(passengerType)) {
                    rlExpressPrice.setVisibility(View.VISIBLE);
                    tvExpressPrice.setText("¥" + orderVO.getVoucher().getAmount());
                } else {
                    rlExpressPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * <p>
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Fetches the order on an IO thread and delivers the callbacks on the main thread, so they
        // can touch views; the retry view and onCreate both call it.
        HttpClient.getInstance().getPlaneApi().getPlaneOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<PlaneOrderVO>() {
                    @Override
                    public void onNext(PlaneOrderVO orderDetailVO) {
                        // A non-null response replaces orderVO before binding. From then on, the
                        // pay, invoice and stipulate clicks use this new object.
                        if (orderDetailVO != null) {
                            orderVO = orderDetailVO;
                            bindOrderDetail();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Each attempt shows the loading view and hides any earlier failure view.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load shows the server message and leaves the retry view
                        // visible.
                        ToastHelper.showToastShort(TicketOrderDetailActivity.this, msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading view and also dismisses the progress dialog.
                        loadingLayout.setVisibility(View.GONE);
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * <p>
     * 提交订单并支付
     */
    private void submitOrderForPay(final String id) {
        // Asks the server for the pay info of this order id; id is final because the anonymous
        // callback uses it.
        HttpClient.getInstance().getPlaneApi().getPlaneOrderPayInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<PlaneOrderSubmitVO>() {
                    @Override
                    public void onNext(PlaneOrderSubmitVO orderSubmitVO) {
                        // Only a non-null response opens the pay screen; a null one leaves the
                        // user on this screen without a message.
                        if (orderSubmitVO != null) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(TicketOrderDetailActivity.this, TicketPayActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("orderId", id);
                            mBundle.putSerializable("orderInfo", orderSubmitVO);
                            // TicketPayActivity receives the order id, the pay info object under
                            // "orderInfo" and the fixed pay type 3.
                            mBundle.putInt("paytype", 3);
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                        }
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(TicketOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 初始化支付超时dialog
     */
    public void initPayTimeUpDialog() {
        // Inflated with no parent because the AlertDialog takes it as its content view.
        View timeUpView = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ImageView ivClose = (ImageView) timeUpView.findViewById(R.id.iv_close);
        // The close icon and the OK button do the same thing: dismiss the dialog and finish this
        // screen.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payTimeUpDialog is read when the click happens, so assigning it after the
                // listeners are set is fine.
                payTimeUpDialog.dismiss();
                finish();
            }
        });
        Button btnOk = (Button) timeUpView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTimeUpDialog.dismiss();
                finish();
            }
        });
        // The dialog is only created here, never shown; the TimeCountDown that receives it decides
        // when it appears.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(timeUpView);
        payTimeUpDialog = alertBuilder.create();
    }
}
