/*
 * Shows a paged, searchable list of sights for a destination city inside FunnyListActivity.
 * onCreateView binds the views, reads the city id from the arguments, sets up the list and refresh
 * layout, then loads page 0. Later loads come from pull-to-refresh, load-more, a keyword returned
 * by SearchActivity, or clearing the keyword. Each path sets the shared page field before calling
 * loadSights, which fetches that page for the keyword. showSights then merges the result into the
 * sights list that the adapter reads directly.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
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
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SeneryFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * This is a raw type, created in initViews over the same sights list. Changing sights in place
     * and calling notifyDataSetChanged is how the rows update.
     */
    CommonAdapter adapter;

    /**
     * The adapter holds this exact reference, so the list is only cleared and refilled, never
     * reassigned.
     */
    private List<FunnyListVO.ContentBean> sights = new ArrayList<>();
    /**
     * When no city id was passed, this stays empty or becomes null, and loadSights then looks the
     * city up by the stored location name.
     */
    private String destCityId = "";
    private static final int PAGE_SIZE = 20;
    /**
     * This is the zero-based page sent to the server. onRefresh resets it to 0, onLoadMore
     * increments it before loading, and onError undoes a failed increment.
     */
    private int page = 0;
    /**
     * The current search term; an empty string means the list is not filtered.
     */
    private String keyword = "";

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must be bound before initViews uses them, and the city id must
        // be read before loadSights chooses which request to make.
        View view = inflater.inflate(R.layout.fragment_senery, container, false);
        unbinder = ButterKnife.bind(this, view);
        readDestCityId();
        initViews();
        loadSights(keyword);
        return view;
    }

    private void readDestCityId() {
        Bundle bundle = getArguments();
        // This needs an arguments bundle. If the "destcityId" entry is absent, destCityId becomes
        // null, and TextUtils.isEmpty then sends loadSights down the location lookup path.
        destCityId = bundle.getString("destcityId");
    }

    private void loadSights(final String keyword) {
        final TravelService travelService = HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO> observable;
        // With no city id, the code first fetches the city for the saved location name, then
        // chains the POI request on that city's id. Inside flatMap, page is read only when the
        // city response arrives.
        if (TextUtils.isEmpty(destCityId)) {
            observable = travelService.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY")
                    .flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                        @Override
                        public Observable<FunnyListVO> call(DestCityVO destCityVO) {
                            return travelService.getPoiList(String.valueOf(destCityVO.getId()), "sight", String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
                        }
                    });
        } else {
            observable = travelService.getPoiList(destCityId, "sight", String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
        }
        // The request runs on the io scheduler and results arrive on the main thread, because
        // every callback touches views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object t) {
                        handleResult((FunnyListVO) t);

                    }

                    @Override
                    public void onFinish() {
                        // trl is null once onDestroyView has unbound the views, so a response that
                        // arrives late skips the UI work.
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                        }

                    }

                    @Override
                    public void onError(String string) {
                        // This undoes onLoadMore's increment so the next load-more asks for the
                        // same page again; page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        ToastHelper.showToastLong(getActivity(), string);
                    }

                    private void handleResult(FunnyListVO funnyListVO) {
                        // This guards against a null body and against results that arrive after
                        // the views were unbound.
                        if (funnyListVO != null && trl != null)
                            showSights(funnyListVO);
                    }
                }));
    }

    private void showSights(FunnyListVO funnyListVO) {
        // Page 0 replaces the whole list and later pages append to it. For example, a refresh
        // returning 20 items leaves 20; a load-more returning 7 more makes 27.
        if (page == 0) {
            sights.clear();
            sights.addAll(funnyListVO.getContent());
        } else {
            sights.addAll(funnyListVO.getContent());
        }
        // An empty later page means there is no more data. The method returns before notifying the
        // adapter, and the list is unchanged because nothing was added.
        if (page != 0 && funnyListVO.getContent().size() == 0) {
            ToastHelper.showToastLong(getContext(), "没有更多数据了");
            return;
        }
        adapter.notifyDataSetChanged();
        // When there are no sights at all, the list is hidden and the placeholder is shown. Its
        // message depends on whether the search box holds text.
        if (sights.size() == 0) {
            trl.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(etSeach.getText().toString())) {
                tv.setText("暂无相关内容");
            } else {
                tv.setText("没有找到相关内容");
            }
        } else {
            trl.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // Each ContentBean is bound to one row of the item layout, and convert delegates that work
        // to bindItem.
        adapter = new CommonAdapter<FunnyListVO.ContentBean>(getActivity(), sights, R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, FunnyListVO.ContentBean item, int position) {
                bindItem(holder, item, position);
            }

            protected void bindItem(ViewHolder holder, FunnyListVO.ContentBean item, int position) {
                Glide.with(SeneryFragment.this.getActivity())
                        .load(item.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_level, item.getFeature());
                holder.setText(R.id.tv_address, item.getAddress());
                // Recycled holders may still show the guide icon from an earlier row, so it is
                // hidden before the check can turn it back on.
                holder.setVisible(R.id.iv_guide, false);
                if (item.isGuideOpened()) {
                    holder.setVisible(R.id.iv_guide, true);
                }
                // AMapUtils returns the straight-line distance in metres between the activity's
                // current position and the sight's map point. The code divides by 1000 and formats
                // the result with MapHelper. For example, 2500 m becomes 2.5 before formatting.
                // Both casts require the host activity to be a FunnyListActivity.
                holder.setText(R.id.tv_miles, MapHelper.getNoDotString(String.valueOf(AMapUtils.calculateLineDistance(((FunnyListActivity) SeneryFragment.this.getActivity()).getCurrentLatLng(), ((FunnyListActivity) SeneryFragment.this.getActivity()).getLatLng(item.getMapPoint())) / 1000.0F)) + "km");
            }
        };
        rv.setAdapter(adapter);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);
        //底部刷新
        NewLoadingView loadingView = new NewLoadingView(getActivity());
        // The footer is full width and 150 px tall, with its inflated content centred.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setGravity(Gravity.CENTER);
        View childView = getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null);
        loadingView.addView(childView);
        trl.setBottomView(loadingView);
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), SightsActivity.class);
                // position indexes sights directly, which matches the row because the adapter
                // displays that same list.
                intent.putExtra("id", String.valueOf(sights.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts from the first page but keeps the current keyword.
                page = 0;
                loadSights(keyword);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request is made, and onError rolls it back if the
                // request fails.
                page++;
                loadSights(keyword);
            }
        });

        // The fragment starts in the no-search state: the text box and the close icon are hidden.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying result code 1000 and a data intent is handled, and the term
        // arrives under "key". A missing term comes back as null.
        if (resultCode == 1000 && data != null) {
            keyword = data.getStringExtra("key");
            page = 0;
            // An empty or missing term is normalised to "" and the list reloads without changing
            // the search bar.
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
                loadSights(keyword);
            } else {
                //设置文字并让图片消失
                etSeach.setVisibility(View.VISIBLE);
                etSeach.setText(keyword);
                ivClose.setVisibility(View.VISIBLE);
                ivSeach.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                loadSights(keyword);
            }
        }
    }

    @OnClick({R.id.iv_seach, R.id.rl_seach, R.id.et_seach})
    public void toSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The current term is sent along so that SearchActivity can start from it. The chosen term
        // comes back through onActivityResult.
        intent.putExtra("searchKey", etSeach.getText().toString().trim());
        startActivityForResult(intent, 1000);
    }

    @OnClick(R.id.iv_close)
    public void clearText() {
        // This reverses the search-bar state set in onActivityResult, then reloads page 0 with no
        // filter.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        keyword = "";
        etSeach.setText(keyword);
        page = 0;
        loadSights(keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls trl, and the pending network callbacks check trl to avoid touching views
        // that were destroyed.
        unbinder.unbind();
    }
}
