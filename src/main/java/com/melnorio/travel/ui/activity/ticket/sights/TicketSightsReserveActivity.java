/*
 * Loads the booking data for one scenic-spot ticket product, fills the order form from it, and
 * submits the order before opening the payment screen. The flow runs loadReserve, then
 * bindReserve, then setupPriceCalendar. The minus and plus buttons, the date radios and the
 * results from the date, tourist and address pickers all change the shared ticketCount, unitPrice,
 * totalFee and travelDate fields. setBtnPay checks those fields and the form inputs against limits
 * from the loaded reserve, then hands a submit bean to submit(). Most handlers read reserve, so
 * they only work after a successful load has stored it.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.TicketSightsOrderSubmitBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.OrderPayInfoVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneDailyPriceVO;
import com.melnorio.travel.http.vo.TicketSightsReserveVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.ticket.common.TicketUserInfoActivity;
import com.melnorio.travel.ui.activity.ticket.pay.TicketSightsPayActivity;
import com.melnorio.travel.ui.activity.ticket.plane.PlaneDateSelectActivity;
import com.melnorio.travel.ui.activity.userinfo.address.MailingAddressSelectActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 景点门票详情填写
 */
public class TicketSightsReserveActivity extends BaseActivity {

    /**
     * Intent extra name that callers use to pass the product id; readIntent reads it and
     * loadReserve sends it to the ticket API.
     */
    public static final String productIdKey = "productId";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_tomorrow)
    RadioButton rbTomorrow;
    @BindView(R.id.rb_more_day)
    RadioButton rbMoreDay;
    @BindView(R.id.et_tourist_number)
    EditText etTouristNumber;
    @BindView(R.id.tv_max_number)
    TextView tvMaxNumber;
    @BindView(R.id.et_ticket_name)
    EditText etTicketName;
    @BindView(R.id.et_ticket_mobile)
    EditText etTicketMobile;
    @BindView(R.id.et_ticket_address)
    EditText etTicketAddress;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.rv_tourist_info)
    RecyclerView rvTouristInfo;
    @BindView(R.id.btn_tourist_add)
    Button btnTouristAdd;
    @BindView(R.id.et_ticket_card)
    EditText etTicketCard;
    @BindView(R.id.ll_tourist)
    LinearLayout llTourist;
    @BindView(R.id.et_ticket_email)
    EditText etTicketEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_reserve_hint)
    TextView tvReserveHint;
    @BindView(R.id.tv_tourist_hint)
    TextView tvTouristHint;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_ticket_info)
    LinearLayout llTicketInfo;
    @BindView(R.id.cb_brief)
    CheckBox cbBrief;
    @BindView(R.id.rl_brief)
    RelativeLayout rlBrief;
    @BindView(R.id.tv_brief_price)
    TextView tvBriefPrice;
    @BindView(R.id.tv_brief_number)
    TextView tvBriefNumber;
    @BindView(R.id.tv_brief_name)
    TextView tvBriefName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.textView2)
    TextView textView2;

    private String productId;
    /**
     * Null until loadReserve delivers a non-null result; setBtnPay returns early while it is still
     * null.
     */
    private TicketSightsReserveVO reserve; //门票详情
    /**
     * Starts at the product's low limit in bindReserve; minus and plus read it back from the count
     * field before changing it.
     */
    private int ticketCount; //门票的张数
    /**
     * Always recomputed as ticketCount times unitPrice whenever either one changes, e.g. 3 tickets
     * at 80 gives 240.
     */
    private int totalFee; //总价格
    /**
     * Price of one ticket for the date currently chosen, taken from a price calendar entry or from
     * the date picker's result.
     */
    private int unitPrice;
    /**
     * Empty means no date is chosen, and setBtnPay then refuses to submit; otherwise it holds the
     * date sent as the order's start time.
     */
    private String travelDate;
    /**
     * The same list instance backs touristAdapter and is sent to the tourist picker, so it is
     * refilled in place rather than reassigned.
     */
    private ArrayList<PassengerVO> passengers = new ArrayList<>();
    private CommonAdapter<PassengerVO> touristAdapter;
    /**
     * maxCount and minCount copy the product's high and low ticket limits in bindReserve and
     * decide when the plus and minus icons turn grey.
     */
    private int maxCount;
    private int minCount;
    /**
     * These request codes tell onActivityResult which picker returned; any other code is handled
     * as an address result.
     */
    private static final int requestCodeTourist = 200;
    private static final int requestCodeDate = 201;
    private static final int requestCodeAddress = 202;

    /**
     * Stays 0 until an address is picked; it is passed back to the address picker as the current
     * selection.
     */
    private int addressId;
    private String address;
    private AlertDialog loadingDialog;
    /**
     * Stays 0 until a date is picked in the date picker; setupPriceCalendar uses it as the unit
     * price when the first sale date is neither today nor tomorrow.
     */
    private int selectedPrice; //选择的日期的价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sights_reserve);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // ButterKnife must bind the views before initViews and the network callbacks touch them,
        // and productId must be read before loadReserve sends it.
        readIntent();
        initViews();
        loadReserve();
    }

    @OnClick(R.id.tv_reserve_hint)
    public void setReserveHint() {
        // Passes the loaded product's booking notice text to the hint screen, so this relies on
        // reserve having been loaded.
        Intent intent = new Intent(TicketSightsReserveActivity.this, TicketSightsReserveHintActivity.class);
        intent.putExtra("reserveHintText", reserve.getBookNotice());
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void setRlLoadingFailed() {
        // Retries the load; the load's onStart hides this failure view again.
        loadReserve();
    }

    @OnClick(R.id.rb_more_day)
    public void rbMoreDay() {
        // Only opens the picker; the chosen date and its price come back through onActivityResult.
        openDateSelect();
    }

    @OnClick(R.id.iv_minus)
    public void minus() {
        // The count is read back from the text field rather than taken from ticketCount.
        ticketCount = Integer.parseInt(etTouristNumber.getText().toString());
        // Lowering the count moves it away from the maximum, so the plus icon is reset to its
        // active look first.
        ivPlus.setImageResource(R.mipmap.cpyd_icon_jia);
        // With a low limit of 1, a count of 2 passes this guard, matches minCount + 1, greys the
        // minus icon and drops to 1; pressing again then only shows the minimum toast.
        if (reserve.getLimitNumLow() >= ticketCount) {
            ToastHelper.showToastShort(this, String.format(getString(R.string.ticket_sights_reserve_ticket_min_ticket), reserve.getLimitNumLow()));
            return;
        }
        if (ticketCount == minCount) {
            ivMinus.setImageResource(R.mipmap.cpyd_icon_jian_hui);
            return;
        }
        if (ticketCount == minCount + 1) {
            ivMinus.setImageResource(R.mipmap.cpyd_icon_jian_hui);
            ticketCount = --ticketCount;
        } else {
            ivMinus.setImageResource(R.mipmap.cpyd_icon_jian);
            ticketCount = --ticketCount;
        }
        // The fee follows the new count, e.g. going down to 2 tickets at 50 gives 100.
        totalFee = ticketCount * unitPrice;
        etTouristNumber.setText(String.valueOf(ticketCount));
        tvBriefNumber.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_number), ticketCount));
        tvFee.setText(String.format((getString(R.string.ticket_sights_reserve_ticket_fee)), totalFee));
    }

    @OnClick(R.id.iv_plus)
    public void plus() {
        ticketCount = Integer.parseInt(etTouristNumber.getText().toString());
        // Raising the count moves it away from the minimum, so the minus icon is reset to its
        // active look first.
        ivMinus.setImageResource(R.mipmap.cpyd_icon_jian);
        // With a high limit of 5, a count of 4 passes this guard, matches maxCount - 1, greys the
        // plus icon and rises to 5; pressing again then only shows the maximum toast.
        if (reserve.getLimitNumHigh() <= ticketCount) {
            ToastHelper.showToastShort(this, String.format(getString(R.string.ticket_sights_reserve_ticket_max_ticket), reserve.getLimitNumHigh()));
            return;
        }
        if (ticketCount == maxCount) {
            ivPlus.setImageResource(R.mipmap.icon_renshu_jia_hui);
            return;
        }
        if (ticketCount == (maxCount - 1)) {
            ivPlus.setImageResource(R.mipmap.icon_renshu_jia_hui);
            ticketCount = ++ticketCount;
        } else {
            ivPlus.setImageResource(R.mipmap.cpyd_icon_jia);
            ticketCount = ++ticketCount;
        }
        // The total is recomputed the same way as in minus, so the fee label stays in step with
        // the count.
        totalFee = ticketCount * unitPrice;
        etTouristNumber.setText(String.valueOf(ticketCount));
        tvBriefNumber.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_number), ticketCount));
        tvFee.setText(String.format((getString(R.string.ticket_sights_reserve_ticket_fee)), totalFee));
    }

    @OnClick(R.id.et_ticket_address)
    public void setEtTicketAddress() {
        Intent intent = new Intent(TicketSightsReserveActivity.this, MailingAddressSelectActivity.class);
        // Sends the current selection so the picker can mark it; this is 0 before any address has
        // been picked.
        intent.putExtra("selectedAddressId", addressId);
        startActivityForResult(intent, requestCodeAddress);
    }

    @OnClick(R.id.btn_tourist_add)
    public void TouristAdd() {
        Intent intent = new Intent(this, TicketUserInfoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("TicketUserTitle", this.getString(R.string.ticket_sights_reserve_ticket_tourist_info));
        // The current passenger list goes to the picker as a serializable extra; the picker's
        // selection replaces it in onActivityResult.
        bundle.putSerializable("TicketUserList", passengers);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCodeTourist);
    }

    @OnClick(R.id.btn_pay)
    public void setBtnPay() {
        TicketSightsOrderSubmitBean submitBean = new TicketSightsOrderSubmitBean();
        String idCard = etTicketCard.getText().toString();
        String mobile = etTicketMobile.getText().toString();
        String name = etTicketName.getText().toString();
        // Every check below reads limits from reserve, so nothing is validated or submitted before
        // the booking data has loaded.
        if (reserve == null) {
            return;
        }
        int custInfoLimit = reserve.getCustInfoLimit();

        // Checks run in form order and stop at the first failure with a toast: date, name, mobile,
        // ID card, email, address, then tourists.
        if (TextUtils.isEmpty(travelDate)) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_use_date));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_name));
            return;
        }
        if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNumber(mobile)) {
            ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_mobile));
            return;
        }
        // Only these limit values require a valid ID card number, which is then sent as the
        // collector's identity.
        if (custInfoLimit == 4 || custInfoLimit == 6 || custInfoLimit == 7) {
            if (TextUtils.isEmpty(idCard) || !CommonUtil.isIDCardValidate(idCard)) {
                ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_card));
                return;
            }
            submitBean.setDrawIdentity(idCard);
        }

        // 邮箱判空,判断
        if (llEmail.getVisibility() == View.VISIBLE) {
            // The email section is shown by bindReserve only for certain voucher codes, so its
            // visibility decides whether an email is required.
            if (TextUtils.isEmpty(etTicketEmail.getText().toString())) {
                ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_email_null));
                return;
            }
            if (!CommonUtil.isEmail(etTicketEmail.getText().toString())) {
                ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_email));
                return;
            }
            submitBean.setDrawEmail(etTicketEmail.getText().toString());
        }

        //邮寄地址
        if (reserve.getDrawType() == 1) {
            // For draw type 1 the address chosen in the address picker is required and sent as the
            // delivery value.
            if (TextUtils.isEmpty(address)) {
                ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_address));
                return;
            }
            submitBean.setDeliveryType(address);
        }

        //游客信息
        if (custInfoLimit == 2 || custInfoLimit == 3 || custInfoLimit == 6 || custInfoLimit == 7) {
            // The selected tourists must match the ticket count exactly; e.g. 3 tickets with 2 or
            // 4 tourists shows the toast.
            if (passengers == null || passengers.size() < ticketCount || passengers.size() > ticketCount) {
                ToastHelper.showToastShort(this, getString(R.string.ticket_sights_reserve_take_info));
                return;
            }
            // Only passenger ids are sent; they are copied in list order into a plain int array.
            int[] touristIds = new int[passengers.size()];
            for (int i = 0; i < passengers.size(); i++) {
                touristIds[i] = passengers.get(i).getId();
            }
            submitBean.setTouristIds(touristIds);
        }
        // These fields are set on every path that reaches this point, after all the optional
        // fields above.
        submitBean.setProductId(productId);
        submitBean.setBookNumber(ticketCount);
        submitBean.setTotalAmount(totalFee);
        submitBean.setDrawName(name);
        submitBean.setDrawMobile(mobile);
        submitBean.setStartTime(travelDate);
        submit(submitBean);
    }

    /**
     * 申请下单
     */
    private void submit(TicketSightsOrderSubmitBean submitBean) {
        // The request runs on an io thread and its callbacks run on the main thread, so they can
        // update views and start activities.
        HttpHelper
                .getInstance()
                .getTicketApi()
                .submitSightsOrder(submitBean.getProductId(),
                        submitBean.getStartTime(),
                        submitBean.getBookNumber(),
                        submitBean.getTotalAmount(),
                        submitBean.getDrawName(),
                        submitBean.getDrawMobile(),
                        submitBean.getDrawEmail(),
                        submitBean.getDrawIdentity(),
                        submitBean.getTouristIds(),
                        submitBean.getDeliveryType(),
                        submitBean.getExpressId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onNext(Object result) {
                        // A successful result is cast to the order payment info that the payment
                        // screen needs.
                        openPayment((OrderPayInfoVO) result);
                    }

                    @Override
                    public void onStart() {
                        // Creates the blocking dialog that onFinish later dismisses; onFinish
                        // relies on this having run first.
                        showLoadingDialog();
                    }

                    private void openPayment(OrderPayInfoVO orderPayInfo) {
                        // A null result opens nothing, and the dialog is still dismissed in
                        // onFinish.
                        if (orderPayInfo != null) {
                            Intent intent = new Intent(TicketSightsReserveActivity.this, TicketSightsPayActivity.class);
                            intent.putExtra("orderId", orderPayInfo.getId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastHelper.showToastShort(TicketSightsReserveActivity.this, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog created in onStart for this request.
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * 加载门票预订信息
     */
    private void loadReserve() {
        // Fetches the booking data for productId; a result is bound into the form, and an error
        // shows the retry view or closes the screen.
        HttpHelper
                .getInstance()
                .getTicketApi()
                .getSightsReserve(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onNext(Object result) {
                        showReserve((TicketSightsReserveVO) result);
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading overlay and hides any earlier failure view, so a retry
                        // starts from a clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    private void showReserve(TicketSightsReserveVO ticketSightsReserve) {
                        // A null result is ignored, which leaves reserve unchanged and the form
                        // unbound.
                        if (ticketSightsReserve != null) {
                            reserve = ticketSightsReserve;
                            bindReserve();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastHelper.showToastShort(TicketSightsReserveActivity.this, errMsg);
                        // This one exact error message closes the screen; any other error keeps it
                        // open with the retry view showing.
                        if ("此票不可订,请联系客服!".equals(errMsg)) {
                            finish();
                        } else {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The overlay is hidden after both success and error.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void bindReserve() {
        // Bound again on every successful load, so the listeners below are replaced each time.
        tvName.setText(reserve.getProductName());
        // 限制门票的张数
        ticketCount = reserve.getLimitNumLow();
        // Both limits are kept in fields so that minus and plus can grey their icons at the edges.
        minCount = reserve.getLimitNumLow();
        maxCount = reserve.getLimitNumHigh();
        tvMaxNumber.setText(String.format(getString(R.string.ticket_sights_reserve_max_number), maxCount));
        etTouristNumber.setText(String.valueOf(ticketCount));
        // With a starting count above zero the minus icon is shown in its active look.
        if (ticketCount > 0) {
            ivMinus.setImageResource(R.mipmap.cpyd_icon_jian);
        }

        //价格日历
        setupPriceCalendar();

        // The voucher codes come as one comma-separated string; the email section appears if any
        // single code equals either value checked here.
        String[] voucherCodes = reserve.getAdmissionVoucher().getAdmissionVoucherCode().split(",");
        for (int i = 0; i < voucherCodes.length; i++) {
            if ((voucherCodes[i].equals("205")) || (voucherCodes[i].equals("302"))) {
                llEmail.setVisibility(View.VISIBLE);
            }
        }
        // Draw type 1 shows the address row, matching the address check in setBtnPay.
        if (reserve.getDrawType() == 1) {
            llAddress.setVisibility(View.VISIBLE);
        }
        // The tourist section stays visible only for the same limit values that setBtnPay checks
        // against the ticket count.
        if ((reserve.getCustInfoLimit() == 2) || (reserve.getCustInfoLimit() == 3) || (reserve.getCustInfoLimit() == 6) || (reserve.getCustInfoLimit() == 7)) {

        } else {
            llTourist.setVisibility(View.GONE);
        }

        // Contact fields are prefilled only when the server sends non-empty values, so anything
        // already typed is not cleared with blanks.
        if (!TextUtils.isEmpty(reserve.getDrawUserName())) {
            etTicketName.setText(reserve.getDrawUserName());
        }
        if (!TextUtils.isEmpty(reserve.getDrawIdentityNo())) {
            etTicketCard.setText(reserve.getDrawIdentityNo());
        }
        if (!TextUtils.isEmpty(reserve.getDrawMobile())) {
            etTicketMobile.setText(reserve.getDrawMobile());
        }

        //订单简要信息
        tvBriefName.setText(reserve.getProductName());
        tvBriefPrice.setText((String.format(getString(R.string.ticket_sights_reserve_ticket_fee), unitPrice)));
        tvBriefNumber.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_number), ticketCount));

        // The checkbox shows or hides the order summary panel.
        cbBrief.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlBrief.setVisibility(View.VISIBLE);
                } else {
                    rlBrief.setVisibility(View.GONE);
                }
            }
        });

        rlBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel closes it and unchecks the box, which keeps the two states in
                // step.
                rlBrief.setVisibility(View.GONE);
                cbBrief.setChecked(false);
            }
        });
    }

    /**
     * 根据价格日历设置今日、明日及更多日期的选项和价格,
     * 只有一个日期且不是今天时关闭页面
     */
    private void setupPriceCalendar() {
        List<TicketSightsReserveVO.PriceCalendarBean> priceCalendar = reserve.getPriceCalendar();
        // With more than one sale date the three radios are set up from the first entries; with
        // exactly one, only today can be offered.
        if (priceCalendar.size() > 1) {
            String todayDate = DateUtils.getCurrDate("yyyy-MM-dd");
            String tomorrowDate = DateUtils.afterDay();
            //默认带入第一个可售日期
            travelDate = reserve.getPriceCalendar().get(0).getDepartDate();
            // If the first sale date is today, today is preselected and the tomorrow radio shows
            // the second entry's price.
            if (todayDate.equals(priceCalendar.get(0).getDepartDate())) {
                rbToday.setChecked(true);
                rbToday.setTextColor(Color.parseColor("#ffffff"));
                rbToday.setText(String.format(getString(R.string.ticket_sights_reserve_today), priceCalendar.get(0).getSalePrice()));
                rbTomorrow.setText(String.format(getString(R.string.ticket_sights_reserve_tomorrow), priceCalendar.get(1).getSalePrice()));
                unitPrice = Integer.valueOf(priceCalendar.get(0).getSalePrice());
            } else if (tomorrowDate.equals(priceCalendar.get(0).getDepartDate())) {
                rbToday.setEnabled(false);
                rbToday.setTextColor(Color.parseColor("#999999"));
                rbToday.setText(getString(R.string.ticket_sights_reserve_today_no));
                rbTomorrow.setChecked(true);
                rbTomorrow.setTextColor(Color.parseColor("#ffffff"));
                rbTomorrow.setText(String.format(getString(R.string.ticket_sights_reserve_tomorrow), priceCalendar.get(0).getSalePrice()));
                unitPrice = Integer.valueOf(priceCalendar.get(0).getSalePrice());
            } else {
                // If the first date is later than tomorrow, both quick radios are disabled and the
                // date is cleared, so a date must be picked under more days before paying.
                rbToday.setEnabled(false);
                rbToday.setTextColor(Color.parseColor("#999999"));
                rbToday.setText(getString(R.string.ticket_sights_reserve_today_no));
                rbTomorrow.setEnabled(false);
                rbTomorrow.setTextColor(Color.parseColor("#999999"));
                rbTomorrow.setText(getString(R.string.ticket_sights_reserve_tomorrow_no));
                // Before any pick this gives a unit price of 0, so the fee shows 0 until the
                // picker returns a price.
                unitPrice = selectedPrice;
                travelDate = "";
            }
            SpannableString more = new SpannableString(String.format(getString(R.string.ticket_sights_reserve_more_day), priceCalendar.get(0).getSalePrice()));
            // Colours the label from its fifth character up to, but not including, its last
            // character.
            more.setSpan(new ForegroundColorSpan(Color.parseColor("#00BBBB")), 4, more.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rbMoreDay.setText(more);
            totalFee = ticketCount * unitPrice;
        } else {
            // A single sale date is used only when it is today; the tomorrow and more-day radios
            // are then hidden.
            if (DateUtils.getCurrDate("yyyy-MM-dd").equals(priceCalendar.get(0).getDepartDate())) {
                travelDate = reserve.getPriceCalendar().get(0).getDepartDate();
                rbToday.setChecked(true);
                rbToday.setTextColor(Color.parseColor("#ffffff"));
                rbToday.setText(String.format(getString(R.string.ticket_sights_reserve_today), priceCalendar.get(0).getSalePrice()));
                rbTomorrow.setVisibility(View.GONE);
                rbMoreDay.setVisibility(View.GONE);
                unitPrice = Integer.valueOf(priceCalendar.get(0).getSalePrice());
                totalFee = ticketCount * unitPrice;
            } else {
                // Closes the screen when the only sale date is not today.
                finish();
            }
        }

        tvFee.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), totalFee));
        // The default radio was checked above before this listener was attached, so its price and
        // date were set directly instead of through this listener.
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // More days only recolours the radios; its price and date arrive later from
                    // the picker, so the fee is not recomputed here.
                    case R.id.rb_more_day:
                        if (rbToday.isEnabled()) {
                            rbToday.setTextColor(Color.parseColor("#333333"));
                        }
                        if (rbTomorrow.isEnabled()) {
                            rbTomorrow.setTextColor(Color.parseColor("#333333"));
                        }
                        rbMoreDay.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    case R.id.rb_today:
                        rbToday.setTextColor(Color.parseColor("#ffffff"));
                        rbTomorrow.setTextColor(Color.parseColor("#333333"));
                        rbMoreDay.setTextColor(Color.parseColor("#333333"));
                        //今天的价格和日期
                        unitPrice = Integer.parseInt(reserve.getPriceCalendar().get(0).getSalePrice());
                        travelDate = reserve.getPriceCalendar().get(0).getDepartDate();
                        break;
                    case R.id.rb_tomorrow:
                        // When today is enabled the first entry is today and tomorrow is the
                        // second entry; otherwise the first entry itself is tomorrow.
                        if (rbToday.isEnabled()) {
                            rbToday.setTextColor(Color.parseColor("#333333"));
                            //明天的价格和日期
                            unitPrice = Integer.parseInt(reserve.getPriceCalendar().get(1).getSalePrice());
                            travelDate = reserve.getPriceCalendar().get(1).getDepartDate();
                        } else {
                            unitPrice = Integer.parseInt(reserve.getPriceCalendar().get(0).getSalePrice());
                            travelDate = reserve.getPriceCalendar().get(0).getDepartDate();
                        }
                        rbMoreDay.setTextColor(Color.parseColor("#333333"));
                        rbTomorrow.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    default:
                        break;
                }
                // Recomputes the fee for today and tomorrow; the more-days case returned earlier.
                totalFee = ticketCount * unitPrice;
                tvFee.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), totalFee));
            }
        });
    }

    /**
     * 选择更多日期
     */
    private void openDateSelect() {
        ArrayList<PlaneDailyPriceVO> ticketDate = new ArrayList<>();
        // Each calendar entry becomes a date plus an integer price in the form the shared date
        // picker takes.
        for (TicketSightsReserveVO.PriceCalendarBean bean : reserve.getPriceCalendar()) {
            PlaneDailyPriceVO price = new PlaneDailyPriceVO();
            price.setDepDate(bean.getDepartDate());
            price.setTicketPrice(Integer.valueOf((bean.getSalePrice())));
            ticketDate.add(price);
        }
        Intent intent = new Intent(this, PlaneDateSelectActivity.class);
        // Tells the shared date picker that it is choosing a date for a sights ticket.
        intent.putExtra("isSightsTicket", true); //判断日期选择是否为门票
        // While the label still contains the default phrase, no picked date exists: the date is
        // cleared and the picker starts at the first sale date, so cancelling leaves no date set.
        if (rbMoreDay.getText().toString().contains("更多班期")) {
            travelDate = "";
            intent.putExtra("startDate", ticketDate.get(0).getDepDate());
        } else {
            // Otherwise the picker opens at the date already chosen.
            intent.putExtra("startDate", travelDate);
        }
        intent.putExtra("ticketDate", ticketDate);
        startActivityForResult(intent, requestCodeDate);
    }

    private void readIntent() {
        // setStatusBar is called here before the product id is read from the launching intent.
        setStatusBar();
        productId = getIntent().getStringExtra(productIdKey);
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.ticket_sights_reserve_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tourist list uses a NoSrollLLM layout manager.
        rvTouristInfo.setLayoutManager(new NoSrollLLM(this));
        // The adapter holds the passengers list itself, so refilling that list and notifying the
        // adapter updates the rows.
        touristAdapter = new CommonAdapter<PassengerVO>(this, passengers, R.layout.item_ticket_sights_reserve_tourist_add) {
            @Override
            protected void convert(ViewHolder holder, PassengerVO item, int position) {
                bindTouristItem(holder, item, position);
            }

            protected void bindTouristItem(ViewHolder holder, PassengerVO item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                // Shows only the last four characters of the identity number, e.g. a number ending
                // in 1234 shows 1234 in the formatted label.
                holder.setText(R.id.tv_card, String.format(getString(R.string.ticket_sights_reserve_ticket_cardNO), item.getIdentityNo().substring(item.getIdentityNo().length() - 4, item.getIdentityNo().length())));
            }
        };
        rvTouristInfo.setAdapter(touristAdapter);
    }


    /**
     * 查看详情规则信息
     */
    class ReserveHintSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(TicketSightsReserveActivity.this, TicketSightsReserveHintActivity.class);
            // Sends the loaded product's booking notice, just as the hint text view's click
            // handler does.
            intent.putExtra("reserveHintText", reserve.getBookNotice());
            startActivity(intent);
        }
    }

    /**
     * 查看详情规则信息
     */
    private void setupHintLink() {
        SpannableString reserveHint = new SpannableString("");
        reserveHint.setSpan(new ReserveHintSpan(), reserveHint.length() - 4, reserveHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reserveHint.setSpan(new ForegroundColorSpan(Color.parseColor("#00BBBB")), reserveHint.length() - 4, reserveHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setMovementMethod(LinkMovementMethod.getInstance());
        tvName.setText(reserveHint);
    }

    /**
     * 显示提交中的对话框
     */
    private void showLoadingDialog() {
        // The dialog layout's text view is reused to show the submitting message.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(R.string.ticket_sights_reserve_shakedown);
        // The dialog cannot be cancelled, so it stays up until the request's onFinish dismisses
        // it.
        loadingDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing; e.g. cancelling the date
        // picker leaves any date cleared in openDateSelect still empty.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == requestCodeTourist) {
            // The returned selection replaces the old list entirely rather than adding to it.
            passengers.clear();
            ArrayList<PassengerVO> selectPassenger = (ArrayList<PassengerVO>) data.getSerializableExtra("selectPassengers");
            passengers.addAll(selectPassenger);
            touristAdapter.notifyDataSetChanged();
            // The hint appears again only when the returned list is empty.
            if (passengers.size() > 0) {
                tvTouristHint.setVisibility(View.GONE);
                rvTouristInfo.setVisibility(View.VISIBLE);
            } else {
                tvTouristHint.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == requestCodeDate) {
            // The picker returns a month-day label. A value like MM月dd日 becomes MM-dd here, and
            // then the picker's full yyyy-MM-dd date below. The label shown on
            // rbMoreDay uses the form without the year.
            travelDate = data.getStringExtra("startDate").replace("月", "-").replace("日", "");
            // 所选日期的价格
            selectedPrice = data.getIntExtra("price", 0);
            // The picked price sets both the unit price and the total, e.g. 2 tickets at 120 gives
            // 240.
            unitPrice = selectedPrice;
            totalFee = ticketCount * unitPrice;
            tvFee.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), totalFee));
            tvBriefPrice.setText(String.format(getString(R.string.ticket_sights_reserve_ticket_fee), unitPrice));
            rbMoreDay.setText(String.format(getString(R.string.ticket_sights_reserve_more_day_date), travelDate, selectedPrice));
            // The full date, year included, is taken only after the label text has been built
            // from the shorter form. The picker returns the calendar date it matched.
            travelDate = data.getStringExtra("startDateYMD");//补全年份
        } else {
            // Any other request code is the address picker; its id is kept for the next open and
            // its text fills the address field.
            AddressVO selectedAddress = (AddressVO) data.getSerializableExtra("selectAddress");
            addressId = selectedAddress.getId();
            address = selectedAddress.getRegion() + selectedAddress.getAddress(); //完整的快递信息
            // The same combined region and address text is shown here and sent by setBtnPay as the
            // delivery value.
            etTicketAddress.setText(address);
        }
    }
}
