/*
 * Lets the user create a new mailing address, or edit one passed in as a serialized AddressVO
 * under mailingAddressInfoKey. onCreate reads the extra before initViews, which fills the form and
 * title from it when present. The title-bar action validates the form, then either closes with
 * nothing sent, sends an update carrying the existing id, or posts a new address. Both requests
 * send the form as JSON and close the screen on success. The region field is filled from a wheel
 * picker and holds province, city and district joined by single spaces, the format the picker
 * later splits.
 */
package com.melnorio.travel.ui.activity.userinfo.address;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.view.RegionAddressWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnRegionChangeListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailingAddressModifyActivity extends BaseActivity {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_postalcode)
    TextView tvPostalcode;
    @BindView(R.id.et_post_code)
    EditText etPostCode;
    @BindView(R.id.cb_is_default)
    CheckBox cbIsDefault;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.activity_mailing_address_select)
    RelativeLayout activityMailingAddressSelect;

    /**
     * Extra key under which callers put the AddressVO to edit; when it is absent, the screen
     * creates a new address.
     */
    public static final String mailingAddressInfoKey = "mailingAddressInfo";
    /**
     * Null in create mode, and every later choice between update and save tests this field.
     */
    private AddressVO addressInfo;
    /**
     * A new wheel replaces this one each time the region row is clicked.
     */
    private RegionAddressWheel regionWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_address_modify);
        ButterKnife.bind(this);
        // Must run before initViews, which sets the title and field contents from addressInfo.
        loadAddressFromIntent();
        initViews();
    }

    @OnClick({R.id.ll_back, R.id.rl_region, R.id.tv_collecttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_region:
                showRegionPicker(rlRegion);
                break;
            case R.id.tv_collecttitle:
                // Checks run in order and stop at the first failure, each showing its own toast:
                // receiver not empty, phone accepted by CommonUtil.isMobileNumber, region chosen,
                // detail address not empty. The postcode and the default box are not part of these
                // checks.
                if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                    ToastHelper.showToastLong(this, "请输入正确的收件人");
                } else if (!CommonUtil.isMobileNumber(etPhone.getText().toString())) {
                    ToastHelper.showToastLong(this, "请输入正确的联系电话");
                } else if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                    ToastHelper.showToastLong(this, "请选择正确的地区");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastHelper.showToastLong(this, "请输入正确的详细地址");
                } else {

                    if (addressInfo != null) {
                        // Closes without a request only when every compared field equals the
                        // passed-in value and the original postcode is non-null. An original with
                        // no postcode therefore always goes through updateAddress. The default
                        // checkbox is not compared.
                        if (etReceiver.getText().toString().equals(addressInfo.getName()) && etPhone.getText().toString().equals(addressInfo.getMobile()) && tvRegion.getText().equals(addressInfo.getRegion()) && etAddress.getText().equals(addressInfo.getAddress()) && addressInfo.getPostCode() != null && etPostCode.getText().toString().equals(addressInfo.getPostCode())) {
                            finish();//直接退出页面
                        } else {
                            updateAddress();
                        }
                    } else {
                        //新建收货地址
                        saveNewAddress();
                    }
                }
                break;
        }
    }

    private void loadAddressFromIntent() {
        // getExtras returns null when the intent has no extras, which leaves addressInfo null and
        // the screen in create mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addressInfo = (AddressVO) bundle.getSerializable(mailingAddressInfoKey);
        }
    }

    private void saveNewAddress() {
        // Unlike updateAddress, no id is set on this object.
        AddressVO vo = new AddressVO();
        vo.setName(etReceiver.getText().toString());
        vo.setMobile(etPhone.getText().toString());
        vo.setRegion(tvRegion.getText().toString());
        vo.setAddress(etAddress.getText().toString());
        vo.setPostCode(etPostCode.getText().toString());
        vo.setDefault(cbIsDefault.isChecked());

        // Gson serialises the object to JSON, which is sent as a UTF-8 application/json body.
        String content = new Gson().toJson(vo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The request runs on io and delivers results on the main thread, with the progress dialog
        // shown on start and dismissed on finish.
        HttpHelper.getInstance().getTicketApi().addMailingAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }


                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }


                    @Override
                    public void onError(String errorMsg) {
                        // On error only a toast is shown, and the screen stays open with the form
                        // intact, so the user can press done again.
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, errorMsg);
                    }

                    public void handleResult(CommonVO result) {
                        // The response content is not read: any delivered result counts as success
                        // and closes the screen.
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, "保存成功");
                        MailingAddressModifyActivity.this.finish();
                    }
                }));
    }

    private void updateAddress() {
        AddressVO vo = new AddressVO();
        // The original id is used both in the body and as the path argument of
        // updateMailingAddress.
        vo.setId(addressInfo.getId());
        vo.setName(etReceiver.getText().toString());
        vo.setMobile(etPhone.getText().toString());
        vo.setRegion(tvRegion.getText().toString());
        vo.setAddress(etAddress.getText().toString());
        vo.setPostCode(etPostCode.getText().toString());
        vo.setDefault(cbIsDefault.isChecked());

        String content = new Gson().toJson(vo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        HttpHelper.getInstance().getTicketApi().updateMailingAddress(addressInfo.getId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }


                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonVO) o);
                    }


                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, errorMsg);
                    }

                    public void handleResult(CommonVO result) {
                        // Same handling as the add request, with a different toast text.
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, "修改成功");
                        MailingAddressModifyActivity.this.finish();
                    }
                }));
    }

    private void initViews() {
        setStatusBar();
        // The title bar's text view is turned into the done action, which onViewClicked handles.
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvCollecttitle.setText("完成");
        if (addressInfo != null) {
            tvTitle.setText("修改邮寄地址");
            etReceiver.setText(addressInfo.getName());
            etPhone.setText(addressInfo.getMobile());
            tvRegion.setText(addressInfo.getRegion());
            etAddress.setText(addressInfo.getAddress());
            // A null postcode is replaced with an empty string before it is displayed.
            etPostCode.setText(addressInfo.getPostCode() != null ? addressInfo.getPostCode() : "");
            //将焦点放到最后使光标显示在最后
            etReceiver.requestFocus();
            CharSequence text = etReceiver.getText();
            // 使光标移动到末尾
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            cbIsDefault.setChecked(addressInfo.isDefault());
        } else {
            tvTitle.setText("新增邮寄地址");
        }
    }

    public void showRegionPicker(RelativeLayout view) {
        regionWheel = new RegionAddressWheel(this);

        // Fallback wheel position, used when neither the passed-in address nor the text field
        // supplies a region.
        String province = "河南省";
        String city = "郑州市";
        String district = "金水区";
        //由传入的地址信息获取
        if (addressInfo != null) {
            String[] split = addressInfo.getRegion().split(" ");
            province = split[0].trim();
            city = split[1].trim();
            district = split[2].trim();
        }
        //由文本框中获取
        if (!TextUtils.isEmpty(tvRegion.getText().toString())) {
            String[] split = tvRegion.getText().toString().split(" ");
            province = split[0].trim();
            city = split[1].trim();
            district = split[2].trim();
        }
        regionWheel.defaultValue(province, city, district);
        regionWheel.setOnRegionChangeListener(new OnRegionChangeListener() {
            @Override
            public void onAddressChange(String province, String city, String district) {
                // Writes the choice back in the same space-joined format that the split above
                // expects, so reopening the picker starts at the last choice.
                tvRegion.setText(province + " " + city + " " + district);
            }
        });

        // The wheel is shown anchored on the region row passed in by the click handler.
        regionWheel.show(view);
    }


}
