/*
 * Shows a paged, pull-to-refresh list of travel lines for one destination city and opens a product
 * detail screen when a row is tapped. The city id comes from the launching intent. loadLines
 * requests page pageNo with a page size of 20, and the response either replaces the list (page 0)
 * or is appended (later pages), after which the adapter is told to redraw. Pull-down resets pageNo
 * to 0 and pull-up increments it before loading. A failed load-more rolls pageNo back, so the same
 * page is asked for again next time.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TravelLineListVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TravelLineListActivity extends MVPBaseActivity {
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_travel_list)
    RecyclerView rvTravelList;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.activity_travel_line_list)
    LinearLayout activityTravelLineList;

    /**
     * Rows for the adapter and for the item-click lookup. They change only in updateLines, which
     * runs on the main thread where responses are observed.
     */
    private List<TravelLineListVO.ContentBean> lines = new ArrayList<>();
    private String destCityId = "";
    private String cityName = "";
    private CommonAdapter<TravelLineListVO.ContentBean> adapter;
    /**
     * Zero-based page index sent to the server. It is moved before a request is made, not when the
     * response arrives.
     */
    private int pageNo = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_travel_line_list;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setStatusBar();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTravelList.setLayoutManager(manager);

        // With nested scrolling off, the RecyclerView does not pass nested scroll events up to its
        // parents.
        rvTravelList.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<TravelLineListVO.ContentBean>(this, lines, R.layout.item_destination_travel_line_list) {
            @Override
            protected void convert(ViewHolder holder, TravelLineListVO.ContentBean contentBean, int position) {
                bindItem(holder, contentBean, position);
            }

            protected void bindItem(ViewHolder holder, TravelLineListVO.ContentBean item, int position) {
                Glide.with(TravelLineListActivity.this.getBaseContext()).load(item.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
            }
        };
        rvTravelList.setAdapter(adapter);

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        NewLoadingView loadingView = new NewLoadingView(this);
        // LayoutParams sizes are in pixels, so the footer gets a fixed 150-pixel height with its
        // inflated content centred.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);

        loadingView.addView(getLayoutInflater().inflate(R.layout.layout_footer, null));
        trl.setBottomView(loadingView);

        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts at page 0, so updateLines clears the old rows instead of
                // appending.
                pageNo = 0;
                loadLines();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, and onError undoes it if the page fails.
                // Example: at page 2 a pull-up sends page 3; if that fails, pageNo returns to 2.
                pageNo++;
                loadLines();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(TravelLineListActivity.this, ProductDetailActivity.class);
                // position indexes lines directly, which relies on the adapter showing the rows of
                // lines in the same order.
                intent.putExtra("productId", lines.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initParams() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        destCityId = getIntent().getStringExtra("destcityId");
        cityName = getIntent().getStringExtra("cityName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page once at creation. By this point destCityId must have been read and
        // the adapter created, because loadLines and updateLines use both.
        loadLines();
    }

    @OnClick(R.id.tv_search)
    public void toSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    private void loadLines() {
        // Records the page this request is for, so onError can tell whether pageNo has moved on
        // since.
        final int requestedPage = pageNo;
        HttpHelper.getInstance().getTourApi().getTravelLineList(destCityId, String.valueOf(pageNo), "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // trl is set to null when the view binding is cleared, so a response
                        // arriving after teardown skips the layout.
                        if(trl !=null) {
                            trl.finishHeaderAndFooter();
                        }
                    }

                    public void onLoaded(TravelLineListVO linesVO) {
                        if (linesVO != null) {
                            updateLines(linesVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Rolls back only a failed load-more that is still the latest request.
                        // Page 0 has nothing to undo. If a refresh reset pageNo to 0 meanwhile, a
                        // requestedPage of 3 no longer matches and pageNo stays 0.
                        if (requestedPage > 0 && pageNo == requestedPage) {
                            pageNo--;
                        }
                        ToastHelper.showToastLong(TravelLineListActivity.this, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to TravelLineListVO, and any other type throws
                        // ClassCastException here.
                        onLoaded((TravelLineListVO) o);
                    }
                }));
    }

    private void updateLines(TravelLineListVO linesVO) {
        // Decides by pageNo at the time of the response: page 0 replaces the rows and any other
        // page appends them.
        if (pageNo == 0) {
            lines.clear();
            lines.addAll(linesVO.getContent());
        } else {
            lines.addAll(linesVO.getContent());
        }
        adapter.notifyDataSetChanged();
    }
}
