/*
 * Shows the detail page for one food shop whose id arrives as an Intent extra. onCreate binds the
 * views, reads the user's saved location, builds the commodity grid and coupon strip, then
 * requests the shop detail. The detail response fills the page and, when it carries a merchant id,
 * starts a second request for that merchant's coupons. Tapping a coupon sends a receive request
 * whose answer may disable the coupon or reload the list. Three RxJava subscriptions held in
 * fields are each replaced before a new request of their kind and released in onDestroy.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.FoodVO;
import com.melnorio.travel.mall.bean.ShopStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.FoldTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the click listener for the more-options popup built in onClickMore, so popup rows
 * route to onClick below.
 */
public class FoodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers pass the shop id; initData reads it into shopId.
     */
    public static String idExtra = "id";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_intro)
    FoldTextView tvIntro;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.ll_recommendMenu)
    LinearLayout llRecommendMenu;
    @BindView(R.id.tv_recommendMenu)
    TextView tvRecommendMenu;
    @BindView(R.id.ll_offerService)
    LinearLayout llOfferService;
    @BindView(R.id.tv_offerService)
    TextView tvOfferService;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;
    @BindView(R.id.ll_food)
    RelativeLayout llFood;
    @BindView(R.id.rv_food)
    RecyclerView rvFood;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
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
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.ll_goto)
    LinearLayout llGoto;
    @BindView(R.id.popup_ground)
    View popupGround;
    /**
     * Created anew on every onClickMore and dismissed by onClick, so onClick relies on onClickMore
     * having run first.
     */
    private PopupWindow morePopup;
    private List<ImagesBean> imageList = new ArrayList<>();
    /**
     * Start point for navigation and nearby distances; stays null when no location was saved.
     */
    private LatLng serviceLatLng;
    /**
     * Marker position from the shop's coordinate; stays null when the coordinate is missing or
     * malformed.
     */
    private LatLng destLatLng;
    private AMap aMap;
    private String shopId;
    /**
     * Set only when the detail carries a comment, so onComment does nothing for a shop without
     * one.
     */
    private String foodId;
    /**
     * Each request kind keeps its own subscription so a repeat call can cancel the pending one and
     * onDestroy can release all three.
     */
    private Subscription detailSubscription;
    private Subscription couponSubscription;
    private Subscription couponReceiveSubscription;
    /**
     * Kept after the detail loads so a failed coupon receive can reload the coupon list for the
     * same merchant.
     */
    private String merchantId;
    private CommonAdapter commodityAdapter;
    private List<FoodVO.CommodityBean> commodityList = new ArrayList<>();
    /**
     * Shared between showFoodDetail and the expand checkbox listener: 5 lines folded, 100
     * unfolded.
     */
    private int commentMaxLines = 5;
    private String expandText = "展示";
    /**
     * 客服相关初始化
     */
    private int unReadMsgCount;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    /**
     * Coupon data is refilled in place by loadCoupons and updated per item by receiveCoupon, then
     * redrawn through notifyDataSetChanged.
     */
    private CommonAdapter<CouponInfoVO> couponAdapter;
    private List<CouponInfoVO> couponList = new ArrayList<>();


    /**
     * Order matters: views must be bound before initData and initView touch them, and the adapters
     * built in initView must exist before loadFoodDetail's responses try to fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_food);

        super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initData();

        initView(savedInstanceState);

        loadFoodDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread-message dot each time the page returns to the foreground, since a
        // chat opened from the popup can change the count.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(FoodActivity.this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
        // The map view needs the activity lifecycle forwarded to it, here and in onPause and
        // onDestroy.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * Unsubscribing stops pending responses from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }

        if (couponReceiveSubscription != null) {
            couponReceiveSubscription.unsubscribe();
        }

    }

    private void initData() {
        shopId = getIntent().getStringExtra(idExtra);

        // The saved location string is parsed into latitude and longitude by MapHelper; an empty
        // string means no location was ever stored.
        String currentLocation = PrefsUtil.getString(FoodActivity.this, "service_location", "");
        if (!TextUtils.isEmpty(currentLocation)) {
            serviceLatLng = new LatLng(MapHelper.getLantitude(currentLocation), MapHelper.getLongtitude(currentLocation));
        } else {
            // Loading continues without a location; serviceLatLng stays null and is passed on as
            // is to the nearby view and navigation.
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        }
    }

    /**
     * Needs savedInstanceState so the map helper can restore the map view's own state.
     */
    private void initView(Bundle savedInstanceState) {

        setStatusBar();
        tvTitle.setText("餐饮详情");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);
        // Three columns; the no-scroll layout manager is used because the grid sits inside the
        // page's ScrollView.
        rvFood.setLayoutManager(new NoScrollGLM(this, 3));
        // Each grid cell shows the commodity image with a placeholder while loading, its name and
        // its price text.
        commodityAdapter = new CommonAdapter<FoodVO.CommodityBean>(FoodActivity.this, commodityList, R.layout.item_commodity_gv) {
            @Override
            protected void convert(ViewHolder holder, FoodVO.CommodityBean o, int position) {
                bindCommodity(holder, o, position);
            }

            protected void bindCommodity(ViewHolder holder, final FoodVO.CommodityBean commodityBean, int position) {
                Glide.with(FoodActivity.this).load(commodityBean.getImg()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_name, commodityBean.getName());
                holder.setText(R.id.tv_price, commodityBean.getPrice());
            }
        };
        rvFood.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The commodity id is converted to a string because the detail screen reads it as
                // a String extra named foodId.
                String productId = String.valueOf(commodityList.get(position).getId());
                Intent intent = new Intent(FoodActivity.this, RestaurantFoodDetailActivity.class);
                intent.putExtra("foodId", productId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Built here, before any request, so loadCoupons can refill the adapter as soon as its
        // response arrives.
        initCouponList();
    }

    private void initCouponList() {

        // Horizontal strip, so coupons scroll sideways rather than growing the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCoupon.setLayoutManager(layoutManager);

        couponAdapter = new CommonAdapter<CouponInfoVO>(FoodActivity.this, couponList, R.layout.item_coupon_shop) {
            @Override
            protected void convert(ViewHolder holder, CouponInfoVO o, int position) {
                bindCouponItem(holder, o, position);
            }

            protected void bindCouponItem(ViewHolder holder, final CouponInfoVO vo, int position) {

                // Items without a coupon type are left unbound, keeping whatever the reused holder
                // last showed.
                if (!TextUtils.isEmpty(vo.getCouponType())) {

                    // Every item gets a left margin of 30; only the last also gets a right margin
                    // of 30, so the strip ends with the same gap it starts with and items aren't
                    // double-spaced between each other.
                    if (position == couponList.size() - 1) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(30, 13, 30, 13);
                        (holder.getView(R.id.ll_coupon_shop_item)).setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(30, 13, 0, 13);
                        (holder.getView(R.id.ll_coupon_shop_item)).setLayoutParams(params);
                    }


                    // Cash coupons use the money format and every other type uses the discount
                    // format, both fed the amount rendered by floatToPriceString.
                    if (vo.getCouponType().equals(CouponTypeEnum.cash.name())) {
                        holder.setText(R.id.tv_name, String.format(getString(R.string.order_money), FloatUtil.floatToPriceString(vo.getAmount())));

                    } else {
                        holder.setText(R.id.tv_name, String.format(getString(R.string.coupon_discount), FloatUtil.floatToPriceString(vo.getAmount())));
                    }

                    if (!TextUtils.isEmpty(vo.getConsumeRule())) {
                        // A minimum spend appears only for rule limited with an amount above zero;
                        // limited with 0, or any other rule, shows the no-limit text. With an
                        // empty rule the limit text isn't set at all.
                        if (vo.getConsumeRule().equals("limited") && vo.getLowConsumeAmount() > 0) {
                            holder.setText(R.id.tv_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(vo.getLowConsumeAmount())));

                        } else {
                            holder.setText(R.id.tv_limit, getString(R.string.coupon_no_limit));
                        }
                    }

                    // A coupon the user can no longer draw is shown disabled; receiveCoupon sets
                    // this flag when the draw count reaches zero.
                    if (vo.isDrawStatus()) {
                        holder.getView(R.id.ll_coupon_shop_item).setEnabled(false);
                    } else {
                        holder.getView(R.id.ll_coupon_shop_item).setEnabled(true);
                    }

                }
            }
        };
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Guards the lookup by position before acting on a tap.
                if (couponList == null || couponList.get(position) == null) {
                    return;
                }
                CouponInfoVO vo = couponList.get(position);
                // Receiving needs a logged-in user; otherwise the login page opens and nothing is
                // requested.
                if (CommonUtil.isLogin(FoodActivity.this)) {
                    receiveCoupon(vo);
                } else {
                    CommonUtil.toLoginPage(FoodActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 获取餐饮详情
     */
    private void loadFoodDetail() {

        // Cancels an earlier request so a retry from the failure view replaces it instead of
        // letting two responses fill the page.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }

        // Network work runs on the io scheduler and callbacks on the main thread, since each
        // callback touches views.
        detailSubscription = HttpHelper.getInstance()
                .getTourApi()
                .getFoodDetail(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.melnorio.travel.http.subscriber.CommonSubscriber<>(new StreamCallback<FoodVO>() {

                    @Override
                    public void onNext(FoodVO foodVO) {
                        if (foodVO != null) {
                            // load the merchant's coupons before showing the detail
                            if (foodVO.getMerchantId() != 0L) {
                                // A merchant id of 0 skips the coupon request, so the coupon strip
                                // keeps its layout visibility.
                                merchantId = String.valueOf(foodVO.getMerchantId());
                                loadCoupons(merchantId);
                            }
                            // Runs in the same callback right after the coupon request starts, so
                            // the coupon and detail responses fill independent parts of the page.
                            showFoodDetail(foodVO);
                        }
                    }

                    // Shows the loading overlay and hides any earlier failure view, so a retry
                    // starts from a clean state.
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(final String errorMsg) {

                        ToastHelper.showToastShort(FoodActivity.this, errorMsg);
                        // An error whose text contains the server's empty-result phrase closes the
                        // page, since there's no shop to show; other errors show the tappable
                        // failure view, which calls loadFoodDetail again.
                        if (errorMsg.contains("查询结果为空")) {
                            finish();
                        } else {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 获取优惠券列表
     *
     * @param merchantId
     */
    private void loadCoupons(String merchantId) {
        // Replaces any pending coupon request, since a failed receive can call this again for the
        // same merchant.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }

        // Coupons are fetched for this merchant, limited to the food category.
        couponSubscription = MallApi.MallApiFactory.create()
                .getMerchantCoupons(merchantId, "food")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<ArrayList<CouponInfoVO>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> couponInfoVOList) {

                        // A non-empty list replaces the current coupons; a null or empty one hides
                        // the strip without clearing the old data.
                        if (couponInfoVOList != null && couponInfoVOList.size() > 0) {
                            rvCoupon.setVisibility(View.VISIBLE);
                            couponList.clear();
                            couponList.addAll(couponInfoVOList);
                            couponAdapter.notifyDataSetChanged();
                        } else {
                            rvCoupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Fills every section of the page from one detail response and wires the comment preview.
     * Sections with empty source text are hidden rather than left blank.
     */
    private void showFoodDetail(final FoodVO foodVO) {
        // Without a status the shop's state is unknown, so nothing on the page changes.
        if (foodVO == null || TextUtils.isEmpty(foodVO.getStatus())) {
            return;
        }

        // A shop still applying, frozen or rejected shows only the no-shop message; the rest of
        // the page isn't filled.
        if (foodVO.getStatus().equals(ShopStatusEnum.apply.getCode()) || foodVO.getStatus().equals(ShopStatusEnum.pass_freezing.getCode()) || foodVO.getStatus().equals(ShopStatusEnum.reject.getCode())) {
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getString(R.string.shop_no));

        } else {

            rlNoData.setVisibility(View.GONE);

            // Expects at least two comma-separated numbers. The second part is passed before the
            // first. Without a usable coordinate, destLatLng stays null for navigation.
            if (foodVO.getCoordinate() != null) {
                String[] latlong = foodVO.getCoordinate().split(",");
                // Both parts must be non-blank before parsing, so a coordinate like a single
                // number or an empty second part leaves no marker and no destination.
                if (latlong.length >= 2 && !TextUtils.isEmpty(latlong[0].trim()) && !TextUtils.isEmpty(latlong[1].trim())) {
                    destLatLng = NaviViewHelper.addLocationMarker(this, aMap, map, Double.parseDouble(latlong[1]), Double.parseDouble(latlong[0]), foodVO.getName());
                }
            }

            Glide.with(FoodActivity.this).load(foodVO.getImage()).placeholder(R.mipmap.img_place_holder).into(ivBanner);
            tvSightName.setText(foodVO.getName());
            // The average price gets a per-person suffix, e.g. 58 is shown as 58/人均; an empty
            // value hides the line.
            if (!TextUtils.isEmpty(foodVO.getAveragePrice())) {
                tvFeature.setVisibility(View.VISIBLE);
                tvFeature.setText(foodVO.getAveragePrice() + "/人均");
            } else {
                tvFeature.setVisibility(View.GONE);
            }
            tvSightLocation.setText(foodVO.getAddress());
            // With no telephone, the phone text and its divider line are hidden together.
            if (TextUtils.isEmpty(foodVO.getTelephone())) {
                tvSightPhone.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            } else {
                tvSightPhone.setText(foodVO.getTelephone());
            }

            tvIntro.setText(foodVO.getIntro());

            if (TextUtils.isEmpty(foodVO.getOpenTime())) {
                llSightClock.setVisibility(View.GONE);
            } else {
                tvSightClock.setText(foodVO.getOpenTime());
            }

            if (TextUtils.isEmpty(foodVO.getRecommendMenu())) {
                llRecommendMenu.setVisibility(View.GONE);
            } else {
                tvRecommendMenu.setText(foodVO.getRecommendMenu());
            }

            if (TextUtils.isEmpty(foodVO.getOfferService())) {
                llOfferService.setVisibility(View.GONE);
            } else {
                tvOfferService.setText(foodVO.getOfferService());
            }

            if (TextUtils.isEmpty(foodVO.getDescription())) {
                llDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(foodVO.getDescription());
            }


            // The image list kept for the gallery is replaced only when the response has images;
            // the counter below always shows the response's own count, 0 when the list is null.
            if (foodVO.getImages() != null && foodVO.getImages().size() != 0) {
                imageList.clear();
                imageList.addAll(foodVO.getImages());
            }

            tvSightImgCount.setText((foodVO.getImages() != null ? foodVO.getImages().size() : 0) + "");
            // Builds the nearby-places view from the response's points of interest and the user's
            // location, then adds it into the nearby frame.
            View view = NaviViewHelper.createNearbyView(FoodActivity.this, flNearby, foodVO.getNearbyPOIs(), serviceLatLng);
            flNearby.addView(view);

            // The commodity grid is refilled in place and shown only when the response has at
            // least one commodity.
            if (foodVO.getCommoditys() != null && foodVO.getCommoditys().size() > 0) {
                llFood.setVisibility(View.VISIBLE);
                commodityList.clear();
                commodityList.addAll(foodVO.getCommoditys());
                commodityAdapter.notifyDataSetChanged();
            } else {
                llFood.setVisibility(View.GONE);
            }

            // Every comment view is reset to visible first, so a later response with a comment
            // undoes the hiding done for an earlier one without.
            final FoodVO.CommentBean comment = foodVO.getComment();
            tvCommentText.setVisibility(View.VISIBLE);
            rlUserComment.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
            tvCommentIsopen.setVisibility(View.VISIBLE);
            tvCommentAmount.setTextColor(Color.parseColor("#666666"));
            ivRight.setVisibility(View.VISIBLE);

            // No comment: grey no-comment text and everything comment-related hidden; foodId stays
            // unset, so the comment list can't be opened.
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

                // The overall grade is shown with one decimal, e.g. 3.75 becomes 3.8.
                tvCommentTotalGrade.setText("（综合评价：" + String.format("%.1f", comment.getLevel()) + "）");
                tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
                // Falls back to the reviewer's mobile number, passed through hideMobileNoCenter,
                // when there is no nickname.
                tvUserName.setText(TextUtils.isEmpty(comment.getNickName()) ? StringUtils.hideMobileNoCenter(comment.getMobile()) : comment.getNickName());
                tvCommentText.setText(comment.getContent());
                tvCommentCreateDate.setText(comment.getCreateDate());

                Glide.with(FoodActivity.this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);

                // Maps the grade to five stars, checking from the top: whole steps fill that many
                // stars, values between steps add a half star, and the rest are grey. For example
                // 4 gives four full and one grey, 3.5 passes the above-3 test and gives three
                // full, one half and one grey, and 0 or less leaves all five grey.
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

                // Comment photos use a three-column no-scroll grid; without photos no adapter is
                // set.
                rvImg.setLayoutManager(new NoScrollGLM(this, 3));
                if (foodVO.getComment().getImgurl() != null && foodVO.getComment().getImgurl().size() > 0) {
                    CommonAdapter imgAdapter = new CommonAdapter<ImagesBean>(FoodActivity.this, foodVO.getComment().getImgurl(), R.layout.item_image_one) {
                        @Override
                        protected void convert(ViewHolder holder, ImagesBean o, int position) {
                            bindImage(holder, o, position);
                        }

                        protected void bindImage(ViewHolder holder, final ImagesBean bean, int position) {
                            Glide.with(FoodActivity.this).load(bean.getUrl()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
                        }
                    };

                    rvImg.setAdapter(imgAdapter);
                }

                // Applies the fold state kept in the fields, so the preview reopens in whatever
                // state the toggle last set.
                tvCommentText.setMaxLines(commentMaxLines);
                tvCommentIsopen.setText(expandText);
                // The expand toggle appears only when the trimmed comment is longer than 200
                // characters; shorter text is assumed to fit in the folded lines.
                if (tvCommentText.getText().toString().trim().length() > 200) {
                    tvCommentIsopen.setVisibility(View.VISIBLE);
                } else {
                    tvCommentIsopen.setVisibility(View.GONE);
                }
                // Checking unfolds to 100 lines and unchecking folds back to 5; both values are
                // stored in the fields so a later fill keeps them.
                tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            commentMaxLines = 100;
                            expandText = "收起";
                        } else {
                            commentMaxLines = 5;
                            expandText = "展开";
                        }
                        tvCommentText.setMaxLines(commentMaxLines);
                        tvCommentIsopen.setText(expandText);
                    }
                });

                // Stored here because the comment list opened by onComment is keyed by the shop
                // detail's id.
                foodId = String.valueOf(foodVO.getId());
            }

        }
    }

    @OnClick(R.id.ll_comment)
    public void onComment() {
        // Opens all comments for this shop: the product id is fixed at -1 and the shop id goes in
        // as the parent id with the food commodity type.
        if (!TextUtils.isEmpty(foodId)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", "-1");
            intent.putExtra("productParentId", foodId);
            intent.putExtra("productType", "commodity_food");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed() {
        //点击重新加载页面数据
        loadFoodDetail();
    }

    /**
     * Either start point or end point may be null when the location or coordinate was missing;
     * both go through as they are.
     */
    @OnClick(R.id.ll_goto)
    public void gotoGuide() {
        // With GPS on, navigation starts directly; otherwise the helper's dialog is shown with the
        // same two points.
        if (GPSHelper.isOPen(this)) {
            Intent intent = new Intent(FoodActivity.this, NaviActivity.class);
            intent.putExtra("startPoint", serviceLatLng);
            intent.putExtra("endPoint", destLatLng);
            startActivity(intent);
        } else {
            NaviViewHelper.showGpsNaviDialog(this, serviceLatLng, destLatLng);
        }
    }

    /**
     * 查看图片
     */
    @OnClick(R.id.ll_sight_img)
    public void toBanner() {
        // Passes the gallery images from the last detail response; the list stays empty when no
        // images were returned.
        Intent intent = new Intent(this, ImageListActivity.class);
        intent.putExtra("imagesList", (Serializable) imageList);
        startActivity(intent);
    }


    /**
     * 电话
     */
    @OnClick(R.id.tv_sight_phone)
    public void doCall() {
        // The shown telephone text is the source; a comma-separated value such as 123,456 offers a
        // chooser with two entries, a single number goes straight to the call dialog.
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            if (tvSightPhone.getText().toString().trim().contains(",")) {
                showPhoneDialog(tvSightPhone.getText().toString().trim().split(","));
            } else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }

        }
    }

    /**
     * Lists each number as a choice; the tapped index picks the number passed to the call dialog.
     */
    private void showPhoneDialog(final String[] phones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择要拨打的手机号码");
        builder.setItems(phones, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PhoneCallUtil.doPhoneDialog(FoodActivity.this, phones[which]);
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 设置更多选项
     */
    @OnClick(R.id.ll_more)
    public void onClickMore() {
        // The unread count is read again so the popup shows the current value, not the one from
        // onResume.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The popup gets this activity as its click listener and the backdrop view, which is shown
        // while it is open.
        morePopup = PopupUtils.popupWindowTwo(FoodActivity.this, popupGround, this, unReadMsgCount);
        morePopup.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the popup's call and online chat rows; any other row only closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_popup_call: //呼叫客服中心
                PhoneCallUtil.doPhoneDialog(this, "010-55550123");
                break;
            case R.id.ll_popup_online: //在线客服
                ChatStartHelper.toChat(FoodActivity.this);
                break;
            default:
                break;
        }

        // Reached only from popup rows, so morePopup has already been created by onClickMore.
        morePopup.dismiss();
    }

    /**
     * Requests one coupon by its template id with a progress dialog, then reports the outcome in a
     * toast and updates the strip.
     */
    private void receiveCoupon(final CouponInfoVO vo) {
        if (couponReceiveSubscription != null) {
            couponReceiveSubscription.unsubscribe();
        }
        couponReceiveSubscription = MallApi.MallApiFactory.create()
                .receiveCoupon(String.valueOf(vo.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CouponReceiveVO couponReceiveVO) {

                        // The expiry time is formatted as year.month.day for the success messages.
                        String expDate = DateUtils.getTimeAndDate(couponReceiveVO.getExpireEnd(), "yyyy.MM.dd");
                        String hintStr = "";

                        // An empty draw state or fail counts as failure: the failure message is
                        // shown and the list is reloaded from the server so it shows the server's
                        // current coupon state.
                        if (TextUtils.isEmpty(couponReceiveVO.getDrawState()) || couponReceiveVO.getDrawState().equals("fail")) {
                            hintStr = getString(R.string.coupon_receive_toast3);

                            if (!TextUtils.isEmpty(merchantId)) {
                                loadCoupons(merchantId);
                            }

                        } else {
                            // On success the message includes the remaining draw count when it is
                            // above zero, e.g. 2 left; with none left a message without the count
                            // is shown.
                            if (couponReceiveVO.getAvailableDrawCount() > 0) {
                                hintStr = String.format(getString(R.string.coupon_receive_toast1), couponReceiveVO.getAvailableDrawCount(), expDate);
                            } else {
                                hintStr = String.format(getString(R.string.coupon_receive_toast2), expDate);
                            }

                            // When no draws remain, the tapped coupon is marked drawn and the
                            // strip redrawn, which disables that item through bindCouponItem.
                            if (couponReceiveVO.getAvailableDrawCount() <= 0) {
                                vo.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }

                        }

                        ToastHelper.showToastShort(FoodActivity.this, hintStr);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showToastShort(FoodActivity.this, error);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
