/*
 * Shows one hotel's details, its room rate plans, its latest comment and a check-in/check-out
 * picker, and starts a booking from a chosen rate plan. onCreate reads the hotel id, the dates and
 * the user's position from the intent and sets up the adapters and the calendar. loadHotelDetail
 * then fetches the detail on an IO thread, and bindHotelData fills the views on the main thread.
 * The check-in and check-out strings are shared by the calendar callbacks, the date popup buttons
 * and both network requests. Opening the popup saves them into the temp fields so that cancel can
 * restore them, and commit reloads the detail for the new dates. Booking needs a stored login
 * value; requestOrderConfirm then either opens the order page or marks the rate plan as
 * unavailable.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.bean.HotelOrderConfirmInfoBean;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.HotelDetailVO;
import com.melnorio.travel.http.vo.HotelOrderBeforeConfirmVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.serve.ImageBigActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.ImagesUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.HotelListAdapter;
import com.melnorio.travel.widget.MyExpandableListView;
import com.melnorio.umeng.share.UmengShareManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 酒店详情页面
 */

public class HotelDetailActivity extends BaseActivity {

    /**
     * Intent keys read by readIntentExtras: the hotel id and both dates as strings, and the user's
     * position as a Parcelable LatLng.
     */
    public static final String EXTRA_HOTEL_ID = "hotelId";
    public static final String EXTRA_CHECK_IN_DATE = "checkInDate";
    public static final String EXTRA_CHECK_OUT_DATE = "checkOutDate";
    public static final String EXTRA_LOCATION_LAT_LNG = "locationLatLng";

    /**
     * Full-screen loading and failure layers, used only when loadHotelDetail runs with isRefresh
     * true. Tapping the failure layer retries with isRefresh false.
     */
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_type)
    TextView tvHotelType;
    @BindView(R.id.tv_hotel_decoration_time)
    TextView tvHotelDecorationTime;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_more_info)
    TextView tvMoreInfo;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.ll_check_out)
    LinearLayout llCheckOut;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.tv_no_room)
    TextView tvNoRoom;
    @BindView(R.id.rv_room_info)
    RecyclerView rvRoomInfo;
    @BindView(R.id.elv_room)
    MyExpandableListView elvRoom;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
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
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;

    /**
     * Views of the date-selection popup: the calendar and its cancel and commit buttons.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvCalendarView;

    /**
     * Views of the room-detail popup, filled by showRoomDetail and closed by iv_close.
     */
    @BindView(R.id.iv_hotel_icon)
    ImageView ivHotelIcon;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_confirm_tip)
    TextView tvConfirmTip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_room_cancel_tip)
    TextView tvRoomCancelTip;
    @BindView(R.id.tv_room_cancel)
    TextView tvRoomCancel;
    @BindView(R.id.rv_facilities)
    RecyclerView rvFacilities;
    @BindView(R.id.ll_hotel_info)
    LinearLayout llHotelInfo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    /**
     * Dimmed backdrop shared by both popups. Each open and close path sets it together with the
     * popup's own visibility.
     */
    @BindView(R.id.popup_ground)
    View popupGround;

    /**
     * serviceAdapter shows the room attributes in serviceList, and policyAdapter shows the room
     * facilities in policyList. Both lists are refilled in place each time showRoomDetail runs.
     */
    private CommonAdapter<String> serviceAdapter;
    private CommonAdapter<HotelDetailVO.RoomInfoListBean.FacilitiesBean> policyAdapter;
    private HotelListAdapter roomAdapter;

    /**
     * Hotel id from the intent, used in the detail and order requests. hotelIdText below comes
     * from the detail response and is used only in the share link.
     */
    private String hotelId;                         // 酒店id
    private String hotelName = "";                  // 酒店名称
    /**
     * These three stay empty until bindHotelData runs, so a share started before the first load
     * sends empty strings.
     */
    private String hotelSmallImageUrl = "";         // 酒店缩略图（分享用）
    private String hotelIntroduction = "";          // 酒店简介（分享用）
    private String hotelIdText = "";                // 酒店id
    private HotelDetailVO hotelDetail;              // 酒店详情对象

    /**
     * Committed dates in yyyy-MM-dd form. The calendar callbacks change them directly while the
     * popup is open.
     */
    private String checkInDate = "";                // 入住日期
    private String checkOutDate = "";               // 离店日期
    /**
     * Snapshot taken when the date popup opens. tv_cancel copies it back so that taps made in the
     * calendar are undone.
     */
    private String tempCheckInDate = "";            // 选择日期入住日期
    private String tempCheckOutDate = "";           // 选择日期离店日期
    /**
     * Written only by tv_commit, from dayDiff of the two dates. bindHotelData recomputes the
     * duration text without reading this field.
     */
    private long stayDays = 1;                      // 入住天数
    private LatLng hotelLatLng;                     // 酒店位置经纬度
    /**
     * Comes only from the intent extra and is never updated here. When it is null, navigation
     * shows a toast instead of starting.
     */
    private LatLng userLatLng;                      // 用户当前位置经纬度

    /**
     * Kept as fields so that the expanded or collapsed state of the comment survives a rebind
     * after the dates change.
     */
    private int commentMaxLines = 5;                // 评论最大显示行数
    private String commentToggleText = "展示";       // 评论展开/收起文字

    /**
     * The room adapter receives this list instance. bindHotelData clears and refills it rather
     * than replacing it, and the booking callbacks index into it by group and child position.
     */
    private ArrayList<HotelDetailVO.RoomInfoListBean> roomList = new ArrayList<>();
    private ArrayList<String> serviceList = new ArrayList<>();
    private ArrayList<HotelDetailVO.RoomInfoListBean.FacilitiesBean> policyList = new ArrayList<>();

    /**
     * One subscription per request type. Each new call cancels the previous one of its type, so
     * only the latest response reaches the views. onDestroy cancels both.
     */
    private Subscription detailSubscription;
    private Subscription orderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Read the extras before initViews, because initViews formats the check dates and builds
        // the calendar from them.
        readIntentExtras();
        initViews();
        // true selects the full-screen loading and failure layers rather than the progress dialog.
        loadHotelDetail(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops late responses from touching views and adapters after the activity
        // has been destroyed.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }

    /**
     * Single click handler for the static views. Each case is chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.iv_img, R.id.ll_more, R.id.tv_more_info, R.id.tv_navigation, R.id.rl_check_date, R.id.tv_commit, R.id.tv_cancel, R.id.iv_close, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loading_failed:
                loadHotelDetail(false);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_img:
                // Opens the full-screen gallery with middle-size URLs for every picture. When the
                // detail has no pictures, the tap does nothing.
                if (hotelDetail.getPictures() != null && hotelDetail.getPictures().getPicInfos() != null && hotelDetail.getPictures().getPicInfos().size() > 0) {
                    Intent intent = new Intent(HotelDetailActivity.this, ImageBigActivity.class);
                    ArrayList<ImagesBean> imgs = new ArrayList<>();
                    for (HotelDetailVO.PicturesBean.PicInfosBean picInfo : hotelDetail.getPictures().getPicInfos()) {
                        ImagesBean item = new ImagesBean();
                        item.setBasic(ImagesUtil.getDiFengMiddleImageUrl(picInfo.getPath()));
                        imgs.add(item);
                    }
                    intent.putExtra("ImgArray", imgs);
                    startActivity(intent);
                }
                break;
            case R.id.ll_more:      // 分享
                showShareDialog();
                break;
            case R.id.tv_more_info: // 更多信息
                // The casts need getFacilities, getPois and getPolicy to return ArrayList
                // instances. Any other List implementation would throw ClassCastException here.
                if (hotelDetail != null) {
                    Intent moreInfoIntent = new Intent(this, HotelDetailInfoActivity.class);
                    moreInfoIntent.putExtra("hotelIntrp", hotelDetail.getIntroduction());
                    moreInfoIntent.putExtra("hotelAddress", hotelDetail.getAddress());
                    moreInfoIntent.putStringArrayListExtra("hotelFacilities", (ArrayList<String>) hotelDetail.getFacilities());
                    moreInfoIntent.putParcelableArrayListExtra("hotelPoi", (ArrayList<? extends Parcelable>) hotelDetail.getPois());
                    moreInfoIntent.putParcelableArrayListExtra("hotelPolicy", (ArrayList<? extends Parcelable>) hotelDetail.getPolicy());
                    startActivity(moreInfoIntent);
                }
                break;
            case R.id.tv_navigation: // 导航
                // Routing needs both ends: the user's position from the intent, and the hotel
                // position set in bindHotelData from the detail's location.
                if (userLatLng != null && hotelLatLng != null) {
                    Intent routeIntent = new Intent(this, NaviActivity.class);
                    routeIntent.putExtra("startPoint", userLatLng);
                    routeIntent.putExtra("endPoint", hotelLatLng);
                    startActivity(routeIntent);
                } else {
                    ToastHelper.showToastShort(this, "获取不到当前位置，请检查是否开启定位服务");
                }
                break;
            case R.id.rl_check_date:
                // Opening the popup saves the current dates so that cancel can restore them. The
                // calendar is redrawn from the saved check-in date.
                popupGround.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.VISIBLE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewLocation());
                tempCheckInDate = checkInDate;
                tempCheckOutDate = checkOutDate;
                if (!TextUtils.isEmpty(tempCheckInDate)) {
                    cvCalendarView.setSelectDate(DateUtils.stringtoDate(tempCheckInDate));
                    cvCalendarView.drawSelectDateRange();
                }
                break;
            case R.id.tv_commit:
                // The calendar can leave checkOutDate empty after a new check-in tap, so commit
                // refuses until both ends are set.
                if (TextUtils.isEmpty(checkInDate)) {
                    ToastHelper.showToastShort(HotelDetailActivity.this, getString(R.string.ticket_hotel_select_check_in_date_tip));
                } else if (TextUtils.isEmpty(checkOutDate)) {
                    ToastHelper.showToastShort(HotelDetailActivity.this, getString(R.string.ticket_hotel_select_check_out_date_tip));
                } else {
                    popupGround.setVisibility(View.GONE);
                    rlSelectDate.setVisibility(View.GONE);
                    rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());
                    if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                        // The code treats dayDiff(a, b) as the number of days from a to b. This
                        // result becomes the duration label.
                        stayDays = DateUtils.dayDiff(checkInDate, checkOutDate);
                    } else {
                        stayDays = 1;
                    }
                    // These labels use toMonthYueDayRi. When the reload succeeds, bindHotelData
                    // rewrites them with toMonthLineDay.
                    tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
                    tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
                    tvDuration.setText(String.valueOf(stayDays));

                    // 重新加载数据
                    loadHotelDetail(false);
                }
                break;
            case R.id.tv_cancel:
                // Restores the dates saved when the popup opened. This discards any check-in or
                // check-out picked in the calendar.
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());
                checkInDate = tempCheckInDate;
                checkOutDate = tempCheckOutDate;
                break;
            case R.id.iv_close:
                popupGround.setVisibility(View.GONE);
                llHotelInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the title, the share icon and the initial date labels. It then runs initCalendar and
     * wires the room list, the room attribute grid and the facility list to their adapters and
     * click listeners.
     */
    private void initViews() {
        setStatusBar();

        // 顶部标题
        tvTitle.setText(getString(R.string.ticket_hotel_detail));
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cpxq_fx_shangtui));

        // 入住和离店时间
        tvCheckInDate.setText(DateUtil.toMonthLineDay(checkInDate));
        tvCheckOutDate.setText(DateUtil.toMonthLineDay(checkOutDate));
        // The duration label is computed from the dates on each call; the stayDays field is not
        // read here.
        tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));

        initCalendar();

        // 房间列表
        roomAdapter = new HotelListAdapter(HotelDetailActivity.this, roomList, new HotelListAdapter.OnClickListener() {
            @Override
            public void onClickParentDetail(int groupPosition, int childPosition, View view) {
                Intent intent = new Intent();
                intent.setClass(HotelDetailActivity.this, HotelRoomDetailInfoActivity.class);
                // Opens the room information page with the whole room bean and the hotel-wide
                // facility list. The cast needs getFacilities to return an ArrayList.
                intent.putExtra("hotelRoomDetailInfo", roomList.get(groupPosition));
                intent.putStringArrayListExtra("hotelFacilities", (ArrayList<String>) hotelDetail.getFacilities());
                startActivity(intent);
            }

            @Override
            public void onClickParentPrice(int groupPosition, int childPosition, View view) {
                // Toggles the group, and mirrors its new state into expandFlag so the adapter can
                // draw the row as expanded or collapsed.
                if (elvRoom.isGroupExpanded(groupPosition)) {
                    elvRoom.collapseGroup(groupPosition);   //收起
                    roomList.get(groupPosition).setExpandFlag(false);
                } else {
                    elvRoom.expandGroup(groupPosition);     //展开
                    roomList.get(groupPosition).setExpandFlag(true);
                }
                roomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickChildBook(int groupPosition, int childPosition, View view) {
                // An empty stored "EXPIRES_IN_USER" value counts as logged out and sends the user
                // to log in. Any other value goes on to the pre-order check for the tapped rate
                // plan.
                if (TextUtils.isEmpty(PrefsUtil.getString(HotelDetailActivity.this, "EXPIRES_IN_USER", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(HotelDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    HotelDetailVO.RoomInfoListBean item = roomList.get(groupPosition);
                    requestOrderConfirm(item.getRoomId(), item.getRatePlanInfo().get(childPosition).getId(), groupPosition, childPosition);
                }
            }
        });
        elvRoom.setAdapter(roomAdapter);

        // 设置点击事件
        elvRoom.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                showRoomDetail(i, i1);
                return false;
            }
        });

        // 房间设施列表
        GridLayoutManager roomLayoutManager = new GridLayoutManager(this, 2);
        rvRoomInfo.setLayoutManager(roomLayoutManager);
        rvRoomInfo.setNestedScrollingEnabled(false);
        serviceAdapter = new CommonAdapter<String>(this, serviceList, R.layout.item_hotel_service) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                bindServiceItem(holder, item, position);
            }

            private void bindServiceItem(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_service, item);
            }
        };
        rvRoomInfo.setAdapter(serviceAdapter);

        // 政策列表
        LinearLayoutManager policyLayoutManager = new LinearLayoutManager(this);
        policyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFacilities.setLayoutManager(policyLayoutManager);
        // One row per facility group: its name, then its sub-facility names joined with commas.
        policyAdapter = new CommonAdapter<HotelDetailVO.RoomInfoListBean.FacilitiesBean>(this, policyList, R.layout.item_hotel_policy) {
            @Override
            protected void convert(ViewHolder holder, HotelDetailVO.RoomInfoListBean.FacilitiesBean item, int position) {
                bindPolicyItem(holder, item, position);
            }

            private void bindPolicyItem(ViewHolder holder, HotelDetailVO.RoomInfoListBean.FacilitiesBean item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                if (item.getTmpSubFacilities() != null) {
                    // Builds the string with a trailing comma and then cuts it: sub-names A and B
                    // give "A,B," and then "A,B". An empty sub-list leaves "" unchanged.
                    String content = "";
                    for (HotelDetailVO.RoomInfoListBean.FacilitiesBean.TmpSubFacilitiesBean bean : item.getTmpSubFacilities()) {
                        content += bean.getSubName() + ",";
                    }
                    content = !TextUtils.isEmpty(content) ? content.substring(0, content.length() - 1) : content;
                    holder.setText(R.id.tv_content, content);
                }
            }
        };
        rvFacilities.setAdapter(policyAdapter);
    }

    /**
     * 展示房间详情
     *
     * @param groupPosition
     * @param childPosition
     */
    private void showRoomDetail(int groupPosition, int childPosition) {
        // Fills the room-detail popup for one rate plan of one room. The rate plan gives the name
        // and the confirm and cancel texts, and the room gives the attributes and facilities.
        HotelDetailVO.RoomInfoListBean item = roomList.get(groupPosition);
        HotelDetailVO.RoomInfoListBean.RatePlanInfoBean ratePlanBean = roomList.get(groupPosition).getRatePlanInfo().get(childPosition);
        tvRoomName.setText(ratePlanBean.getName());
        tvConfirmTip.setText(ratePlanBean.getConfirmName());
        tvConfirm.setText(ratePlanBean.getConfirmDesc());
        // getCancel must not return null, since its name and description are read without a check.
        tvRoomCancelTip.setText(ratePlanBean.getCancel().getName());
        tvRoomCancel.setText(ratePlanBean.getCancel().getDesc());

        // 设置房间配置
        serviceList.clear();
        if (!TextUtils.isEmpty(item.getArea())) {
            serviceList.add(item.getArea());
        }
        if (!TextUtils.isEmpty(item.getFloor())) {
            serviceList.add(item.getFloor());
        }
        if (!TextUtils.isEmpty(item.getIsExtraBed())) {
            serviceList.add(item.getIsExtraBed());
        }
        if (!TextUtils.isEmpty(item.getNoSmoking())) {
            serviceList.add(item.getNoSmoking());
        }
        if (!TextUtils.isEmpty(item.getBedDescription())) {
            serviceList.add(item.getBedDescription());
        }
        if (serviceList.size() > 0) {
            serviceAdapter.notifyDataSetChanged();
        }

        // The facility list is replaced only when the room has facilities. When it has none, the
        // previous room's rows stay in the list.
        if (item.getFacilities() != null) {
            policyList.clear();
            policyList.addAll(item.getFacilities());
            policyAdapter.notifyDataSetChanged();
        }

        // 显示弹窗
        popupGround.setVisibility(View.VISIBLE);
        llHotelInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定视图数据
     */
    private void bindHotelData() {
        // Copies the response into the fields used by share and navigation, then fills every
        // section of the page. The room list is replaced in place and the comment block is rebuilt
        // on each call.
        hotelIdText = String.valueOf(hotelDetail.getHotelId());
        hotelName = hotelDetail.getHotelName();
        hotelIntroduction = hotelDetail.getIntroduction();
        if (hotelDetail.getLocation() != null) {
            // Builds the hotel position from the detail's location through MapHelper. Without a
            // location, hotelLatLng keeps its earlier value, which may be null.
            hotelLatLng = new LatLng(MapHelper.getLantitude(hotelDetail.getLocation()), MapHelper.getLongtitude(hotelDetail.getLocation()));
        }

        // 酒店图片
        if (hotelDetail.getPictures() != null && hotelDetail.getPictures().getPicInfos() != null && hotelDetail.getPictures().getPicInfos().size() > 0) {
            // The first picture is shown as the header at middle size. Its small-size URL becomes
            // the share thumbnail.
            String url = ImagesUtil.getDiFengMiddleImageUrl(hotelDetail.getPictures().getPicInfos().get(0).getPath());
            Glide.with(this).load(url).placeholder(R.mipmap.img_place_holder).into(ivImg);
            hotelSmallImageUrl = ImagesUtil.getDiFengSmallImageUrl(hotelDetail.getPictures().getPicInfos().get(0).getPath());
        }

        // 酒店基本信息
        tvHotelName.setText(hotelDetail.getHotelName());
        tvHotelType.setText(hotelDetail.getHotelStarName());
        // Formats the decoration date as year and month and appends the suffix meaning
        // "renovated".
        tvHotelDecorationTime.setText(DateUtils.getDate(hotelDetail.getDecorateDate(), "yyyy-MM") + "装修");
        if (hotelDetail.getPictures() != null) {
            tvImgCount.setText("共" + hotelDetail.getPictures().getPicCount() + "张");
        }
        tvAddress.setText(hotelDetail.getAddress());
        if (hotelDetail.getFacilities() != null) {
            String facilitiesText = "";
            // Joins the hotel facilities with spaces and trims the result: items A and B give "A
            // B".
            for (String item : hotelDetail.getFacilities()) {
                facilitiesText += item + " ";
            }
            facilitiesText = facilitiesText.trim();
            tvService.setText(facilitiesText);
        }

        // 入住和离店时间
        tvCheckInDate.setText(DateUtil.toMonthLineDay(checkInDate));
        tvCheckOutDate.setText(DateUtil.toMonthLineDay(checkOutDate));
        tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));

        // 房间信息
        if (hotelDetail.getRoomInfoList() != null && hotelDetail.getRoomInfoList().size() > 0) {
            tvNoRoom.setVisibility(View.GONE);
            elvRoom.setVisibility(View.VISIBLE);
            roomList.clear();
            roomList.addAll(hotelDetail.getRoomInfoList());
            roomAdapter.notifyDataSetChanged();
        } else {
            tvNoRoom.setVisibility(View.VISIBLE);
            elvRoom.setVisibility(View.GONE);
            roomList.clear();
            roomAdapter.notifyDataSetChanged();
        }

        // 评论总数量
        final HotelDetailVO.CommentBean comment = hotelDetail.getComment();
        // Every comment view is made visible first, so that a later response with a comment undoes
        // the hiding done for an earlier response without one.
        tvCommentText.setVisibility(View.VISIBLE);
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        if (comment == null) {
            tvCommentAmount.setText(getString(R.string.comment_no));
            tvCommentTotalGrade.setText("");
            tvCommentText.setVisibility(View.GONE);
            rlUserComment.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
            tvCommentIsopen.setVisibility(View.INVISIBLE);
        } else {
            // The overall rating is shown with one decimal and the count as a whole number. A
            // level of 4.25 shows as 4.3.
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
            tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));

            // Shows the nickname when it has text. Otherwise the mobile number goes through
            // StringUtils.hideMobileNoCenter.
            tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
            tvCommentText.setText(comment.getContent());
            tvCommentCreateDate.setText(comment.getCreateDate());
            Glide.with(this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);

            // Picks five star icons from the level. Each branch either gives whole stars up to an
            // integer level, or adds one half star when the level is strictly between two
            // integers. Example: 3.6 fails >=5, >4, ==4 and matches >3, giving three full stars,
            // one half and one grey. A level of 0 or less makes all five grey.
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

            // 照片列表
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));
            if (hotelDetail.getComment().getImgurl() != null && hotelDetail.getComment().getImgurl().size() > 0) {
                rvImg.setAdapter(new CommonAdapter<HotelDetailVO.ImagesBean>(this, hotelDetail.getComment().getImgurl(), R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, HotelDetailVO.ImagesBean item, int position) {
                        bindRoomImage(holder, item, position);
                    }

                    private void bindRoomImage(ViewHolder holder, HotelDetailVO.ImagesBean item, int position) {
                        String url = item.getUrl();
                        Glide.with(HotelDetailActivity.this).load(url).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img));
                    }
                });
            }

            // Applies the saved line limit and toggle label before the listener is attached, so a
            // rebind keeps the state the user chose.
            tvCommentText.setMaxLines(commentMaxLines);
            tvCommentIsopen.setText(commentToggleText);
            // The toggle is shown only when the trimmed comment is longer than 200 characters.
            // Shorter text stays at the line limit with no toggle.
            if (tvCommentText.getText().toString().trim().length()>200){
                tvCommentIsopen.setVisibility(View.VISIBLE);
                }
                else {tvCommentIsopen.setVisibility(View.GONE);}
            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    if (isChecked) {
                        // When checked, the comment may use up to 100 lines; when unchecked, it
                        // goes back to 5. Both values are stored in the fields for the next
                        // rebind.
                        commentMaxLines=100;
                        commentToggleText="收起";
                    } else {
                        commentMaxLines=5;
                        commentToggleText="展开";
                    }
                    tvCommentText.setMaxLines(commentMaxLines);
                    tvCommentIsopen.setText(commentToggleText);
                }
            });
            tvCommentAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full comment list for this hotel. The hotel id is passed as the
                    // parent id, with productId "-1" and type "hotel".
                    Intent intent = new Intent(HotelDetailActivity.this, CommentListActivity.class);
                    intent.putExtra("productId", "-1");
                    intent.putExtra("productParentId", String.valueOf(hotelDetail.getHotelId()));
                    intent.putExtra("productType", "hotel");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills in default dates if they are missing (today, and the next day), saves them for cancel,
     * and limits the calendar to today through six months ahead. It then installs the controller,
     * whose tap and draw callbacks read and write the shared date fields.
     */
    private void initCalendar() {
        if (TextUtils.isEmpty(checkInDate)) {
            checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(checkOutDate)) {
            checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");
        }
        tempCheckInDate = checkInDate;
        tempCheckOutDate = checkOutDate;

        // Today's date is rebuilt from its year, month and day parts to get the first selectable
        // date. The last date comes from nextMonth with 6.
        Date firstDate = DateUtils.stringtoDate(DateUtils.getToYear() + "-" + DateUtils.getToMonth() + "-" + DateUtils.getToDay());
        Date lastdate = DateUtils.nextMonth(firstDate, 6);
        cvCalendarView.setMaxDate(lastdate);
        cvCalendarView.setMinDate(firstDate);
        cvCalendarView.setSelectDate(firstDate);
        cvCalendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public List getDataSource() {
                return null;
            }

            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int type) {
                String date = String.format("%s-%s-%s", year, org.apache.commons.lang3.StringUtils.leftPad(month + "", 2, "0"),
                        org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(day), 2, "0"));
                String showDate = String.format("%s月%s日", org.apache.commons.lang3.StringUtils.leftPad(month + "", 2, "0"),
                        org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(day), 2, "0"));
                // Three-step picker. With no check-in, a tap sets it. With a check-in but no
                // check-out, a tap later than check-in sets the check-out and an earlier tap is
                // ignored. With both set, a tap starts a new range: it becomes the check-in and
                // the check-out is cleared. A new check-in is accepted only when dayDiffCurr of
                // the date is 0 or less.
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
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List arrayList, int type) {

            }

            @Override
            public void showOtherFields(Object holder, View view, int y, int m, int d) {
                // Pads month and day to two digits, so month 3 day 5 gives "-03-05". The string
                // then matches the yyyy-MM-dd dates used in the equality tests below.
                String date = String.format("%s-%s-%s", y, org.apache.commons.lang3.StringUtils.leftPad(m + "", 2, "0"), org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(d), 2, "0"));
                CommonCalendarView.GridViewHolder vh = (CommonCalendarView.GridViewHolder) view.getTag();
                // Base text colour: col3 when dayDiffCurr is positive, and col1 otherwise. The
                // cell where it is zero is relabelled "今天".
                if (DateUtils.dayDiffCurr(date) > 0) {
                    vh.mTextView.setTextColor(getResources().getColor(R.color.col3));
                } else if (DateUtils.dayDiffCurr(date) == 0) {
                    vh.mTextView.setText("今天");
                    vh.mTextView.setTextColor(getResources().getColor(R.color.col1));
                } else {
                    vh.mTextView.setTextColor(getResources().getColor(R.color.col1));
                }
                // The check-in and check-out cells get a solid highlight and their labels. Cells
                // strictly between the two get a lighter fill. The rest stay white, which also
                // covers every non-endpoint cell while one end is empty.
                if (TextUtils.equals(checkInDate, date)) {
                    vh.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    vh.mPriceTv.setText(getString(R.string.ticket_hotel_check_in));
                    vh.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    vh.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (TextUtils.equals(checkOutDate, date)) {
                    vh.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    vh.mPriceTv.setText(getString(R.string.ticket_hotel_check_out));
                    vh.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    vh.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate)) {
                        vh.bgView.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        if (DateUtils.dayDiff(checkInDate, date) > 0 && DateUtils.dayDiff(date, checkOutDate) > 0) {
                            vh.bgView.setBackgroundColor(getResources().getColor(R.color.colffa274));
                            vh.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                            vh.mTextView.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            vh.bgView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            }
        }, CommonCalendarView.TYPE_SHOPPING_MALL);
        cvCalendarView.drawSelect();
    }

    private void showShareDialog() {
        // Bottom sheet with three share targets and a cancel button. Each share target builds its
        // link from a fixed site prefix, AppConfig.HOTEL_SHARE_PATH and hotelIdText, and sends it
        // with the hotel name, the small image and the introduction.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_board, null);
        LinearLayout llWeixin = (LinearLayout) view.findViewById(R.id.ll_wx);
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target calls a different share method on UmengShareManager with the same
                // arguments, then closes the sheet.
                new UmengShareManager(HotelDetailActivity.this, "http://m.travelapp.example" + AppConfig.HOTEL_SHARE_PATH + hotelIdText,
                        hotelName, hotelSmallImageUrl, hotelIntroduction).shareWebToWeixin();
                dialog.dismiss();
            }
        });
        LinearLayout llCircle = (LinearLayout) view.findViewById(R.id.ll_circle);
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(HotelDetailActivity.this, "http://m.travelapp.example" + AppConfig.HOTEL_SHARE_PATH + hotelIdText,
                        hotelName, hotelSmallImageUrl, hotelIntroduction).shareWebToWeixinCircle();
                dialog.dismiss();
            }
        });
        LinearLayout llWeibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(HotelDetailActivity.this, "http://m.travelapp.example" + AppConfig.HOTEL_SHARE_PATH + hotelIdText,
                        hotelName, hotelSmallImageUrl, hotelIntroduction).shareWebToSina();
                dialog.dismiss();
            }
        });
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    //<editor-fold desc="数据">

    private void readIntentExtras() {
        // Missing or empty dates from the caller default to today and tomorrow in yyyy-MM-dd, so
        // later code can treat both as non-empty. userLatLng may stay null.
        hotelId = getIntent().getStringExtra(EXTRA_HOTEL_ID);
        checkInDate = getIntent().getStringExtra(EXTRA_CHECK_IN_DATE);
        checkOutDate = getIntent().getStringExtra(EXTRA_CHECK_OUT_DATE);
        userLatLng = getIntent().getParcelableExtra(EXTRA_LOCATION_LAT_LNG);
        if (TextUtils.isEmpty(checkInDate)) {
            checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(checkOutDate)) {
            checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");
        }
    }

    /**
     * Fetches the detail for hotelId and the current dates on an IO thread and handles the result
     * on the main thread. isRefresh picks the feedback: full-screen loading and failure layers
     * when true, a progress dialog and a toast when false.
     */
    private void loadHotelDetail(final boolean isRefresh) {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }

        detailSubscription = HttpHelper.getInstance().getTicketApi().getHotelDetail(hotelId, checkInDate, checkOutDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        // The response is cast to HotelDetailVO. A null response hides the loading
                        // UI but leaves the existing data on screen.
                        handleDetail((HotelDetailVO) data);
                    }

                    @Override
                    public void onStart() {
                        if (isRefresh) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        } else {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(final String msg) {
                        // On the first load a failure shows the retry layer. On later loads the
                        // dialog is closed and the error message is shown as a toast.
                        if (isRefresh) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            dissmissProgressDialog();
                            ToastHelper.showToastShort(HotelDetailActivity.this, msg);
                        }
                    }

                    private void handleDetail(HotelDetailVO data) {
                        if (isRefresh) {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                            dissmissProgressDialog();
                        }
                        if (data != null) {
                            hotelDetail = data;
                            bindHotelData();
                        }
                    }
                }));
    }

    /**
     * Sends the hotel, the room, the rate plan and the current dates as a JSON body for a
     * pre-order check. parentPosition and childPosition locate the rate plan in roomList so that a
     * failure can be shown on that row.
     */
    private void requestOrderConfirm(long roomId, String ratePlanId, final int parentPosition, final int childPosition) {
        HotelOrderConfirmInfoBean hotelOrderConfirmInfoBean = new HotelOrderConfirmInfoBean();
        hotelOrderConfirmInfoBean.setHotelId(hotelId);
        hotelOrderConfirmInfoBean.setRoomId(roomId);
        hotelOrderConfirmInfoBean.setRatePlanId(ratePlanId);
        hotelOrderConfirmInfoBean.setCheckInDate(checkInDate);
        hotelOrderConfirmInfoBean.setCheckOutDate(checkOutDate);
        // Gson serialises the bean, and the body is sent with a UTF-8 JSON content type.
        String json = new Gson().toJson(hotelOrderConfirmInfoBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }

        orderSubscription = HttpHelper.getInstance().getTicketApi().getHotelOrderBeforeConfirm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleOrderConfirm((HotelOrderBeforeConfirmVO) data);
                    }

                    @Override
                    public void onStart() {
                        // The dialog opens in onStart and closes in onFinish, whatever the
                        // outcome.
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onError(final String msg) {
                        // A failure sets the rate plan's restNum to -1 and redraws the list, so
                        // the row shows the value the adapter draws for -1. The same toast is used
                        // for an error and for a null result.
                        roomList.get(parentPosition).getRatePlanInfo().get(childPosition).setRestNum(-1);
                        roomAdapter.notifyDataSetChanged();
                        ToastHelper.showToastShort(HotelDetailActivity.this, getString(R.string.ticket_hotel_no_room_tip));
                    }

                    private void handleOrderConfirm(HotelOrderBeforeConfirmVO data) {
                        if (data != null) {
                            // A non-null result is passed on as "hotelOrderInfo" to the order
                            // submit page, which continues the booking.
                            Intent intent = new Intent();
                            intent.setClass(HotelDetailActivity.this, HotelOrderSubmitActivity.class);
                            intent.putExtra("hotelOrderInfo", data);
                            startActivity(intent);
                        } else {
                            roomList.get(parentPosition).getRatePlanInfo().get(childPosition).setRestNum(-1);
                            roomAdapter.notifyDataSetChanged();
                            ToastHelper.showToastShort(HotelDetailActivity.this, getString(R.string.ticket_hotel_no_room_tip));
                        }
                    }
                }));
    }
    //</editor-fold>

}
