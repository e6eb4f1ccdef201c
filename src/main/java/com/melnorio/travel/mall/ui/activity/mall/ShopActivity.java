/*
 * Shows one shop's page. It reads a shop id from the launching intent, fetches the shop record
 * over the network, and fills in the banner, contact rows, opening hours, commodity grid, latest
 * comment with its star rating, and a horizontal coupon strip. The shop request drives the rest: a
 * nonzero merchant id in its answer starts a coupon request, and tapping a coupon while logged in
 * starts a claim request whose answer may mark that coupon as drawn or reload the strip. Each
 * request is held as an RxJava subscription, cancelled before it is replaced and again in
 * onDestroy, and its results arrive on the main thread. Click handlers open the enlarged banner
 * photos, a phone dialog, the comment list and a two-item popup menu.
 */
package com.melnorio.travel.mall.ui.activity.mall;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.FoldTextView;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.comment.CommentListActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.ShopStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.ShoppingVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺页
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Intent extra key for the shop id. Callers must store a String under it, because
     * readShopIdFromIntent reads it back with getStringExtra.
     */
    public static String SHOP_ID_EXTRA = "id";
    /**
     * Divider beside the phone number; bindShopInfo hides it together with the phone text when the
     * shop has no telephone.
     */
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.tv_areas)
    TextView tvAreas;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.tv_floorAmount)
    TextView tvFloorAmount;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_intro1)
    FoldTextView tvIntro1;
    /**
     * The five star images ivLevel1 to ivLevel5 are filled by the rating ladder in bindShopInfo.
     * ivLevel1 is declared last here but still shows the first star.
     */
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.iv_level3)
    ImageView ivLevel3;
    @BindView(R.id.iv_level4)
    ImageView ivLevel4;
    @BindView(R.id.iv_level5)
    ImageView ivLevel5;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.ll_areas)
    LinearLayout llAreas;
    @BindView(R.id.ll_feature_good)
    LinearLayout llFeatureGood;
    @BindView(R.id.ll_floorAmount)
    LinearLayout llFloorAmount;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    /**
     * Loading layer shown from the start of the shop request until its onComplete callback.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rv_specialty)
    RecyclerView rvSpecialty;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_feature_good)
    TextView tvFeatureGood;
    /**
     * Retry panel, shown when the shop request fails with any message other than the empty-result
     * one. Tapping it calls loadShopInfo again.
     */
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * No-data panel that bindShopInfo shows with the shop_no text when the record is missing, has
     * no status, or has a status that is not displayable.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_specialty)
    RelativeLayout llSpecialty;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    /**
     * Check box that switches the comment text between 5 and 100 lines. It is only visible for a
     * comment longer than 200 characters.
     */
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    /**
     * Unread-message dot on the more button, refreshed in onResume.
     */
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Backdrop view passed to the popup and made visible each time the more popup opens.
     */
    @BindView(R.id.popup_ground)
    View popupGround;
    /**
     * Recreated on each tap of the more button; onClick dismisses whichever popup was created
     * last.
     */
    private PopupWindow popupWindow;

    /**
     * Id of the shop to show, taken from the intent in onCreate and sent with every shop request,
     * including retries.
     */
    private String shopId = "";
    private CommonAdapter commodityAdapter;

    /**
     * Shop photos handed to the full-screen viewer. They are replaced only when the server sends a
     * non-empty list, so an empty reply keeps the photos already held.
     */
    private List<ImagesBean> images = new ArrayList<>();
    /**
     * Backing lists of the commodity grid and the coupon strip. The adapters are built over these
     * same objects, so results are copied in with clear and addAll and are never assigned as a new
     * list.
     */
    private List<ShoppingVO.CommodityBean> commodities = new ArrayList<>();

    private List<CouponInfoVO> coupons = new ArrayList<>();
    /**
     * Each request kind has its own subscription field, so a shop reload, a coupon reload and a
     * claim can each cancel only their own earlier call.
     */
    private Subscription shopInfoSubscription;
    /**
     * Shop id as text, set only when the shop has a comment; while it is empty or null, onComment
     * does nothing.
     */
    private String commentTargetId;
    private Subscription couponSubscription;
    /**
     * Collapsed or expanded state of the comment text. It is held in fields so that a later
     * bindShopInfo reapplies the same line limit and label.
     */
    private int commentMaxLines = 5;
    private String commentExpandText = "展示";
    private Subscription receiveCouponSubscription;
    /**
     * Merchant that owns the shop, copied from the shop record. A value of 0 means none was given,
     * and then no coupon request is made, either on load or after a failed claim.
     */
    private long merchantId;
    private CommonAdapter couponAdapter;
    /**
     * Last unread chat count, read again in onResume and before the popup opens.
     */
    private int unreadMsgCount;

    /**
     * The order of these calls matters. The layout must be set before ButterKnife binds the
     * fields, the shop id must be read before loadShopInfo sends it, and initViews must create the
     * adapters before any result tries to refill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_shop);
        this.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readShopIdFromIntent();
        initViews(savedInstanceState);
        loadShopInfo();
    }

    /**
     * Re-reads the unread chat count each time the page comes to the front, for example after
     * returning from the chat screen. The dot shows only for a count above 0.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if(unreadMsgCount > 0)
            ivMoreDian.setVisibility(View.VISIBLE);
        else
            ivMoreDian.setVisibility(View.GONE);

    }

    /**
     * Cancels every request still running, so no callback touches the views of a destroyed
     * activity. A field is null if its request was never started.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (shopInfoSubscription != null)
            shopInfoSubscription.unsubscribe();
        if (couponSubscription != null)
            couponSubscription.unsubscribe();
        if (receiveCouponSubscription != null)
            receiveCouponSubscription.unsubscribe();
    }

    /**
     * getStringExtra returns null when the extra is absent, and that null is then what
     * loadShopInfo sends.
     */
    private void readShopIdFromIntent()
    {
        shopId = getIntent().getStringExtra(SHOP_ID_EXTRA);
    }

    /**
     * Sets the static title and back action, then builds the commodity grid and the coupon strip.
     * No data is loaded here.
     */
    private void initViews(Bundle savedInstanceState)
    {
        setStatusBar();
        tvTitle.setText("店铺首页");
        llMore.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShopActivity.this.finish();
            }
        });

        // Three-column grid for the commodities.
        rvSpecialty.setLayoutManager(new NoScrollGLM(this, 3));
        // Each commodity cell shows the picture with a placeholder, the name, and the price. The
        // price is first turned into text by FloatUtil, then inserted into the order_money string.
        commodityAdapter = new CommonAdapter<ShoppingVO.CommodityBean>(this, commodities, com.melnorio.mall.R.layout.item_commodity_shop)
        {
            @Override
            protected void convert(ViewHolder holder, ShoppingVO.CommodityBean commodityBean, int position)
            {
                bindCommodity(holder, commodityBean, position);
            }

            protected void bindCommodity(ViewHolder holder, ShoppingVO.CommodityBean item, int position)
            {
                Glide.with(ShopActivity.this).load(item.getImg()).placeholder(com.melnorio.mall.R.mipmap.img_place_holder).into((ImageView) holder.getView(com.melnorio.mall.R.id.iv));
                holder.setText(com.melnorio.mall.R.id.tv_name, item.getName());
                holder.setText(com.melnorio.mall.R.id.tv_price, String.format(getString(com.melnorio.mall.R.string.order_money), FloatUtil.floatToPriceString(item.getPrice())));
            }
        };
        rvSpecialty.setAdapter(commodityAdapter);
        // A tap opens the commodity detail page, passing the commodity id as a String under the
        // key specialtyId. position indexes commodities, the same list the adapter displays.
        commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                //跳转
                String id = String.valueOf(commodities.get(position).getId());

                Intent specialtyDetailIntent = new Intent(ShopActivity.this, CommodityDetailActivity.class);
                //传递数据
                specialtyDetailIntent.putExtra("specialtyId", id);
                //启动页面
                startActivity(specialtyDetailIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


        // The coupon strip is set up last, still before any request is sent.
        initCouponList();
    }

    /**
     * Builds the horizontal coupon strip over the coupons list. Taps go either to the claim
     * request or, for a guest, to the login page.
     */
    private void initCouponList()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        rvCoupon.setLayoutManager(linearLayoutManager);
        couponAdapter = new CommonAdapter<CouponInfoVO>(this, coupons, com.melnorio.mall.R.layout.item_coupon_shop)
        {
            @Override
            protected void convert(ViewHolder holder, CouponInfoVO couponInfoVO, int position)
            {
                bindCoupon(holder, couponInfoVO, position);
            }

            protected void bindCoupon(ViewHolder holder, CouponInfoVO item, int position)
            {
                if (!TextUtils.isEmpty(item.getCouponType()))
                {
                    // Margins are in pixels. Every item gets 30 on the left and 13 above and
                    // below; only the last item also gets 30 on the right, so the strip ends with
                    // the same gap it starts with. With three coupons, positions 0 and 1 get a
                    // right margin of 0 and position 2 gets 30.
                    if (position == coupons.size() - 1)
                    {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(30, 13, 30, 13);
                        holder.getView(com.melnorio.mall.R.id.ll_coupon_shop_item).setLayoutParams(layoutParams);
                    } else
                    {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(30, 13, 0, 13);
                        holder.getView(com.melnorio.mall.R.id.ll_coupon_shop_item).setLayoutParams(layoutParams);
                    }
                    // A type equal to the name of CouponTypeEnum.cash shows the amount as money
                    // through order_money. Any other non-empty type shows it through
                    // coupon_discount.
                    if (item.getCouponType().equals(CouponTypeEnum.cash.name()))
                    {
                        holder.setText(com.melnorio.mall.R.id.tv_name, String.format(getString(com.melnorio.mall.R.string.order_money), FloatUtil.floatToPriceString(item.getAmount())));
                    } else
                    {
                        holder.setText(com.melnorio.mall.R.id.tv_name, String.format(getString(com.melnorio.mall.R.string.coupon_discount), FloatUtil.floatToPriceString(item.getAmount())));
                    }
                    if (!TextUtils.isEmpty(item.getConsumeRule()))
                    {
                        // A minimum spend is shown only when the rule is limited and the low
                        // amount is positive. Limited with 0, or any other rule, shows the
                        // no-limit text. With an empty rule the limit text is not set at all.
                        if (item.getConsumeRule().equals("limited") && item.getLowConsumeAmount() > 0)
                        {
                            holder.setText(com.melnorio.mall.R.id.tv_limit, String.format(getString(com.melnorio.mall.R.string.coupon_limit), FloatUtil.floatToPriceString(item.getLowConsumeAmount())));
                        } else
                        {
                            holder.setText(com.melnorio.mall.R.id.tv_limit, getString(com.melnorio.mall.R.string.coupon_no_limit));
                        }
                    }

                    // A coupon already drawn has its item view disabled. Each branch sets the flag
                    // explicitly, because recycled holders keep the enabled state of the item they
                    // showed before.
                    if (item.isDrawStatus())
                    {
                        holder.getView(com.melnorio.mall.R.id.ll_coupon_shop_item).setEnabled(false);
                    } else
                    {
                        holder.getView(com.melnorio.mall.R.id.ll_coupon_shop_item).setEnabled(true);
                    }
                }
            }
        };
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Guards against a null entry at the tapped position before claiming.
                if (coupons == null || coupons.get(position) == null)
                {
                    return;
                }
                final CouponInfoVO couponInfoVO = coupons.get(position);

                // Claiming needs a logged-in user; otherwise the login page opens and nothing is
                // claimed.
                if (CommonUtil.isLogin(ShopActivity.this))
                {
                    receiveCoupon(couponInfoVO);
                } else
                {
                    CommonUtil.toLoginPage(ShopActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });

    }

    /**
     * Fetches the shop record for shopId; the retry panel also calls it. Any earlier shop request
     * is cancelled first, so only the latest answer binds the page.
     */
    private void loadShopInfo()
    {
        if (shopInfoSubscription != null)
            shopInfoSubscription.unsubscribe();

        shopInfoSubscription = MallApi.MallApiFactory.create()
                .getPoiShopping(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<ShoppingVO>()
                {
                    @Override
                    public void onStart()
                    {
                        // onStart shows the loading layer and hides a retry panel left over from
                        // an earlier failure.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ShoppingVO shoppingVO)
                    {
                        if (shoppingVO != null)
                        {
                            // Coupons are requested only for a nonzero merchant id. That request
                            // runs alongside the binding below and fills the strip whenever it
                            // returns.
                            if (shoppingVO.getMerchantId() != 0)
                            {
                                merchantId = shoppingVO.getMerchantId();
                                loadCoupons(String.valueOf(merchantId));

                            }
                            // A null record binds nothing and leaves the page as it was.
                            bindShopInfo(shoppingVO);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg)
                    {
                        ToastHelper.showToastShort(ShopActivity.this, errorMsg);
                        // An error text containing the server's empty-result phrase closes the
                        // page, since there is no shop to show. Any other error shows the retry
                        // panel.
                        if (errorMsg.contains("查询结果为空"))
                        {
                            finish();
                        } else
                        {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete()
                    {
                        // Hides the loading layer once the request completes.
                        loadingLayout.setVisibility(View.GONE);
                    }


                })
                );
    }


    /**
     * 获取优惠券列表
     */
    private void loadCoupons(String merchantId)
    {
        // Fetches the coupons of the given merchant for the shopping scene. Any earlier coupon
        // request is cancelled first, so a reload after a failed claim replaces it rather than
        // racing it.
        if (couponSubscription != null)
            couponSubscription.unsubscribe();

        couponSubscription = MallApi.MallApiFactory.create()
                .getMerchantCoupons(merchantId, "shopping")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ArrayList<CouponInfoVO>>(new ProgressCallback<ArrayList<CouponInfoVO>>()
                {
                    @Override
                    public void onStart()
                    {
                    }

                    @Override
                    public void onSuccess(ArrayList<CouponInfoVO> couponInfoVOS)
                    {
                        // A non-empty list replaces the strip's contents and shows it. A null or
                        // empty list hides the strip, so a shop without coupons has no empty row.
                        if (couponInfoVOS != null && couponInfoVOS.size() > 0)
                        {
                            rvCoupon.setVisibility(View.VISIBLE);
                            coupons.clear();
                            coupons.addAll(couponInfoVOS);
                            couponAdapter.notifyDataSetChanged();
                        } else
                        {
                            rvCoupon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                }));
    }

    /**
     * Fills the page from the shop record in one of two modes. A missing record, an empty status,
     * or the status apply, pass_freezing or reject shows the no-shop panel; anything else shows
     * the full shop view. Each optional text field hides its own row when empty, so a sparse
     * record still lays out without blank rows.
     */
    private void bindShopInfo(ShoppingVO shoppingVO)
    {
        // This branch and the next show the same shop_no text, and both hide the retry panel so
        // that only the no-data panel is visible.
        if (shoppingVO == null || shoppingVO != null && TextUtils.isEmpty(shoppingVO.getStatus()))
        {
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getString(com.melnorio.mall.R.string.shop_no));
        } else if (shoppingVO.getStatus().equals(ShopStatusEnum.apply.getCode()) || shoppingVO.getStatus().equals(ShopStatusEnum.pass_freezing.getCode()) || shoppingVO.getStatus().equals(ShopStatusEnum.reject.getCode()))
        {
            rlLoadingFailed.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getString(com.melnorio.mall.R.string.shop_no));
        } else
        {

            // Any other status, including values not named in ShopStatusEnum, takes the full
            // display path.
            rlNoData.setVisibility(View.GONE);
            Glide.with(this).load(shoppingVO.getImage()).placeholder(com.melnorio.mall.R.mipmap.img_place_holder).into(ivBanner);
            if (!TextUtils.isEmpty(shoppingVO.getProducts()))
            {
                tvFeature.setVisibility(View.VISIBLE);
                tvFeature.setText(shoppingVO.getProducts());
            } else
            {
                tvFeature.setVisibility(View.GONE);
            }

            tvSightName.setText(shoppingVO.getName());
            tvSightLocation.setText(shoppingVO.getAddress());
            // A missing telephone hides both the number and its divider. doCall later reads the
            // number back from this view.
            if (TextUtils.isEmpty(shoppingVO.getTelephone()))
            {
                tvSightPhone.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            } else
            {
                tvSightPhone.setText(shoppingVO.getTelephone());
            }

            tvIntro1.setText(shoppingVO.getIntro());

            if (TextUtils.isEmpty(shoppingVO.getOpenTime()))
            {
                llSightClock.setVisibility(View.GONE);
            } else
            {
                tvSightClock.setText(shoppingVO.getOpenTime());
            }
            if (TextUtils.isEmpty(shoppingVO.getFeature()))
            {
                llFeatureGood.setVisibility(View.GONE);
            } else
            {
                tvFeatureGood.setText(shoppingVO.getFeature());
            }
            if (TextUtils.isEmpty(shoppingVO.getAreas()))
            {
                llAreas.setVisibility(View.GONE);

            } else
            {
                tvAreas.setText(shoppingVO.getAreas());


            }
            if (TextUtils.isEmpty(shoppingVO.getFloorAmount()))
            {
                llFloorAmount.setVisibility(View.GONE);
            } else
            {
                tvFloorAmount.setText(shoppingVO.getFloorAmount());
            }


            if (shoppingVO.getImages() != null && shoppingVO.getImages().size() != 0)
            {
                images.clear();
                images.addAll(shoppingVO.getImages());
            }

            // The count is the size of the server's list, or 0 for a null list, even when images
            // still holds older photos.
            tvSightImgCount.setText(String.valueOf(shoppingVO.getImages() != null ? shoppingVO.getImages().size() : 0));
            // The commodity section shows only when the record holds at least one commodity.
            if (shoppingVO.getCommoditys() != null && shoppingVO.getCommoditys().size() > 0)
            {
                llSpecialty.setVisibility(View.VISIBLE);
                commodities.clear();
                commodities.addAll(shoppingVO.getCommoditys());
                commodityAdapter.notifyDataSetChanged();
            } else
            {
                llSpecialty.setVisibility(View.GONE);
            }

            ShoppingVO.CommentBean comment = shoppingVO.getComment();
            // All comment views are made visible, and the amount colour reset, before the null
            // check. A rebind after a shop without a comment therefore restores what that case
            // hid.
            tvCommentText.setVisibility(View.VISIBLE);
            rlUserComment.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
            tvCommentIsopen.setVisibility(View.VISIBLE);
            tvCommentAmount.setTextColor(Color.parseColor("#666666"));
            ivRight.setVisibility(View.VISIBLE);
            // Without a comment, the amount line shows the no-comment text in a lighter grey and
            // the grade is cleared. The comment body, user row, pictures, toggle and arrow are
            // hidden.
            if (comment == null)
            {
                tvCommentAmount.setText(getString(com.melnorio.mall.R.string.commodity_no_comment));
                tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
                ivRight.setVisibility(View.GONE);
                tvCommentTotalGrade.setText("");
                tvCommentText.setVisibility(View.GONE);
                rlUserComment.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                tvCommentIsopen.setVisibility(View.GONE);
            } else
            {
                // The grade is printed with one decimal, so a level of 4.25 shows as 4.3.
                tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
                tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
                // Falls back to a masked mobile number when the commenter has no nickname.
                tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
                tvCommentText.setText(comment.getContent());
                tvCommentCreateDate.setText(comment.getCreateDate());
                Glide.with(this).load(comment.getUserAvatar()).placeholder(com.melnorio.mall.R.mipmap.img_place_holder).into(ivUserIcon);


                // For each whole step n from 5 down to 1, a level equal to n fills n stars and a
                // level just above n fills n stars plus a half star. For example, 4.3 fails >= 5,
                // > 4 and == 4, meets > 3, and shows three full, one half and one grey star. 3.0
                // shows three full and two grey; 0.4 shows one half star; 0 or below shows five
                // grey; 5 and above shows five full.
                if (comment.getLevel() >= 5)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);

                } else if (comment.getLevel() > 4)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_half);
                } else if (comment.getLevel() == 4)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 3)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_half);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 3)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 2)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_half);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 2)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);

                } else if (comment.getLevel() > 1)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_half);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() == 1)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else if (comment.getLevel() > 0)
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_half);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                } else
                {
                    ivLevel1.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel2.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel3.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel4.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                    ivLevel5.setImageResource(com.melnorio.mall.R.mipmap.icon_star_hui_comment);
                }


                //图片
                rvImg.setLayoutManager(new NoScrollGLM(this, 3));
                // The picture grid gets a new three-column adapter on each bind when the comment
                // has at least one picture. Each cell loads its URL into a circular image.
                if (shoppingVO.getComment().getImgurl() != null && shoppingVO.getComment().getImgurl().size() > 0)
                {
                    rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, shoppingVO.getComment().getImgurl(), com.melnorio.mall.R.layout.item_comment_image)
                    {
                        @Override
                        protected void convert(ViewHolder holder, ImagesBean imagesBean, int position)
                        {
                            bindImage(holder, imagesBean, position);
                        }

                        protected void bindImage(ViewHolder holder, ImagesBean item, int position)
                        {
                            Glide.with(ShopActivity.this).load(item.getUrl()).placeholder(com.melnorio.mall.R.mipmap.img_place_holder).into((CircularImageView) holder.getView(com.melnorio.mall.R.id.iv_img));
                        }
                    });
                }


                // Applies the line limit and label held in the fields. The toggle shows only for
                // comment text longer than 200 characters after trimming; shorter text still gets
                // the same line limit.
                tvCommentText.setMaxLines(commentMaxLines);
                tvCommentIsopen.setText(commentExpandText);
                if (tvCommentText.getText().toString().trim().length() > 200)
                {
                    tvCommentIsopen.setVisibility(View.VISIBLE);
                } else
                {
                    tvCommentIsopen.setVisibility(View.GONE);
                }
                // Checking expands the comment to 100 lines with the collapse label. Unchecking
                // returns it to 5 lines with the expand label. Both values are stored in the
                // fields, so a later bind keeps them.
                tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChecked)
                        {
                            commentMaxLines = 100;
                            commentExpandText = "收起";
                        } else
                        {
                            commentMaxLines = 5;
                            commentExpandText = "展开";
                        }

                        tvCommentText.setMaxLines(commentMaxLines);
                        tvCommentIsopen.setText(commentExpandText);
                    }
                });

                // Set only here, so the comment list can open only for a shop that has a comment.
                commentTargetId = String.valueOf(shoppingVO.getId());

            }

        }
    }

    /**
     * Opens the comment list for this shop. productId is fixed at -1, the shop id goes in
     * productParentId, and the type is commodity_shopping. Nothing happens until a comment has
     * been bound.
     */
    @OnClick(2131493201)
    public void onComment()
    {
        if (!TextUtils.isEmpty(commentTargetId))
        {
            Intent commentListIntent = new Intent(ShopActivity.this, CommentListActivity.class);
            commentListIntent.putExtra("productId", "-1");
            commentListIntent.putExtra("productParentId", commentTargetId);
            commentListIntent.putExtra("productType", "commodity_shopping");
            startActivity(commentListIntent);
        }
    }

    /**
     * A tap on the retry panel reruns the shop request, whose onStart hides the panel again.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed()
    {
        loadShopInfo();
    }

    /**
     * Opens the full-screen viewer at the first photo. images is an ArrayList, which is
     * Serializable, so the cast holds; if no photos have arrived, an empty list is sent.
     */
    @OnClick(R.id.iv_banner)
    public void toBanner()
    {
        Intent intent = new Intent(this, ImageBigActivity.class);
        intent.putExtra("ImgArray", (Serializable) images);
        intent.putExtra("ImgPostion", 0);
        startActivity(intent);
    }

    /**
     * Reads the number from the phone view rather than from the record. A value with a comma, such
     * as two numbers joined by one, becomes a choice dialog with one entry per part; a single
     * number goes straight to the call dialog; empty text does nothing.
     */
    @OnClick(R.id.tv_sight_phone)
    public void doCall()
    {
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim()))
        {
            if (tvSightPhone.getText().toString().trim().contains(","))
            {
                showPhoneChoices(tvSightPhone.getText().toString().trim().split(","));
            } else
            {
                PhoneCallUtil.doPhoneDialog(ShopActivity.this, tvSightPhone.getText().toString().trim());
            }
        }

    }

    /**
     * Lists the numbers in a dialog. which is the index of the tapped entry in phones, so the
     * chosen number is passed on to the call dialog.
     */
    private void showPhoneChoices(final String[] phones)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择要拨打的手机号码");
        builder.setItems(phones, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                PhoneCallUtil.doPhoneDialog(ShopActivity.this, phones[which]);
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }
    /**
     * Re-reads the unread count so the popup reflects messages that arrived since onResume. It
     * then opens the popup under the more button, with this activity as its click listener, and
     * shows the backdrop.
     */
    @OnClick(R.id.ll_more)
    public void onViewClicked()
    {
        unreadMsgCount = ChatStartHelper.getUnReadMsg(this);

        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this,unreadMsgCount); //调用两个图标的提示弹窗
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);

    }

    /**
     * Handles taps inside the more popup. One item opens online chat and the other opens the call
     * dialog; every tap then dismisses the popup created in onViewClicked.
     */
    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == com.melnorio.mall.R.id.ll_popup_online)
        {
            //在线客服
            ChatStartHelper.toChat(this);
        } else if (viewId == com.melnorio.mall.R.id.ll_popup_call)
        {
            //拨打电话
            PhoneCallUtil.doPhoneDialog(this, "000-00000000");
        }
        popupWindow.dismiss();//消失

    }
    /**
     * Claims one coupon by its template id. A claim still in flight is cancelled, and a progress
     * dialog stays up until onComplete.
     */
    private void receiveCoupon(final CouponInfoVO couponInfoVO)
    {
        if (receiveCouponSubscription != null)
            receiveCouponSubscription.unsubscribe();

        receiveCouponSubscription = MallApi.MallApiFactory.create()
                .receiveCoupon(String.valueOf(couponInfoVO.getCouponTemplateId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<CouponReceiveVO>()
                        {
                            @Override
                            public void onStart()
                            {
                                showProgressDialog();
                            }

                            @Override
                            public void onSuccess(CouponReceiveVO couponReceiveVO)
                            {
                                // The expiry end is formatted as year.month.day for the toast
                                // texts.
                                String formatTime = DateUtils.getTimeAndDate(couponReceiveVO.getExpireEnd(), "yyyy.MM.dd");
                                String text = "";
                                // An empty or fail draw state means the claim was not granted. The
                                // strip is then reloaded from the server when the merchant is
                                // known, so the coupons' drawn flags come from a fresh list.
                                if (TextUtils.isEmpty(couponReceiveVO.getDrawState()) || couponReceiveVO.getDrawState().equals("fail"))
                                {
                                    text = getString(com.melnorio.mall.R.string.coupon_receive_toast3);
                                    if (merchantId != 0)
                                    {
                                        loadCoupons(String.valueOf(merchantId));
                                    }
                                } else
                                {
                                    // A granted claim with draws left shows the remaining count
                                    // and the expiry, for example 2 and the formatted date. With 0
                                    // left, the coupon is marked drawn in place and the strip
                                    // redrawn, which disables its item.
                                    if (couponReceiveVO.getAvailableDrawCount() > 0)
                                    {
                                        text = String.format(getString(com.melnorio.mall.R.string.coupon_receive_toast1), couponReceiveVO.getAvailableDrawCount(), formatTime);
                                    } else
                                    {
                                        text = String.format(getString(com.melnorio.mall.R.string.coupon_receive_toast2), formatTime);
                                    }

                                    if (couponReceiveVO.getAvailableDrawCount() <= 0)
                                    {
                                        couponInfoVO.setDrawStatus(true);
                                        couponAdapter.notifyDataSetChanged();
                                    }

                                }
                                // Every success branch sets text once, so exactly one toast
                                // follows.
                                ToastHelper.showToastShort(ShopActivity.this, text);
                            }

                            @Override
                            public void onFailure(String errorMsg)
                            {
                                // The server's error text is shown as is, and the coupon keeps its
                                // drawn state.
                                ToastHelper.showToastShort(ShopActivity.this, errorMsg);
                            }

                            @Override
                            public void onComplete()
                            {
                                dissmissProgressDialog();
                            }
                        }
                                )
                );
    }


}
