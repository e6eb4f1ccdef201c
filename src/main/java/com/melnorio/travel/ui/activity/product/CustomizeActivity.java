/*
 * A form for a custom trip request, with name, phone, destination, days and a remark. onCreate
 * inflates and binds the layout, sizes the status-bar spacer, and adds watchers that warn when a
 * field reaches its length limit. A submit tap runs validateForm, which returns true on failure.
 * If the form passes and no request is in flight, submitForm serializes a CustomizeBean with Gson
 * and posts it through submitCustomize. The result message is shown as a toast, and the page
 * closes in onFinish.
 */
package com.melnorio.travel.ui.activity.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.CustomizeBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CustomizeVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ToastHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomizeActivity extends BaseActivity {
    /**
     * Cleared in the request's onStart and set again in onFinish, so a tap during an in-flight
     * submit is ignored.
     */
    private boolean canSubmit = true;

    @BindView(R.id.et_customize_name)
    EditText etCustomizeName;
    @BindView(R.id.et_customize_phone)
    EditText etCustomizePhone;
    @BindView(R.id.et_customize_area)
    EditText etCustomizeArea;
    @BindView(R.id.et_customize_days)
    EditText etCustomizeDays;
    @BindView(R.id.et_customize_remark)
    EditText etCustomizeRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        // Runs after setContentView so that android.R.id.content already holds the inflated
        // layout.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come after setContentView and before setupViews, because the watchers need
        // the EditText fields.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        adjustStatusBarHeight();
        addTextWatchers();
    }

    private void addTextWatchers() {
        etCustomizeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // start + after is the end position of the incoming text. For example, typing one
                // character at position 23 gives 23 + 1 = 24, which shows the toast. The toast is
                // only a warning and does not block the text. Because the test is for equality, a
                // paste that ends past 24 shows no toast.
                if (start + after == 24) {
                    ToastHelper.showToastShort(CustomizeActivity.this, "姓名超出字数限制!");
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        etCustomizeArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (start + after == 24) {
                    ToastHelper.showToastShort(CustomizeActivity.this, "目的地超出字数限制!");
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        etCustomizeRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same end-position test as the name field, with 40 as the limit. Typing the 40th
                // character at position 39 gives 39 + 1 = 40.
                if (start + after == 40) {
                    ToastHelper.showToastShort(CustomizeActivity.this, "备注超出字数限制!");
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        etCustomizeDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires when the field already holds two characters and one more is about to go
                // in, for example typing 3 after "12". It warns and writes s back with the caret
                // at its end. validateForm still enforces the 99-day cap at submit.
                if (s.length() == 2 && after == 1) {
                    ToastHelper.showToastShort(CustomizeActivity.this, "天数最多为99天！");
                    etCustomizeDays.setText(s);
                    etCustomizeDays.setSelection(s.length());
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @OnClick(R.id.tv_customize_submit)
    public void onViewClicked() {
        String name = etCustomizeName.getText().toString().trim();
        String phone = etCustomizePhone.getText().toString().trim();
        String address = etCustomizeArea.getText().toString().trim();
        String days = etCustomizeDays.getText().toString().trim();
        String remark = etCustomizeRemark.getText().toString().trim();
        // The negation means every rule passed. canSubmit then blocks a second request while one
        // is running.
        if (!validateForm(name, phone, address, days)) {
            if (canSubmit) {
                submitForm(name, phone, address, days, remark);
            }
        }
    }

    /**
     * Returns true for invalid input, after a toast for the first failing rule. Rules are checked
     * in the order name, phone, destination, days, and the remark is never checked.
     */
    private boolean validateForm(String name, String phone, String address, String days) {
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastShort(this, "姓名不能为空！");
            return true;
        } else if (name.length() < 2) {
            ToastHelper.showToastShort(this, "姓名最少输入两个字符!");
            return true;
        } else if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastShort(this, "手机号码不能为空！");
            return true;
        } else if (!CommonUtil.isMobileNumber(phone)) {
            ToastHelper.showToastShort(this, "手机号码格式不对！");
            return true;
        } else if (TextUtils.isEmpty(address)) {
            ToastHelper.showToastShort(this, "目的地不能为空！");
            return true;
        } else if (address.length() < 2) {
            ToastHelper.showToastShort(this, "目的地最少输入两个字符!");
            return true;
        } else if (TextUtils.isEmpty(days)) {
            ToastHelper.showToastShort(this, "天数不能为空！");
            return true;
        } else if (Integer.parseInt(days) > 99) {
            ToastHelper.showToastShort(this, "天数最多为99天！");
            return true;
        }
        return false;
    }

    private void submitForm(String name, String phone, String address, String days, String remark) {
        CustomizeBean customizeBean = new CustomizeBean();
        customizeBean.setUserName(name);
        customizeBean.setAddress(address);
        customizeBean.setMobile(phone);
        customizeBean.setDays(days);
        customizeBean.setRemark(remark);
        customizeBean.setSource("android");

        RequestBody requestBody = null;

        // When called from onViewClicked, validateForm has already made these four non-empty, so
        // this branch builds the body.
        if (!TextUtils.isEmpty(customizeBean.getUserName())
                && !TextUtils.isEmpty(customizeBean.getMobile())
                && !TextUtils.isEmpty(customizeBean.getAddress())
                && !TextUtils.isEmpty(customizeBean.getDays())) {
            Gson gson = new Gson();
            String city = gson.toJson(customizeBean);
            // The charset in the media type makes OkHttp encode the JSON as UTF-8, which covers
            // the Chinese field values.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), city);
        }

        // The request runs on the io scheduler and its callbacks on the main thread, so toasts and
        // the dialog are safe to touch from them.
        HttpHelper.getInstance().getProductApi().submitCustomize(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // The lock is taken before the dialog appears, so a tap that lands in
                        // between is still refused.
                        canSubmit = false;
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(Object object) {
                        // An unchecked cast, so submitCustomize must emit a CustomizeVO. Its
                        // message is shown as a toast.
                        showResult((CustomizeVO) object);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(CustomizeActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                        canSubmit = true;
                        // canSubmit is restored before the page closes, and the user returns to
                        // the previous screen.
                        finish();
                    }
                }));
    }

    private void showResult(CustomizeVO msg) {
        ToastHelper.showToastShort(this, msg.getMsg());
    }

    private void adjustStatusBarHeight() {
        // post defers the resize until the view is attached, when its layout params exist and the
        // status-bar height can be applied.
        final ViewGroup vgStatusBar = (ViewGroup) findViewById(R.id.ll_status);
        vgStatusBar.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = getStatusBarHeight();
                // The cast requires ll_status to sit inside a LinearLayout. Otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vgStatusBar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                vgStatusBar.setLayoutParams(layoutParams);
            }
        });
    }
}
