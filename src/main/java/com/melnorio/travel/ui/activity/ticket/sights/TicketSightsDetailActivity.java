/*
 * Shows the detail page for one scenic spot. onCreate reads the scenic id from the launching
 * intent, sets up the ticket and booking-notice lists, and requests the detail from the ticket
 * API. bindDetail then fills the header, the description web view, the notices, the tickets and
 * one sample comment from the response. The two adapters wrap the activity's own bookNotices and
 * disTickets lists, so bindDetail fills those lists in place and notifies the adapters. A scroll
 * listener switches between two tab bars and highlights the tab for the section at the current
 * scroll offset. Tapping a tab scrolls to that section's offset, which onResume first measures.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.TicketSightsBookNoticeBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TicketSightsDetailsVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.serve.ImageBigActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.widget.MarqueeView;
import com.melnorio.travel.widget.MyWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Expects its caller to put the scenic id under scenicIdKey. The rest of the page, including
 * retries from the failure layer, reuses that id.
 */
public class TicketSightsDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the scenic id. readScenicId reads it with getStringExtra, so a missing
     * extra leaves scenicId null, and loadDetail passes that null on to the request unchanged.
     */
    public static final String scenicIdKey = "scenicId";

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_show0)
    LinearLayout llShow0;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.view_wbe1)
    View viewWbe1;
    @BindView(R.id.view_wbe2)
    View viewWbe2;
    @BindView(R.id.view_wbe3)
    View viewWbe3;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.wv_content2)
    WebView wvContent2;
    @BindView(R.id.rv_buy_ticket)
    RecyclerView rvBuyTicket;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_sights_name)
    TextView tvSightsName;
    TextView textView2;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_address)
    MarqueeView tvAddress;
    @BindView(R.id.tv_open_time)
    MarqueeView tvOpenTime;
    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Tab underline indicators in two groups. The scroll listener switches viewProductcontent
     * through viewProductcontent3 while llShow is visible, and viewProductcontent01 through
     * viewProductcontent04 while llShow0 is visible. onClickedP hides all eight and then shows
     * one.
     */
    @BindView(R.id.view_productcontent)
    View viewProductcontent;
    @BindView(R.id.view_productcontent01)
    View viewProductcontent01;
    @BindView(R.id.view_productcontent1)
    View viewProductcontent1;
    @BindView(R.id.view_productcontent02)
    View viewProductcontent02;
    @BindView(R.id.view_productcontent2)
    View viewProductcontent2;
    @BindView(R.id.view_productcontent03)
    View viewProductcontent03;
    @BindView(R.id.view_productcontent3)
    View viewProductcontent3;
    @BindView(R.id.view_productcontent04)
    View viewProductcontent04;


    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    /**
     * The eight ll_productcontent* views are the tab click targets, and all of them are routed to
     * onClickedP.
     */
    @BindView(R.id.ll_productcontent)
    LinearLayout llProductcontent;
    @BindView(R.id.ll_productcontent1)
    LinearLayout llProductcontent1;
    @BindView(R.id.ll_productcontent2)
    LinearLayout llProductcontent2;
    @BindView(R.id.ll_productcontent3)
    LinearLayout llProductcontent3;
    @BindView(R.id.ll_productcontent01)
    LinearLayout llProductcontent01;
    @BindView(R.id.ll_productcontent02)
    LinearLayout llProductcontent02;
    @BindView(R.id.ll_productcontent03)
    LinearLayout llProductcontent03;
    @BindView(R.id.ll_productcontent04)
    LinearLayout llProductcontent04;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_comment_total_grade)
    TextView tvCommentTotalGrade;
    @BindView(R.id.tv_comment_amount)
    TextView tvCommentAmount;

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.rl_user_comment)
    RelativeLayout rlUserComment;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * CheckBox that expands or collapses the sample comment text. It is shown only when the
     * comment is longer than 200 characters.
     */
    @BindView(R.id.tv_comment_isopen)
    CheckBox tvCommentIsopen;
    @BindView(R.id.tv_comment_create_date)
    TextView tvCommentCreateDate;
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
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * Set only when the response reports the guide as opened; otherwise tvGuide is hidden and this
     * stays null. tvGuide passes it to SightsActivity.
     */
    private String poiSightId;

    /**
     * Scroll offsets of the section starts. Each one adds the title, body and separator heights of
     * the section before it. Example: if headerOffset is 970, and tvTitle1 is 60, rvBuyTicket 400
     * and viewWbe1 20, then productTop is 970 + 60 + 400 + 20 = 1450.
     */
    private int productTop = 0;
    /**
     * Assigned only in onResume, from the title bar height, the llShow0 height and a fixed 700.
     * The three other tops build on it.
     */
    private int headerOffset = 0;
    private int recommendTop = 0;
    private int noticeTop = 0;
    /**
     * Reused on every scroll event, because getLocalVisibleRect overwrites it each time it is
     * called.
     */
    private Rect visibleRect;
    /**
     * Shared by reference with noticeAdapter, and also handed whole to
     * TicketSightsReserveHintActivity from each ticket's notice button. It is empty until
     * bindDetail fills it.
     */
    private List<TicketSightsBookNoticeBean.Bean> bookNotices = new ArrayList<>();
    /**
     * Holds the default picture wrapped by bindDetail. ivImg passes this list to ImageBigActivity.
     */
    private List<ImagesBean> images = new ArrayList<>();
    /**
     * Backing list of ticketAdapter, filled from the response in bindDetail.
     */
    private List<TicketSightsDetailsVO.DisTicketsBean> disTickets = new ArrayList<>();
    private CommonAdapter<TicketSightsBookNoticeBean.Bean> noticeAdapter;
    private CommonAdapter<TicketSightsDetailsVO.DisTicketsBean> ticketAdapter;
    /**
     * Id from the launching intent, used for the request. detailScenicId comes from the response
     * instead, and is set only when a comment is present.
     */
    private String scenicId;
    private String detailScenicId;
    /**
     * 评论默认显示行数
     */
    private int commentMaxLines = 5;
    /**
     * 评论切换按钮信息
     */
    private String commentToggleText = "展示";

    /**
     * The steps must run in this order. The content view must exist before ButterKnife.bind, the
     * bound views must exist before setupRecyclerViews uses them, and readScenicId must run before
     * loadDetail sends the id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ticket_sights_detail);
        super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        this.readScenicId();
        this.setupRecyclerViews();
        this.loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the measurement until after the next layout pass, so the getHeight calls
        // return laid-out sizes rather than 0. The list sections may still be empty at this point,
        // so the scroll listener recomputes productTop, recommendTop and noticeTop from current
        // heights; headerOffset is set only here.
        rvNotice.post(new Runnable() {
            @Override
            public void run() {
                headerOffset = rlTitle.getHeight() + llShow0.getHeight() + 700;
                productTop = headerOffset + tvTitle1.getHeight() + rvBuyTicket.getHeight() + viewWbe1.getHeight();
                recommendTop = productTop + tvTitle2.getHeight() + wvContent2.getHeight() + viewWbe2.getHeight();
                noticeTop = recommendTop + tvTitle3.getHeight() + rvNotice.getHeight() + viewWbe3.getHeight();
                Log.i("AAA", "run: " + headerOffset + "product" + productTop + "recommend" + recommendTop + "notice" + noticeTop);

            }
        });
    }

    /**
     * Stores the id found under scenicIdKey for the request in loadDetail.
     */
    private void readScenicId() {
        this.scenicId = this.getIntent().getStringExtra(scenicIdKey);
    }

    /**
     * Also applies the status bar and installs the scroll listener before the two lists. Each list
     * gets a NoSrollLLM layout manager and a CommonAdapter over a field list that bindDetail fills
     * later.
     */
    private void setupRecyclerViews() {
        this.setStatusBar();
        this.setupScrollListener();
        this.rvBuyTicket.setLayoutManager(new NoSrollLLM(this));
        // Raw CommonAdapter, so convert receives Object and casts it to DisTicketsBean before
        // binding the row.
        this.ticketAdapter = new CommonAdapter(this, this.disTickets, R.layout.item_ticket_sights_buy_ticket) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindTicketItem(holder, (TicketSightsDetailsVO.DisTicketsBean) o, position);
            }

            protected void bindTicketItem(ViewHolder holder, final TicketSightsDetailsVO.DisTicketsBean ticket, int position) {
                holder.setText(R.id.tv_name, ticket.getProductName());
                holder.setText(R.id.tv_reserve_hint, ticket.getHint());
                holder.setText(R.id.tv_price, String.valueOf(ticket.getSalePrice()));
                TextView textView = (TextView) holder.getView(R.id.tv_old_price);
                // Strikes through the original price. setPaintFlags replaces the whole flag set
                // with STRIKE_THRU_TEXT_FLAG alone.
                textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.tv_old_price, String.format("原价¥ %s", ticket.getWebPrice()));
                // The notice button in every row opens the same full bookNotices list, not notices
                // for that single ticket.
                holder.setOnClickListener(R.id.tv_notice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TicketSightsDetailActivity.this, TicketSightsReserveHintActivity.class);
                        intent.putExtra("reserveHint", (Serializable) bookNotices);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.btn_reserve, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is checked before the price. A user who is not logged in goes to
                        // LoginActivity and does not continue on to the reserve page.
                        if (CommonUtil.isLogin(TicketSightsDetailActivity.context)) {
                            // The web price string is parsed as a double, and a value of 0 or
                            // below only shows a hint toast. For example, "0.00" is blocked and
                            // "128" goes on to TicketSightsReserveActivity. A string that does not
                            // parse throws at this call.
                            if (Double.parseDouble(ticket.getWebPrice()) <= 0) {
                                ToastHelper.showToastShort(TicketSightsDetailActivity.this, TicketSightsDetailActivity.this.getString(R.string.sights_ticket_reserve_hint));
                                return;
                            }
                            Intent intent = new Intent(TicketSightsDetailActivity.this, TicketSightsReserveActivity.class);
                            // The product id is sent as a String extra under "productId".
                            intent.putExtra("productId", String.valueOf(ticket.getProductId()));
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(TicketSightsDetailActivity.this, LoginActivity.class));
                        }
                    }
                });
            }
        };
        this.rvBuyTicket.setAdapter(this.ticketAdapter);
        this.rvNotice.setLayoutManager(new NoSrollLLM(this));
        this.noticeAdapter = new CommonAdapter(this, this.bookNotices, R.layout.item_ticket_sights_notice) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindNoticeItem(holder, (TicketSightsBookNoticeBean.Bean) o, position);
            }

            protected void bindNoticeItem(ViewHolder holder, TicketSightsBookNoticeBean.Bean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                // Html.fromHtml renders the notice value, and toString keeps only its plain text.
                holder.setText(R.id.tv_content, Html.fromHtml(bean.getValue()).toString());
            }
        };
        this.rvNotice.setAdapter(this.noticeAdapter);
    }

    /**
     * getHitRect seeds visibleRect once. On each scroll, llShow0 is shown while tvOpenTime is at
     * least partly on screen; otherwise llShow is shown.
     */
    private void setupScrollListener() {
        visibleRect = new Rect();
        this.sv.getHitRect(this.visibleRect);
        this.sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (tvOpenTime.getLocalVisibleRect(visibleRect)) {
                    llShow.setVisibility(View.GONE);
                    llShow0.setVisibility(View.VISIBLE);
                } else {
                    llShow.setVisibility(View.VISIBLE);
                    llShow0.setVisibility(View.GONE);
                }
                // When llShow is visible, the section tops are recomputed and the first top still
                // greater than scrollY picks the tab. Example: with tops 1450, 2300 and 3000 and
                // scrollY 2000, the first test fails and 2300 > 2000 picks viewProductcontent1. At
                // scrollY 3000 or more, viewProductcontent3 is picked.
                if (llShow.getVisibility() == View.VISIBLE) {
                    productTop = headerOffset + tvTitle1.getHeight() + rvBuyTicket.getHeight() + viewWbe1.getHeight();
                    recommendTop = productTop + tvTitle2.getHeight() + wvContent2.getHeight() + viewWbe2.getHeight();
                    noticeTop = recommendTop + tvTitle3.getHeight() + rvNotice.getHeight() + viewWbe3.getHeight();
                    Log.i("AAA", "product " + productTop);
                    Log.i("AAA", "recommend " + recommendTop);
                    Log.i("AAA", "yNotice " + noticeTop);
                    Log.i("AAA", "Scroll " + scrollY);
                    if (productTop > scrollY) {
                        Log.i("AAA", "product > scrollY ");
                        viewProductcontent.setVisibility(View.VISIBLE);
                        viewProductcontent1.setVisibility(View.GONE);
                        viewProductcontent2.setVisibility(View.GONE);
                        viewProductcontent3.setVisibility(View.GONE);
                    } else if (recommendTop > scrollY) {
                        Log.i("AAA", "recommend > scrollY");

                        viewProductcontent1.setVisibility(View.VISIBLE);
                        viewProductcontent.setVisibility(View.GONE);
                        viewProductcontent2.setVisibility(View.GONE);
                        viewProductcontent3.setVisibility(View.GONE);
                    } else if (noticeTop > scrollY) {
                        Log.i("AAA", "yNotice > scrollY");

                        viewProductcontent2.setVisibility(View.VISIBLE);
                        viewProductcontent.setVisibility(View.GONE);
                        viewProductcontent1.setVisibility(View.GONE);
                        viewProductcontent3.setVisibility(View.GONE);
                    } else {
                        viewProductcontent3.setVisibility(View.VISIBLE);
                        viewProductcontent.setVisibility(View.GONE);
                        viewProductcontent1.setVisibility(View.GONE);
                        viewProductcontent2.setVisibility(View.GONE);
                    }
                } else {
                    // While llShow0 is visible, the first indicator of its group,
                    // viewProductcontent01, is always the one shown.
                    Log.i("AAA", "else");
                    viewProductcontent01.setVisibility(View.VISIBLE);
                    viewProductcontent02.setVisibility(View.GONE);
                    viewProductcontent03.setVisibility(View.GONE);
                    viewProductcontent04.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Also called again when the failure layer is tapped. The request runs on the io scheduler,
     * and its callbacks are delivered on the main thread, where the views are touched.
     */
    private void loadDetail() {
        HttpHelper.getInstance().getTicketApi().getTicketSightsDetail(scenicId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onNext(Object o) {
                handleDetail((TicketSightsDetailsVO) o);
            }

            @Override
            public void onStart() {
                // Hides any earlier failure layer and shows the loading layer for this attempt.
                rlLoadingFailed.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            public void handleDetail(TicketSightsDetailsVO ticketSightsInfo) {
                // A null response is ignored, leaving the page unbound.
                if (ticketSightsInfo != null) {
                    bindDetail(ticketSightsInfo);
                }
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToastShort(TicketSightsDetailActivity.this, message);
                // An error whose message contains the no-data text closes the page. Any other
                // error shows the failure layer, which retries through rlLoadingFailed.
                if (message.contains("没有景点数据")) {
                    // 数据不存在，关闭景点详情页面
                    finish();
                } else {
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading layer that onStart showed.
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }


    /**
     * Fills every section from one response. It runs on the main thread via loadDetail's
     * observeOn.
     */
    private void bindDetail(TicketSightsDetailsVO ticketSightsInfo) {
        // 处理智能导览
        if (ticketSightsInfo.isGuideOpened()) {
            // The guide entry keeps its visibility and stores the POI id that tvGuide will send.
            this.poiSightId = ticketSightsInfo.getPoiSightId();
        } else {
            this.tvGuide.setVisibility(View.GONE);
        }
        this.tvTitle.setText(ticketSightsInfo.getScenicName());
        // 处理景点图片
        this.tvSightsName.setText(ticketSightsInfo.getScenicName());
        // The count is fixed at one, which matches the single default picture added to images
        // below.
        this.tvCount.setText(String.format("共1张"));
        this.tvAddress.setText(ticketSightsInfo.getScenicAddress());
        this.tvOpenTime.setText(ticketSightsInfo.getOpenTime());
        Glide.with(this).load(ticketSightsInfo.getDefaultPic()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into(this.ivImg);
        // The default picture is wrapped in an ImagesBean so that ImageBigActivity can show it in
        // full.
        ImagesBean imagesBean = new ImagesBean();
        imagesBean.setBasic(ticketSightsInfo.getDefaultPic());
        this.images.add(imagesBean);

        //处理景点介绍.
        if (TextUtils.isEmpty(ticketSightsInfo.getScenicDescription())) {
            MyWebView.setWeb(wvContent2, "暂无景点介绍");
        } else {
            // The appended style caps each image at the web view's width and keeps its aspect
            // ratio.
            MyWebView.setWeb(wvContent2, ticketSightsInfo.getScenicDescription() + "<style>img{max-width: 100%;height: auto;}</style>");
        }

        // 处理订票须知
        String bookNotice = ticketSightsInfo.getBookNotice().replaceAll("<(.|\n)*?>", "");
        // bookNotice is the notice text with every tag removed by the non-greedy pattern;
        // TicketSightsBookNoticeBean then parses it into beans. reserveHint starts empty and is
        // shown on each ticket row.
        String reserveHint = "";
        TicketSightsBookNoticeBean bean = new TicketSightsBookNoticeBean(bookNotice);
        List<TicketSightsBookNoticeBean.Bean> beans = bean.getBeans();
        // If no beans come back, or null does, the default hint resource is used and one
        // placeholder bean is added, so the list always has at least one row.
        if (beans == null || beans.size() <= 0) {
            // 展示默认须知信息
            reserveHint = this.getString(R.string.ticket_sights_detail_hint);
            if (beans == null) beans = new ArrayList<>();
            beans.add(new TicketSightsBookNoticeBean.Bean("", "暂无购票须知", ""));
        }
        // The last bean keyed "bookTime" sets the ticket hint, and an empty value falls back to
        // the default hint. If the list is non-empty but has no such key, the hint stays empty.
        for (TicketSightsBookNoticeBean.Bean item : beans) {
            if ("bookTime".equals(item.getKey())) {
                reserveHint = TextUtils.isEmpty(item.getValue()) ? this.getString(R.string.ticket_sights_detail_hint) : item.getValue();
            }
        }
        // noticeAdapter holds this same list object, so adding to it and notifying is enough to
        // refresh the rows.
        this.bookNotices.addAll(beans);
        this.noticeAdapter.notifyDataSetChanged();
        // Every ticket gets the same hint before the tickets are added to the adapter's list.
        for (TicketSightsDetailsVO.DisTicketsBean disTicketsBean : ticketSightsInfo.getDisTickets()) {
            disTicketsBean.setHint(reserveHint);
        }
        this.disTickets.addAll(ticketSightsInfo.getDisTickets());
        this.ticketAdapter.notifyDataSetChanged();

        TicketSightsDetailsVO.CommentBean comment = ticketSightsInfo.getComment();
        // The views are first set to the has-comment state, which the null branch then reverses.
        tvCommentText.setVisibility(View.VISIBLE);
        rlUserComment.setVisibility(View.VISIBLE);
        rvImg.setVisibility(View.VISIBLE);
        tvCommentIsopen.setVisibility(View.VISIBLE);
        tvCommentAmount.setTextColor(Color.parseColor("#666666"));
        ivRight.setVisibility(View.VISIBLE);
        // With no comment, the amount text is greyed and the arrow is hidden. detailScenicId also
        // stays unset, so onComment returns without opening the comment list.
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
            // The level is shown to one decimal place; for example, 3.5 gives "（综合评价：3.5）".
            tvCommentTotalGrade.setText(String.format("（综合评价：%.1f）", comment.getLevel()));
            tvCommentAmount.setText(String.format("共%d条点评", comment.getAmount()));
            // An empty nickname falls back to the mobile number masked by
            // StringUtils.hideMobileNoCenter.
            tvUserName.setText(!TextUtils.isEmpty(comment.getNickName()) ? comment.getNickName() : StringUtils.hideMobileNoCenter(comment.getMobile()));
            tvCommentText.setText(comment.getContent());
            tvCommentCreateDate.setText(comment.getCreateDate());
            Glide.with(this)
                    .load(comment.getUserAvatar())
                    .placeholder(R.mipmap.img_place_holder)
                    .into(ivUserIcon);
            //星级：非整数部分显示为半星
            if (comment.getLevel() >= 5.0f) {
                // The ladder checks from the highest level down. An exact integer n gives n full
                // stars, and any fraction above n adds one half star. For example, 3.5 and 3.1
                // both give three full, one half and one grey star, 4 gives four full and one
                // grey, and 0 or below gives five grey stars.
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

            // The comment images use a three-column grid. An adapter is set only when the image
            // list is non-null and non-empty.
            rvImg.setLayoutManager(new NoScrollGLM(this, 3));
            if (ticketSightsInfo.getComment().getImgurl() != null && ticketSightsInfo.getComment().getImgurl().size() > 0) {
                rvImg.setAdapter(new CommonAdapter(this, ticketSightsInfo.getComment().getImgurl(), R.layout.item_image_one) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        bindCommentImage(holder, (TicketSightsDetailsVO.ImagesBean) o, position);
                    }

                    protected void bindCommentImage(ViewHolder holder, TicketSightsDetailsVO.ImagesBean imagesBean, int position) {
                        Glide.with(TicketSightsDetailActivity.this)
                                .load(imagesBean.getUrl())
                                .placeholder(R.mipmap.img_place_holder)
                                .into((ImageView) holder.getView(R.id.iv_img));
                    }
                });
            }

            // The comment starts collapsed to commentMaxLines. The toggle appears only when the
            // trimmed text exceeds 200 characters; for example, a 150-character comment shows no
            // toggle.
            tvCommentText.setMaxLines(commentMaxLines);
            tvCommentIsopen.setText(commentToggleText);
            if (tvCommentText.getText().toString().trim().length() > 200) {
                tvCommentIsopen.setVisibility(View.VISIBLE);
            } else {
                tvCommentIsopen.setVisibility(View.GONE);
            }

            // Checked expands the text to 100 lines and unchecked collapses it back to 5; the
            // fields keep the current state.
            tvCommentIsopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        commentMaxLines = 100;
                        commentToggleText = "收起";
                    } else {
                        commentMaxLines = 5;
                        commentToggleText = "展开";
                    }
                    tvCommentText.setMaxLines(commentMaxLines);
                    tvCommentIsopen.setText(commentToggleText);
                }
            });

            // Set only in the comment branch. onComment depends on it being non-empty.
            detailScenicId = ticketSightsInfo.getScenicId();
        }
    }

    /**
     * Opens the comment list for the whole scenic spot: "-1" is passed as productId, with the
     * scenic id as the parent and "scenic" as the type.
     */
    @OnClick({R.id.tv_comment_amount, R.id.iv_right})
    public void onComment() {
        //跳到评论列表页
        if (TextUtils.isEmpty(detailScenicId)) return;
        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("productId", "-1");
        intent.putExtra("productParentId", detailScenicId);
        intent.putExtra("productType", "scenic");
        startActivity(intent);
    }


    @OnClick(R.id.ll_back)
    public void llBack() {
        this.finish();
    }

    /**
     * Retries the same request with the unchanged scenicId.
     */
    @OnClick(R.id.rl_loading_failed)
    public void rlLoadingFailed() {
        this.loadDetail();
    }

    /**
     * Every indicator is hidden first, so exactly one ends up visible. The 02 to 04 targets
     * compute their offsets inline from the current heights with the same sums as productTop,
     * recommendTop and noticeTop. The 1 to 3 targets use the last cached values of those fields,
     * and ll_productcontent and ll_productcontent01 both scroll to headerOffset.
     */
    @OnClick({R.id.ll_productcontent, R.id.ll_productcontent01, R.id.ll_productcontent02, R.id.ll_productcontent03, R.id.ll_productcontent04,
            R.id.ll_productcontent1, R.id.ll_productcontent2, R.id.ll_productcontent3})
    public void onClickedP(View view) {
        this.viewProductcontent.setVisibility(View.GONE);
        this.viewProductcontent01.setVisibility(View.GONE);
        this.viewProductcontent1.setVisibility(View.GONE);
        this.viewProductcontent02.setVisibility(View.GONE);
        this.viewProductcontent2.setVisibility(View.GONE);
        this.viewProductcontent03.setVisibility(View.GONE);
        this.viewProductcontent3.setVisibility(View.GONE);
        this.viewProductcontent04.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.ll_productcontent:
                sv.scrollTo(0, headerOffset);
                this.viewProductcontent.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent01:
                sv.scrollTo(0, headerOffset);
                this.viewProductcontent.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent02:
                sv.scrollTo(0, headerOffset + tvTitle1.getHeight() + rvBuyTicket.getHeight() + viewWbe1.getHeight());
                this.viewProductcontent.setVisibility(View.GONE);
                this.viewProductcontent1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent03:
                sv.scrollTo(0, headerOffset + tvTitle1.getHeight() + rvBuyTicket.getHeight() + viewWbe1.getHeight() + tvTitle2.getHeight() + wvContent2.getHeight() + viewWbe2.getHeight());
                this.viewProductcontent.setVisibility(View.GONE);
                this.viewProductcontent2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent04:
                sv.scrollTo(0, headerOffset + tvTitle1.getHeight() + rvBuyTicket.getHeight() + viewWbe1.getHeight() + tvTitle2.getHeight() + wvContent2.getHeight() + viewWbe2.getHeight() + tvTitle3.getHeight() + rvNotice.getHeight() + viewWbe3.getHeight());
                this.viewProductcontent2.setVisibility(View.GONE);
                this.viewProductcontent3.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent1:
                sv.scrollTo(0, productTop);
                this.viewProductcontent1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent2:
                sv.scrollTo(0, recommendTop);
                this.viewProductcontent1.setVisibility(View.GONE);
                this.viewProductcontent2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_productcontent3:
                sv.scrollTo(0, noticeTop);
                this.viewProductcontent2.setVisibility(View.GONE);
                this.viewProductcontent3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the full-size viewer with the images list, which holds the default picture once
     * bindDetail has run.
     */
    @OnClick(R.id.iv_img)
    public void ivImg() {
        Intent intent = new Intent(this, ImageBigActivity.class);
        intent.putExtra("ImgArray", (Serializable) this.images);
        startActivity(intent);
    }

    /**
     * Opens the guide for poiSightId. tvGuide is hidden when the response has the guide closed,
     * which is the case that leaves poiSightId unset.
     */
    @OnClick(R.id.tv_guide)
    public void tvGuide() {
        Intent intent = new Intent(this, SightsActivity.class);
        intent.putExtra(SightsActivity.ID_KEY, this.poiSightId);
        this.startActivity(intent);
    }

}
