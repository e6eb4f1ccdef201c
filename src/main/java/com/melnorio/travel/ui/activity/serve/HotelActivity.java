/*
 * Shows one hotel's detail page: it reads the hotel id from the launching intent, fetches the
 * hotel, renders it into the bound views, then fetches the merchant's coupons when the hotel
 * carries a merchant id. Three RxJava subscriptions (detail, coupon list, coupon claim) each
 * cancel their previous request before starting and are all cancelled in onDestroy. The rooms,
 * coupons and banner images live in lists that are cleared and refilled in place, so the adapters
 * built in initViews keep pointing at the same objects. The embedded map view must receive the
 * activity's lifecycle calls, and navigation uses the stored service location as start point and
 * the hotel marker as end point.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelVO;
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
 * Implements View.OnClickListener so the popup built in onViewClicked can route its item clicks
 * back to onClick below.
 */
public class HotelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the hotel id; initData reads it before the
     * first request.
     */
    public static String EXTRA_ID = "id";

    @BindView(R.id.map)
    TextureMapView map;
    /**
     * Map controller returned by NaviViewHelper.initMap; showHotel adds the hotel marker to it.
     */
    private AMap aMap;

    /**
     * Gallery images handed to ImageListActivity by toBanner; replaced only when a response
     * carries a non-empty image list.
     */
    private List<ImagesBean> images = new ArrayList<>();
    /**
     * Backing list of roomAdapter, cleared and refilled in place so the adapter never needs to be
     * rebuilt.
     */
    private List<HotelVO.CommodityBean> rooms = new ArrayList<>();


    /**
     * Pending detail request, kept so a retry or onDestroy can cancel it.
     */
    private Subscription detailSubscription;
    /**
     * Start point for nearby distances and navigation, parsed from the "service_location"
     * preference; stays null when that preference is empty.
     */
    private LatLng serviceLatLng;
    /**
     * End point for navigation, set only when the hotel coordinate has at least two
     * comma-separated parts.
     */
    private LatLng hotelLatLng;
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_intro)
    FoldTextView tvIntro;
    @BindView(R.id.tv_buildDate)
    TextView tvBuildDate;
    @BindView(R.id.tv_roomAmount)
    TextView tvRoomAmount;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.rv_rooms)
    RecyclerView rvRooms;
    private CommonAdapter roomAdapter;
    @BindView(R.id.ll_room)
    RelativeLayout llRoom;
    @BindView(R.id.ll_buildDate)
    LinearLayout llBuildDate;
    @BindView(R.id.ll_roomAmount)
    LinearLayout llRoomAmount;
    @BindView(R.id.ll_food)
    LinearLayout llFood;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_traffic)
    LinearLayout llTraffic;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    @BindView(R.id.ll_goto)
    LinearLayout llGoto;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.tv_comment_total_grade)//评论(综合评价：)
            TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.ll_min_price)
    LinearLayout llMinPrice;
    //  =====================================   星星级别的几行 start=====================================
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
    //  =====================================   star end=====================================

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    /**
     * Unread chat count, refreshed in onResume for the badge dot and again just before the
     * more-menu popup is built.
     */
    private int unreadMsgCount;
    /**
     * Popup created on each tap of ll_more; onClick dismisses it after handling any item.
     */
    private PopupWindow morePopup;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Hotel id from the intent, used for the detail request and as the productId extra of the
     * comment list.
     */
    private String hotelId;
    /**
     * Set from the loaded hotel only when it has a latest comment; onComment does nothing while it
     * is empty.
     */
    private String hotelIdText;
    /**
     * Merchant id from the last loaded hotel; 0 means no coupon list was requested, and
     * receiveCoupon reloads coupons only when it is non-zero.
     */
    private long merchantId;
    /**
     * Pending coupon-list request; loadCoupons cancels it before issuing another.
     */
    private Subscription couponSubscription;
    /**
     * Pending coupon-claim request; a new tap cancels the previous claim before sending.
     */
    private Subscription receiveSubscription;
    /**
     * Backing list of couponAdapter, replaced in place by loadCoupons.
     */
    private List<CouponInfoVO> coupons = new ArrayList<>();
    private CommonAdapter couponAdapter;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    /**
     * Line limit and button label for the latest comment; the toggle listener changes both, and
     * showHotel reapplies the current values, so a reload keeps the last expanded or collapsed
     * state.
     */
    private int maxCommentLines = 5; // 默认显示五行
    private String commentExpandText = "展示";  // 展开按钮的文字


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Views are bound here, before any of the init methods touch them.
        ButterKnife.bind(this);

        // The order matters: initData supplies hotelId and serviceLatLng, initViews creates the
        // map and adapters that the response handlers notify, and only then is the request
        // started.
        initData();
        initViews(savedInstanceState);
        loadHotelDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot next to the more button shows whenever at least one chat message is unread, and
        // is refreshed every time the page returns to the foreground.
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unreadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }

        // TextureMapView needs the activity's resume, pause and destroy forwarded to it, which
        // these three callbacks do.
        map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each pending request is cancelled so no response callback touches views of the destroyed
        // activity.
        map.onDestroy();
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (receiveSubscription != null) {
            receiveSubscription.unsubscribe();
        }
    }

    private void initData() {
        // A missing extra leaves hotelId null, and the detail request is still sent with it.
        hotelId = getIntent().getStringExtra(EXTRA_ID);

        // The stored location string is split into longitude and latitude by MapHelper; LatLng
        // takes latitude first, hence the swapped order below.
        String location = PrefsUtil.getString(HotelActivity.this, "service_location", "");
        if (!TextUtils.isEmpty(location)) {
            double longitude = MapHelper.getLongtitude(location);
            double latitude = MapHelper.getLantitude(location);
            serviceLatLng = new LatLng(latitude, longitude);
        } else {
            // Without a stored location, serviceLatLng stays null and is passed as is to the
            // nearby view and to navigation.
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        }
    }

    private void initViews(Bundle savedInstanceState) {
        setStatusBar();
        tvTitle.setText("酒店详情");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The saved state is handed to the map setup so the map view can restore itself.
        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);

        // 房间列表
        rvRooms.setLayoutManager(new NoScrollGLM(this, 3));
        // Room grid, three columns, using a layout manager that does not scroll by itself inside
        // the page.
        roomAdapter = new CommonAdapter<HotelVO.CommodityBean>(this, rooms, R.layout.item_commodity_gv) {
            @Override
            protected void convert(ViewHolder holder, final HotelVO.CommodityBean commodityBean, int position) {
                renderRoomItem(holder, commodityBean, position);
            }

            /**
             * 渲染 房间列表item方法
             * @param holder
             * @param commodityBean
             * @param position
             */
            protected void renderRoomItem(ViewHolder holder, final HotelVO.CommodityBean commodityBean, int position) {
                // Room image loads with a placeholder until the network image arrives; name and
                // price are written as the strings the server returns.
                Glide.with(HotelActivity.this)
                        .load(commodityBean.getImg())
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_name, commodityBean.getName());
                holder.setText(R.id.tv_price, commodityBean.getPrice());
            }
        };
        rvRooms.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped room's numeric id is turned into a string for
                // HotelRoomDetailActivity's "roomId" extra.
                String roomId = String.valueOf(rooms.get(position).getId());
                Intent intent = new Intent(HotelActivity.this, HotelRoomDetailActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The coupon list is set up here so its adapter exists before loadHotelDetail can trigger
        // loadCoupons.
        initCouponList();
    }

    private void initCouponList() {
        // Coupons scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCoupon.setLayoutManager(layoutManager);
        // Coupon cards with an empty coupon type are bound with no text or margins set.
        couponAdapter = new CommonAdapter<CouponInfoVO>(HotelActivity.this, coupons, R.layout.item_coupon_shop) {
            @Override
            protected void convert(ViewHolder holder, final CouponInfoVO couponInfoVO, int position) {
                renderCouponItem(holder, couponInfoVO, position);
            }

            /**
             * 渲染 优惠券列表item项的方法
             * @param holder
             * @param couponInfoVO
             * @param position
             */
            protected void renderCouponItem(ViewHolder holder, final CouponInfoVO couponInfoVO, int position) {
                if (!TextUtils.isEmpty(couponInfoVO.getCouponType())) {
                    // Every card gets a 30px left margin, and only the last also gets a 30px right
                    // margin so the row ends with padding; with three coupons, positions 0 and 1
                    // get (30, 13, 0, 13) and position 2 gets (30, 13, 30, 13).
                    if (position == coupons.size() - 1) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(30, 13, 30, 13);
                        holder.getView(R.id.ll_coupon_shop_item).setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(30, 13, 0, 13);
                        holder.getView(R.id.ll_coupon_shop_item).setLayoutParams(params);
                    }

                    // A "cash" type shows the amount with the money format; every other type uses
                    // the discount format, both with the amount run through floatToPriceString.
                    if (couponInfoVO.getCouponType().equals(CouponTypeEnum.cash.name())) {
                        holder.setText(R.id.tv_name, String.format(getString(R.string.order_money), FloatUtil.floatToPriceString(couponInfoVO.getAmount())));
                    } else {
                        holder.setText(R.id.tv_name, String.format(getString(R.string.coupon_discount), FloatUtil.floatToPriceString(couponInfoVO.getAmount())));
                    }

                    // A "limited" rule with a positive minimum shows that minimum; any other
                    // non-empty rule shows the no-limit text, and an empty rule leaves tv_limit as
                    // it was.
                    if (!TextUtils.isEmpty(couponInfoVO.getConsumeRule())) {
                        if (couponInfoVO.getConsumeRule().equals("limited") && couponInfoVO.getLowConsumeAmount() > 0) {
                            holder.setText(R.id.tv_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(couponInfoVO.getLowConsumeAmount())));
                        } else {
                            holder.setText(R.id.tv_limit, getString(R.string.coupon_no_limit));
                        }
                    }

                    // A coupon already drawn disables its card view; receiveCoupon flips this flag
                    // once no draws remain.
                    if (couponInfoVO.isDrawStatus()) {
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
                // Claiming needs a logged-in user; otherwise the login page opens and nothing is
                // sent.
                if (coupons != null && coupons.get(position) != null) {
                    final CouponInfoVO couponVO = coupons.get(position);
                    if (CommonUtil.isLogin(HotelActivity.this)) {
                        receiveCoupon(couponVO);
                    } else {
                        CommonUtil.toLoginPage(HotelActivity.this);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void loadHotelDetail() {
        // A retry from the failure layer cancels the earlier request first, so only the latest
        // response is rendered.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }

        // The request runs on the IO scheduler and the callbacks run on the main thread, where
        // they update views.
        detailSubscription = HttpHelper.getInstance().getTourApi()
                .getHotelDetail(hotelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    public void showHotel(HotelVO hotelVO) {
                        // 成功
                        if (hotelVO != null) {
                            // The coupon request starts before the page is rendered and only when
                            // the response names a merchant; merchantId is remembered for a reload
                            // after a failed claim.
                            if (hotelVO.getMerchantId() != 0) {
                                merchantId = hotelVO.getMerchantId();
                                loadCoupons(String.valueOf(merchantId));
                            }

                            // The outer method is named explicitly because this callback declares
                            // its own showHotel, which would otherwise call itself.
                            HotelActivity.this.showHotel(hotelVO);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading layer covers the page and a previous failure layer is hidden
                        // while the request runs.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The callback hands over an untyped object, cast here to HotelVO.
                        showHotel((HotelVO) o);
                    }

                    @Override
                    public void onError(String message) {
                        // The failure layer is made visible with the server message; tapping it
                        // calls loadHotelDetail again through onClickedFailed.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(HotelActivity.this, message);
                    }

                    @Override
                    public void onFinish() {
                        // The loading layer is hidden once the stream finishes.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void loadCoupons(String shopId) {
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }

        // Coupons are requested for the merchant id with the "hotel" category.
        couponSubscription = MallApi.MallApiFactory.create()
                .getMerchantCoupons(shopId, "hotel")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    public void showCoupons(ArrayList<CouponInfoVO> couponInfoVOList) {
                        // A null or empty answer hides the coupon row; otherwise the list is
                        // replaced in place and the adapter notified.
                        if (couponInfoVOList != null && couponInfoVOList.size() > 0) {
                            rvCoupon.setVisibility(View.VISIBLE);
                            coupons.clear();
                            coupons.addAll(couponInfoVOList);
                            couponAdapter.notifyDataSetChanged();
                        } else {
                            rvCoupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Object o) {
                        showCoupons((ArrayList<CouponInfoVO>) o);
                    }

                    // Coupon list errors are ignored, so the row keeps whatever it showed before.
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * 渲染 酒店详情页面
     * @param hotel
     */
    private void showHotel(HotelVO hotel) {
        // A null hotel or an empty status returns before anything is drawn, leaving the page as
        // laid out.
        if (hotel == null || TextUtils.isEmpty(hotel.getStatus())) {
            return;
        } else if (hotel.getStatus().equals(ShopStatusEnum.apply.getCode()) ||
                hotel.getStatus().equals(ShopStatusEnum.pass_freezing.getCode()) ||
                hotel.getStatus().equals(ShopStatusEnum.reject.getCode())) {
            // Hotels in the apply, pass_freezing or reject state get the no-data layer with the
            // shop_no text and nothing else is rendered; any other status hides that layer and
            // continues.
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getString(R.string.shop_no));
            return;
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        if (hotel.getCoordinate() != null) {
            // The coordinate is read as "a,b", and index 1 is passed before index 0. For
            // "120.5,30.2", 30.2 goes in the first numeric argument and 120.5 in the second. A
            // value without two parts sets no marker.
            String[] latlng = hotel.getCoordinate().split(",");
            if (latlng.length > 1) {
                hotelLatLng = NaviViewHelper.addLocationMarker(this, aMap, map,
                        Double.parseDouble(latlng[1]), Double.parseDouble(latlng[0]),
                        hotel.getName());
            }
        }

        // The banner shows the hotel's main image; tapping it opens the gallery built from the
        // images list.
        Glide.with(this)
                .load(hotel.getImage())
                .placeholder(R.mipmap.img_place_holder)
                .into(ivBanner);

        //名称
        if (TextUtils.isEmpty(hotel.getLevel())) {
            tvSightName.setText(hotel.getName());
        } else {
            // A level, when present, is appended to the name in brackets, so name "A" with level
            // "B" reads "A(B)".
            tvSightName.setText(hotel.getName() + "(" + hotel.getLevel() + ")");
        }
        if (TextUtils.isEmpty(hotel.getMinPrice())) {
            llMinPrice.setVisibility(View.GONE);
        } else {
            llMinPrice.setVisibility(View.VISIBLE);
            // The minimum price string is shown without its first and last character, and the
            // whole price row is hidden when the value is empty.
            tvMinPrice.setText(hotel.getMinPrice().substring(1, hotel.getMinPrice().length() - 1));
        }

        //标签特征
        tvFeature.setText(hotel.getType());

        //位置
        tvSightLocation.setText(hotel.getAddress());

        //电话
        if (TextUtils.isEmpty(hotel.getTelephone())) {
            // With no telephone both the number and its divider line are hidden; doCall then finds
            // empty text and does nothing.
            tvSightPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvSightPhone.setText(hotel.getTelephone());
        }
        //时间
        if (TextUtils.isEmpty(hotel.getCheckInTime()) && TextUtils.isEmpty(hotel.getCheckOutTime())) {
            // The time row is hidden only when both check-in and check-out are empty; otherwise
            // both lines are built from the two values.
            llSightClock.setVisibility(View.GONE);
        } else {
            tvSightClock.setText("入住时间：" + hotel.getCheckInTime() + "以后\n离店时间：" + hotel.getCheckOutTime() + "以前");
        }
        //介绍
        tvIntro.setText(hotel.getIntro());
        //餐饮
        if (TextUtils.isEmpty(hotel.getFood())) {
            llFood.setVisibility(View.GONE);
        } else {
            tvFood.setText(hotel.getFood());
        }

        //房间数
        if (TextUtils.isEmpty(hotel.getRoomAmount())) {
            llRoomAmount.setVisibility(View.GONE);
        } else {
            tvRoomAmount.setText(hotel.getRoomAmount());
        }

        //建成时间
        if (TextUtils.isEmpty(hotel.getBuildDate())) {
            llBuildDate.setVisibility(View.GONE);
        } else {
            tvBuildDate.setText(hotel.getBuildDate());
        }

        //服务
        if (TextUtils.isEmpty(hotel.getService())) {
            llService.setVisibility(View.GONE);
        } else {
            tvService.setText(hotel.getService());
        }

        //交通
        if (TextUtils.isEmpty(hotel.getTraffic())) {
            llTraffic.setVisibility(View.GONE);
        } else {
            tvTraffic.setText(hotel.getTraffic());
        }

        //描述
        if (TextUtils.isEmpty(hotel.getDescription())) {
            llDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setText(hotel.getDescription());
        }
        //详情图片
        if (hotel.getImages() != null && hotel.getImages().size() != 0) {
            // Images are replaced only when the response has some, so an empty list keeps the
            // earlier gallery, while the count label below shows this response's size, or 0 for a
            // null list.
            images.clear();
            images.addAll(hotel.getImages());
        }
        tvSightImgCount.setText("" + (hotel.getImages() != null ? hotel.getImages().size() : 0));


        //附近其他的配套设施
        View nearbyView = NaviViewHelper.createNearbyView(this, flNearby, hotel.getNearbyPOIs(), serviceLatLng);
        // The nearby view is built from the hotel's POI list together with the service location
        // and added to the frame.
        flNearby.addView(nearbyView);

        // 房间
        if (hotel.getCommoditys() != null && hotel.getCommoditys().size() > 0) {
            // With rooms the section is shown and the list refilled in place; with none the whole
            // room section is hidden.
            llRoom.setVisibility(View.VISIBLE);
            rooms.clear();
            rooms.addAll(hotel.getCommoditys());
            roomAdapter.notifyDataSetChanged();
        } else {
            llRoom.setVisibility(View.GONE);
        }

        // 最新评论
        HotelVO.CommentBean commentbean = hotel.getComment();

        // =============  初始话评论 start  =============
        tvCommentText.setVisibility(View.VISIBLE);
        // Every comment element is made visible again before branching, because showHotel can run
        // more than once on the same views and the no-comment branch below hides them.
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        tvCommentAmount.setTextColor(Color.parseColor("#666666"));
        ivRight.setVisibility(View.VISIBLE);
        // =============  初始话评论 end  =============

        if (commentbean == null) {  // 没有评论的情况
            // With no latest comment the count reads the no-comment text in a lighter grey, the
            // arrow and grade are cleared, and the comment body, user row, images and toggle are
            // hidden.
            tvCommentAmount.setText(getString(R.string.comment_no));
            tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
            ivRight.setVisibility(View.GONE);
            tvCommentTotalGrade.setText("");

            tvCommentText.setVisibility(View.GONE);
            rlUserComment.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
            tvCommentIsopen.setVisibility(View.GONE);
        } else {  // 有评论的
            // The grade is printed with one decimal, so a level of 4.26 reads 4.3 inside the
            // brackets.
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", commentbean.getLevel()));

            // The nickname is shown when present; otherwise the user's mobile number is passed to
            // hideMobileNoCenter.
            tvCommentAmount.setText(String.format("共%d条点评", commentbean.getAmount()));
            // 设置用户名
            tvUserName.setText(!TextUtils.isEmpty(commentbean.getNickName()) ? commentbean.getNickName() :
                    StringUtils.hideMobileNoCenter(commentbean.getMobile()));
            tvCommentText.setText(commentbean.getContent());
            tvCommentCreateDate.setText(commentbean.getCreateDate());

            Glide.with(this)
                    .load(commentbean.getUserAvatar())
                    .placeholder(R.mipmap.img_place_holder)
                    .into(ivUserIcon);
            // 设置用户星星的等级
            if (commentbean.getLevel() >= 5) {
                // The ladder fills five stars from the level: whole numbers give that many full
                // stars, a fractional value adds a half star after the full ones, and the rest are
                // grey; 3.5 gives three full, one half and one grey, 5 or more gives five full,
                // and 0 or below gives five grey.
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_comment);
            } else if (commentbean.getLevel() > 4) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_half);
            } else if (commentbean.getLevel() == 4) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() > 3) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_half);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() == 3) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() > 2) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_half);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() == 2) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() > 1) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_half);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() == 1) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (commentbean.getLevel() > 0) {
                // Values strictly between 0 and 1 show only a half first star.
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


            // 设置用户评价中的图片
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));
            // The image grid has three columns; an adapter is attached only when the comment has
            // images, otherwise the grid keeps its previous adapter.
            if (hotel.getComment().getImgurl() != null && hotel.getComment().getImgurl().size() > 0) {
                rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, hotel.getComment().getImgurl(),
                        R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, final ImagesBean imagesBean, int position) {
                        renderImageItem(holder, imagesBean, position);
                    }

                    // 渲染图片的item
                    protected void renderImageItem(ViewHolder holder, final ImagesBean imagesBean, int position) {
                        Glide.with(HotelActivity.this)
                                .load(imagesBean.getUrl())
                                .placeholder(R.mipmap.img_place_holder)
                                .into((ImageView) holder.getView(R.id.iv_img));
                    }
                });
            }

            // 设置折叠的textview
            // 折叠的逻辑：200文字折叠，否则全部展示
            tvCommentText.setMaxLines(maxCommentLines);
            // The toggle is offered only when the trimmed comment is longer than 200 characters;
            // shorter text shows up to the current line limit with no toggle.
            tvCommentIsopen.setText(commentExpandText);
            if (tvCommentText.getText().toString().trim().length() > 200) {
                tvCommentIsopen.setVisibility(View.VISIBLE);
            } else {
                tvCommentIsopen.setVisibility(View.GONE);
            }
            // Checking the toggle allows up to 100 lines with the collapse label, unchecking
            // returns to 5 lines; the values are stored in the fields so the next showHotel
            // applies the same state.
            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    if (isCheck) {
                        maxCommentLines = 100;  // 设置最大展示100行
                        commentExpandText = "收起";
                    } else {
                        // 默认显示五行
                        maxCommentLines = 5;
                        commentExpandText = "展开";
                    }
                    tvCommentText.setMaxLines(maxCommentLines);
                    tvCommentIsopen.setText(commentExpandText);
                }
            });


            // Stored only in the with-comment branch, which is what enables onComment.
            hotelIdText = String.valueOf(hotel.getId());
        }

    }

    @OnClick(R.id.ll_comment)
    public void onComment() {
        // Opens the comment list for room commodities, passing hotelId as the product id and the
        // loaded hotel id as the parent id.
        if (!TextUtils.isEmpty(hotelIdText)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", hotelId);
            intent.putExtra("productParentId", hotelIdText);
            intent.putExtra("productType", "commodity_room");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed() {
        // The failure layer is clickable and simply repeats the detail request.
        loadHotelDetail();
    }

    // 大图
    @OnClick(R.id.ll_banner)
    public void toBanner() {
        // The gallery receives the images list as a Serializable extra; an ArrayList satisfies
        // that cast.
        Intent intent = new Intent(this, ImageListActivity.class);
        intent.putExtra("imagesList", (Serializable) images);
        startActivity(intent);
    }

    /**
     * 打电话
     */
    @OnClick(R.id.ll_sight_phone)
    public void doCall() {
        // The number is read back from the text view, so it reflects whatever showHotel last
        // displayed.
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            // Several numbers are separated by commas; "a,b" opens a chooser with two entries,
            // while a single number goes straight to the dial dialog.
            if (tvSightPhone.getText().toString().trim().contains(",")) {
                String[] phones = tvSightPhone.getText().toString().trim().split(",");
                showCallChoices(phones);
            } else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }
        }

    }

    /**
     * @param phones 显示拨打多个电话的选择框
     */
    private void showCallChoices(final String[] phones) {
        // Each array entry becomes one dialog item, and the picked index selects the number to
        // dial.
        AlertDialog.Builder buidler = new AlertDialog.Builder(this);
        buidler.setTitle("请选择要拨打的手机号码");
        buidler.setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PhoneCallUtil.doPhoneDialog(HotelActivity.this, phones[which]);
            }
        });
        buidler.setCancelable(true);
        AlertDialog alertDialog = buidler.create();
        alertDialog.show();
    }

    /**
     * 开始导航
     */

    @OnClick(R.id.ll_goto)
    public void gotoGuide() {
        // With GPS on, NaviActivity starts from the service location to the hotel marker;
        // otherwise the helper shows its GPS dialog with the same two points, either of which may
        // still be null.
        if (GPSHelper.isOPen(this)) {

            Intent intent = new Intent(this, NaviActivity.class);
            intent.putExtra("startPoint", serviceLatLng);
            intent.putExtra("endPoint", hotelLatLng);
            startActivity(intent);
        } else {
            NaviViewHelper.showGpsNaviDialog(this, serviceLatLng, hotelLatLng);
        }

    }


    @OnClick(R.id.ll_more)
    public void onViewClicked() {

        // The unread count is read again so the popup reflects messages that arrived after
        // onResume.
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // This activity is passed as the popup's click listener, so the popup items arrive in
        // onClick below.
        morePopup = PopupUtils.popupWindowTwo(this, popupGround, this, unreadMsgCount);
        morePopup.showAsDropDown(llMore);
        // The dimming background is shown together with the popup.
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The call item dials a fixed number and the online item opens the chat; any other id just
        // closes the popup.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                String phone = "0000-00000000";
                PhoneCallUtil.doPhoneDialog(HotelActivity.this, phone);
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
        }
        // The popup is dismissed after every click it forwards.
        morePopup.dismiss();
    }


    /**
     * 领取优惠券
     */
    private void receiveCoupon(final CouponInfoVO couponVO) {
        // A new claim cancels any claim still in flight, so only the last tap's answer is handled.
        if (receiveSubscription != null) {
            receiveSubscription.unsubscribe();
        }

        // The claim is sent with the coupon's template id, using the library's subscriber and a
        // typed ProgressCallback rather than the stream callback used above.
        receiveSubscription = MallApi.MallApiFactory.create()
                .receiveCoupon(String.valueOf(couponVO.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.melnorio.library.http.subscriber.CommonSubscriber(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {
                        // A progress dialog blocks the page until onComplete dismisses it.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CouponReceiveVO result) {
                        // Formatted before the draw state is checked; an answer without an expiry
                        // holds 0 here, so a failed draw formats that and goes on.
                        String expireEnd = DateUtils.getTimeAndDate(Long.valueOf(result.getExpireEnd()), "yyyy.MM.dd");
                        final String message;
                        // A non-empty draw state other than "fail" counts as success; with draws
                        // left the message includes the remaining count and expiry, otherwise only
                        // the expiry, and the coupon is marked drawn so its card is disabled.
                        if (!TextUtils.isEmpty(result.getDrawState()) && !result.getDrawState().equals("fail")) {
                            message = result.getAvailableDrawCount() > 0 ? String.format(getString(R.string.coupon_receive_toast1), result.getAvailableDrawCount(), expireEnd)
                                    : String.format(getString(R.string.coupon_receive_toast2), expireEnd);
                            if (result.getAvailableDrawCount() <= 0) {
                                // 限制刷新
                                couponVO.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }

                        } else {
                            //领取失败刷新
                            message = getString(R.string.coupon_receive_toast3);
                            // On a failed draw the coupon list is reloaded from the server, but
                            // only when a merchant id is known.
                            if (merchantId != 0) {
                                loadCoupons(String.valueOf(merchantId));
                            }
                        }
                        ToastHelper.showToastShort(HotelActivity.this, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Transport or server errors only show the message; the coupon list is
                        // left unchanged.
                        ToastHelper.showToastShort(HotelActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog opened in onStart.
                        dissmissProgressDialog();
                    }
                }));
    }
}
