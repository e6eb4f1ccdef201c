/*
 * Shows a paged, searchable list of ticketed scenic spots with a pull-to-refresh layout and three
 * sort modes. onCreate binds the views, reads the launch extras and builds the adapter before the
 * first loadData, because showResult needs the adapter. loadData fetches one page for the current
 * keyword on an IO thread and hands it to showResult on the main thread. showResult appends the
 * page to two lists: allScenicList keeps the order the server returned, and scenicList is what the
 * adapter shows and what gets sorted. Search, refresh and load-more all go through loadData; they
 * differ only in how page and the lists are reset first.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelApi2;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TicketSightsListVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketSightsListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv_sights)
    RecyclerView rvSights;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rb_default)
    RadioButton rbDefault;
    @BindView(R.id.rb_distance)
    RadioButton rbDistance;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.iv_clear_search_content)
    ImageView ivClearSearchContent;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    RelativeLayout title;

    /**
     * Built in initViews over scenicList, so any change to that list must be followed by a
     * notifyDataSetChanged call to show up.
     */
    private CommonAdapter<TicketSightsListVO.ScenicListBean> adapter;
    /**
     * Set by the refresh and load-more callbacks; while true, onStart leaves the full-screen
     * loading overlay hidden because the refresh layout shows its own indicator.
     */
    private boolean refreshing;
    /**
     * 1-based page number sent to the server; showResult uses page == 1 to tell a fresh result set
     * from an appended one.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Displayed rows, kept in the order of the chosen sort; item clicks index into this list by
     * adapter position.
     */
    private List<TicketSightsListVO.ScenicListBean> scenicList = new ArrayList<>();
    /**
     * Same rows in arrival order, so choosing "default" again can undo a distance or price sort.
     */
    private List<TicketSightsListVO.ScenicListBean> allScenicList = new ArrayList<>();
    /**
     * Keyword used when searchText is empty; read from the launch intent.
     */
    private String sightsOrCity;
    private String lonLat;
    private String searchText;
    /**
     * One of "default", "distance" or "price"; read by sortList and its comparator, so it must be
     * set before sortList runs.
     */
    private String sortType = "default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sights_ticket_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must run before readIntentExtras and initViews, which write to the bound views.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadData();
    }


    private void readIntentExtras() {
        sightsOrCity = getIntent().getStringExtra("SightsOrCity");
        lonLat = getIntent().getStringExtra("lonLat");
        searchText = getIntent().getStringExtra("searchText");
    }

    private void initViews() {

        setStatusBar();
        // A non-empty searchText from the intent is shown in the box with the cursor at its end,
        // and the clear icon is made visible.
        if (!TextUtils.isEmpty(searchText)) {
            etInput.setText(searchText);
            etInput.setSelection(searchText.length());
            ivClearSearchContent.setVisibility(View.VISIBLE);
        } else {
            ivClearSearchContent.setVisibility(View.GONE);
        }
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.closeInputMethod(TicketSightsListActivity.this);
                    String inputText = etInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inputText))
                        ToastHelper.showToastShort(TicketSightsListActivity.this, getString(R.string.sights_ticket_list_hint));
                    else {
                        // A new search resets to page 1 and empties both lists before loading, so
                        // the old rows are not shown while the request is running.
                        page = 1;
                        searchText = inputText;
                        allScenicList.clear();
                        scenicList.clear();
                        adapter.notifyDataSetChanged();
                        loadData();
                    }
                    return true;
                }
                return false;
            }
        });
        // The activity is its own TextWatcher, so afterTextChanged shows or hides the clear icon
        // as the user types.
        etInput.addTextChangedListener(this);
        initRefresh();
        rvSights.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<TicketSightsListVO.ScenicListBean>(this, scenicList, R.layout.item_ticket_sights_local) {
            @Override
            protected void convert(ViewHolder holder, TicketSightsListVO.ScenicListBean bean, int position) {
                bindItem(holder, bean, position);
            }

            protected void bindItem(ViewHolder holder, TicketSightsListVO.ScenicListBean bean, int position) {
                Glide.with(TicketSightsListActivity.this)
                        .load(bean.getNewPicUrl())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb)
                        .into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, bean.getScenicName());
                // Shows the city and then the distance in km with two decimals. When the city is
                // empty or the literal "[]", the province is shown instead. For example, a
                // distance of 1500 prints as "1.50km".
                holder.setText(R.id.tv_city_distance, String.format("%s    %.2fkm", TextUtils.isEmpty(bean.getCity()) || bean.getCity().equals("[]") ? bean.getProvince() : bean.getCity(), bean.getDistance() / 1000.0));
                holder.setText(R.id.tv_price, bean.getWebPrice());
            }
        };
        rvSights.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(TicketSightsListActivity.this,
                        TicketSightsDetailActivity.class);
                // The position indexes scenicList, which matches what is shown because the adapter
                // was built over that list.
                intent.putExtra("scenicId", scenicList.get(position).getScenicId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // Default order is restored by copying allScenicList back into scenicList, not
                    // by sorting.
                    case R.id.rb_default:
                        sortType = "default";
                        scenicList.clear();
                        scenicList.addAll(allScenicList);
                        adapter.notifyDataSetChanged();
                        break;

                    case R.id.rb_distance:
                        sortType = "distance";
                        // Distance and price sort scenicList in place; allScenicList is left in
                        // arrival order.
                        sortList(scenicList);
                        break;

                    case R.id.rb_price:
                        sortType = "price";
                        sortList(scenicList);
                        break;
                }
            }
        });
    }

    /**
     * Sends the search to the server. searchText wins when it is non-empty; otherwise sightsOrCity
     * is used, with the current page, pageSize and lonLat. The request runs on Schedulers.io and
     * its callbacks run on the main thread, so they can touch views.
     */
    private void loadData() {
        TravelApi2 travelApi2 = HttpHelper.getInstance().getTicketApi();
        Observable<TicketSightsListVO> observable = null;
        if (TextUtils.isEmpty(searchText))
            observable = travelApi2.searchScenicSpots(sightsOrCity, page, pageSize, lonLat);
        else
            observable = travelApi2.searchScenicSpots(searchText, page, pageSize, lonLat);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                // Any earlier failure panel is hidden before a new attempt, including a retry
                // started from that panel.
                rlLoadingFailed.setVisibility(View.GONE);
                if (!refreshing)
                    loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Object object) {
                TicketSightsListVO vo = (TicketSightsListVO) object;
                if (vo != null) {
                    showResult(vo);
                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToastLong(TicketSightsListActivity.this, msg);
                rlLoadingFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Runs after the request ends, on success or failure, so the refresh header or
                // footer and the loading overlay are always dismissed.
                trlRefresh.finishHeaderAndFooter();
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Merges one page of results into the lists. Page 1 with rows replaces both lists. Page 1 with
     * no rows only shows the no-data view and leaves the lists untouched. A later page with no
     * rows shows a toast. Any other page is appended to both lists, then scenicList is re-sorted
     * for the current sortType.
     */
    private void showResult(TicketSightsListVO data) {

        if (page == 1 && data.getScenicList().size() > 0) {
            scenicList.clear();
            allScenicList.clear();
        }

        if (page == 1 && data.getScenicList().size() <= 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
            if (page != 1 && data.getScenicList().size() <= 0) {
                ToastHelper.showToastShort(this, getString(R.string.sights_ticket_no_data));
            } else {
                scenicList.addAll(data.getScenicList());
                allScenicList.addAll(data.getScenicList());
                // Re-sorting after each append keeps a distance or price order across load-more
                // pages, so new rows are merged into the existing order rather than added at the
                // end.
                sortList(scenicList);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * In "default" mode nothing is reordered. Otherwise the list is sorted ascending by distance
     * or by price, and the adapter is notified. For price sorting, each getWebPrice must parse as
     * a double.
     */
    private void sortList(List<TicketSightsListVO.ScenicListBean> data) {
        if ("default".equals(sortType)) {

        } else {
            Collections.sort(data, new Comparator<TicketSightsListVO.ScenicListBean>() {
                @Override
                public int compare(TicketSightsListVO.ScenicListBean o1, TicketSightsListVO.ScenicListBean o2) {
                    if ("distance".equals(sortType)) {
                        // Collections.sort is stable, so rows with equal distance or price keep
                        // their relative order.
                        return Double.compare(o1.getDistance(), o2.getDistance());
                    } else if ("price".equals(sortType)) {
                        return Double.compare(Double.parseDouble(o1.getWebPrice()), Double.parseDouble(o2.getWebPrice()));
                    }
                    return 0;
                }
            });
            adapter.notifyDataSetChanged();

        }
    }

    private void initRefresh() {
        // Pull-down reloads page 1, and the page-1 branch of showResult then replaces the lists;
        // pull-up asks for the next page, which is appended.
        CommonRefreshUtils.initViews(this, trlRefresh, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshing = true;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshing = true;
                page++;
                loadData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void llBack() {
        finish();
    }

    @OnClick(R.id.rl_loading_failed)
    public void loadingFailed() {
        // Retries the same page and keyword after a failed request.
        loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty, so the clear icon stays hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivClearSearchContent.setVisibility(View.GONE);
        } else {
            ivClearSearchContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_search_content, R.id.iv_service,R.id.et_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_search_content:
                etInput.setText("");
                ivClearSearchContent.setVisibility(View.GONE);
                break;
            // Opens the map screen, passing this screen's lonLat extra under the key "latLng".
            case R.id.iv_service:
                Intent intent = new Intent();
                intent.setClass(TicketSightsListActivity.this, TouristMapActivity.class);
                intent.putExtra("latLng", lonLat);
                startActivity(intent);

                break;
        }
    }
}
