/*
 * Screen for adding a new mailing address or editing an existing one, chosen by whether an
 * AddressVO arrives in the launching intent's extras. onCreate binds the views, reads that address
 * into the address field and then fills the form from it, so reading the intent must come before
 * initView. Tapping the title-bar text validates the form and then either posts a new address or,
 * for an edited address that differs from what was loaded, sends an update keyed by its id. Both
 * requests serialize an AddressVO to JSON and finish the screen on success. The region row opens a
 * three-level wheel whose choice is written into tvRegion as province, city and district separated
 * by single spaces.
 */
package com.melnorio.library.ui.activity.address;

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
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.AddressVO;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.library.widget.wheel.view.RegionAddressWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnRegionChangeListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailingAddressModifyActivity extends BaseActivity {

    @BindView(R2.id.btn_menu)
    ImageView btnMenu;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.title)
    LinearLayout title;
    @BindView(R2.id.et_receiver)
    EditText etReceiver;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R2.id.et_address)
    EditText etAddress;
    @BindView(R2.id.et_post_code)
    EditText etPostCode;
    @BindView(R2.id.cb_is_default)
    CheckBox cbIsDefault;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R2.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_region)
    TextView tvRegion;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_postalcode)
    TextView tvPostalcode;

    /**
     * Picker created afresh on each tap of the region row; only the latest instance is kept.
     */
    private RegionAddressWheel regionWheel;

    /**
     * Address being edited, or null when adding; it is never overwritten here, so updateAddress
     * can read its id and onViewClicked can compare the form against it.
     */
    private AddressVO address;

    /**
     * Extras key under which a caller passes the Serializable AddressVO to edit; without it the
     * screen opens in add mode.
     */
    public static final String EXTRA_ADDRESS_INFO = "mailingAddressInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_address_modify);
        ButterKnife.bind(this);
        // Must run before initView, which picks the title and prefilled values from address.
        readAddressFromIntent();
        initView();
    }

    /**
     * One handler for the three bound click targets, dispatched on the clicked view's id.
     */
    @OnClick({R2.id.ll_back, R2.id.tv_collecttitle, R2.id.rl_region})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_collecttitle) {
            // Checks run in order and stop at the first failure, each with a long toast: empty
            // receiver, phone rejected by CommonUtil.isMobileNumber, empty region, empty detail
            // address; the post code is not checked, so an empty one is submitted as is.
            if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                ToastHelper.showToastLong(this, "请输入正确的收件人");
            } else if (!CommonUtil.isMobileNumber(etPhone.getText().toString())) {
                ToastHelper.showToastLong(this, "请输入正确的联系电话");
            } else if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                ToastHelper.showToastLong(this, "请选择正确的地区");
            } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                ToastHelper.showToastLong(this, "请输入正确的详细地址");
            } else {
                // No loaded address means add mode.
                if (address == null) { // 新增地址
                    submitNewAddress();
                } else { // 修改地址
                    // Sends the update unless every listed check holds; a null stored post code
                    // makes the whole condition false, so that case is always sent, while an
                    // unchanged form just closes the screen with no request.
                    if (!(etReceiver.getText().toString().equals(address.getName()) &&
                            etPhone.getText().toString().equals(address.getMobile()) &&
                            tvRegion.getText().equals(address.getRegion()) &&
                            etAddress.getText().toString().equals(address.getAddress()) &&
                            address.getPostCode() != null &&
                            etPostCode.getText().toString().equals(address.getPostCode()) &&
                            cbIsDefault.isChecked() == address.isDefault())) {
                        updateAddress();
                    } else {
                        finish();
                    }
                }

            }
        } else if (id == R.id.rl_region) {
            showRegionPicker(rlRegion);
        }
    }

    /**
     * Leaves address null when the intent has no extras or nothing under EXTRA_ADDRESS_INFO.
     */
    private void readAddressFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.address = (AddressVO) bundle.getSerializable(EXTRA_ADDRESS_INFO);
        }
    }

    /**
     * 提交新添加的地址
     */
    private void submitNewAddress() {
        // This local shadows the field of the same name; no id is set, unlike updateAddress.
        AddressVO address = new AddressVO();
        address.setName(etReceiver.getText().toString());
        address.setMobile(etPhone.getText().toString());
        address.setRegion(tvRegion.getText().toString());
        address.setAddress(etAddress.getText().toString());
        address.setPostCode(etPostCode.getText().toString());
        address.setDefault(cbIsDefault.isChecked());

        // Serialized with a default Gson and sent as a UTF-8 JSON body.
        String body = new Gson().toJson(address);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below may show toasts and dialogs.
        ApiService.ServiceCreator.create()
                .addAddress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        // The progress dialog shown here is dismissed in onComplete.
                        MailingAddressModifyActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO response) {
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, "保存成功");
                        // Only success closes the screen; a failure shows the server message and
                        // leaves the form filled for another try.
                        MailingAddressModifyActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        MailingAddressModifyActivity.this.dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 提交修改的地址
     */
    private void updateAddress() {
        // Same fields as submitNewAddress plus the loaded address's id, which also goes into the
        // request as its first argument.
        AddressVO addressVO = new AddressVO();
        addressVO.setId(address.getId());
        addressVO.setName(etReceiver.getText().toString());
        addressVO.setMobile(etPhone.getText().toString());
        addressVO.setRegion(tvRegion.getText().toString());
        addressVO.setAddress(etAddress.getText().toString());
        addressVO.setPostCode(etPostCode.getText().toString());
        addressVO.setDefault(cbIsDefault.isChecked());

        String body = new Gson().toJson(addressVO);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        ApiService.ServiceCreator.create()
                .updateAddress(address.getId(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        MailingAddressModifyActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO response) {
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, "修改成功");
                        MailingAddressModifyActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(MailingAddressModifyActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        MailingAddressModifyActivity.this.dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Shows the title-bar text as the confirm button; in edit mode copies each field of the loaded
     * address into the form, substituting an empty post code for null, and puts the cursor at the
     * end of the receiver name.
     */
    private void initView() {
        setStatusBar();
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvCollecttitle.setText("完成");
        if (address != null) { // 编辑地址
            tvTitle.setText("修改邮寄地址");
            etReceiver.setText(address.getName());
            etPhone.setText(address.getMobile());
            tvRegion.setText(address.getRegion());
            etAddress.setText(address.getAddress());
            etPostCode.setText(address.getPostCode() != null ? address.getPostCode() : "");
            etReceiver.requestFocus();
            // The type check guards the cast before the cursor is moved to the end of the text.
            if (etReceiver.getText() instanceof Spannable) {
                Spannable spanText = (Spannable) etReceiver.getText();
                Selection.setSelection(spanText, etReceiver.getText().length());
            }
            cbIsDefault.setChecked(address.isDefault());
        } else { // 添加地址
            tvTitle.setText("新增邮寄地址");
        }
    }

    /**
     * 显示地区选择滚轮
     */
    public void showRegionPicker(RelativeLayout view) {
        // Presets the wheel to a fixed default province, city and district, overridden first by
        // the loaded address and then by the current tvRegion text; both sources are expected to
        // hold at least three space-separated parts, the format the listener below writes.
        regionWheel = new RegionAddressWheel(this);
        String province = "河南省";
        String city = "郑州市";
        String region = "金水区";
        if (address != null) {
            province = address.getRegion().split(" ")[0].trim();
            city = address.getRegion().split(" ")[1].trim();
            region = address.getRegion().split(" ")[2].trim();
        }
        // Checked after the loaded address so the current text wins: loaded "A B C" then picked "A
        // D E" presets the wheel to A, D, E.
        if (!TextUtils.isEmpty(tvRegion.getText().toString())) {
            province = tvRegion.getText().toString().split(" ")[0].trim();
            city = tvRegion.getText().toString().split(" ")[1].trim();
            region = tvRegion.getText().toString().split(" ")[2].trim();
        }
        regionWheel.defaultValue(province, city, region);
        regionWheel.setOnRegionChangeListener(new OnRegionChangeListener() {
            @Override
            public void onAddressChange(String pro, String city, String region) {
                // Joined by single spaces, the same format split above and compared with the
                // stored region when saving.
                tvRegion.setText(pro + " " + city + " " + region);
            }
        });
        // The clicked region row is passed as the view the wheel is shown against.
        regionWheel.show(view);
    }
}
