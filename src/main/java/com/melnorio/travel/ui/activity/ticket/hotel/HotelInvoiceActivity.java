/*
 * Lets the user fill in, or opt out of, an invoice for a hotel order, and hands the resulting
 * InvoiceVO back to the calling screen as the "invoice" result extra. On start it reads an invoice
 * id from the intent. If that id is nonzero, the invoice is fetched from the ticket API and copied
 * into the form; otherwise the form starts as a personal invoice. The click handlers and the
 * need-invoice checkbox edit one shared invoice object in place, and the done button validates the
 * form and then calls updateInvoice or saveInvoice depending on whether the invoice has an id. The
 * activity finishes with RESULT_OK once the server answers, while unticking the checkbox returns
 * an invoice with id 0 without any network call.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 酒店发票
 */

public class HotelInvoiceActivity extends BaseActivity {
    public static final int INVOICE_REQUEST_CODE = 100;

    /**
     * Values written to the invoice's title type; saveInvoice and updateInvoice compare against
     * the enterprise value to decide which form fields to copy.
     */
    public static final String TITLE_TYPE_PERSONAL = "personal";
    public static final String TITLE_TYPE_ENTERPRISE = "enterprise";
    /**
     * Intent extra read by readIntentExtras; when it is absent it defaults to 0, which loadInvoice
     * treats as a new invoice.
     */
    public static final String EXTRA_INVOICE_ID = "invoiceId";

    /**
     * Working invoice shared by every handler; loadInvoice may replace it with the fetched object,
     * and it is what goes back to the caller under the "invoice" extra.
     */
    InvoiceVO invoice = new InvoiceVO();
    private long invoiceId = 0;
    /**
     * Id of the invoice fetched from the server, or 0 if none was loaded; the checkbox listener
     * restores it when the invoice is ticked again.
     */
    private long loadedInvoiceId = 0;
    /**
     * Currently chosen content label; updateContentSelection compares it against the three content
     * strings to mark the matching icon.
     */
    private String invoiceContent = "代定住宿费";

    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.iv_invoice_content_hotel)
    ImageView ivInvoiceContentHotel;
    @BindView(R.id.iv_invoice_content_room)
    ImageView ivInvoiceContentRoom;
    @BindView(R.id.iv_invoice_content_travel)
    ImageView ivInvoiceContentTravel;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_company_invoice)
    ImageView ivCompanyInvoice;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.rl_credit_code)
    RelativeLayout rlCreditCode;
    @BindView(R.id.cb_invoice_need)
    CheckBox cbInvoiceNeed;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.iv_person_invoice)
    ImageView ivPersonInvoice;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_invoice_content_list)
    LinearLayout llInvoiceContentList;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_invoice_head)
    TextView tvInvoiceHead;
    @BindView(R.id.ll_invoice_content)
    LinearLayout llInvoiceContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_invoice);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // The id must be read before loadInvoice, which branches on it; initViews runs first so
        // that the phone prefilled from preferences can be overwritten by a loaded invoice's
        // mobile.
        readIntentExtras();
        initViews();

        loadInvoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all listed views, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.iv_company_invoice, R.id.iv_person_invoice, R.id.ll_invoice_content_hotel,
            R.id.ll_invoice_content_room, R.id.ll_invoice_content_travel, R.id.tv_right_title, R.id.rl_invoice_content, R.id.popup_ground})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaving with the checkbox unticked returns the invoice as the checkbox listener
                // marked it (id 0 and the no-need title); with it ticked no result is set here, so
                // nothing entered on the form is returned.
                if(!cbInvoiceNeed.isChecked()){
                    Intent intent = new Intent();
                    intent.setClass(HotelInvoiceActivity.this, HotelOrderSubmitActivity.class);
                    intent.putExtra("invoice", invoice);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_company_invoice:
                // Switching the title type shows only that type's fields, and validateInput checks
                // fields by visibility, so hidden ones are no longer required; the chosen option
                // gets icon_qr_nor.
                etCompanyName.setVisibility(View.VISIBLE);
                rlCreditCode.setVisibility(View.VISIBLE);
                ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_nor);
                etPersonName.setVisibility(View.GONE);
                ivPersonInvoice.setImageResource(R.mipmap.icon_qr_pre);
                invoice.setTitleType(TITLE_TYPE_ENTERPRISE);
                break;
            case R.id.iv_person_invoice:
                etPersonName.setVisibility(View.VISIBLE);
                ivPersonInvoice.setImageResource(R.mipmap.icon_qr_nor);
                etCompanyName.setVisibility(View.GONE);
                rlCreditCode.setVisibility(View.GONE);
                ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_pre);
                // The title type set here decides which fields saveInvoice and updateInvoice copy
                // into the invoice.
                invoice.setTitleType(TITLE_TYPE_PERSONAL);
                break;
            case R.id.ll_invoice_content_hotel:
                // Each content option stores its label, refreshes the icons and closes the list
                // together with its backdrop.
                invoiceContent = getString(R.string.ticket_hotel_invoice_content_hotel);
                tvContent.setText(invoiceContent);
                updateContentSelection();
                llInvoiceContentList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                break;
            case R.id.ll_invoice_content_room:
                invoiceContent = getString(R.string.ticket_hotel_invoice_content_room);
                tvContent.setText(invoiceContent);
                updateContentSelection();
                llInvoiceContentList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                break;
            case R.id.ll_invoice_content_travel:
                invoiceContent = getString(R.string.ticket_hotel_invoice_content_travel);
                tvContent.setText(invoiceContent);
                updateContentSelection();
                llInvoiceContentList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                break;
            case R.id.tv_right_title:
                if (cbInvoiceNeed.isChecked()) {
                    // Nothing is sent unless every check passes; a failing field only shows a
                    // toast and the screen stays open.
                    if (validateInput()) {
                        // an invoice that already has an id is updated, otherwise a new one is saved
                        if (invoice.getId() != 0) {
                            updateInvoice();
                        } else {
                            saveInvoice();
                        }
                    }
                } else {
                    // No network call in this branch: the invoice is marked as not needed and
                    // returned at once.
                    invoice.setId(0);
                    invoice.setTitleDesc(getString(R.string.ticket_hotel_room_no_need));
                    Intent intent = new Intent();
                    intent.setClass(HotelInvoiceActivity.this, HotelOrderSubmitActivity.class);
                    intent.putExtra("invoice", invoice);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rl_invoice_content:
                // The backdrop is shown with the list so that a tap outside it, on popup_ground,
                // closes both.
                llInvoiceContentList.setVisibility(View.VISIBLE);
                popupGround.setVisibility(View.VISIBLE);
                break;
            case R.id.popup_ground:
                llInvoiceContentList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the title bar, prefills the phone and wires the need-invoice checkbox; it relies on
     * ButterKnife having bound the views in onCreate.
     */
    private void initViews(){
        setStatusBar();

        tvTitle.setText(getString(R.string.ticket_hotel_room_invoice));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.ticket_common_done));

        // Prefills the phone with the stored user phone, or empty if none is stored; a loaded
        // invoice replaces it in fillInvoiceData.
        etPhone.setText(PrefsUtil.getString(this, "userphone", ""));

        updateContentSelection();

        // The box is ticked before the listener is attached, so this initial change does not touch
        // the invoice id or title.
        cbInvoiceNeed.setChecked(true);
        cbInvoiceNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-ticking restores loadedInvoiceId (0 for a new invoice), so done updates a
                // fetched invoice instead of saving a second one; unticking clears the id and sets
                // the no-need title, which is the state the back and done handlers return.
                if(isChecked){
                    llInvoiceContent.setVisibility(View.VISIBLE);
                    invoice.setId(loadedInvoiceId);
                }else{
                    llInvoiceContent.setVisibility(View.GONE);
                    invoice.setId(0);
                    invoice.setTitleDesc(getString(R.string.ticket_hotel_room_no_need));
                }
            }
        });

    }

    /**
     * Maps the title type of a fetched invoice onto the form. A type equal to the
     * invoice_head_type_company string becomes enterprise and fills company name and credit code;
     * any other value becomes personal and puts the title into the person name field. Contact and
     * phone are overwritten from the invoice, while the email field keeps its text when the
     * invoice has no email.
     */
    private void fillInvoiceData(){
        if(invoice.getTitleType().equals(getString(R.string.invoice_head_type_company))){
            invoice.setTitleType(TITLE_TYPE_ENTERPRISE);
            etCompanyName.setVisibility(View.VISIBLE);
            rlCreditCode.setVisibility(View.VISIBLE);
            ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_nor);
            etPersonName.setVisibility(View.GONE);
            ivPersonInvoice.setImageResource(R.mipmap.icon_qr_pre);
            invoice.setTitleType(TITLE_TYPE_ENTERPRISE);
            etCompanyName.setText(invoice.getTitleDesc());
            etCreditCode.setText(invoice.getCreditCode());
        }else{
            invoice.setTitleType(TITLE_TYPE_PERSONAL);
            etPersonName.setVisibility(View.VISIBLE);
            ivPersonInvoice.setImageResource(R.mipmap.icon_qr_nor);
            etCompanyName.setVisibility(View.GONE);
            rlCreditCode.setVisibility(View.GONE);
            ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_pre);
            etPersonName.setText(invoice.getTitleDesc());
        }

        etContact.setText(invoice.getName());
        etPhone.setText(invoice.getMobile());
        if(!TextUtils.isEmpty(invoice.getEmail())) etEmail.setText(invoice.getEmail());
    }

    /**
     * Marks the icon of the option whose label equals invoiceContent and unmarks the other two; if
     * invoiceContent is empty or matches none of the three strings, the icons are left unchanged.
     */
    private void updateContentSelection(){
        if(!TextUtils.isEmpty(invoiceContent)){
            if(invoiceContent.equals(getString(R.string.ticket_hotel_invoice_content_hotel))){
                ivInvoiceContentHotel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                ivInvoiceContentRoom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivInvoiceContentTravel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
            }else if(invoiceContent.equals(getString(R.string.ticket_hotel_invoice_content_room))){
                ivInvoiceContentHotel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivInvoiceContentRoom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
                ivInvoiceContentTravel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
            }else if(invoiceContent.equals(getString(R.string.ticket_hotel_invoice_content_travel))){
                ivInvoiceContentHotel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivInvoiceContentRoom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_uncheck));
                ivInvoiceContentTravel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_xz_selected));
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A value of 0 means there is no existing invoice to load.
        invoiceId = intent.getLongExtra(EXTRA_INVOICE_ID, 0l);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a toast for it and
     * returning false. Name and credit code checks apply only to visible fields, so they follow
     * the chosen title type. The phone must be exactly 11 characters beginning with 1: 13912345678
     * passes, while 1391234567 (10 characters) or 23912345678 fails. The email only has to be
     * non-empty and contain an @.
     */
    private boolean validateInput(){
       boolean ret = false;

        if(etPersonName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPersonName.getText().toString())){
            ToastHelper.showToastShort(this, "请输入个人真实姓名");
        } else if(etCompanyName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etCompanyName.getText().toString())){
            ToastHelper.showToastShort(this, "请输入企业名称");
        } else if(rlCreditCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etCreditCode.getText().toString())) {
            ToastHelper.showToastShort(this, "请输入企业统一社会信用代码");
        }  else if(TextUtils.isEmpty(etContact.getText().toString()) ){
            ToastHelper.showToastShort(this, "请输入姓名");
        } else if(TextUtils.isEmpty(etPhone.getText().toString())){
            ToastHelper.showToastShort(this, "请输入手机号");
        } else if(etPhone.getText().toString().length() != 11 || !etPhone.getText().toString().startsWith("1")){
            ToastHelper.showToastShort(this, "请输入正确的手机号");
        } else if(TextUtils.isEmpty(etEmail.getText().toString())){
            ToastHelper.showToastShort(this, "请输入邮箱");
        } else if(!etEmail.getText().toString().contains("@")){
            ToastHelper.showToastShort(this, "邮箱格式有误，请重新输入");
        } else{
            ret = true;
        }

        return ret;
    }

    private void loadInvoice(){
        // With no id there is nothing to fetch, and the invoice simply starts as personal.
        if(invoiceId == 0){
            invoice.setTitleType(TITLE_TYPE_PERSONAL);
        }else {
            // The fetch runs on the io scheduler and delivers on the main thread, since the
            // callbacks touch views; a progress dialog covers the request from onStart to
            // onFinish.
            HttpHelper.getInstance().getTicketApi().getInvoice(invoiceId).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<InvoiceVO>(new

                      StreamCallback() {
                          @Override
                          public void onNext(Object o) {
                              handleInvoiceResponse((InvoiceVO) o);
                          }

                          @Override
                          public void onStart() {
                              showProgressDialog();
                          }

                          @Override
                          public void onError(String errorMsg) {
                              ToastHelper.showToastShort(HotelInvoiceActivity.this, errorMsg);

                              // On failure the form stays usable as a personal invoice, and
                              // loadedInvoiceId stays 0.
                              invoice.setTitleType(TITLE_TYPE_PERSONAL);
                          }

                          @Override
                          public void onFinish() {
                              dissmissProgressDialog();
                          }

                          public void handleInvoiceResponse(InvoiceVO invoiceVO) {
                              if (invoiceVO != null) {
                                  // The fetched object replaces the working invoice outright, so a
                                  // nonzero id routes done to updateInvoice; the id is also kept
                                  // in loadedInvoiceId for the checkbox listener.
                                  invoice = invoiceVO;
                                  loadedInvoiceId = invoiceVO.getId();
                                  fillInvoiceData();
                              } else {
                                  invoice.setTitleType(TITLE_TYPE_PERSONAL);
                              }
                          }

                      }));
        }

    }

    /**
     * Copies the form into the invoice (title fields according to the title type, then contact and
     * phone, and the email only when one is entered), sends it as a JSON body to addInvoice, and
     * on success stores the id the server returns before handing the invoice back with RESULT_OK.
     */
    private void saveInvoice(){
        if(invoice.getTitleType().equals(TITLE_TYPE_ENTERPRISE)){
            invoice.setTitleDesc(etCompanyName.getText().toString());
            invoice.setCreditCode(etCreditCode.getText().toString());
        }else{
            invoice.setTitleDesc(etPersonName.getText().toString());
        }

        // The invoice type is always set to electron here.
        invoice.setInvoiceType("electron");
        invoice.setName(etContact.getText().toString());
        invoice.setMobile(etPhone.getText().toString());
        if(!TextUtils.isEmpty(etEmail.getText().toString())) invoice.setEmail(etEmail.getText().toString());

        // Gson serializes every field of the invoice object as it stands, so fields not set above
        // keep whatever they held before, including values from a loaded invoice.
        String invoiceStr = new Gson().toJson(invoice);
        RequestBody invoiceRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), invoiceStr);

        HttpHelper.getInstance().getTicketApi().addInvoice(invoiceRequestBody).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<CommonVO>(new

                  StreamCallback() {
                      @Override
                      public void onNext(Object o) {
                          handleSaveResult((CommonVO)o);
                      }

                      @Override
                      public void onStart() {
                          showProgressDialog();
                      }

                      @Override
                      public void onError(String errorMsg) {
                          // On error only a toast is shown; the activity stays open so the user
                          // can press done again.
                          ToastHelper.showToastShort(HotelInvoiceActivity.this, errorMsg);
                      }

                      @Override
                      public void onFinish() {
                          dissmissProgressDialog();
                      }

                      public void handleSaveResult(CommonVO commonVO) {
                          ToastHelper.showToastShort(HotelInvoiceActivity.this, "保存成功");
                          // The server-assigned id is the one the caller receives with the
                          // invoice.
                          invoice.setId(commonVO.getId());

                          Intent intent = new Intent();
                          intent.setClass(HotelInvoiceActivity.this, HotelOrderSubmitActivity.class);
                          intent.putExtra("invoice", invoice);
                          setResult(RESULT_OK, intent);
                          finish();
                      }
                  }));
    }

    /**
     * Performs the same form copy and JSON body as saveInvoice, but sends them to updateInvoice
     * with the current id; the id in the response replaces it before the invoice is returned.
     */
    private void updateInvoice(){
        if(invoice.getTitleType().equals(TITLE_TYPE_ENTERPRISE)){
            invoice.setTitleDesc(etCompanyName.getText().toString());
            invoice.setCreditCode(etCreditCode.getText().toString());
        }else{
            invoice.setTitleDesc(etPersonName.getText().toString());
        }

        invoice.setInvoiceType("electron");
        invoice.setName(etContact.getText().toString());
        invoice.setMobile(etPhone.getText().toString());
        if(!TextUtils.isEmpty(etEmail.getText().toString())) invoice.setEmail(etEmail.getText().toString());

        String invoiceStr = new Gson().toJson(invoice);
        RequestBody invoiceRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), invoiceStr);

        HttpHelper.getInstance().getTicketApi().updateInvoice(invoice.getId(), invoiceRequestBody).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<CommonVO>(new

                  StreamCallback() {
                      @Override
                      public void onNext(Object o) {
                          handleUpdateResult((CommonVO)o);
                      }

                      @Override
                      public void onStart() {
                          showProgressDialog();
                      }

                      @Override
                      public void onError(String errorMsg) {
                          // Failure leaves the screen open with the form unchanged, so the update
                          // can be retried.
                          ToastHelper.showToastShort(HotelInvoiceActivity.this, errorMsg);
                      }

                      @Override
                      public void onFinish() {
                          dissmissProgressDialog();
                      }

                      public void handleUpdateResult(CommonVO commonVO) {
                          ToastHelper.showToastShort(HotelInvoiceActivity.this, "修改成功");
                          invoice.setId(commonVO.getId());

                          Intent intent = new Intent();
                          intent.setClass(HotelInvoiceActivity.this, HotelOrderSubmitActivity.class);
                          intent.putExtra("invoice", invoice);
                          setResult(RESULT_OK, intent);
                          finish();
                      }
                  }));
    }
}
