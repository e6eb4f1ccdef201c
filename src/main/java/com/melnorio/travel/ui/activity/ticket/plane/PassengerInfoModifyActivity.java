/*
 * Provides the form screen for adding a passenger record or editing an existing one, then sends
 * the result to the passenger API. onCreate reads an optional PassengerVO and a mode flag from the
 * launching Intent before initViews fills the form, because initViews depends on both. The
 * document-type, birthday and gender pickers write into the shared fields cardType and birthday
 * and into the row labels, and the validation and request builders read them back. A null
 * passenger selects addPassenger and a non-null one selects updatePassenger, and either request
 * closes the screen once the server reports success.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melnorio.common.calendarview.util.CalendarUtil;
import com.melnorio.travel.R;
import com.melnorio.travel.config.UrlConfig;
import com.melnorio.travel.bean.PassengerBean;
import com.melnorio.travel.bean.PlanePassengerIdentifyTypeEmun;
import com.melnorio.travel.http.HttpClient;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;
import com.melnorio.travel.widget.wheel.model.IdentityCardVO;
import com.melnorio.travel.widget.wheel.model.SexVO;
import com.melnorio.travel.widget.wheel.view.BirthdayWheel;
import com.melnorio.travel.widget.wheel.view.IdentityCardWheel;
import com.melnorio.travel.widget.wheel.view.SexWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnBirthdayChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnCardChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnSexChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: 乘客信息编辑页面
 */

public class PassengerInfoModifyActivity extends BaseActivity {

    /**
     * Intent extras key for a Serializable PassengerVO; when it is present the screen opens in
     * edit mode for that record.
     */
    public static final String PASSENGER_INFO_KEY = "passengerInfo";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.iv_name_rule_intro)
    ImageView ivNameRuleIntro;
    @BindView(R.id.rl_name_tip)
    RelativeLayout rlNameTip;
    @BindView(R.id.tv_name_tip)
    TextView tvNameTip;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.iv_certificate_arrow)
    ImageView ivCertificateArrow;
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    @BindView(R.id.tv_certificate_tip)
    TextView tvCertificateTip;
    @BindView(R.id.et_card_code)
    EditText etCardCode;
    @BindView(R.id.iv_card_rule_intro)
    ImageView ivCardRuleIntro;
    @BindView(R.id.rl_code_tip)
    RelativeLayout rlCodeTip;
    @BindView(R.id.tv_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.iv_birth_arrow)
    ImageView ivBirthArrow;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.tv_birth_tip)
    TextView tvBirthTip;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_gender_tip)
    TextView tvGenderTip;
    @BindView(R.id.ll_child_ticket_instruct)
    LinearLayout llChildTicketInstruct;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_postalcode)
    TextView tvPostalcode;
    @BindView(R.id.ll_passenger_info)
    LinearLayout llPassengerInfo;
    @BindView(R.id.tv_card_rule)
    TextView tvCardRule;
    @BindView(R.id.v_name_rule_line)
    View vNameRuleLine;
    @BindView(R.id.rl_name_rule)
    RelativeLayout rlNameRule;
    @BindView(R.id.tv_name_rule)
    TextView tvNameRule;
    @BindView(R.id.v_card_rule_line)
    View vCardRuleLine;
    @BindView(R.id.rl_card_rule)
    RelativeLayout rlCardRule;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.activity_passenger_info_modify)
    RelativeLayout activityPassengerInfoModify;

    /**
     * Each picker is built fresh every time its row is tapped, so these fields only hold the most
     * recently opened wheel.
     */
    private BirthdayWheel birthdayWheel;
    private IdentityCardWheel identityCardWheel;
    private SexWheel sexWheel;
    /**
     * Null means add mode; otherwise this supplies the prefilled values, the id used by
     * updatePassenger and the baseline for the unchanged-record check.
     */
    private PassengerVO passenger;
    /**
     * Read from the Intent extra "isTicketUserInfo" with a default of false; when true, initViews
     * hides the rule icons and the child-ticket link and swaps the hints and title.
     */
    private boolean isTicketUserInfo;
    /**
     * Numeric document type from PlanePassengerIdentifyTypeEmun, sent as a string in identityType.
     * initViews overwrites it from the stored record's type name, and the document picker
     * overwrites it on each change.
     */
    private int cardType = 0;
    /**
     * Set only by the birthday picker or from a stored record with a visible birth row;
     * showBirthdayPicker reads it by fixed positions, expecting a yyyy-MM-dd layout.
     */
    private String birthday;

    /**
     * Data sources handed to the wheels, rebuilt each time a picker opens.
     */
    private List<BirthdayVO> birthdays;
    private List<IdentityCardVO> identityCards;
    private List<SexVO> sexes;

    /**
     * loadPassengerFromIntent must run before initViews, since initViews branches on passenger and
     * isTicketUserInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_info_modify);
        ButterKnife.bind(this);
        loadPassengerFromIntent();
        initViews();

    }

    /**
     * A single click handler dispatches on view id for every tappable control in the form.
     */
    @OnClick({R.id.iv_card_rule_intro, R.id.iv_name_rule_intro, R.id.ll_back, R.id.ll_child_ticket_instruct, R.id.rl_gender, R.id.rl_birth, R.id.rl_card_rule, R.id.rl_certificate, R.id.rl_name_rule, R.id.tv_collecttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // tv_collecttitle is the submit action, labelled in initViews; the checks run in order
            // and the first failure shows a toast and returns without sending anything.
            case R.id.tv_collecttitle:
                //判断name合法
                if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                    ToastHelper.showToastLong(PassengerInfoModifyActivity.this, "请输入正确的姓名");
                    return;
                }
                //判断证件号合法
                try {
                    // The two ID-card types get full number validation through
                    // CommonUtil.IDCardValidate, which can throw ParseException; every other type
                    // only has to be non-empty.
                    boolean isIdCard = cardType == PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardType() || cardType == PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardType();
                    if (isIdCard ? !CommonUtil.IDCardValidate(etCardCode.getText().toString()) : TextUtils.isEmpty(etCardCode.getText().toString())) {
                        ToastHelper.showToastLong(PassengerInfoModifyActivity.this, "请输入正确的证件号码");
                        return;
                    }
                } catch (ParseException e) {
                    ToastHelper.showToastLong(PassengerInfoModifyActivity.this, "请输入正确的证件号码");
                    return;
                }

                //判断出生日期合法
                if (rlBirth.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthday)) {
                    ToastHelper.showToastLong(PassengerInfoModifyActivity.this, "请输入正确的出生年月");
                    return;
                }

                //判断手机号合法
                if (!CommonUtil.isMobileNumber(etMobile.getText().toString())) {
                    ToastHelper.showToastLong(PassengerInfoModifyActivity.this, "请输入正确的手机号码");
                    return;
                }

                // Add mode sends a create request; edit mode first checks whether anything
                // changed.
                if (passenger == null) { //add
                    //验证通过，进行接口调用

                    addPassenger();

                } else { //edit
                    // Edit mode skips the request and just closes when name, ID number, ID type,
                    // birthday, gender (while its row shows) and mobile all match the stored record.
                    // A stored null mobile never counts as a match, so such a record always goes
                    // through updatePassenger.
                    if (etReceiver.getText().toString().equals(passenger.getName())
                            && etCardCode.getText().toString().equals(passenger.getIdentityNo())
                            && tvCertificate.getText().equals(passenger.getIdentityType())
                            && tvBirth.getText().equals(passenger.getBirthday())
                            && (rlGender.getVisibility() != View.VISIBLE || tvGender.getText().toString().equals(passenger.getGender()))
                            && passenger.getMobile() != null && etMobile.getText().toString().equals(passenger.getMobile())) {
                        finish();
                        return;
                    }
                    //验证通过，进行接口调用

                    updatePassenger();

                }

                break;
            // The soft keyboard is hidden using the decor view's window token so it doesn't cover
            // the rule panel; opening one rule panel closes the other, so at most one shows.
            case R.id.iv_name_rule_intro:
                //        隐藏软键盘
                View vv = PassengerInfoModifyActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                }

                rlNameRule.setVisibility(View.VISIBLE);
                rlCardRule.setVisibility(View.GONE);
                break;
            // Tapping the open name-rule panel dismisses it.
            case R.id.rl_name_rule:
                rlNameRule.setVisibility(View.GONE);
                break;
            case R.id.iv_card_rule_intro:
                //        隐藏软键盘
                View v = PassengerInfoModifyActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                rlCardRule.setVisibility(View.VISIBLE);
                rlNameRule.setVisibility(View.GONE);
                break;
            // Tapping the open document-rule panel dismisses it.
            case R.id.rl_card_rule:
                rlCardRule.setVisibility(View.GONE);
                break;
            // Each picker opens anchored to the tapped row and writes its choice back into that
            // row's label.
            case R.id.rl_birth:
                showBirthdayPicker(rlBirth);
                break;
            case R.id.rl_gender:
                showSexPicker(rlGender);
                break;
            case R.id.rl_certificate:
                showIdentityCardPicker(rlCertificate);
                break;
            // Opens the shared WebViewActivity with a title and a URL built from
            // UrlConfig.CHILD_TICKET_INSTRUCT_URL.
            case R.id.ll_child_ticket_instruct:
                Intent intentWebView = new Intent(this, WebViewActivity.class);
                intentWebView.putExtra("title","儿童婴儿购票说明");
                intentWebView.putExtra("url", "http://m.travel.example" + UrlConfig.CHILD_TICKET_INSTRUCT_URL);
                startActivity(intentWebView);

                break;
            default:
                break;
        }
    }

    /**
     * Extras can be absent when the screen is opened with no arguments; passenger then stays null
     * and the screen works in add mode.
     */
    private void loadPassengerFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            passenger = (PassengerVO) bundle.getSerializable(PASSENGER_INFO_KEY);
        }

        // Read separately from the bundle, so the mode flag falls back to false whenever the extra
        // is missing.
        isTicketUserInfo = getIntent().getBooleanExtra("isTicketUserInfo", false);
    }



    /**
     * Builds the request from the visible form. Birthday and gender go in only while their rows
     * are visible, and gender is sent as FEMALE when the label equals "女" and as MALE for any
     * other text, including an empty label. The bean is serialized with Gson and sent as a JSON
     * body. The call runs on the io scheduler with callbacks on the main thread, so the callbacks
     * can touch the views directly.
     */
    private void addPassenger() {
        PassengerBean mPassengerBean = new PassengerBean();
        mPassengerBean.setName(etReceiver.getText().toString());
        mPassengerBean.setIdentityNo(etCardCode.getText().toString());
        mPassengerBean.setIdentityType(String.valueOf(cardType));
        if (rlBirth.getVisibility() == View.VISIBLE) {
            mPassengerBean.setBirthday(tvBirth.getText().toString());
        }
        if (rlGender.getVisibility() == View.VISIBLE) {
            if ("女".equals(tvGender.getText().toString())) {
                mPassengerBean.setGender("FEMALE");
            } else {
                mPassengerBean.setGender("MALE");
            }
        }
        mPassengerBean.setMobile(etMobile.getText().toString());

        String json = new Gson().toJson(mPassengerBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpClient.getInstance().getPassengerApi().addPassenger(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in onFinish.
                        PassengerInfoModifyActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO result) {
                        onSaveSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {

                        // On failure the server message is shown and the screen stays open, so the
                        // user can correct the form and submit again.
                        ToastHelper.showToastShort(PassengerInfoModifyActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        PassengerInfoModifyActivity.this.dissmissProgressDialog();
                    }
                }));
    }

    /**
     * The response body is not inspected; any onNext counts as success, so the method shows a
     * toast and closes the screen.
     */
    private void onSaveSuccess(CommonVO result) {
        ToastHelper.showToastShort(PassengerInfoModifyActivity.this, "保存成功");
        finish();
    }

    /**
     * Builds the same body as addPassenger and sends it to updatePassenger with the stored
     * record's id. It needs a non-null passenger, which onViewClicked guarantees by calling it
     * only in edit mode. A change to the body fields has to be made in both builders to keep add
     * and edit consistent.
     */
    private void updatePassenger() {
        PassengerBean mPassengerBean = new PassengerBean();
        mPassengerBean.setName(etReceiver.getText().toString());
        mPassengerBean.setIdentityNo(etCardCode.getText().toString());
        mPassengerBean.setIdentityType(String.valueOf(cardType));
        if (rlBirth.getVisibility() == View.VISIBLE) {
            mPassengerBean.setBirthday(tvBirth.getText().toString());
        }
        if (rlGender.getVisibility() == View.VISIBLE) {
            if ("女".equals(tvGender.getText().toString())) {
                mPassengerBean.setGender("FEMALE");
            } else {
                mPassengerBean.setGender("MALE");
            }
        }
        mPassengerBean.setMobile(etMobile.getText().toString());

        String json = new Gson().toJson(mPassengerBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpClient.getInstance().getPassengerApi().updatePassenger(passenger.getId(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        PassengerInfoModifyActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO result) {
                        onUpdateSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors leave the screen open with the user's edits intact.
                        ToastHelper.showToastShort(PassengerInfoModifyActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        PassengerInfoModifyActivity.this.dissmissProgressDialog();
                    }
                }));
    }

    /**
     * As with onSaveSuccess, the result is ignored; the screen shows a confirmation toast and
     * closes.
     */
    private void onUpdateSuccess(CommonVO result) {
        ToastHelper.showToastShort(PassengerInfoModifyActivity.this, "修改成功");
        finish();
    }

    /**
     * Sets the submit label, adjusts the form for the ticket-user mode, then prefills from
     * passenger in edit mode or only sets the title in add mode.
     */
    private void initViews() {
        setStatusBar();
        tvCollecttitle.setVisibility(View.VISIBLE);
        tvCollecttitle.setText("完成");

        if (isTicketUserInfo) {
            ivNameRuleIntro.setVisibility(View.GONE);
            ivCardRuleIntro.setVisibility(View.GONE);
            llChildTicketInstruct.setVisibility(View.GONE);

            etReceiver.setHint("请输入身份证上的姓名");
            etMobile.setHint("便于接收订票信息");
        }
        if (passenger != null) {
            if (isTicketUserInfo) {
                tvTitle.setText("新增游客信息");
            } else {
                tvTitle.setText("编辑乘机人");
            }

            etReceiver.setText(passenger.getName());
            etCardCode.setText(passenger.getIdentityNo());
            etMobile.setText(passenger.getMobile() != null ? passenger.getMobile() : "");
            // The stored identity type is a display name; getByName maps it back to a numeric
            // code, which validation and the picker default depend on.
            tvCertificate.setText(passenger.getIdentityType());
            cardType = PlanePassengerIdentifyTypeEmun.getByName(passenger.getIdentityType()).getCardType();
            // A record with either ID-card type name hides the birth and gender rows and leaves
            // the birthday field null. Any other type shows both rows, prefilled from the record.
            if ("身份证".equals(passenger.getIdentityType()) || "临时身份证".equals(passenger.getIdentityType())) {
                rlBirth.setVisibility(View.GONE);
                rlGender.setVisibility(View.GONE);
            } else {
                rlBirth.setVisibility(View.VISIBLE);
                rlGender.setVisibility(View.VISIBLE);
                tvBirth.setText(passenger.getBirthday());
                tvGender.setText(passenger.getGender());
                birthday = passenger.getBirthday();
            }
            //将光标移至最后
            CharSequence text = etReceiver.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }

        } else {
            if (isTicketUserInfo) {
                tvTitle.setText("新增游客信息");
            } else {
                tvTitle.setText("新增乘机人");
            }

        }
    }

    /**
     * Offers eight document types in a fixed order: identity, temporary identity, passport,
     * officer, soldier, return, Taiwan and other. The current cardType is preselected by its name.
     * A change updates the label and cardType and toggles the birth and gender rows, which also
     * decides whether those values are validated and sent.
     */
    private void showIdentityCardPicker(RelativeLayout layout) {
        identityCardWheel = new IdentityCardWheel(this);

        identityCards = new ArrayList<>();
        // The index picks the entry; indices 0 through 6 map one to one, and the final else covers
        // index 7, the "other" type.
        for (int i = 0; i < 8; i++) {
            IdentityCardVO identityCardVO = new IdentityCardVO();
            if (i == 0) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardType());
            } else if (i == 1) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardType());
            } else if (i == 2) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_PASSPORT.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_PASSPORT.getCardType());
            } else if (i == 3) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_OFFICER.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_OFFICER.getCardType());
            } else if (i == 4) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_SOLDIER.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_SOLDIER.getCardType());
            } else if (i == 5) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_RETURN.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_RETURN.getCardType());
            } else if (i == 6) {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_TAIWAN.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_TAIWAN.getCardType());
            } else {
                identityCardVO.setCardName(PlanePassengerIdentifyTypeEmun.CARD_TYPE_OTHER.getCardName());
                identityCardVO.setCardCode(PlanePassengerIdentifyTypeEmun.CARD_TYPE_OTHER.getCardType());
            }

            identityCards.add(identityCardVO);
        }
        identityCardWheel.addDataSource(identityCards);

        identityCardWheel.defaultValue(PlanePassengerIdentifyTypeEmun.getByType(cardType).getCardName());

        identityCardWheel.setOnCardChangeListener(new OnCardChangeListener() {
            @Override
            public void onCardChange(String cardName, int cardCode) {
                tvCertificate.setText(cardName);
                cardType = cardCode;

                // The visibility rule matches initViews: hidden for the two ID-card types and
                // shown for all others.
                if (cardCode == PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardType() || cardCode == PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardType()) {
                    rlBirth.setVisibility(View.GONE);
                    rlGender.setVisibility(View.GONE);

                } else {
                    rlBirth.setVisibility(View.VISIBLE);
                    rlGender.setVisibility(View.VISIBLE);
                }
            }
        });
        identityCardWheel.show(layout);
    }

    /**
     * Year entries cover 1930 through 2030, and spanYear is the current year minus 1930; for a
     * current year of 1930 + n, the value passed to BirthdayWheel is n. The picker opens on the
     * saved birthday if there is one, otherwise on today's date from CalendarUtil.
     */
    private void showBirthdayPicker(RelativeLayout layout) {
        String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

        String currentYear = todayStr.substring(0, 4);
        int spanYear = Integer.parseInt(currentYear) - 1930;
        fillBirthdayRange(1930, 2030);
        birthdayWheel = new BirthdayWheel(this, spanYear);
        birthdayWheel.setBirthday(birthdays);
        String year;
        String month;
        String day;
        // Default values carry the 年, 月 and 日 suffixes. A saved value is cut by position:
        // "1990-05-21" gives "1990年", "05月" and "21日".
        if (TextUtils.isEmpty(birthday)) {
            year = CalendarUtil.getYear() + "年";
            month = CalendarUtil.getMonth() + "月";
            day = CalendarUtil.getDay() + "日";

        } else {
            year = TextUtils.substring(birthday, 0, 4) + "年";
            month = TextUtils.substring(birthday, 4 + 1, 7) + "月";
            day = TextUtils.substring(birthday, 7 + 1, 10) + "日";

        }

        birthdayWheel.defaultValue(year, month, day);
        birthdayWheel.setOnBirthdayChangeListener(new OnBirthdayChangeListener() {
            @Override
            public void onBirthdayChangeListener(String year, String month, String day, int yearPosition, int monthPosition, int dayPosition) {
                // Future dates are rejected with a toast, and the previous label and field stay
                // unchanged. In the current year, month and day positions are zero-based: if
                // CalendarUtil.getMonth() is 6, monthPosition 6 is rejected, position 5 goes on to
                // the day check, and position 4 or lower is accepted.
                if (Integer.parseInt(currentYear) < Integer.parseInt(year)) {
                    ToastHelper.showToastShort(PassengerInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                    return;
                } else if (Integer.parseInt(currentYear) == Integer.parseInt(year)) {
                    if (monthPosition > CalendarUtil.getMonth() - 1) {
                        ToastHelper.showToastShort(PassengerInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                        return;
                    } else if (monthPosition == CalendarUtil.getMonth() - 1) {
                        if (dayPosition > CalendarUtil.getDay() - 1) {
                            ToastHelper.showToastShort(PassengerInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                            return;
                        }
                    }
                }
                // An accepted date is joined as year-month-day into both the label and the field.
                // The local variable shadows the field, so the assignment needs the qualified
                // this.
                String birthday = year + "-" + month + "-" + day;
                tvBirth.setText(birthday);
                PassengerInfoModifyActivity.this.birthday = birthday;
            }
        });
        birthdayWheel.show(layout);
    }

    /**
     * Both bounds are inclusive, so 1930 to 2030 produces 101 entries, one per year.
     */
    private void fillBirthdayRange(int startYear, int endYear) {
        birthdays = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            BirthdayVO birthdayVO = new BirthdayVO(i);
            birthdayVO.setYear(i);

            birthdays.add(birthdayVO);
        }
    }

    /**
     * Offers two entries, code 0 for 男 and code 1 for 女. In edit mode the default is the stored
     * record's gender rather than the current label, and in add mode it is 男. The listener only
     * changes the label text, and the request builders later map that text to FEMALE or MALE.
     */
    private void showSexPicker(RelativeLayout layout) {
        sexWheel = new SexWheel(this);

        sexes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SexVO sex = new SexVO();
            if (i == 0) {
                sex.setSex("男");
            } else {
                sex.setSex("女");
            }
            sex.setSexCode(i);
            sexes.add(sex);
        }

        sexWheel.addDataSource(sexes);
        String defaultSex = passenger != null ? passenger.getGender() : "男";

        sexWheel.defaultValue(defaultSex);

        sexWheel.setOnSexChangeListener(new OnSexChangeListener() {
            @Override
            public void onSexChange(String sex, int sexCode) {
                tvGender.setText(sex);
            }
        });
        sexWheel.show(layout);
    }
}
