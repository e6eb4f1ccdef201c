/*
 * Shows the detail page of one mall specialty commodity, identified by the id string passed in the
 * launching intent. Each resume refetches the detail, and showDetail fills in the images, shop
 * data, prices, stock, favourite state and latest comment; a non-zero merchant id also triggers a
 * separate coupon request. The buy and add-to-cart buttons open the same slide-up panel for
 * choosing a spec and quantity, and actionType, set by whichever button opened it, decides what
 * the confirm button does. Each network call keeps its own Subscription field, which is
 * unsubscribed before the call is reissued and again in onDestroy.
 */
package com.melnorio.travel.mall.ui.activity.mall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.common.flowlayout.TagAdapter;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.config.UrlConfig;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.comment.CommentListActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.library.widget.MyWebView;
import com.melnorio.library.widget.share.ShareUtil;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.bean.CommodityStatusEnum;
import com.melnorio.travel.mall.bean.DistributionPosterInfoVO;
import com.melnorio.travel.mall.bean.ShoppingTrolleyBean;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyDetailVO;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionPosterActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderSubmitActivity;
import com.melnorio.travel.mall.ui.activity.shoppingcart.ShoppingCartActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.travel.mall.http.api.MallApi;

/**
 * Most fields are view references bound by ButterKnife in onCreate. The state fields further down
 * hold the last loaded detail, the user's current spec and quantity, and the values that share and
 * poster flows reuse after the load.
 */
public class CommodityDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the commodity id, passed as a String. Every request uses this id, and
     * submitOrder parses it with Long.parseLong, so it must be a decimal number or order
     * submission throws.
     */
    public static final String SPECIALTY_ID_EXTRA = "specialtyId";

    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Its enabled state mirrors whether ChatStartHelper reports unread chat messages. It is
     * refreshed in onResume and on every MsgPointCommand bus event.
     */
    @BindView(R2.id.tv_msg_flag)
    ImageView ivMessage;
    @BindView(R2.id.ll_consult)
    RelativeLayout llConsult;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.loading_view)
    ProgressBar loadingBar;
    @BindView(R2.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.sv_content)
    NestedScrollView svContent;
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R2.id.iv_pic)
    CircularImageView ivPic;
    @BindView(R2.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R2.id.tv_selling_point)
    TextView tvSellingPoint;
    @BindView(R2.id.tv_sell_out_num)
    TextView tvSellOutNum;
    /**
     * Shows the current single-spec price in the selection panel: the discount amount when it is
     * above zero, otherwise the list price. The tag click handler overwrites it whenever the user
     * picks another spec.
     */
    @BindView(R2.id.tv_price_numeric)
    TextView tvPrice;
    /**
     * Shows the original price or range, struck through. It is visible only when showDetail
     * computed a discount string; initViews sets the strike-through flag once.
     */
    @BindView(R2.id.tv_price_dis)
    TextView tvPriceDis;
    @BindView(R2.id.tv_price_tip)
    TextView tvPriceTip;
    /**
     * Headline price: the discount price or range when one exists, otherwise the plain price or
     * range. showPosterShare also passes this label's current text to the poster screen as the
     * commodity price.
     */
    @BindView(R2.id.tv_price)
    TextView tvPriceRange;
    @BindView(R2.id.ll_business_info)
    LinearLayout rlBusinessInfo;
    @BindView(R2.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R2.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R2.id.tv_select_tip)
    TextView tvSeeBusiness;
    @BindView(R2.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R2.id.web_view)
    WebView wbIntro;
    @BindView(R2.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R2.id.tv_invite)
    TextView tvInvite;
    @BindView(R2.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R2.id.tv_intro_tip)
    TextView tvIntroTip;
    //评论
    @BindView(R2.id.fragment_shop_commodity_comment_rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R2.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_comment_totalgrade)
    TextView tvCommentTotalGrade;
    @BindView(R2.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R2.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R2.id.iv_level3)
    ImageView ivLevel3;
    @BindView(R2.id.iv_level4)
    ImageView ivLevel4;
    @BindView(R2.id.iv_level5)
    ImageView ivLevel5;
    @BindView(R2.id.tv_comment_createdate)
    TextView tvCommentCreateDate;
    @BindView(R2.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R2.id.ll_comment)
    LinearLayout llComment;
    @BindView(R2.id.fragment_shop_commodity_comment_iv_right)
    ImageView ivRight;
    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    /**
     * Expand/collapse toggle for the comment text. It is only visible when the trimmed comment is
     * longer than 200 characters, and its checked state drives commentMaxLines and expandText.
     */
    @BindView(R2.id.fragment_shop_commodity_comment_tv_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R2.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    @BindView(R2.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R2.id.iv_collection)
    ImageView ivCollection;
    @BindView(R2.id.tv_book)
    TextView tvBook;
    @BindView(R2.id.tv_add_to_shopping_trolley)
    TextView tvAddToShoppingTrolley;
    @BindView(R2.id.tv_consult)
    TextView textView2;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    @BindView(R2.id.tv_no_commodity)
    TextView tvNoCommodity;
    @BindView(R2.id.ll_specialty_price)
    LinearLayout llSpecialtyPrice;
    @BindView(R2.id.tv_inventory_commodity)
    TextView tvCommodity;
    @BindView(R2.id.tv_inventory)
    TextView tvInventory;
    @BindView(R2.id.fragment_shop_commodity_fixation_tv_commodity_fixation)
    TextView tvCommodityFixation;
    @BindView(R2.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R2.id.tfl_commodity_type)
    TagFlowLayout tflCommodityType;
    @BindView(R2.id.et_num)
    EditText etNum;
    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R2.id.iv_plus)
    ImageView ivPlus;
    @BindView(R2.id.tv_coupon_tip)
    TextView tvCoupon;
    @BindView(R2.id.fragment_shop_commodity_comment_rl_shop)
    RelativeLayout rlShop;
    /**
     * Full-screen container of the spec/quantity panel. Showing or hiding it opens or closes the
     * panel, while llSelectContent inside it carries the slide animation.
     */
    @BindView(R2.id.rl_select_content)
    RelativeLayout rlSelectContent;
    /**
     * Inner panel that slides in and out: moveToViewLocation when opening, moveToViewBottom when
     * closing.
     */
    @BindView(R2.id.include_select_content)
    LinearLayout llSelectContent;
    @BindView(R2.id.tv_business_name_coupon)
    TextView tvBusinessNameCoupon;
    @BindView(R2.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R2.id.iv_close_info)
    ImageView ivCloseInfo;
    @BindView(R2.id.rv_meal_detail)
    RecyclerView rvMealDetail;
    @BindView(R2.id.popup_ground)
    View popupGround;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;
    @BindView(R2.id.ll_book)
    LinearLayout llBook;
    @BindView(R2.id.ll_restaurant_meal)
    LinearLayout llRestaurantMeal;
    @BindView(R2.id.tv_meal_num)
    TextView tvMealNum;
    @BindView(R2.id.tv_offer_service_tip)
    TextView tvOfferServiceTip;
    @BindView(R2.id.ll_offer_service)
    LinearLayout llOfferService;
    @BindView(R2.id.tv_notice_detail)
    TextView tvNoticeDetail;
    @BindView(R2.id.rv_offer_service_detail)
    RecyclerView rvOfferServiceDetail;
    @BindView(R2.id.rv_notice_detail)
    RecyclerView rvNoticeDetail;
    @BindView(R2.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Inner coupon sheet bound to ll_select_content. It is animated while its container
     * llCouponList is shown or hidden.
     */
    @BindView(R2.id.ll_select_content)
    LinearLayout llCouponInfoList;
    @BindView(R2.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R2.id.ll_coupon_list)
    LinearLayout llCouponList;
    @BindView(R2.id.iv_fidelity)
    ImageView ivFidelity;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;

    /**
     * Last loaded detail. It starts as an empty instance so that submitOrder and
     * addToShoppingTrolley read default values instead of null if used before the first load
     * succeeds.
     */
    ShoppingSpecialtyDetailVO specialtyDetail = new ShoppingSpecialtyDetailVO();
    /**
     * Copy of the detail's image list, handed to the big-image screen. It is cleared and refilled
     * only when a new detail carries at least one image.
     */
    private List<ImagesBean> imageList = new ArrayList<>();
    private String specialtyId = "";
    /**
     * Shop id from the detail's shop block; it stays 0 until one is loaded. The shop-detail click
     * does nothing while it is 0, and the cart and order flows send it as the POI id.
     */
    private long shopId;
    private String shopName = "";
    /**
     * Quantity the user has chosen. The minus and plus handlers keep it between 1 and
     * selectedPrice.getAmount(), and a tag click resets it to 1. It is mirrored into etNum, and
     * addToShoppingTrolley reads etNum's text rather than this field.
     */
    private int quantity = 1;//预订产品数量
    /**
     * Thumbnail URL of the first detail image, used as the item image in the order built by
     * submitOrder.
     */
    private String thumbUrl = "";
    /**
     * Adapter over the prices list for the spec tag layout. notifyDataChanged redraws every tag,
     * which re-runs the highlight and button-enable logic in createPriceTag.
     */
    private TagAdapter priceTagAdapter;
    /**
     * Spec list backing priceTagAdapter. It is changed in place with clear and addAll, so the
     * adapter keeps seeing the same list object and tag positions match prices.get(position).
     */
    private ArrayList<ShoppingSpecialtyDetailVO.PricesBean> prices = new ArrayList<>();
    /**
     * Spec currently chosen. For fixed-price commodities showDetail fills this default bean from
     * the detail with an empty id. For spec commodities it is replaced by an element of the
     * detail's price list, and createPriceTag highlights the tag whose id equals its id.
     */
    private ShoppingSpecialtyDetailVO.PricesBean selectedPrice = new ShoppingSpecialtyDetailVO.PricesBean();
    private CommonAdapter<CouponInfoVO> couponAdapter;
    /**
     * List backing couponAdapter. It is refilled in place by loadShopCoupons so the adapter
     * reference stays valid.
     */
    private ArrayList<CouponInfoVO> couponList = new ArrayList<>();
    private String commodityName = "";
    private String shareText = "";
    private String sellingPoint = "";
    private String imageUrl = "";
    /**
     * Distribution reward values copied from the detail's distribution block when its status is
     * "doing". They are passed unchanged to the poster screen.
     */
    private float regAwardAmount = 0;
    private float m1FeeValue = 0;
    /**
     * Set only while the detail's distribution status is "doing". onMore checks it to choose
     * between the poster flow and the plain share dialog.
     */
    private String distributionStatus;
    /**
     * Ids passed to the comment list screen. Both start null and are set only when a detail with a
     * comment is shown, so until then the comment-list click returns early.
     */
    private String productParentId;
    private String productId;
    private String pendingText = "";
    /**
     * Chosen when the panel opens: tv_book sets 0 (place order) and tv_add_to_shopping_trolley
     * sets 1 (add to cart). btn_confirm reads it after closing the panel.
     */
    private int actionType = 0; //0:down order 1:add to cart

    /**
     * The bus subscription is registered with RxSubscriptions and removed through it in onDestroy.
     * The request subscriptions below are unsubscribed directly.
     */
    private Subscription busSubscription;
    private Subscription detailSubscription;
    private Subscription shopSubscription;
    private Subscription collectSubscription;
    private Subscription cancelCollectSubscription;
    private Subscription addToTrolleySubscription;
    private Subscription receiveCouponSubscription;
    private Subscription shareSubscription;
    /**
     * Current collapse state of the comment text, together with the toggle label. Both live in
     * fields, so a reload in onResume reapplies the user's last expand or collapse choice.
     */
    private int commentMaxLines = 5;
    private String expandText = "展示";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initViews,
        // because initViews touches the bound views.
        setContentView(R.layout.activity_commodity_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Reads the commodity id before any request. The first request happens in onResume, which
        // runs after onCreate.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from login, the cart or an order shows fresh
        // stock, price and favourite state. loadDetail cancels any detail request still in flight.
        loadDetail();
        // Rechecks the unread count here as well as in the bus callback, so the badge is also
        // refreshed when the screen comes back to the front.
        if(ChatStartHelper.getUnReadMsg(getContext()) != 0){
            ivMessage.setEnabled(true);
        }else{
            ivMessage.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request subscription is null until its first call, hence the null checks before
        // unsubscribing.
        RxSubscriptions.remove(busSubscription);
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (shopSubscription != null) {
            shopSubscription.unsubscribe();
        }
        if (collectSubscription != null) {
            collectSubscription.unsubscribe();
        }
        if (cancelCollectSubscription != null) {
            cancelCollectSubscription.unsubscribe();
        }
        if (addToTrolleySubscription != null) {
            addToTrolleySubscription.unsubscribe();
        }
        if (receiveCouponSubscription != null) {
            receiveCouponSubscription.unsubscribe();
        }
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }
    }

    @OnClick({R2.id.iv_img, R2.id.tv_see_business, R2.id.rl_shop, R2.id.iv_goto_see, R2.id.tv_book, R2.id.tv_add_to_shopping_trolley, R2.id.iv_close_info, R2.id.popup_ground, R2.id.iv_reduce, R2.id.iv_plus, R2.id.btn_confirm, R2.id.ll_back, R2.id.ll_consult, R2.id.tv_business_phone, R2.id.rl_collection, R2.id.iv_shopping_trolley, R2.id.iv_right, R2.id.tv_comment_amount, R2.id.ll_coupon, R2.id.rl_loading_failed, R2.id.iv_close_coupon_list, R2.id.v_ground, R2.id.ll_invite})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id through an if-else chain. Every id listed in the
        // annotation has a branch, and several ids share one.
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.iv_img) {
            //商品图片放大，点击进入图片详情
            Intent imgIntent = new Intent(this, ImageBigActivity.class);
            // imageList is an ArrayList, so the Serializable cast holds. The list is empty until a
            // detail with images has loaded.
            imgIntent.putExtra("ImgArray", (Serializable) imageList);
            startActivity(imgIntent);
        } else if (i == R.id.tv_see_business || i == R.id.rl_shop || i == R.id.iv_goto_see) {
            //点击进入商家详情
            if (shopId != 0) {
                // Opens the shop page only once a detail has supplied a non-zero shop id, passing
                // the id as a String extra.
                Intent businessDetailIntent = new Intent(this, ShopActivity.class);
                businessDetailIntent.putExtra(ShopActivity.SHOP_ID_EXTRA, String.valueOf(this.shopId));
                startActivity(businessDetailIntent);
            }
        } else if (i == R.id.tv_book) {
            //商品预订
            if (!CommonUtil.isLogin(this)) {
                CommonUtil.toLoginPage(this);
            } else {
                // Opening the panel requires login. When the user is not logged in, actionType
                // keeps its previous value and the panel stays closed.
                rlSelectContent.setVisibility(View.VISIBLE);
                llSelectContent.setAnimation(AnimationUtil.moveToViewLocation());
                // Makes the later confirm click build an order and open the order-submit screen.
                actionType = 0;
            }
        } else if (i == R.id.tv_add_to_shopping_trolley) {
           //加入购物车
            if (!CommonUtil.isLogin(this)) {
                CommonUtil.toLoginPage(this);
            } else {
                rlSelectContent.setVisibility(View.VISIBLE);
                llSelectContent.setAnimation(AnimationUtil.moveToViewLocation());
                // Makes the later confirm click call addToShoppingTrolley.
                actionType = 1;
            }
        } else if (i == R.id.iv_close_info || i == R.id.popup_ground) {
            //选择条款关闭
            rlSelectContent.setVisibility(View.GONE);
            // Closing only hides the panel; the chosen spec and quantity are kept for the next
            // time it opens.
            llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());
        } else if (i == R.id.iv_reduce) {
            //数量减少
            if (quantity > 1) {
                // Decrements only from above 1. Landing on 1 greys out the minus icon and makes it
                // unclickable; for example, 2 becomes 1 and the icon switches to the grey image.
                quantity--;
                if (quantity > 1) {
                    ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                    ivReduce.setClickable(true);
                } else {
                    if (quantity <= 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivReduce.setClickable(false);
                    }
                }
                etNum.setText(String.valueOf(quantity));
            }
        } else if (i == R.id.iv_plus) {
            //数量增加
            if (!(quantity < selectedPrice.getAmount())) {
                // Plus stops at the selected spec's stock. With an amount of 3, presses take the
                // quantity from 1 to 2 to 3, and the next press shows this toast without changing
                // anything.
                ToastHelper.showToastShort(CommodityDetailActivity.this, "很抱歉，没有更多库存了");
            } else {
                quantity++;
                if (quantity > 1) {
                    ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                    ivReduce.setClickable(true);
                } else {
                    ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                    ivReduce.setClickable(false);
                }
                etNum.setText(String.valueOf(quantity));
            }
        } else if (i == R.id.btn_confirm) {
            //确认选择，加入购物车或提交订单
            rlSelectContent.setVisibility(View.GONE);
            llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());
            // The panel is closed before the action starts, and actionType then chooses between
            // the cart request and the order screen.
            if (actionType == 1) {
                addToShoppingTrolley();
            } else {
                submitOrder();
            }
        } else if (i == R.id.rl_loading_failed) {
            //加载页面
            loadDetail();
        } else if (i == R.id.tv_business_phone) {
            //拨打电话
            if (!TextUtils.isEmpty(tvBusinessPhone.getText().toString()) && !tvBusinessPhone.getText().toString().equals(getString(R.string.commodity_business_no))) {
                // Dials only when the label holds a real number: showDetail writes the
                // commodity_business_no placeholder text when the shop has no telephone.
                DeviceUtils.dialPhone(CommodityDetailActivity.this, tvBusinessPhone.getText().toString());
            }
        }else if (i == R.id.ll_consult) {
            //客服
            if (CommonUtil.isLogin(this)) {
                ChatStartHelper.toChat(this);
            } else {
                CommonUtil.toLoginPage(this);
            }
        } else if (i == R.id.rl_collection) {
            //收藏
            if (CommonUtil.isLogin(this)) {
                // The icon and the label in tvShare flip before the request is sent, and the
                // collect and cancel callbacks leave them unchanged whatever the server answers.
                if (ivCollection.isSelected()) {
                    ivCollection.setSelected(false);
                    tvShare.setText(getString(R.string.commodity_collection));
                    cancelCollect();
                } else {
                    ivCollection.setSelected(true);
                    tvShare.setText(getString(R.string.commodity_collection_did));
                    collectProduct();
                }
            } else {
                CommonUtil.toLoginPage(this);
            }
        } else if (i == R.id.tv_comment_amount||i == R.id.iv_right) {
            //点评列表
            if (TextUtils.isEmpty(productId)&&TextUtils.isEmpty(productParentId)){
                // Both ids are still empty until a detail with a comment has been shown, so the
                // comment list is not opened.
                return;
            }
            Intent commentIntent = new Intent(this, CommentListActivity.class);
            commentIntent.putExtra("productId", productId);
            commentIntent.putExtra("productParentId", productParentId);
            // A fixed product-type string is sent alongside both ids.
            commentIntent.putExtra("productType", "commodity_shopping");
            startActivity(commentIntent);
        } else if (i == R.id.iv_shopping_trolley) {
            //购物车
            if (CommonUtil.isLogin(this)) {
                Intent intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
            } else {
                CommonUtil.toLoginPage(this);
            }
        } else if (i == R.id.v_ground || i == R.id.iv_close_coupon_list) {
            // Hides the coupon sheet; its contents are kept until loadShopCoupons refills them.
            llCouponList.setVisibility(View.GONE);
            llCouponInfoList.setAnimation(AnimationUtil.moveToViewBottom());
        } else if (i == R.id.ll_coupon) {
            // Shows the coupon sheet. It holds whatever the last successful coupon request
            // returned.
            llCouponList.setVisibility(View.VISIBLE);
            llCouponInfoList.setAnimation(AnimationUtil.moveToViewLocation());
        } else if (i == R.id.ll_invite) {
            //邀请
            if (CommonUtil.isLogin(this)) {
                // Poster sharing requires login; showPosterShare falls back to the plain share
                // dialog itself.
                showPosterShare();
            } else {
                CommonUtil.toLoginPage(this);
            }
        }
    }

    /**
     * Share icon handler. An active distribution ("doing") goes to the poster flow; otherwise the
     * plain share dialog gets a link built from UrlConfig.SPECIALTY_SHARE_PATH plus the commodity
     * id, along with the name, main image URL and share text.
     */
    @OnClick(R2.id.iv_share)
    public void onMore() {
        if (!TextUtils.isEmpty(distributionStatus) && "doing".equals(distributionStatus)) {
            showPosterShare();
        } else {
            ShareUtil.showShareDialog(this, "http://shop.example" + UrlConfig.SPECIALTY_SHARE_PATH + specialtyId, commodityName, imageUrl, shareText);
        }
    }

    /**
     * Runs once from onCreate. It must precede any showDetail call because showDetail calls
     * priceTagAdapter.notifyDataChanged, and the adapter is created in setupPriceTags here.
     */
    private void initViews() {
        setStatusBar();
        // Listens for MsgPointCommand events on the bus. The callback ignores the event's contents
        // and re-reads the unread count from ChatStartHelper.
        busSubscription = RxBus.getDefault().toObservableSticky(MsgPointCommand.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onMsgPointEvent((MsgPointCommand) o);
                    }

                    public void onMsgPointEvent(MsgPointCommand event){
                        if(ChatStartHelper.getUnReadMsg(getContext()) != 0){
                            ivMessage.setEnabled(true);
                        }else{
                            ivMessage.setEnabled(false);
                        }
                    }
                });
        // Registered here so that RxSubscriptions.remove in onDestroy drops the same subscription.
        RxSubscriptions.add(busSubscription);

        // Fixed layout for this commodity kind: the cart, price, business and intro sections are
        // shown, and the restaurant meal, offered service and notice sections stay hidden.
        llShoppingTrolley.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.mipmap.icon_cpxq_fx);
        llSpecialtyPrice.setVisibility(View.VISIBLE);
        rlBusinessInfo.setVisibility(View.VISIBLE);
        llRestaurantMeal.setVisibility(View.GONE);
        llOfferService.setVisibility(View.GONE);
        llNotice.setVisibility(View.GONE);
        llIntro.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.commodity_specialty_title);
        tvIntroTip.setText(R.string.commodity_specialty_intro);
        ivFidelity.setVisibility(View.VISIBLE);
        // setPaintFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing; the next line switches anti-aliasing back on.
        tvPriceDis.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceDis.getPaint().setAntiAlias(true);
        //种类标签
        setupPriceTags();
        setupCouponList();
    }

    private void setupPriceTags() {
        // Builds one tag view per spec. The adapter reads the shared prices list, so filling that
        // list and calling notifyDataChanged is enough to show new specs.
        priceTagAdapter = new TagAdapter<ShoppingSpecialtyDetailVO.PricesBean>(prices) {
            @Override
            public View getView(FlowLayout parent, int position, ShoppingSpecialtyDetailVO.PricesBean pricesBean) {
                return createPriceTag(parent, position, pricesBean);

            }

            public View createPriceTag(FlowLayout parent, int position, ShoppingSpecialtyDetailVO.PricesBean pricesBean) {
                // Inflating with tflCommodityType as parent but without attaching gives the tag
                // view proper layout params, while the flow layout adds the view itself.
                View view = LayoutInflater.from(CommodityDetailActivity.this).inflate(R.layout.item_specialty_type, tflCommodityType, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_description);
                tv.setText(pricesBean.getName());
                // Highlights by id equality with selectedPrice, so every spec id must be non-null.
                // Only the highlighted tag updates the button states below, which means those
                // states follow the selection on each redraw.
                if (pricesBean.getId().equals(selectedPrice.getId())) {
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_primary_rectangle_with_10corner));
                    tv.setTextColor(getResources().getColor(R.color.common_white));

                    // A selected spec with no stock disables minus, plus and confirm, and gives
                    // confirm its disabled background; a spec with stock enables all three again.
                    if (pricesBean.getAmount() <= 0) {
                        ivReduce.setClickable(false);
                        ivPlus.setClickable(false);
                        btnConfirm.setClickable(false);
                        btnConfirm.setBackground(getResources().getDrawable(R.mipmap.btn2_disabled));
                    } else {
                        ivReduce.setClickable(true);
                        ivPlus.setClickable(true);
                        btnConfirm.setClickable(true);
                        btnConfirm.setBackground(getResources().getDrawable(R.drawable.btn_commodity_pecialty_submit_clickable));
                    }
                } else {
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_grey_rectangle_with_10corner));
                    tv.setTextColor(getResources().getColor(R.color.common_black));
                }
                return view;
            }
        };
        // Connects the adapter first, so the tag views exist before the click listener can report
        // positions.
        tflCommodityType.setAdapter(priceTagAdapter);
        tflCommodityType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the same prices list the adapter draws from. The panel price
                // uses the discount amount when it is above zero, otherwise the list price; for
                // example, price 59 with discount 49 shows "¥" followed by the formatted 49.
                ShoppingSpecialtyDetailVO.PricesBean bean = prices.get(position);

                // Switching spec resets the quantity to 1 and greys the minus icon. Clickability
                // is restored by the redraw that notifyDataChanged triggers below.
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                quantity = 1;
                etNum.setText(String.valueOf(quantity));

                if (bean.getDiscountAmount() > 0) {
                    //if has discount price
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getDiscountAmount())));
                } else {
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice())));
                }
                // Stock and selected-name labels are filled through format strings with the new
                // spec's amount and name.
                tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), bean.getAmount()));
                tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), bean.getName()));

                // selectedPrice must be updated before notifyDataChanged so the redraw highlights
                // the new tag and sets the buttons from its stock.
                selectedPrice = bean;
                priceTagAdapter.notifyDataChanged();
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    private void setupCouponList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(layoutManager);
        // Rows are bound by bindCouponItem from the shared couponList.
        couponAdapter = new CommonAdapter<CouponInfoVO>(getContext(), couponList, R.layout.item_coupon_select) {
            @Override
            protected void convert(ViewHolder holder, CouponInfoVO couponInfoVO, int position) {
                bindItem(holder, couponInfoVO, position);
            }

            protected void bindItem(ViewHolder holder, CouponInfoVO item, int position) {
                bindCouponItem(holder, item);
            }
        };
        rvCouponList.setAdapter(couponAdapter);
    }

    private void bindCouponItem(ViewHolder holder, final CouponInfoVO coupon) {
        // Rows whose coupon type is empty are left unbound.
        if (!TextUtils.isEmpty(coupon.getCouponType())) {
            holder.getView(com.melnorio.library.R.id.tv_money_unit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_discount_unit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_name).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_limit).setSelected(true);
            holder.getView(com.melnorio.library.R.id.tv_coupon_valid_date).setSelected(true);
            //is discount
            if (coupon.getCouponType().equals(CouponTypeEnum.discount.name())) {
                // Discount and money coupons show the same amount text; only the visible unit view
                // differs, chosen by comparing the type with the discount enum constant's name.
                holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(coupon.getAmount()));
            } else {
                holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
                holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(coupon.getAmount()));
            }
            //coupon name
            if (!TextUtils.isEmpty(coupon.getCouponName())) {
                holder.setText(R.id.tv_coupon_name, coupon.getCouponName());
            }
            //consume limit
            if (!TextUtils.isEmpty(coupon.getConsumeRule())) {
                // The consume rule "limited" with a positive minimum amount shows the threshold
                // text. Any other non-empty rule shows the no-limit text, and an empty rule leaves
                // the field unset.
                if (coupon.getConsumeRule().equals("limited")
                        && coupon.getLowConsumeAmount() > 0) {
                    holder.setText(R.id.tv_coupon_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(coupon.getLowConsumeAmount())));
                } else {
                    holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                }
            }
            //coupon valid date
            holder.setText(R.id.tv_coupon_valid_date, DateUtils.getTimeAndDate(coupon.getExpireBegin(), "yyyy.MM.dd"
                    ) + "-" + DateUtils.getTimeAndDate(coupon.getExpireEnd(), "yyyy.MM.dd"));
            //click
            holder.getView(R.id.iv_get_coupon).setVisibility(View.VISIBLE);
            // The claim button is always shown in this list and the select mark always hidden. The
            // button's enabled state then follows the coupon's draw status.
            holder.getView(R.id.iv_coupon_select).setVisibility(View.GONE);

            // A coupon already marked as drawn has its claim button disabled. receiveCoupon sets
            // this flag once no draws are left.
            if (coupon.isDrawStatus()) {
                holder.getView(R.id.iv_get_coupon).setEnabled(false);
            } else {
                holder.getView(R.id.iv_get_coupon).setEnabled(true);
            }

            // The listener captures this row's coupon and is replaced on every bind, so a recycled
            // row never claims the coupon of an earlier binding.
            holder.getView(R.id.iv_get_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtil.isLogin(CommodityDetailActivity.this)) {
                        receiveCoupon(coupon);
                    } else {
                        CommonUtil.toLoginPage(CommodityDetailActivity.this);
                    }
                }
            });
        }
    }

    private void showDetail(ShoppingSpecialtyDetailVO bean) {
        // A detail without a status is ignored, and the screen keeps whatever it showed before.
        if (TextUtils.isEmpty(bean.getStatus())) {
            return;
        }
        // Frozen, unaudited and refused commodities show the no-data view and hide the bottom bar.
        // Only the shop id is taken from such a detail; none of the other fields are filled.
        if (bean.getStatus().equals(CommodityStatusEnum.freezed.getCode()) ||
                bean.getStatus().equals(CommodityStatusEnum.unaudited.getCode()) ||
                bean.getStatus().equals(CommodityStatusEnum.refuse_audit.getCode())) {
            rlLoadingFailed.setVisibility(View.GONE);
            llShoppingTrolley.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            rlNoData.setClickable(true);
            if (bean.getShopping() != null) {
                shopId = bean.getShopping().getId();
            }
        } else {
            rlNoData.setVisibility(View.GONE);
            rlNoData.setClickable(false);
            llShoppingTrolley.setVisibility(View.VISIBLE);
            // Stored here for the normal case; loadDetail also assigns the same object after this
            // method returns.
            specialtyDetail = bean;

            // The first image supplies the large picture, the round thumbnail, thumbUrl for orders
            // and imageUrl for sharing. The count label shows the total number of images.
            if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                imageList.clear();
                imageList.addAll(bean.getImgUrl());

                Glide.with(this)
                        .load(bean.getImgUrl().get(0).getBasic())
                        .placeholder(R.mipmap.img_place_holder)
                        .into(ivImg);
                tvImgCount.setText("共" + bean.getImgUrl().size() + "张");
                Glide.with(this)
                        .load(bean.getImgUrl().get(0).getThumb())
                        .placeholder(R.mipmap.img_place_holder)
                        .centerCrop()
                        .into(ivPic);

                thumbUrl = bean.getImgUrl().get(0).getThumb();
                imageUrl = bean.getImgUrl().get(0).getUrl();
            }

            if (!TextUtils.isEmpty(bean.getName())) {
                commodityName = bean.getName();
                // The share text is a fixed string set alongside the name, and both are reused by
                // every share path.
                shareText = "优品山货，伏牛山 · 山珍系列，原生山货，至真至纯！";
                tvCommodityName.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getFeature())) {
                tvSellingPoint.setVisibility(View.VISIBLE);
                tvSellingPoint.setText(bean.getFeature());
                sellingPoint = bean.getFeature();
            } else {
                tvSellingPoint.setVisibility(View.GONE);
            }
            // A zero sell count hides the label. Counts above 9999 are shown in units of ten
            // thousand, with one decimal after FloatUtil.floatToRoundHalfUp; for example, 12345 is
            // divided to 1.2345 before rounding.
            if (bean.getSellCount() > 0) {
                tvSellOutNum.setVisibility(View.VISIBLE);
                if (bean.getSellCount() > 9999) {
                    float soldNum = (float) Math.round(bean.getSellCount());
                    tvSellOutNum.setText(String.format(getString(R.string.commodity_selle_num), String.format("%s万", FloatUtil.floatToRoundHalfUp((soldNum / 10000), 1))));
                } else {
                    tvSellOutNum.setText(String.format(getString(R.string.commodity_selle_num), String.valueOf(bean.getSellCount())));
                }
            } else {
                tvSellOutNum.setVisibility(View.GONE);
            }
            // Missing address and phone fall back to the commodity_business_no text. The phone
            // label gets the primary colour and becomes clickable only when a number exists.
            if (bean.getShopping() != null) {
                tvBusinessName.setText(bean.getShopping().getName());
                tvBusinessNameCoupon.setText(bean.getShopping().getName());
                if (TextUtils.isEmpty(bean.getShopping().getAddress())) {
                    tvBusinessAddress.setText(getString(com.melnorio.mall.R.string.commodity_business_no));
                } else {
                    tvBusinessAddress.setText(bean.getShopping().getAddress());
                }
                if (TextUtils.isEmpty(bean.getShopping().getTelephone())) {
                    tvBusinessPhone.setText(getString(com.melnorio.mall.R.string.commodity_business_no));
                    tvBusinessPhone.setTextColor(getResources().getColor(com.melnorio.mall.R.color.col2));
                    tvBusinessPhone.setClickable(false);
                } else {
                    tvBusinessPhone.setText(bean.getShopping().getTelephone());
                    tvBusinessPhone.setTextColor(getResources().getColor(com.melnorio.mall.R.color.colorPrimary));
                    tvBusinessPhone.setClickable(true);
                }
                // shopId is set here before the fixed-price branch below copies it into
                // selectedPrice, so this block has to stay above the price section.
                shopId = bean.getShopping().getId();
                shopName = bean.getShopping().getName();
            }

            // The invite row appears only when the distribution status is "doing". The commission
            // rate is multiplied by 100 and suffixed with "%", so 0.05 is shown as the formatted 5
            // followed by "%".
            if (bean.getDistribution() != null && !TextUtils.isEmpty(bean.getDistribution().getStatus()) && "doing".equals(bean.getDistribution().getStatus())) {
                llInvite.setVisibility(View.VISIBLE);
                regAwardAmount = bean.getDistribution().getRegAwardAmount();
                m1FeeValue = bean.getDistribution().getM1FeeValue();
                tvInvite.setText(String.format(getString(R.string.distribution_mall_commodity_detail_invite), FloatUtil.floatToPriceString(bean.getDistribution().getRegAwardAmount()), FloatUtil.floatToPriceString(bean.getDistribution().getM1FeeValue() * 100) + "%"));
                distributionStatus = bean.getDistribution().getStatus();
            } else {
                llInvite.setVisibility(View.GONE);
            }

            /**************************************************
             * 简介赋值
             ****************************************************/
            if (!TextUtils.isEmpty(bean.getIntro())) {
                // The intro HTML is loaded through MyWebView only when present; otherwise the web
                // view keeps its previous content.
                MyWebView.setWeb(wbIntro, bean.getIntro());
            }

            /**************************************************
             * 价格赋值
             ****************************************************/
            float discount;
            // Three strings are built below. priceRange holds the original price or range,
            // priceDiscount holds the discounted price or range (null when there is none), and
            // price holds the single current price for the panel.
            float priceMin;
            float priceMax;
            float discountMin;
            float discountMax;
            String priceRange = null;
            String priceDiscount = null;
            String price = null;
            boolean hasStockLeft = false;
            // Fixed-price commodity: no spec tags. The commodity's own name, stock and prices
            // populate selectedPrice.
            if (bean.isFixation()) {
                tflCommodityType.setVisibility(View.GONE);
                tvCommodityFixation.setVisibility(View.VISIBLE);
                //定价
                if (bean.getDiscountAmount() > 0) {
                    //如果有折扣
                    priceDiscount = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getDiscountAmount()));
                    // With a discount, priceRange keeps the original price so it can be shown
                    // struck through, and priceDiscount becomes the headline.
                    priceRange = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice()));
                } else {
                    priceRange = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice()));
                }

                if (bean.getDiscountAmount() > 0) {
                    price = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getDiscountAmount()));
                } else {
                    price = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice()));
                }

                // Stock and selected-name labels in the panel come straight from the commodity
                // because it has only one variant.
                tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), bean.getAmount()));
                tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), bean.getName()));

                tvCommodityFixation.setText(bean.getName());
                selectedPrice.setName(bean.getName());
                selectedPrice.setAmount(bean.getAmount());
                selectedPrice.setPrice(bean.getPrice());
                selectedPrice.setDiscountAmount(bean.getDiscountAmount());
                selectedPrice.setShoppingCommodityId(shopId);
                // The empty id makes submitOrder skip the specification id, and makes
                // createPriceTag match nothing. addToShoppingTrolley sends the name instead for
                // fixed-price items.
                selectedPrice.setId("");

                discount = bean.getDiscountAmount();
                if (discount > 0) {
                    priceDiscount = String.format("%s%s", "¥", FloatUtil.floatToPriceString(discount));
                }
                // Buying is offered only when the status is not soldout and the stock is above
                // zero; otherwise the no-commodity label replaces both buttons.
                if (!bean.getStatus().equals(CommodityStatusEnum.soldout.getCode()) && bean.getAmount() > 0) {
                    tvAddToShoppingTrolley.setVisibility(View.VISIBLE);
                    tvBook.setVisibility(View.VISIBLE);
                    tvNoCommodity.setVisibility(View.GONE);
                } else {
                    tvAddToShoppingTrolley.setVisibility(View.GONE);
                    tvBook.setVisibility(View.GONE);
                    tvNoCommodity.setVisibility(View.VISIBLE);
                }
            } else {
                tflCommodityType.setVisibility(View.VISIBLE);
                tvCommodityFixation.setVisibility(View.GONE);
                //标准 有规格价格
                if (bean.getPrices().size() > 0) {
                    // Spec commodity: the first spec is preselected and supplies the panel price,
                    // stock and name. getPrices must be non-null here because size() is called on
                    // it.
                    selectedPrice = bean.getPrices().get(0);
                    //如果有折扣
                    if (selectedPrice.getDiscountAmount() > 0) {
                        price = String.format("%s%s", "¥", FloatUtil.floatToPriceString(selectedPrice.getDiscountAmount()));
                    } else {
                        price = String.format("%s%s", "¥", FloatUtil.floatToPriceString(selectedPrice.getPrice()));
                    }
                    tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), selectedPrice.getAmount()));
                    tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), selectedPrice.getName()));
                    // The shared list is refilled and the tags redrawn, so the first tag appears
                    // highlighted.
                    prices.clear();
                    prices.addAll(bean.getPrices());
                    priceTagAdapter.notifyDataChanged();
                    // Bounds are seeded from the first spec. The discount bounds track each spec's
                    // effective price: the discount when it is above zero, otherwise the list
                    // price.
                    priceMax = selectedPrice.getPrice();
                    priceMin = selectedPrice.getPrice();
                    discountMax = selectedPrice.getDiscountAmount();
                    discountMin = selectedPrice.getDiscountAmount();
                    // Example: specs (price 30, discount 25) and (price 40, no discount) give a
                    // price range of 30 to 40 and effective bounds 25 to 40. If the first spec has
                    // no discount, the lower bound starts at 0 and stays there.
                    for (ShoppingSpecialtyDetailVO.PricesBean spec : bean.getPrices()) {
                        if (spec.getPrice() > priceMax) {
                            priceMax = spec.getPrice();
                        }
                        if (spec.getPrice() < priceMin) {
                            priceMin = spec.getPrice();
                        }

                        if (spec.getDiscountAmount() > 0) {
                            if (spec.getDiscountAmount() > discountMax) {
                                discountMax = spec.getDiscountAmount();
                            }
                            if (spec.getDiscountAmount() < discountMin) {
                                discountMin = spec.getDiscountAmount();
                            }
                        } else {
                            if (spec.getPrice() > discountMax) {
                                discountMax = spec.getPrice();
                            }
                            if (spec.getPrice() < discountMin) {
                                discountMin = spec.getPrice();
                            }
                        }

                        //是否有库存
                        if (!hasStockLeft && spec.getAmount() > 0) {
                            // A single spec with stock is enough for the buy buttons to be
                            // offered.
                            hasStockLeft = true;
                        }
                    }

                    // Equal bounds collapse to one price; otherwise the range is written as "¥"
                    // plus min, "-" and max.
                    if (priceMin == priceMax) {
                        priceRange = String.format("%s%s", "¥", FloatUtil.floatToPriceString(priceMin));
                    } else {
                        priceRange = String.format("%s%s%s%s", "¥", FloatUtil.floatToPriceString(priceMin), "-", FloatUtil.floatToPriceString(priceMax));
                    }

                    // A discount string is produced only when both effective bounds are positive;
                    // one figure is shown when they are equal and a range otherwise.
                    if (discountMax == discountMin && discountMax > 0 && discountMin > 0) {
                        priceDiscount = String.format("%s%s", "¥", FloatUtil.floatToPriceString(discountMax));
                    } else if (discountMax > 0 && discountMin > 0) {
                        priceDiscount = String.format("%s%s%s%s",
                                "¥", FloatUtil.floatToPriceString(discountMin),
                                "-", FloatUtil.floatToPriceString(discountMax));
                    }
                } else {
                    // With no specs, the range uses the commodity price while price stays null. No
                    // spec means no stock either, so the buy buttons are hidden.
                    priceRange = String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice()));
                }

                // Same buy-button rule as the fixed-price branch, with stock taken as "any spec
                // has stock".
                if (!bean.getStatus().equals(CommodityStatusEnum.soldout.getCode()) && hasStockLeft) {
                    tvAddToShoppingTrolley.setVisibility(View.VISIBLE);
                    tvBook.setVisibility(View.VISIBLE);
                    tvNoCommodity.setVisibility(View.GONE);
                } else {
                    tvAddToShoppingTrolley.setVisibility(View.GONE);
                    tvBook.setVisibility(View.GONE);
                    tvNoCommodity.setVisibility(View.VISIBLE);
                }
            }
            // Without a discount, the headline shows the original price and the strike-through
            // label is hidden. With one, the headline shows the discount and the original moves to
            // the struck-through label.
            if (TextUtils.isEmpty(priceDiscount)) {
                tvPriceTip.setVisibility(View.GONE);
                tvPriceDis.setVisibility(View.GONE);
                tvPriceRange.setText(priceRange);
                tvPrice.setText(price);
            } else {
                tvPriceTip.setVisibility(View.VISIBLE);
                tvPriceDis.setVisibility(View.VISIBLE);
                tvPriceRange.setText(priceDiscount);
                tvPrice.setText(price);
                tvPriceDis.setText(priceRange);
            }

            /**************************************************
             * 收藏赋值
             ****************************************************/
            if (bean.isFavorites()) {
                ivCollection.setSelected(true);
                tvShare.setText(getString(R.string.commodity_collection_did));
            } else {
                ivCollection.setSelected(false);
                tvShare.setText(getString(R.string.commodity_collection));
            }

            /**************************************************
             * 点评赋值
             ****************************************************/
            ShoppingSpecialtyDetailVO.CommentBean comment = bean.getComment();
            // Every comment view is first set back to visible, so a reload after the no-comment
            // case restores them.
            tvCommentText.setVisibility(View.VISIBLE);
            rlUserComment.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
            tvCommentIsopen.setVisibility(View.VISIBLE);
            tvCommentAmount.setTextColor(Color.parseColor("#666666"));
            ivRight.setVisibility(View.VISIBLE);
            // No comment: the placeholder text appears in grey, and the arrow, user row, text,
            // images and expand toggle are hidden.
            if (comment == null) {
                //没有点评时，显示占位符
                tvCommentAmount.setText(getString(R.string.commodity_no_comment));
                tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
                ivRight.setVisibility(View.GONE);
                tvCommentTotalGrade.setText("");
                tvCommentText.setVisibility(View.GONE);
                rlUserComment.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                tvCommentIsopen.setVisibility(View.GONE);
            } else {
                // The overall grade is shown with one decimal. The user name falls back to the
                // masked mobile number when the nickname is empty.
                tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
                tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
                tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
                tvCommentText.setText(comment.getContent());
                tvCommentCreateDate.setText(comment.getCreateDate());
                Glide.with(CommodityDetailActivity.this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);

                // Stars are full up to the whole part of the level, any fractional remainder adds
                // one half star, and the rest are grey. For example, 3.2 gives three full stars, a
                // half fourth star and a grey fifth; 4.0 gives four full and one grey; 0 or less
                // gives all grey.
                if (comment.getLevel() >= 5) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_comment);
                } else if (comment.getLevel() > 4.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_half);
                } else if (comment.getLevel() == 4.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 3.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_half);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() == 3.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 2.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_half);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() == 2.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 1.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_half);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() == 1.0f) {
                    ivLevel1.setImageResource(R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 0.0f) {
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
                // 图片显示
                rvImg.setLayoutManager(new NoScrollGLM(this, 3));
                // Comment images go into a three-column grid from NoScrollGLM. The adapter is set
                // only when the comment has at least one image.
                if (bean.getComment().getImgurl() != null && bean.getComment().getImgurl().size() > 0) {
                    rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, bean.getComment().getImgurl(), R.layout.item_comment_image) {
                        @Override
                        protected void convert(ViewHolder holder, ImagesBean imagesBean, int position) {
                            bindImage(holder, imagesBean, position);
                        }

                        protected void bindImage(ViewHolder holder, ImagesBean item, int position) {
                            Glide.with(CommodityDetailActivity.this).load(item.getUrl()).placeholder(R.mipmap.img_place_holder).into((CircularImageView) holder.getView(R.id.iv_img));
                        }
                    });
                }
                // Reapplies the stored line limit and label so a reload keeps the user's expand or
                // collapse choice.
                tvCommentText.setMaxLines(commentMaxLines);
                tvCommentIsopen.setText(expandText);
                // The toggle appears for trimmed text longer than 200 characters. The check counts
                // characters, not rendered lines.
                if(tvCommentText.getText().toString().trim().length()>200){
                    tvCommentIsopen.setVisibility(View.VISIBLE);
                }else{
                    tvCommentIsopen.setVisibility(View.GONE);
                }
                // Checked allows up to 100 lines and unchecked returns to 5. The values are stored
                // in fields so the next showDetail reuses them.
                tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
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
                // The parent id is the shop id as text, or null without a shop; the product id is
                // the commodity id. Both are set only in this comment branch.
                productParentId = bean.getShopping() != null ? String.valueOf(bean.getShopping().getId()) : null;
                productId = String.valueOf(bean.getId());
            }
        }
    }

    private void submitOrder() {
        // Builds the same nested structure the cart produces: one shop entry holding one item with
        // its checked spec and quantity. It is then passed to the order-submit screen under
        // "orderSubmitInfoList".
        ArrayList<ShoppingCartVO> orderSubmitList = new ArrayList<>();

        ShoppingCartVO vo = new ShoppingCartVO();
        vo.setPoiId(shopId);
        vo.setName(shopName);

        ArrayList<ShoppingCartVO.ShoppingBean> shoppingList = new ArrayList<>();
        ShoppingCartVO.ShoppingBean shoppingBean = new ShoppingCartVO.ShoppingBean();
        // specialtyId must be numeric, or this parse throws NumberFormatException.
        shoppingBean.setId(Long.parseLong(specialtyId));
        shoppingBean.setName(specialtyDetail.getName());
        shoppingBean.setImgUrl(thumbUrl);
        shoppingBean.setFreight(specialtyDetail.isFreight());
        shoppingBean.setFreightLimit(specialtyDetail.getFreightLimit());
        shoppingBean.setFreightFee(specialtyDetail.getFreightFee());
        shoppingBean.setInvalidation(true);
        shoppingBean.setCount(true);
        ShoppingCartVO.ShoppingBean.CheckedShoppingBean checkedShopping = new ShoppingCartVO.ShoppingBean.CheckedShoppingBean();
        checkedShopping.setShoppingId(Long.parseLong(specialtyId));
        // The order uses the effective price, meaning the discount when it is above zero and the
        // list price otherwise, matching the price shown in the panel.
        if (selectedPrice.getDiscountAmount() > 0) {
            checkedShopping.setPrice(selectedPrice.getDiscountAmount());
        } else {
            checkedShopping.setPrice(selectedPrice.getPrice());
        }
        // Total carries the spec's stock, while checkedTotal below carries the quantity the user
        // chose.
        checkedShopping.setTotal(selectedPrice.getAmount());
        checkedShopping.setName(selectedPrice.getName());
        // Spec id is parsed only when non-empty, which skips it for fixed-price items, whose
        // selectedPrice id is "".
        if (!TextUtils.isEmpty(selectedPrice.getId())) {
            checkedShopping.setSpecificationId(Integer.parseInt(selectedPrice.getId()));
        }
        checkedShopping.setCheckedTotal(quantity);
        shoppingBean.setCheckedShopping(checkedShopping);
        shoppingBean.setCanReturn(specialtyDetail.isCanReturn());

        shoppingList.add(shoppingBean);
        vo.setShopping(shoppingList);
        vo.setMerchantId(specialtyDetail.getMerchantId());

        orderSubmitList.add(vo);

        Intent intent = new Intent(this, MallOrderSubmitActivity.class);
        intent.setClass(getContext(), MallOrderSubmitActivity.class);
        intent.putExtra("orderSubmitInfoList", orderSubmitList);
        startActivity(intent);
    }

    private void readIntentExtras() {
        // Null when the extra is missing; every request then sends that null id.
        specialtyId = getIntent().getStringExtra(SPECIALTY_ID_EXTRA);
    }

    private void loadDetail() {
        // Cancels any earlier detail request so a late response cannot overwrite a newer one.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        // The request runs on the io scheduler, and callbacks come back on the main thread, where
        // they can touch views.
        detailSubscription = MallApi.MallApiFactory.create()
                .getShoppingSpecialtyDetail(specialtyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ShoppingSpecialtyDetailVO>(new ProgressCallback<ShoppingSpecialtyDetailVO>() {
                    @Override
                    public void onStart() {
                        // Shows the spinner and hides the retry view while the request is running.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ShoppingSpecialtyDetailVO vo) {
                        if (vo != null) {
                            // Coupons are requested only for a non-zero merchant id, and the
                            // request is started before the detail is drawn.
                            if (vo.getMerchantId() != 0) {
                                loadShopCoupons(String.valueOf(vo.getMerchantId()));
                            }
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);
                            showDetail(vo);
                            // Assigned after showDetail, so the stored detail is the new one even
                            // for statuses that showDetail only partly displays.
                            specialtyDetail = vo;
                        } else {
                            // A null body is treated like a failure and shows the retry view,
                            // whose click calls loadDetail again.
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Shows the server or network message, then shows the retry view.
                        ToastHelper.showToastShort(CommodityDetailActivity.this, message);
                        loadingLayout.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void loadShopCoupons(String merchantId) {
        if (shopSubscription != null) {
            shopSubscription.unsubscribe();
        }
        // Fetches the merchant's coupons with the "shopping" category argument. A failure leaves
        // the coupon row exactly as it was.
        shopSubscription = MallApi.MallApiFactory.create()
                .getMerchantCoupons(merchantId, "shopping")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ArrayList<CouponInfoVO>>(new ProgressCallback<ArrayList<CouponInfoVO>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> vo) {
                        if (vo != null && vo.size() > 0) {
                            llCoupon.setVisibility(View.VISIBLE);

                            // Summary text: the first three coupons with non-empty names, each
                            // followed by "；". For names A, B, C, D the text becomes "A；B；C；", and
                            // the trailing separator is cut off below.
                            String couponText = "";
                            int coupons = 0;
                            for (CouponInfoVO couponInfoVO : vo) {
                                if (coupons >= 3) {
                                    break;
                                }
                                if (!TextUtils.isEmpty(couponInfoVO.getCouponName())) {
                                    couponText = String.format("%s%s%s", couponText, couponInfoVO.getCouponName(), "；");
                                    coupons++;
                                }
                            }
                            // Guards the trim when no coupon had a name and the text is still
                            // empty.
                            if (couponText.length() > 1) {
                                tvCoupon.setText(couponText.substring(0, couponText.length() - 1));
                            }
                            // The sheet lists every returned coupon, not only the three in the
                            // summary.
                            couponList.clear();
                            couponList.addAll(vo);
                            couponAdapter.notifyDataSetChanged();

                            // More than four coupons caps the list height at three fifths of the
                            // screen; a 1920-pixel screen gives 1152. With four or fewer, the
                            // existing params are set back unchanged.
                            ViewGroup.LayoutParams layoutParams = rvCouponList.getLayoutParams();
                            if (couponList.size() > 4) {
                                int screenHigh = DeviceUtils.getScreenHeight(BaseActivity.getContext());
                                layoutParams.height = screenHigh * 3 / 5;
                            }
                            rvCouponList.setLayoutParams(layoutParams);
                        } else {
                            // A null or empty result hides the coupon row entirely.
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

    private void collectProduct() {
        if (collectSubscription != null) {
            collectSubscription.unsubscribe();
        }
        // Adds the commodity to favourites and shows a success toast. A failure is silent, so the
        // already flipped icon stays selected.
        collectSubscription = MallApi.MallApiFactory.create()
                .addFavorite(specialtyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommonVO>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CommonVO vo) {
                        ToastHelper.showToastShort(CommodityDetailActivity.this, getString(R.string.commodity_collection_success));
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
     * 取消收藏网络操作
     */
    private void cancelCollect() {
        // Removes the favourite through ApiService instead of MallApi, and every callback is
        // empty. subscribeOn still makes the request run on io even though it is written after
        // observeOn.
        if (cancelCollectSubscription != null) {
            cancelCollectSubscription.unsubscribe();
        }
        cancelCollectSubscription = ApiService.ServiceCreator.create()
                .removeShoppingFavorite(specialtyId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber<>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CommonVO vo) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void addToShoppingTrolley() {
        // Cart request built from the current selection. The quantity is read from etNum's text,
        // and fixed-price items send the name while spec items send the spec id.
        ShoppingTrolleyBean troleyBean = new ShoppingTrolleyBean();
        troleyBean.setPoiId(String.valueOf(shopId));
        troleyBean.setShoppingId(String.valueOf(specialtyDetail.getId()));
        troleyBean.setTotal(etNum.getText().toString());
        if (specialtyDetail.isFixation()) {
            troleyBean.setFixationName(selectedPrice.getName());
        } else {
            troleyBean.setSpecificationId(selectedPrice.getId());
        }

        // Cancels a previous add-to-cart request still in flight before sending a new one.
        if (addToTrolleySubscription != null) {
            addToTrolleySubscription.unsubscribe();
        }
        addToTrolleySubscription = MallApi.MallApiFactory.create().addToCart(troleyBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        // A progress dialog is shown on start and dismissed in onComplete.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO vo) {
                        // The toast shows the server's own message from the response.
                        ToastHelper.showToastShort(getContext(), vo.getMsg());
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(getContext(), message);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    private void receiveCoupon(final CouponInfoVO couponInfoVO) {
        if (receiveCouponSubscription != null) {
            receiveCouponSubscription.unsubscribe();
        }
        // Claims a coupon by its template id, with a progress dialog shown while the request runs.
        receiveCouponSubscription = MallApi.MallApiFactory.create()
                .receiveCoupon(String.valueOf(couponInfoVO.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CouponReceiveVO>(new ProgressCallback<CouponReceiveVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CouponReceiveVO vo) {
                        // The expiry is formatted as yyyy.MM.dd for use in both success toasts.
                        String validDate = DateUtils.getTimeAndDate(vo.getExpireEnd(), "yyyy.MM.dd");
                        String toastMsg;
                        // Any non-empty draw state other than "fail" counts as success. If draws
                        // remain, the toast shows the remaining count and expiry; otherwise it
                        // shows only the expiry.
                        if (!TextUtils.isEmpty(vo.getDrawState()) && !vo.getDrawState().equals("fail")) {
                            if (vo.getAvailableDrawCount() > 0) {
                                toastMsg = String.format(getString(R.string.coupon_receive_toast1), vo.getAvailableDrawCount(), validDate);
                            } else {
                                toastMsg = String.format(getString(R.string.coupon_receive_toast2), validDate);
                            }
                            // With no draws left, the coupon is marked as drawn and the list
                            // redrawn, which disables its claim button.
                            if(vo.getAvailableDrawCount() <= 0){
                                couponInfoVO.setDrawStatus(true);
                                couponAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed draw reloads the merchant's coupons so the sheet shows the
                            // server's current state.
                            toastMsg = getString(R.string.coupon_receive_toast3);
                            if (specialtyDetail.getMerchantId() != 0) {
                                loadShopCoupons(String.valueOf(specialtyDetail.getMerchantId()));
                            }
                        }
                        ToastHelper.showToastShort(CommodityDetailActivity.this, toastMsg);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastHelper.showToastShort(CommodityDetailActivity.this, message);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    private void showPosterShare() {
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }
        // Fetches the distribution posters for this commodity. An empty result or a failure falls
        // back to the plain share dialog.
        shareSubscription = MallApi.MallApiFactory.create()
                .getDistributionPosters(specialtyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<DistributionPosterInfoVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(DistributionPosterInfoVO vo) {
                        if (vo != null && vo.getShareProducts() != null && vo.getShareProducts().size() > 0) {
                            // Starts with the first product's share URL and switches to the entry
                            // whose code is "qrcode" when there is one; each code must be
                            // non-null.
                            String shareUrl = vo.getShareProducts().get(0).getShareURL();
                            for (DistributionPosterInfoVO.ShareProductsBean shareProductsBean : vo.getShareProducts()) {
                                if (shareProductsBean.getCode().equals("qrcode")) {
                                    shareUrl = shareProductsBean.getShareURL();
                                    break;
                                }
                            }
                            // The phone number is read from preferences under "userphone", with ""
                            // as the default, and passed to the poster screen as the sharing user.
                            String userPhone = PrefsUtil.getString(CommodityDetailActivity.this, "userphone", "");
                            Intent intent = new Intent();
                            intent.setClass(CommodityDetailActivity.this, DistributionPosterActivity.class);
                            intent.putExtra("commodityImg", imageUrl);
                            intent.putExtra("commodityName", commodityName);
                            intent.putExtra("commodityFeature", sellingPoint);
                            // The price text is whatever the headline label shows at that moment:
                            // the discount price or range, or the original one.
                            intent.putExtra("commodityPrice", tvPriceRange.getText().toString());
                            intent.putExtra("shareCommission", regAwardAmount);
                            intent.putExtra("m1FeeValue", m1FeeValue);
                            intent.putExtra("shareUrl", shareUrl);
                            intent.putExtra("shareUser", userPhone);
                            startActivity(intent);
                        } else {
                            // No poster products, so the plain share dialog is built from the same
                            // values onMore uses.
                            ShareUtil.showShareDialog(CommodityDetailActivity.this, "http://shop.example" + UrlConfig.SPECIALTY_SHARE_PATH + specialtyId, commodityName, imageUrl, shareText);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed poster request also falls back to the plain share dialog.
                        ShareUtil.showShareDialog(CommodityDetailActivity.this, "http://shop.example" + UrlConfig.SPECIALTY_SHARE_PATH + specialtyId, commodityName, imageUrl, shareText);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
