/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, and sends a tap on
 * an unused coupon to a booking screen. onCreate binds the views, builds the adapter and refresh
 * layout, then requests page 0; each request runs on an IO thread and its callbacks run on the
 * main thread. The callbacks and showCoupons share pageIndex, couponList and lastLoadFailed.
 * pageIndex decides whether a response replaces or extends the list, and lastLoadFailed decides
 * whether load-more moves on to the next page. The loading, empty and failure overlays are toggled
 * from those same callbacks.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.melnorio.travel.http.vo.CouponVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_coupon)
    LinearLayout activityCoupon;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_no_coupon)
    LinearLayout llNoCoupon;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.rv_coupon_recycler)
    RecyclerView rvCouponRecycler;
    @BindView(R.id.trl_coupon_refresh)
    TwinklingRefreshLayout trlCouponRefresh;
    /**
     * Backing list shared with the adapter by reference, so showCoupons edits it in place and then
     * notifies the adapter instead of handing it a new list.
     */
    private List<CouponVO.ContentBean> couponList = new ArrayList<>();
    private CommonAdapter<CouponVO.ContentBean> couponAdapter = null;
    /**
     * Zero-based page sent to the server; page 0 means a fresh load that replaces the list, any
     * other value appends to it.
     */
    private int pageIndex = 0;
    /**
     * Set by the request callbacks: true after onError, false after onNext.
     */
    private boolean lastLoadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_coupon);
        super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Views and adapter are set up before the first request so its callbacks find every field
        // bound.
        initViews();
        loadCoupons();
    }

    //判断是否是未使用
    private boolean isUnused(String stateCode) {
        // Only "unuse" counts as unused; "used", "overdue" and any unknown code give false, for
        // example "expired" falls through to the final return. A null code throws
        // NullPointerException, since a switch on a String calls its hashCode.
        switch (stateCode) {
            case "used":
                return false;
            case "unuse":
                return true;
            case "overdue":
                return false;
        }
        return false;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.coupon_title));

        // Each row is drawn from layout_coupon_item by bindCoupon; the adapter reads couponList
        // directly, so new rows appear only after notifyDataSetChanged.
        couponAdapter = new CommonAdapter<CouponVO.ContentBean>(this, couponList, R.layout.layout_coupon_item) {
            @Override
            protected void convert(final ViewHolder holder, final CouponVO.ContentBean couponVO, final int position) {
                bindCoupon(holder, couponVO, position);
            }

            protected void bindCoupon(final ViewHolder holder, final CouponVO.ContentBean couponVO, final int position) {
                // Unused coupons get the normal background, used and overdue ones the disabled
                // background, so the state is visible without reading the text.
                if (isUnused(couponList.get(position).getStateCode())) {

                    holder.setBackgroundRes(R.id.rl_background, R.mipmap.btn_bg_nor_quan_front);
                } else {
                    holder.setBackgroundRes(R.id.rl_background, R.mipmap.btn_bg_dis_quan_front);
                }
                // Concatenating with an empty string turns the face value into text for the view.
                holder.setText(R.id.tv_money, couponList.get(position).getPar() + "");
                holder.setText(R.id.tv_enabled, couponList.get(position).getStateText());
                holder.setText(R.id.tv_coupontext, couponList.get(position).getName());
                // Two-argument format strings: source and intro fill the first, start and end
                // dates the second, in that order.
                holder.setText(R.id.tv_couponsource, String.format(getString(R.string.coupon_source),
                        couponList.get(position).getCouponSource(), couponList.get(position).getIntro()));
                holder.setText(R.id.tv_coupondate, String.format(getString(R.string.coupon_date),
                        couponList.get(position).getUseStartDate(),
                        couponList.get(position).getUseEndDate()));

                // A new listener is set on every bind, replacing the one left by a recycled
                // holder, and it captures this row's couponVO.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on used or overdue coupons do nothing; only "unuse" coupons
                        // navigate.
                        if (couponVO.getStateCode().equals("unuse")) {
                            Intent intent = new Intent();
                            // A "car" coupon opens car rental; any other type opens
                            // TravelModelActivity with index 0.
                            if (couponVO.getType().equals("car")) {
                                intent.setClass(CouponActivity.this, CarRentalActivity.class);
                                startActivity(intent);
                            } else {
                                intent.setClass(CouponActivity.this, TravelModelActivity.class);
                                intent.putExtra("index", 0);
                                startActivity(intent);

                            }

                        }
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        rvCouponRecycler.setLayoutManager(layoutManager);
        rvCouponRecycler.setAdapter(couponAdapter);

        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlCouponRefresh.setHeaderView(header);
        // Caps how far the header can be pulled; the value is passed as-is to the refresh layout.
        trlCouponRefresh.setMaxHeadHeight(140);

        // The footer is full width and 150 pixels tall, with gravity set to centre around the
        // inflated layout_footer.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                150);
        NewLoadingView footerView = new NewLoadingView(this);
        footerView.setLayoutParams(layoutParams);
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(LayoutInflater.from(this).inflate(R.layout.layout_footer, null));
        trlCouponRefresh.setBottomView(footerView);
        trlCouponRefresh.setFloatRefresh(true);

        trlCouponRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts from page 0 so showCoupons clears the old rows before
                // adding the new ones.
                pageIndex = 0;
                loadCoupons();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request goes out, unless the last request failed, in which
                // case the current page is requested again. A retry from the failure view reuses
                // the current page rather than moving on.
                if (!lastLoadFailed) {
                    pageIndex++;
                }
                loadCoupons();
            }
        });

        // Row taps are handled by the per-row listener set in bindCoupon; this listener does
        // nothing on click and returns false for long clicks so they are not consumed.
        couponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void loadCoupons() {
        // pageIndex is read when this call is built, so a change made just before calling decides
        // which page is fetched.
        HttpHelper.getInstance().getCouponApi().getCoupons(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // The full-screen loading overlay covers only page-0 loads; load-more
                        // relies on the footer instead.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        // A new attempt hides any failure view left by the previous one.
                        if (rlLoadingFailed.getVisibility() == View.VISIBLE) {
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        lastLoadFailed = false;
                        // A null result is ignored by onCouponData, leaving the list as it was.
                        onCouponData((CouponVO) result);
                    }

                    @Override
                    public void onError(String msg) {
                        // Marks the failure so the next load-more asks for this same page again.
                        lastLoadFailed = true;
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(CouponActivity.this.getBaseContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        // Ends both the header and footer animations whichever gesture started the
                        // request, then hides the loading overlay.
                        trlCouponRefresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }

                    public void onCouponData(CouponVO result) {
                        if (result != null) {
                            showCoupons(result);
                        }
                    }
                }));
    }

    /**
     * 处理获取的数据
     *
     * @param result 优惠券数据
     */
    private void showCoupons(CouponVO result) {
        // Traced cases: page 0 with no items shows the empty view; page 2 with no items keeps the
        // list and shows a no-more-data toast; page 0 with five items clears the list then adds
        // them; page 2 with five items appends them after the existing rows.
        if (pageIndex == 0 && result.getContent().size() == 0) {
            llNoCoupon.setVisibility(View.VISIBLE);
        } else {
            llNoCoupon.setVisibility(View.GONE);
            if (pageIndex != 0 && result.getContent().size() == 0) {
                ToastHelper.showToastShort(this, getString(R.string.http_no_more_data));
            } else {
                if (pageIndex == 0) {
                    couponList.clear();
                }
                couponList.addAll(result.getContent());
                couponAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_loading_failed:
                // Retrying reloads without changing pageIndex, so after a failed page 0 the
                // loading overlay shows again, while a failed later page is re-requested behind
                // the footer.
                loadCoupons();
                break;
        }
    }
}
