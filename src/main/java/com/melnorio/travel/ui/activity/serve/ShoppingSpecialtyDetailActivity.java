/*
 * Shows one specialty product: its price or price range, stock, freight, shop, intro and latest
 * review, and lets a logged-in user choose an option and quantity before ordering. onCreate binds
 * the views, reads the product id from the intent, sets up the option tags and then starts
 * loadDetail. The HTTP result arrives on the main thread, and showDetail fills the views and the
 * shared state: prices, selectedPrice, shopId, shopName, specialtyImg, images, the share fields
 * and the comment ids. Click handlers later read that state to open the order, shop, image,
 * comment and share screens. The confirm handler reads detail, which is set only after a non-null
 * result has been shown.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.common.flowlayout.TagAdapter;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ShoppingSpecialtyDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.home.ServerActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MyWebView;
import com.melnorio.umeng.share.UmengShareManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShoppingSpecialtyDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the product id. readIntentExtras reads it and loadDetail sends it to
     * the API.
     */
    public static final String EXTRA_SPECIALTY_ID = "specialtyId";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commodity_fixation)
    TextView tvCommodityFixation;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_offer_service_tip)
    TextView tvOfferServiceTip;
    @BindView(R.id.rv_offer_service_detail)
    RecyclerView rvOfferServiceDetail;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_intro_tip)
    TextView tvIntroTip;
    @BindView(R.id.wb_intro)
    WebView wbIntro;
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.iv_check_in_arrow)
    ImageView ivCheckInArrow;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.iv_check_out_arrow)
    ImageView ivCheckOutArrow;
    @BindView(R.id.rv_notice_detail)
    RecyclerView rvNoticeDetail;
    @BindView(R.id.tv_notice_detail)
    TextView tvNoticeDetail;
    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.iv_close_info)
    ImageView ivCloseInfo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_meal_detail)
    RecyclerView rvMealDetail;
    @BindView(R.id.tv_meal_num)
    TextView tvMealNum;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tfl_commodity_type)
    TagFlowLayout tflCommodityType;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.tv_see_business)
    TextView tvSeeBusiness;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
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
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.ll_select_content)
    LinearLayout llSelectContent;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.ll_specialty_price)
    LinearLayout llSpecialtyPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.rl_check_date)
    RelativeLayout rlCheckDate;
    @BindView(R.id.ll_restaurant_meal)
    LinearLayout llRestaurantMeal;
    @BindView(R.id.ll_hotel_book_date)
    LinearLayout llHotelBookDate;
    @BindView(R.id.ll_offer_service)
    LinearLayout llOfferService;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_check_out)
    LinearLayout llCheckOut;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.iv_fidelity)
    ImageView ivFidelity;
    @BindView(R.id.tv_price_range)
    TextView tvPriceRange;
    @BindView(R.id.rl_business_info)
    LinearLayout rlBusinessInfo;
    @BindView(R.id.ll_consult)
    RelativeLayout llConsult;
    @BindView(R.id.popup_ground)
    View popupGround;

    @BindView(R.id.tv_price_dis)
    TextView tvPriceDis;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.ll_book)
    LinearLayout llBook;

    @BindView(R.id.et_num)
    EditText etNum;
    /**
     * Backing list that the tag adapter was built with in initViews. showDetail clears and refills
     * this same instance, so the adapter keeps seeing the current options after notifyDataChanged.
     */
    private ArrayList<ShoppingSpecialtyDetailVO.PricesBean> prices=new ArrayList<>();
    private TagAdapter tagAdapter;

    /**
     * The option shown as chosen. For a fixed product showDetail fills it from the product's own
     * fields with an empty id. Otherwise it is replaced by an element of the option list. Tag
     * rendering compares ids against it, and the confirm, plus and stock logic read its price,
     * discount and amount.
     */
    private ShoppingSpecialtyDetailVO.PricesBean selectedPrice=new ShoppingSpecialtyDetailVO.PricesBean();
    private String specialtyId="";
    /**
     * Quantity picked in the selection panel. It starts at 1 and is reset to 1 on every tag click.
     * The plus handler caps it at selectedPrice.getAmount() and the reduce handler never lets it
     * drop below 1.
     */
    private int specialtyNum=1;
    private String specialtyImg="";
    private String shopName="";
    /**
     * Stays 0 until a loaded product carries a shop. The see-business click opens the shop screen
     * only when it is non-zero.
     */
    private long shopId;
    /**
     * The request in flight. loadDetail cancels it before starting a new one, and onDestroy
     * cancels it.
     */
    private Subscription detailSubscription;

    private Subscription rxBusSubscription;
    /**
     * The last non-null result, assigned after showDetail has run. The confirm handler reads its
     * name, freight flag, fee and limit.
     */
    private ShoppingSpecialtyDetailVO detail;

    /**
     * The share fields are filled by showDetail. The share buttons read them when clicked, so they
     * always use the most recent load.
     */
    private String sharePath="";
    private String shareTitle="";
    private String shareDesc="";
    private String shareImage="";
    /**
     * Current line limit for the review text. The expand checkbox switches it between 5 and 100.
     */
    private int commentMaxLines = 5;
    /**
     * Label shown on the expand checkbox when a review is bound. The checkbox listener overwrites
     * it with the expanded or collapsed label.
     */
    private String expandText = "展示";
    /**
     * Ids passed to the comment list. They are only set when the loaded product has a comment, so
     * they stay null otherwise.
     */
    private String productParentId;
    private String productId;
    /**
     * Gallery images copied from the product, passed as a Serializable list to ImageBigActivity
     * when the main image is tapped. The list is empty until a load succeeds.
     */
    private List<ImagesBean> images = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_specialty_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // The bind must come before initViews, because initViews uses the bound fields.
        ButterKnife.bind(this);

        // specialtyId has to be read before loadDetail runs, because loadDetail sends it as the
        // request parameter.
        readIntentExtras();

        initViews();

        loadDetail();
    }

    @OnClick({R.id.ll_back, R.id.rl_loading_failed, R.id.tv_book,R.id.popup_ground
            ,R.id.tv_see_business,R.id.iv_close_info, R.id.btn_confirm
    ,R.id.iv_plus,R.id.iv_reduce,R.id.tv_business_phone,R.id.iv_img})
    public void onViewClicked(View view) {
        // One handler serves every id in the annotation, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_img:
                Intent imgIntent = new Intent(ShoppingSpecialtyDetailActivity.this, ImageBigActivity.class);
                // images is declared as a List but created as an ArrayList, which is Serializable,
                // so the cast holds.
                imgIntent.putExtra("ImgArray", (Serializable) images);
                startActivity(imgIntent);
                break;
            // The failed-load layout doubles as the retry button.
            case R.id.rl_loading_failed:
                loadDetail();
                break;

            case R.id.tv_book:
                // Login is judged only by a non-empty preference value under this key. With no
                // value the login screen opens instead of the panel.
                String phone= PrefsUtil.getString(ShoppingSpecialtyDetailActivity.this,"EXPIRES_IN_USER","");

                if (TextUtils.isEmpty(phone)){
                    Intent loginIntent=new Intent(ShoppingSpecialtyDetailActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }else{
                    // The backdrop is shown together with the panel so that tapping outside the
                    // panel closes it, through the popup_ground case below.
                    popupGround.setVisibility(View.VISIBLE);
                    llSelectContent.setVisibility(View.VISIBLE);
                    llSelectContent.setAnimation(AnimationUtil.moveToViewLocation());
                }


                break;


            case R.id.tv_business_phone:
                if(!TextUtils.isEmpty(tvBusinessPhone.getText().toString())) {
                    DeviceUtils.dialPhone(ShoppingSpecialtyDetailActivity.this, tvBusinessPhone.getText().toString());
                }
                break;

            case R.id.tv_see_business:
                if (shopId != 0L) {
                    Intent shopIntent = new Intent(ShoppingSpecialtyDetailActivity.this, ShoppingActivity.class);
                    shopIntent.putExtra(ShoppingActivity.EXTRA_ID, String.valueOf(shopId));
                    startActivity(shopIntent);
                }
                break;

            // Falls through to the close case, so the backdrop and the close icon behave the same
            // way.
            case R.id.popup_ground:

            case R.id.iv_close_info:
                popupGround.setVisibility(View.GONE);
                llSelectContent.setVisibility(View.GONE);
                llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());
                break;

         // Confirm first hides the panel the same way close does, then builds the order intent
         // from the current selection.
         case R.id.btn_confirm:
                popupGround.setVisibility(View.GONE);
                llSelectContent.setVisibility(View.GONE);
                llSelectContent.setAnimation(AnimationUtil.moveToViewBottom());

                Intent intent=new Intent(ShoppingSpecialtyDetailActivity.this,OrderShoppingSpecialtyActivity.class);
                intent.putExtra("shopId",shopId);
                intent.putExtra("shopName",shopName);
                intent.putExtra("specialtyId",specialtyId);
                intent.putExtra("specialtyName",detail.getName());
                intent.putExtra("specialtyImg",specialtyImg);
                intent.putExtra("specialtyTypeId",String.valueOf(selectedPrice.getId()));
                intent.putExtra("specialtyTypeName",selectedPrice.getName());
                intent.putExtra("specialtyNum",specialtyNum);
                // This float is overwritten by a string under the same key in every branch below,
                // because putExtra replaces earlier values.
                intent.putExtra("freight",detail.getFreightFee());
                float totalPrice;
                // The unit price is the discount amount when it is positive, otherwise the list
                // price. For example, price 30 with discount 25 gives 25, and price 30 with
                // discount 0 gives 30.
                if(selectedPrice.getDiscountAmount()<=0){
                    totalPrice=selectedPrice.getPrice();
                }else{
                    totalPrice=selectedPrice.getDiscountAmount();
                }
                // Freight applies only when the subtotal is below the limit. With unit 25, limit
                // 99 and fee 10: quantity 3 gives 75, which is below 99, so the total is 85.
                // Quantity 4 gives 100, which is at or above 99, so shipping is free and the total
                // is 100.
                if(detail.isFreight()) {
                    if ((specialtyNum * totalPrice) >= detail.getFreightLimit()) {
                        intent.putExtra("freight", getString(R.string.commodity_specialty_free_post));
                        totalPrice = totalPrice * specialtyNum;
                        intent.putExtra("totalPrice", totalPrice);
                    } else {
                        intent.putExtra("freight", "运费" + detail.getFreightFee() + "元");
                        // Passes along the freight text that showDetail displayed for this
                        // product.
                        intent.putExtra("freightText",tvFreightFee.getText().toString());
                        totalPrice = totalPrice * specialtyNum + detail.getFreightFee();
                        intent.putExtra("totalPrice", totalPrice);
                    }
                }else{
                    intent.putExtra("freight", getString(R.string.commodity_specialty_free_post));
                    totalPrice = totalPrice * specialtyNum;
                    intent.putExtra("totalPrice", totalPrice);
                }

                startActivity(intent);

                break;

            case R.id.iv_plus:

                // Stock cap. With an amount of 3 and a quantity of 3 the toast shows and nothing
                // changes. With an amount of 0 even the first press is refused, because 1 is
                // already at or above 0.
                if(specialtyNum>=selectedPrice.getAmount()){
                    ToastHelper.showToastShort(ShoppingSpecialtyDetailActivity.this,"很抱歉，没有更多库存了");
                }else{
                    specialtyNum++;
                    // After an increment the quantity is at least 2, so the reduce icon becomes
                    // active and clickable.
                    if (specialtyNum > 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                        ivReduce.setClickable(true);
                    } else {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivReduce.setClickable(false);
                    }

                    // The edit text only mirrors the counter. The order intent uses specialtyNum,
                    // not the field's text.
                    etNum.setText(String.valueOf(specialtyNum));
                }
                break;

            case R.id.iv_reduce:
                // The lower bound is 1. Reaching 1 greys the reduce icon and disables it again.
                if (specialtyNum > 1) {
                    specialtyNum--;
                    if (specialtyNum > 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian);
                        ivReduce.setClickable(true);
                    } else if (specialtyNum <= 1) {
                        ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                        ivReduce.setClickable(false);
                    }
                    etNum.setText(String.valueOf(specialtyNum));
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checked on every resume, so the message dot shows the unread count after returning
        // from other screens, including chat.
        if (ChatStartHelper.getUnReadMsg(getContext()) != 0) {
            ivMessage.setVisibility(View.VISIBLE);
        } else {
            ivMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ServerActivity with no extras.
     */
    @OnClick(R.id.ll_consult)
    public void onService() {
        //咨询
        Intent  intent=new Intent(this,ServerActivity.class);
        startActivity(intent);
    }

    private void initViews() {
        // Runs once from onCreate after binding. It sets up the RxBus listener, the fixed layout
        // for this product kind and the option tag list.
        setStatusBar();

        // Any MsgPointCommand from toObservableSticky turns on the message dot. The subscription
        // is registered with RxSubscriptions here and removed in onDestroy.
        rxBusSubscription = RxBus.getDefault().toObservableSticky(MsgPointCommand.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onMessagePoint((MsgPointCommand) o);
            }

            public void onMessagePoint(MsgPointCommand msg) {
                ivMessage.setVisibility(View.VISIBLE);
            }
        });
        RxSubscriptions.add(rxBusSubscription);
        // This screen uses the shared detail layout: it shows the price, shop and intro sections
        // and hides the meal, hotel-date, service and notice sections.
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.icon_cpxq_fx_shangtui);
        llSpecialtyPrice.setVisibility(View.VISIBLE);
        rlBusinessInfo.setVisibility(View.VISIBLE);
        llRestaurantMeal.setVisibility(View.GONE);
        llHotelBookDate.setVisibility(View.GONE);
        llOfferService.setVisibility(View.GONE);
        llNotice.setVisibility(View.GONE);
        llIntro.setVisibility(View.VISIBLE);
        tvPrice.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.commodity_specialty_title);
        tvIntroTip.setText(R.string.commodity_specialty_intro);
        ivFidelity.setVisibility(View.VISIBLE);
        // Strikes through tvPriceDis, which shows the original price range when a discount is
        // present.
        tvPriceDis.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceDis.getPaint().setAntiAlias(true);

        // Builds one tag view per option in prices. The option whose id equals selectedPrice's id
        // is drawn highlighted, and that same pass sets the stepper and confirm state from its
        // stock.
        tagAdapter=new TagAdapter<ShoppingSpecialtyDetailVO.PricesBean>(prices) {
            @Override
            public View getView(FlowLayout parent, int position, ShoppingSpecialtyDetailVO.PricesBean priceBean) {
                TextView tv;
                View view = LayoutInflater.from(ShoppingSpecialtyDetailActivity.this).inflate(R.layout.item_specialty_type, tflCommodityType, false);
                tv = (TextView) view.findViewById(R.id.tv_description);
                tv.setText(priceBean.getName());

                // getId() is a String here, so equals compares content. Options with a duplicate
                // id would all be drawn as selected.
                if(priceBean.getId().equals(selectedPrice.getId())) {
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_primary_rectangle_with_10corner));
                    tv.setTextColor(getResources().getColor(R.color.common_white));

                    // Because this runs while drawing, every notifyDataChanged re-applies the
                    // stock state of the selected option.
                    setStockControls(priceBean.getAmount() > 0);

                }else{
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_grey_rectangle_with_10corner));
                    tv.setTextColor(getResources().getColor(R.color.common_black));
                }


                return view;
            }

        };
        tflCommodityType.setAdapter(tagAdapter);
        tflCommodityType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tag click resets the quantity, shows the option's effective price, inventory
                // and name, then stores the option and redraws the tags.
                ShoppingSpecialtyDetailVO.PricesBean priceBean=prices.get(position);

                // The quantity goes back to 1, so the reduce icon is greyed. Clickability is then
                // set by setStockControls during the redraw.
                ivReduce.setImageResource(R.mipmap.cpyd_icon_jian_hui);
                specialtyNum=1;
                etNum.setText(String.valueOf(specialtyNum));

                if(priceBean.getDiscountAmount()<=0){
                    // The same rule as the confirm handler: show the discount amount when it is
                    // positive, otherwise the list price.
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(priceBean.getPrice())));
                }else {
                    tvPrice.setText(String.format("%s%s", "¥", FloatUtil.floatToPriceString(priceBean.getDiscountAmount())));
                }

                tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), priceBean.getAmount()));
                tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), priceBean.getName()));


                // selectedPrice is assigned before notifyDataChanged so the redraw highlights the
                // new option and applies its stock state.
                selectedPrice=priceBean;

                tagAdapter.notifyDataChanged();

                return true;
            }
        });
    }

    /**
     * Fills every section from one loaded product and sets the state the click handlers depend on.
     * It is called on the main thread from the load callback, each time a load succeeds.
     */
    private void showDetail(final ShoppingSpecialtyDetailVO vo){

        if (vo.getImgUrl() != null && vo.getImgUrl().size() > 0) {
            // The share image is the first image's url, and the share path is the product id.
            shareImage=vo.getImgUrl().get(0).getUrl();
        }
        sharePath = String.valueOf(vo.getId());
        shareTitle = vo.getName();
        shareDesc = "示例商店，伏牛山 · 山珍系列，原生山货，至真至纯！";

        // Only a non-empty image list replaces the gallery, the big image, the small picture and
        // the image count.
        if (vo.getImgUrl() != null && vo.getImgUrl().size() > 0) {
            images.clear();
            images.addAll(vo.getImgUrl());
            Glide.with(ShoppingSpecialtyDetailActivity.this).load(vo.getImgUrl().get(0).getUrl()).placeholder(R.mipmap.img_place_holder).into(ivImg);

            Glide.with(this).load(vo.getImgUrl().get(0).getThumb()).placeholder(R.mipmap.img_place_holder).into(ivPic);

            tvImgCount.setText("共"+vo.getImgUrl().size()+"张");

        }

        tvCommodityName.setText(vo.getName());
        // When freight is charged, the fee and the free-shipping limit are formatted into the fee
        // text and the free label is hidden. Otherwise only the free label shows.
        if(vo.isFreight()) {
            tvFreight.setVisibility(View.GONE);
            tvFreightFee.setVisibility(View.VISIBLE);
            tvFreightFee.setText(String.format(getString(R.string.commodity_specialty_post_fee),
                    vo.getFreightFee(), vo.getFreightLimit()));
        }else {
            tvFreight.setVisibility(View.VISIBLE);
            tvFreightFee.setVisibility(View.GONE);
        }

        if (vo.getShopping() != null) {
            tvBusinessName.setText(vo.getShopping().getName());
            tvBusinessAddress.setText(vo.getShopping().getAddress());
            tvBusinessPhone.setText(vo.getShopping().getTelephone());
            // shopId and shopName come from the shop object here. They are what the see-business
            // click and the order intent later use.
            shopId=vo.getShopping().getId();
            shopName=vo.getShopping().getName();
        }


        // The intro string is handed to MyWebView.setWeb for display in the web view.
        MyWebView.setWeb(wbIntro, vo.getIntro());

        if(vo.getImgUrl() != null && vo.getImgUrl().size()>0) {

            Glide.with(this).load(vo.getImgUrl().get(0).getThumb()).placeholder(R.mipmap.img_place_holder).into(ivImg);
            // The thumbnail url is what the order screen receives as specialtyImg.
            specialtyImg=vo.getImgUrl().get(0).getThumb();
        }
        // discountText: discounted price; p1: current price; pricess: price or price range
        String discountText = null;
        String p1 = null;
        String pricess;
        // A fixed product has no option list. A single selection is built from the product's own
        // price, discount and amount with an empty id, and the tag list is hidden.
        if (vo.isFixation()) {
            tflCommodityType.setVisibility(View.GONE);
            tvCommodityFixation.setVisibility(View.VISIBLE);

            pricess=String.format("%s%s", "¥", FloatUtil.floatToPriceString(vo.getPrice()));
            p1 = String.format("%s%s", "¥", FloatUtil.floatToPriceString(vo.getPrice()));

            tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), vo.getAmount()));
            tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), vo.getName()));

            tvCommodityFixation.setText(vo.getName());

            selectedPrice.setName(vo.getName());
            selectedPrice.setAmount(vo.getAmount());
            selectedPrice.setPrice(vo.getPrice());
            selectedPrice.setDiscountAmount(vo.getDiscountAmount());
            selectedPrice.setShoppingCommodityId(shopId);
            selectedPrice.setId("");

            // Stock controls are set directly here because no tag view is drawn for a fixed
            // product.
            setStockControls(vo.getAmount() > 0);


            float disp1 = vo.getDiscountAmount();
            // A discount label is built only when the discount is positive, formatted with two
            // decimals.
            if(disp1>0){
                discountText = String.format("¥%.2f", disp1);
            }
        } else {
            // Products with options: the first option becomes the selection, the tag list is
            // refilled, and a price range is computed across all options.
            tflCommodityType.setVisibility(View.VISIBLE);
            tvCommodityFixation.setVisibility(View.GONE);
            if (vo.getPrices().size() > 0) {
                selectedPrice=vo.getPrices().get(0);
                p1 = String.format("%s%s", "¥", FloatUtil.floatToPriceString(selectedPrice.getPrice()));

                tvInventory.setText(String.format(getString(R.string.commodity_specialty_inventory), selectedPrice.getAmount()));
                tvCommodity.setText(String.format(getString(R.string.commodity_specialty_selected), selectedPrice.getName()));

                prices.clear();
                prices.addAll(vo.getPrices());

                tagAdapter.notifyDataChanged();

                float min = selectedPrice.getPrice();
                float max = selectedPrice.getPrice();
                float disp = selectedPrice.getDiscountAmount();
                float disp1 = selectedPrice.getDiscountAmount();

                // Tracks the lowest and highest price and the discount of the option holding each.
                // For example, with options (20, discount 18), (30, discount 25) and (25, discount
                // 0), the values start at min = max = 20 and both discounts at 18. The 30 option
                // raises max to 30 and its discount to 25. The 25 option changes nothing. The
                // range reads 20-30.
                for (ShoppingSpecialtyDetailVO.PricesBean bean : vo.getPrices()) {
                    if (bean.getPrice() > max) {
                        max = bean.getPrice();
                        disp1 = bean.getDiscountAmount();
                    } else if (bean.getPrice() < min) {
                        min = bean.getPrice();
                        disp = bean.getDiscountAmount();
                    }
                }

                    // When every option has the same price a single price is shown instead of a
                    // range.
                    if (min == max) {
                        pricess=String.format("%s%s", "¥", FloatUtil.floatToPriceString(min));
                    } else {
                        pricess=String.format("%s%s%s%s", "¥", FloatUtil.floatToPriceString(min), "-", FloatUtil.floatToPriceString(max));
                    }


                    // A discount label needs both tracked discounts positive. In the example
                    // above, 18 and 25 differ, so the label reads ¥18.00-25.00. Equal values give
                    // a single amount.
                    if (disp1 == disp && disp1 > 0 && disp > 0) {
                        discountText = String.format("¥%.2f", disp1);
                    } else if(disp1 > 0 && disp > 0){
                        discountText = String.format("¥%.2f-%.2f", disp, disp1);
                    }

            }else{
                // With an empty option list the product's own price is used, and no discount is
                // shown. p1 stays null in this case.
                pricess = String.format("%s%s", "¥", FloatUtil.floatToPriceString(vo.getPrice()));
                discountText=null;

            }

        }


        // Without a discount, the range and current price show and the strike-through row is
        // hidden. With a discount, the discount text replaces both, and the original range appears
        // struck through.
        if (TextUtils.isEmpty(discountText)) {
            tvPriceTip.setVisibility(View.GONE);
            tvPriceDis.setVisibility(View.GONE);
            tvPriceRange.setText(pricess);
            tvPrice.setText(p1);
        }else {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvPriceDis.setVisibility(View.VISIBLE);
            tvPriceRange.setText(discountText);
            tvPrice.setText(discountText);
            tvPriceDis.setText(pricess);
        }


        // The review section is made visible before branching, so a reload that finds a comment
        // undoes the hiding done by an earlier load without one.
        final ShoppingSpecialtyDetailVO.CommentBean commentBean = vo.getComment();

        tvCommentText.setVisibility(View.VISIBLE);
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        tvCommentAmount.setTextColor(Color.parseColor("#666666"));
        ivRight.setVisibility(View.VISIBLE);


        // With no review, a grey no-comment text is shown, the arrow is hidden, and the review
        // body, images and expand toggle are hidden.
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
            // The level is shown with one decimal and the count as a whole number.
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", commentBean.getLevel()));
            tvCommentAmount.setText(String.format("共%d条点评", commentBean.getAmount()));
            // Uses the nickname when present, otherwise the mobile passed through
            // hideMobileNoCenter.
            tvUserName.setText(!TextUtils.isEmpty(commentBean.getNickName())
                    ? commentBean.getNickName() : StringUtils.hideMobileNoCenter(commentBean.getMobile()));
            tvCommentText.setText(commentBean.getContent());
            tvCommentCreateDate.setText(commentBean.getCreateDate());
            Glide.with(this).load(commentBean.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);


            //根据评分设置星级
            if (commentBean.getLevel() >= 5) {
                // A level of 5 or more fills every star. Lower, each whole point is a full star,
                // any fraction above a whole number adds one half star, and the rest are grey. For
                // example, 3.4 gives three full, one half and one grey star, and exactly 3 gives
                // three full and two grey.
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


            // Review images use a three-column grid from NoScrollGLM. The adapter is attached only
            // when the review has images.
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));
            if(vo.getComment().getImgurl()!=null&&vo.getComment().getImgurl().size()>0)
                rvImg.setAdapter(new CommonAdapter<ImagesBean>(this, vo.getComment().getImgurl(), R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, ImagesBean imagesBean, int position) {
                        bindImage(holder, imagesBean, position);
                    }

                    protected void bindImage(ViewHolder holder, ImagesBean imagesBean, int position) {
                        ImageView iamge = (ImageView) holder.getView(R.id.iv_img);
                        Glide.with(ShoppingSpecialtyDetailActivity.this).load(imagesBean.getUrl())
                                .placeholder(R.mipmap.img_place_holder).into(iamge);
                    }
                });


            tvCommentText.setMaxLines(commentMaxLines);
            tvCommentIsopen.setText(expandText);

            // The expand toggle appears only when the trimmed review text is longer than 200
            // characters. The count is of characters, not rendered lines.
            if (tvCommentText.getText().toString().trim().length() > 200) {
                tvCommentIsopen.setVisibility(View.VISIBLE);
            } else {
                tvCommentIsopen.setVisibility(View.GONE);
            }

            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked means expanded, allowing up to 100 lines. Unchecked returns to 5
                    // lines. The fields keep the choice, so a later reload applies the same limit
                    // and label.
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

            // productParentId is the shop id, or null when the product has no shop. Both ids feed
            // the comment list.
            productParentId=vo.getShopping() != null ? String.valueOf(vo.getShopping().getId()) : null;
            productId=String.valueOf(vo.getId());
        }


    }

    @OnClick({R.id.tv_comment_all,R.id.iv_right})
    public void onComment(){
        // TextUtils.isEmpty treats null as empty, so before a load with a review both ids are null
        // and the tap does nothing.
        if(!TextUtils.isEmpty(productId)||!TextUtils.isEmpty(productParentId)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("productParentId", productParentId);
            // The comment list also receives a fixed product type string for this kind of product.
            intent.putExtra("productType", "commodity_shopping");
            startActivity(intent);
        }
    }

    @OnClick({R.id.ll_more})
    public void onMore() {
        // Opens the share sheet, which reads the share fields at tap time.
        showShareBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the RxBus listener and cancels any pending request, so no callback touches this
        // activity's views after it is destroyed.
        RxSubscriptions.remove(rxBusSubscription);
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
    }

    private void readIntentExtras() {
        // This is null when the extra is missing. The value is sent to the API as is.
        specialtyId = getIntent().getStringExtra(EXTRA_SPECIALTY_ID);
    }


    /**
     * 加载详细信息
     */
    /** The stepper and confirm can be used only while the chosen item is in stock. */
    private void setStockControls(boolean inStock) {
        // Used for a fixed product and for whichever option is drawn as selected. Only
        // clickability and the confirm background change; the stepper icons are set by the click
        // handlers.
        ivReduce.setClickable(inStock);
        ivPlus.setClickable(inStock);
        btnConfirm.setClickable(inStock);
        btnConfirm.setBackground(getResources().getDrawable(inStock
                ? R.drawable.btn_commodity_pecialty_submit_clickable : R.mipmap.btn2_disabled));
    }

    /**
     * Cancels any earlier request before starting, so a retry tap cannot deliver two responses.
     * The call runs on the io scheduler and results arrive on the main thread, where views can be
     * touched.
     */
    private void loadDetail() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = HttpHelper.getInstance().getTourApi().getShoppingSpecialtyDetail(specialtyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<ShoppingSpecialtyDetailVO>() {
                    @Override
                    public void onStart() {
                        // On start the loading layout is shown and the failed layout hidden, so a
                        // retry replaces the failure view.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }


                    @Override
                    public void onNext(ShoppingSpecialtyDetailVO result) {
                        handleResult(result);
                    }

                    public void handleResult(ShoppingSpecialtyDetailVO result) {
                        // A null body is handled like a failure: the retry layout is shown and
                        // detail stays unchanged.
                        if (result == null) {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            rlLoadingFailed.setVisibility(View.GONE);

                            // showDetail runs before detail is assigned. Only later clicks read
                            // detail, so this order does not affect rendering.
                            showDetail(result);

                            detail=result;

                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Errors show the message as a toast and expose the retry layout.
                        ToastHelper.showToastShort(ShoppingSpecialtyDetailActivity.this, message);
                        loadingLayout.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * Builds a bottom sheet with three share targets and a cancel button. Each target builds its
     * share from a fixed site prefix, AppConfig.SHARE_PATH and sharePath, with the current title,
     * image and description, then dismisses the sheet.
     */
    private void showShareBoard() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_board, null);
        LinearLayout llWx = (LinearLayout) view.findViewById(R.id.ll_wx);
        LinearLayout llCircle = (LinearLayout) view.findViewById(R.id.ll_circle);
        LinearLayout llWeibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new UmengShareManager is created on each tap, so it always uses the latest
                // share fields.
                new UmengShareManager(ShoppingSpecialtyDetailActivity.this,
                        "http://m.travel.example" + AppConfig.SHARE_PATH + sharePath,
                        shareTitle,
                        shareImage,
                        shareDesc
                ).shareWebToWeixin();
                dialog.dismiss();
            }
        });

        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(ShoppingSpecialtyDetailActivity.this,
                        "http://m.travel.example" + AppConfig.SHARE_PATH + sharePath,
                        shareTitle,
                        shareImage,
                        shareDesc
                ).shareWebToWeixinCircle();
                dialog.dismiss();
            }
        });

        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(ShoppingSpecialtyDetailActivity.this,
                        "http://m.travel.example" + AppConfig.SHARE_PATH + sharePath,
                        shareTitle,
                        shareImage,
                        shareDesc
                ).shareWebToSina();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }



    /**
     * Fields declared at the end of the class are still bound by ButterKnife.bind, like those
     * above.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Shows the inventory of the fixed product or of the selected option. It is updated in
     * showDetail and on each tag click.
     */
    @BindView(R.id.tv_inventory)
    TextView tvInventory;

    @BindView(R.id.tv_freight)
    TextView tvFreight;


    /**
     * Shows the formatted fee and limit when freight is charged. Its text is copied into the order
     * intent when the subtotal is below the limit.
     */
    @BindView(R.id.tv_freight_fee)
    TextView tvFreightFee;

}
