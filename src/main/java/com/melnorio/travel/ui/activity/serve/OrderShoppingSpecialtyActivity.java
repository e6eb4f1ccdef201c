/*
 * Shows an order form for buying a specialty product. It reads the shop, product, quantity,
 * freight and a precomputed total from the launching Intent, fills the summary views, and prefills
 * the receiver from the saved phone and from the default address fetched from the server. The user
 * can replace the receiver by picking a saved address in another activity, which comes back
 * through onActivityResult, or by choosing a region on a wheel picker. On submit the form is
 * checked, an order bean is built from the fields and sent off the main thread, and a non-null
 * reply opens the payment screen. The submit subscription is kept so that a new submit or
 * onDestroy can cancel it.
 */
package com.melnorio.travel.ui.activity.serve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ShoppingSpecialtyOrderBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.view.RegionAddressWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnRegionChangeListener;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品购买-土特产 下单页
 */
public class OrderShoppingSpecialtyActivity extends BaseActivity {

  /**
   * Intent extra keys the launcher must use. A missing string extra becomes "", except the freight
   * text, which stays null; a missing quantity becomes 1, and a missing shop id or total becomes
   * 0.
   */
  public static final String EXTRA_SHOP_ID = "shopId";
  public static final String EXTRA_SHOP_NAME = "shopName";
  public static final String EXTRA_SPECIALTY_ID = "specialtyId";
  public static final String EXTRA_SPECIALTY_NAME = "specialtyName";
  public static final String EXTRA_SPECIALTY_IMG = "specialtyImg";
  public static final String EXTRA_SPECIALTY_TYPE_ID = "specialtyTypeId";
  public static final String EXTRA_SPECIALTY_TYPE_NAME = "specialtyTypeName";
  public static final String EXTRA_SPECIALTY_NUM = "specialtyNum";
  public static final String EXTRA_FREIGHT = "freight";
  public static final String EXTRA_FREIGHT_TEXT = "freightText";
  public static final String EXTRA_TOTAL_PRICE = "totalPrice";

  /**
   * Matched in onActivityResult to recognise the address picker's reply.
   */
  public static final int REQUEST_CODE_ADDRESS = 200;

  @BindView(R.id.ll_back) LinearLayout llBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.ll_more) LinearLayout llMore;
  @BindView(R.id.iv_more_dian) ImageView ivMoreDian;
  @BindView(R.id.iv_more) ImageView ivMore;
  @BindView(R.id.rl_title) RelativeLayout rlTitle;
  @BindView(R.id.tv_business_name) TextView tvBusinessName;
  @BindView(R.id.iv_pic) ImageView ivPic;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.tv_goods) TextView tvGoods;
  @BindView(R.id.tv_freight) TextView tvFreight;
  @BindView(R.id.ll_price) LinearLayout llPrice;
  @BindView(R.id.tv_receipt_info) TextView tvReceiptInfo;
  @BindView(R.id.btn_address) Button btnAddress;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_receipt_address) TextView tvReceiptAddress;
  @BindView(R.id.v_receiver_line) View vReceiverLine;
  @BindView(R.id.v_phone_line) View vPhoneLine;
  @BindView(R.id.v_address_line) View vAddressLine;
  @BindView(R.id.tv_total_money) TextView tvTotalMoney;
  @BindView(R.id.tv_order_total_money) TextView tvOrderTotalMoney;
  @BindView(R.id.iv_select_area) ImageView ivSelectArea;
  @BindView(R.id.tv_submit_order) TextView tvSubmitOrder;
  @BindView(R.id.et_receipt_receiver) EditText etReceiptReceiver;
  @BindView(R.id.et_receipt_phone) EditText etReceiptPhone;
  @BindView(R.id.et_receipt_address_street) EditText etReceiptAddressStreet;
  @BindView(R.id.tv_receipt_address_area) TextView tvReceiptAddressArea;
  @BindView(R.id.tv_right_title) TextView tvRightTitle;
  @BindView(R.id.textView2) TextView textView2;
  @BindView(R.id.rl_loading_failed) RelativeLayout rlLoadingFailed;
  @BindView(R.id.loadingBar) ProgressBar loadingBar;
  @BindView(R.id.loadingLayout) RelativeLayout loadingLayout;
  @BindView(R.id.sv_content) NestedScrollView svContent;

  /**
   * These defaults apply only until readIntentExtras overwrites them in onCreate.
   */
  private long shopId = 0;
  private String shopName = "";
  private String specialtyId = "";
  private String specialtyName = "";
  private String specialtyImg = "";
  private String specialtyTypeName = "";
  private String specialtyTypeId = "";
  private int specialtyNum = 1;
  private String freight = "";
  private String freightText = "";
  /**
   * Displayed exactly as received and never recomputed here from quantity or freight.
   */
  private float totalPrice;

  /**
   * Holds only the submit request; the address-list request is not stored.
   */
  private Subscription subscription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_shopping_specialty);
    AndroidBug54971Workaround(findViewById(android.R.id.content));
    ButterKnife.bind(this);
    // Extras are read before populateViews, which displays them and calls equals on freight, so
    // freight must already have been made non-null.
    readIntentExtras();
    populateViews();
    // Runs after populateViews, so a default address from the server overwrites the phone
    // prefilled from preferences.
    loadReceiveAddresses();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels an in-flight order submission so that its callbacks do not act on this finished
    // activity.
    if (null != subscription) {
      subscription.unsubscribe();
    }
  }

  @OnClick({
      R.id.ll_back, R.id.tv_submit_order, R.id.iv_select_area, R.id.btn_address
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_submit_order:
        submitOrder();
        break;
      case R.id.iv_select_area:
        showRegionPicker();
        break;
      case R.id.btn_address:
        //去选择收货地址
        Intent selectAddressIntent = new Intent(this, MailingAddressSelectActivity.class);
        // The picker returns its choice as a serializable "selectAddress" extra, which
        // onActivityResult handles.
        startActivityForResult(selectAddressIntent, REQUEST_CODE_ADDRESS);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    //选择收货地址后回调
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
      if (null != data) {
        AddressVO processAddress = (AddressVO) data.getSerializableExtra("selectAddress");
        if (processAddress != null) {
          // All four receiver fields are overwritten, including anything the user had typed.
          etReceiptReceiver.setText(processAddress.getName());
          etReceiptPhone.setText(processAddress.getMobile());
          tvReceiptAddressArea.setText(processAddress.getRegion());
          etReceiptAddressStreet.setText(processAddress.getAddress());
        }
      }
    }
  }

  private void populateViews() {
    setStatusBar();
    tvTitle.setText(R.string.commodity_specialty_order_title);
    //初始化店铺、商品、价格、总价、收货地址等信息
    tvBusinessName.setText(shopName);

    tvName.setText(specialtyName);
    Glide.with(this).load(specialtyImg).placeholder(R.mipmap.img_place_holder).into(ivPic);
    // For example, a type name "500g" and a quantity of 2 give "500g X 2".
    tvPrice.setText(specialtyTypeName + " X " + specialtyNum);

    // freightText wins when it is non-empty; a null or empty value falls back to the raw freight
    // string.
    if (TextUtils.isEmpty(freightText)) {
      tvFreight.setText(freight);
    } else {
      tvFreight.setText(freightText);
    }

    // Two decimal places, so a totalPrice of 12.5 shows as "¥12.50".
    tvTotalMoney.setText(String.format("%s%.2f", "¥", totalPrice));

    // The literal 包邮 value gets a fixed suffix; any other freight string is embedded, so freight
    // "8" with total 12.5 gives "¥12.50(含8)".
    if (freight.equals("包邮")) {
      tvOrderTotalMoney.setText(String.format("%s%.2f%s", "¥", totalPrice, "(含运费)"));
    } else {
      tvOrderTotalMoney.setText(String.format("%s%.2f%s%s%s", "¥", totalPrice, "(含", freight, ")"));
    }

    // The stored phone prefills the contact field, or the field is left empty when nothing is
    // stored.
    String userPhone = PrefsUtil.getString(this, "userphone", "");
    etReceiptPhone.setText(userPhone);
  }

  private void loadReceiveAddresses() {
    // The request runs on an IO thread and its callbacks are delivered on the main thread, so they
    // may touch views.
    HttpHelper.getInstance().getTicketApi()
        .getAddressList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CommonSubscriber(new StreamCallback() {

          @Override public void onNext(Object s) {
            handleAddresses((List<AddressVO>) s);
          }

          @Override public void onStart() {
            // The loading layout shows while the list is fetched and is hidden again in onFinish.
            loadingLayout.setVisibility(View.VISIBLE);
          }

          public void handleAddresses(List<AddressVO> addressVOList) {
            // A null or empty list leaves the prefilled fields as they are.
            if (addressVOList != null && addressVOList.size() > 0) {
              fillDefaultAddress(addressVOList);
            }
          }

          @Override public void onError(String errStr) {
            ToastHelper.showToastShort(OrderShoppingSpecialtyActivity.this, errStr);
            // Shows the error text and reveals the failure layout.
            rlLoadingFailed.setVisibility(View.VISIBLE);
          }

          @Override public void onFinish() {
            loadingLayout.setVisibility(View.GONE);
          }
        }));
  }

  private void fillDefaultAddress(List<AddressVO> addressList) {
    // Every entry flagged as default is applied in turn, so if more than one is flagged the last
    // one wins; if none is flagged nothing changes.
    for (AddressVO address : addressList) {
      if (address.isDefault()) {
        etReceiptReceiver.setText(address.getName());
        etReceiptPhone.setText(address.getMobile());
        tvReceiptAddressArea.setText(address.getRegion());
        etReceiptAddressStreet.setText(address.getAddress());
      }
    }
  }

  public void showRegionPicker() {
    RegionAddressWheel addressWheel = new RegionAddressWheel(this);
    // Fallback wheel position, used while no area has been chosen yet.
    String province = "河南省";
    String city = "郑州市";
    String county = "金水区";
    if (!TextUtils.isEmpty(tvReceiptAddressArea.getText().toString())) {
      // Expects the "province city county" text written by onAddressChange below, split on single
      // spaces into three parts.
      String[] areas = tvReceiptAddressArea.getText().toString().split(" ");
      province = areas[0].trim();
      city = areas[1].trim();
      county = areas[2].trim();
    }
    addressWheel.defaultValue(province, city, county);
    addressWheel.setOnRegionChangeListener(new OnRegionChangeListener() {
      @Override public void onAddressChange(String province, String city, String county) {
        // Joined with single spaces so that the split above can read it back when the picker opens
        // again.
        tvReceiptAddressArea.setText(province + " " + city + " " + county);
      }
    });
    // Shown anchored to the area icon that was tapped.
    addressWheel.show(ivSelectArea);
  }

  private void readIntentExtras() {
    shopId = getIntent().getLongExtra(EXTRA_SHOP_ID, 0);

    shopName = getIntent().getStringExtra(EXTRA_SHOP_NAME);
    if (null == shopName) {
      shopName = "";
    }
    specialtyId = getIntent().getStringExtra(EXTRA_SPECIALTY_ID);
    if (null == specialtyId) {
      specialtyId = "";
    }
    specialtyName = getIntent().getStringExtra(EXTRA_SPECIALTY_NAME);
    if (null == specialtyName) {
      specialtyName = "";
    }
    specialtyImg = getIntent().getStringExtra(EXTRA_SPECIALTY_IMG);
    if (null == specialtyImg) {
      specialtyImg = "";
    }
    specialtyTypeId = getIntent().getStringExtra(EXTRA_SPECIALTY_TYPE_ID);
    if (null == specialtyTypeId) {
      specialtyTypeId = "";
    }
    specialtyTypeName = getIntent().getStringExtra(EXTRA_SPECIALTY_TYPE_NAME);
    if (null == specialtyTypeName) {
      specialtyTypeName = "";
    }
    specialtyNum = getIntent().getIntExtra(EXTRA_SPECIALTY_NUM, 1);
    freight = getIntent().getStringExtra(EXTRA_FREIGHT);
    // freightText gets no default here; populateViews reads it with TextUtils.isEmpty, which
    // accepts null.
    freightText = getIntent().getStringExtra(EXTRA_FREIGHT_TEXT);
    if (null == freight) {
      freight = "";
    }
    // Taken as sent by the launcher and shown as the order total.
    totalPrice = getIntent().getFloatExtra(EXTRA_TOTAL_PRICE, 0);
  }

  private boolean validateOrderForm() {
    // Checks run in order and only the first failure shows a toast; the method returns true only
    // when every check passes.
    boolean isValid = false;
    if (TextUtils.isEmpty(etReceiptReceiver.getText().toString())) {
      ToastHelper.showToastShort(this, "请填写收货人");
    } else if (TextUtils.isEmpty(etReceiptPhone.getText().toString())
        || etReceiptPhone.getText().toString().length() != 11) {
      ToastHelper.showToastShort(this, "请填写正确的联系电话");
    } else if (TextUtils.isEmpty(tvReceiptAddressArea.getText()) || TextUtils.isEmpty(
        etReceiptAddressStreet.getText().toString())) {
      ToastHelper.showToastShort(this, "请填写收货地址");
    } else {
      isValid = true;
    }

    return isValid;
  }

  private void submitOrder() {
    if (validateOrderForm()) {
      ShoppingSpecialtyOrderBean specialtyOrderBean = new ShoppingSpecialtyOrderBean();

      specialtyOrderBean.setShoppingId(specialtyId);
      specialtyOrderBean.setName(specialtyName);
      specialtyOrderBean.setSpecification(specialtyTypeName);
      specialtyOrderBean.setAmount(String.valueOf(specialtyNum));
      specialtyOrderBean.setUserName(etReceiptReceiver.getText().toString());
      specialtyOrderBean.setPhone(etReceiptPhone.getText().toString());
      // Area text and street are joined directly, with no separator between them.
      specialtyOrderBean.setAddress(
          tvReceiptAddressArea.getText() + etReceiptAddressStreet.getText().toString());
      // The shop id is sent as text, which is "0" when the extra was missing.
      specialtyOrderBean.setPoiId(String.valueOf(shopId));
      specialtyOrderBean.setSpecificationId(specialtyTypeId);

      // Cancels a previous submission still in flight, so at most one order request reports back.
      if (null != subscription) {
        subscription.unsubscribe();
      }

      subscription = HttpHelper.getInstance()
          .getTourApi()
          .submitSpecialtyOrder(specialtyOrderBean)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CommonSubscriber(new StreamCallback() {

            @Override public void onNext(Object o) {
              handleOrderSubmitted((PlaneOrderSubmitVO) o);
            }

            @Override public void onStart() {
              // A progress dialog covers the request and is dismissed in onFinish.
              showProgressDialog();
            }

            public void handleOrderSubmitted(PlaneOrderSubmitVO orderSubmitVO) {
              // Only a non-null reply leads to payment; it is passed on as "orderInfo" together
              // with fixed "paytype" and "from" extras.
              if (orderSubmitVO != null) {
                Intent intent = new Intent(OrderShoppingSpecialtyActivity.this, TicketPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderSubmitVO);
                bundle.putInt("paytype", 3);
                bundle.putString("from", "commodity_shopping");
                intent.putExtras(bundle);
                // This activity stays open beneath the payment screen.
                OrderShoppingSpecialtyActivity.this.startActivity(intent);
              } else {
                ToastHelper.showToastShort(OrderShoppingSpecialtyActivity.this,
                    getString(R.string.server_error));
              }
            }

            @Override public void onError(String errStr) {
              // The request's error text is shown as is, and the form stays on screen.
              ToastHelper.showToastShort(OrderShoppingSpecialtyActivity.this, errStr);
            }

            @Override public void onFinish() {
              dissmissProgressDialog();
            }
          }));
    }
  }
}
