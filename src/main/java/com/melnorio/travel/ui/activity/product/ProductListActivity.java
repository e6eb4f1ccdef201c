/*
 * Shows a paged, pull-to-refresh list of product summaries fetched from the product API, and opens
 * the detail screen when a product image is tapped. onCreate binds the views, builds the adapter
 * and refresh layout in initViews, then requests page 0. Pull-down resets pageIndex to 0 and
 * pull-up advances it, and both go through loadProducts, whose callbacks feed appendProducts,
 * which fills productList. pageIndex and lastLoadFailed are shared by the refresh listener and the
 * request callbacks, so pageIndex must be set before loadProducts is called. isIssued, read from
 * the launching intent on each resume, decides whether leaving the screen also starts
 * BottomNaviActivity.
 */
package com.melnorio.travel.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.ProductSummaryVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.library.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Shown only when page 0 comes back with no items, and hidden again as soon as any page
     * returns items.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Shown by onError and hidden by onStart; tapping it retries the current page through
     * onViewClicked.
     */
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rv_productlist_content)
    RecyclerView rvProductlistContent;
    @BindView(R.id.trl_productlist_refresh)
    TwinklingRefreshLayout trlProductlistRefresh;

    //适配器
    private CommonAdapter<ProductSummaryVO.ContentBean> adapter;

    //页数  每页条目数量
    private int pageIndex = 0, pageSize = 20;

    //产品集合
    private List<ProductSummaryVO.ContentBean> productList = new ArrayList<>();

    //返回时是否打开主页
    private boolean isIssued;

    //上一次请求是否失败
    private boolean lastLoadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Runs after setContentView so the content view passed to it already exists.
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must come before initViews, which uses the bound fields; they would still be null
        // without it.
        ButterKnife.bind(this);


        // initViews runs before the first request because the request callbacks use the adapter
        // and the refresh layout it sets up.
        initViews();
        loadProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Read on every resume rather than once; a missing extra gives false, so back just closes
        // this screen.
        isIssued = intent.getBooleanExtra("issued", false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        setStatusBar();
        tvTitle.setText("全部产品");
        // Width of the default display in pixels, captured once and used by bindItem to choose the
        // row height.
        final int width =getWindowManager().getDefaultDisplay().getWidth();
        //布局管理器
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        rvProductlistContent.setLayoutManager(llm);
        // The adapter is backed by productList itself, so new rows appear by changing that list
        // and calling notifyDataSetChanged.
        adapter = new CommonAdapter<ProductSummaryVO.ContentBean>(getBaseContext(), productList, R.layout.layout_product_info) {
            @Override
            protected void convert(ViewHolder holder, ProductSummaryVO.ContentBean contentBean, int position) {
                bindItem(holder, contentBean, position);
            }

            protected void bindItem(ViewHolder holder, ProductSummaryVO.ContentBean contentBean, final int position) {
                // Screens 1080 px wide or wider get a fixed 160 px row background; for example, a
                // 720 px screen keeps the height from the item layout.
                if(width>=1080) {
                    holder.getView(R.id.ground).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 160));
                }
                // The name and the feature are trimmed, so a null value from the server throws
                // NullPointerException here.
                holder.setText(R.id.main_tv_hotcity, productList.get(position).getName().trim());
                // The price is shown exactly as returned, with a yen sign in front.
                holder.setText(R.id.main_tv_hotcity_price, "¥" + productList.get(position).getPrice());
                holder.setText(R.id.main_tv_keywords, productList.get(position).getFeature().trim());

                // Glide shows the placeholder image until the product image has loaded.
                Glide.with(ProductListActivity.this.getBaseContext()).load(productList.get(position).getImage()).placeholder(R.mipmap.img_place_holder).into((CircularImageView) holder.getView(R.id.main_img_hotcity));

                // Only the product image opens the detail screen, not the whole row; position is
                // captured when the row is bound.
                holder.getView(R.id.main_img_hotcity).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //intent去产品详情界面
                        Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                        // The product is identified to the next screen by its id under the
                        // "productId" extra.
                        intent.putExtra("productId", productList.get(position).getId());
                        startActivity(intent);
                    }
                });

            }
        };
        rvProductlistContent.setAdapter(adapter);

        //下拉刷新
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlProductlistRefresh.setHeaderView(headerView);
        // Limits how far the pull-down header can be dragged.
        trlProductlistRefresh.setMaxHeadHeight(140);

        NewLoadingView loadingView = new NewLoadingView(this);
        LinearLayout.LayoutParams lp;
        // The load-more footer fills the width and has a fixed height of 150 px.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(lp);
        loadingView.setGravity(Gravity.CENTER);
        View item = LayoutInflater.from(this).inflate(R.layout.layout_footer, null);
        loadingView.addView(item);
        trlProductlistRefresh.setBottomView(loadingView);
        trlProductlistRefresh.setFloatRefresh(true);
        trlProductlistRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 0 makes appendProducts clear the list before it adds the
                // refreshed results.
                pageIndex = 0;
                loadProducts();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request, so the callbacks see the index of the page being
                // loaded. After a failed request the same page is asked for again.
                if (!lastLoadFailed) {
                    pageIndex++;
                }
                loadProducts();
            }
        });
    }

    /**
     * 加载商品列表
     */
    private void loadProducts() {

        // pageIndex is read when the request is built; the call runs on the IO scheduler and its
        // callbacks run on the main thread, where view updates are allowed.
        HttpHelper.getInstance().getProductApi()
                .getProductList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        // Relies on the product list call emitting a ProductSummaryVO; any other
                        // type would fail this cast.
                        handleContent((ProductSummaryVO) o);
                    }

                    @Override
                    public void onStart() {
                        // Cleared when a request starts, so the next load-more advances again.
                        // Example: page 2 fails, the next pull-up requests page 2 again, and if
                        // that succeeds, the pull after it requests page 3.
                        lastLoadFailed = false;
                        // The full-screen loader appears only for the first page; load-more relies
                        // on the footer instead.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        // A retry removes the failure overlay left by an earlier error.
                        if (rlLoadingFailed.getVisibility() == View.VISIBLE) {
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    public void handleContent(ProductSummaryVO productSummaryVO) {
                        // A null result changes nothing; onFinish still stops the spinners.
                        if (productSummaryVO != null) {
                            appendProducts(productSummaryVO);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Read by onLoadMore so that the failed page is requested again rather
                        // than skipped.
                        lastLoadFailed = true;
                        if (rlLoadingFailed.getVisibility() == View.GONE) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                        ToastHelper.showToastShort(ProductListActivity.this, error);
                    }

                    @Override
                    public void onFinish() {
                        //隐藏下拉刷新和加载更多
                        trlProductlistRefresh.finishHeaderAndFooter();

                        //隐藏加载
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 追加产品数据
     *
     * @param productSummaryVO
     */
    private void appendProducts(ProductSummaryVO productSummaryVO) {

        // An empty first page shows the no-data view, and any non-empty page hides it; an empty
        // later page leaves it as it is. A null content list would throw here.
        if (pageIndex == 0 && productSummaryVO.getContent().size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
        } else if (productSummaryVO.getContent().size() > 0) {
            rlNoData.setVisibility(View.GONE);
        }

        // An empty later page only shows a toast; the list and the adapter stay unchanged.
        if (pageIndex != 0 && productSummaryVO.getContent().size() == 0) {
            ToastHelper.showToastLong(ProductListActivity.this, "没有更多数据了");
            return;
        }

        // On a refresh the old rows stay visible until the new first page arrives, and are then
        // replaced rather than appended to.
        if (pageIndex == 0) {
            productList.clear();
        }

        productList.addAll(productSummaryVO.getContent());
        // Redraws the whole list after each page is appended.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // When the screen was opened with "issued", the bottom-navigation home is started
                // before this screen finishes.
                if (isIssued) {
                    startActivity(new Intent(ProductListActivity.this, BottomNaviActivity.class));
                }
                this.finish();
                break;
            case R.id.rl_loading_failed:
                // Retries with the current pageIndex; for example, a failed first load is retried
                // as page 0.
                loadProducts();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isIssued set, the back key opens the home screen and finishes this one before the
        // default key handling runs; otherwise only the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isIssued) {
                startActivity(new Intent(ProductListActivity.this, BottomNaviActivity.class));
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
