/*
 * A list screen of travel models fetched page by page from the product API. The call made depends
 * on the "code" argument. onResume builds the RecyclerView adapter and the refresh header and
 * footer, then loads page 0. Pull-to-refresh resets the page to 0, and load-more increments it.
 * Each response goes to showData, which appends results to the one shared contentList, clearing it
 * first for page 0, or shows an empty state or a no-more-data toast. Item taps open the product
 * detail screen with that item's id.
 */
package com.melnorio.travel.ui.fragment.travel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.melnorio.travel.http.vo.TravelModelVO;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 列表页面
 *
 */
public class TravelCommonFragment extends Fragment {
    private Unbinder unbinder;

    //下拉刷新布局
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    //加载布局
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    //内容布局
    @BindView(R.id.rv)
    RecyclerView rv;

    //当前页
    private int pageIndex;

    /**
     * Rebuilt on every setupViews call, always around the same contentList instance.
     */
    private CommonAdapter<TravelModelVO.ContentBean> adapter;
    /**
     * Backing list for the adapter and the item-click lookup. It is changed only in showData,
     * followed by notifyDataSetChanged.
     */
    private List<TravelModelVO.ContentBean> contentList = new ArrayList<>();
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    public TravelCommonFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_travel_common, container, false);
        // Fills every @BindView field from the inflated view; a missing id throws here instead of
        // on first use.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
        pageIndex = 0;
        loadData();
    }

    /**
     * Must run after onCreateView, since it uses the bound rv and trl.
     */
    private void setupViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<TravelModelVO.ContentBean>(getContext(), contentList, R.layout.item_tarvelmodel) {
            @Override
            protected void convert(final ViewHolder viewHolder, TravelModelVO.ContentBean contentBean, final int position) {
                bindItem(viewHolder, contentBean, position);
            }

            protected void bindItem(ViewHolder holder, TravelModelVO.ContentBean item, int position) {
                // Shows img_place_holder while the image loads and img_jzsb if loading fails.
                Glide.with(TravelCommonFragment.this.getContext()).load(item.getImage()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_content, item.getName());
                // The price is formatted as an integer after a yen sign; for example, a price of
                // 1280 shows "¥1280".
                holder.setText(R.id.tv_price, String.format(Locale.getDefault(), "¥%d", item.getPrice()));
                // An empty or null feature string hides the whole feature row instead of showing
                // empty tags.
                if (!TextUtils.isEmpty(item.getFeature())) {
                    // Views are recycled, so all three tags are hidden first; otherwise a row with
                    // fewer features would keep tags left over from an earlier item.
                    holder.setVisible(R.id.tv_feature1, false);
                    holder.setVisible(R.id.tv_feature2, false);
                    holder.setVisible(R.id.tv_feature3, false);
                    // Features are space-separated words. For "Beach Food", the split gives two
                    // entries, so tv_feature1 and tv_feature2 are shown and tv_feature3 stays
                    // hidden.
                    String[] features = item.getFeature().split(" ");
                    holder.setVisible(R.id.ll_feature, true);
                    // Only indexes 0 to 2 match a case; a fourth or later word is ignored.
                    for (int i = 0; i < features.length; i++) {
                        switch (i) {
                            case 0:
                                holder.setVisible(R.id.tv_feature1, true);
                                holder.setText(R.id.tv_feature1, features[i]);
                                break;
                            case 1:
                                holder.setVisible(R.id.tv_feature2, true);
                                holder.setText(R.id.tv_feature2, features[i]);
                                break;
                            case 2:
                                holder.setVisible(R.id.tv_feature3, true);
                                holder.setText(R.id.tv_feature3, features[i]);
                                break;
                        }
                    }
                } else {
                    holder.setVisible(R.id.ll_feature, false);
                }
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The adapter position indexes straight into contentList, which the adapter
                // displays in the same order.
                intent.putExtra("productId", contentList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(header);
        // Limits how far the progress header can be pulled down.
        trl.setMaxHeadHeight(140);

        NewLoadingView loadingView = new NewLoadingView(getContext());
        // Footer shown during load-more, full width and 150 pixels tall, with the layout_footer
        // content centred inside it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(params);
        loadingView.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trl.setBottomView(loadingView);

        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts over at page 0, and showData then clears the list before adding
                // the first page.
                pageIndex = 0;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Asks for the next page; onError steps this back if the request fails.
                pageIndex++;
                loadData();
            }
        });
    }

    private void loadData() {

        // Picks the endpoint: "product" uses the product list, "ZBLY" uses a city-scoped list, and
        // any other code, including an empty one, is passed through to the general list.
        String type = getArguments().getString("code");
        Log.i("AAA", "initData: " + type);
        Observable<TravelModelVO> modelListData = null;
        if (!TextUtils.isEmpty(type) && type.equals("product")) {
            modelListData = HttpHelper.getInstance().getProductApi().getProductTravelModels(pageIndex);
        } else if (!TextUtils.isEmpty(type) && type.equals("ZBLY")) {
            String cityName = PrefsUtil.getString(getActivity(), "selectCityName", "");
            // Falls back to the located city when no city was chosen: if selectCityName is "",
            // locationCityName is used instead.
            cityName = "".equals(cityName) ? PrefsUtil.getString(getActivity(), "locationCityName", "") : cityName;
            modelListData = HttpHelper.getInstance().getProductApi().getCityTravelModels(type, cityName, pageIndex);
        } else {
            modelListData = HttpHelper.getInstance().getProductApi().getTravelModels(type, pageIndex);
        }
        // The request runs on the IO scheduler and the callbacks come back on the main thread, so
        // they can change views directly.
        modelListData.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<TravelModelVO>() {
                    @Override
                    public void onStart() {
                        //显示加载布局
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(TravelModelVO travelModelVO) {
                        // Results are dropped if the activity is gone or destroyed, because the
                        // bound views may already have been released.
                        if (travelModelVO != null && getActivity() != null) if (!getActivity().isDestroyed()) {
                            showData(travelModelVO);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed later page is asked for again by the next load-more.
                        if (pageIndex > 0) pageIndex--;
                        if (getActivity() != null) if (!getActivity().isDestroyed()) {
                            ToastHelper.showToastShort(getContext(), message);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Always ends both the refresh header and the footer animations, whichever
                        // one started this load, and hides the loading overlay.
                        if (getActivity() != null) if (!getActivity().isDestroyed()) {
                            trl.finishHeaderAndFooter();
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void showData(TravelModelVO travelModelVO) {
        // Empty first page: show the no-data view. Empty later page: only a toast, leaving the
        // current list in place. Otherwise, clear on page 0 and append.
        if (pageIndex == 0 && travelModelVO.getContent().size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
        } else if (pageIndex != 0 && travelModelVO.getContent().size() == 0) {
            ToastHelper.showToastLong(getContext(), getString(R.string.http_no_more_data));
        } else {
            llNodata.setVisibility(View.GONE);
            // Clearing only for page 0 lets later pages add to what is already shown, so page 2
            // follows pages 0 and 1.
            if (pageIndex == 0) contentList.clear();
            contentList.addAll(travelModelVO.getContent());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed.
        unbinder.unbind();
    }
}
