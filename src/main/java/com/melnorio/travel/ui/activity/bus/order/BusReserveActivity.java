/*
 * Shows a bus booking summary passed in by the caller and submits it as an order. onCreate reads
 * the BusReserveVO from the launching intent before any view is filled, because initView and
 * bindOrderInfo read both it and the two service-type flags derived from it. The service type
 * picks the layout: DL shows trip days without filling prices, DR shows trip days and the total,
 * and any other type shows the total and a trip type with its pick-up, drop-off and optional
 * middle stops. Submission is allowed only while the agreement box is ticked. A successful reply
 * opens either the order detail or the payment screen for the same order id.
 */
package com.melnorio.travel.ui.activity.bus.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.BusReserveVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusReserveActivity extends BaseActivity {

    @BindView(R.id.rv_use_car)
    RecyclerView rvUseCar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_journey_day)
    TextView tvJourneyDay;
    @BindView(R.id.tv_start_address_content)
    TextView tvStartAddressContent;
    @BindView(R.id.tv_middle_address_content)
    TextView tvMiddleAddressContent;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.tv_end_address_content)
    TextView tvEndAddressContent;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_protocol)
    ImageView ivProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_priceInfo)
    TextView tvPriceInfo;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Starts ticked, so a user who never taps the box can still submit; onProtocol flips it and
     * onBtn checks it.
     */
    private boolean protocolAgreed = true;
    private BusReserveVO reserveVO;
    /**
     * Each flag is derived once from the order's service type; both are false for any other type,
     * which selects the trip-type layout.
     */
    private boolean isDlService;
    private boolean isDrService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_reserve);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // Must run before initView, because its adapters and bindOrderInfo read reserveVO and the
        // flags.
        loadReserveData();
        initView();
    }

    private void loadReserveData() {
        // Expects the caller to put a serialized BusReserveVO under the key "BusReserve".
        reserveVO = (BusReserveVO) getIntent().getSerializableExtra("BusReserve");
        isDlService =  reserveVO.getBusOrder().getServiceType().equals("DL");
        isDrService =  reserveVO.getBusOrder().getServiceType().equals("DR");
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("提交订单");
        // Back closes this screen without submitting.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvContacts.setText(reserveVO.getUser().getName());
        tvPhone.setText(reserveVO.getUser().getMobile());
        rvUseCar.setLayoutManager(new NoSrollLLM(this));
        // One row per bus model, each drawn from the shared item layout.
        rvUseCar.setAdapter(new CommonAdapter<BusReserveVO.BusModelsBean>(this, reserveVO.getBusModels(), R.layout.item_bus_reserve_item) {
            @Override
            protected void convert(ViewHolder holder, BusReserveVO.BusModelsBean o, int position) {
                bindBusModel(holder, o, position);
            }

            protected void bindBusModel(ViewHolder holder, BusReserveVO.BusModelsBean model, int position) {
                // For DL orders no unit price is written, so the price view keeps whatever the row
                // layout shows.
                if (!isDlService) {
                    holder.setText(R.id.tv_price, model.getUnitPrice());
                }
                // For seat amount 45, type text A, size text B and reserve amount 2, the row reads
                // "45  AB  2": type and size are joined with no space between them.
                holder.setText(R.id.tv_name, model.getSeatAmount() + "  " + model.getTypeText() + model.getSizeText() + "  " + model.getReserveAmount());
                holder.setText(R.id.tv_content, "（" + model.getModelDesc() + "）");
            }
        });
        bindOrderInfo();
    }

    /**
     * Fills the start time and both endpoints in the form 【city】address, then picks the labels by
     * service type and trip type.
     */
    private void bindOrderInfo() {
        final BusReserveVO.BusOrderBean order =reserveVO.getBusOrder();
        tvStartTime.setText(order.getStartDate());
        tvStartAddress.setText("【"+order.getLeaveCityName()+"】"+order.getLeaveAddress());
        tvEndAddress.setText("【"+order.getDestCityName()+"】"+order.getDestAddress());
        // DL and DR share the trip-days line and the generic start and end labels; only DR also
        // reveals the price-info link and the total.
        if (isDlService || isDrService){
            tvJourneyDay.setText("行程天数："+order.getDays());
            tvStartAddressContent.setText("行程上车地点：");
            tvEndAddressContent.setText("行程结束地点：");
            if (isDrService){
                tvPriceInfo.setVisibility(View.VISIBLE);
               llTotal.setVisibility(View.VISIBLE);
                tvTotal.setText("¥ "+order.getTotalPrice());
            }
        }else {
            tvPriceInfo.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("¥ "+order.getTotalPrice());
            // Keeps the trip type text up to its first full-width opening parenthesis, so "X（Y）"
            // becomes "X".
            tvJourneyDay.setText("行程类型："+order.getTripTypeText().substring(0, order.getTripTypeText().indexOf("（")));
            // send and receive hide the middle row, while both keeps it and labels it as the
            // airport or station; any other value leaves the layout's labels unchanged.
            switch (order.getTripType()){
                case "send":
                    tvStartAddressContent.setText("送机/送站  上车地点：");
                    tvEndAddressContent.setText("机场/车站  所在地：");
                    tvMiddleAddressContent.setVisibility(View.GONE);
                    rvMiddle.setVisibility(View.GONE);
                    break;
                case "receive":
                    tvStartAddressContent.setText("机场/车站  所在地：");
                    tvEndAddressContent.setText("接机/接站  下车地点：");
                    tvMiddleAddressContent.setVisibility(View.GONE);
                    rvMiddle.setVisibility(View.GONE);
                    break;
                case "both":
                    tvStartAddressContent.setText("送机/送站  上车地点：");
                    tvMiddleAddressContent.setText("机场/车站  所在地：");
                    tvEndAddressContent.setText("接机/接站  下车地点：");
                    break;
            }

        }
        // Runs after the switch, so with no middle cities the middle row is hidden even for a both
        // trip. With cities but a send or receive trip, the adapter is set on a view that stays
        // hidden.
        if (order.getAmongCities().size() > 0) {
            rvMiddle.setLayoutManager(new NoSrollLLM(this));
            rvMiddle.setAdapter(new CommonAdapter<BusReserveVO.BusOrderBean.AmongCitiesBean>(this, order.getAmongCities(), R.layout.item_bus_reserve_item) {
                @Override
                protected void convert(ViewHolder holder, BusReserveVO.BusOrderBean.AmongCitiesBean o, int position) {
                    bindAmongCity(holder,o,position);
                }

                protected void bindAmongCity(ViewHolder holder, BusReserveVO.BusOrderBean.AmongCitiesBean city, int position) {
                        // The row reuses the bus-model layout, so its name and price views are
                        // hidden and only the content line is shown.
                        holder.setVisible(R.id.tv_name,false);
                        holder.setVisible(R.id.tv_price,false);
                    if (!isDlService && !isDrService){
                        holder.setText(R.id.tv_content, "【" + city.getName() + "】" + city.getAddress());
                    }else {
                        // DL and DR orders number the stops from 1, so position 0 gives
                        // "1.【city】address".
                        holder.setText(R.id.tv_content, (position + 1) + ".【" + city.getName() + "】" + city.getAddress());
                    }

                }
            });
        }else {
            rvMiddle.setVisibility(View.GONE);
            tvMiddleAddressContent.setVisibility(View.GONE);
        }
    }


    /**
     * The icon is switched before the flag flips, so tapping while agreed shows the unticked icon
     * and sets the flag to false.
     */
    @OnClick(R.id.iv_protocol)
    public void onProtocol() {
        if (protocolAgreed) {
            ivProtocol.setImageResource(R.mipmap.icon_tick_nor);
        } else {
            ivProtocol.setImageResource(R.mipmap.icon_tick_pre);
        }
        protocolAgreed = !protocolAgreed;
    }


    /**
     * Opens the price terms from the reply's protocols in the web view screen, passing their text
     * as the title and their url as the page.
     */
    @OnClick(R.id.tv_priceInfo)
    public void onPriceInfo() {
        BusReserveVO.ProtocolsBean.PricePBean pricePBean = reserveVO.getProtocols().getPriceP();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", pricePBean.getText());
        intent.putExtra("url", pricePBean.getUrl());
        startActivity(intent);

    }

    /**
     * Same as onPriceInfo, but for the service agreement.
     */
    @OnClick(R.id.tv_protocol)
    public void onPro() {
        BusReserveVO.ProtocolsBean.ServicePBean servicePBean = reserveVO.getProtocols().getServiceP();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", servicePBean.getText());
        intent.putExtra("url", servicePBean.getUrl());
        startActivity(intent);

    }

    /**
     * Blocks submission with a toast while the agreement is unticked; otherwise it submits the
     * order by its id.
     */
    @OnClick(R.id.btn_submit)
    public void onBtn() {

        if (!protocolAgreed) {
            ToastHelper.showToastShort(BusReserveActivity.this, "请同意《示例旅游出行平台用户协议》");
            return;
        }
        // The request is subscribed on the IO scheduler and its results are observed on the main
        // thread, so the callbacks below may touch views and show toasts.
        HttpHelper.getInstance().getSceneApi().submitBusOrder(reserveVO.getBusOrder().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        // onFinish below dismisses the dialog opened here.
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO commonVO) {
                      handleResult(commonVO);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Shows the error text and leaves the activity open, so the user can
                        // submit again.
                        ToastHelper.showToastShort(BusReserveActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    // Toasts the server message, then opens the order detail for DL or the payment
                    // screen otherwise, passing the order id under "id". finish removes this
                    // screen so that back does not return to the submitted form.
                    public void handleResult(CommonVO commonVO) {
                        ToastHelper.showToastShort(BusReserveActivity.this, commonVO.getMsg());
                        Intent intent = new Intent();
                        if (isDlService){
                            intent.setClass(BusReserveActivity.this,BusOrderDetailActivity.class);
                        }else {
                            intent.setClass(BusReserveActivity.this,PayActivity.class);
                        }
                        intent.putExtra("id", reserveVO.getBusOrder().getId());
                        startActivity(intent);
                        finish();
                    }
                }));
    }

}
