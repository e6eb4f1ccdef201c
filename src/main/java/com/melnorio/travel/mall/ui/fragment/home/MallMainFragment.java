/*
 * Runs the mall home screen: a banner area, a paged commodity list inside a nested scroll view
 * with pull-to-refresh and load-more, an invite strip and a customer-service shortcut.
 * onCreateView binds the views, wires listeners through initView and initCommodityList, then calls
 * loadData, which starts three independent requests (commodity page, banner sliders, registration
 * award) whose callbacks update views on the main thread. The page field is shared state: refresh
 * sets it to 0, load-more increments it and a failed later page decrements it, so the callbacks
 * and showCommodities branch on it to replace or append. When the server reports the final page, a
 * synthetic item named "last" is appended, and the binder and click handler treat it as a "no more
 * data" row. Subscriptions are kept in fields and released in onDestroyView.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melnorio.common.loopbanner.IconHintView;
import com.melnorio.common.loopbanner.OnItemClickListener;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.webview.WebViewActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.http.vo.BannerVO;
import com.melnorio.travel.mall.http.vo.RegAwardAmountVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.mall.ui.activity.adapter.BannerPagerAdapter;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionHomeActivity;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.mall.ui.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商城主页面
 */
public class MallMainFragment extends Fragment {

    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Its enabled state is switched by the scroll listener in initView and by banner drags in
     * showBanner, so pull-to-refresh only starts from the top of the content.
     */
    @BindView(R2.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R2.id.loopViewPager)
    RollPagerView loopViewPager;

    @BindView(R2.id.ll_udest)
    LinearLayout rlUdest;
    @BindView(R2.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R2.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.sv_content)
    NestedScrollView svContent;
    @BindView(R2.id.tv_invite)
    TextView tvInvite;
    @BindView(R2.id.fl_invite)
    FrameLayout flInvite;
    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.loading_bar)
    ProgressBar loadingBar;

    @BindView(R2.id.iv_banner)
    ImageView ivBanner;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.textView2)
    TextView textView2;
    /**
     * Enabled only while the user is logged in and the unread chat count is non-zero; onResume and
     * the MsgPointCommand handler both recompute this.
     */
    @BindView(R2.id.iv_service)
    ImageView ivService;
    private Unbinder unbinder;
    /**
     * Built over the commodities list itself, so adding to or clearing that list followed by
     * notifyDataSetChanged is how rows change.
     */
    private CommonAdapter<ShoppingSpecialtyVO.ContentBean> commodityAdapter;
    /**
     * Backing list read by the adapter, the row binder and the item click handler; after the final
     * page it ends with the "last" sentinel entry.
     */
    private ArrayList<ShoppingSpecialtyVO.ContentBean> commodities = new ArrayList<>();

    private boolean initialized = true;
    /**
     * Zero-based page index sent to the server; for example, two load-mores after a refresh
     * request pages 1 and 2, and page 0 always means replace the list.
     */
    private int page = 0;
    private boolean pending;
    /**
     * Kept so onDestroyView can stop pending callbacks; loginSubscription is also registered with
     * RxSubscriptions and removed through it.
     */
    private Subscription specialtySubscription, bannerSubscription, loginSubscription, awardSubscription;
    /**
     * Last unread chat count read from ChatStartHelper, used only to decide whether ivService is
     * enabled.
     */
    private int unReadMsgCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mall_main, container, false);
        // Binding must come before initView and loadData, since both use the bound view fields
        // right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // page is still 0 here, so this first call fetches the first commodity page along with the
        // banner and award data.
        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The failure overlay is only shown after a first-page failure, so returning to the screen
        // with it visible retries the load.
        if (rlLoadingFailed.getVisibility() == View.VISIBLE) {
            loadData();
        }

        // Same rule as the MsgPointCommand handler: the service icon is enabled only for a
        // logged-in user with at least one unread message.
        if (CommonUtil.isLogin(getContext())) {
            unReadMsgCount = ChatStartHelper.getUnReadMsg(getContext());
            if (unReadMsgCount != 0) {
                ivService.setEnabled(true);
            } else {
                ivService.setEnabled(false);
            }
        } else {
            ivService.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields no longer point at views, so the pending requests are
        // cancelled to keep their callbacks from touching them.
        unbinder.unbind();
        if (bannerSubscription != null && !bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
        if (specialtySubscription != null && !specialtySubscription.isUnsubscribed()) {
            specialtySubscription.unsubscribe();
        }
        if (awardSubscription != null && !awardSubscription.isUnsubscribed()) {
            awardSubscription.unsubscribe();
        }
        // loginSubscription is released through RxSubscriptions because initView registered it
        // there.
        RxSubscriptions.remove(loginSubscription);
    }

    /**
     * The annotation needs the R2 constants, while the comparisons below use R ids, which are the
     * ids the clicked views report at runtime.
     */
    @OnClick({R2.id.ll_back, R2.id.ll_udest, R2.id.rl_seach, R2.id.rl_loading_failed, R2.id.fl_invite})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            // The back row closes the hosting activity.
            getActivity().finish();
        } else if (id == R.id.ll_udest) {
            //在线客服
            if (CommonUtil.isLogin(getContext())) {
                // Chat needs a logged-in user; otherwise the login page is opened instead.
                ChatStartHelper.toChat(getContext());
            } else {
                CommonUtil.toLoginPage(getContext());
            }
        } else if (id == R.id.rl_seach) {
            //商城搜索
            Intent intent = new Intent();
            intent.setClass(getContext(), SearchActivity.class);
            // Tells SearchActivity which screen opened it by passing this class name as the "from"
            // extra.
            intent.putExtra("from", MallMainFragment.class.getName());
            startActivity(intent);
        } else if (id == R.id.rl_loading_failed) {
            // Retrying from the failure overlay always restarts at the first page.
            page = 0;
            loadData();
        } else if (id == R.id.fl_invite) {
            // The invite strip leads to the distribution home only for logged-in users.
            if (CommonUtil.isLogin(getContext())) {
                startActivity(new Intent(getContext(), DistributionHomeActivity.class));
            } else {
                CommonUtil.toLoginPage(getContext());
            }
        }

    }

    /**
     * Sets the title and back-row visibility, subscribes to MsgPointCommand events, builds the
     * commodity list and limits pull-to-refresh to the top of the scroll view.
     */
    private void initView() {
        tvTitle.setText(getString(R.string.mall_home));

        // The back row is shown only when the host-app check in CommonUtil passes.
        if (CommonUtil.isYingxiangTravelApp(getContext())) {
            llBack.setVisibility(View.VISIBLE);
        } else {
            llBack.setVisibility(View.GONE);
        }

        // The event's content is never read; each MsgPointCommand only triggers a fresh read of the
        // unread count.
        loginSubscription = RxBus.getDefault()
                .toObservableSticky(MsgPointCommand.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleMsgPoint((MsgPointCommand) o);
                    }

                    // Repeats the onResume rule so the service icon updates as soon as an event
                    // arrives, not only when the screen resumes.
                    public void handleMsgPoint(MsgPointCommand event) {
                        if (CommonUtil.isLogin(getContext())) {
                            unReadMsgCount = ChatStartHelper.getUnReadMsg(getContext());
                            if (unReadMsgCount != 0) {
                                ivService.setEnabled(true);
                            } else {
                                ivService.setEnabled(false);
                            }
                        } else {
                            ivService.setEnabled(false);
                        }
                    }
                });

        RxSubscriptions.add(loginSubscription);

        Log.i("AAAA", "initView-Author: " + PrefsUtil.getString(getContext(), "EXPIRES_IN", ""));
        Log.i("AAAA", "initView-userToken: " + PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""));

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.setMessage(getString(R.string.loading));

        // The adapter and refresh listeners must exist before loadData returns results, because
        // showCommodities calls notifyDataSetChanged and the refresh methods.
        initCommodityList();

        // 只有滚动到顶部时才允许下拉刷新
        svContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh != null) {
                    // The null check covers scroll callbacks arriving after unbind has cleared the
                    // field.
                    refresh.setEnabled(svContent.getScrollY() == 0);
                }
            }
        });
    }

    /**
     * Sets up a vertical list over commodities, hooks refresh and load-more to loadData through
     * page, and opens the detail screen on taps.
     */
    private void initCommodityList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodity.setLayoutManager(layoutManager);
        commodityAdapter = new CommonAdapter<ShoppingSpecialtyVO.ContentBean>(getContext(), commodities, R.layout.item_mall_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, ShoppingSpecialtyVO.ContentBean commodity, int position) {
                bindCommodityItem(holder, commodity, position);
            }
        };
        rvCommodity.setAdapter(commodityAdapter);

        CommonRefreshUtils.initViews(getContext(), refresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 0, so showCommodities clears the list before adding the
                // new results; loadData also re-requests the banner and award.
                page = 0;
                rvCommodity.setVisibility(View.VISIBLE);
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is incremented before the request; if that page fails, onFailure decrements
                // it, so for example page 2 becomes 3 and drops back to 2 and the next load-more
                // asks for 3 again.
                page++;
                rvCommodity.setVisibility(View.VISIBLE);
                loadData(); //加载更多;

            }
        });
        commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 末尾的“无更多数据”项不可点击
                if (!"last".equals(commodities.get(position).getName())) {
                    Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
                    // The commodity id is passed as a string under "specialtyId", the same extra
                    // the banner click uses.
                    intent.putExtra("specialtyId", String.valueOf(commodities.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, which is
        // the view whose scroll position gates pull-to-refresh.
        rvCommodity.setNestedScrollingEnabled(false);
    }

    /**
     * The sentinel row shows only the no-more-data text; a real row fills the image, name, freight
     * badges, feature, sales count and price.
     */
    private void bindCommodityItem(ViewHolder holder, ShoppingSpecialtyVO.ContentBean commodity, int position) {
        if ("last".equals(commodity.getName())) {
            holder.getView(R.id.rl_info).setVisibility(View.GONE);
            holder.getView(R.id.v_line).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
            // The placeholder image is shown while loading and also on failure, so a bad URL still
            // leaves a filled slot.
            Glide.with(getContext()).load(commodity.getImg()).centerCrop()
                    .placeholder(R.mipmap.img_place_holder) // 占位图
                    .error(R.mipmap.img_place_holder) // 加载失败显示的图片
                    .into((ImageView) holder.getView(R.id.iv)); // 把加载到的图片显示在iv上
            holder.setText(R.id.tv_name, commodity.getName());
            // Free freight shows the badge pair and hides v_free_post1; otherwise the reverse, so
            // exactly one of the two layouts is visible.
            if (commodity.isFreeFreight()) {
                holder.getView(R.id.v_free_post).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_free_post).setVisibility(View.VISIBLE);

                holder.getView(R.id.v_free_post1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.v_free_post).setVisibility(View.GONE);
                holder.getView(R.id.iv_free_post).setVisibility(View.GONE);

                holder.getView(R.id.v_free_post1).setVisibility(View.VISIBLE);
            }
            // An empty or null feature hides the feature text instead of showing a blank line.
            if (!TextUtils.isEmpty(commodity.getFeature())) {
                holder.getView(R.id.tv_feature).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_feature, commodity.getFeature());
            } else {
                holder.getView(R.id.tv_feature).setVisibility(View.GONE);
            }
            if (commodity.getSellCount() > 0) {
                holder.getView(R.id.tv_sell_out_num).setVisibility(View.VISIBLE);
                // Counts of 10000 or more are shown in units of ten thousand: for example 12345
                // becomes 1.2345, is rounded to one decimal by FloatUtil, and is shown with the 万
                // suffix.
                if (commodity.getSellCount() > 9999) {
                    float sell_out = (float) commodity.getSellCount() / 10000;
                    sell_out = FloatUtil.floatToRoundHalfUp(sell_out, 1);
                    holder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.format("%s万", sell_out)));
                } else {
                    holder.setText(R.id.tv_sell_out_num, String.format(getString(R.string.commodity_selle_num), String.valueOf(commodity.getSellCount())));
                }
            } else {
                holder.getView(R.id.tv_sell_out_num).setVisibility(View.GONE);
            }
            // The price string from FloatUtil is prefixed with the yen sign.
            holder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(commodity.getPrice())));
        }
    }

    //获取商城数据
    private void loadData() {
        // The page index and a page size of 20 are sent as strings; results arrive on the main
        // thread because the work is subscribed on the io scheduler.
        specialtySubscription = MallApi.MallApiFactory.create().searchShopping("5", null, null, null, String.valueOf(page), "20")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<ShoppingSpecialtyVO>() {
                    @Override
                    public void onStart() {
                        // The full-screen loading overlay appears only for the first page; later
                        // pages rely on the refresh footer instead.
                        if (page == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ShoppingSpecialtyVO shoppingSpecialty) {
                        // A null body changes nothing, leaving the list as it was.
                        if (shoppingSpecialty != null) {
                            showCommodities(shoppingSpecialty);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        //如果加载失败并且是第一页则显示失败页面
                        if (page == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            rlLoadingFailed.setVisibility(View.GONE);
                            // Undoes the increment made in onLoadMore so the failed page is the
                            // one requested next time.
                            page--;
                        }
                        ToastHelper.showToastLong(getContext(), errorMsg);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading overlay and ends any running header or footer
                        // animation.
                        loadingLayout.setVisibility(View.GONE);
                        refresh.finishHeaderAndFooter();
                    }

                }));
        //获取主页图片
        Observable<BannerVO> bannerObservable;
        // The slider key sent to getHomeSliders depends on which host app CommonUtil reports.
        if (CommonUtil.isYingxiangMallApp(getActivity())) {
            bannerObservable = MallApi.MallApiFactory.create().getHomeSliders("shopping_app_home");
        } else {
            bannerObservable = MallApi.MallApiFactory.create().getHomeSliders("travel_app_shopping_home");
        }

        // Banner failures are ignored, so the banner area keeps whatever it last showed.
        bannerSubscription = bannerObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<BannerVO>() {
                    @Override
                    public void onStart() {
                        //不做操作
                    }

                    @Override
                    public void onSuccess(BannerVO bannerVO) {
                        if (null != bannerVO) {
                            showBanner(bannerVO);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        //不做操作
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


        // A still-pending award request is cancelled first, so repeated loadData calls leave only
        // one award callback pending.
        if (awardSubscription != null && !awardSubscription.isUnsubscribed()) {
            awardSubscription.unsubscribe();
        }
        awardSubscription = MallApi.MallApiFactory.create()
                .getRegAwardAmount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new ProgressCallback<RegAwardAmountVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RegAwardAmountVO regAwardAmountVO) {
                        // The strip shows for any amount that is not below zero, including 0; a
                        // null result or a negative amount hides it, for example -1 hides and 0.0
                        // shows.
                        if (regAwardAmountVO != null && !(regAwardAmountVO.getRegAwardAmount() < 0.0F)) {
                            flInvite.setVisibility(View.VISIBLE);
                            tvInvite.setText(String.format(getString(R.string.distribution_mall_home_invite), FloatUtil.floatToPriceString(regAwardAmountVO.getRegAwardAmount())));
                        } else {
                            flInvite.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Non-empty content replaces the list on page 0 or is appended on later pages; empty content
     * hides the list on page 0 or stops load-more on later pages.
     */
    private void showCommodities(ShoppingSpecialtyVO shoppingSpecialty) {
        if (shoppingSpecialty != null && shoppingSpecialty.getContent() != null && shoppingSpecialty.getContent().size() > 0) {
            rvCommodity.setVisibility(View.VISIBLE);
            if (page == 0) {
                commodities.clear();
            } else {
                // Only a later page finishes the load-more footer here.
                refresh.finishLoadmore();
            }
            commodities.addAll(shoppingSpecialty.getContent());
            // On the last page the "last" sentinel is appended and load-more is turned off; for
            // example a first page of 20 items marked last leaves 21 entries.
            if (shoppingSpecialty.isLast()) {
                ShoppingSpecialtyVO.ContentBean noMoreData = new ShoppingSpecialtyVO.ContentBean();
                noMoreData.setName("last");
                commodities.add(noMoreData);
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }
            commodityAdapter.notifyDataSetChanged();
        } else {
            //如果加载数据为空且是第一页则隐藏列表，否则禁止加载更多
            if (page == 0) {
                rvCommodity.setVisibility(View.GONE);
            } else {
                rvCommodity.setVisibility(View.VISIBLE);
                refresh.setEnableLoadmore(false);
            }
        }
    }


    /**
     * @param bannerVO 轮播图的对象
     */

    public void showBanner(BannerVO bannerVO) {
        List<String> imgages = new ArrayList<>();
        final List<BannerVO.SlidersBean> sliders = bannerVO.getSliders();
        //当轮播图的个数为1的时候，就只显示一张图片
        if (sliders.size() == 1) {
            ivBanner.setVisibility(View.VISIBLE);
            loopViewPager.setVisibility(View.GONE);
            Glide.with(getContext().getApplicationContext()).load(sliders.get(0).getImageUrl())
                    .placeholder(R.mipmap.img_place_holder) // 占位图
                    .error(R.mipmap.img_place_holder) // 加载失败显示的图片
                    .into(ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首先获取到Action的数据
                    if (sliders.get(0).getAction().equals("code")) {
                        //判断是商品页面
                        if (sliders.get(0).getTarget().equals("shopping")) {
                            try {
                                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                                JSONObject jsonObject = new JSONObject(sliders.get(0).getParamsJson());
                                intent.putExtra("specialtyId", String.valueOf(jsonObject.getInt("id")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (sliders.get(0).getTarget().equals("shopping_distribution")) {
                            //分销主页
                            Intent intent = new Intent(getActivity(), DistributionHomeActivity.class);
                            startActivity(intent);
                        }
                    } else if (sliders.get(0).getAction().equals("url")) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", sliders.get(0).getName());
                        intent.putExtra("url", sliders.get(0).getTarget());
                        startActivity(intent);
                    }
                }
            });
        } else {
            //当轮播图的个数超过1的时候，通过RollPagerView显示图片
            for (int i = 0; i < sliders.size(); i++) {
                String url = sliders.get(i).getImageUrl();
                imgages.add(url);
            }
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(loopViewPager, getActivity());
            bannerPagerAdapter.setScaleType(ImageView.ScaleType.FIT_XY);
            // Pull-to-refresh is turned off while a banner is being dragged so a swipe is not
            // taken as a pull, and turned on again when the pager settles to idle.
            loopViewPager.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        refresh.setEnabled(false);
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        refresh.setEnabled(true);
                    }
                }
            });
            loopViewPager.setAdapter(bannerPagerAdapter);
            loopViewPager.setHintView(new IconHintView(getActivity(), R.mipmap.index_banner_icon_pre, R.mipmap.index_banner_icon_nor));
            // Places the page indicator with right and bottom padding only.
            loopViewPager.setHintPadding(0, 0, 20, 35);
            //设置图片
            bannerPagerAdapter.setImageUrls(imgages);

            //设置轮播图的点击事件；
            loopViewPager.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //首先获取到Action的数据
                    if (sliders.get(position).getAction().equals("code")) {
                        //判断是商品页面
                        if (sliders.get(position).getTarget().equals("shopping")) {
                            try {
                                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                                JSONObject jsonObject = new JSONObject(sliders.get(position).getParamsJson());
                                intent.putExtra("specialtyId", String.valueOf(jsonObject.getInt("id")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (sliders.get(position).getTarget().equals("shopping_distribution")) {
                            //分销主页
                            Intent intent = new Intent(getActivity(), DistributionHomeActivity.class);
                            startActivity(intent);
                        }
                    } else if (sliders.get(position).getAction().equals("url")) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", sliders.get(position).getName());
                        intent.putExtra("url", sliders.get(position).getTarget());
                        startActivity(intent);
                    }
                }
            });

        }


    }
}
