/*
 * Runs a hotel booking form built from a pre-confirmation value passed in the launching Intent,
 * then lets the user pick a room count, guests, special requests and an invoice before posting the
 * order as JSON. onCreate binds the views, loadIntentData fills the backing lists and contact
 * fields, and showOrderInfo writes the header texts and builds one RecyclerView adapter over each
 * list. Several popup panels share one dimmed background; the room-count and special-request
 * panels snapshot their state when opened so that cancelling, or tapping the background, restores
 * it. onResume appends a placeholder entry to the guest list that is drawn as the add cell, so
 * guest counts are taken as size minus one. submitOrder validates the form, sends the request on
 * an IO thread and, on a non-null response, opens the payment screen.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.bean.HotelOrderSubmitInfoBean;
import com.melnorio.travel.bean.SpecialRemarkEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelOrderBeforeConfirmVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketPayActivity;
import com.melnorio.travel.ui.activity.userinfo.contacts.ContactsSelectActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_person_list)
    RecyclerView rvPersonList;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_confirm_tip)
    TextView tvConfirmTip;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.iv_invoice_arrow)
    ImageView ivInvoiceArrow;
    @BindView(R.id.tv_room_invoice)
    TextView tvRoomInvoice;
    @BindView(R.id.tv_room_cancel)
    TextView tvRoomCancel;
    @BindView(R.id.tv_room_cancel_tip)
    TextView tvRoomCancelTip;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_room_num_tip)
    TextView tvRoomNumTip;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.rv_room_num)
    RecyclerView rvRoomNum;
    @BindView(R.id.rv_special)
    RecyclerView rvSpecial;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_preference)
    TextView tvRoomPreference;
    @BindView(R.id.rv_facilities)
    RecyclerView rvFacilities;
    @BindView(R.id.rv_room_info)
    RecyclerView rvRoomInfo;
    @BindView(R.id.rv_money_list)
    RecyclerView rvMoneyList;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rl_hotel_order_money_list)
    RelativeLayout rlHotelOrderMoneyList;
    @BindView(R.id.ll_hotel_info)
    LinearLayout llHotelInfo;
    @BindView(R.id.rl_price_list)
    RelativeLayout rlPriceList;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.ll_special_remark)
    LinearLayout llSpecialRemark;
    @BindView(R.id.rl_select_room_num)
    RelativeLayout rlSelectRoomNum;
    @BindView(R.id.tv_most_room_num_tip)
    TextView tvMostRoomNumTip;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.iv_check_rules)
    ImageView ivCheckRules;
    /**
     * Room count the user has committed; it multiplies every nightly price in updateTotalPrice,
     * must equal the number of named guests in validateOrder, and is sent as roomNum. Starts at
     * one room.
     */
    private int selectedRoomNum = 1;


    /**
     * Intent extra key under which loadIntentData expects a Serializable
     * HotelOrderBeforeConfirmVO.
     */
    public static final String EXTRA_HOTEL_ORDER_INFO = "hotelOrderInfo";
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell apart results
     * from the guest selector, invoice screen, system contact picker and contacts permission
     * prompt.
     */
    public static final int REQUEST_SELECT_PASSENGERS = 100;
    public static final int REQUEST_INVOICE = 101;
    public static final int REQUEST_PICK_CONTACT = 103;
    public static final int REQUEST_CONTACTS_PERMISSION = 104;

    /**
     * Created in the init methods called at the end of showOrderInfo; updateTotalPrice notifies
     * priceCalendarAdapter, so it may only run after showOrderInfo has finished.
     */
    private CommonAdapter passengerAdapter;
    private CommonAdapter priceCalendarAdapter;
    private CommonAdapter roomNumAdapter;
    private CommonAdapter specialRemarkAdapter;
    private CommonAdapter<String> roomInfoAdapter;
    private CommonAdapter<HotelOrderBeforeConfirmVO.FacilitiesBean> facilitiesAdapter;

    /**
     * Snapshot of selectedRoomNum taken when the room picker opens, written back when the picker
     * is closed with its X or by tapping the background.
     */
    private int tempRoomNum = 1;
    /**
     * Live set of special requests toggled in the panel; ticks are drawn from it, and it is only
     * turned into codes when the panel is confirmed.
     */
    private ArrayList<SpecialRemarkEnum> selectedRemarks = new ArrayList<>();
    /**
     * Copy of selectedRemarks taken each time the panel opens, used to undo unconfirmed toggles on
     * cancel or background tap.
     */
    private ArrayList<SpecialRemarkEnum> savedRemarks = new ArrayList<>();
    /**
     * Overwritten by updateTotalPrice, which onResume runs, and sent as the order's total amount.
     */
    private double totalPrice = 1;
    /**
     * Guest ids kept index for index with the named entries of passengers; it is rebuilt from each
     * selector result and the delete button removes the same index from both lists.
     */
    private ArrayList<Integer> customerIds = new ArrayList<>();
    /**
     * Filled only when the special-request panel is confirmed; submitOrder adds the NO_REQUIRE
     * code when it is empty.
     */
    private ArrayList<Integer> specialRemarkCodes = new ArrayList<>();
    /**
     * Zero means no invoice chosen; only a positive id is handed to the invoice screen.
     */
    private long invoiceId = 0;

    /**
     * Source of every hotel, room, date and price value shown and submitted.
     */
    private HotelOrderBeforeConfirmVO beforeConfirmInfo;
    /**
     * Adapters are built over these list instances, so the code changes them in place with clear,
     * add and addAll rather than assigning new lists.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    private ArrayList<HotelOrderBeforeConfirmVO.PriceCalendarBean> priceCalendars = new ArrayList<>();
    private ArrayList<String> roomNumOptions = new ArrayList<>();
    private ArrayList<SpecialRemarkEnum> specialRemarkOptions = new ArrayList<>();
    private ArrayList<String> roomInfoItems = new ArrayList<>();
    private ArrayList<HotelOrderBeforeConfirmVO.FacilitiesBean> facilities = new ArrayList<>();

    /**
     * Held so a repeated submit can cancel the previous request and onDestroy can stop callbacks
     * reaching a finished activity.
     */
    private Subscription orderSubscription;

    /**
     * Empty PassengerVO appended as the last guest entry and rendered as the add button; contains
     * and remove locate it through PassengerVO.equals.
     */
    PassengerVO passengerPlaceholder = new PassengerVO();

    /**
     * Rooms still available, copied from beforeConfirmInfo; it caps the room picker and is passed
     * to the guest selector as hasTicketNum.
     */
    int restNum = 0;
    /**
     * Starts accepted; the check image flips it and validateOrder refuses to submit while it is
     * false.
     */
    private boolean rulesAccepted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_submit);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must run before loadIntentData, which writes into the bound contact EditTexts.
        ButterKnife.bind(this);

        // loadIntentData has to fill restNum and the backing lists first, because showOrderInfo
        // reads restNum and builds adapters over those lists.
        loadIntentData();
        showOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The placeholder is removed before the guest selector opens and the list is replaced by
        // its result; onActivityResult runs before onResume, so re-adding here puts the
        // placeholder back at the end.
        if (!passengers.contains(passengerPlaceholder)) {
            passengers.add(passengerPlaceholder);
        }
        // Recomputes the total so it reflects the current room count each time the screen returns
        // to the front.
        updateTotalPrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is changed when a result arrives without an Intent, so the previous guests,
        // invoice and phone stay as they were.
        if (data != null) {
            if (requestCode == REQUEST_SELECT_PASSENGERS && resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // The selector returns the chosen guests under "selectPassengers"; they replace
                // the list and customerIds is rebuilt in the same order so each index matches.
                ArrayList<PassengerVO> selectedPassengers = (ArrayList<PassengerVO>) bundle.getSerializable("selectPassengers");
                passengers.clear();
                passengers.addAll(selectedPassengers);
                passengerAdapter.notifyDataSetChanged();
                customerIds.clear();

                for (PassengerVO passenger : passengers) {
                    customerIds.add(passenger.getId());
                }
            } else if (requestCode == REQUEST_INVOICE && resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                InvoiceVO invoiceVO = bundle.getParcelable("invoice");

                // An OK result without an invoice clears the choice back to zero and empties the
                // label.
                if (invoiceVO != null) {
                    invoiceId = invoiceVO.getId();
                    tvRoomInvoice.setText(invoiceVO.getTitleDesc());
                } else {
                    invoiceId = 0;
                    tvRoomInvoice.setText("");
                }

            } else if (requestCode == REQUEST_PICK_CONTACT && resultCode == RESULT_OK && data != null) {
                // Reads the picked contact's _ID from the returned URI, then queries the phone
                // table for rows with that CONTACT_ID.
                ContentResolver contentResolver = getContentResolver();
                //取得联系人ID
                Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //取得电话号码
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Each matching number is written in turn, so the last number of the contact ends
                // up in the field; spaces are removed so a number stored in groups of 3, 4 and 4
                // digits becomes the 11 characters validateOrder expects.
                while (phone.moveToNext()) {
                    String tel = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    etContactPhone.setText(tel.replaceAll(" ", ""));
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, opens the system contact picker, whose result returns as
        // REQUEST_PICK_CONTACT; an empty result array, as from an interrupted prompt, is treated
        // like a denial and shows the long toast.
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
            } else {
                ToastHelper.showToastLong(this, "您已拒绝访问通讯录的权限，请移步设置开启访问通讯录权限。");
            }
        }
    }

    /**
     * One handler for every bound click; most panel cases set all five popup views (background,
     * hotel info, price list, special requests, room picker) so only the intended panel stays
     * shown.
     */
    @OnClick({R.id.ll_back, R.id.tv_detail, R.id.iv_close, R.id.popup_ground, R.id.rl_price_list, R.id.rl_price, R.id.rl_rooms, R.id.iv_select_room_num_close,
            R.id.rl_room_preference, R.id.tv_special_cancel, R.id.tv_special_confirm, R.id.rl_invoice, R.id.tv_goto_pay, R.id.iv_check_rules, R.id.tv_rules})
    public void onViewClicked(View view) {
        // Only the rules and invoice cases use this Intent; the other cases leave it unused.
        Intent intent = new Intent();

        switch (view.getId()) {

            // Opens the booking notice page in WebViewActivity, passing a title and a URL built
            // from a fixed host plus AppConfig.HOTEL_BOOKING_NOTICE_PATH.
            case R.id.tv_rules:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("title", "酒店预订须知");
                intent.putExtra("url", "http://m.travel.example" + AppConfig.HOTEL_BOOKING_NOTICE_PATH);
                startActivity(intent);
                break;

            case R.id.iv_check_rules:
                // Each tap flips rulesAccepted and swaps the check image to match.
                if (rulesAccepted) {
                    ivCheckRules.setImageResource(R.mipmap.icon_qr_pre);
                    rulesAccepted = false;
                } else {
                    ivCheckRules.setImageResource(R.mipmap.icon_qr_nor);
                    rulesAccepted = true;
                }
                break;


            case R.id.tv_goto_pay:
                submitOrder();
                break;

            // Back asks for confirmation through a dialog instead of finishing directly.
            case R.id.ll_back:
                showLeaveDialog();
                break;

            case R.id.iv_close:
                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;

            case R.id.tv_detail:
                popupGround.setVisibility(View.VISIBLE);
                llHotelInfo.setVisibility(View.VISIBLE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;

            // The price list opens without the dimmed background; the arrow icon is swapped to
            // show whether the list is open.
            case R.id.rl_price:
                if (rlPriceList.getVisibility() == View.VISIBLE) {
                    popupGround.setVisibility(View.GONE);
                    llHotelInfo.setVisibility(View.GONE);
                    rlPriceList.setVisibility(View.GONE);
                    llSpecialRemark.setVisibility(View.GONE);
                    rlSelectRoomNum.setVisibility(View.GONE);
                    ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_shang));
                } else {
                    popupGround.setVisibility(View.GONE);
                    llHotelInfo.setVisibility(View.GONE);
                    rlPriceList.setVisibility(View.VISIBLE);
                    llSpecialRemark.setVisibility(View.GONE);
                    rlSelectRoomNum.setVisibility(View.GONE);
                    ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_xia));
                }
                break;

            // Saves the current room count before the picker shows, so closing without a choice
            // can restore it.
            case R.id.rl_rooms:
                popupGround.setVisibility(View.VISIBLE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.VISIBLE);
                tempRoomNum = selectedRoomNum;
                break;

            // Writes the saved count back, keeping the room count that was in effect when the
            // picker opened.
            case R.id.iv_select_room_num_close:
                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                selectedRoomNum = tempRoomNum;
                break;

            // Snapshots the current requests before the panel opens so a cancel can undo toggles
            // made inside it.
            case R.id.rl_room_preference:
                savedRemarks.clear();
                savedRemarks.addAll(selectedRemarks);

                popupGround.setVisibility(View.VISIBLE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.VISIBLE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;

            // Restores the snapshot and redraws the ticks so the panel matches the committed state
            // next time.
            case R.id.tv_special_cancel:
                selectedRemarks.clear();
                selectedRemarks.addAll(savedRemarks);
                specialRemarkAdapter.notifyDataSetChanged();
                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;

            // Rebuilds the codes and the label from selectedRemarks in the order they were ticked;
            // for example ticking A then B yields the label "A,B" once the trailing comma is cut
            // and codes [code of A, code of B], while nothing ticked shows the NO_REQUIRE text.
            case R.id.tv_special_confirm:
                specialRemarkCodes.clear();
                String selectedRemarksStr = "";

                for (int i = 0; i < selectedRemarks.size(); i++) {
                    SpecialRemarkEnum sre = selectedRemarks.get(i);
                    selectedRemarksStr = selectedRemarksStr + sre.getIntro() + ",";
                    specialRemarkCodes.add(sre.getCode());
                }

                if (!TextUtils.isEmpty(selectedRemarksStr)) {
                    selectedRemarksStr = selectedRemarksStr.substring(0, selectedRemarksStr.length() - 1);
                }

                if (!TextUtils.isEmpty(selectedRemarksStr)) {
                    tvRoomPreference.setText(selectedRemarksStr);
                } else {
                    tvRoomPreference.setText(SpecialRemarkEnum.NO_REQUIRE.getIntro());
                }

                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;

            // Passes the current invoice id only when one has been chosen, so the invoice screen
            // starts empty otherwise.
            case R.id.rl_invoice:
                intent.setClass(this, HotelInvoiceActivity.class);
                if (invoiceId > 0) {
                    intent.putExtra("invoiceId", invoiceId);
                }
                startActivityForResult(intent, REQUEST_INVOICE);
                break;

            // A background tap acts as cancel for whichever panel is open: it restores the saved
            // room count, resets the price arrow and restores the saved requests before hiding
            // everything.
            case R.id.popup_ground:
                if (rlSelectRoomNum.getVisibility() == View.VISIBLE) {
                    selectedRoomNum = tempRoomNum;
                }
                if (rlPriceList.getVisibility() == View.VISIBLE) {
                    ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_shang));
                }

                if (llSpecialRemark.getVisibility() == View.VISIBLE) {
                    selectedRemarks.clear();
                    selectedRemarks.addAll(savedRemarks);
                    specialRemarkAdapter.notifyDataSetChanged();
                }

                popupGround.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                break;

            // Tapping the open price list closes it and resets its arrow icon.
            case R.id.rl_price_list:
                ivPriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jqmp_jt_shang));
                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                rlPriceList.setVisibility(View.GONE);
                llSpecialRemark.setVisibility(View.GONE);
                rlSelectRoomNum.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Header texts are filled only when beforeConfirmInfo exists, but the lists are always
     * initialised so every adapter exists before onResume calls updateTotalPrice.
     */
    private void showOrderInfo() {
        setStatusBar();
        tvTitle.setText(getString(R.string.ticket_hotel_submit_order));

        tvName.setVisibility(View.VISIBLE);
        tvIntro.setVisibility(View.VISIBLE);
        tvDetail.setVisibility(View.VISIBLE);
        ivCheckInArrow.setVisibility(View.GONE);
        ivCheckOutArrow.setVisibility(View.GONE);

        if (beforeConfirmInfo != null) {
            tvName.setText(beforeConfirmInfo.getRatePlanName());
            // Joins breakfast, bed type, confirmation name and cancel-policy name with spaces;
            // getCancel() must return non-null here and at the cancel-policy rows below.
            tvIntro.setText(String.format("%s %s %s %s", beforeConfirmInfo.getBreakfast(), beforeConfirmInfo.getBedType(), beforeConfirmInfo.getConfirmName(), beforeConfirmInfo.getCancel().getName()));
            tvCheckInDate.setText(beforeConfirmInfo.getCheckInDate());
            tvCheckOutDate.setText(beforeConfirmInfo.getCheckOutDate());

            // Number of nights is the day difference between the check-in and check-out date
            // strings as computed by DateUtils.dayDiff.
            tvDuration.setText(String.valueOf(DateUtils.dayDiff(beforeConfirmInfo.getCheckInDate(), beforeConfirmInfo.getCheckOutDate())));
            // Price rows are appended, not replaced, so this relies on showOrderInfo running once.
            priceCalendars.addAll(beforeConfirmInfo.getPriceCalendar());
            tvRoomName.setText(beforeConfirmInfo.getRatePlanName());
            tvConfirmTip.setText(beforeConfirmInfo.getConfirmName());
            tvConfirm.setText(beforeConfirmInfo.getConfirmDesc());
            tvRoomCancelTip.setText(beforeConfirmInfo.getCancel().getName());
            tvRoomCancel.setText(beforeConfirmInfo.getCancel().getDesc());

            // The picker offers eight options, so the limit tip is shown only when eight or fewer
            // rooms remain; with restNum 3 the tip string is formatted with 3.
            if (restNum > 8) {
                tvMostRoomNumTip.setVisibility(View.GONE);
            } else {
                tvMostRoomNumTip.setVisibility(View.VISIBLE);
                tvMostRoomNumTip.setText(String.format(getString(R.string.ticket_hotel_room_limit_tip), restNum));
            }

            // Invoice type 0 makes the invoice row tappable with its arrow; any other value shows
            // the no-invoice text and turns off clicking on the row.
            if (beforeConfirmInfo.getInvoiceType() == 0) {
                tvRoomInvoice.setText(getString(R.string.ticket_hotel_room_no_need));
                ivInvoiceArrow.setVisibility(View.VISIBLE);
                rlInvoice.setClickable(true);
            } else {
                tvRoomInvoice.setText(getString(R.string.ticket_hotel_room_no_invoice));
                ivInvoiceArrow.setVisibility(View.GONE);
                rlInvoice.setClickable(false);
            }
        }

        setRulesLink();
        initPassengerList();
        initPriceList();
        initRoomNumList();
        initSpecialRemarkList();
        initRoomInfoList();
        initFacilitiesList();
    }

    private void initPassengerList() {
        // Guests are shown four per row; nested scrolling is off so the grid scrolls with the
        // page.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPersonList.setLayoutManager(manager);
        rvPersonList.setNestedScrollingEnabled(false);
        passengerAdapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_passenger_name) {
            @Override
            protected void convert(ViewHolder holder, PassengerVO item, int position) {
                bindPassengerItem(holder, item, position);
            }
        };

        rvPersonList.setAdapter(passengerAdapter);

        passengerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onPassengerItemClick(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initPriceList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMoneyList.setLayoutManager(manager);
        rvMoneyList.setNestedScrollingEnabled(false);

        priceCalendarAdapter = new CommonAdapter<HotelOrderBeforeConfirmVO.PriceCalendarBean>(this, priceCalendars, R.layout.item_price_calendar) {
            @Override
            protected void convert(ViewHolder holder, HotelOrderBeforeConfirmVO.PriceCalendarBean bean, int position) {
                bindPriceItem(holder, bean, position);
            }
        };

        rvMoneyList.setAdapter(priceCalendarAdapter);
    }

    /**
     * The option at position p means p + 1 rooms; with restNum 3, tapping position 4 (5 rooms)
     * only shows a toast, while position 1 commits 2 rooms, recomputes the total, redraws the
     * highlight and closes the picker.
     */
    private void initRoomNumList() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvRoomNum.setLayoutManager(manager);
        rvRoomNum.setNestedScrollingEnabled(false);

        roomNumAdapter = new CommonAdapter<String>(this, roomNumOptions, R.layout.item_select_room_num) {
            @Override
            protected void convert(ViewHolder holder, String roomNum, int position) {
                bindRoomNumItem(holder, roomNum, position);
            }
        };

        rvRoomNum.setAdapter(roomNumAdapter);

        roomNumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if ((position + 1) <= restNum) {
                    selectedRoomNum = position + 1;
                    tvRoomNum.setText(String.valueOf(selectedRoomNum) + "间");

                    updateTotalPrice();
                    roomNumAdapter.notifyDataSetChanged();
                    popupGround.setVisibility(View.GONE);
                    llHotelInfo.setVisibility(View.GONE);
                    rlPriceList.setVisibility(View.GONE);
                    llSpecialRemark.setVisibility(View.GONE);
                    rlSelectRoomNum.setVisibility(View.GONE);
                } else {
                    ToastHelper.showToastShort(HotelOrderSubmitActivity.this, String.format(getString(R.string.ticket_hotel_order_submit_no_more_room_tip), restNum));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Taps only toggle membership in selectedRemarks; codes and the label change when the panel is
     * confirmed.
     */
    private void initSpecialRemarkList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecial.setLayoutManager(manager);
        rvSpecial.setNestedScrollingEnabled(false);

        specialRemarkAdapter = new CommonAdapter<SpecialRemarkEnum>(this, specialRemarkOptions, R.layout.item_hotel_preference) {
            @Override
            protected void convert(ViewHolder holder, SpecialRemarkEnum specialRemarkEnum, int position) {
                bindSpecialRemarkItem(holder, specialRemarkEnum, position);
            }
        };

        rvSpecial.setAdapter(specialRemarkAdapter);

        specialRemarkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (selectedRemarks.contains(specialRemarkOptions.get(position))) {
                    selectedRemarks.remove(specialRemarkOptions.get(position));
                } else {
                    selectedRemarks.add(specialRemarkOptions.get(position));
                }
                specialRemarkAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Room details are laid out two per row.
     */
    private void initRoomInfoList() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        rvRoomInfo.setLayoutManager(manager);
        rvRoomInfo.setNestedScrollingEnabled(false);

        roomInfoAdapter = new CommonAdapter<String>(this, roomInfoItems, R.layout.item_hotel_service) {
            @Override
            protected void convert(ViewHolder holder, String serviceName, int position) {
                bindRoomInfoItem(holder, serviceName, position);
            }
        };

        rvRoomInfo.setAdapter(roomInfoAdapter);
    }

    private void initFacilitiesList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFacilities.setLayoutManager(manager);

        facilitiesAdapter = new CommonAdapter<HotelOrderBeforeConfirmVO.FacilitiesBean>(this, facilities, R.layout.item_hotel_policy) {
            @Override
            protected void convert(ViewHolder holder, HotelOrderBeforeConfirmVO.FacilitiesBean bean, int position) {
                bindFacilityItem(holder, bean, position);
            }
        };

        rvFacilities.setAdapter(facilitiesAdapter);
    }


    /**
     * Colours the bracketed notice title inside the text already set on tv_rules; that text must
     * contain the title, since indexOf would return -1 and setSpan rejects a negative start.
     */
    private void setRulesLink() {
        String prefix = tvRules.getText().toString();
        int startPos = prefix.indexOf("《酒店预订须知》");
        int endPos = startPos + "《酒店预订须知》".length();

        SpannableStringBuilder style = new SpannableStringBuilder(prefix);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startPos, endPos, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);

        tvRules.setText(style);
        //设置超链接可点击
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The last position is always drawn as the add cell and hides the name area; other positions
     * show the guest's name.
     */
    private void bindPassengerItem(ViewHolder holder, final PassengerVO vo, final int position) {
        if (position == passengers.size() - 1) {
            holder.getView(R.id.rl_passenger).setVisibility(View.GONE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_passenger).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_name_pre).setVisibility(View.GONE);
            holder.setText(R.id.tv_passenger_name, vo.getName());
        }

        holder.getView(R.id.iv_passenger_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a delete when the named guests (size minus the placeholder) are already
                // at or below the room count; with 2 rooms, 3 named guests allow one removal, 2 do
                // not. The position is the one captured at bind time and indexes both passengers
                // and customerIds.
                if (passengers.size() - 1 <= selectedRoomNum) {
                    ToastHelper.showToastShort(HotelOrderSubmitActivity.this, getString(R.string.ticket_hotel_submit_person_tip));
                } else {

                    passengers.remove(position);
                    customerIds.remove(position);
                    passengerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only a tap on the placeholder does anything; it removes the placeholder so the selector
     * receives just the named guests, plus restNum as hasTicketNum and "hotel" as the origin.
     */
    private void onPassengerItemClick(int position) {
        Intent intent = new Intent();
        if (position == passengers.size() - 1) {
            intent = new Intent(this, ContactsSelectActivity.class);
            passengers.remove(passengerPlaceholder);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedPassenger", passengers);
            bundle.putSerializable("hasTicketNum", restNum);
            bundle.putString("from", "hotel");
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SELECT_PASSENGERS);
        }
    }

    /**
     * Each row shows one date's price with the hotel breakfast and the current room count;
     * updateTotalPrice notifies this adapter so the count refreshes after a new choice.
     */
    private void bindPriceItem(ViewHolder holder, HotelOrderBeforeConfirmVO.PriceCalendarBean bean, int position) {
        holder.setText(R.id.tv_date, bean.getDate());
        holder.setText(R.id.tv_price, "¥" + String.valueOf(bean.getPrices()));
        holder.setText(R.id.tv_breakfast, beforeConfirmInfo.getBreakfast());
        holder.setText(R.id.tv_room_num, String.valueOf(selectedRoomNum) + "间");
    }

    /**
     * Highlights the option whose position plus one equals the committed room count.
     */
    private void bindRoomNumItem(ViewHolder holder, String roomNum, int position) {
        holder.setText(R.id.tv_room_num, roomNum);
        if (selectedRoomNum == position + 1) {
            holder.getView(R.id.tv_room_num).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            holder.getView(R.id.tv_room_num).setBackgroundColor(getResources().getColor(R.color.line1));
        }
    }

    /**
     * The tick reflects the live selection, so it changes as soon as the panel adapter is
     * notified.
     */
    private void bindSpecialRemarkItem(ViewHolder holder, SpecialRemarkEnum remarkEnum, int position) {
        holder.setText(R.id.tv_preference, remarkEnum.getIntro());
        if (selectedRemarks.contains(remarkEnum)) {
            holder.setImageResource(R.id.iv_preference_select, R.mipmap.icon_tick_pre);
        } else {
            holder.setImageResource(R.id.iv_preference_select, R.mipmap.icon_tick_nor);
        }
    }

    private void bindRoomInfoItem(ViewHolder holder, String serviceName, int position) {
        holder.setText(R.id.tv_service, serviceName);
    }

    /**
     * Sub-facility names are joined with commas and the trailing one removed; for example
     * ["A","B"] becomes "A,B" and an empty list gives an empty text.
     */
    private void bindFacilityItem(ViewHolder holder, HotelOrderBeforeConfirmVO.FacilitiesBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        if (bean.getTmpSubFacilities() != null) {
            String content = "";

            for (HotelOrderBeforeConfirmVO.FacilitiesBean.TmpSubFacilitiesBean subFacilitiesBean : bean.getTmpSubFacilities()) {
                content = content + subFacilitiesBean.getSubName() + ",";
            }

            if (!TextUtils.isEmpty(content)) {
                content = content.substring(0, content.length() - 1);
            }
            holder.setText(R.id.tv_content, content);
        }
    }

    /**
     * Uses the two-button variant of the dialog layout; the left button leaves the screen, while
     * the right button and the close icon only dismiss the dialog.
     */
    private void showLeaveDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();

        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        LinearLayout llTwo = (LinearLayout) dialogView.findViewById(R.id.ll_two_btn);
        Button btnSingle = (Button) dialogView.findViewById(R.id.btn_single);
        Button btnLeft = (Button) dialogView.findViewById(R.id.btn_left);
        Button btnRight = (Button) dialogView.findViewById(R.id.btn_right);

        btnSingle.setVisibility(View.GONE);
        llTwo.setVisibility(View.VISIBLE);
        tvDialogTitle.setText(getString(R.string.home_dialog_title));
        tvContent.setText(getString(R.string.ticket_hotel_order_no_finish_tip));
        btnLeft.setText(getString(R.string.ticket_hotel_order_back_reselect));
        btnRight.setText(getString(R.string.ticket_hotel_order_go_book));

        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Everything except the two option lists depends on the extra; when it is absent, restNum
     * stays 0 and the room detail, facilities and contact fields stay empty.
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        beforeConfirmInfo = (HotelOrderBeforeConfirmVO) intent.getSerializableExtra(EXTRA_HOTEL_ORDER_INFO);

        if (beforeConfirmInfo != null) {
            restNum = beforeConfirmInfo.getRestNum();
            roomInfoItems.clear();
            // Room details are shown in this fixed order: area, floor, smoking, bed type, network,
            // breakfast.
            if (beforeConfirmInfo.getRoomDetail() != null) {
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getArea());
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getFloor());
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getNoSmoking());
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getBedType());
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getNetworkInfo());
                roomInfoItems.add(beforeConfirmInfo.getRoomDetail().getBreakfast());
            }

            facilities.clear();
            if (beforeConfirmInfo.getFacilities() != null) {
                facilities.addAll(beforeConfirmInfo.getFacilities());
            }

            if (!TextUtils.isEmpty(beforeConfirmInfo.getContactName())) {
                etContactName.setText(beforeConfirmInfo.getContactName());
            }
            // A missing contact phone falls back to the phone saved under "userphone", or an empty
            // field when none is saved.
            if (!TextUtils.isEmpty(beforeConfirmInfo.getContactPhone())) {
                etContactPhone.setText(beforeConfirmInfo.getContactPhone());
            } else {
                etContactPhone.setText(PrefsUtil.getString(this,
                        "userphone", ""));
            }
        }

        // Eight labels; the picker maps position p to p + 1 rooms, so the list order must match
        // that count.
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num1));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num2));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num3));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num4));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num5));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num6));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num7));
        roomNumOptions.add(getString(R.string.ticket_hotel_room_num8));

        // Eight selectable requests in display order; NO_REQUIRE is not offered and is only used
        // as the default label and code.
        specialRemarkOptions.add(SpecialRemarkEnum.NO_SMOKING);
        specialRemarkOptions.add(SpecialRemarkEnum.BIG_BED);
        specialRemarkOptions.add(SpecialRemarkEnum.DOUBLE_BED);
        specialRemarkOptions.add(SpecialRemarkEnum.SMOKING);
        specialRemarkOptions.add(SpecialRemarkEnum.WINDOW);
        specialRemarkOptions.add(SpecialRemarkEnum.NEAR_BY);
        specialRemarkOptions.add(SpecialRemarkEnum.HIGH_FLOOR);
        specialRemarkOptions.add(SpecialRemarkEnum.QUIET);
    }

    /**
     * Sums every nightly price times the room count; nights at 300 and 350.5 with 2 rooms give
     * 1301.0, shown as "¥1301", while 299.9 and 300 with 1 room give 599.9, shown as "¥599.90".
     */
    private void updateTotalPrice() {
        totalPrice = 0;
        for (HotelOrderBeforeConfirmVO.PriceCalendarBean bean : priceCalendars) {
            totalPrice = totalPrice + bean.getPrices() * selectedRoomNum;
        }
        priceCalendarAdapter.notifyDataSetChanged();

        DecimalFormat df;

        if (totalPrice != 0) {
            // A total equal to its int cast is shown without decimals; otherwise it is formatted
            // to two decimal places.
            if (totalPrice == (int) totalPrice) {
                tvTotalPrice.setText("¥" + ((int) totalPrice));
                tvTotalMoney.setText("¥" + ((int) totalPrice));
            } else {
                df = new DecimalFormat("#0.00");
                tvTotalPrice.setText("¥" + df.format(totalPrice));
                tvTotalMoney.setText("¥" + df.format(totalPrice));
            }
            ivPriceArrow.setVisibility(View.VISIBLE);
            rlPrice.setClickable(true);
        } else {
            tvTotalPrice.setText("¥0");
            tvTotalMoney.setText("¥0");
            ivPriceArrow.setVisibility(View.INVISIBLE);
            rlPrice.setClickable(false);
        }
    }

    /**
     * Checks run in this order and the first failure shows its toast and returns false.
     */
    private boolean validateOrder() {
        boolean valid = true;

        if (passengers == null || passengers.size() < 1) {
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_no_person_tip));
            return valid;
        }

        // Named guests, which excludes the trailing placeholder, must equal the room count
        // exactly; 2 rooms with 1 named guest are rejected.
        if (passengers.size() - 1 != selectedRoomNum) {
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_less_room_tip));
            return valid;
        }
        if (TextUtils.isEmpty(etContactName.getText().toString())) {
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_no_contact_tip));
            return valid;
        }
        if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_no_phone_tip));
            return valid;
        }
        // Only the length is checked: the phone must be exactly 11 characters.
        if (etContactPhone.getText().toString().length() != 11) {
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_error_phone_tip));
            return valid;
        }
        if(!rulesAccepted){
            valid = false;
            ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_order_submit_rule_tip));
            return valid;
        }

        return valid;
    }

    /**
     * Builds the request from beforeConfirmInfo ids and dates, the committed room count, the
     * computed total, guest ids, request codes, contact details and invoice id.
     */
    private void submitOrder() {
        if (validateOrder()) {
            HotelOrderSubmitInfoBean infoBean = new HotelOrderSubmitInfoBean();
            infoBean.setHotelId(beforeConfirmInfo.getHotelId());
            infoBean.setRoomId(beforeConfirmInfo.getRoomId());
            infoBean.setRatePlanId(beforeConfirmInfo.getRatePlanId());
            infoBean.setCheckInDate(beforeConfirmInfo.getCheckInDate());
            infoBean.setCheckOutDate(beforeConfirmInfo.getCheckOutDate());
            infoBean.setRoomNum(selectedRoomNum);
            infoBean.setTotalAmount(totalPrice);
            infoBean.setCustomerIds(customerIds);
            // The default code is added to specialRemarkCodes itself, so it stays there until the
            // next panel confirm clears the list.
            if (specialRemarkCodes.size() < 1) {
                specialRemarkCodes.add(SpecialRemarkEnum.NO_REQUIRE.getCode());
            }
            infoBean.setSpecialRemarks(specialRemarkCodes);
            infoBean.setContactName(etContactName.getText().toString());
            infoBean.setContactMobile(etContactPhone.getText().toString());
            infoBean.setInvoiceId(invoiceId);
            infoBean.setContactName(etContactName.getText().toString());
            infoBean.setContactMobile(etContactPhone.getText().toString());


            // Gson serialises the bean, and the body is sent with a JSON UTF-8 media type.
            String json = new Gson().toJson(infoBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // Cancels any earlier submission still in flight so only the newest request's
            // callbacks run.
            if (orderSubscription != null) {
                orderSubscription.unsubscribe();
            }

            // The request runs on the IO scheduler and its callbacks run on the main thread, where
            // the progress dialog and toasts can touch views.
            orderSubscription = HttpHelper.getInstance().getTicketApi()
                    .submitHotelOrder(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onNext(Object object) {
                            // The response is cast to PlaneOrderSubmitVO before being handed on.
                            onOrderSubmitted((PlaneOrderSubmitVO) object);
                        }

                        @Override
                        public void onError(String errMsg) {
                            // Any failure shows the same no-room toast; errMsg is not displayed.
                            ToastHelper.showToastShort(HotelOrderSubmitActivity.this, getString(R.string.ticket_hotel_no_room_tip));
                        }

                        @Override
                        public void onFinish() {
                            // Hides the progress dialog opened in onStart.
                            dissmissProgressDialog();
                        }
                    }));
        }
    }

    /**
     * A null response is ignored; otherwise the payment screen gets the order object, its id as a
     * string, pay type 3 and "hotel" as the origin. This screen stays open, so back from payment
     * returns here.
     */
    private void onOrderSubmitted(PlaneOrderSubmitVO vo) {
        if (vo != null) {
            if (vo != null) {
                Intent intent = new Intent(HotelOrderSubmitActivity.this, TicketPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", vo);
                bundle.putString("orderId", String.valueOf(vo.getId()));
                bundle.putInt("paytype", 3);
                bundle.putString("from", "hotel");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastHelper.showToastShort(HotelOrderSubmitActivity.this, getString(R.string.ticket_hotel_no_room_tip));
            }
        }
    }
}
