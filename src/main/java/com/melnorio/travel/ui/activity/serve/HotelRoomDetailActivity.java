/*
 * Shows one hotel room and lets the user pick stay dates, claim merchant coupons and move on to
 * booking. onCreate reads the room id, builds the views and calendar, then requests the room
 * detail. A successful response fills the page through showRoomDetail and, when it carries a
 * non-zero merchant id, starts a second request for that merchant's coupons. The check-in and
 * check-out strings are shared by the calendar callbacks, the date popup buttons, the page labels
 * and the booking intent. Each of the three network subscriptions is cancelled before its request
 * is re-issued and again in onDestroy.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelRoomDetailVO;
import com.melnorio.travel.mall.bean.CommodityStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi.MallApiFactory;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MyWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view fields below are injected by ButterKnife.bind in onCreate, so they are null until that
 * call and must not be touched by code that runs earlier.
 */
public class HotelRoomDetailActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_offer_service)
    LinearLayout llOfferService;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.wb_intro)
    WebView wbIntro;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.ll_check_out)
    LinearLayout llCheckOut;
    @BindView(R.id.rv_offer_service_detail)
    RecyclerView rvOfferServiceDetail;
    @BindView(R.id.tv_see_business)
    TextView tvSeeBusiness;
    @BindView(R.id.rl_business_info)
    LinearLayout rlBusinessInfo;
    @BindView(R.id.ll_hotel_book_date)
    LinearLayout llHotelBookDate;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.ll_specialty_price)
    LinearLayout llSpecialtyPrice;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_meal_detail)
    RecyclerView rvMealDetail;
    @BindView(R.id.ll_restaurant_meal)
    LinearLayout llRestaurantMeal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_notice_detail)
    TextView tvNoticeDetail;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_business_name_coupon)
    TextView tvBusinessNameCoupon;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_book)
    TextView tvBook;

    @BindView(R.id.ll_intro)
    LinearLayout llIntro;

    @BindView(R.id.tv_offer_service_tip)
    TextView tvOfferServiceTip;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_price_range)
    TextView tvPriceRange;

    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvCalendarView;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_intro_tip)
    TextView tvIntroTip;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.iv_level3)
    ImageView ivLevel3;
    @BindView(R.id.iv_level4)
    ImageView ivLevel4;
    @BindView(R.id.iv_level5)
    ImageView ivLevel5;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;

    @BindView(R.id.rv_notice_detail)
    RecyclerView rvNoticeDetail;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;

    //优惠券列表
    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;

    /**
     * Intent extra key for the room id; readIntentData reads it, the detail request uses it and
     * the booking intent passes it on.
     */
    public static final String ROOM_ID_EXTRA = "roomId";
    /**
     * Filled from the room's images in showRoomDetail and handed whole to the large-image screen;
     * stays empty when the room has no images.
     */
    private List<ImagesBean> imageList = new ArrayList<>();
    /**
     * Both dates use the yyyy-MM-dd form so they can be compared as strings with the dates the
     * calendar builds; an empty check-out means a new range is only half picked.
     */
    private String checkInDate = "";
    private String checkOutDate = "";
    /**
     * Snapshot taken when the date popup opens, so that cancelling can restore the dates the
     * calendar callbacks have already changed.
     */
    private String pendingCheckInDate = "";
    private String pendingCheckOutDate = "";
    /**
     * Recomputed only when the date popup is confirmed; it keeps 1 until then.
     */
    private long stayDays = 1;
    /**
     * Set from the room's hotel in showRoomDetail; while it is empty the see-business tap does
     * nothing.
     */
    private String hotelId = "";
    private String roomId = "";
    /**
     * Zero means no merchant is known; coupons are loaded or reloaded only for a non-zero id.
     */
    private long merchantId = 0;

    /**
     * Kept so a retry or onDestroy can cancel a detail request that is still running.
     */
    private Subscription detailSubscription;

    /**
     * The adapter holds a reference to serviceNames, so showRoomDetail refills that same list and
     * calls notify instead of building a new adapter.
     */
    private CommonAdapter<String> serviceAdapter;
    private ArrayList<String> serviceNames = new ArrayList<>();
    /**
     * Null until the first successful load; the book tap does nothing for a logged-in user while
     * it is null.
     */
    private HotelRoomDetailVO roomDetail;
    private String commentProductId;//评论商品或客房id
    private String commentParentId;//评论酒店id

    //优惠券
    @BindView(R.id.ll_coupon_info_list)
    LinearLayout llCouponInfoList;
    @BindView(R.id.ll_coupon_list)
    LinearLayout llCouponList;

    /**
     * Backed by couponInfoList; loadCouponList replaces that list's contents and notifies the
     * adapter.
     */
    private CommonAdapter<CouponInfoVO> couponAdapter;
    private ArrayList<CouponInfoVO> couponInfoList = new ArrayList<>();
    /**
     * Kept separately so that reloading the list and claiming a coupon each cancel only their own
     * earlier request.
     */
    private Subscription couponListSubscription, couponReceiveSubscription;

    /**
     * Collapse state of the latest comment: 5 lines when collapsed and 100 when expanded, changed
     * by the toggle listener set in showRoomDetail.
     */
    private int commentMaxLines = 5;
    private String expandLabel = "展示";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView uses them, and readIntentData
        // must set roomId before loadRoomDetail sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentData();
        initView();
        loadRoomDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the subscriptions stops late responses from touching views or starting
        // activities after the screen is gone.
        super.onDestroy();
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (couponListSubscription != null) {
            couponListSubscription.unsubscribe();
        }
        if (couponReceiveSubscription != null) {
            couponReceiveSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_hotel_book_date,
            R.id.tv_business_phone, R.id.tv_cancel, R.id.tv_commit, R.id.popup_ground, R.id.tv_book
            , R.id.tv_see_business, R.id.rl_loading_failed, R.id.iv_img, R.id.ll_coupon, R.id.iv_close_coupon_list,
            R.id.v_ground
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_img:
                Intent intent = new Intent(this, ImageBigActivity.class);
                // The cast is needed for putExtra; imageList is always an ArrayList, which is
                // Serializable.
                intent.putExtra("ImgArray", (Serializable) imageList);
                startActivity(intent);
                break;
            case R.id.ll_hotel_book_date:
                popupGround.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.VISIBLE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewLocation());

                // The current dates are saved before the calendar can change them, because
                // onDayOfMonthSelected edits checkInDate and checkOutDate directly.
                pendingCheckInDate = checkInDate;
                pendingCheckOutDate = checkOutDate;
                // Re-selects the saved check-in and redraws the range so the calendar shows the
                // current dates again.
                if (!TextUtils.isEmpty(pendingCheckInDate)) {
                    cvCalendarView.setSelectDate(DateUtils.stringtoDate(pendingCheckInDate));
                    cvCalendarView.drawSelectDateRange();
                }
                break;
            case R.id.popup_ground:
            // Tapping the dimmed background works the same as cancel: the popup closes and the
            // dates go back to the snapshot, dropping any picks made since it opened.
            case R.id.tv_cancel:
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());

                checkInDate = pendingCheckInDate;
                checkOutDate = pendingCheckOutDate;
                break;
            case R.id.rl_loading_failed:
                loadRoomDetail();
                break;
            case R.id.tv_see_business:
                if (!TextUtils.isEmpty(hotelId)) {
                    Intent hotelIntent = new Intent(this, HotelActivity.class);
                    hotelIntent.putExtra(HotelActivity.EXTRA_ID, hotelId);
                    startActivity(hotelIntent);
                }
                break;
            case R.id.tv_business_phone:
                if (!TextUtils.isEmpty(tvBusinessPhone.getText().toString())) {
                    DeviceUtils.dialPhone(this, tvBusinessPhone.getText().toString());
                }
                break;
            case R.id.tv_commit:
                // Check-out can be empty here because a pick made after a full range clears it and
                // starts a new check-in; the popup then stays open until a valid range exists.
                if (TextUtils.isEmpty(checkInDate)) {
                    ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_select_check_in_date_tip));
                    return;
                }
                if (TextUtils.isEmpty(checkOutDate)) {
                    ToastHelper.showToastShort(this, getString(R.string.ticket_hotel_select_check_out_date_tip));
                    return;
                }

                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());

                // The calendar code treats dayDiff(a, b) > 0 as b falling after a, so a check-out
                // two days after check-in gives a stay of 2.
                if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                    stayDays = DateUtils.dayDiff(checkInDate, checkOutDate);
                } else {
                    stayDays = 1;
                }

                // The labels and the night count are only refreshed on confirm, so dates picked
                // but then cancelled never reach the page.
                tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
                tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
                tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));
                break;
            case R.id.tv_book:
                // A non-empty stored value under that key counts as being logged in; without it
                // the login screen opens.
                if (TextUtils.isEmpty(PrefsUtil.getString(this, "EXPIRES_IN_USER", ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (roomDetail != null) {
                    // A remaining room count below 1 stops the booking here with a toast.
                    if (roomDetail.getAmount() < 1) {
                        ToastHelper.showToastShort(this, "");
                        return;
                    }
                    // The booking screen gets the dates as yyyy-MM-dd strings, plus the room,
                    // hotel and merchant ids and the room data loaded last.
                    Intent it = new Intent(this, OrderHotelRoomActivity.class);
                    it.putExtra("checkInDate", checkInDate);
                    it.putExtra("checkOutDate", checkOutDate);
                    it.putExtra("roomId", roomId);
                    it.putExtra("roomName", roomDetail.getName());
                    it.putExtra("hotelId", hotelId);
                    it.putExtra("merchantId", merchantId);
                    it.putExtra("price", roomDetail.getPrice());
                    it.putExtra("remainRoomNum", roomDetail.getAmount());
                    it.putExtra("refundNotice", roomDetail.getRefundNotice());
                    it.putExtra("roomNotice", roomDetail.getRoomNotice());
                    startActivity(it);
                }
                break;

            // Opens the coupon panel; the slide animation is set on the inner list, while the
            // outer layout carries the visibility.
            case R.id.ll_coupon://优惠券
                llCouponList.setVisibility(View.VISIBLE);
                llCouponInfoList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            // Both the close icon and the dimmed background hide the coupon panel.
            case R.id.iv_close_coupon_list://关闭优惠券
            case R.id.v_ground://关闭优惠券
                llCouponList.setVisibility(View.GONE);
                llCouponInfoList.setAnimation(AnimationUtil.moveToViewBottom());
                break;
        }
    }

    /**
     * Sets which page sections are visible before any data arrives, then prepares the calendar,
     * the service grid and the coupon list.
     */
    private void initView() {
        setStatusBar();
        llSpecialtyPrice.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        llRestaurantMeal.setVisibility(View.GONE);
        llHotelBookDate.setVisibility(View.VISIBLE);
        llOfferService.setVisibility(View.VISIBLE);
        llNotice.setVisibility(View.VISIBLE);
        tvNoticeDetail.setVisibility(View.VISIBLE);
        rvNoticeDetail.setVisibility(View.GONE);
        llIntro.setVisibility(View.VISIBLE);
        llPrice.setVisibility(View.VISIBLE);
        popupGround.setVisibility(View.GONE);
        rlSelectDate.setVisibility(View.GONE);

        // The title is a fixed string resource and is not taken from the loaded room.
        tvTitle.setText(R.string.commodity_hotel_title);

        initCalendar();

        // Four service names per row; nested scrolling is turned off so the grid moves with the
        // outer NestedScrollView instead of scrolling by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvOfferServiceDetail.setLayoutManager(gridLayoutManager);
        rvOfferServiceDetail.setNestedScrollingEnabled(false);
        serviceAdapter = new CommonAdapter<String>(this, serviceNames, R.layout.item_hotel_service) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                bindServiceItem(holder, data, position);
            }

            protected void bindServiceItem(ViewHolder holder, String serviceName, int position) {
                holder.setText(R.id.tv_service, serviceName);
            }
        };
        rvOfferServiceDetail.setAdapter(serviceAdapter);

        initCouponList();
    }

    /**
     * 优惠券
     */
    private void initCouponList() {
        LinearLayoutManager couponLinearLayoutManager = new LinearLayoutManager(this);
        couponLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(couponLinearLayoutManager);
        couponAdapter = new CommonAdapter<CouponInfoVO>(getContext(), couponInfoList, R.layout.item_coupon_select) {
            @Override
            protected void convert(ViewHolder holder, CouponInfoVO data, int position) {
                bindCouponItem(holder, data, position);
            }

            protected void bindCouponItem(ViewHolder holder, final CouponInfoVO couponInfo, int position) {
                renderCouponItem(holder, couponInfo);
            }
        };
        rvCouponList.setAdapter(couponAdapter);
    }

    /**
     * Binding is skipped entirely for a coupon whose type is empty; otherwise every text view is
     * marked selected, then the amount, name, spending rule, validity and claim button are filled.
     */
    private void renderCouponItem(ViewHolder holder, final CouponInfoVO couponInfo) {
        if (!TextUtils.isEmpty(couponInfo.getCouponType())) {
            holder.getView(R.id.tv_money_unit).setSelected(true);
            holder.getView(R.id.tv_discount_unit).setSelected(true);
            holder.getView(R.id.tv_coupon).setSelected(true);
            holder.getView(R.id.tv_coupon_name).setSelected(true);
            holder.getView(R.id.tv_coupon_limit).setSelected(true);
            holder.getView(R.id.tv_coupon_valid_date).setSelected(true);

            // A discount-type coupon shows the discount unit and any other type shows the money
            // unit; the amount is formatted the same way in both cases.
            if (couponInfo.getCouponType().equals(CouponTypeEnum.discount.name())) {
                holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(couponInfo.getAmount()));
            } else {
                holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(couponInfo.getAmount()));
            }
            if (!TextUtils.isEmpty(couponInfo.getCouponName())) {
                holder.setText(R.id.tv_coupon_name, couponInfo.getCouponName());
            }
            // Only the limited rule with a positive minimum spend shows a threshold; limited with
            // a minimum of zero or less, and any other rule, show the no-limit text.
            if (!TextUtils.isEmpty(couponInfo.getConsumeRule())) {
                if (couponInfo.getConsumeRule().equals("limited")) {
                    if (couponInfo.getLowConsumeAmount() > 0) {
                        holder.setText(R.id.tv_coupon_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(couponInfo.getLowConsumeAmount())));
                    } else {
                        holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                    }
                } else {
                    holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                }
            }
            // The validity line joins the formatted start and end times with a dash, both in
            // yyyy.MM.dd form.
            holder.setText(R.id.tv_coupon_valid_date, DateUtils.getTimeAndDate(couponInfo.getExpireBegin(), "yyyy.MM.dd") + "-" + DateUtils.getTimeAndDate(couponInfo.getExpireEnd(), "yyyy.MM.dd"));

            // The claim icon is always shown and the selection icon hidden, since this list is for
            // claiming, not for choosing a coupon to use.
            holder.getView(R.id.iv_get_coupon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_coupon_select).setVisibility(View.GONE);
            // A coupon already drawn has its claim button disabled; receiveCoupon sets this flag
            // once no draws remain.
            if (couponInfo.isDrawStatus()) {//不可领，已领取
                holder.getView(R.id.iv_get_coupon).setEnabled(false);
            } else {//可以领
                holder.getView(R.id.iv_get_coupon).setEnabled(true);
            }
            // The login check runs at tap time, so a user who logs in later can claim without
            // reloading the list.
            holder.getView(R.id.iv_get_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.isLogin(HotelRoomDetailActivity.this)) {
                        receiveCoupon(couponInfo);
                    } else {
                        CommonUtil.toLoginPage(HotelRoomDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Limits the calendar to today through six months later and preselects today as check-in,
     * keeping the check-out that readIntentData set.
     */
    private void initCalendar() {
        checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");

        String currDate = DateUtils.getToYear() + "-" + DateUtils.getToMonth() + "-" + DateUtils.getToDay();
        Date minDate = DateUtils.stringtoDate(currDate);
        Date maxDate = DateUtils.nextMonth(minDate, 6);
        cvCalendarView.setMaxDate(maxDate);
        cvCalendarView.setMinDate(minDate);
        cvCalendarView.setSelectDate(minDate);

        // The controller drives both picking and cell drawing; the getMaxYear and getDataSource
        // values are fixed and the data-selected callback is unused.
        cvCalendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int pos) {
                // Month and day are left-padded to two digits so the built string matches the
                // stored yyyy-MM-dd dates, which string equality in showOtherFields depends on.
                String date = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(String
                        .valueOf(day), 2, "0"));
                //日历业务 设置入住，离开时间
                if (TextUtils.isEmpty(checkInDate)) {
                    if (DateUtils.dayDiffCurr(date) <= 0) {
                        checkInDate = date;
                    }
                } else {
                    if (TextUtils.isEmpty(checkOutDate)) {
                        if (DateUtils.dayDiff(checkInDate, date) > 0) {
                            checkOutDate = date;
                        }
                    } else {
                        if (DateUtils.dayDiffCurr(date) <= 0) {
                            checkInDate = date;
                            checkOutDate = "";
                        }
                    }
                }
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List<Object> objects, int pos) {

            }

            @Override
            public void showOtherFields(Object data, View view, int year, int month, int day) {
                String date = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"), StringUtils.leftPad(day + "", 2,
                        "0"));
                CommonCalendarView.GridViewHolder holder = (CommonCalendarView.GridViewHolder) view.getTag();

                //设置可选日期前的其他日期不可选
                if (DateUtils.dayDiffCurr(date) > 0) {
                    holder.mTextView.setTextColor(getResources().getColor(R.color.col3));
                } else if (DateUtils.dayDiffCurr(date) == 0) {
                    holder.mTextView.setText("今天");//当天的时候 设置为今天二字
                    holder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                } else {
                    holder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                }
                if (TextUtils.equals(checkInDate, date)) {//设置入住时间背景
                    holder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    holder.mPriceTv.setText(getString(R.string.commodity_hotel_check_in));
                    holder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    holder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (TextUtils.equals(checkOutDate, date)) {//设置离开时间背景
                    holder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    holder.mPriceTv.setText(getString(R.string.commodity_hotel_check_out));
                    holder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    holder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate) && DateUtils.dayDiff(checkInDate, date)
                        > 0 && DateUtils
                        .dayDiff(date, checkOutDate) > 0) {//选中到离开之间的背景
                    holder.bgView.setBackgroundColor(getResources().getColor(R.color.colffa274));
                    holder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    holder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else {//默认背景
                    holder.bgView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public List<Object> getDataSource() {
                return null;
            }
        }, CommonCalendarView.TYPE_SHOPPING_MALL);

        // Draws the initial selection once the controller is set, so the cells reflect today's
        // preselection.
        cvCalendarView.drawSelect();
    }

    /**
     * A frozen, unaudited or refused room shows only the no-data view; any other status, including
     * an empty one, fills the page from the response.
     */
    private void showRoomDetail(HotelRoomDetailVO roomDetail) {
        //客房被冻结、未审核或审核未通过时显示无数据
        if (!TextUtils.isEmpty(roomDetail.getStatus()) && (roomDetail.getStatus().equals(CommodityStatusEnum.freezed.getCode()) || roomDetail.getStatus().equals(CommodityStatusEnum.unaudited.getCode()) || roomDetail.getStatus().equals(CommodityStatusEnum.refuse_audit.getCode()))) {
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);

            // Only the first image's thumbnail is shown, with a count label; the full list goes to
            // the large-image screen.
            if (roomDetail.getImages() != null && roomDetail.getImages().size() > 0) {
                imageList.clear();
                imageList.addAll(roomDetail.getImages());
                Glide.with(this).load(roomDetail.getImages().get(0).getThumb()).placeholder(R.mipmap.img_place_holder).into(ivImg);

                tvImgCount.setText("共" + roomDetail.getImages().size() + "张");
            }
            tvCommodityName.setText(roomDetail.getName());
            if (null != roomDetail.getHotel()) {
                tvBusinessName.setText(roomDetail.getHotel().getName());
                tvBusinessAddress.setText(roomDetail.getHotel().getAddress());
                tvBusinessPhone.setText(roomDetail.getHotel().getTelephone());
                // The hotel id is saved here for the see-business tap and reused below as the
                // parent id for comments.
                hotelId = roomDetail.getHotel().getId();

                tvBusinessNameCoupon.setText(roomDetail.getHotel().getName());
            }
            // The dates come from the current state: today and tomorrow on first load, or whatever
            // was last confirmed.
            tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
            tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
            tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));

            if (!TextUtils.isEmpty(roomDetail.getOfferService())) {
                serviceNames.clear();
                // The service text is comma separated, so an offer service of "wifi,parking" gives
                // two grid cells; an empty value leaves the previous list in place.
                Collections.addAll(serviceNames, roomDetail.getOfferService().split(","));
                serviceAdapter.notifyDataSetChanged();
            }

            tvNoticeDetail.setText(roomDetail.getNotice());

            MyWebView.setWeb(wbIntro, roomDetail.getIntro());

            // Price is the yuan sign followed by the formatted price.
            tvPrice.setText(String.format("%s%s", "¥", com.melnorio.common.util.FloatUtil.floatToPriceString(roomDetail.getPrice())));

            // 用户评论
            HotelRoomDetailVO.CommentBean comment = roomDetail.getComment();
            // The comment views are reset to visible on each call, so a reload that now has a
            // comment undoes the hiding done for an earlier empty result.
            tvCommentText.setVisibility(View.VISIBLE);
            rlUserComment.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
            tvCommentIsopen.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            tvCommentAmount.setTextColor(Color.parseColor("#666666"));

            if (comment == null) {
                tvCommentAmount.setText(getString(R.string.comment_no));
                tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
                ivRight.setVisibility(View.GONE);
                tvCommentTotalGrade.setText("");
                tvCommentText.setVisibility(View.GONE);
                rlUserComment.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                tvCommentIsopen.setVisibility(View.GONE);
            } else {
                // The total grade shows one decimal and the amount is the comment count.
                tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
                tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
                // A commenter without a nickname is shown by a masked form of their mobile number.
                tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() :
                        com.melnorio.common.util.StringUtils.hideMobileNoCenter(comment.getMobile()));
                tvCommentText.setText(comment.getContent());
                tvCommentCreateDate.setText(comment.getCreateDate());

                Glide.with(this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);

                // Each full point fills one star and a fractional remainder adds one half star;
                // the rest are grey. Example: level 3.5 takes the branch above 3 and shows three
                // full stars, one half and one grey, while exactly 4 shows four full and one grey.
                // Zero or below shows all grey.
                if (comment.getLevel() >= 5) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_comment);
                } else if (comment.getLevel() > 4) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_half);
                } else if (comment.getLevel() == 4) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 3) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_half);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 3) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 2) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_half);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 2) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 1) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_half);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 1) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 0) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_half);
                    ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                } else {
                    ivLevel1.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
                }


                // Comment images use a three-column grid, and the adapter is set only when the
                // comment has images.
                rvImg.setLayoutManager(new NoScrollGLM(this, 3));
                if (roomDetail.getComment().getImgurl() != null && roomDetail.getComment().getImgurl().size() > 0) {
                    rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, roomDetail.getComment().getImgurl(), R.layout.item_image_one) {
                        @Override
                        protected void convert(ViewHolder holder, ImagesBean data, int position) {
                            bindImageItem(holder, data, position);
                        }

                        protected void bindImageItem(ViewHolder holder, ImagesBean imagesBean, int position) {
                            Glide.with(HotelRoomDetailActivity.this)
                                    .load(imagesBean.getUrl())
                                    .placeholder(R.mipmap.img_place_holder)
                                    .into((ImageView) holder.getView(R.id.iv_img));
                        }
                    });
                }
                // The comment opens collapsed with the current label; the toggle is shown only
                // when the trimmed text is longer than 200 characters.
                tvCommentText.setMaxLines(commentMaxLines);
                tvCommentIsopen.setText(expandLabel);
                if (tvCommentText.getText().toString().trim().length() > 200) {
                    tvCommentIsopen.setVisibility(View.VISIBLE);
                } else {
                    tvCommentIsopen.setVisibility(View.GONE);
                }
                // The listener stores the new line limit and label in the fields and then applies
                // them.
                tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            commentMaxLines = 100;
                            expandLabel = "收起";
                        } else {
                            commentMaxLines = 5;
                            expandLabel = "展开";
                        }
                        tvCommentText.setMaxLines(commentMaxLines);
                        tvCommentIsopen.setText(expandLabel);
                    }
                });
                // These ids are set only when a comment exists, so onComment stays inactive for a
                // room that has no comments.
                commentProductId = String.valueOf(roomDetail.getId());
                commentParentId = null != roomDetail.getHotel() ? String.valueOf(roomDetail.getHotel().getId()) : null;

            }
        }
    }

    /**
     * Opens the full comment list for this room and hotel, as long as either id has been set by
     * showRoomDetail.
     */
    @OnClick({2131232660, 2131231408})
    public void onComment() {
        if (!TextUtils.isEmpty(commentProductId) || !TextUtils.isEmpty(commentParentId)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", commentProductId);
            intent.putExtra("productParentId", commentParentId);
            intent.putExtra("productType", "commodity_room");
            startActivity(intent);
        }
    }

    /**
     * 读取传递的数据
     */
    private void readIntentData() {
        roomId = getIntent().getStringExtra(ROOM_ID_EXTRA);
        if (TextUtils.isEmpty(checkInDate)) {
            checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(checkOutDate)) {
            checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");
        }
    }


    /**
     * 加载房间详情
     */
    private void loadRoomDetail() {
        if (null != detailSubscription) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = HttpHelper.getInstance().getTourApi()
                .getHotelRoomDetail(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        // The loading cover is shown and the retry view hidden at the start of
                        // every attempt.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleRoomDetail((HotelRoomDetailVO) data);
                    }

                    // A null result shows the retry view. Otherwise the coupon request starts if
                    // the merchant id is non-zero, the page is filled, and only then is roomDetail
                    // saved for the book tap.
                    public void handleRoomDetail(HotelRoomDetailVO detail) {
                        if (null == detail) {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            if (detail.getMerchantId() != 0) {
                                merchantId = detail.getMerchantId();
                                //加载优惠列表
                                loadCouponList(String.valueOf(detail.getMerchantId()));
                            }
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                            showRoomDetail(detail);
                            roomDetail = detail;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(HotelRoomDetailActivity.this, message);
                        // An error whose text contains the server's empty-result phrase closes the
                        // screen; any other error shows the retry view.
                        if (message.contains("查询结果为空")) {
                            finish();
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                }));
    }

    /**
     * 加載優惠券列表
     */
    private void loadCouponList(String merchantId) {
        if (null != couponListSubscription) {
            couponListSubscription.unsubscribe();
        }
        couponListSubscription = MallApiFactory.create().getMerchantCoupons(merchantId, "hotel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.melnorio.library.http.subscriber.CommonSubscriber(new ProgressCallback<ArrayList<CouponInfoVO>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> couponList) {
                        // The entry line joins up to three coupon names, each followed by "；".
                        // Names that are empty are skipped and do not count. Example: names A,
                        // empty, B give "A；B；", which the trim below turns into "A；B".
                        if (couponList != null && couponList.size() > 0) {
                            llCoupon.setVisibility(View.VISIBLE);
                            String couponName = "";
                            // 最多拼接三个有名称的优惠券
                            int count = 0;
                            for (CouponInfoVO coupon : couponList) {
                                if (count >= 3) {
                                    break;
                                }
                                if (!TextUtils.isEmpty(coupon.getCouponName())) {
                                    couponName = String.format("%s%s%s", couponName, coupon.getCouponName(), "；");
                                    count++;
                                }
                            }
                            // With no named coupons the string stays empty and the earlier label
                            // text is kept.
                            if (couponName.length() > 1) {
                                tvCoupon.setText(couponName.substring(0, couponName.length() - 1));
                            }
                            couponInfoList.clear();
                            couponInfoList.addAll(couponList);
                            couponAdapter.notifyDataSetChanged();
                            ViewGroup.LayoutParams params = rvCouponList.getLayoutParams();
                            // A list of more than four coupons is capped at three fifths of the
                            // screen height, for example 1152 pixels on a 1920-pixel screen;
                            // shorter lists keep their layout height.
                            if (couponInfoList.size() > 4) {//列表过长时限制高度
                                params.height = DeviceUtils.getScreenHeight(getContext()) * 3 / 5;
                            }
                            rvCouponList.setLayoutParams(params);
                        } else {
                            // An empty or null result hides the coupon entry altogether.
                            llCoupon.setVisibility(View.GONE);
                        }
                    }

                    // A coupon load failure is silent and leaves the coupon entry as it was.
                    @Override
                    public void onFailure(String msg) {
                        //接口忽略错误，不提示
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(final CouponInfoVO couponInfoVO) {
        if (null != couponReceiveSubscription) {
            couponReceiveSubscription.unsubscribe();
        }
        couponReceiveSubscription = MallApiFactory.create().receiveCoupon(String.valueOf(couponInfoVO.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.melnorio.library.http.subscriber.CommonSubscriber(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CouponReceiveVO couponReceiveVO) {
                        String toastMessage = "";
                        String couponExpireDate = DateUtils.getTimeAndDate(couponReceiveVO.getExpireEnd(), "yyyy.MM.dd");
                        // A non-empty draw state other than "fail" counts as success. The toast
                        // names the remaining draw count when it is positive, and otherwise gives
                        // only the expiry date.
                        if (!TextUtils.isEmpty(couponReceiveVO.getDrawState()) && !couponReceiveVO.getDrawState().equals("fail")) {//领取成功
                            if (couponReceiveVO.getAvailableDrawCount() > 0) {
                                toastMessage = String.format(getString(R.string.coupon_receive_toast1), couponReceiveVO.getAvailableDrawCount(), couponExpireDate);
                            } else {
                                toastMessage = String.format(getString(R.string.coupon_receive_toast2), couponExpireDate);
                            }

                            // With no draws left, the shared coupon object is marked drawn and the
                            // list redrawn, which disables its claim button.
                            if (couponReceiveVO.getAvailableDrawCount() <= 0) {
                                couponInfoVO.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }
                        } else {//领取失败
                            // After a failed claim the whole coupon list is reloaded from the
                            // server so the claim states shown match the server again.
                            toastMessage = getString(R.string.coupon_receive_toast3);
                            if (merchantId != 0) {
                                //加载优惠列表 刷新列表使用
                                loadCouponList(String.valueOf(merchantId));
                            }
                        }
                        ToastHelper.showToastShort(HotelRoomDetailActivity.this, toastMessage);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Request errors show the message text as it was received.
                        ToastHelper.showToastShort(HotelRoomDetailActivity.this, msg);
                    }

                    @Override
                    public void onComplete() {
                        HotelRoomDetailActivity.this.dissmissProgressDialog();
                    }
                }));
    }

}
