/*
 * Shows one restaurant meal package. onCreate binds the views, reads the food id from the intent
 * and prepares the meal, service and coupon lists, then fetches the detail on an IO thread and
 * binds it on the main thread. A successful load stores the result in foodDetail and, when its
 * merchant id is non-zero, starts a second request for that merchant's food coupons, which fill a
 * slide-up coupon panel. Tapping a coupon row's receive icon sends a request whose outcome either
 * marks that coupon drawn or reloads the coupon list. Other taps open booking, comments, the
 * merchant page, the image viewer or the dialer, and onDestroy cancels all three subscriptions.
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
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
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
import com.melnorio.travel.http.vo.RestaurantFoodDetailVO;
import com.melnorio.travel.mall.bean.CommodityStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MyWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RestaurantFoodDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the food id. readIntentExtras reads it with getStringExtra, so callers
     * must put a String value; otherwise foodId becomes null and that null is sent in the detail
     * request.
     */
    public static final String EXTRA_FOOD_ID = "foodId";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.wb_intro)
    WebView wbIntro;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.ll_check_out)
    LinearLayout llCheckOut;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.ll_specialty_price)
    LinearLayout llSpecialtyPrice;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_business_info)
    LinearLayout rlBusinessInfo;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_see_business)
    TextView tvSeeBusiness;
    @BindView(R.id.rv_meal_detail)
    RecyclerView rvMealDetail;
    @BindView(R.id.ll_restaurant_meal)
    LinearLayout llRestaurantMeal;
    @BindView(R.id.ll_hotel_book_date)
    LinearLayout llHotelBookDate;
    @BindView(R.id.tv_offer_service_tip)
    TextView tvOfferServiceTip;
    @BindView(R.id.rv_offer_service_detail)
    RecyclerView rvOfferServiceDetail;
    @BindView(R.id.ll_offer_service)
    LinearLayout llOfferService;
    @BindView(R.id.tv_notice_detail)
    TextView tvNoticeDetail;
    @BindView(R.id.rv_notice_detail)
    RecyclerView rvNoticeDetail;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_intro_tip)
    TextView tvIntroTip;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_business_name_coupon)
    TextView tvBusinessNameCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_price_range)
    TextView tvPriceRange;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R.id.ll_coupon_list)
    LinearLayout llCouponList;
    @BindView(R.id.ll_coupon_info_list)
    LinearLayout llCouponInfoList;

    /**
     * Grid adapter for offered services, backed by serviceList, which bindFoodDetail refills in
     * place before notifying it.
     */
    private CommonAdapter<String> serviceAdapter;
    /**
     * Adapter for the coupon panel rows, backed by couponList. loadCoupons notifies it after
     * refilling the list, and receiveCoupon notifies it after marking a coupon drawn.
     */
    private CommonAdapter<CouponInfoVO> couponAdapter;
    /**
     * Current detail request. loadFoodDetail replaces it on each retry, and onDestroy cancels it.
     */
    private Subscription loadSubscription;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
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
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Gallery images passed to ImageBigActivity. The list is refilled only when a detail has
     * images, so with none it stays as it was and may be empty.
     */
    private List<ImagesBean> imageList = new ArrayList<>();
    /**
     * Food entry id copied in bindFoodDetail. It stays empty until then, so tv_see_business opens
     * nothing before a load. This String is separate from the numeric merchant id on foodDetail.
     */
    private String merchantId = "";
    private String foodId = "";
    private CommonAdapter<RestaurantFoodDetailVO.ComboBean> mealAdapter;
    /**
     * Combos shown in the meal list and also handed to OrderRestaurantFoodActivity as "comboList"
     * when booking.
     */
    private ArrayList<RestaurantFoodDetailVO.ComboBean> comboList = new ArrayList<>();
    private ArrayList<String> serviceList = new ArrayList<>();
    /**
     * Holds every coupon returned for the merchant, not only the three whose names are summarised
     * in tvCoupon.
     */
    private ArrayList<CouponInfoVO> couponList = new ArrayList<>();

    /**
     * Assigned in showDetail only after bindFoodDetail returns, and null until then. The booking
     * tap does nothing while it is null, and receiveCoupon reads its merchant id when a draw
     * fails.
     */
    private RestaurantFoodDetailVO foodDetail;
    /**
     * Read by onComment, which opens the comment list when either of these ids is non-empty.
     */
    private String productId;
    private String productParentId;
    /**
     * Coupon fetch and coupon receive requests. Each is cancelled before a new one of the same
     * kind starts, and both are cancelled in onDestroy.
     */
    private Subscription couponSubscription;
    private Subscription receiveSubscription;

    /**
     * Expand state of the comment text: 5 lines collapsed, 100 expanded. Because the state lives
     * in fields, a later bindFoodDetail applies whatever the toggle last chose.
     */
    private int introMaxLines = 5;
    /**
     * Label shown on the comment toggle. It is applied at bind time and swapped by the toggle
     * listener together with introMaxLines.
     */
    private String introToggleText = "展示";

    /**
     * The order matters. The views must be bound before anything touches them, foodId must be read
     * before the request uses it, and setupViews must create mealAdapter and serviceAdapter before
     * bindFoodDetail notifies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_food_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        readIntentExtras();
        setupViews();
        loadFoodDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (receiveSubscription != null) {
            receiveSubscription.unsubscribe();
        }
    }

    /**
     * Single click handler for all listed ids. v_ground and iv_close_coupon_list share the path
     * that closes the coupon panel.
     */
    @OnClick({R.id.ll_back, R.id.tv_see_business, R.id.rl_loading_failed, R.id.tv_business_phone, R.id.iv_close_coupon_list, R.id.iv_img, R.id.ll_coupon, R.id.tv_book, R.id.v_ground})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_coupon:
                // Shows the coupon panel and gives its inner list the slide-in animation from
                // AnimationUtil. The close path below hides it and uses the move-to-bottom
                // animation.
                llCouponList.setVisibility(View.VISIBLE);
                llCouponInfoList.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            case R.id.iv_img:
                // Passes the whole gallery list under "ImgArray". The cast works because imageList
                // is created as an ArrayList, which is Serializable.
                Intent intent = new Intent(this, ImageBigActivity.class);
                intent.putExtra("ImgArray", (Serializable) imageList);
                startActivity(intent);
                break;
            case R.id.tv_book:
                // Login is judged by the stored "EXPIRES_IN_USER" preference being non-empty; if
                // it is empty the user is sent to LoginActivity. Coupon receiving checks login
                // with CommonUtil.isLogin instead.
                if (TextUtils.isEmpty(PrefsUtil.getString(this, "EXPIRES_IN_USER", ""))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (foodDetail != null) {
                    Intent orderIntent = new Intent(RestaurantFoodDetailActivity.this, OrderRestaurantFoodActivity.class);
                    orderIntent.putExtra("merchantId", foodDetail.getMerchantId());
                    orderIntent.putExtra("mealId", foodDetail.getId());
                    orderIntent.putExtra("mealName", foodDetail.getName());
                    orderIntent.putExtra("mealPrice", foodDetail.getPrice());

                    // Builds the party-size label, for example min 2 and max 2 gives "2人餐" and min
                    // 2 and max 4 gives "2-4人餐".
                    if (foodDetail.getMinPeople() == foodDetail.getMaxPeople()) {
                        orderIntent.putExtra("mealFormat", foodDetail.getMinPeople() + "人餐");
                    } else {
                        orderIntent.putExtra("mealFormat", foodDetail.getMinPeople() + "-" + foodDetail.getMaxPeople() + "人餐");
                    }
                    // "restaurantId" carries the String id from the food entry, while "merchantId"
                    // above comes from foodDetail.getMerchantId(), so the two extras have
                    // different sources.
                    orderIntent.putExtra("restaurantId", merchantId);
                    orderIntent.putExtra("comboList", comboList);
                    startActivity(orderIntent);
                }
                break;
            case R.id.tv_business_phone:
                // Dials only when the phone text, which bindFoodDetail fills from the food entry,
                // is non-empty.
                if (!TextUtils.isEmpty(tvBusinessPhone.getText().toString())) {
                    DeviceUtils.dialPhone(this, tvBusinessPhone.getText().toString());
                }
                break;
            case R.id.tv_see_business:
                if (!TextUtils.isEmpty(merchantId)) {
                    Intent foodIntent = new Intent(this, FoodActivity.class);
                    foodIntent.putExtra(FoodActivity.idExtra, merchantId);
                    startActivity(foodIntent);
                }
                break;
            case R.id.rl_loading_failed:
                // The failure panel doubles as a retry button. loadFoodDetail cancels any request
                // still running before starting a new one.
                loadFoodDetail();
                break;
            case R.id.v_ground:
            case R.id.iv_close_coupon_list:
                llCouponList.setVisibility(View.GONE);
                llCouponInfoList.setAnimation(AnimationUtil.moveToViewBottom());
                break;
        }
    }

    /**
     * Fixes which sections of activity_restaurant_food_detail are shown before any data arrives.
     * The specialty price and hotel date sections are hidden, and the remaining sections are
     * shown.
     */
    private void setupViews() {
        setStatusBar();
        llSpecialtyPrice.setVisibility(View.GONE);
        rlBusinessInfo.setVisibility(View.VISIBLE);
        llRestaurantMeal.setVisibility(View.VISIBLE);
        llHotelBookDate.setVisibility(View.GONE);
        llOfferService.setVisibility(View.VISIBLE);
        tvOfferServiceTip.setVisibility(View.VISIBLE);
        rvOfferServiceDetail.setVisibility(View.VISIBLE);
        llNotice.setVisibility(View.VISIBLE);
        tvNoticeDetail.setVisibility(View.VISIBLE);
        // Notices are shown as one formatted text in tvNoticeDetail, so the notice list stays
        // hidden.
        rvNoticeDetail.setVisibility(View.GONE);
        llIntro.setVisibility(View.VISIBLE);
        llPrice.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.commodity_restaurant_title);
        tvOfferServiceTip.setText(getString(R.string.commodity_restaurant_offer_service));
        tvIntroTip.setText(getString(R.string.commodity_restaurant_intro));

        // These create the adapters that bindFoodDetail and loadCoupons notify, so they must exist
        // before any load result arrives.
        initMealList();
        initServiceList();
        initCouponList();
    }

    private void initMealList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvMealDetail.setLayoutManager(layoutManager);
        // bindFoodDetail clears and refills comboList rather than replacing it, then calls
        // notifyDataSetChanged on this adapter.
        mealAdapter = new CommonAdapter<RestaurantFoodDetailVO.ComboBean>(this, comboList, R.layout.item_commodity_restaurant_meal) {
            @Override
            protected void convert(ViewHolder holder, RestaurantFoodDetailVO.ComboBean comboBean, int position) {
                bindMeal(holder, comboBean, position);
            }

            protected void bindMeal(ViewHolder holder, RestaurantFoodDetailVO.ComboBean comboBean, int position) {
                holder.setText(R.id.tv_meal_name, comboBean.getName());
                holder.setText(R.id.tv_amount, comboBean.getAmount() + "份");
                // Each row shows the combo name, its amount with "份" appended, for example "2份",
                // and the price with a "¥" prefix formatted by FloatUtil.floatToPriceString.
                holder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(comboBean.getPrice())));
            }
        };
        rvMealDetail.setAdapter(mealAdapter);
    }

    private void initServiceList() {
        // Four cells per row, so six services fill one full row and a second row of two. Nested
        // scrolling is turned off so the grid moves with the outer NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvOfferServiceDetail.setLayoutManager(gridLayoutManager);
        rvOfferServiceDetail.setNestedScrollingEnabled(false);
        serviceAdapter = new CommonAdapter<String>(this, serviceList, R.layout.item_hotel_service) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                bindService(holder, s, position);
            }

            protected void bindService(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_service, item);
            }
        };
        rvOfferServiceDetail.setAdapter(serviceAdapter);
    }

    private void initCouponList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(layoutManager);
        // Each row is filled by bindCouponItem, which also wires that row's receive icon.
        couponAdapter = new CommonAdapter<CouponInfoVO>(getContext(), couponList, R.layout.item_coupon_select) {
            @Override
            protected void convert(ViewHolder viewHolder, CouponInfoVO item, int position) {
                bindCoupon(viewHolder, item, position);
            }

            protected void bindCoupon(ViewHolder holder, CouponInfoVO item, int position) {
                bindCouponItem(holder, item);
            }
        };
        rvCouponList.setAdapter(couponAdapter);
    }

    /**
     * Binds one coupon row. A coupon with an empty type gets no changes here at all. Otherwise the
     * row gets its amount and unit, name, spending limit and validity range, and a receive icon
     * enabled according to the draw status.
     */
    private void bindCouponItem(ViewHolder holder, final CouponInfoVO coupon) {
        if (!TextUtils.isEmpty(coupon.getCouponType())) {
            // All six views are put in the selected state for any typed coupon, before the type
            // decides which unit is shown.
            holder.getView(R.id.tv_money_unit).setSelected(true);
            holder.getView(R.id.tv_discount_unit).setSelected(true);
            holder.getView(R.id.tv_coupon).setSelected(true);
            holder.getView(R.id.tv_coupon_name).setSelected(true);
            holder.getView(R.id.tv_coupon_limit).setSelected(true);
            holder.getView(R.id.tv_coupon_valid_date).setSelected(true);
            // Only a type equal to the name of CouponTypeEnum.discount shows the discount unit,
            // and every other non-empty type shows the money unit. The amount text is formatted
            // the same way in both branches.
            if (coupon.getCouponType().equals(CouponTypeEnum.discount.name())) {
                holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_coupon, com.melnorio.common.util.FloatUtil.floatToPriceString(coupon.getAmount()));
            } else {
                holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
                holder.setText(R.id.tv_coupon, com.melnorio.common.util.FloatUtil.floatToPriceString(coupon.getAmount()));
            }
            // An empty name leaves tv_coupon_name with whatever text it already had.
            if (!TextUtils.isEmpty(coupon.getCouponName())) {
                holder.setText(R.id.tv_coupon_name, coupon.getCouponName());
            }
            if (!TextUtils.isEmpty(coupon.getConsumeRule())) {
                // A "limited" rule with a low amount of 100 fills coupon_limit with the formatted
                // 100. A "limited" rule with 0, or any other non-empty rule, shows
                // coupon_no_limit. An empty rule leaves the text untouched.
                if (coupon.getConsumeRule().equals("limited") && coupon.getLowConsumeAmount() > 0) {
                    holder.setText(R.id.tv_coupon_limit, String.format(getString(R.string.coupon_limit), com.melnorio.common.util.FloatUtil.floatToPriceString(coupon.getLowConsumeAmount())));
                } else {
                    holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                }
            }
            // Shows the validity range as begin and end dates, each formatted "yyyy.MM.dd" and
            // joined by "-".
            holder.setText(R.id.tv_coupon_valid_date, DateUtils.getTimeAndDate(coupon.getExpireBegin(), "yyyy.MM.dd") + "-" + DateUtils.getTimeAndDate(coupon.getExpireEnd(), "yyyy.MM.dd"));

            // In this panel the receive icon is shown and the select icon hidden. The receive icon
            // is disabled once isDrawStatus is true, which receiveCoupon sets when no draws
            // remain.
            holder.getView(R.id.iv_get_coupon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_coupon_select).setVisibility(View.GONE);
            if (coupon.isDrawStatus()) {
                holder.getView(R.id.iv_get_coupon).setEnabled(false);
            } else {
                holder.getView(R.id.iv_get_coupon).setEnabled(true);
            }
            // The listener captures this row's coupon object, so receiveCoupon changes the draw
            // status of the same object that couponList holds and the row rebinds from it.
            holder.getView(R.id.iv_get_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.isLogin(RestaurantFoodDetailActivity.this)) {
                        receiveCoupon(coupon);
                    } else {
                        CommonUtil.toLoginPage(RestaurantFoodDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * A status of freezed, unaudited or refuse_audit swaps the page for the no-data panel and
     * returns before anything else is bound. Any other status, including an empty one, hides the
     * panel and continues.
     */
    private void bindFoodDetail(RestaurantFoodDetailVO foodDetail) {
        if (!TextUtils.isEmpty(foodDetail.getStatus()) && (foodDetail.getStatus().equals(CommodityStatusEnum.freezed.getCode()) || foodDetail.getStatus().equals(CommodityStatusEnum.unaudited.getCode()) || foodDetail.getStatus().equals(CommodityStatusEnum.refuse_audit.getCode()))) {
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Runs only when images exist. The first image's thumb goes into ivImg and the count label
        // reads, for example, "共3张" for three images. With no images, ivImg and imageList keep
        // their earlier content.
        if (foodDetail.getImages() != null && foodDetail.getImages().size() > 0) {
            imageList.clear();
            imageList.addAll(foodDetail.getImages());
            Glide.with(this).load(foodDetail.getImages().get(0).getThumb()).placeholder(R.mipmap.img_place_holder).into(ivImg);
            tvImgCount.setText("共" + foodDetail.getImages().size() + "张");
        }
        tvCommodityName.setText(foodDetail.getName());
        // The food entry supplies the business name, address, phone, the coupon panel header and
        // merchantId. Without it those views keep their earlier text and merchantId is unchanged.
        if (foodDetail.getFood() != null) {
            tvBusinessName.setText(foodDetail.getFood().getName());
            tvBusinessAddress.setText(foodDetail.getFood().getAddress());
            tvBusinessPhone.setText(foodDetail.getFood().getTelephone());
            merchantId = foodDetail.getFood().getId();
            tvBusinessNameCoupon.setText(foodDetail.getFood().getName());
        }
        // Combos are replaced only when the detail has at least one, otherwise the meal list keeps
        // its previous rows.
        if (foodDetail.getCombo() != null && foodDetail.getCombo().size() > 0) {
            comboList.clear();
            comboList.addAll(foodDetail.getCombo());
            mealAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(foodDetail.getOfferService())) {
            serviceList.clear();
            // Splits the comma list into grid cells, for example "A,B,C" gives three cells. Spaces
            // around commas are kept, so "A, B" yields "A" and " B".
            Collections.addAll(serviceList, foodDetail.getOfferService().split(","));
            serviceAdapter.notifyDataSetChanged();
        }

        // The notice template receives start date, end date, use date, refund notice and use
        // notice, in that order.
        tvNoticeDetail.setText(String.format(getString(R.string.commodity_restaurant_notice), foodDetail.getStartDate(), foodDetail.getEndDate(), foodDetail.getUseDate(), foodDetail.getRefundNotice(), foodDetail.getUseNotice()));

        MyWebView.setWeb(wbIntro, foodDetail.getIntro());

        // The price goes through FloatUtil.floatToPriceString and then into the
        // commodity_hotel_price string.
        tvPrice.setText(String.format(getString(R.string.commodity_hotel_price), FloatUtil.floatToPriceString(foodDetail.getPrice())));

        RestaurantFoodDetailVO.CommentBean commentBean = foodDetail.getComment();

        // Each bind first resets the comment section to its shown state and grey #666666 count
        // colour. This way a bind that has a comment restores views that an earlier bind without
        // one had hidden.
        tvCommentText.setVisibility(View.VISIBLE);
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        tvCommentAmount.setTextColor(Color.parseColor("#666666"));

        ivRight.setVisibility(View.VISIBLE);
        // Without a comment, only the lighter "no comments" count text remains, and the arrow,
        // grade, text, user row, images and toggle are hidden.
        if (commentBean == null) {
            tvCommentAmount.setText(getString(R.string.comment_no));
            tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
            ivRight.setVisibility(View.GONE);
            tvCommentTotalGrade.setText("");
            tvCommentText.setVisibility(View.GONE);
            rlUserComment.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
            tvCommentIsopen.setVisibility(View.GONE);
        } else {
            // For example, level 4.5 and amount 12 give "（综合评价：4.5）" and "共12条点评".
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", commentBean.getLevel()));
            tvCommentAmount.setText(String.format("共%d条点评", commentBean.getAmount()));
            // Uses the nickname when it is non-empty, otherwise the mobile number passed through
            // StringUtils.hideMobileNoCenter.
            tvUserName.setText((!TextUtils.isEmpty(commentBean.getNickName())) ? commentBean.getNickName() : StringUtils.hideMobileNoCenter(commentBean.getMobile()));
            tvCommentText.setText(commentBean.getContent());
            tvCommentCreateDate.setText(commentBean.getCreateDate());

            Glide.with(this).load(commentBean.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);
            // Each whole level is a full star, any fractional part above a whole number adds one
            // half star, and the rest are grey. Level 4.3 hits the "> 4" branch for four full
            // stars and one half. Level 3.0 hits "== 3" for three full and two grey. Level 0.6
            // gives one half star. Levels of 5 or more fill all stars, and 0 or less greys them
            // all.
            if (commentBean.getLevel() >= 5) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_comment);
            } else if (commentBean.getLevel() > 4) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_half);
            } else if (commentBean.getLevel() == 4) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() > 3) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_half);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() == 3) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() > 2) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_half);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() == 2) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() > 1) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_half);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() == 1) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentBean.getLevel() > 0) {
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
            // Comment images use a 3-column NoScrollGLM grid. An adapter is set only when the
            // comment has images, so with none no new adapter is attached here.
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));
            if (foodDetail.getComment().getImgurl() != null && foodDetail.getComment().getImgurl().size() > 0) {
                rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, foodDetail.getComment().getImgurl(), R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, ImagesBean imagesBean, int position) {
                        bindImage(holder, imagesBean, position);
                    }

                    protected void bindImage(ViewHolder holder, ImagesBean item, int position) {
                        Glide.with(RestaurantFoodDetailActivity.this).load(item.getUrl()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
                    }
                });
            }
            // Applies the stored expand state. The toggle appears only when the trimmed comment is
            // longer than 200 characters; a 150-character comment hides the toggle but is still
            // capped at introMaxLines lines.
            tvCommentText.setMaxLines(introMaxLines);
            tvCommentIsopen.setText(introToggleText);
            if (tvCommentText.getText().toString().trim().length() > 200) {
                tvCommentIsopen.setVisibility(View.VISIBLE);
            } else {
                tvCommentIsopen.setVisibility(View.GONE);
            }
            // Checking the toggle sets 100 lines and "收起", and unchecking sets 5 lines and "展开".
            // Both values are stored in the fields and applied to the views at once.
            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        introMaxLines = 100;
                        introToggleText = "收起";
                    } else {
                        introMaxLines = 5;
                        introToggleText = "展开";
                    }
                    tvCommentText.setMaxLines(introMaxLines);
                    tvCommentIsopen.setText(introToggleText);
                }
            });
            // These ids are set only when a comment exists. Without a food entry the parent id is
            // left null.
            productId = String.valueOf(foodDetail.getId());
            productParentId = foodDetail.getFood() != null ? String.valueOf(foodDetail.getFood().getId()) : null;
        }
    }

    /**
     * Opens the comment list for product type "commodity_food". Both ids are assigned only by
     * bindFoodDetail, so taps on the comment row or the name do nothing before a detail with a
     * comment is bound.
     */
    @OnClick({R.id.ll_comment, R.id.tv_commodity_name})
    public void onComment() {
        if (!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(productParentId)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("productParentId", productParentId);
            intent.putExtra("productType", "commodity_food");
            startActivity(intent);
        }
    }

    private void readIntentExtras() {
        foodId = getIntent().getStringExtra(EXTRA_FOOD_ID);
    }

    /**
     * Cancels the previous request first, so a retry cannot leave two loads racing to bind the
     * page. The request runs on the IO scheduler and its callbacks run on the main thread, where
     * views may be touched.
     */
    private void loadFoodDetail() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = HttpHelper.getInstance().getTourApi().getRestaurantFoodDetail(foodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<RestaurantFoodDetailVO>(new StreamCallback<RestaurantFoodDetailVO>() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RestaurantFoodDetailVO result) {
                        showDetail(result);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(RestaurantFoodDetailActivity.this, errorMsg);
                        loadingLayout.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    // A null result is treated like an error. Otherwise coupons are requested when
                    // the merchant id is non-zero, the spinner is hidden, and the detail is bound.
                    // foodDetail is stored only after binding, so booking is possible only once
                    // the page has been filled.
                    public void showDetail(RestaurantFoodDetailVO result) {
                        if (result == null) {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            if (result.getMerchantId() != 0) {
                                loadCoupons(String.valueOf(result.getMerchantId()));
                            }
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                            bindFoodDetail(result);
                            foodDetail = result;
                        }
                    }
                }));
    }

    /**
     * Fetches the merchant's coupons in the "food" category, replacing any fetch still running. It
     * is called from showDetail and again after a failed draw. Failures are ignored, so the coupon
     * entry keeps its earlier visibility.
     */
    private void loadCoupons(String merchantId) {
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        couponSubscription = MallApi.MallApiFactory.create().getMerchantCoupons(merchantId, "food")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.melnorio.library.http.subscriber.CommonSubscriber<>(new ProgressCallback<ArrayList<CouponInfoVO>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> result) {
                        // A null or empty result hides the coupon entry and leaves couponList as
                        // it was.
                        if (result != null && result.size() > 0) {
                            llCoupon.setVisibility(View.VISIBLE);
                            // Builds a summary of the first three non-empty coupon names, each
                            // followed by "；". Blank names do not count toward the three, so names
                            // A, "", B, C, D give "A；B；C；".
                            String couponName = "";
                            int index = 0;
                            for (CouponInfoVO couponInfoVO : result) {
                                if (index < 3) {
                                    if (!TextUtils.isEmpty(couponInfoVO.getCouponName())) {
                                        couponName = String.format("%s%s%s", couponName, couponInfoVO.getCouponName(), "；");
                                        index++;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Drops the trailing "；", turning "A；B；C；" into "A；B；C". When no name
                            // was found the summary is empty and tvCoupon keeps its earlier text.
                            if (couponName.length() > 1) {
                                tvCoupon.setText(couponName.substring(0, couponName.length() - 1));
                            }

                            couponList.clear();
                            couponList.addAll(result);
                            couponAdapter.notifyDataSetChanged();

                            ViewGroup.LayoutParams params = rvCouponList.getLayoutParams();
                            // More than four coupons caps the list at three fifths of the screen
                            // height, for example 1920 pixels gives 1152. With four or fewer, the
                            // height from the layout is kept.
                            if (couponList.size() > 4) {
                                params.height = DeviceUtils.getScreenHeight(getContext()) * 3 / 5;
                            }
                            rvCouponList.setLayoutParams(params);
                        } else {
                            llCoupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Sends a receive request for the coupon's template id, replacing any earlier one. A progress
     * dialog is shown in onStart and dismissed in onComplete.
     */
    private void receiveCoupon(final CouponInfoVO coupon) {
        if (receiveSubscription != null) {
            receiveSubscription.unsubscribe();
        }
        receiveSubscription = MallApi.MallApiFactory.create().receiveCoupon(String.valueOf(coupon.getCouponTemplateId())).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new com.melnorio.library.http.subscriber.CommonSubscriber<>(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CouponReceiveVO result) {
                        String toast = "";
                        String validDate = DateUtils.getTimeAndDate(result.getExpireEnd(), "yyyy.MM.dd");
                        // An empty or "fail" draw state shows coupon_receive_toast3 and, when
                        // foodDetail has a non-zero merchant id, reloads the coupon list so each
                        // row's draw state comes from the server again.
                        if (TextUtils.isEmpty(result.getDrawState()) || result.getDrawState().equals("fail")) {
                            toast = getString(R.string.coupon_receive_toast3);
                            if (foodDetail.getMerchantId() != 0) {
                                loadCoupons(String.valueOf(foodDetail.getMerchantId()));
                            }
                        } else {
                            // Remaining draws decide the message: a count of 2 formats
                            // coupon_receive_toast1 with 2 and the expiry date, while 0 uses
                            // coupon_receive_toast2 with the date. At 0 or below the coupon is
                            // marked drawn and its receive icon is disabled on rebind.
                            if (result.getAvailableDrawCount() > 0) {
                                toast = String.format(getString(R.string.coupon_receive_toast1), result.getAvailableDrawCount(), validDate);
                            } else {
                                toast = String.format(getString(R.string.coupon_receive_toast2), validDate);
                            }
                            if (result.getAvailableDrawCount() <= 0) {
                                coupon.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }
                        }
                        ToastHelper.showToastShort(RestaurantFoodDetailActivity.this, toast);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(RestaurantFoodDetailActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
