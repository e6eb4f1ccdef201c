/*
 * Shows one travel product. It reads a product id from the launching intent, fetches the detail
 * over HTTP on an IO thread, and binds the result on the main thread into a banner, a row of price
 * dates, three HTML sections, a favorite toggle and one featured comment. A NestedScrollView
 * listener fades between two title bars and highlights a row of section tabs, using pixel anchors
 * computed from measured view heights in onResume and in the listener itself; tab clicks scroll to
 * those anchors. Booking, custom-trip and favorite actions check a stored login value first and
 * send the user to LoginActivity when it is empty.
 */
package com.melnorio.travel.ui.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.ProductDetailVO;
import com.melnorio.travel.ui.adapter.BannerPagerAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.custom.TravelCustomActivity;
import com.melnorio.travel.ui.activity.home.ServerActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.JustifyTextView;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MyWebView;
import com.melnorio.umeng.share.UmengShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the bound detail in productDetail and derives the share fields, section anchors and
 * comment-expand state from it. All view work runs on the main thread; only the HTTP calls are
 * subscribed on Schedulers.io, and their results are observed back on the main thread.
 */
public class ProductDetailActivity extends BaseActivity {

    public static final String STATUS_ISSUED = "issued";
    public static final String OFFLINE_MESSAGE = "当前产品已下架";
    public static final String DATE_EXPIRED_MESSAGE = "出游日期已失效，请重新选择";
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_more_pre)
    LinearLayout llMorePre;
    @BindView(R.id.ll_priceex)
    LinearLayout llPriceex;
    @BindView(R.id.productdetail_loop)
    RollPagerView productdetailLoop;
    @BindView(R.id.productdetail_tv_code)
    TextView productdetailTvCode;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.productdetail_tv_title)
    TextView productdetailTvTitle;
    @BindView(R.id.productdetail_tv_keywords)
    TextView productdetailTvKeywords;
    @BindView(R.id.productdetail_tv_price)
    TextView productdetailTvPrice;
    @BindView(R.id.tv_priceexplain)
    TextView tvPriceexplain;
    @BindView(R.id.productdetail_tv_number)
    TextView productdetailTvNumber;
    @BindView(R.id.leave_city)
    TextView leaveCity;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_pricecontent)
    JustifyTextView tvPricecontent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Created in initViews and given image URLs by setupImages, so initViews must run before any
     * detail is bound.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Null until the first successful load. bindProductDetail replaces it, and onCollect flips its
     * favorite flag in place after the server answers.
     */
    private ProductDetailVO productDetail;
    /**
     * Starts as the scroll view's hit rectangle. getLocalVisibleRect in the scroll listener writes
     * into it, so after the first scroll it holds the last computed visible rect of the last-date
     * text.
     */
    private Rect hitRect;
    private Subscription msgPointSubscription;
    /**
     * Kept so onDestroy can unsubscribe an in-flight detail request; it is reassigned on every
     * retry from the failure panel.
     */
    private Subscription detailSubscription;
    private int productId;
    /**
     * Start date of the first price entry. It is set when a detail is bound and passed to
     * SelectDateActivity by the two date buttons.
     */
    private String travelStartDate;
    /**
     * Share fields, empty until a detail is bound. showShareBoard reads them at click time, so
     * sharing before a load sends empty values.
     */
    private String productName = "";
    private String productSlogan = "";
    private String shareThumb = "";
    private String productIdString = "";
    /**
     * Scroll offsets in pixels where the comment, detail, recommendation and notice sections
     * begin. anchorTop is set only in onResume's posted runnable. The other three are recomputed
     * there and on every scroll while llShow is visible. Each one is the previous anchor plus the
     * heights of the next section's title, web view and divider, so they never decrease.
     */
    private int anchorProduct = 0;
    private int anchorRecommend = 0;
    private int anchorNotice = 0;
    private int anchorTop = 0;
    /**
     * Current expand state of the comment text: 5 lines when collapsed, 100 when expanded. The
     * checkbox listener updates both fields, and a later bind applies whatever state they hold.
     */
    private int commentMaxLines = 5;
    private String expandLabel = "展示";  //评论展开/收起时展示

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.wv_content1)
    WebView wvContent1;
    @BindView(R.id.wv_content2)
    WebView wvContent2;
    @BindView(R.id.wv_content3)
    WebView wvContent3;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_productcontent)
    LinearLayout llProductcontent;  //点评
    @BindView(R.id.view_wbe1)
    View viewWbe1;
    @BindView(R.id.ll_productcontent1)
    LinearLayout llProductcontent1;    //产品详情
    @BindView(R.id.ll_productcontent2)
    LinearLayout llProductcontent2;   //必看建议
    @BindView(R.id.ll_productcontent3)
    LinearLayout llProductcontent3;   //产品须知
    @BindView(R.id.view_wbe2)
    View viewWbe2;
    @BindView(R.id.view_wbe3)
    View viewWbe3;
    @BindView(R.id.ll_show0)
    LinearLayout llShow0;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_productcontent01)
    LinearLayout llProductcontent01;
    @BindView(R.id.view_productcontent01)
    View viewProductcontent01;
    @BindView(R.id.ll_productcontent02)
    LinearLayout llProductcontent02;
    @BindView(R.id.view_productcontent02)
    View viewProductcontent02;
    @BindView(R.id.ll_productcontent03)
    LinearLayout llProductcontent03;
    @BindView(R.id.view_productcontent03)
    View viewProductcontent03;
    @BindView(R.id.ll_productcontent04)
    LinearLayout llProductcontent04;
    @BindView(R.id.view_productcontent04)
    View viewProductcontent04;
    @BindView(R.id.view_productcontent)
    View viewProductcontent;   //点评
    @BindView(R.id.view_productcontent1)
    View viewProductcontent1;  //产品详情
    @BindView(R.id.view_productcontent2)
    View viewProductcontent2;    //必看建议
    @BindView(R.id.view_productcontent3)
    View viewProductcontent3;    //产品须知
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_collectcontent)
    TextView tvCollectcontent;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rv_productdetail_banqi)
    RecyclerView rvProductdetailBanqi;
    @BindView(R.id.productdetail_tv_see)
    TextView productdetailTvSee;
    @BindView(R.id.tv_productdetail_lastdate)
    TextView tvProductdetailLastdate;
    @BindView(R.id.tv_productdetail_date)
    TextView tvProductdetailDate;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_title_bar_nor)
    RelativeLayout rlTitleBarNor;
    @BindView(R.id.ll_back_pre)
    LinearLayout llBackPre;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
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
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.view_hit)
    View viewHit;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_consult)
    RelativeLayout llConsult;
    @BindView(R.id.btn_back_nor)
    ImageView btnBackNor;
    @BindView(R.id.btn_back_pre)
    ImageView btnBackPre;
    @BindView(R.id.iv_more_pre)
    ImageView ivMorePre;
    @BindView(R.id.iv_more_nor)
    ImageView ivMoreNor;
    @BindView(R.id.tv_category1)
    TextView tvCategory1;
    @BindView(R.id.tv_category2)
    TextView tvCategory2;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Set only when the bound detail carries a comment. onComment opens the comment list only when
     * this is non-empty.
     */
    private String commentProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before readIntent and initViews, because initViews and the listeners
        // it installs use the bound views.
        ButterKnife.bind(this);
        readIntent();
        initViews();
        subscribeMsgPoint();
        // Loaded last because the response path calls setupImages, which needs the bannerAdapter
        // created in initViews.
        loadProductDetail();
    }

    private void readIntent() {
        // A missing extra yields 0, and that value is still sent to the detail request and the
        // favorite calls.
        productId = getIntent().getIntExtra("productId", 0);

    }


    /**
     * 订阅固化数据，打开Activity时消息小红点的显示情况
     */
    private void subscribeMsgPoint() {
        // Each MsgPointCommand this observable emits makes the red dot visible. The command's
        // contents are never read, so an event can only show the dot, never hide it. The
        // subscription is registered with RxSubscriptions so onDestroy can remove it.
        msgPointSubscription = RxBus.getDefault().toObservableSticky(MsgPointCommand.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                showMsgPoint((MsgPointCommand) o);
            }

            // Ignores its argument; the arrival of the event is the whole signal.
            public void showMsgPoint(MsgPointCommand command) {
                ivMessage.setVisibility(View.VISIBLE);
            }
        });
        RxSubscriptions.add(msgPointSubscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统一在这里显示或者隐藏小红点
        if (ChatStartHelper.getUnReadMsg(getContext()) != 0) {
            ivMessage.setVisibility(View.VISIBLE);
        } else {
            ivMessage.setVisibility(View.GONE);
        }

        // Posted to the view's queue so the heights are read after the pending layout pass; read
        // synchronously they could still be zero. Example: llHead 900 and llShow0 120 give
        // anchorTop = 900 + 120 - 380 = 640. With title1 at 60, wvContent1 at 1200 and the divider
        // at 20, anchorProduct becomes 640 + 60 + 1200 + 20 = 1920.
        wvContent3.post(new Runnable() {
            @Override
            public void run() {
                anchorTop = llHead.getHeight() + llShow0.getHeight() - 380;
                anchorProduct = anchorTop + tvTitle1.getHeight() + wvContent1.getHeight() + viewWbe1.getHeight();
                anchorRecommend = anchorProduct + tvTitle2.getHeight() + wvContent2.getHeight()
                        + viewWbe2.getHeight() + llAttention.getHeight();
                anchorNotice = anchorRecommend + tvTitle3.getHeight() + wvContent3.getHeight()
                        + viewWbe3.getHeight();
                Log.i("AAA", "run: " + anchorTop + "product" + anchorProduct + "recommend" + anchorRecommend + "yNotice" + anchorNotice);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the bus subscription and unsubscribing the detail request stops callbacks from
        // reaching the views of a destroyed activity. detailSubscription is null only if
        // loadProductDetail never ran.
        RxSubscriptions.remove(msgPointSubscription);
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
    }

    private void initViews() {
        setNoTitleStatusBar();
        tvTitle.setText(getString(R.string.product_d_title));
        //设置填充器
        bannerAdapter = new BannerPagerAdapter(productdetailLoop, this);
        productdetailLoop.setAdapter(bannerAdapter);
        // The opaque title bar starts hidden; the scroll listener shows it once the scroll
        // position leaves the top.
        rlTitleBar.setVisibility(View.GONE);
        hitRect = new Rect();
        scrollView.getHitRect(hitRect);//获得初始坐标

        //平滑滚动监听，标题栏随滚动渐变
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v,
                                                                                        scrollX,
                                                                                        scrollY, oldScrollX, oldScrollY) -> {
            // getLocalVisibleRect returns true while any part of the last-date text is on screen.
            // In that case llShow0 is shown and llShow hidden; otherwise the reverse, so exactly
            // one tab row is visible.
            if (tvProductdetailLastdate.getLocalVisibleRect(hitRect)) {
                llShow.setVisibility(View.GONE);
                llShow0.setVisibility(View.VISIBLE);
            } else {
                llShow.setVisibility(View.VISIBLE);
                llShow0.setVisibility(View.GONE);
            }
            // Cross-fades the two title bars over the banner height. With a 600 px banner and
            // scrollY 150, scale is 0.25, so rlTitleBar sits at alpha 0.25 and rlTitleBarNor at
            // 0.75. Past the banner they settle at 1 and 0.
            int bHeight = productdetailLoop.getHeight();
            if (scrollY < bHeight) {
                // Float division keeps the fraction; integer division would round every value
                // below the banner height down to 0.
                float scale = Float.valueOf(scrollY) / Float.valueOf(bHeight);
                rlTitleBar.setAlpha(scale);
                rlTitleBarNor.setAlpha(1 - scale);
            } else {
                rlTitleBar.setAlpha(1);
                rlTitleBarNor.setAlpha(0);
            }
            // At the very top the opaque bar is removed and the plain bar restored. Anywhere else
            // only rlTitleBar is forced visible, and rlTitleBarNor keeps the alpha set above.
            if (scrollY == 0) {
                rlTitleBar.setVisibility(View.GONE);
                rlTitleBarNor.setVisibility(View.VISIBLE);
            } else {
                rlTitleBar.setVisibility(View.VISIBLE);
            }
            // While llShow is showing, the anchors are rebuilt from current heights, and the first
            // anchor greater than scrollY picks the lit indicator. Example: with anchorProduct
            // 1920, anchorRecommend 3000 and scrollY 2500, only viewProductcontent1 is shown. Past
            // every anchor, viewProductcontent3 is shown. When llShow is hidden, the 01 indicator
            // is reset as the lit one.
            if (llShow.getVisibility() == View.VISIBLE) {
                anchorProduct = anchorTop + tvTitle1.getHeight() + wvContent1.getHeight() + viewWbe1.getHeight();
                anchorRecommend = anchorProduct + tvTitle2.getHeight() + wvContent2.getHeight()
                        + viewWbe2.getHeight() + llAttention.getHeight();
                anchorNotice = anchorRecommend + tvTitle3.getHeight() + wvContent3.getHeight()
                        + viewWbe3.getHeight();
                Log.i("AAA", "product " + anchorProduct);
                Log.i("AAA", "recommend " + anchorRecommend);
                Log.i("AAA", "Scroll " + scrollY);
                if (anchorProduct > scrollY) {
                    viewProductcontent.setVisibility(View.VISIBLE);
                    viewProductcontent1.setVisibility(View.GONE);
                    viewProductcontent2.setVisibility(View.GONE);
                    viewProductcontent3.setVisibility(View.GONE);
                } else if (anchorRecommend > scrollY) {
                    viewProductcontent1.setVisibility(View.VISIBLE);
                    viewProductcontent.setVisibility(View.GONE);
                    viewProductcontent2.setVisibility(View.GONE);
                    viewProductcontent3.setVisibility(View.GONE);

                } else if (anchorNotice > scrollY) {
                    viewProductcontent2.setVisibility(View.VISIBLE);
                    viewProductcontent.setVisibility(View.GONE);
                    viewProductcontent1.setVisibility(View.GONE);
                    viewProductcontent3.setVisibility(View.GONE);

                } else {
                    viewProductcontent3.setVisibility(View.VISIBLE);
                    viewProductcontent1.setVisibility(View.GONE);
                    viewProductcontent.setVisibility(View.GONE);
                    viewProductcontent2.setVisibility(View.GONE);

                }
            } else {
                viewProductcontent01.setVisibility(View.VISIBLE);
                viewProductcontent02.setVisibility(View.GONE);
                viewProductcontent03.setVisibility(View.GONE);
                viewProductcontent04.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 加载产品详情
     */
    private void loadProductDetail() {

        // Subscribed on an IO thread and observed on the main thread so the StreamCallback can
        // touch views. onStart shows the loading overlay and hides any earlier failure panel.
        // onError shows a toast and the failure panel, which onViewClicked turns into a retry.
        // onFinish hides the overlay.
        detailSubscription = HttpHelper.getInstance().getProductApi().getProductDetail(productId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                if (rlLoadingFailed.getVisibility() == View.VISIBLE) {
                    rlLoadingFailed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(Object obj) {
                bindDetail((ProductDetailVO) obj);
            }

            // A null detail is skipped silently: no binding, no dialog and no error panel.
            public void bindDetail(ProductDetailVO vo) {
                if (vo != null) {
                    bindProductDetail(vo);
                }
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }

            // The failure panel is only made visible here; onStart hides it again when the user
            // retries.
            @Override
            public void onError(String msg) {
                ToastHelper.showToastShort(ProductDetailActivity.this, msg);
                if (rlLoadingFailed.getVisibility() == View.GONE) {
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * Binds only when the product is issued and its price list is non-null and non-empty; the
     * combined condition reduces to exactly that. Any other detail shows the blocking not-issued
     * dialog instead. Example: an issued product with zero prices gets the dialog.
     */
    private void bindProductDetail(ProductDetailVO detail) {
        productDetail = detail;
        if (productDetail.isIssued() && (productDetail.getPrices() == null || productDetail.getPrices().size() > 0) &&
                productDetail.getPrices() != null) {
            //出发日期等于数组的第一个
            travelStartDate = productDetail.getPrices().get(0).getStartDate();
            //填充图片
            setupImages();
            productdetailTvCode.setText(String.format(getString(R.string.product_d_product_id), productDetail.getSn()));
            productIdString = String.valueOf(productDetail.getId());
            // tvCategory2 starts hidden and is shown only for two or more category names, so names
            // past the second never appear. Exactly one name sets only tvCategory1, and a null or
            // empty list hides tvCategory1.
            tvCategory2.setVisibility(View.GONE);

            if (detail.getProductCategoryName() != null && detail.getProductCategoryName().size() > 0) {
                if (detail.getProductCategoryName().size() == 1) {
                    tvCategory1.setText(detail.getProductCategoryName().get(0));
                } else {
                    tvCategory2.setVisibility(View.VISIBLE);
                    tvCategory1.setText(detail.getProductCategoryName().get(0));
                    tvCategory2.setText(detail.getProductCategoryName().get(1));

                }
            } else {
                tvCategory1.setVisibility(View.GONE);
            }
            productdetailTvTitle.setText(productDetail.getName());
            productName = productDetail.getName();
            productdetailTvKeywords.setText(productDetail.getSlogan());
            productSlogan = productDetail.getSlogan();
            // %d needs an integral price: 2999 shows as ¥2999.
            productdetailTvPrice.setText(String.format(Locale.getDefault(), "¥%d", productDetail.getPrice()));
            productdetailTvNumber.setText(String.format(getString(R.string.product_d_min_person_number),
                    productDetail.getMinPerson()));
            leaveCity.setText(String.format(getString(R.string.product_d_depart_city), productDetail.getLeaveCityNames()));
            // The price-explanation link is shown only for a non-empty description, which
            // onPriceExplain later renders as HTML.
            if (TextUtils.isEmpty(productDetail.getPriceDescription())) {
                tvPriceexplain.setVisibility(View.GONE);
            } else {
                tvPriceexplain.setVisibility(View.VISIBLE);

            }
            tvProductdetailLastdate.setText(productDetail.getEndDateTime());
            //设置出发点期数据
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false);
            rvProductdetailBanqi.setLayoutManager(layoutManager);
            // The adapter keeps a reference to the detail's price list and shows at most its first
            // ten entries. Each holder captures the listener when it is constructed. This works
            // here because setListener runs in the same call as setAdapter, before the layout pass
            // that creates the holders.
            PricesAdapter adapter = new PricesAdapter(productDetail.getPrices());
            rvProductdetailBanqi.setAdapter(adapter);
            adapter.setListener(new OnBanqiClickListener() {
                @Override
                public void onBanqiClick(View v, int position) {
                    Intent intent = new Intent();
                    // An empty stored EXPIRES_IN_USER value routes to login. Otherwise the tapped
                    // row's start date, its index, the product id and the row's price go to
                    // SelectDateActivity. The index matches the full price list because the
                    // adapter shows that list's leading entries in order.
                    if (TextUtils.isEmpty(PrefsUtil.getString(ProductDetailActivity.this, "EXPIRES_IN_USER", ""))) {
                        intent.setClass(ProductDetailActivity.this, LoginActivity.class);
                    } else {
                        intent.setClass(ProductDetailActivity.this, SelectDateActivity.class);
                        intent.putExtra("travelStartDate", productDetail.getPrices().get(position).getStartDate());
                        //将选中的位置传递到SelectDateActivity中
                        intent.putExtra("position", position);
                        intent.putExtra("productId", productDetail.getId());
                        intent.putExtra("productPrice", productDetail.getPrices().get(position).getPrice());
                    }
                    startActivity(intent);

                }
            });
            //预订须知
            if (TextUtils.isEmpty(productDetail.getReserveTips())) {
                llAttention.setVisibility(View.GONE);
            } else {
                llAttention.setVisibility(View.VISIBLE);

            }
            //产品详情和必看建议和产品须知
            MyWebView.setWeb(wvContent1, productDetail.getDescription());
            MyWebView.setWeb(wvContent2, productDetail.getRecommend());
            // Newlines in the tips become empty paragraph tags, so the line breaks survive HTML
            // rendering, which otherwise collapses whitespace.
            MyWebView.setWeb(wvContent3, productDetail.getTips().replace("\n", "<p></p>"));
            //收藏
            if (productDetail.isFavorite()) {
                tvCollectcontent.setText(getString(R.string.product_d_is_collect));
                ivCollect.setImageResource(R.mipmap.icon_cpxq_sc_pre);
            } else {
                tvCollectcontent.setText(getString(R.string.product_d_collect));
                ivCollect.setImageResource(R.mipmap.icon_cpxq_sc_nor);
            }
            //定制
            if (productDetail.getType().equals("custom")) {
                tvCustom.setVisibility(View.VISIBLE);
            } else {
                tvCustom.setVisibility(View.GONE);
            }

            /*----------------------------   点评机制  ---------------------------------*/
            ProductDetailVO.CommentBean comment = productDetail.getComment();
            //先将所有内容设置为可见
            tvCommentText.setVisibility(View.VISIBLE);
            // Everything in the comment block is made visible first, so a rebind after a
            // comment-less detail restores it; the null branch below hides it again.
            rlUserComment.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
            tvCommentIsopen.setVisibility(View.VISIBLE);
            tvCommentAmount.setTextColor(Color.parseColor("#666666"));
            ivRight.setVisibility(View.VISIBLE);

            if (comment == null) {
                //如果评论为空，则隐藏以下控件，同时提示没有评论
                tvCommentAmount.setText(getString(R.string.comment_no));
                tvCommentAmount.setTextColor(Color.parseColor("#aaaaaa"));
                ivRight.setVisibility(View.GONE);
                tvCommentTotalGrade.setText("");
                tvCommentText.setVisibility(View.GONE);
                rlUserComment.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                tvCommentIsopen.setVisibility(View.GONE);
            } else {
                // Shown with one decimal: a level of 4.26 displays as 4.3 inside the label.
                tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
                tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
                // Falls back to the mobile number passed through StringUtils.hideMobileNoCenter
                // when the nickname is empty.
                tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
                tvCommentText.setText(comment.getContent());
                tvCommentCreateDate.setText(comment.getCreateDate());
                Glide.with(this).load(comment.getUserAvatar()).placeholder(R.mipmap.img_place_holder).into(ivUserIcon);
                // Maps the level to stars in half steps. A whole number n fills n stars. A value
                // strictly between n and n+1 fills n stars and makes star n+1 half. The rest are
                // grey. Example: 3.5 fails the >=5, >4 and ==4 tests and passes >3, giving three
                // full stars, one half and one grey. A level of 5 or more fills all five; 0 or
                // less leaves all five grey.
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
                // Three-column grid for the comment's images. The adapter is attached only when
                // the image list is non-empty.
                rvImg.setLayoutManager(new NoScrollGLM(this, 3));
                if (productDetail.getComment().getImgurl() != null && productDetail.getComment().getImgurl().size() > 0) {
                    rvImg.setAdapter(new CommonAdapter<ProductDetailVO.ImagesBean>(this, productDetail.getComment().getImgurl(),
                            R.layout.item_image_one) {
                        @Override
                        protected void convert(ViewHolder holder, ProductDetailVO.ImagesBean data, int position) {
                            bindImage(holder, data, position);
                        }

                        protected void bindImage(ViewHolder holder, ProductDetailVO.ImagesBean data, int position) {
                            // Each cell loads its image by URL, with the shared placeholder shown
                            // until the image arrives.
                            Glide.with(ProductDetailActivity.this).load(data.getUrl()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder
                                    .getView(R.id.iv_img));
                        }
                    });
                }
                //默认原始状态
                tvCommentText.setMaxLines(commentMaxLines);
                tvCommentIsopen.setText(expandLabel);
                //根据评论长度决定是否显示展开按钮
                if (tvCommentText.getText().toString().trim().length() > 200) {
                    //显示按钮
                    tvCommentIsopen.setVisibility(View.VISIBLE);
                } else {
                    //隐藏按钮
                    tvCommentIsopen.setVisibility(View.GONE);
                }
                // Checked expands the text to 100 lines with the label 收起; unchecked collapses it
                // to 5 with 展开. The state is kept in fields, so the next bind reuses it.
                tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton
                                                         buttonView, boolean isChecked) {
                        if (isChecked) {
                            commentMaxLines = 100;
                            expandLabel = "收起";
                        } else {
                            commentMaxLines = 5;
                            expandLabel = "展开";
                        }
                        tvCommentText.setMaxLines(commentMaxLines);//设置最大显示行数
                        tvCommentIsopen.setText(expandLabel);
                    }
                });
                commentProductId = String.valueOf(productDetail.getId());
            }
        } else {
            showNotIssuedDialog();
        }
    }

    /**
     * Opens the comment list with a fixed parent id of -1 and type travel. It does nothing until a
     * detail carrying a comment has been bound.
     */
    @OnClick({R.id.tv_comment_amount, R.id.iv_right})
    public void onComment() {
        if (!TextUtils.isEmpty(commentProductId)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("productId", commentProductId);
            intent.putExtra("productParentId", "-1");
            intent.putExtra("productType", "travel");
            startActivity(intent);
        }

    }

    /**
     * The dialog cannot be cancelled and its close icon is hidden, so its one button is the only
     * way out. That button opens TravelModelActivity at index 0 and finishes this activity.
     */
    private void showNotIssuedDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        View ivClose = dialogView.findViewById(R.id.iv_close);
        ivClose.setVisibility(View.GONE);
        Button btnToBookingList = (Button) dialogView.findViewById(R.id.btn_to_product_info);
        btnToBookingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, TravelModelActivity.class);
                intent.putExtra("index", 0);
                ProductDetailActivity.this.startActivity(intent);
                ProductDetailActivity.this.finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //轮播图相关
    private void setupImages() {
        // With no images, the banner and shareThumb keep their earlier values. Otherwise the first
        // image's thumb becomes the share thumbnail, and every image's basic URL goes to the
        // banner in list order.
        if (productDetail.getImages().size() == 0) {
            return;
        }
        shareThumb = productDetail.getImages().get(0).getThumb();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < productDetail.getImages().size(); i++) {
            images.add(productDetail.getImages().get(i).getBasic());
        }
        productdetailLoop.removeHintView();
        bannerAdapter.setImageUrls(images);
    }


    @OnClick({R.id.ll_back, R.id.ll_back_pre})
    public void onClickedBack() {
        finish();
    }

    @OnClick(R.id.tv_priceexplain)
    public void onPriceExplain() {
        llPriceex.setVisibility(View.VISIBLE);
        tvPricecontent.setText(Html.fromHtml(productDetail.getPriceDescription()));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPriceex.setVisibility(View.GONE);
            }
        });

    }

    @OnClick({R.id.ll_more, R.id.ll_more_pre})
    public void onClickedShare() {
        showShareBoard();
    }


    /**
     * Hides all eight indicators, then jumps without animation to the chosen section and lights
     * one indicator. The first four tabs use the stored anchors. The 01 to 04 tabs add up the same
     * heights inline, using the same formulas as the anchors with current values, and light the
     * non-numbered indicators. Because scrollTo fires the scroll listener, that listener may then
     * reassign the lit indicator from its own anchors.
     */
    @OnClick({R.id.ll_productcontent, R.id.ll_productcontent1, R.id.ll_productcontent2, R.id.ll_productcontent3, R.id.ll_productcontent01, R.id.ll_productcontent02,
            R.id.ll_productcontent03, R.id.ll_productcontent04})
    public void onClickedP(View view) {
        viewProductcontent.setVisibility(View.GONE);
        viewProductcontent01.setVisibility(View.GONE);
        viewProductcontent1.setVisibility(View.GONE);
        viewProductcontent02.setVisibility(View.GONE);
        viewProductcontent2.setVisibility(View.GONE);
        viewProductcontent03.setVisibility(View.GONE);
        viewProductcontent3.setVisibility(View.GONE);
        viewProductcontent04.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.ll_productcontent:
                scrollView.scrollTo(0, anchorTop);
                viewProductcontent.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent1:
                scrollView.scrollTo(0, anchorProduct);
                viewProductcontent1.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_productcontent2:
                scrollView.scrollTo(0, anchorRecommend);
                viewProductcontent1.setVisibility(View.GONE);
                viewProductcontent2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent3:
                scrollView.scrollTo(0, anchorNotice);
                viewProductcontent2.setVisibility(View.GONE);
                viewProductcontent3.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent01:
                scrollView.scrollTo(0, anchorTop);
                viewProductcontent.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent02:
                scrollView.scrollTo(0, anchorTop + tvTitle1.getHeight()
                        + wvContent1.getHeight() + viewWbe1.getHeight());
                viewProductcontent.setVisibility(View.GONE);
                viewProductcontent1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent03:
                scrollView.scrollTo(0, anchorTop + tvTitle1.getHeight()
                        + wvContent1.getHeight() + viewWbe1.getHeight() + tvTitle2.getHeight()
                        + wvContent2.getHeight() + viewWbe2.getHeight() + llAttention.getHeight());

                viewProductcontent.setVisibility(View.GONE);
                viewProductcontent2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent04:

                scrollView.scrollTo(0, anchorTop + tvTitle1.getHeight()
                        + wvContent1.getHeight() + viewWbe1.getHeight() + tvTitle2.getHeight()
                        + wvContent2.getHeight() + viewWbe2.getHeight() + llAttention.getHeight() + tvTitle3.getHeight()
                        + wvContent3.getHeight()
                        + viewWbe3.getHeight());
                viewProductcontent2.setVisibility(View.GONE);
                viewProductcontent3.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    @OnClick({R.id.tv_productdetail_date, R.id.productdetail_tv_see, R.id.rl_loading_failed, R.id.tv_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_productdetail_date:
            case R.id.productdetail_tv_see:  //出发日期
                Intent intent = new Intent();
                if (TextUtils.isEmpty(PrefsUtil.getString(ProductDetailActivity.this, "EXPIRES_IN_USER", ""))) {
                    intent.setClass(this, LoginActivity.class);
                } else {
                    intent.setClass(ProductDetailActivity.this, SelectDateActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("travelStartDate", travelStartDate);
                    intent.putExtra("productPrice", productDetail.getPrices().get(0).getPrice());
                }
                this.startActivity(intent);
                break;
            case R.id.rl_loading_failed:
                loadProductDetail();
                break;
            case R.id.tv_custom:
                Intent custom = new Intent();
                if (TextUtils.isEmpty(PrefsUtil.getString(ProductDetailActivity.this, "EXPIRES_IN_USER", ""))) {
                    custom.setClass(this, LoginActivity.class);
                } else {
                    custom.setClass(ProductDetailActivity.this, TravelCustomActivity.class);
                    custom.putExtra("endDateTime", productDetail.getCanOrderDate());
                    custom.putExtra("productId", productDetail.getId());
                }
                this.startActivity(custom);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_consult)
    public void onService() {
        startActivity(new Intent(this, ServerActivity.class));
    }

    @OnClick({R.id.ll_collect})
    public void onCollect() {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(PrefsUtil.getString(ProductDetailActivity.this, "EXPIRES_IN_USER", ""))) {
            intent.setClass(this, LoginActivity.class);
            this.startActivity(intent);
        } else {
            final Observable observable;
            if (productDetail == null) {
                return;
            }
            if (productDetail.isFavorite()) {
                observable = HttpHelper.getInstance().getProductApi().removeFavorite(productId);
            } else {
                observable = HttpHelper.getInstance().getProductApi().addFavorite(productId);
            }
            // Whatever the order of observeOn and subscribeOn, the request runs on an IO thread
            // and the callbacks on the main thread.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onNext(Object obj) {
                            bindResult((CommonVO) obj);
                        }

                        public void bindResult(CommonVO vo) {
                            if (vo != null) {
                                ToastHelper.showToastShort(ProductDetailActivity.this, vo.getMsg());
                                //成功后就改变本地数据和显示
                                if (productDetail.isFavorite()) {
                                    productDetail.setFavorite(false);
                                    tvCollectcontent.setText(getString(R.string.product_d_collect));
                                    ivCollect.setImageResource(R.mipmap.icon_cpxq_sc_nor);
                                } else {
                                    productDetail.setFavorite(true);
                                    tvCollectcontent.setText(getString(R.string.product_d_is_collect));
                                    ivCollect.setImageResource(R.mipmap.icon_cpxq_sc_pre);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onError(String msg) {
                            ToastHelper.showToastShort(ProductDetailActivity.this, msg);
                        }
                    }));
        }

    }

    /**
     * Passes the reserve tips to AttentionActivity. The entry is visible only when those tips are
     * non-empty.
     */
    @OnClick(R.id.ll_attention)
    public void onAttention() {
        Intent intent = new Intent(this, AttentionActivity.class);
        intent.putExtra("content", productDetail.getReserveTips());
        startActivity(intent);

    }

    //显示分享的面板
    private void showShareBoard() {
        // Each of the three targets builds the page URL from the fixed host, AppConfig.SHARE and
        // productIdString, passes the name, thumbnail and slogan to UmengShareManager, then
        // dismisses the sheet. The fields are read at click time, so a detail bound after the
        // sheet opens is still used.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_share_board, null);
        LinearLayout llWx = (LinearLayout) dialogView.findViewById(R.id.ll_wx);
        LinearLayout llCircle = (LinearLayout) dialogView.findViewById(R.id.ll_circle);
        LinearLayout llWeibo = (LinearLayout) dialogView.findViewById(R.id.ll_weibo);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(ProductDetailActivity.this, "http://m.app.example" + AppConfig.SHARE + productIdString, productName,
                        shareThumb, productSlogan).shareWebToWeixin();
                dialog.dismiss();
            }
        });
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(ProductDetailActivity.this, "http://m.app.example" + AppConfig.SHARE + productIdString, productName,
                        shareThumb, productSlogan).shareWebToWeixinCircle();
                dialog.dismiss();
            }
        });
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareManager(ProductDetailActivity.this, "http://m.app.example" + AppConfig.SHARE + productIdString, productName,
                        shareThumb, productSlogan).shareWebToSina();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Caches the three text views of one price row and forwards item clicks, with the row's
     * position, to the listener fixed when the holder was built.
     */
    class BanqiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnBanqiClickListener listener;
        private TextView dateText;
        private TextView priceText;
        private TextView stockText;

        BanqiViewHolder(View itemView, OnBanqiClickListener listener) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_banqi_date);
            priceText = (TextView) itemView.findViewById(R.id.tv_banqi_price);
            stockText = (TextView) itemView.findViewById(R.id.tv_banqi_ticket_num);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                // getPosition gives this row's index in the adapter, which bindHolder also uses to
                // read the price list.
                listener.onBanqiClick(v, getPosition());
            }
        }
    }

    /**
     * PricesBean 即价格类型
     */
    private class PricesAdapter extends RecyclerView.Adapter<BanqiViewHolder> {

        /**
         * The same list object the detail holds, not a copy made here. Its order fixes row order
         * and the positions reported on click.
         */
        private List<ProductDetailVO.PricesBean> prices;
        private OnBanqiClickListener listener;

        PricesAdapter(List<ProductDetailVO.PricesBean> prices) {
            this.prices = prices;
        }

        public void setListener(OnBanqiClickListener listener) {
            this.listener = listener;
        }

        @Override
        public BanqiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public BanqiViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, as RecyclerView requires; the adapter's
            // current listener is passed in at this moment.
            return new BanqiViewHolder(LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout
                    .item_rv_banqi, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(BanqiViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(BanqiViewHolder holder, int position) {
            // The date shows characters 5-6 and 8-9 of the start date joined by a slash; for a
            // yyyy-MM-dd value that is MM/dd.
            holder.dateText.setText(TextUtils.substring(prices.get(position).getStartDate(), 5, 7) + "/" + TextUtils.substring(prices.get
                    (position).getStartDate(), 8, 10));
            holder.priceText.setText(String.format(Locale.getDefault(), "¥%d", prices.get(position).getPrice()));
            //判断是否有余票，如果没有余票，则隐藏余票显示区域
            if (prices.get(position).isExistStock()) {
                holder.stockText.setVisibility(View.VISIBLE);
                // The remaining stock arrives as a string and is parsed here before the three-way
                // comparison.
                int restStock = Integer.parseInt(prices.get(position).getRestStock());
                if (restStock <= 0) {
                    holder.priceText.setTextColor(getResources().getColor(R.color.col3));
                    holder.stockText.setTextColor(getResources().getColor(R.color.col3));
                    holder.stockText.setText("已定完");
                } else if (restStock > 999) {
                    holder.priceText.setTextColor(getResources().getColor(R.color.common_green));
                    holder.stockText.setTextColor(getResources().getColor(R.color.common_green));
                    holder.stockText.setText("充足");
                } else {
                    holder.priceText.setTextColor(getResources().getColor(R.color.common_green));
                    holder.stockText.setTextColor(getResources().getColor(R.color.common_green));
                    holder.stockText.setText("余" + prices.get(position).getRestStock());
                }
            } else {
                holder.stockText.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the row count at ten: 3 prices show 3 rows, 15 show the first 10, and an empty
            // list shows none.
            return prices.size() > 0 ? prices.size() > 10 ? 10 : prices.size() : 0;
        }
    }

    /**
     * Row-click callback from BanqiViewHolder; position is the row's index in the adapter, which
     * also indexes the detail's price list.
     */
    private interface OnBanqiClickListener {
        void onBanqiClick(View v, int position);

    }

}
