/*
 * Lists the user's own reviews in pages, with two filter tabs (all, with images) and
 * pull-to-refresh and load-more on a refresh layout. Each requestComments call sends filterType
 * and page to the user API. handleComments either stores the first response as model and builds
 * the list through showComments, or appends later pages into that same list. Refresh and tab
 * changes reset page to 0 and model to null, so the next response replaces the list instead of
 * extending it. Tapping a review's product opens a detail screen chosen by the review type, and
 * tapping an image opens a full-size viewer.
 */
package com.melnorio.travel.ui.activity.userinfo.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.ui.comment.MyCommentListAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopDetailActivity;
import com.melnorio.travel.ui.activity.serve.HotelRoomDetailActivity;
import com.melnorio.travel.ui.activity.serve.ImageBigActivity;
import com.melnorio.travel.ui.activity.serve.RestaurantFoodDetailActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingSpecialtyDetailActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelDetailActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsDetailActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的评论界面
 */
public class MyCommentListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.comment_mylist_all)
    Button btnAll;

    @BindView(R.id.comment_mylist_haveimg)
    Button btnHaveImg;

    /**
     * Set to this in initViews, before the first request, and later handed to the adapter and to
     * toasts once a response arrives.
     */
    private Context context;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;

    /**
     * Looked up by id rather than bound, and it carries footerView, which is shown only when no
     * more pages remain.
     */
    private ListView listView;

    private View footerView;
    /**
     * contentLayout and emptyLayout are looked up on each use in showComments and onError, so they
     * stay null until a response or an error first arrives.
     */
    LinearLayout contentLayout;
    LinearLayout emptyLayout;


    /**
     * Holds the first page's response, and later pages are appended into its content list, which
     * is also the list the adapter shows. Null means the next response starts a fresh list.
     */
    private MyCommentListModel model = null;
    private MyCommentListAdapter adapter = null;
    /**
     * Filter sent to the API: "0" for all reviews and "1" for only those with images. It also
     * picks which view showComments hides when the result is empty.
     */
    private String filterType = "0";
    /**
     * Zero-based page index sent with each request; load-more increments it before asking.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_comment_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("我的评价");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCommentListActivity.this.finish();
            }
        });

        // Refresh starts over from page 0 with model cleared. Load-more moves to the next page and
        // keeps model, so its result is appended.
        CommonRefreshUtils.initViews(this, trl,new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                page = 0;
                model = null;
                requestComments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                page++;
                requestComments();
            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "1" marks the selected tab, so tapping the tab already selected sends no
                // request. Both buttons need a tag before the first tap, since equals is called on
                // it.
                if (!btnAll.getTag().equals("1")) {
                    filterType = "0";
                    btnAll.setTag("1");
                    btnAll.setTextColor(getResources().getColor(R.color.white));
                    btnAll.setBackground(getResources().getDrawable(R.mipmap.btn_label_pre));
                    btnHaveImg.setTag("0");
                    btnHaveImg.setTextColor(getResources().getColor(R.color.col2));
                    btnHaveImg.setBackground(getResources().getDrawable(R.mipmap.btn_label_nor));
                    // Clearing model and page makes the response for the new filter replace the
                    // current list instead of being appended to it.
                    model = null;
                    page = 0;
                    requestComments();
                }
            }
        });

        btnHaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!btnHaveImg.getTag().equals("1")) {
                    filterType = "1";
                    btnHaveImg.setTag("1");
                    btnHaveImg.setTextColor(getResources().getColor(R.color.white));
                    btnHaveImg.setBackground(getResources().getDrawable(R.mipmap.btn_label_pre));
                    btnAll.setTag("0");
                    btnAll.setTextColor(getResources().getColor(R.color.col2));
                    btnAll.setBackground(getResources().getDrawable(R.mipmap.btn_label_nor));
                    model = null;
                    page = 0;
                    requestComments();
                }
            }
        });
        // context is assigned before the first request, so it is already set when any response
        // reaches showComments.
        context = this;
        listView = (ListView) findViewById(R.id.my_comment_list);
        // Inflated with no parent and added before any adapter is set. It stays hidden until
        // handleComments sees a short page.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_comment_list_footer, null, false);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        requestComments();
    }

    private void showComments() {
        // The counts come from each response stored as model, so both tab labels update on the
        // first page of every filter.
        btnAll.setText("全部(" + String.valueOf(model.getAllComment()) + ")");
        btnHaveImg.setText("有图(" + String.valueOf(model.getHasImgComment()) + ")");
        contentLayout = (LinearLayout) findViewById(R.id.comment_list_my_all_view);
        emptyLayout = (LinearLayout) findViewById(R.id.comment_list_myzhanwei);
        // On an empty list, the all filter hides the whole content area, while the image filter
        // hides only the refresh layout and leaves the rest of contentLayout on screen. A later
        // non-empty result shows all three views again.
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
            // The adapter wraps the model's own list, which handleComments extends in place for
            // later pages, so notifyDataSetChanged is enough there. A new adapter is built only
            // when a fresh list starts.
            adapter = new MyCommentListAdapter(model.getContent().getContent(), context);
            adapter.setCommentListener(new MyCommentListAdapter.MyCommentActionListener() {
                @Override
                public void onProductClick(int position) {
                    // position indexes the same list the adapter shows, including items appended
                    // by load-more.
                    if (model.getContent().getContent().get(position).getDownOut()) {
                        ToastHelper.showToastShort(context, "该产品已下架");
                    } else {
                        String id = model.getContent().getContent().get(position).getProduct().getId();
                        // Each review type maps to its own detail screen and extra key. Only the
                        // travel case parses the id into an int, and Integer.parseInt throws
                        // NumberFormatException if the id isn't numeric. Unknown types show a
                        // no-information toast.
                        switch (model.getContent().getContent().get(position).getType()) {
                            case "travel"://跳转到单品或套餐
                                Intent productIntent = new Intent(MyCommentListActivity.this, ProductDetailActivity.class);
                                productIntent.putExtra("productId", Integer.parseInt(id));
                                startActivity(productIntent);
                                break;
                            case "scenic"://景区门票
                                Intent scenicIntent = new Intent(MyCommentListActivity.this, TicketSightsDetailActivity.class);
                                scenicIntent.putExtra("scenicId", id);
                                startActivity(scenicIntent);
                                break;
                            case "hotel"://酒店
                                Intent intent = new Intent();
                                intent.setClass(MyCommentListActivity.this, HotelDetailActivity.class);
                                intent.putExtra("hotelId", id);
                                MyCommentListActivity.this.startActivity(intent);
                                break;
                            case "commodity_room": //酒店房间
                                Intent serverRoomIntent = new Intent(MyCommentListActivity.this, HotelRoomDetailActivity.class);
                                serverRoomIntent.putExtra("roomId", id);
                                startActivity(serverRoomIntent);
                                break;
                            case "commodity_food": //美食
                                Intent serverFoodIntent = new Intent(MyCommentListActivity.this, RestaurantFoodDetailActivity.class);
                                serverFoodIntent.putExtra("foodId", id);
                                startActivity(serverFoodIntent);
                                break;
                            case "commodity_shopping": //购物
                                Intent serverSpecialtyIntent = new Intent(MyCommentListActivity.this, ShoppingSpecialtyDetailActivity.class);
                                serverSpecialtyIntent.putExtra("specialtyId", id);
                                startActivity(serverSpecialtyIntent);
                                break;
                            case "car":
                                Intent carIntent = new Intent(MyCommentListActivity.this, ShopDetailActivity.class);
                                carIntent.putExtra("storeId", id);
                                startActivity(carIntent);
                                break;
                            default:
                                ToastHelper.showToastShort(MyCommentListActivity.this, "暂无相关信息");
                                break;
                        }
                    }
                }

                // position packs two indexes: position / 100 picks the review and position % 100
                // picks the image to open first. For example, 305 opens review 3 at its image 5.
                @Override
                public void onImageClick(int position) {
                    List<ImagesBean> imgs = new ArrayList<>();
                    // The review's images are copied into ImagesBean objects for the viewer.
                    for (MyCommentListModel.ContentBean.ImageListBean imageListBean : model.getContent().getContent().get(position / 100).getImgUrl()) {
                        ImagesBean imagesBean = new ImagesBean();
                        imagesBean.setUrl(imageListBean.getUrl());
                        imagesBean.setBasic(imageListBean.getBasic());
                        imagesBean.setThumb(imageListBean.getThumb());
                        imgs.add(imagesBean);
                    }
                    Intent intent = new Intent(MyCommentListActivity.this, ImageBigActivity.class);
                    // The ArrayList is passed as a Serializable extra together with the starting
                    // image index.
                    intent.putExtra("ImgArray", (Serializable) imgs);
                    intent.putExtra("ImgPostion", position % 100);
                    startActivity(intent);
                }
            });
            listView.setAdapter(adapter);
        }
    }

     private void requestComments(){
         // The request runs on the io scheduler, and its results are delivered on the main thread,
         // because every callback below touches views.
         HttpHelper.getInstance().getUserApi().getMyCommentList(filterType, page)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CommonSubscriber(new StreamCallback() {
                     @Override
                     public void onStart() {
                         showProgressDialog();
                     }

                     @Override
                     public void onNext(Object o) {
                         // The result is cast without a check, so the API must emit a
                         // MyCommentListModel.
                         handleComments((MyCommentListModel) o);
                     }

                     @Override
                     public void onError(String msg) {
                         ToastHelper.showToastShort(BaseActivity.getContext(), msg);
                         // The empty placeholder appears only when nothing is listed yet, so a
                         // failed load-more keeps the reviews already on screen. The layouts are
                         // looked up here because showComments may never have run.
                         if (model == null || model.getContent().getContent().size() == 0) {
                             contentLayout = (LinearLayout) findViewById(R.id.comment_list_my_all_view);
                             emptyLayout = (LinearLayout) findViewById(R.id.comment_list_myzhanwei);
                             contentLayout.setVisibility(View.GONE);
                             emptyLayout.setVisibility(View.VISIBLE);
                         }
                     }


                     @Override
                     public void onFinish() {
                         // Resets the refresh layout and hides the progress dialog opened in
                         // onStart, whichever action started the request.
                         trl.finishHeaderAndFooter();
                         dissmissProgressDialog();
                     }
                 }));
     }

    /**
     * The parameter shadows the field, so the field is reached as
     * MyCommentListActivity.this.model. A null response changes nothing, not even the load-more
     * state.
     */
    private void handleComments(MyCommentListModel model) {
        if (model != null) {
            if (MyCommentListActivity.this.model == null) {
                MyCommentListActivity.this.model = model;
                showComments();
            } else {
                // An empty later page only shows a no-more-data toast, and the list stays as it
                // was.
                if (model.getContent().getContent().size() == 0) {
                    ToastHelper.showToastShort(getContext(), "暂无更多数据");
                } else {
                    MyCommentListActivity.this.model.getContent().getContent().addAll(model.getContent().getContent());
                    MyCommentListActivity.this.adapter.notifyDataSetChanged();
                }
            }
            // The size of this response, not of the whole list, decides paging. With fewer than 20
            // items, say 7, load-more is turned off and the footer is shown. Exactly 20 leaves
            // load-more on, and the next page may then come back empty.
            if (model.getContent().getContent().size() < 20) {
                trl.setEnableLoadmore(false);
                footerView.setVisibility(View.VISIBLE);
            } else {
                trl.setEnableLoadmore(true);
                footerView.setVisibility(View.GONE);
            }
        }
    }
}
