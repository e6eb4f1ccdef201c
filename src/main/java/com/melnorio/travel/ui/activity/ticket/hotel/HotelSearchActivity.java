/*
 * Lets the user search destinations by keyword, keeps a history of chosen entries and returns the
 * choice to the caller as an activity result. Each non-blank edit of the search box stores the
 * trimmed text in keyword and starts a network search. The result list, its highlighting and the
 * stale-response check all read that same field. Picking a result, tapping a history tag or
 * pressing the keyboard's search key moves the chosen name to the front of the history. The
 * history is written to local storage on pause or when cleared.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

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
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelSearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Request code checked in onActivityResult, where a matching OK result carrying a non-zero id
     * opens BottomNaviActivity.
     */
    public static final int REQUEST_SEARCH = 100;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tfl_recommend)
    TagFlowLayout tflRecommend;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;
    /**
     * Storage key for the history. onCancel writes under the same literal "search", so the two
     * must change together.
     */
    private static final String SEARCH_CACHE_KEY = "search";
    /**
     * Backs the result list. handleResult refills this same list in place and then notifies the
     * adapter, so it is never swapped for a new list.
     */
    private List<SearchVO.ContentBean> searchResults = new ArrayList<>();
    /**
     * History, newest first. Entries added from the keyboard search carry only a name, while
     * entries picked from results carry the full item.
     */
    private SearchVO searchHistory;
    private CommonAdapter<SearchVO.ContentBean> searchAdapter;
    /**
     * Trimmed query of the latest search. bindItem highlights it, and onNext compares against it
     * to drop late responses.
     */
    private String keyword;

    private List<DestinationRecommendVO.ContentBean> recommendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView and come before initViews, which uses the bound
        // fields straight away.
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    private void initData() {

    }

    private void initViews() {

        setNoTitleStatusBar();
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides the close button
                // along with the lists.
                etSearch.setText("");
                rvSearch.setVisibility(View.GONE);
                searchResults.clear();
                llMore.setVisibility(View.GONE);
                tflRecommend.setVisibility(View.GONE);
            }
        });
        // A missing cache entry is replaced by an empty SearchVO, so later code can rely on
        // searchHistory being non-null.
        searchHistory = (SearchVO) CommonUtil.getObject(this, SEARCH_CACHE_KEY);
        if (searchHistory == null) {
            searchHistory = new SearchVO();
        }

        llMore.setVisibility(View.GONE);
        tflRecommend.setVisibility(View.GONE);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new CommonAdapter<SearchVO.ContentBean>(this, searchResults, R.layout.item_search_search) {

            @Override
            protected void convert(ViewHolder holder, SearchVO.ContentBean contentBean, int position) {
                bindItem(holder, contentBean, position);
            }

            // Splits the name into up to three parts and highlights the part matching the keyword
            protected void bindItem(ViewHolder holder, SearchVO.ContentBean contentBean, int position) {
                TextView tvName1 = (TextView) holder.getView(R.id.tv_name1);
                TextView tvName2 = (TextView) holder.getView(R.id.tv_name2);
                TextView tvName3 = (TextView) holder.getView(R.id.tv_name3);

                tvName1.setTextColor(Color.parseColor("#333333"));
                tvName2.setTextColor(Color.parseColor("#333333"));
                tvName3.setTextColor(Color.parseColor("#333333"));
                tvName3.setVisibility(View.GONE);
                // Matching ignores case by upper-casing both strings, while the substrings below
                // come from the original name, so its case is kept.
                int matchIndex = contentBean.getName().toUpperCase().indexOf(keyword.toUpperCase());
                String name = contentBean.getName();
                int keywordLength = keyword.length();
                int nameLength = contentBean.getName().length();

                // No match: the whole name is shown plain.
                // Match at start. Keyword "ab" in "abcd" gives "ab" highlighted and "cd" plain.
                if (matchIndex < 0) {
                    tvName1.setText(name);
                    tvName2.setText("");
                } else if (matchIndex == 0) {
                    tvName1.setText(name.substring(0, keywordLength));
                    tvName1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    if (keywordLength != nameLength) {
                        tvName2.setText(name.substring(keywordLength, nameLength));
                    }
                } else if (nameLength - matchIndex == keywordLength) {
                    tvName1.setText(name.substring(0, matchIndex));
                    tvName2.setText(name.substring(matchIndex, nameLength));
                    tvName2.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    tvName1.setText(name.substring(0, matchIndex));
                    tvName2.setText(name.substring(matchIndex, matchIndex + keywordLength));
                    tvName2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvName3.setVisibility(View.VISIBLE);
                    tvName3.setText(name.substring(matchIndex + keywordLength, nameLength));
                }
            }
        };
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                SearchVO.ContentBean item = searchResults.get(position);
                // An existing entry with the same name is moved to the front and the method
                // returns early. The item is inserted at the front below only when no such entry
                // exists.
                if (searchHistory != null && searchHistory.getContent() != null && searchHistory.getContent().size() > 0) {
                    for (int i = 0; i < searchHistory.getContent().size(); i++) {
                        if (searchHistory.getContent().get(i).getName().equals(item.getName())) {
                            searchHistory.getContent().remove(i);
                            searchHistory.getContent().add(0, item);
                            tflHistory.setAdapter(createTagAdapter(searchHistory.getContent()));
                            // The caller receives both the item id and its name.
                            intent.putExtra("id", item.getId());
                            intent.putExtra("searchText", item.getName());
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                    searchHistory.getContent().add(0, item);
                } else {
                    List<SearchVO.ContentBean> searchHistoryBeanList = new ArrayList<>();
                    searchHistoryBeanList.add(0, item);
                    searchHistory.setContent(searchHistoryBeanList);
                }
                tflHistory.setAdapter(createTagAdapter(searchHistory.getContent()));
                intent.putExtra("id", item.getId());
                intent.putExtra("searchText", item.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tflHistory.setAdapter(createTagAdapter(searchHistory.getContent()));
        tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Inserting at the front shifts the tapped entry one place, hence removing
                // position + 1. Tapping C in [A, B, C] gives [C, A, B, C] and then [C, A, B].
                SearchVO.ContentBean contentBean = searchHistory.getContent().get(position);
                searchHistory.getContent().add(0, contentBean);
                searchHistory.getContent().remove(position + 1);
                tflHistory.setAdapter(createTagAdapter(searchHistory.getContent()));
                // setText also fires afterTextChanged, which sets keyword from the box and starts
                // a search as well.
                etSearch.setText(contentBean.getName());
                etSearch.setSelection(contentBean.getName().length());
                keyword = contentBean.getName().trim();
                requestSearch(false);
                return true;
            }
        });

        // Opens the keyboard on the search box once the screen is set up.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    public TagAdapter createTagAdapter(List<SearchVO.ContentBean> contentBeanList) {
        List<SearchVO.ContentBean> histories = contentBeanList;
        // Only the first ten entries become tags. subList is a view over the history, so the
        // history itself keeps all its entries.
        if (histories != null && histories.size() > 10) {
            histories = histories.subList(0, 10);
        }
        return new TagAdapter<SearchVO.ContentBean>(histories) {
            @Override
            public View getView(FlowLayout parent, int position, SearchVO.ContentBean contentBean) {
                return createTagView(parent, position, contentBean);
            }

            public View createTagView(FlowLayout parent, int position, SearchVO.ContentBean contentBean) {
                View view = LayoutInflater.from(HotelSearchActivity.this).inflate(R.layout.item_search_recommend, tflRecommend, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(contentBean.getName());
                return view;
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text hides the results instead of searching. Any other text
        // searches on every change, so typing "ab" sends a request for "a" and then one for "ab".
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivClose.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
            llMore.setVisibility(View.GONE);
            tflRecommend.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            keyword = etSearch.getText().toString().trim();
            requestSearch(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action is handled. Returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSearch.getText().toString().trim();
            // The keyword becomes a history entry with a name but no id, and it replaces any entry
            // with the same name.
            SearchVO.ContentBean contentBean = new SearchVO.ContentBean();
            contentBean.setName(keyword);
            if (searchHistory != null && searchHistory.getContent() != null && searchHistory.getContent().size() > 0) {
                for (int i = 0; i < searchHistory.getContent().size(); i++) {
                    if (searchHistory.getContent().get(i).getName().equals(contentBean.getName())) {
                        searchHistory.getContent().remove(i);
                        break;
                    }
                }
                searchHistory.getContent().add(0, contentBean);
            } else {
                List<SearchVO.ContentBean> searchHistoryBeanList = new ArrayList<>();
                searchHistoryBeanList.add(0, contentBean);
                searchHistory.setContent(searchHistoryBeanList);
            }
            tflHistory.setAdapter(createTagAdapter(searchHistory.getContent()));

            Intent intent = new Intent();
            // Unlike the result and tag paths, this path returns the raw, untrimmed text and no
            // id.
            intent.putExtra("searchText", etSearch.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            handled = true;
        }
        return handled;
    }


    private void requestSearch(final boolean isHot) {


        // Captured so each response can be matched to the keyword it was requested for.
        final String requestKeyword = keyword;
        HttpHelper.getInstance().getProductApi()
                .search(requestKeyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        // Assumes search emits a SearchVO. Responses for an older keyword are
                        // ignored.
                        if (!requestKeyword.equals(keyword)) {
                            // If the response for "a" arrives after keyword has become "ab", it is
                            // dropped here, so the list shows only the results for "ab".
                            return;
                        }
                        handleResult((SearchVO) o);
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    public void handleResult(SearchVO searchVO) {
                        if (searchVO != null) {
                            // An empty result hides the list but leaves the previous items in
                            // searchResults.
                            if (searchVO.getContent().size() <= 0) {
                                llMore.setVisibility(View.GONE);
                                tflRecommend.setVisibility(View.GONE);
                                rvSearch.setVisibility(View.GONE);
                            } else {
                                rvSearch.setVisibility(View.VISIBLE);
                                tflRecommend.setVisibility(View.GONE);
                                llMore.setVisibility(View.GONE);

                                searchResults.clear();
                                searchResults.addAll(searchVO.getContent());

                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Clearing replaces the history with an empty SearchVO and saves it at once, rather than
        // waiting for onPause.
        searchHistory = new SearchVO();
        CommonUtil.saveObject(this, "search", searchHistory);
        tflHistory.setAdapter(createTagAdapter(new ArrayList<SearchVO.ContentBean>()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the history across visits, since initViews reloads it from this key.
        CommonUtil.saveObject(HotelSearchActivity.this, SEARCH_CACHE_KEY, searchHistory);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used to hide the keyboard, whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // Zero is the default when no id extra is present, so a zero id launches nothing.
            int id = data.getIntExtra("id", 0);
            if (id != 0) {
                Intent intent = new Intent();
                intent.setClass(this, BottomNaviActivity.class);
                intent.putExtra("from", "searchDescity");
                // The id is passed on as a string.
                intent.putExtra("id", id + "");
                startActivity(intent);
            }
        }
    }

}
