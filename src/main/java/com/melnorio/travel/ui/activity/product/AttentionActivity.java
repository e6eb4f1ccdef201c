/*
 * Shows a title bar with a back button and renders the text passed in the "content" extra as HTML
 * in tvContent. onCreate inflates the layout and binds the views, then initView fills the title,
 * hides the menu icon and converts the extra.
 */
package com.melnorio.travel.ui.activity.product;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * 预订须知：显示产品详情传来的 "content"（可含简单 HTML，换行保留）。
 */
public class AttentionActivity extends BaseActivity {

    /**
     * Callers put the notice text under this key; it is read once, in initView.
     */
    public static final String EXTRA_CONTENT = "content";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.activity_attention)
    LinearLayout activityAttention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Must follow setContentView, because the lookups search the content just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.product_d_reserve_description));
        // The title bar's menu icon is hidden on this screen.
        btnMenu.setVisibility(View.GONE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing returns to the screen that opened this one.
                finish();
            }
        });

        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing or empty extra leaves tvContent as the layout defines it; for "A\nB" the text
        // becomes "A<br>B" and shows on two lines.
        if (!TextUtils.isEmpty(content)) {
            // Line breaks of plain text survive the HTML conversion as <br>.
            tvContent.setText(Html.fromHtml(content.replace("\n", "<br>")));
        }
    }
}
