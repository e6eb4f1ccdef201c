/*
 * Shows one shop's detail page. onCreate reads the shop id from the intent and the cached user
 * location, sets up the map and the featured-goods list, then requests the shop detail on an IO
 * thread and renders it on the main thread through showShopDetail. That render fills the shared
 * images, commodities, destLatLng and commentParentId state. Later click handlers read that state
 * to open the big-image view, an item's detail, navigation and the full comment list. The map view
 * follows the activity lifecycle, the pending request is cancelled on destroy, and a menu popup
 * sends its button clicks back to this activity's onClick.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ShoppingVO;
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
 * 店铺首页
 */
public class ShoppingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 店铺首页参数
     */
    public static String EXTRA_ID = "id";


    /**
     * Shows the response's products text; hidden when that text is empty.
     */
    @BindView(R.id.tv_feature)
    TextView tvFeature;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.iv_banner)
    ImageView ivBanner;   // 店铺banner
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;  // 店铺名称
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;  // 店铺地址
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;  // 店铺电话
    @BindView(R.id.tv_intro)
    FoldTextView tvIntro;  // 店铺介绍
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;  // 店铺时间
    @BindView(R.id.tv_feature_good)
    TextView tvFeatureGood;  // 店铺特色
    @BindView(R.id.tv_areas)
    TextView tvAreas;  // 经营范围
    @BindView(R.id.tv_floorAmount)
    TextView tvFloorAmount;  // 店铺楼层
    /**
     * Receives the view built by NaviViewHelper.createNearbyView each time a detail response is
     * shown.
     */
    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;  // 店铺周边设施
    /**
     * Backed by specialtyAdapter, which draws from the commodities list.
     */
    @BindView(R.id.rv_specialty)
    RecyclerView rvSpecialty;  // 特色商品

    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;  // 点评总分
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;  // 点评人头像
    @BindView(R.id.tv_user_name)
    TextView tvUserName;  // 点评人名（手机号）
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;  // 点评内容
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;  // 点评时间
    @BindView(R.id.rv_img)
    RecyclerView rvImg;  // 点评界面图片

    /**
     * Shows how many images the response carried, or 0 when that list is null.
     */
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.ll_specialty)
    RelativeLayout llSpecialty;  // 特色商品
    @BindView(R.id.ll_feature_good)
    LinearLayout llFeatureGood;  // 店铺特色
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;  // 店铺时间
    @BindView(R.id.ll_areas)
    LinearLayout llAreas;  // 经营范围
    @BindView(R.id.ll_floorAmount)
    LinearLayout llFloorAmount;  // 店铺楼层
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Hidden together with the phone text when the response has no telephone.
     */
    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.ll_goto)
    LinearLayout llGoto;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    // 加载布局
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    // 店铺定位布局
    @BindView(R.id.map)
    TextureMapView map;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.btn_menu)  // 菜单按钮
    ImageView btnMenu;
    /**
     * Visible only while ChatStartHelper reports unread messages; refreshed in onResume.
     */
    @BindView(R.id.iv_more_dian)  // 红点按钮
    ImageView ivMoreDian;


    /**
     * Last unread count, read in onResume or when the menu opens, and handed to the popup.
     */
    private int unReadMsgCount;
    /**
     * Created on each menu tap and dismissed by onClick after a popup button is handled.
     */
    private PopupWindow popupWindow;// 一级弹窗
    /**
     * Backdrop made visible when the popup opens.
     */
    @BindView(R.id.popup_ground)
    View popupGround;// 一级背景蒙阶

    // 特色商品适配器
    private CommonAdapter specialtyAdapter;
    // 评论
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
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
    /**
     * Checkbox that switches the comment text between the collapsed and expanded line limits.
     */
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    // 地图定位
    private AMap aMap;
    /**
     * Stays null when no cached location exists, and is then passed on as null to navigation and
     * the nearby view.
     */
    private LatLng currentLatLng;// 当前位置的经纬度
    /**
     * Set only when the response coordinate splits into at least two parts; null otherwise.
     */
    private LatLng destLatLng;// 目的地的经纬度
    /**
     * Holds the latest detail request so onDestroy can unsubscribe and stop its callbacks from
     * touching views after destroy.
     */
    private Subscription detailSubscription;

    // 数据部分
    private String shopId = "";

    // 图片集合
    private List<ImagesBean> images = new ArrayList<>();
    // 特色商品集合
    private List<ShoppingVO.CommodityBean> commodities = new ArrayList<>();

    // 点评文本框的最大行数
    private int commentMaxLines = 5;
    /**
     * Filled only when the response has a comment; while it is empty, onComment does nothing.
     */
    private String commentParentId;
    /**
     * Label shown on the expand checkbox; its listener switches the value between 收起 and 展开 and
     * stores it here.
     */
    private String expandText = "展示";


    /**
     * Order matters: the layout is set before views are bound, and shopId must be read before
     * loadShopDetail uses it. initViews must also create aMap and specialtyAdapter before any
     * response can reach showShopDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initIntentAndLocation();
        initViews(savedInstanceState);
        loadShopDetail();
    }


    /**
     * Resumes the map and re-reads the unread message count, so the red dot reflects changes made
     * while this screen was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(ShoppingActivity.this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    /**
     * The map view is paused with the activity, since TextureMapView needs its host's lifecycle
     * forwarded to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * The request is cancelled first so a late response cannot update views of a destroyed screen;
     * the map is then destroyed before the super call.
     */
    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        map.onDestroy();
        super.onDestroy();
    }


    /**
     * Reads the shop id, which is null if the extra is absent. It then parses the cached
     * service_location string through MapHelper into currentLatLng. With no cached value the user
     * sees a toast and currentLatLng stays null.
     */
    private void initIntentAndLocation() {
        shopId = getIntent().getStringExtra(EXTRA_ID);
        // 从缓存中获取当前位置
        String current = PrefsUtil.getString(this, "service_location", "");
        if (!TextUtils.isEmpty(current)) {
            currentLatLng = new LatLng(MapHelper.getLantitude(current), MapHelper.getLongtitude(current));
        } else {
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        }
    }

    /**
     * Sets the status bar and title, makes the back row finish the screen, prepares the map and
     * builds the featured-goods list; all of this must be ready before a response is shown.
     */
    private void initViews(Bundle savedInstanceState) {
        setStatusBar();
        tvTitle.setText("店铺首页");

        // ToolBar的返回按钮
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingActivity.this.finish();
            }
        });

        // aMap takes whatever NaviViewHelper.initMap returns, and showShopDetail later uses it to
        // place the shop marker.
        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);

        // 特色商品列表
        rvSpecialty.setLayoutManager(new NoScrollGLM(this, 3));
        // The adapter wraps the commodities field itself, so showShopDetail refreshes it by
        // clearing and refilling that list and calling notifyDataSetChanged rather than building a
        // new adapter.
        specialtyAdapter = new CommonAdapter<ShoppingVO.CommodityBean>(this, commodities, R.layout.item_commodity_gv) {
            @Override
            protected void convert(ViewHolder holder, ShoppingVO.CommodityBean item, int position) {
                bindCommodity(holder, item, position);
            }

            protected void bindCommodity(ViewHolder holder, ShoppingVO.CommodityBean item, int position) {
                // iv
                Glide.with(ShoppingActivity.this)
                        .load(item.getImg())
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));
                // name
                holder.setText(R.id.tv_name, item.getName());
                // The price text is set as getPrice returns it, with no formatting here.
                holder.setText(R.id.tv_price, item.getPrice());
            }

        };

        rvSpecialty.setAdapter(specialtyAdapter);
        specialtyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same commodities list the adapter draws, and the id is
                // turned into a string for the detail screen's specialtyId extra.
                String specialtyId = String.valueOf(commodities.get(position).getId());
                Intent intent = new Intent(ShoppingActivity.this, ShoppingSpecialtyDetailActivity.class);
                intent.putExtra("specialtyId", specialtyId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 网络获取店铺首页数据
     */

    private void loadShopDetail() {
        // Each call starts a new request and stores it in detailSubscription; a tap on the failure
        // layout also lands here. Network work runs on the IO scheduler, and all callbacks run on
        // the main thread, where views may be changed.
        detailSubscription = HttpHelper.getInstance().getTourApi().getShoppingDetail(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<ShoppingVO>() {
                    @Override
                    public void onStart() {
                        // Shows the loading layer and hides any earlier failure layer, so a retry
                        // starts from a clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ShoppingVO shoppingVO) {
                        handleShop(shoppingVO);
                    }

                    public void handleShop(ShoppingVO shoppingVO) {
                        // A null body is ignored, which leaves the page as it was.
                        if (shoppingVO != null) {
                            showShopDetail(shoppingVO);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(ShoppingActivity.this, errorMsg);
                        // An error whose message contains 查询结果为空 closes the page after the toast.
                        // Any other error shows the failure layout, and tapping it retries.
                        if (errorMsg.contains("查询结果为空")) {
                            finish();
                        } else {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading layer once the request ends, whether it succeeded or
                        // failed.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));

    }


    /**
     * 店铺详情的展示
     *
     * @param shoppingVO 网络获取的数据
     */

    private void showShopDetail(ShoppingVO shoppingVO) {
        // 定位
        if (shoppingVO.getCoordinate() != null) {
            String[] lantitude = shoppingVO.getCoordinate().split(",");
            // The coordinate is expected as two comma-separated numbers, and the second part is
            // passed before the first. A value without a comma is skipped. The returned point is
            // kept for navigation and stays null when the response has no usable coordinate.
            if (lantitude.length > 1) {
                destLatLng = NaviViewHelper.addLocationMarker(this, aMap, map, Double.parseDouble(lantitude[1]), Double.parseDouble(lantitude[0]), shoppingVO.getName());
            }
        }
        // banner
        Glide.with(this).load(shoppingVO.getImage()).placeholder(R.mipmap.img_place_holder).into(ivBanner);

        // Both branches set the visibility, so a reload always reflects the latest response's
        // products text.
        if (!TextUtils.isEmpty(shoppingVO.getProducts())) {
            tvFeature.setVisibility(View.VISIBLE);
            tvFeature.setText(shoppingVO.getProducts());
        }else {
            tvFeature.setVisibility(View.GONE);
        }

        // 店铺名称
        tvSightName.setText(shoppingVO.getName());
        // 店铺地址
        tvSightLocation.setText(shoppingVO.getAddress());

        // 店铺电话
        if (TextUtils.isEmpty(shoppingVO.getTelephone())) {
            // An empty telephone hides both the number and its divider line, and doCall then finds
            // no text to dial.
            tvSightPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvSightPhone.setText(shoppingVO.getTelephone());
        }

        // 店铺介绍
        tvIntro.setText(shoppingVO.getIntro());

        // 店铺时间--时间
        if (TextUtils.isEmpty(shoppingVO.getOpenTime())) {
            // Each optional row from here on follows one rule: an empty value hides the whole row,
            // otherwise only its text is set.
            llSightClock.setVisibility(View.GONE);
        } else {
            tvSightClock.setText(shoppingVO.getOpenTime());
        }

        // 经营特色
        if (TextUtils.isEmpty(shoppingVO.getFeature())) {
            llFeatureGood.setVisibility(View.GONE);
        } else {
            tvFeatureGood.setText(shoppingVO.getFeature());
        }

        // 经营范围
        if (TextUtils.isEmpty(shoppingVO.getAreas())) {
            llAreas.setVisibility(View.GONE);
        } else {
            tvAreas.setText(shoppingVO.getAreas());
        }

        // 店铺楼层
        if (TextUtils.isEmpty(shoppingVO.getFloorAmount())) {
            llFloorAmount.setVisibility(View.GONE);
        } else {
            tvFloorAmount.setText(shoppingVO.getFloorAmount());
        }

        // 店铺照片
        if (shoppingVO.getImages() != null && shoppingVO.getImages().size() != 0) {
            // The images list is replaced only by a non-empty response list; toBanner passes this
            // same list to the big-image screen.
            images.clear();
            images.addAll(shoppingVO.getImages());
        }
        // For example, three images show 3, and a null list shows 0.
        tvSightImgCount.setText(String.valueOf(shoppingVO.getImages() != null ? shoppingVO.getImages().size() : 0));

        // 店铺周边设施
        View view = NaviViewHelper.createNearbyView(this, flNearby, shoppingVO.getNearbyPOIs(), currentLatLng);
        // The nearby view is built from the response's POIs and the user's location, which may be
        // null, and is then appended to flNearby.
        flNearby.addView(view);


        // 特色商品展示
        if (shoppingVO.getCommoditys() != null && shoppingVO.getCommoditys().size() > 0) {
            // With commodities, the section appears and the shared list is refilled so the adapter
            // redraws; otherwise the whole section is hidden.
            llSpecialty.setVisibility(View.VISIBLE);
            commodities.clear();
            commodities.addAll(shoppingVO.getCommoditys());
            specialtyAdapter.notifyDataSetChanged();
        } else {
            llSpecialty.setVisibility(View.GONE);
        }

        // 点评数据显示
        ShoppingVO.CommentBean comment = shoppingVO.getComment();
        // Every comment view is first reset to visible, with the normal count colour. That way a
        // response with a comment undoes the hiding done for an earlier response without one.
        tvCommentText.setVisibility(View.VISIBLE);
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        tvCommentAmount.setTextColor(Color.parseColor("#666666"));
        ivRight.setVisibility(View.VISIBLE);
        // With no comment, the no-comment text is shown in a lighter colour, and the arrow, grade,
        // text, images and expand toggle are all hidden.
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
            // For example, a level of 4.0 gives （综合评价：4.0）, and an amount of 12 gives 共12条点评.
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel())); // 保留一位小数
            tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
            // The nickname is used when present; otherwise the mobile number is passed through
            // StringUtils.hideMobileNoCenter.
            tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
            tvCommentText.setText(comment.getContent());
            tvCommentCreateDate.setText(comment.getCreateDate());
            Glide.with(this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);
            // Stars follow the level in steps. An exact whole number N fills N stars and greys the
            // rest. A value above N and below N+1 fills N stars, shows a half star next and greys
            // the rest. For example, 3.5 gives three full stars, one half star and one grey star,
            // and 5 or more fills all five.
            if (comment.getLevel() >= 5f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_comment);
            } else if (comment.getLevel() > 4f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_half);
            } else if (comment.getLevel() == 4f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() > 3f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_half);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() == 3f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() > 2f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_half);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() == 2f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() > 1f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_half);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() == 1f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else if (comment.getLevel() > 0f) {
                ivLevel1.setImageResource(R.mipmap.icon_star_half);
                ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            } else {
                // Levels of 0 or below, and any value that fails every comparison above such as
                // NaN, grey all five stars.
                ivLevel1.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);
            }
            // The comment image grid gets a fresh layout manager on each render.
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));

            // An image adapter is attached only when the comment has images, and it draws from the
            // response's own list.
            if (shoppingVO.getComment().getImgurl() != null && shoppingVO.getComment().getImgurl().size() > 0) {
                rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, shoppingVO.getComment().getImgurl(), R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, ImagesBean item, int position) {
                        bindImage(holder, item, position);
                    }

                    protected void bindImage(ViewHolder holder, ImagesBean item, int position) {
                        // iv
                        Glide.with(ShoppingActivity.this)
                                .load(item.getUrl())
                                .placeholder(R.mipmap.img_place_holder)
                                .into((ImageView) holder.getView(R.id.iv_img));
                    }

                });
            }

            // Each render starts from the current commentMaxLines, so an expanded or collapsed
            // state chosen earlier carries over.
            tvCommentText.setMaxLines(commentMaxLines);

            // 展示或隐藏
            tvCommentIsopen.setText(expandText);
            // 点评内容较长时才显示展开按钮
            if (tvCommentText.getText().toString().trim().length() > 200) {
                // Reached only when the comment text just set, once trimmed, is longer than 200
                // characters; a 150-character comment takes the branch below and keeps the toggle
                // hidden.
                tvCommentIsopen.setVisibility(View.VISIBLE);
            } else {
                tvCommentIsopen.setVisibility(View.GONE);
            }
            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked raises the limit to 100 lines and unchecked returns it to 5. Both
                    // the limit and the label are stored in fields, so the next render reuses
                    // them.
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
            // The shop's id becomes the parent id used by onComment, so the comment list opens
            // only after a response that has a comment.
            commentParentId = String.valueOf(shoppingVO.getId());
        }
    }


    // 查看更多的点评列表
    @OnClick({R.id.ll_comment, R.id.ll_books})
    public void onComment() {
        // Does nothing until commentParentId is set. Then, from either the comment row or the
        // books row, it opens the list for this shop with a product id of -1 and the type
        // commodity_shopping.
        if (!TextUtils.isEmpty(commentParentId)){
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", "-1");
            intent.putExtra("productParentId", commentParentId);
            intent.putExtra("productType", "commodity_shopping");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed() {
        // A retry repeats the full detail request, including the loading layer.
        loadShopDetail();
    }


    // 跳转到商铺大图的展示
    @OnClick(R.id.iv_banner)
    public void toBanner() {
        // Passes the shared images list, which stays empty until a response with images arrives,
        // and starts at index 0.
        Intent intent = new Intent(this, ImageBigActivity.class);
        intent.putExtra("ImgArray", (Serializable) images);
        intent.putExtra("ImgPostion", 0);
        startActivity(intent);
    }

    // 拨打电话的响应
    @OnClick(R.id.tv_sight_phone)
    public void doCall() {
        // The trimmed phone text decides the action. Empty text does nothing, and a
        // comma-separated value such as 111,222 offers a choice of two numbers. A single value
        // goes straight to the call dialog.
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            if (tvSightPhone.getText().toString().trim().contains(",")) {
                showPhoneChoices(tvSightPhone.getText().toString().trim().split(","));
            } else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }
        }
    }

    private void showPhoneChoices(final String[] phones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择要拨打的手机号码");
        builder.setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen index maps back into the same array that filled the dialog, so the
                // picked entry and the dialled number match.
                PhoneCallUtil.doPhoneDialog(ShoppingActivity.this, phones[which]);
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    @OnClick(R.id.ll_goto)
    public void gotoGuide() {
        // With GPS on, navigation opens directly with both points; otherwise
        // NaviViewHelper.showGpsNaviDialog gets the same points. Either point may be null if the
        // cached location or the shop coordinate was missing.
        if (GPSHelper.isOPen(this)) {
            Intent intent = new Intent(this, NaviActivity.class);
            intent.putExtra("startPoint", currentLatLng);
            intent.putExtra("endPoint", destLatLng);
            startActivity(intent);
        } else {
            NaviViewHelper.showGpsNaviDialog(this, currentLatLng, destLatLng);
        }
    }

    @OnClick(R.id.btn_menu)
    public void onViewClicked() {
        // 获取信息条数
        unReadMsgCount = ChatStartHelper.getUnReadMsg(ShoppingActivity.this);
        // The activity is passed as the click listener, so popup buttons arrive in onClick, and
        // the fresh unread count and backdrop view go to PopupUtils.popupWindowTwo.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unReadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    // 弹窗按钮的点击事件
    @Override
    public void onClick(View v) {
        // Handles the popup's call and chat buttons. Every click, including unknown ids, ends by
        // dismissing popupWindow, which onViewClicked must have created first.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                // Opens the call dialog for a fixed number rather than the shop's own phone.
                PhoneCallUtil.doPhoneDialog(this, "000-00000000");
                break;
            case R.id.ll_popup_online:
                // 跳转到聊天界面
                ChatStartHelper.toChat(ShoppingActivity.this);
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

}
