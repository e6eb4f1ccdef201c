/*
 * Shows the reviews of one product: a header with an overall level and three graded categories
 * drawn as five-star rows, then a paged, pull-to-refresh list of comments that can be filtered to
 * all or to those with images. initViews starts the chain with loadParentInfo; a non-null header
 * response is stored in parentInfoModel and at once triggers loadCommentList, and that request's
 * finish callback calls showContent to show either the header or a retry placeholder. The first
 * list response after a reset (commentListModel null) builds the adapter and filter buttons in
 * bindCommentList, and later pages are appended to the same list. Like and unlike change one row
 * locally after the server call succeeds.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommentListParantInfoModel;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.ui.comment.CommentListAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.serve.ImageBigActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 列表之后的点评列表
 */

public class CommentListActivity extends BaseActivity {
    /**
     * Refresh container around the comment list; its listener is set in showContent, and
     * loadCommentList switches load-more on or off after each page.
     */
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Shows the overall level text taken from parentInfoModel.
     */
    @BindView(R.id.comment_list_allnum)
    TextView textAllNum;

    /**
     * Labels for the three header categories, filled by bindTopStars as the category name plus a
     * colon.
     */
    @BindView(R.id.comment_list_top_type0)
    TextView textTypeFirst;
    @BindView(R.id.comment_list_top_type1)
    TextView textTypeSecond;
    @BindView(R.id.comment_list_top_type2)
    TextView textTypeThird;

    /**
     * Filter buttons; their view tags hold "1" for the selected filter and "0" for the other one.
     */
    @BindView(R.id.comment_mylist_all)
    Button btnAll;
    @BindView(R.id.comment_mylist_haveimg)
    Button btnHaveImg;
    /**
     * Tapping it restarts the header and list chain from page 0.
     */
    @BindView(R.id.comment_list_nonetwork)
    ImageButton noNetworkImg;

    /**
     * Set to this activity in initViews and handed to each new adapter.
     */
    private Context context;

    private ListView listView;
    /**
     * Footer row at the end of the list, shown once a loaded page has fewer than 20 comments and
     * hidden again when a full page arrives.
     */
    private View footerView;

    /**
     * Accumulated comment pages plus the all and with-images counts. While null, the next list
     * response counts as a first page: it is stored whole and bindCommentList rebuilds the list;
     * otherwise each response is appended to it.
     */
    private MyCommentListModel commentListModel = null;
    /**
     * Header data with the overall level and per-category grades. It stays null until a non-null
     * header response arrives, and while it is null showContent and bindCommentList show the retry
     * placeholder.
     */
    private CommentListParantInfoModel parentInfoModel = null;
    /**
     * Replaced by every bindCommentList; appends, likes and unlikes call notifyDataSetChanged on
     * it.
     */
    private CommentListAdapter commentAdapter = null;

    /**
     * "0" lists all comments and "1" only those with images; it is sent with every list request.
     */
    private String filterType = "0";
    /**
     * Page number sent with each list request, starting at 0; load-more increments it, while
     * refresh, a filter change and the retry button reset it to 0.
     */
    private int pageIndex = 0;

    /**
     * Intent extra keys read in loadIntentExtras; each value is read as a String.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PRODUCT_PARENT_ID = "productParentId";
    public static final String EXTRA_PRODUCT_TYPE = "productType";

    /**
     * productType decides which id the header query sends; a productId of "-1" means no single
     * product id, as handled in loadParentInfo and loadCommentList.
     */
    private String productId, productParentId, productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initViews, which immediately uses tvTitle, llBack and
        // noNetworkImg.
        ButterKnife.bind(this);

        // Extras are read first because initViews starts the header request, which uses
        // productType, productId and productParentId.
        loadIntentExtras();
        initViews();
    }

    /**
     * A missing extra leaves its field null; loadParentInfo compares as "literal".equals(field),
     * so a null productType falls through to its last branch instead of throwing.
     */
    private void loadIntentExtras() {
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        productParentId = getIntent().getStringExtra(EXTRA_PRODUCT_PARENT_ID);
        productType = getIntent().getStringExtra(EXTRA_PRODUCT_TYPE);
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("评价列表");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //再次加载数据
        noNetworkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks for the header again, and its response then reloads the list from
                // page 0.
                pageIndex = 0;
                //再次请求
                loadParentInfo();
            }
        });
        context = this;
        listView = (ListView) findViewById(R.id.comment_list);

        // The footer is attached hidden; loadCommentList shows it when a page comes back with
        // fewer than 20 comments, marking the end of the list.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_comment_list_footer, null, false);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        // Only the header is requested here; the comment list follows once a header response has
        // been stored.
        loadParentInfo();
    }

    /**
     * 显示界面
     */
    private void showContent() {
        // A null parentInfoModel means no header has arrived yet: the content is hidden and the
        // placeholder, when tapped, calls loadParentInfo again.
        if (parentInfoModel == null) {
            LinearLayout contentView = (LinearLayout) findViewById(R.id.comment_list_all_view);
            contentView.setVisibility(View.GONE);

            LinearLayout tipView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
            tipView.setVisibility(View.VISIBLE);

            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadParentInfo();
                }
            });
        } else {
            LinearLayout contentView = (LinearLayout) findViewById(R.id.comment_list_all_view);
            contentView.setVisibility(View.VISIBLE);

            LinearLayout tipView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
            tipView.setVisibility(View.GONE);

            //刷新
            CommonRefreshUtils.initViews(CommentListActivity.this, trl, new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    pageIndex = 0;
                    commentListModel = null;
                    loadCommentList();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    pageIndex++;
                    loadCommentList();
                }
            });

            textAllNum.setText(parentInfoModel.getLevel());

            // bindTopStars draws nothing unless the header lists exactly three categories.
            bindTopStars();

        }
    }

    /**
     * Draws three rows of five stars, one row per entry of parentInfoModel.getInfo(), and leaves
     * the rows untouched when that list does not hold exactly 3 entries. Each grade string goes
     * through Float.parseFloat, so a null or non-numeric grade throws, and values above 5 are
     * capped at 5.
     */
    private void bindTopStars() {
        if (parentInfoModel.getInfo().size() == 3) {

            ImageView img01 = (ImageView) findViewById(R.id.comment_list_top_01);
            ImageView img02 = (ImageView) findViewById(R.id.comment_list_top_02);
            ImageView img03 = (ImageView) findViewById(R.id.comment_list_top_03);
            ImageView img04 = (ImageView) findViewById(R.id.comment_list_top_04);
            ImageView img05 = (ImageView) findViewById(R.id.comment_list_top_05);

            ImageView img11 = (ImageView) findViewById(R.id.comment_list_top_11);
            ImageView img12 = (ImageView) findViewById(R.id.comment_list_top_12);
            ImageView img13 = (ImageView) findViewById(R.id.comment_list_top_13);
            ImageView img14 = (ImageView) findViewById(R.id.comment_list_top_14);
            ImageView img15 = (ImageView) findViewById(R.id.comment_list_top_15);

            ImageView img21 = (ImageView) findViewById(R.id.comment_list_top_21);
            ImageView img22 = (ImageView) findViewById(R.id.comment_list_top_22);
            ImageView img23 = (ImageView) findViewById(R.id.comment_list_top_23);
            ImageView img24 = (ImageView) findViewById(R.id.comment_list_top_24);
            ImageView img25 = (ImageView) findViewById(R.id.comment_list_top_25);

            //0 的星
            ImageView[] starFirst = {img01, img02, img03, img04, img05};
            // The raw grade string is shown next to the stars unchanged; only the star drawing
            // uses the capped number.
            textTypeFirst.setText(parentInfoModel.getInfo().get(0).getName() + ":");

            TextView starNum0 = (TextView) findViewById(R.id.comment_list_first_starnum);
            starNum0.setText(parentInfoModel.getInfo().get(0).getGrade());

            // Capping at 5 keeps the loops below from indexing past the fifth star.
            Float startFirstNum = (Float.parseFloat(parentInfoModel.getInfo().get(0).getGrade()) > 5) ? 5 : Float.parseFloat(parentInfoModel.getInfo().get(0).getGrade());
            Float lastStarFirst = -1.0F;
            // The whole part of the grade gives the number of full stars, and lastStarFirst ends
            // as the index of the last full star, or -1 when there is none. For 3.5: stars 0 to 2
            // are full and lastStarFirst is 2.
            for (int i = 0; i < startFirstNum.intValue(); i++) {
                starFirst[i].setImageResource(R.mipmap.icon_comment_star);
                lastStarFirst = (float) i;
            }
            //计算上一个星的位置，如果比真实的少，那么就填半个星
            if (lastStarFirst + 1 != startFirstNum) {
                lastStarFirst++;
                starFirst[lastStarFirst.intValue()].setImageResource(R.mipmap.icon_comment_star_half);
            }
            // Every slot after the last full or half star is greyed; for 5 the loop starts at 5
            // and does nothing, and for 0 it greys all five.
            for (int i = lastStarFirst.intValue() + 1; i < 5; i++) {
                starFirst[i].setImageResource(R.mipmap.icon_star_hui_comment);
            }

            //1 的星
            ImageView[] starSecond = {img11, img12, img13, img14, img15};
            textTypeSecond.setText(parentInfoModel.getInfo().get(1).getName() + ":");

            TextView starNum1 = (TextView) findViewById(R.id.comment_list_second_starnum);
            starNum1.setText(parentInfoModel.getInfo().get(1).getGrade());

            // Same full, half and grey fill as the first row, with the cap applied after parsing
            // instead of inside a ternary.
            Float startSecondNum = Float.parseFloat(parentInfoModel.getInfo().get(1).getGrade());
            Float lastStarSecond = -1.0F;
            startSecondNum = startSecondNum > 5 ? 5 : startSecondNum;
            for (int i = 0; i < startSecondNum.intValue(); i++) {
                starSecond[i].setImageResource(R.mipmap.icon_comment_star);
                lastStarSecond = (float) i;
            }
            //计算上一个星的位置，如果比真实的少，那么就填半个星
            if (lastStarSecond + 1 != startSecondNum) {
                lastStarSecond++;
                starSecond[lastStarSecond.intValue()].setImageResource(R.mipmap.icon_comment_star_half);

            }
            for (int i = lastStarSecond.intValue() + 1; i < 5; i++) {
                starSecond[i].setImageResource(R.mipmap.icon_star_hui_comment);
            }

            //2 的星
            ImageView[] starThird = {img21, img22, img23, img24, img25};
            textTypeThird.setText(parentInfoModel.getInfo().get(2).getName() + ":");

            TextView starNum2 = (TextView) findViewById(R.id.comment_list_third_starnum);
            starNum2.setText(parentInfoModel.getInfo().get(2).getGrade());

            // Third row repeats the same fill.
            Float startThirdNum = Float.parseFloat(parentInfoModel.getInfo().get(2).getGrade());
            startThirdNum = startThirdNum > 5 ? 5 : startThirdNum;
            Float lastStarThird = -1.0F;
            for (int i = 0; i < startThirdNum.intValue(); i++) {
                starThird[i].setImageResource(R.mipmap.icon_comment_star);
                lastStarThird = (float) i;
            }
            //计算上一个星的位置，如果比真实的少，那么就填半个星
            if (lastStarThird + 1 != startThirdNum) {
                lastStarThird++;
                starThird[lastStarThird.intValue()].setImageResource(R.mipmap.icon_comment_star_half);
            }
            for (int i = lastStarThird.intValue() + 1; i < 5; i++) {
                starThird[i].setImageResource(R.mipmap.icon_star_hui_comment);
            }

        }

    }

    /**
     * Runs only when loadCommentList receives a first page (commentListModel was null). It
     * replaces the adapter and installs every row and filter listener again, so a refresh or
     * filter change rebuilds all of this instead of appending; the else branch needs
     * commentListModel to be non-null.
     */
    private void bindCommentList() {
        LinearLayout tipView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
        LinearLayout contentView = (LinearLayout) findViewById(R.id.comment_list_all_view);
        if (parentInfoModel == null) {
            contentView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //再次加载界面
                    loadParentInfo();

                }
            });
        } else {
            // An empty first page hides the refresh layout and the placeholder but leaves
            // contentView's visibility as it was, so the header can stay visible with no list
            // below it.
            if (commentListModel.getContent().getContent().size() == 0) {
                trl.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                trl.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            }
            // The adapter receives the list object held inside commentListModel; loadCommentList
            // later appends pages to that same list and only calls notifyDataSetChanged, and like
            // and unlike look rows up in it by position.
            commentAdapter = new CommentListAdapter(commentListModel.getContent().getContent(), context);

            //条目图片监听器
            commentAdapter.setImageClickListener(new CommentListAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    Toast.makeText(CommentListActivity.this, "查看图片", Toast.LENGTH_SHORT).show();
                    // The adapter packs row and image into one int as row * 100 + image index: 302
                    // decodes to row 3, image 2. So the image index within a row must stay below
                    // 100.
                    int mRow = position / 100;
                    int mPosition = position % 100;
                    List<ImagesBean> imgs = new ArrayList<>();

                    // The row's image entries are copied into ImagesBean objects carrying url,
                    // basic and thumb; ImageBigActivity receives this list under "ImgArray" and
                    // the tapped index under "ImgPostion".
                    for (MyCommentListModel.ContentBean.ImageListBean model : commentListModel.getContent().getContent().get(mRow).getImgUrl()) {
                        ImagesBean bean = new ImagesBean();
                        bean.setUrl(model.getUrl());
                        bean.setBasic(model.getBasic());
                        bean.setThumb(model.getThumb());
                        imgs.add(bean);
                    }
                    //查看图片
                    Intent intent = new Intent(CommentListActivity.this, ImageBigActivity.class);
                    intent.putExtra("ImgArray", (Serializable) imgs);
                    intent.putExtra("ImgPostion", mPosition);
                    startActivity(intent);
                }

            });

            commentAdapter.setActionListener(new CommentListAdapter.CommentActionListener() {
                // onLike and onUnlike treat an empty or missing "EXPIRES_IN_USER" preference as
                // logged out: they open LoginActivity and send no request. Otherwise the row
                // position goes to likeComment or cancelLikeComment.
                @Override
                public void onLike(int position) {
                    //点赞
                    if (TextUtils.isEmpty(PrefsUtil.getString(CommentListActivity.this, "EXPIRES_IN_USER", ""))) {
                        //未登鲁的过去登录
                        Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        likeComment(position);
                    }
                }

                @Override
                public void onUnlike(int position) {
                    //取消点赞
                    if (TextUtils.isEmpty(PrefsUtil.getString(CommentListActivity.this, "EXPIRES_IN_USER", ""))) {
                        //未登鲁的过去登录
                        Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        cancelLikeComment(position);
                    }

                }
            });

            // setAdapter runs again on every first page, dropping the previous adapter.
            listView.setAdapter(commentAdapter);

            //按钮
            btnAll.setText("全部(" + String.valueOf(commentListModel.getAllComment()) + ")");
            // The button labels show the counts from the current first-page response. Tapping the
            // filter that is already selected does nothing, and getTag() must hold a non-null
            // value before the first tap, or equals would throw.
            btnAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnAll.getTag().equals("1")) {
                        return;
                    } else {
                        // Clearing commentListModel and resetting pageIndex send the response
                        // through bindCommentList, which replaces the list instead of adding to
                        // it.
                        filterType = "0";
                        btnAll.setTag("1");
                        btnAll.setTextColor(getResources().getColor(R.color.white));
                        btnAll.setBackground(getResources().getDrawable(R.mipmap.btn_label_pre));
                        btnHaveImg.setTag("0");
                        btnHaveImg.setTextColor(getResources().getColor(R.color.col2));
                        btnHaveImg.setBackground(getResources().getDrawable(R.mipmap.btn_label_nor));

                        //重新请求，并重新加载
                        commentListModel = null;
                        pageIndex = 0;
                        loadCommentList();
                    }
                }
            });

            btnHaveImg.setText("有图(" + String.valueOf(commentListModel.getHasImgComment()) + ")");
            btnHaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnHaveImg.getTag().equals("1")) {
                        return;
                    } else {
                        // Selects the with-images filter; the styling and reset mirror the all
                        // button with the two buttons' roles swapped.
                        filterType = "1";
                        btnHaveImg.setTag("1");
                        btnHaveImg.setTextColor(getResources().getColor(R.color.white));
                        btnHaveImg.setBackground(getResources().getDrawable(R.mipmap.btn_label_pre));

                        btnAll.setTag("0");
                        btnAll.setTextColor(getResources().getColor(R.color.col2));
                        btnAll.setBackground(getResources().getDrawable(R.mipmap.btn_label_nor));

                        //重新请求，并重新加载
                        commentListModel = null;
                        pageIndex = 0;
                        loadCommentList();
                    }

                }
            });

        }
    }

    /**
     * Chooses which id the header query sends, by product type. Hotel and scenic send
     * productParentId as the second argument. The three commodity types send productId there or,
     * when productId is "-1", an empty second argument and productParentId as the third. Any other
     * type, null included, sends productId.
     */
    private void loadParentInfo() {
        //主体信息的请求
        Observable<CommentListParantInfoModel> observable;
        if ("hotel".equals(productType) || "scenic".equals(productType)) {
            observable = HttpHelper.getInstance().getUserApi().getCommentParentInfo(productType, productParentId, "");
        } else if ("commodity_shopping".equals(productType) || "commodity_food".equals(productType) || "commodity_room".equals(productType)) {
            if ("-1".equals(productId)) {
                observable = HttpHelper.getInstance().getUserApi().getCommentParentInfo(productType, "", productParentId);
            } else {
                observable = HttpHelper.getInstance().getUserApi().getCommentParentInfo(productType, productId, "");
            }
        } else {
            observable = HttpHelper.getInstance().getUserApi().getCommentParentInfo(productType, productId, "");
        }
        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommentListParantInfoModel>() {
                    @Override
                    public void onStart() {
                        showProgressDialogNoCancel();
                    }

                    @Override
                    public void onNext(CommentListParantInfoModel result) {
                        // A null result leaves parentInfoModel unchanged and requests no list, so
                        // showContent in onFinish decides from the previous value.
                        if (result != null) {
                            parentInfoModel = result;
                            loadCommentList();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMessage);
                        trl.finishHeaderAndFooter();
                    }

                    @Override
                    public void onFinish() {
                        // showContent runs after onNext has stored the header, so it sees the new
                        // value and installs the refresh listener.
                        showContent();//显示界面
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Requests page pageIndex of comments with the current filterType. commentListModel decides
     * whether the response replaces the list (null) or extends it.
     */
    private void loadCommentList() {
        //-1 时不按商品 id 查询
        if ("-1".equals(productId)) {
            // The field itself is overwritten, so later requests send an empty product id rather
            // than "-1".
            productId = "";
        }
        HttpHelper.getInstance().getUserApi()
                .getCommentList(productType, filterType, productId, productParentId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<MyCommentListModel>() {
                    @Override
                    public void onStart() {
                        showProgressDialogNoCancel();
                    }

                    @Override
                    public void onNext(MyCommentListModel result) {
                        if (result != null) {
                            // First page after a reset: the whole response is kept, and the list
                            // views are rebuilt through bindCommentList.
                            if (commentListModel == null) {
                                commentListModel = result;
                                //适配器
                                bindCommentList();
                            } else {
                                // For later pages an empty result only shows a no-more-data toast;
                                // otherwise its comments are appended to the existing list and the
                                // adapter is notified.
                                if (result.getContent().getContent().size() == 0) {
                                    ToastHelper.showToastShort(BaseActivity.getContext(), "暂无更多数据");
                                } else {
                                    commentListModel.getContent().getContent().addAll(result.getContent().getContent());
                                    commentAdapter.notifyDataSetChanged();
                                }

                            }
                            // 20 is the page size used to detect the end. A page of 7 comments
                            // disables load-more and shows the footer, while a page of exactly 20
                            // keeps load-more on and hides it. So when the total is a multiple of
                            // 20, one more load, returning an empty page, is needed to reach the
                            // end.
                            if (result.getContent().getContent().size() < 20) {
                                trl.setEnableLoadmore(false);
                                footerView.setVisibility(View.VISIBLE);
                            } else {
                                trl.setEnableLoadmore(true);
                                footerView.setVisibility(View.GONE);
                            }
                        } else {
                            // A null response shows a failure toast and keeps the current list.
                            ToastHelper.showToastShort(BaseActivity.getContext(), "评价列表获取失败");
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh layout's header and footer state once the request is
                        // done, whether it came from a pull, load-more, a filter tap or the header
                        // chain.
                        trl.finishHeaderAndFooter();
                        dissmissProgressDialog();
                    }
                }));
    }


    /**
     * position is a row index into commentListModel's list, the same list the adapter shows. The
     * liked flag and count change locally only in onNext, after the server answers, so a failed
     * request leaves the row as it was.
     */
    private void likeComment(final int position) {
        int contentId = commentListModel.getContent().getContent().get(position).getId();
        HttpHelper.getInstance().getUserApi()
                .addCommentLike(productType, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO result) {

                        ToastHelper.showToastShort(BaseActivity.getContext(), "点赞成功");
                        commentListModel.getContent().getContent().get(position).setIsliked(true);
                        commentListModel.getContent().getContent().get(position).setLikes(commentListModel.getContent().getContent().get(position).getLikes() + 1);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Mirrors likeComment: on success the row is marked not liked and its count drops by one.
     */
    private void cancelLikeComment(final int position) {
        int contentId = commentListModel.getContent().getContent().get(position).getId();
        HttpHelper.getInstance().getUserApi()
                .cancelCommentLike(productType, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO result) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), "点赞已取消");
                        commentListModel.getContent().getContent().get(position).setIsliked(false);
                        commentListModel.getContent().getContent().get(position).setLikes(commentListModel.getContent().getContent().get(position).getLikes() - 1);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));

    }

}
