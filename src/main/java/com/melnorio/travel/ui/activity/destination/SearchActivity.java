/*
 * Lets the user type a search keyword or pick one from a stored history, and returns the choice to
 * the caller with result code 1000 in an extra named "key". The history is kept in preferences
 * under "searchKey" as one comma-separated string, newest first. initParams splits it and shows at
 * most the first six entries, doSearch prepends new keywords, and doClear empties it. initView
 * sets up the list and prefills the field from the Intent's searchKey extra.
 */
package com.melnorio.travel.ui.activity.destination;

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
import butterknife.OnClick;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends MVPBaseActivity {

    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.activity_search)
    LinearLayout activitySearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.et_seach)
    EditText etSeach;
    private CommonAdapter adapter;
    /**
     * Entries shown in the list; the adapter holds this same list, so any change to it needs
     * notifyDataSetChanged.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * The raw stored history string as read in initParams; doSearch builds the new stored value
     * from it.
     */
    private String savedHistory = "";
    private String initialKeyword = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setStatusOnly();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(manager);
        rvSearch.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter(this, searchHistory, R.layout.item_destination_search) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindKeyword(holder, (String) item, position);
            }

            protected void bindKeyword(ViewHolder holder, String key, final int position) {
                holder.setText(R.id.tv_key, key);
            }
        };
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Picking a history entry returns it exactly as stored, and nothing is saved.
                Intent intent = new Intent();
                intent.putExtra("key", searchHistory.get(position));
                setResult(1000, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        etSeach.setText(initialKeyword);
        etSeach.setSelection(initialKeyword.length());
    }

    @OnClick({R.id.tv_search})
    public void doSearch() {
        // The input is trimmed before every use, so text made only of whitespace counts as empty
        // and shows a toast instead of searching.
        if (TextUtils.isEmpty(etSeach.getText().toString().trim())) {
            ToastHelper.showToastShort(this, "请先输入搜索关键词");
        } else {
            // With stored history, the keyword is prepended unless it equals one of the displayed
            // entries; for example, stored "b,a" plus "c" gives "c,b,a", while "a" leaves "b,a".
            // With no stored history the keyword is stored alone, so no trailing comma is written.
            if (!TextUtils.isEmpty(PrefsUtil.getString(SearchActivity.this, "searchKey", ""))
                    ) {
                //检测是否重复搜索相同关键词
                boolean duplicateCheck = false;
                for (String key : searchHistory) {
                    if (key.equals(etSeach.getText().toString().trim())) {
                        duplicateCheck = true;
                        break;
                    }
                }
                PrefsUtil.putString(SearchActivity.this, "searchKey",
                        duplicateCheck ? savedHistory : etSeach.getText().toString().trim()
                                + "," + savedHistory);
            } else {
                PrefsUtil.putString(SearchActivity.this, "searchKey",
                        etSeach.getText().toString().trim());
            }
            searchHistory.add(etSeach.getText().toString().trim());
            adapter.notifyDataSetChanged();
            // The trimmed keyword is returned to the caller and the screen closes.
            Intent intent = new Intent();
            intent.putExtra("key", etSeach.getText().toString().trim());
            setResult(1000, intent);
            finish();
        }
    }

    @OnClick(R.id.btn_clear)
    public void doClear() {
        // Clears the stored history, the displayed list and the clear button together.
        PrefsUtil.putString(SearchActivity.this, "searchKey", "");
        searchHistory.clear();
        adapter.notifyDataSetChanged();
        btnClear.setVisibility(View.GONE);
    }

    @Override
    protected void initParams() {
        savedHistory = PrefsUtil.getString(SearchActivity.this, "searchKey", "");
        if (TextUtils.isEmpty(savedHistory)) {
            btnClear.setVisibility(View.GONE);
        } else {
            // For example, "a,b,c,d,e,f,g" splits into seven entries, and only a through f are
            // kept.
            String[] his = savedHistory.split(",");
            List<String> localList = new ArrayList<>();
            searchHistory.addAll(Arrays.asList(his));
            for (int i = 0; i < searchHistory.size(); i++) {
                if (i < 6) {
                    localList.add(searchHistory.get(i));
                }
            }
            searchHistory.clear();
            searchHistory.addAll(localList);
            btnClear.setVisibility(View.VISIBLE);
        }
        initialKeyword = getIntent().getStringExtra("searchKey");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
