/*
 * Edits one invoice title, either for a person or for a company, and saves it to the ticket API.
 * onCreate reads an optional InvoiceVO from the intent, and initView then fills the form from it
 * or, when it is absent, starts a blank one, so invoice is non-null once onCreate ends. The
 * head-type popup switches between the person and company forms and shows the company-number row
 * only for a company. Tapping Done validates the fields, then updates when the invoice id is
 * positive and adds otherwise. Both paths send the whole invoice as JSON and close the screen on
 * success.
 */
package com.melnorio.travel.ui.activity.userinfo.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加/修改发票信息
 */
public class InvoiceInfoModifyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_invoice_head_type)
    TextView tvInvoiceHeadType;
    @BindView(R.id.tv_invoice_head)
    TextView tvInvoiceHead;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.et_invoice_company_num)
    EditText etInvoiceCompanyNum;
    /**
     * Its visibility doubles as the form's mode: Done applies the company checks only while this
     * row is visible.
     */
    @BindView(R.id.rl_company_num)
    RelativeLayout rlCompanyNum;
    /**
     * Head-type choices, shown together with popupGround as an overlay.
     */
    @BindView(R.id.ll_invoice_type_list)
    LinearLayout llInvoiceTypeList;
    @BindView(R.id.popup_ground)
    View popupGround;

    /**
     * Intent extra key for the invoice to edit; InvoiceSelectActivity puts the list item under it,
     * and when the extra is absent the screen adds a new invoice.
     */
    public static final String EXTRA_INVOICE_VO = "invoiceVO";

    /**
     * Set from the intent in initData and replaced by a blank InvoiceVO in initView when absent,
     * so the click handler can read its id without a null check.
     */
    private InvoiceVO invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info_modify);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // initData must run before initView, which branches on whether the intent carried an
        // invoice.
        initData();
        initView();
    }

    @OnClick({R.id.ll_back, R.id.rl_invoice_head_type, R.id.tv_invoice_person, R.id.tv_invoice_company, R.id.tv_right_title, R.id.popup_ground})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Tapping the dimmed background closes the head-type list without changing the choice.
            case R.id.popup_ground:
                popupGround.setVisibility(View.GONE);
                llInvoiceTypeList.setVisibility(View.GONE);
                break;
            case R.id.rl_invoice_head_type:
                popupGround.setVisibility(View.VISIBLE);
                llInvoiceTypeList.setVisibility(View.VISIBLE);
                // The keyboard is hidden so it does not cover the list.
                InputMethodManager iMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                iMM.hideSoftInputFromWindow(etInvoiceHead.getWindowToken(), 0);
                break;
            // Choosing person hides the company-number row and clears the head text, so text typed
            // for the other type is not kept.
            case R.id.tv_invoice_person:
                popupGround.setVisibility(View.GONE);
                llInvoiceTypeList.setVisibility(View.GONE);
                rlCompanyNum.setVisibility(View.GONE);
                tvInvoiceHeadType.setText(getString(R.string.invoice_head_type_person));
                etInvoiceHead.setText("");
                etInvoiceHead.setHint(getString(R.string.invoice_name_tip));
                break;
            // Choosing company shows the company-number row; the number field keeps any earlier
            // text.
            case R.id.tv_invoice_company:
                popupGround.setVisibility(View.GONE);
                llInvoiceTypeList.setVisibility(View.GONE);
                rlCompanyNum.setVisibility(View.VISIBLE);
                tvInvoiceHeadType.setText(getString(R.string.invoice_head_type_company));
                etInvoiceHead.setText("");
                etInvoiceHead.setHint(getString(R.string.invoice_company_name_tip));
                break;
            case R.id.tv_right_title:
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty head, then the head's character format, then, for a company only, head
                // length, empty number and number format.
                if (TextUtils.isEmpty(etInvoiceHead.getText().toString())) {
                    ToastHelper.showToastShort(this, getString(R.string.invoice_alert_tip_head));
                } else if (!StringUtils.isChiOrEng(etInvoiceHead.getText().toString())) {
                    ToastHelper.showToastShort(this, getString(R.string.invoice_alert_head_wrong_format));
                } else {
                    // A person head skips the length and number checks.
                    if (rlCompanyNum.getVisibility() == View.VISIBLE) {
                        // A company head longer than 80 by the helper's count gets the same
                        // wrong-format message as a head with a bad character set.
                        if (StringUtils.getCharLength(etInvoiceHead.getText().toString()) > 80) {
                            ToastHelper.showToastShort(this, getString(R.string.invoice_alert_head_wrong_format));
                            return;
                        }
                        if (TextUtils.isEmpty(etInvoiceCompanyNum.getText().toString())) {
                            ToastHelper.showToastShort(this, getString(R.string.invoice_alert_tip_company_num));
                            return;
                        }
                        // The number must pass the helper's number-or-letter check and have a
                        // length of 15, 18 or 20; for example, a 16-character code is rejected and
                        // an 18-character one passes.
                        int codeLength = StringUtils.getCharLength(etInvoiceCompanyNum.getText().toString());
                        if (!StringUtils.isNumOrEng(etInvoiceCompanyNum.getText().toString())
                                || !(codeLength == 15 || codeLength == 18 || codeLength == 20)) {
                            ToastHelper.showToastShort(this, getString(R.string.invoice_alert_tip_company_num_wrong_format));
                            return;
                        }
                    }
                    // A positive id means the invoice already exists and is updated; any other id
                    // goes through add.
                    if (invoice.getId() > 0) {
                        updateInvoice();
                    } else {
                        saveNewInvoice();
                    }
                }
                break;
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        setStatusBar();
        tvTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.ticket_common_done));
        // invoice is still the raw intent extra here, and is null when the screen was opened to
        // add.
        if (invoice != null) {
            tvTitle.setText(getString(R.string.invoice_title_modify));
            // The raw stored type is shown first and is replaced by the company label when it
            // matches; an empty type leaves the layout's existing text and row state.
            if (!TextUtils.isEmpty(invoice.getTitleType())) {
                tvInvoiceHeadType.setText(invoice.getTitleType());
                // The company row shows only when the stored type is the "enterprise" wire value
                // or the company label string. Any other non-empty type hides it.
                if ("enterprise".equals(invoice.getTitleType())
                        || invoice.getTitleType().equals(getString(R.string.invoice_head_type_company))) {
                    tvInvoiceHeadType.setText(getString(R.string.invoice_head_type_company));
                    rlCompanyNum.setVisibility(View.VISIBLE);
                    // Only the company branch fills the credit code, so a person invoice never
                    // shows a stored number.
                    etInvoiceCompanyNum.setText(invoice.getCreditCode());
                } else {
                    rlCompanyNum.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(invoice.getTitleDesc())) {
                etInvoiceHead.setText(invoice.getTitleDesc());
                // Puts the cursor after the existing text so that typing appends to it.
                etInvoiceHead.setSelection(invoice.getTitleDesc().length());
            }
        } else {
            tvTitle.setText(getString(R.string.invoice_title_add));
            // A fresh instance keeps the Done handler from reading the id of null.
            invoice = new InvoiceVO();
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Null when the extra is missing, which initView treats as add mode.
        invoice = getIntent().getParcelableExtra(EXTRA_INVOICE_VO);
    }

    /**
     * 保存新的发票信息
     */
    private void saveNewInvoice() {
        // A fresh object is built so that the new invoice's fields come only from the form.
        invoice = new InvoiceVO();
        invoice.setTitleDesc(etInvoiceHead.getText().toString());
        // The type is read back from the header text: only the exact company label maps to
        // enterprise, and every other text, including a raw stored type, maps to personal.
        if (tvInvoiceHeadType.getText().equals(getString(R.string.invoice_head_type_company))) {
            invoice.setTitleType("enterprise");
            invoice.setCreditCode(etInvoiceCompanyNum.getText().toString());
        } else {
            invoice.setTitleType("personal");
        }
        // Gson turns the invoice into JSON, which is sent as a UTF-8 JSON request body.
        String jsonString = new Gson().toJson(invoice);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // Network work runs on the IO scheduler and the callbacks run on the main thread, because
        // they show toasts, toggle the progress dialog and finish the activity.
        HttpHelper.getInstance().getTicketApi().addInvoice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO data) {
                        // Any emitted response counts as success; the CommonVO content is not
                        // inspected.
                        onSaved(data);
                    }

                    private void onSaved(CommonVO data) {
                        ToastHelper.showToastShort(InvoiceInfoModifyActivity.this, "保存成功");
                        finish();
                    }

                    @Override
                    public void onError(String er) {
                        // On failure the screen stays open with the form intact, and the toast
                        // shows the callback's error text.
                        ToastHelper.showToastShort(InvoiceInfoModifyActivity.this, er);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog that onStart opened.
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 保存修改的发票信息
     */
    private void updateInvoice() {
        // Unlike the add path, this changes the object from the intent in place, so its id and any
        // fields the form does not touch are sent back unchanged.
        invoice.setTitleDesc(etInvoiceHead.getText().toString());
        if (tvInvoiceHeadType.getText().equals(getString(R.string.invoice_head_type_company))) {
            invoice.setTitleType("enterprise");
            invoice.setCreditCode(etInvoiceCompanyNum.getText().toString());
        } else {
            invoice.setTitleType("personal");
        }
        String jsonString = new Gson().toJson(invoice);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The id travels as its own call argument alongside the body.
        HttpHelper.getInstance().getTicketApi().updateInvoice(invoice.getId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO data) {
                        // As with add, any emitted response is treated as success and closes the
                        // screen.
                        onSaved(data);
                    }

                    private void onSaved(CommonVO data) {
                        ToastHelper.showToastShort(InvoiceInfoModifyActivity.this, "修改成功");
                        finish();
                    }

                    @Override
                    public void onError(String er) {
                        ToastHelper.showToastShort(InvoiceInfoModifyActivity.this, er);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

}
