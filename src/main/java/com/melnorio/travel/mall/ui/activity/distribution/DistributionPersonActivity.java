/*
 * Lists the people returned by MallApi's distribution-records call in two tabs, "direct" and
 * "down", inside a RecyclerView wrapped in a pull-to-refresh layout. requestType picks the tab and
 * is sent to the server. pageIndex is the page for the next request, while directPageIndex and
 * downPageIndex track each tab's own paging. Loaded rows are cached per tab in directList and
 * downList, so switching tabs can restore them without a network call. contentList is what the
 * adapter shows. A row whose userId is 0 marks the end of a tab's data. onCreate must bind views
 * and build the adapter before the first loadData, because response handling uses both.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.DistributionPersonHistoryVO;
import com.melnorio.travel.mall.http.api.MallApi;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistributionPersonActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_person)
    android.support.v7.widget.RecyclerView rvPerson;

    @BindView(R.id.view_next)
    View viewNext;
    @BindView(R.id.view_next_next)
    View viewNextNext;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    /**
     * Built in initViews over contentList; each row is drawn by bindItem.
     */
    private CommonAdapter<DistributionPersonHistoryVO.ContentBean> adapter;

    /**
     * Mirrors the active tab's cache. It is mutated in place and then announced with
     * notifyDataSetChanged, because the adapter holds this same list.
     */
    private ArrayList<DistributionPersonHistoryVO.ContentBean> contentList = new ArrayList<>();

    /**
     * Per-tab caches, including the trailing end-marker row once the last page has arrived; tab
     * switching reads that marker to decide whether load-more stays on.
     */
    private ArrayList<DistributionPersonHistoryVO.ContentBean> directList = new ArrayList<>();
    private ArrayList<DistributionPersonHistoryVO.ContentBean> downList = new ArrayList<>();

    /**
     * At most one request is in flight: loadData unsubscribes the previous one before starting
     * another.
     */
    private Subscription subscription;
    private String requestType = "direct";//direct,down
    /**
     * 0 means first page: it shows the blocking progress dialog and makes handleResponse replace
     * the tab's cache instead of appending.
     */
    private int pageIndex = 0;
    /**
     * Advanced by load-more, reset by refresh, and rolled back when a load-more page fails or is
     * cancelled; copied into pageIndex before loading.
     */
    private int directPageIndex = 0;
    private int downPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_distribution_person);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView so the bound ids exist, and precede initViews, which
        // dereferences the bound views.
        ButterKnife.bind(this);
        initViews();
        // The first load uses the initial "direct" tab at page 0.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending request so its callbacks do not update views after the activity is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Dispatches on the clicked view's id: back finishes, the two tab buttons switch requestType,
     * and the loading-failed panel retries the current tab and page.
     */
    @OnClick({2131493182, 2131493317, 2131493318, 2131493350})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.melnorio.mall.R.id.ll_back) {
            finish();
        } else if (id == com.melnorio.mall.R.id.rb_next) {
            viewNext.setVisibility(View.VISIBLE);
            viewNextNext.setVisibility(View.INVISIBLE);
            // The leaving tab's request is cancelled while requestType still names it, so the
            // rollback in cancelPendingRequest hits the right counter and its late response cannot
            // land in this tab's cache.
            if (!"direct".equals(requestType)) {
                cancelPendingRequest();
            }
            requestType = "direct";
            // With nothing cached, fetch the first page; otherwise restore the cache without a
            // network call.
            if (directList.size() < 1) {
                pageIndex = 0;
                loadData();
            } else {
                rlNoData.setVisibility(View.GONE);
                contentList.clear();
                contentList.addAll(directList);
                // Load-more stays on only if the last cached row is not the end marker; for
                // example, 20 rows plus a userId-0 marker turn it off.
                trl.setEnableLoadmore(directList.get(directList.size() - 1).getUserId() != 0);
                adapter.notifyDataSetChanged();
            }
        } else if (id == com.melnorio.mall.R.id.rb_next_next) {
            viewNext.setVisibility(View.INVISIBLE);
            viewNextNext.setVisibility(View.VISIBLE);
            // Mirrors the direct branch: cancel while requestType still says "direct", then
            // switch.
            if ("direct".equals(requestType)) {
                cancelPendingRequest();
            }
            requestType = "down";
            if (downList.size() < 1) {
                pageIndex = 0;
                loadData();
            } else {
                rlNoData.setVisibility(View.GONE);
                contentList.clear();
                contentList.addAll(downList);
                trl.setEnableLoadmore(downList.get(downList.size() - 1).getUserId() != 0);
                adapter.notifyDataSetChanged();
            }
        } else if (id == com.melnorio.mall.R.id.rl_loading_failed) {
            // Retries with the unchanged requestType and pageIndex.
            loadData();
        }
    }

    /**
     * Acts only on a live request. Because that request is dropped, it clears the progress dialog
     * and the refresh indicators here instead of relying on the dropped request's callbacks. A
     * pending load-more page is rolled back so the next load-more asks for it again:
     * directPageIndex 2 becomes 1, and the next load-more requests 2.
     */
    private void cancelPendingRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            dissmissProgressDialog();
            trl.finishHeaderAndFooter();
            if (pageIndex > 0) {
                if ("direct".equals(requestType)) {
                    directPageIndex--;
                } else {
                    downPageIndex--;
                }
            }
        }
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.distribution_person_page_title));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPerson.setLayoutManager(linearLayoutManager);
        // The anonymous adapter only forwards to bindItem, which keeps the row logic in the
        // activity where it can read the bound views and context.
        adapter = new CommonAdapter<DistributionPersonHistoryVO.ContentBean>(DistributionPersonActivity.this, contentList, com.melnorio.mall.R.layout.item_mall_distribution_person) {
            @Override
            protected void convert(ViewHolder holder, DistributionPersonHistoryVO.ContentBean bean, int position) {
                bindItem(holder, bean, position);
            }
        };
        rvPerson.setAdapter(adapter);
        // CommonRefreshUtils configures trl and attaches these callbacks for pull-down refresh and
        // pull-up load-more.
        CommonRefreshUtils.initViews(getContext(), trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if ("direct".equals(requestType)) {
                    directPageIndex = 0;
                    pageIndex = directPageIndex;
                } else {
                    downPageIndex = 0;
                    pageIndex = downPageIndex;
                }
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if ("direct".equals(requestType)) {
                    directPageIndex++;
                    pageIndex = directPageIndex;
                } else {
                    downPageIndex++;
                    pageIndex = downPageIndex;
                }
                loadData();
            }
        });
    }

    /**
     * A userId of 0 is the marker appended by handleResponse, so it shows the "no more data" row
     * instead of user info. The divider is hidden above the first real row. Phone and registration
     * date are written only when non-empty; the phone is masked by StringUtils.hideMobileNoCenter.
     */
    private void bindItem(ViewHolder holder, DistributionPersonHistoryVO.ContentBean outBean, int position) {
        if (outBean.getUserId() == 0) {
            holder.getView(com.melnorio.mall.R.id.rl_info).setVisibility(View.GONE);
            holder.getView(com.melnorio.mall.R.id.v_line).setVisibility(View.GONE);
            holder.getView(com.melnorio.mall.R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(com.melnorio.mall.R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(com.melnorio.mall.R.id.tv_no_more_data).setVisibility(View.GONE);
            if (position == 0) {
                holder.getView(com.melnorio.mall.R.id.v_line).setVisibility(View.GONE);
            } else {
                holder.getView(com.melnorio.mall.R.id.v_line).setVisibility(View.VISIBLE);
            }
            //设置头像
            Glide.with(this).load(outBean.getAvatar()).centerCrop()
                    .placeholder(com.melnorio.mall.R.mipmap.ic_default)
                    .into((ImageView) holder.getView(com.melnorio.mall.R.id.iv_user_img));
            //手机号
            if (!TextUtils.isEmpty(outBean.getMobile())) {
                holder.setText(com.melnorio.mall.R.id.tv_phone, StringUtils.hideMobileNoCenter(outBean.getMobile()));
            }
            //注册时间
            if (!TextUtils.isEmpty(outBean.getRegDate())) {
                holder.setText(com.melnorio.mall.R.id.tv_register_time, outBean.getRegDate());
            }
        }
    }

    /**
     * With a non-empty page, page 0 clears the tab cache and contentList, and later pages close
     * the load-more footer. The rows are then appended to both lists. When isLast is true, an
     * end-marker row is added and load-more is disabled. For example, page 0 with 20 rows and
     * isLast false gives 20 rows; page 1 with 5 rows and isLast true gives 26 rows, the last being
     * the marker. An empty page 0 shows the empty-state panel, while an empty later page just
     * disables load-more.
     */
    private void handleResponse(DistributionPersonHistoryVO response) {
        if (response != null && response.getContent() != null && response.getContent().size() > 0) {
            rlNoData.setVisibility(View.GONE);
            if (pageIndex == 0) {
                if ("direct".equals(requestType)) {
                    directList.clear();
                } else {
                    downList.clear();
                }
                contentList.clear();
            } else {
                trl.finishLoadmore();
            }

            if ("direct".equals(requestType)) {
                directList.addAll(response.getContent());
            } else {
                downList.addAll(response.getContent());
            }
            contentList.addAll(response.getContent());

            if (response.isLast()) {
                DistributionPersonHistoryVO.ContentBean outBean = new DistributionPersonHistoryVO.ContentBean();
                outBean.setUserId(0L);
                if ("direct".equals(requestType)) {
                    directList.add(outBean);
                } else {
                    downList.add(outBean);
                }
                contentList.add(outBean);
                trl.setEnableLoadmore(false);
            } else {
                trl.setEnableLoadmore(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(com.melnorio.mall.R.mipmap.img_kong_menpiao);
                tvNoData.setText("暂无相关内容");
            } else {
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
        }
    }

    /**
     * Replaces any earlier subscription, then requests 20 records of requestType at pageIndex on
     * the io scheduler; callbacks run on the main thread through CommonSubscriber.
     */
    private void loadData() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = MallApi.MallApiFactory.create()
                .getDistributionRecords(requestType, pageIndex, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<DistributionPersonHistoryVO>() {

                    @Override
                    public void onStart() {
                        // Only the first page gets the dialog; load-more shows the refresh footer
                        // instead.
                        if (pageIndex == 0) {
                            showProgressDialog();
                        }
                        rlNoData.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(DistributionPersonHistoryVO response) {
                        // A null response or null content returns without touching the lists or
                        // panels.
                        if (response == null || response.getContent() == null || response.getContent().size() < 0) {
                            return;
                        }
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed first page shows the retry panel, which calls loadData again
                        // when tapped. A failed later page rolls back the tab counter so the next
                        // load-more retries the same page, and it shows the error message.
                        if (pageIndex == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            rlLoadingFailed.setVisibility(View.GONE);
                            if ("direct".equals(requestType)) {
                                directPageIndex--;
                            } else {
                                downPageIndex--;
                            }
                            ToastHelper.showToastLong(DistributionPersonActivity.this, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs for both refresh and load-more, so it stops both header and footer.
                        dissmissProgressDialog();
                        if (null != trl) {
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));

    }
}
