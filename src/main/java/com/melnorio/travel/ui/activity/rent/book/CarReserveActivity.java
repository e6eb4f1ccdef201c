/*
 * Shows a confirmation screen for a car rental booking built from a CarReserveVO passed in the
 * Intent, and submits it as an order. onCreate binds the views, copies the Intent extras into
 * fields and then fills the screen with car details, pickup and return times and places, the cost
 * list, and the deposit and prepaid totals. Taps on the option check icon toggle one insurance
 * flag and adjust prepaidAmount, and the terms tick toggles agreed; submit reads both. submitOrder
 * sends the stored model id, dates, door-to-door addresses and phones and the flag array, and on a
 * non-null result opens VPayActivity with the new order id and closes this screen.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarOrdersSubVO;
import com.melnorio.travel.http.vo.CarReserveVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.rent.order.VPayActivity;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarReserveActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.img_carreserve_img)
    ImageView imgCarreserveImg;
    @BindView(R.id.tv_carreserve_name)
    TextView tvCarreserveName;
    @BindView(R.id.tv_carreserve_types)
    TextView tvCarreserveTypes;
    @BindView(R.id.tv_carrental_date1)
    TextView tvCarrentalDate1;
    @BindView(R.id.tv_carrental_time1)
    TextView tvCarrentalTime1;
    @BindView(R.id.ll_carrental_date1)
    LinearLayout llCarrentalDate1;
    @BindView(R.id.tv_carrental_days)
    TextView tvCarrentalDays;
    @BindView(R.id.tv_carrental_date2)
    TextView tvCarrentalDate2;
    @BindView(R.id.tv_carrental_time2)
    TextView tvCarrentalTime2;
    @BindView(R.id.ll_carrental_date2)
    LinearLayout llCarrentalDate2;
    @BindView(R.id.tv_carreserve_shopname1)
    TextView tvCarreserveShopname1;
    @BindView(R.id.tv_carreserve_shopname2)
    TextView tvCarreserveShopname2;
    @BindView(R.id.rv_expense)
    RecyclerView rvExpense;
    @BindView(R.id.tv_carreserve_content)
    TextView tvCarreserveContent;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_carreserve_totalfee)
    TextView tvCarreserveTotalfee;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_carreserve_submit)
    TextView tvCarreserveSubmit;
    @BindView(R.id.tv_sendcar)
    TextView tvSendcar;
    @BindView(R.id.tv_takecar)
    TextView tvTakecar;
    @BindView(R.id.iv_explain)
    ImageView ivExplain;

    @BindView(R.id.tv_bujimianpei)
    TextView tvBujimianpei;
    @BindView(R.id.iv_car_explain)
    ImageView ivCarExplain;
    @BindView(R.id.tv_price_content)
    TextView tvPriceContent;
    /**
     * Null when the Intent carried no "carReserveVO" extra; bindData then leaves the views empty,
     * and most handlers still read it.
     */
    private CarReserveVO carReserveVO;
    private String storeCarModelId;
    private String startDate;
    private String endDate;
    /**
     * Guards against a second submit while a request is running: the request callback's onStart
     * clears it, and its onFinish sets it again.
     */
    private boolean canSubmit = true;

    /**
     * Created by the callback's onStart and dismissed by whichever of onError, onFinish or
     * onOrderSuccess runs.
     */
    private AlertDialog loadingDialog;
    //上门送取车信息
    private String sendCarAddr;
    private String takeCarAddr;
    private String sendCarPhone;
    private String takeCarPhone;

    /**
     * Starts true, so the terms count as accepted until the tick icon is tapped.
     */
    private boolean agreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_reserve);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView so the bound views exist, and must precede bindData, which
        // writes to them.
        ButterKnife.bind(this);
        // Runs before bindData because bindData reads carReserveVO from the field this sets.
        loadIntentData();
        bindData();
    }

    /**
     * One slot, filled only by onCheck; it is passed to submitCarOrder as the insurance selection.
     */
    private String[] insuranceFlags = new String[1];

    /**
     * Copies the dates into their own fields so submitOrder does not need carReserveVO again.
     */
    private void loadIntentData() {
        carReserveVO = (CarReserveVO) getIntent().getSerializableExtra("carReserveVO");
        storeCarModelId = getIntent().getStringExtra("storeCarModelId");
        if (carReserveVO != null) {
            startDate = carReserveVO.getStartDate();
            endDate = carReserveVO.getEndDate();
        }
    }

    private void bindData() {
        setStatusBar();
        tvTitle.setText("确认订单");
        if (carReserveVO != null) {
            tvCarreserveName.setText(carReserveVO.getBrandModel());
            tvCarreserveTypes.setText(carReserveVO.getCarConfig());
            Glide.with(this)
                    .load(carReserveVO.getCarModelImage())
                    .placeholder(R.mipmap.img_place_holder)
                    .into(imgCarreserveImg);
            // Each date must hold a date part and a time part separated by a space; the part
            // before the space must be at least five characters long.
            String[] start = carReserveVO.getStartDate().split(" ");
            String[] end = carReserveVO.getEndDate().split(" ");
            // Shows the date part from its sixth character on, and the time part in the next view.
            tvCarrentalDate1.setText(start[0].substring(5, start[0].length()));
            tvCarrentalTime1.setText(start[1]);
            tvCarrentalDate2.setText(end[0].substring(5, end[0].length()));
            tvCarrentalTime2.setText(end[1]);
            tvCarrentalDays.setText(String.valueOf(carReserveVO.getRentDays()));
            // An empty send address means pickup at the store, so the store name is shown;
            // otherwise the label changes and the address and phone are kept for submitOrder.
            String sendAddress = carReserveVO.getSendCarAddr();
            if (TextUtils.isEmpty(sendAddress)) {
//        门店取车
                tvCarreserveShopname1.setText(carReserveVO.getStoreName());
            } else {
//        上门送车
                tvSendcar.setText("上门送车地址：");
                sendCarAddr = carReserveVO.getSendCarAddr();
                tvCarreserveShopname1.setText(sendCarAddr);
                sendCarPhone = carReserveVO.getSendCarP();
            }
            // Same rule for the return side: an empty take address means return at the store,
            // otherwise the address and phone are kept for submitOrder.
            String takeAddress = carReserveVO.getTakeCarAddr();
            if (TextUtils.isEmpty(takeAddress)) {
//        门店还车
                tvCarreserveShopname2.setText(carReserveVO.getStoreName());
            } else {
//        上门取车
                tvTakecar.setText("上门取车地址：");
                takeCarAddr = carReserveVO.getTakeCarAddr();
                takeCarPhone = carReserveVO.getTakeCarP();
                tvCarreserveShopname2.setText(takeCarAddr);
            }
            rvExpense.setLayoutManager(new NoSrollLLM(this));
//    费用列表
            rvExpense.setAdapter(new CommonAdapter(this, carReserveVO.getCosts(), R.layout.item_car_reserve1) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    bindCost(holder, (CarReserveVO.CostsBean) item, position);
                }

                protected void bindCost(ViewHolder holder, final CarReserveVO.CostsBean cost, int position) {
                    final TextView tv_carreserve_name = (TextView) holder.getView(R.id.tv_carreserve_name);
                    final ImageView iv_explain = (ImageView) holder.getView(R.id.iv_explain);
                    TextView tv_carreserve_content = (TextView) holder.getView(R.id.tv_carreserve_content);
                    // With no remark there is nothing to explain, so the info icon is hidden.
                    if (TextUtils.isEmpty(cost.getRemark())) {
                        iv_explain.setVisibility(View.GONE);
                    }
                    // A zero amount hides the whole row: name, info icon and amount.
                    if (cost.getAmount() != 0) {
                        tv_carreserve_name.setText(cost.getName());
                        tv_carreserve_content.setText("¥ " + cost.getAmount());
                    } else {
                        tv_carreserve_name.setVisibility(View.GONE);
                        iv_explain.setVisibility(View.GONE);
                        tv_carreserve_content.setVisibility(View.GONE);
                    }
                    // The listener captures this row's cost, so each icon opens the name and
                    // remark of its own entry.
                    iv_explain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkDialog(cost.getName(), cost.getRemark(), "我知道了");
                        }
                    });
                }
            });
            // The reduction note is written only when the reduction is positive; otherwise the
            // view keeps its layout text.
            if (carReserveVO.getDepositReduct() > 0) {
                tvPriceContent.setText("（已减免¥ " + carReserveVO.getDepositReduct() + "）");
            }
            // The deposit info icon appears only when there is a description for onIvCarEx to
            // show.
            if (TextUtils.isEmpty(carReserveVO.getCarDepositDesc())) {
                ivCarExplain.setVisibility(View.GONE);
            } else {
                ivCarExplain.setVisibility(View.VISIBLE);
            }
            //                押金与预付费用
            tvCarreserveContent.setText("¥ " + carReserveVO.getCarDeposit());
            tvCarreserveTotalfee.setText("¥ " + carReserveVO.getPrepaid());
            tvTotal.setText("¥ " + carReserveVO.getPrepaid());

            // Only the first option is used here, and only its amount is shown.
            if (carReserveVO.getOptions().size() > 0) {
                tvBujimianpei.setText("¥ " + carReserveVO.getOptions().get(0).getAmount());
            }
            // Seeds the running total that onCheck raises and lowers.
            prepaidAmount = carReserveVO.getPrepaid();
        }
    }

    /**
     * Displayed total in the same units as getPrepaid(); only onCheck changes it after bindData.
     */
    private int prepaidAmount;

    /**
     * Sends the booking to the rental API on an io thread and handles the reply on the main thread
     * through a StreamCallback wrapped in CommonSubscriber.
     */
    private void submitOrder() {

        HttpHelper.getInstance().getCarRentalApi()
                .submitCarOrder(storeCarModelId,
                        startDate,
                        endDate,
                        sendCarAddr,
                        sendCarPhone,
                        takeCarAddr,
                        takeCarPhone,
                        insuranceFlags)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Blocks further submits until onFinish resets the flag.
                        canSubmit = false;
                        loadingDialog = CommonDialog.getDialog(CarReserveActivity.this);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The reply is cast to CarOrdersSubVO, so the API result must be of that
                        // type.
                        onOrderSuccess((CarOrdersSubVO) object);
                    }

                    @Override
                    public void onError(String error) {
                        // Dismisses the loading dialog only if it is still showing, then shows the
                        // error text as a short toast.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastHelper.showToastShort(CarReserveActivity.this, error);
                    }

                    @Override
                    public void onFinish() {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Re-enables submit for the next tap.
                        canSubmit = true;
                    }

                    private void onOrderSuccess(CarOrdersSubVO orderSubmit) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On a null result the dialog is closed but the screen stays open, and no
                        // toast is shown.
                        if (orderSubmit != null) {
                            ToastHelper.showToastLong(CarReserveActivity.this, "预订成功，请及时付款。");
                            Intent intent = new Intent(CarReserveActivity.this, VPayActivity.class);
                            // The order id is passed as a String by joining it to an empty string.
                            intent.putExtra("id", "" + orderSubmit.getId());
                            startActivity(intent);
                            // Closes this screen so back navigation from payment skips the
                            // confirmation page.
                            finish();
                        }
                    }
                }));
    }

    /**
     * Both back and submit are routed here and told apart by view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_carreserve_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_carreserve_submit:
                // Refusal to submit comes first: with the terms unticked, a toast is shown and
                // canSubmit is not checked.
                if (!agreed) {
                    ToastHelper.showToastShort(CarReserveActivity.this, "请勾选预订须知");
                    return;
                }
                // While a request is in flight, taps are ignored without feedback.
                if (canSubmit) {
                    submitOrder();
                }
                break;
        }
    }

    @OnClick(R.id.iv_car_explain)
    public void onIvCarEx() {
        // Shows the deposit description with a fixed title; the icon is visible only when that
        // description is non-empty.
        showRemarkDialog("车辆押金", carReserveVO.getCarDepositDesc(), "我知道");
    }

    @OnClick(R.id.iv_explain)
    public void onIvEx() {
        // Explains the first option, using its name as the title and its remark as the body;
        // nothing happens with no options.
        if (carReserveVO != null) {
            if (carReserveVO.getOptions().size() > 0) {
                String remark = carReserveVO.getOptions().get(0).getRemark();
                showRemarkDialog(carReserveVO.getOptions().get(0).getName(), remark, "我知道");
            }

        }
    }

    /**
     * Holds the most recent remark dialog; the button listeners read this field when clicked, so
     * they dismiss the latest dialog.
     */
    private AlertDialog commonDialog;

    /**
     * Shared by the cost rows, the option icon and the deposit icon to show a titled, cancelable
     * text dialog with one close button.
     */
    private void showRemarkDialog(String title, String content, String buttonName) {
        View view = LayoutInflater.from(CarReserveActivity.this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        // The layout holds two content views; this dialog hides the first and writes the text into
        // tv_dialog_content1.
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content1);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);
        tv_dialog_content.setVisibility(View.VISIBLE);
        tv_dialog_content.setText(content);
        Button btn_to_product_info = (Button) view.findViewById(R.id.btn_to_product_info);
        btn_to_product_info.setText(buttonName);
        btn_to_product_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        // Cancelable, so back or an outside tap also closes it, besides the button and the close
        // icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        commonDialog = builder.create();
        commonDialog.show();
    }
    @OnClick(R.id.iv_tick)
    public void onIvTick() {
        // Sets the icon for the state after the toggle: unticked when agreed was true, ticked when
        // it was false.
        if (agreed) {
            ivTick.setImageResource(R.mipmap.icon_tick_nor);
        } else {
            ivTick.setImageResource(R.mipmap.icon_tick_pre);
        }
        agreed = !agreed;
    }
    /**
     * Whether the first option is currently added to prepaidAmount and insuranceFlags.
     */
    private boolean checked;
    /**
     * Does nothing when options is empty. Toggling adds or subtracts the first entry's amount: e.g.
     * a prepaid of 300 with a 50 option shows 350 when checked and 300 again when unchecked.
     */
    @OnClick(R.id.iv_check)
    public void onCheck() {
        // Without options there is no amount to add, so the tap is ignored and the state stays
        // unchecked.
        if (carReserveVO.getOptions().size() == 0) {
            return;
        }
        if (checked) {
            prepaidAmount -= carReserveVO.getOptions().get(0).getAmount();
            ivCheck.setImageResource(R.mipmap.icon_xzcx_shaixuan_uncheck);
            // Unchecking empties the flag slot rather than removing it, so the array always holds
            // one element.
            insuranceFlags[0] = "";
        } else {
            // Checking puts this flag in the single slot sent with submitOrder.
            insuranceFlags[0] = "non_deduct_ins";
            prepaidAmount += carReserveVO.getOptions().get(0).getAmount();
            ivCheck.setImageResource(R.mipmap.icon_xzcx_shaixuan_selected);
        }
        checked = !checked;
        // Both total views show the same running value.
        tvCarreserveTotalfee.setText("¥ " + prepaidAmount);
        tvTotal.setText("¥ " + prepaidAmount);
    }

    @OnClick(R.id.iv_hint)
    public void toTick(){
        // Opens the rental contract in WebViewActivity, passing a title and a URL made from a
        // fixed host and AppConfig.CAR_RENTAL_CONTRACT_PATH.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "远航出行租车服务合同");
        intent.putExtra("url",  "http://m.tripco.example" + AppConfig.CAR_RENTAL_CONTRACT_PATH);
        startActivity(intent);
    }
}
