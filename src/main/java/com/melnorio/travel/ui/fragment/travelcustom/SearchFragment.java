/*
 * Lists places for one tour and type in a paged RecyclerView, lets the user narrow the list by
 * keyword, and hands a chosen place back to the host activity. onCreateView binds the views, reads
 * the arguments, wires the list, the refresh layout and the search box, then loads page 0.
 * Pull-down and pull-up change pageIndex and call loadPage, and showResult writes its answer into
 * results, the list the adapter draws from. The search action fetches page 0 for the keyword
 * through searchByKeyword and showSearchResult. pageIndex, keyword, refreshing, results and
 * cachedResults are shared by these paths, and emptying the search box puts cachedResults back on
 * screen.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.melnorio.travel.http.vo.InsertDaysVO;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchFragment extends Fragment implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    private Unbinder unbinder;

    //搜索页部件
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;

    //标题栏部件
    @BindView(R.id.v_cityselect_1)
    View vCityselect1;
    @BindView(R.id.et_cityselect_search)
    EditText etCityselectSearch;
    @BindView(R.id.v_cityselect_2)
    View vCityselect2;
    @BindView(R.id.iv_cityselect_cancel)
    ImageView ivCityselectCancel;

    /**
     * Read once from the arguments and sent with every request.
     */
    private int tourId;
    private String type;


    /**
     * The adapter holds this same instance, so the list is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<InsertDaysVO.ContentBean> results = new ArrayList<>();
    /**
     * Holds the list to restore when the search text becomes empty. That is the listing pages shown
     * by showResult, or the list on screen just before a search replaced it.
     */
    private List<InsertDaysVO.ContentBean> cachedResults = new ArrayList<>();
    private CommonAdapter<InsertDaysVO.ContentBean> resultAdapter;

    /**
     * Zero-based page last requested; at 0 the next answer replaces the list instead of appending
     * to it.
     */
    private int pageIndex;
    /**
     * Null or empty means the unfiltered listing. The search action sets it, and emptying the
     * search box resets it to null.
     */
    private String keyword;
    /**
     * True while a pull-to-refresh or load-more request runs, so that loadPage's onStart keeps the
     * full-screen loading overlay hidden; onFinish resets it.
     */
    private boolean refreshing;
    /**
     * The page and search requests, cleared in onDestroyView so no late answer touches the unbound
     * views.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before setupViews and loadPage, which use the bound fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,v);
        readArguments();
        setupViews();
        loadPage();
        return v;
    }

    private void readArguments() {
        // getArguments must be non-null here; getInt gives 0 and getString gives null when a key
        // is absent.
        tourId = getArguments().getInt("tourId");
        type = getArguments().getString("type");
    }

    private void setupViews() {
        // The fragment itself acts as text watcher, editor action listener and focus listener for
        // the search box.
        etCityselectSearch.addTextChangedListener(this);
        etCityselectSearch.setOnEditorActionListener(this);
        etCityselectSearch.setOnFocusChangeListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // item_custom_search is the row layout; convert hands each row to bindItem, which loads
        // the image with Glide, showing a placeholder while it loads and an error image if it
        // fails.
        resultAdapter = new CommonAdapter<InsertDaysVO.ContentBean>(getContext(), results,R.layout.item_custom_search) {
            @Override
            protected void convert(com.melnorio.common.recyclerviewadapter.ViewHolder holder, InsertDaysVO.ContentBean contentBean, int position) {
                bindItem(holder, contentBean, position);
            }
            protected void bindItem(com.melnorio.common.recyclerviewadapter.ViewHolder holder,final InsertDaysVO.ContentBean bean,final int pos) {
                Glide.with(SearchFragment.this.getContext())
                        .load(bean.getImage())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb)
                        .into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_rank, bean.getConsumeHours());
                // Returns the tapped item to the host activity as RESULT_OK under the extra
                // "bean", then finishes it. pos is the position captured when this row was bound.
                holder.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),JourneyDetailFragment.class);
                        intent.putExtra("bean",results.get(pos));
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                    }
                });
            }
        };
        rv.setAdapter(resultAdapter);
        // A row tap opens an activity chosen by poiCategory: "food" opens FoodActivity, "hotel"
        // opens HotelActivity, and any other value opens SightsActivity. The id goes as a string
        // extra, so id 42 becomes "42".
        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent();
                if (results.get(position).getPoiCategory().equals("food")){
                    intent.setClass(getActivity(),FoodActivity.class);
                }else if(results.get(position).getPoiCategory().equals("hotel")){
                    intent.setClass(getActivity(),HotelActivity.class);
                }else{
                    intent.setClass(getActivity(),SightsActivity.class);
                }
                intent.putExtra("id",""+results.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        // 设置下拉刷新和上拉加载监听
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);
        trl.setMaxHeadHeight(140);

        NewLoadingView footerView = new NewLoadingView(getContext());
        // Full width and 150 high; LayoutParams sizes are in pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        footerView.setLayoutParams(layoutParams);
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null));
        trl.setBottomView(footerView);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // refreshing is set before loadPage so its onStart skips the overlay, leaving the
                // refresh header as the only indicator.
                refreshing = true;
                // Page 0 makes showResult replace the list rather than append to it. While a
                // keyword is set, a pull-down reloads the search's first page, not the listing.
                pageIndex = 0;
                loadPage();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshing = true;
                // The page moves forward before the request, from 0 to 1 after the first page;
                // while a keyword is set, this pages through search results.
                pageIndex++;
                loadPage();
            }
        });
    }

    /**
     * Sends the searched keyword while a search is shown, else an empty one for the unfiltered
     * listing. The request runs on the io scheduler. Callbacks come back on the main thread
     * because they change views.
     */
    private void loadPage() {
        // Added to subscriptions so onDestroyView can cancel it.
        subscriptions.add(HttpHelper.getInstance()
                .getJourneyApi()
                .getInsertDays(tourId,type,pageIndex,TextUtils.isEmpty(keyword) ? "" : keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<InsertDaysVO>(new StreamCallback<InsertDaysVO>() {

                    @Override
                    public void onStart() {
                        // During a pull, the refresh layout's header or footer already shows
                        // progress, so the overlay appears only for the first load and for
                        // retries.
                        if(! refreshing){
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(InsertDaysVO insertDaysVO) {
                        if(null != insertDaysVO){
                            showResult(insertDaysVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Stops the header or footer animation in case this was a pull. The
                        // failure view shown next can be tapped to retry through onViewClicked.
                        trl.finishHeaderAndFooter();
                        ToastHelper.showToastShort(getContext(),msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        refreshing = false;
                        loadingLayout.setVisibility(View.GONE);
                    }
                })));
    }

    private void showResult(InsertDaysVO insertDaysVO) {
        trl.finishHeaderAndFooter();

        // A later page with no rows marks the end: the list stays as it is and only a toast is
        // shown.
        if(pageIndex != 0 && insertDaysVO.getContent().size() <= 0){
            ToastHelper.showToastShort(getContext(),"没有更多数据了");
            return;
        }
        // An empty first page shows the no-data view over whatever results still hold, and the
        // list is not cleared.
        if(pageIndex == 0 && insertDaysVO.getContent().size() <= 0){
            rlNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first page replaces results and cachedResults; later pages append. A search's
        // pages leave cachedResults to the listing it replaced.
        rlNoData.setVisibility(View.GONE);
        if(pageIndex == 0) results.clear();
        if(pageIndex == 0 && TextUtils.isEmpty(keyword)) cachedResults.clear();
        // With no keyword, page 0 with 10 rows and then page 1 with 10 rows leave 20 rows in both
        // lists; with keyword "park", a page 1 of 5 rows adds 5 to results only.
        results.addAll(insertDaysVO.getContent());
        if(TextUtils.isEmpty(keyword)) cachedResults.addAll(insertDaysVO.getContent());
        resultAdapter.notifyDataSetChanged();
    }
    @OnClick({R.id.iv_cityselect_cancel,R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        // Both ids are bound to this handler, so the switch picks the action by the tapped view's
        // id.
        switch (view.getId()) {
            case R.id.iv_cityselect_cancel:
                // Emptying the text fires afterTextChanged, which clears keyword and restores
                // cachedResults.
                etCityselectSearch.setText("");
                ivCityselectCancel.setVisibility(View.GONE);
                break;
            case R.id.rl_loading_failed:
                // Retries with the current pageIndex and keyword; refreshing is false here, so the
                // loading overlay shows again.
                loadPage();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // the editor's default handling.
        boolean consumed = false;
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            // Leading and trailing spaces are dropped, so a box holding only spaces counts as
            // empty.
            keyword = etCityselectSearch.getText().toString().trim();
            if(TextUtils.isEmpty(keyword)){
                ToastHelper.showToastShort(getContext(),"搜索内容不能为空");
                // Clearing the box runs afterTextChanged, which resets keyword to null and shows
                // cachedResults, so a blank search falls back to the listing.
                etCityselectSearch.setText("");
            }else {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focus and window-token checks avoid passing a null token when no view has
                // focus.
                if (inputMethodManager.isActive()) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // keyword is already set at this point, so later pulls through loadPage send it
                // too.
                searchByKeyword();
            }
            consumed = true;
        }
        return consumed;
    }

    /**
     * 根据关键词检索
     */
    private void searchByKeyword() {
        subscriptions.add(HttpHelper.getInstance()
                .getJourneyApi()
                .getInsertDays(tourId,type,0,keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<InsertDaysVO>(new StreamCallback<InsertDaysVO>() {

                    @Override
                    public void onStart() {
                        // Unlike loadPage, this always shows the overlay, because a search never
                        // starts from a pull.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(InsertDaysVO insertDaysVO) {
                        if(null != insertDaysVO){
                            // Resetting pageIndex makes the next load-more request page 1 of the
                            // search.
                            pageIndex = 0;
                            showSearchResult(insertDaysVO);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(getContext(),msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                })));
    }

    private void showSearchResult(InsertDaysVO insertDaysVO) {
        // The condition reduces to content being non-null and non-empty.
        if(null != insertDaysVO.getContent() && !(null == insertDaysVO.getContent() || insertDaysVO.getContent().size() == 0)){
            // cachedResults takes whatever is on screen before it is replaced: the listing, or an
            // earlier search's rows if two searches run back to back.
            cachedResults.clear();
            cachedResults.addAll(results);
            results.clear();
            results.addAll(insertDaysVO.getContent());
            rlNoData.setVisibility(View.GONE);
            resultAdapter.notifyDataSetChanged();
            return;
        }
        // With no rows, the no-data view covers the list, but results and cachedResults stay
        // unchanged.
        rlNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty because the TextWatcher interface requires it; all the work happens in
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text becomes empty through the cancel icon, a blank search, or the user deleting it. In
        // each case the keyboard and no-data view are hidden, cachedResults is shown again, and
        // pulls load the listing again.
        if (s.length() > 0) {
            // Any text shows the cancel icon, and tapping it clears the box.
            ivCityselectCancel.setVisibility(View.VISIBLE);
        }else{
            //隐藏软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                if(getActivity().getCurrentFocus()!=null&&getActivity().getCurrentFocus().getWindowToken()!=null){
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            rlNoData.setVisibility(View.GONE);
            ivCityselectCancel.setVisibility(View.GONE);
            // With keyword null, later loadPage calls send an empty keyword, and showResult writes
            // into cachedResults again.
            keyword = null;
            results.clear();
            results.addAll(cachedResults);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both views are hidden once the box gains focus and are not shown again when it loses
        // focus.
        if (hasFocus) {
            vCityselect1.setVisibility(View.GONE);
            vCityselect2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound views, then clearing subscriptions cancels pending requests. Both
        // steps run on the main thread, where answers are delivered, so no callback runs between
        // them.
        super.onDestroyView();
        unbinder.unbind();
        // clear, rather than unsubscribe, keeps the set usable, so a view that onCreateView later
        // recreates on the same fragment can add requests again.
        subscriptions.clear();
    }
}
