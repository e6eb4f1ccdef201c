/*
 * Shows a form for adding a new passenger or traveller, or for editing one passed in through the
 * intent, and sends the result to the ticket API. In onCreate, readIntentExtras runs before
 * initViews, because initViews reads passenger, isTicketUserInfo and fromSource to pick titles and
 * hints and to prefill the fields. The picker wheels write the shared fields cardType and
 * birthdayText, and validation and request building read them back. Tapping the done text
 * validates the form and then either posts a new passenger, sends an update for the existing one,
 * or simply closes when nothing changed.
 */
package com.melnorio.travel.ui.activity.userinfo.contacts;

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
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.bean.PassengerBean;
import com.melnorio.travel.bean.PlanePassengerIdentifyTypeEmun;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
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

import java.text.DateFormat;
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
 * 模块: 用户信息 - 乘机人 - 乘机人编辑/乘机人新增<br>
 */

public class ContactsInfoModifyActivity extends BaseActivity {

    /**
     * Extra key for a serializable PassengerVO. When it is present, the screen works in edit mode.
     */
    public static final String EXTRA_PASSENGER_INFO = "passengerInfo";
    /**
     * Extra key for the source string. The values "hotel" and "commonInfo" switch titles, hints
     * and rule text from passenger wording to tourist wording.
     */
    public static final String EXTRA_FROM = "from";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_passenger_info_modify)
    RelativeLayout activityPassengerInfoModify;
    @BindView(R.id.tv_name_tip)
    TextView tvNameTip;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.tv_certificate_tip)
    TextView tvCertificateTip;
    @BindView(R.id.rl_code_tip)
    RelativeLayout rlCodeTip;
    @BindView(R.id.rl_name_tip)
    RelativeLayout rlNameTip;
    @BindView(R.id.v_name_rule_line)
    View vNameRuleLine;
    @BindView(R.id.iv_name_rule_intro)
    ImageView ivNameRuleIntro;
    @BindView(R.id.rl_name_rule)
    RelativeLayout rlNameRule;
    @BindView(R.id.tv_name_rule)
    TextView tvNameRule;
    @BindView(R.id.v_card_rule_line)
    View vCardRuleLine;
    @BindView(R.id.iv_card_rule_intro)
    ImageView ivCardRuleIntro;
    @BindView(R.id.rl_card_rule)
    RelativeLayout rlCardRule;
    @BindView(R.id.tv_card_rule)
    TextView tvCardRule;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.iv_certificate_arrow)
    ImageView ivCertificateArrow;
    @BindView(R.id.tv_name_rule_content)
    TextView tvNameRuleContent;
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    @BindView(R.id.tv_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.et_card_code)
    EditText etCardCode;
    @BindView(R.id.tv_birth_tip)
    TextView tvBirthTip;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.iv_birth_arrow)
    ImageView ivBirthArrow;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_gender_tip)
    TextView tvGenderTip;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_passenger_info)
    LinearLayout llPassengerInfo;
    @BindView(R.id.tv_postalcode)
    TextView tvPostalcode;
    @BindView(R.id.ll_child_ticket_instruct)
    LinearLayout llChildTicketInstruct;

    /**
     * Passenger being edited, or null in add mode. Its id is used by updatePassenger, and its
     * values are compared on save to skip unchanged submissions.
     */
    private PassengerVO passenger;
    /**
     * Numeric identity type code from PlanePassengerIdentifyTypeEmun, starting at 0. initViews
     * sets it from the passenger's type name and the card wheel sets it on selection. It is sent
     * as a string in identityType and decides how the ID number is validated.
     */
    private int cardType = 0;   //身份证类型
    /**
     * Birthday text, null until it is seeded from the passenger or picked on the wheel.
     * showBirthdayWheel slices it at fixed positions 0-4, 5-7 and 8-10, so it must keep a
     * year-month-day shape with one-character separators.
     */
    private String birthdayText;
    /**
     * Each wheel and its data list is rebuilt every time its row is tapped, so no selection state
     * carries over between openings.
     */
    private SexWheel sexWheel;
    private List<SexVO> sexList;
    private IdentityCardWheel identityCardWheel;
    private List<IdentityCardVO> identityCardList;
    private BirthdayWheel birthdayWheel;
    private List<BirthdayVO> birthdayList;
    /**
     * Starts as "", but readIntentExtras replaces it with null when an extras bundle exists
     * without this key. For this reason every check on it goes through TextUtils.isEmpty first.
     */
    private String fromSource = "";
    /**
     * Read from the "isTicketUserInfo" extra, default false. When true, initViews hides the rule
     * intro icons and the child ticket row and changes the hints.
     */
    private boolean isTicketUserInfo;


    /**
     * Views must be bound and extras read before initViews, since it touches both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_info_modify);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    /**
     * Single click handler for all bound rows and buttons, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.rl_card_rule, R.id.rl_birth, R.id.rl_name_rule, R.id.rl_gender, R.id.tv_collecttitle, R.id.iv_name_rule_intro, R.id.iv_card_rule_intro, R.id.ll_child_ticket_instruct, R.id.rl_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The done action validates in the order name, ID number, birthday, then mobile. The
            // first failure shows a toast and returns, so no request is made.
            case R.id.tv_collecttitle:
                if (TextUtils.isEmpty(etReceiver.getText().toString())) {
                    ToastHelper.showToastLong(this, "请输入正确的姓名");
                    return;
                }
                try {
                    // ID card and temporary ID card numbers must pass CommonUtil.IDCardValidate,
                    // which can throw ParseException, handled as an invalid number below. Every
                    // other type only needs a non-empty number.
                    boolean isIdCard = cardType == PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardType() || cardType == PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardType();
                    if (isIdCard ? !CommonUtil.IDCardValidate(etCardCode.getText().toString()) : TextUtils.isEmpty(etCardCode.getText().toString())) {
                        ToastHelper.showToastLong(this, "请输入正确的证件号码");
                        return;
                    }
                }catch (ParseException e){
                    ToastHelper.showToastLong(this, "请输入正确的证件号码");
                    return;
                }

                // A birthday is required only while its row is visible, which happens for identity
                // types other than the two ID card types.
                if (rlBirth.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthdayText)) {
                    ToastHelper.showToastLong(this, "请输入正确的出生年月");
                    return;
                }
                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNumber(mobile)) {
                    ToastHelper.showToastLong(this, "请输入正确的手机号码");
                    return;
                }

                // No incoming passenger means add mode. Otherwise the form is compared with the
                // stored values to decide between closing and updating.
                if (passenger == null) {
                    addPassenger();
                } else {
                    // Closes without a request only when name, number, type, birthday and mobile
                    // all match the passenger. Gender is checked only while its row is visible. A
                    // passenger with a null mobile always counts as changed, so an update is sent.
                    if (etReceiver.getText().toString().equals(passenger.getName())
                            && etCardCode.getText().toString().equals(passenger.getIdentityNo())
                            && tvCertificate.getText().equals(passenger.getIdentityType())
                            && tvBirth.getText().equals(passenger.getBirthday())
                            && (rlGender.getVisibility() != View.VISIBLE || tvGender.getText().toString().equals(passenger.getGender()))
                            && passenger.getMobile() != null && etMobile.getText().toString().equals(passenger.getMobile())
                            ) {
                        finish();
                    } else {
                        updatePassenger();
                    }
                }
                break;
            // Each picker is shown anchored to the row that was tapped.
            case R.id.rl_gender:
                showSexWheel(rlGender);
                break;
            case R.id.rl_certificate:
                showCardWheel(rlCertificate);
                break;
            case R.id.rl_birth: //选择出生年月
                showBirthdayWheel(rlBirth);
                break;
            // Tapping an open rule panel closes it.
            case R.id.rl_card_rule: //关闭规则
                rlCardRule.setVisibility(View.GONE);
                break;
            case R.id.rl_name_rule: //关闭规则
                rlNameRule.setVisibility(View.GONE);
                break;
            // Hides the soft keyboard so it does not cover the rule panel, then shows the card
            // rule and closes the name rule, so only one panel is open at a time.
            case R.id.iv_card_rule_intro:
                View decorView = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                rlCardRule.setVisibility(View.VISIBLE);
                rlNameRule.setVisibility(View.GONE);
                break;
            case R.id.iv_name_rule_intro:
                View decorView2 = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(decorView2.getWindowToken(), 0);
                }
                rlCardRule.setVisibility(View.GONE);
                rlNameRule.setVisibility(View.VISIBLE);
                // For hotel and commonInfo sources, the word "乘机人" (passenger) in the rule title
                // is replaced with "游客" (tourist) and the content text is swapped. Repeated taps
                // leave the already replaced title unchanged.
                if (!TextUtils.isEmpty(fromSource) && (fromSource.equals("hotel") || fromSource.equals("commonInfo"))) {
                    String ruleStr = tvNameRule.getText().toString();
                    tvNameRule.setText(ruleStr.replace("乘机人", "游客"));
                    tvNameRuleContent.setText(getString(R.string.tourist_name_tip));
                }
                break;
            // Opens the child and infant ticket instructions in WebViewActivity, built from the
            // title extra and the path in AppConfig.
            case R.id.ll_child_ticket_instruct:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "儿童婴儿购票说明");
                intent.putExtra("url", "http://m.travel-app.example" + AppConfig.CHILD_TICKET_INSTRUCTION_PATH);
                startActivity(intent);
        }

    }


    /**
     * Sets up the view in three layers: hints for the ticket flag, then the add or edit fill, then
     * the fromSource overrides. The fromSource block runs last, so its title and hints win over
     * the earlier ones.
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
        // Edit mode copies the passenger into the fields. cardType is looked up from the stored
        // type name so that the shown name and the code sent to the server agree.
        if (passenger != null) {
            //编辑
            if (isTicketUserInfo) {
                tvTitle.setText("新增游客信息");
            } else {
                tvTitle.setText("编辑乘机人");
            }
            etReceiver.setText(passenger.getName());
            etCardCode.setText(passenger.getIdentityNo());
            etMobile.setText(passenger.getMobile() != null ? passenger.getMobile() : "");
            tvCertificate.setText(passenger.getIdentityType());
            cardType = PlanePassengerIdentifyTypeEmun.getByName(passenger.getIdentityType()).getCardType();
            // Birthday and gender rows appear only for identity types other than the two ID card
            // types. birthdayText is seeded here so validation passes without reopening the wheel.
            if (!"身份证".equals(passenger.getIdentityType()) && !"临时身份证".equals(passenger.getIdentityType())) {
                rlBirth.setVisibility(View.VISIBLE);
                rlGender.setVisibility(View.VISIBLE);
                tvBirth.setText(passenger.getBirthday());
                tvGender.setText(passenger.getGender());
                birthdayText = passenger.getBirthday();
            } else {
                rlBirth.setVisibility(View.GONE);
                rlGender.setVisibility(View.GONE);
            }

            // Moves the cursor to the end of the prefilled name so typing continues after it.
            CharSequence text = etReceiver.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        } else {
            //新增
            if (isTicketUserInfo) {
                tvTitle.setText("新增游客信息");
            } else  {
                tvTitle.setText("新增乘机人");
            }
        }

        // Tourist wording for hotel and commonInfo sources. It also hides the child ticket row,
        // which applies only to plane passengers.
        if (!TextUtils.isEmpty(fromSource) && (fromSource.equals("hotel") || fromSource.equals("commonInfo"))) {
            if (passenger == null) {
                tvTitle.setText("新增游客");
            } else {
                tvTitle.setText("编辑游客");
            }
            llChildTicketInstruct.setVisibility(View.GONE);
            etReceiver.setHint("与证件一致");
            etMobile.setHint("必填，用于接受信息");

        }
    }

    /**
     * 认证类型的弹窗
     */
    private void showCardWheel(RelativeLayout rlIdentityCard) {
        // Builds the eight identity types in a fixed order, with index 7 falling through to
        // CARD_TYPE_OTHER. The wheel is preselected with the name of the current cardType.
        identityCardWheel = new IdentityCardWheel(this);

        identityCardList = new ArrayList<>();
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
            identityCardList.add(identityCardVO);
        }
        identityCardWheel.addDataSource(identityCardList);
        identityCardWheel.defaultValue(PlanePassengerIdentifyTypeEmun.getByType(cardType).getCardName());
        // On selection, updates the shown name and cardType and toggles the birthday and gender
        // rows. Switching to an ID card type hides them, so addPassenger and updatePassenger stop
        // sending those values.
        identityCardWheel.setOnCardChangeListener(new OnCardChangeListener() {
            @Override
            public void onCardChange(String mIdentityCard, int cardCode) {
                tvCertificate.setText(mIdentityCard);
                cardType = cardCode;
                if (cardCode == PlanePassengerIdentifyTypeEmun.CARD_TYPE_IDENTITY.getCardType() || cardCode == PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY.getCardType()) {
                    rlBirth.setVisibility(View.GONE);
                    rlGender.setVisibility(View.GONE);
                } else {
                    rlBirth.setVisibility(View.VISIBLE);
                    rlGender.setVisibility(View.VISIBLE);
                }
            }
        });
        identityCardWheel.show(rlIdentityCard);
    }

    /**
     * The current year is taken from a yyyy-MM-dd format of today, and its first four characters
     * are parsed as an int.
     */
    private void showBirthdayWheel(RelativeLayout rlBirth) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(System.currentTimeMillis()));
        final String currentYear = date.substring(0, 4);

        // The default wheel index is the current year's offset from 1930. If the current year is
        // 1930 + n, the index is n, which points at that year in the 101-entry list built next.
        int defaultValue = Integer.parseInt(currentYear) - 1930;
        buildBirthdayList(1930, 2030);
        birthdayWheel = new BirthdayWheel(this, defaultValue);
        birthdayWheel.setBirthday(birthdayList);
        String year, month, day;
        // Preselects today when no birthday is set. Otherwise it uses the year, month and day cut
        // from birthdayText, each with its 年, 月 or 日 suffix as the wheel expects.
        if (TextUtils.isEmpty(birthdayText)) {
            year = DateUtils.getToYear() + "年";
            month = DateUtils.getToMonth() + "月";
            day = DateUtils.getToDay() + "日";
        } else {
            year = TextUtils.substring(birthdayText, 0, 4) + "年";
            month = TextUtils.substring(birthdayText, 5, 7) + "月";
            day = TextUtils.substring(birthdayText, 8, 10) + "日";
        }
        birthdayWheel.defaultValue(year, month, day);
        birthdayWheel.setOnBirthdayChangeListener(new OnBirthdayChangeListener() {
            @Override
            public void onBirthdayChangeListener(String mYear, String mMonth, String mDay, int mCurrentIndex, int mCurrentIndex2, int mCurrentIndex3) {
                if (Integer.parseInt(currentYear) < Integer.parseInt(mYear)) {
                    ToastHelper.showToastShort(ContactsInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                } else if (Integer.parseInt(currentYear) == Integer.parseInt(mYear)) {
                    if (mCurrentIndex2 > (DateUtils.getToMonth() - 1)) {
                        ToastHelper.showToastShort(ContactsInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                    } else if (mCurrentIndex2 == (DateUtils.getToMonth() - 1)) {
                        if (mCurrentIndex3 > (DateUtils.getToDay() - 1)) {
                            ToastHelper.showToastShort(ContactsInfoModifyActivity.this, "选择日期不合法，请重新选择！");
                        } else {
                            // Accepted picks are joined as year-month-day and stored both on
                            // screen and in birthdayText, which validation and the next wheel
                            // opening read.
                            String birthday = mYear + "-" + mMonth + "-" + mDay;
                            tvBirth.setText(birthday);
                            birthdayText = birthday;
                        }
                    } else {
                        String birthday = mYear + "-" + mMonth + "-" + mDay;
                        tvBirth.setText(birthday);
                        birthdayText = birthday;
                    }
                } else {
                    String birthday = mYear + "-" + mMonth + "-" + mDay;
                    tvBirth.setText(birthday);
                    birthdayText = birthday;
                }
            }
        });
        birthdayWheel.show(rlBirth);
    }

    /**
     * Adds one BirthdayVO per year from start to end inclusive, so 1930 to 2030 gives 101 entries.
     * The list is replaced on every call.
     */
    private void buildBirthdayList(int start, int end) {
        birthdayList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            BirthdayVO birthdayVO = new BirthdayVO(i);
            birthdayVO.setYear(i);
            birthdayList.add(birthdayVO);
        }
    }

    /**
     * Two entries, code 0 for "男" (male) and 1 for "女" (female). The default is the passenger's
     * stored gender, or "男" in add mode. The listener only sets the text, and the request builders
     * map that text to an enum string.
     */
    private void showSexWheel(RelativeLayout rlSex) {
        sexWheel = new SexWheel(this);
        sexList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SexVO sexVO = new SexVO();
            if (i == 0) {
                sexVO.setSex("男");
            } else {
                sexVO.setSex("女");
            }
            sexVO.setSexCode(i);
            sexList.add(sexVO);
        }
        sexWheel.addDataSource(sexList);
        String mSex = passenger != null ? passenger.getGender() : "男";
        sexWheel.defaultValue(mSex);
        sexWheel.setOnSexChangeListener(new OnSexChangeListener() {
            @Override
            public void onSexChange(String sex, int sexCode) {
                tvGender.setText(sex);
            }
        });
        sexWheel.show(rlSex);
    }

    /**
     * passenger and fromSource are read only when an extras bundle exists. isTicketUserInfo is
     * read from the intent directly and falls back to false.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            passenger = (PassengerVO) extras.getSerializable(EXTRA_PASSENGER_INFO);
            fromSource = extras.getString(EXTRA_FROM);
        }
        isTicketUserInfo = getIntent().getBooleanExtra("isTicketUserInfo", false);
    }

    /**
     * Builds the request from the current view state, with identityType sent as the numeric code
     * in string form. Birthday and gender are included only while their rows are visible. Gender
     * "女" maps to FEMALE, and any other text, including empty, maps to MALE.
     */
    private void addPassenger() {
        PassengerBean passengerBean = new PassengerBean();
        passengerBean.setName(etReceiver.getText().toString());
        passengerBean.setIdentityNo(etCardCode.getText().toString());
        passengerBean.setIdentityType(String.valueOf(cardType));
        if (rlBirth.getVisibility() == View.VISIBLE) {
            passengerBean.setBirthday(tvBirth.getText().toString());
        }
        if (rlGender.getVisibility() == View.VISIBLE) {
            if ("女".equals(tvGender.getText().toString())) {
                passengerBean.setGender("FEMALE");
            } else {
                passengerBean.setGender("MALE");
            }
        }
        passengerBean.setMobile(etMobile.getText().toString());
        String json = new Gson().toJson(passengerBean);
        // The body is the Gson JSON of the bean, sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // the callbacks can touch views and show toasts.
        HttpHelper.getInstance().getTicketApi().addPassenger(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback<CommonVO>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onNext(CommonVO data) {
                ToastHelper.showToastShort(ContactsInfoModifyActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToastShort(ContactsInfoModifyActivity.this, msg);
            }

            // Dismisses the progress dialog shown in onStart.
            @Override
            public void onFinish() {
                dissmissProgressDialog();
            }

        }));
    }

    /**
     * Builds the same body as addPassenger, so any field change must be made in both methods. It
     * differs only in sending passenger.getId() to updatePassenger, and it is reached only when
     * passenger is non-null.
     */
    private void updatePassenger() {
        PassengerBean passengerBean = new PassengerBean();
        passengerBean.setName(etReceiver.getText().toString());
        passengerBean.setIdentityNo(etCardCode.getText().toString());
        passengerBean.setIdentityType(String.valueOf(cardType));
        if (rlBirth.getVisibility() == View.VISIBLE) {
            passengerBean.setBirthday(tvBirth.getText().toString());
        }
        if (rlGender.getVisibility() == View.VISIBLE) {
            if ("女".equals(tvGender.getText().toString())) {
                passengerBean.setGender("FEMALE");
            } else {
                passengerBean.setGender("MALE");
            }
        }
        passengerBean.setMobile(etMobile.getText().toString());
        String json = new Gson().toJson(passengerBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Uses the same threading and callback flow as addPassenger, with a different success
        // toast.
        HttpHelper.getInstance().getTicketApi().updatePassenger(passenger.getId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback<CommonVO>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onNext(CommonVO data) {
                ToastHelper.showToastShort(ContactsInfoModifyActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToastShort(ContactsInfoModifyActivity.this, msg);
            }

            @Override
            public void onFinish() {
                dissmissProgressDialog();
            }

        }));
    }
}
