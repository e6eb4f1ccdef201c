/*
 * Shows a paged, pull-to-refresh list of sights for a destination city, with an optional search
 * keyword. onCreate binds the views, reads the city id from the intent, sets up the list and the
 * refresh layout, and then requests page 0. loadSights builds one request per call; when no id was
 * passed, it first resolves the city from the saved location city name. Its callback updates
 * contents, the adapter and the empty-state view. The page field is shared state: refresh and
 * every new search reset it to 0, load-more increments it, and a failed later page steps it back.
 * Searching happens in SearchActivity, whose returned keyword reloads the list.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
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
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 景点
 */
public class SightListActivity extends BaseActivity {
    /**
     * Built in initViews from contents. showSights calls notifyDataSetChanged after changing
     * contents.
     */
    private CommonAdapter adapter;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    /**
     * Holds every sight loaded so far across pages. It is cleared when page 0 arrives and appended
     * to for later pages, and item clicks index into it by adapter position.
     */
    private List<FunnyListVO.ContentBean> contents = new ArrayList<>();
    /**
     * Number of items requested per page, sent as a string together with the page index.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Taken from the "destcityId" extra, so it can be null. A null or empty value makes loadSights
     * look up the city first.
     */
    private String destCityId = "";
    /**
     * Zero-based index of the page being requested. It is read by the request callbacks to tell a
     * first load from a load-more.
     */
    private int page = 0;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    private Unbinder unbinder;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Keyword sent with every request, where empty means no filter. It is set from
     * SearchActivity's result and cleared by clearText.
     */
    private String searchKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before readIntent, initViews and the first load, because all of them
        // touch the bound fields.
        unbinder = ButterKnife.bind(this);
        readIntent();
        initViews();
        loadSights(searchKeyword);
    }

    private void readIntent() {
        destCityId = getIntent().getStringExtra("destcityId");
    }

    /**
     * Starts one request for the current page and keyword. For example, page 2 asks for page "2"
     * with size "20". The result arrives on the main thread through the StreamCallback below.
     */
    private void loadSights(final String keyword) {
        final TravelService api = HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO> ob;
        // Without a city id, the city is fetched by the saved "locationCityName" with type "CITY",
        // and flatMap chains the guide-list request on its id. destCityId is not updated here, so
        // this lookup repeats on every load.
        if (TextUtils.isEmpty(destCityId)) {
            // 无城市 id 时先按定位城市名查询城市
            ob = api.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY").flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                @Override
                public Observable<FunnyListVO> call(DestCityVO destCityVO) {
                    // page is read when the city response arrives, not when loadSights was called.
                    return api.getGuideList(String.valueOf(destCityVO.getId()),
                            String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);

                }
            });

        } else {
            ob = api.getGuideList(destCityId, String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
        }

        // The network work runs on the io scheduler and the callbacks run on the main thread,
        // because the callbacks change views.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onStart() {
                        // Only a first-page load hides the list and shows a progress dialog. A
                        // load-more keeps the list visible with the footer showing.
                        if (page == 0) {
                            trl.setVisibility(View.GONE);
                            showProgressDialog();
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((FunnyListVO) o);
                    }

                    public void handleResult(FunnyListVO funnyListVO) {
                        // A null trl means the views have been unbound in onDestroy, so a response
                        // that arrives afterwards is ignored.
                        if (funnyListVO != null && trl != null) {
                            showSights(funnyListVO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog and stops both the refresh header and the load-more
                        // footer animations.
                        dissmissProgressDialog();
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (trl == null) {
                            return;
                        }
                        // A failed first page shows the empty view. A failed later page keeps the
                        // list, shows errMsg and steps page back so the next load-more asks for
                        // the same page again. For example, a load-more from page 1 sets page to
                        // 2, and an error returns it to 1.
                        if (page == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            trl.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.GONE);
                            trl.setVisibility(View.VISIBLE);
                            page--;
                            ToastHelper.showToastLong(SightListActivity.this, errMsg);
                        }
                    }
                }));
    }

    /**
     * Merges one response into contents, then refreshes the adapter and switches between the list
     * and the empty view.
     */
    private void showSights(FunnyListVO funnyListVO) {
        if (page == 0) {
            contents.clear();
            contents.addAll(funnyListVO.getContent());
        } else {
            contents.addAll(funnyListVO.getContent());
        }
        // An empty later page means there is no more data. Only a toast is shown, and the adapter
        // is not notified.
        if (page != 0 && funnyListVO.getContent().size() == 0) {
            ToastHelper.showToastLong(getContext(), "没有更多数据了");
            return;
        }
        adapter.notifyDataSetChanged();
        // The list is empty after page 0. The message depends on whether etSeach currently shows a
        // search keyword.
        if (contents.size() == 0) {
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
        setStatusBar();
        tvTitle.setText(getString(R.string.destination_f_sight_guide));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        // Each row is bound from one FunnyListVO.ContentBean taken from contents.
        adapter = new CommonAdapter(this, contents, R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindItem(holder, (FunnyListVO.ContentBean) item, position);
            }

            protected void bindItem(ViewHolder holder, final FunnyListVO.ContentBean sight, int position) {
                Glide.with(SightListActivity.this).load(sight.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into(((ImageView) holder.getView(R.id.iv)));
                holder.setText(R.id.tv_name, sight.getName());
                holder.setText(R.id.tv_level, sight.getFeature());
                holder.setText(R.id.tv_address, sight.getAddress());
                //是否显示攻略标识
                holder.setVisible(R.id.iv_guide, false);
                // Hiding the icon first is needed because holders are recycled. Without it, a row
                // reused from a guide item would keep the icon.
                if (sight.isGuideOpened()) {
                    holder.setVisible(R.id.iv_guide, true);
                }
                //计算距离
                String lat = PrefsUtil.getString(SightListActivity.this, "Lat", "");
                String lon = PrefsUtil.getString(SightListActivity.this, "Lon", "");
                // Both "Lat" and "Lon" must be saved; otherwise the distance text is blanked and
                // the rest of the binding is skipped.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                    holder.setText(R.id.tv_miles, "");
                    return;
                }
                // Straight-line distance in metres between the saved location and the sight's map
                // point, whose coordinates are parsed by MapHelper.
                float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(lat), Double.valueOf(lon)), new LatLng(MapHelper.getLantitude(sight.getMapPoint()), MapHelper.getLongtitude(sight.getMapPoint())));


                // Dividing metres by 1000 gives kilometres; for example, 2500 becomes "2.5" before
                // getNoDotString and the "km" suffix are applied.
                holder.setText(R.id.tv_miles, MapHelper.getNoDotString(String.valueOf(distance / 1000.0f)) + "km");
            }
        };
        rv.setAdapter(adapter);
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);

        NewLoadingView bottomView = new NewLoadingView(this);
        // Fixes the footer at full width and 150 pixels high.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        bottomView.setLayoutParams(ll);
        bottomView.setGravity(Gravity.CENTER);
        View v=getLayoutInflater().inflate(R.layout.layout_footer,null);
        bottomView.addView(v);
        trl.setBottomView(bottomView);
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);

        adapter.setOnItemClickListener(new com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SightListActivity.this, SightsActivity.class);
                // position indexes contents, the list the adapter was built from. The sight id is
                // sent as a string under "id".
                intent.putExtra("id", String.valueOf(contents.get(position).getId()));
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
                // A pull-down restarts from page 0, so showSights replaces contents instead of
                // appending.
                page = 0;
                loadSights(searchKeyword);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the next page; onError steps page back if the request fails.
                page++;
                loadSights(searchKeyword);
            }
        });
        // The search text and the close icon start hidden. They appear only once a keyword comes
        // back from SearchActivity.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_seach, R.id.et_seach, R.id.rl_seach})
    public void toSearch() {
        // Passes the current trimmed text so SearchActivity can prefill it, using request code
        // 1000.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("searchKey", etSeach.getText().toString().trim());
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 with a "key" extra carries the chosen keyword. A null intent leaves the
        // list untouched, and any other result code is ignored.
        if (resultCode == 1000) {
            if (data != null) {
                searchKeyword = data.getStringExtra("key");
                page = 0;
                if (!TextUtils.isEmpty(searchKeyword)) {
                    etSeach.setVisibility(View.VISIBLE);
                    etSeach.setText(searchKeyword);
                    ivClose.setVisibility(View.VISIBLE);
                    ivSeach.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    loadSights(searchKeyword);
                } else {
                    // A null or empty key is normalised to empty, and the list reloads unfiltered
                    // without changing the search bar.
                    searchKeyword = "";
                    loadSights(searchKeyword);
                }
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void clearText() {
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        searchKeyword = "";
        etSeach.setText(searchKeyword);
        page = 0;
        loadSights(searchKeyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; trl then becomes null, which the request callbacks check
        // before touching views.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
