/*
 * Shows the reviews for one product. It reads the product id, parent id and type from the
 * launching intent and first fetches a rating summary. Only after that fetch succeeds does it load
 * pages of comments. The summary fills the header with an overall level and three per-category
 * star rows, and the comment pages feed a CommentListAdapter inside a pull-to-refresh layout.
 * Shared fields carry the paging state (pageIndex, commentListModel, commentType) between the
 * refresh, load-more, tab and like handlers. A null commentListModel tells the next successful
 * response that it is a first page and must be bound from scratch.
 */
package com.melnorio.library.ui.activity.comment;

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
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.R;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.vo.CommentListParantInfoModel;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.library.ui.comment.adapter.CommentListAdapter;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评价列表
 */
public class CommentListActivity extends BaseActivity {
    /**
     * Intent extra keys read by readExtras; a caller that starts this screen must put the product
     * id, type and parent id under these names.
     */
    public static final String PRODUCT_ID_EXTRA = "productId";
    public static final String PRODUCT_TYPE_EXTRA = "productType";
    public static final String PRODUCT_PARENT_ID_EXTRA = "productParentId";

    @BindView(com.melnorio.travel.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.melnorio.travel.R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.comment_list_allnum)
    TextView textAllNum;
    @BindView(com.melnorio.travel.R.id.comment_list_top_type0)
    TextView textTypeFirst;
    @BindView(com.melnorio.travel.R.id.comment_list_top_type1)
    TextView textTypeSecond;
    @BindView(com.melnorio.travel.R.id.comment_list_top_type2)
    TextView textTypeThird;
    @BindView(com.melnorio.travel.R.id.comment_mylist_all)
    Button btnAll;
    @BindView(com.melnorio.travel.R.id.comment_mylist_haveimg)
    Button btnHaveImg;
    @BindView(R.id.comment_list_nonetwork)
    ImageButton noNetworkImg;
    @BindView(com.melnorio.travel.R.id.trl)
    TwinklingRefreshLayout trl;

    private Context context;
    private ListView listView;
    private View footerView;
    /**
     * Holds every comment loaded so far for the current tab. Null means the next successful
     * loadComments response is treated as page one and triggers a full rebind.
     */
    private MyCommentListModel commentListModel = null;
    /**
     * Rating summary from loadParentInfo. While it is null the placeholder view is shown instead
     * of the list.
     */
    private CommentListParantInfoModel parentInfoModel = null;
    private CommentListAdapter adapter = null;
    /**
     * Sent as the second argument of getTypedComments and switched only by the two tab buttons,
     * which also reset paging.
     */
    private String commentType = "0"; //0全部, 1有图

    private String productType; // 产品类型
    private String productId;   // 商品或类型Id
    private String productParentId; //父类Id

    /**
     * Zero-based page number sent to the server. Load-more increments it; refresh, a tab switch
     * and the no-network retry reset it to 0.
     */
    private int pageIndex = 0; // 页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the inflated content.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        // Extras must be read before initViews, because initViews immediately calls
        // loadParentInfo, which uses productType, productId and productParentId.
        readExtras();
        initViews();
    }

    private void readExtras() {
        productId = getIntent().getStringExtra(PRODUCT_ID_EXTRA);
        productParentId = getIntent().getStringExtra(PRODUCT_PARENT_ID_EXTRA);
        productType = getIntent().getStringExtra(PRODUCT_TYPE_EXTRA);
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

        noNetworkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A retry restarts from the first page and from the summary request, since
                // comments are only fetched after a summary arrives.
                pageIndex = 0;
                loadParentInfo();
            }
        });

        context = this;
        listView = (ListView) findViewById(R.id.comment_list);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_comment_list_footer, null, false);
        // The footer is added before any adapter is set in bindCommentList; on older platform
        // versions ListView requires that order. It stays hidden until a short page shows the end
        // of the list.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        loadParentInfo();

    }

    private void updateContentView(){


        // This runs from the summary request's onComplete. A null summary means nothing usable
        // came back, so the whole content is hidden and a tap on the placeholder retries.
        if (parentInfoModel == null) {

            LinearLayout allView = (LinearLayout) findViewById(R.id.comment_list_all_view);
            allView.setVisibility(View.GONE);
            LinearLayout zhanweiView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
            zhanweiView.setVisibility(View.VISIBLE);
            zhanweiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadParentInfo();
                }
            });

        } else {

            LinearLayout allView = (LinearLayout) findViewById(R.id.comment_list_all_view);
            allView.setVisibility(View.VISIBLE);
            LinearLayout zhanweiView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
            zhanweiView.setVisibility(View.GONE);

            // The refresh listeners are installed only once a summary exists, so pull and
            // load-more can never run comment requests without header data.
            CommonRefreshUtils.initViews(this, trl, new RefreshListenerAdapter(){
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Clearing commentListModel makes the reply to this request go through the
                    // first-page path, which replaces the adapter rather than appending.
                    pageIndex = 0;
                    commentListModel = null;
                    loadComments();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The next page is appended to commentListModel by loadComments' onSuccess.
                    pageIndex++;
                    loadComments();
                }
            });

            textAllNum.setText(parentInfoModel.getLevel());

            bindTopStars();

        }
    }

    /**
     * Draws five star icons for each of three rating categories. A category is drawn only when the
     * summary has exactly three entries; otherwise the header rows are left untouched.
     */
    private void bindTopStars() {

        if (parentInfoModel.getInfo().size() == 3) {
            ImageView icon01 = (ImageView) findViewById(R.id.comment_list_top_01);
            ImageView icon02 = (ImageView) findViewById(R.id.comment_list_top_02);
            ImageView icon03 = (ImageView) findViewById(R.id.comment_list_top_03);
            ImageView icon04 = (ImageView) findViewById(R.id.comment_list_top_04);
            ImageView icon05 = (ImageView) findViewById(R.id.comment_list_top_05);
            ImageView icon11 = (ImageView) findViewById(R.id.comment_list_top_11);
            ImageView icon12 = (ImageView) findViewById(R.id.comment_list_top_12);
            ImageView icon13 = (ImageView) findViewById(R.id.comment_list_top_13);
            ImageView icon14 = (ImageView) findViewById(R.id.comment_list_top_14);
            ImageView icon15 = (ImageView) findViewById(R.id.comment_list_top_15);
            ImageView icon21 = (ImageView) findViewById(R.id.comment_list_top_21);
            ImageView icon22 = (ImageView) findViewById(R.id.comment_list_top_22);
            ImageView icon23 = (ImageView) findViewById(R.id.comment_list_top_23);
            ImageView icon24 = (ImageView) findViewById(R.id.comment_list_top_24);
            ImageView icon25 = (ImageView) findViewById(R.id.comment_list_top_25);

            int countOne = 0;
            ImageView[] viewsOne = new ImageView[]{icon01, icon02, icon03, icon04, icon05};
            textTypeFirst.setText(parentInfoModel.getInfo().get(0).getName() + ":");
            ((TextView)findViewById(R.id.comment_list_first_starnum)).setText(parentInfoModel.getInfo().get(0).getGrade());
            // The grade string is parsed as a float and capped at 5, so it indexes at most five
            // icons. A grade that is not numeric makes parseFloat throw.
            Float starTotalOne = (Float.parseFloat(parentInfoModel.getInfo().get(0).getGrade()) > 5) ? 5 : Float.parseFloat(parentInfoModel.getInfo().get(0).getGrade());
            // Whole stars fill indices 0 to intValue-1, and the counter keeps the last filled
            // index. For a grade of 3.5 the loop fills 0, 1 and 2, leaving the counter at 2.
            for (int i = 0; i < starTotalOne.intValue(); i++) {
                viewsOne[i].setImageResource(R.mipmap.icon_comment_star);
                countOne = i;
            }
            // The grade has a fraction when counter+1 differs from it. For 3.5, 3 != 3.5, so index
            // 3 gets a half star. For 4.0 the counter is 3 and 4 == 4, so no half star is drawn.
            if (countOne + 1 != starTotalOne) {
                countOne = countOne + 1;
                viewsOne[countOne].setImageResource(R.mipmap.icon_comment_star_half);
            }
            // Every remaining slot up to index 4 turns grey. For 3.5 only index 4 is greyed; for 5
            // the counter is 4, so this loop does nothing.
            for (int j = countOne + 1; j < 5; j++) {
                viewsOne[j].setImageResource(R.mipmap.icon_star_hui_comment);
            }

            int countTwo = 0;
            ImageView[] viewsTwo = new ImageView[]{icon11, icon12, icon13, icon14, icon15};
            textTypeSecond.setText(parentInfoModel.getInfo().get(1).getName() + ":");
            ((TextView)findViewById(R.id.comment_list_second_starnum)).setText(parentInfoModel.getInfo().get(1).getGrade());
            // Same fill, half-star and grey steps as the first row, applied to the second
            // category's grade after the same cap at 5.
            Float starTotalTwo = Float.parseFloat(parentInfoModel.getInfo().get(1).getGrade());
            starTotalTwo = (starTotalTwo > 5) ? 5 : starTotalTwo;
            for (int i = 0; i < starTotalTwo.intValue(); i++) {
                viewsTwo[i].setImageResource(R.mipmap.icon_comment_star);
                countTwo = i;
            }
            if (countTwo + 1 != starTotalTwo) {
                countTwo = countTwo + 1;
                viewsTwo[countTwo].setImageResource(R.mipmap.icon_comment_star_half);
            }
            for (int k = countTwo + 1; k < 5; k++) {
                viewsTwo[k].setImageResource(R.mipmap.icon_star_hui_comment);
            }

            int countThird = 0;
            ImageView[] viewsThird = new ImageView[]{icon21, icon22, icon23, icon24, icon25};
            textTypeThird.setText(parentInfoModel.getInfo().get(2).getName() + ":");
            ((TextView)findViewById(R.id.comment_list_third_starnum)).setText(parentInfoModel.getInfo().get(2).getGrade());
            // Third category, drawn with the same rules as the first two.
            Float starTotalThird = Float.parseFloat(parentInfoModel.getInfo().get(2).getGrade());
            starTotalThird = (starTotalThird > 5) ? 5 : starTotalThird;
            for (int i = 0; i < starTotalThird.intValue(); i++) {
                viewsThird[i].setImageResource(R.mipmap.icon_comment_star);
                countThird = i;
            }
            if (countThird + 1 != starTotalThird) {
                countThird = countThird + 1;
                viewsThird[countThird].setImageResource(R.mipmap.icon_comment_star_half);
            }
            for (int l = countThird + 1; l < 5; l++) {
                viewsThird[l].setImageResource(R.mipmap.icon_star_hui_comment);
            }

        }
    }

    /**
     * Binds a freshly loaded first page. It builds a new adapter over commentListModel's own list,
     * so later appends and like updates only need notifyDataSetChanged. It also wires the two tab
     * buttons with the server-reported counts.
     */
    private void bindCommentList(){

        LinearLayout zhanweiView = (LinearLayout) findViewById(R.id.comment_list_zhanwei);
        LinearLayout allView = (LinearLayout) findViewById(R.id.comment_list_all_view);
        if (parentInfoModel == null) {
            allView.setVisibility(View.GONE);
            zhanweiView.setVisibility(View.VISIBLE);
            zhanweiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadParentInfo();
                }
            });
        } else {

            // An empty first page hides the refresh layout and the placeholder. The rest of the
            // content stays as updateContentView left it.
            if (commentListModel.getContent().getContent().size() == 0) {
                trl.setVisibility(View.GONE);
                zhanweiView.setVisibility(View.GONE);
            } else {
                allView.setVisibility(View.VISIBLE);
                trl.setVisibility(View.VISIBLE);
                zhanweiView.setVisibility(View.GONE);
            }

            adapter = new CommentListAdapter(commentListModel.getContent().getContent(), context);
            adapter.setImageClickListener(new CommentListAdapter.ImageClickListener() {

                @Override
                public void onImageClick(int position) {
                    Toast.makeText(CommentListActivity.this,"查看图片",Toast.LENGTH_SHORT).show();
                    List<ImagesBean> imagesBeanList  = new ArrayList();
                    // The adapter encodes an image tap as commentIndex*100 + imageIndex. For
                    // example, 203 opens image 3 of comment 2 in this list.
                    List<MyCommentListModel.ContentBean.ImageListBean> imageBeanList  = commentListModel.getContent().getContent().get(position/100).getImgUrl();
                    for(MyCommentListModel.ContentBean.ImageListBean imageBeans : imageBeanList){
                        ImagesBean imagesBean = new ImagesBean();
                        imagesBean.setUrl(imageBeans.getUrl());
                        imagesBean.setBasic(imageBeans.getBasic());
                        imagesBean.setThumb(imageBeans.getThumb());
                        imagesBeanList.add(imagesBean);
                    }
                    Intent intent = new Intent(CommentListActivity.this,ImageBigActivity.class);
                    // The image entries are copied into ImagesBean objects and passed as a
                    // Serializable list together with the start index.
                    intent.putExtra("ImgArray", (Serializable) imagesBeanList);
                    intent.putExtra("ImgPostion",position%100);
                    CommentListActivity.this.startActivity(intent);
                }
            });

            adapter.setActionListener(new CommentListAdapter.CommentActionListener() {

                @Override
                public void onLike(int position) {
                    // Liking requires a login check through CommonUtil; without a login the user
                    // is sent to the login page and no request is made.
                    if(!CommonUtil.isLogin(CommentListActivity.this)){
                        CommonUtil.toLoginPage(CommentListActivity.this);
                    }else {
                        likeComment(position);
                    }
                }

                @Override
                public void onUnlike(int position) {
                    // Unliking checks login differently: an empty stored EXPIRES_IN_USER
                    // preference counts as logged out. The login screen is then started by class
                    // name.
                    if (TextUtils.isEmpty(PrefsUtil.getString(CommentListActivity.this, "EXPIRES_IN_USER", ""))) {
                        Intent loginIntent = new Intent();
                        loginIntent.setClassName(CommentListActivity.this, "com.melnorio.travel.ui.activity.common.LoginActivity");
                        startActivity(loginIntent);
                    } else {
                        cancelLike(position);
                    }
                }

            });

            listView.setAdapter(adapter);

            // The counts on both tabs come from the first page's response and are refreshed only
            // when a new first page is bound.
            btnAll.setText("全部(" + String.valueOf(commentListModel.getAllComment()) + ")");
            btnAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag "1" marks the selected tab, so tapping the active tab does nothing.
                    // Each button must already carry a tag before its first click, because
                    // getTag() is dereferenced.
                    if (!btnAll.getTag().equals("1")) {
                        commentType = "0";
                        btnAll.setTag("1");
                        btnAll.setTextColor(getResources().getColor(R.color.white));
                        btnAll.setBackground(getResources().getDrawable(R.drawable.btn_shape));

                        btnHaveImg.setTag("0");
                        btnHaveImg.setTextColor(getResources().getColor(R.color.col2));
                        btnHaveImg.setBackground(getResources().getDrawable(R.drawable.btn_shape_img));

                        // Resetting the model and page makes the reload rebind the list for the
                        // new commentType instead of appending to the old tab's comments.
                        commentListModel=null;
                        pageIndex = 0;
                        loadComments();
                    }
                }
            });

            btnHaveImg.setText("有图(" + String.valueOf(commentListModel.getHasImgComment()) + ")");
            btnHaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!btnHaveImg.getTag().equals("1")) {
                        commentType = "1";
                        btnHaveImg.setTag("1");
                        btnHaveImg.setTextColor(getResources().getColor(R.color.white));
                        btnHaveImg.setBackground(getResources().getDrawable(R.drawable.btn_shape));

                        btnAll.setTag("0");
                        btnAll.setTextColor(getResources().getColor(R.color.col2));
                        btnAll.setBackground(getResources().getDrawable(R.drawable.btn_shape_img));

                        commentListModel=null;
                        pageIndex = 0;
                        loadComments();
                    }
                }
            });
        }
    }

    /**
     * Fetches the rating summary and, if it succeeds, chains into loadComments. The header or
     * placeholder is drawn in onComplete, whatever the result.
     */
    private void loadParentInfo() {
        // 酒店和景区按父类Id查询；商品Id为-1的商品类型也按父类Id查询
        ("hotel".equals(productType) || "scenic".equals(productType)
                ? ApiService.ServiceCreator.create().getCommentLevel(productType, productParentId, "")
                : ("commodity_shopping".equals(productType) || "commodity_food".equals(productType) || "commodity_room".equals(productType))
                        && "-1".equals(productId)
                        ? ApiService.ServiceCreator.create().getCommentLevel(productType, "", productParentId)
                        : ApiService.ServiceCreator.create().getCommentLevel(productType, productId, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new ProgressCallback<CommentListParantInfoModel>() {
            @Override
            public void onStart() {
                showProgressDialogNoCancel();
            }

            @Override
            public void onSuccess(CommentListParantInfoModel result) {
                // A null result leaves parentInfoModel unchanged, so updateContentView in
                // onComplete shows the placeholder if no earlier summary exists.
                if(result!=null){
                    parentInfoModel =result;
                    loadComments();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                trl.finishHeaderAndFooter();
            }

            @Override
            public void onComplete() {
                updateContentView();
                dissmissProgressDialog();
            }
        }));
    }

    private void loadComments() {
        // This rewrites the field itself, so later requests, including a retry of loadParentInfo,
        // see an empty productId instead of "-1".
        if ("-1".equals(productId)) {
            productId = "";
        }

        // Requests one page for the current tab. The reply either starts a new list, reports the
        // end, or is appended, depending on whether commentListModel is null.
        ApiService.ServiceCreator.create().getTypedComments(productType, commentType, productId, productParentId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<MyCommentListModel>() {
                    @Override
                    public void onStart() {
                        showProgressDialogNoCancel();
                    }

                    @Override
                    public void onSuccess(MyCommentListModel result) {

                        if(result != null) {
                            // First page, after startup, a refresh or a tab switch: keep the
                            // response as the model and build the adapter from it.
                            if (commentListModel == null) {
                                commentListModel = result;
                                bindCommentList();
                            } else if (result.getContent().getContent().size() == 0) {
                                ToastHelper.showToastShort(BaseActivity.getContext(), "暂无更多数据");
                            } else {
                                // Appends into the same list object the adapter holds, so a notify
                                // is enough to show the new rows.
                                commentListModel.getContent().getContent().addAll(result.getContent().getContent());
                                adapter.notifyDataSetChanged();
                            }

                            // A page shorter than 20 items is taken as the last one. For example,
                            // 7 items disable load-more and show the footer, while exactly 20
                            // keeps load-more on.
                            if (result.getContent().getContent().size() < 20) {
                                trl.setEnableLoadmore(false);
                                footerView.setVisibility(View.VISIBLE);
                            } else {
                                trl.setEnableLoadmore(true);
                                footerView.setVisibility(View.GONE);
                            }

                        }else{
                            ToastHelper.showToastShort(BaseActivity.getContext(), "评价列表获取失败");
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                        // Both the header and footer animations are ended here, whether this
                        // request came from a pull, a load-more or neither.
                        trl.finishHeaderAndFooter();
                        dissmissProgressDialog();
                    }
                }));

    }


    /**
     * 点赞
     */
    private void likeComment(final int position) {

        // position indexes commentListModel's merged list, which the adapter shows directly, so it
        // matches the tapped row.
        int commentId = commentListModel.getContent().getContent().get(position).getId();

        ApiService.ServiceCreator.create()
                .addCommentLike(productType, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO result) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), "点赞成功");
                        // On success the local item is updated in place, flag set and count
                        // incremented, instead of reloading the page.
                        commentListModel.getContent().getContent().get(position).setIsliked(true);
                        commentListModel.getContent().getContent().get(position).setLikes(commentListModel.getContent().getContent().get(position).getLikes() + 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 取消点赞
     */
    private void cancelLike(final int position) {

        // Reads the id the same way as likeComment; position must be within the currently loaded
        // list.
        int commentId = commentListModel.getContent().getContent().get(position).getId();

        ApiService.ServiceCreator.create()
                .cancelCommentLike(productType, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<CommonVO>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(CommonVO result) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), "点赞已取消");
                        commentListModel.getContent().getContent().get(position).setIsliked(false);
                        // Mirrors likeComment: the local like count drops by one and the liked
                        // flag is cleared without a refetch.
                        commentListModel.getContent().getContent().get(position).setLikes(commentListModel.getContent().getContent().get(position).getLikes() - 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                    }
                }));

    }
}
