/*
 * Lets the user type a search keyword or pick one from a list of past keywords, which are kept as
 * one comma-separated string under the "searchKey" preference. onCreate binds the views, then
 * loadSearchHistory fills searchHistory (at most six entries) and reads the intent extras
 * "searchKey" and "from", and only then does setupViews build the list adapter over that list and
 * prefill the input. A typed or tapped keyword leaves as the extra "key": if "from" named
 * MallMainFragment, CommodityListActivity is started, otherwise the keyword goes back to the
 * caller as result code 1000, and either way the activity finishes.
 */
package com.melnorio.travel.mall.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.ui.activity.mall.CommodityListActivity;
import com.melnorio.travel.mall.ui.fragment.home.MallMainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type Search activity.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The Rv search.
     */
    @BindView(R2.id.rv_search)
    RecyclerView rvSearch;
    /**
     * The Tv search.
     */
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * The Llstatus.
     */
    @BindView(R2.id.ll_status)
    LinearLayout llStatus;
    /**
     * The Iv close.
     */
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    /**
     * The Btn clear.
     */
    @BindView(R2.id.btn_clear)
    Button btnClear;
    /**
     * The Et search.
     */
    @BindView(R2.id.et_seach)
    EditText etSearch;
    /**
     * The Activity search.
     */
    @BindView(R2.id.activity_search)
    LinearLayout activitySearch;

    /**
     * Backing list of historyAdapter, so it must be changed in place and followed by
     * notifyDataSetChanged for the screen to follow.
     */
    private List<String> searchHistory = new ArrayList<>();
    private CommonAdapter historyAdapter;
    /**
     * Raw preference string as read in loadSearchHistory; doSearch puts a new keyword in front of
     * this value when it writes the preference.
     */
    private String savedKeys = "";
    private String initialKeyword = "";


    /**
     * Kept non-null by loadSearchHistory, so the equals calls in doSearch and the item click
     * handler cannot throw.
     */
    private String sourceFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must come before loadSearchHistory, which sets btnClear's visibility and would fail on a
        // field that is still unbound.
        ButterKnife.bind(this);

        loadSearchHistory();

        setupViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Do search.
     */
    @OnClick(R2.id.tv_search)
    public void doSearch() {

        // Only the trimmed text counts, so input made only of spaces gets the toast and nothing is
        // saved or sent.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {

            ToastHelper.showToastShort(this, "请先输入搜索关键词");

        } else {


            // With a non-empty stored string, a keyword already in searchHistory leaves it as it
            // is, and a new one goes in front: stored "b,a" plus "c" gives "c,b,a", while "a"
            // keeps "b,a". The check only sees the up to six entries loaded into the list.
            if (!TextUtils.isEmpty(PrefsUtil.getString(this, "searchKey", ""))) {


                boolean isSavedKey = false;
                for (String his : searchHistory) {
                    if (his.equals(etSearch.getText().toString().trim())) {
                        isSavedKey = true;
                        break;
                    }
                }
                PrefsUtil.putString(this, "searchKey", isSavedKey ? savedKeys : etSearch.getText().toString().trim() + "," + savedKeys);
            } else {
                // Nothing stored yet, so the keyword alone becomes the whole string, with no
                // comma.
                PrefsUtil.putString(this, "searchKey", etSearch.getText().toString().trim());
            }
            searchHistory.add(etSearch.getText().toString().trim());
            historyAdapter.notifyDataSetChanged();

            Intent intent = new Intent();
            // The caller named in the "from" extra picks the route: MallMainFragment gets a fresh
            // product list screen, any other caller gets the keyword as a result.
            if (sourceFrom.equals(MallMainFragment.class.getName())) {
                intent.setClass(this, CommodityListActivity.class);
                intent.putExtra("key", etSearch.getText().toString().trim());
                this.startActivity(intent);
                this.finish();
            } else {
                intent.putExtra("key", etSearch.getText().toString().trim());
                this.setResult(1000, intent);
                this.finish();
            }

        }
    }

    /**
     * Do clear.
     */
    @OnClick(R2.id.btn_clear)
    public void doClear() {
        // Empties the stored string, the shown list and hides the button, matching the empty case
        // in loadSearchHistory.
        PrefsUtil.putString(this, "searchKey", "");
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();
        btnClear.setVisibility(View.GONE);

    }

    private void setupViews() {


        // Deferred with post so the layout params exist before they are changed; the spacer is set
        // to the status bar height, and the cast needs llStatus to sit inside a LinearLayout.
        llStatus.post(new Runnable() {
            @Override
            public void run() {
                int statusHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llStatus.getLayoutParams();
                layoutParams.height = statusHeight;
                llStatus.setLayoutParams(layoutParams);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//滚动方向为垂直方向
        rvSearch.setLayoutManager(linearLayoutManager);
        rvSearch.setNestedScrollingEnabled(false);

        // The adapter shows searchHistory directly, writing each keyword into tv_key of
        // item_destination_search.
        historyAdapter = new CommonAdapter<String>(this, searchHistory, R.layout.item_destination_search) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                bindKeyText(holder, s, position);
            }

            protected void bindKeyText(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_key, s);
            }
        };

        rvSearch.setAdapter(historyAdapter);

        // Same routing as doSearch, but the keyword comes from the tapped position and the stored
        // history string is not rewritten.
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                {
                    Intent intent = new Intent();
                    if (sourceFrom.equals(MallMainFragment.class.getName())) {
                        intent.setClass(SearchActivity.this, CommodityListActivity.class);
                        intent.putExtra("key", searchHistory.get(position));
                        SearchActivity.this.startActivity(intent);
                        finish();
                    } else {
                        intent.putExtra("key", searchHistory.get(position));
                        SearchActivity.this.setResult(1000, intent);
                        finish();
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });



        etSearch.setText(initialKeyword);
        // Putting the cursor at the end of the prefilled text relies on initialKeyword never being
        // null.
        etSearch.setSelection(initialKeyword.length()); //将光标移至文字末尾
    }



    private void loadSearchHistory() {

        savedKeys = PrefsUtil.getString(this, "searchKey", "");
        if (TextUtils.isEmpty(savedKeys)) {
            btnClear.setVisibility(View.GONE);
        } else {
            // Only the first six keys are kept, so "a,b,c,d,e,f,g,h" shows a to f; the button
            // appears only when something was stored.
            String[] keys = savedKeys.split(",");
            List<String> tmp = new ArrayList<>();
            searchHistory.addAll(Arrays.asList(keys));
            for (int i = 0; i < searchHistory.size(); i++) {

                if (i < 6) {
                    tmp.add(searchHistory.get(i));
                }

            }
            searchHistory.clear();
            searchHistory.addAll(tmp);
            btnClear.setVisibility(View.VISIBLE);
        }
        // getStringExtra returns null when the extra is absent, so it is replaced by "" before
        // setupViews uses its length.
        initialKeyword = getIntent().getStringExtra("searchKey");
        if (initialKeyword == null) {
            initialKeyword = "";
        }

        sourceFrom = getIntent().getStringExtra("from");
        // TextUtils.isEmpty also covers null, so a missing "from" becomes "".
        if (TextUtils.isEmpty(sourceFrom)) {
            sourceFrom = "";
        }

    }
}
