/*
 * Shows one hotel order, fetched by the order id in the launching intent, and lets the user pay,
 * request a refund, open the hotel page, navigate to the hotel or write a review. onCreate binds
 * the views, reads the id, sets up the nightly price list, binds a location service and starts the
 * detail request. Each response fills the screen through bindOrderDetail, which also uses the
 * status code to choose between the pay bar and the refund row. Loading, paying and refunding each
 * keep their own RxJava subscription, which is replaced on a new request and unsubscribed in
 * onDestroy. The location service supplies one fix, used as the start point for navigation and the
 * hotel page, and is then unbound.
 */
package com.melnorio.travel.ui.activity.ticket.order;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.HotelOrderDetailVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelBookActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelDetailActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.SendCommentActivity;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the last loaded order in orderDetail. Click handlers that need it check it for null,
 * because the request may not have returned yet.
 */
public class TicketHotelOrderDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the order id as a String. readIntentData reads it with getStringExtra,
     * so a missing extra leaves orderId null, and that null is passed to every service call.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_money_list)
    LinearLayout llMoneyList;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.rv_money_list)
    RecyclerView rvMoneyList;
    @BindView(R.id.ll_price_list)
    LinearLayout llPriceList;
    @BindView(R.id.rl_hotel_order_money_list)
    RelativeLayout rlHotelOrderMoneyList;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_order_remain_time)
    TextView tvOrderRemainTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_no_refund)
    TextView tvNoRefund;
    @BindView(R.id.tv_refund_rule)
    TextView tvRefundRule;
    @BindView(R.id.btn_comment)
    Button btnComment;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Chooses the loading indicator: true shows the full-screen loadingLayout, false shows a
     * progress dialog. It starts true and only a successful refund sets it false, so a retry from
     * the failure panel still uses the full-screen layout.
     */
    private boolean isFirstLoad = true;

    private String orderId;
    /**
     * Null until the first non-null response. The price-row binder reads breakfast and room count
     * from it, not from the row item.
     */
    private HotelOrderDetailVO orderDetail;
    /**
     * Backing list handed to priceAdapter. bindOrderDetail clears and refills it in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<HotelOrderDetailVO.PriceCalendarsBean> priceCalendars = new ArrayList<>();

    /**
     * One subscription per request kind. Each starter unsubscribes the previous one first, so only
     * the latest request of that kind delivers results, and onDestroy unsubscribes all three.
     */
    private Subscription loadSubscription;
    private Subscription paySubscription;
    private Subscription refundSubscription;
    private CommonAdapter priceAdapter;

    /**
     * Holds the multi-line order summary shown in tvOrderInfo.
     */
    private StringBuffer orderInfoBuilder = new StringBuffer();
    /**
     * Set only when an order carries a location and stays null otherwise. While it is null, the
     * navigation tap shows a toast instead of starting navigation.
     */
    private LatLng hotelLatLng;
    /**
     * Set by the first location fix and null until then. It is the navigation start point and is
     * passed to the hotel page even while it is still null.
     */
    private LatLng currentLatLng;

    private LocationService.LocationBinder locationBinder;
    /**
     * True while an unbindService call is still owed. Both unbind paths clear it first, so the
     * service is unbound at most once.
     */
    private boolean isLocationBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_hotel_order_detail);

        // Hands the content root to the base-class AndroidBug54971Workaround after setContentView,
        // once that root holds the inflated layout.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Must come before readIntentData and initView, since both touch bound views such as the
        // date arrows and the title.
        ButterKnife.bind(this);

        // The id has to be read before loadOrderDetail sends it, and initView creates priceAdapter
        // before any response can call notifyDataSetChanged on it.
        readIntentData();
        initView();
        startLocation();
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops any pending response, so its callbacks do not update views of a
        // destroyed activity.
        if(loadSubscription != null){
            loadSubscription.unsubscribe();
        }
        if(paySubscription != null){
            paySubscription.unsubscribe();
        }
        if(refundSubscription != null){
            refundSubscription.unsubscribe();
        }
        // Unbinds only if the fix listener has not already done so. Android throws
        // IllegalArgumentException when unbinding a connection that is no longer registered.
        if(isLocationBound){
            isLocationBound = false;
            if(locationBinder != null){
                locationBinder.deactivate();
            }
            unbindService(locationConnection);
        }
    }

    /**
     * Routes taps on the listed views. A fresh Intent is built up front, but only the hotel-info
     * branch uses it.
     */
    @OnClick({R.id.tv_hotel_info, R.id.ll_back, R.id.rl_price, R.id.tv_goto_pay, R.id.tv_navigation, R.id.popup_ground, R.id.tv_refund, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_hotel_info:
                // Does nothing until an order has loaded. The hotel page gets both stay dates, the
                // hotel id as a string and the current position.
                if(orderDetail != null){
                    intent.setClass(this, HotelDetailActivity.class);
                    intent.putExtra("checkInDate", orderDetail.getCheckInDate());
                    intent.putExtra("checkOutDate", orderDetail.getCheckOutDate());
                    intent.putExtra("hotelId", String.valueOf(orderDetail.getHotelId()));
                    intent.putExtra("locationLatLng", currentLatLng);
                    startActivity(intent);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            // The failure panel doubles as a retry button; the load's onStart hides it again.
            case R.id.rl_loading_failed:
                loadOrderDetail();
                break;
            case R.id.rl_price:

                // Opens or closes the nightly price sheet together with the dimming popupGround
                // behind it, and swaps the arrow icon to match.
                if(llMoneyList.getVisibility()==View.VISIBLE){
                    popupGround.setVisibility(View.GONE);
                    llMoneyList.setVisibility(View.GONE);
                    ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_shang));
                }else {
                    popupGround.setVisibility(View.VISIBLE);
                    llMoneyList.setVisibility(View.VISIBLE);
                    ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_xia));
                }
                break;
            case R.id.tv_goto_pay:
                requestPay();
                break;
            case R.id.tv_navigation:
                // Needs both a location fix and a hotel location from the order; if either is
                // missing it shows a toast and returns.
                if(currentLatLng == null || hotelLatLng == null){
                    ToastHelper.showToastShort(this, "获取不到当前位置，请检查是否开启定位服务");
                    return;
                }
                Intent naviIntent = new Intent(this, NaviActivity.class);
                naviIntent.putExtra("startPoint", currentLatLng);
                naviIntent.putExtra("endPoint", hotelLatLng);
                startActivity(naviIntent);
                break;
            // Tapping the dimmed background closes the price sheet.
            case R.id.popup_ground:
                popupGround.setVisibility(View.GONE);
                llMoneyList.setVisibility(View.GONE);
                break;
            case R.id.tv_refund:
                showRefundDialog();
                break;
        }
    }

    /**
     * Makes tvName and tvIntro visible before the data that fills them arrives.
     */
    private void initView()
    {
        setStatusBar();
        tvTitle.setText(getString(R.string.ticket_hotel_order_detail_info));
        tvName.setVisibility(View.VISIBLE);
        tvIntro.setVisibility(View.VISIBLE);

        initMoneyList();
    }

    /**
     * Nested scrolling is turned off so the price list scrolls with its parent rather than on its
     * own.
     */
    private void initMoneyList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMoneyList.setLayoutManager(linearLayoutManager);
        rvMoneyList.setNestedScrollingEnabled(false);
        priceAdapter = new CommonAdapter(this, priceCalendars, R.layout.item_price_calendar) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                bindPriceCalendar(viewHolder, (HotelOrderDetailVO.PriceCalendarsBean) item, position);
            }

            // Each row shows one night's date and price, but breakfast and room count come from
            // orderDetail. This works because handleOrderDetail sets orderDetail before
            // bindOrderDetail refills the list.
            protected void bindPriceCalendar(ViewHolder holder, final HotelOrderDetailVO.PriceCalendarsBean priceCalendar, int position) {
                holder.setText(R.id.tv_date, priceCalendar.getDate());
                holder.setText(R.id.tv_price, "¥" + String.valueOf(priceCalendar.getPrices()));
                holder.setText(R.id.tv_breakfast, orderDetail.getBreakfast());
                holder.setText(R.id.tv_room_num, String.valueOf(orderDetail.getRoomNum()) + "间");
            }
        };
        rvMoneyList.setAdapter(priceAdapter);
    }

    private void showRefundDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnSingle = (Button) view.findViewById(R.id.btn_single);
        LinearLayout twoBtn = (LinearLayout) view.findViewById(R.id.ll_two_btn);
        btnSingle.setVisibility(View.VISIBLE);
        twoBtn.setVisibility(View.GONE);
        tvDialogTitle.setText(getString(R.string.ticket_sights_order_refund_title));
        tvContent.setText(getString(R.string.ticket_hotel_order_refund_confirm));
        btnSingle.setText(getString(R.string.setting_ok));
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                applyRefund();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills every section of the page from one response, and runs again on the reload after a
     * refund. Values set only under a condition (hotelLatLng, the refund rule text, the price rows
     * and the pay-time line) keep their old contents when the new response lacks them.
     */
    private void bindOrderDetail(final HotelOrderDetailVO data) {
        tvOrderMoney.setText("¥" + data.getTotalAmount());
        tvOrderStatus.setText(data.getStatusText());
        tvName.setText(data.getRatePlanName());
        tvIntro.setText(data.getBreakfast() +" "+ data.getBedDesc()+" "+data.getConfirmText()+" "+data.getCancelPolicy());
        tvCheckInDate.setText(DateUtil.toMonthYueDayRi(data.getCheckInDate()));
        tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(data.getCheckOutDate()));
        // The stay length shown is the day difference between check-in and check-out, as computed
        // by DateUtils.dayDiff.
        tvDuration.setText(String.valueOf(DateUtils.dayDiff(data.getCheckInDate(), data.getCheckOutDate())));
        tvHotelName.setText(data.getHotelName());
        tvAddress.setText(data.getHotelAddr());
        tvPhone.setText(data.getHotelTel());
        tvRoom.setText(data.getRoomName());

        if(data.getLocation() != null){
            // MapHelper reads the latitude and longitude out of the order's location value.
            hotelLatLng = new LatLng(MapHelper.getLantitude(data.getLocation()), MapHelper.getLongtitude(data.getLocation()));
        }

        // Rebuilt on every load, so old text must not stay behind after a reload
        orderInfoBuilder.setLength(0);
        orderInfoBuilder.append(getString(R.string.ticket_hotel_order_time))
                .append(DateUtil.toDateStrNoSecond(data.getCreateDate())).append("\n");
        orderInfoBuilder.append(getString(R.string.ticket_hotel_order_no)).append(data.getOrderNo()).append("\n");
        orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room_num)).append(data.getRoomNum()).append("间").append("\n");
        // Guests at index 0 to 7 each get a line with their own room label resource; names from
        // index 8 onward are not listed.
        if(data.getCustomInfo() != null && data.getCustomInfo().size() > 0){
            for(int i = 0; i < data.getCustomInfo().size(); i++){
                HotelOrderDetailVO.CustomInfoBean customInfoBean = data.getCustomInfo().get(i);
                if(i == 0){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room1)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 1){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room2)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 2){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room3)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 3){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room4)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 4){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room5)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 5){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room6)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 6){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room7)).append(customInfoBean.getName()).append("\n");
                }
                if(i == 7){
                    orderInfoBuilder.append(getString(R.string.ticket_hotel_order_room8)).append(customInfoBean.getName()).append("\n");
                }
            }
        }
        // The contact name and mobile lines are left out when null, but the invoice line is always
        // appended.
        if(data.getContactName() != null){
            orderInfoBuilder.append(getString(R.string.ticket_hotel_order_contact)).append(data.getContactName()).append("\n");
        }
        if(data.getContactMobile() != null){
            orderInfoBuilder.append(getString(R.string.ticket_hotel_order_mobile)).append(data.getContactMobile()).append("\n");
        }
        // Joins the remarks with commas and cuts the trailing comma. For example, ["a", "b"]
        // builds "a,b," and becomes "a,b"; the length check guards the cut.
        if(data.getSpecialRemarks()!= null && data.getSpecialRemarks().size() > 0){
            StringBuilder sb = new StringBuilder();
            for(String remark : data.getSpecialRemarks()){
                sb.append(remark).append(",");
            }
            String remarkStr = "";
            if(sb.length() > 0){
                remarkStr = sb.substring(0, sb.length() - 1);
            }
            orderInfoBuilder.append(getString(R.string.ticket_hotel_order_special)).append(remarkStr).append("\n");
        }
        orderInfoBuilder.append(getString(R.string.ticket_hotel_order_invoice)).append(data.getInvoiceText()).append("\n");
        tvOrderInfo.setText(orderInfoBuilder.toString());

        // An empty or missing calendar leaves the previous rows in place.
        if(data.getPriceCalendars() != null && data.getPriceCalendars().size() > 0){
            priceCalendars.clear();
            priceCalendars.addAll(data.getPriceCalendars());
            priceAdapter.notifyDataSetChanged();
        }

        if(!TextUtils.isEmpty(data.getCancelRules())){
            tvRefundRule.setText(data.getCancelRules());
        }
        tvTotalPrice.setText("¥" + data.getTotalAmount());
        tvTotalMoney.setText("¥" + data.getTotalAmount());
        // The status code picks the layout. "wait_pay" shows the pay bar with a deadline.
        // "finish_pay" shows the refund row and the pay time. Any other code hides both and shows
        // the pay time if one is present.
        if(data.getStatusCode().equals("wait_pay")){
            llPriceList.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
            // The deadline is the creation time plus 30*60*1000 = 1,800,000 ms, that is 30
            // minutes. An order created at 14:10 must be paid by 14:40.
            String timeStr = String.format(getString(R.string.ticket_hotel_order_remain_time), DateUtil.toDateStrHourAndMinute(data.getCreateDate()+ 30*60*1000));
            // The coloured span runs from just after the two-character marker before the time up
            // to the marker that follows it, so only the time is highlighted. Both markers must
            // appear in the formatted resource text for these indices to be valid.
            int startIndex = timeStr.indexOf("请于") + 2;
            int endIndex = timeStr.indexOf("之前支付，过期将取消");
            SpannableStringBuilder style = new SpannableStringBuilder(timeStr);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col7)),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvOrderRemainTime.setText(style);
            tvOrderRemainTime.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(data.getStatusCode().equals("finish_pay")){
            // Paid orders show the refund row. The cancel code decides whether it offers the
            // refund button or the fixed no-refund label.
            llRefund.setVisibility(View.VISIBLE);
            llPriceList.setVisibility(View.GONE);
            if(data.getCancelCode() == 1){//1，不可退订
                tvRefund.setVisibility(View.GONE);
                tvNoRefund.setVisibility(View.VISIBLE);
            }else{
                tvRefund.setVisibility(View.VISIBLE);
                tvNoRefund.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(data.getPayTime())){
                // The pay time arrives as a string of epoch milliseconds and is parsed with
                // Long.parseLong, which throws NumberFormatException on non-numeric text.
                tvOrderRemainTime.setText(String.format(getString(R.string.ticket_hotel_order_pay_time), DateUtil.toDateStrNoSecond(Long.parseLong(data.getPayTime()))));
            }

        }else{
            llRefund.setVisibility(View.GONE);
            llPriceList.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(data.getPayTime())){
                tvOrderRemainTime.setText(String.format(getString(R.string.ticket_hotel_order_pay_time), DateUtil.toDateStrNoSecond(Long.parseLong(data.getPayTime()))));
            }
        }
        // The review button gets a new listener on every load, and that listener captures this
        // response. The review page therefore receives the current room id, hotel name, image,
        // hotel id and order id as strings.
        if (data.isComment())
        {
            btnComment.setVisibility(View.VISIBLE);

            btnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TicketHotelOrderDetailActivity.this, SendCommentActivity.class);
                    intent.putExtra("productId", data.getRoomId());
                    intent.putExtra("productType", "hotel");
                    intent.putExtra("productName", data.getHotelName());
                    intent.putExtra("productURL", data.getImageUrl());
                    intent.putExtra("productSeverID", String.valueOf(data.getHotelId()));
                    intent.putExtra("productOrderID",String.valueOf(data.getId()));
                    TicketHotelOrderDetailActivity.this.startActivity(intent);
                }
            });

        }else
        {
            btnComment.setVisibility(View.GONE);

        }

    }

    /**
     * Besides reading the order id, hides both date arrows, which this page does not use.
     */
    private void readIntentData(){
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        ivCheckInArrow.setVisibility(View.GONE);
        ivCheckOutArrow.setVisibility(View.GONE);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so the callbacks can touch
     * views. An earlier load is cancelled first, so an older, slower response cannot overwrite a
     * retry or the reload after a refund.
     */
    private void loadOrderDetail() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = HttpHelper.getInstance().getHotelService().getHotelOrderDetail(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleOrderDetail((HotelOrderDetailVO) data);
                    }

                    @Override
                    public void onStart() {
                        // Clears a previous failure panel, then shows the indicator chosen by
                        // isFirstLoad; onFinish hides the matching one.
                        rlLoadingFailed.setVisibility(View.GONE);
                        if (isFirstLoad) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        } else {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onError(String errorDetail) {
                        // Shows the message and reveals the retry panel; any fields from an
                        // earlier load stay on screen behind it.
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorDetail);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        if (isFirstLoad) {
                            loadingLayout.setVisibility(View.GONE);
                        } else {
                            dissmissProgressDialog();
                        }
                    }

                    public void handleOrderDetail(HotelOrderDetailVO data) {
                        // A null response is ignored, so orderDetail and the page keep their
                        // earlier contents.
                        if (data != null) {
                            orderDetail = data;
                            bindOrderDetail(data);
                        }
                    }
                }));
    }

    /**
     * Asks the server for payment info for this order. A non-null reply opens TicketPayActivity
     * with the order id, the reply as a serializable extra, paytype 3 and the source "hotel"; a
     * null reply opens nothing.
     */
    private void requestPay(){
        if(paySubscription != null){
            paySubscription.unsubscribe();
        }
        paySubscription = HttpHelper.getInstance().getHotelService().getHotelOrderPayInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        handlePaySubmit((PlaneOrderSubmitVO) data);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String errorDetail) {
                        ToastHelper.showToastLong(TicketHotelOrderDetailActivity.this, errorDetail);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    public void handlePaySubmit(PlaneOrderSubmitVO data) {
                        if (data != null) {
                            Intent intent = new Intent();
                            intent.setClass(TicketHotelOrderDetailActivity.this, TicketPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId",orderId);
                            bundle.putSerializable("orderInfo", data);
                            bundle.putInt("paytype", 3);
                            bundle.putString("from", "hotel");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }));
    }

    /**
     * Sends the refund request for this order once the user has confirmed in showRefundDialog.
     */
    private void applyRefund() {
        if (refundSubscription != null) {
            refundSubscription.unsubscribe();
        }
        refundSubscription = HttpHelper.getInstance().getHotelService().applyHotelOrderRefund(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleRefundResult((CommonVO) data);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onError(String errorDetail) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorDetail);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    public void handleRefundResult(CommonVO data) {
                        // Only a reply whose code equals "ok" counts as success; a null reply, an
                        // empty code or any other code shows the failure toast.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && data.getCode().equals("ok")) {
                            ToastHelper.showToastShort(BaseActivity.getContext(),"申请退款操作完成");
                            // With isFirstLoad set to false, the reload uses the progress dialog
                            // and the current page stays visible while the new status loads.
                            isFirstLoad = false;
                            loadOrderDetail();
                        }else{
                            ToastHelper.showToastShort(BaseActivity.getContext(),"申请退款操作失败");
                        }
                    }
                }));
    }

    /**
     * Binds the location service only when location is enabled and fine-location permission is
     * already granted. It never asks for the permission, so otherwise currentLatLng stays null.
     * isLocationBound takes the result of bindService, so onDestroy unbinds only a real binding.
     */
    private void startLocation() {
        if(GPSHelper.isLocationEnabled(this)){
            int checkPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                Intent startIntent = new Intent(this, LocationService.class);
                isLocationBound = bindService(startIntent, locationConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Must be the same instance in bindService and in both unbindService calls, since Android
     * matches the binding by connection object.
     */
    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            locationBinder.deactivate();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Sets the binder's source tag to HotelBookActivity.TAG before activating updates.
            locationBinder = (LocationService.LocationBinder) iBinder;
            locationBinder.setSourceTag(HotelBookActivity.TAG);
            locationBinder.activate(new LocationSource.OnLocationChangedListener() {

                @Override
                public void onLocationChanged(Location location) {
                    // Fixes arrive as AMapLocation and are cast here to read latitude and
                    // longitude.
                    AMapLocation amapLocation = (AMapLocation) location;
                    currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // One fix is enough. The flag is cleared before unbinding so onDestroy does
                    // not unbind a second time.
                    isLocationBound = false;
                    unbindService(locationConnection);
                }
            });
        }
    };
}
