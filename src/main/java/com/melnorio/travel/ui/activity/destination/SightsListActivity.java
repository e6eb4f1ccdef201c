/*
 * Shows a paged, three-column grid of sights for the id passed in the launching intent, fetched
 * from the tour API in pages of 20. Pull-to-refresh resets pageIndex to 0 and reloads, while
 * load-more bumps it and fetches the next page. A page 0 response replaces contentList and any
 * later page is appended, and the adapter renders that same list. The request callback drives the
 * loading and failure overlays and rolls the page counter back on error. Tapping an item opens the
 * detail screen, and the more button opens the map, or closes the screen when no title was passed.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.SightsListVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 景区列表
 */

public class SightsListActivity extends MVPBaseActivity {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopselect_map)
    TextView tvShopselectMap;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_travel_list)
    RecyclerView rvTravelList;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.activity_sights_list)
    LinearLayout activitySightsList;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Backing list shared with the adapter; it is only mutated in place, never reassigned, so
     * notifyDataSetChanged sees every change.
     */
    private List<SightsListVO.ContentBean> contentList = new ArrayList<>();
    private CommonAdapter adapter;
    private String sightsId = "";
    /**
     * Zero-based page sent with each request; 0 means the list is replaced, any higher value means
     * the page is appended.
     */
    private int pageIndex = 0;
    /**
     * True only until the first request starts, so the full-screen loading layout appears once,
     * not on every refresh.
     */
    private boolean firstLoad;
    private String sightsTitle;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sights_list;
    }

    @Override
    protected void initView() {
        setStatusBar();

        tvTitle.setText(getString(R.string.scenicspot_l_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SightsListActivity.this.finish();
            }
        });

        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvTravelList.setLayoutManager(manager);
        rvTravelList.setNestedScrollingEnabled(false);
        // convert receives untyped items, so it casts each to ContentBean and hands off to
        // bindItem. bindItem loads the image centre-cropped, showing a placeholder until it
        // arrives, and sets the name text.
        adapter = new CommonAdapter(this, contentList, R.layout.item_destination_sights_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                bindItem(holder, (SightsListVO.ContentBean) o, position);
            }

            protected void bindItem(ViewHolder holder, SightsListVO.ContentBean t, int position) {
                Glide.with(SightsListActivity.this)
                        .load(t.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv, t.getName());
            }
        };
        rvTravelList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes contentList directly, which holds because the adapter was built
                // over this same list. The numeric id is sent as a string, and the detail screen
                // is told it was opened from this list.
                Intent intent = new Intent(SightsListActivity.this, SightsDetailActivity.class);
                intent.putExtra("id", String.valueOf(contentList.get(position).getId()));
                intent.putExtra("name", contentList.get(position).getName());
                intent.putExtra("areaName", contentList.get(position).getName());
                intent.putExtra("from", "SightsListAct");
                SightsListActivity.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Long presses are not consumed.
                return false;
            }
        });

        CommonRefreshUtils.initViews(this, trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts at page 0, so showSights clears the list before adding
                // the new results.
                pageIndex = 0;
                loadSights();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request is made; onError undoes it on failure. For
                // example, if page 2 fails, pageIndex drops back to 1, so the next load-more asks
                // for page 2 again.
                pageIndex++;
                loadSights();
            }
        });
    }


    @Override
    protected void initParams() {
        // id picks which sights to list. title is only read by toMap, where an empty or absent
        // value changes what the button does.
        sightsId = getIntent().getStringExtra("id");
        sightsTitle = getIntent().getStringExtra("title");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
        // Loads page 0 right after creation, so the first list appears without a refresh gesture.
        loadSights();

    }

    private void loadSights() {
        // Requests page pageIndex with a fixed page size of 20 on the io scheduler and delivers
        // the callbacks on the main thread, because they touch views.
        HttpHelper.getInstance().getTourApi().getSightsList(sightsId, String.valueOf(pageIndex),
                String.valueOf(20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onNext(Object obj) {
                onData((SightsListVO) obj);
            }

            @Override
            public void onStart() {
                // Only the first request covers the screen; later loads show just the refresh
                // layout's header or footer. Any failure overlay left from an earlier request is
                // hidden either way.
                if (firstLoad) {
                    firstLoad = false;
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                rlLoadingFailed.setVisibility(View.GONE);
            }

            public void onData(SightsListVO svo) {
                // A null body leaves the list unchanged, and onFinish still stops the indicators.
                if (svo != null) {
                    showSights(svo);
                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToastLong(SightsListActivity.this, msg);
                // The counter never goes below 0, so a failed refresh stays on page 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // The binding's unbind sets view fields to null, so a response arriving after that
                // is guarded here and in onFinish.
                if (rlLoadingFailed != null) {
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                if (trl != null) {
                    // Ends both the pull-down and the load-more indicator, whichever was active,
                    // then hides the first-load overlay.
                    trl.finishHeaderAndFooter();
                }
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }));

    }

    private void showSights(SightsListVO svo) {
        if (pageIndex == 0) {
            contentList.clear();
        }
        // An empty later page means the end was reached: a toast is shown and nothing is added. An
        // empty page 0 instead leaves the just-cleared list empty with no toast.
        if (pageIndex != 0 && svo.getContent().size() <= 0) {
            ToastHelper.showToastShort(SightsListActivity.this, getString(R.string.http_no_more_data));
        } else {
            contentList.addAll(svo.getContent());
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.ll_more)
    public void toMap() {
        // Without a title, the button closes the screen instead of opening the map. areaId is read
        // from preferences and defaults to an empty string.
        if (TextUtils.isEmpty(sightsTitle)) {
            finish();
        } else {
            Intent intent = new Intent(this, SightsMapActivity.class);
            intent.putExtra("sightsId", sightsId);
            intent.putExtra("areaId", PrefsUtil.getString(this, "areaId", ""));
            intent.putExtra("title", sightsTitle);
            this.startActivity(intent);
        }
    }
}
