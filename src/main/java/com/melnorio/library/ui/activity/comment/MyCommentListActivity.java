/*
 * Shows the user's own comments in a pull-to-refresh, paged list, filtered between all comments
 * and comments with images. loadComments sends filterType and page to one of two endpoints, chosen
 * by the "from" extra. The first response after model is reset to null becomes the model, and
 * showData builds a fresh adapter from it. Later responses append to the model's list and notify
 * that adapter. A refresh or a filter switch resets page and model before reloading, and load-more
 * is turned off once a page returns fewer than 20 items.
 */
package com.melnorio.library.ui.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.http.api.ApiService;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.image.ImageBigActivity;
import com.melnorio.library.ui.comment.adapter.MyCommentAdapter;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCommentListActivity extends BaseActivity {

    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.comment_mylist_all)
    Button btnAll;
    @BindView(R.id.comment_mylist_haveimg)
    Button btnHaveImg;
    /**
     * Not bound by ButterKnife; these are looked up in showData and onFailure each time they are
     * needed.
     */
    LinearLayout contentLayout;
    LinearLayout emptyLayout;

    private Context context;
    private ListView listView;
    private View footerView;
    /**
     * A null model tells onSuccess that the next response is a first page, to be shown through
     * showData rather than appended.
     */
    private MyCommentListModel model = null;
    private MyCommentAdapter adapter = null;

    /**
     * Zero-based page index sent with each request; refresh and filter switches set it back to 0,
     * and load-more increments it.
     */
    private int page = 0;
    /**
     * "0" selects all comments and "1" selects comments with images; it is sent to the server and
     * also read by showData.
     */
    private String filterType = "0";
    public static final String EXTRA_FROM = "from";
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.library.R.layout.activity_my_comment_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // When the extra is missing or empty, from falls back to "travel", which makes
        // loadComments use getComments.
        if (getIntent() != null) {
            from = getIntent().getStringExtra(EXTRA_FROM);
            if (TextUtils.isEmpty(from)) {
                from = "travel";
            }
        }
        initViews();

    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("我的评价");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The refresh clears model so the response replaces the list instead of being appended to
        // it.
        CommonRefreshUtils.initViews(this, trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                model = null;
                loadComments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, so the next request asks for the
                // following page.
                page++;
                loadComments();
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag of "1" marks the selected filter, so tapping the button that is already
                // selected does nothing.
                if (!btnAll.getTag().equals("1")) {
                    filterType = "0";
                    btnAll.setTag("1");
                    btnAll.setTextColor(getResources().getColor(com.melnorio.library.R.color.white));
                    btnAll.setBackground(getResources().getDrawable(com.melnorio.library.R.drawable.btn_shape));

                    btnHaveImg.setTag("0");
                    btnHaveImg.setTextColor(getResources().getColor(com.melnorio.library.R.color.col2));
                    btnHaveImg.setBackground(getResources().getDrawable(com.melnorio.library.R.drawable.btn_shape_img));

                    // Resetting model and page makes the filtered response rebuild the list from
                    // page 0.
                    model = null;
                    page = 0;
                    loadComments();
                }
            }
        });
        btnHaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!btnHaveImg.getTag().equals("1")) {
                    filterType = "1";
                    btnHaveImg.setTag("1");
                    btnHaveImg.setTextColor(getResources().getColor(com.melnorio.library.R.color.white));
                    btnHaveImg.setBackground(getResources().getDrawable(com.melnorio.library.R.drawable.btn_shape));

                    btnAll.setTag("0");
                    btnAll.setTextColor(getResources().getColor(com.melnorio.library.R.color.col2));
                    btnAll.setBackground(getResources().getDrawable(com.melnorio.library.R.drawable.btn_shape_img));

                    model = null;
                    page = 0;
                    loadComments();
                }
            }
        });
        // context must be set before the first response arrives, because showData passes it to the
        // adapter.
        context = this;
        listView = (ListView) findViewById(com.melnorio.library.R.id.my_comment_list);
        footerView = LayoutInflater.from(this).inflate(com.melnorio.library.R.layout.item_comment_list_footer, null, false);
        // The footer is attached once and stays hidden until onSuccess sees a short page.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        loadComments();
    }

    private void showData() {
        // Both counts come from each first-page response, so they refresh whenever the model is
        // replaced.
        btnAll.setText("全部(" + String.valueOf(model.getAllComment()) + ")");
        btnHaveImg.setText("有图(" + String.valueOf(model.getHasImgComment()) + ")");
        contentLayout = (LinearLayout) findViewById(com.melnorio.library.R.id.comment_list_my_all_view);
        emptyLayout = (LinearLayout) findViewById(com.melnorio.library.R.id.comment_list_myzhanwei);
        // With the "all" filter an empty result hides the whole content layout; with the image
        // filter only the refresh layout is hidden. The empty layout is shown in both cases.
        if (model.getContent().getContent().size() == 0) {
            if (filterType.equals("0")) {
                contentLayout.setVisibility(View.GONE);
            } else {
                trl.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            trl.setVisibility(View.VISIBLE);
            // A new adapter is created each time the model is replaced, and appended pages reuse
            // it through notifyDataSetChanged.
            adapter = new MyCommentAdapter(model.getContent().getContent(), context);
            adapter.setActionListener(new MyCommentAdapter.CommentActionListener() {
                @Override
                public void onImageClick(int position) {
                    // position encodes the comment index (position / 100) and the image index (position % 100)
                    List<ImagesBean> images = new ArrayList<>();
                    // For example, position 203 selects the comment at index 2 and opens its
                    // images starting at index 3.
                    for (MyCommentListModel.ContentBean.ImageListBean imageBean : model.getContent().getContent().get(position / 100).getImgUrl()) {
                        ImagesBean ib = new ImagesBean();
                        ib.setUrl(imageBean.getUrl());
                        ib.setBasic(imageBean.getBasic());
                        ib.setThumb(imageBean.getThumb());
                        images.add(ib);
                    }
                    Intent intent = new Intent(MyCommentListActivity.this, ImageBigActivity.class);
                    // The ArrayList is passed as a Serializable extra, so ImageBigActivity
                    // receives a serialized list.
                    intent.putExtra("ImgArray", (Serializable) images);
                    intent.putExtra("ImgPostion", position % 100);
                    startActivity(intent);
                }

                @Override
                public void onProductClick(int position) {
                    // Here position is the plain list index, unlike in onImageClick.
                    if (model.getContent().getContent().get(position).getDownOut()) {
                        ToastHelper.showToastShort(context, "该产品已下架");
                    } else {
                        String productId = model.getContent().getContent().get(position).getProduct().getId();
                        // Only "commodity_shopping" opens a detail screen. Any other type shows
                        // the "暂无相关信息" toast.
                        switch (model.getContent().getContent().get(position).getType()) {
                            case "commodity_shopping":
                                Intent intent = new Intent();
                                // The target is named by a string, so the class is resolved only
                                // when the activity starts.
                                intent.setClassName(MyCommentListActivity.this, "com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity");
                                intent.putExtra("specialtyId", productId);
                                startActivity(intent);
                                break;
                            default:
                                ToastHelper.showToastShort(MyCommentListActivity.this,"暂无相关信息");
                                break;
                        }
                    }
                }
            });
            listView.setAdapter(adapter);
        }
    }

    private void loadComments() {
        Observable<MyCommentListModel> modelObservable;
        // A non-empty value other than "travel", such as "mall" from CommentSuccessActivity,
        // selects getMyComments; otherwise getComments is used.
        if (from != null && !from.equals("travel") && !TextUtils.isEmpty(from)) {
            modelObservable = ApiService.ServiceCreator.create().getMyComments(filterType, page);
        } else {
            modelObservable = ApiService.ServiceCreator.create().getComments(filterType, page);
        }
        // The request runs on the IO scheduler, and the callbacks run on the main thread so they
        // can touch views.
        modelObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<MyCommentListModel>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(MyCommentListModel data) {
                        if (data != null) {
                            if (model == null) {
                                model = data;
                                showData();
                            } else {
                                // An empty later page only shows the "暂无更多数据" toast; the list and
                                // adapter stay unchanged.
                                if (data.getContent().getContent().size() == 0) {
                                    ToastHelper.showToastShort(BaseActivity.getContext(), "暂无更多数据");
                                } else {
                                    model.getContent().getContent().addAll(data.getContent().getContent());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // A page size of 20 is assumed. For example, 12 items mark the last
                            // page, so load-more is disabled and the footer appears. With exactly
                            // 20 items, load-more stays on, and a following empty page produces
                            // the "暂无更多数据" toast.
                            if (data.getContent().getContent().size() < 20) {
                                trl.setEnableLoadmore(false);
                                footerView.setVisibility(View.VISIBLE);
                            } else {
                                trl.setEnableLoadmore(true);
                                footerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                        // The empty view replaces the content only when nothing has been shown
                        // yet, so a failed load-more keeps the existing list visible.
                        if(model == null || model.getContent().getContent().size() == 0){
                            contentLayout = (LinearLayout) findViewById(com.melnorio.library.R.id.comment_list_my_all_view);
                            emptyLayout = (LinearLayout) findViewById(com.melnorio.library.R.id.comment_list_myzhanwei);
                            contentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This stops both the pull-down and load-more animations and closes the
                        // progress dialog.
                        trl.finishHeaderAndFooter();
                        dissmissProgressDialog();
                    }
                }));

    }


}
