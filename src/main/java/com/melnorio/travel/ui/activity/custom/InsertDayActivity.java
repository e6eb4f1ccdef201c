/*
 * Sets the title from the requested category, makes the back button finish the screen, and on
 * first creation adds a SearchFragment that carries the tour id and the category.
 */
package com.melnorio.travel.ui.activity.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.travelcustom.SearchFragment;

/**
 * 定制行程中选择地点：承载 SearchFragment，按 "tourId" 和 "type"（sight/food/hotel，不传时为新增一天、
 * 不限类别）搜索可加入的地点。点中的地点由 SearchFragment 以 RESULT_OK 和 "bean" extra 返回给打开者。
 */
public class InsertDayActivity extends BaseActivity {

    public static final String EXTRA_TOUR_ID = "tourId";
    public static final String EXTRA_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_day);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        setStatusBar();
        // type is null when the caller passed none, and both titleFor and the fragment arguments
        // handle that case.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(titleFor(type));
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            SearchFragment searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            // A missing tourId arrives as 0, and the fragment receives it under the same key,
            // "tourId".
            args.putInt(EXTRA_TOUR_ID, getIntent().getIntExtra(EXTRA_TOUR_ID, 0));
            // The category is part of the request path, so a new day (no type) asks for "all".
            args.putString(EXTRA_TYPE, type == null ? "all" : type);
            searchFragment.setArguments(args);
            // add rather than replace is enough here, because on a fresh creation the fragment
            // manager holds no earlier fragment for frame_content.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_content, searchFragment)
                    .commit();
        }
    }

    /**
     * Matching is exact and case-sensitive: "sight" gives 添加景点, while "Sight", "shop" or null all
     * give 新增一天; only null becomes "all" for the fragment, so "shop" gets that title but is still
     * sent as "shop".
     */
    private static String titleFor(String type) {
        if ("sight".equals(type)) {
            return "添加景点";
        } else if ("food".equals(type)) {
            return "添加美食";
        } else if ("hotel".equals(type)) {
            return "添加酒店";
        }
        return "新增一天";
    }
}
