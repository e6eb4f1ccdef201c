/*
 * Shows a calendar of flight departure days with a price per day and returns the picked day to the
 * caller. Route codes, the initially selected date and a flag arrive as intent extras. When the
 * flag is false, daily prices are fetched from the ticket API for the route; when it is true, a
 * price list passed in the intent is applied one second after each resume. Either path ends in
 * setDailyPrices, which stores the list and sets up the calendar's range, cell rendering and
 * selection callback. Tapping a day that has a matching price entry finishes the activity with the
 * date and price as result extras.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PlaneDailyPriceVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also serves as the click listener for the popup menu items handled in onClick.
 */
public class PlaneDateSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys read by loadIntentData; EXTRA_START_DATE is reused as a result key, where it carries a
     * month-and-day label instead of the incoming date.
     */
    public static final String EXTRA_ARR_CODE = "arrCode";
    public static final String EXTRA_DEPT_CODE = "deptCode";
    public static final String EXTRA_IS_SIGHTS_TICKET = "isSightsTicket";
    public static final String EXTRA_START_DATE = "startDate";
    public static final String EXTRA_TICKET_DATE = "ticketDate";

    @BindView(R.id.activity_plane_date_select)
    RelativeLayout activityPlaneDateSelect;
    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvSelectdateDate;
    /**
     * Null until prices are set, and never empty afterwards because setDailyPrices inserts a
     * placeholder; the layout listener uses non-null as its signal that loading has finished.
     */
    private List<PlaneDailyPriceVO> dailyPrices;
    private PopupWindow popupWindow;
    /**
     * Compared as text with entries' departure dates, so its highlight only appears when it uses
     * exactly the same format as getDepDate.
     */
    private String startDate;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    private String deptCode;
    private String arrCode;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    private boolean isSightsTicket;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read only on the sights-ticket path; it is null when the extra is absent.
     */
    private ArrayList<PlaneDailyPriceVO> ticketDates;
    /**
     * Gate checked by onViewClicked; it starts at 1, and a value of 0 makes every bound click a
     * no-op.
     */
    private int clickEnabled = 1;
	/**
	 * Filled by findLatestIndex from the first four characters of the first and last departure
	 * dates; setupCalendar reads both right after that call.
	 */
	private int minYear;
	private int maxYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_date_select);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come after setContentView, because the views it looks up have to be
        // inflated already.
        ButterKnife.bind(this);

        // Intent data is read first because loadDailyPrices branches on isSightsTicket and sends
        // deptCode and arrCode in its request.
        loadIntentData();
        initViews();
        loadDailyPrices();
    }

    private void loadIntentData() {
        startDate = getIntent().getStringExtra(EXTRA_START_DATE);
        deptCode = getIntent().getStringExtra(EXTRA_DEPT_CODE);
        arrCode = getIntent().getStringExtra(EXTRA_ARR_CODE);
        isSightsTicket = getIntent().getBooleanExtra(EXTRA_IS_SIGHTS_TICKET, false);
        ticketDates = (ArrayList<PlaneDailyPriceVO>) getIntent().getSerializableExtra(EXTRA_TICKET_DATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits one second on the main thread, then, on the sights-ticket path, hands the intent's
        // list to setDailyPrices; this runs on every resume, so returning to the screen rebuilds
        // the calendar again.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        if (isSightsTicket)
                            setDailyPrices(ticketDates);
                        return null;
                    }
                }).subscribe();
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("选择日期");
        llMore.setVisibility(View.VISIBLE);

        // Fires after every layout pass of the calendar; once dailyPrices is set, the pass that
        // follows setupCalendar dismisses the progress dialog, which is how both loading paths end
        // their spinner.
        cvSelectdateDate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (dailyPrices != null) {
                    dissmissProgressDialog();
                }
            }
        });
    }

    private void loadDailyPrices() {
        if (isSightsTicket) {
            // No request is made here; the spinner stays up until onResume's timer supplies the
            // intent list and the calendar lays out.
            showProgressDialog();
        } else {
            // Requests prices from today's date for the route, running the network call on the io
            // scheduler and delivering callbacks on the main thread so views can be updated.
            String todayDateStr = DateUtil.toDateStrSimple(System.currentTimeMillis());
            HttpHelper.getInstance().getTicketApi().getPlaneDailyPrices(todayDateStr, deptCode, arrCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        // Left empty because the progress dialog is dismissed by the layout
                        // listener after the calendar is built, not when the stream ends.
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onNext(Object data) {
                            onData((List<PlaneDailyPriceVO>) data);
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastShort(PlaneDateSelectActivity.this, message);
                            dissmissProgressDialog();
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }

                        public void onData(List<PlaneDailyPriceVO> dailyPrices) {
                            // A null response is treated like an empty one, which setDailyPrices
                            // then fills with a placeholder.
                            if (dailyPrices == null) {
                                dailyPrices = new ArrayList<PlaneDailyPriceVO>();
                            }

                            setDailyPrices(dailyPrices);
                        }
                    }));
        }
    }

    private void setDailyPrices(List<PlaneDailyPriceVO> dailyPrices) {
        // An empty list gets one entry dated startDate with price -1, so the calendar still has a
        // range; the -1 marks a day without a price for the selection and rendering callbacks. The
        // caller's list itself is changed.
        if (dailyPrices.size() <= 0) {
            PlaneDailyPriceVO vo = new PlaneDailyPriceVO();
            vo.setDepDate(startDate);
            vo.setTicketPrice(-1);
            dailyPrices.add(vo);
        }

        this.dailyPrices = dailyPrices;
        setupCalendar();
    }

	// Compares the years of the first and last entries; returns the last index if the last year is later, else 0.
	private int findLatestIndex(){
		int index;
		minYear = Integer.parseInt(TextUtils.substring(dailyPrices.get(0).getDepDate(), 0, 4));
		maxYear = minYear;
		if(maxYear<Integer.parseInt(TextUtils.substring(dailyPrices.get(dailyPrices.size()-1).getDepDate(), 0, 4))){
			maxYear = Integer.parseInt(TextUtils.substring(dailyPrices.get(dailyPrices.size()-1).getDepDate(), 0, 4));
			index = dailyPrices.size()-1;
		}else{
			index = 0;
		}
		return index;
	}
	
    /**
     * Sets the date range from findLatestIndex's results, preselects startDate, installs the
     * callbacks and then draws.
     */
    private void setupCalendar() {
		int maxIndex = findLatestIndex();
		// When the first and last entries share a year, the last entry's first five characters, in
		// the form "yyyy-", plus "12-01" give December 1 of that year as the maximum. Otherwise
		// the maximum is the last entry's own date.
		if(minYear==maxYear){
			 String year_month = TextUtils.substring(dailyPrices.get(dailyPrices.size()-1).getDepDate(), 0, 5);
        		cvSelectdateDate.setMaxDate(DateUtils.stringtoDate(year_month+"12-01"));
		}else{
			  	cvSelectdateDate.setMaxDate(DateUtils.stringtoDate(dailyPrices.get(maxIndex).getDepDate()));
		}
        // The minimum is the first entry's date, so that entry sets the earliest selectable day.
        cvSelectdateDate.setMinDate(DateUtils.stringtoDate(dailyPrices.get(0).getDepDate()));

        cvSelectdateDate.setSelectDate(DateUtils.stringtoDate(startDate));
        cvSelectdateDate.init(new CommonCalendarView.DatePickerController() {
            @Override
            public List getDataSource() {
                // The calendar receives this list itself, so the placeholder added by
                // setDailyPrices is included in its data.
                return dailyPrices;
            }

            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int position) {
                //TODO 不做任何处理
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List dailyPrices, int position) {
                // Only the first element is checked for the -1 marker, which matches the
                // single-placeholder list built when no prices came back.
                if (dailyPrices != null) {
                    PlaneDailyPriceVO planeDailyPriceVO = (PlaneDailyPriceVO) dailyPrices.get(0);
                    if (planeDailyPriceVO == null || planeDailyPriceVO.getTicketPrice() == -1)
                        return;

                    // Month and day are zero-padded so the text can match depDate; month 3 and day
                    // 7 become "03" and "07".
                    String startDateYMD = String.format("%s-%s-%s",
                            year, StringUtils.leftPad("" + month, 2, "0"),
                            StringUtils.leftPad(String.valueOf(day), 2, "0"));

                    // This local shadows the field and holds only a month-and-day label for the
                    // result, not the full yyyy-MM-dd date.
                    String startDate = String.format("%s月%s日",
                            StringUtils.leftPad("" + month, 2, "0"),
                            StringUtils.leftPad(String.valueOf(day), 2, "0"));
                    // Stops at the first entry whose departure date equals the tapped day; if none
                    // matches, the tap does nothing and the activity stays open.
                    for (int i = 0; i < dailyPrices.size(); i++) {
                        planeDailyPriceVO = (PlaneDailyPriceVO) dailyPrices.get(i);
                        if (planeDailyPriceVO != null && TextUtils.equals(String.valueOf(planeDailyPriceVO.getDepDate()), startDateYMD)) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_START_DATE, startDate);
                            // The caller receives three extras: the label under EXTRA_START_DATE,
                            // the ticket price under "price" and the full date under
                            // "startDateYMD".
                            intent.putExtra("price", planeDailyPriceVO.getTicketPrice());
                            intent.putExtra("startDateYMD", startDateYMD);

                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }
            }

            @Override
            public void showOtherFields(Object planeDailyPriceVO, View view, int year, int month, int day) {
                PlaneDailyPriceVO priceVO = (PlaneDailyPriceVO) planeDailyPriceVO;

                String startDateYMD = String.format("%s-%s-%s",
                        year, StringUtils.leftPad("" + month, 2, "0"),
                        StringUtils.leftPad(String.valueOf(day), 2, "0"));

                CommonCalendarView.GridViewHolder viewHolder = (CommonCalendarView.GridViewHolder) view.getTag();
                // A day difference of zero from the current date replaces the cell's day text with
                // a fixed label.
                if (DateUtils.dayDiffCurr(startDateYMD) == 0)
                    viewHolder.mTextView.setText("今天");

                // Price text is drawn only when the entry belongs to this cell and is not the -1
                // placeholder.
                if (TextUtils.equals(priceVO.getDepDate(), startDateYMD)) {
                    if (priceVO.getTicketPrice() != -1)
                        viewHolder.mPriceTv.setText(String.format("¥ %s", priceVO.getTicketPrice()));

                    // Here startDate is the field, so the day passed in through the intent gets
                    // the col2 day colour, while other matching days get col7 on their price.
                    if (TextUtils.equals(priceVO.getDepDate(), startDate)) {
                        viewHolder.mTextView.setTextColor(getResources().getColor(R.color.col2));
                    } else {
                        viewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.col7));
                    }
                }
            }
        });
        cvSelectdateDate.drawSelect();
    }

    @OnClick({R.id.ll_back, R.id.ll_more, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        if (clickEnabled == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                // The popup sends its item clicks to this activity's onClick, and popupGround is
                // shown behind it.
                popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, 0);
                popupWindow.showAsDropDown(llMore);
                popupGround.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_loading_failed:
                // Hiding the retry area before reloading lets onError show it again if the new
                // attempt also fails.
                rlLoadingFailed.setVisibility(View.GONE);
                loadDailyPrices();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two popup items: one opens a phone dialog for a fixed number, the other
        // starts a chat.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(this, "0000-12345678");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the popup from staying attached to a window that is no longer
        // visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
