/*
 * Collects contact details for booking a product. The product id, party sizes, fees, start date
 * and remaining stock come in as intent extras, and the screen creates an order and hands its id
 * to PayActivity. A submit tap goes through onViewClicked to submitReserve, which validates the
 * input and checks stock, and then to createOrder. createOrder's callbacks toggle canSubmit and a
 * progress dialog, and send two specific server errors either to an offline dialog or back to
 * ProductDetailActivity. The tick box sets noticeAgreed, which gates submission. A "more" popup
 * offers a phone call or chat, and its clicks arrive at onClick. Back, by key or by button, asks
 * for confirmation before finishing.
 */
package com.melnorio.travel.ui.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ReserveInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.order.PayActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductReserveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.productreserve_et_name)
    EditText productreserveEtName;
    @BindView(R.id.productreserve_et_phone)
    EditText productreserveEtPhone;
    @BindView(R.id.productreserve_tv_totalfee)
    TextView productreserveTvTotalfee;
    @BindView(R.id.productreserve_et_weixin)
    EditText productreserveEtWeixin;
    @BindView(R.id.productreserve_et_remark)
    EditText productreserveEtRemark;
    @BindView(R.id.tv_select_submit)
    TextView tvSelectSubmit;
    @BindView(R.id.productreserve_tv_price)
    TextView productreserveTvPrice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.activity_product_reserve)
    RelativeLayout activityProductReserve;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_reserve_tick)
    ImageView ivReserveTick;
    @BindView(R.id.ll_reserve_tick)
    LinearLayout llReserveTick;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    ImageView ivToProduct;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_reserve_attention)
    LinearLayout llReserveAttention;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * Refreshed on every resume; it drives the dot on the more icon and is passed to the popup.
     */
    private int unReadMsgCount;



    /**
     * Built anew each time the more button is tapped, and null until the first tap.
     */
    private PopupWindow morePopup;

    /**
     * These starting values are replaced in initData by the intent extras or by initData's own
     * defaults.
     */
    private int adultNumber = 2, childNumber = 0, deposit;
    //总价
    private int totalFee;

    //产品id
    private int productId;

    /**
     * -1 means the remaining stock is unknown, and submitReserve then skips the stock check.
     */
    private int restStock = -1;

    private String travelStartDate;

    /**
     * canSubmit is false while an order request is in flight; tickChecked and noticeAgreed always
     * change together in the tick handler.
     */
    private boolean canSubmit = true, tickChecked = true, noticeAgreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_reserve);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A count of zero hides the unread dot, and any other value shows it.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(ProductReserveActivity.this);
        if (unReadMsgCount == 0) {
            ivMoreDian.setVisibility(View.GONE);
        } else {
            ivMoreDian.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        setStatusBar();
        tvTitle.setText("订单填写");
        llMore.setVisibility(View.VISIBLE);
        // A missing extra gives product id 0, no child, one adult, total and deposit of 1, and a
        // null start date.
        productId = getIntent().getIntExtra("productId", 0);
        totalFee = getIntent().getIntExtra("totalFee", 1);
        childNumber = getIntent().getIntExtra("childnumber", 0);
        adultNumber = getIntent().getIntExtra("adultnumber", 1);
        deposit = getIntent().getIntExtra("deposit", 1);
        travelStartDate = getIntent().getStringExtra("travelStartDate");
        restStock = getIntent().getIntExtra("restStock", -1);
        // The total fee fills the total view and the deposit fills the price view, both shown with
        // a yen sign.
        productreserveTvTotalfee.setText("¥" + totalFee);
        productreserveTvPrice.setText("¥" + deposit);
    }

    @OnClick({R.id.ll_reserve_tick, R.id.ll_back, R.id.ll_more, R.id.tv_select_submit, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                showExitDialog();
                break;
            case R.id.ll_more:
                // This activity is passed as the popup's click listener, so taps on the call and
                // chat rows arrive in onClick; popupGround is shown behind the popup.
                morePopup = PopupUtils.popupWindowTwo(ProductReserveActivity.this, popupGround, ProductReserveActivity.this, unReadMsgCount);
                morePopup.showAsDropDown(llMore);
                popupGround.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_loading_failed:
                // A tap on the failure overlay resubmits through the same validation as the submit
                // button.
                submitReserve();
                break;
            case R.id.ll_reserve_tick:
                // Unticking greys out the submit button and clears noticeAgreed, and ticking
                // restores both. The tick itself does not disable the button; the check happens on
                // the submit tap.
                if (tickChecked) {
                    ivReserveTick.setImageResource(R.mipmap.icon_tick_nor);
                    tickChecked = false;
                    tvSelectSubmit.setBackgroundColor(Color.parseColor("#999999"));
                    noticeAgreed = false;
                } else {
                    ivReserveTick.setImageResource(R.mipmap.icon_tick_pre);
                    tickChecked = true;
                    tvSelectSubmit.setBackgroundColor(Color.parseColor("#00bbbb"));
                    noticeAgreed = true;
                }
                break;
            case R.id.tv_select_submit:
                if (noticeAgreed) {
                    // Only reached with the notice agreed; otherwise a toast asks the user to tick
                    // it.
                    submitReserve();
                } else
                    ToastHelper.showToastShort(ProductReserveActivity.this, "请勾选预订须知");
                break;
        }
    }

    /**
     * 提交预约
     */
    private void submitReserve() {

        // The checks run in order and stop at the first failure: empty name, empty phone, bad
        // phone format, then stock. Example: restStock 3 with 2 adults and 2 children gives 3 < 4,
        // so a toast asks for another day.
        if (TextUtils.isEmpty(productreserveEtName.getText().toString().trim())) {
            ToastHelper.showToastShort(ProductReserveActivity.this, "姓名不能为空");
        } else if (TextUtils.isEmpty(productreserveEtPhone.getText().toString().trim())) {
            ToastHelper.showToastShort(ProductReserveActivity.this, "电话不能为空");
        } else if (!CommonUtil.isMobileNumber(productreserveEtPhone.getText().toString().trim())) {
            ToastHelper.showToastShort(ProductReserveActivity.this, "电话格式不正确");
            // A phone number in the wrong format is cleared so it can be typed again.
            productreserveEtPhone.setText("");
        } else if (restStock != -1 && restStock < adultNumber + childNumber) {
            ToastHelper.showToastShort(ProductReserveActivity.this, getString(R.string.product_d_select_other_day));
        } else {
            String name = productreserveEtName.getText().toString().trim();
            String phone = productreserveEtPhone.getText().toString().trim();
            // Optional remark and WeChat fields are sent as empty strings rather than null when
            // left blank.
            String remark = "";
            String weixin = "";
            if (!TextUtils.isEmpty(productreserveEtRemark.getText().toString().trim())) {
                remark = productreserveEtRemark.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(productreserveEtWeixin.getText().toString().trim())) {
                weixin = productreserveEtWeixin.getText().toString().trim();
            }

            // While a request is in flight, a further tap passes validation but sends nothing.
            if (canSubmit) {
                createOrder(name, phone, remark, weixin);
            }
        }
    }

    /**
     * 创建订单
     *
     * @param name
     * @param phone
     * @param remark
     * @param weixin
     */
    private void createOrder(String name, String phone, String remark, String weixin) {
        // The order is created with the trimmed contact fields, the party sizes and date from the
        // intent, and the fixed platform value "android".
        HttpHelper.getInstance().getProductApi()
                .createProductOrder(productId, adultNumber, childNumber, name, phone, travelStartDate, weixin,
                        remark, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleReserve((ReserveInfoVO) o);
                    }

                    @Override
                    public void onStart() {
                        // Blocks further submissions and shows a dialog the user cannot cancel
                        // until onFinish.
                        canSubmit = false;
                        showProgressDialogNoCancel();
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastShort(ProductReserveActivity.this, error);
                        // Errors are matched by their exact message text. The offline message
                        // opens the offline dialog, and the expired-date message reopens the
                        // product's detail screen and closes this one.
                        if (error.equals("当前产品已下架")) {
                            //弹出下架提示
                            showOfflineDialog();
                        } else if (error.equals("出游日期已失效，请重新选择")) {

                            Intent intent = new Intent(ProductReserveActivity.this, ProductDetailActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                            ProductReserveActivity.this.finish();
                        } else {

                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables submission and removes the progress dialog after the request
                        // ends.
                        canSubmit = true;
                        dissmissProgressDialog();
                    }

                    public void handleReserve(ReserveInfoVO reserveInfoVO) {
                        // With an order returned, its id goes to PayActivity as a string for a
                        // deposit payment; with null, the screen just closes.
                        if (reserveInfoVO != null) {
                            Intent intent = new Intent(ProductReserveActivity.this, PayActivity.class);
                            intent.putExtra("paytype", PayActivity.TYPE_DEPOSIT);
                            intent.putExtra("orderId", reserveInfoVO.getId() + "");
                            intent.putExtra("isShowMore", false);
                            startActivity(intent);
                        }
                        finish();
                    }
                }));
    }

    /**
     * 展示下架弹窗
     */
    private void showOfflineDialog() {
        // The close icon is hidden and the dialog cannot be cancelled, so its only exit is the
        // button, which opens TravelModelActivity with index 0 and finishes this screen.
        View viewDialog = LayoutInflater.from(ProductReserveActivity.this).inflate(R.layout.layout_common_dialog, null);
        viewDialog.findViewById(R.id.iv_close).setVisibility(View.GONE);
        Button btnToProductInfo = (Button) viewDialog.findViewById(R.id.btn_to_product_info);
        btnToProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductReserveActivity.this, TravelModelActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog.Builder dialogBuild = new AlertDialog.Builder(ProductReserveActivity.this);
        dialogBuild.setView(viewDialog);
        dialogBuild.setCancelable(false);
        AlertDialog dialog = dialogBuild.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popup_call:
                // The popup's call row opens a phone dialog for a fixed number, and the online row
                // starts a chat.
                PhoneCallUtil.doPhoneDialog(ProductReserveActivity.this, "0000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(ProductReserveActivity.this);
                break;
        }
    }


    /**
     * This separate, argument-free handler is bound only to the notice row, and opens the booking
     * notice page in WebViewActivity.
     */
    @OnClick(R.id.ll_reserve_attention)
    public void onViewClicked() {
        Intent intent = new Intent(ProductReserveActivity.this, WebViewActivity.class);
        intent.putExtra("title", "预订须知");
        intent.putExtra("url", "http://m.travel.example" + AppConfig.RESERVE_NOTICE_PATH);
        startActivity(intent);
    }

    public Dialog showExitDialog() {
        View view = LayoutInflater.from(ProductReserveActivity.this).inflate(R.layout.layout_popup1, (ViewGroup) ProductReserveActivity.this.findViewById(R.id.ll_dialog));
        final LinearLayout closeView = (LinearLayout) view.findViewById(R.id.ll_popup_close);
        final TextView notarizeView = (TextView) view.findViewById(R.id.tv_popup_notarize);
        // The dialog cannot be cancelled by the user. Confirming finishes the activity without
        // dismissing the dialog first, and close only dismisses the dialog. The dialog is returned
        // to the caller, but this screen's own callers ignore it.
        final AlertDialog dialog = new AlertDialog.Builder(ProductReserveActivity.this).setView(view).setCancelable(false).show();
        notarizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // morePopup is null until the more button is first tapped; a popup still showing is
        // dismissed once the activity is no longer visible.
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so the default finish does not happen; the confirmation dialog
        // decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
