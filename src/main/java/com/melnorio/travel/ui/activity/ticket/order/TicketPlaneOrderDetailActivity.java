/*
 * Shows one flight-ticket order. The activity reads an order id from its launch intent, fetches
 * the order detail on an IO thread and, back on the main thread, stores it in orderVO and fills
 * the bound views through fillOrderDetail. Three adapters, built in initViews, read the passengers
 * and insuranceProducts lists; fillOrderDetail refills those lists in place and then notifies the
 * adapters, and the insurance rows also read passengers.size() for their count. An order in the
 * wait_pay state gets a bottom price summary and, when time remains, a countdown that is handed
 * the pay-time-up dialog, whose buttons close the screen. Views must be bound, and the adapters
 * and dialog created, before the first load, and onCreate keeps that order.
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
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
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

public class TicketPlaneOrderDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the order id. readOrderIdFromIntent reads it with getStringExtra, so
     * callers must put a String under this key; a value of another type reads as null.
     */
    public static final String ORDER_ID_EXTRA = "orderId";

    @BindView(R.id.iv_airline_company_logo)
    ImageView ivAirlineCompanyLogo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_code_tip)
    TextView tvOrderCodeTip;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_fail_tip)
    TextView tvOrderFailTip;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_ticket_info)
    TextView tvTicketInfo;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_airport)
    TextView tvStartAirport;
    @BindView(R.id.tv_airline)
    TextView tvAirline;
    @BindView(R.id.tv_end_airport)
    TextView tvEndAirport;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_name_only)
    TextView tvNameOnly;
    @BindView(R.id.rv_passenger_list)
    RecyclerView rvPassengerList;
    @BindView(R.id.tv_refund_to)
    TextView tvRefundTo;
    @BindView(R.id.tv_passenger_phone)
    TextView tvPassengerPhone;
    @BindView(R.id.iv_invoice_arrow)
    ImageView ivInvoiceArrow;
    @BindView(R.id.tv_invoice_tip)
    TextView tvInvoiceTip;
    @BindView(R.id.tv_passenger_phone_tip)
    TextView tvPassengerPhoneTip;
    @BindView(R.id.iv_passenger_info_arrow)
    ImageView ivPassengerInfoArrow;
    @BindView(R.id.rl_passenger_name)
    RelativeLayout rlPassengerName;
    @BindView(R.id.tv_passenger)
    TextView tvPassenger;
    @BindView(R.id.rv_insurance_list)
    RecyclerView rvInsuranceList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_ticket_order_detail)
    RelativeLayout activityTicketOrderDetail;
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
    @BindView(R.id.rl_order_remain_time)
    RelativeLayout rlOrderRemainTime;
    @BindView(R.id.rl_plane_ticket_list)
    RelativeLayout rlPlaneTicketList;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.ll_price_list)
    LinearLayout llPriceList;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.tv_adult_price_tip)
    TextView tvAdultPriceTip;
    @BindView(R.id.tv_adult_multi_sign)
    TextView tvAdultMultiSign;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_adult_unit)
    TextView tvAdultUnit;
    @BindView(R.id.tv_adult_price_add_tip)
    TextView tvAdultPriceAddTip;
    @BindView(R.id.tv_adult_add_multi_sign)
    TextView tvAdultAddMultiSign;
    @BindView(R.id.tv_adult_add_price)
    TextView tvAdultAddPrice;
    @BindView(R.id.tv_adult_add_num)
    TextView tvAdultAddNum;
    @BindView(R.id.tv_adult_add_unit)
    TextView tvAdultAddUnit;
    @BindView(R.id.tv_child_price_tip)
    TextView tvChildPriceTip;
    @BindView(R.id.tv_child_multi_sign)
    TextView tvChildMultiSign;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.tv_child_unit)
    TextView tvChildUnit;
    @BindView(R.id.tv_child_price_add_tip)
    TextView tvChildPriceAddTip;
    @BindView(R.id.tv_child_add_multi_sign)
    TextView tvChildAddMultiSign;
    @BindView(R.id.tv_child_add_price)
    TextView tvChildAddPrice;
    @BindView(R.id.tv_child_add_num)
    TextView tvChildAddNum;
    @BindView(R.id.tv_child_add_unit)
    TextView tvChildAddUnit;
    @BindView(R.id.rl_adult_ticket)
    RelativeLayout rlAdultTicket;
    @BindView(R.id.rl_child_ticket)
    RelativeLayout rlChildTicket;
    @BindView(R.id.tv_ticket_price_tip)
    TextView tvTicketPriceTip;
    @BindView(R.id.tv_ticket_multi_sign)
    TextView tvTicketMultiSign;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.tv_ticket_unit)
    TextView tvTicketUnit;
    @BindView(R.id.tv_tax_fuel_tip)
    TextView tvTaxFuelTip;
    @BindView(R.id.tv_tax_fuel_multi_sign)
    TextView tvTaxFuelMultiSign;
    @BindView(R.id.tv_tax_fuel_price)
    TextView tvTaxFuelPrice;
    @BindView(R.id.tv_tax_fuel_num)
    TextView tvTaxFuelNum;
    @BindView(R.id.tv_tax_fuel_unit)
    TextView tvTaxFuelUnit;
    @BindView(R.id.ll_airline)
    LinearLayout llAirline;
    @BindView(R.id.rl_order_ticket)
    RelativeLayout rlOrderTicket;
    @BindView(R.id.rl_passenger)
    RelativeLayout rlPassenger;
    @BindView(R.id.tv_tv_total_price)
    TextView tvTvTotalPrice;
    @BindView(R.id.rl_tax_fuel_order)
    RelativeLayout rlTaxFuelOrder;
    @BindView(R.id.rl_ticket_price)
    RelativeLayout rlTicketPrice;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_total_price_tip)
    TextView tvTotalPriceTip;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.tv_refund_price_tip)
    TextView tvRefundPriceTip;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.rl_refund_price)
    RelativeLayout rlRefundPrice;
    @BindView(R.id.tv_flight_stipulate)
    TextView tvFlightStipulate;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rl_express_price)
    RelativeLayout rlExpressPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.rl_insurance_l)
    RelativeLayout rlInsuranceL;
    @BindView(R.id.rl_express_l)
    RelativeLayout rlExpressL;
    @BindView(R.id.rl_ticket_price_l)
    RelativeLayout rlTicketPriceL;
    @BindView(R.id.tv_express_price_l)
    TextView tvExpressPriceL;
    @BindView(R.id.tv_express_tip_l)
    TextView tvExpressTipL;
    @BindView(R.id.rv_insurance_order_list)
    RecyclerView rvInsuranceOrderList;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Built once in initPassengerList over the passengers field; fillOrderDetail notifies it after
     * refilling that list.
     */
    private CommonAdapter passengerAdapter;
    /**
     * Insurance rows for the layout of orders that are not pending payment. It shares
     * insuranceProducts with insuranceOrderAdapter, and fillOrderDetail notifies both together.
     */
    private CommonAdapter insuranceAdapter;
    /**
     * Insurance rows inside the pending-payment price summary, using the same list, item layout
     * and binding as insuranceAdapter.
     */
    private CommonAdapter insuranceOrderAdapter;
    /**
     * Starts as an empty object rather than null, so click handlers that read it before the first
     * load finishes call getters on an empty order instead of on null. showOrder replaces it only
     * with a non-null response.
     */
    private PlaneOrderVO orderVO = new PlaneOrderVO();
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent. Its
     * only use is as the argument of the detail request.
     */
    private String orderId = "";
    /**
     * Refilled in place by fillOrderDetail. Its size is also the count shown for tickets, taxes
     * and each insurance row.
     */
    private List<PassengerVO> passengers = new ArrayList<>();
    private List<PlaneOrderVO.InsProductsBean> insuranceProducts = new ArrayList<>();
    /**
     * Records whether the full passenger list or the name-only summary is showing. The arrow click
     * flips this flag together with the visibility of both views.
     */
    boolean passengerListExpanded = true;
    /**
     * Created only for a wait_pay order with time left and null otherwise, which is why onDestroy
     * checks it before cancelling.
     */
    private TimeCountDown countDownTimer;
    /**
     * Built in initPayTimeUpDialog before any load, so it already exists when fillOrderDetail
     * passes it to the countdown.
     */
    private android.support.v7.app.AlertDialog payTimeUpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_detail);
        // Binding must come first, because every later step touches the bound views.
        ButterKnife.bind(this);

        // The id must be read before loadOrderDetail sends the request with it.
        readOrderIdFromIntent();
        // Adapters and the dialog are created here, before the load, because fillOrderDetail
        // notifies the adapters and hands the dialog to the countdown.
        initViews();
        loadOrderDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set when a countdown was started. Cancelling stops further ticks once the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_goto_pay, R.id.iv_passenger_info_arrow, R.id.rl_price,
            R.id.rl_invoice, R.id.tv_flight_stipulate, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        // One Intent and one Bundle are made per click. Only the invoice case uses this intent,
        // while the bundle also carries the rule info in the stipulate case.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_back:
                // CLEAR_TOP brings an order list already in this task forward and removes the
                // activities above it, instead of stacking a new list. finish then removes this
                // screen as well.
                Intent intent1 = new Intent(this, TicketPlaneOrderListAcitivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_goto_pay:
                // The id comes from the loaded order, not from the intent extra. Before the first
                // load it is whatever an empty PlaneOrderVO returns, turned into text.
                goToPay(String.valueOf(orderVO.getId()));
                break;
            case R.id.iv_passenger_info_arrow:
                // Switches between the comma-joined names in tvNameOnly and the full list, and
                // swaps the arrow icon to match.
                if (passengerListExpanded) {
                    rvPassengerList.setVisibility(View.GONE);
                    tvNameOnly.setVisibility(View.VISIBLE);
                    ivPassengerInfoArrow.setImageResource(R.mipmap.icon_nav_return_down);
                    passengerListExpanded = false;
                } else {
                    rvPassengerList.setVisibility(View.VISIBLE);
                    tvNameOnly.setVisibility(View.GONE);
                    ivPassengerInfoArrow.setImageResource(R.mipmap.icon_nav_return_up);
                    passengerListExpanded = true;
                }
                break;
            case R.id.rl_price:
                // The visibility of the ticket list decides the direction. The panel and its
                // backdrop are always shown or hidden together.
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
            case R.id.rl_invoice:
                // fillOrderDetail hides this row when the order has no voucher, so after a load it
                // can only be tapped when a voucher exists.
                intent.setClass(this, InvoiceInfoActivity.class);
                bundle.putSerializable("invoiceInfo", orderVO.getVoucher());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_flight_stipulate:
                // Uses the bundle created above; the intent declared at the top of the method is
                // not used in this case.
                Intent intent2 = new Intent(this, FlightStipulateActivity.class);
                bundle.putSerializable("stipulateInfo", orderVO.getStipulate());
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.rl_loading_failed:
                // The failure row doubles as a retry button; onStart of the new request hides it
                // again.
                loadOrderDetail();
                break;

            default:
                break;
        }
    }


    private void readOrderIdFromIntent() {
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
    }

    private void initViews() {
        setStatusBar();
        initPayTimeUpDialog();
        initPassengerList();
        initInsuranceList();
        initInsuranceOrderList();
    }

    private void initPassengerList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPassengerList.setLayoutManager(manager);
        // fillOrderDetail refills this same passengers list and then calls notifyDataSetChanged on
        // this adapter.
        passengerAdapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_passenger_info_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PassengerVO item, int position) {
                bindPassengerItem(viewHolder, item, position);
            }

            protected void bindPassengerItem(ViewHolder viewHolder, PassengerVO item, int position) {
                // Each row shows the name, type, identity type and identity number exactly as
                // PassengerVO returns them, with no formatting.
                viewHolder.setText(R.id.tv_name, item.getName());
                viewHolder.setText(R.id.tv_type, item.getType());
                viewHolder.setText(R.id.tv_identity_tip, item.getIdentityType());
                viewHolder.setText(R.id.tv_identity, item.getIdentityNo());

            }

        };
        rvPassengerList.setAdapter(passengerAdapter);
    }

    private void initInsuranceList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInsuranceList.setLayoutManager(manager);
        insuranceAdapter = new CommonAdapter<PlaneOrderVO.InsProductsBean>(this, insuranceProducts, R.layout.item_insurance_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                bindInsuranceItem(viewHolder, item, position);
            }

            protected void bindInsuranceItem(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                viewHolder.setText(R.id.tv_insurance_price_tip, item.getName());
                // The quantity is the current passenger count. fillOrderDetail fills passengers
                // before it notifies this adapter, so the count matches the loaded order.
                viewHolder.setText(R.id.tv_insurance_num, String.valueOf(passengers.size()));
                float f = Float.valueOf(item.getHighestPrice());
                // The int cast truncates, so the comparison holds only when the fraction is zero.
                // For example, 30.0 shows as ¥30, while 12.5 stays ¥12.5.
                if (f == (int) f) {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + (int) f);
                } else {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + f);
                }
            }

        };
        rvInsuranceList.setAdapter(insuranceAdapter);
    }

    private void initInsuranceOrderList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInsuranceOrderList.setLayoutManager(manager);
        // Same binding as insuranceAdapter over the same list, but shown in the pending-payment
        // summary.
        insuranceOrderAdapter = new CommonAdapter<PlaneOrderVO.InsProductsBean>(this, insuranceProducts, R.layout.item_insurance_order) {
            @Override
            protected void convert(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                bindInsuranceItem(viewHolder, item, position);
            }

            protected void bindInsuranceItem(ViewHolder viewHolder, PlaneOrderVO.InsProductsBean item, int position) {
                viewHolder.setText(R.id.tv_insurance_price_tip, item.getName());
                viewHolder.setText(R.id.tv_insurance_num, String.valueOf(passengers.size()));
                float f = Float.valueOf(item.getHighestPrice());
                if (f == (int) f) {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + (int) f);
                } else {
                    viewHolder.setText(R.id.tv_insurance_price, "¥" + f);
                }
            }

        };
        rvInsuranceOrderList.setAdapter(insuranceOrderAdapter);
    }

    /**
     * Copies orderVO into the views and is called only from showOrder after a non-null response is
     * stored. The flight, link phone and terminal fields must be present, since a null value there
     * throws NullPointerException when its method is called.
     */
    private void fillOrderDetail() {
        if (orderVO != null) {
            tvOrderStatus.setText(orderVO.getStatusText());
            tvOrderCode.setText(orderVO.getOrderNo());
            PlaneOrderVO.FlightBean flight = orderVO.getFlight();
            ivArrow.setVisibility(View.VISIBLE);
            tvOrgCity.setText(flight.getOrgCityName());
            tvDstCity.setText(flight.getDstCityName());
            // The summary line joins the departure date and the week with no space, then adds the
            // route and, after a bar, the seat text.
            tvTicketInfo.setText(flight.getDepDate() + flight.getWeek() + " " + flight.getOrgCityName() + "-" +
                    flight.getDstCityName() + "|" + flight.getSeatMsg());
            // Drops the first five characters of each date string. A string shorter than five
            // characters throws StringIndexOutOfBoundsException.
            tvStartDate.setText(flight.getDepDate().substring(5, flight.getDepDate().length()));
            tvEndDate.setText(flight.getArriDate().substring(5, flight.getArriDate().length()));
            tvStartTime.setText(flight.getDepTime());
            tvEndTime.setText(flight.getArriTime());
            tvDuration.setText(flight.getFlightTime());
            // A terminal of "--" means none and adds nothing. Any other value is appended right
            // after the airport name with no space.
            tvStartAirport.setText(flight.getOrgAirportName() + (flight.getOrgJetquay().equals("--") ? "" : flight.getOrgJetquay()));
            tvEndAirport.setText(flight.getDstAirportName() + (flight.getDstJetquay().equals("--") ? "" : flight.getDstJetquay()));
            // With no logo URL the image is hidden rather than left showing the placeholder.
            // Otherwise Glide shows the placeholder while it loads the logo.
            if (TextUtils.isEmpty(flight.getAirlineLogo())) {
                ivAirlineCompanyLogo.setVisibility(View.GONE);
            } else {
                ivAirlineCompanyLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(flight.getAirlineLogo()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivAirlineCompanyLogo);
            }
            tvAirline.setText(flight.getAirlineName() + flight.getFlightNo() + " | " + flight.getPlaneType());
            // A null passenger list leaves the previous passengers in place, and those still feed
            // the name summary and the counts below.
            if (orderVO.getPassengerList() != null) {
                passengers.clear();
                passengers.addAll(orderVO.getPassengerList());
                passengerAdapter.notifyDataSetChanged();
            }
            String passengerType = "";
            String passengerOnly = "";
            // Builds "A,B," from names A and B and keeps the type of the last passenger. With
            // mixed types, the later type labels the ticket row and decides the child check
            // further down.
            for (PassengerVO item : passengers) {
                passengerOnly += item.getName() + ",";
                passengerType = item.getType();
            }
            // Strips the trailing comma. With no passengers the summary stays an empty string.
            if (!"".equals(passengerOnly)) {
                passengerOnly = passengerOnly.substring(0, passengerOnly.length() - 1);
            }

            tvNameOnly.setText(passengerOnly);
            // Replaces the characters at indexes 3 to 6 with four asterisks, so an 11-character
            // number abcdefghijk becomes abc****hijk. A shorter number loses everything from index
            // 3 onward, and one under three characters makes replace throw.
            StringBuilder sb = new StringBuilder(orderVO.getLinkMobile());
            sb.replace(3, 7, "****");
            tvPassengerPhone.setText(sb.toString());
            if (orderVO.getVoucher() == null) {
                rlInvoice.setVisibility(View.GONE);
            } else {
                rlInvoice.setVisibility(View.VISIBLE);
            }
            tvTicketPriceTip.setText(passengerType + "票");
            tvTicketPrice.setText("¥" + flight.getParPrice());
            tvTicketNum.setText(String.valueOf(passengers.size()));
            // The parentheses evaluate the two taxes before ¥ is added in front. Numeric taxes are
            // therefore summed, so 50 and 10 show as ¥60 rather than being joined as text.
            tvTaxFuelPrice.setText("¥" + (flight.getFuelTax() + flight.getAirportTax()));
            tvTaxFuelNum.setText(String.valueOf(passengers.size()));
            tvTvTotalPrice.setText("¥" + orderVO.getTotalAmount());
            // Both insurance adapters read this list, so both are notified. A null product list
            // keeps the previous items.
            if (orderVO.getInsProducts() != null) {
                insuranceProducts.clear();
                insuranceProducts.addAll(orderVO.getInsProducts());
                insuranceOrderAdapter.notifyDataSetChanged();
                insuranceAdapter.notifyDataSetChanged();
            }
            // Only fail_ticket shows the failure tip; any other state, including null, hides it.
            if ("fail_ticket".equals(orderVO.getOrderState())) {
                tvOrderFailTip.setVisibility(View.VISIBLE);
            } else {
                tvOrderFailTip.setVisibility(View.GONE);
            }

            // Only wait_pay uses the bottom summary block llPriceList; every other state uses the
            // inline llPrice block.
            if ("wait_pay".equals(orderVO.getOrderState())) {
                llPriceList.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                // setMargins takes pixels. The bottom margin is 130 while the order is pending,
                // and the other branch resets it to 0, so a reload after a state change restores
                // the layout.
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                margin.setMargins(0, 0, 0, 130);
                scrollView.setLayoutParams(margin);
                // Remaining time is in seconds; for example, 900 becomes a 900000 ms countdown
                // that ticks every 1000 ms. With zero or less this branch starts no countdown and
                // does not change the visibility of the remaining-time row.
                if (orderVO.getRemainingSecond() > 0) {
                    rlOrderRemainTime.setVisibility(View.VISIBLE);
                    // The countdown receives four of the remaining-time views, the time-up dialog
                    // and this activity.
                    countDownTimer = new TimeCountDown(orderVO.getRemainingSecond() * 1000, 1000L,
                            tvOrderRemainTime1, tvOrderRemainTime2, tvOrderRemainTime4, tvOrderRemainTime5,
                            payTimeUpDialog, TicketPlaneOrderDetailActivity.this);
                    countDownTimer.start();
                }
                tvTotlePrice.setText("¥" + orderVO.getTotalAmount());
                tvAdultPriceTip.setText(passengerType + "票");
                tvAdultPrice.setText("¥" + flight.getParPrice());
                tvAdultNum.setText(String.valueOf(passengers.size()));
                tvAdultAddPrice.setText("¥" + (flight.getFuelTax() + flight.getAirportTax()));
                tvAdultAddNum.setText(String.valueOf(passengers.size()));
                // The check reads the field list, so it reflects the latest non-null product list.
                if (insuranceProducts != null && insuranceProducts.size() > 0) {
                    rlInsuranceL.setVisibility(View.VISIBLE);
                } else {
                    rlInsuranceL.setVisibility(View.GONE);
                }
                // The express row is hidden when there is no voucher or when the last passenger
                // type equals "儿童"; otherwise it shows the voucher amount.
                if (orderVO.getVoucher() == null || "儿童".equals(passengerType)) {
                    rlExpressL.setVisibility(View.GONE);
                } else {
                    rlExpressL.setVisibility(View.VISIBLE);
                    tvExpressPriceL.setText("¥" + orderVO.getVoucher().getAmount());
                }
            } else {
                llPriceList.setVisibility(View.GONE);
                // Hides the remaining-time row for any order that is not pending, including one
                // reloaded after it left wait_pay.
                rlOrderRemainTime.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                margin.setMargins(0, 0, 0, 0);
                scrollView.setLayoutParams(margin);
                if (insuranceProducts != null && insuranceProducts.size() > 0) {
                    rvInsuranceList.setVisibility(View.VISIBLE);
                } else {
                    rvInsuranceList.setVisibility(View.GONE);
                }
                // Same express rule as in the pending branch, applied to the inline row.
                if (orderVO.getVoucher() == null || "儿童".equals(passengerType)) {
                    rlExpressPrice.setVisibility(View.GONE);
                } else {
                    rlExpressPrice.setVisibility(View.VISIBLE);
                    tvExpressPrice.setText("¥" + orderVO.getVoucher().getAmount());
                }
            }
        }
    }

    private void loadOrderDetail() {
        // The request runs on the IO scheduler and every callback runs on the main thread, so the
        // callbacks can touch views directly.
        HttpHelper.getInstance().getTicketApi()
                .getPlaneOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Every attempt, including a retry, shows the loading layer and hides the
                        // failure row.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object data) {
                        // The response is cast to PlaneOrderVO; a response of another type throws
                        // ClassCastException here.
                        showOrder((PlaneOrderVO) data);
                    }

                    public void showOrder(PlaneOrderVO data) {
                        // An empty body keeps the shown order, which the clicks still use.
                        if (data != null) {
                            orderVO = data;
                            fillOrderDetail();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed load leaves the failure row visible as the retry target.
                        ToastHelper.showToastShort(TicketPlaneOrderDetailActivity.this, msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // dissmissProgressDialog is inherited; in this class only goToPay shows a
                        // progress dialog.
                        loadingLayout.setVisibility(View.GONE);
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Fetches payment info for the given order and opens TicketPayActivity with it, with a
     * progress dialog over the request.
     */
    private void goToPay(String orderId) {
        HttpHelper.getInstance().getTicketApi()
                .getPlaneOrderPayInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object data) {
                        // The response is cast to PlaneOrderSubmitVO; a response of another type
                        // throws ClassCastException here.
                        openPayPage((PlaneOrderSubmitVO) data);
                    }

                    public void openPayPage(PlaneOrderSubmitVO data) {
                        // A null response opens nothing and leaves this screen as it was.
                        if (data != null) {
                            Intent intent = new Intent();
                            intent.setClass(TicketPlaneOrderDetailActivity.this, TicketPayActivity.class);
                            Bundle bundle = new Bundle();
                            // orderId here is this method's parameter, taken from the loaded
                            // order, and it shadows the intent-read field. The paytype value 3 is
                            // passed on as given.
                            bundle.putString("orderId", orderId);
                            bundle.putSerializable("orderInfo", data);
                            bundle.putInt("paytype", 3);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request only shows a long toast, and the screen stays as it
                        // was.
                        ToastHelper.showToastLong(TicketPlaneOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Builds the dialog handed to the countdown but does not show it. The close icon and the OK
     * button each dismiss it and finish this activity. The layout is inflated with a null parent,
     * so layout parameters on its root element are not applied.
     */
    public void initPayTimeUpDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.layout_pay_time_up, null);
        ImageView ivClose = (ImageView) root.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTimeUpDialog.dismiss();
                finish();
            }
        });
        Button btnOk = (Button) root.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTimeUpDialog.dismiss();
                finish();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(root);
        payTimeUpDialog = alertDialogBuilder.create();
    }


}
