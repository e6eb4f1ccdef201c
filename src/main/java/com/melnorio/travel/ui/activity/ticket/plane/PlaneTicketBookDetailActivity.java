/*
 * Booking-detail screen for a plane ticket: it takes a confirmed-flight payload and route data
 * from the launching intent, shows the flight, a passenger grid, insurance, ticket mailing with
 * invoice fields and a price breakdown, then checks the form and submits the order over HTTP
 * before opening the payment screen. The passengers list keeps a placeholder PassengerVO as its
 * last element, which is drawn as the "add passenger" cell. onResume re-adds that placeholder and
 * calls updateTotalPrice, which recounts adults and children and recomputes totalPrice.
 * validateAndSubmit and submitOrder read those counts and skip that last element. readIntentExtras
 * must run before initView, and initView must create both adapters before the first onResume.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.bean.PlaneSubmitOrderBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneOrderConfirmVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsSelectActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机票预订详情
 */

public class PlaneTicketBookDetailActivity extends BaseActivity{
    /**
     * Intent extra keys that the launching screen fills; readIntentExtras reads each of them once
     * in onCreate.
     */
    public static final String EXTRA_ORG_CITY_NAME = "orgCityName";
    public static final String EXTRA_DST_CITY_NAME = "dstCityName";
    public static final String EXTRA_ORG_AIRPORT_CODE =  "orgAirportCode";
    public static final String EXTRA_DST_AIRPORT_CODE =  "dstAirportCode";
    public static final String EXTRA_SEAT_CLASS =  "seatClass";
    public static final String EXTRA_SEAT_STATUS = "seatStatus";
    public static final String EXTRA_PLANE_TICKET_ORDER_INFO = "planeTicketOrderInfo";

    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call has run, so
     * no method below may touch them earlier.
     */
    @BindView(R.id.iv_arrow)
    ImageView           ivArrow;
    @BindView(R.id.activity_plane_ticket_book_detail)
    RelativeLayout      activityPlaneTicketBookDetail;
    @BindView(R.id.btn_menu)
    ImageView           btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout        llBack;
    @BindView(R.id.tv_org_city)
    TextView            tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView            tvDstCity;
    @BindView(R.id.rl_title)
    RelativeLayout      rlTitle;
    @BindView(R.id.title)
    RelativeLayout      title;
    @BindView(R.id.tv_ticket_info_time)
    TextView            tvTicketInfoTime;
    @BindView(R.id.tv_ticket_info_airport)
    TextView            tvTicketInfoAirport;
    @BindView(R.id.tv_ticket_info_seat_price)
    TextView            tvTicketInfoSeatPrice;
    @BindView(R.id.rl_ticket)
    RelativeLayout      rlTicket;
    @BindView(R.id.rl_passenger_info)
    RelativeLayout      rlPassengerInfo;
    @BindView(R.id.rv_passenger_list)
    RecyclerView        rvPassengerList;
    @BindView(R.id.iv_select_phone)
    ImageView           ivSelectPhone;
    @BindView(R.id.v_seat_line)
    View                vSeatLine;
    @BindView(R.id.v_passengers_line)
    View                vPassengersLine;
    @BindView(R.id.v_passenger_line)
    View                vPassengerLine;
    @BindView(R.id.v_airport_line)
    View                vAirportLine;
    @BindView(R.id.v_time_line)
    View                vTimeLine;
    @BindView(R.id.tv_phone_title)
    TextView            tvPhoneTitle;
    @BindView(R.id.et_phone_num)
    EditText            etPhoneNum;
    @BindView(R.id.v_line)
    View                vLine;
    @BindView(R.id.rl_invoice)
    RelativeLayout      rlInvoice;
    @BindView(R.id.tv_invoice_tip)
    TextView            tvInvoiceTip;
    @BindView(R.id.tv_person_invoice)
    TextView            tvPersonInvoice;
    @BindView(R.id.iv_person_invoice)
    ImageView           ivPersonInvoice;
    @BindView(R.id.et_person_name)
    EditText            etPersonName;
    @BindView(R.id.v_invoice_line)
    View                vInvoiceLine;
    @BindView(R.id.tv_company_invoice)
    TextView            tvCompanyInvoice;
    @BindView(R.id.iv_company_invoice)
    ImageView           ivCompanyInvoice;
    @BindView(R.id.et_company_name)
    EditText            etCompanyName;
    @BindView(R.id.rl_credit_code)
    RelativeLayout      rlCreditCode;
    @BindView(R.id.tv_credit_code_tip)
    TextView            tvCreditCodeTip;
    @BindView(R.id.iv_credit_code_intro)
    ImageView           ivCreditCodeIntro;
    @BindView(R.id.et_credit_code)
    EditText            etCreditCode;
    @BindView(R.id.cb_dispatch)
    CheckBox            cbDispatch;
    @BindView(R.id.tv_dispatch)
    TextView            tvDispatch;
    @BindView(R.id.tv_dispatch_time)
    TextView            tvDispatchTime;
    @BindView(R.id.tv_dispatch_tip)
    TextView            tvDispatchTip;
    @BindView(R.id.tv_express_price)
    TextView            tvExpressPrice;
    @BindView(R.id.rl_post_address)
    RelativeLayout      rlPostAddress;
    @BindView(R.id.rl_insurance)
    RelativeLayout      rlInsurance;
    @BindView(R.id.iv_insurance_arrow)
    ImageView           ivInsuranceArrow;
    @BindView(R.id.rl_passenger)
    RelativeLayout      rlPassenger;
    @BindView(R.id.tv_insurance)
    TextView            tvInsurance;
    @BindView(R.id.ll_expense)
    LinearLayout        llExpense;
    @BindView(R.id.ll_expense_detail)
    LinearLayout        llExpenseDetail;
    @BindView(R.id.tv_expense_tip)
    TextView            tvExpenseTip;
    @BindView(R.id.rl_expense)
    RelativeLayout      rlExpense;
    @BindView(R.id.tv_totle_price)
    TextView            tvTotlePrice;
    @BindView(R.id.iv_price_arrow)
    ImageView           ivPriceArrow;
    @BindView(R.id.rl_price)
    RelativeLayout      rlPrice;
    @BindView(R.id.tv_goto_pay)
    TextView            tvGotoPay;
    @BindView(R.id.rl_plane_ticket_list)
    RelativeLayout      rlPlaneTicketList;
    @BindView(R.id.popup_ground)
    View                popupGround;
    @BindView(R.id.iv_check_rules)
    ImageView           ivCheckRules;
    @BindView(R.id.tv_rules)
    TextView            tvRules;
    @BindView(R.id.tv_tip)
    TextView            tvTip;
    @BindView(R.id.rv_insurance_order_list)
    RecyclerView rvInsuranceOrderList;
    @BindView(R.id.tv_post_address_tip)
    TextView tvPostAddressTip;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.iv_post_address_arrow)
    ImageView ivPostAddressArrow;
    @BindView(R.id.ll_ticket_count)
    LinearLayout llTicketCount;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;

    /**
     * Rows of the expandable price breakdown; updateTotalPrice fills the adult and child rows and
     * shows or hides them.
     */
    @BindView(R.id.tv_adult_price_tip)
    TextView tvAdultPriceTip;
    @BindView(R.id.tv_adult_multi_sign)
    TextView tvAdultMultiSign;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_adult_unit)
    TextView tvAdultUnit;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.rl_adult_ticket)
    RelativeLayout rlAdultTicket;
    @BindView(R.id.tv_adult_price_add_tip)
    TextView tvAdultPriceAddTip;
    @BindView(R.id.tv_adult_add_multi_sign)
    TextView tvAdultAddMultiSign;
    @BindView(R.id.tv_adult_add_num)
    TextView tvAdultAddNum;
    @BindView(R.id.tv_adult_add_unit)
    TextView tvAdultAddUnit;
    @BindView(R.id.tv_adult_add_price)
    TextView tvAdultAddPrice;
    @BindView(R.id.rl_child_ticket)
    RelativeLayout rlChildTicket;
    @BindView(R.id.tv_child_price_tip)
    TextView tvChildPriceTip;
    @BindView(R.id.tv_child_multi_sign)
    TextView tvChildMultiSign;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.tv_child_unit)
    TextView tvChildUnit;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_price_add_tip)
    TextView tvChildPriceAddTip;
    @BindView(R.id.tv_child_add_multi_sign)
    TextView tvChildAddMultiSign;
    @BindView(R.id.tv_child_add_num)
    TextView tvChildAddNum;
    @BindView(R.id.tv_child_add_unit)
    TextView tvChildAddUnit;
    @BindView(R.id.tv_child_add_price)
    TextView tvChildAddPrice;

    /**
     * Insurance and express rows of the breakdown; updateTotalPrice toggles them only when at
     * least one real passenger is present.
     */
    @BindView(R.id.rl_insurance_l)
    RelativeLayout rlInsuranceL;
    @BindView(R.id.rl_express_l)
    RelativeLayout rlExpressL;
    @BindView(R.id.tv_express_tip_l)
    TextView tvExpressTipL;
    @BindView(R.id.tv_express_price_l)
    TextView tvExpressPriceL;
    @BindView(R.id.rl_ticket_price_l)
    RelativeLayout rlTicketPriceL;
    @BindView(R.id.ll_price_list)
    LinearLayout llPriceList;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_passenger)
    LinearLayout llPassenger;
    @BindView(R.id.ll_baggage_intro)
    LinearLayout llBaggageIntro;
    @BindView(R.id.ll_change_ticket_intro)
    LinearLayout llChangeTicketIntro;
    @BindView(R.id.ll_child_ticket_intro)
    LinearLayout llChildTicketIntro;
    @BindView(R.id.tv_insurance_tip)
    TextView tvInsuranceTip;

    /**
     * Request codes that tell apart the results arriving in onActivityResult;
     * REQUEST_CONTACT_PERMISSION is matched in onRequestPermissionsResult instead.
     */
    public static final int REQUEST_PASSENGERS = 100;
    public static final int REQUEST_INSURANCE = 101;
    public static final int REQUEST_POST_ADDRESS = 102;
    public static final int REQUEST_CONTACT = 103;
    public static final int REQUEST_CONTACT_PERMISSION = 104;

    /**
     * Keys selecting the message and buttons in showDialog; a key without a case there shows the
     * layout's default text with its default buttons.
     */
    private final static String KEY_BACK = "back"; //关闭当前页面
    private final static String KEY_NO_PASSENGER = "noPassenger"; //未选择乘机人
    private final static String KEY_MORE_PASSENGER = "morePassenger"; //选择的乘机人超过余票张数
    private final static String KEY_MORE_CHILD = "moreChild"; //儿童多余成人数量
    private final static String KEY_NO_ADULT = "noAdult"; //选择儿童,未选成人
    private final static String KEY_NO_LINK_MOBILE = "noLinkMobile"; //未填写联系手机
    private final static String KEY_NO_POST_ADDRESS = "noPostAddress"; //未选择邮寄地址
    private final static String KEY_NO_INVOICE = "noInvoice"; //未完善发票信息

    /**
     * Placeholder kept as the last item of passengers so that the grid draws an add cell after the
     * real passengers; contains and remove find it again by the same reference.
     */
    PassengerVO newPassenger = new PassengerVO();

    private String orgAirportCode;//机票订单查询参数
    private String dstAirportCode;
    private String seatClass;
    private String seatStatus;
    /**
     * Both adapters are built in initView and wrap the live passengers and selectedInsurances
     * lists, so any change to those lists needs a notifyDataSetChanged.
     */
    private CommonAdapter passengerAdapter;
    private CommonAdapter insuranceAdapter;
    /**
     * Label returned by the insurance picker; updateTotalPrice reads it back from tvInsurance,
     * where an empty label means no insurance is charged.
     */
    private String insuranceName;

    /**
     * Recomputed from scratch by each updateTotalPrice run; the delete handler and
     * validateAndSubmit rely on them being current.
     */
    int adultCount = 0;
    int childCount = 0;
    /**
     * Sum in yuan built by updateTotalPrice; submitOrder sends it as text, so a value of 1700
     * travels as "1700.0".
     */
    float totalPrice = 0;
    /**
     * Either "personal" or "enterprise"; the two invoice icons switch it, and both validation and
     * submission branch on it.
     */
    String invoiceType = "personal";
    /**
     * Zero means no limit is checked; updateTotalPrice never changes it, only updateTicketCount
     * sets it, and only for a single-digit seat status.
     */
    int ticketCount = 0; //余票张数

    private String orgCityName = "";
    private String dstCityName = "";
    /**
     * Replaced by the serialized extra in readIntentExtras; the empty instance only exists until
     * then.
     */
    private PlaneOrderConfirmVO orderConfirm = new PlaneOrderConfirmVO();
    /**
     * Starts true so a user who never taps the agreement icon can still submit.
     */
    private boolean rulesChecked = true;
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    /**
     * insuranceProducts is the full catalogue sent to the picker, each carrying its chosen type
     * id; selectedInsurances holds the products listed on this page and submitted with the order.
     */
    private ArrayList<PlaneOrderConfirmVO.InsProductsBean> insuranceProducts = new ArrayList<>();
    private ArrayList<PlaneOrderConfirmVO.InsProductsBean> selectedInsurances = new ArrayList<>();
    /**
     * Set from the address picker result; its id goes to the picker as the current choice and into
     * the order when mailing is on.
     */
    private AddressVO postAddress = new AddressVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before readIntentExtras and initView, because initView writes flight
        // and city data into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_ticket_book_detail);
        ButterKnife.bind(this);
        readIntentExtras();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The placeholder may have been taken out by onPassengerSelected or dropped when a picker
        // result replaced the list; onResume follows onActivityResult, so the add cell is back
        // before the totals are recomputed.
        if (!passengers.contains(newPassenger)){
            passengers.add(newPassenger);
        }
        updateTotalPrice();
    }

    @OnClick({R.id.popup_ground, R.id.iv_select_phone, R.id.iv_check_rules, R.id.tv_goto_pay, R.id.rl_insurance,R.id.rl_price,R.id.ll_back,
            R.id.ll_change_ticket_intro, R.id.iv_company_invoice, R.id.iv_person_invoice, R.id.rl_post_address, R.id.ll_child_ticket_intro,
            R.id.iv_credit_code_intro, R.id.ll_baggage_intro})
    public void onViewClicked(View view) {
        // One bundle for the whole click; only the insurance and rules branches put anything into
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_check_rules:
                // Toggles the agreement flag and swaps the icon; validateAndSubmit refuses to
                // continue while the flag is false.
                if (rulesChecked) {
                    ivCheckRules.setImageResource(R.mipmap.icon_qr_pre);
                    rulesChecked = false;
                } else {
                    ivCheckRules.setImageResource(R.mipmap.icon_qr_nor);
                    rulesChecked = true;
                }
                break;
            case R.id.tv_goto_pay:
                validateAndSubmit();
                break;
            case R.id.rl_insurance: //选择保险
                // The picker gets the whole catalogue with each product's current type choice and
                // returns both lists plus a label under REQUEST_INSURANCE.
                Intent selectIntent = new Intent(PlaneTicketBookDetailActivity.this, InsuranceSelectActivity.class);
                bundle.putSerializable("insuranceList", insuranceProducts);
                selectIntent.putExtras(bundle);
                startActivityForResult(selectIntent, REQUEST_INSURANCE);
                break;
            case R.id.iv_company_invoice:
                // Enterprise invoices need a company name and a credit code, so both fields appear
                // and the personal name field hides; validateAndSubmit then checks those two
                // fields.
                etCompanyName.setVisibility(View.VISIBLE);
                rlCreditCode.setVisibility(View.VISIBLE);
                ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_nor);
                etPersonName.setVisibility(View.GONE);
                ivPersonInvoice.setImageResource(R.mipmap.icon_qr_pre);
                invoiceType = "enterprise";
                break;
            case R.id.iv_person_invoice:
                etPersonName.setVisibility(View.VISIBLE);
                ivPersonInvoice.setImageResource(R.mipmap.icon_qr_nor);
                etCompanyName.setVisibility(View.GONE);
                rlCreditCode.setVisibility(View.GONE);
                ivCompanyInvoice.setImageResource(R.mipmap.icon_qr_pre);
                invoiceType = "personal";
                break;
            case R.id.rl_post_address: //选择邮寄地址
                Intent addressIntent = new Intent(PlaneTicketBookDetailActivity.this, MailingAddressSelectActivity.class);
                // A null address is sent as id 0, so the picker receives no current choice.
                addressIntent.putExtra("selectedAddressId", postAddress == null ? 0 : postAddress.getId());
                startActivityForResult(addressIntent, REQUEST_POST_ADDRESS);
                break;
            case R.id.iv_select_phone: //选择手机联系人
                //检查读取通讯录权限
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(PlaneTicketBookDetailActivity.this, Manifest.permission.READ_CONTACTS);
                // Without READ_CONTACTS the picker is not opened yet; onRequestPermissionsResult
                // opens it if the user grants the permission.
                if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(PlaneTicketBookDetailActivity.this,new String[]{Manifest.permission.READ_CONTACTS},REQUEST_CONTACT_PERMISSION);
                    return;
                }
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.ll_child_ticket_intro: //儿童婴儿购票说明
                Intent childTicketIntent = new Intent(this, WebViewActivity.class);
                childTicketIntent.putExtra("title", "儿童婴儿购票说明");
                // The page address is a fixed host joined with a path constant from AppConfig; the
                // same pattern serves both rule links in setupRules.
                childTicketIntent.putExtra("url", "http://m.travel.example" + AppConfig.CHILD_TICKET_INTRO_PATH);
                startActivity(childTicketIntent);
                break;
            case R.id.popup_ground:
                // Tapping the dimmed backdrop collapses the price breakdown the same way a second
                // tap on the total does, and restores the up arrow.
                rlPlaneTicketList.setVisibility(View.GONE);
                popupGround.setVisibility(View.GONE);
                ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                break;
            case R.id.rl_price:
                // Opens or closes the breakdown together with its backdrop; updateTotalPrice makes
                // this row unclickable while the total is zero.
                if (rlPlaneTicketList.getVisibility() == View.VISIBLE){
                    rlPlaneTicketList.setVisibility(View.GONE);
                    popupGround.setVisibility(View.GONE);
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_up);
                }else{
                    rlPlaneTicketList.setVisibility(View.VISIBLE);
                    popupGround.setVisibility(View.VISIBLE);
                    ivPriceArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.ll_back:
                // Leaving goes through the confirmation dialog; only its left button finishes the
                // activity.
                showDialog(KEY_BACK);
                break;
            case R.id.ll_change_ticket_intro:
                Intent intent = new Intent(PlaneTicketBookDetailActivity.this,FlightStipulateActivity.class);
                // Passes the fare rules object from the confirmation payload on to the rules
                // screen.
                bundle.putSerializable("stipulateInfo",orderConfirm.getStipulate());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no intent, and in that case nothing here changes
        // state.
        if (data == null){
            return;
        }
        if(requestCode == REQUEST_PASSENGERS && resultCode == RESULT_OK && data != null){
            ArrayList<PassengerVO> selectedPassengers = (ArrayList<PassengerVO>) data.getExtras().getSerializable("selectPassengers");
            // A seat status of "3" gives ticketCount 3, so picking four passengers shows the
            // warning and keeps the old list; onResume then re-adds the add cell that was removed
            // before the picker opened.
            if (ticketCount != 0 && selectedPassengers.size() > ticketCount){
                showDialog(KEY_MORE_PASSENGER); //乘机人超出余票张数
            }else {
                // The picker's list replaces the current one in place, because the adapter holds
                // this same list object.
                passengers.clear();
                passengers.addAll(selectedPassengers);
                passengerAdapter.notifyDataSetChanged();
            }
        }else if (requestCode == REQUEST_INSURANCE && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // Both lists are refilled in place for the same reason; the catalogue comes back with
            // each product's new type choice, which updateTotalPrice prices.
            insuranceProducts.clear();
            insuranceProducts.addAll((ArrayList<PlaneOrderConfirmVO.InsProductsBean>) bundle.getSerializable("insuranceList"));
            selectedInsurances.clear();
            selectedInsurances.addAll((ArrayList<PlaneOrderConfirmVO.InsProductsBean>) bundle.getSerializable("selectInsuranceList"));
            insuranceName = bundle.getString("insuranceName");
            // This label is what updateTotalPrice tests, so an empty label returned here drops
            // insurance from the total.
            tvInsurance.setText(insuranceName);

            insuranceAdapter.notifyDataSetChanged();
        }else if (requestCode == REQUEST_POST_ADDRESS && resultCode == RESULT_OK && data != null) {
            postAddress = (AddressVO) data.getExtras().getSerializable("selectAddress");
            if (postAddress != null){
                // Spaces inside the region are removed and the street address is appended straight
                // after it.
                tvPostAddress.setText(postAddress.getRegion().replace(" ","") + postAddress.getAddress());
            }
        }else if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null) {
            /**
             * 使用ContentProvider通过联系人ID查询手机号
             **/
            ContentResolver contentResolver = getContentResolver();

            Uri contactData = data.getData();
            // The picked contact URI is read for its contact id, which then filters the phone
            // table through a bound selection argument.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

            // Each phone row overwrites the field, so the contact's last listed number ends up in
            // it, with its spaces removed.
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                etPhoneNum.setText(phoneNumber.replaceAll(" ",""));//没有空格
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(REQUEST_CONTACT_PERMISSION == requestCode){
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
            } else {
                ToastHelper.showToastLong(this,"您已拒绝访问通讯录的权限，请移步设置开启访问通讯录权限。");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, a keyboard opened for a focused EditText is hidden when the touch
        // lands outside that field; the event itself is still delivered as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {//如果点击的不是输入框：
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏键盘。
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so the hardware key never closes the page directly; it only
        // opens the leave dialog.
        if (keyCode ==  KeyEvent.KEYCODE_BACK){
            showDialog(KEY_BACK);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        setStatusBar();
        tvOrgCity.setText(orgCityName);
        tvDstCity.setText(dstCityName);

        //显示航班信息
        if (orderConfirm.getFlight() != null){
            PlaneOrderConfirmVO.FlightBean flightBean = orderConfirm.getFlight();
            // The first five characters of the departure date are dropped, then the weekday from
            // DateUtil and the departure time are appended.
            tvTicketInfoTime.setText(flightBean.getDepDate().substring(5, flightBean.getDepDate().length()) + " " + DateUtil.toWeekZhou(flightBean.getDepDate()) + " " + flightBean.getDepTime());
            // A terminal value of "--" means none, so it is left out rather than printed after the
            // airport name.
            tvTicketInfoAirport.setText(flightBean.getOrgAirportName() + (flightBean.getOrgJetquay().equals("--") ? "" : flightBean.getOrgJetquay()) + "-" + flightBean.getDstAirportName() + (flightBean.getDstJetquay().equals("--") ? "" : flightBean.getDstJetquay()));
            // The tax figure shown is the adult airport tax plus the adult fuel tax, the same sum
            // updateTotalPrice charges per adult.
            tvTicketInfoSeatPrice.setText(flightBean.getSeatMsg() + " 成人票价 ¥" + flightBean.getAudletParPrice() + " 机建燃油 ¥" + (flightBean.getAudletAirportTax()+flightBean.getAudletFuelTax()));
        }

        // The grid must exist before onResume's first updateTotalPrice; updateTicketCount then
        // sets the limit that the picker and the checks use.
        setupPassengerList();
        updateTicketCount();
        // The contact phone comes from the confirmation payload when present, otherwise from the
        // stored "userphone" preference, otherwise it is empty.
        if (!TextUtils.isEmpty(orderConfirm.getLinkMobile())){
            etPhoneNum.setText(orderConfirm.getLinkMobile());
        } else {
            etPhoneNum.setText(PrefsUtil.getString(this, "userphone", ""));
        }
        //设置保险
        if (orderConfirm.getInsProducts() != null){
            rlInsurance.setVisibility(View.VISIBLE);
            insuranceProducts.clear();
            insuranceProducts.addAll(orderConfirm.getInsProducts());

            String insName = "";
            // Both loops break on their first pass, so only the first product is preselected, with
            // its first type as the chosen product id, and its name becomes the label.
            for (PlaneOrderConfirmVO.InsProductsBean product : insuranceProducts){
                //默认选中第一个保险类型
                for (PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean productBean : product.getInsTypeProducts()){
                    product.setSelectedProductId(productBean.getProductId());
                    break;
                }
                selectedInsurances.add(product);
                insName = product.getName();
                break;
            }
            tvInsurance.setText(insName);
        }else {
            rlInsurance.setVisibility(View.GONE);
        }//设置是否邮寄
        // The visibility of tvExpressPrice doubles as the mailing flag: updateTotalPrice adds the
        // express fee only while it is visible, so the listener recomputes after each toggle.
        cbDispatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tvExpressPrice.setVisibility(View.VISIBLE);
                    llExpenseDetail.setVisibility(View.VISIBLE);
                }else{
                    tvExpressPrice.setVisibility(View.GONE);
                    llExpenseDetail.setVisibility(View.GONE);
                }
                updateTotalPrice();
            }
        });
        // The voucher fields fill the express fee, the mailing description and the mailing type
        // text.
        tvExpressPrice.setText("快递" + "¥" + orderConfirm.getVoucher().getAmount());
        tvDispatch.setText(orderConfirm.getVoucher().getContent());
        tvDispatchTime.setText(orderConfirm.getVoucher().getType());
        //设置规则条款
        setupRules();
        //设置已选保险列表
        setupInsuranceList();
        //设置提交按钮
        tvGotoPay.setText("提交订单");
        // Touching the background gives focus to the root layout, which takes it away from any
        // EditText; returning false lets the touch carry on to the views below.
        activityPlaneTicketBookDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activityPlaneTicketBookDetail.setFocusable(true);
                activityPlaneTicketBookDetail.setFocusableInTouchMode(true);
                activityPlaneTicketBookDetail.requestFocus();
                return false;
            }
        });


    }

    private void setupPassengerList() {
        // Four passengers per row; nested scrolling is turned off so the grid scrolls with the
        // page's NestedScrollView instead of on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPassengerList.setLayoutManager(gridLayoutManager);
        rvPassengerList.setNestedScrollingEnabled(false);
        passengerAdapter = new CommonAdapter(this, passengers, R.layout.item_passenger_name) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                convertPassenger(holder, (PassengerVO) o, position);
            }
            protected void convertPassenger(ViewHolder holder, PassengerVO passengerVO, int position) {
                bindPassengerItem(holder, passengerVO, position);
            }
        };
        rvPassengerList.setAdapter(passengerAdapter);
        passengerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only a tap on the last cell, the add cell, does anything; see
                // onPassengerSelected.
                onPassengerSelected(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 设置余票张数
     */
    private void updateTicketCount() {
        // "A" and any unlisted value hide the remaining-seat row and leave ticketCount at 0; a
        // digit from "1" to "9" shows it and becomes the limit.
        switch(seatStatus){
            case "A":
                llTicketCount.setVisibility(View.GONE);
                break;
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                llTicketCount.setVisibility(View.VISIBLE);
                tvTicketCount.setText(seatStatus);
                ticketCount = Integer.valueOf(seatStatus);
                break;
            default:
                llTicketCount.setVisibility(View.GONE);
                break;
        }
    }

    private void bindPassengerItem(ViewHolder holder, PassengerVO passengerVO, final int position) {
        // The last position holds the placeholder, so it shows the add view and no name.
        if (position == passengers.size() - 1) {
            holder.getView(R.id.rl_passenger).setVisibility(View.GONE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.rl_passenger).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.GONE);
            holder.setText(R.id.tv_passenger_name, passengerVO.getName());
        }

        holder.getView(R.id.iv_passenger_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing an adult must leave at least one adult for any children and at most two
                // children per remaining adult. With 2 adults and 3 children, 3 > (2-1)*2 blocks
                // the removal; with 2 adults and 2 children, 2 > 2 is false, so the adult is
                // removed. Children can always be removed.
                if ("成人".equals(passengers.get(position).getType())) {
                    if (childCount > 0 && adultCount - 1 == 0) {//数量为0 给出提示否则可以移除
                        showDialog(KEY_NO_ADULT);
                    }else if (childCount > (adultCount - 1) * 2){
                        showDialog(KEY_MORE_CHILD);
                    }else {
                        // The position was captured when the cell was bound; notifyDataSetChanged
                        // rebinds every cell, so later taps see the shifted positions.
                        passengers.remove(position);
                        passengerAdapter.notifyDataSetChanged();
                        updateTotalPrice();
                    }
                }else {
                    passengers.remove(position);
                    passengerAdapter.notifyDataSetChanged();
                    updateTotalPrice();
                }
            }
        });
    }

    private void onPassengerSelected(int position) {
        Intent passengerIntent = new Intent();
        // The placeholder is removed first so that the picker receives only real passengers as the
        // current selection, together with the seat limit (0 for no limit).
        if (position == passengers.size() - 1) { //选择乘机人
            passengerIntent = new Intent(this, ContactsSelectActivity.class);
            passengers.remove(newPassenger);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedPassenger", passengers);
            bundle.putSerializable("hasTicketNum",ticketCount);
            passengerIntent.putExtras(bundle);
            startActivityForResult(passengerIntent, REQUEST_PASSENGERS);
        }
    }

    private void setupRules() {
        // The link ranges are found by searching the layout text for the two notice titles, so the
        // spans depend on that exact wording.
        String contentStr = tvRules.getText().toString();

        int noticeStart = contentStr.indexOf("《盈象旅游机票网上预定须知》、");
        int limitStart = contentStr.indexOf("《关于民航乘客携带锂电池及危险品乘机的限制》");
        int limitEnd = limitStart + "《关于民航乘客携带锂电池及危险品乘机的限制》".length();

        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(contentStr);

//设置高亮文字色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                noticeStart, limitEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

//设置点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PlaneTicketBookDetailActivity.this,WebViewActivity.class);
                intent.putExtra("title","国内机票网上预定须知");
                intent.putExtra("url", "http://m.travel.example" + AppConfig.PLANE_BOOKING_NOTICE_PATH);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link styling from super is kept, but the underline is turned off.
                super.updateDrawState(ds);
                //设置是否显示下划线
                ds.setUnderlineText(false);
            }
        },noticeStart, limitStart - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PlaneTicketBookDetailActivity.this,WebViewActivity.class);
                intent.putExtra("title","公告");
                intent.putExtra("url", "http://m.travel.example" + AppConfig.PLANE_ANNOUNCEMENT_PATH);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置是否显示下划线
                ds.setUnderlineText(false);
            }
        },limitStart, limitEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);



        tvRules.setText(builder);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置已选保险列表
     */
    private void setupInsuranceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Lists the chosen insurance products; updateTotalPrice refreshes it after each recount.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInsuranceOrderList.setLayoutManager(layoutManager);
        insuranceAdapter = new CommonAdapter(this, selectedInsurances, R.layout.item_insurance_order) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                convertInsurance(holder, (PlaneOrderConfirmVO.InsProductsBean)o, position);
            }
            protected void convertInsurance(ViewHolder holder, PlaneOrderConfirmVO.InsProductsBean insProductsBean, int position) {
                // The count shows passengers minus the placeholder, that is, one policy per real
                // passenger.
                holder.setText(R.id.tv_insurance_num,String.valueOf(passengers.size() - 1));

                //遍历保险类型
                for (PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean productBean : insProductsBean.getInsTypeProducts()){
                    //只显示已选中的保险类型
                    if (productBean.getProductId() != insProductsBean.getSelectedProductId()){
                        continue;
                    }
                    holder.setText(R.id.tv_insurance_price_tip,productBean.getClassName());
                    float price = Float.valueOf(productBean.getHighestPrice());
                    // Whole prices print without decimals, so 30.0 becomes "¥30", while 2.5 stays
                    // "¥2.5".
                    if (price == (int)price ){
                        holder.setText(R.id.tv_insurance_price, "¥" + (int)price);
                    }else {
                        holder.setText(R.id.tv_insurance_price, "¥" + price);
                    }
                    break;
                }
            }
        };
        rvInsuranceOrderList.setAdapter(insuranceAdapter);
    }

    private void updateTotalPrice() {
        totalPrice = 0;
        adultCount = 0;
        childCount = 0;
        for (PassengerVO passenger:passengers){
            // Only the types "成人" and "儿童" are counted, so the placeholder and any other type add
            // nothing to the fare.
            if ("成人".equals(passenger.getType())){
                adultCount++;
            }else if ("儿童".equals(passenger.getType())){
                childCount++;
            }
        }

        //成人价
        if (adultCount != 0) {
            rlAdultTicket.setVisibility(View.VISIBLE);
            // Each adult pays the base fare plus airport and fuel tax: a fare of 800 with 50 tax
            // and 0 fuel gives (800+50)*2 = 1700 for two adults.
            int price1 = orderConfirm.getFlight().getAudletParPrice();
            tvAdultPrice.setText("¥" + price1);
            tvAdultNum.setText(String.valueOf(adultCount));

            int price2 = orderConfirm.getFlight().getAudletAirportTax() + orderConfirm.getFlight().getAudletFuelTax();
            tvAdultAddPrice.setText("¥" + price2);
            tvAdultAddNum.setText(String.valueOf(adultCount));

            totalPrice += (price1 + price2) * adultCount;
        }else {
            rlAdultTicket.setVisibility(View.GONE);
        }
        //儿童价
        if (childCount != 0) {
            rlChildTicket.setVisibility(View.VISIBLE);
            // Children use their own fare and taxes with the same formula, added on top of the
            // adult sum.
            int price1 = orderConfirm.getFlight().getChildParPrice();
            tvChildPrice.setText("¥" + price1);
            tvChildNum.setText(String.valueOf(childCount));

            int price2 = orderConfirm.getFlight().getChildAirportTax() + orderConfirm.getFlight().getChildFuelTax();
            tvChildAddPrice.setText("¥" + price2);
            tvChildAddNum.setText(String.valueOf(childCount));

            totalPrice += (price1 + price2) * childCount;
        }else {
            rlChildTicket.setVisibility(View.GONE);
        }
        //保险
        if (passengers.size() > 1) {
            if(!TextUtils.isEmpty(tvInsurance.getText().toString())) {
                //遍历计算保险总价
                rlInsuranceL.setVisibility(View.VISIBLE);
                // Each catalogue product adds the highest price of its chosen type times the real
                // passenger count: a type priced "30" with three passengers adds 90.
                for (PlaneOrderConfirmVO.InsProductsBean product : insuranceProducts) {
                    //遍历保险类型
                    for (PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean productBean : product.getInsTypeProducts()) {
                        //找到已选中的保险类型
                        if (productBean.getProductId() == product.getSelectedProductId()) {
                            totalPrice = totalPrice + Float.parseFloat(productBean.getHighestPrice()) * (passengers.size() - 1);
                            break;
                        }
                    }
                }
            }else {
                rlInsuranceL.setVisibility(View.GONE);
            }
            //快递
            if (tvExpressPrice.getVisibility() == View.VISIBLE){
                rlExpressL.setVisibility(View.VISIBLE);
                tvExpressPriceL.setText("¥" + orderConfirm.getVoucher().getAmount());
                totalPrice += orderConfirm.getVoucher().getAmount();
            }else {
                rlExpressL.setVisibility(View.GONE);
            }
        }


        // The insurance rows show the passenger count, so they are redrawn after every recount.
        insuranceAdapter.notifyDataSetChanged();

        //总价
        if (totalPrice != 0) {
            // A whole total prints without decimals, like the insurance prices; a zero total hides
            // the arrow and disables the breakdown toggle.
            if (totalPrice == (int)totalPrice) {
                tvTotlePrice.setText("¥" + (int) totalPrice);
            }else {
                tvTotlePrice.setText("¥" + totalPrice);
            }
            ivPriceArrow.setVisibility(View.VISIBLE);
            rlPrice.setClickable(true);
        }else {
            tvTotlePrice.setText("¥0");
            ivPriceArrow.setVisibility(View.INVISIBLE);
            rlPrice.setClickable(false);
        }


    }

    private void showDialog(final String key){
        // The dialog is shown before its text and buttons are set; the changes still appear
        // because they are made on the same inflated view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_plane_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();

        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btnSingle = (Button) view.findViewById(R.id.btn_sigle);

        switch (key){
            case KEY_NO_PASSENGER: //未选择乘机人
                tvDialogContent.setText("请选择乘机人");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case KEY_NO_ADULT://儿童 购票 却不带成人
                tvDialogContent.setText("儿童出行需要成人陪同");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case KEY_MORE_CHILD:
                tvDialogContent.setText("儿童数量超过限制，每位成人最多可带2名儿童");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case KEY_NO_LINK_MOBILE: //未填写联系手机
                tvDialogContent.setText("请填写正确的联系手机，用于接收航变消息");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case KEY_MORE_PASSENGER: //选择的乘机人超过余票张数
                tvDialogContent.setText("对不起，当前舱位仅剩" + ticketCount + "张票，请重新选择乘机人数");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            case KEY_NO_POST_ADDRESS://未选择邮寄地址
                tvDialogContent.setText("请选择邮寄地址");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
            // Only the leave prompt has two buttons: the left one finishes the activity and the
            // right one just closes the dialog.
            case KEY_BACK:
                tvDialogContent.setText("您的订单尚未填写完成，是否确定离开当前页面？");
                view.findViewById(R.id.btn_sigle).setVisibility(View.GONE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.VISIBLE);
                Button btnLeft = (Button) view.findViewById(R.id.btn_left);
                Button btnRight = (Button) view.findViewById(R.id.btn_right);

                dialog.setCancelable(true);
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case KEY_NO_INVOICE: //未完善发票信息
                tvDialogContent.setText("请完善发票信息");
                view.findViewById(R.id.btn_sigle).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_two_btn).setVisibility(View.GONE);
                break;
        }
        // The single button and the close icon both only dismiss the dialog, whatever the key.
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void readIntentExtras() {
        // Every value comes from the launching intent's extras; initView later reads the flight
        // and voucher objects from orderConfirm.
        Bundle bundle = getIntent().getExtras();
        orgCityName = bundle.getString(EXTRA_ORG_CITY_NAME);
        dstCityName = bundle.getString(EXTRA_DST_CITY_NAME);
        orgAirportCode = bundle.getString(EXTRA_ORG_AIRPORT_CODE);
        dstAirportCode = bundle.getString(EXTRA_DST_AIRPORT_CODE);
        seatClass = bundle.getString(EXTRA_SEAT_CLASS);
        seatStatus = bundle.getString(EXTRA_SEAT_STATUS);
        orderConfirm = (PlaneOrderConfirmVO) bundle.getSerializable(EXTRA_PLANE_TICKET_ORDER_INFO);

    }


    /**
     * 校验数据并提交订单
     */
    private void validateAndSubmit() {
        // The checks run in a fixed order and stop at the first failure: agreement, any passenger,
        // adult present, seat limit, two children per adult, then a phone number accepted by
        // CommonUtil.isMobileNumber.
        if (!rulesChecked) {
            ToastHelper.showToastShort(this, "请阅读并同意预订须知");
            return;
        }
        if (childCount + adultCount == 0) { // 未选择乘机人
            showDialog(KEY_NO_PASSENGER);
        }else if (childCount > 0 && adultCount == 0) { // 儿童 购票 却不带成人
            showDialog(KEY_NO_ADULT);
        }else if (ticketCount != 0 && (childCount + adultCount) > ticketCount) { // 选择的乘机人超过余票张数
            showDialog(KEY_MORE_PASSENGER);
        }else if (childCount > adultCount * 2) { //儿童多余成人
            showDialog(KEY_MORE_CHILD);
        }else if (!CommonUtil.isMobileNumber(etPhoneNum.getText().toString())) { //联系手机号码不正确
            showDialog(KEY_NO_LINK_MOBILE);
        }else {
            // Invoice and address are only required when mailing is on: enterprise needs company
            // name and credit code, personal needs a name.
            if (cbDispatch.isChecked()){
                if ("enterprise".equals(invoiceType)) {
                    if (TextUtils.isEmpty(etCompanyName.getText().toString())){
                        showDialog(KEY_NO_INVOICE);
                        return;
                    }else {
                        if (TextUtils.isEmpty(etCreditCode.getText().toString())){
                            showDialog(KEY_NO_INVOICE);
                            return;
                        }
                    }
                }else {
                    if ("personal".equals(invoiceType)){
                        if (TextUtils.isEmpty(etPersonName.getText().toString())){
                            showDialog(KEY_NO_INVOICE);
                            return;
                        }
                    }
                }
                // An empty address label, or one still showing the prompt text, counts as no
                // address chosen.
                if (TextUtils.isEmpty(tvPostAddress.getText().toString()) || "选择邮寄地址".equals(tvPostAddress.getText().toString())){
                    showDialog(KEY_NO_POST_ADDRESS);
                    return;
                }
            }
            submitOrder();
        }
    }

    private void submitOrder() {
        PlaneSubmitOrderBean orderBean = new PlaneSubmitOrderBean();
        orderBean.setFlightNo(orderConfirm.getFlight().getFlightNo());
        orderBean.setOrgAirportCode(orgAirportCode);
        orderBean.setDstAirportCode(dstAirportCode);
        orderBean.setDate(orderConfirm.getFlight().getDepDate());
        orderBean.setSeatClass(seatClass);
        // The array has one slot fewer than the list because the last element, the placeholder, is
        // skipped; this relies on the placeholder being last.
        Integer[] passengerArray = new Integer[passengers.size() - 1];
        int i = 0;
        for (PassengerVO passengerVO : passengers) {
            if (i != passengers.size() - 1) { //+ 号不加入
                passengerArray[i] = passengerVO.getId();
            }
            i = i + 1;
        }
        orderBean.setPassengerIds(passengerArray);
        orderBean.setLinkMobile(etPhoneNum.getText().toString());
        // Each chosen insurance product contributes the id of its chosen type, not the product's
        // own id.
        Integer[] insuranceArray = new Integer[selectedInsurances.size()];
        for (int j = 0; j < selectedInsurances.size(); j++) {
            insuranceArray[j] = selectedInsurances.get(j).getSelectedProductId();
        }
        orderBean.setInsProductIds(insuranceArray);
        // Address and invoice fields are set only when mailing is on; otherwise the bean keeps its
        // defaults for them.
        if (cbDispatch.isChecked()){
            orderBean.setExpressAddrId(String.valueOf(postAddress.getId()));
            orderBean.setTitleType(invoiceType);
            if ("enterprise".equals(invoiceType)) { //公务
                orderBean.setTitleDesc(etCompanyName.getText().toString());
                orderBean.setCreditCode(etCreditCode.getText().toString());
            }else if ("personal".equals(invoiceType)){//个人
                orderBean.setTitleDesc(etPersonName.getText().toString());
            }
        }
        // The total is the value from the last updateTotalPrice run, since onResume and each list
        // change recompute it.
        orderBean.setTotalAmount(String.valueOf(totalPrice));

       // The request runs on the IO scheduler and its callbacks run on the main thread, so the UI
       // updates in them are made from the main thread.
       HttpHelper.getInstance().getTicketApi().submitPlaneOrder(orderConfirm.getFlight().getFlightNo(),
               orgAirportCode,
               dstAirportCode,
               orderConfirm.getFlight().getDepDate(),
               seatClass,orderBean.getPassengerIds(),orderBean.getInsProductIds(),
                orderBean.getExpressAddrId(),orderBean.getTitleType(),
                orderBean.getTitleDesc(),orderBean.getCreditCode(),String.valueOf(totalPrice),orderBean.getLinkMobile())
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new CommonSubscriber(new StreamCallback() {
                   @Override
                   public void onNext(Object result) {
                       startPayActivity((PlaneOrderSubmitVO) result);
                   }

                   @Override
                   public void onStart() {
                       // onStart shows the progress dialog and onFinish hides it around the
                       // request.
                       showProgressDialog();
                   }

                   private void startPayActivity(PlaneOrderSubmitVO orderSubmitVO) {
                       // A null result opens nothing; otherwise the pay screen gets the order
                       // object, its id as text and the fixed paytype 3.
                       if (orderSubmitVO != null){
                           Intent intent = new Intent(PlaneTicketBookDetailActivity.this, TicketPayActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putSerializable("orderInfo",orderSubmitVO);
                           bundle.putString("orderId", String.valueOf(orderSubmitVO.getId()));
                           bundle.putInt("paytype", 3);
                           intent.putExtras(bundle);
                           startActivity(intent);
                       }
                   }

                   @Override
                   public void onError(String message) {
                       // The failure message from the callback is shown as a short toast, and the
                       // form stays as it was.
                       ToastHelper.showToastShort(PlaneTicketBookDetailActivity.this, message);
                   }

                   @Override
                   public void onFinish() {
                       dissmissProgressDialog();
                   }
               }));
    }


    /**
     * 判断输入框是否需要隐藏软键盘，如果需要则返回 true 否则 false
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText is tested; for any other view, or none, the keyboard is left
        // alone.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + v.getWidth(), bottom = top + v.getHeight();
            // The field's rectangle comes from its window position and size; the bounds are
            // strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

}
