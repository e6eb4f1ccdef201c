/*
 * A search screen that sends what the user types to a remote search and lists the matches, with
 * the matched part of each name coloured. It also shows up to ten history tags, kept in a cached
 * SearchVO, and destination recommendations loaded once at start. A "from" extra of
 * "TouristMapActivity" switches it to map mode: searches go to the tourist-map endpoint,
 * recommendations stay hidden, and a tapped result is returned to the caller instead of opening a
 * detail screen. Both search paths set the shared keyword field first and reuse one subscription,
 * so only the latest request can fill resultList. Every result or tag tap moves that entry to the
 * front of history, which is saved on pause.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.common.flowlayout.TagAdapter;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestinationRecommendVO;
import com.melnorio.travel.http.vo.SearchVO;
import com.melnorio.travel.ui.activity.destination.DestinationListActivity;
import com.melnorio.travel.ui.activity.destination.SightsDetailActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Request code for the DestinationListActivity opened from "more"; onActivityResult only
     * handles this code.
     */
    public static final int REQUEST_DESTINATION = 100;//目的地
    /**
     * Key used with CommonUtil.getObject in initViews and CommonUtil.saveObject in onCancel and
     * onPause, so all three read and write the same cached history.
     */
    private static final String SEARCH_CACHE_KEY = "search";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tfl_recommend)
    TagFlowLayout tflRecommend;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Must be set before searchRemote or searchTouristMap runs, since both send this field.
     * bindResultItem also reads it to find the part to colour.
     */
    private String keyword;//搜索关键字
    private TagAdapter<DestinationRecommendVO.ContentBean> recommendAdapter;//目的地推荐适配器
    private CommonAdapter<SearchVO.ContentBean> resultAdapter;//搜索结果适配器
    private List<SearchVO.ContentBean> resultList = new ArrayList<>();//搜索内容集合
    private List<DestinationRecommendVO.ContentBean> recommendList = new ArrayList<>();  //推荐内容集合
    /**
     * Never null once initViews has run. Its content list may grow past ten entries, because only
     * the tag view is cut to ten in createHistoryAdapter.
     */
    private SearchVO history;//搜索历史
    /**
     * The one in-flight search, shared by both search methods, so a new search cancels the
     * previous one whichever endpoint it used.
     */
    private Subscription searchSubscription;
    /**
     * When true, "more" just finishes this screen and returns to the caller instead of opening
     * another destination list.
     */
    private boolean isDestinationList;
    /**
     * Compared against "TouristMapActivity" throughout to choose map mode; null or any other value
     * means normal mode.
     */
    private String source;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);

        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Views are bound before initViews, and the extras are read before it, because initViews
        // touches the views and checks source.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        // Runs after initViews because its callbacks use recommendAdapter, which initViews
        // creates.
        loadRecommendations();

    }

    private void readIntentExtras() {
        isDestinationList = getIntent().getBooleanExtra("isDestinationList", false);
        source = getIntent().getStringExtra("from");
    }

    private void initViews() {
        setNoTitleStatusBar();
        //完成搜索
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        focusSearchInput();
        // Every edit now goes through afterTextChanged, which starts a search for each non-blank
        // change.
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);

        //清除搜索内容
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clearing the text also fires afterTextChanged with an empty value, which hides
                // the close icon and the result list too.
                etSearch.setText("");
                rvSearch.setVisibility(View.GONE);
                resultList.clear();
                // Map mode never shows the "more" row or the recommendation tags; normal mode
                // brings them back once the input is cleared.
                if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                    llMore.setVisibility(View.GONE);
                    tflRecommend.setVisibility(View.GONE);
                } else {
                    llMore.setVisibility(View.VISIBLE);
                    tflRecommend.setVisibility(View.VISIBLE);
                }
            }
        });

        //读取缓存的搜索历史
        history = (SearchVO) CommonUtil.getObject(this, SEARCH_CACHE_KEY);
        // Null when nothing has been cached yet. An empty SearchVO starts with no content list,
        // which the click handlers check before use.
        if (history == null) {
            history = new SearchVO();
        }


        // Displays recommendList, which is empty until loadRecommendations appends the server data
        // and calls notifyDataChanged.
        recommendAdapter = new TagAdapter<DestinationRecommendVO.ContentBean>(recommendList) {
            @Override
            public View getView(final FlowLayout parent, final int position, final DestinationRecommendVO.ContentBean s) {
                return createTagView(parent, position, s);
            }

            public View createTagView(final FlowLayout parent, final int position, final DestinationRecommendVO.ContentBean s) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_recommend, tflRecommend, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(s.getName());
                return view;
            }

        };

        tflRecommend.setAdapter(recommendAdapter);
        tflRecommend.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, final int position, final FlowLayout parent) {
                Intent intent = new Intent(SearchActivity.this, BottomNaviActivity.class);
               // The position from the tag layout indexes recommendList directly, since the
               // adapter was built on that same list.
               DestinationRecommendVO.ContentBean bean = recommendList.get(position);
                //添加到缓存中
                SearchVO.ContentBean newBean = new SearchVO.ContentBean();
                newBean.setId(bean.getId());
                newBean.setName(bean.getName());
                // The recommendation is copied into a SearchVO bean typed "destcity", so it sits
                // in the same history list as search results and is opened the same way as a
                // destination result.
                newBean.setType("destcity");
                if (history != null && history.getContent() != null && history.getContent().size() > 0) {

                    //清除缓存中相同的记录  将点击记录添加到集合前面
                    for (int i = 0; i < history.getContent().size(); i++) {
                        // An entry counts as a duplicate only when name, id and type all match;
                        // the same name under a different type or id is kept as a separate entry.
                        if (history.getContent().get(i).getName().equals(newBean.getName()) && history.getContent().get(i).getId() == newBean.getId()
                                && history.getContent().get(i).getType().equals(newBean.getType())) {
                            // The old copy is removed and the new bean goes to the front. The
                            // early return skips the add below, so the entry is not stored twice.
                            history.getContent().remove(i);
                            history.getContent().add(0, newBean);
                            tflHistory.setAdapter(createHistoryAdapter(history.getContent()));
                            intent.putExtra("from", "searchDescity");
                            intent.putExtra("id", bean.getId() + "");
                            startActivity(intent);
                            return true;
                        }
                    }
                    // No match was found, so the new entry is put at the front and older entries
                    // shift back one place.
                    history.getContent().add(0, newBean);
                } else {
                    // Used when history has no content list or an empty one; the first entry
                    // creates the list.
                    ArrayList<SearchVO.ContentBean> contentBeanList = new ArrayList<>();
                    contentBeanList.add(0, newBean);
                    history.setContent(contentBeanList);
                }
                // A fresh adapter is built after each change so the tags show the new order, cut
                // to ten.
                tflHistory.setAdapter(createHistoryAdapter(history.getContent()));

                intent.putExtra("from", "searchDescity");
                intent.putExtra("id", bean.getId() + "");
                startActivity(intent);

                return true;
            }
        });
        // Sets the start state for the mode; afterTextChanged and the close button apply the same
        // rule later.
        if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
            llMore.setVisibility(View.GONE);
            tflRecommend.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.VISIBLE);
            tflRecommend.setVisibility(View.VISIBLE);
        }

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Rows are built from resultList, which only the two search methods replace before calling
        // notifyDataSetChanged.
        resultAdapter = new CommonAdapter<SearchVO.ContentBean>(this, resultList, R.layout.item_search_search) {
            @Override
            protected void convert(final ViewHolder holder, final SearchVO.ContentBean contentBean, final int position) {
                bindResultItem(holder, contentBean, position);
            }

            protected void bindResultItem(final ViewHolder holder, final SearchVO.ContentBean data, final int position) {
                TextView tvName1 = (TextView) holder.getView(R.id.tv_name1);
                TextView tvName2 = (TextView) holder.getView(R.id.tv_name2);
                TextView tvName3 = (TextView) holder.getView(R.id.tv_name3);
                // All three texts are reset to the default colour and the third is hidden, because
                // a recycled holder may still carry another item's highlight.
                tvName1.setTextColor(Color.parseColor("#333333"));
                tvName2.setTextColor(Color.parseColor("#333333"));
                tvName3.setTextColor(Color.parseColor("#333333"));
                tvName3.setVisibility(View.GONE);
                // Both strings are upper-cased only to find the match, so "west" matches
                // "Westlake"; the pieces shown are cut from the original name with their case
                // unchanged.
                int start = data.getName().toUpperCase().indexOf(keyword.toUpperCase());
                String name = data.getName();
                int size = keyword.length();
                int end = data.getName().length();
                // No match: the whole name goes in the first view with nothing highlighted.
                if (start < 0) {
                    tvName1.setText(name);
                    tvName2.setText("");
                } else if (start == 0) {//关键词在行首
                    String name1 = name.substring(0, size);
                    tvName1.setText(name1);
                    tvName1.setTextColor(getResources().getColor(R.color.colorPrimary));

                    // When the keyword covers the whole name, size equals end and no tail text is
                    // set.
                    if (size != end) {
                        String name2 = name.substring(size, end);
                        tvName2.setText(name2);
                    }
                } else if (end - start == size) {//关键在行尾
                    String name1 = name.substring(0, start);
                    String name2 = name.substring(start, end);
                    tvName1.setText(name1);
                    tvName2.setText(name2);
                    tvName2.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {//关键词在中间
                    String name1 = name.substring(0, start);
                    String name2 = name.substring(start, start + size);
                    tvName1.setText(name1);
                    tvName2.setText(name2);
                    tvName2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvName3.setVisibility(View.VISIBLE);
                    String name3 = name.substring(start + size, end);
                    tvName3.setText(name3);
                }
            }
        };

        rvSearch.setAdapter(resultAdapter);

        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                Intent intent = new Intent();
                // The tapped bean itself, not a copy, is stored in history, so history holds the
                // same object as the result list.
                SearchVO.ContentBean searchVO = resultList.get(position);

                //添加到缓存中
                if (history != null && history.getContent() != null && history.getContent().size() > 0) {
                    //清除缓存中相同的记录  将点击记录添加到集合前面
                    for (int i = 0; i < history.getContent().size(); i++) {
                        // Duplicates are found by the same name, id and type test as for
                        // recommendation taps.
                        if (history.getContent().get(i).getName().equals(searchVO.getName()) && history.getContent().get(i).getId() == searchVO.getId()
                                && history.getContent().get(i).getType().equals(searchVO.getType())) {
                            history.getContent().remove(i);
                            history.getContent().add(0, searchVO);
                            tflHistory.setAdapter(createHistoryAdapter(history.getContent()));
                            // In map mode the id, name, type and map point go back to the calling
                            // activity as RESULT_OK and this screen closes without opening any
                            // detail screen.
                            if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                                intent.putExtra("id", searchVO.getId());
                                intent.putExtra("searchText",searchVO.getName());
                                intent.putExtra("type",searchVO.getType());
                                intent.putExtra("mapPoint",searchVO.getMapPoint());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // The type string picks the target screen. A type not listed opens
                                // nothing, though history has already been updated.
                                switch (searchVO.getType()) {
                                    case "destcity":
                                        // Only on this path is the soft keyboard hidden before
                                        // opening the destination screen. peekDecorView can return
                                        // null when there is no window view yet, hence the check.
                                        View view1 = getWindow().peekDecorView();
                                        if (view1 != null) {
                                            //用InputMethodManager隐藏软键盘
                                            InputMethodManager hideinputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            hideinputmethodmanager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                                        }
                                        intent.setClass(SearchActivity.this, BottomNaviActivity.class);
                                        intent.putExtra("from", "searchDescity");
                                        intent.putExtra("id", searchVO.getId() + "");
                                        startActivity(intent);
                                        break;
                                    case "view":
                                        intent.setClass(SearchActivity.this, SightsDetailActivity.class);
                                        intent.putExtra("id", searchVO.getId() + "");
                                        startActivity(intent);
                                        break;
                                    case "sight":
                                        intent.setClass(SearchActivity.this, SightsActivity.class);
                                        intent.putExtra("id", searchVO.getId() + "");
                                        startActivity(intent);
                                        break;
                                    case "product":
                                        intent.setClass(SearchActivity.this, ProductDetailActivity.class);
                                        // Product details take the id under "productId" as it is,
                                        // while the other targets get "id" as a string.
                                        intent.putExtra("productId", searchVO.getId());
                                        startActivity(intent);
                                        break;
                                }
                            }
                            // Returning here skips the add and the second navigation further down.
                            return;
                        }
                    }
                    // A result seen for the first time is put at the front of history.
                    history.getContent().add(0, searchVO);
                } else {
                    ArrayList<SearchVO.ContentBean> contentBeanList = new ArrayList<>();
                    contentBeanList.add(0, searchVO);
                    history.setContent(contentBeanList);
                }


                tflHistory.setAdapter(createHistoryAdapter(history.getContent()));

                // Same map-mode return and type routing as in the duplicate branch above.
                if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                    intent.putExtra("id", searchVO.getId());
                    intent.putExtra("searchText",searchVO.getName());
                    intent.putExtra("type",searchVO.getType());
                    intent.putExtra("mapPoint",searchVO.getMapPoint());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    switch (searchVO.getType()) {
                        case "destcity":
                            intent.setClass(SearchActivity.this, BottomNaviActivity.class);
                            intent.putExtra("from", "searchDescity");
                            intent.putExtra("id", searchVO.getId() + "");
                            startActivity(intent);
                            break;
                        case "view":
                            intent.setClass(SearchActivity.this, SightsDetailActivity.class);
                            intent.putExtra("id", searchVO.getId() + "");
                            startActivity(intent);
                            break;
                        case "sight":
                            intent.setClass(SearchActivity.this, SightsActivity.class);
                            intent.putExtra("id", searchVO.getId() + "");
                            startActivity(intent);
                            break;
                        case "product":
                            intent.setClass(SearchActivity.this, ProductDetailActivity.class);
                            intent.putExtra("productId", searchVO.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });

        // Shows the cached history at start. The list may be null here for a fresh SearchVO.
        tflHistory.setAdapter(createHistoryAdapter(history.getContent()));

        tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, final int position, final FlowLayout parent) {
                // Moves the tapped tag to the front: with [A, B, C] and C at 2, adding gives [C,
                // A, B, C], and removing index 3 leaves [C, A, B].
                SearchVO.ContentBean tapped = history.getContent().get(position);
                history.getContent().add(0, tapped);
                history.getContent().remove(position + 1);

                tflHistory.setAdapter(createHistoryAdapter(history.getContent()));
                etSearch.setText(tapped.getName());
                // The keyword is trimmed, while the input gets the untrimmed name; setText has
                // already fired afterTextChanged, which may start its own search first.
                keyword = tapped.getName().trim();
                // The explicit search below replaces any search started by setText, since each
                // search method cancels the previous subscription.
                if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                    searchTouristMap(true);
                } else {
                    searchRemote(false);
                }
                return true;
            }
        });
    }

    /**
     * The parameter shadows the history field. Only the list passed in is read, so onCancel can
     * pass a new empty list.
     */
    public TagAdapter createHistoryAdapter(List<SearchVO.ContentBean> history) {
        //如果超过十个 只取前十个
        if (history != null && history.size() > 10) {
            // subList is a view of the first ten entries, not a copy; the full list stays in the
            // history object and is saved whole.
            history = history.subList(0, 10);
        }

        return new TagAdapter<SearchVO.ContentBean>(history) {

            @Override
            public View getView(final FlowLayout parent, final int position, final SearchVO.ContentBean s) {
                return createTagView(parent, position, s);
            }

            public View createTagView(final FlowLayout parent, final int position, final SearchVO.ContentBean s) {
                // Tags reuse the recommendation item layout; tflRecommend only supplies layout
                // parameters, since attachToRoot is false.
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_recommend, tflRecommend, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(s.getName());
                return view;
            }

        };
    }

    private void loadRecommendations() {
        // Requests ten recommended destinations; the result runs on the main thread, which the
        // callbacks need because they touch views.
        HttpHelper.getInstance().getTourApi().getRecommendDestinations(10)//获取10条推荐目的地
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(final Object value) {
                        final DestinationRecommendVO vo = (DestinationRecommendVO) value;
                        applyRecommendations(vo);
                    }

                    @Override
                    public void onStart() {
                        // Shows the loading overlay and hides any earlier failure view while the
                        // request runs.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    public void applyRecommendations(final DestinationRecommendVO vo) {
                        if (vo != null) {
                            // Appends rather than replaces, so the list holds one batch as long as
                            // this runs once, from onCreate.
                            recommendList.addAll(vo.getContent());
                            recommendAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        // The server message is shown as a toast; onFinish still hides the loading
                        // overlay.
                        ToastHelper.showToastShort(BaseActivity.getContext(), message);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Whitespace-only input counts as empty, so no search is sent and the screen goes back to
        // its idle state.
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivClose.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                llMore.setVisibility(View.GONE);
                tflRecommend.setVisibility(View.GONE);
            } else {
                llMore.setVisibility(View.VISIBLE);
                tflRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            ivClose.setVisibility(View.VISIBLE);
            // Trimmed before searching, so leading or trailing spaces never reach the server.
            keyword = etSearch.getText().toString().trim();

            if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                // Searches while typing pass false, so an empty result shows no toast on each
                // keystroke.
                searchTouristMap(false);
            } else {
                searchRemote(false);
            }
        }
    }

    //完成搜索
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean result = false;
        // The action is consumed even when the keyword is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is read from the input here, not taken from the last typed value.
            keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastHelper.showToastShort(this, "搜索内容不能为空");
                // Clears whitespace-only input; the resulting empty-text callback hides the
                // results and close icon.
                etSearch.setText("");
            } else {
                InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                // The keyboard is hidden only when a focused view with a window token exists,
                // since the token is needed to hide it.
                if (inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                    // An explicit submit passes true, so an empty result is reported with a toast.
                    searchTouristMap(true);
                } else {
                    searchRemote(true);
                }
            }
            result = true;
        }

        return result;
    }

    /**
     * Sends keyword to the product search API. showToast controls only the no-results message.
     */
    private void searchRemote(final boolean showToast) {
        // Cancelling the old request stops a slower reply for an older keyword from overwriting
        // newer results.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        searchSubscription = HttpHelper.getInstance().getProductApi().search(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(final Object value) {
                        final SearchVO vo = (SearchVO) value;
                        showResults(vo);
                    }

                    @Override
                    public void onStart() {

                    }

                    public void showResults(final SearchVO vo) {
                        if (vo != null) {
                            // No results: the result list is hidden and the recommendations come
                            // back. A null response changes nothing.
                            if (vo.getContent().size() <= 0) {
                                llMore.setVisibility(View.VISIBLE);
                                tflRecommend.setVisibility(View.VISIBLE);
                                rvSearch.setVisibility(View.GONE);
                                if (showToast) {
                                    // The message quotes the keyword field as it is when the reply
                                    // arrives.
                                    ToastHelper.showToastShort(SearchActivity.this, "没有找到关于“" + keyword + "”任何内容。");
                                }
                            } else {
                                rvSearch.setVisibility(View.VISIBLE);
                                tflRecommend.setVisibility(View.GONE);
                                llMore.setVisibility(View.GONE);
                                // The list is cleared before adding so results from the previous
                                // keyword do not stay.
                                resultList.clear();
                                resultList.addAll(vo.getContent());
                                resultAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors are dropped here: no toast, and the screen keeps its previous state.
                    @Override
                    public void onError(final String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }


    //-----------我的景点搜索-------------------//
    private void searchTouristMap(final boolean showToast) {
        // Map-mode search: same cancel-then-subscribe pattern as searchRemote, but with a progress
        // dialog and visible errors.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        searchSubscription = HttpHelper.getInstance().getTourApi().searchTouristMapItems(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(final Object value) {
                        showResults((SearchVO) value);
                    }

                    // The dialog opened here is closed in onFinish.
                    @Override
                    public void onStart() {
                        //调用默认的等待对话框
                        showProgressDialog();
                    }

                    public void showResults(final SearchVO vo) {
                        if (vo != null) {
                            if (vo.getContent().size() <= 0) {
                                // Keeps the recommendation area hidden in map mode even when
                                // nothing is found.
                                if (!TextUtils.isEmpty(source) && source.equals("TouristMapActivity")) {//景点地图模块
                                    llMore.setVisibility(View.GONE);
                                    tflRecommend.setVisibility(View.GONE);
                                } else {
                                    llMore.setVisibility(View.VISIBLE);
                                    tflRecommend.setVisibility(View.VISIBLE);
                                }
                                rvSearch.setVisibility(View.GONE);
                                if (showToast) {
                                    // Same showToast rule as searchRemote, with a shorter message.
                                    ToastHelper.showToastShort(SearchActivity.this, "暂无相关内容");
                                }
                            } else {
                                rvSearch.setVisibility(View.VISIBLE);
                                tflRecommend.setVisibility(View.GONE);
                                llMore.setVisibility(View.GONE);
                                resultList.clear();
                                resultList.addAll(vo.getContent());
                                resultAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        // Unlike searchRemote, the error message is shown to the user.
                        ToastHelper.showToastShort(SearchActivity.this, message);
                    }

                    @Override
                    public void onFinish() {
                        //取消默认的等待对话框
                        dissmissProgressDialog();
                    }
                }));
    }

    //点击更多 全部目的地
    @OnClick(R.id.ll_more)
    public void onMore() {
        // When this screen was opened from the destination list, finishing returns there instead
        // of stacking a second list.
        if (isDestinationList) {
            finish();
        } else {
            // The chosen destination comes back through onActivityResult.
            startActivityForResult(new Intent(this, DestinationListActivity.class), REQUEST_DESTINATION);
        }
    }

    //清除历史搜索
    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Replaces the history object and saves it at once, so the clearing lasts even if onPause
        // is never reached.
        history = new SearchVO();
        CommonUtil.saveObject(this, SEARCH_CACHE_KEY, history);
        // A new empty list is passed because the new SearchVO has no content list.
        tflHistory.setAdapter(createHistoryAdapter(new ArrayList()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保存搜索记录
        CommonUtil.saveObject(this, SEARCH_CACHE_KEY, history);
        //隐藏键盘
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Runs on every pause, including when a result opens another screen, so history added by
        // that tap is already saved.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_DESTINATION is handled; other codes are ignored.
        switch (requestCode) {
            case REQUEST_DESTINATION:
                if (resultCode == RESULT_OK && data != null) {
                    int destinationId = data.getIntExtra("id", 0);
                    // An id of 0 means no usable destination came back, so nothing opens;
                    // otherwise the same destination screen opens as for a "destcity" result.
                    if (destinationId != 0) {
                        Intent intent = new Intent();
                        intent.setClass(SearchActivity.this, BottomNaviActivity.class);
                        intent.putExtra("from", "searchDescity");
                        intent.putExtra("id", destinationId + "");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    //获取焦点 并显示键盘
    private void focusSearchInput() {
        // Making the input focusable in touch mode lets requestFocus succeed, and the soft-input
        // mode asks for the keyboard when the window opens.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
