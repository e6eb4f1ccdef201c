/*
 * Lets the user pick a travel date on a calendar and set adult and child counts for a product,
 * then hands the booking to ProductReserveActivity. Each onResume reads the intent extras and
 * fetches the product's price list over HTTP. The request runs on an io thread and its result is
 * delivered on the main thread. bindReserveData picks one price entry, seeds the prices, minimum
 * counts and stock cap from it, and builds the calendar from the full list. A calendar tap repeats
 * that seeding for the tapped day, and the plus and minus buttons move the counts within the
 * minimums and restStock while refreshTotalFee recomputes total and deposit. restStock, the counts
 * and travelStartDate are shared by all these paths and are read at submit.
 */
package com.melnorio.travel.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.bean.ProductDatePrice;
import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ProductReserveVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择日期和数量编辑页面
 */
public class SelectDateActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_minerson)
    TextView tvMinerson;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.activity_select_date)
    RelativeLayout activitySelectDate;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvSelectdateDate;
    @BindView(R.id.productreserve_img_plus1)
    ImageView productreserveImgPlus1;
    @BindView(R.id.productreserve_img_plus2)
    ImageView productreserveImgPlus2;
    @BindView(R.id.productreserve_img_sub1)
    ImageView productreserveImgSub1;
    @BindView(R.id.productreserve_img_sub2)
    ImageView productreserveImgSub2;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_select_submit)
    TextView tvSelectSubmit;
    @BindView(R.id.productreserve_et_adultnumber)
    EditText productreserveEtAdultnumber;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.productreserve_et_childnumber)
    EditText productreserveEtChildnumber;
    @BindView(R.id.productreserve_tv_totalfee)
    TextView productreserveTvTotalfee;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.productreserve_tv_price)
    TextView productreserveTvPrice;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Read from the intent on each resume (0 when absent), sent to getProductReserve and passed on
     * at submit.
     */
    private int productId;
    /**
     * The starting value of 2 does not last: bindReserveData and each calendar tap overwrite it
     * with the entry's adult minimum.
     */
    private int adultNumber = 2;//成人选择人数
    private int childNumber = 0;//儿童选择人数
    /**
     * A yyyy-MM-dd string taken from the intent; it is the calendar's initial selection, may be
     * replaced by the chosen entry's date or a tapped day, and is sent at submit.
     */
    private String travelStartDate;
    /**
     * Written only by refreshTotalFee, so it reflects the counts and prices as of its last call.
     */
    private int totalFee;//总价
    /**
     * Defaults to 1 when the extra is missing; a value of 0 makes onViewClicked ignore every
     * click, back included.
     */
    private int productPrice = 1;
    private int adultPrice = 0;
    private int childPrice = 0;
    /**
     * Defaults to -1; only the value 0 has an effect, in bindReserveData, where it replaces
     * travelStartDate with the chosen entry's start date.
     */
    private int position = -1;
    /**
     * Cap on adults plus children for the current day: -1 means no cap, 0 refuses any booking, a
     * positive value is the most travellers allowed.
     */
    private int restStock = -1;

    /**
     * Fraction of the total charged as deposit; the product is cast to int, so fractional yuan are
     * dropped.
     */
    double depositPercent;

    /**
     * Set by buildDatePrices and compared in setupCalendar to choose the calendar's last date.
     */
    private int startYear;
    private int endYear;
    /**
     * Lower bound for the adult count: the minus button stops here and every reseed sets the count
     * to it.
     */
    private int adultMinPerson;
    private int childMinPerson;
    /**
     * Refreshed in each onResume; drives the dot on the more icon and is handed to the popup.
     */
    private int unreadMsgCount;
    /**
     * Created again on each ll_more click; onStop dismisses it if it is still showing.
     */
    private PopupWindow popupWindow;

    /**
     * The layout must be set before the workaround and ButterKnife.bind, since both look up views
     * inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
    }

    /**
     * Runs on every return to the foreground, so the product is reloaded each time, and a
     * successful load resets the counts to the server's minimums.
     */
    @Override
    protected void onResume() {
        super.onResume();
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unreadMsgCount != 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
        initData();
        loadProductData();
    }

    /**
     * Re-reads the intent extras, so values picked on this screen are replaced again by the
     * intent's values on each resume.
     */
    private void initData() {
        setStatusBar();
        tvTitle.setText("选择日期和人数");
        llMore.setVisibility(View.VISIBLE);

        productId = getIntent().getIntExtra("productId", 0);
        travelStartDate = getIntent().getStringExtra("travelStartDate");
        productPrice = getIntent().getIntExtra("productPrice", 1);
        position = getIntent().getIntExtra("position", -1);
    }


    /**
     * Shows the loading layer while the request runs, binds the result on success, and on error
     * chooses between the offline dialog, a return to ProductDetailActivity, or the retry layer.
     */
    private void loadProductData() {
        HttpHelper.getInstance().getProductApi().getProductReserve(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Object model) {
                // The cast expects the model to be a ProductReserveVO; a null result skips binding
                // and leaves the previous values in place.
                ProductReserveVO result = (ProductReserveVO) model;
                showReserve(result);
            }

            public void showReserve(ProductReserveVO productInfo) {
                if (productInfo != null) {
                    bindReserveData(productInfo);
                }
            }

            @Override
            public void onError(String errStr) {
                // Errors are told apart by their exact message text; any other wording falls to
                // the toast and the retry layer.
                if (errStr.equals("当前产品已下架")) {// 产品已下架
                    showOfflineDialog();
                } else {
                    ToastHelper.showToastShort(SelectDateActivity.this, errStr);

                    if (errStr.equals("出游日期已失效，请重新选择")) {//出游日期已失效
                        Intent intent = new Intent(SelectDateActivity.this, ProductDetailActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // This layer is the rl_loading_failed view, whose click calls
                        // loadProductData again.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFinish() {
                // Hides both the loading and the failure layers when the stream finishes.
                loadingLayout.setVisibility(View.GONE);
                rlLoadingFailed.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * With a null or empty price list it treats the product as offline; otherwise it chooses one
     * entry, seeds every price, count and stock field from it, refreshes the views and builds the
     * calendar.
     */
    private void bindReserveData(ProductReserveVO productInfo) {
        // An empty list takes the same path as a null one.
        if (productInfo.getPrices() != null && productInfo.getPrices().size() > 0) {
            depositPercent = productInfo.getDepositPercent();

            // This blank bean is kept when every entry is sold out and no entry's start date
            // matches travelStartDate.
            ProductReserveVO.PricesBean target = new ProductReserveVO.PricesBean();
            // Picks the first entry that is not sold out; entries without stock tracking pass
            // whatever their count. getRestStock is parsed before isExistStock is checked, so
            // every entry needs a numeric stock string.
            for (ProductReserveVO.PricesBean targetPrice : productInfo.getPrices()) {
                int stock = Integer.parseInt(targetPrice.getRestStock());//库存
                if (targetPrice.isExistStock() && stock <= 0) continue;
                target = targetPrice;
                break;
            }
            // The entry of the day chosen in the product page, when there is one, prices the booking.
            for (ProductReserveVO.PricesBean chosen : productInfo.getPrices()) {
                if (chosen.getStartDate().equals(travelStartDate)) {
                    target = chosen;
                }
            }
            // The counts start at the entry's minimums, which refreshPriceViews then writes into
            // the count fields.
            adultMinPerson = target.getAdultMinPerson();
            adultNumber = adultMinPerson;
            adultPrice = target.getAdultPrice();
            // An adult price of 0 falls back to the entry's base price.
            if (adultPrice == 0) {
                adultPrice = target.getPrice();
            }

            childMinPerson = target.getChildMinPerson();
            childNumber = childMinPerson;
            childPrice = target.getChildPrice();

            // Maps stock to restStock: sold out becomes 0, above 999 becomes -1, and anything else
            // is kept as is. The limit checks in onViewClicked act when restStock >= 0, so 0
            // refuses any booking and -1 applies no cap. When isExistStock is false, restStock
            // becomes -1.
            if (target.isExistStock()) {
                int stock = Integer.parseInt(target.getRestStock());
                if (stock <= 0) {
                    restStock = 0;
                } else if (stock > 999) {
                    restStock = -1;
                } else {
                    restStock = stock;
                }
            } else {
                restStock = -1;
            }
            refreshPriceViews();
            // Both branches of the ternary give the same text, so when position is 0
            // travelStartDate becomes the chosen entry's start date.
            if (position == 0 && productInfo.getPrices().size() >= 1) {//使用首个可用价格的出发日期
                travelStartDate = (target.getStartDate()).equals(travelStartDate) ? travelStartDate : target.getStartDate();
            }
            // Stored for buildDatePrices and setupCalendar, which read the first and last entries.
            prices = productInfo.getPrices();
            setupCalendar();
        } else {
            showOfflineDialog();
        }
    }

    /**
     * Adds count times price for adults and children and shows both the deposit and the total; for
     * example, 2 adults at 1000 and 1 child at 500 give 2500, and a depositPercent of 0.3 gives a
     * deposit of 750.
     */
    private void refreshTotalFee() {
        int total = 0;
        total += (adultNumber * adultPrice);
        total += (childNumber * childPrice);
        totalFee = total;
        // The deposit is cut to an int, so a total of 999 at 0.3 shows 299, not 299.7; submit
        // sends the same value.
        productreserveTvPrice.setText(String.valueOf("\u00a5" + (int) (totalFee * depositPercent)));
        productreserveTvTotalfee.setText(String.valueOf("\u00a5" + totalFee));
    }

    /**
     * Redraws the unit prices and resets both count fields to the minimums, so callers must first
     * set adultNumber and childNumber to those minimums to keep the screen and the fields in step.
     */
    private void refreshPriceViews() {
        // An adult price of zero or less hides the label, while a child price of 0 is still shown.
        if (adultPrice > 0) {
            tvAdultPrice.setText(String.valueOf("\u00a5" + adultPrice));
        } else {
            tvAdultPrice.setVisibility(View.INVISIBLE);
        }
        if (childPrice >= 0) {
            tvChildPrice.setText(String.valueOf("\u00a5" + childPrice));
        } else {
            tvChildPrice.setVisibility(View.INVISIBLE);
        }
        tvMinerson.setText("最少出发人数为" + adultMinPerson + "人");
        productreserveEtAdultnumber.setText(String.valueOf(adultMinPerson));
        productreserveEtChildnumber.setText(String.valueOf(childMinPerson));
        // Both minus icons use the _hui image because the counts were just reset to their
        // minimums.
        productreserveImgSub1.setImageResource(R.mipmap.cpyd_icon_jian_hui);
        productreserveImgSub2.setImageResource(R.mipmap.cpyd_icon_jian_hui);
        refreshTotalFee();
    }

    /**
     * Handles the title bar, the count buttons, submit and retry. Every branch is skipped when
     * productPrice is 0.
     */
    @OnClick({R.id.productreserve_img_sub1, R.id.ll_more, R.id.productreserve_img_plus1, R.id.productreserve_img_sub2, R.id.productreserve_img_plus2, R.id.ll_back, R.id.tv_select_submit, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        if (productPrice == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_more:
                popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unreadMsgCount);
                popupWindow.showAsDropDown(llMore);
                popupGround.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.productreserve_img_plus1:
                // Tests the count as it would be after one more adult; with restStock 3, two
                // adults and one child, 2 + 1 + 1 = 4 exceeds 3 and the click is refused with a
                // toast.
                if (restStock >= 0 && ((adultNumber + 1 + childNumber) > restStock)) {
                    ToastHelper.showToastShort(this, getString(R.string.product_d_no_more_ticket));
                    break;
                } else {
                    adultNumber++;
                    if (adultNumber > adultMinPerson) {
                        productreserveImgSub1.setImageResource(R.mipmap.cpyd_icon_jian);
                    }
                    productreserveEtAdultnumber.setText(adultNumber + "");
                    refreshTotalFee();
                }
                break;
            case R.id.productreserve_img_plus2:
                // Same projected check as for adults, since children count against the same cap.
                if (restStock >= 0 && ((adultNumber + 1 + childNumber) > restStock)) {
                    ToastHelper.showToastShort(this, getString(R.string.product_d_no_more_ticket));
                    break;
                } else {
                    childNumber++;
                    if (childNumber > 0) {
                        productreserveImgSub2.setImageResource(R.mipmap.cpyd_icon_jian);
                    }
                    productreserveEtChildnumber.setText(childNumber + "");
                    refreshTotalFee();
                }
                break;
            case R.id.productreserve_img_sub1:
                // At or below the minimum nothing is subtracted; only the icon is set to the _hui
                // image.
                if (adultNumber <= adultMinPerson) {
                    productreserveImgSub1.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                } else {
                    // The step that reaches the minimum also switches the icon to the _hui image,
                    // so the icon signals that no further decrease is possible.
                    if (adultNumber == adultMinPerson + 1) {
                        adultNumber--;
                        productreserveImgSub1.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                    } else {
                        adultNumber--;
                        productreserveImgSub1.setImageResource(R.mipmap.cpyd_icon_jian);
                    }
                }
                productreserveEtAdultnumber.setText(adultNumber + "");
                refreshTotalFee();
                break;
            case R.id.productreserve_img_sub2:
                // Mirrors the adult branch, bounded by childMinPerson.
                if (childNumber <= childMinPerson) {
                    productreserveImgSub2.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                } else {
                    if (childNumber == childMinPerson + 1) {
                        childNumber--;
                        productreserveImgSub2.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                    } else {
                        childNumber--;
                        productreserveImgSub2.setImageResource(R.mipmap.cpyd_icon_jian);
                    }
                }
                productreserveEtChildnumber.setText(childNumber + "");
                refreshTotalFee();
                break;
            case R.id.tv_select_submit:
                // Checks the combined count against the cap before leaving; a sold-out day, where
                // restStock is 0, always lands here because the count is at least 1.
                if (restStock >= 0 && (adultNumber + childNumber) > restStock) {
                    ToastHelper.showToastShort(this, getString(R.string.product_d_select_other_day));
                } else {
                    // Hands over the date, counts, total, truncated deposit and cap, then
                    // finishes, so going back from the reserve screen skips this one.
                    Intent intent = new Intent(this, ProductReserveActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("travelStartDate", travelStartDate);
                    intent.putExtra("totalFee", totalFee);
                    intent.putExtra("deposit", (int) (totalFee * depositPercent));
                    intent.putExtra("childnumber", childNumber);
                    intent.putExtra("adultnumber", adultNumber);
                    intent.putExtra("restStock", restStock);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_loading_failed:
                loadProductData();
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; its hidden close icon and setCancelable(false)
     * leave the button as the only way out, and the button opens TravelModelActivity with index 0
     * and finishes this screen.
     */
    private void showOfflineDialog() {
        View view = LayoutInflater.from(this).inflate(com.melnorio.travel.R.layout.layout_common_dialog, null);
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        Button yesBtn = (Button) view.findViewById(R.id.btn_to_product_info);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectDateActivity.this, TravelModelActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Set by bindReserveData; buildDatePrices and setupCalendar read its first and last entries,
     * so it must be non-empty by then.
     */
    private List<ProductReserveVO.PricesBean> prices;
    /**
     * Per-day entries appended by buildDatePrices; the calendar reads this same list through
     * getDataSource.
     */
    private List<ProductDatePrice> priceDates = new ArrayList<>();

    /**
     * Expands each price entry into one ProductDatePrice per day and records the first and last
     * years. It returns the index of the entry that bounds the calendar: the last index when the
     * last entry ends in a later year than the first entry starts, otherwise 0.
     */
    private int buildDatePrices() {
        int max = 0;
        // Years come from the first four characters, so dates must be in yyyy-MM-dd form.
        startYear = Integer.parseInt(TextUtils.substring(prices.get(0).getStartDate(), 0, 4));
        endYear = startYear;
        if (endYear < Integer.parseInt(TextUtils.substring(prices.get(prices.size() - 1).getEndDate(), 0, 4))) {
            endYear = Integer.parseInt(TextUtils.substring(prices.get(prices.size() - 1).getEndDate(), 0, 4));
            max = prices.size() - 1;
        }
        int startDay;
        int endDay;
        for (int i = 0; i < prices.size(); i++) {
            startDay = getDayOfMonth(prices.get(i).getStartDate());
            endDay = getDayOfMonth(prices.get(i).getEndDate());

            // Only the day-of-month numbers are walked; an entry from day 5 to day 9 makes five
            // entries, dated 05 to 09 of its start month, and an entry whose end day number is
            // below its start day makes none.
            for (int j = startDay; j <= endDay; j++) {
                ProductDatePrice datePrice = new ProductDatePrice();
                // The year and month come from the entry's start date, and the month and day are
                // zero-padded so the text matches the string built in the calendar callbacks.
                datePrice.setPriceDate(String.format("%s-%s-%s", prices.get(i).getStartDate().substring(0, 4), StringUtils.leftPad(String.valueOf(getMonthOfDate(prices.get(i).getStartDate())), 2, "0"), StringUtils.leftPad(String.valueOf(j), 2, "0")));
                datePrice.setPrice(prices.get(i).getPrice());
                datePrice.setExistStock(prices.get(i).isExistStock());
                datePrice.setRestStock(prices.get(i).getRestStock());
                datePrice.setAdultPrice(prices.get(i).getAdultPrice());
                datePrice.setChildPrice(prices.get(i).getChildPrice());
                datePrice.setAdultMinPerson(prices.get(i).getAdultMinPerson());
                datePrice.setChildMinPerson(prices.get(i).getChildMinPerson());
                priceDates.add(datePrice);
            }
        }
        return max;
    }

    /**
     * Sets the calendar's date range from the price list, selects travelStartDate, and installs
     * callbacks that reseed the booking when a day is tapped and draw price and stock labels in
     * each cell.
     */
    private void setupCalendar() {
        int max = buildDatePrices();
        // When all prices fall in one year, the calendar runs to December 31 of that year: "yyyy-"
        // plus "12-31". Otherwise it ends at the end date of the entry returned by
        // buildDatePrices.
        if (startYear == endYear) {
            String temp = TextUtils.substring(prices.get(prices.size() - 1).getEndDate(), 0, 5);
            cvSelectdateDate.setMaxDate(DateUtils.stringtoDate(temp + "12-31"));
        } else {
            cvSelectdateDate.setMaxDate(DateUtils.stringtoDate(prices.get(max).getEndDate()));
        }
        // The earliest selectable day is the first entry's start date; the initial selection is
        // travelStartDate, which must parse as a date.
        cvSelectdateDate.setMinDate(DateUtils.stringtoDate(prices.get(0).getStartDate()));
        cvSelectdateDate.setSelectDate(DateUtils.stringtoDate(travelStartDate));
        cvSelectdateDate.init(new CommonCalendarView.DatePickerController() {
            // Rebuilds the tapped day as zero-padded yyyy-MM-dd and looks for the first per-day
            // entry with that exact text; a day with no entry changes nothing, including
            // travelStartDate.
            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List dataSource, int position) {
                if (dataSource != null) {
                    String selectDate = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                    for (int i = 0; i < dataSource.size(); i++) {
                        ProductDatePrice data = (ProductDatePrice) dataSource.get(i);
                        if (data != null && TextUtils.equals(data.getPriceDate(), selectDate)) {
                            // Tapping a day discards the counts the user set and restarts them
                            // from that day's minimums.
                            adultMinPerson = data.getAdultMinPerson();
                            adultNumber = adultMinPerson;
                            childMinPerson = data.getChildMinPerson();
                            childNumber = childMinPerson;

                            adultPrice = data.getAdultPrice();
                            if (adultPrice == 0) {
                                adultPrice = data.getPrice();
                            }
                            childPrice = data.getChildPrice();

                            travelStartDate = selectDate;
                            // The same stock-to-restStock mapping as bindReserveData: sold out
                            // gives 0, above 999 gives -1, otherwise the count.
                            if (data.isExistStock()) {
                                int stock = Integer.parseInt(data.getRestStock());
                                if (stock <= 0) {
                                    restStock = 0;
                                } else if (stock > 999) {
                                    restStock = -1;
                                } else {
                                    restStock = stock;
                                }
                            } else {
                                restStock = -1;
                            }
                            refreshPriceViews();
                            break;
                        }
                    }
                }
            }

            // Left empty; only the data-aware callback above updates the booking.
            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int position) {

            }

            // Draws a cell's price whenever its entry matches the cell's date, and a stock label
            // only for entries with stock tracking, using the same 0 and 999 thresholds as
            // restStock.
            @Override
            public void showOtherFields(Object data, View convertView, int year, int month, int day) {
                ProductDatePrice vo = (ProductDatePrice) data;
                String selectDate = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                if (TextUtils.equals(vo.getPriceDate(), selectDate)) {
                    ((CommonCalendarView.GridViewHolder) convertView.getTag()).mPriceTv.setText(String.format("¥ %s", vo.getPrice()));
                    if (vo.isExistStock()) {
                        int stock = Integer.parseInt(vo.getRestStock());
                        // A sold-out day is labelled 已定完 in col3, more than 999 left is labelled
                        // 充足, and anything else shows 余 followed by the count, both in common_red.
                        if (stock <= 0) {
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mPriceTv.setTextColor(getResources().getColor(R.color.col3));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setTextColor(getResources().getColor(R.color.col3));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setText("已定完");
                        } else if (stock > 999) {
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mPriceTv.setTextColor(getResources().getColor(R.color.common_red));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setTextColor(getResources().getColor(R.color.common_red));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setText("充足");
                        } else {
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mPriceTv.setTextColor(getResources().getColor(R.color.common_red));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setTextColor(getResources().getColor(R.color.common_red));
                            ((CommonCalendarView.GridViewHolder) convertView.getTag()).mTicketNum.setText("余" + vo.getRestStock());
                        }
                    }
                }
            }

            // Returns the live list, so entries added by later buildDatePrices calls are visible
            // to the calendar as well.
            @Override
            public List getDataSource() {
                return priceDates;
            }

            // Returns 0 for every call.
            @Override
            public int getMaxYear() {
                return 0;
            }
        });
        // Called after init so the preset selection is drawn with the controller in place.
        cvSelectdateDate.drawSelect();
    }

    /**
     * Maps a weekday number modulo 7 to a Chinese day character, with 0 giving 日; for example 10 %
     * 7 = 3 gives 三. A negative number leaves a negative remainder and returns the empty string.
     */
    private String getWeekdayName(int weekdayNo) {
        String weekdayName = "";
        switch (weekdayNo % 7) {
            case 0:
                weekdayName = "日";
                break;
            case 1:
                weekdayName = "一";
                break;
            case 2:
                weekdayName = "二";
                break;
            case 3:
                weekdayName = "三";
                break;
            case 4:
                weekdayName = "四";
                break;
            case 5:
                weekdayName = "五";
                break;
            case 6:
                weekdayName = "六";
                break;
        }
        return weekdayName;
    }

    /**
     * Parses characters 8 and 9 of a yyyy-MM-dd string, so a day written as 05 gives 5.
     */
    private int getDayOfMonth(String date) {
        return Integer.parseInt(TextUtils.substring(date, 8, 10));
    }

    /**
     * Parses characters 5 and 6 of a yyyy-MM-dd string, the month.
     */
    private int getMonthOfDate(String date) {
        return Integer.parseInt(TextUtils.substring(date, 5, 7));
    }

    /**
     * Dismisses the popup so it does not stay attached after the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Receives clicks from the popup's items, because this activity is passed to
     * PopupUtils.popupWindowTwo as their listener; online opens chat and call opens a phone
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "0000-12345678");
                break;
        }
    }
}
